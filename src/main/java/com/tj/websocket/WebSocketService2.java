/*
 * Android Service that keeps one OkHttp WebSocket open and turns every text frame into an
 * app-local broadcast. The socket and the stop flag are static, so sendMsg and closeWebsocket work
 * from anywhere without a binding. connect, the listener callbacks and reconnectLater share those
 * statics. A socket only schedules a reconnect while it is still the current one, so sockets that
 * closeWebsocket replaces or closes die quietly.
 */
package com.tj.websocket;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 弹幕长连接。启动时 Intent 带 barrage_node_url（ws 地址）和 anchor_live_id；
 * 收到的每条消息以广播 WEBSOCKET_ACTION（extra "message"）发给本应用。连接断开时隔 5 秒重连，
 * 直到 closeWebsocket 或服务停止。
 */
public class WebSocketService2 extends Service {
    private static final String TAG = "WebSocketService2";
    public static final String ACTION = "WEBSOCKET_ACTION";
    private static final long RECONNECT_DELAY = 5000;

    /**
     * The current live socket, shared by all static callers. It is null while disconnected or
     * waiting to reconnect.
     */
    private static WebSocket sWebSocket;
    /**
     * Once true, connect does nothing and pending reconnects end. Only onStartCommand clears it.
     */
    private static boolean sClosed;

    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mUrl;
    private int mAnchorLiveId;

    /* 发送一条消息，未连接时返回 false */
    public static boolean sendMsg(String msg) {
        WebSocket webSocket = sWebSocket;
        // Returns false both when there is no socket and when OkHttp refuses to queue the message.
        return webSocket != null && webSocket.send(msg);
    }

    /**
     * @param isStop true 时不再重连
     */
    public static void closeWebsocket(boolean isStop) {
        // When isStop is false, only the current socket is dropped and the reconnect loop keeps
        // running. connect uses this to replace an old socket.
        if (isStop) {
            sClosed = true;
        }
        WebSocket webSocket = sWebSocket;
        // The field is cleared before close(). When the old socket's onClosed arrives, it no
        // longer matches sWebSocket, so reconnectLater ignores it.
        sWebSocket = null;
        if (webSocket != null) {
            webSocket.close(1000, "close");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent keeps the URL and id from the previous start.
        if (intent != null) {
            mUrl = intent.getStringExtra("barrage_node_url");
            mAnchorLiveId = intent.getIntExtra("anchor_live_id", 0);
        }
        // Each start resets the stop flag, so a service that was stopped earlier with
        // closeWebsocket(true) connects again.
        sClosed = false;
        connect();
        // With START_NOT_STICKY, the system does not restart the service by itself after killing
        // it.
        return START_NOT_STICKY;
    }

    private void connect() {
        // With no URL, or after a stop, nothing connects and no retry is scheduled.
        if (TextUtils.isEmpty(mUrl) || sClosed) {
            return;
        }
        closeWebsocket(false);
        Log.i(TAG, "connect " + mUrl + " anchorLiveId=" + mAnchorLiveId);
        sWebSocket = mClient.newWebSocket(new Request.Builder().url(mUrl).build(), new WebSocketListener() {
            @Override
            public void onMessage(@NonNull WebSocket webSocket, @NonNull String text) {
                Intent intent = new Intent(ACTION);
                // setPackage limits the broadcast to this app's own receivers.
                intent.setPackage(getPackageName());
                intent.putExtra("message", text);
                sendBroadcast(intent);
            }

            @Override
            public void onFailure(@NonNull WebSocket webSocket, @NonNull Throwable t, Response response) {
                Log.e(TAG, "onFailure: " + t);
                // Failure and normal close take the same path, so any disconnect of the current
                // socket retries after RECONNECT_DELAY.
                reconnectLater(webSocket);
            }

            @Override
            public void onClosed(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
                reconnectLater(webSocket);
            }
        });
    }

    private void reconnectLater(WebSocket webSocket) {
        // Ignores callbacks from sockets that have already been replaced or closed on purpose.
        // This stops one dead socket from scheduling several reconnects.
        if (webSocket != sWebSocket) {
            return;
        }
        sWebSocket = null;
        // Posted to the main looper. The check inside skips the retry if something else connected
        // during the 5 seconds.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (sWebSocket == null) {
                    connect();
                }
            }
        }, RECONNECT_DELAY);
    }

    @Override
    public void onDestroy() {
        // Pending reconnects are removed before closing, so none can fire after the service is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
        closeWebsocket(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service: it returns null, so it cannot be bound.
        return null;
    }
}
