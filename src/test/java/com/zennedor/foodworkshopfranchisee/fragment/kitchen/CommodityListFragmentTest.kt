/*
 * Tests the lane list of kitchen K001, shown on the first page of KitchenDetailActivity, and the
 * actions on each lane. lanes() launches the detail screen with id K001 and finds
 * CommodityListFragment using its class name as the tag. Actions go through dialogs via confirm,
 * or through activities started for result via startedForResult. After each action the server lane
 * is read with k001Lane, and the row is bound again to see the new text and visibility. Started
 * intents are cleared once taken, so later checks see only new starts.
 */
package com.zennedor.foodworkshopfranchisee.fragment.kitchen

import android.app.Activity
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import com.zennedor.foodworkshopfranchisee.JobTest
import com.zennedor.foodworkshopfranchisee.R
import com.zennedor.foodworkshopfranchisee.activity.kitchen.*
import com.zennedor.foodworkshopfranchisee.databinding.ItemCommodityEditListBinding
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The lanes of kitchen K001 (first page of its detail screen); row i is lane i + 1. */
class CommodityListFragmentTest : JobTest() {
    private lateinit var d: KitchenDetailActivity
    private lateinit var f: CommodityListFragment

    private fun lanes() {
        login()
        d = launch(KitchenDetailActivity::class.java, bundleOf("id" to "K001")).get()
        f = d.supportFragmentManager.findFragmentByTag(CommodityListFragment::class.java.name) as CommodityListFragment
    }

    private fun row(i: Int) = f.viewBinding!!.rvList.boundRow(i, ItemCommodityEditListBinding::bind)

    private fun texts(vararg v: TextView) = v.map { it.text.toString() }

    /** Types text (if any) into the dialog on top and confirms; returns the dialog's message. */
    private fun confirm(text: String? = null): String? {
        // Uses the latest dialog, so it must be called right after the click that opened it. The
        // message is read before the submit click, which can dismiss the dialog.
        val dlg = ShadowDialog.getLatestDialog()
        text?.let { dlg.findViewById<EditText>(R.id.editContent).setText(it) }
        val msg = dlg.findViewById<TextView>(R.id.tvContent)?.text?.toString()
        dlg.findViewById<View>(R.id.btnSubmit).performClick()
        idle()
        return msg
    }

    /**
     * Clearing the queue keeps the taken intent out of later nextStarted calls.
     */
    private fun startedForResult() = shadowOf(d).nextStartedActivityForResult.intent.also { shadowOf(d).clearNextStartedActivities() }

    @Test
    fun lanesWarningPriceActivityAndLinks() {
        lanes()
        assertEquals(listOf("货道1", "红烧牛肉饭", "剩余库存：5   库存过期：1   即将过期：1"), row(0).run { texts(tvPort, tvName, tvInfo) })
        // Lane 1 has 5 items at warning level 2, so the low-stock label is hidden.
        assertEquals(GONE, row(0).tvStatus.visibility)

        row(0).btnChangeWarning.performClick()
        confirm("5")
        assertEquals(5, k001Lane("1")["warningNum"].asInt)
        // Raising the level to 5 makes 5 items count as low: stock equal to the level is flagged,
        // not only stock below it.
        assertEquals(VISIBLE, row(0).tvStatus.visibility)

        row(0).btnChangePrice.performClick()
        confirm("20")
        assertEquals("20", k001Lane("1")["updatePrice"].asString)
        // The approved price stays 22.90, and the requested 20.00 shows as pending review.
        assertEquals("¥22.90（￥20.00审核中）", row(0).tvPrice.text.toString())

        row(0).btnDiscount.performClick()
        val act = startedForResult()
        assertEquals(SettingDiscountActivity::class.java.name, act.component?.className)
        val s = launch(SettingDiscountActivity::class.java, act.extras).get()
        s.viewBinding!!.btnType.performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1) // 折扣
        s.viewBinding!!.editContent.setText("8")
        s.viewBinding!!.btnSubmit.performClick()
        idle()
        assertEquals("提交成功，请等待平台审核", lastToast())
        // The discount kind with "8" is stored as state 2 with discount "8".
        assertEquals(2 to "8", k001Lane("1")["state"].asInt to k001Lane("1")["discount"].asString)
        assertTrue(s.isFinishing)
        // The lane row shows the activity only after the RESULT_OK result reaches the detail
        // screen.
        shadowOf(d).receiveResult(act, Activity.RESULT_OK, null)
        idle()
        assertEquals(listOf("取消活动", "8.00折"), row(0).run { texts(btnDiscount, tvDiscount) })

        row(0).btnDiscount.performClick()
        // On a lane with an activity, the same button cancels it after a confirm, setting the
        // state back to 0.
        confirm()
        assertEquals(0, k001Lane("1")["state"].asInt)
        assertEquals("设置活动", row(0).btnDiscount.text.toString())

