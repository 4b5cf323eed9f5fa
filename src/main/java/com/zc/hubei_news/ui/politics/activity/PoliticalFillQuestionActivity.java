/*
 * Collects a question's title, description, up to three images and a public/hidden toggle, then
 * hands them to PoliticalCommitQuestionActivity through Intent extras. The image grid is backed by
 * mFileList, which the adapter, the picker result handler and the delete dialog all share: an
 * entry with file type -1 is the add-image tile and entries with type 0 are chosen images. Tapping
 * the add tile passes a permission check before the picker opens, and picked paths come back
 * through onActivityResult. The next button runs preSubmit, which checks both text fields, uploads
 * any images through PushFileManager and forwards the returned URLs as one comma-joined string.
 */
package com.zc.hubei_news.ui.politics.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PermissionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tj.baoliao.adapter.UploadBaoLiaoPicVideoAdapter;
import com.tj.baoliao.bean.MyFile;
import com.tj.baoliao.utils.Glide4Engine;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.upfile.PushFileManager;
import com.tj.tjbase.upfile.UpFile;
import com.tj.tjbase.upfile.ben.UpFileCallBean;
import com.tj.tjbase.upfile.callback.PushFilesCallback;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zhongjh.albumcamerarecorder.settings.AlbumSetting;
import com.zhongjh.albumcamerarecorder.settings.CameraSetting;
import com.zhongjh.albumcamerarecorder.settings.GlobalSetting;
import com.zhongjh.albumcamerarecorder.settings.MultiMediaSetting;

import gaode.zhongjh.com.common.entity.SaveStrategy;
import gaode.zhongjh.com.common.enums.MimeType;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:问政提问填写页面
 */
public class PoliticalFillQuestionActivity extends BaseActivityByDust implements View.OnClickListener {
    private static final String TAG = "xxt";
    public static final int IMAGE_LIMIT_COUNT = 3; //图片最大上传数量
    /**
     * Request code for the image picker launched in chooseImg; onActivityResult only handles
     * results carrying this code.
     */
    private static final int REQUEST_IMG = 121;

    /**
     * Read from the launching Intent in loadData, 0 when the extra is absent, and forwarded
     * unchanged by toSubmit.
     */
    private int departmentId = 0;

    private JTextView mUserHeaderText;
    private JTextView mBtnConfirm;

    private LinearLayout mLlSelectDepartmentClassification;
    private EditText mEtTitle;
    private LinearLayout mLlSelectDepartment;
    private EditText mEtQuestion;
    private RecyclerView imageRecyclerView;
    private ToggleButton mTgQuestionPublicOn;

    private UploadBaoLiaoPicVideoAdapter fileAdapter;
    /**
     * Set to 1 only inside the upload success callback; the no-image branch of preSubmit passes
     * whatever value the field holds at that moment.
     */
    private int attachType = 0;//0为没有附件，1为图片
    private boolean isUploading = false;
    /**
     * The adapter is built on this same list instance, so every add or remove here must be
     * followed by notifyDataSetChanged for the grid to show it.
     */
    private List<MyFile> mFileList = new ArrayList<>();
    /**
     * Cleared and refilled on each successful upload, so it only holds the results of the latest
     * upload.
     */
    private List<UpFileCallBean> upSucList = new ArrayList<>();

    @Override
    protected void initEventAndData() {
        // Views are bound first; loadData only reads the department id and touches no view.
        initView();
        loadData();
    }

    private void loadData() {
        departmentId = getIntent().getIntExtra("departmentId", 0);
    }

    private void initView() {
        mUserHeaderText = (JTextView) findViewById(R.id.userHeaderText);
        mLlSelectDepartmentClassification = (LinearLayout) findViewById(R.id.ll_select_department_classification);
        mEtTitle = (EditText) findViewById(R.id.et_title);
        mLlSelectDepartment = (LinearLayout) findViewById(R.id.ll_select_department);
        mEtQuestion = (EditText) findViewById(R.id.et_question);
        imageRecyclerView = (RecyclerView) findViewById(R.id.rv_image_list);
        mTgQuestionPublicOn = (ToggleButton) findViewById(R.id.tg_question_public_on);
        mBtnConfirm = (JTextView) findViewById(R.id.btn_confirm);

        mUserHeaderText.setText("提问");
        findViewById(R.id.userHeaderBackIcon).setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);

