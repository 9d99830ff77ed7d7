/*
 * Lists the cargo slots of one kitchen machine and lets the user take products down, put them up,
 * change warning levels and prices, and start or cancel promotions. newInstance puts two strings
 * into the arguments, and onCreate reads them back. initView registers for EventBus and builds the
 * adapter over dataList; the adapter's convert binds each CommodityBean row and wires its buttons.
 * initData sets up pull-to-refresh and makes the first load through getCargoList, which refills
 * dataList and notifies the adapter. A successful change request, an RESULT_OK return from a
 * started screen, or the update event each reloads the whole list.
 */
package com.zennedor.foodworkshopfranchisee.fragment.kitchen

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.zennedor.foodworkshopfranchisee.R
import com.zennedor.foodworkshopfranchisee.activity.kitchen.CommodityDetailActivity
import com.zennedor.foodworkshopfranchisee.activity.kitchen.CommodityPurchaseActivity
import com.zennedor.foodworkshopfranchisee.activity.kitchen.CommodityPutActivity
import com.zennedor.foodworkshopfranchisee.activity.kitchen.CommodityRemoveActivity
import com.zennedor.foodworkshopfranchisee.activity.kitchen.KitchenDetailActivity
import com.zennedor.foodworkshopfranchisee.activity.kitchen.SettingDiscountActivity
import com.zennedor.foodworkshopfranchisee.bean.CommodityBean
import com.zennedor.foodworkshopfranchisee.custom.CusDialog
import com.zennedor.foodworkshopfranchisee.databinding.FragmentCommodityListBinding
import com.zennedor.foodworkshopfranchisee.databinding.ItemCommodityEditListBinding
import com.zennedor.foodworkshopfranchisee.fragment.BasicFragment
import com.zennedor.foodworkshopfranchisee.http.HttpRequest
import com.zennedor.foodworkshopfranchisee.http.RetrofitUtils
import com.zennedor.foodworkshopfranchisee.utils.AppUtils
import com.zennedor.foodworkshopfranchisee.utils.CMD
import com.zennedor.library.adapter.CommonRecyclerAdapter
import com.zennedor.library.adapter.CommonRecyclerHolder
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.callback.OnCallback
import com.zennedor.library.http.MyObserver
import com.zennedor.library.imageload.ImageLoadUtils
import com.zennedor.library.utils.IToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Bundle keys for the two factory arguments. param2 is sent as the machine id in getCargoList and
 * passed as "machineId" to the purchase screen.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class CommodityListFragment : BasicFragment<FragmentCommodityListBinding>(), IClickListener {
    /**
     * Created in initView and null before it. Every use goes through ?., so a call made before
     * initView does nothing.
     */
    private var dataAdapter: CommonRecyclerAdapter<CommodityBean, ItemCommodityEditListBinding>? =
        null
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Row data the adapter is built on. getCargoList clears and refills it, then calls
     * notifyDataSetChanged.
     */
    private val dataList = java.util.ArrayList<CommodityBean>()

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment CommodityListFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): CommodityListFragment {
            // Values travel as Fragment arguments rather than constructor fields, so onCreate can
            // read them again after the fragment is recreated.
            return CommodityListFragment()
                .apply {
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments both params stay null, and getCargoList then sends an empty machine
        // id.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun initView() {
        // EventBus throws if the same subscriber registers twice, so this check keeps repeated
        // initView calls harmless.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        // convert runs for every bound row. Row views are recycled, so each branch below sets both
        // the visibility and the text of the views it uses.
        dataAdapter = object: CommonRecyclerAdapter<CommodityBean, ItemCommodityEditListBinding>(
            requireContext(),
            dataList,
            R.layout.item_commodity_edit_list
        ){
            override fun convert(
                holder: CommonRecyclerHolder?,
                viewBinding: ItemCommodityEditListBinding?,
                t: CommodityBean?
            ) {
                // When t is null nothing is bound, but the click listeners below are still
                // replaced.
                t?.apply {
                    viewBinding?.tvPort?.text = String.format("货道%s", id?:"")
                    // An empty slot is always low. Otherwise stock at or under the level is low,
                    // with nulls read as 0. For example, num 3 and num 0 with warningNum 5 are
                    // both low. A null num with a null or non-negative warningNum is low.
                    val isLow = if (num == 0) {
                        true
                    } else {
                        (num ?: 0) <= (warningNum ?: 0)
                    }
                    viewBinding?.tvStatus?.isVisible = isLow
                    // Type 0 rows show three counts with nulls shown as 0, for example "3, 0, 1".
                    // Other types show only the remaining stock.
                    if (type == 0){
                        viewBinding?.tvInfo?.text = String.format("剩余库存：%s   库存过期：%s   即将过期：%s", num?:0, numExpire?:0, numPrepareExpire?:0)
                    }else{
                        viewBinding?.tvInfo?.text = String.format("剩余库存：%s", num?:0)
                    }
                    // A type 0 slot with no goodsId has no product. It shows a grey placeholder
                    // and only the list button, and it hides tvStatus even when it was shown above.
                    if (TextUtils.isEmpty(goodsId) && t.type == 0){
                        ImageLoadUtils.showImageViewNomer(requireContext(),  Color.parseColor("#F8F8F8"), viewBinding?.imgCover)
                        viewBinding?.tvName?.text = "未上架商品"
                        viewBinding?.imgType?.isGone = true
                        viewBinding?.tvPrice?.isInvisible = true
                        viewBinding?.tvOldPrice?.isInvisible = true
                        viewBinding?.tvDiscount?.isInvisible = true
                        viewBinding?.btnChangeWarning?.isGone = true
                        viewBinding?.btnChangePrice?.isGone = true
                        viewBinding?.btnDiscount?.isGone = true
                        viewBinding?.btnChangeStatus?.text = "商品上架"
                        viewBinding?.vSplit?.isVisible = true
                        viewBinding?.linBottom?.isVisible = true
                        viewBinding?.btnChangeStatus?.isVisible = true
                        viewBinding?.tvStatus?.isGone = true
                    }else{
                        // Reached by type 0 rows that have a goodsId and by every row of another
                        // type.
                        ImageLoadUtils.showImageViewNomer(requireContext(), goodsCoverImg, viewBinding?.imgCover)
                        viewBinding?.tvName?.text = goodsName?:""
                        viewBinding?.tvPrice?.isVisible = true
                        viewBinding?.tvPrice?.setTextColor(Color.parseColor("#FFFF774E"))
                        // For a state other than 0, 1 or 2 no branch runs, and the price, badge
                        // and discount views are not set here.
                        when (state){
                            0->{
                                // BigDecimal.compareTo returns 1 only when updatePrice is above
                                // zero. A null updatePrice makes the comparison null, so the plain
                                // price branch is used. For example, price 10.999 with updatePrice
                                // 12.5 shows 10.99 followed by a status part holding 12.50.
                                if (updatePrice?.compareTo(BigDecimal.ZERO) == 1){
                                    val priceStatus = String.format("（\uffe5%s审核中）", updatePrice?.setScale(2, RoundingMode.DOWN) ?: 0)
                                    val priceTV = String.format("\u00a5%s%s", price?.setScale(2, RoundingMode.DOWN) ?: 0, priceStatus)
                                    AppUtils.setPartColor(requireContext(), viewBinding?.tvPrice, 14f, com.zennedor.library.R.color.black_33, priceTV, priceStatus)
                                }else{
                                    // RoundingMode.DOWN truncates instead of rounding, so 9.999
                                    // shows as 9.99.
                                    viewBinding?.tvPrice?.text = String.format("\uffe5%s", price?.setScale(2, RoundingMode.DOWN)?:0)
                                }
                                viewBinding?.imgType?.isGone = true
                                viewBinding?.tvOldPrice?.isGone = true
                                viewBinding?.tvDiscount?.isGone = true
                                viewBinding?.btnChangeWarning?.isVisible = true
                                viewBinding?.btnChangePrice?.isVisible = true
                                viewBinding?.btnDiscount?.isVisible = true
                                viewBinding?.btnDiscount?.text = "设置活动"
                                viewBinding?.btnChangeStatus?.text = "商品下架"
                            }
                            1->{
                                // Assigning flags replaces every paint flag with strike-through
                                // alone, which is why anti-aliasing is switched back on in the
                                // next line.
                                viewBinding?.tvOldPrice?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG //添加中横线
                                viewBinding?.tvOldPrice?.paint?.isAntiAlias = true
                                // The crossed-out original price is cut to two decimals like the
                                // others, so 12.39 shows as 12.39.
                                viewBinding?.tvOldPrice?.text = String.format("\u00a5%s", price?.setScale(2, RoundingMode.DOWN)?:0)
                                // The promotion price is the main figure. For example, 8.999 is
                                // shown as 8.99.
                                viewBinding?.tvPrice?.text = String.format("\uffe5%s", promotionPrice?.setScale(2, RoundingMode.DOWN)?:0)
                                viewBinding?.imgType?.isVisible = true
                                viewBinding?.imgType?.setImageResource(R.drawable.icon_bp)
                                viewBinding?.tvOldPrice?.isVisible = true
                                viewBinding?.tvDiscount?.isGone = true
                                viewBinding?.btnChangeWarning?.isVisible = true
                                viewBinding?.btnChangePrice?.isGone = true
                                viewBinding?.btnDiscount?.isVisible = true
                                viewBinding?.btnDiscount?.text = "取消活动"
                                viewBinding?.btnChangeStatus?.text = "商品下架"
                            }
                            2->{
                                viewBinding?.tvOldPrice?.text = String.format("\u00a5%s", discount?.setScale(1, RoundingMode.DOWN)?:0)
                                viewBinding?.tvOldPrice?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG //添加中横线
                                viewBinding?.tvOldPrice?.paint?.isAntiAlias = true
                                viewBinding?.tvOldPrice?.text = String.format("\u00a5%s", price?.setScale(2, RoundingMode.DOWN)?:0)
                                viewBinding?.tvPrice?.text = String.format("\uffe5%s", promotionPrice?.setScale(2, RoundingMode.DOWN)?:0)
                                // Two decimals are used here, so a discount of 8.5 is shown as
                                // "8.50" before the suffix.
                                viewBinding?.tvDiscount?.text = String.format("%s折", discount?.setScale(2, RoundingMode.DOWN)?:0)
                                viewBinding?.imgType?.isVisible = true
                                viewBinding?.imgType?.setImageResource(R.drawable.icon_zk)
                                viewBinding?.tvOldPrice?.isVisible = true
                                viewBinding?.tvDiscount?.isVisible = true
                                viewBinding?.btnChangeWarning?.isVisible = true
                                viewBinding?.btnChangePrice?.isGone = true
                                viewBinding?.btnDiscount?.isVisible = true
                                viewBinding?.btnDiscount?.text = "取消活动"
                                viewBinding?.btnChangeStatus?.text = "商品下架"
                            }
                        }
                        // This runs after the state branch and overrides its button choices.
                        // Non-type-0 rows keep only the price button, whatever their state.
                        if (type != 0){
                            viewBinding?.linBottom?.isVisible = true
                            viewBinding?.btnChangeStatus?.isGone = true
                            viewBinding?.btnChangeWarning?.isGone = true
                            viewBinding?.btnDiscount?.isGone = true
                            viewBinding?.btnChangePrice?.isVisible = true
                            viewBinding?.vSplit?.isGone = true
                        }else{
                            // Restores views that a recycled non-type-0 row may have hidden.
                            viewBinding?.vSplit?.isVisible = true
                            viewBinding?.linBottom?.isVisible = true
                            viewBinding?.btnChangeStatus?.isVisible = true
                        }
                    }
                }

                // Listeners are set again on every bind, so each button acts on the bean currently
                // bound to that row.
                viewBinding?.btnChangeStatus?.setOnClickListener {
                    // The action is picked from the label convert set. "商品下架" is set in states 0
                    // to 2. Any other label, including "商品上架" on empty type 0 slots, opens
                    // CommodityPutActivity with request code 1.
                    val isTakeDown = viewBinding.btnChangeStatus.text?.toString() == "商品下架"
                    if (isTakeDown){
                        // With zero stock the slot can be taken down directly. Otherwise the user
                        // is sent to CommodityRemoveActivity with "downAll" so the stock is
                        // handled there.
                        val msg = if (t?.num == 0) "确认下架当前商品" else "下架需清除全部库存,是否下架"
                        CusDialog.showAlert(this@CommodityListFragment.requireContext(), msg,
                            object : OnCallback<String> {
                                override fun callback(c: String?) {
                                    // Only the callback value "1" goes on. Any other value, or
                                    // null, does nothing.
                                    if (c == "1") {
                                        if (t?.num == 0){
                                            commodityDown(t?.cookMachineId ?: "", t?.id?:"")
                                        }else{
                                            val bundle = Bundle()
                                            bundle.putString("type", "downAll")
                                            bundle.putString("cookMachineId", t?.cookMachineId?:"")
                                            bundle.putString("portId", t?.id?:"")
                                            // Request code 1. An RESULT_OK return reloads the list
                                            // in onActivityResult.
                                            mystartActivityForResult(CommodityRemoveActivity::class.java, bundle, 1)
                                        }
                                    }
                                }
                            })
                    }else{
                        val bundle = Bundle()
                        bundle.putString("portId", t?.id?:"")
                        bundle.putString("cookMachineId", t?.cookMachineId?:"")
                        mystartActivityForResult(CommodityPutActivity::class.java, bundle, 1)
                    }
                }

                viewBinding?.btnChangeWarning?.setOnClickListener{
                    // The input is prefilled with the current warning level, or "0" when it is
                    // null.
                    CusDialog.showChangeContent(this@CommodityListFragment.requireContext(), "修改预警", (t?.warningNum?:0).toString(),
                        object : OnCallback<String> {
                            override fun callback(num: String?) {
                                if (!TextUtils.isEmpty(num)) {
                                    // A warning level must be a whole number above zero. Otherwise
                                    // (also past the int range) a toast is shown and no request is sent.
                                    if((num?.toIntOrNull()?:0) <= 0){
                                        IToastUtils.showToast("预警值需大于0"); return
                                    }
                                    // num cannot be null here, because TextUtils.isEmpty(null)
                                    // returns true and that case is filtered above.
                                    changeWarning(t?.cookMachineId ?: "", t?.id?:"", num?:"1")
                                }
                            }
                        })
                }

                viewBinding?.btnChangePrice?.setOnClickListener{
                    // The prefill is the pending updatePrice when it is above zero, otherwise
                    // price. For example, updatePrice 0 and price 9.9 give "9.9". A null price
                    // gives "0".
                    val prePrice = if (t?.updatePrice?.compareTo(BigDecimal.ZERO) == 1){
                        (t.updatePrice ?: "0").toString()
                    }else{
                        (t?.price ?: "0").toString()
                    }
                    CusDialog.showChangeContent(
                        this@CommodityListFragment.requireContext(),
                        "修改价格",
                        prePrice,
                        object : OnCallback<String> {
                            override fun callback(price: String?) {
                                if (!TextUtils.isEmpty(price)) {
                                    // The typed text is sent unchanged. Its only check here is
                                    // that it is not empty.
                                    changeCommodityPrice(t?.cookMachineId ?: "", t?.goodsId ?: "", t?.id?:"", price?:"")
                                }
                            }
                        })
                }

                viewBinding?.btnDiscount?.setOnClickListener {
                    // States 1 and 2 are the ones convert labels with "取消活动", so this button
                    // cancels in those states and opens promotion setup with request code 2 in
                    // every other state.
                    if (t?.state == 1 || t?.state == 2){
                        CusDialog.showAlert(this@CommodityListFragment.requireContext(), "确定取消活动?", "", object : OnCallback<String> {
                            override fun callback(c: String?) {
                                // Unlike the take-down dialog, any non-empty callback value
                                // confirms the cancellation.
                                if (!TextUtils.isEmpty(c)) {
                                    cancelActivity(t?.cookMachineId ?: "", t?.id?:"")
                                }
                            }
                        })
                    }else{
                        val bundle = Bundle()
                        bundle.putString("portId", t?.id?:"")
                        bundle.putString("cookMachineId", t?.cookMachineId?:"")
                        bundle.putString("objId", t?.goodsId)
                        mystartActivityForResult(SettingDiscountActivity::class.java, bundle, 2)
                    }
                }

                viewBinding?.btnDetail?.setOnClickListener {
                    // Rows without a goodsId have nothing to show in detail, so the tap is
                    // ignored.
                    if (TextUtils.isEmpty(t?.goodsId)){
                        return@setOnClickListener
                    }
                    val bundle = Bundle()
                    bundle.putString("portId", t?.id)
                    bundle.putString("cookMachineId", t?.cookMachineId)
                    mystartActivity(CommodityDetailActivity::class.java, bundle)
                }
            }
        }
        viewBinding?.rvList?.adapter = dataAdapter
    }

    override fun initData() {
        // Load-more is turned off, and every call shown here passes false, so each load replaces
        // the list instead of appending to it.
        viewBinding?.refreshLayout?.setEnableLoadMore(false)
        viewBinding?.refreshLayout?.setOnRefreshListener {
            getCargoList(false)
        }
        getCargoList(false)
    }

    override fun addListener() {
        viewBinding?.btnCommodity?.setOnClickListener(this)
        viewBinding?.btnTableware?.setOnClickListener(this)
    }

    //查询货道列表
    fun getCargoList( isLoad: Boolean) {
        // The second query argument is always "0". Each row's cookMachineId and id are later sent
        // back as the machine and port ids.
        HttpRequest.send(requireContext(), RetrofitUtils.getApiServer()
            .getCargoList(param2?:"","0"), object : MyObserver<List<CommodityBean>?>() {
            override fun onSuccess(data: List<CommodityBean>?) {
                // The refresh spinner is closed in both outcomes, before the list changes.
                closeRefresh(viewBinding?.refreshLayout)
                // isLoad false replaces the rows, and true would append to them. With false and
                // null data the list ends up empty.
                if (!isLoad){
                    dataList.clear()
                }
                data?.let {
                    dataList.addAll(it)
                }
                dataAdapter?.notifyDataSetChanged()

            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                IToastUtils.showToast(errorMsg)
                closeRefresh(viewBinding?.refreshLayout)
            }
        })
    }

    /**
     * On success the list is reloaded, so the row picks up the new price state from the server.
     */
    fun changeCommodityPrice(cookMachineId: String, goodsId: String, portId: String, price : String){
        HttpRequest.send(requireContext(), RetrofitUtils.getApiServer()
            .changeCommodityPrice(cookMachineId,goodsId, portId, price), object : MyObserver<Any?>(requireActivity()) {
            override fun onSuccess(data: Any?) {
                IToastUtils.showToast("修改成功")
                getCargoList(false)
            }
            override fun onFailure(e: Throwable?, errorMsg: String?) {
                IToastUtils.showToast(errorMsg)
            }
        })
    }

    /**
     * num has already passed the positive-integer check in the warning dialog callback.
     */
    fun changeWarning(cookMachineId: String, portId: String, num : String){
        HttpRequest.send(requireContext(), RetrofitUtils.getApiServer()
            .changeWarning(cookMachineId, portId, num), object : MyObserver<Any?>(requireActivity()) {
            override fun onSuccess(data: Any?) {
                IToastUtils.showToast("修改成功")
                getCargoList(false)
            }
            override fun onFailure(e: Throwable?, errorMsg: String?) {
                IToastUtils.showToast(errorMsg)
            }
        })
    }

    /**
     * Success shows no toast. The reloaded row shows state 0 again once the server reports it.
     */
    fun cancelActivity(cookMachineId: String, portId: String){
        HttpRequest.send(
            requireContext(), RetrofitUtils.getApiServer().cancelActivity(cookMachineId, portId),
            object : MyObserver<Any?>(requireActivity()) {
                override fun onSuccess(data: Any?) {
                    getCargoList(false)
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                }
            })
    }

    /**
     * The two trailing nulls are passed as is. This path is used only when the slot's stock is 0.
     */
    fun commodityDown(cookMachineId: String, portId: String){
        HttpRequest.send(
            requireContext(), RetrofitUtils.getApiServer().commodityDown(cookMachineId, portId, null, null),
            object : MyObserver<Any?>(requireActivity()) {
                override fun onSuccess(data: Any?) {
                    getCargoList(false)
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                }
            })
    }

    /**
     * Both buttons open CommodityPurchaseActivity and differ only by fromType, "1" or "0". The
     * region agent fields are added only when the host is a KitchenDetailActivity, and are left
     * out otherwise.
     */
    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.btnTableware -> {
                val bundle = Bundle()
                bundle.putString("fromType", "1")
                bundle.putString("machineId", param2)
                (activity as? KitchenDetailActivity)?.let {
                    bundle.putString("regionAgentName", it.regionAgentName?:"")
                    bundle.putString("userIdRegionAgent", it.userIdRegionAgent ?: "")
                }
                mystartActivity(CommodityPurchaseActivity::class.java, bundle)
            }
            R.id.btnCommodity -> {
                val bundle = Bundle()
                bundle.putString("fromType", "0")
                (activity as? KitchenDetailActivity)?.let {
                    bundle.putString("regionAgentName", it.regionAgentName?:"")
                    bundle.putString("userIdRegionAgent", it.userIdRegionAgent?:"")
                }
                bundle.putString("machineId", param2)
                mystartActivity(CommodityPurchaseActivity::class.java, bundle)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK returns reload. A cancelled screen leaves the list as it was.
        if (resultCode == Activity.RESULT_OK){
            when(requestCode){
                1, 2, 3 ->{
                    getCargoList(false)
                }
            }
        }
    }

    /**
     * Events are plain strings. MAIN delivery keeps the reload and the adapter updates on the UI
     * thread, and only CMD.ACTION_UPDATE_COMMODITY_LIST triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: String?) {
        when (event) {
            CMD.ACTION_UPDATE_COMMODITY_LIST -> {
                getCargoList(false)
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with the registration in initView, so a detached fragment no longer receives list
        // update events.
        EventBus.getDefault().unregister(this)
    }
}
