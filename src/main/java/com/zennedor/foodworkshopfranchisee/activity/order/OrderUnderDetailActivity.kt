/*
 * Shows the detail of one unloading order. An id from the launching intent's extras is sent
 * through HttpRequest. The response's cookMachineDownIndentSonList fills a list drawn by an inline
 * CommonRecyclerAdapter, and its cookMachineDownIndentVO fills the cover image, name, quantity,
 * order number and creation time. The adapter shares infoList with the success callback, which
 * clears, refills and notifies it. A failure only shows a toast with the error message.
 */
package com.zennedor.foodworkshopfranchisee.activity.order

import android.view.View
import com.zennedor.foodworkshopfranchisee.activity.BasicActivity
import com.zennedor.foodworkshopfranchisee.bean.CommodityBean
import com.zennedor.foodworkshopfranchisee.bean.ObjBean
import com.zennedor.foodworkshopfranchisee.databinding.ActivityOrderUnderDetailBinding
import com.zennedor.foodworkshopfranchisee.databinding.ItemStockInfoListBinding
import com.zennedor.foodworkshopfranchisee.http.HttpRequest
import com.zennedor.foodworkshopfranchisee.http.RetrofitUtils
import com.zennedor.foodworkshopfranchisee.utils.AppUtils
import com.zennedor.library.R
import com.zennedor.library.adapter.CommonRecyclerAdapter
import com.zennedor.library.adapter.CommonRecyclerHolder
import com.zennedor.library.http.MyObserver
import com.zennedor.library.imageload.ImageLoadUtils
import com.zennedor.library.utils.IToastUtils
import com.zennedor.library.utils.TimeUtils

class OrderUnderDetailActivity : BasicActivity<ActivityOrderUnderDetailBinding>() {

    private var infoList = arrayListOf<CommodityBean>()
    private var infoAdapter: CommonRecyclerAdapter<CommodityBean, ItemStockInfoListBinding>? = null

    override fun initView() {
        setImmerseLayout(viewBinding?.titleBar, true)

        // Each row shows its product number and its expiry date, and the row's status checkbox is
        // hidden.
        infoAdapter = object :
            CommonRecyclerAdapter<CommodityBean, ItemStockInfoListBinding>(this, infoList,
                com.zennedor.foodworkshopfranchisee.R.layout.item_stock_info_list
            ) {
            override fun convert(
                holder: CommonRecyclerHolder?,
                itemBinding: ItemStockInfoListBinding?,
                itemData: CommodityBean?
            ) {
                itemData?.let { orderInfo ->
                    itemBinding?.tvNo?.text = String.format("货物编号     %s", orderInfo.productNumber)

                    // A missing expiry is treated as 0L both for the color comparison and for the
                    // formatted date, so they always agree.
                    val expireTime = orderInfo.expireTime ?: 0L
                    val endTime = String.format("%s",
                        TimeUtils.getFormatTime(orderInfo.expireTime ?: 0L, "yyyy年MM月dd日"))
                    // Only an expiry later than the current device time picks red. A past, equal
                    // or missing expiry (0L) uses black_33. For example, an expiry one day ahead
                    // is red and one an hour ago is black_33.
                    val timeColor = if (expireTime > System.currentTimeMillis()) {
                        com.zennedor.foodworkshopfranchisee.R.color.red
                    } else R.color.black_33
                    AppUtils.setPartColor(this@OrderUnderDetailActivity,
                        itemBinding?.tvEndTime,
                        14F,
                        timeColor,
                        "到期时间     $endTime",
                        endTime
                    )
                }
                // Runs even when itemData is null, so every row hides its status checkbox.
                itemBinding?.cbStatus?.setVisibility(View.GONE)
            }
        }
        viewBinding?.rvList?.adapter = infoAdapter

        viewBinding?.rvList?.isFocusable = false
    }

    override fun initData() {
        // A missing extras bundle or id becomes an empty string, which is still sent as the order
        // id.
        val id = intent.extras?.getString("id") ?: ""
        getOrderDownDetail(id)
    }

    override fun addListener() {
        viewBinding?.titleBar?.setLeftLayoutClickListener {
            finish()
        }
    }

    fun getOrderDownDetail(id: String) {
        HttpRequest.send(
            this@OrderUnderDetailActivity,
            RetrofitUtils.getApiServer().getOrderDownDetail(id),
            object : MyObserver<ObjBean>() {
                override fun onSuccess(data: ObjBean?) {
                    // Cleared before refilling, so a response without the child list empties the
                    // shown rows; the adapter is notified either way.
                    infoList.clear()
                    data?.cookMachineDownIndentSonList?.let { list ->
                        infoList.addAll(list)
                    }
                    infoAdapter?.notifyDataSetChanged()

                    // Header views are updated only when both the response and
                    // cookMachineDownIndentVO are non-null; otherwise they keep their earlier
                    // content.
                    data?.let { data ->
                        data.cookMachineDownIndentVO?.let { commodityBean ->
                            ImageLoadUtils.showImageViewNomer(
                                this@OrderUnderDetailActivity,
                                commodityBean.goodsCoverImg,
                                viewBinding?.imgCover
                            )
                            viewBinding?.tvName?.text = commodityBean.goodsName ?: ""
                            // A null goodsNum is shown as 0 rather than "null".
                            viewBinding?.tvInfo?.text = String.format("下货数量：%s",
                                commodityBean.goodsNum ?: 0)
                            AppUtils.setPartColor(this@OrderUnderDetailActivity,
                                viewBinding?.tvOrderNo,
                                14F,
                                R.color.black_33,
                                "下货编号：${commodityBean.indentNum ?: ""}",
                                commodityBean.indentNum ?: "")

                            // A null creation time is replaced by 0L and still formatted, not
                            // skipped.
                            val formatTime = TimeUtils.getFormatTime(
                                commodityBean.createTimeUtc ?: 0L,
                                "yyyy年MM月dd日 HH:mm:ss"
                            )
                            AppUtils.setPartColor(this@OrderUnderDetailActivity,
                                viewBinding?.tvPayTime,
                                14F,
                                R.color.black_33,
                                "创建时间：${formatTime}",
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
