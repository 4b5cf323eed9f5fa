/*
 * Builds a contest-entry form from field definitions fetched from the server. It lets the user
 * attach contest images, a profile photo and a video, uploads each file to Qiniu storage, and then
 * posts the form values together with the returned file IDs. Start-up runs initEventAndData,
 * initView, initViews, initData and getFormModleData; the form callback then calls initFormModel,
 * which inflates one input per field. Two index-aligned lists, customData3 and customIdList, later
 * drive validation and value collection. Submission runs onUploadApplyFormIconClicked,
 * upLoadToJoinData, a per-file token request and upload, and finally sendFormDataToServer once
 * every upload has reported back.
 */
package com.tj.huodong.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PermissionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.utils.AsyncRun;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tj.huodong.R;
import com.tj.huodong.adapter.DragModule;
import com.tj.huodong.adapter.SpinnerListAdapter;
import com.tj.huodong.adapter.SpinnerSelectListAdapter;
import com.tj.huodong.adapter.UploadPicVideoAdapter;
import com.tj.huodong.bean.BaomingBean;
import com.tj.huodong.bean.GetCansaiFormData;
import com.tj.huodong.bean.MyFile;
import com.tj.huodong.bean.UploadFileSucessBean;
import com.tj.huodong.bean.UploadPicBean;
import com.tj.huodong.http.HuodongPaser;
import com.tj.huodong.listener.NoDoubleClickListener;
import com.tj.huodong.utils.Glide4Engine;
import com.tj.huodong.utils.HttpUtils;
import com.tj.huodong.utils.PictureUtil;
import com.tj.huodong.utils.TaskResult;
import com.tj.huodong.utils.ViewUtils;
import com.tj.huodong.view.MyAlertDialog;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.tj.tjbase.http.CallbackInterface1;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjshake.wrap.TJShakeProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zhongjh.albumcamerarecorder.settings.AlbumSetting;
import com.zhongjh.albumcamerarecorder.settings.CameraSetting;
import com.zhongjh.albumcamerarecorder.settings.GlobalSetting;
import com.zhongjh.albumcamerarecorder.settings.MultiMediaSetting;

import gaode.zhongjh.com.common.entity.SaveStrategy;
import gaode.zhongjh.com.common.enums.MimeType;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.xutils.common.Callback;

public class HuodongUploadWorkQiNiuActivity extends JBaseActivity implements View.OnClickListener {


    /**
     * Log tag; every diagnostic line in this class goes through Log.e with it.
     */
    private static final String TAG = HuodongUploadWorkQiNiuActivity.class.getSimpleName();
    /**
     * Distinct request codes handed to the media picker's forResult and matched again in
     * onActivityResult to tell contest images, videos and profile photos apart.
     */
    private static final int REQUEST_IMG = 0x79;// 上传照片
    private static final int REQUEST_VIDEO = 0x7A;// 上传视频
    private static final int REQUEST_PERSON = 0x7B;// 上传个人形象照
    /**
     * Read from huodong_title only at submit time, after trimming, and sent as the "title"
     * parameter.
     */
    private String huodong_jointitle;// 参赛标题
    /**
     * customLayout receives the text, radio and checkbox field views; customLayoutLevel receives
     * only the two-level spinner rows.
     */
    private ViewGroup customLayout, customLayoutLevel;
    private User user;
    private int activityId;
    /**
     * Filled from the launching intent's "UserId" extra; the submitted memberId is taken from
     * User.getInstance() instead.
     */
    public int UserId;
    private RelativeLayout loading_layout;
    private TextView btn_reload;
    private TextView userHeaderText, userAddressAdd;
    private TextView tv_huodong_uploadwork;
    private EditText huodong_title;
    private RelativeLayout huodong_singletext, uploadPicChoose, uploadPicHelp;
    /**
     * Parsed form definition; its getTargetType() decides whether the profile-photo section is
     * shown and required (value 1).
     */
    private GetCansaiFormData cansaiForm;
    /**
     * customData is the full server field list in server order; customData3 is the subset that
     * gets validated and submitted, kept index-aligned with customIdList.
     */
    private List<GetCansaiFormData.CustomItem> customData, customData3;
    /**
     * textLength is the length limit of the text field currently being validated; applyedWorkNum
     * is read from the intent with a default of 0.
     */
    private int textLength, applyedWorkNum;
    /**
     * View IDs parallel to customData3. Inflated inputs get idNumber + 100 + index, while file and
     * unrendered fields get idNumber + index, which no view carries and which is never looked up.
     */
    private List<Integer> customIdList;
    /**
     * Rebuilt for every submission and serialized with Gson into the form string.
     */
    private List<BaomingBean.ValueListItem> valueList;
    /**
     * Item currently being filled by sendFormDataToServer; it is replaced with a new instance for
     * each field before being appended to valueList.
     */
    private BaomingBean.ValueListItem item1;
    private ImageView iv_show;
    private Button btn_delete, btn_playVideo, btn_close;
    private SpinnerListAdapter spinnerAdapter;
    private SpinnerSelectListAdapter spinnerSelectAdapter;


    /**
     * Files that will actually be uploaded, excluding adapter placeholders. Entries are appended
     * together with their progress labels in selectedTvProgressList, so both lists share indices.
     */
    private List<MyFile> selectedFileList;
    private List<JTextView> selectedTvProgressList;
    /**
     * State for the attachment dialog: showAttaDialg sets it and the delete and play handlers in
     * onClick read it.
     */
    private MyFile currentFile;
    private TextView currentTvProgressView;
    private View currentView;
    private Dialog dialog;


    // 提示框
    ProgressDialog pd;
    /**
     * Spinner dialog created lazily and then reused by every CompressTask.
     */
    private ProgressDialog progressDialog;

    /**
     * Written by CompressTask on its background thread and read back in onPostExecute on the main
     * thread.
     */
    private String compressPath, image_capture_path, currentPath;

    private TextView uploadPhotoHelp;// 图片帮助
    private TextView uploadPhoto;// 上传图片帮助
    private TextView uploadPic;// 上传图片帮助
    private TextView uploadVideo;// 上传视频帮助
    private RelativeLayout uploadVideoHelp;
    private RelativeLayout uploadPhotoChoose, uploadVideoChoose;// 上传照片

    private static final int CHOOSE_IMAGE_REQUEST_CODE = 400;// 选择图片上传
    private static final int CHOOSE_IMAGE_REQUEST_CODE_PHOTOPIC = 401;// 选择图片上传
    /**
     * One entry per finished Qiniu upload, holding the file type (0 image, 5 profile photo, 1
     * video) and the server-side ID; when its size reaches selectedFileList's size, the form is
     * sent.
     */
    List<UploadFileSucessBean> mSucessList = new ArrayList<>();
    AlertDialog.Builder customAlertDialog = null;
    /**
     * Every thumbnail decoded for the tiles, null results included, so onDestroy can recycle them.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();
    Gson gson = new Gson();
    /**
     * A positive applyRaffleId makes a successful submission ask the shake module for a draw; both
     * values come from intent extras defaulting to 0.
     */
    private int applyRaffleId;
    private int applyRaffleTimes;
    /**
     * Last upload tokens from the image and stream token requests; each upload receives its token
     * directly, so these only keep the most recent value.
     */
    private String picToken, avToken;
    InputMethodManager imm;
    /**
     * Overwritten by each upload completion with the parsed response that holds the picture or
     * stream ID.
     */
    private UploadPicBean uploadPicBean;//转模型文件
    static int count = 0;
    MyAlertDialog myAlertDialog;
    SparseArray<Long> map;
    /**
     * Set just before uploading starts and reset on every failure path; while true, the submit
     * button's click is ignored.
     */
    private boolean isUploading = false;

    private List<Integer> resourceIdList = new ArrayList<>();
    private List<Integer> resourceIdList_pic = new ArrayList<>();
    private List<Integer> resourceIdList_video = new ArrayList<>();

