/*
 * Shows a franchisee's profile, balance and a grid of nine business statistics, and handles
 * account actions such as WeChat binding, logout and navigation. Three triggers fetch both sets of
 * data: onResume, becoming visible in onHiddenChanged, and pull-to-refresh. Each trigger calls
 * getDetailInfo and getHomeData. getDetailInfo stores the fetched user in MyApp.userBean and fills
 * the profile views. getHomeData overwrites the content of the fixed dataList entries by index and
 * redraws the adapter. The WeChat button reads the cached openIdApp to choose between unbinding
 * and authorizing, and bindWechatOpenId then flips the bound label shown on screen.
 */
package com.zennedor.foodworkshopfranchisee.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.foodworkshopfranchisee.MyApp
import com.zennedor.foodworkshopfranchisee.R
import com.zennedor.foodworkshopfranchisee.activity.AccountDelActivity
import com.zennedor.foodworkshopfranchisee.activity.CustomerServiceActivity
import com.zennedor.foodworkshopfranchisee.activity.LoginActivity
import com.zennedor.foodworkshopfranchisee.activity.WebActivity
import com.zennedor.foodworkshopfranchisee.activity.mine.BillListActivity
import com.zennedor.foodworkshopfranchisee.activity.mine.WithdrawalActivity
import com.zennedor.foodworkshopfranchisee.bean.OtherBean
import com.zennedor.foodworkshopfranchisee.bean.UserBean
import com.zennedor.foodworkshopfranchisee.custom.CusDialog
import com.zennedor.foodworkshopfranchisee.databinding.FragmentHomeBinding
import com.zennedor.foodworkshopfranchisee.databinding.ItemHomeDataListBinding
import com.zennedor.foodworkshopfranchisee.http.HttpRequest
import com.zennedor.foodworkshopfranchisee.http.RetrofitUtils
import com.zennedor.foodworkshopfranchisee.utils.AppUtils
import com.zennedor.foodworkshopfranchisee.utils.ShareUtils
import com.zennedor.library.adapter.CommonRecyclerAdapter
import com.zennedor.library.adapter.CommonRecyclerHolder
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.callback.OnCallback
import com.zennedor.library.http.MyObserver
import com.zennedor.library.imageload.ImageLoadUtils
import com.zennedor.library.utils.IToastUtils
import com.zennedor.library.utils.RegexUtils
import com.zennedor.library.utils.SharedPreferencesUtils
import org.json.JSONObject
import java.math.BigDecimal
import kotlin.jvm.JvmStatic

/**
 * Argument keys shared by newInstance and onCreate, so both sides must use these same constants.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * 首页
 */
class HomeFragment : BasicFragment<FragmentHomeBinding>(), IClickListener {
    /**
     * Filled from arguments in onCreate; nothing else in this class reads param1 or param2.
     */
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Created in initView and null before that, so getHomeData's notifyDataSetChanged call does
     * nothing if it runs earlier.
     */
    private var dataAdapter: CommonRecyclerAdapter<OtherBean, ItemHomeDataListBinding>? = null
    //订单数量、订单商品数量、收益金额、进货单数量、进货商品数量、消耗金额
    //智能厨房总数量、套餐总数量、库存总数量
    private var dataList = arrayListOf(
        OtherBean("订单数量", "0", R.drawable.icon_ddsl),
        OtherBean("订单商品数量", "0", R.drawable.icon_zsl),
        OtherBean("收益金额", "0", R.drawable.icon_syje),
        OtherBean("进货单数量", "0", R.drawable.icon_jhd),
        OtherBean("进货商品数量", "0", R.drawable.icon_jhsp),
        OtherBean("消耗金额", "0", R.drawable.icon_xhje),

        OtherBean("智能厨房总数量", "0", R.drawable.icon_zncf_1),
        OtherBean("套餐总数量", "0", R.drawable.icon_tcsl),
        OtherBean("库存总数量", "0", R.drawable.icon_kcsl)
    )
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the fragment is built without newInstance, arguments is null and both params stay
        // null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun initView() {
        // Pushes the title below the status bar: its height plus 20dp, converted to pixels,
        // becomes the top padding.
        viewBinding?.clTitle?.setPadding(0,BarUtils.getStatusBarHeight()+SizeUtils.dp2px(20f),0,0)

