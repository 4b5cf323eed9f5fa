/*
 * Hosts the comment or reply editor for a piece of content: the user types text, may attach up to
 * three compressed pictures, and sends. Sending uploads the pictures one at a time through a
 * progress dialog, gathering their resource ids, then posts the comment with those ids through an
 * RxJava request. A successful post broadcasts a CommentEvent and either offers a raffle chance or
 * returns the text to the caller. currentPaths and selectedFileList are kept index-aligned, and
 * the id lists, size total and progress map are shared between the upload callbacks and the cancel
 * dialogs.
 */
package com.zc.hubei_news.ui.comment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.huodong.bean.UploadPicBean;
import com.tj.huodong.view.MyAlertDialog;
import com.tj.picchoosetools.ImageSelectResutStringListListener;
import com.tj.picchoosetools.PictureSelectorUtils;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.common.AppConfigKeep;
import com.zc.hubei_news.event.CommentEvent;
import com.zc.hubei_news.location.LocationService;
import com.zc.hubei_news.net.BaseModel;
import com.tj.baoliao.bean.MyFile;
import com.zc.hubei_news.ui.base.CallbackInterface1;
import com.zc.hubei_news.ui.emotionkeyboardview.fragment.EmotionMainFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.ShakeChanceHandler;
import com.zc.hubei_news.utils.HttpUtils;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.PictureUtil;
import com.zc.hubei_news.utils.TaskResult;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 评论输入框Activity
 */
public class CommentEditTextActivity extends AppCompatActivity implements View.OnClickListener, EmotionMainFragment.GetImagesClickListener, EmotionMainFragment.sendMessageClickListener {
    /**
     * Intent extra key read in onCreate; when false, emoji support is turned off in the emotion
     * panel. It defaults to true.
     */
    public static final String EXTRA_EMOJO = "emojo";
    private EmotionMainFragment emotionMainFragment;
    private EditText et_emotion;
    private TextView btn_comment_cancel;
    private TextView tilte;
    private ImageView image;
    private ImageView delete_image;
    private ImageView image1;
    private ImageView delete_image1;
    private ImageView image2;
    private ImageView delete_image2;
    private RelativeLayout rl_image;
    private RelativeLayout rl_image1;
    private RelativeLayout rl_image2;
    private Context context;
    private RelativeLayout ll_comment;
    private Content content;
    private int relatedRaffleId;
    private boolean isAddComment;
    private String parentId;
    private BDLocation mbdLocation;
    private int guestSpeechId;// 嘉宾发言的id
    private int type;

    //压缩相关
    private List<String> currentPaths = new ArrayList<>();
    /**
     * Holds the comment request and the raffle-chance query so that onDestroy can drop them
     * together by clearing it.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();
    private static final int REQUEST_CODE = 22;

    MyAlertDialog myAlertDialog;
    /**
     * One MyFile per non-empty compressed path, rebuilt from currentPaths after each compression.
     * Uploads and delete buttons index into it at the same positions as currentPaths.
     */
    private List<MyFile> selectedFileList;
    private String uploadPicJson;
    private UploadPicBean uploadPicBean;

    /**
     * Static, so it is shared by every instance; onSuccess compares it with 1 and resets it to 0
     * once all files have uploaded.
     */
    static int count;
    // 以下为上传图片相关字段
    private List<Integer> resourceIdList = new ArrayList<Integer>();
    /**
     * Ids of uploaded files of type 1, joined into the pictureIds parameter by commentSubmit.
     * resourceIdList above collects every returned id.
     */
    private List<Integer> resourceIdList_pic = new ArrayList<Integer>();

    /**
     * Byte total of the selected files, added up in upLoadToJoinData and used as the 100% mark for
     * the progress dialog; the error and cancel paths reset it to 0.
     */
    long totalSize1 = 0;
    ProgressDialog pd;
    /**
     * Handles of started uploads, so the cancel confirmation can stop them. uploadFile may add
     * null here, which the cancel loop skips.
     */
    List<Callback.Cancelable> cancleContro = new ArrayList<>();
    String accessUrlPersonPhoto = null;
    /**
     * Bytes sent so far per file index, created anew for each send; onLoading sums it for the
     * overall percentage.
     */
    SparseArray<Long> map;

