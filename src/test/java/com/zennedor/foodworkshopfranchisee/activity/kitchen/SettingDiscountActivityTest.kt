/*
 * Checks that the activity form for lane 1 of kitchen K001 will not submit without a value or with
 * a discount outside 1 to 9. It also checks that none of these refused tries changes the lane on
 * the server.
 */
package com.zennedor.foodworkshopfranchisee.activity.kitchen

import androidx.core.os.bundleOf
import com.zennedor.foodworkshopfranchisee.JobTest
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The activity form's checks (price or discount required, discount 1–9). */
class SettingDiscountActivityTest : JobTest() {
    @Test
    fun valueRequiredAndDiscountInRange() {
        login()
        val s = launch(SettingDiscountActivity::class.java, bundleOf("portId" to "1", "cookMachineId" to "K001", "objId" to "G01")).get()
        val b = s.viewBinding!!
        // The form starts in price mode, so an empty submit asks for a price.
        b.btnSubmit.performClick()
        assertEquals("请输入活动价格", lastToast())
        b.btnType.performClick()
        // Item 1 switches the form to discount and relabels both the type button and the value
        // caption.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        assertEquals("折扣" to "活动折扣", b.btnType.text.toString() to b.tv2.text.toString())
        b.btnSubmit.performClick()
        assertEquals("请输入活动折扣", lastToast())
        b.editContent.setText("0")
        b.btnSubmit.performClick()
        // 0 is below the 1–9 range and is refused.
        assertEquals("折扣区间1-9", lastToast())
        idle()
        // Lane 1's state is still 0 after idling, so no refused try reached the server.
        assertEquals(0, k001Lane("1")["state"].asInt)
        assertFalse(s.isFinishing)
    }
}
