/*
 * Tests the package-adding screen of kitchen K001, whose two tabs are TablewareChoiceListFragment
 * instances told apart by their param1 title. open must run before tab or rows, since both read
 * the lateinit activity. rows rebinds the named tab's list on each call. packages reads the first
 * kitchen in the fake server's state, which the choosing test shows is the kitchen the screen
 * saves to. Only the recommended tab lets a package be chosen, and choosing saves it to the
 * kitchen and finishes with RESULT_OK.
 */
package com.zennedor.foodworkshopfranchisee.activity.kitchen

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.zennedor.foodworkshopfranchisee.JobTest
import com.zennedor.foodworkshopfranchisee.activity.kitchen.PurchaseKit.loadMore
import com.zennedor.foodworkshopfranchisee.activity.kitchen.PurchaseKit.rows
import com.zennedor.foodworkshopfranchisee.databinding.ItemTablewareChoiceListBinding
import com.zennedor.foodworkshopfranchisee.fragment.kitchen.TablewareChoiceListFragment
import com.zennedor.library.R as LR
import com.zy.multistatepage.MultiStateContainer
import com.zy.multistatepage.state.EmptyState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Adding a package to kitchen K001, recommended or from the whole catalogue. */
class TablewareAddActivityTest : JobTest() {
    /**
     * Set by open; reading it before open throws.
     */
    private lateinit var add: TablewareAddActivity

    private fun open() {
        add = launch(TablewareAddActivity::class.java, Bundle().apply { putString("cookMachineId", "K001") }).get()
    }

    private fun tab(title: String) = add.supportFragmentManager.fragments
        .first { it is TablewareChoiceListFragment && it.param1 == title }.requireView()

    private fun rows(title: String) =
        rows(tab(title).findViewById<RecyclerView>(LR.id.list)) { ItemTablewareChoiceListBinding.bind(it) }

    private fun packages() = srv.state().getAsJsonArray("kitchens")[0].asJsonObject.getAsJsonArray("packages")

    @Test
    fun choosesARecommendedPackage() {
        login()
        open()
        val rows = rows("推荐套餐")
        assertEquals(listOf("早餐套餐", "夜宵套餐"), rows.map { it.tvName.text.toString() })
        // Only the first recommended row shows its alert.
        assertEquals(listOf(View.VISIBLE, View.GONE), rows.map { it.tvAlert.visibility })
        assertEquals("建议零售价 ¥11.00", rows[0].tvPrice.text.toString())
        // A discounted package also fills the old-price and discount labels beside its price.
        assertEquals("建议零售价 ¥21.90 ¥19.00 8.5折", rows[1].run { "${tvPrice.text} ${tvOldPrice.text} ${tvDiscount.text}" })
        rows[1].btnChoice.performClick(); idle()
        val saved = packages().last().asJsonObject
        // The chosen package P05 is appended to the kitchen's packages with sort "4".
        assertEquals("P05 4", "${saved["packageId"].asString} ${saved["sort"].asString}")
        assertTrue(add.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
    }

    @Test
    fun allPackagesTabPagesWithoutChoosing() {
        login()
        open()
        var rows = rows("套餐列表")
        assertEquals(20, rows.size)
        // The full catalogue tab is view-only: no row has a choice button or an alert.
        assertTrue(rows.all { it.btnChoice.visibility == View.GONE && it.tvAlert.visibility == View.GONE })
        // loadMore returns false here, and after it the list grows from 20 to 24 rows.
        assertFalse(loadMore(this, tab("套餐列表").findViewById(LR.id.refreshLayout)))
        rows = rows("套餐列表")
        assertEquals(listOf("双人套餐", "笼屉套餐24"), listOf(rows.first(), rows.last()).map { it.tvName.text.toString() })
        assertEquals(24, rows.size)
    }

    @Test
    fun noRecommendationLeftShowsEmptyState() {
        login()
        // With P04 and P05 already in the kitchen, the recommended tab has nothing left to offer.
        for (p in listOf("P04", "P05")) packages().add(JsonParser.parseString(
            """{"id":"M$p","packageId":"$p","sort":"9","currentPrice":20.0,"num":0,"maxNum":10}"""))
        open()
        // Each tab's list sits in a multi-state container, and its current state is what gets
        // compared.
        val state = { title: String -> tab(title).findViewById<MultiStateContainer>(LR.id.included).currentState }
        assertTrue(state("推荐套餐") is EmptyState)
        // The full catalogue tab is not emptied by what the kitchen already holds.
        assertTrue(state("套餐列表") !is EmptyState)
    }
}
