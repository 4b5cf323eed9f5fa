package com.tj.tjjifeng.http;

import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * 积分商城模块用到、tjbase 的 BaseApi 没有声明的接口
 */
public interface JifenApi {

    /**
     * 全部地区（省、市、区县）
     */
    @GET("member/anonymous/amc/getTotalAmcAreaList")
    Observable<String> getTotalAmcAreaList();
}
