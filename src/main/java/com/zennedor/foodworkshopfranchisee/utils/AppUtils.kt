/*
 * Small UI helpers shared by the app's screens. The only state is the click timestamp that
 * isMultiClick keeps for every caller. The span helpers build a new SpannableString and hand it to
 * the TextView, the input helpers replace an EditText's filters, and perviewImg builds and shows
 * its own dialog.
 */
package com.zennedor.foodworkshopfranchisee.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.DigitsKeyListener
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zennedor.library.imageload.ImageLoadUtils
import com.zennedor.library.utils.SharedPreferencesUtils

object AppUtils {

    /**
     * Every caller of isMultiClick shares this value, so a tap on one button within the interval
     * of a tap on another also counts as a repeat. Zero means there has been no call yet.
     */
    private var lastClickTime = 0L

    /**
     * True when called again within interval ms of the previous call.
     */
    fun isMultiClick(interval: Long): Boolean {
        val now = System.currentTimeMillis()
        // The first call is never a repeat. The time is stored even for repeats, so steady tapping
        // stays blocked: with interval 500, calls at 1000, 1300 and 1700 ms return false, true and
        // true.
        val multi = lastClickTime > 0 && now - lastClickTime < interval
        lastClickTime = now
        return multi
    }

    /**
     * Logged in when a token is stored.
     */
    fun isLogin(): Boolean {
        // The value is read as a nullable String, so a missing token and an empty token both mean
        // logged out.
        return !TextUtils.isEmpty(SharedPreferencesUtils.getParam("token", "") as String?)
    }

    /**
     * Shows text with its part (first occurrence) in the given colour and size (sp).
     */
    fun setPartColor(context: Context?, textView: TextView?, textSize: Float, color: Int, text: String, part: String) {
        val span = SpannableString(text)
        // An empty part would match at index 0, so it is treated as not found. When the part is
        // not found or context is null, the text is shown without spans.
        val start = if (part.isEmpty()) -1 else text.indexOf(part)
        if (context != null && start >= 0) {
            val end = start + part.length
            // Here color is a colour resource id and is resolved through the context; setTextFont
            // takes a colour value instead.
            span.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(AbsoluteSizeSpan(textSize.toInt(), true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView?.text = span
    }

    /**
     * Shows text with [start, end) in the given size (sp) and, unless color is -1, colour.
     */
    fun setTextFont(textView: TextView?, color: Int, textSize: Float, start: Int, end: Int, text: String) {
        val span = SpannableString(text)
        // Bounds outside the text are clamped rather than throwing. For a 10-character text, start
        // -2 and end 50 style [0, 10), and an end before the start gives an empty span.
        val s = start.coerceIn(0, text.length)
        val e = end.coerceIn(s, text.length)
        span.setSpan(AbsoluteSizeSpan(textSize.toInt(), true), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (color != -1) span.setSpan(ForegroundColorSpan(color), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView?.text = span
    }

    /**
     * Decimal input: at most maxLength characters and digits places after the point.
     */
    fun setDecimalFilter(editText: EditText?, maxLength: Int, digits: Int) {
        // Assigning filters replaces any filters set earlier, including a maxLength set in XML.
        editText?.filters = arrayOf(NumberDecimalFilter().setDigits(digits), InputFilter.LengthFilter(maxLength))
    }

    /**
     * Whole-number input of at most maxLength digits.
     */
    fun setFilterMaxNum2(editText: EditText?, maxLength: Int) {
        editText?.filters = arrayOf(DigitsKeyListener.getInstance("0123456789"), InputFilter.LengthFilter(maxLength))
    }

    /**
     * Shows the image at index of urls full screen; a tap closes it.
     */
    fun perviewImg(context: Context, index: Int, urls: ArrayList<String>) {
        // An index outside urls shows nothing.
        val url = urls.getOrNull(index) ?: return
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val imageView = ImageView(context)
        imageView.setBackgroundColor(Color.BLACK)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(imageView)
        ImageLoadUtils.showImageViewNomer(context, url, imageView)
        dialog.show()
    }
}
