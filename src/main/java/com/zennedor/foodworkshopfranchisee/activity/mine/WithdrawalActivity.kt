/*
 * Collects a withdrawal amount and payout details, checks them against the balance cached in
 * MyApp.userBean, and submits them to the server. addListener registers this activity as the click
 * listener for the all-balance, payout-method and submit buttons, so their clicks are handled in
 * onClickView. A text watcher on the amount field stops typed values from going above the balance.
 * On submit, paramMap is rebuilt from the form and withdrawal() sends it; the screen closes only
 * when the request succeeds.
 */
package com.zennedor.foodworkshopfranchisee.activity.mine

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.zennedor.foodworkshopfranchisee.MyApp
import com.zennedor.foodworkshopfranchisee.R
import com.zennedor.foodworkshopfranchisee.activity.BasicActivity
import com.zennedor.foodworkshopfranchisee.custom.CusDialog
import com.zennedor.foodworkshopfranchisee.databinding.ActivityWithdrawalBinding
import com.zennedor.foodworkshopfranchisee.http.HttpRequest
import com.zennedor.foodworkshopfranchisee.http.RetrofitUtils
import com.zennedor.foodworkshopfranchisee.utils.AppUtils
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.http.MyObserver
import com.zennedor.library.picker.SelectPickeUtils
import com.zennedor.library.utils.IToastUtils

import java.math.BigDecimal

/**
 * 提现
 */
class WithdrawalActivity : BasicActivity<ActivityWithdrawalBinding>(), IClickListener {
    /**
     * Shared between the submit branch and withdrawal(). It is cleared on each submit so the name
     * and zfbAccount keys from an earlier Alipay attempt are not sent with a later WeChat request.
     */
    private val paramMap = HashMap<String, String>()

    override fun onClickView(view: View?) {
        when (view?.id) {
            // Writes the balance cut to two decimals, e.g. 12.349 becomes 12.34. ROUND_DOWN keeps
            // the filled amount from going above the real balance; with no cached user it writes
            // 0.
            R.id.btnAllBalance -> viewBinding?.editPrice?.setText(
                String.format(
                    "%s",
                    MyApp.userBean?.balance?.setScale(2, BigDecimal.ROUND_DOWN) ?: 0
                )
            )

            R.id.btnType -> {
                val list = arrayListOf("支付宝", "微信")
                SelectPickeUtils.getInstance(this)
                    .showPickerView("提取方式",
                        list, null) { options1, _, _, _ ->
                        viewBinding?.btnType?.text = list[options1]
                        // Choosing WeChat hides the Alipay account and name inputs. The button
                        // label set just above is what the submit branch later reads as the payout
                        // type.
                        if (list[options1] == "微信") {
                            viewBinding?.linZFB?.visibility = View.GONE
                        } else {
                            viewBinding?.linZFB?.visibility = View.VISIBLE
                        }
                    }
            }

            R.id.btnSubmit -> {
                // Spaces are removed before BigDecimal parses the text below.
                val money = viewBinding?.editPrice?.text?.toString()?.replace(" ", "")
                val type = viewBinding?.btnType?.text?.toString()
                val account = viewBinding?.editAccount?.text?.toString()?.replace(" ", "")
                val name = viewBinding?.editName?.text?.toString()?.replace(" ", "")
                if (TextUtils.isEmpty(money)) {
                    IToastUtils.showToast("请输入提现金额")
                } else if (BigDecimal(money).compareTo(MyApp.userBean?.balance) == 1) {
                    IToastUtils.showToast("可提现金额最大为${MyApp.userBean?.balance?.setScale(2, BigDecimal.ROUND_DOWN) ?: 0}")
                } else if (BigDecimal(money).compareTo(BigDecimal.ONE) == -1) {
                    IToastUtils.showToast("提现金额不能小于1")
                } else {
                    paramMap.clear()
                    paramMap["money"] = money ?: ""
                    // Any label other than WeChat, including the button's text before a method is
                    // picked, takes the Alipay path and needs an account and name.
                    when (type) {
                        "微信" -> {
                            // With no bound WeChat id, no request is sent; the dialog callback
                            // only shows a toast when it reports "1".
                            if (TextUtils.isEmpty(MyApp.userBean?.openIdApp)) {
                                CusDialog.showAlert(this, "请先绑定微信后进行提取"
                                ) { if (it == "1") IToastUtils.showToast("暂未接入微信") }
                            } else {
                                paramMap["type"] = "1" //0:支付宝 1微信
                                withdrawal()
                            }
                        }

                        else -> {
                            if (TextUtils.isEmpty(account)) {
                                IToastUtils.showToast("请输入支付宝账号")
                            } else if (TextUtils.isEmpty(name)) {
                                IToastUtils.showToast("请输入收款方真实姓名")
                            } else {
                                paramMap["type"] = "0" //0:支付宝 1微信
                                paramMap["name"] = name ?: ""
                                paramMap["zfbAccount"] = account ?: ""
                                withdrawal()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun initView() {
        setImmerseLayout(viewBinding?.titleBar, true)
        AppUtils.setDecimalFilter(viewBinding?.editPrice, 10, 2)
    }

    override fun initData() {
        MyApp.userBean?.let {
            // The shown balance uses the same two-decimal truncation as the fill button and the
            // error toast.
            viewBinding?.tvBalance?.text =
                String.format("可提取金额：%s", it.balance?.setScale(2, BigDecimal.ROUND_DOWN) ?: 0)
        }
        viewBinding?.editPrice?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s)) {
                    // With a balance of 50.678, typing 60 replaces the text with 50.67. setText
                    // runs this watcher again, but 50.67 is not above the balance, so the
                    // replacement does not repeat.
                    if (BigDecimal(s.toString()).compareTo(MyApp.userBean?.balance) == 1) {
                        viewBinding?.editPrice?.setText(
                            (MyApp.userBean?.balance?.setScale(
                                2,
                                BigDecimal.ROUND_DOWN
                            ) ?: 0).toString()
                        )
                    }
                }
            }
            override fun afterTextChanged(s: Editable?) {}

        })
    }

    override fun addListener() {
        // The title bar's back area closes the screen without submitting.
        viewBinding?.titleBar?.setLeftLayoutClickListener { finish() }
        viewBinding?.btnAllBalance?.setOnClickListener(this)
        viewBinding?.btnType?.setOnClickListener(this)
        viewBinding?.btnSubmit?.setOnClickListener(this)
    }

    //提现
    fun withdrawal() {
        // On failure the server's message is shown and the form stays filled so the user can try
        // again; paramMap keeps the values from this attempt until the next submit clears it.
        HttpRequest.send(
            this,
            RetrofitUtils.getApiServer().withdrawal(paramMap),
            object : MyObserver<Any>(this@WithdrawalActivity) {
                override fun onSuccess(data: Any?) {
                    IToastUtils.showToast("提现成功")
                    finish()
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                }
            }
        )
    }
}
