/*
 * Drives the purchase-add screen for kitchen K001 through its spec popup and shop-cart popup, then
 * checks the totals on screen and the cart the fake server stores. choose presses a goods row's
 * add button, reads the adapter's private popupSpec, optionally picks a spec and submits it.
 * carRows opens the cart popup when it is hidden and rebinds its rows. editNum drives the quantity
 * dialog of one cart line. Cart seeds use "goodsId:state:num", where state 1 is the sale spec and
 * 0 the normal one, as the cart saved in the first test shows.
 */
package com.zennedor.foodworkshopfranchisee.activity.kitchen

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.zennedor.foodworkshopfranchisee.JobTest
import com.zennedor.foodworkshopfranchisee.R
import com.zennedor.foodworkshopfranchisee.activity.kitchen.PurchaseKit.cart
import com.zennedor.foodworkshopfranchisee.activity.kitchen.PurchaseKit.field
import com.zennedor.foodworkshopfranchisee.activity.kitchen.PurchaseKit.launchStarted
import com.zennedor.foodworkshopfranchisee.activity.kitchen.PurchaseKit.openPurchase
import com.zennedor.foodworkshopfranchisee.activity.kitchen.PurchaseKit.rows
import com.zennedor.foodworkshopfranchisee.activity.kitchen.PurchaseKit.text
import com.zennedor.foodworkshopfranchisee.databinding.ItemCommodityPutListBinding
import com.zennedor.foodworkshopfranchisee.databinding.ItemShopCarListBinding
import com.zennedor.foodworkshopfranchisee.popup.PopupShopCar
import com.zennedor.foodworkshopfranchisee.popup.PopupSpec
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Choosing goods or tableware for the purchase cart. */
class CommodityPurchaseAddActivityTest : JobTest() {

    /**
     * The activity is launched directly with machine K001, without going through the purchase
     * screen. fromType "0" lists goods and "1" lists tableware, as the stockable-count labels in
     * the last test show.
     */
    private fun open(fromType: String) = launch(CommodityPurchaseAddActivity::class.java, Bundle().apply {
        putString("machineId", "K001"); putString("fromType", fromType) }).get()

    /** Presses "+" on goods row [row], picks normal or sale in the spec popup and adds it. */
    private fun choose(a: Activity, row: Int, sale: Boolean?): PopupSpec {
        val rv = a.findViewById<RecyclerView>(R.id.rvList)
        rows(rv) { ItemCommodityPutListBinding.bind(it) }[row].btnAdd.performClick(); idle()
        // The popup is read from a private adapter field by its name, so renaming that field
        // breaks every test here.
        val spec = field<PopupSpec>(rv.adapter!!, "popupSpec")
        // A null sale touches neither radio button and leaves no spec chosen, which the screen
        // answers with a toast instead of adding.
        if (sale != null) (if (sale) spec.bindingView!!.rbSales else spec.bindingView!!.rbNormal).performClick()
        spec.bindingView!!.btnAdd.performClick(); idle()
        return spec
    }

    private fun carRows(a: Activity): List<ItemShopCarListBinding> {
        val car = field<PopupShopCar>(a, "popupShopCar")
        // The popup opens from the total label, which is tapped only while the popup is hidden.
        // Rows are rebound on every call, so callers fetch them again after each change instead of
        // reusing old bindings.
        if (!car.isShowing) { a.findViewById<View>(R.id.tvTotalPrice).performClick(); idle() }
        return rows(car.bindingView!!.rvList) { ItemShopCarListBinding.bind(it) }
    }

    /** Opens the quantity dialog of a cart line, types [typed] and submits. */
    private fun editNum(row: ItemShopCarListBinding, typed: String) {
        row.btnEdit.performClick(); idle()
        // The quantity dialog is taken as the latest dialog shown, so no other dialog may open
        // between the edit tap and this lookup.
        val d = ShadowDialog.getLatestDialog()
        d.findViewById<EditText>(R.id.editNum).setText(typed)
        d.findViewById<View>(R.id.btnSubmit).performClick(); idle()
    }

