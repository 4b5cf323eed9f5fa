package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;

// Stand-in for Android-PickerView's TimePickerBuilder (library not served): collects the options for
// a TimePickerView (the picker itself uses Android's DatePicker and TimePicker).
public class TimePickerBuilder {
    final Context context;
    final OnTimeSelectListener listener;
    boolean[] type = {true, true, true, false, false, false};
    /**
     * Labels, divider colour and type, sizes and the centre and outer text colours are kept, but
     * no getter gives them out, so the shown dialog ignores them, unlike Android-PickerView, where
     * they style its wheels.
     */
    String[] labels;
    String cancelText;
    int dividerColor;
    int subCalSize;
    int contentTextSize;
    int textColorCenter;
    int textColorOut;
    int bgColor;
    int submitColor;
    int cancelColor;
    WheelView.DividerType dividerType;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setType(boolean[] type) { this.type = type; return this; }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerBuilder setDividerColor(int color) { dividerColor = color; return this; }

    public TimePickerBuilder setCancelText(String text) { cancelText = text; return this; }

    public TimePickerBuilder setSubCalSize(int size) { subCalSize = size; return this; }

    public TimePickerBuilder setContentTextSize(int size) { contentTextSize = size; return this; }

    public TimePickerBuilder setTextColorCenter(int color) { textColorCenter = color; return this; }

    public TimePickerBuilder setTextColorOut(int color) { textColorOut = color; return this; }

    public TimePickerBuilder setBgColor(int color) { bgColor = color; return this; }

    public TimePickerBuilder setSubmitColor(int color) { submitColor = color; return this; }

    public TimePickerBuilder setCancelColor(int color) { cancelColor = color; return this; }

    public TimePickerBuilder setDividerType(WheelView.DividerType type) { dividerType = type; return this; }

    public TimePickerView build() {
        return new TimePickerView(this);
    }

    public Context getContext() { return context; }

    public OnTimeSelectListener getListener() { return listener; }

    public boolean[] getType() { return type; }

    public String getCancelText() { return cancelText; }

    public int getBgColor() { return bgColor; }

    public int getSubmitColor() { return submitColor; }

    public int getCancelColor() { return cancelColor; }
}
