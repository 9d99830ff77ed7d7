/*
 * Validates and masks mainland phone numbers.
 */
package com.zennedor.library.utils;

import java.util.regex.Pattern;

public class RegexUtils {

    /**
     * Anchored, so the whole string must match: 1, then 3-9, then nine more digits. Spaces or a
     * country prefix fail.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** A mainland mobile number: 11 digits, starting with 1 and then 3-9. */
    public static boolean isMobileNum(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /** Masks the middle of a phone number: 13800000000 -> 138****0000. Short input is returned as is. */
    public static String shieldTel(String tel) {
        if (tel == null) {
            return "";
        }
        // Below 8 characters the first three and last four would overlap, so the string is left as
        // is. With exactly 8, 12345678 gives 123****5678.
        if (tel.length() < 8) {
            return tel;
        }
        return tel.substring(0, 3) + "****" + tel.substring(tel.length() - 4);
    }
}
