/*
 * Requests runtime permissions through a FragmentActivity's ActivityResultRegistry and reports
 * results to a PermissionCallBack. Each public method builds a result handler and passes it to
 * request. request registers a one-shot launcher under a fresh key, launches it, and unregisters
 * it when the result arrives. requestEach reports every permission separately, while
 * requestEachCombined folds them into one granted, denied or never-ask call. A denial counts as
 * never-ask when the system no longer asks for a rationale to be shown.
 */
package com.tj.tjbase.utils.permission;

import android.text.TextUtils;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 运行时权限申请。已授予的权限直接回调授予，不再弹出系统对话框。
 */
public class PermissionManager {
    /**
     * Volatile, together with the double check in getInstance, makes the fully built instance
     * visible to every thread once assigned.
     */
    private static volatile PermissionManager instance;
    /**
     * Gives each registration its own key, so overlapping requests do not replace each other's
     * callback in the registry.
     */
    private final AtomicInteger mNextKey = new AtomicInteger();

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    /**
     * 逐个回调每个权限的结果
     */
    public void requestEach(final FragmentActivity activity, final PermissionCallBack callBack, String... permissions) {
        request(activity, permissions, new ActivityResultCallback<Map<String, Boolean>>() {
            @Override
            public void onActivityResult(Map<String, Boolean> result) {
                // Iterates the result map, so a permission named twice is reported once, and an
                // empty map, as after a cancelled request, calls nothing.
                for (Map.Entry<String, Boolean> entry : result.entrySet()) {
                    String permission = entry.getKey();
                    if (Boolean.TRUE.equals(entry.getValue())) {
                        callBack.onGranted(permission);
                    } else if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                        callBack.onDeniedWithNeverAsk(permission);
                    } else {
                        callBack.onDenied(permission);
                    }
                }
            }
        });
    }

    /**
     * 所有权限合并成一次回调，权限名以", "连接：全部授予才算授予，有一个不再询问则回调 onDeniedWithNeverAsk
     */
    public void requestEachCombined(final FragmentActivity activity, final PermissionCallBack callBack, final String... permissions) {
        // Joined once up front: for CAMERA and RECORD_AUDIO, callbacks receive
        // "android.permission.CAMERA, android.permission.RECORD_AUDIO".
        final String names = TextUtils.join(", ", permissions);
        request(activity, permissions, new ActivityResultCallback<Map<String, Boolean>>() {
            @Override
            public void onActivityResult(Map<String, Boolean> result) {
                List<String> denied = new ArrayList<>();
                for (String permission : permissions) {
                    // Reads by the requested names rather than the map, so a permission missing
                    // from the result counts as denied.
                    if (!Boolean.TRUE.equals(result.get(permission))) {
                        denied.add(permission);
                    }
                }
                if (denied.isEmpty()) {
                    callBack.onGranted(names);
                    return;
                }
                // A single never-ask denial decides the outcome, even if the other denials were
                // plain ones.
                for (String permission : denied) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                        callBack.onDeniedWithNeverAsk(names);
                        return;
                    }
                }
                callBack.onDenied(names);
            }
        });
    }

    private void request(FragmentActivity activity, String[] permissions, final ActivityResultCallback<Map<String, Boolean>> callback) {
        // A one-element list holds the launcher so the callback, created before register returns,
        // can reach it and unregister itself.
        final List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>(1);
        // Calling register with a key and no LifecycleOwner is allowed at any time, unlike
        // registerForActivityResult, but it must be unregistered by hand.
        launcher.add(activity.getActivityResultRegistry().register("tjbase_permission_" + mNextKey.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        // Unregistering first releases the key and callback, then the result goes
                        // to the caller's handler.
                        launcher.get(0).unregister();
                        callback.onActivityResult(result);
                    }
                }));
        launcher.get(0).launch(permissions);
    }
}
