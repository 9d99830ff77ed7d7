package com.zennedor.foodworkshopfranchisee.fragment.kitchen

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import com.zennedor.foodworkshopfranchisee.JobTest
import com.zennedor.foodworkshopfranchisee.R
import com.zennedor.foodworkshopfranchisee.activity.kitchen.CommodityDetailActivity
import com.zennedor.foodworkshopfranchisee.activity.kitchen.CommodityPurchaseActivity
import com.zennedor.foodworkshopfranchisee.activity.kitchen.CommodityRemoveActivity
import com.zennedor.foodworkshopfranchisee.activity.kitchen.KitchenDetailActivity
import com.zennedor.foodworkshopfranchisee.activity.kitchen.SettingDiscountActivity
import com.zennedor.foodworkshopfranchisee.activity.kitchen.fileDownReport
import com.zennedor.foodworkshopfranchisee.activity.kitchen.k001Lane
import com.zennedor.foodworkshopfranchisee.activity.kitchen.lastDownOrderWithPhotos
import com.zennedor.foodworkshopfranchisee.databinding.ItemCommodityEditListBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** J16: the lanes of kitchen K001 (first page of its detail screen). */
class CommodityListFragmentTest : JobTest() {
    private lateinit var d: KitchenDetailActivity
    private lateinit var f: CommodityListFragment

    private fun lanes() {
        login()
        d = launch(KitchenDetailActivity::class.java, bundleOf("id" to "K001")).get()
        f = d.supportFragmentManager.findFragmentByTag(CommodityListFragment::class.java.name) as CommodityListFragment
    }

    /** Row i (lane i + 1) bound through the fragment's adapter. */
    private fun row(i: Int): ItemCommodityEditListBinding {
        val rv = f.viewBinding!!.rvList
        val a = rv.adapter!!
        return ItemCommodityEditListBinding.bind(a.createViewHolder(rv, 0).also { a.bindViewHolder(it, i) }.itemView)
    }

    /** Types text (if any) into the dialog on top and confirms it; returns the dialog's message. */
    private fun confirm(text: String? = null): String? {
        val dlg = ShadowDialog.getLatestDialog()
        text?.let { dlg.findViewById<EditText>(R.id.editContent).setText(it) }
        val msg = dlg.findViewById<TextView>(R.id.tvContent)?.text?.toString()
        dlg.findViewById<View>(R.id.btnSubmit).performClick()
        idle()
        return msg
    }

    private fun startedForResult(): Intent = shadowOf(d).nextStartedActivityForResult.intent.also { shadowOf(d).clearNextStartedActivities() }

    @Test
    fun lanesWarningPriceActivityAndLinks() {
        lanes()
        assertEquals(9, f.viewBinding!!.rvList.adapter!!.itemCount)
        assertEquals("货道1" to "红烧牛肉饭", row(0).tvPort.text.toString() to row(0).tvName.text.toString())
        assertEquals("剩余库存：5   库存过期：1   即将过期：1", row(0).tvInfo.text.toString())
        assertEquals(View.GONE, row(0).tvStatus.visibility)

        row(0).btnChangeWarning.performClick()
        confirm("5")
        assertEquals(5, k001Lane("1")["warningNum"].asInt)
        assertEquals(View.VISIBLE, row(0).tvStatus.visibility)

        row(0).btnChangePrice.performClick()
        confirm("20")
        assertEquals("20", k001Lane("1")["updatePrice"].asString)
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
        assertEquals(2 to "8", k001Lane("1")["state"].asInt to k001Lane("1")["discount"].asString)
        assertTrue(s.isFinishing)
        shadowOf(d).receiveResult(act, Activity.RESULT_OK, null)
        idle()
        assertEquals("取消活动" to "8.00折", row(0).btnDiscount.text.toString() to row(0).tvDiscount.text.toString())

        row(0).btnDiscount.performClick()
        confirm()
        assertEquals(0, k001Lane("1")["state"].asInt)
        assertEquals("设置活动", row(0).btnDiscount.text.toString())

        assertEquals(listOf("0", "1"), listOf(f.viewBinding!!.btnCommodity, f.viewBinding!!.btnTableware).map { btn ->
            btn.performClick()
            val it = nextStarted(d)!!
            assertEquals(CommodityPurchaseActivity::class.java.name, it.component?.className)
            assertEquals("K001" to "成都区域代理", it.getStringExtra("machineId") to it.getStringExtra("regionAgentName"))
            it.getStringExtra("fromType")
        })
        row(0).btnDetail.performClick()
        val stock = nextStarted(d)!!
        assertEquals(CommodityDetailActivity::class.java.name, stock.component?.className)
        assertEquals("1" to "K001", stock.getStringExtra("portId") to stock.getStringExtra("cookMachineId"))
    }

