package com.zhongjh.albumcamerarecorder.album.engine;

// Stand-in for AlbumCameraRecorder's ImageEngine (library not served): the app's image loader for the
// picker. The stand-in picker hands picking to Android's own chooser, so it calls no engine method.
public interface ImageEngine {
}
