package com.zhongjh.albumcamerarecorder.settings;

import java.util.Set;

import gaode.zhongjh.com.common.enums.MimeType;

// Stand-in for AlbumCameraRecorder's AlbumSetting (library not served): keeps the album options set.
public class AlbumSetting {
    final boolean mediaTypeExclusive;
    Set<MimeType> mimeTypes;
    boolean countable;
    boolean originalEnable;
    int maxOriginalSize;
    boolean showSingleMediaType;

    /**
     * This stub only stores the options, and its picker applies none of them.
     */
    public AlbumSetting(boolean mediaTypeExclusive) {
        this.mediaTypeExclusive = mediaTypeExclusive;
    }

    public AlbumSetting mimeTypeSet(Set<MimeType> mimeTypes) { this.mimeTypes = mimeTypes; return this; }

    public AlbumSetting countable(boolean countable) { this.countable = countable; return this; }

    public AlbumSetting originalEnable(boolean enable) { this.originalEnable = enable; return this; }

    public AlbumSetting maxOriginalSize(int size) { this.maxOriginalSize = size; return this; }

    public AlbumSetting showSingleMediaType(boolean show) { this.showSingleMediaType = show; return this; }
}