    private RecyclerView imageRecyclerView;
    private RecyclerView videoRecyclerView;
    private RecyclerView UploadRecyclerView;
    private LinearLayout ll_choose;
    /**
     * uploadAdapter shows mUploadAvatarList, the profile photo row.
     */
    private UploadPicVideoAdapter uploadAdapter;// typetag=5 typetag=4
    /**
     * fileAdapter shows mFileList, the contest image grid.
     */
    private UploadPicVideoAdapter fileAdapter;// typetag=0 typetag=-1
    /**
     * Attached to the image grid's drag module; each callback only logs the positions.
     */
    OnItemDragListener onItemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            Log.e(TAG, "onItemDragStart: " + pos);
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            Log.e(TAG, "onItemDragMoving: from==" + from + "  to==" + to);
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            Log.e(TAG, "onItemDragEnd: pos=" + pos);
        }
    };

    /**
     * Base for generated view IDs. For example, a text field at index 2 gets ID 10102, while a
     * file field at index 3 is recorded as 10003.
     */
    int idNumber = 10000;

    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_huodong_uploadwork;
    }

    /**
     * The launching intent must carry extras: getExtras() returns null otherwise, and the getInt
     * call then throws.
     */
    @Override
    protected void initEventAndData() {
        user = User.getInstance();
        this.UserId = getIntent().getExtras().getInt("UserId");
        // mContext must be set before initView, because view inflation, toasts and dialogs all use
        // it.
        mContext = this;
        initView();
    }

    /**
     * initViews also starts the asynchronous form request and creates selectedFileList; Video()
     * then seeds the three picker lists with their placeholder entries.
     */
    private void initView() {
        initViews();
        userHeaderText.setText("上传作品");
        userAddressAdd.setVisibility(View.GONE);
        Video();
        ViewUtils.setColorToCurrentTheme2(uploadPhoto);
        ViewUtils.setColorToCurrentTheme2(uploadPic);
        ViewUtils.setColorToCurrentTheme2(uploadVideo);
        ViewUtils.setColorToCurrentTheme(tv_huodong_uploadwork);
        // Kept so the soft keyboard can be hidden once the submission starts.
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);


        // Asks for camera and storage permissions once at start-up. RxPermissions.request emits a
        // single Boolean that is true only if all three are granted; the pickers check permissions
        // again on their own.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (!aBoolean) {
                            Toast.makeText(mContext, "权限被拒绝", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(mContext, "请开启相关权限", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 初始化控件
    private void initViews() {
        View backButton = findViewById(R.id.userHeaderBackIcon);
        backButton.setOnClickListener(this);
        loading_layout = (RelativeLayout) findViewById(R.id.loading_layout);
        huodong_title = (EditText) findViewById(R.id.tv_content_huodong_custom);
        userHeaderText = (JTextView) findViewById(R.id.userHeaderText);
        userAddressAdd = (JTextView) findViewById(R.id.userAddressAdd);
        btn_reload = (JTextView) findViewById(R.id.btn_reload_huodong_getform);
        huodong_singletext = (RelativeLayout) findViewById(R.id.layout_title);
        customLayout = (ViewGroup) findViewById(R.id.layout_zidingyi);
        uploadPhotoHelp = (JTextView) findViewById(R.id.tv_upload_photo_help);
        uploadPicChoose = (RelativeLayout) findViewById(R.id.rl_upload_photo_choose);
        selectedLayoutPhoto = (ViewGroup) findViewById(R.id.selected_layout_photo);
        UploadRecyclerView = (RecyclerView) findViewById(R.id.rv_upload_photo_choose);
        uploadPhoto = (JTextView) findViewById(R.id.tv_upload_photo);
        uploadPicHelp = (RelativeLayout) findViewById(R.id.rl_tojoin_pic_help);
        selectedLayoutPic = (ViewGroup) findViewById(R.id.selected_layout_pic);
        imageRecyclerView = (RecyclerView) findViewById(R.id.rv_image_list);
        ll_choose = (LinearLayout) findViewById(R.id.ll_choose);
        uploadPic = (JTextView) findViewById(R.id.tv_upload_pic);
        uploadVideoHelp = (RelativeLayout) findViewById(R.id.rl_tojoin_video_help);
        uploadVideoChoose = (RelativeLayout) findViewById(R.id.rl_upload_video_choose);
        selectedLayoutVideo = (ViewGroup) findViewById(R.id.selected_layout_video);
        videoRecyclerView = (RecyclerView) findViewById(R.id.rv_video_list);
        uploadVideo = (JTextView) findViewById(R.id.tv_upload_video);
        customLayoutLevel = (ViewGroup) findViewById(R.id.layout_level);

        tv_huodong_uploadwork = (JTextView) findViewById(R.id.tv_huodong_uploadwork);
        tv_huodong_uploadwork.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!isUploading)
                    onUploadApplyFormIconClicked();
            }
        });


        // initData starts the form request, whose callback runs later on the main thread;
        // initUpload only allocates the selected-file lists.
        initData();
        initUpload();
    }

    private ViewGroup selectedLayoutPhoto;
    private ViewGroup selectedLayoutPic;

    private ViewGroup selectedLayoutVideo;

    private void initData() {

        // Missing extras fall back to 0, and an activityId of 0 is still sent to the form request.
        activityId = getIntent().getIntExtra("activityId", 0);
        applyedWorkNum = getIntent().getIntExtra("applyedWorkNum", 0);
        applyRaffleId = getIntent().getIntExtra("applyRaffleId", 0);
        applyRaffleTimes = getIntent().getIntExtra("applyRaffleTimes", 0);
        user = User.getInstance();
        cansaiForm = new GetCansaiFormData();
        customData = new ArrayList<>();
        getFormModleData();// 获得表单
    }

    private void initUpload() {
        selectedFileList = new ArrayList<>();
        selectedTvProgressList = new ArrayList<>();
    }

    // 获得表单
    private void getFormModleData() {
        loading_layout.setVisibility(View.VISIBLE);
        btn_reload.setVisibility(View.GONE);
        getComPositeDisposable().add(Observable.create(
                (ObservableOnSubscribe<Integer>) emitter -> {
                    emitter.onNext(activityId);
                    emitter.onComplete();
                }
        ).flatMap(activityId -> {
                    return BaseModel.instance().getApplyFormModelByActivityId(activityId);
                }
        ).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                try {
                    JSONObject object = new JSONObject(s);
                    // Only a "suc" value of "1" builds the form; anything else shows the server's
                    // message. Any parsing exception is printed and leaves the form unbuilt.
                    if (object.getString("suc").equals("1")) {
                        // HuodongPaser.filterData extracts the payload, which Gson maps onto
                        // GetCansaiFormData; customData then points at its custom field list.
                        cansaiForm = gson.fromJson(HuodongPaser.filterData(s).toString(), GetCansaiFormData.class);
                        customData = cansaiForm.getCustom();
                        initFormModel();
                    } else {
                        ToastUtils.showToast(object.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                btn_reload.setVisibility(View.VISIBLE);
            }

            @Override
            public void onComplete() {
                loading_layout.setVisibility(View.GONE);
            }
        }));


    }

    // 根据表单填写内容
    private void initFormModel() {
        customIdList = new ArrayList<>();
        customIdList.clear();
        customData3 = new ArrayList<>();
        // 个人形象照展示
        if (cansaiForm.getTargetType() == 1) {
            uploadPhotoHelp.setVisibility(View.VISIBLE);
            uploadPicChoose.setVisibility(View.VISIBLE);
            huodong_singletext.setVisibility(View.VISIBLE);
        } else {
            uploadPhotoHelp.setVisibility(View.GONE);
            uploadPicChoose.setVisibility(View.GONE);
            huodong_singletext.setVisibility(View.VISIBLE);
        }
        // Dispatch on customType: 1 single-line text, 2 multi-line text, 3 radio group, 4
        // checkboxes, 5 file upload (fileType 3 images, 1 video) and 8 two-level spinners.
        for (int i = 0; i < customData.size(); i++) {
            // 表单类型
            if (customData.get(i).getCustomType() == 1) {
                initSingleText(i);
            } else if (customData.get(i).getCustomType() == 2) {
                initMultiLineText(i);
            } else if (customData.get(i).getCustomType() == 3) {
                initRadioButton(i);
            } else if (customData.get(i).getCustomType() == 4) {
                initCheckbox(i);
            } else if (customData.get(i).getCustomType() == 5 && customData.get(i).getFileType() == 3 && cansaiForm.getTargetType() == 1) {
                uploadPicHelp.setVisibility(View.VISIBLE);
                uploadPicChoose.setVisibility(View.VISIBLE);
                customIdList.add(idNumber + i);
                customData3.add(customData.get(i));
            } else if (customData.get(i).getCustomType() == 5 && customData.get(i).getFileType() == 3 && cansaiForm.getTargetType() == 2) {
                uploadPicHelp.setVisibility(View.VISIBLE);
                uploadPicChoose.setVisibility(View.GONE);
                customIdList.add(idNumber + i);
                customData3.add(customData.get(i));
            } else if (customData.get(i).getCustomType() == 5 && customData.get(i).getFileType() == 1) {
                uploadVideoHelp.setVisibility(View.VISIBLE);
                uploadVideoChoose.setVisibility(View.VISIBLE);
                customIdList.add(idNumber + i);
                customData3.add(customData.get(i));
            } else if (customData.get(i).getCustomType() == 8) {
                initSpinnerView(i);
            } else if (customData.get(i).getCustomType() == 6) {
            } else {
                customIdList.add(idNumber + i);
                customData3.add(customData.get(i));
            }
        }
    }

    // 表单多选
    private void initCheckbox(int i) {
        View view = View.inflate(mContext, R.layout.huodong_checkbox,
                null);
        view.setTag(System.currentTimeMillis());
        TextView tv_title_huodong_custom = (TextView) view
                .findViewById(R.id.tv_title_huodong_custom);
        final ViewGroup v_content_huodong_custom = (ViewGroup) view
                .findViewById(R.id.layout_zidingyi_checkbox);
        // Same ID as the one appended to customIdList on the next line, which is what keeps
        // lookups by index working.
        v_content_huodong_custom.setId(idNumber + 100 + i);
        customIdList.add(idNumber + 100 + i);
        tv_title_huodong_custom.setText(customData.get(i).getDisplayName());
        Gson gson = new Gson();
        List<GetCansaiFormData.OptionItem> list = gson.fromJson(customData.get(i).getOptions(), new TypeToken<ArrayList<GetCansaiFormData.OptionItem>>() {
        }.getType());
        if (list != null) {
            for (GetCansaiFormData.OptionItem option : list) {
                CheckBox checkBox = new CheckBox(this);
                int isdefault = option.getIsDefault();
                checkBox.setButtonDrawable(R.drawable.huodong_checkbox_selector);
                checkBox.setPadding(80, 0, 0, 0);
                checkBox.setText(option.getLabel());
                v_content_huodong_custom.addView(checkBox, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                if (isdefault == 1) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }

            }
        }
        customLayout.addView(view);
        customData3.add(customData.get(i));
    }

    /**
     * 表单单选分组
     */
    private void initRadioButton(int i) {
        View view = View.inflate(mContext, R.layout.huodong_radiogroup,
                null);
        view.setTag(System.currentTimeMillis());
        TextView tv_title_huodong_custom = (TextView) view
                .findViewById(R.id.tv_title_huodong_custom_rg);
        final RadioGroup v_content_huodong_custom = (RadioGroup) view
                .findViewById(R.id.tv_content_huodong_custom_rg);

        v_content_huodong_custom.setId(idNumber + 100 + i);
        customIdList.add(idNumber + 100 + i);
        tv_title_huodong_custom.setText(customData.get(i).getDisplayName());
        Gson gson = new Gson();
        List<GetCansaiFormData.OptionItem> list = gson.fromJson(customData.get(i).getOptions(), new TypeToken<ArrayList<GetCansaiFormData.OptionItem>>() {
        }.getType());
        if (list != null) {
            for (GetCansaiFormData.OptionItem option : list) {
                RadioButton radioButton = new RadioButton(this);
                int isdefault = option.getIsDefault();
                radioButton.setButtonDrawable(R.drawable.huodong_radiobutton_bg_selector);
                radioButton.setPadding(80, 0, 0, 0);
                radioButton.setText(option.getLabel());
                v_content_huodong_custom.addView(radioButton, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                if (isdefault == 1) {
                    v_content_huodong_custom.check(radioButton.getId());
                }

            }
        }
        customLayout.addView(view);
        customData3.add(customData.get(i));
    }

    /**
     * 初始化单行文本
     */
    private void initSingleText(int i) {
        View view = View.inflate(mContext, R.layout.huodong_singletext,
                null);
        view.setTag(System.currentTimeMillis());
        TextView tv_title_huodong_custom = (TextView) view
                .findViewById(R.id.tv_title_huodong_custom);
        EditText tv_content_huodong_custom = (EditText) view
                .findViewById(R.id.tv_content_huodong_custom);
        tv_content_huodong_custom.setId(idNumber + 100 + i);
        customIdList.add(idNumber + 100 + i);
        tv_title_huodong_custom.setText(customData.get(i).getDisplayName());
        tv_content_huodong_custom.setHint(customData.get(i).getHelp());
        customLayout.addView(view);
        customData3.add(customData.get(i));
    }

    //多行文本
    private void initMultiLineText(final int i) {
        View view = View.inflate(mContext, R.layout.huodong_multiline_text, null);
        view.setTag(System.currentTimeMillis());
        TextView tv_title_huodong_custom = (TextView) view
                .findViewById(R.id.tv_title_huodong_custom);
        EditText tv_content_huodong_custom = (EditText) view
                .findViewById(R.id.tv_content_huodong_custom);
        tv_content_huodong_custom.setId(idNumber + 100 + i);
        customIdList.add(idNumber + 100 + i);
        tv_title_huodong_custom.setText(customData.get(i).getDisplayName());
        tv_content_huodong_custom.setHint(customData.get(i).getHelp());
        customLayout.addView(view);
        customData3.add(customData.get(i));
    }


    /**
     * Routes header and attachment-dialog clicks. Delete removes currentFile and its label from
     * the two parallel lists by object, then detaches the tile from its parent layout. Play hands
     * the file's absolute path to the app video player with an empty second argument.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.userHeaderBackIcon) {
            finish();
        } else if (id == R.id.btn_reload_huodong_getform) {
            getFormModleData();
        } else if (id == R.id.dialg_atta_btn_close) {
            dialog.dismiss();
        } else if (id == R.id.dialg_atta_btn_delete) {
            selectedFileList.remove(currentFile);
            selectedTvProgressList.remove(currentTvProgressView);
            dialog.dismiss();
            ((ViewGroup) currentView.getParent()).removeView(currentView);
        } else if (id == R.id.dialg_atta_btn_playvideo) {
            TJAppProviderImplWrap.getInstance().handleVideoPlayer(mContext, "", currentFile.getAbsolutePath());
        }

    }

    // 表单上传
    private void onUploadApplyFormIconClicked() {

        user = User.getInstance();
        if (customData3 == null) {
            return;
        }
        for (int i = 0; i < customData3.size(); i++) {
            if (customData3.get(i).getCustomType() == 1
                    || customData3.get(i).getCustomType() == 2) {
                try {
                    // An empty string means a 1000-character limit. A null or unparsable value
                    // throws NumberFormatException, which is caught, so textLength keeps its
                    // previous value (0 before any field has set it).
                    String a = customData3.get(i).getTextLength();
                    if ("".equals(a)) {
                        textLength = 1000;
                    } else {
                        textLength = Integer.parseInt(a);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                EditText tv_content_huodong_custom = (EditText) findViewById(customIdList.get(i));
                String content = tv_content_huodong_custom.getText().toString()
                        .trim();
                if (TextUtils.isEmpty(content)
                        && customData3.get(i).getAllowNull() == 0) {
                    ToastUtils.showToast(customData3.get(i).getDisplayName() + "是必填选项，不能为空");
                    return;
                }
                // For example, with a limit of "200", a trimmed content of 201 characters is
                // rejected with the field name and the limit in the toast.
                if (content.length() > textLength) {
                    ToastUtils.showToast(customData3.get(i).getDisplayName() + "的长度超出限制，最大长度为" + textLength + "个字符");
                    return;
                }
            } else if (customData3.get(i).getCustomType() == 3) {//必选字段
                if (customData3.get(i).getAllowNull() == 0) {
                    RadioGroup ed = (RadioGroup) findViewById(customIdList.get(i));
                    // getCheckedRadioButtonId returns -1 when nothing is checked, and
                    // findViewById(-1) then yields null, which triggers the required-field toast.
                    int rid = ed.getCheckedRadioButtonId();
                    RadioButton view = (RadioButton) findViewById(rid);

                    if (view == null) {
                        ToastUtils.showToast(customData3.get(i).getDisplayName() + "是必选选项，不能为空");
                        return;
                    }

                }

            } else if (customData3.get(i).getCustomType() == 4) {
                ViewGroup vgs = (ViewGroup) findViewById(customIdList.get(i));
                if (customData3.get(i).getAllowNull() == 0) {
                    boolean hasSelected = false;
                    // Every child of the container is a CheckBox created in initCheckbox; a single
                    // checked box satisfies a required field.
                    for (int j = 0; j < vgs.getChildCount(); j++) {
                        CheckBox child = (CheckBox) vgs.getChildAt(j);
                        if (child.isChecked()) {
                            hasSelected = true;
                        }
                    }
                    if (!hasSelected) {
                        ToastUtils.showToast(customData3.get(i).getDisplayName() + "是必选选项，不能为空");
                        return;
                    }
                }
            } else if (customData3.get(i).getCustomType() == 5 && customData3.get(i).getFileType() == 3) {
                if (customData3.get(i).getAllowNull() == 0) {
                    // Required file fields only check that selectedFileList holds at least one
                    // file of the matching type: 0 for images, 1 for video.
                    if (getSelectedFileCountByFileType(0) == 0) {
                        ToastUtils.showToast("上传图片不能为空");
                        return;
                    }
                }
            } else if (customData3.get(i).getCustomType() == 5 && customData3.get(i).getFileType() == 1) {
                if (customData3.get(i).getAllowNull() == 0) {
                    if (getSelectedFileCountByFileType(1) == 0) {
                        ToastUtils.showToast("上传视频不能为空");
                        return;
                    }
                }
            }
        }

        huodong_jointitle = huodong_title.getText().toString().trim();
        // A profile photo (type 5) is required whenever targetType is 1, independent of any field
        // definition.
        if (cansaiForm.getTargetType() == 1) {
            if (getSelectedFileCountByFileType(5) == 0) {
                ToastUtils.showToast("个人形象图片不能为空");
                return;
            }
        }
        if (TextUtils.isEmpty(huodong_jointitle)) {
            ToastUtils.showToast("参赛标题不能为空");
            return;
        }
        if (!HttpUtils.isNetworkConnected(mContext)) {
            ToastUtils.showToast("网络不可用，请检查连接");
            return;
        }
        valueList = new ArrayList<>();
        // Set before the upload chain starts so that the submit listener blocks re-entry; failure
        // paths reset it.
        isUploading = true;
        upLoadToJoinData();

        if (getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

    }

    // 提交表单数据到服务器
    String accessUrlPersonPhoto = null;

    /**
     * Builds one ValueListItem per customData3 entry in order, each with UUID and type as strings.
     * Values are: trimmed text; the checked radio label or ""; a list of checked checkbox labels;
     * comma-joined image IDs; the video stream ID; the spinner string; or "" for other types. The
     * list is serialized and posted with memberId, activityId, title and an optional profile.
     */
    private void sendFormDataToServer() {
        showDialog("正在上传,请稍后...");
        for (int i = 0; i < customData3.size(); i++) {
            item1 = new BaomingBean().new ValueListItem();
            //  自定义字段
            if (customData3.get(i).getCustomType() == 1 || customData3.get(i).getCustomType() == 2) {
                item1.setCustomUUID("" + customData3.get(i).getCustomUUID());
                item1.setType("" + customData3.get(i).getCustomType());
                EditText tv_content_huodong_custom = (EditText) findViewById(customIdList.get(i));
                String content = tv_content_huodong_custom.getText().toString()
                        .trim();
                item1.setValue(content);
            } else if (customData3.get(i).getCustomType() == 3) {
                item1.setCustomUUID("" + customData3.get(i).getCustomUUID());
                item1.setType("" + customData3.get(i).getCustomType());
                RadioGroup ed = (RadioGroup) findViewById(customIdList.get(i));
                int rid = ed.getCheckedRadioButtonId();
                RadioButton view = (RadioButton) findViewById(rid);
                item1.setValue(view != null ? view.getText().toString().trim() : "");
            } else if (customData3.get(i).getCustomType() == 4) {
                item1.setCustomUUID("" + customData3.get(i).getCustomUUID());
                item1.setType("" + customData3.get(i).getCustomType());
                List<String> list = new ArrayList<>();
                ViewGroup group = (ViewGroup) findViewById(customIdList.get(i));
                for (int j = 0; j < group.getChildCount(); j++) {
                    CheckBox child = (CheckBox) group.getChildAt(j);
                    if (child.isChecked()) {
                        list.add(child.getText().toString());
                    }
                }
                item1.setValue(list);
            } else if (customData3.get(i).getCustomType() == 5 && (customData3.get(i).getFileType() == 3 || customData3.get(i).getFileType() == 4)) {
                item1.setCustomUUID("" + customData3.get(i).getCustomUUID());
                item1.setType("" + customData3.get(i).getCustomType());

                // Joins the IDs of all type-0 uploads in completion order; for example, IDs 11 and
                // then 12 give "11,12". A field of fileType 4 takes the same path.
                StringBuffer buffer = new StringBuffer();
                for (int j = 0; j < mSucessList.size(); j++) {
                    UploadFileSucessBean upBeans = mSucessList.get(j);

                    if (upBeans.getFileType() == 0) {
                        int streamId = upBeans.getFileId();
                        if (buffer.length() > 0) {
                            buffer.append(",");
                        }
                        buffer.append(streamId);
                    }
                }
                item1.setValue(buffer.toString());
            } else if (customData3.get(i).getCustomType() == 5 && customData3.get(i).getFileType() == 1) {
                item1.setCustomUUID("" + customData3.get(i).getCustomUUID());
                item1.setType("" + customData3.get(i).getCustomType());
                // Only one video is allowed, so the loop leaves the ID of the last type-1 upload
                // it meets.
                for (int n = 0; n < mSucessList.size(); n++) {
                    UploadFileSucessBean beans = mSucessList.get(n);
                    if (beans.getFileType() == 1) {
                        item1.setValue("" + beans.getFileId());
                    }
                }
            } else if (customData3.get(i).getCustomType() == 8) {

                item1.setCustomUUID(customData3.get(i).getCustomUUID() + "");
                item1.setType(customData3.get(i).getCustomType() + "");
                String str1 = "";
                // mapListValue is keyed by the field's index in the full customData list, not in
                // customData3. customData3 holds the same item objects, so indexOf recovers that
                // key.
                int key = customData.indexOf(customData3.get(i));
                if (mapListValue != null && mapListValue.containsKey(key)) {
                    str1 = mapListValue.get(key).toString();
                }
                item1.setValue(str1);
            } else {
                item1.setCustomUUID("" + customData3.get(i).getCustomUUID());
                item1.setType("" + customData3.get(i).getCustomType());
                item1.setValue("");
            }
            valueList.add(item1);
        }

        final String formStr = gson.toJson(valueList);

        // The last type-5 upload wins; with a one-photo limit there is normally a single match.
        for (int i = 0; i < mSucessList.size(); i++) {
            UploadFileSucessBean beans = mSucessList.get(i);
            if (beans.getFileType() == 5) {
                accessUrlPersonPhoto = "" + beans.getFileId();
            }
        }

        // The parameter map is built inside the Observable, so it reads huodong_jointitle and
        // accessUrlPersonPhoto at subscription time.
        getComPositeDisposable().add(Observable.create(
                (ObservableOnSubscribe<Map<String, String>>) emitter -> {
                    Map<String, String> map = new HashMap<>();
                    map.put("memberId", "" + user.getUserId());
                    map.put("activityId", "" + activityId);
                    map.put("title", huodong_jointitle);
                    if (!TextUtils.isEmpty(accessUrlPersonPhoto)) {
                        map.put("profile", accessUrlPersonPhoto);
                    }
                    emitter.onNext(map);
                    emitter.onComplete();
                }
        ).flatMap(map -> BaseModel.instance().addApplyForm(map, formStr)).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String suc = jsonObject.getString("suc");
                    String message = jsonObject.getString("message");
                    // On success, a positive applyRaffleId asks the shake module for a draw
                    // (passing the raffle ID, activity ID and 5). A granted draw opens a dialog
                    // whose cancel, close and positive actions all finish the activity. Otherwise
                    // the activity finishes 800 ms later through a main-thread Handler.
                    if ("1".equals(suc)) {
                        ToastUtils.showToastCustom(mContext.getString(R.string.upwork_success), HuodongPaser.getPoints(s));
                        if (myAlertDialog != null && myAlertDialog.isShowing()) {
                            myAlertDialog.dismiss();
                        }
                        if (applyRaffleId > 0) {
                            ToastUtils.showToast("上传成功");
                            TJShakeProviderImplWrap.getInstance().getDrawRaffleChance(getComPositeDisposable(), mContext, applyRaffleId, activityId, 5, new CallbackInterface1() {
                                @Override
                                public void onComplete(boolean draw, int resultValue) {
                                    if (draw) {
                                        TJAppProviderImplWrap.getInstance().openObtainRaffleDialogFromHuodongSignup(mContext, "上传成功,恭喜您获得一次抽奖机会~", new DialogInterface.OnCancelListener() {
                                            @Override
                                            public void onCancel(DialogInterface dialog) {
                                                finish();
                                            }
                                        }, new ObtainRaffleDialog.OnClickPositiveListener() {
                                            @Override
                                            public void onClickPositive() {

                                                // resultValue from the draw check is passed on to
                                                // the raffle detail screen before this screen
                                                // closes.
                                                TJShakeProviderImplWrap.getInstance().launchShakeDetialActivity(mContext, resultValue, applyRaffleId, 0, "", 2);
                                                finish();
                                            }
                                        }, new ObtainRaffleDialog.OnClickCloseListener() {
                                            @Override
                                            public void onClickClose() {
                                                finish();
                                            }
                                        });
                                    } else {
                                        ToastUtils.showToast("上传成功");
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                finish();
                                            }
                                        }, 800);
                                    }
                                }
                            });
                        } else {
                            ToastUtils.showToast("上传成功");
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    finish();
                                }

                            }, 800);
                        }
                    } else {
                        // A server-side rejection shows the message and clears isUploading, so the
                        // user can correct the form and submit again.
                        if (myAlertDialog != null && myAlertDialog.isShowing()) {
                            myAlertDialog.dismiss();
                            if (pd != null) pd.dismiss();
                        }
                        ToastUtils.showToast(message);
                        isUploading = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    isUploading = false;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A transport error closes the progress dialog and re-enables submission;
                // onComplete only closes the dialog because success already ends the activity.
                dismissDialog();
                isUploading = false;
            }

            @Override
            public void onComplete() {
                dismissDialog();
            }
        }));

    }

    /**
     * chooseImg treats IMAGE_FROM_CAMERA (1) as the contest-image picker with a limit of
     * IMAGE_LIMIT_COUNT; any other value selects the profile-photo picker with a limit of
     * IMAGE_LIMIT_COUNT_USERPHOTO.
     */
    public static final int IMAGE_FROM_CAMERA = 1; // 通过拍照上传图片
    public static final int IMAGE_FORM_STORE = 2; // 从相册中选择图片
    public static final int IMAGE_LIMIT_COUNT = 3; // 上传图片数量限制
    public static final int IMAGE_LIMIT_COUNT_USERPHOTO = 1;// 个人形象照上传图片数量限制

    public static final int VIDEO_FROM_CAMERA = 3; // 通过拍照上传视频
    public static final int VIDEO_FROM_STORE = 4; // 从相册中选择视频
    /**
     * Checked by chooseVieo and passed to the picker as the video maximum.
     */
    public static final int VIDEO_LIMIT_COUNT = 1; // 上传视频数量限制

    public static final int AUDIO_FROM_STORE = 5; // 从相册中选择音频

    /*
     *选择图片
     */
    private void chooseImg(int imgType) {

        int fileType;
        if (imgType == IMAGE_FROM_CAMERA) {//图片数量
            fileType = getSelectedFileCountByFileType(0);
            int count = IMAGE_LIMIT_COUNT - fileType;
            if (fileType < IMAGE_LIMIT_COUNT) {
                ToastUtils.showToast("还可添加" + count + "张图片");
            } else {
                ToastUtils.showToast("最多可添加3张图片");
                return;
            }

        } else {
            fileType = getSelectedFileCountByFileType(5);
            int count = IMAGE_LIMIT_COUNT_USERPHOTO - fileType;
            if (fileType < IMAGE_LIMIT_COUNT_USERPHOTO) {
                ToastUtils.showToast("还可添加" + count + "张图片");
            } else {
                ToastUtils.showToast("最多可添加1张图片");
                return;
            }
        }

        CameraSetting cameraSetting = new CameraSetting();
        cameraSetting.mimeTypeSet(MimeType.ofImage());

        AlbumSetting albumSetting = new AlbumSetting(false) // 默认情况下，设置无用
                .mimeTypeSet(MimeType.ofImage())
                .countable(true)
                .originalEnable(true)
                .maxOriginalSize(10);

        GlobalSetting globalSetting = MultiMediaSetting
                .from(this)
                .choose(MimeType.ofImage());
        globalSetting.albumSetting(albumSetting);
        globalSetting.cameraSetting(cameraSetting);
        // Captured photos are saved through this app's FileProvider authority (package name +
        // ".fileProvider") under the given sub-folder.
        globalSetting.pictureStrategy(new SaveStrategy(true, getPackageName() + ".fileProvider", "yht/image"));
        globalSetting.imageEngine(new Glide4Engine());
        if (imgType == IMAGE_FROM_CAMERA) {
            globalSetting.maxSelectablePerMediaType(null, IMAGE_LIMIT_COUNT, 0, 0, fileType, 0, 0).forResult(REQUEST_IMG);//3张
        } else {
            globalSetting.maxSelectablePerMediaType(null, IMAGE_LIMIT_COUNT_USERPHOTO, 0, 0, fileType, 0, 0).forResult(REQUEST_PERSON);//1张

        }
    }

    /**
     * 是否可以添加
     *
     * @param type     0等于图片
     * @param maxCount
     * @return
     */
    private boolean canAdd(int type, int maxCount) {

        int count = 0;
        if (mFileList != null) {
            for (int i = 0; i < selectedFileList.size(); i++) {
                MyFile _file = selectedFileList.get(i);
                if (_file.getFileType() == type) {
                    count++;
                }
            }
        }

        if (count < maxCount) {
            return true;
        }
        return false;
    }

    /**
     * 获取指定文件类型的文件数量
     *
     * @param fileType 0等于图片
     * @return
     */
    private int getSelectedFileCountByFileType(int fileType) {
        int count = 0;
        for (int i = 0; i < selectedFileList.size(); i++) {
            MyFile file = selectedFileList.get(i);
            Log.e(TAG, "个人形象=" + fileType);
            Log.e(TAG, "个人形象=" + file.getFileType());
            if (file.getFileType() == fileType) {
                count++;

            }
        }
        return count;
    }

    // 上传表单
    private void upLoadToJoinData() {
        if (uploadPicBean == null) {
            uploadPicBean = new UploadPicBean();
        }
        mSucessList.clear();
        map = new SparseArray<Long>(selectedFileList.size());
        for (int i = 0; i < this.selectedFileList.size(); i++) {
            totalSize1 += (this.selectedFileList.get(i).length());
        }
        System.out.println(".......上传文件时的总进度大小....." + totalSize1);
        myAlertDialog = new MyAlertDialog(mContext, R.style.bookinDialogStyle);
        myAlertDialog.setCancelable(false);
        // Only the key-up of the back key reacts; the offline dialog is shown when there is no
        // network, the cancel confirmation otherwise. Returning false leaves the key event to the
        // default handling.
        myAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (!HttpUtils.isNetworkConnected(HuodongUploadWorkQiNiuActivity.this)) {
                        netDisableUse();
                    } else {
                        netAbleUse();
                    }
                }
                return false;
            }
        });

        System.out.println("..................selectedFileList.size():" + selectedFileList.size());

        if (selectedFileList == null || selectedFileList.size() <= 0) {//没有任何图片
            sendFormDataToServer();
        } else {
            uploadQiNiuByType();
        }


    }

    /**
     * Drops entries whose getName() is empty, rewrites selectedFileList with the rest, then starts
     * one token request per file. Images and profile photos use the resource token, videos use the
     * stream token, and other types are not uploaded. Uploads for different files run
     * independently and can finish in any order.
     */
    private void uploadQiNiuByType() {

        ToastUtils.showToast("开始压缩并上传,请稍后！");
        if (selectedFileList != null && selectedFileList.size() > 0) {
            List<MyFile> newList = new ArrayList<>();
            for (int i = 0; i < selectedFileList.size(); i++) {
                MyFile myFile = selectedFileList.get(i);
                if (!TextUtils.isEmpty(myFile.getName())) {
                    newList.add(myFile);
                }
            }
            // Replacing the contents in place keeps the same list object, so the size later
            // compared against mSucessList counts only the uploaded files.
            selectedFileList.clear();
            selectedFileList.addAll(newList);
            for (int i = 0; i < selectedFileList.size(); i++) {
                MyFile myFile = selectedFileList.get(i);
                Log.e(TAG, i + "myFile=" + myFile);
                if (myFile.getFileType() == 0 || myFile.getFileType() == 5) {
                    loadResourceUploadToken(myFile, myFile.getFileType(), myFile.getTvBar());
                } else if (myFile.getFileType() == 1) {
                    //开启视频上传
                    loadStreamUploadToken(myFile, 1, myFile.getTvBar());
                }
            }
        }

    }

    /**
     * Creates a new single-thread pool for every file, with a queue of 1024 and AbortPolicy, and
     * submits one MyTask to it. shutdown() lets that task run to completion and then lets the
     * thread end.
     */
    private void uploadQiNiuFile(MyFile myFile, String token, TextView tvBar) {

        ThreadFactory namedThreadFactory = new ThreadFactoryBuilder().setNameFormat("demo-pool-%d").build();
        //Common Thread Pool
        ExecutorService pool = new ThreadPoolExecutor(1, 1,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(1024), namedThreadFactory, new ThreadPoolExecutor.AbortPolicy());

        pool.execute(new MyTask(myFile, token, tvBar));
        pool.shutdown();
    }

    /**
     * Clears isUploading so the form can be submitted again; uploads that already finished stay in
     * mSucessList until the next upLoadToJoinData clears it.
     */
    private void onUploadFailed() {
        isUploading = false;
        ToastUtils.showToast("上传失败，请重试");
    }

    long totalSize1 = 0;

    /**
     * Uploads one file to Qiniu on a pool thread and records its server ID.
     */
    class MyTask implements Runnable {
        private MyFile mFile;
        private String token;
        private TextView tvProgressBar;

        public MyTask(MyFile file, String token, TextView tvProgressBar) {
            this.mFile = file;
            this.token = token;
            this.tvProgressBar = tvProgressBar;
        }


        public void run() {
            if (!TextUtils.isEmpty(token)) {
                // A new UploadManager is built for each task from the shared Qiniu configuration.
                UploadManager uploadManager = new UploadManager(com.tj.tjbase.upfile.QiniuConfig.configuration());

                // Arguments are: no extra params, no MIME type, no CRC check, the progress handler
                // and no cancellation signal. Progress is posted to the main thread, for example
                // 0.375 becomes "37%" on the tile's label.
                UploadOptions opts = new UploadOptions(null, null, false, new UpProgressHandler() {
                    public void progress(String key, double percent) {
                        AsyncRun.runInMain(new Runnable() {
                            public void run() {
                                int progressBar = (int) (100 * percent);
                                if (tvProgressBar != null) {
                                    tvProgressBar.setVisibility(View.VISIBLE);
                                    tvProgressBar.setText(progressBar + "%");
                                }
                            }

                        });
                    }
                }, null);

                // A null or zero-length file is not uploaded, so it records no completion.
                if (mFile != null && mFile.length() != 0) {
                    // A null key is passed, so the object name is left to Qiniu and the token.
                    uploadManager.put(mFile, null, token, new UpCompletionHandler() {
                        @Override
                        public void complete(String s, ResponseInfo responseInfo, org.json.JSONObject response) {
                            Log.e(TAG, "sreponse=" + response);
                            // A null JSON response is treated as failure and records nothing.
                            if (response == null) {
                                onUploadFailed();
                                return;
                            }
                            try {
                                uploadPicBean = gson.fromJson(HuodongPaser.filterData(response.toString()).toString(),
                                        UploadPicBean.class);
                                // Images and profile photos are recorded by pictureId and videos
                                // by streamId.
                                int resourceId = uploadPicBean.getPictureId();
                                int streamId = uploadPicBean.getStreamId();

                                int fileType = mFile.getFileType();
                                if (fileType == 0) {
                                    mSucessList.add(new UploadFileSucessBean(0, resourceId));
                                } else if (fileType == 5) {
                                    mSucessList.add(new UploadFileSucessBean(5, resourceId));
                                } else if (fileType == 1) {
                                    mSucessList.add(new UploadFileSucessBean(1, streamId));
                                }
                                // Fires the form submission after the last outstanding upload. For
                                // example, with 2 images and 1 video, the third completion makes
                                // the sizes equal at 3.
                                if (mSucessList.size() == selectedFileList.size()) {
                                    sendFormDataToServer();
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                                onUploadFailed();
                            }
                        }
                    }, opts);
                }
            }
        }

    }

    /**
     * Confirmation shown when the back key is pressed during an upload with the network available.
     * Confirming cancels every handle in cancleContro, clears the resource-ID lists, resets
     * totalSize1 and closes the progress dialog; the negative button only shows a toast.
     */
    private void netAbleUse() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("取消上传可能会导致数据丢失或者上传不成功！你确定继续操作吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                ToastUtils.showToast("取消上传");
                for (Callback.Cancelable cancelContro : cancleContro) {
                    if (cancelContro != null) {
                        cancelContro.cancel();
                    }
                }
                resourceIdList.clear();
                resourceIdList_pic.clear();
                resourceIdList_video.clear();
                totalSize1 = 0;
                myAlertDialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", (dialog, which) -> Toast.makeText(HuodongUploadWorkQiNiuActivity.this, "继续上传", Toast.LENGTH_SHORT).show());
        AlertDialog answerdialog = builder.create();
        answerdialog.show();
    }

    /**
     * Shown when the back key is pressed while offline; confirming resets the same counters and
     * closes the progress dialog without touching cancleContro.
     */
    private void netDisableUse() {
        AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
        builder2.setMessage("当前网络不可用，请检查网络环境");
        builder2.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                resourceIdList.clear();
                resourceIdList_pic.clear();
                resourceIdList_video.clear();
                totalSize1 = 0;
                myAlertDialog.dismiss();
            }
        });
        AlertDialog answerdialog2 = builder2.create();
        answerdialog2.show();
    }

    List<Callback.Cancelable> cancleContro = new ArrayList<>();

    /**
     * Handles picker results only when the result is RESULT_OK. Each returned path becomes a
     * MyFile typed 0 (image), 5 (profile) or 1 (video) and is appended to its adapter list. The
     * add placeholder is then moved back to the end and the file is registered through
     * addSelectedFileToLayout, which also puts it into selectedFileList.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_IMG) {
                List<String> mSelectedImgs = MultiMediaSetting.obtainPathResult(data);
                for (int i = 0; i < mSelectedImgs.size(); i++) {
                    String imgPath = mSelectedImgs.get(i);
                    MyFile myFile = new MyFile(imgPath, 0);
                    myFile.setSpanSize(1);
                    mFileList.add(myFile);
                    showAddBtn(1);
                    fileAdapter.notifyDataSetChanged();
                    hideChosePicVideoLayout();
                    addSelectedFileToLayout(myFile);
                }
            } else if (requestCode == REQUEST_PERSON) {

                List<String> mSelectedImgs = MultiMediaSetting.obtainPathResult(data);

                for (int i = 0; i < mSelectedImgs.size(); i++) {
                    String imgPath = mSelectedImgs.get(i);
                    MyFile myFile = new MyFile(imgPath, 5);
                    myFile.setSpanSize(2);
                    mUploadAvatarList.add(myFile);
                    showAddBtn(2);
                    uploadAdapter.notifyDataSetChanged();
                    hideChosePicVideoLayout();
                    addSelectedFileToLayout(myFile);
                }
            } else if (requestCode == REQUEST_VIDEO) {
                List<String> mSelectedImgs = MultiMediaSetting.obtainPathResult(data);

                for (int i = 0; i < mSelectedImgs.size(); i++) {
                    String imgPath = mSelectedImgs.get(i);
                    MyFile myFile = new MyFile(imgPath, 1);
                    myFile.setSpanSize(1);
                    mVideoList.add(myFile);
                    showVideoAddBtn();
                    videoAdapter.notifyDataSetChanged();
                    hideChosePicVideoLayout();
                    addSelectedFileToLayout(myFile);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * mFileList always holds at least the placeholder from Video(), so any returned pick hides the
     * choose layout.
     */
    private void hideChosePicVideoLayout() {
        if (mFileList.size() > 0) {
            ll_choose.setVisibility(View.GONE);
        }

    }

    /**
     * Registers a picked file. It inflates a type-specific tile, decodes a thumbnail (falling back
     * to an icon on null or exception), tags the tile with the file, and appends the label and
     * file to the two parallel lists. Files of other types are ignored, and a missing file only
     * shows a toast.
     */
    private void addSelectedFileToLayout(final MyFile file) {

        if (file != null && file.exists()) {
            Bitmap bitmap;
            if (file.getFileType() == 0) {//照片
                @SuppressLint("InflateParams")
                View child = View.inflate(mContext, R.layout.huodong_selected_file_item_pic,
                        null);
                child.setTag(file);
                ImageView iv_base_attachment = (ImageView) child
                        .findViewById(R.id.image);
                JTextView tv_bar = (JTextView) child.findViewById(R.id.tv_bar);
                try {

                    // Image thumbnails come from PictureUtil.fitSizeImg; the result is stored even
                    // when null because relaceBitmap skips null entries.
                    bitmap = PictureUtil.fitSizeImg(file.getAbsolutePath());
                    bitmaps.add(bitmap);
                    if (bitmap != null) {
                        iv_base_attachment.setImageBitmap(bitmap);
                    } else {
                        iv_base_attachment
                                .setImageResource(R.mipmap.icon_picture);
                    }

                } catch (Exception e) {
                    iv_base_attachment.setImageResource(R.mipmap.icon_picture);
                    e.printStackTrace();
                }
                selectedLayoutPic.addView(child);
                selectedTvProgressList.add(tv_bar);
                selectedFileList.add(file);

                child.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        showAttaDialg(v);

                    }
                });

            } else if (file.getFileType() == 1) {//视频
                @SuppressLint("InflateParams")
                View child = View.inflate(mContext, R.layout.huodong_selected_file_item_video,
                        null);
                child.setTag(file);
                ImageView iv_base_attachment = (ImageView) child
                        .findViewById(R.id.image);
                JTextView tv_bar = (JTextView) child.findViewById(R.id.tv_bar);
                try {
                    // Video thumbnails use the platform's micro-kind frame extraction from the
                    // file path.
                    bitmap = ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), MediaStore.Images.Thumbnails.MICRO_KIND);
                    bitmaps.add(bitmap);
                    if (bitmap != null) {
                        iv_base_attachment.setImageBitmap(bitmap);
                    } else {
                        iv_base_attachment
                                .setImageResource(R.mipmap.icon_video);
                    }

                } catch (Exception e) {
                    iv_base_attachment.setImageResource(R.mipmap.icon_video);
                    e.printStackTrace();
                }
                selectedLayoutVideo.addView(child);
                selectedTvProgressList.add(tv_bar);
                selectedFileList.add(file);

                child.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        showAttaDialg(v);
                    }
                });
            } else if (file.getFileType() == 5) {//个人形象照
                @SuppressLint("InflateParams")
                View child = View.inflate(mContext, R.layout.huodong_selected_file_item,
                        null);
                child.setTag(file);
                ImageView iv_base_attachment = (ImageView) child
                        .findViewById(R.id.image);
                JTextView tv_bar = (JTextView) child.findViewById(R.id.tv_bar);
                try {

                    bitmap = PictureUtil.fitSizeImg(file.getAbsolutePath());
                    bitmaps.add(bitmap);
                    if (bitmap != null) {
                        iv_base_attachment.setImageBitmap(bitmap);
                    } else {
                        iv_base_attachment
                                .setImageResource(R.mipmap.icon_picture);
                    }

                } catch (Exception e) {
                    iv_base_attachment.setImageResource(R.mipmap.icon_picture);
                    e.printStackTrace();
                }

                selectedLayoutPhoto.addView(child);
                selectedTvProgressList.add(tv_bar);
                selectedFileList.add(file);

                child.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        showAttaDialg(v);

                    }
                });
            }

        } else {
            ToastUtils.showToast("无效选取");
        }

    }

    /**
     * Opens the bottom attachment dialog for a tapped tile. The tile's tag gives the file, and its
     * index in selectedFileList gives the matching progress label, which relies on both lists
     * being appended together. Images get a decoded preview, videos get the play button, and type
     * 2 shows neither.
     */
    private void showAttaDialg(View v) {
        currentFile = (MyFile) v.getTag();
        if (currentFile != null) {
            currentTvProgressView = selectedTvProgressList.get(selectedFileList.indexOf(currentFile));
            if (currentTvProgressView == null) {
                currentTvProgressView = (TextView) v.findViewById(R.id.tv_bar);
            }
            currentView = v;
            dialog = new Dialog(mContext, R.style.MyDialogStyleBottom);
            dialog.setContentView(R.layout.baoliao_attachment);
            btn_delete = (Button) dialog.findViewById(R.id.dialg_atta_btn_delete);
            btn_playVideo = (Button) dialog.findViewById(R.id.dialg_atta_btn_playvideo);
            btn_close = (Button) dialog.findViewById(R.id.dialg_atta_btn_close);
            iv_show = (ImageView) dialog.findViewById(R.id.dialg_atta_iv_picture);

            btn_close.setOnClickListener(this);
            btn_delete.setOnClickListener(this);
            btn_playVideo.setOnClickListener(this);

            if (currentFile.getFileType() == 0 || currentFile.getFileType() == 5) {
                btn_playVideo.setVisibility(View.GONE);
                iv_show.setVisibility(View.VISIBLE);
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inSampleSize = 2;
                // GlideUtils.safeDecodeBimtapFile decodes the preview; a null result shows a toast
                // and leaves the dialog without an image.
                Bitmap b = GlideUtils.safeDecodeBimtapFile(currentFile, null);
                if (b != null) {
                    iv_show.setImageBitmap(b);
                } else {
                    ToastUtils.showToast("无法预览");
                }

            } else if (currentFile.getFileType() == 1) {
                btn_playVideo.setVisibility(View.VISIBLE);
                iv_show.setVisibility(View.GONE);
            } else if (currentFile.getFileType() == 2) {
                btn_playVideo.setVisibility(View.GONE);
                iv_show.setVisibility(View.GONE);
            }

            dialog.show();

        } else {
            ToastUtils.showToast("无法预览。。。");
        }
    }

    /**
     * Compresses one image path off the main thread behind a spinner dialog and then registers the
     * result as a file of the given type.
     */
    class CompressTask extends AsyncTask<String, Void, TaskResult> {
        int imageType;

        CompressTask(int imageType) {
            this.imageType = imageType;
        }

        @Override
        protected void onPreExecute() {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(mContext);
                progressDialog.setMessage("正在为您准备图片.....");
                progressDialog.setCancelable(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            }
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected TaskResult doInBackground(String... params) {
            try {
                currentPath = params[0];
                File currentFile = new File(currentPath);
                // The compressed path is stored in a field so that onPostExecute, on the main
                // thread, can read it.
                compressPath = PictureUtil.compressImage(currentPath);
            } catch (Exception e) {
                e.printStackTrace();
                return TaskResult.FAILED;
            }
            return TaskResult.OK;
        }

        @Override
        protected void onPostExecute(TaskResult result) {
            progressDialog.dismiss();
            try {
                // Whatever TaskResult says, a non-empty compressPath is used; otherwise the
                // original path from params is registered.
                if (!TextUtils.isEmpty(compressPath)) {
                    MyFile file = new MyFile(compressPath, imageType);
                    addSelectedFileToLayout(file);
                } else {
                    MyFile file = new MyFile(currentPath, imageType);
                    addSelectedFileToLayout(file);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            super.onPostExecute(result);
        }

    }

    /**
     * When PictureUtil.getFileLengh returns true, the image is registered as is; otherwise it is
     * compressed first with CompressTask typed 0.
     */
    public void getCompressPicture(String picturePath) {
        if (PictureUtil.getFileLengh(picturePath)) {
            MyFile file = new MyFile(picturePath, 0);
            addSelectedFileToLayout(file);
        } else {
            new CompressTask(0).execute(picturePath);
        }
    }

    private void reset() {
        try {
            selectedFileList.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Thumbnails are recycled before the base class tears the activity down.
     */
    @Override
    public void onDestroy() {
        relaceBitmap();
        super.onDestroy();
    }

    /**
     * Recycles each non-null thumbnail not already recycled, then clears the list, so a second
     * call does nothing.
     */
    private void relaceBitmap() {
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bitmap = bitmaps.get(i);
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        bitmaps.clear();
    }

    /**
     * Stores the two-level spinner choice per field, keyed by the field's index in customData, as
     * "title,option". A later choice for the same field overwrites the earlier one.
     */
    Map<Integer, String> mapListValue = new HashMap<>();

    // 表单联动下拉列表
    private void initSpinnerView(int i) {
        spinnerAdapter = new SpinnerListAdapter(mContext);
        View view = View.inflate(mContext, R.layout.include_huodong_item_spinner_layout, null);
        view.setTag(System.currentTimeMillis());
        TextView tv_title_huodong_custom = (TextView) view.findViewById(R.id.second_level_title);
        tv_title_huodong_custom.setText(customData.get(i).getDisplayName());

        Spinner spinnerTag = (Spinner) view
                .findViewById(R.id.spinner);
        Spinner spinnerSelect = (Spinner) view
                .findViewById(R.id.spinner_select);
        if (customData.get(i).getOptions() != null) {
            Gson gson = new Gson();
            List<GetCansaiFormData.OptionItem> lists = gson.fromJson(customData.get(i).getOptions(), new TypeToken<ArrayList<GetCansaiFormData.OptionItem>>() {
            }.getType());
            spinnerAdapter.setList(lists);
            spinnerTag.setAdapter(spinnerAdapter);
        }
        spinnerTag.setOnItemSelectedListener(new SpinnerItemListener(i, spinnerSelect, spinnerAdapter));
        // Registered like the other inflated fields so customIdList stays aligned; submission
        // reads the value from mapListValue, not from this ID.
        customIdList.add(idNumber + 100 + i);
        customLayoutLevel.addView(view);
        customData3.add(customData.get(i));
    }

    /**
     * For example, a title "Region" with option "North" is stored as "Region,North" under the
     * field's index.
     */
    private void selectDateValueList(int position, final String label, final String value) {
        String str1 = label + "," + value;
        mapListValue.put(position, str1);
    }


    /**
     * Reacts to a first-level choice: it re-parses the options JSON, marks the chosen row and
     * installs a fresh second-level adapter and listener bound to this field index and first-level
     * position.
     */
    class SpinnerItemListener implements AdapterView.OnItemSelectedListener {
        private Spinner spinnerSelect;
        private SpinnerListAdapter madapter;
        private int selectPosi = 0;

        SpinnerItemListener(int position, Spinner s, SpinnerListAdapter a) {
            selectPosi = position;
            spinnerSelect = s;
            madapter = a;
        }

        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1,
                                   int position, long arg3) {
            Gson gson = new Gson();
            List<GetCansaiFormData.OptionItem> lists = gson.fromJson(customData.get(selectPosi).getOptions(), new TypeToken<ArrayList<GetCansaiFormData.OptionItem>>() {
            }.getType());
            madapter.setSelectposition(position);
            spinnerSelectAdapter = new SpinnerSelectListAdapter(mContext);
            spinnerSelect.setOnItemSelectedListener(new HuodongUploadWorkQiNiuActivity.SecondSpinnerItemListener(selectPosi, position, spinnerSelectAdapter));
            spinnerSelectAdapter.setList(lists.get(position).getRelativeChildren());
            spinnerSelect.setAdapter(spinnerSelectAdapter);
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }

    /**
     * Reacts to a second-level choice by reading that child's related option. An empty value is
     * ignored, leaving the stored choice and highlight unchanged; otherwise the first-level
     * option's related title and the value are stored.
     */
    class SecondSpinnerItemListener implements AdapterView.OnItemSelectedListener {
        private SpinnerSelectListAdapter mAdapter;
        private int mSelectPosi = 0;
        private int mPosition = 0;

        SecondSpinnerItemListener(int selectPosi, int position, SpinnerSelectListAdapter a) {
            mSelectPosi = selectPosi;
            mPosition = position;
            mAdapter = a;
        }

        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
            Gson gson = new Gson();
            List<GetCansaiFormData.OptionItem> options = gson.fromJson(customData.get(mSelectPosi).getOptions(), new TypeToken<ArrayList<GetCansaiFormData.OptionItem>>() {
            }.getType());
            String value = options.get(mPosition).getRelativeChildren().get(position).getRelatedOption();
            if (!TextUtils.isEmpty(value)) {
                String tag = options.get(mPosition).getRelatedTitle();
                selectDateValueList(mSelectPosi, tag, value);
                mAdapter.setSelectposition(position);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }


    /**
     * Requests an image upload token (source 2, picType 0, enterprise code) and starts the upload
     * with it. The "data" object is read before "suc" is checked, so a response without it raises
     * JSONException and is treated as failure.
     */
    private void loadResourceUploadToken(final MyFile myFile, final int type, final TextView tvBar) {
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String, Object> map = new HashMap<>();
            map.put("source", 2);
            map.put("enterpriseCode", "YOUR_ENTERPRISE_CODE");
            map.put("picType", 0);
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().getResourceUploadToken(map)).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String message = jsonObject.getString("message");
                    int sucess = jsonObject.getInt("suc");
                    JSONObject jsonData = jsonObject.getJSONObject("data");

                    String token = jsonData.getString("token");
                    if (sucess == 1) {
                        picToken = token;
                        uploadQiNiuFile(myFile, picToken, tvBar);
                    } else {
                        onUploadFailed();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onUploadFailed();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                onUploadFailed();
            }
        }));


    }

    /**
     * Same flow as loadResourceUploadToken for videos; the media type goes in the "type" parameter
     * and the token is kept in avToken.
     */
    private void loadStreamUploadToken(final MyFile myFile, final int type, final TextView tvBar) {
        getComPositeDisposable().add(Observable.create(
                (ObservableOnSubscribe<Map<String, Object>>) emitter -> {
                    Map<String, Object> map = new HashMap<>();
                    map.put("source", 2);
                    map.put("type", type);
                    map.put("enterpriseCode", "YOUR_ENTERPRISE_CODE");
                    emitter.onNext(map);
                    emitter.onComplete();
                }
        ).flatMap(map -> BaseModel.instance().getStreamUploadToken(map)).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String message = jsonObject.getString("message");
                    int sucess = jsonObject.getInt("suc");
                    JSONObject jsonData = jsonObject.getJSONObject("data");

                    String token = jsonData.getString("token");
                    if (sucess == 1) {
                        avToken = token;
                        uploadQiNiuFile(myFile, avToken, tvBar);
                    } else {
                        onUploadFailed();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onUploadFailed();
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                onUploadFailed();
            }
        }));

    }

    /**
     * Sets up the three picker lists, each seeded with one placeholder: a 3-column image grid with
     * type -1, a 1-column profile row with type 4 and a 1-column video row with type 3. Tapping a
     * placeholder checks permissions and opens the picker; tapping a delete icon goes to delImage
     * or delVideo. Drag reordering is attached only to the image grid.
     */
    public void Video() {
        videoRecyclerView = findViewById(R.id.rv_video_list);
        imageRecyclerView = findViewById(R.id.rv_image_list);
        UploadRecyclerView = findViewById(R.id.rv_upload_photo_choose);
        ll_choose = findViewById(R.id.ll_choose);

        MyFile myFile = new MyFile("", -1);
        mFileList.add(myFile);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        imageRecyclerView.setLayoutManager(manager);
        fileAdapter = new UploadPicVideoAdapter(mFileList);
        imageRecyclerView.setAdapter(fileAdapter);

        MyFile myUploadFile = new MyFile("", 4);
        mUploadAvatarList.add(myUploadFile);
        GridLayoutManager uploadManager = new GridLayoutManager(this, 1);
        UploadRecyclerView.setLayoutManager(uploadManager);
        uploadAdapter = new UploadPicVideoAdapter(mUploadAvatarList);
        UploadRecyclerView.setAdapter(uploadAdapter);

        MyFile myVideoFile = new MyFile("", 3);
        mVideoList.add(myVideoFile);
        GridLayoutManager videoManager = new GridLayoutManager(this, 1);
        videoRecyclerView.setLayoutManager(videoManager);
        videoAdapter = new UploadPicVideoAdapter(mVideoList);
        videoRecyclerView.setAdapter(videoAdapter);
        videoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.iv_del) {
                    delVideo(position);
                }
            }
        });
        videoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only the placeholder opens the picker; taps on chosen videos do nothing here.
                if (mVideoList.get(position).getFileType() == 3) {
                    if (hasPermission(Manifest.permission.CAMERA) && hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        chooseVieo();
                    } else {
                        requestChooseImagePermission(3);
                    }
                }

            }
        });

        fileAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.iv_del) {
                    delImage(position, 1);
                }
            }
        });
        fileAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (mFileList.get(position).getFileType() == -1) {
                    if (hasPermission(Manifest.permission.CAMERA) && hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        chooseImg(1);
                    } else {
                        requestChooseImagePermission(1);
                    }
                }

            }
        });

        uploadAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.iv_del) {
                    delImage(position, 2);
                }
            }
        });
        uploadAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (mUploadAvatarList.get(position).getFileType() == 4) {
                    if (hasPermission(Manifest.permission.CAMERA) && hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        chooseImg(2);
                    } else {
                        requestChooseImagePermission(2);
                    }
                }

            }
        });

        DragModule dragModule = new DragModule(fileAdapter);
        dragModule.setDragEnabled(true);
        dragModule.setOnItemDragListener(onItemDragListener);
        DragAndSwipeCallback dragAndSwipeCallback = new DragAndSwipeCallback(dragModule);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(dragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(imageRecyclerView);

    }

    //判断权限集合
    public static boolean hasPermission(String permission) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(TJBase.getInstance().getContext(),
                permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Throttles the system permission prompt. The last request time is stored in ConfigKeep, and a
     * new prompt is shown only when more than 172,800,000 ms (48 h) have passed. Within that
     * window, granted permissions go straight to the picker; otherwise the user is sent to the app
     * settings. Flag 1 picks images, 2 the profile photo and anything else a video.
     */
    private void requestChooseImagePermission(int flag) {
        String showRequestPermissionTime = ConfigKeep.getString("permission_camera_read_external_storage_request_time_xt_news_integration", "0");
        // An empty stored value is treated as 0, so the first call always shows the system prompt.
        long lastTime = Long.parseLong(StringUtil.isEmpty(showRequestPermissionTime) ? "0" : showRequestPermissionTime);
        // 距上次申请超过48小时才再次弹出系统申请
        if (System.currentTimeMillis() - lastTime > 1000 * 60 * 60 * 48) {
            // The timestamp is saved before the request, so a denial also starts the 48-hour wait.
            ConfigKeep.putString("permission_camera_read_external_storage_request_time_xt_news_integration", String.valueOf(System.currentTimeMillis()));
            PermissionUtils.permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> permissionsGranted) {
                    if (flag == 1) {
                        chooseImg(1);
                    } else if (flag == 2) {
                        chooseImg(2);
                    } else {
                        chooseVieo();
                    }
                }

                @Override
                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                    Toast.makeText(mContext, "所需相机和存储权限未开启！", Toast.LENGTH_SHORT).show();
                }
            }).request();
        } else {
            if (PermissionUtils.isGranted(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (flag == 1) {
                    chooseImg(1);
                } else if (flag == 2) {
                    chooseImg(2);
                } else {
                    chooseVieo();
                }
            } else {
                Toast.makeText(mContext, "请打开所需相机和存储权限,谢谢！", Toast.LENGTH_SHORT).show();
                Utils.toAppSelfSetting(mContext);
            }

        }
    }

    /**
     * Captures the item at the tapped position first, then asks for confirmation. Removal is by
     * object from both the adapter list and selectedFileList, and showAddBtn then puts the
     * placeholder back if there is room.
     */
    private void delImage(int position, int type) {
        MyFile myFile;
        if (type == 1) {
            myFile = mFileList.get(position);
        } else {
            myFile = mUploadAvatarList.get(position);
        }
        new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage("确定要删除吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (type == 1) {
                            mFileList.remove(myFile);
                            selectedFileList.remove(myFile);
                            showAddBtn(type);
                            fileAdapter.notifyDataSetChanged();
                        } else {
                            mUploadAvatarList.remove(myFile);
                            selectedFileList.remove(myFile);
                            showAddBtn(type);
                            uploadAdapter.notifyDataSetChanged();
                        }

                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();

    }

    /**
     * Adapter-backed lists that include placeholder entries; selectedFileList holds only real
     * picks.
     */
    private List<MyFile> mVideoList = new ArrayList<>();
    private List<MyFile> mFileList = new ArrayList<>();
    private List<MyFile> mUploadAvatarList = new ArrayList<>();
    private UploadPicVideoAdapter videoAdapter;

    /**
     * Removes the placeholder and re-appends it only while there is room, so it always sits last.
     * Images: [img, +] plus a new pick gives [img, +, img], then [img, img], and with size 2 < 3
     * becomes [img, img, +]. The profile list allows 1, so after one pick it has no placeholder.
     */
    private void showAddBtn(int type) {
        Log.e(TAG, "开始提交showAddBtn selectedFileList===" + type);
        if (type == 1) {
            for (int i = 0; i < mFileList.size(); i++) {
                if (mFileList.get(i).getFileType() == -1) {
                    mFileList.remove(i);
                }
            }
            if (mFileList.size() < 3) {
                MyFile myFile = new MyFile("", -1);
                myFile.setSpanSize(2);
                mFileList.add(myFile);
            }
            fileAdapter.notifyDataSetChanged();
        } else if (type == 2) {
            for (int i = 0; i < mUploadAvatarList.size(); i++) {
                if (mUploadAvatarList.get(i).getFileType() == 4) {
                    mUploadAvatarList.remove(i);
                }
            }

            if (mUploadAvatarList.size() < 1) {
                MyFile myFile = new MyFile("", 4);
                myFile.setSpanSize(2);
                mUploadAvatarList.add(myFile);
            }
            uploadAdapter.notifyDataSetChanged();
        }


    }

    private void hideAddBtn(int type) {
        if (type == 1) {
            for (int i = 0; i < mFileList.size(); i++) {
                if (mFileList.get(i).getFileType() == -1) {
                    mFileList.remove(i);
                }
            }
            fileAdapter.notifyDataSetChanged();

        } else if (type == 2) {
            for (int i = 0; i < mUploadAvatarList.size(); i++) {
                if (mUploadAvatarList.get(i).getFileType() == 4) {
                    mUploadAvatarList.remove(i);
                }
            }
            uploadAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only real videos (type 1) prompt for deletion; the position captured at tap time is the one
     * removed.
     */
    private void delVideo(int position) {
        MyFile myFile = mVideoList.get(position);
        if (myFile.getFileType() == 1) {
            new AlertDialog.Builder(mContext)
                    .setTitle("提示")
                    .setMessage("确定要删除吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mVideoList.remove(position);
                            selectedFileList.remove(myFile);
                            showVideoAddBtn();
                            videoAdapter.notifyDataSetChanged();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    // 选择视频
    private void chooseVieo() {
        int fileType = getSelectedFileCountByFileType(1);
        int count = VIDEO_LIMIT_COUNT - fileType;
        if (fileType < VIDEO_LIMIT_COUNT) {
            ToastUtils.showToast("还可添加" + count + "个视频");
        } else {
            ToastUtils.showToast("最多可添加" + VIDEO_LIMIT_COUNT + "个视频");
            return;
        }

        CameraSetting cameraSetting = new CameraSetting();
        cameraSetting.mimeTypeSet(MimeType.ofVideo());// 拍摄类型为视频

        AlbumSetting albumSetting = new AlbumSetting(false) // 默认情况下，设置无用
                .showSingleMediaType(true) //选择界面是否显示单类型
                .mimeTypeSet(MimeType.ofVideo())//相册支持的类型 视频
                .countable(true);//是否可选计数


        GlobalSetting globalSetting = MultiMediaSetting
                .from(this)
                .choose(MimeType.ofVideo());//设置支持的类型 视频
        globalSetting.albumSetting(albumSetting);
        globalSetting.cameraSetting(cameraSetting);
        globalSetting.imageEngine(new Glide4Engine())//设置自定义加载引擎，整个应用程序全局
                .pictureStrategy(new SaveStrategy(true, getPackageName() + ".fileProvider", "yht/image"))
                .videoStrategy(new SaveStrategy(true, getPackageName() + ".fileProvider", "yth/video"))
                .maxSelectablePerMediaType(null, 0, VIDEO_LIMIT_COUNT, 0, 0, fileType, 0).forResult(REQUEST_VIDEO);


    }

    /**
     * Removes entries whose getItemType() is 3 and appends a fresh placeholder when the list ends
     * up empty. It does not notify the adapter itself; both callers call
     * videoAdapter.notifyDataSetChanged() afterwards.
     */
    private void showVideoAddBtn() {
        Log.e(TAG, "开始提交====" + selectedFileList.size());

        for (int i = 0; i < mVideoList.size(); i++) {
            if (mVideoList.get(i).getItemType() == 3) {
                mVideoList.remove(i);
            }
        }

        if (mVideoList.size() < 1) {
            MyFile myFile = new MyFile("", 3);
            myFile.setSpanSize(2);
            mVideoList.add(myFile);
        }
    }


}
