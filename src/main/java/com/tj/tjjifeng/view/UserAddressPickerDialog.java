/*
 * Lets the user pick province, city and county from three NumberPickers, filled from a tree of
 * AreaBean that getTotalAmcAreaList loads each time the dialog is created. Picker values are
 * indexes into the current lists; cities() and counties() recompute the child lists from those
 * indexes. Every change cascades downward: showCities refills the city picker and then the county
 * picker, each reset to its first entry. Confirm hands the three selected names to the listener
 * and dismisses. The request is disposed when the dialog stops.
 */
package com.tj.tjjifeng.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.NumberPicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.net.RetrofitManager;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.AreaBean;
import com.tj.tjjifeng.http.JifenApi;
import com.tj.tjjifeng.http.JifenParser;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 所在地区选择：打开时从服务端取地区列表，省、市、区县三级联动，确定后回调选中的三级名称
 */
public class UserAddressPickerDialog extends Dialog {
    private final OnAreaPickedListener listener;
    private final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Starts empty and is replaced only by a non-null parsed list, so it never becomes null;
     * confirm does nothing while it is empty.
     */
    private List<AreaBean> provinces = new ArrayList<>();
    private NumberPicker npProvince;
    private NumberPicker npCity;
    private NumberPicker npCounty;

    public interface OnAreaPickedListener {
        void getPickedArea(String province, String city, String county);
    }

    public UserAddressPickerDialog(Context context, OnAreaPickedListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jifen_dialog_address_picker);
        npProvince = findViewById(R.id.np_province);
        npCity = findViewById(R.id.np_city);
        npCounty = findViewById(R.id.np_county);
        // Changing the province resets both city and county to their first entries; changing the
        // city resets only the county.
        npProvince.setOnValueChangedListener((picker, oldVal, newVal) -> showCities());
        npCity.setOnValueChangedListener((picker, oldVal, newVal) -> showCounties());
        findViewById(R.id.tv_address_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_address_confirm).setOnClickListener(v -> {
            if (provinces.isEmpty()) {
                return;
            }
            // A level without entries yields an empty string; for example, a province with no
            // children gives "" for both city and county.
            listener.getPickedArea(nameAt(provinces, npProvince), nameAt(cities(), npCity), nameAt(counties(), npCounty));
            dismiss();
        });
        loadAreas();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing on stop disposes a pending area request, so its callback no longer fills the
        // pickers after the dialog has closed.
        disposable.clear();
    }

    private void loadAreas() {
        disposable.add(RetrofitManager.getInstance().getNetReq(JifenApi.class).getTotalAmcAreaList()
                .compose(RxSchedulers.applyObservableAsync())
                .compose(RxSchedulers.<String>handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        try {
                            JSONObject data = JifenParser.filterData(s);
                            // Maps the list array straight to AreaBean with Gson, so AreaBean
                            // field names must match the response keys, including children for the
                            // nested levels.
                            List<AreaBean> list = new Gson().fromJson(data.getJSONArray("list").toString(),
                                    new TypeToken<List<AreaBean>>() {
                                    }.getType());
                            if (list != null) {
                                provinces = list;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs even when parsing failed. The pickers then show the previous
                        // provinces, which on the first load is an empty list and so a single
                        // blank entry.
                        setValues(npProvince, provinces);
                        showCities();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showToast("获取地区失败");
                    }
                }));
    }

    private List<AreaBean> cities() {
        // Derived on demand instead of stored, so the lists always match the current picker
        // indexes.
        return childrenOf(provinces, npProvince);
    }

    private List<AreaBean> counties() {
        return childrenOf(cities(), npCity);
    }

    private void showCities() {
        setValues(npCity, cities());
        showCounties();
    }

    private void showCounties() {
        setValues(npCounty, counties());
    }

    private static List<AreaBean> childrenOf(List<AreaBean> list, NumberPicker picker) {
        // Returns an empty list when the parent level is empty or the selected entry has no
        // children, so the next level shows one blank item.
        if (list.isEmpty() || list.get(picker.getValue()).getChildren() == null) {
            return new ArrayList<>();
        }
        return list.get(picker.getValue()).getChildren();
    }

    private static String nameAt(List<AreaBean> list, NumberPicker picker) {
        // "" for an empty level; otherwise the name at the picker's current index.
        return list.isEmpty() ? "" : list.get(picker.getValue()).getName();
    }

    /**
     * 换成新的选项并回到第一项；空列表显示一个空白项
     */
    private static void setValues(NumberPicker picker, List<AreaBean> list) {
        // Always at least one slot, because NumberPicker rejects a maximum below 0. Three names
        // give a range of 0..2; none gives 0..0 with a blank entry.
        String[] names = new String[Math.max(1, list.size())];
        // Blank for the empty case; when the list has entries, the loop overwrites it with the
        // first name.
        names[0] = "";
        for (int i = 0; i < list.size(); i++) {
            names[i] = list.get(i).getName();
        }
        // 先清掉旧选项再改范围，避免旧数组短于新范围
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        // Selection goes back to index 0 so that it is always within the new list.
        picker.setValue(0);
    }
}
