package com.zhongjh.albumcamerarecorder.settings;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

import com.zhongjh.albumcamerarecorder.album.engine.ImageEngine;

import java.util.Set;

import gaode.zhongjh.com.common.entity.SaveStrategy;
import gaode.zhongjh.com.common.enums.MimeType;

// Stand-in for AlbumCameraRecorder's GlobalSetting (library not served): keeps the options and, in
// forResult, opens Android's own content chooser for the asked type; the picks come back to the
// caller's onActivityResult under the request code.
public class GlobalSetting {
    private final Activity activity;
    private final Set<MimeType> mimeTypes;
    private AlbumSetting albumSetting;
    private CameraSetting cameraSetting;
    private SaveStrategy pictureStrategy;
    private SaveStrategy videoStrategy;
    private ImageEngine imageEngine;
    private int remaining = 1;

    GlobalSetting(Activity activity, Set<MimeType> mimeTypes) {
        this.activity = activity;
        this.mimeTypes = mimeTypes;
    }

    public GlobalSetting albumSetting(AlbumSetting albumSetting) { this.albumSetting = albumSetting; return this; }

    public GlobalSetting cameraSetting(CameraSetting cameraSetting) { this.cameraSetting = cameraSetting; return this; }

    public GlobalSetting pictureStrategy(SaveStrategy strategy) { this.pictureStrategy = strategy; return this; }

    public GlobalSetting videoStrategy(SaveStrategy strategy) { this.videoStrategy = strategy; return this; }

    public GlobalSetting imageEngine(ImageEngine imageEngine) { this.imageEngine = imageEngine; return this; }

    /**
     * 各类型最多可选数和已选数；剩余可选数 = 最多 - 已选（总数为 null 时按图片、视频、音频分别算）。
     */
    public GlobalSetting maxSelectablePerMediaType(Integer maxSelectable, Integer maxImageSelectable,
                                                   Integer maxVideoSelectable, Integer maxAudioSelectable,
                                                   int alreadyImageCount, int alreadyVideoCount, int alreadyAudioCount) {
        if (maxSelectable != null) {
            remaining = maxSelectable - alreadyImageCount - alreadyVideoCount - alreadyAudioCount;
        } else {
            remaining = Math.max(0, value(maxImageSelectable) - alreadyImageCount)
                    + Math.max(0, value(maxVideoSelectable) - alreadyVideoCount)
                    + Math.max(0, value(maxAudioSelectable) - alreadyAudioCount);
        }
        return this;
    }

    private static int value(Integer i) {
        return i == null ? 0 : i;
    }

    /**
     * The real library opens its own album, camera and recorder screens, but this stub opens the
     * system GET_CONTENT chooser instead. Album, camera, strategy and engine settings are kept but
     * not applied, and the selection limit only decides between single and multiple picks.
     */
    public void forResult(int requestCode) {
        if (remaining <= 0) {
            return;
        }
        boolean video = mimeTypes != null && !mimeTypes.isEmpty();
        boolean image = video;
        if (mimeTypes != null) {
            for (MimeType type : mimeTypes) {
                video &= type.getMimeTypeName().startsWith("video/");
                image &= type.getMimeTypeName().startsWith("image/");
            }
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(image ? "image/*" : video ? "video/*" : "*/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, remaining > 1);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Log.w("MultiMediaSetting", "no chooser for " + intent.getType(), e);
        }
    }
}
