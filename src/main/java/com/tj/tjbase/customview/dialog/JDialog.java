/*
 * Ready-made dialog whose content setup comes from a ViewHandlerListener instead of a subclass.
 * Companion.init creates it with the fragment manager that show() needs.
 */
package com.tj.tjbase.customview.dialog;

import androidx.fragment.app.FragmentManager;

/**
 * 通用弹窗：JDialog.Companion.init(fragmentManager).setLayoutRes(..)...show()。
 */
public class JDialog extends BaseDialog<JDialog> {
    public static final Companion Companion = new Companion();

    private ViewHandlerListener mViewHandlerListener;

    public JDialog setViewHandlerListener_2(ViewHandlerListener viewHandlerListener) {
        this.mViewHandlerListener = viewHandlerListener;
        return this;
    }

    @Override
    protected void convertView(ViewHolder holder, BaseDialog<?> dialog) {
        // Without a listener, the layout is shown as inflated.
        if (mViewHandlerListener != null) {
            mViewHandlerListener.convertView(holder, dialog);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Setting the fragment manager here is what lets the chain end with a bare show().
         */
        public JDialog init(FragmentManager fragmentManager) {
            JDialog dialog = new JDialog();
            dialog.setFragmentManager(fragmentManager);
            return dialog;
        }
    }
}