    @Test
    fun rowsShowPricePromotionStateAndLowStock() {
        lanes()
        // lane 2: 2 items at warning level 3 is low; lanes 6 and 8 are empty with level 2: not low
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(1, 5, 7).map { row(it).tvStatus.visibility })
        row(2).let { // lane 3: nothing on it
            assertEquals("未上架商品" to "商品上架", it.tvName.text.toString() to it.btnChangeStatus.text.toString())
            assertEquals(View.GONE, it.btnChangePrice.visibility)
        }
        row(3).let { // lane 4: 爆品 at 15.9 instead of 18.9
            assertEquals(listOf("￥15.90", "¥18.9", "取消活动"), listOf(it.tvPrice, it.tvOldPrice, it.btnDiscount).map { v -> v.text.toString() })
            assertEquals(View.GONE, it.btnChangePrice.visibility)
        }
        row(4).let { // lane 5: 8折 of 24.9
            assertEquals(listOf("￥19.92", "¥24.90", "8.00折"), listOf(it.tvPrice, it.tvOldPrice, it.tvDiscount).map { v -> v.text.toString() })
        }
        assertEquals("¥12.90（￥13.50审核中）", row(5).tvPrice.text.toString())
        row(6).let { // lane 7: tableware, only its price can change
            assertEquals("剩余库存：3", it.tvInfo.text.toString())
            assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE),
                listOf(it.btnChangeStatus, it.btnChangePrice, it.btnDiscount).map { v -> v.visibility })
        }
    }

    @Test
    fun warningLevelMustBeAboveZero() {
        lanes()
        row(0).btnChangeWarning.performClick()
        confirm("0")
        assertEquals("预警值需大于0", lastToast())
        assertEquals(2, k001Lane("1")["warningNum"].asInt)
    }

    @Test
    fun takeDownEmptyLaneDirectlyStockedLaneThroughReport() {
        lanes()
        row(5).btnChangeStatus.performClick()
        assertEquals("确认下架当前商品", confirm())
        assertFalse(k001Lane("6").has("goodsId"))
        assertEquals("未上架商品", row(5).tvName.text.toString())
        assertEquals(null, shadowOf(d).nextStartedActivityForResult)

        row(0).btnChangeStatus.performClick()
        assertEquals("下架需清除全部库存,是否下架", confirm())
        assertTrue(k001Lane("1").has("goodsId"))
        val down = startedForResult()
        assertEquals(CommodityRemoveActivity::class.java.name, down.component?.className)
        assertEquals(listOf("downAll", "K001", "1"), listOf("type", "cookMachineId", "portId").map { down.getStringExtra(it) })
        fileDownReport(launch(CommodityRemoveActivity::class.java, down.extras).get(), "整道过期")
        assertFalse(k001Lane("1").has("goodsId"))
        assertEquals(0, k001Lane("1").getAsJsonArray("list").size())
        val order = lastDownOrderWithPhotos()
        assertEquals("整道过期" to 5, order["description"].asString to order["goodsNum"].asInt)
        shadowOf(d).receiveResult(down, Activity.RESULT_OK, null)
        idle()
        assertEquals("未上架商品", row(0).tvName.text.toString())
    }
}
