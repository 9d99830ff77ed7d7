/*
 * Tests LoginActivity against the stub server. A code request followed by login opens the main
 * screen, and each input check shows its toast and sends nothing. The send button counts down
 * sixty seconds, the MD5 helper gives fixed digests, and the two agreement links open WebActivity.
 * The controller of the opened screen is kept so @After can destroy it.
 */
package com.zennedor.foodworkshopfranchisee.activity

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import com.zennedor.foodworkshopfranchisee.JobTest
import com.zennedor.foodworkshopfranchisee.MainActivity
import com.zennedor.foodworkshopfranchisee.MyApp
import com.zennedor.library.utils.MD5Utils
import com.zennedor.library.utils.SharedPreferencesUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Login and its two agreement links. */
class LoginActivityTest : JobTest() {
    private var ctl: ActivityController<LoginActivity>? = null

    // LoginActivity.instance makes OfflineReceiver ignore broadcasts: end the screen like the app does.
    @After
    fun destroy() {
        // Pause, stop and destroy run in that order, as a real finish would.
        ctl?.pause()?.stop()?.destroy()
    }

    private fun open(): LoginActivity = launch(LoginActivity::class.java).also { ctl = it }.get()

    private fun LoginActivity.fill(agree: Boolean, tel: String, code: String = "") {
        viewBinding!!.cbAgreement.isChecked = agree
        viewBinding!!.editTel.setText(tel)
        viewBinding!!.editCode.setText(code)
    }

    /**
     * Clearing toasts first means lastToast sees only what this click produced, or null.
     */
    private fun LoginActivity.send() { ShadowToast.reset(); viewBinding!!.btnSend.performClick(); idle() }

    private fun LoginActivity.login() { ShadowToast.reset(); viewBinding!!.btnLogin.performClick(); idle() }

    @Test
    fun sendCodeThenLoginOpensMain() {
        val a = open()
        a.fill(true, PHONE)
        a.send()
        val code = srv.lastSmsCode(PHONE)
        assertTrue(code != null)
        // The countdown label shows right after a successful send, before any time passes.
        assertEquals("60s", a.viewBinding!!.btnSend.text.toString())
        a.viewBinding!!.editCode.setText(code)
        a.login()
        assertEquals("登录成功", lastToast())
        val token = srv.state().getAsJsonObject("account").get("token").asString
        assertEquals(token, SharedPreferencesUtils.getParam("token", ""))
        assertEquals(PHONE, MyApp.userBean?.linkPhone)
        assertEquals(MainActivity::class.java.name, nextStarted(a)?.component?.className)
        assertTrue(a.isFinishing)
    }

    @Test
    fun checksShowTheirToastsAndSendNothing() {
        val a = open()
        // The three inputs are an empty phone, a number starting with 12, and one of ten digits.
        // Each must stop both buttons with the same message.
        for ((tel, msg) in listOf("" to "请输入手机号", "12800138000" to "请输入正确的手机号", "1380013800" to "请输入正确的手机号")) {
            a.fill(true, tel)
            a.send()
            // Passing tel as the assertion message names the failing input.
            assertEquals(tel, msg, lastToast())
            a.fill(true, tel, "123456")
            a.login()
            assertEquals(tel, msg, lastToast())
        }
        a.fill(false, PHONE, "123456")
        a.send()
        assertEquals("请先阅读并同意协议", lastToast())
        a.login()
        assertEquals("请先阅读并同意协议", lastToast())
        // No code was issued, which shows the unchecked agreement stopped the request before it
        // reached the server.
        assertNull(srv.lastSmsCode(PHONE))
        a.fill(true, PHONE, "")
        a.login()
        assertEquals("请输入验证码", lastToast())
        // a wrong code: the server's message, no token, the screen stays
        a.send()
        // Any code other than the issued one will do, so this picks whichever of two fixed codes
        // differs from it.
        val wrong = if (srv.lastSmsCode(PHONE) == "000000") "111111" else "000000"
        a.fill(true, PHONE, wrong)
        a.login()
        assertEquals("验证码错误", lastToast())
        // The default "" comes back, so no token was stored.
        assertEquals("", SharedPreferencesUtils.getParam("token", ""))
        assertNull(nextStarted(a))
        assertFalse(a.isFinishing)
    }

    @Test
    fun countdownRunsSixtySecondsThenReenables() {
        val a = open()
        a.fill(true, PHONE)
        a.send()
        val btn = a.viewBinding!!.btnSend
        assertFalse(btn.isEnabled)
        // Advances the paused looper's clock by one second without waiting in real time: the 60 s
        // count becomes 59 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("59s", btn.text.toString())
        // After 1 + 58 = 59 seconds, one second is left and the button is still disabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58))
        assertEquals("1s", btn.text.toString())
        assertFalse(btn.isEnabled)
        // At 60 seconds the label resets and the button is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("重新获取", btn.text.toString())
        assertTrue(btn.isEnabled)
    }

    /** The digest both signatures use: lowercase hex of the UTF-8 bytes, leading zeros kept. */
    @Test
    fun signatureDigest() {
        assertEquals("0000000018e6137ac2caab16074784a6", MD5Utils.MD5("jk8ssl"))
        assertEquals("05967050945c297c402592d72a5ea7a6", MD5Utils.MD5("加盟"))
    }

    @Test
    fun agreementLinksOpenWebActivity() {
        val a = open()
        val text = a.viewBinding!!.cbAgreement.text as Spanned
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java)
            .sortedBy { text.getSpanStart(it) }
        assertEquals(listOf("《用户协议》", "《隐私政策》"),
            spans.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })
        for ((span, want) in spans.zip(listOf("用户协议" to "2", "隐私政策" to "3"))) {
            span.onClick(a.viewBinding!!.cbAgreement)
            val next = nextStarted(a)!!
            assertEquals(WebActivity::class.java.name, next.component?.className)
            assertEquals(want, next.getStringExtra("title") to next.getStringExtra("key"))
        }
    }
}
