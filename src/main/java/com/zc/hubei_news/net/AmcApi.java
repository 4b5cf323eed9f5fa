/*
 * Retrofit interface with one GET call that emits the AMC area list as a raw String.
 */
package com.zc.hubei_news.net;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface AmcApi {

    String BASE_URL = "https://app.news.example";
    @GET("api/member/anonymous/amc/getTotalAmcAreaList")
    Observable<String> getTotalAmcAreaLists();

}
