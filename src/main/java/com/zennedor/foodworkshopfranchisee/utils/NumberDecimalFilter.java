/*
 * Restricts text input to unsigned decimal numbers with at most `digits` places after the point,
 * two by default. It first applies DigitsKeyListener's own filtering, then rejects any edit that
 * would leave more fraction digits than allowed.
 */
package com.zennedor.foodworkshopfranchisee.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

public class NumberDecimalFilter extends DigitsKeyListener {
    private int digits = 2;

    public NumberDecimalFilter() {
        super(false, true);
    }

    public NumberDecimalFilter setDigits(int digits) {
        this.digits = digits;
        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The superclass drops characters that are not digits or a point. A non-null result
        // replaces the source, so the checks below see only the filtered text.
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);
        // if changed, replace the source
        if (out != null) {
            source = out;
            start = 0;
            end = out.length();
        }

        int len = end - start;

        // An empty source is a deletion, which is always allowed.
        if (len == 0) {
            return source;
        }

        if (source.toString().equals(".") && dstart == 0) {
            return "0.";
        }

        // When the field holds just "0", only a point may follow, so "05" cannot be typed.
        if (!source.toString().equals(".") && dest.toString().equals("0")) {
            return "";
        }

        int dlen = dest.length();

        boolean needComplete = false;
        // Find the position of the decimal .
        for (int i = 0; i < dstart; i++) {
            if (dest.charAt(i) == '.') {
                if (dlen - (i + 1) + len <= digits) {

                } else {
                    needComplete = true;
                }

                // being here means, that a number has
                // been inserted after the dot
                // check if the amount of digits is right
                return needComplete ? "" : new SpannableStringBuilder(source, start, end);
            }
        }

        // This loop handles a point being inserted. It counts the dest characters after dend plus
        // the source characters after the point. With dest "12345" and a point typed at position
        // 2, that is 5-2+0=3 and the edit is rejected. At position 3 it is 2 and the edit is
        // accepted.
        for (int i = start; i < end; ++i) {
            if (source.charAt(i) == '.') {
                if (dlen - dend + (end - (i + 1)) <= digits) {

                } else {
                    needComplete = true;
                }

                break;
            }
        }

        return needComplete ? "" : new SpannableStringBuilder(source, start, end);
    }

}
