/*
 * Runs a barcode scanner screen whose scanning is driven by a ZXing CaptureManager bound to the
 * layout's DecoratedBarcodeView. onCreate sets the layout, builds the manager from the intent and
 * saved state, and starts decoding. Later lifecycle callbacks forward to the manager so the camera
 * follows the activity's state.
 */
package com.zennedor.foodworkshopfranchisee.activity.kitchen

import android.os.Bundle
import android.view.KeyEvent
import com.zennedor.foodworkshopfranchisee.R
import com.zennedor.library.BaseTitleBar
import com.zennedor.library.statusbar.StatuBarUtils
import com.journeyapps.barcodescanner.CaptureActivity
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView

/**
 * 扫描二维码界面
 */
class ScanActivity : CaptureActivity() {

    private var capture: CaptureManager? = null
    private var barCodeView: DecoratedBarcodeView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan)
        barCodeView = findViewById(R.id.zxing_barcode_scanner)
        val barTitle: BaseTitleBar = findViewById(R.id.titleBar)
        StatuBarUtils.setImmerseLayout(this, barTitle.layoutRoot, true)

        barCodeView?.setStatusText("请将二维码内容置于取景框内扫描")
        // Created after setContentView and findViewById, so the manager receives the inflated
        // barcode view rather than null.
        capture = CaptureManager(this, barCodeView)
        capture?.initializeFromIntent(intent, savedInstanceState)
        // Starts scanning; the scan result is handled by CaptureManager, not by code in this
        // class.
        capture?.decode()
        barTitle.setLeftLayoutClickListener {
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets the manager store its own state so initializeFromIntent can restore it when the
        // activity is recreated.
        capture?.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        capture?.onResume()
    }

    override fun onPause() {
        super.onPause()
        capture?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        capture?.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Keys go to the barcode view first. super gets those it does not handle, such as back.
        return barCodeView?.onKeyDown(keyCode, event) == true || super.onKeyDown(keyCode, event)
    }

}
