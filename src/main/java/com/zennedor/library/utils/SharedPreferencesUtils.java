/*
 * Reads and writes single values in one private preferences file. setParam picks the typed put
 * from the value's runtime class, and getParam picks the typed get from the default's class.
 * Writer and reader must agree on the type: a value written as one type and read with a default of
 * another falls back to the default.
 */
package com.zennedor.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * Values kept in the "app_data" preferences file, typed by the value (or default) given.
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "app_data";

    /**
     * The preferences are fetched again on every call rather than cached, so each method works on
     * whatever the application context returns at that moment.
     */
    private static SharedPreferences sp() {
        return Utils.getApp().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** Stores value under key as String, Integer, Boolean, Float or Long (others as their text); null removes it. */
    public static void setParam(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type is stored as its text. For example, a Double 1.5 becomes "1.5", so a
            // later getParam with a Double default goes through getString and returns that String,
            // not a Double.
            editor.putString(key, value.toString());
        }
        // apply() updates the in-memory values at once and writes the file in the background, so a
        // following getParam already sees the change.
        editor.apply();
    }

    /** The value under key, of the default's type; the default when absent or stored with another type. */
    public static Object getParam(String key, Object defaultObject) {
        SharedPreferences sp = sp();
        try {
            if (defaultObject instanceof Integer) {
                return sp.getInt(key, (Integer) defaultObject);
            } else if (defaultObject instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultObject);
            } else if (defaultObject instanceof Float) {
                return sp.getFloat(key, (Float) defaultObject);
            } else if (defaultObject instanceof Long) {
                return sp.getLong(key, (Long) defaultObject);
            }
            return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
        } catch (ClassCastException e) {
            return defaultObject;
        }
    }

    /** Removes every stored value. */
    public static void clearData() {
        sp().edit().clear().apply();
    }

    /** Removes only the value under key. */
    public static void clearData(String key) {
        sp().edit().remove(key).apply();
    }
}
