/*
 * Checks a remote endpoint for a newer app version and, when one applies, shows a dialog that
 * downloads and installs the package or opens the app's market page. checkUpdate builds the
 * request parameters and fetches the response through BaseModel. parseUpdate turns it into an
 * UpdateResponse, isNeedUpdate filters it, and showUpdateDialog presents it. Downloads go through
 * the system DownloadManager, and the enqueued id is stored by UpdateConfigKeep so that
 * downloadComplateReceiver reacts only to its own download. That receiver keeps the finished
 * file's uri and path in static fields and calls installApk. All state is static and shared across
 * calls, and setUpdateServerUrl must run before any check, or checkUpdate returns without doing
 * anything.
 */
package com.torvevo.update;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvevo.update.utils.MarketUtil;
import com.torvevo.update.utils.ResUtils;
import com.torvevo.update.utils.Utils;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.SPUtils;
import com.tj.tjbase.utils.permission.PermissionCallBack;
import com.tj.tjbase.utils.permission.PermissionManager;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TorvevoUpdateAgent {
    private static final String TAG = TorvevoUpdateAgent.class.getSimpleName();

    /**
     * Gates log(); it is false by default, so nothing reaches logcat until setDebug(true) is
     * called.
     */
    private static boolean isDebug = false;

    /**
     * 设置日志模式，默认不打印
     * @param isDebug
     */
    public static void setDebug(boolean isDebug) {
        TorvevoUpdateAgent.isDebug = isDebug;
    }

    private static void log(String log) {
        if (isDebug) {
            Log.i(TAG, log);
        }
    }

    /**
     * Connect and read timeout for requestGet, in milliseconds: 30000 ms is 30 seconds.
     */
    private static final int timeout = 30000;

    /**
     * Set by setUpdateServerUrl and read only by checkConfig to decide whether a check may run at
     * all; the request itself goes through BaseModel.
     */
    private static String url;

    /**
     * 设置服务器升级接口地址,必须为http或者https协议的接口地址
     * @param url 接口地址
     */
    public static void setUpdateServerUrl(String url) {
        // Rejects null or empty input before storing, so checkConfig can treat any stored value as
        // configured.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url不能为空");
        }
        if (!url.startsWith("http") && !url.startsWith("https")) {
            throw new IllegalArgumentException("url必须是http或者https协议的接口地址");
        }
        TorvevoUpdateAgent.url = url;
    }

    /**
     * 自动更新
     * @param activity
     * @param isUserClick
     */
    public static void update(Context activity, boolean isUserClick) {
        // One flag drives both behaviours. A user-triggered check shows the no-update toast and
        // still offers a version the user ignored earlier, while an automatic check does neither.
        checkUpdate(activity, isUserClick, isUserClick);
    }

    /**
     * 强制检查更新，忽略已忽略的版本
     * @param activity 上下文
     * @param isUserClick
     */
    public static void forceUpdate(Context activity, boolean isUserClick) {
        // Resets the stored ignored version to 0 so that a version dismissed earlier with the
        // ignore button no longer matches in isNeedUpdate; the no-update toast is always shown
        // here.
        UpdateConfigKeep.setIgnoreVersionCode(activity, 0);
        checkUpdate(activity, true, isUserClick);
    }

    private static boolean checkConfig() {
        return !TextUtils.isEmpty(url);
    }

    /**
     * Collects the subscription of each check started by checkUpdate.
     */
    private static CompositeDisposable mDisposable = new CompositeDisposable();

    /**
     *
     * @param context 上下文
     * @param showToastWhenNoUpdate 无更新时是否显示toast提示
     * @param isUserClick
     */
    private static void checkUpdate(Context context, boolean showToastWhenNoUpdate, boolean isUserClick) {
        // Without a configured server url the check is dropped silently: no request, no toast and
        // no callback.
        if (!checkConfig()) {
            return;
        }
        // The parameters are built inside Observable.create, so the stored access token is read
        // when subscribeWith subscribes, which happens immediately below.
        mDisposable.add(Observable.<Map<String,String>>create(emitter -> {
            Map<String, String> map = new HashMap<>();
            map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            // The authorization value is the stored access token, prefixed with bearer.
            map.put("authorization", "bearer " + SPUtils.getString(context, "user_access_token_xt_news_integration", ""));
            map.put("version", "4.0.4");
            map.put("appCode", "YOUR_APP_CODE");
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(params -> BaseModel.instance().getVersionMode(params))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>(){
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        // parseUpdate always returns a new object; its fields stay unset when the
                        // data object has no versionNum or parsing fails.
                        UpdateResponse appUpdate = parseUpdate(data);
                        // isUserClick decides whether a version the user ignored earlier may be
                        // offered again.
                        if (isNeedUpdate(appUpdate, isUserClick, context)) {
                            log("发现新版本  versionCode:" + appUpdate.getVersionCode() + "  versionName:" + appUpdate.getVersionName());
                            showUpdateDialog(context, appUpdate);
                        } else {
                            log("不需要更新");
                            if (showToastWhenNoUpdate) {
                                ToastUtils.showLong("当前已是最新版本");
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
     * Optional hooks, each checked for null before use. When onInstallListener is set, it replaces
     * installApk when the ok button is tapped after a finished download.
     */
    private static OnInstallListener onInstallListener;

    public static OnInstallListener getOnInstallListener() {
        return onInstallListener;
    }

    public static void setOnInstallListener(OnInstallListener onInstallListener) {
        TorvevoUpdateAgent.onInstallListener = onInstallListener;
    }

    public static OnUpgradeListener getOnUpgradeListener() {
        return onUpgradeListener;
    }

    public static void setOnUpgradeListener(OnUpgradeListener onUpgradeListener) {
        TorvevoUpdateAgent.onUpgradeListener = onUpgradeListener;
    }

    public static OnIgnoreListener getOnIgnoreListener() {
        return onIgnoreListener;
    }

    public static void setOnIgnoreListener(OnIgnoreListener onIgnoreListener) {
        TorvevoUpdateAgent.onIgnoreListener = onIgnoreListener;
    }

    private static OnUpgradeListener onUpgradeListener;
    private static OnIgnoreListener onIgnoreListener;

    /**
     * Builds the update dialog. Its ok button installs a file already downloaded in this process,
     * downloads the package, or opens the market, depending on getUpdateType. For a forced update
     * the ignore option is hidden and the dialog cannot be dismissed.
     */
    private static void showUpdateDialog(Context context, UpdateResponse appUpdate) {
        ResUtils.getLayoutId(context, "torvevo_update_dialog");
        ResUtils.getStyleId(context, "torvevo_update_dialog_style");
        ResUtils.getId(context, "torvevo_update_content");
        ResUtils.getId(context, "torvevo_update_id_ok");
        ResUtils.getId(context, "torvevo_update_id_ignore");
        final Dialog dialog = new Dialog(context, R.style.torvevo_update_dialog_style);
        dialog.setContentView(R.layout.torvevo_update_dialog);
        TextView contentTextView = dialog.findViewById(R.id.torvevo_update_content);
        // The first line shows versionName with versionCode in parentheses, then the update log
        // follows, each line ended with CRLF. For example, versionName 2.1 with code 21 gives
        // 发现新的版本：2.1(21).
        contentTextView.setText(
            "发现新的版本：" + appUpdate.getVersionName() + "("+ appUpdate.getVersionCode() + ")\r\n" +
                appUpdate.getUpdateLog() +"\r\n"
        );
        // Kept in a static field so downloadComplateReceiver can re-enable the button and change
        // its label once the download finishes.
        okBtn = dialog.findViewById(R.id.torvevo_update_id_ok);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onUpgradeListener != null) onUpgradeListener.onUpgrade();
                // Saves the current label so the permission-denied callbacks can restore it after
                // the button was disabled.
                final CharSequence okText = okBtn.getText();
                // uri is non-null only after downloadComplateReceiver has handled a finished
                // download in this process, so a later tap installs instead of downloading again.
                if (uri != null) {
                    if (onInstallListener != null) onInstallListener.onInstall(filePath);
                    else installApk(context, uri, filePath);
                } else {
                    // A forced update keeps the dialog open and uses the disabled button as a
                    // progress indicator; an optional update simply closes the dialog.
                    if (appUpdate.isForceUpdate()){
                        okBtn.setEnabled(false);
                        okBtn.setText("正在下载更新...");
                    } else {
                        dialog.dismiss();
                    }
                    switch (appUpdate.getUpdateType()) {
                        case 1: // 下载安装包
                            // On Android 10 and later no storage permission is checked. Before
                            // that, both read and write storage permissions must already be
                            // granted; otherwise they are requested and the download starts in
                            // onGranted. Below Android 6 hasPermission returns false, so the
                            // request path is always taken there.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE) && hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                                if (onUpgradeListener != null) {
                                    onUpgradeListener.onUpgrade();
                                }
                                if (uri != null) {
                                    installApk(context, uri, filePath);
                                } else {
                                    if (appUpdate.isForceUpdate()) {
                                        okBtn.setEnabled(false);
                                        okBtn.setText("正在下载更新...");
                                    } else {
                                        dialog.dismiss();
                                    }
                                    downloadUpdate(context, appUpdate);
                                }
                            }else {
                                // The cast requires the context passed to update to be a
                                // FragmentActivity; any other context type throws
                                // ClassCastException here.
                                PermissionManager.getInstance().requestEachCombined((FragmentActivity) context, new PermissionCallBack() {
                                    @Override
                                    public void onGranted(String permission) {
                                        if (onUpgradeListener != null) {
                                            onUpgradeListener.onUpgrade();
                                        }
                                        if (uri != null) {
                                            TorvevoUpdateAgent.installApk(context, uri, filePath);
                                        } else {
                                            if (appUpdate.isForceUpdate()) {
                                                okBtn.setEnabled(false);
                                                okBtn.setText("正在下载更新...");
                                            } else {
                                                dialog.dismiss();
                                            }
                                            downloadUpdate(context, appUpdate);
                                        }
                                    }

                                    @Override
                                    public void onDenied(String permission) {
                                        // Denial re-enables the button and restores the saved
                                        // label so the user can tap again; for an optional update
                                        // the dialog was already dismissed.
                                        okBtn.setEnabled(true);
                                        okBtn.setText(okText);
                                        Toast.makeText(context, "存储权限被拒绝，无法下载安装包", Toast.LENGTH_LONG).show();
                                    }

                                    @Override
                                    public void onDeniedWithNeverAsk(String permission) {
                                        okBtn.setEnabled(true);
                                        okBtn.setText(okText);
                                        Toast.makeText(context, "需要存储权限，请取设置开启存储权限", Toast.LENGTH_SHORT).show();
                                    }
                                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            }
                            break;
                        // Opens the market details page for this app's own package name through
                        // MarketUtil.
                        case 2: // 跳转到应用市场
                            goToMarketUpdate(context);
                            break;
                        // Any other update type does nothing beyond the dismissal or button change
                        // made above.
                        default:
                            break;
                    }
                }
            }
        });
        TextView ignoreView = dialog.findViewById(R.id.torvevo_update_id_ignore);
        // Forced update: there is no ignore option and no dismissal by outside touch or back key.
        // The key listener consumes back and shows a toast, while other keys pass through.
        if (appUpdate.isForceUpdate()) {
            ignoreView.setVisibility(View.GONE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        Toast.makeText(context, "该版本需强制升级，请点击立刻升级", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    return false;
                }
            });
        } else {
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            // Ignoring stores this version code, so automatic checks skip it until the server
            // reports a different version or forceUpdate clears the stored value.
            ignoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onIgnoreListener != null) onIgnoreListener.onIgnore();
                    UpdateConfigKeep.setIgnoreVersionCode(context, appUpdate.getVersionCode());
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
        log("显示提示更新dialog");
    }

    /**
     * The ok button of the most recently shown dialog, shared with downloadComplateReceiver.
     */
    private static TextView okBtn;

    /**
     * Checks the permission against the TJBase application context, not the caller's context;
     * below Android 6 it returns false.
     */
    public static boolean hasPermission(String permission) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 6.0才用动态权限
            return ContextCompat.checkSelfPermission(TJBase.getInstance().getContext(), permission)
                    == PackageManager.PERMISSION_GRANTED;
        }
        return false;
    }

    /**
     * 通过应用商店更新
     * @param context
     */
    private static void goToMarketUpdate(Context context) {

        MarketUtil.launchAppDetail(context , AppUtils.getAppPackageName(), "");

    }

    /**
     * Path of the downloaded package, filled by downloadComplateReceiver only when the download
     * uri is a content uri, and used by installApk to build the FileProvider uri on Android 7 and
     * later.
     */
    private static String filePath="";

    /**
     * 下载更新文件
     * @param context
     * @param appUpdate
     */
    private static void downloadUpdate(Context context, UpdateResponse appUpdate) {
        try{
            log("准备下载更新包 versionCode:" + appUpdate.getVersionCode());
            // This local url shadows the static server url: it is the package address taken from
            // the parsed response.
            String url = appUpdate.getDownloadUrl();
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            request.setTitle(getAppName(context) + "更新包");
            request.setVisibleInDownloadsUi(true);
            request.setMimeType("application/vnd.android.package-archive");
            // Names each download after the current time in milliseconds plus .apk.
            String fileName = System.currentTimeMillis() + ".apk";
            isFolderExist(context.getPackageName());
            // Passes the absolute path of the app's external Downloads directory as the directory
            // type, and packageName/fileName as the sub path.
            request.setDestinationInExternalFilesDir(context, context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() ,
                    context.getPackageName() + "/" + fileName);
            // The id is persisted before the receiver is registered, because the receiver matches
            // completion broadcasts against the stored id.
            long downloadId = downloadManager.enqueue(request);
            UpdateConfigKeep.setLastDownloadId(context, downloadId);
            log("已添加到下载队列  downloadId:" + downloadId);
            Toast.makeText(context, "正在下载更新包...", Toast.LENGTH_SHORT).show();
            IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            context.registerReceiver(downloadComplateReceiver, filter);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Persists the last download id and the ignored version code in the private SharedPreferences
     * file torvevo_update; the wifi flag lives only in memory.
     */
    static class UpdateConfigKeep {
        private static boolean isUpdateOnlyWifi;
        private static final String sharedPref_file_name = "torvevo_update";

        private static final String key_LastDownloadId = "LastDownloadId";

        private static void setLastDownloadId(Context context, long downloadId) {
            SharedPreferences preferences = context.getSharedPreferences(sharedPref_file_name, Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(key_LastDownloadId, downloadId);
            // commit writes synchronously, so the id is on disk before the caller registers the
            // completion receiver.
            editor.commit();
        }

        private static long getLastDownloadId(Context context) {
            SharedPreferences preferences = context.getSharedPreferences(sharedPref_file_name, Activity.MODE_PRIVATE);
            // Returns 0 when nothing was stored.
            return preferences.getLong(key_LastDownloadId, 0);
        }

        private static final String key_IgnoreVersionCode = "IgnoreVersionCode";

        private static void setIgnoreVersionCode(Context context, int code) {
            SharedPreferences preferences = context.getSharedPreferences(sharedPref_file_name, Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(key_IgnoreVersionCode, code);
            editor.commit();
        }

        private static int getIgnoreVersionCode(Context context) {
            SharedPreferences preferences = context.getSharedPreferences(sharedPref_file_name, Activity.MODE_PRIVATE);
            // Returns 0 when no version was ignored; forceUpdate also writes 0.
            return preferences.getInt(key_IgnoreVersionCode, 0);
        }

        public static boolean isUpdateOnlyWifi() {
            return isUpdateOnlyWifi;
        }

        public static void setUpdateOnlyWifi(boolean isUpdateOnlyWifi) {
            UpdateConfigKeep.isUpdateOnlyWifi = isUpdateOnlyWifi;
        }
    }

    /**
     * Handles the download-complete broadcast: it drops other downloads, resolves the file,
     * switches the ok button to an install prompt and starts the installation.
     */
    private static BroadcastReceiver downloadComplateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                    long lastDownloadId = UpdateConfigKeep.getLastDownloadId(context);
                    long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                    // Broadcasts for any other download, including ones from other apps, carry a
                    // different id and are dropped.
                    if (lastDownloadId != downloadId) {
                        return;
                    }
                    log("下载完成  downloadId:" + downloadId);
                    // Stored statically so that a later tap on the dialog's ok button installs
                    // without downloading again.
                    uri = getUriForDownloadedFile(context, downloadId);
                    if (uri == null) {
                        Toast.makeText(context, "未找到安装包Uri", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (uri.toString().startsWith("content://")) {
                        filePath = Utils.getRealPathFromURI(context, uri);
                        if (TextUtils.isEmpty(filePath)) {
                            Toast.makeText(context, "未找到安装包路径", Toast.LENGTH_LONG).show();
                            return;
                        }
                        uri = Uri.parse(filePath.startsWith("file://") ? filePath : "file://" + filePath);
                    }
                    log("安装包 " + uri);
                    // The button is re-enabled here because a forced update disabled it while
                    // downloading.
                    okBtn.setEnabled(true);
                    okBtn.setText("下载完成,点击安装");
                    installApk(context, uri, filePath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private static Uri uri;

    /**
     * 安装apk
     * @param context
     * @param uri
     * @param filePath
     */
    private static void installApk(Context context, Uri uri, String filePath) {
        try {
            // A null or empty uri means nothing was downloaded, so it only shows a toast.
            if (uri == null || TextUtils.isEmpty(uri.toString())) {
                Toast.makeText(context, "未找到安装包", Toast.LENGTH_LONG).show();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // From Android 7 on, the installer gets a FileProvider content uri built from filePath
            // with the authority packageName.fileProvider, plus read permission. Earlier versions
            // receive the raw uri and the new-task flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri apkUri = FileProvider.getUriForFile(
                        context,
                        context.getPackageName() + ".fileProvider",
                        new File(filePath));
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            log("已弹出安装程序, 点击安装");
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "安装异常：" + (e.getMessage()), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 获取已下载的应用uri
     * @param context
     * @param downloadId
     * @return
     */
    private static Uri getUriForDownloadedFile(Context context, long downloadId) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // DownloadManager returns null for a download that did not succeed; the receiver turns
        // that into a toast.
        return downloadManager.getUriForDownloadedFile(downloadId);
    }

    /**
     * 判断是否需要更新
     * @param appUpdate
     * @param isUserClick
     * @param context
     * @return
     */
    private static boolean isNeedUpdate(UpdateResponse appUpdate, boolean isUserClick, Context context) {
        // A null response or context means no update, so the caller shows the no-update toast
        // instead.
        if (appUpdate == null) return false;
        if (context == null) return false;
        int versionCode = getVersionCode(context);
        // Only a strictly higher server version counts. For example, installed 20 with server 21
        // is an update, but 21 with 21 is not.
        boolean isNeed = appUpdate.getVersionCode() > versionCode;
        // On an automatic check, a version equal to the stored ignored code is suppressed even
        // when it is newer; a user click bypasses this.
        if (!isUserClick && appUpdate.getVersionCode() == UpdateConfigKeep.getIgnoreVersionCode(context)) return false;
        return isNeed;
    }


    /**
     * 解析json 获取更新内容
     * @param data
     * @return
     */
    private static UpdateResponse parseUpdate(String data) {
        UpdateResponse updateResponse = new UpdateResponse();
        try {
            // Expects a top-level object with a data object; if data is missing this throws, and
            // the returned object stays unset.
            JSONObject jsonObject = new JSONObject(data);
            JSONObject dataJson = jsonObject.getJSONObject("data");
            // Values are read into locals before any setter runs, so a missing key throws before
            // anything is stored and the object stays wholly unset.
            if (dataJson.has("versionNum")){
                // A forceUpdate of 1 means forced; any other number means optional.
                boolean forceUpdate  = dataJson.getInt("forceUpdate") == 1;
                int updateType = dataJson.getInt("updateType");
                String updateLog = dataJson.getString("descStr");
                String androidUrl = dataJson.getString("androidUrl");
                int versionNum = dataJson.getInt("versionNum");
                String versionName = dataJson.getString("versionName");
                updateResponse.setDownloadUrl(androidUrl);
                updateResponse.setForceUpdate(forceUpdate);
                updateResponse.setUpdateLog(updateLog);
                updateResponse.setUpdateType(updateType);
                updateResponse.setVersionCode(versionNum);
                updateResponse.setVersionName(versionName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return updateResponse;
    }

    /**
     * 获取apk版本号
     * @param context
     * @return
     */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // If the lookup fails this returns 0, so any server version above 0 counts as newer.
            return packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Reads the whole body line by line, ending each line with CRLF. On any failure it returns
     * whatever was read before the error, which may be nothing.
     */
    private static String requestGet(String url) {
        StringBuilder buffer = new StringBuilder();
        BufferedReader reader = null;
        HttpURLConnection conn;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestProperty("charset", "UTF-8");
            conn.setRequestMethod("GET");
            conn.setReadTimeout(timeout);
            conn.setConnectTimeout(timeout);
            reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line=null;
            while ((line = reader.readLine()) != null) {
                buffer.append(line).append("\r\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }  finally{
            if (reader != null){
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return buffer.toString();
    }

    // 公共下载目录下的文件夹不存在时创建
    private static boolean isFolderExist(String strFolder)
    {
        // Resolves strFolder under the public Downloads directory and creates it, with its
        // parents, when it is not an existing directory. It returns false only when mkdirs fails.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), strFolder);
        boolean flag;
        if (!(file.exists() && file.isDirectory())) {
            flag = file.mkdirs();
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * 获取App的名称
     * @param context 上下文
     * @return 名称
     */
    private static String getAppName(Context context) {
        // Reads the label through the package manager; on any exception it returns an empty
        // string.
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            return context.getPackageManager().getApplicationLabel(applicationInfo).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Receives filePath when set, but only on an ok-button tap after a download; the receiver's
     * automatic install still calls installApk.
     */
    public interface OnInstallListener {
        void onInstall(String filePath);
    }

    /**
     * Called before the ignored version code is stored and the dialog is dismissed.
     */
    public interface OnIgnoreListener {
        void onIgnore();
    }

    /**
     * Called on an ok-button tap, before the action chosen by the update type runs.
     */
    public interface OnUpgradeListener {
        void onUpgrade();
    }

}
