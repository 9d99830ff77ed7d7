/*
 * Holds helpers for the down-report screen that other tests in this package use, plus two tests of
 * that screen's checks. k001Lane reads a lane straight from the fake server's state, and boundRow
 * binds a row through the list's own adapter to a new holder, so the row need not be laid out on
 * screen. addReportPhoto and fileDownReport fill in and submit the form. lastDownOrderWithPhotos
 * checks that every photo of the newest order exists in the object store. A submit ends only when
 * the screen finishes or a toast appears, so the helpers wait on those.
 */
package com.zennedor.foodworkshopfranchisee.activity.kitchen

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.core.os.bundleOf
import com.google.gson.JsonObject
import com.zennedor.foodworkshopfranchisee.JobTest
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Lane laneId of kitchen K001 as the server holds it. */
internal fun JobTest.k001Lane(laneId: String): JsonObject = srv.state().getAsJsonArray("kitchens").map { it.asJsonObject }
    .first { it["id"].asString == "K001" }.getAsJsonArray("lanes").map { it.asJsonObject }.first { it["id"].asString == laneId }

/** Row pos of the list bound through its adapter (the screen's own convert) to a fresh holder. */
internal fun <B> RecyclerView.boundRow(pos: Int, bind: (View) -> B): B =
    bind(adapter!!.let { a -> a.createViewHolder(this, a.getItemViewType(pos)).also { a.bindViewHolder(it, pos) } }.itemView)

/** Picks one photo as a user does: the add cell opens the system picker, which answers with a small file. */
internal fun addReportPhoto(r: CommodityRemoveActivity) {
    // A new name on each call keeps photos from repeated calls apart; the bytes only have to make
    // a non-empty file.
    val f = File(r.cacheDir, "photo${System.nanoTime()}.jpg").apply { writeBytes(byteArrayOf(-1, -40, 1, 2, 3)) }
    // The add cell is the last item of the photo list, so it is bound from the adapter at
    // itemCount - 1 and clicked.
    r.viewBinding!!.rvList.run { boundRow(adapter!!.itemCount - 1) { it } }.performClick()
    val pick = shadowOf(r).nextStartedActivityForResult
    assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
    // The picker's answer comes back as RESULT_OK with the file's URI as data, the shape a content
    // pick returns.
    shadowOf(r).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(f)))
}

/** Fills the down report (description, one photo), submits it and waits for the upload and the report. */
internal fun JobTest.fileDownReport(r: CommodityRemoveActivity, text: String) {
    r.viewBinding!!.editContent.setText(text)
    addReportPhoto(r)
    r.viewBinding!!.btnSubmit.performClick()
    // Finishing marks that both the upload and the report are done; the success toast and
    // RESULT_OK are checked only after it.
    waitFor("down report") { r.isFinishing }
    assertEquals("提交成功", lastToast())
    assertEquals(Activity.RESULT_OK, shadowOf(r).resultCode)
}

/** The newest down order on the server, checked to carry photos that were stored by the OSS replacement. */
internal fun JobTest.lastDownOrderWithPhotos(): JsonObject {
    val order = srv.state().getAsJsonArray("downOrders").last().asJsonObject
    val objects = srv.state().getAsJsonObject("oss").getAsJsonObject("objects")
    // The order keeps its photo URLs comma-separated. The path of each one after the image host
    // must exist as an object key under shop-uploads/.
    val imgs = order["img"].asString.split(",")
    assertTrue(imgs.isNotEmpty() && imgs.all { objects.has("shop-uploads/" + it.substringAfter("https://images.example/")) })
    return order
}

/** The down report's checks. */
class CommodityRemoveActivityTest : JobTest() {
    @Test
    fun reportNeedsDescriptionAndPhoto() {
        login()
        val r = launch(CommodityRemoveActivity::class.java,
            bundleOf("ids" to "S100001", "cookMachineId" to "K001", "portId" to "1")).get()
        val b = r.viewBinding!!
        // A description of spaces only counts as none.
        b.editContent.setText("   ")
        b.btnSubmit.performClick()
        assertEquals("请输入原因描述", lastToast())
        b.editContent.setText("过期")
        b.btnSubmit.performClick()
        // With a description but no photo, the second check fires.
        assertEquals("至少上传一张相关图片", lastToast())
        idle()
        // Nothing reached the server: lane 1 still holds its 5 items and the store has no objects.
        assertEquals(5, k001Lane("1").getAsJsonArray("list").size())
        assertNull(srv.state().getAsJsonObject("oss").getAsJsonObject("objects").keySet().firstOrNull())
        assertTrue(!r.isFinishing)
    }

    @Test
    fun failedUploadEndsLoading() {
        login()
        val r = launch(CommodityRemoveActivity::class.java,
            bundleOf("ids" to "S100001", "cookMachineId" to "K001", "portId" to "1")).get()
        r.viewBinding!!.editContent.setText("过期")
        addReportPhoto(r)
        srv.state().getAsJsonObject("oss").addProperty("accessKeySecret", "rotated") // the store refuses the upload
        r.viewBinding!!.btnSubmit.performClick()
        waitFor("upload failure") { lastToast() == "上传失败" }
        // On failure the loading dialog is closed, and the lane keeps all its items.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(5, k001Lane("1").getAsJsonArray("list").size())
        assertFalse(r.isFinishing)
    }
}
