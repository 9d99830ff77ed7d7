/*
 * Shows one commodity stored in a cook machine port. The header holds the cover image, name,
 * remaining stock and expired stock, and below it is a list of stock items, each with its number
 * and expiry date. initData reads portId and cookMachineId from the intent and loads the detail
 * only when cookMachineId is non-empty; the adapter then renders infoList. The manage button
 * toggles edit mode, where tapping a row adds it to or removes it from selectMap, keyed by
 * position. Submitting sends the selected ids to CommodityRemoveActivity, and an OK result clears
 * the selection, leaves edit mode and reloads.
 */
package com.zennedor.foodworkshopfranchisee.activity.kitchen

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.zennedor.foodworkshopfranchisee.R
import com.zennedor.foodworkshopfranchisee.activity.BasicActivity
import com.zennedor.foodworkshopfranchisee.bean.CommodityBean
import com.zennedor.foodworkshopfranchisee.bean.StockBean
import com.zennedor.foodworkshopfranchisee.databinding.ActivityCommodityDetailBinding
import com.zennedor.foodworkshopfranchisee.databinding.ItemStockInfoListBinding
import com.zennedor.foodworkshopfranchisee.http.HttpRequest
import com.zennedor.foodworkshopfranchisee.http.RetrofitUtils
import com.zennedor.foodworkshopfranchisee.utils.AppUtils
import com.zennedor.library.adapter.CommonRecyclerAdapter
import com.zennedor.library.adapter.CommonRecyclerHolder
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.http.MyObserver
import com.zennedor.library.imageload.ImageLoadUtils
import com.zennedor.library.utils.IToastUtils
import com.zennedor.library.utils.TimeUtils

import java.util.ArrayList
import java.util.HashMap

