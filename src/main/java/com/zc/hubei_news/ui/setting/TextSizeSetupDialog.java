/*
 * Dialog that lets the user pick one of four text zoom levels, stores the choice through
 * ConfigKeep and marks the current level with a check image. init inflates the layout, binds the
 * views and click handlers with xUtils, then calls initCheckedState, which reads the stored zoom
 * and shows only the matching check. Each option handler stores its constant, refreshes the
 * checks, dismisses the dialog and then passes the same value to the optional listener, while
 * cancel only dismisses.
 */
package com.zc.hubei_news.ui.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.tj.tjbase.common.ConfigKeep;
import com.zc.hubei_news.R;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TextSizeSetupDialog extends Dialog {

    /**
     * Each constant is both the value written to ConfigKeep and a case key in initCheckedState, so
     * the four must stay distinct; a stored value matching none of them leaves the checks as the
     * layout declares them.
     */
    public static final int TEXT_ZOOM_SUPER_LARGE = 200;
    public static final int TEXT_ZOOM_LARGE = 110;
    public static final int TEXT_ZOOM_MIDDLE = 100;
    /**
     * initCheckedState passes the literal 100 as its fallback, which equals this default through
     * TEXT_ZOOM_MIDDLE.
     */
    public static final int TEXT_ZOOM_DEFAULT = TEXT_ZOOM_MIDDLE;
    public static final int TEXT_ZOOM_SMALL = 90;

    @ViewInject(R.id.checked_super_large)
    private ImageView checked_super_large;

    @ViewInject(R.id.checked_large)
    private ImageView checkedLarge;

    @ViewInject(R.id.checked_middle)
    private ImageView checkedMiddle;
    @ViewInject(R.id.checked_small)
    private ImageView checkedSmall;

    private Activity activity;

    /**
     * Called once per option tap, after the dialog is dismissed, with the constant that was just
     * stored.
     */
    public interface onTextSizeSetupChangeListener {
        void onTextSizeSetupChange(int textZoom);
    }

    private onTextSizeSetupChangeListener onTextSizeSetupChangeListener;

    public TextSizeSetupDialog(Context context) {
        this(context, 0);
    }

    /**
     * The theme argument is not used; every instance built here takes R.style.MyDialogStyle, and
     * the one-argument constructor reaches it with 0.
     */
    public TextSizeSetupDialog(Context context, int theme) {
        super(context, R.style.MyDialogStyle);
        init();
    }

    /**
     * Uses the Dialog default theme with the given cancel settings, then runs the same setup as
     * the public constructors.
     */
    protected TextSizeSetupDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        // Window features must be requested before content is set, so this call has to stay ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = getLayoutInflater().inflate(R.layout.dialog_text_size_setup, null);
        setContentView(view);
        // Injection fills the @ViewInject fields and wires the @Event handlers from the inflated
        // view; initCheckedState reads those fields, so it must run after this.
        x.view().inject(this, view);

        initCheckedState();

    }

    private void initCheckedState() {
        // 100 is passed as the default; for example a stored 110 matches TEXT_ZOOM_LARGE, so only
        // checkedLarge becomes visible and the other three are hidden.
        int current = ConfigKeep.getTextZoom(100);
        switch (current) {
            case TEXT_ZOOM_SMALL:
                checkedSmall.setVisibility(View.VISIBLE);
                checkedMiddle.setVisibility(View.GONE);
                checkedLarge.setVisibility(View.GONE);
                checked_super_large.setVisibility(View.GONE);
                break;
            case TEXT_ZOOM_MIDDLE:
                checkedSmall.setVisibility(View.GONE);
                checkedMiddle.setVisibility(View.VISIBLE);
                checkedLarge.setVisibility(View.GONE);
                checked_super_large.setVisibility(View.GONE);
                break;
            case TEXT_ZOOM_LARGE:
                checkedSmall.setVisibility(View.GONE);
                checkedMiddle.setVisibility(View.GONE);
                checkedLarge.setVisibility(View.VISIBLE);
                checked_super_large.setVisibility(View.GONE);
                break;
            case TEXT_ZOOM_SUPER_LARGE:
                checkedSmall.setVisibility(View.GONE);
                checkedMiddle.setVisibility(View.GONE);
                checkedLarge.setVisibility(View.GONE);
                checked_super_large.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Event(R.id.shenma_tv_text_small)
    private void onClickSmallText(View view) {
        // The value is stored before initCheckedState runs so the refresh reads the new choice;
        // the listener is told only after dismiss.
        ConfigKeep.setTextZoom(TEXT_ZOOM_SMALL);
        initCheckedState();
        dismiss();
        if (onTextSizeSetupChangeListener != null) {
            onTextSizeSetupChangeListener.onTextSizeSetupChange(TEXT_ZOOM_SMALL);
        }
    }

    @Event(R.id.shenma_tv_text_middle)
    private void onClickMiddleText(View view) {
        ConfigKeep.setTextZoom(TEXT_ZOOM_MIDDLE);
        initCheckedState();
        dismiss();
        if (onTextSizeSetupChangeListener != null) {
            onTextSizeSetupChangeListener.onTextSizeSetupChange(TEXT_ZOOM_MIDDLE);
        }
    }

    @Event(R.id.shenma_tv_text_large)
    private void onClickLargeText(View view) {
        ConfigKeep.setTextZoom(TEXT_ZOOM_LARGE);
        initCheckedState();
        dismiss();
        if (onTextSizeSetupChangeListener != null) {
            onTextSizeSetupChangeListener.onTextSizeSetupChange(TEXT_ZOOM_LARGE);
        }
    }

    @Event(R.id.shenma_tv_text_super_large)
    private void onClickSuperLargeText(View view) {
        ConfigKeep.setTextZoom(TEXT_ZOOM_SUPER_LARGE);
        initCheckedState();
        dismiss();
        if (onTextSizeSetupChangeListener != null) {
            onTextSizeSetupChangeListener.onTextSizeSetupChange(TEXT_ZOOM_SUPER_LARGE);
        }
    }

    /**
     * Cancel closes the dialog without storing anything or calling the listener.
     */
    @Event(R.id.btn_cancel)
    private void onClickClose(View view) {
        dismiss();
    }

    /**
     * Sets on text size setup change listener.
     *
     * @param onTextSizeSetupChangeListener the on text size setup change listener
     */
    public void setOnTextSizeSetupChangeListener(onTextSizeSetupChangeListener onTextSizeSetupChangeListener) {
        // Holds a single listener; a later call replaces it and null stops notifications.
        this.onTextSizeSetupChangeListener = onTextSizeSetupChangeListener;
    }
}
