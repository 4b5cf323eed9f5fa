package com.zhongjh.albumcamerarecorder.settings;

import java.util.Set;

import gaode.zhongjh.com.common.enums.MimeType;

// Stand-in for AlbumCameraRecorder's CameraSetting (library not served): the capture types asked for.
public class CameraSetting {
    Set<MimeType> mimeTypes;

    /**
     * Stored only; the stub opens no camera.
     */
    public CameraSetting mimeTypeSet(Set<MimeType> mimeTypes) {
        this.mimeTypes = mimeTypes;
        return this;
    }
}
