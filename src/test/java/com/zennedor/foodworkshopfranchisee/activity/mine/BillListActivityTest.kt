/*
 * Drives the bill list screen against the server's JSON state and reads back what the RecyclerView
 * actually renders. Each test changes srv.state() before login and launch, so the screen's first
 * request already sees the change. Rows are read by forcing a full layout. The month filter is
 * driven through the latest DatePickerDialog. Paging is checked by asking the SmartRefreshLayout
 * to auto-load and waiting until the adapter count reaches the expected total.
 */
package com.zennedor.foodworkshopfranchisee.activity.mine

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import com.zennedor.foodworkshopfranchisee.JobTest
import com.zennedor.foodworkshopfranchisee.databinding.ActivityBillListBinding
import com.zennedor.foodworkshopfranchisee.databinding.ItemBillListBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/** The balance log, paged by 20, filtered by the month picked in the date picker, reset. */
class BillListActivityTest : JobTest() {

    /** The shown rows as "name|price|date". */
    private fun rows(b: ActivityBillListBinding): List<String> {
        // The exact 1080 by 100000 measure and layout make the RecyclerView attach a child for
        // every item, so childCount equals the adapter size; with a screen-sized height only the
        // visible rows would be counted.
        b.rvList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY))
        b.rvList.layout(0, 0, 1080, 100000)
        return (0 until b.rvList.childCount).map {
            val r = ItemBillListBinding.bind(b.rvList.getChildAt(it))
            "${r.tvName.text}|${r.tvPrice.text}|${r.tvDate.text}"
        }
    }

    /** Server bills in the month ("yyyy-MM"), by the server's own state. */
    private fun billsIn(month: String) = srv.state().getAsJsonArray("bills")
        .count { SimpleDateFormat("yyyy-MM").format(Date(it.asJsonObject.get("createTimeUtc").asLong)) == month }

    private fun pick(year: Int, month: Int): DatePickerDialog {
        // The month picker is the most recent dialog shown, so this must run right after the date
        // field is clicked. The month argument is zero-based as in Calendar: pick(2025, 0) is
        // January and the field then reads "2025-01"; the day 15 does not appear in the shown
        // text.
        val d = ShadowDialog.getLatestDialog() as DatePickerDialog
        d.updateDate(year, month, 15)
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle()
        return d
    }

    @Test
    fun pagesBy20ThenFiltersByPickedMonthThenResets() {
        // The first bill gets 12.349 and the first row must read -12.34, so the amount is cut to
        // two places, not rounded to -12.35.
        srv.state().getAsJsonArray("bills")[0].asJsonObject.addProperty("money", 12.349)
        login()
        val b = launch(BillListActivity::class.java).get().viewBinding!!
        var shown = rows(b)
        assertEquals(20, shown.size)
        assertTrue(shown[0], shown[0].startsWith("进货单支付|-12.34|"))
        assertTrue(shown[1], shown[1].startsWith("商品销售收入|+"))

        // The server holds 25 bills: the first page shows 20 and one load-more adds the other 5.
        assertTrue(b.refreshLayout.autoLoadMore()); waitFor("page 2") { b.rvList.adapter!!.itemCount == 25 }
        // 25 distinct dates means page two repeats no row of page one.
        assertEquals(25, rows(b).map { it.substringAfterLast("|") }.distinct().size)
        idle()
        // The idle lets the finished load settle; a further load-more is then refused because all
        // 25 bills are in.
        assertFalse("no more data after the total", b.refreshLayout.autoLoadMore())

        b.tvDate.performClick(); idle()
        pick(2025, 0)
        assertEquals("2025-01", b.tvDate.text.toString())
        shown = rows(b)
        // The filtered count must equal the server's January bills, contain at least one row and
        // stay under a full page, so the filter really narrows the list.
        assertEquals(billsIn("2025-01"), shown.size)
        assertTrue(shown.size in 1..19)
        assertTrue(shown.all { it.substringAfterLast("|").startsWith("2025/01/") })

        // Reset clears the month filter and reloads the first page of 20.
        b.btnReset.performClick(); idle()
        assertEquals("全部", b.tvDate.text.toString())
        assertEquals(20, rows(b).size)
    }

    @Test
    fun pickerOpensOnShownMonthAndAMonthWithoutBillsIsEmpty() {
        login()
        val b = launch(BillListActivity::class.java).get().viewBinding!!
        b.tvDate.performClick(); idle()
        val today = Calendar.getInstance()
        var d = ShadowDialog.getLatestDialog() as DatePickerDialog
        // With no month chosen yet, the picker opens on the device's current year and month.
        assertEquals(today.get(Calendar.YEAR) to today.get(Calendar.MONTH), d.datePicker.year to d.datePicker.month)
        pick(2025, 1)
        assertEquals(billsIn("2025-02"), rows(b).size)

        b.tvDate.performClick(); idle()
        d = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Reopening shows the chosen month: index 1 is February 2025.
        assertEquals(2025 to 1, d.datePicker.year to d.datePicker.month)
        pick(2024, 5)
        // June 2024 (index 5) has no bills, so the list is empty and no further page can load.
        assertEquals(0, rows(b).size)
        assertFalse(b.refreshLayout.autoLoadMore())
    }

    /** A load-more or pull-to-refresh ends its spinner, so paging goes on past two pages. */
    @Test
    fun loadMoreContinuesPastTwoPagesAndRefreshEnds() {
        // Twenty copies of the first bills, with new ids and times an hour apart, lift the total
        // from 25 to 45, so the pages end at 20, 40 and 45.
        val bills = srv.state().getAsJsonArray("bills")
        (0 until 20).map { bills[it].asJsonObject.deepCopy() }.forEachIndexed { i, o ->
            o.addProperty("id", "BX$i"); o.addProperty("createTimeUtc", 1700000000000L - i * 3_600_000L); bills.add(o)
        }
        login()
        val b = launch(BillListActivity::class.java).get().viewBinding!!
        val r = b.refreshLayout
        for (n in listOf(40, 45)) {
            assertTrue(r.autoLoadMore()); waitFor("$n rows") { b.rvList.adapter!!.itemCount == n }
            // Five seconds of main looper time let the load-more spinner finish, so the next
            // autoLoadMore call is accepted.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        }
        // A refresh goes back to the first page of 20 and must end in RefreshState.None, not stay
        // spinning.
        r.autoRefresh(); waitFor("refresh") { b.rvList.adapter!!.itemCount == 20 }
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertEquals(RefreshState.None, r.state)
    }
}
