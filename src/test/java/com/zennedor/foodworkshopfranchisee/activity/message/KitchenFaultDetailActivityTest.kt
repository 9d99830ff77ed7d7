/*
 * Tests the fault detail screen opened with a fault id. For a known fault it shows the kitchen,
 * the fault type and the reason from the fake server, lists the fault's two photo URLs, and opens
 * a preview dialog when a photo is tapped. For an unknown id the server's message is shown as a
 * toast and the photo list stays empty.
 */
package com.zennedor.foodworkshopfranchisee.activity.message

import android.os.Bundle
import android.widget.ImageView
import com.zennedor.foodworkshopfranchisee.JobTest
import com.zennedor.foodworkshopfranchisee.R
import com.zennedor.foodworkshopfranchisee.fragment.row
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** The fault a type 6 message names, with its photos and the photo preview. */
class KitchenFaultDetailActivityTest : JobTest() {
    private fun open(fkId: String) = launch(KitchenFaultDetailActivity::class.java, Bundle().apply { putString("fkId", fkId) }).get()

    @Test
    fun showsFaultAndPreviewsPhoto() {
        login()
        val a = open("FT1")
        val b = a.viewBinding!!
        assertEquals("天府三街智能厨房", b.tvName.text.toString())
        assertEquals("成都市高新区天府三街88号", b.tvAddress.text.toString())
        assertEquals("制冷异常", b.tvType.text.toString())
        assertEquals("冷藏温度持续高于8℃，请检查压缩机。", b.tvReason.text.toString())
        // imgList keeps the server's URLs in order, and the adapter shows one cell for each.
        assertEquals(listOf("https://images.example/fault/ft1a.jpg", "https://images.example/fault/ft1b.jpg"), a.imgList)
        assertEquals(2, b.rvPic.adapter!!.itemCount)
        // The second photo cell is tapped.
        b.rvPic.row(1).findViewById<ImageView>(R.id.imgPic).performClick()
        idle()
        val preview = ShadowDialog.getLatestDialog()
        assertTrue(preview.isShowing)
        // The preview dialog's content view is the image itself.
        assertTrue(preview.window!!.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) is ImageView)
    }

    @Test
    fun unknownFaultShowsServerMessage() {
        login()
        val a = open("FT9")
        assertEquals("故障信息不存在", lastToast())
        // With no fault found, no photo cells are shown.
        assertEquals(0, a.viewBinding!!.rvPic.adapter!!.itemCount)
    }
}
