/*
 * Shows a paged, pull-to-refresh list of kitchen cabinets and opens a detail screen for the tapped
 * cabinet. initView builds an adapter over kitchenList and attaches it to the list. initData then
 * wires refresh and load-more to getCabinetList and starts the first load. getCabinetList reuses
 * paramMap and takes its offset from how many items kitchenList already holds. On success it
 * either replaces or extends that same list, then notifies the adapter, which is safe-called and
 * skipped while still null.
 */
package com.zennedor.foodworkshopfranchisee.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.zennedor.foodworkshopfranchisee.R
import com.zennedor.foodworkshopfranchisee.activity.kitchen.KitchenDetailActivity
import com.zennedor.foodworkshopfranchisee.bean.CabinetBean
import com.zennedor.foodworkshopfranchisee.bean.PageBean
import com.zennedor.foodworkshopfranchisee.databinding.FragmentKitchenBinding
import com.zennedor.foodworkshopfranchisee.databinding.ItemKitchenListBinding
import com.zennedor.foodworkshopfranchisee.http.HttpRequest
import com.zennedor.foodworkshopfranchisee.http.RetrofitUtils
import com.zennedor.foodworkshopfranchisee.utils.AppUtils
import com.zennedor.library.adapter.CommonRecyclerAdapter
import com.zennedor.library.adapter.CommonRecyclerHolder
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.http.MyObserver
import com.zennedor.library.utils.IToastUtils
import com.zennedor.library.utils.TimeUtils
import com.zy.multistatepage.state.EmptyState
import com.zy.multistatepage.state.SuccessState

/**
 * Bundle keys that newInstance writes and onCreate reads back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * 智能厨房列表界面
 */
class KitchenFragment : BasicFragment<FragmentKitchenBinding>() {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Stays null until initView assigns it, so every later use is a null-safe call.
     */
    private var kitchenAdapter: CommonRecyclerAdapter<CabinetBean, ItemKitchenListBinding>? = null
    /**
     * Backing rows for the adapter and the source of the paging offset; its size after each load
     * is compared with the server total.
     */
    private var kitchenList = mutableListOf<CabinetBean>()
    /**
     * Shared by all requests; each call overwrites offset and limit before sending.
     */
    private var paramMap = HashMap<String, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are null when the fragment is built without newInstance, and then both params
        // stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }


    override fun initView() {
        setImmerseLayout(viewBinding?.titleBar, true)
        kitchenAdapter =
            object : CommonRecyclerAdapter<CabinetBean, ItemKitchenListBinding>(
                requireContext(),
                kitchenList,
                R.layout.item_kitchen_list
            ) {
                // Binds one cabinet row; a null item leaves the texts untouched but still gets a
                // click handler that sends an empty id.
                override fun convert(
                    holder: CommonRecyclerHolder?,
                    viewBinding: ItemKitchenListBinding?,
                    t: CabinetBean?,
                ) {
                    t?.apply {
                        viewBinding?.tvName?.text = this.name ?: ""
                        // The state is a string code: "0" to "5" each set a label and a colour,
                        // and any other value, including null, shows an empty label.
                        when (this.state) {
                            "0" -> {
                                viewBinding?.tvStatus?.text = "离线"
                                viewBinding?.tvStatus?.setTextColor(Color.parseColor("#FFCCCCCC"))
                            }
                            "1" -> {
                                viewBinding?.tvStatus?.text = "正常"
                                viewBinding?.tvStatus?.setTextColor(Color.parseColor("#FF59E880"))
                            }
                            "2" -> {
                                viewBinding?.tvStatus?.text = "制冷异常"
                                viewBinding?.tvStatus?.setTextColor(Color.parseColor("#FFFC6161"))
                            }
                            "3" -> {
                                viewBinding?.tvStatus?.text = "信号异常"
                                viewBinding?.tvStatus?.setTextColor(Color.parseColor("#FFFF6B6B"))
                            }
                            "4" -> {
                                viewBinding?.tvStatus?.text = "出货异常"
                                viewBinding?.tvStatus?.setTextColor(Color.parseColor("#FFFF6B6B"))
                            }
                            "5" -> {
                                viewBinding?.tvStatus?.text = "设备故障"
                                viewBinding?.tvStatus?.setTextColor(Color.parseColor("#FFFF6B6B"))
                            }
                            else -> viewBinding?.tvStatus?.text = ""
                        }

                        // Each line passes the full text and, separately, the value part, both at
                        // size 15 with black_33, so a missing field becomes an empty string in
                        // both.
                        AppUtils.setPartColor(
                            this@KitchenFragment.requireContext(),
                            viewBinding?.tvKitchenNo,
                            15f,
                            com.zennedor.library.R.color.black_33,
                            "智能厨房编号：" + (this.number ?: ""),
                            this.number ?: ""
                        )
                        AppUtils.setPartColor(
                            this@KitchenFragment.requireContext(),
                            viewBinding?.tvMac,
                            15f,
                            com.zennedor.library.R.color.black_33,
                            "MAC：" + (this.macNumber ?: ""),
                            this.macNumber ?: ""
                        )
                        // A missing stock count is shown as "0" rather than left blank.
                        AppUtils.setPartColor(
                            this@KitchenFragment.requireContext(),
                            viewBinding?.tvStock,
                            15f,
                            com.zennedor.library.R.color.black_33,
                            "智能厨房总库存：" + (this.totalStock ?: "0"),
                            this.totalStock ?: "0"
                        )
                        AppUtils.setPartColor(
                            this@KitchenFragment.requireContext(),
                            viewBinding?.tvAddress,
                            15f,
                            com.zennedor.library.R.color.black_33,
                            "地址：" + (this.address ?: ""),
                            this.address ?: ""
                        )
                        // A missing offlineTime becomes 0L before being formatted with the
                        // year-month-day pattern.
                        val offlineTimeStr: String = TimeUtils.getFormatTime(
                            this.offlineTime ?: 0L,
                            "yyyy年MM月dd日 HH:mm:ss"
                        )
                        AppUtils.setPartColor(
                            this@KitchenFragment.requireContext(),
                            viewBinding?.tvOffLine,
                            15f,
                            com.zennedor.library.R.color.black_33,
                            "上次离线时间：" + offlineTimeStr,
                            offlineTimeStr,
                        )
                    }
                    // A tap passes the cabinet id under the key "id" to KitchenDetailActivity.
                    viewBinding?.btnRoot?.setOnClickListener(object : IClickListener {
                        override fun onClickView(view: View?) {
                            val bundle = Bundle()
                            bundle.putString("id", t?.id ?: "")
                            mystartActivity(
                                KitchenDetailActivity::class.java,
                                bundle
                            )
                        }

                    })
                }

            }
        // The RecyclerView lives in the included layout, next to the refresh layout and the state
        // container.
        viewBinding?.included?.list?.adapter = kitchenAdapter
    }

