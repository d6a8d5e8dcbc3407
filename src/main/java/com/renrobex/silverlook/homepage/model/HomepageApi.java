package com.renrobex.silverlook.homepage.model;

import com.renrobex.silverlook.fashion.model.FashionTrendBean;
import com.renrobex.silverlook.fashion.model.SubjectListBean;
import com.renrobex.silverlook.fashion.model.TopicListBean;
import com.renrobex.silverlook.net.BaseBean;
import com.renrobex.silverlook.user.model.UnReadMsgBean;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 首页接口：文章列表、点赞、未读消息、专题与话题文章
 */
public interface HomepageApi {
    /**
     * 首页文章列表
     */
    @FormUrlEncoded
    @Headers("Accept: */*")
    @POST("Article/GetIndexArticleList")
    Observable<IndexArticleListBean> getIndexArticleList(@Header("X-TOKEN") String token, @FieldMap Map<String, String> params);

    /**
     * 点赞
     */
    @FormUrlEncoded
    @Headers("Accept: */*")
    @POST("RegisteredUser/IsThumbsUp")
    Observable<BaseBean> IsThumbsUp(@Header("X-TOKEN") String token, @FieldMap Map<String, String> params);

    /**
     * 取消点赞
     */
    @FormUrlEncoded
    @Headers("Accept: */*")
    @POST("RegisteredUser/NotThumbsUp")
    Observable<BaseBean> NotThumbsUp(@Header("X-TOKEN") String token, @FieldMap Map<String, String> params);

    /**
     * 获取未读消息数
     */
    @FormUrlEncoded
    @Headers("Accept: */*")
    @POST("Station/UnreadStation")
    Observable<UnReadMsgBean> getUnReadMsgSize(@Header("X-TOKEN") String token, @FieldMap Map<String, String> params);

    /**
     * 专题文章列表
     */
    @FormUrlEncoded
    @Headers("Accept: */*")
    @POST("Subject/GetSubjectArticleList")
    Observable<SubjectListBean> getSubjectArticleList(@Header("X-TOKEN") String token, @FieldMap Map<String, String> params);

    /**
     * 话题文章列表
     */
    @FormUrlEncoded
    @Headers("Accept: */*")
    @POST("Talk/GetTalkArticleList")
    Observable<TopicListBean> getTalkArticleList(@Header("X-TOKEN") String token, @FieldMap Map<String, String> params);

    /**
     * 专题详情
     */
    @FormUrlEncoded
    @Headers("Accept: */*")
    @POST("Subject/GetSubjectById")
    Observable<FashionTrendBean> getSubjectById(@Header("X-TOKEN") String token, @FieldMap Map<String, String> params);
}
