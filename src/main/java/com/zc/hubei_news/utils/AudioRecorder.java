/*
 * Records microphone audio into an AMR-NB file under external storage while a modal dialog with a
 * running chronometer is shown, and plays a file back while animating an icon. startSound sets
 * RECODE_STATE to RECORD_ING, opens the dialog, starts the recorder through start(), then starts
 * the chronometer and a worker thread that counts the length into recodeTime. finishSound, or
 * complete() when the handler gets MAX_TIME, moves the state on, which ends the counting loop,
 * then dismisses the dialog and releases the recorder. Takes under one second show a warning
 * toast; longer ones write the whole seconds into textTime.
 */
package com.zc.hubei_news.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zc.hubei_news.R;

import java.io.File;
import java.util.Date;

public class AudioRecorder {
	/**
	 * The path is appended to the external storage root, and its trailing slash lets the file name
	 * be joined directly.
	 */
	public static final String VOICE_DIR = "/HubeiDaily/voice/";	
	/**
	 * start() passes the literal 8000, not this constant, so changing this value alone does not
	 * change the recording rate.
	 */
	public static final int sampleRateInHz = 8000;
	
	private MediaRecorder recorder;
	private Context mContext;
	
	private AnimationDrawable mSpalshDrawable;
	
	private MediaPlayer player;
	private String filePath;
	/** 录音时长（秒）*/
	private float recodeTime = 0.0f;
	/** 录音标识*/
	private int  RECODE_STATE = 0;
	/** 消息与录音状态标识*/
	public static final int MAX_TIME = 0;
	public static final int MIN_TIME = 1;
	/**
	 * The message codes (MAX_TIME, MIN_TIME) and the state codes share numbers, so compare
	 * RECODE_STATE only with RECORD_NO, RECORD_ING and RECODE_ED, and msg.what only with the
	 * message codes. The state goes from RECORD_NO to RECORD_ING, then to RECODE_ED, and back to
	 * RECORD_NO on failure or on a take that is too short.
	 */
	public static final int RECODE_ED = 2;
	public static final int RECORD_NO = 0;
	public static final int RECORD_ING = 1;
	/** 录音对话框*/
	private Dialog dialog;
	private Thread recordThread;
	/** 计时控件*/
	private Chronometer timer; 
	private TextView textTime; // 语音时长显示
	/**
	 * textTime may be null, and then durations are not displayed. The context is used to build
	 * both the dialog and the toasts.
	 */
	public AudioRecorder(Context context, TextView textTime) {
		this.mContext = context;
		this.textTime = textTime;
	}
	
