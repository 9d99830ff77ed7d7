/*
 * Shows a franchisee's purchase cart for one machine, totals it, and pays for it by Alipay, WeChat
 * or account balance. initView registers for EventBus and binds the adapter to dataList. initData
 * reads machineId and fromType from the intent, then loads the business account for the balance
 * label and the cart, whose success recalculates totalPrice. The add button opens
 * CommodityPurchaseAddActivity, and a RESULT_OK return reloads the cart. The pay button checks the
 * cart and balance, fills paramMap and calls orderPay, and a completed payment sets RESULT_OK and
 * finishes.
 */
package com.zennedor.foodworkshopfranchisee.activity.kitchen

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.qmuiteam.qmui.layout.QMUIConstraintLayout
import com.zennedor.foodworkshopfranchisee.MyApp
import com.zennedor.foodworkshopfranchisee.R
import com.zennedor.foodworkshopfranchisee.activity.BasicActivity
import com.zennedor.foodworkshopfranchisee.adapter.CommodityPutAdapter
import com.zennedor.foodworkshopfranchisee.bean.CommodityBean
import com.zennedor.foodworkshopfranchisee.bean.ObjBean
import com.zennedor.foodworkshopfranchisee.bean.UserBean
import com.zennedor.foodworkshopfranchisee.databinding.ActivityCommodityPurchaseBinding
import com.zennedor.foodworkshopfranchisee.http.HttpRequest
import com.zennedor.foodworkshopfranchisee.http.RetrofitUtils
import com.zennedor.foodworkshopfranchisee.utils.AppUtils
import com.zennedor.foodworkshopfranchisee.utils.CMD
import com.zennedor.foodworkshopfranchisee.utils.PayUtils
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.callback.OnCallback
import com.zennedor.library.http.MyObserver
import com.zennedor.library.payment.weixin.WXPay
import com.zennedor.library.utils.IToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap

