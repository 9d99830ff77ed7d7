/*
 * Tests the message tab and the row helper that the order tests also use. open() signs in,
 * launches MainActivity, clicks rb3 and takes the MessageFragment tagged "tag3". Read state is
 * checked in two places: on the server through isRead, and on screen through the unread dot of a
 * freshly bound row.
 */
package com.zennedor.foodworkshopfranchisee.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zennedor.foodworkshopfranchisee.JobTest
import com.zennedor.foodworkshopfranchisee.MainActivity
import com.zennedor.foodworkshopfranchisee.R
import com.zennedor.foodworkshopfranchisee.activity.kitchen.KitchenDetailActivity
import com.zennedor.foodworkshopfranchisee.activity.message.AuditFailedDetailActivity
import com.zennedor.foodworkshopfranchisee.activity.message.KitchenFaultDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** Binds row [pos] of a list through its own adapter (the rows a user would scroll to). */
internal fun RecyclerView.row(pos: Int): View {
    // Creating and binding a holder directly gives any position's view without a layout pass. Each
    // call returns a new view, so a row must be bound again to see later data changes.
    val a = adapter!!
    val h = a.createViewHolder(this, a.getItemViewType(pos))
    a.bindViewHolder(h, pos)
    return h.itemView
}

/** The message tab of the main screen. */
class MessageFragmentTest : JobTest() {
    private lateinit var main: MainActivity

    private fun open(): MessageFragment {
        login()
        main = launch(MainActivity::class.java).get()
        main.findViewById<View>(R.id.rb3).performClick()
        idle()
        return main.supportFragmentManager.findFragmentByTag("tag3") as MessageFragment
    }

    private fun isRead(id: String) = srv.state().getAsJsonArray("messages")
        .map { it.asJsonObject }.first { it["id"].asString == id }["isRead"].asInt

    /**
     * linUnread is VISIBLE for unread messages and INVISIBLE for read ones.
     */
    private fun dot(list: RecyclerView, pos: Int) = list.row(pos).findViewById<View>(R.id.linUnread).visibility

    @Test
    fun pagesTapsAndMarksAllRead() {
        val frag = open()
        val list = frag.viewBinding!!.included.list
        assertEquals(20, list.adapter!!.itemCount)
        frag.getMsgList(true) // what the load-more listener runs
        idle()
        // The second page brings the remaining 5 of the 25 messages.
        assertEquals(25, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, dot(list, 0))
        assertEquals(View.INVISIBLE, dot(list, 2)) // M003 is read

        // Tapping a message marks it read on the server and hides its dot, and also starts its
        // detail screen.
        list.row(0).findViewById<View>(R.id.btnRoot).performClick()
        idle()
        assertEquals(1, isRead("M001"))
        assertEquals(View.INVISIBLE, dot(list, 0))
        val detail = nextStarted(main)!!
        assertEquals(AuditFailedDetailActivity::class.java.name, detail.component?.className)
        assertEquals("0", detail.getStringExtra("type"))
        assertEquals("商品价格审核失败", detail.getStringExtra("title"))

        frag.viewBinding!!.titleBar.findViewById<View>(com.zennedor.library.R.id.titleBarRight).performClick()
        idle()
        // The mark-all-read confirmation is the latest shown dialog that has a btnSubmit view.
        val confirm = ShadowDialog.getShownDialogs().last { it.findViewById<View>(R.id.btnSubmit) != null }
        confirm.findViewById<View>(R.id.btnSubmit).performClick()
        idle()
        assertEquals(0, srv.state().getAsJsonArray("messages").count { it.asJsonObject["isRead"].asInt == 0 })
        // After everything is marked read, the list reloads from its first page of 20 rows.
        assertEquals(20, list.adapter!!.itemCount)
        assertEquals(View.INVISIBLE, dot(list, 1))
    }

    /** Type routing: 0,1,2,5 audit failure; 4 kitchen detail (fkId as id); 6 fault detail; 3 no screen but read. */
    @Test
    fun tapOpensTheScreenOfItsType() {
        val list = open().viewBinding!!.included.list
        // Position pos holds message M00{pos+1}, whose type equals pos, so the list runs from type
        // 0 to 6; null means no screen opens.
        val expect = listOf(AuditFailedDetailActivity::class.java, AuditFailedDetailActivity::class.java,
            AuditFailedDetailActivity::class.java, null, KitchenDetailActivity::class.java,
            AuditFailedDetailActivity::class.java, KitchenFaultDetailActivity::class.java)
        expect.forEachIndexed { pos, cls ->
            list.row(pos).findViewById<View>(R.id.btnRoot).performClick()
            idle()
            // Every tap marks its message read, even type 3, which opens nothing.
            assertEquals("M00${pos + 1} read", 1, isRead("M00${pos + 1}"))
            val next = nextStarted(main)
            assertEquals("type $pos", cls?.name, next?.component?.className)
            when (pos) {
                4 -> assertEquals("K001", next!!.getStringExtra("id"))
                6 -> assertEquals("FT2", next!!.getStringExtra("fkId"))
                5 -> assertEquals("5", next!!.getStringExtra("type"))
            }
        }
        // No further screen has been started after the seven taps.
        assertNull(nextStarted(main))
    }
}
