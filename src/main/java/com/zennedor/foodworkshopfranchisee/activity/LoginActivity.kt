/*
 * Drives phone-number sign-in with an SMS verification code. Both buttons first require the
 * agreement checkbox to be ticked and the phone number, stripped of spaces, to pass
 * RegexUtils.isMobileNum. The send button chains two requests: getTimestamp fetches a server
 * value, then getCode signs the number with it and, on success, starts timerCount. The login
 * button posts the number and code, stores the returned UserBean and token, then opens
 * MainActivity and closes itself. The loading indicator opened in getTimestamp is closed by
 * whichever callback ends that chain.
 */
package com.zennedor.foodworkshopfranchisee.activity

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.zennedor.foodworkshopfranchisee.MainActivity
import com.zennedor.foodworkshopfranchisee.MyApp
import com.zennedor.foodworkshopfranchisee.R
import com.zennedor.foodworkshopfranchisee.bean.MsgCodeBean
import com.zennedor.foodworkshopfranchisee.bean.UserBean
import com.zennedor.foodworkshopfranchisee.databinding.ActivityLoginBinding
import com.zennedor.foodworkshopfranchisee.http.HttpRequest
import com.zennedor.foodworkshopfranchisee.http.RetrofitUtils
import com.zennedor.foodworkshopfranchisee.utils.TimerCount
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.http.MyObserver
import com.zennedor.library.utils.IToastUtils
import com.zennedor.library.utils.MD5Utils
import com.zennedor.library.utils.RegexUtils
import com.zennedor.library.utils.SharedPreferencesUtils

class LoginActivity : BasicActivity<ActivityLoginBinding?>(), IClickListener {
    /**
     * Built in initView around btnSend and started only from getCode's success callback.
     */
    private var timerCount: TimerCount? = null
    override fun initData() {}
    override fun initView() {
        setImmerseLayout(true)
        instance = this
        timerCount = TimerCount(viewBinding?.btnSend, 60000L, 1000L)
        initLabel()
    }

    override fun addListener() {
        viewBinding?.btnSend?.setOnClickListener(this)
        viewBinding?.btnLogin?.setOnClickListener(this)
    }

    /**
     * setText runs first because it replaces the checkbox text; the two clickable spans and the
     * joining text are appended after it so they keep their spans.
     */
    private fun initLabel() {
        viewBinding?.cbAgreement?.setText("我已阅读并同意")
        val spanUser = SpannableString("《用户协议》")
        spanUser.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Setting the highlight color to transparent keeps the tapped link from
                    // showing a selection tint.
                    viewBinding?.cbAgreement?.highlightColor = ContextCompat
                        .getColor(this@LoginActivity, android.R.color.transparent)
                    val bundle = Bundle()
                    bundle.putString("title", "用户协议")
                    // The two links differ only in the title and key passed to WebActivity: "2"
                    // here and "3" for the privacy link.
                    bundle.putString("key", "2")
                    mystartActivity(WebActivity::class.java, bundle)
                }