	/**
	 * The length has a resolution of 200 ms. A 1.3 s hold passes the loop check six times, which
	 * gives about 1.2.
	 */
	private Runnable timeRunable = new Runnable() {

		@Override
		public void run() {
			recodeTime = 0.0f;
			while (RECODE_STATE== RECORD_ING) {
				try {
					Thread.sleep(200);
					recodeTime += 0.2;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	};
	
	/**
	 * The state is set first so the counting loop's condition already holds when the thread
	 * starts. start() catches its own errors and leaves recorder null, so the null check turns
	 * that case into an exception. The catch block then resets the state, releases the recorder
	 * and closes the dialog.
	 */
	public void startSound(){
		RECODE_STATE = RECORD_ING;
		showVoiceDialog(mContext);
		try {
			start();
			if (recorder == null) {
				throw new IllegalStateException("recorder failed to start");
			}
			startTimer();
			timeThread();
		} catch (Exception e) {
			e.printStackTrace();
			RECODE_STATE = RECORD_NO;
			if (recorder != null) {
				recorder.release();
				recorder = null;
			}
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}
	
	/**
	 * The chronometer is stopped in every case, but the rest runs only while RECORD_ING, so any
	 * other state returns null. With recodeTime at 0.8 you get the toast, RECORD_NO and null; with
	 * 2.6 textTime shows 2" and the file path is returned.
	 */
	public String finishSound(){
		stopTimer();
		if(RECODE_STATE == RECORD_ING)
		{
			// Leaving RECORD_ING ends the counting thread at its next 200 ms check.
			RECODE_STATE = RECODE_ED;
			if (dialog.isShowing())
			{
				dialog.dismiss();
			}
			if(recodeTime > 0.0f)
			{
				// stop() nulls recorder after releasing it, so the repeated calls below do nothing
				// once one of them has run.
				stop();
			}
			if(recodeTime <1.0)
			{
				stop();
				showWarnToast(mContext);
				RECODE_STATE = RECORD_NO;
			}else {
				if (null != textTime)
				{
					// The int cast truncates rather than rounds, so 2.6 seconds shows as 2".
					textTime.setText((int) recodeTime+"\"");
				}
				stop();
				return filePath;
			}
		}
		return null;
		
	}
	
	private String generateFilePath(){
		// Each name carries a timestamp down to the second, formatted by Utils.formatData with the
		// given pattern.
		return Environment.getExternalStorageDirectory() + VOICE_DIR + "voice_"+ Utils.formatData(new Date(), "yyyyMMdd_HHmmss") + ".amr";
	}
	
	/**
	 * filePath is replaced on every call, but a new recorder is configured only when none is held.
	 * Missing folders are created first so setOutputFile has a place to write.
	 */
	public void start() {
		filePath = generateFilePath();
		File f = new File(filePath);
		if (!f.getParentFile().exists()) {
			f.getParentFile().mkdirs();
		}
		if (recorder == null) {
			recorder = new MediaRecorder();
			// MediaRecorder needs the source before the output format and the format before the
			// encoder, and all of these before prepare().
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setAudioSamplingRate(8000);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(filePath);
			try {
				recorder.prepare();
				recorder.start();
			} catch (Exception e) {
				// The recorder is nulled on failure so startSound's null check can detect it.
				recorder.reset();
				recorder.release();
				recorder = null;
				e.printStackTrace();
			}
		}
	}

	/**
	 * MediaRecorder.stop throws a RuntimeException, for example when no data was recorded yet;
	 * that exception is caught and logged here.
	 */
	public void stop() {
		try {
			if (recorder != null) {
				recorder.stop();
				recorder.reset();
				recorder.release();
				recorder = null;
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 播放录音
	 * @param filePath
	 */
	public void play(Context context, String filePath, final ImageView playIcon){
		// Any earlier player is released first, so only one player is ever held. The speakerphone
		// is turned on before playback.
		try {
			if (player != null) {
				player.release();
				player = null;
			}
			player = new MediaPlayer();
			AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			am.setSpeakerphoneOn(true);
			player.setDataSource(filePath);
			player.prepare();
			player.start();
			setVoiceBackground(playIcon, true);
			// The listener releases the player it was given, but clears the field only if a later
			// play() has not replaced it.
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mediaPlayer) {
					setVoiceBackground(playIcon, false);
					mediaPlayer.release();
					if (player == mediaPlayer) {
						player = null;
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			// If setup or playback fails, the player is released and the icon goes back to its
			// still background.
			if (player != null) {
				player.release();
				player = null;
			}
			setVoiceBackground(playIcon, false);
		}
	}
	
	/**
	 * The player is stopped but not released; the next play() releases it.
	 */
	public void stopPlay(){
		if (null != player)
		{
			player.stop();
		}
	}
	
	/**
	 * 设置播放动画
	 * @param imageView
	 * @param flag
	 */
	public void setVoiceBackground(ImageView imageView,boolean flag){
		// The cast assumes voice_from_play is an animation-list drawable. Passing false swaps the
		// background, which removes the animation from view.
		if (flag)
		{
	 		imageView.setBackgroundResource(R.drawable.voice_from_play);
			mSpalshDrawable = (AnimationDrawable) imageView.getBackground();
			mSpalshDrawable.start();
		}else {
			imageView.setBackgroundResource(R.drawable.chatfrom_bg_selector);
		}
	}
	
	/**
	 * 录音时间太短的提示框
	 * @param mContext
	 */
	public static void showWarnToast(Context mContext) {
		// The toast uses a custom view and no duration is set, so it shows for the default short
		// time.
		Toast toast = new Toast(mContext);
		LinearLayout linearLayout = new LinearLayout(mContext);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setPadding(20, 10, 20, 10);
		ImageView imageView = new ImageView(mContext);
		imageView.setImageResource(R.mipmap.voice_to_short);
		TextView mTv = new TextView(mContext);
		mTv.setText("时间太短   录音失败");
		mTv.setTextSize(14);
		mTv.setTextColor(Color.WHITE);
		linearLayout.addView(imageView);
		linearLayout.addView(mTv);
		mTv.setGravity(Gravity.CENTER);
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.setBackgroundResource(R.drawable.record_bg);
		toast.setView(linearLayout);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	
	/** 录音时的动画对话框*/
	private void showVoiceDialog(Context mContext) {
		// A new dialog is built for each recording. It cannot be cancelled, so Back cannot hide it
		// while recording, and timer is bound to the chronometer in its layout.
		dialog = new Dialog(mContext, R.style.DialogStyle);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.record_time_dialog);
		timer = (Chronometer) dialog.findViewById(R.id.chronometer);
		dialog.show();
	}
	
	/** 计时器*/
	@SuppressLint("NewApi") 
	private void startTimer() {
		// Setting the base to now makes the display count up from zero.
		timer.setBase(SystemClock.elapsedRealtime());
		timer.start();
	};
	
	@SuppressLint("NewApi") 
	private void stopTimer(){
		// The null check lets finishSound run after a failed start or run twice. Clearing timer
		// makes the next session use the new dialog's chronometer.
		if (null != timer) {
			timer.stop();
			timer.setBase(SystemClock.elapsedRealtime());
			timer = null;
		}
	}
	
	/** 线程控制*/
	private void timeThread() {
		recordThread = new Thread(timeRunable);
		recordThread.start();
	}
	
	/**
	 * Only MAX_TIME is handled here, and it ends the recording through complete().
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == MAX_TIME) {
				complete();
			}
		}
	};
	
	/** 录音框完结*/
	private void complete() {
		// Unlike finishSound, this leaves the chronometer running and returns no path.
		if (RECODE_STATE == RECORD_ING) {
			RECODE_STATE = RECODE_ED;
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			stop();
			if (recodeTime < 1.0f) {
				showWarnToast(mContext);
				RECODE_STATE = RECORD_NO;
			}else {
				if(null!=textTime){
					textTime.setText((int)recodeTime+"\"");
				}
			}

		}
	}

}