    private boolean isSupportEmo = true;// 是否支持表情功能
    /**
     * Only read and written through the accessor pair at the end of the class.
     */
    private boolean enableAdvertisement = true;

    /**
     * Reads the intent extras before building views, because initView picks the title and hint
     * from isAddComment.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_comment_edittext);
        Intent intent = getIntent();
        context = this;
        content = (Content) intent.getSerializableExtra("content");
        if (null != content) {
            relatedRaffleId = this.content.getRelatedRaffleId();
        }
        // Extras fall back to defaults when absent: emoji on, new comment rather than reply,
        // parentId "0", type 1 and guestSpeechId 0.
        isSupportEmo = getIntent().getBooleanExtra(EXTRA_EMOJO, true);
        isAddComment = intent.getBooleanExtra("isAddComment", false);
        parentId = intent.getStringExtra("parentId");
        // A missing parentId becomes "0", so the request always carries a parentId value.
        if (parentId == null) {
            parentId = "0";
        }
        type = intent.getIntExtra("type", 1);
        guestSpeechId = intent.getIntExtra("guestSpeechId", 0);
        // Order matters: initListentener needs the views from initView, and initDatas binds the
        // emotion fragment to ll_comment, which initView looks up.
        initView();
        initListentener();
        initDatas();
    }


    private void initView() {
        et_emotion = (EditText) findViewById(R.id.et_emotion);
        tilte = (TextView) findViewById(R.id.tilte);
        // A reply and a top-level comment share this screen and differ only in title and hint
        // text.
        if (isAddComment) {
            tilte.setText("回复");
            et_emotion.setHint("请输入您要回复的内容");
        } else {
            tilte.setText("评论");
            et_emotion.setHint("请输入您要评论的内容");
        }
        btn_comment_cancel = (TextView) findViewById(R.id.btn_comment_cancel);
        image = (ImageView) findViewById(R.id.image);
        delete_image = (ImageView) findViewById(R.id.delete_image);
        image1 = (ImageView) findViewById(R.id.image1);
        delete_image1 = (ImageView) findViewById(R.id.delete_image1);
        image2 = (ImageView) findViewById(R.id.image2);
        delete_image2 = (ImageView) findViewById(R.id.delete_image2);
        rl_image = (RelativeLayout) findViewById(R.id.rl_image);
        rl_image1 = (RelativeLayout) findViewById(R.id.rl_image1);
        rl_image2 = (RelativeLayout) findViewById(R.id.rl_image2);
        ll_comment = (RelativeLayout) findViewById(R.id.ll_comment);
        et_emotion.setFocusable(true);
        et_emotion.setFocusableInTouchMode(true);
        et_emotion.requestFocus();
        // Opens the soft keyboard 100 ms later through the decor view, so that the request runs
        // once the window is on screen instead of during onCreate.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) CommentEditTextActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    et_emotion.requestFocus();
                    inputManager.showSoftInput(et_emotion, 0);
                }
            }
        }, 100);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    //事件监听
    public void initListentener() {
        // Only the cancel and three delete buttons are wired here; picking pictures and sending
        // arrive through the fragment's listener callbacks.
        btn_comment_cancel.setOnClickListener(this);
        delete_image.setOnClickListener(this);
        delete_image1.setOnClickListener(this);
        delete_image2.setOnClickListener(this);
    }

    private void initDatas() {
        // The list must exist before the fragment is created, since the fragment's getImages and
        // sendMessage callbacks read it.
        selectedFileList = new ArrayList<>();
        initEmotionMainFragment();

    }

    /**
     * Builds the emotion panel fragment with the edit box unbound from it, hands it this activity
     * as picture and send listener, and starts a single location request.
     */
    public void initEmotionMainFragment() {
        // 构建传递参数
        Bundle bundle = new Bundle();
        // 绑定主内容编辑框
        bundle.putBoolean("bind_to_edittext", false);// 绑定false
        bundle.putBoolean("hide bar's editText and btn", true);
        // 实例化主界面
        emotionMainFragment = (EmotionMainFragment) EmotionMainFragment.newInstance(EmotionMainFragment.class, bundle);
        emotionMainFragment.bindToContentView(ll_comment);
        emotionMainFragment.setIsSupportEmo(isSupportEmo);
        emotionMainFragment.setContext(context);
        emotionMainFragment.setGetImagesClickListener(this);
        emotionMainFragment.setSendMessageClickListener(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_emotionview_main, emotionMainFragment);
        // Because the fragment goes onto the back stack, a plain back press would only pop it;
        // onBackPressed therefore also calls finish.
        transaction.addToBackStack(null);
        transaction.commit();
        // The received location is only stored in mbdLocation; the comment can still be sent if no
        // location has arrived.
        LocationService.getInstance(x.app()).requestLocation(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                mbdLocation = bdLocation;
            }
        });
    }


    /**
     * Gives the emotion fragment the first chance at back; when it reports an interception nothing
     * else happens, otherwise the back stack is popped and the activity finishes.
     */
    @Override
    public void onBackPressed() {
        if (!emotionMainFragment.isInterceptBackPress()) {
            super.onBackPressed();
            finish();
        }
    }

    /**
     * 在数组拼成逗号隔开的字符串
     */
    private String getPicPath(List<Integer> list) {
        // Joins the ids with commas and no trailing comma: [12, 15] gives "12,15", a single id
        // gives just that id, an empty list gives "".
        StringBuilder path = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            path.append(list.get(i));
            if (i != list.size() - 1) {
                path.append(",");
            }
        }
        return path.toString();
    }


    /**
     * 评论提交
     */
    private void commentSubmit() {
        if (mbdLocation != null) {
            mbdLocation.getAddrStr();
            mbdLocation.getLongitude();
            mbdLocation.getLatitude();
        }
        LogUtil.i("AAA", "type=" + type + "guestSpeechId=" + guestSpeechId);
        // The trimmed text is captured once here, so the request and the RESULT_OK extra both use
        // the text as it was at send time.
        String msg = et_emotion.getText().toString().trim();// 获取et_emotion内容
        try {
            // The parameter map is built inside Observable.create, so it is filled only when the
            // chain is subscribed, after all picture ids have been collected.
            mDisposable.add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
                User mUser = User.getInstance();
                Map<String, Object> paramsMap = new HashMap<>();
                // content comes from the "content" intent extra; these fields identify what the
                // comment is attached to.
                paramsMap.put("contentType", content.getContentType());
                paramsMap.put("contentId", content.getRealId());
                paramsMap.put("comment", msg);
                paramsMap.put("contentTitle", content.getTitle());
                paramsMap.put("frechannelId", content.getFrechannelId());
                // Contents built by hand (a tip-off) carry no code; Retrofit refuses a null field
                if (content.getCode() != null) {
                    paramsMap.put("contentCode", content.getCode());
                }

                paramsMap.put("parentId", parentId);
                paramsMap.put("type", type);
                // cId is sent only for a non-zero content id, while contentId above always uses
                // getRealId.
                if (content.getContentId() != 0) {
                    paramsMap.put("cId", content.getContentId());
                }
                // Anonymous users send no member fields; logged-in users add their id and
                // nickname.
                if (mUser.isLogined()) {
                    paramsMap.put("memberId", mUser.getUserId());
                    paramsMap.put("memberNickname", mUser.getUsername());
                }
                // The uploaded pictures' resource ids, e.g. "12,15"
                if (resourceIdList_pic.size() > 0) {
                    paramsMap.put("pictureIds", getPicPath(resourceIdList_pic));
                }
                paramsMap.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                emitter.onNext(paramsMap);
                emitter.onComplete();
            }).flatMap(pm -> BaseModel.instance().addCommentData(pm)).compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String result) {
                            try {
                                // The dialog is dismissed on every result; without pictures it was
                                // created in upLoadToJoinData but never shown.
                                myAlertDialog.dismiss();
                                JSONObject json_result = new JSONObject(result);
                                // The server answers with JSON in which suc equals 1 on success
                                // and message holds the text to show in either case.
                                int suc = json_result.getInt("suc");
                                String message = json_result.getString("message");
                                if (suc == 1) {
                                    ToastUtils.showToast(message);
                                    // 通知评论列表刷新
                                    LiveEventBus.get(CommentEvent.Comment_EVENT, CommentEvent.class).post(new CommentEvent());
                                    hintKeyBoard();
                                    // A positive relatedRaffleId means the content is linked to a
                                    // raffle, so instead of returning a result the screen asks
                                    // whether the comment earned a draw chance.
                                    if (relatedRaffleId > 0) {
                                        ShakeChanceHandler.getDrawRaffleChance(mDisposable,
                                                CommentEditTextActivity.this, relatedRaffleId, content.getRealId(), 6,
                                                new CallbackInterface1() {
                                                    @Override
                                                    public void onComplete(boolean needObtain, int daffleForm) {
                                                        // needObtain true shows the chance dialog and
                                                        // finishes only after the user picks an option;
                                                        // false finishes at once.
                                                        if (needObtain) {
                                                            OpenHandler.openObtainRaffleDialog(context,
                                                                    new ObtainRaffleDialog.OnClickPositiveListener() {
                                                                        @Override
                                                                        public void onClickPositive() {
                                                                            // Builds a minimal lottery Content carrying only the
                                                                            // raffle id, form and lottery type, enough for
                                                                            // OpenHandler to open the raffle page.
                                                                            Content c = new Content();
                                                                            c.setRaffleForm(daffleForm);
                                                                            c.setType(Content.Type.LOTTERY);
                                                                            c.setLottery_type(2);
                                                                            c.setId(relatedRaffleId);
                                                                            OpenHandler.openContent(CommentEditTextActivity.this, c);
                                                                            CommentEditTextActivity.this.finish();
                                                                        }
                                                                    }, new ObtainRaffleDialog.OnClickCloseListener() {
                                                                        @Override
                                                                        public void onClickClose() {
                                                                            CommentEditTextActivity.this.finish();
                                                                        }
                                                                    });
                                                        } else {
                                                            CommentEditTextActivity.this.finish();
                                                        }
                                                    }
                                                }
                                        );
                                    } else {
                                        // Without a raffle, the sent text is returned to the
                                        // caller under the "comment" extra with RESULT_OK.
                                        Intent intent = new Intent();
                                        intent.putExtra("comment", msg);
                                        setResult(RESULT_OK, intent);
                                        CommentEditTextActivity.this.finish();
                                    }
                                } else {
                                    // A non-success reply keeps the editor open with its text and
                                    // pictures so the user can retry.
                                    ToastUtils.showToast("" + message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showToast("评论失败");
                            }
                        }

                        // Network or server errors also close the progress dialog so the screen is
                        // usable again.
                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            ToastUtils.showToast("评论失败");
                            myAlertDialog.dismiss();
                        }
                    }));

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hintKeyBoard() {
        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists; otherwise it does nothing.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Deletes the compressed copies made by CompressTask and clears the disposables, which
        // drops any pending comment or raffle request.
        super.onDestroy();
        if (currentPaths.size() > 0) {
            for (String path : currentPaths) {
                PictureUtil.deleteTempFile(path);
            }
        }
        if (mDisposable != null) {
            mDisposable.clear();
        }
    }

    //点击事件
    @Override
    public void onClick(View v) {
        // Each delete button removes the same index from both lists, keeping them aligned, and
        // showImage then shifts the remaining pictures to the front slots.
        switch (v.getId()) {
            case R.id.btn_comment_cancel:
                this.finish();
                break;
            // With two pictures, deleting index 0 leaves the former second picture at index 0,
            // shown in the first slot.
            case R.id.delete_image:
                currentPaths.remove(0);
                selectedFileList.remove(0);
                showImage();
                break;
            case R.id.delete_image1:
                currentPaths.remove(1);
                selectedFileList.remove(1);
                showImage();
                break;
            case R.id.delete_image2:
                currentPaths.remove(2);
                selectedFileList.remove(2);
                showImage();
                break;
            default:
                break;
        }

    }

    @Override
    public void getImages() {
        // Asks the picker only for the remaining room: with one picture selected it allows 3 - 1 =
        // 2 more; at three it shows a toast instead.
        if (selectedFileList.size() < 3) {
            PictureSelectorUtils.getInstance().seletImage(this, (3 - selectedFileList.size()), new ImageSelectResutStringListListener() {
                @Override
                public void callBack(List<String> images) {
                    if (null != images) {
                        addAttachmentView(images);
                    }
                }
            });
        } else {
            ToastUtils.showToast("最多只能选择三张图片");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only defers to the default handling; picker results come back through the listener
        // passed in getImages.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 加载选择图
     */
    public void addAttachmentView(List<String> images) {
        // Turns the list into an array because CompressTask takes its paths as varargs.
        if (images != null && images.size() > 0) {
            String[] strings = new String[0];
            for (int i = 0; i < images.size(); i++) {
                strings = images.toArray(new String[images.size()]);
            }
            new CompressTask().execute(strings);
        }

    }

    /**
     * 压缩任务
     */
    class CompressTask extends AsyncTask<String, Void, TaskResult> {
        /**
         * Compresses each picked picture off the main thread and appends the results to
         * currentPaths, then rebuilds selectedFileList and the thumbnails on the main thread.
         */
        @Override
        protected TaskResult doInBackground(String... paths) {
            try {
                // An exception on any path stops the loop and returns FAILED, but paths already
                // compressed stay in currentPaths.
                for (String originPath : paths) {
                    String compressPath = PictureUtil.compressImage(originPath);
                    currentPaths.add(compressPath);
                }
                return TaskResult.OK;
            } catch (Exception e) {
                e.printStackTrace();
                return TaskResult.FAILED;
            }
        }

        @Override
        protected void onPostExecute(TaskResult result) {
            try {

                // selectedFileList is rebuilt from all of currentPaths rather than appended to, so
                // previously picked pictures stay aligned with new ones.
                if (currentPaths.size() > 0) {
                    selectedFileList.clear();
                    for (int i = 0; i < currentPaths.size(); i++) {
                        if (!TextUtils.isEmpty(currentPaths.get(i))) {
                            // Every compressed picture is wrapped with file type 1, the type that
                            // uploadFile uploads and that onSuccess adds to the picture id list.
                            MyFile myFile = new MyFile(currentPaths.get(i), 1);
                            selectedFileList.add(myFile);
                        }
                    }
                    showImage();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * 发送按钮
     */
    @Override
    public void sendMessage() {
        // Sending needs at least one attached picture or non-blank text; whitespace alone counts
        // as empty.
        final String msg = et_emotion.getText().toString().trim();// 获取et_emotion内容
        if ((selectedFileList != null && selectedFileList.size() >= 1) || !TextUtils.isEmpty(msg)) {
            upLoadToJoinData();
        } else {
            ToastUtils.showToast("评论内容不能为空");
        }
    }

    /**
     * Hides all three slots, then shows one per compressed path in order, so after any add or
     * delete the visible slots match currentPaths.
     */
    private void showImage() {
        rl_image.setVisibility(View.GONE);
        rl_image1.setVisibility(View.GONE);
        rl_image2.setVisibility(View.GONE);
        for (int i = 0; i < currentPaths.size(); i++) {
            if (i == 0) {
                rl_image.setVisibility(View.VISIBLE);
                Glide.with(this).load(currentPaths.get(i)).into(image);
            } else if (i == 1) {
                rl_image1.setVisibility(View.VISIBLE);
                Glide.with(this).load(currentPaths.get(i)).into(image1);
            } else {
                rl_image2.setVisibility(View.VISIBLE);
                Glide.with(this).load(currentPaths.get(i)).into(image2);
            }
        }
    }

    /**
     * 上传图片
     */
    private Callback.Cancelable uploadFile(int index) {
        // Marks the file at index as 0 bytes sent, then uploads it if it exists and has file type
        // 1 or 4, with a callback bound to that index and the current byte total.
        AppConfigKeep.getNode();
        map.put(index, 0L);
        if (index < selectedFileList.size()) {
            if (selectedFileList.get(index).getFileType() == 1 ||
                    selectedFileList.get(index).getFileType() == 4) {
                return Api.uploadResourcePicFile(selectedFileList.get(index), "ecdc5307-888e-4322-8817-f04bd81a7e82", new CallBack(index, totalSize1));
            }
        }
        // An out-of-range index or another file type starts nothing and returns null.
        return null;
    }


    /**
     * 上传所选图片，无图片时直接提交评论
     */
    private void upLoadToJoinData() {
        // Prepares the progress state and dialog, then uploads the first file or, with no files,
        // submits the comment straight away.
        if (uploadPicBean == null) {
            uploadPicBean = new UploadPicBean();
        }

        // The progress map is recreated per send, so onLoading only sums entries of the current
        // send.
        map = new SparseArray<>(selectedFileList.size());
        for (int i = 0; i < selectedFileList.size(); i++) {
            // Adds the byte length of every selected file; two files of 1200 and 800 bytes give a
            // total of 2000.
            totalSize1 += selectedFileList.get(i).length();

        }

        // The dialog cannot be cancelled by touch; a back key release instead opens either the
        // offline notice or the cancel confirmation.
        myAlertDialog = new MyAlertDialog(this, R.style.bookinDialogStyle);// 自定义样式
        myAlertDialog.setCancelable(false);
        myAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {

                    if (!HttpUtils.isNetworkConnected(CommentEditTextActivity.this)) {
                        netDisableUse();
                    } else {
                        netAbleUse();
                    }
                }

                // Returning false leaves the key event to the dialog's normal handling after the
                // prompt is shown.
                return false;
            }
        });
        if (selectedFileList != null && selectedFileList.size() > 0) {
            myAlertDialog.show();
            // Only the first upload starts here; each following one is started by the previous
            // upload's onSuccess.
            cancleContro.add(uploadFile(0));
        } else {
            commentSubmit();
        }
    }

    /**
     * xUtils progress callback for one file upload, remembering which index it serves and the byte
     * total captured when the upload began.
     */
    class CallBack implements Callback.ProgressCallback<String> {
        private int index;
        private long total;

        public CallBack(int index, long total) {
            this.index = index;
            this.total = total;
        }

        @Override
        public void onWaiting() {
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onLoading(long fileTotal, long current, boolean isUploading) {
            // Progress that goes backwards for a file is ignored, so the bar never drops when an
            // upload reports a smaller count.
            if (current < map.get(index)) {
                return;
            }
            map.put(index, current);
            long totalCurrent = 0;
            for (int i = 0; i < map.size(); i++) {
                int key = map.keyAt(i);
                totalCurrent += map.get(key);

            }
            // Overall percentage over all files: with a total of 2000, file 0 at 1200 and file 1
            // at 400 gives 1600 / 2000 × 100 = 80.
            int progress = (int) ((((float) totalCurrent) / total) * 100);
            myAlertDialog.setProgress(progress);
        }

        @Override
        public void onSuccess(String result) {
            try {
                // Parses the reply through JsonParser.filterData into an UploadPicBean holding
                // either a picture id or a stream id.
                LogUtil.i("AAA", "上传图片result" + result);
                uploadPicJson = result;
                if (uploadPicJson != null) {
                    Gson gson = new Gson();
                    uploadPicBean = gson.fromJson(JsonParser.filterData(uploadPicJson).toString(),
                            UploadPicBean.class);
                }

                // When count is 1 and ids are left from a previous send, the id list starts empty.
                if ((count - 1) == 0 && resourceIdList.size() > 0) {
                    resourceIdList.clear();
                }
                // A non-zero picture id is preferred; otherwise a non-zero stream id is kept, and
                // if both are 0 nothing is added.
                if (uploadPicBean.getPictureId() != 0) {//视频和图片
                    resourceIdList.add(uploadPicBean.getPictureId());
                } else if (uploadPicBean.getStreamId() != 0) {//语音
                    resourceIdList.add(uploadPicBean.getStreamId());
                }

                // Once every selected file has an id the chain ends and the comment is posted.
                // With two pictures: the first success gives ids [a] and starts index 1; the
                // second gives [a, b], so pictureIds becomes "a,b".
                if (resourceIdList.size() == selectedFileList.size()) {
                    count = 0;
                    if (selectedFileList.get(resourceIdList.size() - 1).getFileType() == 1) {
                        LogUtil.i("AAA", "最后一个上传的是图片，地址：" + resourceIdList.get(resourceIdList.size() - 1));
                        resourceIdList_pic.add(resourceIdList.get(resourceIdList.size() - 1));
                    }
                    commentSubmit();
                } else {
                    // Not finished yet: the newest id is recorded as a picture and the next index
                    // is uploaded only when that file has type 1.
                    if (selectedFileList.get(resourceIdList.size() - 1).getFileType() == 1) {
                        resourceIdList_pic.add(resourceIdList.get(resourceIdList.size() - 1));
                        cancleContro.add(uploadFile(index + 1));
                    }
                }
            } catch (Exception e) {
                // Any parsing or bookkeeping failure is only printed; the dialog stays open for
                // the user to back out of.
                e.printStackTrace();
            }
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        /**
         * A failed upload discards the gathered ids and the byte total and closes the dialog, so
         * the next send starts from scratch.
         */
        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            ToastUtils.showToast("图片上传失败");
            resourceIdList.clear();
            resourceIdList_pic.clear();
            totalSize1 = 0;
            myAlertDialog.dismiss();
        }

        @Override
        public void onFinished() {

        }

    }


    /**
     * 上传中取消或继续操作
     */
    private void netAbleUse() {
        // Confirmation shown on back during an upload. Confirming cancels every tracked upload and
        // resets the ids, total and dialog; declining only shows a toast and lets uploads
        // continue.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("取消上传可能会导致数据丢失或者上传不成功！你确定继续操作吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                ToastUtils.showToast("取消上传");
                // Null entries come from uploadFile calls that started nothing and are skipped.
                for (Callback.Cancelable cancelable : cancleContro) {
                    if (cancelable != null)
                        cancelable.cancel();
                }

                resourceIdList.clear();
                resourceIdList_pic.clear();
                totalSize1 = 0;
                myAlertDialog.dismiss();

            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(CommentEditTextActivity.this, "继续上传", Toast.LENGTH_SHORT).show();
            }
        });
        builder.create().show();

    }

    /**
     * 断网时提示
     */
    private void netDisableUse() {
        // Shown when back is pressed while the device is offline; acknowledging resets the
        // gathered ids and byte total and closes the progress dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("当前网络不可用，请检查网络环境");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                resourceIdList.clear();
                resourceIdList_pic.clear();
                totalSize1 = 0;
                myAlertDialog.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * Getter and setter for the advertisement flag, which starts as true.
     */
    public boolean isEnableAdvertisement() {
        return enableAdvertisement;
    }

    public void setEnableAdvertisement(boolean enableAdvertisement) {
        this.enableAdvertisement = enableAdvertisement;
    }

}
