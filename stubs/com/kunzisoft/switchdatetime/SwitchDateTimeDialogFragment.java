/*
 * Replacement for the date-and-time picker dialog of com.kunzisoft.switchdatetime, which no
 * registry serves: a support-library DialogFragment that shows the framework's DatePicker and
 * TimePicker, starting at the default date and time (or now) and kept within the minimum and
 * maximum. The positive button hands the chosen moment (to the minute, within the bounds) to
 * OnButtonClickListener.onPositiveButtonClick; the negative button hands it to
 * onNegativeButtonClick. The title and button texts are kept in the arguments.
 */
package com.kunzisoft.switchdatetime;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;
import java.util.Calendar;
import java.util.Date;

/**
 * The setters only store values, and the pickers read them only when onCreateDialog builds the
 * dialog, though chosen() still applies the current bounds on each click. The date picker limits
 * days to the bounds, but the time picker has no limits. So chosen() rebuilds the picked moment
 * with seconds and milliseconds cleared, and withinBounds clamps it, handing back the bound Date
 * object itself when the moment falls outside.
 */
public class SwitchDateTimeDialogFragment extends DialogFragment {
    public interface OnButtonClickListener {
        void onPositiveButtonClick(Date date);

        void onNegativeButtonClick(Date date);
    }

    private static final String TITLE = "title";
    private static final String POSITIVE = "positive";
    private static final String NEGATIVE = "negative";

    private Date minimumDateTime;
    private Date maximumDateTime;
    private Date defaultDateTime;
    private boolean calendarFirst;
    private boolean is24Hours;
    private OnButtonClickListener listener;
    private DatePicker datePicker;
    private TimePicker timePicker;

    public static SwitchDateTimeDialogFragment newInstance(String title, String positiveButton, String negativeButton) {
        SwitchDateTimeDialogFragment fragment = new SwitchDateTimeDialogFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(POSITIVE, positiveButton);
        args.putString(NEGATIVE, negativeButton);
        fragment.setArguments(args);
        return fragment;
    }

    /** Puts the calendar above the clock; otherwise the clock comes first. */
    public void startAtCalendarView() {
        calendarFirst = true;
    }

    public void set24HoursMode(boolean on) {
        is24Hours = on;
    }

    public Date getMinimumDateTime() {
        return minimumDateTime;
    }

    public void setMinimumDateTime(Date date) {
        minimumDateTime = date;
    }

    public Date getMaximumDateTime() {
        return maximumDateTime;
    }

    public void setMaximumDateTime(Date date) {
        maximumDateTime = date;
    }

    public void setDefaultDateTime(Date date) {
        defaultDateTime = date;
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        Calendar start = Calendar.getInstance();
        start.setTime(withinBounds(defaultDateTime != null ? defaultDateTime : new Date()));

        datePicker = new DatePicker(context);
        if (maximumDateTime != null) {
            datePicker.setMaxDate(maximumDateTime.getTime());
        }
        if (minimumDateTime != null) {
            datePicker.setMinDate(minimumDateTime.getTime());
        }
        datePicker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(is24Hours);
        timePicker.setCurrentHour(start.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(start.get(Calendar.MINUTE));

        LinearLayout pickers = new LinearLayout(context);
        pickers.setOrientation(LinearLayout.VERTICAL);
        pickers.addView(calendarFirst ? datePicker : timePicker);
        pickers.addView(calendarFirst ? timePicker : datePicker);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(pickers);

        Bundle args = getArguments();
        return new AlertDialog.Builder(context)
                .setTitle(args.getString(TITLE))
                .setView(scroll)
                .setPositiveButton(args.getString(POSITIVE), (dialog, which) -> {
                    if (listener != null) {
                        listener.onPositiveButtonClick(chosen());
                    }
                })
                .setNegativeButton(args.getString(NEGATIVE), (dialog, which) -> {
                    if (listener != null) {
                        listener.onNegativeButtonClick(chosen());
                    }
                })
                .create();
    }

    private Date chosen() {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getCurrentHour(), timePicker.getCurrentMinute());
        return withinBounds(picked.getTime());
    }

    private Date withinBounds(Date date) {
        if (minimumDateTime != null && date.before(minimumDateTime)) {
            return minimumDateTime;
        }
        if (maximumDateTime != null && date.after(maximumDateTime)) {
            return maximumDateTime;
        }
        return date;
    }
}
