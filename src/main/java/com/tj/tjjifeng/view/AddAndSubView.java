/*
 * Builds its three cells in code, with no layout file: a minus cell, the count and a plus cell
 * side by side. Taps call changeNum with num minus or plus one. changeNum ignores values outside
 * 1..buyer_limit, updates the text and then notifies the listener. setNum updates the display
 * without notifying and without range checks, so callers that set it directly must keep it in
 * range.
 */
package com.tj.tjjifeng.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量加减器：- 数量 +，数量在 1 到 buyer_limit 之间，变化时回调 OnNumChangeListener
 */
public class AddAndSubView extends LinearLayout {
    private final TextView tvSub;
    private final TextView tvNum;
    private final TextView tvAdd;
    private int num = 1;
    /**
     * Unbounded until setBuyer_limit is called; lowering it does not clamp a num that is already
     * above the new limit.
     */
    private int buyer_limit = Integer.MAX_VALUE;
    private OnNumChangeListener onNumChangeListener;

    public interface OnNumChangeListener {
        void onNumChange(View view, int num);
    }

    public AddAndSubView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 32dp converted to pixels. For example, density 2 gives 64 px for the - and + cells and
        // 96 px for the number cell.
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        tvSub = newCell(context, "-", size);
        tvNum = newCell(context, String.valueOf(num), size * 3 / 2);
        tvAdd = newCell(context, "+", size);
        tvSub.setOnClickListener(v -> changeNum(num - 1));
        tvAdd.setOnClickListener(v -> changeNum(num + 1));
    }

    private TextView newCell(Context context, String text, int width) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        addView(tv, new LayoutParams(width, LayoutParams.WRAP_CONTENT));
        return tv;
    }

    private void changeNum(int newNum) {
        // With num at 1, a tap on - asks for 0 and is ignored. With buyer_limit 3 and num at 3, +
        // asks for 4 and is ignored.
        if (newNum < 1 || newNum > buyer_limit) {
            return;
        }
        setNum(newNum);
        if (onNumChangeListener != null) {
            onNumChangeListener.onNumChange(this, num);
        }
    }

    public void setBuyer_limit(int buyer_limit) {
        this.buyer_limit = buyer_limit;
    }

    public void setNum(int num) {
        this.num = num;
        tvNum.setText(String.valueOf(num));
    }

    public void setOnNumChangeListener(OnNumChangeListener onNumChangeListener) {
        this.onNumChangeListener = onNumChangeListener;
    }
}
