/*
 * Shows orders split into three status tabs, each page an OrderListFragment, and keeps the counts
 * in the tab titles current from the server. initView registers the fragment on the default
 * EventBus, builds the pager and tab strip from types, and then requests the counts. getOrderNum
 * replaces types with titles that carry the returned numbers and tells the navigator to redraw.
 * The navigator adapter reads the types field on every call, so it picks up the new list. A posted
 * update-order event repeats the request until onDetach unregisters the fragment.
 */
package com.zennedor.foodworkshopfranchisee.fragment.order

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.foodworkshopfranchisee.adapter.MyFragmentPagerAdapter
import com.zennedor.foodworkshopfranchisee.bean.ObjBean
import com.zennedor.foodworkshopfranchisee.custom.TabTransitionPagerTitleView
import com.zennedor.foodworkshopfranchisee.databinding.FragmentOrderAllBinding
import com.zennedor.foodworkshopfranchisee.fragment.BasicFragment
import com.zennedor.foodworkshopfranchisee.http.HttpRequest
import com.zennedor.foodworkshopfranchisee.http.RetrofitUtils
import com.zennedor.foodworkshopfranchisee.utils.CMD
import com.zennedor.library.http.MyObserver
import com.zennedor.library.utils.IToastUtils
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * 订单内的全部
 */
class OrderAllFragment : BasicFragment<FragmentOrderAllBinding>() {

    private var param1: String? = null
    private var param2: String? = null

    /**
     * Last selected page. initPager applies it through the pager's currentItem.
     */
    private var selectIndex = 0

    /**
     * Starting titles with zero counts, shown until getOrderNum succeeds. getOrderNum reassigns
     * the field rather than editing it. The list must keep three entries in this order because the
     * pages are built from it.
     */
    private var types = arrayListOf("全部(0)", "待出库(0)", "待配送(0)")

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment OrderAllFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            OrderAllFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    override fun initView() {
        // EventBus throws when the same subscriber registers twice, so this check lets initView
        // run again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // The pager and navigator must exist before getOrderNum, because its success path
        // refreshes the navigator attached here.
        initPager()

        getOrderNum()
    }

    override fun addListener() {
    }

    override fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    private fun initPager() {
        val list = ArrayList<Fragment>()

        types.forEach {
            // Each page receives its current title, zero count included, as its first argument.
            // Later count updates change only the tab labels, not these arguments.
            list.add(OrderListFragment.newInstance(it, ""))
        }

        val adapter = MyFragmentPagerAdapter(
            childFragmentManager,
            list
        )

        viewBinding?.vPager?.adapter = adapter


        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // Reads the field instead of a captured list, so after getOrderNum swaps types the
                // navigator sees the new titles.
                return types.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val simplePagerTitleView = TabTransitionPagerTitleView(context)
                simplePagerTitleView.normalColor = Color.parseColor("#999999")
                simplePagerTitleView.selectedColor = Color.parseColor("#333333")

                simplePagerTitleView.text = types[index]
                simplePagerTitleView.setOnClickListener {
                    viewBinding?.vPager?.currentItem = index
                }


                return simplePagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(Color.parseColor("#FFFFD54A"))
                indicator.lineWidth = SizeUtils.dp2px(20f).toFloat()
                indicator.lineHeight = SizeUtils.dp2px(6f).toFloat()
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.roundRadius = SizeUtils.dp2px(3f).toFloat()

                LogUtils.e("======")
                return indicator
            }
        }
        // With adjust mode off, each tab keeps its own text width and the strip can scroll. This
        // matters because the titles grow as the counts grow.
        commonNavigator.isAdjustMode = false

        viewBinding?.magicView?.navigator = commonNavigator
        viewBinding?.magicView?.isEnabled = false
        // Forwards pager scroll and selection events to the indicator so the line follows swipes.
        ViewPagerHelper.bind(
            viewBinding?.magicView,
            viewBinding?.vPager
        )

        viewBinding?.vPager?.addOnPageChangeListener(object :
            androidx.viewpager.widget.ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                selectIndex = position

            }

        })

        // Shows the first page unless a page was selected earlier on this instance.
        viewBinding?.vPager?.currentItem = selectIndex
    }


    /**
     * Requests the order counts and rebuilds the three tab titles from them. It is called once
     * from initView and again on each update event.
     */
    fun getOrderNum() {
        HttpRequest.send(
            requireContext(),
            RetrofitUtils.getApiServer().getOrderNum(),
            object : MyObserver<ObjBean>() {
                override fun onSuccess(data: ObjBean?) {
                    // A null body leaves the current titles untouched.
                    data?.let {
                        // A null count shows as 0. For example, allNum 12, outNum null and sendNum
                        // 3 give "全部(12)", "待出库(0)" and "待配送(3)".
                        types = arrayListOf(
                            "全部(${it.allNum ?: 0})",
                            "待出库(${it.outNum ?: 0})",
                            "待配送(${it.sendNum ?: 0})",
                        )

                        // Makes the navigator ask its adapter again for the count and title views,
                        // which now read the new list.
                        viewBinding?.magicView?.navigator?.notifyDataSetChanged()
                    }
                }

                override fun onFailure(
                    e: Throwable?,
                    errorMsg: String?
                ) {
                    // On failure the titles keep their last values and the error message is shown
                    // as a toast.
                    IToastUtils.showToast(errorMsg)
                }
            }
        )
    }

    /**
     * 订单状态发生改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: String) {
        // Any other string posted on the bus is ignored. ThreadMode.MAIN delivers the event on the
        // main thread. The requireContext call in getOrderNum needs the fragment to be attached,
        // which holds while it stays registered.
        if (event == CMD.ACTION_UPDATE_ORDER) {
            getOrderNum()
        }
    }


    override fun onDetach() {
        super.onDetach()

        // Pairs with the register call in initView; after this, no update events reach the
        // fragment.
        EventBus.getDefault().unregister(this)
    }
}
