package com.zennedor.foodworkshopfranchisee.activity.kitchen

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.zennedor.foodworkshopfranchisee.JobTest
import com.zennedor.foodworkshopfranchisee.R
import com.zennedor.foodworkshopfranchisee.databinding.ItemCommodityPutListBinding
import com.zennedor.foodworkshopfranchisee.popup.PopupSpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.zennedor.foodworkshopfranchisee.activity.kitchen.PurchaseKit.field
import com.zennedor.foodworkshopfranchisee.activity.kitchen.PurchaseKit.launchStarted
import com.zennedor.foodworkshopfranchisee.activity.kitchen.PurchaseKit.openPurchase
import com.zennedor.foodworkshopfranchisee.activity.kitchen.PurchaseKit.rows
import org.robolectric.Shadows.shadowOf

/** J20: choosing goods for the purchase cart. */
class CommodityPurchaseAddActivityTest : JobTest() {

    @Test
    fun choosesGoodsAndSavesCart() {
        login()
        val purchase = openPurchase(this, "0")
        purchase.findViewById<View>(R.id.btnAdd).performClick()
        val add = launchStarted(this, purchase, CommodityPurchaseAddActivity::class.java)
        val rv = add.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvList)
        val rows = rows(rv) { ItemCommodityPutListBinding.bind(it) }
        println("ROWS " + rows.map { it.tvName.text.toString() + "|" + it.tvPrice.text })
        rows[0].btnAdd.performClick(); idle()
        val adapter = rv.adapter!!
        val spec = field<PopupSpec>(adapter, "popupSpec")
        println("SHOWING " + spec.isShowing)
        spec.bindingView!!.btnAdd.performClick(); idle()
        println("TOAST " + lastToast())
        spec.bindingView!!.rbSales.performClick()
        spec.bindingView!!.btnAdd.performClick(); idle()
        println("SHOWING2 " + spec.isShowing)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        println("SHOWING3 " + spec.isShowing)
        println("TOTAL " + add.findViewById<TextView>(R.id.tvTotalPrice).text)
        add.findViewById<View>(R.id.btnSubmit).performClick(); idle()
        println("CART " + srv.state().get("cart"))
        assertTrue(add.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
    }
}
