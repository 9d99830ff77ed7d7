/*
 * Shows a paged, pull-to-refresh list of tableware items for the id held in param2, and lets the
 * user change an item's price or sort order, delete it, or open the add screen. initView builds
 * the adapter that binds each CommodityBean row and wires its buttons, and initData hooks refresh
 * and load-more to getMealList and loads the first page. Each edit opens a CusDialog and then
 * sends an API request: price and sort changes reload the list from offset 0, while delete removes
 * the row locally. dataList is shared by the adapter and every request callback. A RESULT_OK
 * return for request code 1 from the add screen reloads the list.
 */
package com.zennedor.foodworkshopfranchisee.fragment.kitchen

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.zennedor.foodworkshopfranchisee.R
import com.zennedor.foodworkshopfranchisee.activity.kitchen.TablewareAddActivity
import com.zennedor.foodworkshopfranchisee.bean.CommodityBean
import com.zennedor.foodworkshopfranchisee.bean.PageBean
import com.zennedor.foodworkshopfranchisee.custom.CusDialog
import com.zennedor.foodworkshopfranchisee.databinding.FragmentTablewareListBinding
import com.zennedor.foodworkshopfranchisee.databinding.ItemTablewareListBinding
import com.zennedor.foodworkshopfranchisee.fragment.BasicFragment
import com.zennedor.foodworkshopfranchisee.http.HttpRequest
import com.zennedor.foodworkshopfranchisee.http.RetrofitUtils
import com.zennedor.foodworkshopfranchisee.utils.AppUtils
import com.zennedor.library.adapter.CommonRecyclerAdapter
import com.zennedor.library.adapter.CommonRecyclerHolder
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.callback.OnCallback
import com.zennedor.library.http.MyObserver
import com.zennedor.library.imageload.ImageLoadUtils
import com.zennedor.library.utils.IToastUtils
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap

/**
 * Argument keys; newInstance writes them and onCreate reads them back, so both must keep the same
 * value.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * 餐具列表
 */
class TablewareListFragment : BasicFragment<FragmentTablewareListBinding>() {
    private var param1: String? = null
    /**
     * Sent as "id" in the list query, as the first argument of changeMealPrice, the second of
     * changeMealSort, and as cookMachineId to the add screen; null is sent as "".
     */
    private var param2: String? = null

    /**
     * Reused for every list request; each call overwrites all three keys, so no value from an
     * earlier page is left behind.
     */
    private val paramMap = HashMap<String, String>()

