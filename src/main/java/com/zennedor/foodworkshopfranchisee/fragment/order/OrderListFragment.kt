/*
 * Shows one tab of stock orders as a paged, pull-to-refresh list, with the tab title passed in
 * param1 choosing an optional state filter. newInstance puts the two strings into the fragment
 * arguments, and onCreate reads them back. initView binds an adapter to orderList. initData fixes
 * the state filter in paramMap, wires the refresh and load-more callbacks, and starts the first
 * fetch. getStockOrderList uses paramMap and the current size of orderList to build each request,
 * then either replaces or appends the returned page and updates the load-more and empty states.
 */
package com.zennedor.foodworkshopfranchisee.fragment.order

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.zennedor.foodworkshopfranchisee.R
import com.zennedor.foodworkshopfranchisee.activity.order.OrderDetailActivity
import com.zennedor.foodworkshopfranchisee.bean.OrderBean
import com.zennedor.foodworkshopfranchisee.bean.PageBean
import com.zennedor.foodworkshopfranchisee.databinding.FragmentOrderListBinding
import com.zennedor.foodworkshopfranchisee.databinding.ItemOrderDataListBinding
import com.zennedor.foodworkshopfranchisee.fragment.BasicFragment
import com.zennedor.foodworkshopfranchisee.http.HttpRequest
import com.zennedor.foodworkshopfranchisee.http.RetrofitUtils
import com.zennedor.foodworkshopfranchisee.utils.AppUtils
import com.zennedor.foodworkshopfranchisee.utils.CMD
import com.zennedor.library.adapter.CommonRecyclerAdapter
import com.zennedor.library.adapter.CommonRecyclerHolder
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.http.MyObserver
import com.zennedor.library.utils.IToastUtils
import com.zy.multistatepage.state.EmptyState
import com.zy.multistatepage.state.SuccessState
import java.math.BigDecimal
import org.greenrobot.eventbus.EventBus

