/*
 * Tests the kitchen detail screen for K001: its header and two tabs, unlocking a kitchen by
 * scanning a code, and the demisting times it hands to the settings screen. scan grants the
 * camera, taps the scan button and answers the scanner's request as zxing does, with the contents
 * in SCAN_RESULT. unlocks reads which kitchens the fake server was asked to unlock. openSettings
 * checks the intent the title bar starts. A separately launched KitchenSettingActivity saves the
 * times to the server. Returning its result to the detail screen makes later settings intents
 * carry the new values.
 */
package com.zennedor.foodworkshopfranchisee.activity.kitchen

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.zennedor.foodworkshopfranchisee.custom.TabTransitionPagerTitleView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.zennedor.foodworkshopfranchisee.JobTest
import com.zennedor.foodworkshopfranchisee.R
import com.zennedor.foodworkshopfranchisee.fragment.kitchen.CommodityListFragment
import com.zennedor.foodworkshopfranchisee.fragment.kitchen.TablewareListFragment
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Kitchen detail, scan to unlock, demisting settings. */
class KitchenDetailActivityTest : JobTest() {

    private fun detail(): KitchenDetailActivity {
        login()
        return launch(KitchenDetailActivity::class.java, bundleOf("id" to "K001")).get()
    }

    /** Taps "扫码开锁" with the camera granted and answers the scanner as zxing does. */
    private fun scan(d: KitchenDetailActivity, contents: String, result: Int = Activity.RESULT_OK): Intent {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        d.viewBinding!!.btnScan.performClick()
        val started = shadowOf(d).nextStartedActivityForResult
        assertEquals(ScanActivity::class.java.name, started.intent.component?.className)
        shadowOf(d).receiveResult(started.intent, result, Intent().putExtra("SCAN_RESULT", contents))
        idle()
        return started.intent
    }

    /**
     * Returns null while no unlock has been recorded, which the refusal test uses to show nothing
     * was stored.
     */
    private fun unlocks() = srv.state().getAsJsonArray("unlocks")?.map { it.asJsonObject["cookMachineId"].asString }

    private fun openSettings(d: KitchenDetailActivity): Intent {
        d.findViewById<View>(com.zennedor.library.R.id.titleBarRight).performClick()
        // A settings intent must have been started here; the test later returns a result to it.
        return nextStarted(d)!!.also { assertEquals(KitchenSettingActivity::class.java.name, it.component?.className) }
    }

    /**
     * Pairs the run and rest labels as the screen shows them.
     */
    private fun times(s: KitchenSettingActivity) = s.viewBinding!!.run { tvRunTime.text.toString() to tvRestTime.text.toString() }

