/*
 * Every entry point runs through launch, which registers a one-shot ActivityResultRegistry
 * callback under a fresh key and drops it once the result arrives. Picker results go to pickMedia.
 * It runs copyToCache on an RxJava IO thread, which turns each URI into a LocalMedia, and delivers
 * the list on the main thread. The two consumers differ: seletImage reduces the list to paths, and
 * toResult maps an empty list to onCancel. The camera path skips copying because the camera writes
 * into a cache file named before the launch.
 */
package com.tj.picchoosetools;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 选图、选视频、拍照：用系统的选择内容和拍照界面，选中的文件复制到应用缓存目录后返回本地路径。
 * 不做裁剪（...WithCut 返回选中或拍下的原图）；图片另存一份 JPEG 压缩图作为 compressPath。
 */
public class PictureSelectorUtils {
    /**
     * Quality on Bitmap.compress's 0–100 scale, used only by saveJpeg.
     */
    private static final int COMPRESS_QUALITY = 80;
    /**
     * volatile lets the unlocked first check in getInstance see a fully constructed object.
     */
    private static volatile PictureSelectorUtils instance;
    /**
     * Shared counter for registry keys, so successive launches get tj_picchoose_0, tj_picchoose_1
     * and so on, and two pending launches never share a key.
     */
    private final AtomicInteger mNextKey = new AtomicInteger();

    private PictureSelectorUtils() {
    }

    public static PictureSelectorUtils getInstance() {
        if (instance == null) {
            synchronized (PictureSelectorUtils.class) {
                if (instance == null) {
                    instance = new PictureSelectorUtils();
                }
            }
        }
        return instance;
    }

    /* 多选图片，返回本地路径 */
    public void seletImage(final ComponentActivity activity, final int maxSelectNum, final ImageSelectResutStringListListener listener) {
        pickMedia(activity, "image/*", maxSelectNum, new Consumer<List<LocalMedia>>() {
            @Override
            public void accept(List<LocalMedia> medias) {
                // Only paths are reported here, so a cancelled pick arrives as an empty list
                // rather than a cancel.
                listener.callBack(toPaths(medias));
            }
        });
    }

    /* 多选图片，带压缩图 */
    public void seletImage(ComponentActivity activity, int maxSelectNum, OnResultCallbackListener<LocalMedia> listener) {
        seletImageWithCompress(activity, maxSelectNum, listener);
    }

    public void seletImageWithCompress(ComponentActivity activity, int maxSelectNum, final OnResultCallbackListener<LocalMedia> listener) {
        // Through toResult, an empty copy result becomes onCancel.
        pickMedia(activity, "image/*", maxSelectNum, toResult(listener));
    }

    public void seletVideoWithCompress(ComponentActivity activity, int maxSelectNum, final OnResultCallbackListener<LocalMedia> listener) {
        pickMedia(activity, "video/*", maxSelectNum, toResult(listener));
    }

    /* 选一张图片 */
    public void seletImagePhotoWithCut(ComponentActivity activity, ImageSelectResutStringListListener listener) {
        // The system picker may still let the user mark several items; copyToCache keeps only the
        // first because maxSelectNum is 1.
        seletImage(activity, 1, listener);
    }

    /* 拍一张照片，相机把原图写进缓存目录的文件（经 FileProvider 交给相机） */
    public void makePhotoWithCut(final ComponentActivity activity, final ImageSelectResutStringListListener listener) {
        // Only a name is chosen here; the camera creates the file's content.
        final File file = newCacheFile(activity, "jpg");
        // The authority is the package name plus ".picchoose"; FileProvider throws if no provider
        // with that authority covers the cache subdirectory.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".picchoose", file);
        launch(activity, new ActivityResultContracts.TakePicture(), uri, new ActivityResultCallback<Boolean>() {
            @Override
            public void onActivityResult(Boolean taken) {
                // A false or null result means no photo was taken; the listener is then never
                // called.
                if (!Boolean.TRUE.equals(taken)) {
                    return;
                }
                List<String> paths = new ArrayList<>();
                paths.add(file.getAbsolutePath());
                listener.callBack(paths);
            }
        });
    }

    private Consumer<List<LocalMedia>> toResult(final OnResultCallbackListener<LocalMedia> listener) {
        return new Consumer<List<LocalMedia>>() {
            @Override
            public void accept(List<LocalMedia> medias) {
                // The list is empty when the user cancels, when the URI list is null, when
                // maxSelectNum is zero or less, or when every stream failed to open.
                if (medias.isEmpty()) {
                    listener.onCancel();
                } else {
                    listener.onResult(medias);
                }
            }
        };
    }

