/*
 * Turns fashion-screen requests into FashionApi calls through one lazily created shared instance.
 * Each method replaces the map field with a fresh HashMap and adds its parameters as strings. It
 * then passes the map to RequestUtils.generateHToken, encodes the result with AESUtils to get the
 * X-TOKEN value, and sends MapEncodeUtils.encondeMap(map) as the form fields. The token is
 * computed from the map, so every parameter must be in the map before that call. Callers get back
 * the Observable from clientApi and choose when to subscribe.
 */
package com.renrobex.silverlook.fashion.model;

import com.renrobex.silverlook.net.BaseModel;
import com.renrobex.silverlook.user.model.UnReadMsgBean;
import com.renrobex.silverlook.utils.AESUtils;
import com.renrobex.silverlook.utils.MapEncodeUtils;
import com.renrobex.silverlook.utils.RequestUtils;

import java.util.HashMap;

import rx.Observable;

public class FashionModel extends BaseModel<FashionApi> {

    private static FashionModel fashionModel;

    private FashionModel() {

    }

    /**
     * Double-checked: the outer test skips locking once the instance exists, and the inner test
     * stops a second thread that also saw null from building another one.
     */
    public static FashionModel getInstance() {
        if (fashionModel == null) {
            synchronized (FashionModel.class) {
                if (fashionModel == null) {
                    fashionModel = new FashionModel();
                }
            }
        }
        return fashionModel;
    }
    /**
     * 银装titles
     */
    public Observable<FashionTypeBean> getFashionTitle() {
        // No parameters: the token is generated from an empty map, and an empty form is sent.
        map = new HashMap<>();
        return clientApi.getFashionType(AESUtils.encode(RequestUtils.generateHToken(map)), MapEncodeUtils.encondeMap(map));
    }

    /**
     * 获取首页商城介绍
     */
    public Observable<FashionShopBean> getFashionShopPic() {
        map = new HashMap<>();
        return clientApi.getFashionShop(AESUtils.encode(RequestUtils.generateHToken(map)), MapEncodeUtils.encondeMap(map));
    }

    /**
     * 获取首页标签页
     *
     * @param times 首页标志
     * @param fid   fashion标志
     */
    public Observable<FashionPageBean> getFashionPage(int times, int fid) {
        map = new HashMap<>();
        map.put("times", String.valueOf(times));
        // fid is sent under the key type; for example getFashionPage(1, 5) sends times=1 and
        // type=5 as strings.
        map.put("type", String.valueOf(fid));
        return clientApi.getFashionPage(AESUtils.encode(RequestUtils.generateHToken(map)), MapEncodeUtils.encondeMap(map));
    }

    /**
     * 获取首页-精选分页列表
     *
     * @param times 首页标志
     */
    public Observable<FashionPageBean> gainFashionChoice(int times) {
        map = new HashMap<>();
        map.put("times", String.valueOf(times));
        return clientApi.gainFashionChoice(AESUtils.encode(RequestUtils.generateHToken(map)), MapEncodeUtils.encondeMap(map));
    }
    /**
     * 获取文章明细
     *
     * @param fashionId 文章id
     */
    public Observable<DingFashionDetailsBean> gainFashionDetail(String fashionId) {
        map = new HashMap<>();
        // The key is lowercase articleid; this builds the same request as getArticleById and sends
        // it to the same path.
        map.put("articleid", fashionId);
        return clientApi.getFashionDetails(AESUtils.encode(RequestUtils.generateHToken(map)), MapEncodeUtils.encondeMap(map));
    }
    /**
     * 加入/取消书架
     */
    public Observable<CollectionBean> addDeleteCollectState(String id,String type) {
        map = new HashMap<>();
        map.put("id", id);
        map.put("type", type);
        return clientApi.addDeleteCollectState(AESUtils.encode(RequestUtils.generateHToken(map)), MapEncodeUtils.encondeMap(map));
    }
    /**
     * 获取首页浏览图片
     */
    public Observable<FashionListPicBean> getFashionListImg(String times) {
        map = new HashMap<>();
        map.put("times", times);
        return clientApi.getFashionImgURL(AESUtils.encode(RequestUtils.generateHToken(map)), MapEncodeUtils.encondeMap(map));
    }
    /**
     * get动态文章明细
     */
    public Observable<DingFashionDetailsBean> getArticleById(String articleId) {
        map = new HashMap<>();
        map.put("articleid", articleId);
        return clientApi.getArticleById(AESUtils.encode(RequestUtils.generateHToken(map)), MapEncodeUtils.encondeMap(map));
    }

    /**
     * get原生文章明细
     */
    public Observable<DingFashionDetailsBean> getArticle2ById(String articleId) {
        map = new HashMap<>();
        // Same parameters as getArticleById, but posted to GetNativeArticleById.
        map.put("articleid", articleId);
        return clientApi.getArticle2ById(AESUtils.encode(RequestUtils.generateHToken(map)), MapEncodeUtils.encondeMap(map));
    }

    /**
     * 输入后返回品牌
     */
    public Observable<FashionSearchBean> gainBrand(String times,String title) {
        map = new HashMap<>();
        map.put("times", times);
        // Both values are put as given, so a null title goes into the map as a null value.
        map.put("title", title);
        return clientApi.getFashionBrand(AESUtils.encode(RequestUtils.generateHToken(map)), MapEncodeUtils.encondeMap(map));
    }

    /**
     * 获取未读消息
     */
    public Observable<UnReadMsgBean> getUnReadMsgSize() {
        map = new HashMap<>();
        return clientApi.getUNReadMsgSize(AESUtils.encode(RequestUtils.generateHToken(map)), MapEncodeUtils.encondeMap(map));
    }
}
