/*
 * Opens the audit failure screen once for each message type. It checks that the title and content
 * extras appear exactly as passed, and that the type label, detail button text and title-bar text
 * change with types 1, 2 and 5.
 */
package com.zennedor.foodworkshopfranchisee.activity.message

import android.os.Bundle
import android.widget.TextView
import com.zennedor.foodworkshopfranchisee.JobTest
import org.junit.Assert.assertEquals
import org.junit.Test

/** The audit failure screen's title, content and labels by message type. */
class AuditFailedDetailActivityTest : JobTest() {
    @Test
    fun labelsFollowTheType() {
        // type -> (type label, button, bar title)
        mapOf("1" to listOf("价格审核失败", "查看详情", "查看"), "2" to listOf("提现审核失败", "查看明细", "查看原因"),
            "5" to listOf("活动审核失败", "查看详情", "查看")).forEach { (type, want) ->
            val extras = Bundle().apply {
                // The type number is built into the title and content, so each launch shows
                // different text.
                putString("type", type); putString("title", "标题$type"); putString("content", "内容$type")
            }
            val a = launch(AuditFailedDetailActivity::class.java, extras).get()
            val b = a.viewBinding!!
            val bar = b.titleBar.findViewById<TextView>(com.zennedor.library.R.id.titleBarTitle).text.toString()
            // The title extra is shown in tvStatus and the content extra in tvInfo.
            assertEquals(listOf("标题$type", "内容$type"), listOf(b.tvStatus.text.toString(), b.tvInfo.text.toString()))
            // The message names the type that failed.
            assertEquals("type $type", want, listOf(b.tvType.text.toString(), b.btnDetail.text.toString(), bar))
        }
    }
}
