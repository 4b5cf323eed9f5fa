/*
 * Compound search box inflated from a layout: an EditText paired with a clean icon. Three
 * listeners set up in the constructor forward events to one optional callback. The keyboard search
 * action sends the current text, every edit updates the icon and reports the new text, and tapping
 * the icon clears the field. Clearing goes through setText, which also fires the text watcher, so
 * one tap produces afterHasTextChanged with an empty string before cleanAction.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tj.tjbase.R;

/**
 * 搜索框：输入框加清除按钮。键盘上的搜索键触发 searchAction，清除按钮清空文字并触发 cleanAction，
 * 每次文字变化触发 afterHasTextChanged。
 */
public class SearchEditView extends LinearLayout {
    private EditText mEditText;
    private ImageView mIvClean;
    private CallBackListenter mCallBackListenter;

    public SearchEditView(Context context) {
        this(context, null);
    }

    public SearchEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.tjbase_search_edit_view, this);
        mEditText = findViewById(R.id.tjbase_search_edit);
        mIvClean = findViewById(R.id.tjbase_search_clean);
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed here. Returning false for any other action
                // lets the EditText apply its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (mCallBackListenter != null) {
                        mCallBackListenter.searchAction(getText());
                    }
                    // Returns true even without a callback, so the search key press is still
                    // consumed.
                    return true;
                }
                return false;
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The icon shows only while there is text; an empty field hides it.
                mIvClean.setVisibility(TextUtils.isEmpty(s) ? GONE : VISIBLE);
                if (mCallBackListenter != null) {
                    mCallBackListenter.afterHasTextChanged(s.toString());
                }
            }
        });
        mIvClean.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditText.setText("");
                if (mCallBackListenter != null) {
                    mCallBackListenter.cleanAction();
                }
            }
        });
        // Starts hidden because the field begins empty and no text change has fired yet.
        mIvClean.setVisibility(GONE);
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    public void setText(String text) {
        // setText also fires the text watcher, so setting text from code calls afterHasTextChanged
        // and updates the icon.
        mEditText.setText(text);
        // Places the cursor after the last character, so a text of length 5 puts it at 5. A null
        // text skips this step.
        if (text != null) {
            mEditText.setSelection(text.length());
        }
    }

    public void setCallBackListenter(CallBackListenter callBackListenter) {
        this.mCallBackListenter = callBackListenter;
    }

    public interface CallBackListenter {
        void searchAction(String text);

        void cleanAction();

        void afterHasTextChanged(String text);
    }
}
