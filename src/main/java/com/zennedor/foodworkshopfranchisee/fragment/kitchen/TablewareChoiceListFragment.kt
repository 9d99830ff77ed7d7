/*
 * Shows a list of meal packages (CommodityBean) in a mode chosen by param1. The value "推荐套餐" loads
 * a whole recommended list for param2 and gives each row a choose button. Any other value pages
 * through all meals twenty at a time, but load-more only fetches when param1 is "套餐列表". The
 * factory stores both params in the arguments bundle and onCreate reads them back. initView builds
 * the row adapter over the shared dataList, and initData wires pull-to-refresh and load-more
 * before the first request. Choosing a row posts it through saveMeal and, on success, finishes the
 * host activity with RESULT_OK.
 */
package com.zennedor.foodworkshopfranchisee.fragment.kitchen

import android.app.Activity
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.zennedor.foodworkshopfranchisee.R
import com.zennedor.foodworkshopfranchisee.bean.CommodityBean
import com.zennedor.foodworkshopfranchisee.bean.PageBean
import com.zennedor.foodworkshopfranchisee.databinding.FragmentTablewareChoiceListBinding
import com.zennedor.foodworkshopfranchisee.databinding.ItemTablewareChoiceListBinding
import com.zennedor.foodworkshopfranchisee.fragment.BasicFragment
import com.zennedor.foodworkshopfranchisee.http.HttpRequest
import com.zennedor.foodworkshopfranchisee.http.RetrofitUtils
import com.zennedor.foodworkshopfranchisee.utils.AppUtils
import com.zennedor.library.adapter.CommonRecyclerAdapter
import com.zennedor.library.adapter.CommonRecyclerHolder
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.http.MyObserver
import com.zennedor.library.imageload.ImageLoadUtils
import com.zennedor.library.utils.IToastUtils
import com.zy.multistatepage.state.EmptyState
import com.zy.multistatepage.state.SuccessState
import java.math.BigDecimal
import java.util.ArrayList

