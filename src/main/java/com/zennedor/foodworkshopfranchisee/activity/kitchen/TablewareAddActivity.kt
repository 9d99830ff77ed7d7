/*
 * Shows two tabs, each a TablewareChoiceListFragment built from its tab title and the cook machine
 * id read from the intent. initPager creates the fragments and puts them on vPager through
 * MyFragmentPagerAdapter. It then builds a CommonNavigator whose title views and line indicator
 * come from the titles list, and binds it to the pager with ViewPagerHelper. A page change
 * listener records the selected position in selectIndex.
 */
package com.zennedor.foodworkshopfranchisee.activity.kitchen

import android.content.Context
import android.graphics.Color
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.foodworkshopfranchisee.activity.BasicActivity
import com.zennedor.foodworkshopfranchisee.adapter.MyFragmentPagerAdapter
import com.zennedor.foodworkshopfranchisee.custom.TabTransitionPagerTitleView
import com.zennedor.foodworkshopfranchisee.databinding.ActivityTablewareAddBinding
import com.zennedor.foodworkshopfranchisee.fragment.kitchen.TablewareChoiceListFragment
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * 套餐添加页面
 * */
class TablewareAddActivity : BasicActivity<ActivityTablewareAddBinding?>() {
    /**
     * Set in initData before initPager runs; a missing extra becomes an empty string, which is
     * what each fragment receives.
     */
    var cookMachineId: String? = null
    private var selectIndex = 0
    /**
     * Each entry is both a tab title and the first argument of its fragment, so this order is the
     * tab order.
     */
    private val types = arrayListOf("推荐套餐","套餐列表")
    override fun initView() {
        setImmerseLayout(viewBinding?.titleBar, true)
    }

    override fun initData() {
        cookMachineId = intent.extras?.getString("cookMachineId")?:""
        initPager(types)
    }

    override fun addListener() {
        viewBinding?.titleBar?.setLeftLayoutClickListener { finish() }
    }

    /**
     * Fragments are created from types while the tab count and titles come from titles, so both
     * must hold the same entries in the same order; the only call passes types itself.
     */
    private fun initPager(titles: ArrayList<String>) {
        val fragments: MutableList<Fragment> = mutableListOf()
        for (value in types) {
            fragments.add(TablewareChoiceListFragment.newInstance(value,
                cookMachineId ?: ""))
        }
        val adapter = MyFragmentPagerAdapter(supportFragmentManager, fragments)
        viewBinding?.vPager?.adapter = adapter
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = TabTransitionPagerTitleView(context)
                simplePagerTitleView.normalColor = Color.parseColor("#666666")
                simplePagerTitleView.selectedColor = Color.parseColor("#333333")
                simplePagerTitleView.text = titles[index]
                // Tapping a title moves the pager, and ViewPagerHelper.bind carries the pager's
                // scrolling and selection back to the indicator.
                simplePagerTitleView.setOnClickListener { viewBinding?.vPager?.setCurrentItem(index) }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(Color.parseColor("#FFFFD54A"))
                indicator.lineWidth = SizeUtils.dp2px(20f).toFloat()
                indicator.lineHeight = SizeUtils.dp2px(6f).toFloat()
                // MODE_EXACTLY draws the line at the fixed 20dp lineWidth rather than the title
                // width; a 3dp radius on a 6dp-high line gives fully rounded ends.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.roundRadius = SizeUtils.dp2px(3f).toFloat()
                LogUtils.e("======")
                return indicator
            }
        }
        // With adjust mode off, titles keep their own width instead of splitting the bar width
        // equally.
        commonNavigator.isAdjustMode = false
        viewBinding?.magicView?.navigator = commonNavigator
        viewBinding?.magicView?.isEnabled = false
        ViewPagerHelper.bind(viewBinding?.magicView, viewBinding?.vPager)
        viewBinding?.vPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            // selectIndex only mirrors the current page. Since initPager runs once from initData,
            // it is still 0 when read below, so the first tab starts selected.
            override fun onPageSelected(position: Int) {
                selectIndex = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        //设置默认选中
        viewBinding?.vPager?.currentItem = selectIndex
    }

}
