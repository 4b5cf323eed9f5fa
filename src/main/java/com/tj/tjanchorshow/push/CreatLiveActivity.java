/*
 * Hosts the screen where an anchor creates, edits, deletes or starts a live broadcast, gathering
 * every choice into one shared LiveConfig. initEventAndData reads the page type and live id from
 * the intent and wires widget listeners that write straight into liveConfig. In detail mode it
 * also fills the form from the setting saved locally and from the server response that
 * getLiveInform loads. Saving goes through addorUpdateAnchorLive, which posts the form and on
 * success stores liveConfig through SaveConfig under the live id; deleteLive removes the live.
 * Starting needs the push URL that getLiveInform supplies, and hands liveConfig to
 * AVStreamingActivity.
 */
package com.tj.tjanchorshow.push;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.picchoosetools.ImageSelectResutStringListListener;
import com.tj.picchoosetools.PictureSelectorUtils;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.event.AnchorShowEvent;
import com.tj.tjanchorshow.http.AnchorPaser;
import com.tj.tjanchorshow.push.bean.CreatLiveResponseBean;
import com.tj.tjanchorshow.push.bean.LiveConfig;
import com.tj.tjanchorshow.push.bean.LiveInformBean;
import com.tj.tjanchorshow.push.bean.PageType;
import com.tj.tjanchorshow.push.bean.Resolution;
import com.tj.tjanchorshow.push.tool.SaveConfig;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.upfile.PushFileManager;
import com.tj.tjbase.upfile.UpFile;
import com.tj.tjbase.upfile.ben.UpFileCallBean;
import com.tj.tjbase.upfile.callback.PushFileCallback;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.permission.PermissionCallBack;
import com.tj.tjbase.utils.permission.PermissionManager;
import com.zcw.togglebutton.ToggleButton;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreatLiveActivity extends JBaseActivity implements View.OnClickListener {
    private static final String TAG = CreatLiveActivity.class.getSimpleName();
    /**
     * Intent extra key for the live id; when it is absent, anchorLiveId stays -1.
     */
    public static String Intent_KEY_ID = "anchorLiveId";
    /**
     * Intent extra key that selects PageType.ADD, PageType.DETIAL or any other value, and that
     * value decides which buttons initEventAndData shows.
     */
    public static String Intent_KEY_PAGE_TYPE = "pageType";
    /**
     * Matched in onActivityResult so that only the quality picker's result replaces the
     * resolution.
     */
    private static final int REQUEST_CODE_SELECT_RESOLUTION = 100;

    RadioGroup cameraRadioGroup;
    RadioGroup adioGroupScreen;
    RadioButton radioBtnBack;
    RadioButton radioBtnFront;
    RadioButton radioBtnVertical;
    RadioButton radioBtnLand;
    ToggleButton togBtnFlash;
    ToggleButton togBtnBeauty;
    /**
     * Set only from a successful getLiveInform response; starting the stream is refused while it
     * is empty.
     */
    private String pushUrl;
    private WrapToolbar wrapToolbar;
    private EditText etLiveName;
    private TextView tvQuality;
    private TimePickerView pvStartTime;
    private TextView tvLiveTime;
    /**
     * Single settings object that every listener writes into; it is passed to AVStreamingActivity
     * on start and persisted through SaveConfig after a successful save.
     */
    private LiveConfig liveConfig = new LiveConfig();
    private TextView btnStartLive;
    private TextView btnSaveLive;
    /**
     * Refreshed from the logged-in user each time addorUpdateAnchorLive runs, and sent only when
     * adding.
     */
    private int anchorId;
    /**
     * Stays -1 unless the intent carries an id; it is sent with update and delete requests and is
     * the SaveConfig key in detail mode.
     */
    private int anchorLiveId = -1;
    private int pageType = PageType.ADD;
    private ImageView anchorImage;
    /**
     * Server id of the last uploaded cover image; 0 means nothing was uploaded, in which case the
     * save request omits imageId.
     */
    private int imageId;

    @Override
    protected int getLayout() {
        return R.layout.tjanchorshow_activity_creat_live;
    }

    @Override
    protected void initEventAndData() {
        // Both extras are read first because the page-type branch at the end of this method and
        // the later requests depend on them.
        pageType = getIntent().getIntExtra(Intent_KEY_PAGE_TYPE, PageType.ADD);
        anchorLiveId = getIntent().getIntExtra(Intent_KEY_ID, -1);
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        // The right toolbar icon is the delete action; it is visible only in detail mode and asks
        // for confirmation before deleteLive runs.
        wrapToolbar.setRightImgClickListenter(new WrapToolbar.rightImgClickListenter() {
            @Override
            public void rightImageclick() {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("确认删除吗？");

                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        deleteLive();
                    }
                });

                builder.setNegativeButton("取消", null);

                builder.create();
                builder.show();
            }
        });
        anchorImage = (ImageView) findViewById(R.id.anchor_image);
        etLiveName = (EditText) findViewById(R.id.et_live_name);
        tvQuality = (TextView) findViewById(R.id.tv_quality);
        tvLiveTime = (TextView) findViewById(R.id.tv_live_time);
        togBtnFlash = (ToggleButton) findViewById(R.id.tog_btn_flash);
        togBtnBeauty = (ToggleButton) findViewById(R.id.tog_btn_beauty);
        cameraRadioGroup = (RadioGroup) findViewById(R.id.adio_group_camera);
        radioBtnFront = (RadioButton) findViewById(R.id.radio_btn_front);
        radioBtnBack = (RadioButton) findViewById(R.id.radio_btn_back);
        adioGroupScreen = (RadioGroup) findViewById(R.id.adio_group_screen);
        radioBtnVertical = (RadioButton) findViewById(R.id.radio_btn_vertical);
        radioBtnLand = (RadioButton) findViewById(R.id.radio_btn_land);
        btnStartLive = (TextView) findViewById(R.id.btn_start_live);
        btnSaveLive = (TextView) findViewById(R.id.btn_save_live);
        findViewById(R.id.rl_select_quality).setOnClickListener(this);
        findViewById(R.id.btn_start_live).setOnClickListener(this);
        findViewById(R.id.btn_save_live).setOnClickListener(this);
        findViewById(R.id.rl_live_time).setOnClickListener(this);
        findViewById(R.id.anchor_image).setOnClickListener(this);
        // Keeps liveConfig's name in step with the field on every edit, including text set from
        // code in detail mode, since setText also fires onTextChanged.
        etLiveName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                liveConfig.setLiveName(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Default resolution used until the user picks another in LiveQualityActivity: 1080 by
        // 1920 at 30 fps with density 1200, stored under id 2.
        Resolution resolution = new Resolution();
        resolution.setId(2);
        resolution.setTitle("高清");
        resolution.setScreenH(1920);
        resolution.setScreenW(1080);
        resolution.setFps(30);
        resolution.setDensity(1200);
        liveConfig.setResolution(resolution);
        // The camera and orientation listeners are registered before the detail branch below
        // checks radio buttons, so those setChecked calls also pass through them and update
        // liveConfig.
        cameraRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the front button, including -1 when the group is
                // cleared, maps to the back camera.
                if (checkedId == radioBtnFront.getId()) {
                    liveConfig.setCameraType(LiveConfig.CAMERA_TYPE_FRONT);
                } else {
                    liveConfig.setCameraType(LiveConfig.CAMERA_TYPE_BACK);
                }
            }
        });
        adioGroupScreen.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == radioBtnVertical.getId()) {
                    liveConfig.setScreenOrientation(LiveConfig.SCREEN_V);
                } else {
                    liveConfig.setScreenOrientation(LiveConfig.SCREEN_H);
                }
            }
        });

        // Within this screen, the flash and beauty flags reach liveConfig only through these two
        // callbacks.
        togBtnFlash.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                liveConfig.setFlash(on);
            }
        });
        togBtnBeauty.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                liveConfig.setBeauty(on);
            }
        });
        // ADD shows only Save; DETIAL also shows Start and the delete icon and loads the live; any
        // other page type hides both Save and Start.
        if (pageType == PageType.ADD) {
            wrapToolbar.setRightIconVisibility(false);
            btnSaveLive.setVisibility(View.VISIBLE);
            btnStartLive.setVisibility(View.GONE);

        } else if (pageType == PageType.DETIAL) {
            // The server request is issued before the local values below are applied; if its
            // response arrives afterwards, its name and start time replace the saved ones, and it
            // also supplies pushUrl, anchor data and orientation.
            getLiveInform(anchorLiveId);
            wrapToolbar.setRightIconVisibility(true);
            btnSaveLive.setVisibility(View.VISIBLE);
            btnStartLive.setVisibility(View.VISIBLE);

            // Reads the config that addorUpdateAnchorLive saved under this same live id, restoring
            // the camera, flash and beauty choices that getLiveInform does not set.
            LiveConfig liveSetting = SaveConfig.getLiveSetting(mContext, anchorLiveId);
            String liveName = liveSetting.getLiveName();
            etLiveName.setText(liveName);
            String liveTime = liveSetting.getLiveTime();
            tvLiveTime.setText(liveTime);
            // Camera type is written to liveConfig directly as well as through the radio listener,
            // so it stays correct when the button was already checked and no change event fires.
            if (liveSetting.getCameraType() == LiveConfig.CAMERA_TYPE_FRONT) {
                liveConfig.setCameraType(LiveConfig.CAMERA_TYPE_FRONT);
                radioBtnFront.setChecked(true);
            } else {
                liveConfig.setCameraType(LiveConfig.CAMERA_TYPE_BACK);
                radioBtnBack.setChecked(true);
            }
            if (liveSetting.isFlash()) {
                togBtnFlash.toggleOn();
            } else {
                togBtnFlash.toggleOff();
            }
            if (liveSetting.isBeauty()) {
                togBtnBeauty.toggleOn();
            } else {
                togBtnBeauty.toggleOff();
            }
        } else {
            wrapToolbar.setRightIconVisibility(false);
            btnSaveLive.setVisibility(View.GONE);
            btnStartLive.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Opens the quality picker with the current title; the chosen Resolution comes back in
        // onActivityResult under REQUEST_CODE_SELECT_RESOLUTION.
        if (v.getId() == R.id.rl_select_quality) {
            Intent intent = new Intent(mContext, LiveQualityActivity.class);
            intent.putExtra("live_quality", tvQuality.getText().toString());
            startActivityForResult(intent, REQUEST_CODE_SELECT_RESOLUTION);
        } else if (v.getId() == R.id.btn_start_live) {
            // Starting requires both the record-audio and camera permissions; a denial does
            // nothing on this screen.
            PermissionManager.getInstance().requestEach(this, new PermissionCallBack() {
                @Override
                public void onGranted(String permission) {
                    // pushUrl exists only after getLiveInform has succeeded, so the stream cannot
                    // start before the detail data has loaded.
                    if (TextUtils.isEmpty(pushUrl)) {
                        ToastUtils.showToast("推流地址为空");
                        return;
                    }
                    // The URL and id are stamped into liveConfig just before the hand-off, and
                    // this screen then finishes so that back navigation skips it.
                    liveConfig.setPushUrl(pushUrl);
                    liveConfig.setLiveId(anchorLiveId);
                    Intent intent = new Intent(mContext, AVStreamingActivity.class);
                    intent.putExtra(AVStreamingActivity.Intent_KEY_CONFIG, liveConfig);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onDenied(String permission) {
                }

                @Override
                public void onDeniedWithNeverAsk(String permission) {

                }
            }, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        } else if (v.getId() == R.id.btn_save_live) {
            addorUpdateAnchorLive();
        } else if (v.getId() == R.id.rl_live_time) {
            initTimePicker();
        } else if (v.getId() == R.id.anchor_image) {
            // Choosing a cover image needs the storage and camera permissions, requested as one
            // combined group; each kind of denial shows its own toast.
            PermissionManager.getInstance().requestEachCombined(this, new PermissionCallBack() {
                @Override
                public void onGranted(String permission) {
                    makePhoto();

                }

                @Override
                public void onDenied(String permission) {
                    Toast.makeText(mContext, "请授权该应用必要权限!", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onDeniedWithNeverAsk(String permission) {
                    Toast.makeText(mContext, "请授权该应用缺少的必要权限", Toast.LENGTH_SHORT).show();
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        }
    }

    /**
     * Opens the image picker with cropping; the returned list goes to uploadImage using its first
     * path, trimmed of surrounding spaces.
     */
    private void makePhoto() {
        PictureSelectorUtils.getInstance().seletImagePhotoWithCut(this, new ImageSelectResutStringListListener() {
            @Override
            public void callBack(List<String> paths) {
                if (paths != null && paths.size() > 0) {
                    for (int i = 0; i < paths.size(); i++) {
                        String url = paths.get(0).trim();
                        uploadImage(url);
                    }
                }
            }
        });
    }

    /**
     * Uploads at index 0; on success the returned id is kept in imageId for the next save request,
     * and the returned URL is loaded into the cover view.
     */
    private void uploadImage(String path) {
        UpFile upFile = new UpFile(path);
        PushFileManager.getInstance(mContext).pushFile(0, upFile, mContext, new PushFileCallback() {
            @Override
            public void onSucess(int index, UpFileCallBean bean) {
                imageId = bean.getId();
                String url = bean.getUrl();
                GlideUtils.loadImage(anchorImage, url);
            }

            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onLoading(long total, long current) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the quality request is handled; the Resolution travels as a
        // Parcelable under the quality key and replaces the default set in initEventAndData.
        if (REQUEST_CODE_SELECT_RESOLUTION == requestCode && resultCode == Activity.RESULT_OK) {
            Resolution selectedResolution = (Resolution) data.getParcelableExtra("quality");
            String title = selectedResolution.getTitle();
            tvQuality.setText("" + title);
            liveConfig.setResolution(selectedResolution);
        }
    }

    /**
     * A new picker is built on every tap. The six true flags enable the year, month, day, hour,
     * minute and second wheels, matching the six fields getTime formats, and the empty labels
     * remove the unit suffixes.
     */
    private void initTimePicker() {
        OnTimeSelectListener listener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The formatted text is shown in the view and also stored in liveConfig, so the
                // saved setting carries the same string that the save request sends.
                String time = getTime(date);
                tvLiveTime.setText(time);
                liveConfig.setLiveTime(time);
            }
        };
        pvStartTime = new TimePickerBuilder(mContext, listener)
                .setType(new boolean[]{true, true, true, true, true, true})
                .setLabel("", "", "", "", "", "")
                .setDividerColor(getResources().getColor(R.color.main_bottom_tab_selected))
                .setCancelText("取消")
                .setSubCalSize(14)
                .setContentTextSize(16)
                .setTextColorCenter(Color.parseColor("#323232"))
                .setTextColorOut(Color.parseColor("#7a7a7a"))
                .setBgColor(getResources().getColor(R.color.white))
                .setSubmitColor(getResources().getColor(R.color.main_bottom_tab_selected))
                .setCancelColor(getResources().getColor(R.color.base_title_color))
                .setDividerType(WheelView.DividerType.WRAP)
                .build();
        pvStartTime.show();
    }

    /**
     * Formats with the device default locale and time zone, using 24-hour hours and zero-padded
     * fields, so the result always has the fixed-width form yyyy-MM-dd HH:mm:ss.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * Validates the form, builds the request map from the form state, and on success persists
     * liveConfig and closes the screen.
     */
    private void addorUpdateAnchorLive() {
        User user = User.getInstance();
        // Reset to 0 so that, with no user, an add request sends anchorId 0 rather than a value
        // left over from an earlier save.
        anchorId = 0;
        if (user != null) {
            anchorId = user.getAnchorId();
        }
        // Name and time are read from the views, not from liveConfig, so values filled in by
        // getLiveInform count even when the time picker was never opened.
        String liveName = etLiveName.getText().toString();
        String liveTime = tvLiveTime.getText().toString();
        Log.i("直播时间 ", "Time ==" + liveTime);
        if (TextUtils.isEmpty(liveName)) {
            ToastUtils.showToast("直播名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(liveTime)) {
            ToastUtils.showToast("直播时间不能为空");
            return;
        }
        showDialog("加载中...");
        // The map is built inside Observable.create and flatMapped into the network call, and the
        // base class's composite disposable holds the subscription.
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            Map<String, Object> utilsMap = new HashMap<>();
            utilsMap.put("anchorliveName", liveName);
            utilsMap.put("startTime", liveTime);
            utilsMap.put("resolution", "960*540");
            if (imageId != 0) {
                utilsMap.put("imageId", imageId);
            }
            // anchorId is sent only when adding; anchorLiveId is 0 for a new live and the current
            // id in every other page type.
            if (pageType == PageType.ADD) {
                utilsMap.put("anchorId", anchorId);
            }
            if (pageType == PageType.ADD) {
                utilsMap.put("anchorLiveId", 0);
            } else {
                utilsMap.put("anchorLiveId", anchorLiveId);
            }
            // Orientation comes from liveConfig, which both the radio listener and getLiveInform
            // keep current.
            utilsMap.put("screenDirection", liveConfig.getScreenOrientation());
            if (user != null) {
                utilsMap.put("memberId", user.getUserId());
            }
            emitter.onNext(utilsMap);
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().addorUpdateAnchorLive(map)).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String result) {
                super.onNext(result);
                // An empty body is skipped without closing the screen, and the loading dialog is
                // then left to onComplete.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                CreatLiveResponseBean responseBean = new Gson().fromJson(result, CreatLiveResponseBean.class);
                // A suc value of 1 means success; any other value shows the server message and
                // keeps the screen open for another try.
                if (responseBean.getSuc() == 1) {
                    // Posts on the REFRESH_MINE_LIVE_LIST key so that its subscribers can reload
                    // their live lists.
                    LiveEventBus.get(AnchorShowEvent.REFRESH_MINE_LIVE_LIST).post("刷新我的直播列表");
                    CreatLiveResponseBean.DataBean data = responseBean.getData();
                    if (data != null) {
                        int liveId = data.getId();
                        // In detail mode the known id is kept; for a new live the id from the
                        // response becomes the key, so a later detail page opened for that id
                        // finds this setting in SaveConfig.
                        if (pageType == PageType.DETIAL) {
                            liveConfig.setLiveId(anchorLiveId);
                        } else {
                            liveConfig.setLiveId(liveId);
                        }
                        SaveConfig.saveLiveSetting(mContext, liveConfig);
                    }
                    dismissDialog();
                    finish();
                } else {
                    ToastUtils.showToast(responseBean.getMessage());
                    dismissDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                dismissDialog();
            }
        }));
    }

    /**
     * Loads one live's details; it is called only from the detail branch of initEventAndData.
     */
    private void getLiveInform(int anchorLiveId) {
        showDialog("加载中...");
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            User user = User.getInstance();
            Map<String, Object> utilsMap = new HashMap<>();
            utilsMap.put("anchorLiveId", anchorLiveId);
            utilsMap.put("type", 0);
            if (user != null) {
                utilsMap.put("memberId", user.getUserId());
            }
            emitter.onNext(utilsMap);
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().getAnchorLiveInfoById(map)).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String dataJson) {
                super.onNext(dataJson);
                Result result = AnchorPaser.getResult(dataJson);

                // AnchorPaser splits the response: getResult gives the success flag and message,
                // and getDataString gives the payload that is parsed into LiveInformBean.
                if (result.isSuccess()) {
                    LiveInformBean bean = GsonTool.fromJson(AnchorPaser.getDataString(dataJson), LiveInformBean.class);
                    if (bean != null) {
                        etLiveName.setText(bean.getAnchorliveName());
                        tvLiveTime.setText(bean.getStartTime());
                        String imageUrl = bean.getImageUrl();
                        if (!TextUtils.isEmpty(imageUrl)) {
                            GlideUtils.loadImage(anchorImage, imageUrl);
                        }
                        // pushUrl, the anchor name, the head picture and the barrage server URL
                        // are not form fields; they are kept for the start-live hand-off to
                        // AVStreamingActivity.
                        pushUrl = bean.getPushUrl();
                        String barrageServerUrl = bean.getBarrageServerUrl();
                        liveConfig.setAnchorName("" + bean.getAnchorName());
                        liveConfig.setAnchorHeadUrl("" + bean.getHeadPictureUrl());
                        liveConfig.setBarrageServerUrl(barrageServerUrl);
                        // Any direction other than SCREEN_H is treated as vertical.
                        if (bean.getScreenDirection() == LiveConfig.SCREEN_H) {
                            liveConfig.setScreenOrientation(LiveConfig.SCREEN_H);
                            radioBtnLand.setChecked(true);
                        } else {
                            liveConfig.setScreenOrientation(LiveConfig.SCREEN_V);
                            radioBtnVertical.setChecked(true);
                        }
                        // On the detail page the orientation buttons stop accepting taps, so the
                        // orientation loaded from the server cannot be changed there.
                        if (pageType == PageType.DETIAL) {
                            radioBtnVertical.setClickable(false);
                            radioBtnLand.setClickable(false);
                        } else {
                            radioBtnVertical.setClickable(true);
                            radioBtnLand.setClickable(true);
                        }
                    }
                } else {
                    ToastUtils.showToast(result.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                dismissDialog();
            }
        }));
    }

    /**
     * Deletes the current anchorLiveId; it is reached only from the confirm button of the toolbar
     * dialog.
     */
    private void deleteLive() {
        showDialog("删除中...");
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            User user = User.getInstance();
            Map<String, Object> utilsMap = new HashMap<>();
            utilsMap.put("anchorLiveId", anchorLiveId);
            // memberId is added only when a user exists and is logged in.
            if (user != null && user.isLogined()) {
                utilsMap.put("memberId", user.getUserId());
            }
            emitter.onNext(utilsMap);
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().deleteAnchorLive(map)).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String dataJson) {
                super.onNext(dataJson);
                Result result = AnchorPaser.getResult(dataJson);

                // On success the list refresh event is posted and the screen closes; otherwise the
                // server message is shown and the screen stays open.
                if (result.isSuccess()) {
                    LiveEventBus.get(AnchorShowEvent.REFRESH_MINE_LIVE_LIST).post("刷新我的直播列表");
                    finish();
                } else {
                    ToastUtils.showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                // The loading dialog is dismissed when the request completes; onError only defers
                // to the base subscriber.
                dismissDialog();
            }
        }));
    }

}
