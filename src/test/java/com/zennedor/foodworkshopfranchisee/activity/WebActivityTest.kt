/*
 * Tests WebActivity opened with title and key extras. The title bar shows the title, and the
 * WebView gets the server's text for that key; an unknown key shows the server's message and loads
 * nothing.
 */
package com.zennedor.foodworkshopfranchisee.activity

import android.os.Bundle
import android.webkit.WebView
import android.widget.TextView
import com.zennedor.foodworkshopfranchisee.JobTest
import com.zennedor.foodworkshopfranchisee.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The agreement page shows its title and the server's text for its key. */
class WebActivityTest : JobTest() {
    private fun open(title: String, key: String) = launch(WebActivity::class.java,
        Bundle().apply { putString("title", title); putString("key", key) }).get()

    @Test
    fun showsTitleAndServerText() {
        val a = open("隐私政策", "3")
        assertEquals("隐私政策", a.findViewById<TextView>(com.zennedor.library.R.id.titleBarTitle).text.toString())
        val web = shadowOf(a.findViewById<WebView>(R.id.webView))
        val want = srv.state().getAsJsonObject("sysCodes").getAsJsonObject("3").get("value").asString
        assertEquals(want, web.lastLoadDataWithBaseURL?.data)
    }

    @Test
    fun unknownKeyShowsServerMessage() {
        val a = open("x", "99")
        assertEquals("未找到该内容", lastToast())
        // Null means loadDataWithBaseURL was never called on this WebView.
        assertEquals(null, shadowOf(a.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL)
    }
}
