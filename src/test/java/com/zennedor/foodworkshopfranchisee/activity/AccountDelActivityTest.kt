/*
 * Tests account deletion. The screen loads the server's notice for key "4" into its WebView, and
 * only the confirm dialog's submit removes the account. That submit also clears the stored token,
 * shows a toast and opens the login screen.
 */
package com.zennedor.foodworkshopfranchisee.activity

import android.view.View
import android.widget.TextView
import com.zennedor.foodworkshopfranchisee.JobTest
import com.zennedor.foodworkshopfranchisee.R
import com.zennedor.library.utils.SharedPreferencesUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The deletion notice, then deletion on the server after the confirm, back to login. */
class AccountDelActivityTest : JobTest() {
    @Test
    fun showsNoticeThenDeletesAfterConfirmAndOpensLogin() {
        login()
        val a = launch(AccountDelActivity::class.java).get()
        val b = a.viewBinding!!
        val notice = srv.state().getAsJsonObject("sysCodes").getAsJsonObject("4").get("value").asString
        assertEquals(notice, shadowOf(b.webView).lastLoadDataWithBaseURL.data)

        b.btnSubmit.performClick(); idle()
        // The account is still a JSON object on the server, so the first button only opened the
        // dialog.
        assertTrue(srv.state().get("account").isJsonObject) // nothing sent before the confirm
        val d = ShadowDialog.getShownDialogs().last { it.isShowing }
        assertTrue(d.findViewById<TextView>(R.id.tvContent).text.startsWith("确认注销账号"))
        d.findViewById<View>(R.id.btnSubmit).performClick(); idle()

        assertTrue(srv.state().get("account").isJsonNull)
        // A null default reads through getString, so null here means no string token is stored any
        // more.
        assertNull(SharedPreferencesUtils.getParam("token", null))
        assertEquals("账号已注销", lastToast())
        assertEquals(LoginActivity::class.java.name, nextStarted(a)?.component?.className)
        assertTrue(a.isFinishing)
    }
}