                // Removes the default underline and paints the link in R.color.color_main.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.setColor(
                        ContextCompat.getColor(
                            this@LoginActivity,
                            R.color.color_main
                        )
                    )
                }
            },
            0,
            spanUser.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        viewBinding?.cbAgreement?.append(spanUser)
        viewBinding?.cbAgreement?.append(SpannableString(" 和 "))
        val spanPrivacy = SpannableString("《隐私政策》")
        spanPrivacy.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    viewBinding?.cbAgreement?.highlightColor = ContextCompat
                        .getColor(this@LoginActivity, android.R.color.transparent)
                    val bundle = Bundle()
                    bundle.putString("title", "隐私政策")
                    bundle.putString("key", "3")
                    mystartActivity(WebActivity::class.java, bundle)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.setColor(
                        ContextCompat.getColor(
                            this@LoginActivity,
                            R.color.color_main
                        )
                    )
                }
            },
            0,
            spanPrivacy.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        viewBinding?.cbAgreement?.append(spanPrivacy)
        // Without LinkMovementMethod the spans would still draw, but taps would not reach their
        // onClick.
        viewBinding?.cbAgreement?.movementMethod = LinkMovementMethod.getInstance()
        viewBinding?.cbAgreement?.isLongClickable = false
    }

    override fun onClickView(view: View?) {
        when (view?.id) {
            // Comparing with == true means a missing binding counts as not agreed and shows the
            // agreement toast.
            R.id.btnSend -> if (viewBinding?.cbAgreement?.isChecked == true) {
                // Spaces are stripped before validation, so "138 0000 0000" becomes "13800000000"
                // and is checked and sent in that form.
                val tel = viewBinding?.editTel?.text
                    .toString()
                    .replace(" ", "")
                if (TextUtils.isEmpty(tel)) {
                    IToastUtils.showToast("请输入手机号")
                    return
                }
                if (!RegexUtils.isMobileNum(tel)) {
                    IToastUtils.showToast("请输入正确的手机号")
                    return
                }
                // Only the timestamp request is sent here; the code request follows from its
                // success callback.
                getTimestamp(tel)
            } else {
                IToastUtils.showToast("请先阅读并同意协议")
            }
            R.id.btnLogin -> if (viewBinding?.cbAgreement?.isChecked == true) {
                val tel = viewBinding?.editTel?.text
                    .toString()
                    .replace(" ", "")
                val code = viewBinding?.editCode?.text
                    .toString()
                    .replace(" ", "")
                if (TextUtils.isEmpty(tel)) {
                    IToastUtils.showToast("请输入手机号")
                    return
                }
                if (!RegexUtils.isMobileNum(tel)) {
                    IToastUtils.showToast("请输入正确的手机号")
                    return
                }
                // The code is only checked for being non-empty; its format is not checked here.
                if (TextUtils.isEmpty(code)) {
                    IToastUtils.showToast("请输入验证码")
                    return
                }
                login(tel, code)
            } else {
                IToastUtils.showToast("请先阅读并同意协议")
            }
            else -> {}
        }
    }

    /**
     * 登录
     */
    fun login(tel: String, code: String) {
        // The body carries the stripped phone as account, the code as msgCode, and a fixed
        // loginPort of "franchisee".
        val map = HashMap<String, String>()
        map["account"] = tel
        map["msgCode"] = code
        map["loginPort"] = "franchisee"
        // This observer is given the activity, unlike the two code-request observers, which call
        // startLoading and stopLoading themselves.
        HttpRequest.send(this, RetrofitUtils.getApiServer().login(map), object : MyObserver<UserBean?>(this) {
            override fun onFailure(e: Throwable?, errorMsg: String) {
                IToastUtils.showToast(errorMsg)
            }

            override fun onSuccess(data: UserBean?) {
                // A null body still counts as success: the toast, navigation and finish all run,
                // and only the user and token are not stored.
                if (data != null) {
                    MyApp.setUserBean(data)
                    SharedPreferencesUtils.setParam("token", data.token)
                }
                IToastUtils.showToast("登录成功")
                mystartActivity(MainActivity::class.java)
                // finish takes the login screen off the back stack, so Back from MainActivity does
                // not return here.
                finish()
            }
        })
    }

    /**
     * 获取时间戳
     */
    fun getTimestamp(tel: String) {
        // Closed by the failure callback below or by either getCode callback; on success it stays
        // open while getCode runs.
        startLoading()
        HttpRequest.send(this, RetrofitUtils.getApiServer().getTimestamp(tel), object : MyObserver<String?>() {
            override fun onFailure(e: Throwable?, errorMsg: String) {
                IToastUtils.showToast(errorMsg)
                stopLoading()
            }

            override fun onSuccess(data: String?) {
                // A null timestamp becomes an empty string, so the secret is then built from the
                // phone and the fixed suffix alone.
                getCode(tel, data ?: "")
            }
        })
    }

    /**
     * 获取验证码
     */
    fun getCode(tel: String, time: String) {
        val map = HashMap<String, String>()
        map["account"] = tel
        map["msgType"] = "0"
        // The secret is the MD5 of the phone, the server time and a fixed suffix, joined in that
        // order: with phone P and time T, the input is P + T + suffix.
        map["secret"] = MD5Utils.MD5(tel + time + "SIGN_SALT_PLACEHOLDER")
        HttpRequest.send(this, RetrofitUtils.getApiServer().getCode(map), object : MyObserver<MsgCodeBean?>() {
            override fun onFailure(e: Throwable?, errorMsg: String) {
                IToastUtils.showToast(errorMsg)
                stopLoading()
            }

            override fun onSuccess(data: MsgCodeBean?) {
                // The timer starts only once the server accepts the request, so a failed send
                // leaves btnSend free for a retry.
                timerCount?.start()
                stopLoading()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        instance = null
    }

    companion object {
        /**
         * Null before initView and after onDestroy. If two login screens exist, it holds whichever
         * ran initView last, and the first one destroyed clears it.
         */
        var instance: LoginActivity? = null
    }
}
