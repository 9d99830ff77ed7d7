/*
 * Follows an empty lane of kitchen K001 until it holds goods. The lane row's status button starts
 * the put screen for a result. That screen pages the goods catalogue and searches it, and on a
 * choice it sets the lane's goods on the server and finishes with RESULT_OK. Delivering that
 * result back to the detail screen refreshes the lane row.
 */
package com.zennedor.foodworkshopfranchisee.activity.kitchen

import android.app.Activity
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import com.zennedor.foodworkshopfranchisee.JobTest
import com.zennedor.foodworkshopfranchisee.databinding.ItemCommodityEditListBinding
import com.zennedor.foodworkshopfranchisee.databinding.ItemCommodityPutListBinding
import com.zennedor.foodworkshopfranchisee.fragment.kitchen.CommodityListFragment
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Put goods on an empty lane. */
class CommodityPutActivityTest : JobTest() {
    @Test
    fun searchChooseAndLaneShowsIt() {
        login()
        val d = launch(KitchenDetailActivity::class.java, bundleOf("id" to "K001")).get()
        val f = d.supportFragmentManager.findFragmentByTag(CommodityListFragment::class.java.name) as CommodityListFragment
        val lanes = f.viewBinding!!.rvList
        // Lane 3 is row index 2. It is rebound on each call, so text read after the refresh is
        // current.
        fun lane3() = lanes.boundRow(2, ItemCommodityEditListBinding::bind)
        lane3().btnChangeStatus.performClick()
        val started = shadowOf(d).nextStartedActivityForResult.intent
        assertEquals(CommodityPutActivity::class.java.name, started.component?.className)

        val p = launch(CommodityPutActivity::class.java, started.extras).get()
        val b = p.viewBinding!!
        val rv = b.included.list
        // The first page holds 20 goods; loading more adds the last 4.
        assertEquals(20, rv.adapter!!.itemCount)
        b.included.refreshLayout.autoLoadMore()
        // The main looper's clock is advanced three seconds so that the load-more has completed
        // before the count is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        assertEquals(24, rv.adapter!!.itemCount)
        // The query keeps a trailing space and still matches both goods whose names contain 牛.
        b.editContent.setText("牛 ")
        b.editContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()
        fun goods(i: Int) = rv.boundRow(i, ItemCommodityPutListBinding::bind)
        assertEquals(listOf("红烧牛肉饭", "番茄牛腩面"), (0 until rv.adapter!!.itemCount).map { goods(it).tvName.text.toString() })
        goods(1).btnChoice.performClick()
        idle()
        assertEquals("上架成功", lastToast())
        assertEquals("G04", k001Lane("3")["goodsId"].asString)
        assertTrue(p.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(p).resultCode)

        shadowOf(d).receiveResult(started, Activity.RESULT_OK, null)
        idle()
        // The filled lane now names the goods, and its button offers taking them down.
        assertEquals("番茄牛腩面" to "商品下架", lane3().tvName.text.toString() to lane3().btnChangeStatus.text.toString())
    }
}
