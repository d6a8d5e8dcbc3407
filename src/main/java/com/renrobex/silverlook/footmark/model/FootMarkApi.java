/*
 * Declares two Retrofit POST endpoints, one returning footprint lists and one removing footprints.
 * Each sends form-encoded fields from a map, puts a token in the X-TOKEN header and returns an
 * RxJava Observable.
 */
package com.renrobex.silverlook.footmark.model;

import com.renrobex.silverlook.net.BaseBean;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Both methods share the same header and form encoding setup, so they differ only in path and
 * response type.
 */
public interface FootMarkApi {
    /**
     * 获取我的足迹
     */
    @FormUrlEncoded
    @POST("Search/GetUserFootPrintList")
    @Headers("Accept: */*")
    Observable<FootMarkBean> gainFootMark(@Header("X-TOKEN") String token,
                                          @FieldMap Map<String, String> map);
    /**
     * 删除我的足迹
     */
    @FormUrlEncoded
    @POST("Search/RemoveUserFootPrint")
    @Headers("Accept: */*")
    Observable<BaseBean> removeFootMark(@Header("X-TOKEN") String token,
                                        @FieldMap Map<String, String> map);
}