    @Test
    fun choosesGoodsAndSavesCart() {
        login()
        // The purchase screen is opened first so that the add screen's result can be fed back to
        // it at the end.
        val purchase = openPurchase(this, "0")
        purchase.findViewById<View>(R.id.btnAdd).performClick()
        val a = launchStarted(this, purchase, CommodityPurchaseAddActivity::class.java)
        val rows = rows(a.findViewById(R.id.rvList)) { ItemCommodityPutListBinding.bind(it) }
        assertEquals(listOf("红烧牛肉饭", "宫保鸡丁饭", "鱼香肉丝饭", "番茄牛腩面", "香菇鸡肉粥"), rows.map { it.tvName.text.toString() })
        assertEquals("推荐进货数量：5", rows[0].tvPrice.text.toString())
        // With no spec chosen the add is refused with a toast, and the same popup then gets the
        // sale spec below.
        val spec = choose(a, 0, null)
        assertEquals("请选择商品规格", lastToast())
        assertEquals("促销  ¥12.80", spec.bindingView!!.rbSales.text.toString())
        spec.bindingView!!.rbSales.performClick()
        spec.bindingView!!.btnAdd.performClick(); idle()
        // Row 0 on sale costs 12.80, so one line makes that total.
        assertEquals("总计:¥12.80", text(a, R.id.tvTotalPrice))
        choose(a, 2, false)
        // Row 2 at its normal price adds 12.50: 12.80 + 12.50 = 25.30.
        assertEquals("总计:¥25.30", text(a, R.id.tvTotalPrice))
        a.findViewById<View>(R.id.btnSubmit).performClick(); idle()
        // Submitting saves the lines on the server in the order they were added: G01 on sale
        // (state 1), then G03 normal (state 0), one each.
        assertEquals(listOf("G01 1 1", "G03 0 1"), srv.state().getAsJsonArray("cart").map {
            val o = it.asJsonObject; "${o["goodsId"].asString} ${o["state"].asInt} ${o["num"].asInt}" })
        assertTrue(a.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        // Once RESULT_OK reaches the purchase screen, its own total matches the saved cart.
        shadowOf(purchase).receiveResult(shadowOf(purchase).nextStartedActivityForResult.intent, Activity.RESULT_OK, null); idle()
        assertEquals("总计:¥25.30", text(purchase, R.id.tvTotalPrice))
    }

    @Test
    fun mergesSameGoodsAndSpecAndTotalsCutToCents() {
        login()
        // G05 gets a price with three decimals so that the total below carries a fraction of a
        // cent to drop.
        srv.state().getAsJsonArray("goods").map { it.asJsonObject }.first { it["id"].asString == "G05" }
            .addProperty("franchiseePrice", BigDecimal("8.237"))
        cart(this, "G01:1:1")
        val a = open("0")
        val noSale = choose(a, 4, null)
        // Goods without a sale price hide the sale button, yet a spec must still be picked before
        // adding.
        assertEquals(View.INVISIBLE, noSale.bindingView!!.rbSales.visibility)
        assertEquals("请选择商品规格", lastToast())
        noSale.bindingView!!.rbNormal.performClick()
        noSale.bindingView!!.btnAdd.performClick(); idle()
        // Adding the same goods with the same spec merges into the seeded sale line, which becomes
        // x2. The normal spec of the same goods opens its own line after G05.
        choose(a, 0, true)
        choose(a, 0, false)
        // 2 x 12.80 + 8.237 + 15.50 = 49.337
        assertEquals("总计:¥49.33", text(a, R.id.tvTotalPrice))
        assertEquals(listOf("红烧牛肉饭 x2", "香菇鸡肉粥 x1", "红烧牛肉饭 x1"), carRows(a).map { "${it.tvName.text} ${it.tvNum.text}" })
        // The popup's own total label agrees with the screen's.
        assertEquals("总计:¥49.33", field<PopupShopCar>(a, "popupShopCar").bindingView!!.tvTotalPrice.text.toString())
    }

    @Test
    fun cartPopupCapsSaleLinesAndDropsEmptyOnes() {
        login()
        cart(this, "G02:1:3", "G03:0:1")
        val a = open("0")
        // The seed of 3 G02 on sale and 1 G03 normal makes 44.00. With G03 at 12.50, that leaves
        // 31.50, or 3 x 10.50, for G02.
        assertEquals("总计:¥44.00", text(a, R.id.tvTotalPrice))
        var rows = carRows(a)
        // The sale line already holds 3, the cap for sale goods, so "+" is refused.
        rows[0].btnAdd.performClick(); idle()
        assertEquals("促销商品数量上限为3", lastToast())
        // The normal line has no such cap and goes to 2.
        rows[1].btnAdd.performClick(); idle()
        editNum(rows[0], "9")
        assertEquals("促销商品数量上限为3", lastToast())
        editNum(rows[0], "999") // several digits at once, as pasted
        rows = carRows(a)
        // Typed amounts above the cap end the sale line at 3.
        assertEquals(listOf("x3", "x2"), rows.map { it.tvNum.text.toString() })
        // Set to 1 and then reduced, the sale line reaches zero and is dropped. Only the normal
        // line is left: 2 x 12.50 = 25.00.
        editNum(rows[0], "1")
        rows = carRows(a)
        rows[0].btnReduce.performClick(); idle()
        rows = carRows(a)
        assertEquals(listOf("鱼香肉丝饭"), rows.map { it.tvName.text.toString() })
        assertEquals("总计:¥25.00", text(a, R.id.tvTotalPrice))
        // Two more reduces empty the cart; the second uses freshly bound rows because the list
        // changed.
        rows[0].btnReduce.performClick(); idle()
        carRows(a)[0].btnReduce.performClick(); idle()
        assertEquals("总计:¥0.00", text(a, R.id.tvTotalPrice))
        // An empty cart cannot be submitted, and the screen stays open.
        a.findViewById<View>(R.id.btnSubmit).performClick(); idle()
        assertEquals("请先添加商品", lastToast())
        assertFalse(a.isFinishing)
    }

    @Test
    fun tablewareQuantityStopsAtStockableCount() {
        login()
        cart(this, "T01:0:40", "T02:0:49")
        val a = open("1")
        // Tableware rows show how many can still be stocked instead of a recommended count.
        assertEquals(listOf("可进货数量：47", "可进货数量：50"),
            rows(a.findViewById(R.id.rvList)) { ItemCommodityPutListBinding.bind(it) }.map { it.tvPrice.text.toString() })
        var rows = carRows(a)
        // T02 goes from 49 to 50; the second "+" would pass 50 and is refused.
        rows[1].btnAdd.performClick(); idle()
        rows[1].btnAdd.performClick(); idle()
        assertEquals("可进货数量上限为50", lastToast())
        // lane 7 holds 3 of its 50
        editNum(rows[0], "60")
        assertEquals("可进货数量上限为47", lastToast())
        rows = carRows(a)
        assertEquals(listOf("x47", "x50"), rows.map { it.tvNum.text.toString() })
        // Submitting from the popup saves the capped numbers and also closes the screen.
        field<PopupShopCar>(a, "popupShopCar").bindingView!!.btnSubmit.performClick(); idle()
        assertEquals(listOf(47, 50), srv.state().getAsJsonArray("cart").map { it.asJsonObject["num"].asInt })
        assertTrue(a.isFinishing)
    }
}
