/*
 * Describes one stream quality: an id, a display title, frame width and height, a frame rate and a
 * density figure. It is Parcelable so that LiveQualityActivity can return it in an intent and
 * LiveConfig can nest it. LiveQualityActivity builds the two presets, for example 1080 by 1920 at
 * 30 fps.
 */
package com.tj.tjanchorshow.push.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 推流清晰度
 */
public class Resolution implements Parcelable {

    private int id;
    /**
     * Shown to the user; LiveQualityActivity also compares it to mark the current choice.
     */
    private String title;
    private int screenW;
    private int screenH;
    private int fps;
    private int density;

    public Resolution() {
    }

    /**
     * Reads in the same order writeToParcel writes: id, title, width, height, fps, density.
     * Changing one side alone misreads every later field.
     */
    protected Resolution(Parcel in) {
        id = in.readInt();
        title = in.readString();
        screenW = in.readInt();
        screenH = in.readInt();
        fps = in.readInt();
        density = in.readInt();
    }

    public static final Creator<Resolution> CREATOR = new Creator<Resolution>() {
        @Override
        public Resolution createFromParcel(Parcel in) {
            return new Resolution(in);
        }

        @Override
        public Resolution[] newArray(int size) {
            return new Resolution[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeInt(screenW);
        dest.writeInt(screenH);
        dest.writeInt(fps);
        dest.writeInt(density);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getScreenW() {
        return screenW;
    }

    public void setScreenW(int screenW) {
        this.screenW = screenW;
    }

    public int getScreenH() {
        return screenH;
    }

    public void setScreenH(int screenH) {
        this.screenH = screenH;
    }

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public int getDensity() {
        return density;
    }

    public void setDensity(int density) {
        this.density = density;
    }
}
