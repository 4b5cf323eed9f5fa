/*
 * Lets the user write a question of up to MAX_NUM characters, attach up to MaXNum images, and
 * submit them. With images, submission runs one image at a time. getUploadToken fetches a token
 * for the image at currentIndex, and uploadQiNiuFile hands that image's compressed file to a
 * MyTask on its own thread pool. MyTask's completion handler stores the returned picture id in
 * resultList, then either advances currentIndex and asks for the next token or, after the last
 * image, calls tosubmitToNet. tosubmitToNet posts the text, channelId and picture ids and closes
 * the activity on success. The steps share currentIndex, selectList, resultList and one
 * ProgressDialog, which onViewClicked resets before starting.
 */
package com.zc.hubei_news.ui.answer;

import android.app.ProgressDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.tj.huodong.bean.UploadPicBean;
import com.tj.picchoosetools.PictureSelectorUtils;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.base.MvpBaseActivity;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.view.MyEditText;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

public class QuickAskActivity extends MvpBaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private UploadImageAdapter adapter;


    @BindView(R.id.iv_submit)
    ImageView ivSubmit;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.messageEdit)
    MyEditText msgEdit;


    @BindView(R.id.tv_current_num)
    TextView tvCurrentNum;


    private static final int REQUEST_CODE_SELECT_IMAGE = 200;

    /**
     * Index in selectList of the image being uploaded; it is advanced only from the upload
     * completion callback.
     */
    int currentIndex = 0;

    Gson gson = new Gson();

    /**
     * The same list instance is shown by UploadImageAdapter, so every change here is followed by
     * notifyDataSetChanged.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    //放上传成功的图片编号
    private List<Integer> resultList = new ArrayList<>();

    //最大上传的图片数量
    private static final int MaXNum = 3;

    /**
     * Longest question text allowed; afterTextChanged trims anything beyond it.
     */
    private static final int MAX_NUM = 500;


    /**
     * Stays -1 when the intent has no channelId extra, and is sent unchanged in the submission
     * body.
     */
    private int channelId = -1;

    public static final String INTENT_KEY_CHANNEL_ID= "channelId";

    private static final String TAG = QuickAskActivity.class.getSimpleName();



    @Override
    protected void initInjector() {
       hideLoading();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_quick_ask;
    }

    @Override
    protected void initEvent() {

        channelId = getIntent().getIntExtra(INTENT_KEY_CHANNEL_ID,-1);

        title.setText("快速提问");

        msgEdit.addTextChangedListener(watcher);
        // The span count equals MaXNum, so up to MaXNum cells fit in one row; for example, two
        // images plus the add tile fill a three-column row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), MaXNum));

        mRecyclerView.setHasFixedSize(false);
        //往这个布局添加图片
        adapter = new UploadImageAdapter(getContext(), selectList,  MaXNum);
        mRecyclerView.setAdapter(adapter);
        adapter.setmOnItemClickListener(new UploadImageAdapter.OnItemClickListener() {
            @Override
            public void onAddClick(View v, int position) {


                // 进入相册
                int maxSelectNum = MaXNum - selectList.size();
                // The selector is limited to the remaining slots, for example 3 - 1 = 2 after one
                // image. This keeps selectList at or below MaXNum, which the adapter relies on to
                // hide the add tile.
                PictureSelectorUtils.getInstance().seletImage(QuickAskActivity.this, maxSelectNum, new OnResultCallbackListener<LocalMedia>() {

                        @Override
                        public void onResult(List<LocalMedia> result) {
                            if (selectList != null) {

                                selectList.addAll(result);
                                adapter.notifyDataSetChanged();
                            }

                        }


                    @Override
                    public void onCancel() {

                    }


                });
            }

            @Override
            public void onClick(View v, int position) {

            }

            @Override
            public void onDelClick(View v, int position) {


                // Removing an item shifts the later items down. A full notifyDataSetChanged
                // rebinds every row so that each delete listener gets its new position.
                selectList.remove(position);
                adapter.notifyDataSetChanged();

            }
        });


    }







    @Override
    protected void getDataForNet(boolean isLoadMove) {


    }


    @Override
    protected void onRestart() {
        super.onRestart();


    }

    @OnClick({R.id.back})
    public void clickView(View v)
    {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }




    /**
     * The parameter shadows the field of the same name. Callers pass the field, and
     * uploadQiNiuFile reads the field, so the two always hold the same value.
     */
    private void getUploadToken(int currentIndex, ProgressDialog tvProgressBar) {


        if (currentIndex < selectList.size()){




            tvProgressBar.show();

            // Builds the token request map, then flatMap sends it through getResourceUploadToken.
            // The subscription is added to getComPositeDisposable().
            getComPositeDisposable().add(Observable.<Map<String, Object>>create(emitter -> {


                Map<String, Object> map = new HashMap<>();
                map.put("source", 2);
                map.put("enterpriseCode", "YOUR_ENTERPRISE_CODE");
                map.put("picType", 0);
                emitter.onNext(map);
                emitter.onComplete();


            }).flatMap(map -> BaseModel.instance().getResourceUploadToken(map)).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {


                @Override
                public void onNext(@NonNull String s) {
                    super.onNext(s);



                    Log.e("TAG", "upload token response received");
                    try {
                        // The response carries suc, message and data.token. Only suc == 1
                        // continues the upload with that token.
                        JSONObject jsonObject = new JSONObject(s);
                        String message = jsonObject.getString("message");
                        int suc = jsonObject.getInt("suc");
                        String data = jsonObject.getJSONObject("data").getString("token");

                        if (suc == 1) {
                            uploadQiNiuFile(data,tvProgressBar);

                        } else {
                            // Any other suc value ends the chain: the dialog closes and the
                            // server's message is shown.
                            tvProgressBar.dismiss();
                            ToastUtils.showToast(""+message);
                        }

                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                        tvProgressBar.dismiss();
                        ToastUtils.showToast("上传失败");
                    }


                }

                @Override
                public void onError(@NonNull Throwable e) {
                    super.onError(e);
                    // A failed token request also ends the chain at the current image.
                    tvProgressBar.dismiss();
                    showNetError();
                }
            }));


        } else {            tvProgressBar.dismiss();

        }

    }

    /**
     * Uploads the image at the field currentIndex, using its compressed path rather than its
     * original path.
     */
    private void uploadQiNiuFile(String uploadToken, ProgressDialog tvProgressBar) {


        //上传操作





        Log.e(TAG,"上传成功——图片——currentIndex="+currentIndex);

        LocalMedia localMedia = selectList.get(currentIndex);


        String originalPath = localMedia.getPath();

        String finalPath = localMedia.getCompressPath();



     final    File mFile = new File(finalPath);
        long fileSize = mFile.getTotalSpace();
        Log.e(TAG,"uploadQiNiuFile -->filesize="+fileSize);




        // Each image gets a new pool with 3 core threads and a 1024-slot queue, but only one task
        // is ever submitted to it.
        ThreadFactory namedThreadFactory = new ThreadFactoryBuilder()

                .setNameFormat("demo-pool-%d").build();

        //Common Thread Pool

        // 创建线程池对象，设置线程池的核心和最大线程数，使用定义好的创建线程的工厂类
        ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 9, 0L, TimeUnit.MILLISECONDS,

                new LinkedBlockingQueue<Runnable>(1024), namedThreadFactory, new ThreadPoolExecutor.AbortPolicy());

        executor.execute(new MyTask(mFile,uploadToken,tvProgressBar));
        // shutdown still lets the submitted task run to the end; it only stops the pool from
        // taking new work, so its threads end afterwards.
        executor.shutdown();



    }






    /**
     * Requires non-empty question text. With images it starts the upload chain, and without images
     * it submits straight away.
     */
    @OnClick(R.id.iv_submit)
    public void onViewClicked() {

        if (TextUtils.isEmpty(msgEdit.getText().toString())){

            ToastUtils.showToast("请输入问题内容");
            return;
        }
        if (selectList != null && selectList.size() > 0) {


            ProgressDialog tvProgressBar = new ProgressDialog(getContext());
            tvProgressBar.setIndeterminate(false);
            // The maximum equals the image count, so with 3 images the completion handler sets
            // progress to 1, 2 and then 3 of 3.
            tvProgressBar.setMax(selectList.size());
            tvProgressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            tvProgressBar.setCanceledOnTouchOutside(false);
            // Both are reset so that a new submit after a failed one starts again from the first
            // image with no leftover ids.
            currentIndex = 0;
            resultList.clear();
            getUploadToken(currentIndex, tvProgressBar);
            //上传成功后去提交我的材料

        }
        else {
            //无图需提交我的材料
            tosubmitToNet();
        }





    }


    /**
     * Runs one upload off the main thread with a token and the shared dialog. When the token is
     * empty, run returns without uploading and without touching the dialog.
     */
    class MyTask implements Runnable {


        private File mFile;
        private String token;


        private ProgressDialog tvProgressBar;







        public MyTask(File mFile, String token,  ProgressDialog tvProgressBar) {

            this.mFile = mFile;
            this.token = token;


            this.tvProgressBar = tvProgressBar;
        }



        @Override
        public void run() {



            if (!TextUtils.isEmpty(token)) {

                UploadManager uploadManager = new UploadManager(com.tj.tjbase.upfile.QiniuConfig.configuration());

                // The progress handler only logs, so the dialog moves forward once per finished
                // image, not with the bytes sent.
                UploadOptions opt = new UploadOptions(null, null, false, new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        Log.e(TAG,"文件上传进度——key=="+key+"percent=="+percent);

                    }
                }, null);

                uploadManager.put(mFile, null, token, new UpCompletionHandler() {
                    public void complete(String key, ResponseInfo info, org.json.JSONObject response) {
                        if (info.isOK()) {
                            Log.e(TAG, "Upload Success");

                            try {

                                String data = response.toString();

                                // The raw response is passed through JsonParser.filterData before
                                // Gson maps it to UploadPicBean.
                                String filterData = JsonParser.filterData(data).toString();

                                UploadPicBean uploadPicBean = gson.fromJson(filterData, UploadPicBean.class);



                                int pictureId = uploadPicBean.getPictureId();

                                uploadPicBean.getStreamId();

                                Log.e(TAG,"上传成功——图片——pictureId="+pictureId);

                                // Uploads run strictly one after another, so resultList keeps the
                                // same order as selectList.
                                resultList.add(pictureId);
                                tvProgressBar.setProgress(currentIndex+1);

                                // With 3 images, completions at index 0 and 1 go on to the next
                                // token, and the completion at index 2 closes the dialog and
                                // submits.
                                if (currentIndex == selectList.size()-1){

                                    //全部上传成功

                                    tvProgressBar.dismiss();

                                    tosubmitToNet();
                                }else {
                                    //继续上传下一张图片

                                    currentIndex++;

                                    getUploadToken(currentIndex ,tvProgressBar);

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                tvProgressBar.dismiss();
                                ToastUtils.showToast("上传失败");
                            }

                        } else {

                            // A failed upload closes the dialog, and the chain stops at this image.
                            Log.e(TAG, "Upload Fail");
                            tvProgressBar.dismiss();
                            ToastUtils.showToast("上传失败");

                        }

                    }

                }, opt);

            }


        }
    }





    /**
     * Builds a JSON body with channelId, an empty title, the question as description, source 3 and
     * pictureIdList, which is an empty array when no images were uploaded. The body goes out as a
     * string next to a parameter map.
     */
    private void tosubmitToNet() {
        showLoading();

        try {
            String content = msgEdit.getText().toString();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("channelId", channelId);
            jsonObject.put("title", "");
            jsonObject.put("description", content);
            jsonObject.put("source", 3);

            JSONArray jsonArray = new JSONArray();

            if (resultList.size() > 0) {
                for (int i = 0; i < resultList.size(); i++) {

                    Integer pictureId = resultList.get(i);
                    jsonArray.put(pictureId);
                }
            }
            jsonObject.put("pictureIdList", jsonArray);
            String jsonString = jsonObject.toString();
            getComPositeDisposable().add(Observable.<Map<String, Object>>create(emitter -> {

                User user = User.getInstance();


                Map<String, Object> map = new HashMap<>();


                // Member id and nickname are sent only for a logged-in user; otherwise the map
                // holds just nodeCode and type.
                if (user != null && user.isLogined()) {
                    map.put("memberId", user.getUserId());
                    map.put("memberNickname", user.getUsername());
                }


                map.put("nodeCode", "YOUR_ENTERPRISE_CODE");
                map.put("type", 1);
                emitter.onNext(map);
                emitter.onComplete();


            }).flatMap(map -> BaseModel.instance().addDiscloseMaterial(map, jsonString)).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {


                @Override
                public void onNext(@NonNull String s) {
                    super.onNext(s);



                    try {
                        JSONObject jsonObject = new JSONObject(s);

                        int suc = jsonObject.getInt("suc");
                        String message = jsonObject.getString("message");

                        // On suc == 1 the activity finishes; otherwise it stays open with the
                        // entered text so the user can try again.
                        if (suc == 1) {

                            ToastUtils.showToast("上传成功!");
                            finish();

                        } else {

                            ToastUtils.showToast(""+message);

                        }

                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }
                    hideLoading();

                }

                @Override
                public void onError(@NonNull Throwable e) {
                    super.onError(e);

                    showNetError();

                }


                @Override
                public void onComplete() {
                    hideLoading();
                }
            }));


        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }


    }


    /**
     * beforeTextChanged and onTextChanged only log; afterTextChanged enforces the length limit and
     * updates the counter.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            LogUtil.i("beforeTextChanged", s.toString());
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {

            LogUtil.i("onTextChanged", text.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
            LogUtil.i("afterTextChanged", s.toString());

            if (s.length() > MAX_NUM) { //如果输入长度大于规定长度，我们只截取前面一段字符串
                // Deleting inside afterTextChanged calls the watcher again, and that second pass
                // sees exactly MAX_NUM characters and stops. For example, pasting 520 characters
                // removes 20.
                s.delete(MAX_NUM, s.length());
            }

            int length = s.length();

            // Shows the length after trimming, so the counter never goes above MAX_NUM.
            tvCurrentNum.setText(String.valueOf(length));

        }
    };

}
