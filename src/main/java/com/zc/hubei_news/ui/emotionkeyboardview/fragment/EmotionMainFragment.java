/*
 * Builds a bottom input bar with an emoji grid, an add-picture button and a send button. A chosen
 * emoji is written into the first EditText found under the view given to bindToContentView.
 * Picture and send taps are only forwarded to listeners set by the host. The emoji button toggles
 * the grid, and isInterceptBackPress lets the host close an open grid on back instead of leaving.
 */
package com.zc.hubei_news.ui.emotionkeyboardview.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseFragment;

/**
 * 评论输入底栏：表情、图片、发送。点选的表情插入 bindToContentView 绑定的内容区里的输入框
 */
public class EmotionMainFragment extends BaseFragment {

    /**
     * Fixed emoji set. Grid positions index this array directly.
     */
    private static final String[] EMOTIONS = {"😀", "😂", "😊", "😍", "😎", "😭", "😡", "👍", "👏", "🙏", "🌹", "🎉"};

    private View contentView;
    private boolean isSupportEmo = true;
    private GetImagesClickListener getImagesClickListener;
    private sendMessageClickListener sendMessageClickListener;
    private View emotionButton;
    private GridView emotionGrid;

    /**
     * Creates the given Fragment class reflectively and attaches args. The class needs an
     * accessible no-argument constructor, and any failure comes out as IllegalArgumentException.
     * The result is of the requested class, not necessarily this fragment.
     */
    public static Fragment newInstance(Class<? extends Fragment> clazz, Bundle args) {
        try {
            Fragment fragment = clazz.newInstance();
            fragment.setArguments(args);
            return fragment;
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emotion_main, container, false);
        emotionButton = view.findViewById(R.id.emotion_button);
        emotionGrid = view.findViewById(R.id.emotion_grid);
        emotionGrid.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, EMOTIONS));
        emotionGrid.setOnItemClickListener((parent, v, position, id) -> insertEmotion(EMOTIONS[position]));
        // isSupportEmo may have been set before the view existed, so it is applied here as well as
        // in setIsSupportEmo.
        emotionButton.setVisibility(isSupportEmo ? View.VISIBLE : View.GONE);
        emotionButton.setOnClickListener(v ->
                emotionGrid.setVisibility(emotionGrid.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        view.findViewById(R.id.emotion_add_pic).setOnClickListener(v -> {
            if (getImagesClickListener != null) {
                getImagesClickListener.getImages();
            }
        });
        view.findViewById(R.id.emotion_send).setOnClickListener(v -> {
            if (sendMessageClickListener != null) {
                sendMessageClickListener.sendMessage();
            }
        });
        return view;
    }

    /**
     * 在光标处插入表情
     */
    private void insertEmotion(String emotion) {
        // With no bound content view, or one without an EditText, the emoji is dropped.
        EditText editText = findEditText(contentView);
        if (editText == null) {
            return;
        }
        // Selection offsets are -1 when the EditText has no selection, hence the clamp to 0.
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        // min and max handle a backward selection. For "abc" selected from 3 back to 1, range 1..3
        // is replaced, giving "a😀". With a bare cursor at 2, start equals end and the emoji is
        // inserted there.
        editText.getText().replace(Math.min(start, end), Math.max(start, end), emotion);
    }

    /**
     * Depth-first search in child order. Returns the first EditText found, or null for a null view
     * or a tree without one.
     */
    private EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText editText = findEditText(group.getChildAt(i));
                if (editText != null) {
                    return editText;
                }
            }
        }
        return null;
    }

    /**
     * 绑定内容区（其中的输入框接收表情）
     */
    public void bindToContentView(View contentView) {
        // The search runs on each emoji tap, so an EditText added under this view later is still
        // found.
        this.contentView = contentView;
    }

    public void setIsSupportEmo(boolean isSupportEmo) {
        this.isSupportEmo = isSupportEmo;
        // Before onCreateView emotionButton is null, and only the flag is kept.
        if (emotionButton != null) {
            emotionButton.setVisibility(isSupportEmo ? View.VISIBLE : View.GONE);
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setGetImagesClickListener(GetImagesClickListener getImagesClickListener) {
        this.getImagesClickListener = getImagesClickListener;
    }

    public void setSendMessageClickListener(sendMessageClickListener sendMessageClickListener) {
        this.sendMessageClickListener = sendMessageClickListener;
    }

    /**
     * 表情面板打开时返回键先收起面板
     */
    public boolean isInterceptBackPress() {
        // Returns false before the view exists or while the grid is hidden. A true return means
        // the press was used up by closing the grid.
        if (emotionGrid != null && emotionGrid.getVisibility() == View.VISIBLE) {
            emotionGrid.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    public interface GetImagesClickListener {
        void getImages();
    }

    public interface sendMessageClickListener {
        void sendMessage();
    }
}