        // Runs last because it needs imageRecyclerView, which is looked up above.
        initImageRcv();
    }

    private void initImageRcv() {
        //设置首位增加图片按钮（类型 -1）
        MyFile myFile = new MyFile("", -1);
        // The grid starts with just this add tile, which has an empty path and type -1; image
        // entries are appended after it.
        mFileList.add(myFile);

        //网格布局管理器
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        // Three columns per row.
        imageRecyclerView.setLayoutManager(manager);

        fileAdapter = new UploadBaoLiaoPicVideoAdapter(mFileList);
        imageRecyclerView.setAdapter(fileAdapter);

        //图片删除按钮点击事件
        fileAdapter.setOnItemDeleteClickDelete(new UploadBaoLiaoPicVideoAdapter.OnItemDeleteClickListener() {
            @Override
            public void onDeleteClick(int position) {
                delImage(position);
            }
        });

        //item点击事件
        fileAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MyFile myFile = mFileList.get(position);
                // Only the add tile reacts to a tap; taps on image tiles do nothing here.
                if (myFile.getFileType() == -1) {
                    // 添加图片按钮的点击事件
                    requestChooseImagePermission();
                }
            }
        });

    }

    private void requestChooseImagePermission() {

        // Holds the time in milliseconds of the last permission request as a string; "0" by
        // default, so the first visit always asks.
        String hasRequestOpenSetting = ConfigKeep.getString("permission_camera_read_external_storage_request_time_xt_news_integration", "0");

        long time = 0L;
        // An empty stored value leaves time at 0, which also triggers a fresh request.
        if (!StringUtil.isEmpty(hasRequestOpenSetting)) {
            time = Long.parseLong(hasRequestOpenSetting);
        }

        // 172800000 ms is 48 × 60 × 60 × 1000. With the default "0", the difference is the current
        // time, which is far larger, so the system prompt is shown and the timestamp is saved
        // before asking.
        if (System.currentTimeMillis() - time > 172800000L) {
            //超过48小时，重新请求权限
            ConfigKeep.putString("permission_camera_read_external_storage_request_time_xt_news_integration", String.valueOf(System.currentTimeMillis()));

            // 点击获取多个权限
            PermissionUtils.permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            //权限通过
                            chooseImg();
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            //未完全授权
                            Toast.makeText(context, "报料所需相机和存储权限未开启！", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .request();
        } else {
            // Inside the 48-hour window no system prompt is shown: the picker opens if all three
            // permissions are already held; otherwise a toast appears and the app's own settings
            // page opens.
            if (PermissionUtils.isGranted(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                //已授权，选择图片
                chooseImg();
            } else {
                Toast.makeText(context, "请打开报料所需相机和存储权限,谢谢！", Toast.LENGTH_SHORT).show();
                Utils.toAppSelfSetting(context);
            }
        }
    }

    /**
     * 选择图片
     */
    private void chooseImg() {
        // Counts type-0 entries only, so the add tile is not counted. Example: two images chosen
        // gives newMaxCount 3 − 2 = 1 and a "1 more" toast.
        int selectedFileCountByFileType = getSelectedFileCountByFileType(0);
        int newMaxCount = IMAGE_LIMIT_COUNT - selectedFileCountByFileType;//最大限制  - 已选择图片数量 = 还可发布图片数量
        // With three images already chosen the picker is never opened, only the limit toast is
        // shown.
        if (selectedFileCountByFileType >= IMAGE_LIMIT_COUNT) {
            //到达限制
            ToastUtils.showToast("最多可添加" + IMAGE_LIMIT_COUNT + "张图片");
        } else {
            ToastUtils.showToast("还可添加" + newMaxCount + "张图片");
            CameraSetting cameraSetting  = new CameraSetting();
            cameraSetting.mimeTypeSet(MimeType.ofImage());
            AlbumSetting albumSetting = new AlbumSetting(false)
                    .mimeTypeSet(MimeType.ofImage())
                    .countable(true)
                    .originalEnable(true)
                    .maxOriginalSize(10);
            // The session is limited to images; the album and camera settings built above are
            // attached to it before forResult launches with REQUEST_IMG.
            GlobalSetting globalSetting = MultiMediaSetting.from(this).choose(MimeType.ofImage());
            globalSetting.albumSetting(albumSetting);
            globalSetting.cameraSetting(cameraSetting);
            // Camera shots are saved through the FileProvider authority built from the package
            // name plus ".fileProvider", under the "yht/image" folder.
            globalSetting.pictureStrategy(new SaveStrategy(true
                            , getPackageName() +".fileProvider",//FileProvider 的 authority
                            "yht/image"))//沙箱内根文件夹路径
                    .imageEngine(new Glide4Engine())
                    .maxSelectablePerMediaType(null, IMAGE_LIMIT_COUNT, 0, 0
                            , selectedFileCountByFileType, 0, 0)
                    .forResult(REQUEST_IMG);
        }
    }

    /**
     * 点击删除按钮时
     *
     * @param position   位置
     */
    private void delImage(final int position)  {
        final MyFile myFile = mFileList.get(position);
        final int itemType = myFile.getFileType();
        // Only image entries (type 0) get the confirm dialog; a delete tap on any other entry is
        // ignored.
        if (itemType == 0) {
            new AlertDialog.Builder(context)
                    .setTitle("提示")
                    .setMessage("确定要删除吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Removes by the position captured when the delete icon was tapped,
                            // once the user confirms.
                            mFileList.remove(position);
                            if (itemType == 0) {
                                // Re-evaluates the add tile, since freeing a slot may bring it
                                // back.
                                showAddBtn();
                            }

                            // A full refresh, because both the removed image and the add tile may
                            // have changed position.
                            fileAdapter.notifyDataSetChanged();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * 是否增加添加按钮
     */
    private void showAddBtn() {
        // Strips the add tile by item type so it can be re-appended at the end of the list.
        for (int i = 0; i < mFileList.size(); i++) {
            if (mFileList.get(i).getItemType() == -1) {
                mFileList.remove(i);
            }
        }
        // With the tile stripped, the list size is the image count. Example: two images gives size
        // 2 < 3, so a tile is appended; three images gives no tile, so the grid offers no add
        // slot.
        if (mFileList.size() < IMAGE_LIMIT_COUNT) {//小于最大限定值就增加添加按钮
            MyFile file = new MyFile("", -1);
            file.setSpanSize(2);
            mFileList.add(file);
        }
    }

    /**
     * 获取已选 视频或图片种类 的数量
     *
     * @param type 视频图片类型
     * @return 返回 视频或图片种类 的数量
     */
    private int getSelectedFileCountByFileType(int type) {
        return getSelectedFileByFileType(type).size();
    }

    /**
     * 获取已选 视频或图片 的列表（目前只处理图片类型 0）
     *
     * @param type 视频图片类型
     * @return 返回 视频或图片 的列表
     */
    private List<MyFile> getSelectedFileByFileType(int type) {
        List<MyFile> fileCount = new ArrayList<>();
        // Only type 0 is collected; any other type returns an empty list, so its count is 0.
        switch (type) {
            case 0:
                for (int i = 0; i < mFileList.size(); i++) {
                    MyFile picVideoBean = mFileList.get(i);
                    if (picVideoBean.getFileType() == type) {
                        fileCount.add(picVideoBean);
                    }
                }
                break;
            default:
                break;
        }
        return fileCount;
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_political_fill_question;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any non-OK result adds nothing to the list.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_IMG:
                List<String> paths = MultiMediaSetting.obtainPathResult(data);
                // Each returned path becomes a type-0 entry. showAddBtn runs after every add, so
                // the add tile moves to the end, or is dropped once three images are present.
                for (int i = 0; i < paths.size(); i++) {
                    String picPath = paths.get(i);
                    MyFile myFile = new MyFile(picPath, 0);
                    myFile.setSpanSize(2);
                    mFileList.add(myFile);
                    showAddBtn();//是否增加添加按钮
                    fileAdapter.notifyDataSetChanged();
                }

                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.userHeaderBackIcon:
                finish();
                break;
            case R.id.btn_next:
                preSubmit();
                break;
        }
    }

    /**
     * 预提交
     */
    private void preSubmit() {
        // Both fields are trimmed, so input made only of spaces is rejected with the same toast as
        // empty input.
        String title = mEtTitle.getText().toString().trim();
        if (StringUtil.isEmpty(title)) {
            ToastUtils.showLongToast("请填写标题");
            return;
        }
        String question = mEtQuestion.getText().toString().trim();
        if (StringUtil.isEmpty(question)) {
            ToastUtils.showLongToast("请填写问题描述");
            return;
        }
        if (isUploading) {
            return;
        }
        // Only type-0 entries are collected, so the add tile is never uploaded.
        List<MyFile> imageList = getSelectedFileByFileType(0);

        if (imageList.size() != 0) {
            //有图片
            List<MyFile> imgs = new ArrayList<>();
            // Copies the images into a separate list, so the upload does not work on mFileList
            // itself.
            imgs.addAll(imageList);
            List<UpFile> splitImgAndVideo = getUpFilesByMyFiles(imgs);


            // The dialog comes from the shared manager instance; both the success and failure
            // callbacks dismiss it.
            ProgressDialog progressDialog = PushFileManager.getInstance(context).getProgressDialog(context);
            PushFileManager.getInstance(context).pushFileList(splitImgAndVideo, context, new PushFilesCallback() {
                @Override
                public void onLoading(long l, long current) {
                    // Percent of bytes sent, scaled in float before the int cast. Example: 512 of
                    // 2048 gives (512 × 100) / 2048 = 25.
                    int progress = (int) ((current * 100f) / l);
                    Log.e(TAG, "onLoading__current=" + current);
                    Log.e(TAG, "onLoading__total=" + l);
                    Log.e(TAG, "onLoading__progress=" + progress);
                    progressDialog.setProgress(progress);
                }

                @Override
                public void onSucess(List<UpFileCallBean> upFileCallBeans) {

                    for (int i = 0; i < upFileCallBeans.size(); i++) {

                        Log.e(TAG, "文件列表上传成功 onSucess:url== " + upFileCallBeans.get(i).getUrl());
                        Log.e(TAG, "文件列表上传成功 onSucess:id== " + upFileCallBeans.get(i).getId());
                    }
                    progressDialog.dismiss();
                    upSucList.clear();
                    upSucList.addAll(upFileCallBeans);
                    // Every URL is followed by a comma, so two uploads produce "a,b," with a
                    // trailing comma.
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < upSucList.size(); i++) {
                        sb.append(upSucList.get(i).getUrl());
                        sb.append(",");
                    }

                    // Marks that images are attached before the data is passed on.
                    attachType = 1;
                    // The toggle's checked state is negated and passed as isPublic, which toSubmit
                    // sends under the "userHide" key.
                    toSubmit(title, question, attachType, !mTgQuestionPublicOn.isChecked(), sb.toString());
                    // In the upload branch this screen closes after the submit screen starts; the
                    // no-image branch leaves it open.
                    PoliticalFillQuestionActivity.this.finish();
                }

                @Override
                public void onFail(String msg) {
                    // On failure only the dialog is dismissed; the fields and chosen images stay
                    // in place, so pressing next again retries.
                    progressDialog.dismiss();
                }
            });

        } else {
            //无图片
            toSubmit(title, question, attachType, !mTgQuestionPublicOn.isChecked(), "");
        }
    }

    /**
     * Wraps each MyFile with its own file type as an UpFile, keeping list order.
     */
    private List<UpFile> getUpFilesByMyFiles(List<MyFile> myFiles) {
        List<UpFile> upFiles = new ArrayList<>();

        for (int i = 0; i < myFiles.size(); i++) {
            MyFile myFile = myFiles.get(i);
            UpFile upFile = new UpFile(myFile, myFile.getFileType());
            upFiles.add(upFile);
        }
        return upFiles;
    }

    private List<UpFileCallBean> getUpFileListByFileType(List<UpFileCallBean> list, int type) {
        List<UpFileCallBean> upFileCallBeans = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            UpFileCallBean upFileCallBean = list.get(i);
            if (upFileCallBean.getType() == type) {
                upFileCallBeans.add(upFileCallBean);
            }
        }
        return upFileCallBeans;
    }

    /**
     * 跳转到提交问题页面
     *
     * @param title      标题
     * @param question   问题描述
     * @param attachType 附件类型
     * @param isPublic   作为 userHide 传递
     * @param images     图片地址，逗号分隔
     */
    private void toSubmit(String title, String question, int attachType, boolean isPublic, String images) {

        // The submit screen gets everything through these extras; it is started with
        // startActivity, so no result comes back here.
        Intent intent = new Intent(context, PoliticalCommitQuestionActivity.class);
        intent.putExtra("departmentId", departmentId);
        intent.putExtra("title", title);
        intent.putExtra("question", question);
        intent.putExtra("attachType", attachType);
        intent.putExtra("userHide", isPublic);
        intent.putExtra("imageUrl", images);
        startActivity(intent);
    }
}
