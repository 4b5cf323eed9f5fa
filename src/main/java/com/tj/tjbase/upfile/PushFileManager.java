/*
 * Uploads images and videos in two network steps: upload asks BaseModel for an upload token, using
 * the stream token call for videos, and putFile then sends the file through the Qiniu
 * UploadManager and turns the reply's data object into an UpFileCallBean. pushFile does this for
 * one file; pushFileList chains files through pushNext one after another, summing byte progress
 * over the batch and stopping at the first failure.
 */
package com.tj.tjbase.upfile;

import android.app.ProgressDialog;
import android.content.Context;

import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.http.ResponseInfo;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.upfile.ben.UpFileCallBean;
import com.tj.tjbase.upfile.callback.PushFileCallback;
import com.tj.tjbase.upfile.callback.PushFilesCallback;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import org.json.JSONObject;

/**
 * 文件上传：先取上传令牌（图片 getResourceUploadToken，视频 getStreamUploadToken），再上传到七牛，
 * 七牛返回 data 中的 pictureId/streamId 与 accessUrl
 */
public class PushFileManager {
    private static volatile PushFileManager instance;

    private PushFileManager() {
    }

    /**
     * Double-checked locking: later calls skip the lock, and the inner check stops two threads
     * that both saw null from each building an instance.
     */
    public static PushFileManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PushFileManager.class) {
                if (instance == null) {
                    instance = new PushFileManager();
                }
            }
        }
        return instance;
    }

    /**
     * 上传进度对话框（0-100），已显示
     */
    public ProgressDialog getProgressDialog(Context context) {
        // Shown before returning and not cancellable, so the caller must dismiss it.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMessage("正在上传...");
        dialog.setMax(100);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * 上传单个文件，type：0 图片，1 视频
     */
    public void pushFile(final int type, final UpFile file, Context context, final PushFileCallback callback) {
        // Writing the type before upload overrides any type given to the UpFile constructor: 1
        // selects the video token and streamId, any other value the image path.
        file.setType(type);
        upload(file, new PushFileCallback() {
            @Override
            public void onLoading(long total, long current) {
                callback.onLoading(total, current);
            }

            @Override
            public void onSucess(int t, UpFileCallBean upFileCallBean) {
                callback.onSucess(type, upFileCallBean);
            }

            @Override
            public void onFail(String msg) {
                callback.onFail(msg);
            }
        });
    }

    /**
     * 依次上传多个文件，全部成功后回调
     */
    public void pushFileList(final List<UpFile> files, Context context, final PushFilesCallback callback) {
        // The total is summed before any upload so progress spans the batch; File.length gives 0
        // for a missing file.
        long total = 0;
        for (UpFile f : files) {
            total += f.getFile().length();
        }
        // An empty list makes pushNext see index 0 >= size 0 and report success at once with an
        // empty result list.
        pushNext(files, 0, 0, total, new ArrayList<UpFileCallBean>(), callback);
    }

    /**
     * doneBytes counts bytes of the files already finished and results collects their beans in
     * list order; each step starts from the previous file's success callback, so uploads never
     * overlap.
     */
    private void pushNext(final List<UpFile> files, final int index, final long doneBytes, final long total,
                          final List<UpFileCallBean> results, final PushFilesCallback callback) {
        if (index >= files.size()) {
            callback.onSucess(results);
            return;
        }
        final UpFile file = files.get(index);
        upload(file, new PushFileCallback() {
            @Override
            public void onLoading(long fileTotal, long current) {
                // Maps file progress into batch progress: with files of 300 and 700 bytes, halfway
                // through the second reports 650 of 1000.
                callback.onLoading(total, doneBytes + current);
            }

            @Override
            public void onSucess(int type, UpFileCallBean upFileCallBean) {
                results.add(upFileCallBean);
                pushNext(files, index + 1, doneBytes + file.getFile().length(), total, results, callback);
            }

            @Override
            public void onFail(String msg) {
                // The first failure ends the batch: later files are not uploaded and beans already
                // collected are dropped.
                callback.onFail(msg);
            }
        });
    }

    private void upload(final UpFile file, final PushFileCallback callback) {
        final boolean isVideo = file.getType() == 1;
        Map<String, Object> map = new HashMap<>();
        map.put("source", 2);
        map.put("enterpriseCode", "YOUR_ENTERPRISE_CODE");
        map.put("picType", 0);
        Observable<String> tokenObservable;
        if (isVideo) {
            map.put("type", file.getType());
            tokenObservable = BaseModel.instance().getStreamUploadToken(map);
        } else {
            tokenObservable = BaseModel.instance().getResourceUploadToken(map);
        }
        // The token reply is a raw JSON string, so this transformer only switches threads, and
        // parsing runs in onNext on the main thread.
        tokenObservable.compose(RxSchedulers.<String>handleOtherObservableResult())
                .subscribe(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        String token = null;
                        try {
                            // A parse failure leaves token null, handled the same as a missing or
                            // empty token field below.
                            JSONObject data = BaseJsonParser.filterData(json);
                            token = data == null ? null : data.optString("token", null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (token == null || token.isEmpty()) {
                            callback.onFail("获取上传凭证失败");
                            return;
                        }
                        putFile(file, token, isVideo, callback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError only logs, since the no-argument constructor leaves the
                        // views and list null.
                        super.onError(e);
                        callback.onFail("获取上传凭证失败");
                    }
                });
    }

    private void putFile(UpFile upFile, String token, final boolean isVideo, final PushFileCallback callback) {
        final File file = upFile.getFile();
        final int type = upFile.getType();
        final long length = file.length();
        UploadOptions options = new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                // The SDK reports a fraction; for a 2000-byte file at 0.25 this gives 500 of 2000,
                // the cast truncating toward zero.
                callback.onLoading(length, (long) (length * percent));
            }
        }, null);
        // 每次按当前的 host 设置建上传管理器
        new UploadManager(QiniuConfig.configuration()).put(file, null, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // The ids live in the reply's data object; a null reply or no data object fails
                // even when the HTTP status is OK.
                JSONObject data = response == null ? null : response.optJSONObject("data");
                if (info == null || !info.isOK() || data == null) {
                    callback.onFail(info == null ? "上传失败" : String.valueOf(info.error));
                    return;
                }
                // optInt yields 0 for a missing or non-numeric key, so such a reply still succeeds
                // with id 0.
                int id = isVideo ? data.optInt("streamId") : data.optInt("pictureId");
                callback.onSucess(type, new UpFileCallBean(type, id, data.optString("accessUrl")));
            }
        }, options);
    }

    /**
     * 复制文件
     */
    public static boolean copyFile(File source, File target) {
        // Try-with-resources closes both streams even on failure; an existing target is
        // overwritten and, after an error partway, may be left partly written while false is
        // returned.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
