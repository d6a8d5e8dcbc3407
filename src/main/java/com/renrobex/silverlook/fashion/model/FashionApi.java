package com.renrobex.silverlook.fashion.model;

import com.renrobex.silverlook.user.model.UnReadMsgBean;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Every call is a form POST with the X-TOKEN header plus the params map as the body. Both are
 * built by FashionModel.
 */
public interface FashionApi {
    /**
     * 获取时尚分类titles
     */
    @FormUrlEncoded
    @Headers("Accept: */*")
    @POST("Fashion/GetFashionTypeList")
    Observable<FashionTypeBean> getFashionType(@Header("X-TOKEN") String token, @FieldMap Map<String, String> params);

    /**
     * 获取首页商城介绍
     */
    @FormUrlEncoded
    @Headers("Accept: */*")
    @POST("Subject/GetSubjectList")
    Observable<FashionShopBean> getFashionShop(@Header("X-TOKEN") String token, @FieldMap Map<String, String> params);

    /**
     * 获取首页标签页
     */
    @FormUrlEncoded
    @Headers("Accept: */*")
    @POST("Fashion/GetFashionListByType")
    Observable<FashionPageBean> getFashionPage(@Header("X-TOKEN") String token, @FieldMap Map<String, String> params);

    /**
     * 获取首页-精选分页列表
     */
    @FormUrlEncoded
    @Headers("Accept: */*")
    @POST("Fashion/GetEssenceFashionList")
    Observable<FashionPageBean> gainFashionChoice(@Header("X-TOKEN") String token, @FieldMap Map<String, String> params);
    /**
     * 获取文章明细
     */
    @FormUrlEncoded
    @Headers("Accept: */*")
    @POST("Article/GetArticleById")
    Observable<DingFashionDetailsBean> getFashionDetails(@Header("X-TOKEN") String token, @FieldMap Map<String, String> params);

    /**
     * 加入/取消书架
     */
    @FormUrlEncoded
    @Headers("Accept: */*")
    @POST("Fashion/UserBookArticles")
    Observable<CollectionBean> addDeleteCollectState(@Header("X-TOKEN") String token, @FieldMap Map<String, String> params);

    /**
     * 获取首页浏览图片
     */
    @FormUrlEncoded
    @Headers("Accept: */*")
    @POST("Talk/GetTalkList")
    Observable<FashionListPicBean> getFashionImgURL(@Header("X-TOKEN") String token, @FieldMap Map<String, String> params);

    /**
     * get动态文章明细
     */
    @FormUrlEncoded
    @Headers("Accept: */*")
    @POST("Article/GetArticleById")
    Observable<DingFashionDetailsBean> getArticleById(@Header("X-TOKEN") String token, @FieldMap Map<String, String> params);
    /**
     * get原生文章明细
     */
    @FormUrlEncoded
    @Headers("Accept: */*")
    @POST("Article/GetNativeArticleById")
    Observable<DingFashionDetailsBean> getArticle2ById(@Header("X-TOKEN") String token, @FieldMap Map<String, String> params);

    /**
     * 搜索时尚品牌
     */
    @FormUrlEncoded
    @Headers("Accept: */*")
    @POST("Article/SearchArticleList")
    Observable<FashionSearchBean> getFashionBrand(@Header("X-TOKEN") String token, @FieldMap Map<String, String> params);

    /**
     * 获取未读消息数
     */
    @FormUrlEncoded
    @Headers("Accept: */*")
    @POST("Station/UnreadStation")
    Observable<UnReadMsgBean> getUNReadMsgSize(@Header("X-TOKEN") String token, @FieldMap Map<String, String> params);
}
