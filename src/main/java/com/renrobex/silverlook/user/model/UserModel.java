/*
 * Builds and sends the user requests declared in UserApi. Each public method puts its arguments,
 * and sometimes device values, into a fresh String map. It derives the X-TOKEN header by passing
 * that map to RequestUtils.generateHToken and encrypting the result with AESUtils.encode. It then
 * sends MapEncodeUtils.encondeMap(map) as the form fields and returns the Observable from
 * clientApi. The map and clientApi fields come from BaseModel, and the map is reassigned on every
 * call, so it only holds the latest request's parameters.
 */
package com.renrobex.silverlook.user.model;

import android.os.Build;

import com.renrobex.silverlook.app.MyApplication;
import com.renrobex.silverlook.net.BaseBean;
import com.renrobex.silverlook.net.BaseModel;
import com.renrobex.silverlook.utils.AESUtils;
import com.renrobex.silverlook.utils.CommonUtils;
import com.renrobex.silverlook.utils.MapEncodeUtils;
import com.renrobex.silverlook.utils.RequestUtils;

import java.util.HashMap;

import rx.Observable;

public class UserModel extends BaseModel<UserApi> {
    /**
     * volatile, so that an instance assigned inside the synchronized block is seen fully built by
     * threads that read it without taking the lock.
     */
    private static volatile UserModel userModel;

    private UserModel() {
    }

    public static UserModel getInstance() {
        if (userModel == null) {
            synchronized (UserModel.class) {
                if (userModel == null) {
                    userModel = new UserModel();
                }
            }
        }
        return userModel;
    }

    /**
     * Binds a phone number to a third-party account. It sends the account type and id, the phone
     * number and its verification code, the avatar, and the device code and build type.
     */
    public Observable<UserBean> otherLoginBindPhone(String type,
                                                   String ouid,
                                                   String mobile,
                                                   String vcode,
                                                   String headportrait) {
        map = new HashMap<>();
        map.put("type", type);
        map.put("ouid", ouid);
        map.put("mobile", mobile);
        map.put("vcode", vcode);
        map.put("headportrait", headportrait);
        // The device's unique code from the settings manager. The binding call, the registration
        // check and both login calls send it.
        map.put("mac", MyApplication.getSettingManager().getmPhoneUniquecode());
        // Build.TYPE is the build type of the OS image, not the device model that login sends.
        map.put("equipment", Build.TYPE);

        // Both arguments read the same map, and Java evaluates arguments left to right, so the
        // header is computed before the form fields are encoded.
        return clientApi.otherLoginBindPhone(AESUtils.encode(RequestUtils.generateHToken(map)),
                MapEncodeUtils.encondeMap(map));
    }


    /**
     * 第三方登录 是否注册
     * @param type
     * @param ouid
     * @param nickname
     * @param headportrait
     * @return
     */
    public Observable<BindDecideBean> bindDecide(String type,
                                                    String ouid,
                                                 String nickname,
                                                    String headportrait) {
        // Sends the same fields as otherLoginBindPhone, without the phone number and code, plus
        // the nickname.
        map = new HashMap<>();
        map.put("type", type);
        map.put("ouid", ouid);
        map.put("nickname",nickname);
        map.put("headportrait", headportrait);
        map.put("mac", MyApplication.getSettingManager().getmPhoneUniquecode());
        map.put("equipment", Build.TYPE);
        return clientApi.bindDecide(AESUtils.encode(RequestUtils.generateHToken(map)),
                MapEncodeUtils.encondeMap(map));
    }

    /**
     * Requests a verification code for a phone number. type is sent as given and is not checked
     * here.
     */
    public Observable<BaseBean> getVerifyCode(String mobile, String type) {
        map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("type", type);
        return clientApi.getVCode(AESUtils.encode(RequestUtils.generateHToken(map)),
                MapEncodeUtils.encondeMap(map));
    }

    /**
     * 快速登录
     *
     * @param mobile
     * @param vcode
     * @return
     */
    public Observable<UserBean> quickLogin(String mobile, String vcode) {
        // Quick login by phone number and verification code, with channel, device code and build
        // type added.
        map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("vcode", vcode);
        // The channel value is the UMENG_CHANNEL meta-data entry, read through
        // CommonUtils.getAppMetaData. login reads the same entry.
        map.put("channel", CommonUtils.getAppMetaData(MyApplication.getContext(), "UMENG_CHANNEL"));
        map.put("mac", MyApplication.getSettingManager().getmPhoneUniquecode());
        map.put("equipment", Build.TYPE);
        return clientApi.quickLogin(AESUtils.encode(RequestUtils.generateHToken(map)),
                MapEncodeUtils.encondeMap(map));
    }

