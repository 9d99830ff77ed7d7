/*
 * Lets the user pick goods or tableware for one cooking machine, keep a local cart of choices, see
 * its running total and submit the whole cart to the server. initView registers for EventBus and
 * binds the adapter to dataList. initData reads fromType and machineId, loads the matching
 * catalogue and then the saved cart. Cart changes arrive as EventBus events that update
 * shopCarList, and each change leads to updatePrice, which recomputes the total shown on the
 * bottom bar and in the cart popup. Submitting turns shopCarList into ParamBean rows and, on
 * success, closes with RESULT_OK.
 */
package com.zennedor.foodworkshopfranchisee.activity.kitchen

import android.app.Activity
import android.view.View

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.qmuiteam.qmui.layout.QMUIConstraintLayout
import com.zennedor.foodworkshopfranchisee.R
import com.zennedor.foodworkshopfranchisee.activity.BasicActivity
import com.zennedor.foodworkshopfranchisee.adapter.CommodityPutAdapter
import com.zennedor.foodworkshopfranchisee.bean.CommodityBean
import com.zennedor.foodworkshopfranchisee.bean.EventBean
import com.zennedor.foodworkshopfranchisee.bean.ParamBean
import com.zennedor.foodworkshopfranchisee.bean.RequestParam
import com.zennedor.foodworkshopfranchisee.databinding.ActivityCommodityPurchaseAddBinding
import com.zennedor.foodworkshopfranchisee.http.HttpRequest
import com.zennedor.foodworkshopfranchisee.http.RetrofitUtils
import com.zennedor.foodworkshopfranchisee.popup.PopupShopCar
import com.zennedor.foodworkshopfranchisee.utils.AppUtils
import com.zennedor.foodworkshopfranchisee.utils.CMD
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.http.MyObserver
import com.zennedor.library.utils.IToastUtils

import java.math.BigDecimal

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//商品选购
class CommodityPurchaseAddActivity : BasicActivity<ActivityCommodityPurchaseAddBinding>(), IClickListener {

    private var dataAdapter: CommodityPutAdapter? = null

    private var popupShopCar: PopupShopCar? = null

    /**
     * The adapter holds this same list object, so the load methods clear and refill it in place
     * and then notify the adapter instead of assigning a new list.
     */
    private var dataList: ArrayList<CommodityBean> = arrayListOf()
    /**
     * Local cart. A line is identified by id together with state, and num counts its units.
     */
    private var shopCarList: ArrayList<CommodityBean> = arrayListOf()
    /**
     * Only "1" selects tableware; any other value loads the goods list. The value also picks the
     * cart type on the server and is written into each submitted row.
     */
    private var fromType = "0" //0：商品购买列表；1：餐具购买列表
    /**
     * Stays empty when the intent carries no machineId extra.
     */
    private var machineId = ""

