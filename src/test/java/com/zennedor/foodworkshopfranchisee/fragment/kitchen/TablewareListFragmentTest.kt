/*
 * Drives the kitchen detail screen's package list through Robolectric against the JSON state that
 * srv holds. open launches the detail activity for K001 and switches to the list's page. rows
 * binds the list's current rows, and packages, pkg and addPackage read or grow the first kitchen's
 * packages in that state. dialog serves both the price and the order buttons, and returns the
 * value each dialog was prefilled with so a test can check it. Each test logs in and edits the
 * state it needs before opening the screen; a change made after opening shows only once something
 * reloads the list.
 */
package com.zennedor.foodworkshopfranchisee.fragment.kitchen

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zennedor.foodworkshopfranchisee.JobTest
import com.zennedor.foodworkshopfranchisee.R
import com.zennedor.foodworkshopfranchisee.activity.kitchen.KitchenDetailActivity
import com.zennedor.foodworkshopfranchisee.activity.kitchen.PurchaseKit.loadMore
import com.zennedor.foodworkshopfranchisee.activity.kitchen.PurchaseKit.rows
import com.zennedor.foodworkshopfranchisee.activity.kitchen.TablewareAddActivity
import com.zennedor.foodworkshopfranchisee.databinding.ItemTablewareListBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The packages of kitchen K001, the detail screen's second tab. */
class TablewareListFragmentTest : JobTest() {
    /**
     * Both are set only by open; reading either before open fails with
     * UninitializedPropertyAccessException.
     */
    private lateinit var detail: KitchenDetailActivity
    private lateinit var list: TablewareListFragment

    private fun open() {
        detail = launch(KitchenDetailActivity::class.java, Bundle().apply { putString("id", "K001") }).get()
        // Page 1 is the second tab. idle lets the switch and whatever it starts settle before the
        // lookup, and first throws if no TablewareListFragment is among the activity's fragments.
        detail.findViewById<ViewPager>(R.id.vPager).currentItem = 1
        idle()
        list = detail.supportFragmentManager.fragments.first { it is TablewareListFragment } as TablewareListFragment
    }

    /**
     * The bindings are built anew on each call, so after any reload the tests call rows() again
     * rather than keep an older list.
     */
    private fun rows() = rows(list.requireView().findViewById(R.id.rvList)) { ItemTablewareListBinding.bind(it) }

    /**
     * The delete test finds three packages here before any change, and MP001 is among them.
     */
    private fun packages() = srv.state().getAsJsonArray("kitchens")[0].asJsonObject.getAsJsonArray("packages")

    private fun pkg(id: String) = packages().map { it.asJsonObject }.first { it["id"].asString == id }

    /**
     * n is formatted three ways: n = 6 gives id MP006, packageId P06 and sort "6", so added
     * packages sort after the existing ones (sorts 1 to 3). The new object is returned so that a
     * caller can still edit it, as the add step does with sort.
     */
    private fun addPackage(n: Int): JsonObject = JsonParser.parseString(String.format(
        """{"id":"MP%03d","packageId":"P%02d","sort":"%d","currentPrice":20.0,"num":0,"maxNum":10}""", n, n, n))
        .asJsonObject.also { packages().add(it) }

    /** Opens a row's dialog (price or order), types [typed] and submits. */
    private fun dialog(button: View, typed: String): String {
        button.performClick(); idle()
        // The latest dialog is the one this click just opened, and its prefilled text is read
        // before setText replaces it.
        val d = ShadowDialog.getLatestDialog()
        val edit = d.findViewById<EditText>(R.id.editContent)
        val shown = edit.text.toString()
        edit.setText(typed)
        // idle after the submit lets whatever the submit starts finish before the caller checks
        // the state or the rows.
        d.findViewById<View>(R.id.btnSubmit).performClick(); idle()
        return shown
    }