    override fun addListener() {

    }

    override fun initData() {
        // Pull-to-refresh reloads from offset 0, while load-more appends from the current list
        // size.
        viewBinding?.included?.refreshLayout?.setOnRefreshListener {
            getCabinetList(false)
        }
        viewBinding?.included?.refreshLayout?.setOnLoadMoreListener {
            getCabinetList(true)
        }
        // First load on entry, done as a refresh so the list starts empty.
        getCabinetList(false)
    }

    /**
     * 获取智能厨房列表
     */
    fun getCabinetList(isLoad: Boolean) {
        // Example: with 40 rows shown, load-more sends offset "40" and limit "20", and a refresh
        // sends offset "0".
        paramMap["offset"] = (if (isLoad) kitchenList.size else 0).toString()
        paramMap["limit"] = "20"
        HttpRequest.send(this.requireContext(),
            RetrofitUtils.getApiServer().getCabinetList(paramMap),
            object : MyObserver<PageBean<CabinetBean>?>() {
                override fun onSuccess(data: PageBean<CabinetBean>?) {
                    // The loading indicator is closed and the success view shown before the list
                    // changes, so the empty check below can still override it.
                    closeRefresh(viewBinding?.included?.refreshLayout)
                    viewBinding?.included?.multiStateContainer?.show<SuccessState>(true) {}
                    // The list is cleared only on a successful refresh, so a failed refresh keeps
                    // the old rows on screen.
                    if (!isLoad) {
                        kitchenList.clear()
                    }
                    data?.list?.let {
                        kitchenList.addAll(
                            it
                        )
                    }
                    kitchenAdapter?.notifyDataSetChanged()
                    // The empty view is shown only when no rows remain after this response.
                    if (kitchenList.isEmpty())
                        viewBinding?.included?.multiStateContainer?.show<EmptyState>(true) {}
                    // No-more-data is set when the server total equals the rows held. For example,
                    // loads of 20, 20 and 5 against a total of 45 end paging. A null response
                    // compares null with the size, which is false.
                    viewBinding?.included?.refreshLayout?.setNoMoreData(data?.total == kitchenList.size)
                }

                // A failure only shows the message and closes the indicators; the list and the
                // shown state stay as they were.
                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                    closeRefresh(viewBinding?.included?.refreshLayout)
                }
            })
    }

    /**
     * Factory that stores both strings in the arguments for onCreate to read.
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            KitchenFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
