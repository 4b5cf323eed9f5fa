/*
 * An image view that implements Checkable. setChecked stores the flag, copies it into the selected
 * state and asks for the drawable state to be rebuilt, and onCreateDrawableState then adds
 * state_checked. Turning on while attached plays a pop from 60% to full size over 300ms. toggle
 * goes through setChecked, so it follows the same rules.
 */
package com.zc.hubei_news.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可选中的图标按钮（点赞、收藏）：选中状态进入 drawable 的 state_checked，变为选中时有一次放大回弹
 */
public class ShineButton extends AppCompatImageView implements Checkable {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    private boolean checked;

    public ShineButton(Context context) {
        super(context);
    }

    public ShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShineButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setChecked(boolean checked) {
        // The same value returns early, so repeated calls neither rebuild the drawable state nor
        // replay the pop.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        // Selected is set too, so drawables keyed on state_selected follow the checked state as
        // well.
        setSelected(checked);
        refreshDrawableState();
        // The pop plays only on the change from off to on, and only when attached; a state set
        // before attach shows no animation.
        if (checked && isAttachedToWindow()) {
            setScaleX(0.6f);
            setScaleY(0.6f);
            animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so mergeDrawableStates has room to add state_checked to the
        // array.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }
}
