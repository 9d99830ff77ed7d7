/*
 * Lists commodities page by page and lets the user place one onto a port of a cook machine.
 * initData reads portId and cookMachineId from the intent extras, wires pull-to-refresh and
 * load-more to getCommodityList, and fetches the first page. The search field writes a name filter
 * into paramMap, which also carries the paging values, so later refreshes and pages keep that
 * filter. When the adapter's callback passes back a commodity id, putCommodity sends it with both
 * ids and closes the screen with RESULT_OK on success.
 */
package com.zennedor.foodworkshopfranchisee.activity.kitchen

import android.app.Activity
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import com.blankj.utilcode.util.KeyboardUtils
import com.zennedor.foodworkshopfranchisee.activity.BasicActivity
import com.zennedor.foodworkshopfranchisee.adapter.CommodityPutAdapter
import com.zennedor.foodworkshopfranchisee.bean.CommodityBean
import com.zennedor.foodworkshopfranchisee.bean.PageBean
import com.zennedor.foodworkshopfranchisee.databinding.ActivityCommodityPutBinding
import com.zennedor.foodworkshopfranchisee.http.HttpRequest
import com.zennedor.foodworkshopfranchisee.http.RetrofitUtils
import com.zennedor.library.callback.OnCallback
import com.zennedor.library.http.MyObserver
import com.zennedor.library.utils.IToastUtils
import com.zy.multistatepage.state.EmptyState
import com.zy.multistatepage.state.SuccessState

class CommodityPutActivity : BasicActivity<ActivityCommodityPutBinding>() {

    private var dataAdapter: CommodityPutAdapter? = null
    private var dataList: ArrayList<CommodityBean> = arrayListOf()

    private var cookMachineId = ""
    private var portId = ""
    /**
     * Kept across requests: "name" stays until a search with blank text removes it, while offset
     * and limit are overwritten on every getCommodityList call.
     */
    private var paramMap = HashMap<String, String>()

    override fun initView() {
        setImmerseLayout(getViewBinding()?.titleBar, true)

        dataAdapter = CommodityPutAdapter(this, dataList)
        getViewBinding()?.included?.list?.adapter = dataAdapter

        getViewBinding()?.editContent?.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {// 搜索
                    KeyboardUtils.hideSoftInput(this@CommodityPutActivity)

                    // Every space is removed, not just leading and trailing ones, so "rice bowl"
                    // is sent as "ricebowl" and input of only spaces clears the filter.
                    val key = getViewBinding()?.editContent?.text?.toString()?.replace(" ", "") ?: ""
                    if (!TextUtils.isEmpty(key)) {
                        paramMap["name"] = key
                    } else {
                        paramMap.remove("name")
                    }

                    // A search always restarts from offset 0 and replaces the current list.
                    getCommodityList(false)
                    return@setOnEditorActionListener true
                }
            }

            // Returning false for other IME actions leaves them to the default handling.
            return@setOnEditorActionListener false
        }

        dataAdapter?.onCallback = object : OnCallback<String> {
            override fun callback(t: String?) {
                // Null or empty ids from the adapter are ignored, so no request is sent.
                if (!TextUtils.isEmpty(t)) {
                    putCommodity(t ?: "")
                }
            }
        }
    }

    override fun initData() {
        // Missing extras fall back to empty strings.
        portId = intent.extras?.getString("portId") ?: ""
        cookMachineId = intent.extras?.getString("cookMachineId") ?: ""

        getViewBinding()?.included?.refreshLayout?.setOnRefreshListener {

            getCommodityList(false)
        }
        getViewBinding()?.included?.refreshLayout?.setOnLoadMoreListener {

            getCommodityList(true)
        }

        getCommodityList(false)
    }

    override fun addListener() {
        getViewBinding()?.titleBar?.setLeftLayoutClickListener {
            finish()
        }
    }

    /**
     * 获取商品列表
     */
    fun getCommodityList(isLoad: Boolean) {
        // Offset is the number of items already held, e.g. with 40 loaded, load more asks for
        // offset 40 and limit 20, while a refresh or search asks for offset 0.
        paramMap["offset"] = (if (isLoad) dataList.size else 0).toString()
        paramMap["limit"] = "20"
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().getCommodityList(paramMap),
            object : MyObserver<PageBean<CommodityBean>>() {
                override fun onSuccess(data: PageBean<CommodityBean>?) {
                    closeRefresh(getViewBinding()?.included?.refreshLayout)
                    // The success state is shown first and replaced by the empty state below if
                    // the list ends up empty.
                    getViewBinding()?.included?.multiStateContainer?.show(SuccessState::class.java, true) {}

                    // A refresh replaces the list; load more appends the new page to it.
                    if (!isLoad)
                        dataList.clear()
                    data?.list?.let { dataList.addAll(it) }
                    dataAdapter?.notifyDataSetChanged()

                    if (dataList.isEmpty()) {
                        getViewBinding()?.included?.multiStateContainer?.show(EmptyState::class.java, true) {}
                    }

                    // Load more is disabled once the count held equals the server total, e.g.
                    // total 45 after pages of 20, 20 and 5; a null response leaves it enabled.
                    getViewBinding()?.included?.refreshLayout?.setNoMoreData(
                        data != null && data.total == dataList.size
                    )
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                    // On failure the list and paging state are left unchanged; only the refresh
                    // indicator is stopped.
                    closeRefresh(getViewBinding()?.included?.refreshLayout)
                }
            })
    }

    /**
     * 上架
     *
     * @param commodityId 商品ID
     */
    fun putCommodity(commodityId: String) {
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().putCommodity(cookMachineId, commodityId, portId),
            object : MyObserver<Any>(this) {
                override fun onSuccess(data: Any?) {
                    IToastUtils.showToast("上架成功")
                    // RESULT_OK tells the calling screen that a commodity was placed; on failure
                    // the screen stays open so another can be chosen.
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                }
            })
    }

}
