/*
 * Detects shakes from the accelerometer. The constructor registers immediately, so listening
 * starts on creation and lasts until stop() is called. Each sensor event compares the acceleration
 * magnitude, minus gravity, with a threshold and enforces a minimum gap between callbacks.
 */
package com.tj.tjshake.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 摇一摇检测：监听加速度传感器，晃动足够剧烈时回调 onShake（两次回调至少间隔 1 秒）
 */
public class ShakeHandler implements SensorEventListener {

    /**
     * 超过重力加速度这么多（m/s²）算一次晃动
     */
    private static final float SHAKE_THRESHOLD = 8f;
    /**
     * Minimum milliseconds between two onShake callbacks.
     */
    private static final long MIN_INTERVAL = 1000;

    private SensorManager sensorManager;
    private OnShakeListener onShakeListener;
    private long lastShakeTime;

    public interface OnShakeListener {
        void onShake();
    }

    public ShakeHandler(Context context) {
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        // Registration happens here, so the owner must call stop() when shakes should no longer be
        // reported.
        start();
    }

    public void setOnShakeListener(OnShakeListener onShakeListener) {
        this.onShakeListener = onShakeListener;
    }

    /**
     * Does nothing when the device has no sensor service or no accelerometer, so shakes are never
     * reported there.
     */
    public void start() {
        if (sensorManager == null) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /**
     * Unregisters this listener from every sensor it was registered for.
     */
    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // Subtracts gravity from the vector length: a phone at rest reads about 9.81, giving
        // roughly 0, while a magnitude of 18 gives about 8.19.
        double acceleration = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
        long now = System.currentTimeMillis();
        // With lastShakeTime starting at 0 the first shake always passes; after that, shakes
        // within 1000ms of the previous callback are dropped even when strong enough.
        if (acceleration > SHAKE_THRESHOLD && now - lastShakeTime > MIN_INTERVAL) {
            lastShakeTime = now;
            if (onShakeListener != null) {
                onShakeListener.onShake();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
