/*
 * Base for fragment dialogs configured by chained setters before show(): layout resource, gravity,
 * width as a fraction of screen width, and an input to focus. onCreateView inflates the layout and
 * hands it to the subclass's convertView to fill in. onStart then applies the gravity, width and
 * keyboard settings to the dialog window each time the dialog starts. The fragment manager must be
 * set before show() is called.
 */
package com.tj.tjbase.customview.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * 以 DialogFragment 实现的弹窗：给布局、位置、宽度比例，布局创建后交给 convertView 处理。
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends DialogFragment {
    /**
     * Fixed tag passed to show(), so every dialog of this kind uses the same tag in the fragment
     * manager.
     */
    private static final String TAG = "BaseDialog";
    private FragmentManager mFragmentManager;
    private int mLayoutRes;
    private int mGravity = Gravity.CENTER;
    private float mWidthScale;
    private int mNeedKeyboardEditTextId;

    /**
     * The type parameter is the subclass itself, so this cast lets the setters return the concrete
     * type and keep chaining.
     */
    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    protected void setFragmentManager(FragmentManager fragmentManager) {
        this.mFragmentManager = fragmentManager;
    }

    public T setLayoutRes(int layoutRes) {
        this.mLayoutRes = layoutRes;
        return self();
    }

    public T setGravity(int gravity) {
        this.mGravity = gravity;
        return self();
    }

    /* 宽度占屏幕宽的比例，0 表示按布局自身宽度 */
    public T setWidthScale(float widthScale) {
        this.mWidthScale = widthScale;
        return self();
    }

    /* 弹出后获取焦点并弹出软键盘的输入框 */
    public T setNeedKeyboardEditTextId(int editTextId) {
        this.mNeedKeyboardEditTextId = editTextId;
        return self();
    }

    public T show() {
        show(mFragmentManager, TAG);
        return self();
    }

    protected abstract void convertView(ViewHolder holder, BaseDialog<?> dialog);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme while dropping the title bar.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the dialog adds the returned view itself. mLayoutRes
        // must be set by this point.
        View view = inflater.inflate(mLayoutRes, container, false);
        convertView(new ViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = mGravity;
        // A scale of zero or less keeps the layout's own width. For example, a screen 1080 px wide
        // with scale 0.8 gives 864.
        if (mWidthScale > 0) {
            params.width = (int) (getResources().getDisplayMetrics().widthPixels * mWidthScale);
        }
        window.setAttributes(params);
        if (mNeedKeyboardEditTextId != 0 && getView() != null) {
            final View editText = getView().findViewById(mNeedKeyboardEditTextId);
            if (editText != null) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                editText.requestFocus();
                // Showing the keyboard is posted so it runs after the focused view is attached to
                // the window.
                editText.post(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                        }
                    }
                });
            }
        }
    }
}
