package com.zennedor.foodworkshopfranchisee.scratch

import android.widget.TextView
import com.zennedor.foodworkshopfranchisee.JobTest
import com.zennedor.foodworkshopfranchisee.activity.kitchen.ScanActivity
import org.junit.Test

class T9ScratchTest : JobTest() {
    @Test
    fun scan() {
        val s = launch(ScanActivity::class.java).get()
        val tv = s.findViewById<TextView>(com.google.zxing.client.android.R.id.zxing_status_view)
        println("STATUS=" + tv?.text)
        Thread.sleep(500); idle()
        s.finish(); idle()
    }
}
