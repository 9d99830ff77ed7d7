/*
 * Exercises the withdrawal screen against the server's account, bills and withdrawals state. Each
 * test signs in and launches the activity. It picks a payout method through the list dialog behind
 * btnType and submits an amount. It then reads the latest toast and the server state to see
 * whether a withdrawal was recorded and the balance lowered. A successful request finishes the
 * activity; refusals, whether made on the client or by the server, leave it open.
 */
package com.zennedor.foodworkshopfranchisee.activity.mine

import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import com.zennedor.foodworkshopfranchisee.JobTest
import com.zennedor.foodworkshopfranchisee.MyApp
import com.zennedor.foodworkshopfranchisee.R
import com.zennedor.foodworkshopfranchisee.databinding.ActivityWithdrawalBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal

/** Withdrawal, its method picker and its checks. */
class WithdrawalActivityTest : JobTest() {

    private fun acct() = srv.state().getAsJsonObject("account")
    /**
     * stripTrailingZeros followed by toPlainString gives a scale-free form, so 749.50 reads
     * "749.5" and 1000.00 reads "1000".
     */
    private fun balance() = acct().get("balance").asBigDecimal.stripTrailingZeros().toPlainString()
    private fun bills() = srv.state().getAsJsonArray("bills").size()

    private fun chooseMethod(b: ActivityWithdrawalBinding, index: Int) {
        b.btnType.performClick(); idle()
        // Item 0 of the method list is Alipay and item 1 is WeChat; the Alipay account fields in
        // linZFB show only for item 0.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).clickOnItem(index); idle()
    }

    private fun submit(b: ActivityWithdrawalBinding, money: String): String? {
        b.editPrice.setText(money); b.btnSubmit.performClick(); idle()
        // Returns the latest toast, which carries both success and refusal messages.
        return lastToast()
    }

    @Test
    fun allFillsBalanceMethodSwitchesAndAlipayRequestLowersBalance() {
        login()
        val c = launch(WithdrawalActivity::class.java)
        val b = c.get().viewBinding!!
        assertEquals("可提取金额：1000.00", b.tvBalance.text.toString())
        b.btnAllBalance.performClick()
        assertEquals("1000.00", b.editPrice.text.toString())

        chooseMethod(b, 1)
        assertEquals("微信", b.btnType.text.toString())
        assertEquals(View.GONE, b.linZFB.visibility)
        chooseMethod(b, 0)
        assertEquals("支付宝", b.btnType.text.toString())
        assertEquals(View.VISIBLE, b.linZFB.visibility)

        val before = bills()
        // The name is typed with a space and must be stored without it, "张 三" becoming "张三".
        b.editAccount.setText("pay@example.com"); b.editName.setText("张 三")
        assertEquals("提现成功", submit(b, "250.5"))
        assertEquals("749.5", balance())
        assertEquals(before + 1, bills())
        val bill = srv.state().getAsJsonArray("bills").last().asJsonObject
        assertEquals(1, bill.get("type").asInt)
        // compareTo ignores scale, so 250.5 matches 250.50 however the server stores it.
        assertEquals(0, BigDecimal("250.5").compareTo(bill.get("money").asBigDecimal))
        val w = srv.state().getAsJsonArray("withdrawals").last().asJsonObject
        assertEquals("张三" to "pay@example.com", w.get("name").asString to w.get("zfbAccount").asString)
        assertTrue(c.get().isFinishing)
    }

    @Test
    fun boundWechatRequestLowersBalance() {
        // A non-empty openIdApp on the account before sign-in counts as a bound WeChat, so the
        // WeChat request is sent without the bind dialog.
        acct().addProperty("openIdApp", "oWX-seed")
        login()
        val c = launch(WithdrawalActivity::class.java)
        val b = c.get().viewBinding!!
        val before = bills()
        chooseMethod(b, 1)
        assertEquals("提现成功", submit(b, "100"))
        assertEquals("900", balance())
        assertEquals(before + 1, bills())
        assertEquals("1", srv.state().getAsJsonArray("withdrawals").last().asJsonObject.get("type").asString)
        assertTrue(c.get().isFinishing)
    }

    @Test
    fun refusedAmountsAndMissingFieldsSendNothing() {
        login()
        // Only the cached user's balance becomes 12.349; the server still holds 1000, which the
        // final check expects unchanged.
        MyApp.userBean!!.balance = BigDecimal("12.349")
        val c = launch(WithdrawalActivity::class.java)
        val b = c.get().viewBinding!!
        b.btnAllBalance.performClick()
        // The all-balance button cuts 12.349 to 12.34 rather than rounding, and typing 13, above
        // the balance, is turned back into 12.34.
        assertEquals("12.34", b.editPrice.text.toString())
        b.editPrice.setText("13"); assertEquals("12.34", b.editPrice.text.toString())

        // Checks fire in this order: empty amount, amount under 1, missing Alipay account, missing
        // real name. Each submit therefore fixes only the previous cause.
        assertEquals("请输入提现金额", submit(b, ""))
        assertEquals("提现金额不能小于1", submit(b, "0.99"))
        assertEquals("请输入支付宝账号", submit(b, "5"))
        b.editAccount.setText("pay@example.com")
        assertEquals("请输入收款方真实姓名", submit(b, "5"))

        chooseMethod(b, 1)
        b.editName.setText("张三")
        submit(b, "5")
        // An unbound WeChat account gets a dialog instead of a request, and confirming it only
        // shows a toast.
        val d = ShadowDialog.getShownDialogs().last { it.isShowing }
        assertEquals("请先绑定微信后进行提取", d.findViewById<TextView>(R.id.tvContent).text.toString())
        d.findViewById<View>(R.id.btnSubmit).performClick(); idle()
        assertEquals("暂未接入微信", lastToast())

        assertEquals("1000", balance())
        // The withdrawals array is absent until a first withdrawal is recorded, so its absence
        // shows nothing was sent.
        assertFalse(srv.state().has("withdrawals"))
        assertFalse(c.get().isFinishing)
    }

    @Test
    fun serverRefusalIsShownAndScreenStays() {
        login()
        // The server balance drops to 100 after sign-in and 500 is asked, so the server refuses.
        // Its message becomes the toast and no money moves.
        acct().addProperty("balance", 100)
        val c = launch(WithdrawalActivity::class.java)
        val b = c.get().viewBinding!!
        b.editAccount.setText("pay@example.com"); b.editName.setText("张三")
        assertEquals("可提现金额不足", submit(b, "500"))
        assertEquals("100", balance())
        assertFalse(c.get().isFinishing)
    }
}
