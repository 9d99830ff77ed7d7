/*
 * Helpers and tests for the purchase screen. PurchaseKit opens the screen through the kitchen
 * detail, seeds the server's cart, lays out every row, reads private fields of SmartRefreshLayout
 * and drives its load-more. The tests check that the total comes from each line's price for its
 * state, and that balance payment succeeds or is refused. They also check that Alipay and WeChat
 * leave cart and balance untouched until a success event arrives.
 */
package com.zennedor.foodworkshopfranchisee.activity.kitchen

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.zennedor.foodworkshopfranchisee.JobTest
import com.zennedor.foodworkshopfranchisee.R
import com.zennedor.foodworkshopfranchisee.activity.kitchen.PurchaseKit.cart
import com.zennedor.foodworkshopfranchisee.activity.kitchen.PurchaseKit.openPurchase
import com.zennedor.foodworkshopfranchisee.activity.kitchen.PurchaseKit.rows
import com.zennedor.foodworkshopfranchisee.activity.kitchen.PurchaseKit.text
import com.zennedor.foodworkshopfranchisee.databinding.ItemCommodityPutListBinding
import com.zennedor.foodworkshopfranchisee.fragment.kitchen.CommodityListFragment
import java.math.BigDecimal
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Steps shared by the purchase and package tests. */
object PurchaseKit {
    /** Opens the kitchen detail of K001 and presses the lane list's goods ("0") or tableware ("1") button. */
    fun openPurchase(t: JobTest, fromType: String): CommodityPurchaseActivity {
        val detail = t.launch(KitchenDetailActivity::class.java, Bundle().apply { putString("id", "K001") }).get()
        val lanes = detail.supportFragmentManager.fragments.first { it is CommodityListFragment }
        // Any fromType other than "1" presses the goods button.
        lanes.requireView().findViewById<View>(if (fromType == "1") R.id.btnTableware else R.id.btnCommodity).performClick()
        return launchStarted(t, detail, CommodityPurchaseActivity::class.java)
    }

    /** Builds the activity the given one started last (checked to be of that class). */
    fun <A : Activity> launchStarted(t: JobTest, from: Activity, cls: Class<A>): A {
        // peek leaves the intent in the queue, so a later nextStarted still sees it.
        val intent: Intent = shadowOf(from).peekNextStartedActivity()
        check(intent.component?.className == cls.name) { "started ${intent.component}" }
        // The activity is built from a copy of the started intent, since Robolectric only records
        // the start.
        return Robolectric.buildActivity(cls, Intent(intent)).setup().get().also { t.idle() }
    }

    /** Lays the list out in full and binds each row. */
    fun <B> rows(rv: RecyclerView, bind: (View) -> B): List<B> {
        // An exact 20000-pixel height lets every row lay out, so each position has a view holder;
        // a row that did not fit would make the !! below fail.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 20000)
        return (0 until rv.adapter!!.itemCount).map { bind(rv.findViewHolderForAdapterPosition(it)!!.itemView) }
    }

    /** Puts cart lines "G01:1:2" (goods or T.. tableware : state : num) of K001 on the server. */
    fun cart(t: JobTest, vararg lines: String) {
        val cart = JsonArray()
        for (l in lines) {
            // "G01:1:2" splits into id G01, state 1 and num 2; a line with fewer than three parts
            // throws.
            val (id, state, num) = l.split(":")
            // type is 1 when the id starts with T and 0 otherwise, and regionAgentGoodsId is
            // "RAG-" followed by the id.
            cart.add(JsonParser.parseString("""{"cookMachineId":"K001","type":${if (id[0] == 'T') 1 else 0},"goodsId":"$id",
                "regionAgentGoodsId":"RAG-$id","num":$num,"state":$state}"""))
        }
        // Replaces any cart already present in the server state.
        t.srv.state().add("cart", cart)
    }

    fun text(a: Activity, id: Int): String = a.findViewById<TextView>(id).text.toString()

    /** Runs the list's own load-more listener; answers whether load-more is still on. */
    fun loadMore(t: JobTest, layout: SmartRefreshLayout): Boolean {
        // Calls the listener the list registered, as a pull-up would, then reports whether the
        // layout still allows loading more.
        field<OnLoadMoreListener>(layout, "mLoadMoreListener").onLoadMore(layout)
        t.idle()
        return field(layout, "mEnableLoadMore")
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> field(o: Any, name: String): T {
        // Walks up the superclasses because the field may be declared on a parent, and throws
        // NoSuchFieldException when no class has it.
        var c: Class<*>? = o.javaClass
        while (c != null) {
            try {
                // The cast is unchecked, so a wrong T fails only where the value is used.
                return c.getDeclaredField(name).apply { isAccessible = true }.get(o) as T
            } catch (e: NoSuchFieldException) {
                c = c.superclass
            }
        }
        throw NoSuchFieldException(name)
    }
}

/** The purchase cart and its payment. */
class CommodityPurchaseActivityTest : JobTest() {
    private fun account() = srv.state().getAsJsonObject("account")