    /**
     * Backing list of the adapter: a refresh clears it, load-more appends to it, and delete
     * removes one entry by position.
     */
    val dataList = ArrayList<CommodityBean>()
    var dataAdapter: CommonRecyclerAdapter<CommodityBean, ItemTablewareListBinding>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun initView() {
        dataAdapter = object : CommonRecyclerAdapter<CommodityBean, ItemTablewareListBinding>(
            requireContext(), dataList, R.layout.item_tableware_list
        ) {
            override fun convert(
                holder: CommonRecyclerHolder?,
                viewBinding: ItemTablewareListBinding?,
                t: CommodityBean?
            ) {
                // Only the view content is bound when the bean is non-null; the click listeners
                // below are attached either way and read t with safe calls.
                t?.let { t ->
                    viewBinding?.tvSort?.text = String.format("%s", t.sort ?: "")
                    ImageLoadUtils.showImageViewNomer(
                        requireContext(),
                        t.coverImg,
                        viewBinding?.imgCover
                    )
                    viewBinding?.tvName?.text = t.name ?: ""
                    // ROUND_DOWN truncates, so 12.349 shows as "¥12.34"; a null currentPrice shows
                    // "¥0".
                    var price =
                        String.format("¥%s", t.currentPrice?.setScale(2, BigDecimal.ROUND_DOWN) ?: 0)
                    // numIsFull of 1 shows the status label; any other value hides it with
                    // INVISIBLE, which still keeps its space in the layout.
                    when (t.numIsFull) {
                        1 -> {
                            viewBinding?.tvStatus?.visibility = View.VISIBLE
                        }
                        else -> {
                            viewBinding?.tvStatus?.visibility = View.INVISIBLE
                        }
                    }
                    // These views are reset before every bind because holders are recycled, so a
                    // row showing a promotion would otherwise pass its discount, struck price and
                    // hidden button on to the next item bound into it.
                    viewBinding?.tvDiscount?.visibility = View.GONE
                    viewBinding?.tvOldPrice?.visibility = View.GONE
                    viewBinding?.btnChangePrice?.visibility = View.VISIBLE
                    viewBinding?.tvInfo?.text = ""
                    // compareTo returning 1 means strictly above zero, so a zero or negative
                    // promotionPrice is handled like no promotion.
                    if (t.promotionPrice != null && t.promotionPrice!!.compareTo(BigDecimal.ZERO) == 1) {
                        viewBinding?.tvDiscount?.visibility = View.VISIBLE
                        viewBinding?.tvOldPrice?.visibility = View.VISIBLE
                        viewBinding?.btnChangePrice?.visibility = View.GONE
                        // One decimal, truncated: a discount of 8.56 shows "8.5折".
                        viewBinding?.tvDiscount?.text = String.format(
                            "%s折",
                            t.discount?.setScale(1, BigDecimal.ROUND_DOWN) ?: 0
                        )
                        viewBinding?.tvOldPrice?.text = String.format(
                            "¥%s",
                            t.currentPrice?.setScale(2, BigDecimal.ROUND_DOWN) ?: 0
                        )
                        // This assignment replaces every paint flag with strike-through alone,
                        // which is why anti-aliasing is switched back on in the next step.
                        viewBinding?.tvOldPrice?.paint?.flags =
                            Paint.STRIKE_THRU_TEXT_FLAG //设置中划线并加清晰
                        viewBinding?.tvOldPrice?.paint?.isAntiAlias = true

                        viewBinding?.tvInfo?.let {
                            it.text = String.format(
                                "活动时间:%s-%s",
                                t.activityStartTime ?: "",
                                t.activityEndTime ?: ""
                            )
                        }

                        // With a promotion, the price field shows the promotion price and the
                        // change-price button stays hidden.
                        viewBinding?.tvPrice?.text =
                            String.format(
                                "¥%s",
                                t.promotionPrice?.setScale(2, BigDecimal.ROUND_DOWN) ?: 0
                            )
                    } else {
                        // With a positive pending updatePrice, both prices are joined into one
                        // string. For example, current 10 and update 12.5 give
                        // "¥10.00（￥12.50审核中）", and the pending part is passed separately to
                        // AppUtils.setPartColor with size 14f and black_33.
                        if (t.updatePrice != null && t.updatePrice!!.compareTo(BigDecimal.ZERO) == 1) {
                            val price2 = String.format(
                                "（￥%s审核中）",
                                t.updatePrice?.setScale(2, BigDecimal.ROUND_DOWN) ?: 0
                            )
                            AppUtils.setPartColor(
                                requireContext(),
                                viewBinding?.tvPrice,
                                14f,
                                com.zennedor.library.R.color.black_33,
                                String.format("%s%s", price, price2),
                                price2
                            )
                        } else {
                            viewBinding?.tvPrice?.text = price
                        }
                    }

                    when (t.state) {
                        1 -> {

                        }
                        else -> {

                        }
                    }
                }

                viewBinding?.btnChangePrice?.setOnClickListener(object : IClickListener {
                    override fun onClickView(v: View?) {
                        // The dialog is prefilled with the pending price when it is positive,
                        // otherwise the current price. For example, updatePrice 0 and currentPrice
                        // 9.999 give "9.99".
                        val price = if (t?.updatePrice != null
                            && t?.updatePrice!!.compareTo(BigDecimal.ZERO) == 1
                        )
                            String.format("%s", t?.updatePrice?.setScale(2, BigDecimal.ROUND_DOWN) ?: 0)
                        else
                            String.format("%s", t?.currentPrice?.setScale(2, BigDecimal.ROUND_DOWN) ?: 0)
                        CusDialog.showChangeContent(
                            requireContext(),
                            "修改价格",
                            price,
                            object : OnCallback<String> {
                                override fun callback(data: String?) {
                                    // Only empty input is ignored; unlike the sort dialog, the
                                    // text is sent without a numeric check. The request identifies
                                    // the item by packageId.
                                    if (!TextUtils.isEmpty(data)) {
                                        val id = t?.packageId ?: ""
                                        changeMealPrice(id, data ?: "")
                                    }
                                }
                            })
                    }
                })
                viewBinding?.btnDel?.setOnClickListener {
                    // Delete identifies the item by t.id, whereas the price and sort requests use
                    // packageId.
                    CusDialog.showAlert(requireActivity(), "确定删除套餐?", object : OnCallback<String> {
                        override fun callback(data: String?) {
                            // Only the value "1" from the alert proceeds. holder.listPosition is
                            // read when the user confirms, and falls back to 0 without a holder.
                            if (data == "1") {
                                val id = t?.id ?: ""
                                delMeal(id, holder?.listPosition ?: 0)
                            }
                        }
                    })
                }
                viewBinding?.btnNum?.setOnClickListener {
                    CusDialog.showChangeContent(requireContext(), "修改排序", t?.sort ?: "", object : OnCallback<String> {
                        override fun callback(data: String?) {
                            if (!TextUtils.isEmpty(data)) {
                                // Only numbers strictly above zero are accepted. For example, "0",
                                // "-3" or "." shows the toast and sends nothing.
                                if (data?.toBigDecimalOrNull()?.compareTo(BigDecimal.ZERO) == 1) {
                                    val id = t?.packageId ?: ""
                                    changeMealSort(id, data ?: "")
                                } else {
                                    IToastUtils.showToast("序号不能小于1")
                                }
                            }
                        }
                    })

                }
            }
        }
        viewBinding?.rvList?.adapter = dataAdapter
        viewBinding?.rvList?.isFocusable = false
    }

