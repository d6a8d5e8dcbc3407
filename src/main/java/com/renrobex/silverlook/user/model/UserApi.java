/*
 * Retrofit service interface for the user side of the backend. It covers phone and third-party
 * login, verification codes, password change, profile and name updates, feedback, collections,
 * messages, trip time and version checks. Every method is a form-encoded POST whose fields come
 * from a String map and whose X-TOKEN header is supplied by the caller. Each returns an RxJava
 * Observable of the parsed response type. UserModel wraps most of these calls, but not the
 * trip-time, user-name-state or message calls.
 */
package com.renrobex.silverlook.user.model;

import com.renrobex.silverlook.net.BaseBean;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface UserApi {
    /**
     * 快速登录
     *
     * @param token
     * @param params
     * @return
     */
    @Headers({
            "Accept: */*",
    })
    @FormUrlEncoded
    @POST("RegisteredUser/PhoneUserLogin")
    Observable<UserBean> quickLogin(@Header("X-TOKEN") String token,
                                    @FieldMap Map<String, String> params);

    /**
     * 登录
     *
     * @param token
     * @param params
     * @return
     */
    @Headers({
            "Accept: */*",
    })
    @FormUrlEncoded
    @POST("RegisteredUser/UserNameLogin")
    Observable<UserBean> login(@Header("X-TOKEN") String token,
                               @FieldMap Map<String, String> params);

    /**
     * 修改密码
     *
     * @param token
     * @param params
     * @return
     */
    @Headers({
            "Accept: */*",
    })
    @FormUrlEncoded
    @POST("RegisteredUser/UpdatePassWordByPhone")
    Observable<BaseBean> changePwd(@Header("X-TOKEN") String token,
                                   @FieldMap Map<String, String> params);

    /**
     * 第三方登录绑定手机号
     *
     * @param token
     * @param params
     * @return
     */
    @Headers({
            "Accept: */*",
    })
    @FormUrlEncoded
    @POST("RegisteredUser/OtherLoginSetPhone")
    Observable<UserBean> otherLoginBindPhone(@Header("X-TOKEN") String token,
                                             @FieldMap Map<String, String> params);

    /**
     * 第三方登录是否注册
     *
     * @param token
     * @param params
     * @return
     */
    @Headers({
            "Accept: */*",
    })
    @FormUrlEncoded
    @POST("RegisteredUser/OtherLogin")
    Observable<BindDecideBean> bindDecide(@Header("X-TOKEN") String token,
                                          @FieldMap Map<String, String> params);

    /**
     * 获取用户收藏门店
     *
     * @param token
     * @param params
     * @return
     */
    @Headers({
            "Accept: */*",
    })
    @FormUrlEncoded

    @POST("RegisteredUser/GetRegisteredUserBookStore")
    Observable<MyStoreCollectionBean> getStoreCollection(@Header("X-TOKEN") String token,
                                                         @FieldMap Map<String, String> params);

    /**
     * 获取用户文章收藏
     *
     * @param token
     * @param params
     * @return
     */
    @Headers({
            "Accept: */*",
    })
    @FormUrlEncoded
    @POST("RegisteredUser/GetRegisteredUserBookArticle")
    Observable<MyArticleCollects> getArticleCollection(@Header("X-TOKEN") String token,
                                                       @FieldMap Map<String, String> params);

    /**
     * Sends profile changes and parses the reply as UserInfoBean. Through UserModel.uploadUserInfo
     * the fields are avatar, sex, birthday, user name, type and equipment id.
     */
    @Headers({
            "Accept: */*",
    })
    @FormUrlEncoded
    @POST("RegisteredUser/UpdateRegisteredUserData")
    Observable<UserInfoBean> uplodaUserInfo(@Header("X-TOKEN") String token,
                                            @FieldMap Map<String, String> params);

    /**
     * Posts a feedback message, and the reply is parsed as the shared BaseBean type.
     */
    @Headers({
            "Accept: */*",
    })
    @FormUrlEncoded
    @POST("RegisteredUser/UserFeedback")
    Observable<BaseBean> uplodaFeedback(@Header("X-TOKEN") String token,
                                        @FieldMap Map<String, String> params);

    /**
     * 获取验证码
     *
     * @param token
     * @param params
     * @return
     */
    @Headers({
            "Accept: */*",
    })
    @FormUrlEncoded
    @POST("RegisteredUser/GetPhoneVerificationCode")
    Observable<BaseBean> getVCode(@Header("X-TOKEN") String token,
                                  @FieldMap Map<String, String> params);

    /**
     * 获取行程时间
     *
     * @param token
     * @param params
     * @return
     */
    @Headers({
            "Accept: */*",
    })
    @FormUrlEncoded
    @POST("GoldStore/GetTripTime")
    Observable<InfoMapTimeBean> getInfoMapTime(@Header("X-TOKEN") String token,
                                               @FieldMap Map<String, String> params);

    /**
     * 获取用户名返回状态
     *
     * @param token
     * @param params
     * @return
     */
    @Headers({
            "Accept: */*",
    })
    @FormUrlEncoded
    @POST("RegisteredUser/UpdateRegisteredUserName")
    Observable<InfoUserNameState> getBackUserNameState(@Header("X-TOKEN") String token,
                                                       @FieldMap Map<String, String> params);

    /**
     * 用户名
     *
     * @param token
     * @param params
     * @return
     */
    @Headers({
            "Accept: */*",
    })
    @FormUrlEncoded
    @POST("RegisteredUser/UpdateRegisteredUserName")
    Observable<UserInfoBean> userName(@Header("X-TOKEN") String token,
                                      @FieldMap Map<String, String> params);

    /**
     * 版本信息
     *
     * @param token
     * @param params
     * @return
     */
    @Headers({
            "Accept: */*",
    })
    @FormUrlEncoded
    @POST("Version/CheckVersion")
    Observable<UpdataVersion> updataVersion(@Header("X-TOKEN") String token,
                                            @FieldMap Map<String, String> params);

    /**
     * 获取消息列表
     *
     * @param token
     * @param params
     * @return
     */
    @Headers({
            "Accept: */*",
    })
    @FormUrlEncoded
    @POST("Station/GetStationListByUID")
    Observable<UserMsgBean> getUserMsg(@Header("X-TOKEN") String token,
                                       @FieldMap Map<String, String> params);

    /**
     * 删除消息
     *
     * @param token
     * @param params
     * @return
     */
    @Headers({
            "Accept: */*",
    })
    @FormUrlEncoded
    @POST("Station/RemoveStationByUID")
    Observable<BaseBean> removeUserMsg(@Header("X-TOKEN") String token,
                                       @FieldMap Map<String, String> params);

    /**
     * 获取未读消息个数
     *
     * @param token
     * @param params
     * @return
     */
    @Headers({
            "Accept: */*",
    })
    @FormUrlEncoded
    @POST("Station/UnreadStation")
    Observable<UnReadMsgBean> getUNReadMsgSize(@Header("X-TOKEN") String token,
                                               @FieldMap Map<String, String> params);

    /**
     * Checks a phone number through the VerPhone path. The reply is parsed with the same
     * BindDecideBean type that bindDecide uses, so both calls share one response shape.
     */
    @Headers({
            "Accept: */*",
    })
    @FormUrlEncoded
    @POST("RegisteredUser/VerPhone")
    Observable<BindDecideBean> registPhone(@Header("X-TOKEN") String token,
                                           @FieldMap Map<String, String> params);
}
