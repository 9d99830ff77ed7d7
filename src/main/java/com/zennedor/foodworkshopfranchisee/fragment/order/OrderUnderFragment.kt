/*
 * Shows a paged list of order records, one row per order with its cook machine name, goods name
 * and quantity, plus two buttons that open detail screens for that order's id. The row adapter is
 * built over dataList itself, so getOrderDownList changes that same list in place and then
 * notifies the adapter. initData hooks pull-to-refresh and load-more to getOrderDownList and
 * requests the first page straight away. Each response either replaces or extends the list,
 * decides whether more pages remain, and switches the container between its success and empty
 * states.
 */
package com.zennedor.foodworkshopfranchisee.fragment.order

import android.os.Bundle
import android.view.View
import com.zennedor.foodworkshopfranchisee.R
import com.zennedor.foodworkshopfranchisee.activity.order.OrderUnderDetailActivity
import com.zennedor.foodworkshopfranchisee.activity.order.OrderUnderReasonActivity
import com.zennedor.foodworkshopfranchisee.bean.OrderBean
import com.zennedor.foodworkshopfranchisee.bean.PageBean
import com.zennedor.foodworkshopfranchisee.databinding.FragmentOrderUnderBinding
import com.zennedor.foodworkshopfranchisee.databinding.ItemOrderUnderListBinding
import com.zennedor.foodworkshopfranchisee.fragment.BasicFragment
import com.zennedor.foodworkshopfranchisee.http.HttpRequest
import com.zennedor.foodworkshopfranchisee.http.RetrofitUtils
import com.zennedor.library.adapter.CommonRecyclerAdapter
import com.zennedor.library.adapter.CommonRecyclerHolder
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.http.MyObserver
import com.zennedor.library.imageload.ImageLoadUtils
import com.zennedor.library.utils.IToastUtils
import com.zy.multistatepage.state.EmptyState
import com.zy.multistatepage.state.SuccessState

/**
 * Bundle keys that newInstance writes and onCreate reads back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class OrderUnderFragment : BasicFragment<FragmentOrderUnderBinding>() {

    private var param1: String? = null
    private var param2: String? = null
    private var dataAdapter: CommonRecyclerAdapter<OrderBean, ItemOrderUnderListBinding>? = null
    /**
     * Shared by the adapter and the loader, so it must be changed in place, never reassigned.
     */
    private val dataList = arrayListOf<OrderBean>()
    /**
     * Reused by every request; offset and limit are overwritten on each call.
     */
    private val paramMap = HashMap<String, String>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun initView() {

        // Text fields are filled only when the item is non-null, but both click listeners are
        // attached either way.
        dataAdapter = object : CommonRecyclerAdapter<OrderBean, ItemOrderUnderListBinding>(requireContext(), dataList, R.layout.item_order_under_list) {
            override fun convert(holder: CommonRecyclerHolder?, viewBinding: ItemOrderUnderListBinding?, t: OrderBean?) {
                if (t != null) {
                    ImageLoadUtils.showImageViewNomer(requireContext(), t.goodsCoverImg, viewBinding?.imgCover)
                    viewBinding?.tvName?.text = t.cookMachineName ?: ""
                    viewBinding?.tvCateName?.text = String.format("商品名称：%s", t.goodsName ?: "")
                    viewBinding?.tvPrice?.text = String.format("下货数量：%s", t.goodsNum ?: 0)
                }
                viewBinding?.btnReason?.setOnClickListener(object : IClickListener {
                    override fun onClickView(view: View?) {
                        val bundle = Bundle()
                        // A null item sends an empty id to the target activity.
                        bundle.putString("id", t?.id ?: "")
                        mystartActivity(OrderUnderReasonActivity::class.java, bundle)
                    }
                })
                viewBinding?.btnInfo?.setOnClickListener(object : IClickListener {
                    override fun onClickView(view: View?) {
                        val bundle = Bundle()
                        bundle.putString("id", t?.id ?: "")
                        mystartActivity(OrderUnderDetailActivity::class.java, bundle)
                    }
                })
            }
        }
        viewBinding?.included?.list?.adapter = dataAdapter

    }

    override fun initData() {
        viewBinding?.included?.refreshLayout?.setOnRefreshListener { getOrderDownList(false) }
        viewBinding?.included?.refreshLayout?.setOnLoadMoreListener { getOrderDownList(true) }
        getOrderDownList(false)

    }

    override fun addListener() {

    }

    fun getOrderDownList(isLoad: Boolean) {
        // The offset is the number of rows already held: with 40 loaded, load-more asks for offset
        // 40 and limit 20, which is rows 40 to 59. A refresh always restarts at 0.
        paramMap["offset"] = (if (isLoad) dataList.size else 0).toString()
        paramMap["limit"] = "20"
        HttpRequest.send(requireContext(), RetrofitUtils.getApiServer().getOrderDownList(paramMap), object : MyObserver<PageBean<OrderBean>>() {
            override fun onSuccess(data: PageBean<OrderBean>?) {
                viewBinding?.included?.multiStateContainer?.show(SuccessState::class.java, true) {}
                closeRefresh(viewBinding?.included?.refreshLayout)
                // A refresh drops the old rows before appending, so it replaces the list;
                // load-more keeps them.
                if (!isLoad) {
                    dataList.clear()
                }
                data?.list?.forEach {
                    dataList.add(it)
                }
                dataAdapter?.notifyDataSetChanged()
                // Load-more turns off once the row count equals the server total. For example,
                // with a total of 45, pages of 20, 20 and 5 reach 45 and disable it. A null body
                // leaves it enabled.
                viewBinding?.included?.refreshLayout?.setEnableLoadMore(!(data != null && dataList.size == data.total));
                // Success state is shown first, so an empty result swaps it for the empty state
                // here.
                if (dataList.isNullOrEmpty()) {
                    viewBinding?.included?.multiStateContainer?.show(EmptyState::class.java, true) {}
                }
            }

            // On failure the list and page state stay as they were; only the error toast and
            // ending the refresh animation happen.
            override fun onFailure(e: Throwable?, errorMsg: String?) {
                IToastUtils.showToast(errorMsg)
                closeRefresh(viewBinding?.included?.refreshLayout)
            }
        })
    }

    /**
     * newInstance puts both strings into the arguments bundle, where onCreate finds them again
     * after the fragment is recreated.
     */
    companion object {
        /**
         * Use this factory method to create an instance of this fragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                OrderUnderFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }
}
