/*
 * Shows the details of one kitchen cabinet, whose id arrives in the intent extras, above a
 * two-page pager of commodity and tableware list fragments with a MagicIndicator tab strip.
 * initData reads the id, starts the detail request and builds the pager, and the request callback
 * fills the header views and caches the cabinet, which the settings action reads later. The scan
 * button asks for camera permission, then opens ScanActivity with request code 1, and a scanned
 * code starting with "cgf," sends an open-lock request. The settings screen is started with
 * request code 2, and an OK result from it fetches the details again.
 */
package com.zennedor.foodworkshopfranchisee.activity.kitchen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.foodworkshopfranchisee.R
import com.zennedor.foodworkshopfranchisee.activity.BasicActivity
import com.zennedor.foodworkshopfranchisee.adapter.MyFragmentPagerAdapter
import com.zennedor.foodworkshopfranchisee.bean.CabinetBean
import com.zennedor.foodworkshopfranchisee.custom.TabTransitionPagerTitleView
import com.zennedor.foodworkshopfranchisee.databinding.ActivityKitchenDetailBinding
import com.zennedor.foodworkshopfranchisee.fragment.kitchen.CommodityListFragment
import com.zennedor.foodworkshopfranchisee.fragment.kitchen.TablewareListFragment
import com.zennedor.foodworkshopfranchisee.http.HttpRequest
import com.zennedor.foodworkshopfranchisee.http.RetrofitUtils
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.http.MyObserver
import com.zennedor.library.imageload.ImageLoadUtils
import com.zennedor.library.utils.IPermissionUtils
import com.zennedor.library.utils.IToastUtils
import com.google.zxing.integration.android.IntentIntegrator

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class KitchenDetailActivity : BasicActivity<ActivityKitchenDetailBinding>(), IClickListener {

    /**
     * Current pager page, kept up to date by the page-change listener and applied at the end of
     * initPager; it starts at 0, so the commodity page shows first.
     */
    private var selectIndex = 0
    /**
     * Tab titles in page order: index 0 goes to CommodityListFragment and index 1 to
     * TablewareListFragment, so reordering this list without reordering the fragments mismatches
     * tabs and pages.
     */
    private var types = arrayListOf("商品列表", "套餐列表")
    /**
     * Cabinet id used by the detail request, the settings screen and both fragments; it stays
     * empty when the extras hold no "id".
     */
    private var detailId = ""
    /**
     * Null until a detail request succeeds; while null, the settings action sends "1" for both
     * demisting values.
     */
    private var cabinetBean : CabinetBean? = null
    /**
     * Copied from the detail response on success, and not read anywhere in this class.
     */
    var regionAgentName: String? = null
    var userIdRegionAgent: String? = null

    override fun initView() {
        setImmerseLayout(viewBinding?.titleBar,true)
    }

    override fun initData() {
        val extras = intent?.extras
        detailId  = extras?.getString("id") ?: ""

        // detailId is assigned first because both the request and the fragments created in
        // initPager take it.
        getCabinetDetail()
        initPager(types)

    }

    override fun addListener() {
        viewBinding?.titleBar?.setLeftLayoutClickListener {
            finish()
        }

        viewBinding?.btnScan?.setOnClickListener(this)

        viewBinding?.titleBar?.setRightLayoutClickListener2 {
            val bundle = Bundle()
            bundle.putString("id", detailId)
            // The "%s" format turns the value into text; if cabinetBean or the field is null, the
            // Elvis fallback gives 1, so "1" is passed.
            bundle.putString("demistingRunTimeLength", String.format("%s", cabinetBean?.demistingRunTimeLengths?:1))
            bundle.putString("demistingSpaceTimeLength", String.format("%s", cabinetBean?.demistingSpaceTimeLengths?:1))
            // Request code 2 is matched in onActivityResult, which reloads the details when the
            // settings screen returns RESULT_OK.
            mystartActivityForResult(KitchenSettingActivity::class.java, bundle, 2)
        }

    }

    /**
     * titles sets the tab count and labels, but the fragments are built from types, so titles must
     * hold exactly two entries to line up with the two pages.
     */
    private fun initPager(titles : ArrayList<String>) {
        val mFragmentList = ArrayList<Fragment>()
        mFragmentList.add(CommodityListFragment.newInstance(types[0], detailId))
        mFragmentList.add(TablewareListFragment.newInstance(types[1], detailId))
        val adapter = MyFragmentPagerAdapter(supportFragmentManager, mFragmentList)
        viewBinding?.vPager?.adapter = adapter

        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = (object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                val simplePagerTitleView = TabTransitionPagerTitleView(context)
                simplePagerTitleView.normalColor = Color.parseColor("#666666")
                simplePagerTitleView.selectedColor = Color.parseColor("#333333")
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView.setOnClickListener {
                    // Tapping a title switches the pager to that page, and the bound indicator
                    // follows the page change.
                    viewBinding?.vPager?.currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(Color.parseColor("#FFFFD54A"))
                indicator.lineWidth = SizeUtils.dp2px(20f).toFloat()
                indicator.lineHeight = SizeUtils.dp2px(6f).toFloat()
                // In MODE_EXACTLY the line takes the fixed lineWidth of 20dp instead of the
                // title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                // A radius of 3dp is half of the 6dp line height, so the line ends are fully
                // rounded.
                indicator.roundRadius = SizeUtils.dp2px(3f).toFloat()
                LogUtils.e("======")
                return indicator
            }
        })
        // With adjust mode off, titles keep their own widths instead of being spread evenly across
        // the bar.
        commonNavigator.isAdjustMode = false

        viewBinding?.magicView?.navigator = commonNavigator
        viewBinding?.magicView?.isEnabled = false  // 禁用头部tab栏点击事件

        // Binding forwards the pager's scroll and selection events to the indicator so the tab
        // highlight tracks swipes.
        ViewPagerHelper.bind(viewBinding?.magicView, viewBinding?.vPager)
        viewBinding?.vPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                selectIndex = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
        })
        viewBinding?.vPager?.currentItem = selectIndex
    }

    fun getCabinetDetail() {
        HttpRequest.send(this, RetrofitUtils.getApiServer().getCabinetDetail(detailId),
            object : MyObserver<CabinetBean>() {
                override fun onSuccess(data : CabinetBean?) {
                    data?.let {
                        // Cached for the settings action, which reads the demisting lengths from
                        // it.
                        this@KitchenDetailActivity.cabinetBean = data
                        ImageLoadUtils.showImageViewNomer(this@KitchenDetailActivity, data.coverImg, viewBinding?.imgCover)
                        viewBinding?.tvName?.text = data.name?:""
                        regionAgentName = data.regionAgentName
                        userIdRegionAgent = data.userIdRegionAgent

                        val tvStatus = viewBinding?.tvStatus
                        // States "0" to "3" each set a label and colour; any other state clears
                        // the text but keeps the previous colour.
                        when (it.state) {
                            "0" -> {
                                tvStatus?.text = "离线"
                                tvStatus?.setTextColor(Color.parseColor("#FFCCCCCC"))
                            }
                            "1" -> {
                                tvStatus?.text = "正常"
                                tvStatus?.setTextColor(Color.parseColor("#FF59E880"))
                            }
                            "2" -> {
                                tvStatus?.text = "制冷异常"
                                tvStatus?.setTextColor(Color.parseColor("#FFFC6161"))
                            }
                            "3" -> {
                                tvStatus?.text = "信号异常"
                                tvStatus?.setTextColor(Color.parseColor("#FFFF6B6B"))
                            }
                            else -> tvStatus?.text = ""
                        }
                    }
                }
                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    // Failures only show the message; views and cabinetBean keep whatever values
                    // they last had.
                    IToastUtils.showToast(errorMsg)
                }
            })
    }

    fun openLock(deviceId:String?) {
        // A null deviceId is sent as an empty string rather than skipping the request.
        HttpRequest.send(this, RetrofitUtils.getApiServer().openLock(deviceId?:""),
            object : MyObserver<Any>(this) {
                override fun onSuccess(data : Any?) {
                    IToastUtils.showToast("开锁成功")
                }
                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored for both request codes, so a cancelled scan or
        // settings screen changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            when(requestCode) {
                1 -> {
                    // The scan result is parsed, and missing contents fall back to an empty
                    // string, which the isEmpty check below skips without a toast.
                    val result = IntentIntegrator.parseActivityResult(resultCode, data)
                    val contents = result?.contents?:""
                    if(!TextUtils.isEmpty(contents)){
                        LogUtils.e("===当前二维码==="+contents)
                        // QR content format: "cgf,<deviceId>"
                        if (contents.startsWith("cgf,")) {
                            // Splitting on commas takes the second part: "cgf,A12" gives "A12",
                            // "cgf," gives an empty id, and "cgf,A,B" gives "A" and drops the
                            // rest.
                            val deviceId = contents.split(",")[1]
                            openLock(deviceId)
                        }else{
                            // Any non-empty content without the "cgf," prefix is rejected here and
                            // never reaches openLock.
                            IToastUtils.showToast("无效的二维码")
                        }
                    }
                }
                2 -> {
                    // Reloads the header and cabinetBean so that a second visit to settings gets
                    // the updated demisting values.
                    getCabinetDetail()
                }
            }
        }
    }

    override fun onClickView(v: View?) {
        when (v?.id) {
            R.id.btnScan -> {
                // The camera permission is requested first, so the scanner opens only once it is
                // granted.
                IPermissionUtils.requestPermission(object : PermissionUtils.FullCallback {
                    override fun onGranted(permissionsGranted: MutableList<String>) {
                        // Request code 1 routes the scan result to the QR branch of
                        // onActivityResult.
                        mystartActivityForResult(ScanActivity::class.java, 1)
                    }
                    override fun onDenied(permissionsDeniedForever: MutableList<String>, permissionsDenied: MutableList<String>) {
                        // When permission is denied, this toast is shown and no scan starts.
                        IToastUtils.showToast("无相机权限，打开失败")
                    }
                },"", android.Manifest.permission.CAMERA)
            }

        }
    }

}
