package com.zennedor.foodworkshopfranchisee.activity.kitchen

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.zennedor.foodworkshopfranchisee.JobTest
import com.zennedor.foodworkshopfranchisee.R
import com.zennedor.foodworkshopfranchisee.fragment.kitchen.CommodityListFragment
import com.zennedor.foodworkshopfranchisee.fragment.kitchen.TablewareListFragment
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J15: kitchen detail, scan to unlock, demisting settings. */
class KitchenDetailActivityTest : JobTest() {

    private fun detail(id: String = "K001"): KitchenDetailActivity {
        login()
        return launch(KitchenDetailActivity::class.java, bundleOf("id" to id)).get()
    }

    /** Taps "扫码开锁" with the camera granted and answers the scanner as zxing does. */
    private fun scan(d: KitchenDetailActivity, contents: String, result: Int = Activity.RESULT_OK) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        d.viewBinding!!.btnScan.performClick()
        val started = shadowOf(d).nextStartedActivityForResult
        assertEquals(ScanActivity::class.java.name, started.intent.component?.className)
        shadowOf(d).receiveResult(started.intent, result, Intent().putExtra("SCAN_RESULT", contents))
        idle()
    }

    private fun unlocks() = srv.state().getAsJsonArray("unlocks")?.map { it.asJsonObject["cookMachineId"].asString }

    private fun openSettings(d: KitchenDetailActivity): Intent {
        d.findViewById<View>(com.zennedor.library.R.id.titleBarRight).performClick()
        return nextStarted(d)!!.also { assertEquals(KitchenSettingActivity::class.java.name, it.component?.className) }
    }

    private fun settings(extras: Bundle) = Robolectric.buildActivity(KitchenSettingActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), KitchenSettingActivity::class.java).putExtras(extras)).setup().get()

    @Test
    fun detailScanUnlockAndSettings() {
        val d = detail()
        val b = d.viewBinding!!
        assertEquals("天府三街智能厨房", b.tvName.text.toString())
        assertEquals("正常", b.tvStatus.text.toString())
        val nav = b.magicView.navigator as CommonNavigator
        assertEquals(listOf("商品列表", "套餐列表"), (0..1).map { nav.adapter.getTitleView(d, it).let { v -> (v as TextView).text.toString() } })
        assertEquals(2, b.vPager.adapter!!.count)
        val fm = d.supportFragmentManager
        assertTrue(fm.findFragmentByTag(CommodityListFragment::class.java.name)!!.isAdded)
        b.vPager.currentItem = 1
        idle()
        assertTrue(fm.findFragmentByTag(TablewareListFragment::class.java.name)!!.isAdded)

        scan(d, "cgf,K002")
        assertEquals("开锁成功", lastToast())
        assertEquals(listOf("K002"), unlocks())

        val first = openSettings(d)
        assertEquals(listOf("K001", "1", "2"), listOf("id", "demistingRunTimeLength", "demistingSpaceTimeLength").map { first.getStringExtra(it) })
        val s = settings(first.extras!!)
        assertEquals("1", s.viewBinding!!.tvRunTime.text.toString())
        s.viewBinding!!.btnRunTime.performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0) // "0.5"
        s.viewBinding!!.btnRestTime.performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4) // "4"
        assertEquals("0.5" to "4", s.viewBinding!!.tvRunTime.text.toString() to s.viewBinding!!.tvRestTime.text.toString())
        s.viewBinding!!.btnSave.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSubmit).performClick()
        idle()
        val k = srv.state().getAsJsonArray("kitchens").first { it.asJsonObject["id"].asString == "K001" }.asJsonObject
        assertEquals("0.5" to "4", k["demistingRunTimeLengths"].asString to k["demistingSpaceTimeLengths"].asString)
        assertEquals(Activity.RESULT_OK, shadowOf(s).resultCode)
        assertTrue(s.isFinishing)

        shadowOf(d).receiveResult(first, Activity.RESULT_OK, null)
        idle()
        assertEquals("0.5" to "4", openSettings(d).let { it.getStringExtra("demistingRunTimeLength") to it.getStringExtra("demistingSpaceTimeLength") })
    }

    @Test
    fun onlyCgfCodesUnlock() {
        val d = detail()
        scan(d, "https://example.com/K002")
        assertEquals("无效的二维码", lastToast())
        scan(d, "cgf,K900") // another franchisee's kitchen: the server's refusal is shown
        assertEquals("设备不存在或不属于当前账号", lastToast())
        ShadowToast.reset()
        scan(d, "cgf,K002", Activity.RESULT_CANCELED)
        assertNull(lastToast())
        assertNull(unlocks())
    }

    @Test
    fun cameraRefusedOpensNoScanner() {
        val d = detail()
        d.viewBinding!!.btnScan.performClick()
        val ask = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val trans = Robolectric.buildActivity(Class.forName(ask.component!!.className) as Class<Activity>, ask).setup().get()
        val req = shadowOf(trans).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), req.requestedPermissions.toList())
        trans.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        assertEquals("无相机权限，打开失败", lastToast())
        assertNull(generateSequence { shadowOf(d).nextStartedActivityForResult }
            .firstOrNull { it.intent.component?.className == ScanActivity::class.java.name })
    }

    @Test
    fun settingTimesShownTruncated() {
        login()
        val s = settings(bundleOf("id" to "K002", "demistingRunTimeLength" to "0.75", "demistingSpaceTimeLength" to "2.9"))
        assertEquals("0.7" to "2", s.viewBinding!!.tvRunTime.text.toString() to s.viewBinding!!.tvRestTime.text.toString())
        // the stored K002 values (0.5 and 3) reach the settings screen as the detail hands them on
        val k2 = settings(openSettings(detail("K002")).extras!!)
        assertEquals("0.5" to "3", k2.viewBinding!!.tvRunTime.text.toString() to k2.viewBinding!!.tvRestTime.text.toString())
    }
}