    @Test
    fun paysCartFromBalance() {
        login()
        cart(this, "G01:1:2", "G03:0:1")
        val a = openPurchase(this, "0")
        val rows = rows(a.findViewById(R.id.rvList)) { ItemCommodityPutListBinding.bind(it) }
        assertEquals(listOf("红烧牛肉饭 ¥12.80 x2", "鱼香肉丝饭 ¥12.50 x1"), rows.map { "${it.tvName.text} ${it.tvPrice.text} ${it.tvNum.text}" })
        // 12.80 × 2 + 12.50 × 1 = 38.10.
        assertEquals("总计:¥38.10", text(a, R.id.tvTotalPrice))
        assertEquals("余额支付(¥1000.00)", text(a, R.id.rbBalance))
        assertEquals("成都区域代理", text(a, R.id.tvAgentName))
        a.findViewById<View>(R.id.btnPay).performClick(); idle()
        // 1000.00 − 38.10 = 961.90; setScale(2) makes the compare independent of how many decimals
        // the server keeps.
        assertEquals(BigDecimal("961.90"), account().get("balance").asBigDecimal.setScale(2))
        val order = srv.state().getAsJsonArray("stockOrders").last().asJsonObject
        // goodsNum 3 is the sum of the line quantities, 2 + 1.
        assertEquals("K001 2 0 3", "${order["cookMachineId"].asString} ${order["payType"].asString} ${order["state"].asInt} ${order["goodsNum"].asInt}")
        val bill = srv.state().getAsJsonArray("bills").last().asJsonObject
        // stripTrailingZeros turns a stored 38.10 into 38.1 for the text compare.
        assertEquals("进货单支付 38.1", "${bill["name"].asString} ${bill["money"].asBigDecimal.stripTrailingZeros().toPlainString()}")
        assertEquals(0, srv.state().getAsJsonArray("cart").size())
        assertEquals("支付成功", lastToast())
        assertTrue(a.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
    }

    @Test
    fun lineWithoutPriceForItsStateAddsNothing() {
        login()
        // Only G01's state-1 price counts, so the total is 12.80 × 2 = 25.60 and G03 adds nothing.
        cart(this, "G01:1:2", "G03:1:1") // G03 has no sale price
        val a = launch(CommodityPurchaseActivity::class.java, Bundle().apply { putString("machineId", "K001") }).get()
        assertEquals("总计:¥25.60", text(a, R.id.tvTotalPrice))
        // The add screen shows the same total from the same cart.
        val add = launch(CommodityPurchaseAddActivity::class.java, Bundle().apply { putString("machineId", "K001") }).get()
        assertEquals("总计:¥25.60", text(add, R.id.tvTotalPrice))
    }

    @Test
    fun refusesEmptyCartAndBalanceBelowTotal() {
        login()
        val launch = { launch(CommodityPurchaseActivity::class.java, Bundle().apply { putString("machineId", "K001") }).get() }
        val orders = srv.state().getAsJsonArray("stockOrders").size()
        // A new screen is launched for each attempt below, after each change to the server state.
        var a = launch()
        a.findViewById<View>(R.id.btnPay).performClick(); idle()
        assertEquals("请添加进货商品", lastToast())
        cart(this, "G02:0:2")
        account().addProperty("balance", BigDecimal("25.99"))
        a = launch()
        a.findViewById<View>(R.id.btnPay).performClick(); idle()
        // Two of G02 come to 26.00, one cent more than the balance.
        assertEquals("余额不足,请选择其他支付方式", lastToast())
        assertFalse(a.isFinishing)
        // Neither refusal created a stock order.
        assertEquals(orders, srv.state().getAsJsonArray("stockOrders").size())
        // a balance equal to the total is enough
        account().addProperty("balance", BigDecimal("26.00"))
        a = launch()
        a.findViewById<View>(R.id.btnPay).performClick(); idle()
        assertTrue(a.isFinishing)
        // 26.00 − 26.00 leaves exactly zero.
        assertEquals(0, account().get("balance").asBigDecimal.signum())
    }

    @Test
    fun alipayAndWechatGoToTheirSdksUnpaid() {
        login()
        cart(this, "T01:0:10")
        val a = launch(CommodityPurchaseActivity::class.java, Bundle().apply {
            putString("machineId", "K001"); putString("fromType", "1") }).get()
        a.findViewById<View>(R.id.rbAliPay).performClick()
        a.findViewById<View>(R.id.btnPay).performClick(); idle()
        // Each payment reads as payType followed by type; for example, payType "0" with type 1
        // gives "01".
        val payments = { srv.state().getAsJsonArray("payments").map { it.asJsonObject["payType"].asString + it.asJsonObject["type"].asInt } }
        assertEquals(listOf("01"), payments())
        // The Alipay result arrives off the main thread, so its toast is polled for.
        waitFor("alipay result") { lastToast() != null }
        a.findViewById<View>(R.id.rbWechatPay).performClick()
        a.findViewById<View>(R.id.btnPay).performClick(); idle()
        assertEquals(listOf("01", "11"), payments())
        assertFalse(a.isFinishing)
        // compareTo ignores scale, so 1000 equals a stored 1000.00.
        assertEquals(0, BigDecimal(1000).compareTo(account().get("balance").asBigDecimal))
        assertEquals(1, srv.state().getAsJsonArray("cart").size())
        // what WXPayEntryActivity posts when WeChat reports the payment done
        EventBus.getDefault().post("action_pay_success"); idle()
        // The event alone finishes the screen with RESULT_OK.
        assertTrue(a.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
    }
}
