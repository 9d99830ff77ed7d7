/*
 * Tests the kitchen list on the second tab of MainActivity. kitchenTab signs in, launches
 * MainActivity, clicks rb2 and returns the KitchenFragment tagged "tag2". Its included layout
 * holds the list, the SmartRefreshLayout and the multi-state container that the tests read.
 */
package com.zennedor.foodworkshopfranchisee.fragment

import android.graphics.Color
import android.view.View
import com.zennedor.foodworkshopfranchisee.JobTest
import com.zennedor.foodworkshopfranchisee.MainActivity
import com.zennedor.foodworkshopfranchisee.R
import com.zennedor.foodworkshopfranchisee.activity.kitchen.KitchenDetailActivity
import com.zennedor.foodworkshopfranchisee.activity.kitchen.boundRow
import com.zennedor.foodworkshopfranchisee.databinding.ItemKitchenListBinding
import com.zy.multistatepage.state.EmptyState
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The kitchen tab of the main screen. */
class KitchenFragmentTest : JobTest() {

    private fun kitchenTab(): KitchenFragment {
        login()
        val main = launch(MainActivity::class.java).get()
        main.findViewById<View>(R.id.rb2).performClick()
        idle()
        return main.supportFragmentManager.findFragmentByTag("tag2") as KitchenFragment
    }

    @Test
    fun pagesKitchensAndOpensDetail() {
        val f = kitchenTab()
        val inc = f.viewBinding!!.included
        assertEquals(20, inc.list.adapter!!.itemCount)
        // F001 owns 22 kitchens: the first page holds 20, and one load-more, given three seconds
        // of looper time, adds the last 2.
        assertTrue(inc.refreshLayout.autoLoadMore())
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(22, inc.list.adapter!!.itemCount)
        assertFalse(inc.refreshLayout.autoLoadMore()) // all loaded: no more pages
        // Row 21 is the 22nd kitchen, numbered 23 because K003 is not in the list.
        assertEquals("智能厨房23", inc.list.boundRow(21, ItemKitchenListBinding::bind).tvName.text.toString())
        inc.list.boundRow(0, ItemKitchenListBinding::bind).btnRoot.performClick()
        val next = nextStarted(f.requireActivity())!!
        assertEquals(KitchenDetailActivity::class.java.name, next.component?.className)
        // Tapping a row opens KitchenDetailActivity with the kitchen's id in the "id" extra.
        assertEquals("K001", next.getStringExtra("id"))
    }

    @Test
    fun stateCodesShowLabelAndColour() {
        val f = kitchenTab()
        val list = f.viewBinding!!.included.list
        // rows 0..8 are K001, K002, K004..K010: states 1, 2, 4, 5, 0, 1, 2, 3, 4
        val seen = (0..8).associate { i ->
            val b = list.boundRow(i, ItemKitchenListBinding::bind)
            // associate keeps the last entry per label, so the repeated states 1, 2 and 4 must
            // show the same label and colour each time to match the six-entry map.
            b.tvStatus.text.toString() to b.tvStatus.currentTextColor
        }
        assertEquals(mapOf("正常" to "#FF59E880", "制冷异常" to "#FFFC6161", "出货异常" to "#FFFF6B6B",
            "设备故障" to "#FFFF6B6B", "离线" to "#FFCCCCCC", "信号异常" to "#FFFF6B6B")
            .mapValues { Color.parseColor(it.value) }, seen)
    }

    @Test
    fun noKitchensShowsEmptyState() {
        // Removing every F001 kitchen leaves the list empty, which must switch the container to
        // EmptyState.
        srv.state().getAsJsonArray("kitchens").removeAll { it.asJsonObject["franchiseeId"].asString == "F001" }
        val inc = kitchenTab().viewBinding!!.included
        assertEquals(0, inc.list.adapter!!.itemCount)
        assertTrue(inc.multiStateContainer.currentState is EmptyState)
    }
}
