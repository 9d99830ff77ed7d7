/*
 * Shows a plain list dialog or a DatePickerDialog over an Activity and hands the choice to
 * listener interfaces from the PickerView library. Each call builds a fresh instance that holds
 * only the Activity, so nothing is shared between calls. Both methods do nothing while the
 * Activity is finishing.
 */
package com.zennedor.library.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.List;

/**
 * Option and date choosers shown with the platform's dialogs; the choice goes to the PickerView listeners.
 */
public class SelectPickeUtils {

    private final Activity activity;

    private SelectPickeUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Not a singleton: each call wraps the given Activity anew.
     */
    public static SelectPickeUtils getInstance(Activity activity) {
        return new SelectPickeUtils(activity);
    }

    /**
     * A titled list of choices; picking one calls onOptionsSelect(index, 0, 0, null).
     * @param parent the screen the chooser belongs to (may be null; the dialog needs no anchor)
     */
    public void showPickerView(String title, List<String> items, View parent, OnOptionsSelectListener listener) {
        // A null list shows nothing. An empty list still shows a dialog with just the title and
        // the cancel button.
        if (activity.isFinishing() || items == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(items.toArray(new String[0]), (dialog, which) -> {
                    if (listener != null) {
                        // Only the first index carries the choice; the other two are always 0 and
                        // the View argument is null.
                        listener.onOptionsSelect(which, 0, 0, null);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * A date chooser limited to start..end, opened at selected; the chosen day (at 00:00) goes to
     * onTimeSelect(date, null).
     * @param parent unused here (the dialog needs no anchor), may be null
     */
    public void showDatePickerView(OnTimeSelectListener listener, Calendar start, Calendar end, Calendar selected,
            Object parent) {
        if (activity.isFinishing()) {
            return;
        }
        // Without a selected day, the dialog opens on today.
        Calendar current = selected != null ? selected : Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(activity, (view, year, month, dayOfMonth) -> {
            Calendar chosen = Calendar.getInstance();
            // clear() zeroes every field before set, so the Date is midnight of the picked day in
            // the default time zone, with no hours or milliseconds left over from now.
            chosen.clear();
            // month is zero-based in both DatePicker and Calendar, so it passes through unchanged.
            chosen.set(year, month, dayOfMonth);
            if (listener != null) {
                listener.onTimeSelect(chosen.getTime(), null);
            }
        }, current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH));
        // A null bound leaves the picker open on that side. A given bound keeps its time of day in
        // millis.
        if (start != null) {
            dialog.getDatePicker().setMinDate(start.getTimeInMillis());
        }
        if (end != null) {
            dialog.getDatePicker().setMaxDate(end.getTimeInMillis());
        }
        dialog.show();
    }
}
