/*
 * Fetches one system text by key and shows it as HTML. The screen extends AppCompatActivity
 * directly rather than BasicActivity, so its views are found by id and nothing is inflated by
 * reflection. The title and key both come from the intent extras. Without them the title is empty
 * and the request is sent with an empty key. The page stays blank until the reply arrives, and a
 * failure only shows a toast.
 */
package com.zennedor.foodworkshopfranchisee.activity

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.zennedor.foodworkshopfranchisee.R
import com.zennedor.foodworkshopfranchisee.bean.SysBean
import com.zennedor.foodworkshopfranchisee.http.HttpRequest
import com.zennedor.foodworkshopfranchisee.http.RetrofitUtils
import com.zennedor.library.BaseTitleBar
import com.zennedor.library.http.MyObserver
import com.zennedor.library.statusbar.StatuBarUtils
import com.zennedor.library.utils.IToastUtils

/**
 * Shows a system text (agreement, privacy policy) as HTML. Extras: "title" for the title bar,
 * "key" for the text fetched with getSysCode.
 */
class WebActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        val titleBar = findViewById<BaseTitleBar>(R.id.titleBar)
        val webView = findViewById<WebView>(R.id.webView)
        StatuBarUtils.setImmerseLayout(this, titleBar, true)
        titleBar?.setTitle(intent.extras?.getString("title") ?: "")
        titleBar?.setLeftLayoutClickListener { finish() }
        HttpRequest.send(this, RetrofitUtils.getApiServer().getSysCode(intent.extras?.getString("key") ?: "", "1"),
            object : MyObserver<SysBean>() {
                override fun onSuccess(data: SysBean?) {
                    // A null value loads an empty document. The null base URL means the HTML is
                    // rendered as given, not fetched from a site.
                    webView?.loadDataWithBaseURL(null, data?.value ?: "", "text/html", "utf-8", null)
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                }
            })
    }
}