    private static List<String> toPaths(List<LocalMedia> medias) {
        List<String> paths = new ArrayList<>();
        for (LocalMedia media : medias) {
            paths.add(media.getPath());
        }
        return paths;
    }

    private void pickMedia(final ComponentActivity activity, String mimeType, final int maxSelectNum, final Consumer<List<LocalMedia>> onPicked) {
        final Context context = activity.getApplicationContext();
        // GetMultipleContents takes the MIME filter as input and returns the chosen URIs. If
        // copyToCache throws, the error is only printed and onPicked is not called.
        launch(activity, new ActivityResultContracts.GetMultipleContents(), mimeType, new ActivityResultCallback<List<Uri>>() {
            @Override
            public void onActivityResult(final List<Uri> uris) {
                // 复制文件放到后台线程，回调回到主线程
                Observable.fromCallable(() -> copyToCache(context, uris, maxSelectNum))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(onPicked, Throwable::printStackTrace);
            }
        });
    }

    /**
     * Registers without a LifecycleOwner, so the registration lasts until unregister is called.
     * The wrapper callback does that before forwarding the result.
     */
    private <I, O> void launch(ComponentActivity activity, ActivityResultContract<I, O> contract, I input, final ActivityResultCallback<O> callback) {
        // A one-element list holds the launcher, because the inner callback must reach the object
        // that register returns, and a plain local could not be assigned after capture.
        final List<ActivityResultLauncher<I>> launcher = new ArrayList<>(1);
        launcher.add(activity.getActivityResultRegistry().register("tj_picchoose_" + mNextKey.getAndIncrement(), contract,
                new ActivityResultCallback<O>() {
                    @Override
                    public void onActivityResult(O result) {
                        // Unregistering first frees the key and removes the callback from the
                        // registry, so each launcher serves exactly one result.
                        launcher.get(0).unregister();
                        callback.onActivityResult(result);
                    }
                }));
        launcher.get(0).launch(input);
    }

    /**
     * Runs off the main thread. Any IOException from opening or copying a stream aborts the whole
     * batch instead of skipping that item.
     */
    private static List<LocalMedia> copyToCache(Context context, List<Uri> uris, int maxSelectNum) throws IOException {
        List<LocalMedia> medias = new ArrayList<>();
        if (uris == null) {
            return medias;
        }
        ContentResolver resolver = context.getContentResolver();
        // Both bounds apply: with 5 URIs and maxSelectNum 3, only indices 0 to 2 are copied.
        for (int i = 0; i < uris.size() && i < maxSelectNum; i++) {
            Uri uri = uris.get(i);
            String mimeType = resolver.getType(uri);
            String extension = mimeType == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
            File file = newCacheFile(context, TextUtils.isEmpty(extension) ? "tmp" : extension);
            InputStream in = resolver.openInputStream(uri);
            // A URI whose stream cannot be opened is skipped but still uses up one of the
            // maxSelectNum slots.
            if (in == null) {
                continue;
            }
            // try-with-resources closes both streams even when read or write throws.
            try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = input.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            String path = file.getAbsolutePath();
            LocalMedia media = new LocalMedia();
            // Path, real path and Android Q path all name the same cache copy.
            media.setPath(path);
            media.setRealPath(path);
            media.setAndroidQToPath(path);
            media.setMimeType(mimeType);
            media.setSize(file.length());
            // The copy itself is the default compressPath. Non-images, undecodable images and
            // failed JPEG writes keep it, and compressed stays unset for them.
            media.setCompressPath(path);
            if (mimeType != null && mimeType.startsWith("image/")) {
                // Decodes at full size, with no sampling.
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                File compressed = newCacheFile(context, "jpg");
                // The compressed file is only named by newCacheFile; saveJpeg creates it, and only
                // when decoding succeeded.
                if (bitmap != null && saveJpeg(bitmap, compressed)) {
                    media.setCompressPath(compressed.getAbsolutePath());
                    media.setCompressed(true);
                }
            }
            medias.add(media);
        }
        return medias;
    }

    private static File newCacheFile(Context context, String extension) {
        File dir = new File(context.getCacheDir(), "picchoose");
        // The result of mkdirs is ignored; it is a no-op when the directory already exists.
        dir.mkdirs();
        // Names look like <millis>_<nanos>.<ext>, so two files made in the same millisecond still
        // differ by the nanoTime part.
        return new File(dir, System.currentTimeMillis() + "_" + System.nanoTime() + "." + extension);
    }

    private static boolean saveJpeg(Bitmap bitmap, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            // Returns compress's own success flag. An IOException, including a failure to open the
            // file, yields false, and the caller then keeps the uncompressed path.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
