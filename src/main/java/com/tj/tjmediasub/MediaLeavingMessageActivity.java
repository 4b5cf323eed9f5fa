/*
 * Runs a message-board screen where the user writes a message, leaves a phone number, picks one
 * label, chooses public or private visibility, and can attach up to nine images and one video
 * before submitting. The column id, name and avatar URL come from intent extras, and the label
 * list is fetched from the server when the screen opens, with the first label selected by default.
 * Chosen media live in one shared list that feeds the grid adapter, and entries with type -1 act
 * as an add button. On submit each attached file is uploaded on its own, and every upload success
 * calls saveSelfMediaMessages. That method returns until every image and video has a nonzero
 * server id, then posts the message with the joined picture ids and the video id. The screen
 * closes only when the parsed result reports success; failures reset the isUploading flag so the
 * user can submit again.
 */
package com.tj.tjmediasub;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tj.basesharelibrary.ToastTools;
import com.tj.picchoosetools.PictureSelectorUtils;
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
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjmediasub.adapter.MediaBoardLabelAdapter;
import com.tj.tjmediasub.adapter.MediaUploadPicVideoAdapter;
import com.tj.tjmediasub.bean.MediaMyFile;
import com.tj.tjmediasub.bean.MediaTagsLabelBean;
import com.tj.tjmediasub.http.MediaSubJsonParser;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 留言板
 */
