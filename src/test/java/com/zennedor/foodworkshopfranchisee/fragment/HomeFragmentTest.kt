/*
 * Tests the home tab of MainActivity: the account header, the nine-figure summary grid, WeChat
 * binding and logout. home() signs in, launches MainActivity and takes HomeFragment by its tag, so
 * every test starts from server state read at launch. expectedFigures recomputes the grid from
 * srv.state() with the filters and cut-down money the screen must match. confirm() presses the
 * submit button of the dialog that shows a given text. The ShareSDK WeChat platform keeps a
 * signed-in user across tests, so clearSignIn resets it after each one.
 */
package com.zennedor.foodworkshopfranchisee.fragment

import android.app.Dialog
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.widget.TextView
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import com.google.gson.JsonObject
import com.zennedor.foodworkshopfranchisee.JobTest
import com.zennedor.foodworkshopfranchisee.MainActivity
import com.zennedor.foodworkshopfranchisee.MyApp
import com.zennedor.foodworkshopfranchisee.R
import com.zennedor.foodworkshopfranchisee.activity.LoginActivity
import com.zennedor.foodworkshopfranchisee.databinding.FragmentHomeBinding
import com.zennedor.foodworkshopfranchisee.databinding.ItemHomeDataListBinding
import com.zennedor.library.utils.RegexUtils
import com.zennedor.library.utils.SharedPreferencesUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal

/** Home, WeChat bind/unbind, logout, and the rules under them. */
class HomeFragmentTest : JobTest() {
    private lateinit var main: MainActivity

    @After
    fun clearSignIn() = ShareSDK.getPlatform(Wechat.NAME).setAuthorizedUser(null)

    private fun home(): FragmentHomeBinding {
        login()
        main = launch(MainActivity::class.java).get()
        // HomeFragment is added under "tag1"; its viewBinding is non-null only once its view
        // exists.
        return (main.supportFragmentManager.findFragmentByTag("tag1") as HomeFragment).viewBinding!!
    }

    private fun acct() = srv.state().getAsJsonObject("account")

    /** The nine figures as shown, in order. */
    private fun figures(b: FragmentHomeBinding): List<String> {
        // measure(0, 0) is an unspecified measure, and the 4000-pixel layout is tall enough to
        // attach all nine cells as children.
        b.rvList.measure(0, 0); b.rvList.layout(0, 0, 1080, 4000)
        return (0 until b.rvList.childCount).map { ItemHomeDataListBinding.bind(b.rvList.getChildAt(it)).tvNum.text.toString() }
    }

    /** The nine figures from the server's state: my kitchens' sales and stock orders, lanes' stock, packages. */
    private fun expectedFigures(): List<String> {
        val st = srv.state()
        // Only kitchens of franchisee F001, the signed-in account, count. Sales and stock orders
        // are kept when their cookMachineId belongs to one of those kitchens.
        val mine = st.getAsJsonArray("kitchens").map { it.asJsonObject }.filter { it.get("franchiseeId").asString == "F001" }
        val ids = mine.map { it.get("id").asString }.toSet()
        fun rows(k: String) = st.getAsJsonArray(k).map { it.asJsonObject }.filter { it.get("cookMachineId").asString in ids }
        fun sum(r: List<JsonObject>, f: String) = r.fold(BigDecimal.ZERO) { a, o -> a + o.get(f).asBigDecimal }
        // ROUND_DOWN cuts toward zero: 111.159 becomes 111.15, matching a screen that cuts rather
        // than rounds.
        fun cut(v: BigDecimal) = v.setScale(2, BigDecimal.ROUND_DOWN).toString()
        val sales = rows("sales"); val orders = rows("stockOrders")
        // The order is: sales count, sold quantity, sales money, stock-order count, ordered
        // quantity, stock-order total, kitchen count, package count, then the items in every
        // lane's list summed.
        return listOf(sales.size.toString(), sum(sales, "goodsNum").toInt().toString(), cut(sum(sales, "money")),
            orders.size.toString(), sum(orders, "goodsNum").toInt().toString(), cut(sum(orders, "totalPrice")),
            mine.size.toString(), mine.sumOf { it.getAsJsonArray("packages").size() }.toString(),
            mine.sumOf { k -> k.getAsJsonArray("lanes").sumOf { it.asJsonObject.getAsJsonArray("list").size() } }.toString())
    }

    private fun confirm(content: String) {
        val d: Dialog = ShadowDialog.getShownDialogs().last {
            // Matching on tvContent picks the right dialog when several are shown; the ?. calls
            // skip dialogs that have no tvContent view.
            it.isShowing && it.findViewById<TextView>(R.id.tvContent)?.text?.toString() == content
        }
        d.findViewById<TextView>(R.id.btnSubmit).performClick()
        idle()
    }

