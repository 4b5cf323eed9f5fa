/*
 * Builds one radio button per flower option of the given Content when the dialog is created, and
 * checks the first button. Each button carries its Flower as the view tag, so the confirm handler
 * gets the object back without tracking an index.
 */
package com.zc.hubei_news.ui.liveroom.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.view.View;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.liveroom.bean.Flower;

import java.util.List;

/**
 * 送花：从直播间的鲜花选项里选一种，点确定回调选中的鲜花（数量 1）
 */
public class FlowerDialog extends Dialog {

    public interface FlowerClickListener {
        void onClick(View view, Flower flower);
    }

    private final Content content;
    private final int styleType;
    private final FlowerClickListener listener;

    public FlowerDialog(Activity context, Content content, int styleType, FlowerClickListener listener) {
        super(context, R.style.DialogStyle);
        this.content = content;
        this.styleType = styleType;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_flower);
        RadioGroup group = findViewById(R.id.flower_group);
        // A null option list leaves the group empty; confirm then does nothing, because no button
        // is checked.
        List<Flower> flowers = content.getFlowersOption();
        if (flowers != null) {
            for (int i = 0; i < flowers.size(); i++) {
                Flower f = flowers.get(i);
                RadioButton rb = new RadioButton(getContext());
                // Generated ids keep each button unique, and RadioGroup tracks the checked button
                // by id.
                rb.setId(View.generateViewId());
                rb.setTag(f);
                // For example, a chargeable "玫瑰" priced "5" shows "玫瑰  ¥5", and a free one shows
                // "玫瑰  免费".
                rb.setText(f.getTitle() + (f.isMoney() ? "  ¥" + f.getAmount() : "  免费"));
                group.addView(rb);
                // Preselects the first option, so confirm has a choice by default.
                if (i == 0) {
                    group.check(rb.getId());
                }
            }
        }
        findViewById(R.id.flower_sure).setOnClickListener(v -> {
            View checked = group.findViewById(group.getCheckedRadioButtonId());
            if (checked == null || listener == null) {
                return;
            }
            // The tag holds the same Flower object that sits in the content's list, so setting its
            // number changes that shared object.
            Flower flower = (Flower) checked.getTag();
            // An unset quantity becomes 1, so getTotal does not multiply by zero on a first send.
            if (flower.getNumber() <= 0) {
                flower.setNumber(1);
            }
            listener.onClick(v, flower);
        });
    }
}
