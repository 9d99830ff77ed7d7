/*
 * Tests the stock orders under the fourth tab of MainActivity. open() reaches OrderFragment by
 * "tag4" and its single OrderAllFragment child, whose pager builds one OrderListFragment per tab.
 * Tab titles are read as the texts of the indicator view, and rows are bound through the shared
 * row helper. The counts in the titles and the rows in each list can then be checked against
 * srv.state().
 */
package com.zennedor.foodworkshopfranchisee.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zennedor.foodworkshopfranchisee.JobTest
import com.zennedor.foodworkshopfranchisee.MainActivity
import com.zennedor.foodworkshopfranchisee.R
import com.zennedor.foodworkshopfranchisee.activity.order.OrderDetailActivity
import com.zennedor.foodworkshopfranchisee.fragment.order.OrderAllFragment
import com.zennedor.foodworkshopfranchisee.fragment.order.OrderListFragment
import org.junit.Assert.assertEquals
import java.text.SimpleDateFormat
import org.junit.Test

/** Stock orders under the order tab (tab counts, state per tab, order detail). */
class OrderFragmentTest : JobTest() {
    private lateinit var main: MainActivity
    private lateinit var all: OrderAllFragment

    private fun open() {
        login()
        main = launch(MainActivity::class.java).get()
        main.findViewById<View>(R.id.rb4).performClick()
        idle()
        val order = main.supportFragmentManager.findFragmentByTag("tag4") as OrderFragment
        all = order.childFragmentManager.fragments.filterIsInstance<OrderAllFragment>().single()
    }

    /**
     * Walks the view tree depth-first and collects every TextView text in child order, giving the
     * tab titles left to right.
     */
    private fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    private fun tabs() = texts(all.viewBinding!!.magicView)

    /** The list of tab [i] (the pager builds it when shown). */
    private fun tab(i: Int): OrderListFragment {
        // The pager builds a tab's fragment only when that tab is selected, so the item is set and
        // the looper idled before the lookup.
        all.viewBinding!!.vPager.currentItem = i
        idle()
        return all.childFragmentManager.fragments.filterIsInstance<OrderListFragment>()
            .single { it.arguments!!.getString("param1")!!.startsWith(listOf("全部", "待出库", "待配送")[i]) }
    }

    /** Rows as "kitchen|status". */
    private fun rows(f: OrderListFragment) = f.viewBinding!!.included.list.let { list ->
        (0 until list.adapter!!.itemCount).map { p ->
            list.row(p).let { "${it.findViewById<TextView>(R.id.tvKitchenName).text}|${it.findViewById<TextView>(R.id.tvStatus).text}" }
        }
    }

    @Test
    fun countsListAndDetail() {
        open()
        assertEquals(listOf("全部(3)", "待出库(1)", "待配送(1)"), tabs())
        val f = tab(0)
        // The all tab lists orders of every state, each with its own status label.
        assertEquals(listOf("天府三街智能厨房|待出库", "天府三街智能厨房|待配送", "春熙路智能厨房|已完成"), rows(f))

        f.viewBinding!!.included.list.row(0).findViewById<View>(R.id.btnRoot).performClick()
        val next = nextStarted(main)!!
        assertEquals(OrderDetailActivity::class.java.name, next.component?.className)
        // The detail screen is launched with the extras of the intent the row click started, just
        // as navigation passes them.
        val d = launch(OrderDetailActivity::class.java, next.extras).get().viewBinding!!
        assertEquals(2, d.rvList.adapter!!.itemCount)
        val line = d.rvList.row(0)
        assertEquals(listOf("红烧牛肉饭", "x10"), listOf(R.id.tvName, R.id.tvNum).map { line.findViewById<TextView>(it).text.toString() })
        assertEquals("成都区域代理", d.tvAgentName.text.toString())
        assertEquals("订单编号：JH1740672000000", d.tvOrderNo.text.toString())
        assertEquals("支付方式：余额支付", d.tvPayType.text.toString())
        // Formatting the expected time in the default time zone keeps the check independent of
        // where the test runs.
        assertEquals("支付时间：" + SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").format(1740672000000L), d.tvPayTime.text.toString())
    }

    /** Each tab lists only its state, paged by 20; the counts follow the server after a load. */
    @Test
    fun tabsFilterByStateAndPage() {
        open()
        assertEquals(listOf("天府三街智能厨房|待配送"), rows(tab(2)))
        val orders = srv.state().getAsJsonArray("stockOrders")
        // 21 copies of K001's state-0 order raise the waiting tab from 1 to 22 and the total from
        // 3 to 24.
        val waiting = orders.map { it.asJsonObject }.first { it["state"].asInt == 0 && it["cookMachineId"].asString == "K001" }
        for (i in 1..21) orders.add(waiting.deepCopy().apply { addProperty("id", "OX$i") })
        val f = tab(1)
        f.getStockOrderList(false) // pull to refresh
        idle()
        // The refresh loads the first 20 of the 22 waiting orders, and the load-more adds the last
        // 2.
        assertEquals(20, f.viewBinding!!.included.list.adapter!!.itemCount)
        f.getStockOrderList(true) // load more
        idle()
        assertEquals(22, f.viewBinding!!.included.list.adapter!!.itemCount)
        assertEquals(setOf("天府三街智能厨房|待出库"), rows(f).toSet())
        // The titles are recounted from the server after a load, now showing 24 and 22, while the
        // delivery tab stays at 1.
        assertEquals(listOf("全部(24)", "待出库(22)", "待配送(1)"), tabs())
    }
}