    @Test
    fun showsAccountAndFiguresAndPullRefreshReloads() {
        acct().addProperty("openIdApp", "oWX-seed")
        val b = home()
        assertEquals("天府加盟商", b.tvNickname.text.toString())
        // The 11-digit phone number is shown with its middle four digits masked.
        assertEquals("138****8000", b.tvTel.text.toString())
        assertEquals("已绑定", b.tvWxBind.text.toString())
        assertEquals("1000.00元", b.tvBalance.text.toString())
        assertEquals(expectedFigures(), figures(b))

        acct().addProperty("name", "新名字"); acct().addProperty("balance", 20.5)
        srv.state().getAsJsonArray("sales").remove(0)
        // The refresh is awaited on the nickname changing. The balance and the figures must follow
        // from the same reload, with one sale fewer.
        b.refreshLayout.autoRefresh(); waitFor("refresh") { b.tvNickname.text.toString() == "新名字" }
        assertEquals("20.50元", b.tvBalance.text.toString())
        assertEquals(expectedFigures(), figures(b))
    }

    @Test
    fun moneyIsCutNotRoundedAndOnlyYuanIsSmall() {
        // 1234.569 must show as 1234.56: cut, not rounded to 1234.57.
        acct().addProperty("balance", 1234.569)
        srv.state().getAsJsonArray("sales")[0].asJsonObject.addProperty("money", 56.409)
        val b = home()
        val text = b.tvBalance.text as Spanned
        assertEquals("1234.56元", text.toString())
        val span = text.getSpans(0, text.length, AbsoluteSizeSpan::class.java).single()
        // Exactly one size span, starting at the last character, changes the size of only the
        // trailing 元.
        assertEquals(text.length - 1, text.getSpanStart(span))
        assertEquals("111.15", figures(b)[2]) // 56.409 + 22.9 + 31.85, cut (not 111.16)
    }

    /** The 11-digit case is checked on the home screen; short or missing numbers are not masked. */
    @Test
    fun phoneMaskingLeavesShortOrMissingNumbers() {
        // A seven-digit number comes back unmasked, and null becomes an empty string.
        assertEquals("1380013", RegexUtils.shieldTel("1380013"))
        assertEquals("", RegexUtils.shieldTel(null))
    }

    @Test
    fun wechatBindsThroughSignInThenUnbindsAfterConfirm() {
        val b = home()
        assertEquals("", b.tvWxBind.text.toString())
        // Presetting an authorized user with an openid makes the sign-in succeed, and the click
        // then stores that openid on the account.
        ShareSDK.getPlatform(Wechat.NAME).setAuthorizedUser(hashMapOf<String, Any>("openid" to "oWX-42", "nickname" to "x"))
        b.btnWX.performClick(); idle()
        assertEquals("oWX-42", acct().get("openIdApp").asString)
        assertEquals("已绑定", b.tvWxBind.text.toString())

        // A second click on a bound account asks to unbind. Confirming clears openIdApp to an
        // empty string on the server, on screen and in the cached user.
        b.btnWX.performClick(); idle()
        confirm("确定解绑微信?")
        assertEquals("", acct().get("openIdApp").asString)
        assertEquals("", b.tvWxBind.text.toString())
        assertEquals("", MyApp.userBean?.openIdApp)
    }

    @Test
    fun signInCancelLeavesAccountUnbound() {
        val b = home()
        // With no authorized user preset, the sign-in ends as cancelled and nothing is bound.
        b.btnWX.performClick(); idle()
        assertEquals("取消授权", lastToast())
        assertEquals("", acct().get("openIdApp").asString)
        assertEquals("", b.tvWxBind.text.toString())
    }

    @Test
    fun logoutRemovesOnlyTokenAndOpensLogin() {
        val b = home()
        // lastPhone is stored before logout, so its survival can be checked against the token's
        // removal.
        SharedPreferencesUtils.setParam("lastPhone", PHONE)
        b.btnLogout.performClick(); idle()
        confirm("确认退出登录?")
        assertNull(SharedPreferencesUtils.getParam("token", null))
        assertEquals(PHONE, SharedPreferencesUtils.getParam("lastPhone", ""))
        // Logout starts LoginActivity and finishes MainActivity.
        assertEquals(LoginActivity::class.java.name, nextStarted(main)?.component?.className)
        assertTrue(main.isFinishing)
    }
}