    override fun initData() {
        // Refresh requests offset 0 and replaces the list; load-more requests from the current
        // dataList size and appends.
        viewBinding?.refreshLayout?.setOnRefreshListener { getMealList(false) }
        viewBinding?.refreshLayout?.setOnLoadMoreListener { getMealList(true) }
        getMealList(false)
    }

    override fun addListener() {
        // Request code 1 is the one onActivityResult checks to reload after an item is added.
        viewBinding?.btnAdd?.setOnClickListener(object : IClickListener {
            override fun onClickView(v: View?) {
                val bundle = Bundle()
                bundle.putString("cookMachineId", this@TablewareListFragment.param2 ?: "")
                mystartActivityForResult(TablewareAddActivity::class.java, bundle, 1)
            }
        })
    }

    /**
     * 获取餐具列表
     */
    fun getMealList(isLoad: Boolean) {
        // For example, with 40 rows loaded, load-more asks for offset "40" and limit "20".
        paramMap["offset"] = (if (!isLoad) 0 else dataList.size).toString()
        paramMap["limit"] = "20"
        paramMap["id"] = this.param2 ?: ""
        HttpRequest.send(
            requireContext(),
            RetrofitUtils.getApiServer().getMealList(paramMap),
            object : MyObserver<PageBean<CommodityBean>>() {
                override fun onSuccess(data: PageBean<CommodityBean>?) {
                    closeRefresh(viewBinding?.refreshLayout)
                    // The list is cleared only on success, so a failed refresh leaves the old rows
                    // on screen.
                    if (!isLoad) {
                        dataList.clear()
                    }
                    data?.list?.forEach {
                        dataList.add(it)
                    }
                    dataAdapter?.notifyDataSetChanged()
                    // Load-more stays enabled until the loaded count equals total. For example,
                    // with total 45, it turns off after the third page brings the list to 45. A
                    // null response leaves it enabled.
                    viewBinding?.refreshLayout?.setEnableLoadMore(data == null || dataList.size != data.total)
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                    closeRefresh(viewBinding?.refreshLayout)
                }

            })
    }

    /**
     * 修改餐具价格
     */
    fun changeMealPrice(id: String, price: String) {
        HttpRequest.send(requireContext(), RetrofitUtils.getApiServer().changeMealPrice(param2 ?: "", id, price),
            object : MyObserver<Any>(requireActivity()) {
                override fun onSuccess(data: Any?) {
                    // Success reloads from offset 0, so any pages loaded beyond the first are
                    // dropped and fetched again by load-more.
                    getMealList(false)
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                }
            })
    }

    /**
     * 修改餐具排序
     */
    fun changeMealSort(id: String, sort: String) {
        // The argument order differs from changeMealPrice: the item id comes first here and param2
        // second.
        HttpRequest.send(requireContext(), RetrofitUtils.getApiServer().changeMealSort(id, this.param2 ?: "", sort),
            object : MyObserver<Any>(requireActivity()) {
                override fun onSuccess(data: Any?) {
                    getMealList(false)
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                }
            })
    }
    /**
     * 删除餐具
     */
    fun delMeal(id: String, pos:Int) {
        HttpRequest.send(requireContext(), RetrofitUtils.getApiServer().delMeal(id),
            object : MyObserver<Any>(requireActivity()) {
                override fun onSuccess(data: Any?) {
                    // The row is removed at the position read when the user confirmed.
                    // notifyDataSetChanged then rebinds every row, so the later rows pick up their
                    // new positions.
                    dataList.removeAt(pos)
                    dataAdapter?.notifyDataSetChanged()
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed add screen leaves the list unchanged; only RESULT_OK with request
        // code 1 reloads it.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    getMealList(false)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            TablewareListFragment().apply {
                // Both strings go into the arguments Bundle, and onCreate copies them into param1
                // and param2.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
