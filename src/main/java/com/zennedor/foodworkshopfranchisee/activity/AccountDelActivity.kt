/*
 * Shows a notice about deleting the account and deletes it once the user confirms. initView shows
 * the built-in NOTICE at once, so the page is never blank while initData asks the server for its
 * own text. A failed or empty reply leaves the built-in text in place. A successful deletion wipes
 * the stored preferences and MyApp.userBean, opens login and finishes every open screen. A failed
 * deletion only shows the server's message.
 */
package com.zennedor.foodworkshopfranchisee.activity

import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.zennedor.foodworkshopfranchisee.MyApp
import com.zennedor.foodworkshopfranchisee.bean.SysBean
import com.zennedor.foodworkshopfranchisee.custom.CusDialog
import com.zennedor.foodworkshopfranchisee.databinding.ActivityAccountDelBinding
import com.zennedor.foodworkshopfranchisee.http.HttpRequest
import com.zennedor.foodworkshopfranchisee.http.RetrofitUtils
import com.zennedor.library.http.MyObserver
import com.zennedor.library.utils.IToastUtils
import com.zennedor.library.utils.SharedPreferencesUtils

/**
 * 注销账号: the notice, then deletion after a confirm; back to login with the stored data cleared.
 */
class AccountDelActivity : BasicActivity<ActivityAccountDelBinding>() {

    override fun initView() {
        setImmerseLayout(viewBinding?.titleBar, true)
        viewBinding?.titleBar?.setTitle("注销账号")
        showNotice(NOTICE)
    }

    override fun initData() {
        // The server's notice (key "4") replaces the built-in one when it has one.
        HttpRequest.send(this, RetrofitUtils.getApiServer().getSysCode("4", "1"), object : MyObserver<SysBean>() {
            override fun onSuccess(data: SysBean?) {
                // A null or empty value keeps the text already shown. The elvis operator only
                // satisfies the String parameter, because isEmpty has already ruled null out.
                if (!TextUtils.isEmpty(data?.value)) showNotice(data?.value ?: "")
            }

            // A failed request stays silent, and the built-in notice remains on screen.
            override fun onFailure(e: Throwable?, errorMsg: String?) {}
        })
    }

    override fun addListener() {
        viewBinding?.titleBar?.setLeftLayoutClickListener { finish() }
        viewBinding?.btnSubmit?.setOnClickListener {
            CusDialog.showAlert(this, "确认注销账号?注销后账号数据将无法恢复") {
                // Only the dialog result "1" starts the deletion. Any other result leaves the
                // account untouched.
                if (it == "1") deleteAccount()
            }
        }
    }

    private fun showNotice(html: String) {
        // The HTML string is rendered directly with a null base URL, so no file or page is loaded.
        viewBinding?.webView?.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
    }

    private fun deleteAccount() {
        HttpRequest.send(this, RetrofitUtils.getApiServer().deleteAccount(), object : MyObserver<Any>(this) {
            override fun onSuccess(data: Any?) {
                IToastUtils.showToast("账号已注销")
                // Both the stored data and the in-memory user are cleared, so no open screen keeps
                // the deleted account's session.
                SharedPreferencesUtils.clearData()
                MyApp.userBean = null
                // Login is started first; the screens open now are then all closed.
                mystartActivity(LoginActivity::class.java)
                ActivityUtils.finishAllActivities()
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                IToastUtils.showToast(errorMsg)
            }
        })
    }

    companion object {
        /**
         * Fallback HTML notice. It stays on screen unless the server returns a non-empty text of
         * its own.
         */
        private const val NOTICE = "<h3>注销须知</h3><p>1. 注销后，账号的登录信息、余额及账单记录将被清除且无法恢复。</p>" +
            "<p>2. 请在注销前处理完余额提现和未完成的订单。</p><p>3. 注销成功后将退出登录。</p>"
    }
}
