/*
 * Tests MainActivity after a real login: tab switching that leaves one visible fragment, the
 * unread-message badge, double back to exit, forced logout on a stale token, and the update
 * dialog. All these tests share one process, so the @Before hook clears static state that earlier
 * tests may have left behind.
 */
package com.zennedor.foodworkshopfranchisee

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import com.zennedor.foodworkshopfranchisee.activity.LoginActivity
import com.zennedor.foodworkshopfranchisee.activity.WebActivity
import com.zennedor.foodworkshopfranchisee.fragment.HomeFragment
import com.zennedor.foodworkshopfranchisee.fragment.KitchenFragment
import com.zennedor.foodworkshopfranchisee.fragment.MessageFragment
import com.zennedor.foodworkshopfranchisee.fragment.OrderFragment
import com.zennedor.foodworkshopfranchisee.fragment.row
import com.zennedor.foodworkshopfranchisee.jpush.OfflineReceiver
import com.zennedor.foodworkshopfranchisee.utils.AppUtils
import com.zennedor.library.utils.SharedPreferencesUtils
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The main screen, forced logout, the update check, and the privacy button on home. */
class MainActivityTest : JobTest() {
    @Before
    fun freshProcessState() {
        // process-wide state a fresh start would not carry over from other tests
        AppUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(AppUtils, 0L)
        // A non-null instance makes OfflineReceiver ignore broadcasts, and staleTokenLogsOut needs
        // that broadcast handled.
        LoginActivity.instance = null
        EventBus.getDefault().removeAllStickyEvents()
    }

    @After
    fun clearSticky() = EventBus.getDefault().removeAllStickyEvents()

    private fun open(): MainActivity { login(); return launch(MainActivity::class.java).get() }

    /**
     * Only visible fragments count, so each tab switch must hide the fragment before it.
     */
    private fun MainActivity.shown(): List<Class<*>> =
        supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass }

    /**
     * Returns null while no update dialog is shown; the dialog is matched by title prefix because
     * other dialogs may be showing too.
     */
    private fun updateDialog() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        .firstOrNull { shadowOf(it).title?.toString()?.startsWith("发现新版本") == true }

    @Test
    fun tabsBackTwiceAndBadge() {
        val a = open()
        assertEquals(listOf<Class<*>>(HomeFragment::class.java), a.shown())
        val vb = a.viewBinding!!
        // The loop ends on the messages tab, which the badge checks below rely on.
        for ((rb, cls) in listOf(vb.rb2 to KitchenFragment::class.java, vb.rb3 to MessageFragment::class.java,
                vb.rb4 to OrderFragment::class.java, vb.rb1 to HomeFragment::class.java, vb.rb3 to MessageFragment::class.java)) {
            rb.performClick(); idle()
            assertEquals(listOf<Class<*>>(cls), a.shown())
        }
        // the badge follows the unread messages the messages tab holds: M001-M020, every third read
        assertTrue("badge made on first layout", a.msgBadge != null)
        // M003, M006 and so on up to M018 are read: 20 − 6 = 14 unread.
        assertEquals(14, a.msgBadge!!.badgeNumber)
        val msg = (a.supportFragmentManager.findFragmentByTag("tag3") as MessageFragment).viewBinding!!
        // Opening the first row marks that unread message read: 14 − 1 = 13.
        msg.included.list.row(0).findViewById<View>(R.id.btnRoot).performClick(); idle()
        assertEquals(13, a.msgBadge!!.badgeNumber)
        msg.titleBar.findViewById<View>(com.zennedor.library.R.id.titleBarRight).performClick(); idle()
        // The title bar's right button opens a confirm dialog, and pressing its submit marks every
        // message read, leaving 0.
        ShadowDialog.getShownDialogs().last { it.findViewById<View>(R.id.btnSubmit) != null }
            .findViewById<View>(R.id.btnSubmit).performClick(); idle()
        assertEquals(0, a.msgBadge!!.badgeNumber)

        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        // The first back press only warns with a toast and returns to the home tab.
        a.dispatchKeyEvent(back); idle()
        assertEquals("再按一次退出", lastToast())
        assertEquals(listOf<Class<*>>(HomeFragment::class.java), a.shown())
        assertTrue(vb.rb1.isChecked)
        assertFalse(a.isFinishing)
        a.dispatchKeyEvent(back); idle()
        assertTrue(a.isFinishing)
    }

    @Test
    fun backPressesFarApartDoNotExit() {
        val a = open()
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        a.dispatchKeyEvent(back); idle()
        // Leaves 2.1 seconds of real time between the presses, outside the window in which a
        // second press exits.
        Thread.sleep(2100)
        a.dispatchKeyEvent(back); idle()
        assertFalse(a.isFinishing)
    }

    @Test
    fun staleTokenLogsOut() {
        val a = open()
        val app = RuntimeEnvironment.getApplication()
        assertTrue(shadowOf(app).registeredReceivers.any {
            it.broadcastReceiver is OfflineReceiver && it.intentFilter.hasAction(app.packageName)
        })
        // the account logs in elsewhere: this device's token is stale
        val mine = SharedPreferencesUtils.getParam("token", "")
        login()
        SharedPreferencesUtils.setParam("token", mine)
        // Discards any intent already started, so the check below sees only the logout.
        nextStarted(a)
        // Switching to the kitchen tab sends a request with the stale token.
        a.viewBinding!!.rb2.performClick(); idle()
        assertEquals("", SharedPreferencesUtils.getParam("token", ""))
        // The login screen may be started from the activity or from the application context, so
        // both queues are checked.
        val next = nextStarted(a) ?: shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next?.component?.className)
        assertTrue(a.isFinishing)
    }

    @Test
    fun newerVersionIsOffered() {
        val a = open()
        // The version check runs off the main thread, so the dialog is polled for rather than
        // expected at once.
        waitFor("update dialog") { updateDialog() != null }
        val v = srv.state().getAsJsonObject("appVersion")
        val d = shadowOf(updateDialog()!!)
        assertTrue(d.title.toString().contains("1.1"))
        assertEquals(v.get("content").asString, d.message.toString())
        // Drains earlier starts so that the next intent is the one fired by the dialog button.
        nextStarted(a)
        updateDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle()
        val open = nextStarted(a)!!
        assertEquals(Intent.ACTION_VIEW to v.get("downloadUrl").asString, open.action to open.dataString)
    }

    @Test
    fun sameVersionShowsNothing() {
        // A versionCode of 1 on the server leaves nothing newer to offer.
        srv.state().getAsJsonObject("appVersion").addProperty("versionCode", 1)
        open()
        // the check runs off the main thread and leaves no trace when there is nothing to offer
        repeat(30) { idle(); Thread.sleep(50) }
        assertNull(updateDialog())
    }

    @Test
    fun homePrivacyButtonOpensWebActivity() {
        val a = open()
        val home = a.supportFragmentManager.findFragmentByTag("tag1") as Fragment
        home.requireView().findViewById<View>(R.id.btnAgree).performClick()
        val next = nextStarted(a)!!
        assertEquals(WebActivity::class.java.name, next.component?.className)
        // Key "3" is the same key the login screen's privacy link sends.
        assertEquals("隐私政策" to "3", next.getStringExtra("title") to next.getStringExtra("key"))
    }
}
