/*
 * Carries the settings and connection details of one live session between screens and into local
 * storage. It is Parcelable so that it can travel as an intent extra, and SaveConfig also stores
 * it as JSON keyed by liveId. Camera and orientation are int codes from the constants declared
 * here, defaulting to the front camera and portrait.
 */
package com.tj.tjanchorshow.push.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 开播设置：名称、时间、摄像头、横竖屏、闪光灯、美颜、清晰度，以及推流地址等直播信息
 */
public class LiveConfig implements Parcelable {

    /**
     * Values for cameraType; a new instance starts with the front camera.
     */
    public static final int CAMERA_TYPE_FRONT = 0;
    public static final int CAMERA_TYPE_BACK = 1;
    /**
     * 竖屏、横屏（与服务端 screenDirection 一致）
     */
    public static final int SCREEN_V = 0;
    public static final int SCREEN_H = 1;

    private int liveId;
    private String liveName;
    private String liveTime;
    private int cameraType = CAMERA_TYPE_FRONT;
    private int screenOrientation = SCREEN_V;
    private boolean flash;
    private boolean beauty;
    /**
     * Null until a quality is chosen; AVStreamingActivity checks for null before reading its
     * title.
     */
    private Resolution resolution;
    private String pushUrl;
    private String anchorName;
    private String anchorHeadUrl;
    private String barrageServerUrl;

    public LiveConfig() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or moving a field on one
     * side only shifts every later value. Each boolean is stored as one byte, where any nonzero
     * value means true.
     */
    protected LiveConfig(Parcel in) {
        liveId = in.readInt();
        liveName = in.readString();
        liveTime = in.readString();
        cameraType = in.readInt();
        screenOrientation = in.readInt();
        flash = in.readByte() != 0;
        beauty = in.readByte() != 0;
        // Uses Resolution's class loader so the nested Parcelable can be rebuilt; a null written
        // on the other side comes back as null.
        resolution = in.readParcelable(Resolution.class.getClassLoader());
        pushUrl = in.readString();
        anchorName = in.readString();
        anchorHeadUrl = in.readString();
        barrageServerUrl = in.readString();
    }

    /**
     * Static creator that Android uses to rebuild instances from a Parcel, for example when
     * reading the intent extra.
     */
    public static final Creator<LiveConfig> CREATOR = new Creator<LiveConfig>() {
        @Override
        public LiveConfig createFromParcel(Parcel in) {
            return new LiveConfig(in);
        }

        @Override
        public LiveConfig[] newArray(int size) {
            return new LiveConfig[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(liveId);
        dest.writeString(liveName);
        dest.writeString(liveTime);
        dest.writeInt(cameraType);
        dest.writeInt(screenOrientation);
        // Writes each flag as 1 or 0, the single byte per boolean that the reading constructor
        // expects.
        dest.writeByte((byte) (flash ? 1 : 0));
        dest.writeByte((byte) (beauty ? 1 : 0));
        // Writes the nested Resolution, or a null marker when no quality has been chosen.
        dest.writeParcelable(resolution, flags);
        dest.writeString(pushUrl);
        dest.writeString(anchorName);
        dest.writeString(anchorHeadUrl);
        dest.writeString(barrageServerUrl);
    }

    @Override
    public int describeContents() {
        // No file descriptors are included, so no content flags are reported.
        return 0;
    }

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public int getCameraType() {
        return cameraType;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public boolean isFlash() {
        return flash;
    }

    public void setFlash(boolean flash) {
        this.flash = flash;
    }

    public boolean isBeauty() {
        return beauty;
    }

    public void setBeauty(boolean beauty) {
        this.beauty = beauty;
    }

    public Resolution getResolution() {
        return resolution;
    }

    public void setResolution(Resolution resolution) {
        this.resolution = resolution;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getAnchorHeadUrl() {
        return anchorHeadUrl;
    }

    public void setAnchorHeadUrl(String anchorHeadUrl) {
        this.anchorHeadUrl = anchorHeadUrl;
    }

    public String getBarrageServerUrl() {
        return barrageServerUrl;
    }

    public void setBarrageServerUrl(String barrageServerUrl) {
        this.barrageServerUrl = barrageServerUrl;
    }
}
