/*
 * Tests the customer service screen: there is one group per server entry, in server order with its
 * title. The child of an expanded group shows that entry's phone number, and its button dials it.
 */
package com.zennedor.foodworkshopfranchisee.activity

import android.content.Intent
import com.zennedor.foodworkshopfranchisee.JobTest
import com.zennedor.foodworkshopfranchisee.databinding.ItemLayoutPersonalKefuBinding
import org.junit.Assert.assertEquals
import org.junit.Test

/** The service lines from the server in the expandable list; the call button dials. */
class CustomerServiceActivityTest : JobTest() {
    @Test
    fun listsEntriesAndCallButtonDials() {
        login()
        val a = launch(CustomerServiceActivity::class.java).get()
        val list = a.viewBinding!!.exList
        val entries = srv.state().getAsJsonArray("customerService").map { it.asJsonObject }
        val adapter = list.expandableListAdapter
        assertEquals(entries.size, adapter.groupCount)
        val titles = (0 until adapter.groupCount).map {
            // Each group view is built straight from the adapter with no recycled view, so titles
            // can be read without laying out the list.
            ItemLayoutPersonalKefuBinding.bind(adapter.getGroupView(it, false, null, list)).tvTitle.text.toString()
        }
        assertEquals(entries.map { it.get("title").asString }, titles)

        list.expandGroup(2); idle()
        // The child row exists only after a measure and layout; measure(0, 0) passes unspecified
        // specs, and the 4000-pixel height fits every row.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        val child = (0 until list.childCount).map { ItemLayoutPersonalKefuBinding.bind(list.getChildAt(it)) }
            .single { it.layoutContent.visibility == android.view.View.VISIBLE }
        assertEquals(entries[2].get("phone").asString, child.tvNumber.text.toString())
        child.btnCall.performClick()
        val dial = nextStarted(a)!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:" + entries[2].get("phone").asString, dial.data.toString())
    }
}
