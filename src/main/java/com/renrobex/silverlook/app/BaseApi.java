/*
 * Retrofit interface for the server-time request: a form-encoded POST to Public/GetNowTime with
 * fields from the map, answered as an Rx Observable.
 */
package com.renrobex.silverlook.app;

import com.renrobex.silverlook.net.BaseTimeBean;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface BaseApi {

    /**
     * 获取当前网络时间
     */
    @FormUrlEncoded
    @POST("Public/GetNowTime")
    Observable<BaseTimeBean> getNetTime(@FieldMap Map<String, String> map);
}