/**
 * Bundle keys under which newInstance stores the two string arguments and onCreate reads them
 * back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class TablewareChoiceListFragment : BasicFragment<FragmentTablewareChoiceListBinding>() {
    override fun addListener() {
    }

    private var param2: String? = null
    /**
     * Selects the mode: "推荐套餐" shows choose buttons and uses the recommended request; any other
     * value uses the paged request.
     */
    var param1: String? = null

    private var dataAdapter: CommonRecyclerAdapter<CommodityBean, ItemTablewareChoiceListBinding>? =
        null
    /**
     * Backing list read by the adapter and written by both requests, which clear it on a fresh
     * load or append on paging and then notify the adapter.
     */
    private val dataList = ArrayList<CommodityBean>()

    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            TablewareChoiceListFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are null when the fragment is built without newInstance; both params then stay
        // null, and requests send "" for param2.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun initView() {
        dataAdapter = object :
            CommonRecyclerAdapter<CommodityBean, ItemTablewareChoiceListBinding>(
                requireContext(), dataList, R.layout.item_tableware_choice_list
            ) {
            override fun convert(
                holder: CommonRecyclerHolder?,
                viewBinding: ItemTablewareChoiceListBinding?,
                t: CommodityBean?
            ) {
                // Rows are recycled, so the alert is hidden first and shown again only for
                // position 0 in recommended mode; otherwise a reused view could keep it visible.
                viewBinding?.tvAlert?.isVisible = false
                if (param1 == "推荐套餐") {
                    viewBinding?.btnChoice?.isVisible = true
                    if (holder?.listPosition == 0)
                        viewBinding?.tvAlert?.isVisible = true

                } else {
                    viewBinding?.btnChoice?.isVisible = false
                }

                if (null != t) {
                    ImageLoadUtils.showImageViewNomer(
                        requireContext(),
                        t.coverImg,
                        viewBinding?.imgCover
                    )
                    viewBinding?.tvName?.text = t.name ?: ""
                    // compareTo gives 1 only when promotionPrice is above zero; a null price
                    // yields null, which is not 1, so zero, negative and missing prices all take
                    // the plain-price branch.
                    if (t.promotionPrice?.compareTo(
                            BigDecimal.ZERO
                        ) == 1
                    ) {
                        viewBinding?.tvDiscount?.isVisible = true
                        viewBinding?.tvOldPrice?.isVisible = true
                        viewBinding?.tvInfo?.isVisible = true
                        viewBinding?.tvDiscount?.let {
                            // Shows activityDiscount, else discount, else 0, truncated to one
                            // decimal, so 8.75 is shown as "8.7折".
                            it.text = String.format(
                                "%s折",
                                t?.activityDiscount?.setScale(1, BigDecimal.ROUND_DOWN) ?: t.discount?.setScale(
                                    1,
                                    BigDecimal.ROUND_DOWN
                                ) ?: 0
                            )
                        }
                        // The franchisee price becomes the struck-through old price, truncated to
                        // two decimals, so 12.345 shows as "¥12.34".
                        viewBinding?.tvOldPrice?.let {
                            it.text = String.format(
                                "¥%s",
                                t.franchiseePrice?.setScale(
                                    2,
                                    BigDecimal.ROUND_DOWN
                                ) ?: 0
                            )
                        }
                        // Assigning flags replaces every existing paint flag with strike-through
                        // alone, so anti-aliasing has to be switched back on in the next step.
                        viewBinding?.tvOldPrice?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                        viewBinding?.tvOldPrice?.paint?.isAntiAlias = true
                        viewBinding?.tvInfo?.let {
                            it.text = String.format(
                                "活动时间:%s-%s",
                                t?.activityStartTime ?: "",
                                t?.activityEndTime ?: ""
                            )
                        }

                        // The promotion price is truncated like the old price; str is also passed
                        // on its own so setPartColor receives the part to colour red at 14f within
                        // the full label.
                        val str = String.format(
                            "¥%s",
                            t.promotionPrice?.setScale(
                                2,
                                BigDecimal.ROUND_DOWN
                            ) ?: 0
                        )
                        AppUtils.setPartColor(
                            mContext,
                            viewBinding?.tvPrice,
                            14f,
                            R.color.red,
                            "建议零售价 $str",
                            str
                        )
                    } else {
                        // With no positive promotion price, the franchisee price becomes the
                        // retail price and the three promotion views are hidden.
                        val str = String.format(
                            "¥%s",
                            t.franchiseePrice?.setScale(
                                2,
                                BigDecimal.ROUND_DOWN
                            ) ?: 0
                        )
                        AppUtils.setPartColor(
                            mContext,
                            viewBinding?.tvPrice,
                            14f,
                            R.color.red,
                            "建议零售价 $str",
                            str
                        )
                        viewBinding?.tvInfo?.isVisible = false
                        viewBinding?.tvDiscount?.isVisible = false
                        viewBinding?.tvOldPrice?.isVisible = false
                    }
                }

                // A missing id is sent to saveMeal as "".
                viewBinding?.btnChoice?.setOnClickListener(object : IClickListener {
                    override fun onClickView(view: View?) {
                        saveMeal(t?.id ?: "")
                    }
                })
            }
        }
        // The adapter is attached with an empty dataList; rows appear only after a request fills
        // it.
        viewBinding?.included?.list?.adapter = dataAdapter
    }

    override fun initData() {
        // Load-more starts off, and only getMealList turns it back on, so recommended mode never
        // pages.
        viewBinding?.included?.refreshLayout?.setEnableLoadMore(false)
        viewBinding?.included?.refreshLayout?.setOnRefreshListener {
            if (param1 == "推荐套餐") getRecomMealList()
            else getMealList(false)
        }
        viewBinding?.included?.refreshLayout?.setOnLoadMoreListener {
            // Load-more fetches nothing unless param1 is exactly "套餐列表", even though getMealList
            // may have re-enabled it.
            if (param1 == "套餐列表") getMealList(true)
        }

        // The first load uses the same mode choice as pull-to-refresh.
        if (param1 == "推荐套餐") getRecomMealList()
        else getMealList(false)
    }

    /**
     * 获取推荐套餐列表
     */
    fun getRecomMealList() {
        HttpRequest.send(
            requireContext(),
            RetrofitUtils.getApiServer().getRecomMealList(param2 ?: ""),
            object : MyObserver<List<CommodityBean>>() {
                override fun onSuccess(data: List<CommodityBean>?) {
                    closeRefresh(viewBinding?.included?.refreshLayout)
                    // The success state is shown before refilling, so an empty result can then
                    // replace it with EmptyState.
                    viewBinding?.included?.multiStateContainer?.show(
                        SuccessState::class.java,
                        true
                    ) {
                    }
                    // The recommended list is not paged, so each response replaces dataList
                    // entirely; null data leaves it empty.
                    dataList.clear()
                    if (null != data) {
                        for (i in data) {
                            dataList.add(i)
                        }
                    }
                    dataAdapter?.notifyDataSetChanged()
                    if (dataList.isEmpty()) {
                        viewBinding?.included?.multiStateContainer?.show(
                            EmptyState::class.java,
                            true
                        ) {
                        }
                    }
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                    // On failure the list and page state stay as they were, and only the refresh
                    // indicator is closed.
                    closeRefresh(viewBinding?.included?.refreshLayout)
                }
            })
    }

    /**
     * 获取套餐列表
     */
    fun getMealList(isLoad: Boolean) {
        HttpRequest.send(
            requireContext(),
            RetrofitUtils.getApiServer().getAllMealList(
                if (!isLoad) "0" else dataList.size.toString(),
                "20"
            ),
            object : MyObserver<PageBean<CommodityBean>>() {
                override fun onSuccess(data: PageBean<CommodityBean>?) {
                    closeRefresh(viewBinding?.included?.refreshLayout)
                    viewBinding?.included?.multiStateContainer?.show(
                        SuccessState::class.java,
                        true
                    ) {
                    }
                    // A refresh replaces the list, while load-more appends to it.
                    if (!isLoad) dataList.clear()
                    data?.list?.let {
                        for (i in it) {
                            dataList.add(i)
                        }
                    }
                    dataAdapter?.notifyDataSetChanged()
                    if (dataList.isEmpty()) {
                        viewBinding?.included?.multiStateContainer?.show(
                            EmptyState::class.java,
                            true
                        ) {
                        }
                    }
                    // Load-more stays enabled until the item count equals data.total; with a total
                    // of 45 it stays on at 20 and 40 items and turns off at 45, while a null
                    // response leaves it enabled.
                    viewBinding?.included?.refreshLayout?.setEnableLoadMore(!(data != null && dataList.size == data.total))
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                    closeRefresh(viewBinding?.included?.refreshLayout)
                }
            })
    }

    /**
     * 选择推荐套餐
     */
    fun saveMeal(goodsPackageId: String) {
        HttpRequest.send(
            requireContext(),
            RetrofitUtils.getApiServer().saveMeal(param2 ?: "", goodsPackageId),
            object : MyObserver<Any>(requireActivity()) {
                override fun onSuccess(data: Any?) {
                    // On success, RESULT_OK goes back to whoever started the host activity and the
                    // activity closes; failure only shows a toast and keeps the screen open.
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                }
            })
    }
}