    /**
     * Password login with the same channel and device code as quickLogin, but Build.MODEL as the
     * equipment value, so the two login paths report different equipment text.
     */
    public Observable<UserBean> login(String mobile, String password) {
        map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);
        map.put("channel", CommonUtils.getAppMetaData(MyApplication.getContext(), "UMENG_CHANNEL"));
        map.put("mac", MyApplication.getSettingManager().getmPhoneUniquecode());
        map.put("equipment", Build.MODEL);
        return clientApi.login(AESUtils.encode(RequestUtils.generateHToken(map)),
                MapEncodeUtils.encondeMap(map));
    }

    /**
     * Resets the password using a phone verification code. Only these three fields go into the
     * map.
     */
    public Observable<BaseBean> changePwd(String mobile,
                                          String vcode,
                                          String password) {
        map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("vcode", vcode);
        map.put("password", password);
        return clientApi.changePwd(AESUtils.encode(RequestUtils.generateHToken(map)),
                MapEncodeUtils.encondeMap(map));
    }

    public Observable<MyStoreCollectionBean> getStoreCollection(String times) {
        map = new HashMap<>();
        map.put("times", times);
        // times is passed through as text, and longitude and latitude are added from
        // MyApplication.getUserManager(). The article collection request sends no location.
        map.put("lng",MyApplication.getUserManager().getLongitude());
        map.put("lat",MyApplication.getUserManager().getLatitude());
        return clientApi.getStoreCollection(AESUtils.encode(RequestUtils.generateHToken(map)),
                MapEncodeUtils.encondeMap(map));
    }

    public Observable<MyArticleCollects> getArtilceCollection(String times) {
        map = new HashMap<>();
        map.put("times", times);
        return clientApi.getArticleCollection(AESUtils.encode(RequestUtils.generateHToken(map)),
                MapEncodeUtils.encondeMap(map));
    }

    /**
     * 更新用户信息
     *
     * @param headportrait
     * @param username
     * @param sex
     * @param birthday
     * @param type
     * @return
     */
    public Observable<UserInfoBean> uploadUserInfo(
            String headportrait,
            String username,
            String sex,
            String birthday,
            String type) {
        map = new HashMap<>();
        map.put("headportrait", headportrait);
        map.put("sex", sex);
        // A null birthday throws NullPointerException here. The placeholder text 未设置 is sent as
        // the date 0001-01-01 00:00:00.
        if (birthday.equals("未设置")){
            map.put("birthday","0001-01-01 00:00:00");
        }else {
            map.put("birthday", birthday);
        }

        map.put("username", username);
        map.put("type", type);
        // The equipment id comes from the stored user data, not from a parameter. userName, by
        // contrast, receives it from its caller.
        map.put("equipmentid", MyApplication.getUserManager().getData().getEquipmentId());
        return clientApi.uplodaUserInfo(AESUtils.encode(RequestUtils.generateHToken(map)),
                MapEncodeUtils.encondeMap(map));
    }

    /**
     * Sends content, mobile and email as given, with no check for empty values here.
     */
    public Observable<BaseBean> uploadFeedback(String content,
                                               String mobile,
                                               String email){
        map = new HashMap<>();
        map.put("content", content);
        map.put("email", email);
        map.put("mobile", mobile);
        return clientApi.uplodaFeedback(AESUtils.encode(RequestUtils.generateHToken(map)),
                MapEncodeUtils.encondeMap(map));
    }

    /**
     * Updates only the user name, sending the caller's equipment id. The reply is parsed as
     * UserInfoBean, as in uploadUserInfo.
     */
    public Observable<UserInfoBean> userName(String username,String equipmentId){
        map = new HashMap<>();
        map.put("username", username);
        map.put("equipmentid", equipmentId);
        return clientApi.userName(AESUtils.encode(RequestUtils.generateHToken(map)),
                MapEncodeUtils.encondeMap(map));
    }

    /**
     * Sends only the version text passed in. The reply is parsed into UpdataVersion.
     */
    public Observable<UpdataVersion> updataVersion(String  version){
        map = new HashMap<>();
        map.put("version", version);
        return clientApi.updataVersion(AESUtils.encode(RequestUtils.generateHToken(map)),
                MapEncodeUtils.encondeMap(map));
    }

    /**
     * Sends only the phone number and reuses BindDecideBean for the reply.
     */
    public Observable<BindDecideBean> registPhone(String mobile){
        map = new HashMap<>();
        map.put("mobile", mobile);
        return clientApi.registPhone(AESUtils.encode(RequestUtils.generateHToken(map)),
                MapEncodeUtils.encondeMap(map));
    }

}
