/*
 * Checks the down-order list under the main screen's order tab and the two screens each row opens.
 * open reaches the list by clicking the fourth bottom tab, switching OrderFragment's pager to its
 * second page and taking the one OrderUnderFragment there. follow clicks a row button, checks
 * which activity it started and launches that activity with the same extras, so the reason and
 * detail screens get what the row would pass them. colour reads the single text colour span of an
 * expiry date.
 */
package com.zennedor.foodworkshopfranchisee.fragment.order

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zennedor.foodworkshopfranchisee.JobTest
import com.zennedor.foodworkshopfranchisee.MainActivity
import com.zennedor.foodworkshopfranchisee.R
import com.zennedor.foodworkshopfranchisee.activity.order.OrderUnderDetailActivity
import com.zennedor.foodworkshopfranchisee.activity.order.OrderUnderReasonActivity
import com.zennedor.foodworkshopfranchisee.fragment.OrderFragment
import com.zennedor.foodworkshopfranchisee.fragment.row
import com.zennedor.foodworkshopfranchisee.http.RetrofitUtils
import org.junit.Assert.assertEquals
import org.junit.Test

/** Down orders under the order tab, their reason (photos) and detail (expiry dates). */
class OrderUnderFragmentTest : JobTest() {
    private lateinit var main: MainActivity

    private fun open(): androidx.recyclerview.widget.RecyclerView {
        main = launch(MainActivity::class.java).get()
        // rb4 brings up the fragment tagged "tag4". idle has to run before the lookup, because the
        // cast fails if no fragment carries that tag yet.
        main.findViewById<View>(R.id.rb4).performClick()
        idle()
        val order = main.supportFragmentManager.findFragmentByTag("tag4") as OrderFragment
        order.viewBinding!!.vPager.currentItem = 1
        idle()
        // single throws if there is no OrderUnderFragment, or more than one, among the child
        // fragments.
        val under = order.childFragmentManager.fragments.filterIsInstance<OrderUnderFragment>().single()
        return under.viewBinding!!.included.list
    }

    private fun <T : android.app.Activity> follow(button: View, cls: Class<T>): T {
        button.performClick()
        // The started intent is read from main, the activity that holds the row, and !! fails the
        // test if the click started nothing.
        val next = nextStarted(main)!!
        assertEquals(cls.name, next.component?.className)
        // Only the extras are carried over, so the launched activity sees exactly what the row put
        // into the intent.
        return launch(cls, next.extras).get()
    }

    private fun colour(tv: TextView) =
        (tv.text as Spanned).getSpans(0, tv.text.length, ForegroundColorSpan::class.java).single().foregroundColor

    @Test
    fun listReasonAndDetail() {
        login()
        val list = open()
        // One down order exists before any change.
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.row(0)
        assertEquals("天府三街智能厨房", row.findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals("商品名称：红烧牛肉饭", row.findViewById<TextView>(R.id.tvCateName).text.toString())
        // tvPrice carries the down quantity here.
        assertEquals("下货数量：2", row.findViewById<TextView>(R.id.tvPrice).text.toString())

        val reason = follow(row.findViewById(R.id.btnReason), OrderUnderReasonActivity::class.java)
        assertEquals("包装破损，无法继续销售", reason.viewBinding!!.tvReason.text.toString())
        // imgList keeps the photo URLs in the order they were given, and the picture grid has one
        // item per photo.
        assertEquals(listOf("https://images.example/android/down1.jpg", "https://images.example/android/down2.jpg"), reason.imgList)
        assertEquals(2, reason.viewBinding!!.rvPic.adapter!!.itemCount)

        val detail = follow(row.findViewById(R.id.btnInfo), OrderUnderDetailActivity::class.java).viewBinding!!
        assertEquals("下货数量：2", detail.tvInfo.text.toString())
        assertEquals(2, detail.rvList.adapter!!.itemCount)
        // the seed's items expired a day ago (black) and expire in two days (red)
        val colours = (0..1).map { colour(detail.rvList.row(it).findViewById(R.id.tvEndTime)) }
        // The colours are compared as resolved ints, so each resource id is first turned into a
        // colour through main.
        assertEquals(listOf(com.zennedor.library.R.color.black_33, R.color.red).map { ContextCompat.getColor(main, it) }, colours)
    }

    /** A lane taken down with one photo is listed first; its reason shows that one photo. */
    @Test
    fun takenDownLaneIsListedWithItsSinglePhoto() {
        login()
        // blockingFirst waits for the request's first answer, so the new down record exists before
        // the list is opened.
        RetrofitUtils.getApiServer().commodityDown("K001", "2", "https://images.example/android/one.jpg", "临期下架").blockingFirst()
        val list = open()
        // The new record joins the existing one and is listed as row 0.
        assertEquals(2, list.adapter!!.itemCount)
        val row = list.row(0)
        assertEquals("商品名称：宫保鸡丁饭", row.findViewById<TextView>(R.id.tvCateName).text.toString())
        val reason = follow(row.findViewById(R.id.btnReason), OrderUnderReasonActivity::class.java)
        assertEquals("临期下架", reason.viewBinding!!.tvReason.text.toString())
        assertEquals(listOf("https://images.example/android/one.jpg"), reason.imgList)
    }
}
