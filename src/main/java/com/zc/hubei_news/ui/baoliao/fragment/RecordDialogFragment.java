/*
 * Records a voice clip while the user holds a button, lets them play it back, and returns its file
 * path to a listener. onCreateView uses xUtils to inflate the layout, inject the views and bind
 * the annotated touch and click handlers, then creates the AudioRecorder with the time label.
 * Pressing starts recording. Releasing or cancelling finishes it and, if a path came back, swaps
 * the record button for the use button. Use hands the path to OnResultListener and dismisses the
 * dialog, preview plays the file, and onDestroy stops playback.
 */
package com.zc.hubei_news.ui.baoliao.fragment;

import android.app.DialogFragment;
import android.app.Service;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zc.hubei_news.R;
import com.zc.hubei_news.utils.AudioRecorder;

import java.io.File;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 功能描述：录音弹框
 */
@ContentView(R.layout.fragment_dialog_record)
public class RecordDialogFragment extends DialogFragment {
    @ViewInject(R.id.voice_image_play)
    private ImageView imagePlay;
    @ViewInject(R.id.btn_use)
    private Button btn_over;
    @ViewInject(R.id.txt_time)
    private TextView timeText;
    @ViewInject(R.id.btn_start)
    private Button recordBtn;
    /**
     * Becomes true only after a recording returns a non-empty path, and it gates both use and
     * preview.
     */
    private boolean isHaveReadio = false;
    private String filePath;
    private AudioRecorder recorder;
    private OnResultListener onResultListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must come first, because timeText is null until then and AudioRecorder
        // receives it.
        View view = x.view().inject(this, inflater, container);
        recorder = new AudioRecorder(getActivity(), timeText);
        return view;
    }

    @Event(type = View.OnTouchListener.class, value = R.id.btn_start)
    private boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Vibrator vib = (Vibrator) getActivity().getSystemService(Service.VIBRATOR_SERVICE);
                // The pattern {0, 50} means no delay, then a 50 ms buzz, and the repeat index -1
                // plays it once.
                vib.vibrate(new long[]{0, 50}, -1);

                recordBtn.setBackgroundResource(R.mipmap.btn_copyvoice_press);
                recordBtn.setText("松开完成");
                recorder.startSound();
                break;
            // A cancel, for example when a parent takes over the gesture, is handled like a
            // release so the recording always ends.
            case MotionEvent.ACTION_CANCEL:
                filePath = recorder.finishSound();
                recordBtn.setBackgroundResource(R.drawable.btn_copyvoice_selector);
                // An empty path is treated as a failed recording; the button resets and the user
                // can try again.
                if (!TextUtils.isEmpty(filePath)) {
                    isHaveReadio = true;
                    btn_over.setVisibility(View.VISIBLE);
                    recordBtn.setVisibility(View.GONE);
                } else {
                    recordBtn.setText("按住录音");
                }
                break;
            case MotionEvent.ACTION_UP:
                filePath = recorder.finishSound();
                recordBtn.setBackgroundResource(R.drawable.btn_copyvoice_selector);
                if (!TextUtils.isEmpty(filePath)) {
                    isHaveReadio = true;
                    btn_over.setVisibility(View.VISIBLE);
                    recordBtn.setVisibility(View.GONE);
                } else {
                    recordBtn.setText("按住录音");
                }
                break;
        }
        // Returning true consumes every event, so the button keeps receiving the up or cancel that
        // follows a down.
        return true;
    }

    @Event(value = {R.id.btn_use, R.id.voice_image_play}, type = View.OnClickListener.class)
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_use:// 使用录音
                // If no listener has been set, tapping use does nothing and the dialog stays open.
                if (isHaveReadio) {
                    if (onResultListener != null) {
                        onResultListener.onResult(filePath);
                        dismiss();
                    }
                }
                break;
            case R.id.voice_image_play: // 试听录音
                if (isHaveReadio) {
                    File file = new File(filePath);
                    // Preview uses the same recorder and passes imagePlay for it to use during
                    // playback.
                    recorder.play(getActivity(), file.getPath(), imagePlay);
                } else {
                    Toast.makeText(getActivity(), "您还没有录音,无法播放", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public void setOnResultListener(OnResultListener listener) {
        this.onResultListener = listener;
    }

    @Override
    public void onDestroy() {
        if (recorder != null) {
            // Stops any preview still playing once the dialog goes away.
            recorder.stopPlay();
        }
        super.onDestroy();
    }

    /**
     * 返回录音值
     */
    public interface OnResultListener {
        void onResult(String value);
    }
}