    override fun initView() {
        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)//订阅注册
        }
        setImmerseLayout(viewBinding?.titleBar, true)
        viewBinding?.linBottom?.setRadius(SizeUtils.dp2px(20f), QMUIConstraintLayout.HIDE_RADIUS_SIDE_BOTTOM);
        popupShopCar = PopupShopCar(this)
        dataAdapter = CommodityPutAdapter(this@CommodityPurchaseAddActivity, dataList, "2")
        viewBinding?.rvList?.adapter = dataAdapter
        viewBinding?.rvList?.isFocusable = false
    }

    override fun initData() {
        viewBinding?.refreshLayout?.setEnableLoadMore(false)
        // Both extras are read here, so the catalogue loads and getShopCarList below see the
        // values from the intent.
        fromType = intent.extras?.getString("fromType") ?: "0"
        machineId = intent.extras?.getString("machineId") ?: ""
        if (fromType == "1") {
            getTablewareyPurchaseList(machineId)
        } else {
            getCommodityPurchaseList(machineId)
        }
        // Shows a zero total until the cart loads. The last argument is the part of the text drawn
        // in red.
        AppUtils.setPartColor(
            this,
            viewBinding?.tvTotalPrice,
            15f,
            R.color.red,
            "总计:¥0",
            "¥0"
        )
        // Pull-to-refresh reloads only the catalogue. The cart is not fetched again.
        viewBinding?.refreshLayout?.setOnRefreshListener {
            if (fromType == "1") {
                getTablewareyPurchaseList(machineId)
            } else {
                getCommodityPurchaseList(machineId)
            }
        }

        // The cart request uses machineId and fromType, so it must run after they are read above.
        getShopCarList()

    }

    override fun addListener() {
        viewBinding?.titleBar?.setLeftLayoutClickListener {
            finish()
        }
        viewBinding?.tvTotalPrice?.setOnClickListener(this)
        viewBinding?.btnSubmit?.setOnClickListener(this)
    }

    override fun onClickView(v: View?) {
        when (v?.id) {
            R.id.tvTotalPrice -> {
                popupShopCar?.let {
                    // Data is pushed to the popup only when it opens, so a popup that is already
                    // showing keeps its current contents.
                    if (!it.isShowing) {
                        it.updateData(fromType, shopCarList)
                        it.showPopupWindow()
                    }
                }
            }
            R.id.btnSubmit -> {
                if (shopCarList.isEmpty()) {
                    IToastUtils.showToast("请先添加商品")
                } else {
                    // This local list hides the dataList field. It holds the request rows, not
                    // catalogue items.
                    val dataList: ArrayList<ParamBean> = arrayListOf()
                    shopCarList.forEach {
                        val param = ParamBean()
                        param.cookMachineId = machineId
                        param.regionAgentGoodsId = it.regionAgentGoodsId ?: ""
                        param.goodsId = it.id
                        // A missing num or state is sent as "1". For example, a line with num 3
                        // and state null becomes num "3", state "1".
                        param.num = String.format("%s", it.num ?: 1)
                        param.state = String.format("%s", it.state ?: 1)
                        param.type = fromType
                        dataList.add(param)
                    }
                    // The whole cart is sent in one request, not just the changes.
                    addShopCar(dataList)
                }
            }
        }
    }

    //商品购买列表
    fun getCommodityPurchaseList(cookMachineId: String) {
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().getCommodityPurchaseList(cookMachineId),
            object : MyObserver<List<CommodityBean>?>() {
                override fun onSuccess(data: List<CommodityBean>?) {
                    closeRefresh(viewBinding?.refreshLayout)
                    // The list is cleared even when data is null, so a null response leaves the
                    // catalogue empty.
                    dataList.clear()
                    data?.let {
                        it.forEach { bean ->
                            bean.fromType = fromType
                            dataList.add(bean)
                        }
                    }
                    dataAdapter?.notifyDataSetChanged()
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    // On failure the previously shown list stays unchanged.
                    IToastUtils.showToast(errorMsg)
                    closeRefresh(viewBinding?.refreshLayout)
                }
            })
    }

    // 餐具购买列表
    fun getTablewareyPurchaseList(cookMachineId: String) {
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().getTablewareyPurchaseList(cookMachineId),
            object : MyObserver<List<CommodityBean>?>() {
                override fun onSuccess(data: List<CommodityBean>?) {
                    closeRefresh(viewBinding?.refreshLayout)
                    // Same flow as the goods list: clear, tag each item with fromType, then
                    // refresh the adapter.
                    dataList.clear()
                    data?.let {
                        it.forEach { bean ->
                            bean.fromType = fromType
                            dataList.add(bean)
                        }
                    }
                    dataAdapter?.notifyDataSetChanged()
                }
                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                    closeRefresh(viewBinding?.refreshLayout)
                }
            })
    }

    //获取购物车列表
    fun getShopCarList() {
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().getShopCarList(machineId, fromType),
            object : MyObserver<List<CommodityBean>?>() {
                override fun onSuccess(data: List<CommodityBean>?) {
                    // Server data replaces the local cart entirely.
                    shopCarList.clear()
                    data?.let {
                        it.forEach { bean ->
                            bean.id = bean.goodsId
                            shopCarList.add(bean)
                        }
                    }
                    // The popup gets the raw response, which holds the same bean objects as
                    // shopCarList, or null if none came back.
                    popupShopCar?.updateData(fromType, data)
                    // A null argument counts as num 0, so the removal step runs but finds nothing
                    // in a cart without null entries. Then the total is recomputed.
                    updatePrice(null)
                }
                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                }
            })
    }

    //提交
    fun addShopCar(list: List<ParamBean>) {
        val param = RequestParam()
        param.list = list
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().addShopCar(param),
            object : MyObserver<Any>(this) {
                override fun onSuccess(t: Any?) {
                    // RESULT_OK lets the calling screen know the cart was saved.
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                }
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventBean?) {
        if (event?.action == CMD.ACTION_UPDATE_CHOICE_COMMODITY) {
            // Events whose data is not a CommodityBean are ignored.
            val shopData = event.data as? CommodityBean
            if (shopData != null) {
                var isHaveShow = false
                for (bean in shopCarList) {
                    // The same goods with a different state form a separate line. For example,
                    // with a cart line id 7, state 1, num 2: an event for id 7, state 1 raises num
                    // to 3, while an event for id 7, state 0 is added as a new line.
                    if (bean.id == shopData.id&&bean.state==shopData.state) {
                        isHaveShow = true
                        bean.num = (bean.num ?: 1) + 1
                        break
                    }
                }
                if (isHaveShow) {
                    popupShopCar?.updateData(fromType, shopCarList)
                } else {
                    // The event's own bean is added, with whatever num it carries.
                    shopCarList.add(shopData)
                }
                LogUtils.e("====通知添加商品==" + GsonUtils.toJson(shopCarList))
                updatePrice(shopData)
            }
        }  else if (event?.action == CMD.ACTION_UPDATE_SHOPCAR) {
            // Here the bean's num has already been set by whoever sent the event. The total is
            // just recomputed, and the line is dropped if num is 0 or less.
            val commodity = event.data
            if (commodity is CommodityBean) {
                updatePrice(commodity)
            }
        }
    }

    /**
     * Called after every cart change. A bean with a null or non-positive num is first taken out of
     * the cart and the views are refreshed, and then the remaining lines are summed.
     */
    private fun updatePrice(data: CommodityBean?) {
        LogUtils.e("===当前总计===" + GsonUtils.toJson(data))
        if ((data?.num ?: 0) <= 0) {
            shopCarList.remove(data)
            dataAdapter?.notifyDataSetChanged()
            popupShopCar?.updateData(fromType, shopCarList)
        }
        var allPrice = BigDecimal.ZERO
        shopCarList.forEach {
            // Lines with a null or non-positive num add nothing to the total.
            if ((it.num ?: 0) > 0) {
                val itemNum = it.num ?: 1
                // state 1 charges promotionPrice; null or any other state charges franchiseePrice.
                // For example, 3 units at promotionPrice 4.50 add 13.50 to the total; a line with
                // no price for its state adds nothing.
                val itemPrice = if (it.state == null || it.state != 1) {
                    it.franchiseePrice?.multiply(BigDecimal(itemNum))
                } else {
                    it.promotionPrice?.multiply(BigDecimal(itemNum))
                }
                allPrice = allPrice.add(itemPrice ?: BigDecimal.ZERO)
            }
        }
        // ROUND_DOWN truncates to two decimals, so 13.509 shows as 13.50 and an empty cart shows
        // 0.00.
        val scalePrice = String.format("%s", allPrice.setScale(2, BigDecimal.ROUND_DOWN))
        LogUtils.e("===当前总计===$scalePrice")
        popupShopCar?.updateCarPrice(scalePrice)
        val showPrice = String.format("总计:¥%s", scalePrice)
        AppUtils.setPartColor(this, viewBinding?.tvTotalPrice, 15f,
            R.color.red, showPrice, "¥$scalePrice")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in initView, so this destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this)//取消订阅
    }

}