        // The adapter holds this same dataList instance, so getHomeData can change items in place
        // and needs only notifyDataSetChanged, not a new list.
        dataAdapter = object : CommonRecyclerAdapter<OtherBean, ItemHomeDataListBinding>(
            requireContext(),
            dataList,
            R.layout.item_home_data_list
        ) {
            override fun convert(
                holder: CommonRecyclerHolder?,
                viewBinding: ItemHomeDataListBinding?,
                t: OtherBean?
            ) {
                viewBinding?.tvType?.text = t?.name
                viewBinding?.tvNum?.text = t?.content
                // Falls back to icon_ddsl when the item or its image resource is null.
                ImageLoadUtils.showImageView(
                    requireContext(),
                    t?.imgLocal ?: R.drawable.icon_ddsl,
                    viewBinding?.imgType
                )
            }

        }
        viewBinding?.rvList?.adapter = dataAdapter
    }

    override fun initData() {
        // Only pull-down refresh is used because the grid always has the same nine entries.
        viewBinding?.refreshLayout?.setEnableLoadMore(false)
        // Placeholder balance before the first response; for this two-character text, the range 1
        // to 2 equals text.length-1 to text.length, so it styles the same trailing currency
        // character that getDetailInfo styles.
        AppUtils.setTextFont(viewBinding?.tvBalance, -1, 12F, 1, 2, "0元")
        // Only getDetailInfo closes the refresh indicator, on success or failure; getHomeData
        // never does.
        viewBinding?.refreshLayout?.setOnRefreshListener {
            getDetailInfo();
            getHomeData()
        }
    }

    /**
     * A fragment switched with show and hide gets no onResume call, so this reloads when it is
     * shown again; hiding does nothing.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            getHomeData()
            getDetailInfo()
        }
    }

    override fun onResume() {
        super.onResume()
        getHomeData()
        getDetailInfo()
    }

    /**
     * Every button routes to onClickView through IClickListener.
     */
    override fun addListener() {
        viewBinding?.btnDelAccount?.setOnClickListener(this)
        viewBinding?.btnBill?.setOnClickListener(this)
        viewBinding?.btnWithdrawal?.setOnClickListener(this)
        viewBinding?.btnWX?.setOnClickListener(this)
        viewBinding?.btnLogout?.setOnClickListener(this)
        viewBinding?.btnAgree?.setOnClickListener(this)
        viewBinding?.btnKF?.setOnClickListener(this)
    }

    /**
     * Dispatches by view id; a click from any other view falls through and is ignored.
     */
    override fun onClickView(view: View?) {
        when (view?.id) {
            //注销账号
            R.id.btnDelAccount -> {
                mystartActivity(AccountDelActivity::class.java)
            }
            //账单
            R.id.btnBill -> {
                mystartActivity(BillListActivity::class.java)
            }
            //提现
            R.id.btnWithdrawal -> {
                mystartActivity(WithdrawalActivity::class.java)
            }
            //绑定微信
            R.id.btnWX -> {
                // A missing cached user or an empty openIdApp both give an empty string, which
                // selects the authorize branch; otherwise the cached id is sent to unbind.
                var openId = MyApp.userBean?.openIdApp ?: ""
                if (!TextUtils.isEmpty(openId)) {
                    // Unbinding goes ahead only when the dialog callback returns "1"; any other
                    // value leaves the binding as it is.
                    CusDialog.showAlert(
                        requireActivity(), "确定解绑微信?", object : OnCallback<String> {
                            override fun callback(t: String?) {
                                if (t == "1") {
                                    bindWechatOpenId(openId)
                                }
                            }
                        }
                    )
                } else {
                    ShareUtils.auth(object : PlatformActionListener {
                        override fun onComplete(platform: Platform?, action: Int, res: HashMap<String, Any>?) {
                            // exportData gives the platform's stored data as a JSON string; if it
                            // is empty nothing happens, and JSONObject.getString throws when there
                            // is no openid key.
                            var map = platform?.db?.exportData()
                            if(!TextUtils.isEmpty(map)){
                                val jsonObject = JSONObject(map)
                                val openId = jsonObject.getString("openid")
                                // Wrapping the call in runOnUiThread makes the request and its
                                // view updates start on the main thread, whichever thread the SDK
                                // uses for the callback.
                                requireActivity().runOnUiThread(Runnable {
                                    bindWechatOpenId(openId)
                                })
                            }
                        }
                        // Authorization errors are only logged, so the user sees no message.
                        override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
                            LogUtils.e("throwable="+throwable?.message)
                        }

                        override fun onCancel(platform: Platform?, action: Int) {
                            IToastUtils.showToast("取消授权")
                        }
                    })

                }
            }
            //退出登录
            R.id.btnLogout -> {
                // On confirmation the saved token is removed before LoginActivity starts, so the
                // login screen does not find the old token.
                CusDialog.showAlert(
                    requireContext(), "确认退出登录?", object : OnCallback<String> {
                        override fun callback(t: String?) {
                            if (t == "1") {
                                SharedPreferencesUtils.clearData("token")
                                mystartActivity(LoginActivity::class.java)
                                ActivityUtils.finishToActivity(LoginActivity::class.java, true)
                            }
                        }
                    }
                )
            }
            //隐私政策
            R.id.btnAgree -> {
                // Passes title and key extras to WebActivity through the bundle.
                var bundle = Bundle()
                bundle.putString("title", "隐私政策")
                bundle.putString("key", "3")
                mystartActivity(WebActivity::class.java, bundle)
            }
            //客服
            R.id.btnKF -> {
                mystartActivity(CustomerServiceActivity::class.java)
            }
        }
    }

    /**
     * Fetches the business info and caches the result in MyApp.userBean, which the WeChat click
     * handler reads later; it closes the refresh indicator in both outcomes.
     */
    fun getDetailInfo() {
        HttpRequest.send(
            requireContext(),
            RetrofitUtils.getApiServer().getBusinessInfo(),
            object : MyObserver<UserBean>() {
                override fun onSuccess(data: UserBean?) {
                    closeRefresh(viewBinding?.refreshLayout)
                    data?.let {
                        MyApp.userBean = it
                        viewBinding?.tvNickname?.text = it.name ?: ""
                        // The phone number is masked by RegexUtils.shieldTel, and a missing number
                        // becomes an empty string.
                        viewBinding?.tvTel?.text =
                            RegexUtils.shieldTel(it.linkPhone ?: "")
                        // This label is the on-screen record of the bound state, and
                        // bindWechatOpenId reads it back to decide which way to toggle.
                        if (!TextUtils.isEmpty(it.openIdApp)) {
                            viewBinding?.tvWxBind?.text = "已绑定"
                        } else {
                            viewBinding?.tvWxBind?.text = ""
                        }
                        // The balance is truncated to two decimals, not rounded: 12.349 becomes
                        // 12.34, and a null balance becomes 0. For the text "12.34元", text.length
                        // is 7, so the styled range 6 to 7 covers only the trailing currency
                        // character.
                        var balance = it.balance?.setScale(2, BigDecimal.ROUND_DOWN) ?: 0
                        var text = String.format("%s元", balance)
                        AppUtils.setTextFont(
                            viewBinding?.tvBalance, -1, 12F,
                            text.length - 1, text.length, text
                        )

                    }
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                    closeRefresh(viewBinding?.refreshLayout)
                }

            }
        )
    }

    /**
     * Fills the nine tiles by fixed index, so the order of the fields set here must match the
     * order of dataList; a missing count shows 0.
     */
    fun getHomeData() {
        HttpRequest.send(
            requireContext(),
            RetrofitUtils.getApiServer().getHomeData(),
            object : MyObserver<UserBean>() {
                override fun onSuccess(data: UserBean?) {
                    data?.let {
                        //订单数量、订单商品数量、收益金额、进货单数量、进货商品数量、消耗金额
                        //智能厨房总数量、套餐总数量、库存总数量
                        dataList[0].content = String.format("%s", it.orderNum ?: 0)
                        dataList[1].content = String.format("%s", it.orderGoodsNum ?: 0)
                        // Money values are truncated like the balance, for example 99.999 shows as
                        // 99.99, and null shows as 0.
                        var incomeMoney = it.incomeMoney?.setScale(2, BigDecimal.ROUND_DOWN) ?: 0
                        dataList[2].content = String.format("%s", incomeMoney)
                        dataList[3].content = String.format("%s", it.stockNum ?: 0)
                        dataList[4].content = String.format("%s", it.stockGoodsNum ?: 0)
                        var consumeMoney = it.consumeMoney?.setScale(2, BigDecimal.ROUND_DOWN) ?: 0
                        dataList[5].content = String.format("%s", consumeMoney)
                        dataList[6].content = String.format("%s", it.machineNum ?: 0)
                        dataList[7].content = String.format("%s", it.packageNum ?: 0)
                        dataList[8].content = String.format("%s", it.totalNum ?: 0)
                    }
                    // Runs even when data is null, which redraws the unchanged values.
                    dataAdapter?.notifyDataSetChanged()
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                }

            }
        )
    }

    //绑定或解绑微信
    private fun bindWechatOpenId(openId: String) {
        // Binding and unbinding send the same single field to the same endpoint; the result
        // applied locally depends only on the current label.
        var params = hashMapOf<String, String>()
        params["openIdApp"] = openId
        HttpRequest.send(
            requireActivity(),
            RetrofitUtils.getApiServer().bindWechatOpenId(params),
            object : MyObserver<String>(requireActivity()) {
                override fun onSuccess(data: String?) {
                    // An empty label means this request was a bind, so the openId is cached and
                    // the label shows bound; otherwise the cached id and the label are cleared.
                    // The binding must still exist when the response arrives.
                    if (TextUtils.isEmpty(viewBinding!!.tvWxBind.text.toString())) {
                        MyApp.userBean?.openIdApp = openId
                       viewBinding!!.tvWxBind.text="已绑定"
                    }else{
                        MyApp.userBean?.openIdApp = ""
                        viewBinding!!.tvWxBind.text=""
                    }
                }

                // A failure only shows the message, leaving both the cached openIdApp and the
                // label unchanged.
                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                }

            }
        )
    }

    companion object {
        /**
         * Creates a new instance of this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment HomeFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            HomeFragment().apply {
                // The bundle is attached before the fragment is added, and onCreate reads it back
                // using the same keys.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