        // goods and tableware purchase, then the lane's stock
        val started = listOf(f.viewBinding!!.btnCommodity, f.viewBinding!!.btnTableware, row(0).btnDetail).map {
            it.performClick()
            // Each start is reduced to the simple class name plus four extras; absent extras read
            // as null.
            nextStarted(d)!!.run { listOf(component?.className?.substringAfterLast('.')) + listOf("fromType", "machineId", "portId", "cookMachineId").map(::getStringExtra) }
        }
        // Goods purchase passes fromType 0 and tableware purchase passes 1, both with the kitchen
        // as machineId. The stock detail passes the lane as portId together with cookMachineId.
        assertEquals(listOf(listOf("CommodityPurchaseActivity", "0", "K001", null, null), listOf("CommodityPurchaseActivity", "1", "K001", null, null),
            listOf("CommodityDetailActivity", null, null, "1", "K001")), started)
    }

    @Test
    fun rowsShowPricePromotionStateAndLowStock() {
        lanes()
        // lane 2: 2 items at warning level 3 is low; lanes 6 and 8 are empty with level 2: low too
        assertEquals(listOf(VISIBLE, VISIBLE, VISIBLE), listOf(1, 5, 7).map { row(it).tvStatus.visibility })
        row(2).run { // lane 3: nothing on it
            assertEquals(listOf("未上架商品", "商品上架"), texts(tvName, btnChangeStatus))
            assertEquals(GONE, btnChangePrice.visibility)
        }
        row(3).run { // lane 4: 爆品 at 15.9 instead of 18.9
            assertEquals(listOf("￥15.90", "¥18.90", "取消活动"), texts(tvPrice, tvOldPrice, btnDiscount))
            assertEquals(GONE, btnChangePrice.visibility)
        }
        // 8折 of 24.9 is 24.9 × 0.8 = 19.92.
        assertEquals(listOf("￥19.92", "¥24.90", "8.00折"), row(4).run { texts(tvPrice, tvOldPrice, tvDiscount) }) // lane 5: 8折 of 24.9
        // Lane 6 keeps 12.90 while a change to 13.50 awaits review.
        assertEquals("¥12.90（￥13.50审核中）", row(5).tvPrice.text.toString())
        row(6).run { // lane 7: tableware, only its price can change
            assertEquals("剩余库存：3", tvInfo.text.toString())
            assertEquals(listOf(GONE, VISIBLE, GONE), listOf(btnChangeStatus, btnChangePrice, btnDiscount).map { it.visibility })
        }
        // that row recycled for the empty lane 3 offers listing again
        val rv = f.viewBinding!!.rvList
        // One holder is bound first to lane 7, which hides the status button, then to the empty
        // lane 3, which must show that button again. Binding must therefore set visibility anew
        // rather than keep the previous row's.
        val recycled = rv.adapter!!.let { a -> a.createViewHolder(rv, a.getItemViewType(6)).also { a.bindViewHolder(it, 6); a.bindViewHolder(it, 2) } }
        assertEquals(VISIBLE, ItemCommodityEditListBinding.bind(recycled.itemView).btnChangeStatus.visibility)
    }

    @Test
    fun warningLevelMustBeAboveZero() {
        lanes()
        row(0).btnChangeWarning.performClick()
        // Zero is refused with a toast, and the level stays at 2.
        confirm("0")
        assertEquals("预警值需大于0", lastToast())
        assertEquals(2, k001Lane("1")["warningNum"].asInt)
        // Resetting the toasts makes lastToast reflect only the second attempt.
        ShadowToast.reset()
        row(0).btnChangeWarning.performClick()
        confirm("9999999999") // past the int range
        // A value beyond Int.MAX_VALUE, 2147483647, gets the same message instead of failing, and
        // the level is unchanged.
        assertEquals("预警值需大于0", lastToast())
        assertEquals(2, k001Lane("1")["warningNum"].asInt)
    }

    @Test
    fun takeDownEmptyLaneDirectlyStockedLaneThroughReport() {
        lanes()
        row(5).btnChangeStatus.performClick()
        // An empty lane is taken down after one confirm, with no report screen started.
        assertEquals("确认下架当前商品", confirm())
        assertFalse(k001Lane("6").has("goodsId"))
        assertEquals("未上架商品", row(5).tvName.text.toString())
        assertEquals(null, shadowOf(d).nextStartedActivityForResult)

        row(0).btnChangeStatus.performClick()
        assertEquals("下架需清除全部库存,是否下架", confirm())
        // A stocked lane keeps its goods after the confirm; removal waits for the report filed in
        // CommodityRemoveActivity.
        assertTrue(k001Lane("1").has("goodsId"))
        val down = startedForResult()
        assertEquals(CommodityRemoveActivity::class.java.name, down.component?.className)
        assertEquals(listOf("downAll", "K001", "1"), listOf("type", "cookMachineId", "portId").map { down.getStringExtra(it) })
        fileDownReport(launch(CommodityRemoveActivity::class.java, down.extras).get(), "整道过期")
        assertFalse(k001Lane("1").has("goodsId"))
        assertEquals(0, k001Lane("1").getAsJsonArray("list").size())
        // The filed down order carries the description and the lane's 5 items.
        assertEquals("整道过期" to 5, lastDownOrderWithPhotos().run { this["description"].asString to this["goodsNum"].asInt })
        shadowOf(d).receiveResult(down, Activity.RESULT_OK, null)
        idle()
        // Once RESULT_OK is delivered, the rebound row shows the lane as empty.
        assertEquals("未上架商品", row(0).tvName.text.toString())
    }
}
