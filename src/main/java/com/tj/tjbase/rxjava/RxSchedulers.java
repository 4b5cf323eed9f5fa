/*
 * Builds ObservableTransformers applied with compose: each moves the upstream subscription onto
 * the io scheduler and delivers results on the Android main thread, and the old-API variant first
 * unwraps BaseOldResponse into its data or an ApiException error.
 */
package com.tj.tjbase.rxjava;

import com.tj.tjbase.rxjava.http.ApiException;
import com.tj.tjbase.rxjava.http.BaseOldResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程切换与结果处理：io 线程请求，主线程回调
 */
public class RxSchedulers {

    /**
     * Only the thread switch; values and errors pass through unchanged.
     */
    public static <T> ObservableTransformer<T, T> applyObservableAsync() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 原样返回结果（字符串等，由调用方解析）
     */
    public static <T> ObservableTransformer<T, T> handleOtherObservableResult() {
        return applyObservableAsync();
    }

    /**
     * 旧接口：suc 为1时取出 data，否则以 ApiException(suc, message) 结束
     */
    public static <T> ObservableTransformer<BaseOldResponse<T>, T> handleObservableOldResult() {
        return new ObservableTransformer<BaseOldResponse<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseOldResponse<T>> upstream) {
                return upstream.flatMap(new Function<BaseOldResponse<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(BaseOldResponse<T> response) {
                        // Success needs both suc == 1 and non-null data, because RxJava 2 rejects
                        // null in just; for example {"suc":1,"data":null} becomes an ApiException
                        // with code 1 and the response message.
                        if (response.isSuccess() && response.getData() != null) {
                            return Observable.just(response.getData());
                        }
                        // The server's suc value becomes the exception code, so subscribers can
                        // branch on getCode.
                        return Observable.error(new ApiException(response.getSuc(), response.getMessage()));
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