/**
 * Bundle keys used by newInstance to store the two strings and by onCreate to read them back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class OrderListFragment : BasicFragment<FragmentOrderListBinding>() {

    /**
     * Null until initView assigns it; the safe calls in getStockOrderList do nothing while it is
     * null.
     */
    private var orderAdapter: CommonRecyclerAdapter<OrderBean, ItemOrderDataListBinding>? = null
    private var param1: String? = null
    private var param2: String? = null
    /**
     * The same list instance feeds the adapter and supplies the paging offset, so any other change
     * to it shifts the next load-more offset.
     */
    private val orderList = ArrayList<OrderBean>()
    /**
     * Request parameters kept between calls: the state key is set once in initData, while offset
     * and limit are overwritten on every fetch, so the filter applies to both refresh and
     * load-more.
     */
    private val paramMap = HashMap<String, String>()

    companion object {
        // Passing the values through arguments rather than fields lets them survive when the
        // framework re-creates the fragment.
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            OrderListFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there are no arguments, both params stay null, and initData then sends no state
        // filter.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun initView() {
        // The adapter is built over orderList itself, so changes made to that list appear after
        // notifyDataSetChanged.
        orderAdapter =
            object : CommonRecyclerAdapter<OrderBean, ItemOrderDataListBinding>(requireContext(),
                orderList,
                R.layout.item_order_data_list) {
                override fun convert(
                    holder: CommonRecyclerHolder?,
                    viewBinding: ItemOrderDataListBinding?,
                    t: OrderBean?,
                ) {
                    t?.let {
                        viewBinding?.tvKitchenName?.text = t.cookMachineName ?: ""
                        // States 0, 1 and 2 each get a fixed label and colour; any other value
                        // blanks the label.
                        when (it.state) {
                            0 -> {
                                viewBinding?.tvStatus?.text = "待出库"
                                viewBinding?.tvStatus?.setTextColor(Color.parseColor("#FF4E99FF"))
                            }
                            1 -> {
                                viewBinding?.tvStatus?.text = "待配送"
                                viewBinding?.tvStatus?.setTextColor(Color.parseColor("#FFFF774E"))
                            }
                            2 -> {
                                viewBinding?.tvStatus?.text = "已完成"
                                viewBinding?.tvStatus?.setTextColor(Color.parseColor("#FFCCCCCC"))
                            }
                            else -> {
                                viewBinding?.tvStatus?.text = ""
                            }
                        }
                        // Each call gets the full label and the value part separately; null fields
                        // become empty strings so the label still renders.
                        AppUtils.setPartColor(requireContext(),
                            viewBinding?.tvKitchenNo,
                            15f,
                            com.zennedor.library.R.color.black_33,
                            "智能厨房编号：${t.cookMachineNumber ?: ""}",
                            t.cookMachineNumber ?: "")
                        AppUtils.setPartColor(requireContext(),
                            viewBinding?.tvMac,
                            15f,
                            com.zennedor.library.R.color.black_33,
                            "MAC：${t.cookMachineMac ?: ""}",
                            t.cookMachineMac ?: "")
                        // Truncates to two decimals, e.g. 12.349 becomes "¥12.34"; a null
                        // totalPrice gives "¥0".
                        val price = String.format("¥%s", t.totalPrice?.setScale(2, BigDecimal.ROUND_DOWN) ?: 0)
                        AppUtils.setPartColor(requireContext(),
                            viewBinding?.tvStock,
                            15f,
                            com.zennedor.library.R.color.black_33,
                            "智能厨房总金额：${price}",
                            price)
                        AppUtils.setPartColor(requireContext(),
                            viewBinding?.tvAddress,
                            15f,
                            com.zennedor.library.R.color.black_33,
                            "地址：${t.cookMachineAddress ?: ""}",
                            t.cookMachineAddress ?: "")
                        AppUtils.setPartColor(requireContext(),
                            viewBinding?.tvAreaName,
                            15f,
                            com.zennedor.library.R.color.black_33,
                            "区域代理：${t.regionAgentName ?: ""}",
                            t.regionAgentName ?: "")

                    }
                    // The listener is attached even when t is null, and in that case the detail
                    // screen opens with an empty id.
                    viewBinding?.btnRoot?.setOnClickListener(object : IClickListener {
                        override fun onClickView(view: View) {
                            val bundle = Bundle()
                            bundle.putString("id", t?.id ?: "")
                            mystartActivity(OrderDetailActivity::class.java, bundle)
                        }
                    })

                }
            }
        viewBinding?.included?.list?.adapter = orderAdapter
    }

    override fun initData() {
        // The tab title passed as param1 selects the order state filter
        if (param1?.startsWith("待出库") == true) {
            paramMap["state"] = "0"
        } else if (param1?.startsWith("待配送") == true) {
            paramMap["state"] = "1"
        } else {
            // Any other title, or a null param1, removes the key so that no state filter is sent.
            paramMap.remove("state")
        }
        // Pull-to-refresh reloads from offset 0; load-more appends after the rows already held.
        viewBinding?.included?.refreshLayout?.setOnRefreshListener { getStockOrderList(false) }
        viewBinding?.included?.refreshLayout?.setOnLoadMoreListener { getStockOrderList(true) }
        getStockOrderList(false)
    }

    override fun addListener() {
    }

    fun getStockOrderList(isLoad: Boolean) {
        // Offset equals rows already loaded, e.g. 0, then 20, then 40 for pages of 20.
        paramMap["offset"] = (if (isLoad) orderList.size else 0).toString()
        paramMap["limit"] = "20"
        HttpRequest.send(requireContext(),
            RetrofitUtils.getApiServer().getStockOrderList(paramMap),
            object : MyObserver<PageBean<OrderBean>>() {
                override fun onSuccess(data: PageBean<OrderBean>?) {
                    // Success is shown first so that an empty result can switch to EmptyState at
                    // the end of this method.
                    viewBinding?.included?.multiStateContainer?.show(SuccessState::class.java, true) {}
                    // Posted after every successful fetch, load-more included.
                    EventBus.getDefault().post(CMD.ACTION_UPDATE_ORDER)
                    closeRefresh(viewBinding?.included?.refreshLayout)

                    // A refresh replaces the list; a load-more keeps the existing rows and appends
                    // the new page.
                    if (!isLoad) {
                        orderList.clear()
                    }
                    data?.list?.forEach {
                        orderList.add(it)
                    }
                    orderAdapter?.notifyDataSetChanged()
                    // Load-more turns off once the row count equals total, e.g. with total 45
                    // after pages of 20, 20 and 5; a null page leaves it enabled.
                    viewBinding?.included?.refreshLayout?.setEnableLoadMore(!(data != null && orderList.size == data.total))

                    if (orderList.isEmpty())
                        viewBinding?.included?.multiStateContainer?.show(EmptyState::class.java, true) {}
                }

                // On failure the list and the load-more setting are left as they were, and only
                // the refresh indicator is closed.
                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                    closeRefresh(viewBinding?.included?.refreshLayout)
                }
            })
    }
}
