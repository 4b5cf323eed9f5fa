/*
 * Shows a three-column province, city and county picker over an area tree that the caller fetches
 * and passes in; nothing is loaded here. Moving a column rebuilds every column to its right: a
 * province change refills cities and then counties, and a city change refills counties. Each
 * column's choices are worked out from the current values of the columns to its left, so the
 * picker values are the only selection state. Confirm reports three names through
 * OnAreaPickedListener and then closes the dialog.
 */
package com.zc.hubei_news.ui.user;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.NumberPicker;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.AreaListBean;
import com.zc.hubei_news.ui.user.listeners.OnAreaPickedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区选择：数据为调用方取得的地区树
 */
public class UserAddressPickerDialog extends Dialog {

    /**
     * Receives the picked names on confirm; it is never null-checked, so the caller must pass one.
     */
    private final OnAreaPickedListener listener;
    /**
     * Top level of the tree; it is never null, so the helpers only need to handle an empty list.
     */
    private final List<AreaListBean.AreaBean> provinces;
    private NumberPicker npProvince, npCity, npCounty;

    public UserAddressPickerDialog(Context context, OnAreaPickedListener listener, AreaListBean areaListBean) {
        super(context);
        this.listener = listener;
        // If the response has no data or no list, provinces becomes an empty list and the dialog
        // shows blank columns.
        List<AreaListBean.AreaBean> list = areaListBean.getData() == null ? null : areaListBean.getData().getList();
        this.provinces = list == null ? new ArrayList<>() : list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jifen_dialog_address_picker);
        npProvince = findViewById(R.id.np_province);
        npCity = findViewById(R.id.np_city);
        npCounty = findViewById(R.id.np_county);
        // The listeners are attached before the first fill, so setValue(0) inside setValues does
        // not fire them; the cascade is started by the explicit showCities() below.
        npProvince.setOnValueChangedListener((picker, oldVal, newVal) -> showCities());
        npCity.setOnValueChangedListener((picker, oldVal, newVal) -> showCounties());
        findViewById(R.id.tv_address_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_address_confirm).setOnClickListener(v -> {
            // With no provinces nothing is reported, but the dialog still closes. Empty lower
            // levels report "", for example a province that has no children gives city "" and
            // county "".
            if (!provinces.isEmpty()) {
                listener.getPickedArea(nameAt(provinces, npProvince), nameAt(cities(), npCity), nameAt(counties(), npCounty));
            }
            dismiss();
        });
        setValues(npProvince, provinces);
        showCities();
    }

    private List<AreaListBean.AreaBean> cities() {
        return childrenOf(provinces, npProvince);
    }

    private List<AreaListBean.AreaBean> counties() {
        return childrenOf(cities(), npCity);
    }

    private void showCities() {
        setValues(npCity, cities());
        showCounties();
    }

    private void showCounties() {
        setValues(npCounty, counties());
    }

    /**
     * The children of the row that is currently selected. An empty parent list, or a selected row
     * whose children are null, gives a new empty list, so the next column shows one blank entry.
     */
    private static List<AreaListBean.AreaBean> childrenOf(List<AreaListBean.AreaBean> list, NumberPicker picker) {
        if (list.isEmpty() || list.get(picker.getValue()).getChildren() == null) {
            return new ArrayList<>();
        }
        return list.get(picker.getValue()).getChildren();
    }

    private static String nameAt(List<AreaListBean.AreaBean> list, NumberPicker picker) {
        return list.isEmpty() ? "" : list.get(picker.getValue()).getName();
    }

    private static void setValues(NumberPicker picker, List<AreaListBean.AreaBean> list) {
        // At least one slot is always created, so an empty list gives the single entry "" and the
        // picker keeps the valid range 0..0 instead of an empty one.
        String[] names = new String[Math.max(1, list.size())];
        names[0] = "";
        for (int i = 0; i < list.size(); i++) {
            names[i] = list.get(i).getName();
        }
        // Displayed values are cleared before the range is changed, because NumberPicker rejects a
        // displayed-values array shorter than its range. Shrinking from 5 names to 2 without this
        // step would fail.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        // The selection is reset to the first row, so a column never keeps an index that is past
        // the end of its new list.
        picker.setValue(0);
    }
}
