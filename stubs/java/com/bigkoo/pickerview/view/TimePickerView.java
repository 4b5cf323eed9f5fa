package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

// Stand-in for Android-PickerView's TimePickerView (library not served): a dialog with Android's
// DatePicker (and TimePicker when hours or minutes are asked for); OK returns the date picked.
public class TimePickerView {
    private final TimePickerBuilder builder;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
    }

    public void show() {
        Context context = builder.getContext();
        boolean[] type = builder.getType();
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MILLISECOND, 0);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        if (builder.getBgColor() != 0) {
            content.setBackgroundColor(builder.getBgColor());
        }
        // The date picker is always shown and seconds are never asked for, whatever type holds,
        // unlike Android-PickerView, which shows just the wheels that type switches on.
        final DatePicker datePicker = new DatePicker(context);
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        content.addView(datePicker);
        final boolean withTime = type.length > 4 && (type[3] || type[4]);
        final TimePicker timePicker = new TimePicker(context);
        if (withTime) {
            timePicker.setIs24HourView(true);
            timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
            content.addView(timePicker);
        }

        String cancel = builder.getCancelText() != null ? builder.getCancelText() : context.getString(android.R.string.cancel);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(content)
                .setNegativeButton(cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    Calendar picked = Calendar.getInstance();
                    picked.clear();
                    picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                    if (withTime) {
                        picked.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                        picked.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                    }
                    if (builder.getListener() != null) {
                        builder.getListener().onTimeSelect(picked.getTime(), content);
                    }
                })
                .create();
        dialog.show();
        Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button no = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (ok != null && builder.getSubmitColor() != 0) {
            ok.setTextColor(builder.getSubmitColor());
        }
        if (no != null && builder.getCancelColor() != 0) {
            no.setTextColor(builder.getCancelColor());
        }
    }
}