public class MediaLeavingMessageActivity extends JBaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys read in initView; a missing id extra leaves the column id at 0.
     */
    public static final String MediaMessage_ID = "id";
    public static final String MediaMessage_ImageUrl = "url";
    public static final String MediaMessage_Name = "name";
    /**
     * Caps the image picker, and showAddBtn also uses it as the size limit of the whole media list
     * (images, videos and the add entry together) when it decides whether to append the add entry.
     */
    public static final int IMAGE_LIMIT_COUNT = 9;
    /**
     * Only one video is allowed, and saveSelfMediaMessages reads only the first video entry.
     */
    public static final int VIDEO_LIMIT_COUNT = 1;
    private int id_2; // 栏目id
    /**
     * Stays 0 until the label list loads or the user taps a label; it is sent as labelId either
     * way.
     */
    private int labelId; // 选中的标签id
    private String name; // 栏目名称
    private String imguri;
    private ImageView imgBtn, videoBtn;
    private ImageView ivImage;
    private TextView tv_name;
    private RadioGroup rg_privacy;
    private LinearLayout ll_choose; //选择图片、视频布局
    private EditText tv_phone, et_message;
    private WrapToolbar wrapToolbar;
    private RecyclerView tagsRecyclerView, //标签集合
            fileRecyclerView; //  图片视频集合
    private MediaBoardLabelAdapter adapter; //标签适配器
    private MediaUploadPicVideoAdapter fileAdapter; //图片视频适配器
    /**
     * Values sent as isOpen; the radio group listener switches between them, and public is the
     * default until it fires.
     */
    private final int PublicIsOpen = 1;//公开是否可见
    private final int PrivateIsOpen = 0;//私密是否可见
    private int isOpen = PublicIsOpen;
    private String leaveWord;
    private String contactWay;
    /**
     * The same list object is handed to the grid adapter, so every add or remove here must be
     * followed by notifyDataSetChanged. Each entry's file type is 0 for an image, 1 for a video or
     * -1 for the add-button entry.
     */
    private List<MediaMyFile> mFileList = new ArrayList<>(); // 所有视频、图片数据都在这里
    /**
     * Holds the last parsed label response; mTagsList, which the label adapter shows, is refilled
     * from it only when it is non-empty.
     */
    private List<MediaTagsLabelBean> mediaBoardLabelBeanList = new ArrayList<>();
    private User user;
    /**
     * Comma-joined upload ids of the images, rebuilt on each save; an empty value means the key is
     * left out of the request.
     */
    private String pictureIds; // 图片集id
    /**
     * Upload id of the first video; the request carries it only while it is nonzero.
     */
    private int videoId; //视频id
    /**
     * Set by the first saveSelfMediaMessages call, even one that returns early to wait for
     * uploads. After that, submit taps return before starting any new upload until the round
     * fails.
     */
    private boolean isUploading = false;
    /**
     * Backing list of the label adapter. At most one entry is checked at a time, and labelId
     * mirrors the checked one.
     */
    private List<MediaTagsLabelBean> mTagsList = new ArrayList<>(); // 标签

    @Override
    protected int getLayout() {
        // Layout inflated by the base activity before initEventAndData runs.
        return R.layout.tjmediasub_activity_leaving_messge;
    }

    @Override
    protected void initEventAndData() {
        // initView must run first: initEvent attaches listeners to views that initView looks up,
        // and the label request fills the adapter that initView creates.
        initView();
        initEvent();
        listSelfMediaMessagesLabel();
    }



    private void initView() {
        // Without an intent the column id stays 0, and the name and avatar URL stay null.
        Intent intent = getIntent();
        if (intent != null) {
            id_2 = intent.getIntExtra(MediaMessage_ID, 0);
            name = intent.getStringExtra(MediaMessage_Name);
            imguri = intent.getStringExtra(MediaMessage_ImageUrl);
        }
        user = User.getInstance();
        wrapToolbar = findViewById(R.id.wrapToolbar);
        tv_name = findViewById(R.id.tv_name);
        tv_phone = findViewById(R.id.tv_phone);
        rg_privacy = findViewById(R.id.rg_privacy);
        ivImage = findViewById(R.id.image);
        tagsRecyclerView = findViewById(R.id.tags_listview);
        fileRecyclerView = findViewById(R.id.rv_list);
        imgBtn = findViewById(R.id.imgBtn);
        videoBtn = findViewById(R.id.videoBtn);
        ll_choose = findViewById(R.id.ll_choose);
        et_message = findViewById(R.id.et_message);

        tv_name.setText(name);
        GlideUtils.loadCircleImage(ivImage, imguri);

        LinearLayoutManager tagsLayoutManager = new LinearLayoutManager(mContext);
        tagsLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagsRecyclerView.setLayoutManager(tagsLayoutManager);
        adapter = new MediaBoardLabelAdapter(mTagsList);
        tagsRecyclerView.setAdapter(adapter);
        // Tapping a label clears every check flag, checks only the tapped one and stores its id,
        // so exactly one label is selected and it matches labelId.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                for (int i = 0; i < mTagsList.size(); i++) {
                    mTagsList.get(i).setCheck(false);
                }
                MediaTagsLabelBean mediaTagsLabelBean = mTagsList.get(position);
                mediaTagsLabelBean.setCheck(true);
                adapter.notifyDataSetChanged();
                // 获取点击的标签id
                labelId = mediaTagsLabelBean.getId();
            }
        });

        // Three-column grid for the chosen media and the add entry.
        final GridLayoutManager fileLayoutManager = new GridLayoutManager(this, 3);
        fileRecyclerView.setLayoutManager(fileLayoutManager);
        fileAdapter = new MediaUploadPicVideoAdapter(mFileList);
        fileRecyclerView.setAdapter(fileAdapter);
        fileAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter<?, ?> baseAdapter, View view, final int position) {
                // The type is read when the item is tapped, and the delete dialog removes by the
                // same captured position.
                final int itemType = mFileList.get(position).getFileType();
                // -1 为添加按钮，其余为已选的图片(0)或视频(1)
                if (itemType == -1) {
                    chooseImg();
                } else {
                    new AlertDialog.Builder(mContext)
                            .setTitle("提示")
                            .setMessage("确定要删除吗？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Tracing the last image deleted: the list holds just the add
                                    // entry, showAddBtn removes it and appends a new one, the size
                                    // is 1 so the list is cleared, and showChosePicVideoLayout
                                    // then shows the picker buttons again.
                                    mFileList.remove(position);
                                    //删除后判断是否需要添加加号
                                    if (itemType == 0) {
                                        showAddBtn();
                                    }
                                    fileAdapter.notifyDataSetChanged();
                                    showChosePicVideoLayout();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
            }
        });
    }

    private void initScrollHandler() {
    }

    private void initEvent() {
        // The toolbar back arrow and the cancel text both just finish the screen without saving.
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        findViewById(R.id.tv_tjmediasub).setOnClickListener(this);
        findViewById(R.id.tv_tjmediacancel).setOnClickListener(this);
        imgBtn.setOnClickListener(this);
        videoBtn.setOnClickListener(this);
        rg_privacy.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Radio ids map to the public (1) or private (0) visibility value sent with the
                // message.
                if (checkedId == R.id.tjmediasub_rb_public)
                    isOpen = PublicIsOpen;
                else if (checkedId == R.id.tjmediasub_rb_priavte)
                    isOpen = PrivateIsOpen;
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_tjmediacancel) {
            finish();
        } else if (view.getId() == R.id.tv_tjmediasub) {
            // Its result is not used; the validation below runs whatever it returns.
            Utils.apiIsNet(mContext);
            // Reset on every submit so that a new save builds it only from the current images.
            pictureIds = "";
            // Message and contact are trimmed here, and blank input becomes the empty string, so
            // the checks below treat whitespace-only input as missing.
            leaveWord =et_message.getEditableText().toString();
            leaveWord = TextUtils.isEmpty(leaveWord) ? "": leaveWord.trim();
            contactWay = tv_phone.getEditableText().toString();
            contactWay = TextUtils.isEmpty(contactWay) ? "" : contactWay.trim();
            if (TextUtils.isEmpty(leaveWord)) {
                ToastTools.showToast(mContext, "请输入留言内容哦~");
                return;
            }
            if (TextUtils.isEmpty(contactWay)) {
                ToastTools.showToast(mContext, "请输入您的联系方式哦~");
                return;
            }

            // The contact must pass the phone-number check; the order of checks means an empty
            // message is reported before an empty contact, and that before a bad number.
            if(!Utils.isAllMobileNumber(contactWay)){
                ToastTools.showToast(mContext,"手机号码格式不正确");
                return;
            }
            // Submission stops here while a save round is marked in progress; see the field note
            // for when the flag is set and cleared.
            if (isUploading) {
                return;
            }
            // With no media, nothing needs uploading, so the message is saved at once;
            // saveSelfMediaMessages finds zero of zero files uploaded and proceeds.
            if (mFileList.size() == 0) {
                showDialog("正在上传中...");
                saveSelfMediaMessages();
            } else {
                //上传图片列表
                final List<MediaMyFile> imageFileList = getSelectedFileByFileType(0);
                if (imageFileList.size() != 0) {
                    showDialog("正在上传中...");
                    for (int i = 0; i < imageFileList.size(); i++) {
                        final MediaMyFile imgFile = imageFileList.get(i);
                        final UpFile file = new UpFile(imgFile.getAbsolutePath());
                        PushFileManager.getInstance(mContext).pushFile(0, file, mContext, new PushFileCallback() {
                            @Override
                            public void onLoading(long totalSize, long currentSize) {
                            }

                            @Override
                            public void onSucess(int code, UpFileCallBean upFileCallBean) {
                                // Stores the server id on the entry, which is what
                                // allFileisUploadFinish counts, then tries to save. Only the
                                // callback that completes the last missing id goes past the check.
                                int id = upFileCallBean.getId();
                                imgFile.setResultId(id);
                                // 获取完id后保存数据
                                saveSelfMediaMessages();
                            }

                            @Override
                            public void onFail(String msg) {
                                // Any single failed upload clears the flag and closes the dialog
                                // so the user can retry the whole submit.
                                isUploading = false;
                                dismissDialog();
                                ToastTools.showToast(mContext, TextUtils.isEmpty(msg) ? "上传失败" : msg);
                            }
                        });
                    }
                }
                // 判断是否有视频需要上传
                final List<MediaMyFile> videoFileList = getSelectedFileByFileType(1);
                if (videoFileList.size() != 0) {
                    showDialog("正在上传中...");
                    for (int i = 0; i < videoFileList.size(); i++) {
                        final MediaMyFile videoFile = videoFileList.get(i);
                        final UpFile file = new UpFile(videoFile.getAbsolutePath());
                        PushFileManager.getInstance(mContext).pushFile(1, file, mContext, new PushFileCallback() {
                            @Override
                            public void onLoading(long totalSize, long currentSize) {
                            }

                            @Override
                            public void onSucess(int code, UpFileCallBean upFileCallBean) {
                                int id = upFileCallBean.getId();
                                videoFile.setResultId(id);
                                // 获取完id后保存数据
                                saveSelfMediaMessages();
                            }

                            @Override
                            public void onFail(String msg) {
                                isUploading = false;
                                dismissDialog();
                                ToastTools.showToast(mContext, TextUtils.isEmpty(msg) ? "上传失败" : msg);
                            }
                        });
                    }
                }
            }
        } else if (view.getId() == R.id.imgBtn) {
            // Requests camera and both storage permissions together; RxPermissions emits true only
            // when all are granted, and only then does the image picker open.
            RxPermissions rxPermissions = new RxPermissions(MediaLeavingMessageActivity.this);
            rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Boolean aBoolean) {
                    if (aBoolean) {
                        chooseImg();
                    } else {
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
        } else if (view.getId() == R.id.videoBtn) {
            // Same permission request as for images, but a grant opens the video picker.
            RxPermissions rxPermissions = new RxPermissions(MediaLeavingMessageActivity.this);
            rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    if (aBoolean) {
                        chooseVieo();
                    } else {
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
    }

    private void saveSelfMediaMessages() {
        // Set before the completion check, so a call that must wait still marks the round as in
        // progress.
        isUploading = true;
        // 如果还有文件没有上传完成
        if (!allFileisUploadFinish()) return;
        final List<MediaMyFile> imageFileList = getSelectedFileByFileType(0);
        // Joins the image ids in list order. Ids 15 and 22 give "15,22," and the trailing comma is
        // removed to leave "15,22"; with no images the builder stays empty and nothing is deleted.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < imageFileList.size(); i++) {
            MediaMyFile imageFile = imageFileList.get(i);
            stringBuilder.append(imageFile.getResultId() + ",");
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        pictureIds = stringBuilder.toString();

        List<MediaMyFile> videoList = getSelectedFileByFileType(1);
        // Only the first video is used, which matches the one-video limit; with no video the field
        // keeps its current value.
        if (videoList.size() > 0) {
            videoId = videoList.get(0).getResultId();
        }
        getComPositeDisposable().add(
                Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
                    @Override
                    public void subscribe(ObservableEmitter<Map<String, Object>> emitter) throws Exception {
                        Map<String, Object> objectMap = new HashMap<>();
                        objectMap.put("freChannelId", id_2);
                        objectMap.put("leaveWord", leaveWord);
                        objectMap.put("isOpen", isOpen);
                        objectMap.put("contactWay", contactWay);
                        objectMap.put("labelId", labelId);
                        // Same constant node code that listSelfMediaMessagesLabel sends when it
                        // loads the labels.
                        objectMap.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                        if (!TextUtils.isEmpty(pictureIds)) {
                            objectMap.put("pictureIds", pictureIds);
                        }
                        if (videoId != 0) {
                            objectMap.put("videoId", videoId);
                        }
                        // The member id is added only when a user instance exists; otherwise the
                        // request goes without it.
                        if (user != null) {
                            objectMap.put("memberId", user.getUserId());
                        }
                        emitter.onNext(objectMap);
                        emitter.onComplete();
                    }
                }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Map<String, Object> parmasMap) throws Exception {
                        // The assembled map becomes the body of the save request, whose raw string
                        // response is parsed below.
                        return BaseModel.instance().saveSelfMediaMessages(parmasMap);
                    }
                }).compose(RxSchedulers.<String>handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                Result result = MediaSubJsonParser.getResult(s);
                                // The toast shows the server message, or the default text when the
                                // message is empty. The dialog closes either way, and the screen
                                // finishes only when the result reports success.
                                ToastTools.showToast(mContext,TextUtils.isEmpty(result.getMsg())? "留言成功" : result.getMsg());
                                // On success the screen closes and the flag stays set, so no
                                // second submit can start; any other result clears the flag to
                                // allow a retry.
                                if(result != null && result.isSuccess() == true){
                                    dismissDialog();
                                    finish();
                                } else {
                                    isUploading = false;
                                    dismissDialog();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Transport or parse errors also clear the flag and close the
                                // dialog, with a generic failure toast.
                                isUploading = false;
                                dismissDialog();
                                ToastTools.showToast(mContext, "获取失败");
                            }
                        })
        );

    }

    private void listSelfMediaMessagesLabel() {
        // Without a network connection no request is made, so the label list stays empty and
        // labelId stays 0.
        if (!Utils.isNetworkConnected(mContext))
            return;
        getComPositeDisposable().add(
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        // Emits the constant node code, which is the only argument of the label
                        // request.
                        emitter.onNext("ecdc5307-888e-4322-8817-f04bd81a7e82");
                        emitter.onComplete();
                    }
                }).flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String s) throws Exception {
                        return BaseModel.instance().listSelfMediaMessagesLabel(s);
                    }
                }).compose(RxSchedulers.<String>handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                mediaBoardLabelBeanList = MediaSubJsonParser.listSelfMediaMessagesLabel(s);
                                // An empty parse result leaves the current labels untouched
                                // instead of blanking the list.
                                if (!mediaBoardLabelBeanList.isEmpty()) {
                                    mTagsList.clear();
                                    mTagsList.addAll(mediaBoardLabelBeanList);
                                    adapter.notifyDataSetChanged();
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onComplete() {
                                // Default selection happens on completion, after onNext has
                                // refilled the list: the first label is checked and its id becomes
                                // labelId unless the user later taps another.
                                if (mTagsList.size() > 0) {
                                    MediaTagsLabelBean mediaTagsLabelBean = mTagsList.get(0);
                                    mediaTagsLabelBean.setCheck(true);
                                    adapter.notifyDataSetChanged();
                                    // 默认选中第一个标签
                                    labelId = mediaTagsLabelBean.getId();
                                }
                            }
                        })
        );
    }

    /**
     * 选择图片
     */
    private void chooseImg() {
        // Remaining capacity counts images only: with 4 images the toast says 5 more and the
        // picker is limited to 5.
        int canAddImageCount = IMAGE_LIMIT_COUNT - getSelectedFileCountByFileType(0);
        if (getSelectedFileCountByFileType(0) >= IMAGE_LIMIT_COUNT) {
            ToastUtils.showToast("最多可添加9张图片");
            return;
        }
        ToastUtils.showToast("还可添加" + canAddImageCount + "张图片");
        //图片压缩
        PictureSelectorUtils.getInstance().seletImageWithCompress(MediaLeavingMessageActivity.this, canAddImageCount, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> list) {
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        LocalMedia localFile = list.get(i);
                        final String url;
                        // On API 29 and above the picker's Android Q path is used, and on older
                        // devices the plain path.
                        if (Build.VERSION.SDK_INT >= 29) {
                            url = localFile.getAndroidQToPath();
                        } else {
                            url = localFile.getPath();
                        }
                        //选择图片
                        MediaMyFile file = new MediaMyFile(url, 0);
                        file.setSpanSize(2);
                        mFileList.add(file);
                        //补回添加按钮
                        showAddBtn();
                        //刷新界面
                        fileAdapter.notifyDataSetChanged();
                        // 隐藏图片、视频布局
                        hideChosePicVideoLayout();
                    }
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 获取当前选择的文件数量
     *
     * @param type
     * @return
     */
    private int getSelectedFileCountByFileType(int type) {
        // Builds a filtered copy and returns its size, so each call walks the whole media list.
        List<MediaMyFile> selectedFileByFileType = getSelectedFileByFileType(type);
        return selectedFileByFileType.size();
    }

    /**
     * 按照相应的类型获取文件列表
     *
     * @param type
     * @return
     */
    private List<MediaMyFile> getSelectedFileByFileType(int type) {
        // Returns a new list of the entries whose file type equals the argument, in their order in
        // mFileList; the add entry, type -1, is matched only when -1 is asked for.
        List<MediaMyFile> imageFile = new ArrayList<>();
        for (int i = 0; i < mFileList.size(); i++) {
            MediaMyFile file = (MediaMyFile) mFileList.get(i);
            if (file.getFileType() == type) {
                imageFile.add(file);
            }
        }
        return imageFile;
    }


    /**
     * 刷新添加按钮
     */
    private void showAddBtn() {
        // 判断是否有添加按钮，有的话删除，然后添加，位置才不会乱
        // 图片视频一样删除加号
        for (int i = 0; i < mFileList.size(); i++) {
            // Entries are matched on item type -1 here, while the click handler checks file type.
            int itemType = mFileList.get(i).getItemType();
            if (itemType == -1) {
                mFileList.remove(i);
            }
        }
        // The size check counts every entry, videos included: 8 images and 1 video make 9, so no
        // add entry is appended.
        if (mFileList.size() < IMAGE_LIMIT_COUNT) {
            MediaMyFile addFile = new MediaMyFile("", -1);
            addFile.setSpanSize(2);
            mFileList.add(addFile);
        }
        // A lone add entry means no media remain, so the list is emptied and the grid shows
        // nothing.
        if (mFileList.size() == 1) { // 如果图片视频集合只存在一个子项，那么就全部清空，
            mFileList.clear();
        }
    }

    private void hideChosePicVideoLayout() {
        // The picker buttons are hidden as soon as the list holds anything;
        // showChosePicVideoLayout is the reverse and needs an empty list.
        if (mFileList.size() > 0)
            ll_choose.setVisibility(View.GONE);
    }

    private void chooseVieo() {
        // With the one-video limit this is 1 before a video is chosen and 0 afterwards, and at 0
        // the toast below fires instead of the picker.
        int canAddVideoCount = VIDEO_LIMIT_COUNT - getSelectedFileCountByFileType(1);
        if (getSelectedFileCountByFileType(1) >= VIDEO_LIMIT_COUNT) {
            ToastUtils.showToast("最多可添加1个视频");
            return;
        }
        ToastUtils.showToast("还可添加" + canAddVideoCount + "个视频");
        PictureSelectorUtils.getInstance().seletVideoWithCompress(this, canAddVideoCount, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> list) {
                if (list != null) {
                    Log.e("返回数据：", list.toString());
                    for (int i = 0; i < list.size(); i++) {
                        LocalMedia localFile = list.get(i);
                        String url;
                        if (Build.VERSION.SDK_INT >= 29) {
                            url = localFile.getAndroidQToPath();
                        } else {
                            url = localFile.getPath();
                        }
                        // If the version-specific path is empty, the picker's real path is used
                        // instead.
                        if (TextUtils.isEmpty(url)) {
                            url = localFile.getRealPath();
                        }
                        // Videos use file type 1 and span size 1, and they are appended after any
                        // add entry because showAddBtn is not called here.
                        MediaMyFile file = new MediaMyFile(url, 1);
                        file.setSpanSize(1);
                        mFileList.add(file);
                        fileAdapter.notifyDataSetChanged();
                        // 隐藏图片、视频布局
                        hideChosePicVideoLayout();
                    }
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 检查是否所有文件都上传同步完毕
     *
     * @return
     */
    private boolean allFileisUploadFinish() {
        int upLoadNum = 0;
        // The expected count covers only images and videos, and the loop walks the same filtered
        // set. With 2 images and 1 video, after one success 1 of 3 is done and the check fails;
        // with no media 0 equals 0 and it passes.
        int totalNum = getSelectedFileCountByFileType(0) + getSelectedFileCountByFileType(1);
        List<MediaMyFile> totalSelectedFileList = getSelectedTotalFileList();
        for (int i = 0; i < totalSelectedFileList.size(); i++) {
            // A result id of 0 is treated as not uploaded, so an upload that returns id 0 would
            // never count as finished.
            if (totalSelectedFileList.get(i).getResultId() != 0) {
                upLoadNum++;
            }
        }
        if (upLoadNum == totalNum) {
            return true;
        }
        return false;
    }

    /**
     * 获取所有图片、视频集合
     *
     * @return
     */
    private List<MediaMyFile> getSelectedTotalFileList() {
        // Collects image and video entries only, skipping the add entry, in list order.
        List<MediaMyFile> totalFile = new ArrayList<>();
        for (int i = 0; i < mFileList.size(); i++) {
            MediaMyFile file = (MediaMyFile) mFileList.get(i);
            if (file.getFileType() == 0 || file.getFileType() == 1) {
                totalFile.add(file);
            }
        }
        return totalFile;
    }

    /**
     * 显示图片视频布局
     */
    private void showChosePicVideoLayout() {
        // The picker buttons come back only once every entry, the add entry included, is gone.
        if (mFileList.size() == 0)
            ll_choose.setVisibility(View.VISIBLE);
    }

}
