package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

// Stand-in for JPush (push service, not served): there is no push service here, so an opened
// notification is only logged, not reported anywhere.
public class JPushInterface {
    private static final String TAG = "JPushInterface";

    public static void reportNotificationOpened(Context context, String msgId) {
        Log.i(TAG, "no push service: notification opened " + msgId);
    }

    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
        Log.i(TAG, "no push service: notification opened " + msgId + " from " + whichPushSDK);
    }
}