class CommodityDetailActivity :
    BasicActivity<ActivityCommodityDetailBinding>(), IClickListener {

    /**
     * Built in initView over infoList, so later changes to infoList reach the adapter once it is
     * notified.
     */
    private var infoAdapter: CommonRecyclerAdapter<StockBean, ItemStockInfoListBinding>? = null
    /**
     * Filled in place by getCommodityDetail rather than reassigned, because the adapter holds this
     * same instance.
     */
    private var infoList = ArrayList<StockBean>()

    /**
     * Read by convert on every bind, so each toggle must be followed by notifyDataSetChanged for
     * the checkboxes to appear or disappear.
     */
    private var isEdit = false
    // Selected stock items, keyed by their list position
    var selectMap = HashMap<Int,StockBean?>()

    /**
     * Both ids become an empty string when the intent extras are missing.
     */
    private var portId: String? = null
    private var cookMachineId: String? = null

    override fun initView() {
        setImmerseLayout(getViewBinding()?.titleBar, true)

        infoAdapter = object : CommonRecyclerAdapter<StockBean, ItemStockInfoListBinding>(
            this, infoList, R.layout.item_stock_info_list
        ) {
            override fun convert(
                holder: CommonRecyclerHolder?, binding: ItemStockInfoListBinding?, t: StockBean?
            ) {
                // A null item skips the text fields, but the checkbox and click handling below
                // still run for its row.
                t?.run stock@{
                    binding?.tvNo?.run {
                        text = String.format("货物编号     %s", this@stock.number ?: "")
                    }
                    // A null expireTime is formatted as time zero.
                    String.format(
                        "%s", TimeUtils.getFormatTime(this@stock.expireTime ?: 0L, "yyyy年MM月dd日")
                    ).run {
                        // Only the value 1 colours the date red; any other value, including null,
                        // uses black_33.
                        if (this@stock.isExpireime == 1)
                            AppUtils.setPartColor(
                                this@CommodityDetailActivity,
                                binding?.tvEndTime,
                                14f,
                                R.color.red,
                                "到期时间     $this",
                                this
                            )
                        else
                            AppUtils.setPartColor(
                                this@CommodityDetailActivity,
                                binding?.tvEndTime,
                                14f,
                                com.zennedor.library.R.color.black_33,
                                "到期时间     $this",
                                this
                            )
                    }
                }

                if (isEdit) {
                    binding?.cbStatus?.visibility = View.VISIBLE
                    // The checked state comes from selectMap on each bind, so recycled rows show
                    // the right selection; a null holder falls back to position 0.
                    binding?.cbStatus?.isChecked = selectMap[holder?.listPosition ?:0] != null
                } else {
                    binding?.cbStatus?.visibility = View.GONE
                }

                // Taps do nothing outside edit mode.
                binding?.btnRoot?.setOnClickListener {
                    if (isEdit){
                        // Toggles the row: tapping position 2 once stores its item under key 2,
                        // and tapping it again removes the key.
                        if (selectMap[holder?.listPosition ?:0] != null)
                            selectMap.remove(holder?.listPosition ?:0)
                        else
                            selectMap[holder?.listPosition ?:0] = t
                        // Rebinds only this row so its checkbox follows the new map state.
                        notifyItemChanged(holder?.listPosition ?:0)
                        // The submit label carries the selection count, for example three selected
                        // rows show 3 in the brackets; with none selected it reverts to the plain
                        // label.
                        if(selectMap.isNotEmpty()){
                            getViewBinding()?.btnSubmit?.run {
                                text = String.format("批量下货（%s）", selectMap.size)
                            }
                        }else{
                            getViewBinding()?.btnSubmit?.run {
                                text = "批量下货"
                            }
                        }
                    }
                }
            }
        }
        getViewBinding()?.rvList?.adapter = infoAdapter
    }

    override fun initData() {
        portId = intent.extras?.getString("portId")?:""
        cookMachineId = intent.extras?.getString("cookMachineId")?:""
        if (!TextUtils.isEmpty(cookMachineId))
            getCommodityDetail()
    }

    override fun addListener() {
        getViewBinding()?.titleBar?.setLeftLayoutClickListener {
            finish()
        }

        getViewBinding()?.btnSubmit?.setOnClickListener(this)
        getViewBinding()?.btnManager?.setOnClickListener(this)
    }

    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.btnSubmit -> {
                // The order of ids follows HashMap iteration, not list order, and an item with a
                // null id contributes an empty string.
                var ids = ArrayList<String>()
                if (selectMap.isEmpty()){
                    IToastUtils.showToast("请选择下货商品")
                    return
                }
                selectMap.forEach{
                    ids.add(it.value?.id?:"")
                }
                // Request code 1 is the value onActivityResult checks before resetting and
                // reloading.
                mystartActivityForResult(CommodityRemoveActivity::class.java,Bundle().apply {
                    putString("ids",ids.joinToString(","))
                    putString("cookMachineId",cookMachineId)
                    putString("portId",portId)
                },1)
            }
            R.id.btnManager -> {
                // Leaving edit mode only hides the submit button; selectMap is kept, so
                // re-entering edit mode shows the earlier selection again.
                if(isEdit){
                    isEdit = false
                    getViewBinding()?.btnManager?.text = "管理"
                    getViewBinding()?.btnSubmit?.visibility = View.GONE
                }else{
                    isEdit = true
                    getViewBinding()?.btnManager?.text = "完成"
                    getViewBinding()?.btnSubmit?.visibility = View.VISIBLE
                }
                infoAdapter?.notifyDataSetChanged()
            }
        }
    }

    fun getCommodityDetail() {
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().getCommodityDetail(portId ?: "", cookMachineId ?: ""),
            object : MyObserver<CommodityBean>() {
                override fun onSuccess(data: CommodityBean?) {
                    data?.run bean@{
                        ImageLoadUtils.showImageViewNomer(this@CommodityDetailActivity, coverImg, getViewBinding()?.imgCover)
                        getViewBinding()?.tvName?.run {
                            text = this@bean.name ?: ""
                        }
                        getViewBinding()?.tvInfo?.run {
                            // A missing count shows 0.
                            text = String.format(
                                "剩余库存：%s     库存过期：%s",
                                this@bean.num ?: 0,
                                this@bean.numExpire ?: 0
                            )
                        }
                        // Clearing first makes a reload replace the rows rather than append, and a
                        // null list leaves the adapter empty.
                        infoList.clear()
                        this.list?.let{
                            infoList.addAll(it)
                        }
                        infoAdapter?.notifyDataSetChanged()
                    }
                }

                // On failure the previous header and list stay as they were, and only the message
                // is shown.
                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a cancelled result, leaves the selection and edit mode
        // untouched. Clearing selectMap before the reload matters because its keys are positions
        // in the old list.
        if(resultCode == RESULT_OK && requestCode == 1){
            selectMap.clear()
            isEdit = false
            getViewBinding()?.btnManager?.text = "管理"
            getViewBinding()?.btnSubmit?.visibility = View.GONE
            getCommodityDetail()
        }
    }

}
