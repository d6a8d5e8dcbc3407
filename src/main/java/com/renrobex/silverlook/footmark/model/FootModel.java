/*
 * Builds the footprint requests. A single shared instance fills a parameter map, derives an
 * encoded token from it, and passes the token and the encoded map to the FootMarkApi client from
 * the base model.
 */
package com.renrobex.silverlook.footmark.model;

import com.renrobex.silverlook.net.BaseBean;
import com.renrobex.silverlook.net.BaseModel;
import com.renrobex.silverlook.utils.AESUtils;
import com.renrobex.silverlook.utils.MapEncodeUtils;
import com.renrobex.silverlook.utils.RequestUtils;

import java.util.HashMap;

import rx.Observable;

public class FootModel extends BaseModel<FootMarkApi> {

    private static FootModel footModel;
    private FootModel() {
        super();
    }
    /**
     * The first null check skips locking once the instance exists; the second, inside the lock,
     * stops two racing first callers from both creating one.
     */
    public static FootModel getInstance(){
        if (footModel==null){
            synchronized (FootModel.class){
                if (footModel==null){
                    footModel = new FootModel();
                }
            }
        }
        return footModel;
    }



    /**
     * 获取我的足迹
     * @param times
     * @param lng 当前位置经度
     * @param lat 当前位置纬度
     */
    public Observable<FootMarkBean> getFootMark(String times, String lng, String lat){
        map = new HashMap<>();
        map.put("times",times);
        map.put("lng",lng);
        map.put("lat",lat);
        // The token is computed from the same map that is sent, so every field must be put in
        // before this call.
        return clientApi.gainFootMark(AESUtils.encode(RequestUtils.generateHToken(map)),MapEncodeUtils.encondeMap(map));
    }
    /**
     * 删除我的足迹
     * @param ids 删除的id
     */
    public Observable<BaseBean> removeFootMark(String ids){
        map = new HashMap<>();
        map.put("id",ids);
        return clientApi.removeFootMark(AESUtils.encode(RequestUtils.generateHToken(map)),MapEncodeUtils.encondeMap(map));
    }


}
