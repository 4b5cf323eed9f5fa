/*
 * Screen for writing a text report with up to nine images, one video, an optional located address
 * and a chosen topic channel, which it either submits to the server or saves as a local draft.
 * Setup builds two grids, each ending in an "add" placeholder tile, loads the topic list, and
 * fills the form from a draft passed in the intent. Submitting first uploads any chosen media
 * through PushFileManager, keeps the returned ids in upSucList, then posts the JSON body with
 * those ids. Saving a draft copies the media into the cache directory, joins image paths with "|"
 * and writes the record through BaoLiaoDraftDao. Camera, storage and location permission prompts
 * are rate-limited with timestamps stored in ConfigKeep.
 */
package com.tj.baoliao.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.PermissionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.baoliao.R;
import com.tj.baoliao.adapter.DragModule;
import com.tj.baoliao.adapter.FlowAdapter;
import com.tj.baoliao.adapter.UploadBaoLiaoPicVideoAdapter;
import com.tj.baoliao.bean.CategoryCode;
import com.tj.baoliao.bean.MyFile;
import com.tj.baoliao.event.BaoLiaoBusConstant;
import com.tj.baoliao.http.BaoLiaoPaser;
import com.tj.baoliao.utils.Glide4Engine;
import com.tj.baoliao.view.FlowLayout;
import com.tj.liblocation.service.LocationServiceHelp;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaoLiaoDraftBean;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JEditText;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.db.BaoLiaoDraftDao;
import com.tj.tjbase.event.BaoLiaoDraftMessage;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.upfile.PushFileManager;
import com.tj.tjbase.upfile.UpFile;
import com.tj.tjbase.upfile.ben.UpFileCallBean;
import com.tj.tjbase.upfile.callback.PushFilesCallback;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LocationUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.zhongjh.albumcamerarecorder.settings.AlbumSetting;
import com.zhongjh.albumcamerarecorder.settings.CameraSetting;
import com.zhongjh.albumcamerarecorder.settings.GlobalSetting;
import com.zhongjh.albumcamerarecorder.settings.MultiMediaSetting;

import gaode.zhongjh.com.common.entity.SaveStrategy;
import gaode.zhongjh.com.common.enums.MimeType;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that owns every piece of form state; all list, adapter and dialog work happens on the
 * main thread except the draft database write and the upload manager's own work.
 */
public class PublishBaoLiaoActivity extends JBaseActivity implements View.OnClickListener {
    private static final String TAG = PublishBaoLiaoActivity.class.getSimpleName();
    /**
     * Image grid model: real images have fileType 0, and at most one placeholder with type -1 is
     * kept at the end while fewer than IMAGE_LIMIT_COUNT entries exist.
     */
    private List<MyFile> mFileList = new ArrayList<>();
    /**
     * Video grid model: a real video has fileType 1 and the add placeholder has type 3, so the
     * single allowed video replaces the placeholder.
     */
    private List<MyFile> mVideoList = new ArrayList<>();
    private ImageView imgBtn;
    private ImageView videoBtn;
    private UploadBaoLiaoPicVideoAdapter fileAdapter;
    private UploadBaoLiaoPicVideoAdapter videoAdapter;
    private RecyclerView imageRecyclerView;
    private RecyclerView videoRecyclerView;
    private WrapToolbar wrapToolbar;
    private ProgressDialog progressDialog;
    /**
     * Filled from the upload callback just before toSubmit reads it to build pictureIdList and
     * streamId.
     */
    List<UpFileCallBean> upSucList = new ArrayList<>(); // 上传数据集合
    /**
     * Request code for the image picker result, matched in onActivityResult.
     */
    private static final int REQUEST_IMG = 0x79;
    /**
     * Request code for the video picker result, kept distinct from REQUEST_IMG so onActivityResult
     * can tell the two apart.
     */
    private static final int REQUEST_VIDEO = 0x7A;
    /**
     * Also bounds the image list size including the placeholder, because showAddBtn adds the tile
     * only while the list is below this count.
     */
    public static final int IMAGE_LIMIT_COUNT = 9;
    public static final int VIDEO_LIMIT_COUNT = 1;

    private JEditText msgEdit;
    private LinearLayout ll_choose;
    private TextView addressText;
    private ImageView mIvBaoliaoAddressRefresh;
    private LocationServiceHelp mLocationService;
    private BDAbstractLocationListener locationListener;
    /**
     * Written by the location listener and sent only when locationOpen is true.
     */
    private double latitude; // 定位的纬度
    private double longitude; // 定位的经度
    private String localAddress;
    private FlowLayout mFlowLayout;
    private FlowAdapter mFlowAdapter;
    private TextView tvCurrentNum;
    private TextView tv_sum;
    private RelativeLayout rl_sum;
    private Page page;

    // 单击事件时间
    private static long lastClickTime;
    /**
     * Topic id sent with the report; set to the first topic on load and to the tapped topic later,
     * and toSubmit sends 4 while it is still 0.
     */
    private int channelId;
    /**
     * Checked by preSubmit to refuse a second submit while this is true.
     */
    private boolean isUploading = false;
    private BaoLiaoDraftDao mBaoLiaoDraftDao;
    /**
     * Draft this screen was opened from, or null; its _id lets a save reuse the record and a
     * successful submit delete it.
     */
    private BaoLiaoDraftBean mBaoLiaoDraftBean;

    /**
     * Upper bound on the message length enforced in afterTextChanged.
     */
    private static final int MAX_NUM = 200;
    /**
     * 从草稿传递过来的key
     */
    public final static String KEY_DRAFT_BEAN = "KEY_DRAFT_BEAN";

    /**
     * Becomes true only when the address text itself is tapped; the refresh icon starts locating
     * without setting it, so the address is sent only after that tap.
     */
    private boolean locationOpen = false; // 定位的经纬度标志

