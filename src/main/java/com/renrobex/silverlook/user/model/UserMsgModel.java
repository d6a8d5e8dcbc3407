/*
 * Builds the requests for user messages, unread counts, map travel time and user-name state, each
 * returning an rx Observable from clientApi. Every method follows one pattern. It replaces the
 * inherited map field with a fresh HashMap and fills it with the request keys. It then passes the
 * map to RequestUtils.generateHToken, whose result goes through AESUtils.encode, and also to
 * MapEncodeUtils.encondeMap; both results are the arguments of the clientApi call. The class is a
 * lazily created singleton reached through getInstance.
 */
package com.renrobex.silverlook.user.model;

import com.renrobex.silverlook.net.BaseBean;
import com.renrobex.silverlook.net.BaseModel;
import com.renrobex.silverlook.utils.AESUtils;
import com.renrobex.silverlook.utils.MapEncodeUtils;
import com.renrobex.silverlook.utils.RequestUtils;

import java.util.HashMap;

import rx.Observable;

public class UserMsgModel extends BaseModel<UserApi> {
    /**
     * Volatile so that a thread skipping the lock in getInstance still sees a fully constructed
     * instance.
     */
    private static volatile UserMsgModel userMsgModel;

    private UserMsgModel() {
    }

    /**
     * Double-checked locking: the unlocked null check avoids taking the lock once the instance
     * exists, and the second check inside the lock stops two racing threads from each creating
     * one.
     */
    public static UserMsgModel getInstance() {
        if (userMsgModel == null) {
            synchronized (UserModel.class) {
                if (userMsgModel == null) {
                    userMsgModel = new UserMsgModel();
                }
            }
        }
        return userMsgModel;
    }

    public Observable<UserMsgBean> getUserMsgList(String time) {
        // A fresh map per call keeps keys from an earlier request out of this request's token and
        // parameters.
        map = new HashMap<>();
        map.put("times", time);
        return clientApi.getUserMsg(AESUtils.encode(RequestUtils.generateHToken(map)), MapEncodeUtils.encondeMap(map));
    }

    public Observable<BaseBean> removeUserMsg(String id) {
        map = new HashMap<>();
        map.put("id", id);
        return clientApi.removeUserMsg(AESUtils.encode(RequestUtils.generateHToken(map)), MapEncodeUtils.encondeMap(map));

    }
    /**
     * 获取未读消息条数
     */
    public Observable<UnReadMsgBean> getUnReadMsgSize() {
        map=new HashMap<>();
        // No keys are added, so both the token and the encoded parameters are built from an empty
        // map.
        return clientApi.getUNReadMsgSize(AESUtils.encode(RequestUtils.generateHToken(map)), MapEncodeUtils.encondeMap(map));
    }



    public Observable<InfoMapTimeBean> getMapTime(String slon,String slat,String dlon,String dlat) {

        map=new HashMap<>();
        // Start coordinates go under lng and lat, end coordinates under slng and slat; for example
        // dlon is sent as slng, not lng.
        map.put("lng",slon);
        map.put("lat",slat);
        map.put("slng",dlon);
        map.put("slat",dlat);

        return clientApi.getInfoMapTime(AESUtils.encode(RequestUtils.generateHToken(map)), MapEncodeUtils.encondeMap(map));
    }
    /**
     *返回用户名及登录状态
     * @param username 用户名
     * @param equipmentid 设备id
     *
     */
    public Observable<InfoUserNameState> getUserNameState(String username,String equipmentid) {
        map=new HashMap<>();
        map.put("username",username);
        map.put("equipmentid",equipmentid);
        return clientApi.getBackUserNameState(AESUtils.encode(RequestUtils.generateHToken(map)), MapEncodeUtils.encondeMap(map));
    }


}