class CommodityPurchaseActivity : BasicActivity<ActivityCommodityPurchaseBinding>(),
    IClickListener {
    /**
     * Created in initView over this same dataList instance, so clearing and refilling the list and
     * then calling notifyDataSetChanged is how the screen refreshes.
     */
    private var dataAdapter: CommodityPutAdapter? = null
    private val dataList: MutableList<CommodityBean> = ArrayList()

    /**
     * Read from the intent in initData and empty when the extra is missing; it is sent both to the
     * cart query and as cookMachineId in the order.
     */
    private var machineId: String = ""
    /**
     * "1" switches the title to the tableware variant; the value also goes to the cart query, the
     * add screen and the order's type field.
     */
    private var fromType: String = "0"
    /**
     * Rebuilt from zero on every successful cart load, and the balance check compares against it,
     * so it reflects only the last loaded cart.
     */
    private var totalPrice: BigDecimal = BigDecimal.ZERO
    /**
     * Kept across clicks; each pay press overwrites the same three keys before orderPay sends the
     * map.
     */
    private val paramMap: MutableMap<String, String> = HashMap()
    /**
     * "0" is Alipay, "1" is WeChat and "2" is balance, set by the radio group listener; it starts
     * as balance, so the balance path is used until another button is checked.
     */
    var payType: String = "2"

    override fun initView() {
        setImmerseLayout(viewBinding?.titleBar, true)
        // The guard skips a second registration if initView runs again; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        viewBinding?.linBottom?.setRadius(SizeUtils.dp2px(20f), QMUIConstraintLayout.HIDE_RADIUS_SIDE_BOTTOM)
        dataAdapter = CommodityPutAdapter(this, dataList, "1")
        viewBinding?.rvList?.setAdapter(dataAdapter)
        viewBinding?.rvList?.setFocusable(false)
    }

    override fun initData() {
        fromType = intent.extras?.getString("fromType") ?: "0"
        machineId = intent.extras?.getString("machineId") ?: ""
        if (fromType == "1") {
            viewBinding?.titleBar?.setTitle("餐具进货")
        }

        viewBinding?.clArea?.setVisibility(View.VISIBLE)
        viewBinding?.vSplit1?.setVisibility(View.VISIBLE)
        val regionAgentName = intent.extras?.getString("regionAgentName") ?: ""
        intent.extras?.getString("userIdRegionAgent")
        viewBinding?.tvAgentName?.setText(regionAgentName)

        // Shows a zero total until the first cart load calls updatePrice.
        AppUtils.setPartColor(
            this, viewBinding?.tvTotalPrice, 15f, R.color.red,
            String.format("总计:¥%s", 0), String.format("¥%s", 0)
        )
        // Any checked id other than the two named buttons, including the balance button, maps to
        // "2".
        viewBinding?.rbGroup?.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rbAliPay -> payType = "0"
                R.id.rbWechatPay -> payType = "1"
                else -> payType = "2"
            }
        }

        getDetailInfo()
        getShopCarList()
    }

    override fun addListener() {
        viewBinding?.titleBar?.setLeftLayoutClickListener { finish() }
        viewBinding?.btnAdd?.setOnClickListener(this)
        viewBinding?.btnPay?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        super.onClick(v)
    }

    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.btnAdd -> {
                val bundle = Bundle()
                bundle.putString("machineId", machineId)
                bundle.putString("fromType", fromType)
                // Request code 1 is the one onActivityResult handles, reloading the cart when the
                // add screen returns RESULT_OK.
                mystartActivityForResult(CommodityPurchaseAddActivity::class.java, bundle, 1)
            }

            R.id.btnPay -> {
                // dataList fills only from a successful cart load, so pressing pay before that or
                // with an empty cart stops here.
                if (dataList.isEmpty()) {
                    IToastUtils.showToast("请添加进货商品")
                    return
                }

                // Balance payment is refused only when a known balance is below the total
                if (payType == "2") {
                    val userBean = MyApp.userBean
                    val balance = userBean?.balance
                    if (balance != null && balance.compareTo(totalPrice) == -1) {
                        IToastUtils.showToast("余额不足,请选择其他支付方式")
                        return
                    }
                }

                paramMap["cookMachineId"] = machineId
                paramMap["payType"] = payType
                paramMap["type"] = fromType
                orderPay()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed return leaves the cart as it was loaded.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                1 -> {
                    getShopCarList()
                }
            }
        }
    }

    fun getDetailInfo() {
        HttpRequest.send(this, RetrofitUtils.getApiServer().getBusinessInfo(),
            object : MyObserver<UserBean?>() {
                override fun onSuccess(data: UserBean?) {
                    data?.let {
                        // Stored on MyApp so that the balance check at payment time reads this
                        // value.
                        MyApp.userBean = data
                        viewBinding?.rbBalance?.apply {
                            // Truncated to two places, e.g. a balance of 12.349 shows 12.34; a
                            // null balance shows 0.
                            text = String.format("余额支付(¥%s)", data.balance?.setScale(2, BigDecimal.ROUND_DOWN) ?: 0)
                        }
                    }
                }

                override fun onFailure(throwable: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                }
            })
    }

    fun getShopCarList() {
        HttpRequest.send(this, RetrofitUtils.getApiServer().getShopCarList(machineId, fromType),
            object : MyObserver<List<CommodityBean>?>() {
                override fun onSuccess(data: List<CommodityBean>?) {
                    // Because the list is cleared before adding, a null response empties the cart
                    // and resets the total rather than keeping the old items.
                    dataList.clear()
                    data?.let { dataList.addAll(it) }
                    dataAdapter?.notifyDataSetChanged()
                    updatePrice()
                }

                override fun onFailure(throwable: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                }
            })
    }

    private fun updatePrice(){
        totalPrice = BigDecimal.ZERO
        dataList.run {
            forEach {
                // A missing quantity counts as one unit.
                val num = it.num ?: 1
                val state = it.state ?: 2
                // Only state 1 uses promotionPrice; any other or missing state falls back to
                // franchiseePrice. An item with no price for its state adds nothing.
                val price = if (state == 1) it.promotionPrice else it.franchiseePrice
                // E.g. num 3 with state 1 and promotionPrice 2.50 adds 7.50 to the total.
                totalPrice = totalPrice.add(price?.multiply(BigDecimal(num)) ?: BigDecimal.ZERO)
            }
        }
        // Truncates rather than rounds, e.g. 10.005 shows 10.00, while totalPrice keeps full
        // precision for the balance check.
        val scalePrice = String.format("%s", totalPrice.setScale(2, BigDecimal.ROUND_DOWN))
        AppUtils.setPartColor(
            this, viewBinding?.tvTotalPrice, 15f, R.color.red,
            String.format("总计:¥%s", scalePrice), String.format("¥%s", scalePrice)
        )
    }

    fun orderPay() {
        HttpRequest.send(this, RetrofitUtils.getApiServer().orderPay(paramMap),
            object : MyObserver<ObjBean?>(this@CommodityPurchaseActivity) {
                override fun onSuccess(data: ObjBean?) {
                    // Reads payType when the response arrives, so it follows the radio group's
                    // current state rather than the value copied into paramMap.
                    when (payType) {
                        "0" -> { //支付宝
                            // Without payParams neither third-party branch does anything, and the
                            // screen stays open.
                            data?.payParams?.let {
                                PayUtils.toAliPay(
                                    this@CommodityPurchaseActivity, it.alipay ?: "",
                                    object : OnCallback<String> {
                                        override fun callback(t: String?) {
                                            // A null result fails this test and falls into the
                                            // else branch, where the empty check skips the
                                            // parsing.
                                            if (t?.contains("9000") == true) {
                                                IToastUtils.showToast("支付成功")
                                                setResult(RESULT_OK)
                                                finish()
                                            } else {
                                                LogUtils.e("===$t")
                                                if (!TextUtils.isEmpty(t)) {
                                                    // The result is split on semicolons, and only the
                                                    // part starting with "memo" is shown to the user.
                                                    t?.split(";")?.forEach {
                                                        if (it.startsWith("memo")) {
                                                            // Drops the first six characters and the last one,
                                                            // so "memo={abc}" yields "abc".
                                                            val msg = it.substring(6, it.length - 1)
                                                            IToastUtils.showToast(msg)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    })
                            }
                        }

                        "1" -> {//微信
                            data?.payParams?.let {
                                WXPay.getInstance(this@CommodityPurchaseActivity)
                                    .doPay(it, object : WXPay.WXPayResultCallBack {
                                        override fun onSuccess() {
                                            IToastUtils.showToast("支付成功")
                                            setResult(RESULT_OK)
                                            finish()
                                        }

                                        override fun onError(error_code: Int) {}
                                        override fun onCancel() {}
                                    })
                            }
                        }

                        "2" -> {//余额
                            // A balance order has no client-side payment step, so a successful
                            // order response is treated as paid.
                            IToastUtils.showToast("支付成功")
                            setResult(RESULT_OK)
                            finish()
                        }
                    }
                }

                override fun onFailure(throwable: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                }
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: String?) {
        // Lets a payment completed outside this activity close the screen with RESULT_OK; the
        // handler runs on the main thread.
        if (event == CMD.ACTION_PAY_SUCCESS) {
            IToastUtils.showToast("支付成功")
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