    /**
     * Topic list shared with FlowAdapter; each entry's boolean flag marks whether it is the
     * selected topic.
     */
    private List<CategoryCode.DataBean.ListBean> dataBeans = new ArrayList<>();  // 数据集

    @Override
    protected int getLayout() {
        // Layout inflated by the base activity before initEventAndData runs.
        return R.layout.tjbaoliao_activity_publish_baoliao;
    }

    /**
     * Called by the base activity once the layout is set; every view lookup must come before the
     * listeners and draft loading that use those views.
     */
    @Override
    protected void initEventAndData() {
        imageRecyclerView = findViewById(R.id.rv_image_list);
        videoRecyclerView = findViewById(R.id.rv_video_list);
        wrapToolbar = findViewById(R.id.wrapToolbar);

        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        wrapToolbar.setRightTextClickListenter(new WrapToolbar.rightTextClickListenter() {
            @Override
            public void rightTextclick() {
                // Debounce: taps at 0, 400 and 800 ms submit only on the first, because each tap
                // updates lastClickTime and 800 - 400 is still under 500.
                long now = System.currentTimeMillis();
                if (now - lastClickTime >= 500) {
                    preSubmit();
                }
                lastClickTime = now;
            }
        });
        // Secondary toolbar action that saves the form as a local draft instead of submitting it.
        wrapToolbar.setSubRightText("暂存");
        wrapToolbar.setSubRightTextVisibility(true);
        wrapToolbar.setSubRightTextClickListener(new WrapToolbar.subRightTextClickListener() {
            @Override
            public void rightSubTextClick() {
                handleDraftClick();
            }
        });
        imgBtn = findViewById(R.id.imgBtn);
        videoBtn = findViewById(R.id.videoBtn);

        ll_choose = findViewById(R.id.ll_choose);
        addressText = findViewById(R.id.tv_address); // 地址的位置
        mIvBaoliaoAddressRefresh = findViewById(R.id.iv_baoliao_address_refresh); // 重新定位
        msgEdit = findViewById(R.id.messageEdit);
        tvCurrentNum = findViewById(R.id.tv_current_num);
        tv_sum = findViewById(R.id.tv_sum);
        rl_sum = findViewById(R.id.rl_sum);

        imgBtn.setOnClickListener(this);
        videoBtn.setOnClickListener(this);

        // 获取话题
        mFlowLayout = findViewById(R.id.flow);
        // Starts the asynchronous topic request; the flow layout gets its adapter only when the
        // response arrives.
        CategoryCode();

        // Placeholder tile with type -1 so tapping it opens the image picker and the delete
        // handler ignores it.
        final MyFile addFileItem = new MyFile("", -1);
        mFileList.add(addFileItem);

        //设置 RecyclerView 管理器
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        imageRecyclerView.setLayoutManager(manager);

        fileAdapter = new UploadBaoLiaoPicVideoAdapter(mFileList);
        imageRecyclerView.setAdapter(fileAdapter);

        // Video placeholder uses type 3, which the click handler and showVideoAddBtn look for.
        final MyFile addVideoItem = new MyFile("", 3);
        mVideoList.add(addVideoItem);

        //设置 RecyclerView 管理器
        GridLayoutManager manager1 = new GridLayoutManager(this, 3);
        videoRecyclerView.setLayoutManager(manager1);

        videoAdapter = new UploadBaoLiaoPicVideoAdapter(mVideoList);
        videoRecyclerView.setAdapter(videoAdapter);

        // Deletion goes through delImage and delVideo, which only act on real media entries, never
        // on the placeholders.
        fileAdapter.setOnItemDeleteClickDelete(new UploadBaoLiaoPicVideoAdapter.OnItemDeleteClickListener() {
            @Override
            public void onDeleteClick(int i) {
                delImage(i);
            }
        });
        videoAdapter.setOnItemDeleteClickDelete(new UploadBaoLiaoPicVideoAdapter.OnItemDeleteClickListener() {
            @Override
            public void onDeleteClick(int i) {
                delVideo(i);
            }
        });
        fileAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MyFile myFile = mFileList.get(position);
                int itemType = myFile.getFileType();
                // Only the placeholder opens the picker; tapping an existing image does nothing.
                if (itemType == -1) {
                    requestChooseImagePermission(1);
                }
            }
        });
        videoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MyFile myFile = mVideoList.get(position);
                int itemType = myFile.getFileType();
                if (itemType == 3) {
                    requestChooseImagePermission(2);
                }
            }
        });

        // Enables drag-to-reorder on the image grid only; the order of mFileList after a drag is
        // the order images are uploaded and sent.
        DragModule dragModule = new DragModule(fileAdapter);
        dragModule.setDragEnabled(true);
        dragModule.setOnItemDragListener(onItemDragListener);
        DragAndSwipeCallback dragAndSwipeCallback = new DragAndSwipeCallback(dragModule);

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(dragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(imageRecyclerView);

        addressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the address text is what later allows toSubmit to send the address and
                // coordinates.
                locationOpen = true;
                // The GPS settings screen is opened if GPS is off, but the permission check and
                // location request still run right after.
                if (!LocationUtils.isGpsEnabled(mContext)) {
                    ToastUtils.showToast("请打开GPS");
                    LocationUtils.openGpsSettings(mContext);
                }
                locationPermissionCheck();
            }

        });
        // Re-locates without changing locationOpen, so it refreshes the displayed address only.
        mIvBaoliaoAddressRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationPermissionCheck();
            }
        });
        msgEdit.addTextChangedListener(watcher);

        // Shared by showLoading and hideLoading for the draft-saving flow; touches outside do not
        // dismiss it.
        progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setMessage("正在处理中...");
        progressDialog.setCanceledOnTouchOutside(false);
        mBaoLiaoDraftDao = new BaoLiaoDraftDao();
        // Runs last so the adapters and the text watcher already exist when draft content is
        // loaded into them.
        initDraftData();
    }

    private void initDraftData() {
        // Opened without a draft: the form stays empty and mBaoLiaoDraftBean stays null.
        if (getIntent() == null || !getIntent().hasExtra(KEY_DRAFT_BEAN)) {
            return;
        }
        // Setting the text runs the watcher, so a draft longer than MAX_NUM is cut to 200
        // characters here as well.
        mBaoLiaoDraftBean = (BaoLiaoDraftBean) getIntent().getSerializableExtra(KEY_DRAFT_BEAN);
        if (mBaoLiaoDraftBean != null) {
            msgEdit.setText(mBaoLiaoDraftBean.getContent());
            if (!TextUtils.isEmpty(mBaoLiaoDraftBean.getPicUrls())) {
                List<String> list = new ArrayList<>();
                // The pipe is escaped because split takes a regular expression; "a.png|b.png"
                // yields two paths, matching the joining done in createBaoLiaoDraft.
                String[] picUrls = mBaoLiaoDraftBean.getPicUrls().split("\\|");
                if (picUrls != null && picUrls.length > 0) {
                    for (int i = 0; i < picUrls.length; i++) {
                        list.add(picUrls[i]);
                    }
                }
                for (int i = 0; i < list.size(); i++) {
                    final MyFile item = new MyFile(list.get(i), 0);
                    item.setSpanSize(2);
                    mFileList.add(item);
                    // Moves the placeholder back to the end after each added image so it stays the
                    // last tile.
                    showAddBtn();
                }
                fileAdapter.notifyDataSetChanged();
                hideChosePicVideoLayout();
            }
            if (!TextUtils.isEmpty(mBaoLiaoDraftBean.getVideoUrl())) {
                List<String> list = new ArrayList<>();
                list.add(mBaoLiaoDraftBean.getVideoUrl());
                for (int i = 0; i < list.size(); i++) {
                    // Drafts hold at most one video path, so this loop adds a single entry and
                    // showVideoAddBtn then drops the video placeholder.
                    final MyFile item = new MyFile(list.get(i), 1);
                    item.setSpanSize(1);
                    mVideoList.add(item);
                    showVideoAddBtn();
                }
                videoAdapter.notifyDataSetChanged();
                hideChosePicVideoLayout();
            }
        }
    }

    /**
     * 获取话题接口
     */
    private void CategoryCode() {
        // Fresh Page, so the request always asks for that Page's initial pageNo and pageSize.
        page = new Page();

        // Added to the base activity's composite disposable so the request can be disposed
        // together with the screen.
        getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, Object>> emitter) {
                Map<String, Object> map = new HashMap<>();
                map.put("pageNo", page.getPageNo());
                map.put("pageSize", page.getPageSize());
                emitter.onNext(map);
                emitter.onComplete();
            }
        }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(Map<String, Object> map) {
                // The map built above is the only input; the response string is parsed in onNext.
                return BaseModel.instance().listDiscloseChannelByCategoryCode(map);
            }
        }).compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        if (!TextUtils.isEmpty(s)) {
                            // Gson parse of the whole response; getData().getList() is then used
                            // without a null check.
                            CategoryCode categoryCode = new Gson().fromJson(s, CategoryCode.class);
                            if (categoryCode != null) {
                                dataBeans.clear();
                                //循环遍历解析数据
                                for (int i = 0; i < categoryCode.getData().getList().size(); i++) {
                                    // Marks only index 0 as selected, so a fresh list starts with
                                    // the first topic highlighted.
                                    categoryCode.getData().getList().get(i).setaBoolean(i == 0);
                                    dataBeans.add(categoryCode.getData().getList().get(i));
                                }
                                if (dataBeans.size() > 0) {
                                    // An empty list leaves channelId unchanged, which toSubmit
                                    // then sends as 4 if still 0.
                                    channelId = dataBeans.get(0).getId();
                                }
                                // Builds the tag views only after dataBeans is filled.
                                Cate();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * 话题显示
     */
    public void Cate() {
        // Creates a new adapter on every call, so each selection rebuilds all the tags from
        // dataBeans.
        mFlowAdapter = new FlowAdapter(PublishBaoLiaoActivity.this, dataBeans);
        mFlowLayout.setAdapter(mFlowAdapter);
        mFlowAdapter.setOnItemClickListener(new FlowAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Single selection: the tapped index gets true and becomes channelId, all others
                // get false.
                for (int i = 0; i < dataBeans.size(); i++) {
                    if (i == position) {
                        channelId = dataBeans.get(i).getId();
                        dataBeans.get(i).setaBoolean(true);
                    } else {
                        dataBeans.get(i).setaBoolean(false);
                    }
                }
                // Re-rendering through Cate is what makes the new highlight visible.
                Cate();
            }
        });
    }

    /**
     * 删除视频
     */
    private void delVideo(final int i) {
        // The index comes from the adapter's delete callback and is read straight from mVideoList.
        MyFile file = mVideoList.get(i);
        final int itemType = file.getFileType();
        // Placeholder (type 3) deletions are ignored, so no dialog appears for it.
        if (itemType == 1) {
            new AlertDialog.Builder(mContext).setTitle("提示").setMessage("确定要删除吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Removes the index captured when the dialog was built, then restores
                            // the placeholder because the list is now below VIDEO_LIMIT_COUNT.
                            mVideoList.remove(i);
                            if (itemType == 1) {
                                showVideoAddBtn();
                            }
                            videoAdapter.notifyDataSetChanged();
                            showChosePicVideoLayout();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    /**
     * Same confirm-then-remove flow as delVideo, for the image grid.
     */
    private void delImage(final int i) {
        MyFile file = mFileList.get(i);
        final int itemType = file.getFileType();
        // Only real images (type 0) open the dialog; the type -1 placeholder cannot be deleted.
        if (itemType == 0) {
            new AlertDialog.Builder(mContext).setTitle("提示").setMessage("确定要删除吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // After removal showAddBtn re-adds the placeholder, e.g. nine images
                            // minus one gives eight plus the add tile.
                            mFileList.remove(i);
                            if (itemType == 0) {
                                showAddBtn();
                            }
                            fileAdapter.notifyDataSetChanged();
                            showChosePicVideoLayout();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    /**
     * True for 0 to size - 1 of mFileList, e.g. 0 to 3 when the list holds four entries.
     */
    private boolean inRange(int pos) {
        if (pos >= 0 && pos < mFileList.size()) {
            return true;
        }
        return false;
    }

    /**
     * 百度定位地址
     */
    private void location() {
        // Gets the shared location service, then registers a fresh listener and starts it.
        mLocationService = LocationServiceHelp.getInstance(mContext, true, true);
        locationListener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                latitude = bdLocation.getLatitude();
                longitude = bdLocation.getLongitude();
                localAddress = bdLocation.getAddrStr();
                Log.e(TAG, "发布latitude==>" + latitude + "longitude===>" + longitude + "localAddress=====>" + localAddress);

                // An empty address keeps the service running; the first non-empty address is
                // shown, location is stopped and the refresh icon appears.
                if (!TextUtils.isEmpty(localAddress)) {
                    addressText.setText(localAddress);
                    stopLocation();
                    mIvBaoliaoAddressRefresh.setVisibility(View.VISIBLE);
                }
            }
        };
        mLocationService.registerListener(locationListener);
        mLocationService.start();
    }

    /**
     * 关闭定位
     */
    private void stopLocation() {
        // Unregisters the listener before stopping so no late fix updates the address text.
        if (mLocationService != null) {
            mLocationService.unregisterListener(locationListener);
            mLocationService.stop();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops updates when the screen is hidden; the listener stays registered until
        // stopLocation runs.
        if (mLocationService != null) {
            mLocationService.stop();
        }
    }

    /**
     * Enforces MAX_NUM and swaps the hint view for the counter view once text exists.
     */
    TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

            Log.i("onTextChanged", s.toString());

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

            Log.i("beforeTextChanged", s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.i("afterTextChanged", s.toString());
            // Deleting inside afterTextChanged fires the watcher again; on that pass the length is
            // exactly 200, so it stops there. A 205-character paste loses characters 200 to 204.
            if (s.length() > MAX_NUM) {
                s.delete(MAX_NUM, s.length());
            }
            int len = s.length();
            // Empty text shows tv_sum and hides the counter row; any text does the reverse.
            if (len > 0) {
                tv_sum.setVisibility(View.GONE);
                rl_sum.setVisibility(View.VISIBLE);
            } else {
                tv_sum.setVisibility(View.VISIBLE);
                rl_sum.setVisibility(View.GONE);
            }
            tvCurrentNum.setText(String.valueOf(len));
        }
    };

    @Override
    public void onClick(View v) {
        // Toolbar image and video buttons share the same permission path; type 1 means image and
        // any other value means video.
        if (v.getId() == R.id.imgBtn) {
            requestChooseImagePermission(1);
        }
        if (v.getId() == R.id.videoBtn) {
            requestChooseImagePermission(2);
        }
    }

    /**
     * 获取相机和存储权限
     */
    private void requestChooseImagePermission(final int type) {
        // Timestamp of the last system prompt for camera and storage, stored as a string with "0"
        // as default.
        String permission_camera_read_external_storage_key_string = ConfigKeep.getString("permission_camera_read_external_storage_request_time_xt_news_integration", "0");
        // A missing or empty stored value counts as 0, so the first tap always shows the system
        // prompt.
        long permission_camera_read_external_storage_request_time = Long.parseLong(StringUtil.isEmpty(permission_camera_read_external_storage_key_string) ? "0" : permission_camera_read_external_storage_key_string);
        // 距上次申请超过48小时才再次弹出系统权限申请
        if (System.currentTimeMillis() - permission_camera_read_external_storage_request_time > 48 * 60 * 60 * 1000) {
            // The time is saved before asking, so even a denial starts the window of 48 * 60 * 60
            // * 1000 = 172,800,000 ms with no new prompt.
            ConfigKeep.putString("permission_camera_read_external_storage_request_time_xt_news_integration", String.valueOf(System.currentTimeMillis()));
            PermissionUtils.permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> permissionsGranted) {
                    if (type == 1) {
                        chooseImg();
                    } else {
                        chooseVideo();
                    }
                }

                @Override
                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                    Toast.makeText(mContext, "报料所需相机和存储权限未开启！", Toast.LENGTH_SHORT).show();
                }
            }).request();
        } else {
            // Inside that window no prompt is shown: granted permissions open the picker,
            // otherwise the user is sent to the app's settings page.
            boolean isGranted = PermissionUtils.isGranted(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (isGranted) {
                if (type == 1) {
                    chooseImg();
                } else {
                    chooseVideo();
                }
            } else {
                Toast.makeText(mContext, "请打开报料所需相机和存储权限,谢谢！", Toast.LENGTH_SHORT).show();
                Utils.toAppSelfSetting(mContext);
            }
        }
    }

    /**
     * 点击报料的提交
     */
    private void preSubmit() {
        // 提交报料内容之前执行的方法
        if (StringUtil.isEmpty(msgEdit.getText().toString())) {
            // Text is required even when media is attached; this check runs before the upload.
            ToastUtils.showToast("爆料内容不能为空");
            return;
        }
        if (isUploading) return;
        List<MyFile> images = getSelectedFileByFileType(0);
        List<MyFile> videos = getSelectedFileByFileType(1);
        // Text-only reports skip the upload and go straight to toSubmit.
        if (images.size() == 0 && videos.size() == 0) {
            toSubmit();
        } else {
            List<MyFile> fileList = new ArrayList<>();
            fileList.addAll(images);
            fileList.addAll(videos);
            // Images come before videos in the upload list, in the grid order after any drag.
            List<UpFile> files = getUpFilesByMyFiles(fileList);
            // This local dialog comes from the upload manager and hides the activity's
            // progressDialog field inside this method.
            final ProgressDialog progressDialog = PushFileManager.getInstance(mContext).getProgressDialog(mContext);
            PushFileManager.getInstance(mContext).pushFileList(files, mContext, new PushFilesCallback() {
                @Override
                public void onLoading(long total, long current) {
                    // Percentage from the byte counts, e.g. 512 of 2048 gives 25.
                    int progress = (int) (100.0f * current / total);
                    Log.e(TAG, "onLoading__current=" + current);
                    Log.e(TAG, "onLoading__total=" + total);
                    Log.e(TAG, "onLoading__progress=" + progress);
                    progressDialog.setProgress(progress);
                }

                @Override
                public void onSucess(List<UpFileCallBean> upFiles) {
                    for (int i = 0; i < upFiles.size(); i++) {
                        Log.e(TAG, "文件列表上传成功 onSucess:url== " + upFiles.get(i).getUrl());
                        Log.e(TAG, "文件列表上传成功 onSucess:id== " + upFiles.get(i).getId());
                    }

                    progressDialog.dismiss();
                    // Replaces earlier results so only this upload's ids are sent.
                    upSucList.clear();
                    upSucList.addAll(upFiles);
                    // toSubmit reads upSucList, so it must be filled first; finish is called right
                    // after the request is started.
                    toSubmit();
                    finish();
                }

                @Override
                public void onFail(String errMsg) {
                    // On failure the dialog closes and the form stays as it was so the user can
                    // try again.
                    progressDialog.dismiss();
                }
            });
        }

    }

    /**
     * 提交报料内容
     */
    private void toSubmit() {
        // Dialog from the base activity; it is dismissed in onComplete of the submit request.
        showDialog("开始提交");

        try {
            JSONObject obj = new JSONObject();
            obj.put("description", msgEdit.getText().toString());
            // A channelId still 0 because no topic was loaded is sent as 4.
            obj.put("channelId", channelId == 0 ? 4 : channelId);

            String address = "";
            String longitude2 = "";
            String latitude2 = "";
            // Without the address tap, address, longitude and latitude go out as empty strings;
            // with it, the status texts compared below are sent as empty.
            if (locationOpen) {
                address = addressText.getText().toString().trim();
                if ("正在定位...".equals(address)) {
                    address = "";
                }
                if ("未知位置".equals(address)) {
                    address = "";
                }
                latitude2 = String.valueOf(latitude);
                longitude2 = String.valueOf(longitude);
            }
            obj.put("address", address);
            obj.put("longitude", longitude2);
            obj.put("latitude", latitude2);
            obj.put("source", 3);

            JSONArray picArr = new JSONArray();
            // Ids of upload results whose type is 0 become pictureIdList.
            List<UpFileCallBean> images = getUpFileListByFileType(upSucList, 0);
            for (int i = 0; i < images.size(); i++) {
                picArr.put(upSucList.get(i).getId());
                Log.e("TAG", "上传服务器的" + upSucList.get(i).getId());
            }
            List<UpFileCallBean> videos = getUpFileListByFileType(upSucList, 1);
            // Only the first video id is sent as streamId, matching the one-video limit.
            if (videos.size() > 0) {
                obj.put("streamId", videos.get(0).getId());
            }
            obj.put("pictureIdList", picArr);

            String json = obj.toString();
            User user = User.getInstance();
            Log.e(TAG, "ID==" + user.getUserId());
            Log.e(TAG, "json=" + json);


            // Built on subscribe so the user's login state is read when the request runs.
            getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
                @Override
                public void subscribe(ObservableEmitter<Map<String, Object>> emitter) {
                    Map<String, Object> map = new HashMap<>();
                    // memberId is added only for a logged-in user; otherwise the map carries only
                    // nodeCode.
                    if (user != null && user.isLogined()) {
                        map.put("memberId", user.getUserId());
                    }
                    map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                    emitter.onNext(map);
                    emitter.onComplete();
                }
            }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
                @Override
                public ObservableSource<String> apply(Map<String, Object> map) {
                    // The JSON body is the string built above; the map holds the other request
                    // values.
                    return BaseModel.instance().addDiscloseMaterial(map, json);
                }
            }).compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            super.onNext(s);
                            Log.e(TAG, "onSuccess:result= " + s);
                            // Outcome is judged on the parsed Result, not just on the request
                            // completing.
                            Result result = BaoLiaoPaser.getResult(s);
                            if (result.isSuccess()) {
                                // A draft with a positive _id is deleted after a successful submit
                                // and listeners are told the draft list changed.
                                if (mBaoLiaoDraftBean != null && mBaoLiaoDraftBean.get_id() > 0) {
                                    mBaoLiaoDraftDao.deleteBaoLiaoDraft(mBaoLiaoDraftBean.get_id());
                                    EventBusUtil.postEvent(new BaoLiaoDraftMessage(0));
                                }
                                // Notifies observers of this bus key that their report lists
                                // should reload.
                                LiveEventBus.get(BaoLiaoBusConstant.REFRESH_MINE_BAOLIAO_LIST)
                                        .post("刷新的的爆料和爆料列表");
                                ToastUtils.showToast("保存成功!");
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
                            // Closes the "开始提交" dialog whether or not the result was a success.
                            dismissDialog();
                        }
                    }));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择视频
     */
    private void chooseVideo() {
        // Counts only real videos (fileType 1) in mVideoList.
        int selectedFileCount = getSelectedFileCountByFileType(1);
        // With VIDEO_LIMIT_COUNT of 1 this is 1 when no video is chosen and 0 otherwise.
        int addCount = VIDEO_LIMIT_COUNT - selectedFileCount;
        if (selectedFileCount >= VIDEO_LIMIT_COUNT) {
            ToastUtils.showToast("最多可添加" + VIDEO_LIMIT_COUNT + "个视频");
        } else {
            ToastUtils.showToast("还可添加" + addCount + "个视频");
            CameraSetting cameraSetting = new CameraSetting();
            cameraSetting.mimeTypeSet(MimeType.ofVideo());
            AlbumSetting albumSetting = new AlbumSetting(false).showSingleMediaType(true)
                    .mimeTypeSet(MimeType.ofVideo()).countable(true);
            GlobalSetting globalSetting = MultiMediaSetting.from(this).choose(MimeType.ofVideo());
            globalSetting.albumSetting(albumSetting);
            globalSetting.cameraSetting(cameraSetting);
            // The video limit and the current count go to the picker with the same shared save
            // settings as images; the result comes back through onActivityResult with
            // REQUEST_VIDEO.
            globalSetting.imageEngine(new Glide4Engine())
                    .pictureStrategy(new SaveStrategy(true, getPackageName() + ".fileProvider", "yht/image"))
                    .videoStrategy(new SaveStrategy(true, getPackageName() + ".fileProvider", "yth/video"))
                    .maxSelectablePerMediaType(null, 0, VIDEO_LIMIT_COUNT, 0, 0, selectedFileCount, 0).forResult(REQUEST_VIDEO);
        }
    }

    /**
     * 隐藏布局
     */
    private void hideChosePicVideoLayout() {

        // mFileList always holds the placeholder or media, so this hides the choice row whenever
        // it runs.
        if (mFileList.size() > 0) {
            ll_choose.setVisibility(View.GONE);
        }
    }

    /**
     * 选择图片
     */
    private void chooseImg() {
        // Real images only; the placeholder has type -1 and is not counted.
        int selectedFileCount = getSelectedFileCountByFileType(0);
        // E.g. four chosen images give addCount 5, shown as "还可添加5张图片".
        int addCount = IMAGE_LIMIT_COUNT - selectedFileCount;
        if (selectedFileCount >= IMAGE_LIMIT_COUNT) {
            ToastUtils.showToast("最多可添加" + IMAGE_LIMIT_COUNT + "张图片");
        } else {
            ToastUtils.showToast("还可添加" + addCount + "张图片");

            CameraSetting cameraSetting = new CameraSetting();
            cameraSetting.mimeTypeSet(MimeType.ofImage());
            AlbumSetting albumSetting = new AlbumSetting(false)
                    .mimeTypeSet(MimeType.ofImage()).countable(true).originalEnable(true).maxOriginalSize(10);
            GlobalSetting globalSetting = MultiMediaSetting.from(this).choose(MimeType.ofImage());
            globalSetting.albumSetting(albumSetting);
            globalSetting.cameraSetting(cameraSetting);
            // The limit and the already chosen count are both handed to the picker; the result
            // arrives in onActivityResult as REQUEST_IMG.
            globalSetting.pictureStrategy(new SaveStrategy(true, getPackageName() + ".fileProvider", "yht/image")).imageEngine(new Glide4Engine())
                    .maxSelectablePerMediaType(null, IMAGE_LIMIT_COUNT, 0, 0, selectedFileCount, 0, 0).forResult(REQUEST_IMG);
        }
    }

    /**
     * 显示添加按钮
     */
    private void showAddBtn() {
        // Drops the type -1 placeholder wherever it is before deciding whether to append it again.
        for (int i = 0; i < mFileList.size(); i++) {
            int type = mFileList.get(i).getItemType();
            if (type == -1) {
                mFileList.remove(i);
            }
        }
        // Re-adds the placeholder at the end only below the limit, e.g. eight images then nine
        // entries, nine images then no add tile.
        if (mFileList.size() < IMAGE_LIMIT_COUNT) {
            final MyFile addFileItem = new MyFile("", -1);
            addFileItem.setSpanSize(2);
            mFileList.add(addFileItem);
        }
    }

    /**
     * Video counterpart of showAddBtn; looks for the type 3 placeholder.
     */
    private void showVideoAddBtn() {
        for (int i = 0; i < mVideoList.size(); i++) {
            int type = mVideoList.get(i).getItemType();
            if (type == 3) {
                mVideoList.remove(i);
            }
        }
        // With a limit of 1, the placeholder comes back only when the list is empty.
        if (mVideoList.size() < VIDEO_LIMIT_COUNT) {
            final MyFile addFileItem = new MyFile("", 3);
            addFileItem.setSpanSize(2);
            mVideoList.add(addFileItem);
        }
    }

    private void showChosePicVideoLayout() {
    }


    /**
     * Shared by the pickers, the draft save and allFileisUploadFinish.
     */
    private int getSelectedFileCountByFileType(int type) {
        return getSelectedFileByFileType(type).size();
    }

    /**
     * 根据文件类型获取文件
     */
    private List<MyFile> getSelectedFileByFileType(int type) {
        // Type 0 scans mFileList and type 1 scans mVideoList; any other type yields an empty list.
        List<MyFile> selectedList = new ArrayList<>();
        if (type == 0) {
            for (int i = 0; i < mFileList.size(); i++) {
                MyFile file = mFileList.get(i);
                if (file.getFileType() == type) {
                    selectedList.add(file);
                }
            }
        } else if (type == 1) {
            for (int i = 0; i < mVideoList.size(); i++) {
                MyFile file = mVideoList.get(i);
                if (file.getFileType() == type) {
                    selectedList.add(file);
                }
            }
        }

        return selectedList;
    }

    /**
     * 根据自己文件集合转换为上传文件集合
     *
     * @param myFileList MyFile集合
     * @return UpFile集合
     */
    private List<UpFile> getUpFilesByMyFiles(List<MyFile> myFileList) {
        // Passes each file's type along; toSubmit later splits the returned beans by getType using
        // the same 0 and 1 values.
        List<UpFile> upFiles = new ArrayList<>();
        for (int i = 0; i < myFileList.size(); i++) {
            MyFile myFile = myFileList.get(i);
            UpFile upFile = new UpFile(myFile, myFile.getFileType());
            upFiles.add(upFile);
        }
        return upFiles;
    }

    /**
     * 根据文件类型获取上传成功的文件
     *
     * @param upFileCallBeanList 总的上传成功的文件集合
     * @param fileType           文件类型
     * @return 上传成功的文件集合
     */
    private List<UpFileCallBean> getUpFileListByFileType(List<UpFileCallBean> upFileCallBeanList, int fileType) {
        // Keeps the input order and returns a new list; the input is not changed.
        List<UpFileCallBean> selectedList = new ArrayList<>();
        for (int i = 0; i < upFileCallBeanList.size(); i++) {
            UpFileCallBean upFileCallBean = upFileCallBeanList.get(i);
            if (upFileCallBean.getType() == fileType) {
                selectedList.add(upFileCallBean);
            }
        }
        return selectedList;
    }

    /**
     * 获取所有文件
     *
     * @return 所有文件
     */
    private List<MyFile> getSelectedTotalFileList() {
        // Scans mFileList only, keeping entries of type 0 or 1.
        List<MyFile> selectedTotalList = new ArrayList<>();
        for (int i = 0; i < mFileList.size(); i++) {
            MyFile file = mFileList.get(i);
            if (file.getFileType() == 0
                    || file.getFileType() == 1) {
                selectedTotalList.add(file);
            }
        }
        return selectedTotalList;
    }

    /**
     * 图片和视频全部上传成功
     *
     * @return true 为所有文件上传成功
     */
    private boolean allFileisUploadFinish() {
        // Counts entries from getSelectedTotalFileList with a non-zero resultId and compares that
        // with the selected image plus video count.
        int uploadCount = 0;
        int needuploadCount = getSelectedFileCountByFileType(0) +
                getSelectedFileCountByFileType(1);
        Log.e(TAG, "allFileisUploadFinish -->needuploadCount=" + needuploadCount);

        List<MyFile> selectedTotalList = getSelectedTotalFileList();
        for (int i = 0; i < selectedTotalList.size(); i++) {
            MyFile myFile = selectedTotalList.get(i);
            if (myFile.getResultId() != 0) {
                uploadCount++;
            }
        }
        return uploadCount == needuploadCount;
    }

    /**
     * 定位权限检查
     */
    private void locationPermissionCheck() {
        // Same 48-hour prompt limit as the camera check, under its own ConfigKeep key for the
        // location permission.
        String permission_camera_read_external_storage_key_string = ConfigKeep.getString("permission_access_fine_location_request_time_xt_news_integration", "0");
        long permission_camera_read_external_storage_request_time = Long.parseLong(StringUtil.isEmpty(permission_camera_read_external_storage_key_string) ? "0" : permission_camera_read_external_storage_key_string);
        // 距上次申请超过48小时才再次弹出系统权限申请
        if (System.currentTimeMillis() - permission_camera_read_external_storage_request_time > 48 * 60 * 60 * 1000) {
            ConfigKeep.putString("permission_access_fine_location_request_time_xt_news_integration", String.valueOf(System.currentTimeMillis()));
            PermissionUtils.permission(Manifest.permission.ACCESS_FINE_LOCATION).callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> permissionsGranted) {
                    // Status text shown while waiting; location() replaces it with the first
                    // non-empty address.
                    addressText.setText("正在定位。。。");
                    location();
                }

                @Override
                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                    addressText.setText("未开启定位权限");
                    Toast.makeText(mContext, "请打开所需定位权限,谢谢！", Toast.LENGTH_SHORT).show();
                    Utils.toAppSelfSetting(mContext);
                }
            }).request();
        } else {
            // Inside the window: locate if already granted, otherwise show the hint and open the
            // app's settings page.
            boolean isGranted = PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
            if (isGranted) {
                addressText.setText("正在定位。。。");
                location();
            } else {
                addressText.setText("未开启定位权限");
                Toast.makeText(mContext, "请打开所需定位权限,谢谢！", Toast.LENGTH_SHORT).show();
                Utils.toAppSelfSetting(mContext);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns here and changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Each returned path becomes an image entry; showAddBtn after each one keeps the
        // placeholder last and drops it at the limit.
        if (requestCode == REQUEST_IMG) {
            List<String> filePath = MultiMediaSetting.obtainPathResult(data);
            for (int i = 0; i < filePath.size(); i++) {
                String pathItem = filePath.get(i);
                final MyFile item = new MyFile(pathItem, 0);
                item.setSpanSize(2);
                mFileList.add(item);
                showAddBtn();
                fileAdapter.notifyDataSetChanged();
                hideChosePicVideoLayout();
            }
        }
        // Video results are added to mVideoList with type 1; showVideoAddBtn removes the
        // placeholder once a video is present.
        if (requestCode == REQUEST_VIDEO) {
            List<String> filePath = MultiMediaSetting.obtainPathResult(data);
            for (int i = 0; i < filePath.size(); i++) {
                String pathItem = filePath.get(i);
                final MyFile item = new MyFile(pathItem, 1);
                item.setSpanSize(1);
                mVideoList.add(item);
                showVideoAddBtn();
                videoAdapter.notifyDataSetChanged();
                hideChosePicVideoLayout();
            }
        }
    }

    /**
     * Only logs drag positions; the reorder itself is handled by DragModule.
     */
    OnItemDragListener onItemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder source, int pos) {
            Log.e(TAG, "onItemDragStart: " + pos);
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            Log.e(TAG, "onItemDragMoving: from==" + from + "  to==" + to);

        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder source, int pos) {
            Log.e(TAG, "onItemDragEnd: pos=" + pos);
        }
    };

    /**
     * Saves a draft; empty text with no media is refused before any work starts.
     */
    private void handleDraftClick() {
        final List<MyFile> imagesSelectedList = getSelectedFileByFileType(0);
        final List<MyFile> videoSelectedList = getSelectedFileByFileType(1);
        final String content = msgEdit.getText().toString();
        // A draft needs text, an image or a video; all three empty shows a toast only.
        if (imagesSelectedList.size() == 0 && videoSelectedList.size() == 0 && TextUtils.isEmpty(content)) {
            ToastUtils.showToast("无内容可保存，请填写内容后操作");
            return;
        }
        showLoading();
        // Images are copied first and their paths captured, then the video, so createBaoLiaoDraft
        // gets both.
        if (imagesSelectedList.size() > 0 || videoSelectedList.size() > 0) {
            if (imagesSelectedList.size() > 0) {
                saveFileToLocal(imagesSelectedList, 0, new OnSaveFileCallBack() {
                    @Override
                    public void onSaveFileSuccess(List<String> imagePaths) {
                        // Nested so the video copy starts only after the image paths are known.
                        if (videoSelectedList.size() > 0) {
                            saveFileToLocal(videoSelectedList, 1, new OnSaveFileCallBack() {
                                @Override
                                public void onSaveFileSuccess(List<String> videoPaths) {
                                    if (videoPaths != null && videoPaths.size() > 0) {
                                        createBaoLiaoDraft(videoPaths.get(0), imagePaths, content);
                                        hideLoading();
                                    } else {
                                        createBaoLiaoDraft("", imagePaths, content);
                                    }
                                }
                            });
                        } else {
                            createBaoLiaoDraft("", imagePaths, content);
                            hideLoading();
                        }
                    }
                });
            } else {
                // Video-only draft: the draft is created only when the copy produced a path.
                saveFileToLocal(videoSelectedList, 1, new OnSaveFileCallBack() {
                    @Override
                    public void onSaveFileSuccess(List<String> videoPaths) {
                        if (videoPaths != null && videoPaths.size() > 0) {
                            createBaoLiaoDraft(videoPaths.get(0), null, content);
                            hideLoading();
                        }
                    }
                });
            }
        } else {
            // Text-only draft with no files to copy.
            createBaoLiaoDraft("", null, content);
            hideLoading();
        }
    }

    /**
     * Copies each file into the app cache so the draft keeps its own copies of the chosen media.
     */
    private void saveFileToLocal(final List<MyFile> fileList, final int fileType, final OnSaveFileCallBack callBack) {
        // No scheduler is set, so the copying runs on the calling thread before subscribe returns.
        Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> emitter) throws Exception {
                try {
                    List<String> outFiles = new ArrayList<>();
                    if (fileList != null) {
                        for (int i = 0; i < fileList.size(); i++) {
                            MyFile file = fileList.get(i);
                            // The name is the current time in milliseconds, with .png for images
                            // and .mp4 for videos.
                            String fileName = (fileType == 0 ? System.currentTimeMillis() + ".png" : (System.currentTimeMillis() + ".mp4"));
                            File outFile = new File(getApplicationContext().getCacheDir(), fileName);
                            // A copy that returns false is skipped, so the result list can be
                            // shorter than the input.
                            boolean result = PushFileManager.copyFile(file.getAbsoluteFile(), outFile);
                            if (result) {
                                outFiles.add(outFile.getAbsolutePath());
                            }
                        }
                    }
                    emitter.onNext(outFiles);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }).subscribe(new Observer<List<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<String> outFiles) {
                if (callBack != null) {
                    callBack.onSaveFileSuccess(outFiles);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A copy exception closes the loading dialog and shows the failure toast; the
                // callback is not called.
                hideLoading();
                ToastUtils.showToast("保存草稿失败");
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Builds the draft record: image paths joined with "|", empty string when there are none, and
     * the current time as the save time.
     */
    private void createBaoLiaoDraft(String videoPath, List<String> imageList, String content) {
        BaoLiaoDraftBean bean = new BaoLiaoDraftBean();
        bean.setContent(content);
        if (imageList != null && imageList.size() > 0) {
            int totalnum = imageList.size();
            // E.g. ["a.png","b.png"] becomes "a.png|b.png", the format initDraftData splits again.
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < totalnum; i++) {
                if (i > 0) {
                    builder.append("|");
                }
                builder.append(imageList.get(i));
            }
            bean.setPicUrls(builder.toString());
        } else {
            bean.setPicUrls("");
        }
        bean.setVideoUrl(videoPath);
        bean.setTime(System.currentTimeMillis());
        // A draft opened from the intent keeps its _id so the DAO gets the same id back.
        if (mBaoLiaoDraftBean != null) {
            bean.set_id(mBaoLiaoDraftBean.get_id());
        }
        saveBaoLiaoData(bean);
    }

    private void saveBaoLiaoData(final BaoLiaoDraftBean baoLiaoDraftBean) {
        // The DAO write runs on an io thread and the result is handled on the main thread.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                try {
                    // The DAO's boolean is turned into "0000" for success and "0001" for failure.
                    emitter.onNext(mBaoLiaoDraftDao.saveBaoLiaoDraft(baoLiaoDraftBean) ? "0000" : "0001");
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                // Hides the dialog first; success shows a toast, notifies draft listeners and
                // closes the screen.
                hideLoading();
                if ("0000".equals(s)) {
                    ToastUtils.showToast("保存草稿成功，请到草稿箱查看");
                    EventBusUtil.postEvent(new BaoLiaoDraftMessage(0));
                    finish();
                } else {
                    ToastUtils.showToast("保存草稿失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                ToastUtils.showToast("保存草稿失败");
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Shows the shared dialog only if it is not already showing.
     */
    private void showLoading() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Safe to call when the dialog is already hidden; it only dismisses a showing dialog.
     */
    private void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Callback from saveFileToLocal with the absolute paths of the copied files.
     */
    private interface OnSaveFileCallBack {
        void onSaveFileSuccess(List<String> files);
    }
}