    @Test
    fun detailScanUnlockAndSettings() {
        val d = detail()
        val b = d.viewBinding!!
        assertEquals("天府三街智能厨房" to "正常", b.tvName.text.toString() to b.tvStatus.text.toString())
        // Walks the tab indicator's view tree one level at a time. ifEmpty(null) ends the sequence
        // at the leaves, and flatten collects the title views in order.
        val titles = generateSequence(listOf<View>(b.magicView)) { vs -> vs.flatMap { v -> (v as? ViewGroup)?.children?.toList().orEmpty() }.ifEmpty { null } }
            .flatten().filterIsInstance<TabTransitionPagerTitleView>().toList()
        assertEquals(listOf("商品列表", "套餐列表"), titles.map { it.text.toString() })
        val fm = d.supportFragmentManager
        assertTrue(fm.findFragmentByTag(CommodityListFragment::class.java.name)!!.isAdded)
        titles[1].performClick()
        idle()
        assertEquals(1, b.vPager.currentItem)
        // After the second tab is chosen, the first title takes the grey colour and the second the
        // dark one.
        assertEquals(listOf("#FF666666", "#FF333333").map(Color::parseColor), titles.map { it.currentTextColor })
        assertTrue(fm.findFragmentByTag(TablewareListFragment::class.java.name)!!.isAdded)

        // The scanner is built from the very intent the detail screen started.
        val scanner = Robolectric.buildActivity(ScanActivity::class.java, scan(d, "cgf,K002")).setup().get()
        assertEquals("请将二维码内容置于取景框内扫描",
            scanner.findViewById<TextView>(com.google.zxing.client.android.R.id.zxing_status_view).text.toString())
        // The code "cgf,K002" unlocks kitchen K002, not the kitchen on screen.
        assertEquals("开锁成功", lastToast())
        assertEquals(listOf("K002"), unlocks())
        // A full back press, down and then up, closes the scanner.
        scanner.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        scanner.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertTrue("back leaves the scanner", scanner.isFinishing)

        val first = openSettings(d)
        // The settings screen receives the kitchen id and the current run and rest lengths as
        // strings.
        assertEquals(listOf("K001", "1", "2"), listOf("id", "demistingRunTimeLength", "demistingSpaceTimeLength").map { first.getStringExtra(it) })
        val s = launch(KitchenSettingActivity::class.java, first.extras).get()
        assertEquals("1" to "2", times(s))
        s.viewBinding!!.btnRunTime.performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0) // "0.5"
        s.viewBinding!!.btnRestTime.performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4) // "4"
        assertEquals("0.5" to "4", times(s))
        // Save first asks for confirmation; only the dialog's submit sends the new lengths.
        s.viewBinding!!.btnSave.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSubmit).performClick()
        idle()
        val k = srv.state().getAsJsonArray("kitchens").first { it.asJsonObject["id"].asString == "K001" }.asJsonObject
        // The server keeps the lengths under plural keys, as the same strings picked in the
        // dialogs.
        assertEquals("0.5" to "4", k["demistingRunTimeLengths"].asString to k["demistingSpaceTimeLengths"].asString)
        assertEquals(Activity.RESULT_OK, shadowOf(s).resultCode)
        assertTrue(s.isFinishing)

        // After RESULT_OK the detail screen's next settings intent carries 0.5 and 4.
        shadowOf(d).receiveResult(first, Activity.RESULT_OK, null)
        idle()
        assertEquals("0.5" to "4", openSettings(d).let { it.getStringExtra("demistingRunTimeLength") to it.getStringExtra("demistingSpaceTimeLength") })
    }

    @Test
    fun onlyCgfCodesUnlock() {
        val d = detail()
        // A code that does not start with "cgf," is turned down with a toast.
        scan(d, "https://example.com/K002")
        assertEquals("无效的二维码", lastToast())
        scan(d, "cgf,K900") // another franchisee's kitchen: the server's refusal is shown
        assertEquals("设备不存在或不属于当前账号", lastToast())
        ShadowToast.reset()
        // A cancelled scan shows nothing. Together with the two refusals above, it leaves no
        // unlock recorded.
        scan(d, "cgf,K002", Activity.RESULT_CANCELED)
        assertNull(lastToast())
        assertNull(unlocks())
        // Only the part between the first and second comma is used as the kitchen id.
        scan(d, "cgf,K002,A1") // what follows a second comma is not part of the id
        assertEquals(listOf("K002"), unlocks())
    }

    @Test
    fun cameraRefusedOpensNoScanner() {
        val d = detail()
        d.viewBinding!!.btnScan.performClick()
        // Without the permission, the scan button starts a separate activity first. Its class is
        // read from the started intent.
        val ask = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val trans = Robolectric.buildActivity(Class.forName(ask.component!!.className) as Class<Activity>, ask).setup().get()
        val req = shadowOf(trans).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), req.requestedPermissions.toList())
        // Denying the camera request ends in a toast instead of the scanner.
        trans.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        assertEquals("无相机权限，打开失败", lastToast())
        // Drains every intent started for a result and checks that none of them is the scanner.
        assertNull(generateSequence { shadowOf(d).nextStartedActivityForResult }
            .firstOrNull { it.intent.component?.className == ScanActivity::class.java.name })
    }

    @Test
    fun settingTimesShownTruncated() {
        // under 1 one decimal is kept, from 1 none; both cut, not rounded
        val s = launch(KitchenSettingActivity::class.java, bundleOf("id" to "K002", "demistingRunTimeLength" to "0.75", "demistingSpaceTimeLength" to "2.9")).get()
        // 0.75 is under 1, so it keeps one decimal and is cut to 0.7; 2.9 keeps none and becomes
        // 2.
        assertEquals("0.7" to "2", times(s))
    }
}
