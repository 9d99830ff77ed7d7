/*
 * Tests the stock screen of lane 1 on machine K001. Manage mode shows check boxes, a submit with
 * nothing selected is refused, and the ids of two selected rows go to CommodityRemoveActivity. The
 * report filed there takes those items off the server, and handing RESULT_OK back to the detail
 * screen reloads it with manage mode off.
 */
package com.zennedor.foodworkshopfranchisee.activity.kitchen

import android.app.Activity
import android.view.View
import androidx.core.os.bundleOf
import com.zennedor.foodworkshopfranchisee.JobTest
import com.zennedor.foodworkshopfranchisee.databinding.ItemStockInfoListBinding
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** A lane's stock, batch take-down with a report. */
class CommodityDetailActivityTest : JobTest() {
    @Test
    fun selectItemsReportAndTakeThemDown() {
        login()
        val d = launch(CommodityDetailActivity::class.java, bundleOf("portId" to "1", "cookMachineId" to "K001")).get()
        val b = d.viewBinding!!
        assertEquals("红烧牛肉饭", b.tvName.text.toString())
        assertEquals("剩余库存：5     库存过期：1", b.tvInfo.text.toString())
        val rv = b.rvList
        fun row(i: Int) = rv.boundRow(i, ItemStockInfoListBinding::bind)
        // The check boxes stay hidden until manage mode is switched on.
        assertEquals(View.GONE, row(0).cbStatus.visibility)

        b.btnManager.performClick()
        assertEquals("完成", b.btnManager.text.toString())
        b.btnSubmit.performClick()
        assertEquals("请选择下货商品", lastToast())
        row(0).btnRoot.performClick()
        row(3).btnRoot.performClick()
        assertEquals(true, row(3).cbStatus.isChecked)
        assertEquals("批量下货（2）", b.btnSubmit.text.toString())
        b.btnSubmit.performClick()
        val started = shadowOf(d).nextStartedActivityForResult.intent
        val items = srv.state().getAsJsonArray("kitchens")[0].asJsonObject.getAsJsonArray("lanes")[0].asJsonObject
            .getAsJsonArray("list").map { it.asJsonObject["id"].asString }
        // The ids arrive joined by commas and are compared as a set, so their order does not
        // matter.
        assertEquals(setOf(items[0], items[3]), started.getStringExtra("ids")!!.split(",").toSet())

        // Robolectric records the start without creating the activity, so the remove screen is
        // built here from the captured extras.
        val r = launch(CommodityRemoveActivity::class.java, started.extras).get()
        addReportPhoto(r) // two photos: the report goes out once, when both uploads are in
        fileDownReport(r, "包装 破损")
        // Of five items 0 to 4, removing 0 and 3 leaves 1, 2 and 4.
        assertEquals(listOf(items[1], items[2], items[4]), k001Lane("1").getAsJsonArray("list").map { it.asJsonObject["id"].asString })
        val order = lastDownOrderWithPhotos()
        // The space typed into the description is gone from the stored order, and goodsNum counts
        // the two removed items.
        assertEquals("包装破损" to 2, order["description"].asString to order["goodsNum"].asInt)
        assertEquals(2, order["img"].asString.split(",").size)

        shadowOf(d).receiveResult(started, Activity.RESULT_OK, null)
        idle()
        assertEquals(3, rv.adapter!!.itemCount)
        assertEquals("管理" to View.GONE, b.btnManager.text.toString() to b.btnSubmit.visibility)
    }
}
