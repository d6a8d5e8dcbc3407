/*
 * Builds each home request the same way. A fresh parameter map is filled, a token generated from
 * that map is AES-encoded into the X-TOKEN header, and the map itself is encoded into the form
 * fields for the matching HomepageApi call. map and clientApi are shared fields from BaseModel, so
 * each method assigns map anew before filling it. No request is sent until the returned Observable
 * is subscribed.
 */
package com.renrobex.silverlook.homepage.model;

import com.renrobex.silverlook.fashion.model.FashionTrendBean;
import com.renrobex.silverlook.fashion.model.SubjectListBean;
import com.renrobex.silverlook.fashion.model.TopicListBean;
import com.renrobex.silverlook.net.BaseBean;
import com.renrobex.silverlook.net.BaseModel;
import com.renrobex.silverlook.user.model.UnReadMsgBean;
import com.renrobex.silverlook.utils.AESUtils;
import com.renrobex.silverlook.utils.MapEncodeUtils;
import com.renrobex.silverlook.utils.RequestUtils;

import java.util.HashMap;

import rx.Observable;

/**
 * 首页请求：参数表、由参数表生成的token，再调用接口
 */
public class HomepageModel extends BaseModel<HomepageApi> {

    /**
     * Single instance, created lazily inside a lock on the class.
     */
    private static HomepageModel homepageModel;

    private HomepageModel() {

    }

    public static HomepageModel getInstance() {
        if (homepageModel == null) {
            synchronized (HomepageModel.class) {
                if (homepageModel == null) {
                    homepageModel = new HomepageModel();
                }
            }
        }
        return homepageModel;
    }

    /**
     * 首页文章列表
     *
     * @param times 页数
     */
    public Observable<IndexArticleListBean> getIndexArticleList(String times) {
        // The token is derived from the same map that is sent as the form, so every parameter must
        // be put in before both calls. Example: times "2" gives the map {times=2}, which feeds
        // both the header and the body.
        map = new HashMap<>();
        map.put("times", times);
        return clientApi.getIndexArticleList(AESUtils.encode(RequestUtils.generateHToken(map)), MapEncodeUtils.encondeMap(map));
    }

    /**
     * 点赞
     */
    public Observable<BaseBean> IsThumbsUp(String id) {
        map = new HashMap<>();
        map.put("id", id);
        return clientApi.IsThumbsUp(AESUtils.encode(RequestUtils.generateHToken(map)), MapEncodeUtils.encondeMap(map));
    }

    /**
     * 取消点赞
     */
    public Observable<BaseBean> NotThumbsUp(String id) {
        map = new HashMap<>();
        map.put("id", id);
        return clientApi.NotThumbsUp(AESUtils.encode(RequestUtils.generateHToken(map)), MapEncodeUtils.encondeMap(map));
    }

    /**
     * 获取未读消息
     */
    public Observable<UnReadMsgBean> getUnReadMsgSize() {
        // Takes no parameters, so both the token and the form fields are computed from an empty
        // map.
        map = new HashMap<>();
        return clientApi.getUnReadMsgSize(AESUtils.encode(RequestUtils.generateHToken(map)), MapEncodeUtils.encondeMap(map));
    }

    /**
     * 专题文章列表
     */
    public Observable<SubjectListBean> getSubjectArticleList(String id, String times) {
        // Pages like the home list but is scoped to one subject id. getTalkArticleList sends the
        // same two keys to the topic endpoint.
        map = new HashMap<>();
        map.put("id", id);
        map.put("times", times);
        return clientApi.getSubjectArticleList(AESUtils.encode(RequestUtils.generateHToken(map)), MapEncodeUtils.encondeMap(map));
    }

    /**
     * 话题文章列表
     */
    public Observable<TopicListBean> getTalkArticleList(String id, String times) {
        map = new HashMap<>();
        map.put("id", id);
        map.put("times", times);
        return clientApi.getTalkArticleList(AESUtils.encode(RequestUtils.generateHToken(map)), MapEncodeUtils.encondeMap(map));
    }

    /**
     * 专题详情
     */
    public Observable<FashionTrendBean> getSubjectById(String id) {
        map = new HashMap<>();
        map.put("id", id);
        return clientApi.getSubjectById(AESUtils.encode(RequestUtils.generateHToken(map)), MapEncodeUtils.encondeMap(map));
    }
}
