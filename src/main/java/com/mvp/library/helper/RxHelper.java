/*
 * Provides a transformer, applied with compose, that runs upstream work on the io scheduler and
 * delivers emissions on the Android main thread.
 */
package com.mvp.library.helper;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxHelper {

    /**
     * 在 io 线程请求，在主线程回调。
     */
    public static <T> ObservableTransformer<T, T> io_main() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
