/*
 * Shows the order screen as a two-page ViewPager with a tab strip above it. initView first pads
 * the title row below the status bar, then calls initPager. initPager builds one child fragment
 * per entry of types, puts them in an adapter, and sets up a CommonNavigator whose adapter draws
 * one tab per title plus a rounded line indicator. ViewPagerHelper links the strip to the pager so
 * that swipes move the indicator, while a click on a tab sets the pager's current item.
 * selectIndex follows the selected page and is applied again at the end of initPager.
 */
package com.zennedor.foodworkshopfranchisee.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.foodworkshopfranchisee.adapter.MyFragmentPagerAdapter
import com.zennedor.foodworkshopfranchisee.custom.TabTransitionPagerTitleView
import com.zennedor.foodworkshopfranchisee.databinding.FragmentOrderBinding
import com.zennedor.foodworkshopfranchisee.fragment.order.OrderAllFragment
import com.zennedor.foodworkshopfranchisee.fragment.order.OrderUnderFragment
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * Bundle keys that newInstance writes and onCreate reads back, so both sides must use the same
 * constants.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * 订单
 */
class OrderFragment : BasicFragment<FragmentOrderBinding>() {
    /**
     * Filled from arguments in onCreate; it stays null when the fragment is built without
     * newInstance or the key is absent.
     */
    private var param1: String? = null
    private var param2: String? = null

    /**
     * Index of the page last selected. It lives on the fragment instance, so if initPager runs
     * again on the same instance the pager opens on that page instead of the first.
     */
    private var selectIndex = 0

    /**
     * Tab titles. Their count sets the number of tabs, and initPager reads entries 0 and 1 to
     * create the two pages, so the list must keep exactly these two entries in page order.
     */
    private var types = arrayListOf("进货单", "下货单")

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment OrderFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            OrderFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    override fun initView() {
        setImmerseLayout(true)
        // Top padding equal to the status bar height keeps the title row below the status bar.
        viewBinding?.linTitle?.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)

        initPager(types)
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

    private fun initPager(titles: ArrayList<String>) {
        val list = ArrayList<Fragment>()

        // Page 0 is OrderAllFragment and page 1 is OrderUnderFragment, matching tab titles 0 and
        // 1. The empty string fills the second argument.
        list.add(OrderAllFragment.newInstance(types[0], ""))
        list.add(OrderUnderFragment.newInstance(types[1], ""))

        val adapter = MyFragmentPagerAdapter(
            childFragmentManager,
            list
        )

        viewBinding?.vPager?.adapter = adapter


        val commonNavigator = CommonNavigator(requireContext())
        val commonAdapter = object : CommonNavigatorAdapter() {
            // Returns the title count, which has to equal the number of pages in list so that each
            // tab maps to a page.
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val simplePagerTitleView = TabTransitionPagerTitleView(context)
                simplePagerTitleView.normalColor = Color.parseColor("#999999")
                simplePagerTitleView.selectedColor = Color.parseColor("#333333")

                simplePagerTitleView.text = titles[index]
                // Each tab captures its own index when its view is created, so a click jumps the
                // pager to the matching page.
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
        commonNavigator.adapter = commonAdapter
        // Adjust mode spreads the tabs over the full strip width, so each of the two tabs gets
        // half.
        commonNavigator.isAdjustMode = true

        viewBinding?.magicView?.navigator = commonNavigator
        viewBinding?.magicView?.isEnabled = false
        // Forwards the pager's scroll and selection events to the indicator so the line follows
        // swipes.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(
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

            // Only the selected page is tracked; the scroll callbacks do nothing.
            override fun onPageSelected(position: Int) {
                selectIndex = position

            }

        })

        // On the first build selectIndex is 0, so the first page is shown.
        viewBinding?.vPager?.currentItem = selectIndex
    }
}
