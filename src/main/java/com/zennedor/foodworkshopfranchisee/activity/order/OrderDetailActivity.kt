/*
 * Shows one order's details. An order id from the launching intent's extras is sent through
 * HttpRequest, and the response fills both a goods list and the header text fields. The adapter
 * built in initView gets dataList, and the success callback clears, refills and notifies it.
 * Header fields come from the response's regionAgentFranchiseeGoodsIndent object, and a failure
 * only shows a toast with the error message.
 */
package com.zennedor.foodworkshopfranchisee.activity.order

import com.zennedor.foodworkshopfranchisee.activity.BasicActivity
import com.zennedor.foodworkshopfranchisee.adapter.CommodityPutAdapter
import com.zennedor.foodworkshopfranchisee.bean.CommodityBean
import com.zennedor.foodworkshopfranchisee.bean.ObjBean
import com.zennedor.foodworkshopfranchisee.databinding.ActivityOrderDetailBinding
import com.zennedor.foodworkshopfranchisee.http.HttpRequest
import com.zennedor.foodworkshopfranchisee.http.RetrofitUtils
import com.zennedor.foodworkshopfranchisee.utils.AppUtils
import com.zennedor.library.R
import com.zennedor.library.http.MyObserver
import com.zennedor.library.utils.IToastUtils
import com.zennedor.library.utils.TimeUtils

class OrderDetailActivity : BasicActivity<ActivityOrderDetailBinding>() {

    /**
     * Changed only by the success callback, which clears and refills this instance in place and
     * never reassigns it.
     */
    private var dataList = arrayListOf<CommodityBean>()
    private var dataAdapter: CommodityPutAdapter? = null

    override fun initView() {
        setImmerseLayout(viewBinding?.titleBar, true)

        dataAdapter = CommodityPutAdapter(this@OrderDetailActivity, dataList, "3")
        viewBinding?.rvList?.adapter = dataAdapter

        viewBinding?.rvList?.isFocusable = false
    }

    override fun initData() {
        // A missing extras bundle or id becomes an empty string, which is still sent as the order
        // id.
        val id = intent.extras?.getString("id") ?: ""
        getOrderDetail(id)
    }

    override fun addListener() {
        viewBinding?.titleBar?.setLeftLayoutClickListener {
            finish()
        }
    }

    fun getOrderDetail(id: String) {
        HttpRequest.send(
            this@OrderDetailActivity,
            RetrofitUtils.getApiServer().getOrderDetail(id),
            object : MyObserver<ObjBean>() {
                override fun onSuccess(data: ObjBean?) {
                    // Clearing first means a response without a list empties the shown rows
                    // instead of keeping the old ones; the adapter is notified either way.
                    dataList.clear()
                    data?.list?.let { list ->
                        dataList.addAll(list)
                    }
                    dataAdapter?.notifyDataSetChanged()

                    // Header fields are set only when both the response and its order object are
                    // non-null; otherwise they keep their earlier text.
                    data?.let { data ->
                        data.regionAgentFranchiseeGoodsIndent?.let { orderBean ->
                            viewBinding?.tvAgentName?.text = orderBean.regionAgentName ?: ""
                            // The full label string and the value part are passed separately; a
                            // null order number becomes an empty string in both.
                            AppUtils.setPartColor(this@OrderDetailActivity,
                                viewBinding?.tvOrderNo,
                                14F,
                                R.color.black_33,
                                "订单编号：${orderBean.indentNum ?: ""}",
                                orderBean.indentNum ?: "")

                            // Pay type codes "0", "1" and "2" map to three payment names; any
                            // other code or null leaves payName empty, so only the label is shown.
                            var payName = ""
                            when (orderBean.payType) {
                                "0" -> {
                                    payName = "支付宝支付"
                                }
                                "1" -> {
                                    payName = "微信支付"
                                }
                                "2" -> {
                                    payName = "余额支付"
                                }
                            }
                            AppUtils.setPartColor(this@OrderDetailActivity,
                                viewBinding?.tvPayType,
                                14F,
                                R.color.black_33,
                                "支付方式：${payName}",
                                payName)

                            // A null creation time is replaced by 0L and still formatted, not
                            // skipped.
                            val formatTime = TimeUtils.getFormatTime(
                                orderBean.createTimeUtc ?: 0L,
                                "yyyy年MM月dd日 HH:mm:ss"
                            )
                            AppUtils.setPartColor(this@OrderDetailActivity,
                                viewBinding?.tvPayTime,
                                14F,
                                R.color.black_33,
                                "支付时间：${formatTime}",
                                formatTime)
                        }
                    }

                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    // On failure the list and header keep their earlier contents.
                    IToastUtils.showToast(errorMsg)
                }
            })
    }

}