    @Test
    fun listsPagesChangesPriceAndReloadsAfterAdd() {
        login()
        // The 3 existing packages plus the 19 added here (6 to 24) make 22, which is more than the
        // first page of 20 rows checked next.
        for (n in 6..24) addPackage(n)
        open()
        var rows = rows()
        assertEquals(20, rows.size)
        // Only the first row shows tvStatus; INVISIBLE on the others keeps its space in the
        // layout.
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE, View.INVISIBLE), rows.take(3).map { it.tvStatus.visibility })
        // The second package has a pending price, shown after its current one. The third is in a
        // discount activity, and its price button is hidden.
        assertEquals(listOf("¥39.90", "¥29.90（￥27.50审核中）", "¥49.90"), rows.take(3).map { it.tvPrice.text.toString() })
        assertEquals("¥59.90 8.3折 活动时间:2025-03-01-2025-03-31", rows[2].run { "${tvOldPrice.text} ${tvDiscount.text} ${tvInfo.text}" })
        assertEquals(View.GONE, rows[2].btnChangePrice.visibility)
        // PurchaseKit's loadMore gives false for this list, and afterwards all 22 rows are
        // present.
        assertFalse(loadMore(this, list.requireView().findViewById(R.id.refreshLayout)))
        assertEquals(22, rows().size)

        // The price dialog is prefilled with the current price, without the currency sign.
        assertEquals("39.90", dialog(rows()[0].btnChangePrice, "35.5"))
        // The check uses compareTo rather than equals, so whether the stored value has the scale
        // of 35.5 or 35.50 does not matter.
        assertEquals(0, pkg("MP001")["updatePrice"].asBigDecimal.compareTo("35.5".toBigDecimal()))
        rows = rows()
        // The submit reloads from the first page, giving 20 rows again. The new price shows as
        // pending, with two decimals, beside the unchanged 39.90.
        assertEquals(20, rows.size)
        assertEquals("¥39.90（￥35.50审核中）", rows[0].tvPrice.text.toString())

        list.requireView().findViewById<View>(R.id.btnAdd).performClick()
        // The add screen is started for a result, and its intent must carry the kitchen id as
        // cookMachineId.
        val add = shadowOf(detail).nextStartedActivityForResult.intent
        assertEquals(TablewareAddActivity::class.java.name, add.component?.className)
        assertEquals("K001", add.getStringExtra("cookMachineId"))
        addPackage(4).addProperty("sort", "0") // what choosing P04 there would have saved, put first
        // Handing RESULT_OK back is what reloads the list. Sort 0 puts the new package ahead of
        // MP001's sort of 1, so it becomes row 0.
        shadowOf(detail).receiveResult(add, Activity.RESULT_OK, null); idle()
        assertEquals("早餐套餐", rows()[0].tvName.text.toString())
    }

    @Test
    fun orderMustBePositive() {
        login()
        open()
        // The order dialog is prefilled with the row's current sort, which is 1 for MP001.
        assertEquals("1", dialog(rows()[0].btnNum, "0"))
        assertEquals("序号不能小于1", lastToast())
        // refused in the app: no request went out (it would have shown the loading dialog)
        assertNotNull(ShadowDialog.getLatestDialog().findViewById<View>(R.id.editContent))
        assertEquals("1", pkg("MP001")["sort"].asString)
        // a lone point is left when the digit before it is deleted
        ShadowToast.reset()
        rows()[0].btnNum.performClick(); idle()
        ShadowDialog.getLatestDialog().run {
            findViewById<EditText>(R.id.editContent).run { setText("5."); text.delete(0, 1) }
            findViewById<View>(R.id.btnSubmit).performClick(); idle()
        }
        assertEquals("序号不能小于1", lastToast())
        assertEquals("1", pkg("MP001")["sort"].asString)
        dialog(rows()[0].btnNum, "5")
        assertEquals("5", pkg("MP001")["sort"].asString)
        // The sorts start as 1, 2 and 3. With MP001 moved to 5, the rows show ascending sort
        // order: 2, 3, 5.
        assertEquals(listOf("2", "3", "5"), rows().map { it.tvSort.text.toString() })
    }

    @Test
    fun deleteRemovesTheConfirmedRow() {
        login()
        open()
        // Row 1 is the middle package. Its delete asks for confirmation first, and cancelling must
        // keep all three packages.
        rows()[1].btnDel.performClick(); idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnCancel).performClick(); idle()
        assertEquals(3, packages().size())
        rows()[1].btnDel.performClick(); idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSubmit).performClick(); idle()
        // Submitting removes only the confirmed row, and the others keep their order.
        assertEquals(listOf("双人套餐", "家庭套餐"), rows().map { it.tvName.text.toString() })
        rows()[1].btnDel.performClick(); idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSubmit).performClick(); idle()
        assertEquals(listOf("双人套餐"), rows().map { it.tvName.text.toString() })
        assertEquals(listOf("MP001"), packages().map { it.asJsonObject["id"].asString })
    }
}
