/*
 * Builds request parameter maps for store, brand, city, district, weather and precious-metal
 * queries, passes them to the inherited clientApi, and returns each call's Observable unchanged.
 * Every method follows the same steps. It assigns a new HashMap to the inherited map field and
 * puts string entries. It passes the map to RequestUtils.generateHToken and that result to
 * AESUtils.encode for the first argument, and sends the map through MapEncodeUtils.encondeMap as
 * the second. Many methods also read position, selected region and phone unique code from
 * MyApplication's managers and the sort order from JudgeLocationSelect, so results depend on that
 * shared state at call time.
 */
package com.renrobex.silverlook.store.model;

import android.text.TextUtils;

import com.renrobex.silverlook.app.MyApplication;
import com.renrobex.silverlook.fashion.model.CollectionBean;
import com.renrobex.silverlook.net.BaseBean;
import com.renrobex.silverlook.net.BaseModel;
import com.renrobex.silverlook.user.model.UserModel;
import com.renrobex.silverlook.utils.AESUtils;
import com.renrobex.silverlook.utils.JudgeLocationSelect;
import com.renrobex.silverlook.utils.MapEncodeUtils;
import com.renrobex.silverlook.utils.RequestUtils;

import java.util.HashMap;

import rx.Observable;

public class StoreModel extends BaseModel<StoreApi> {
    /**
     * The single shared instance, created by the first getInstance call; nothing in this class
     * clears it, and the inherited map field on it is shared by every caller.
     */
    private static StoreModel storeModel;

    /**
     * Private so that instances come only from getInstance.
     */
    private StoreModel() {

    }

    public static StoreModel getInstance() {
        // The unlocked null check lets calls after creation skip synchronization; the repeated
        // check inside the lock stops a thread that waited from creating a second instance.
        if (storeModel == null) {
            synchronized (UserModel.class) {
                if (storeModel == null) {
                    storeModel = new StoreModel();
                }
            }
        }
        return storeModel;
    }


    public Observable<CollectionBean> addDeleteStoreCollect(String id, String type) {
        // A fresh map per call keeps entries from an earlier request out of this one.
        map = new HashMap<>();
        map.put("id", id);
        map.put("type", type);
        // Both arguments are derived from the same map, so any key added to a request must be put
        // before the return line to reach both the token input and the encoded map.
        return clientApi.addDeleteStoreCollection(AESUtils.encode(RequestUtils.generateHToken(map)), MapEncodeUtils.encondeMap(map));
    }

    /**
     * 获取品牌鉴赏列表（品牌鉴赏、探店访店 ）
     */
    public Observable<BrandBillboardBean> getBrandBillboard(String type) {
        map = new HashMap<>();
        map.put("type", type);
        return clientApi.getBrandBillBoard(AESUtils.encode(RequestUtils.generateHToken(map)), MapEncodeUtils.encondeMap(map));
    }


    /**
     * 获取热搜品牌
     */
    public Observable<HotBrandWordsBean> getHotBrandWord() {
        // No parameters are sent, but the empty map still goes through the same token and encoding
        // steps as every other request.
        map = new HashMap<>();
        return clientApi.getHotBrandWordList(AESUtils.encode(RequestUtils.generateHToken(map)), MapEncodeUtils.encondeMap(map));
    }

    /**
     * 金店详情
     */
    public Observable<GoldStoreDetailsBean> getGoldStoreDetil(String uniquecode, String id, String type, String times) {
        map = new HashMap<>();
        map.put("uniquecode", uniquecode);
        map.put("id", id);
        map.put("type", "2");
        // Longitude and latitude come from the user manager's stored position, while province,
        // city and area come from its selected region, so the two can describe different places.
        map.put("lng", MyApplication.getUserManager().getLongitude());
        map.put("lat", MyApplication.getUserManager().getLatitude());
        map.put("provinces", MyApplication.getUserManager().getSelectProvince());
        map.put("city", MyApplication.getUserManager().getSelectCity());
        map.put("area", MyApplication.getUserManager().getSelectDistrict());
        map.put("times", "");
        // getOrder() + "" turns the sort order into a string, matching the other values put here,
        // which are all strings.
        map.put("order", JudgeLocationSelect.getOrder() + "");
        return clientApi.getGoldStoreDetail(AESUtils.encode(RequestUtils.generateHToken(map)), MapEncodeUtils.encondeMap(map));
    }

    /**
     * Unlike getGoldStoreDetil, the coordinates come from the caller; the region is still read
     * from the selected province, city and district.
     */
    public Observable<GoldStoreDetailsNearBean> getNearGoldStoreList(String id, String lng, String lat, String times) {
        map = new HashMap<>();
        map.put("id", id);
        map.put("lng", lng);
        map.put("lat", lat);
        map.put("times", times);
        map.put("provinces", MyApplication.getUserManager().getSelectProvince());
        map.put("city", MyApplication.getUserManager().getSelectCity());
        map.put("area", MyApplication.getUserManager().getSelectDistrict());
        map.put("order", JudgeLocationSelect.getOrder() + "");
        return clientApi.getNearGoldStoreList(AESUtils.encode(RequestUtils.generateHToken(map)), MapEncodeUtils.encondeMap(map));

    }


    public Observable<StoreOptimizeBean> getMyNearStore(String provinces, String city, String
            area, String order, String times) {
        // The region, order and times come from the caller and only the coordinates are read from
        // the user manager; JudgeLocationSelect is not consulted here.
        map = new HashMap<>();
        map.put("provinces", provinces);
        map.put("city", city);
        map.put("area", area);
        map.put("lng", MyApplication.getUserManager().getLongitude());
        map.put("lat", MyApplication.getUserManager().getLatitude());
        map.put("order", order);
        map.put("times", times);

        return clientApi.gainMyNearStore(AESUtils.encode(RequestUtils.generateHToken(map)), MapEncodeUtils.encondeMap(map));

    }

    public Observable<LocationHistoryBean> getLocationSearchHistory(String uniquecode) {
        map = new HashMap<>();
        map.put("uniquecode", uniquecode);
        return clientApi.getLocationSearchHistory(AESUtils.encode(RequestUtils.generateHToken(map)), MapEncodeUtils.encondeMap(map));
    }


    public Observable<LocationHistoryBean> deleteLocationSearchHistory(String uniquecode, String type) {
        map = new HashMap<>();
        map.put("uniquecode", uniquecode);
        map.put("type", type);
        return clientApi.deleteLocationSearchHistory(AESUtils.encode(RequestUtils.generateHToken(map)), MapEncodeUtils.encondeMap(map));
    }


    public Observable<CitySearchBean> searchCity(String condition) {
        // condition is sent exactly as given; an empty or null value is not filtered before the
        // request.
        map = new HashMap<>();
        map.put("condition", condition);
        return clientApi.searchCity(AESUtils.encode(RequestUtils.generateHToken(map)), MapEncodeUtils.encondeMap(map));
    }

    /**
     * 默认地市选择
     */
    public Observable<BaseBean> saveSearch(String uniquecode, String type, String id) {
        map = new HashMap<>();
        map.put("uniquecode", MyApplication.getSettingManager().getmPhoneUniquecode());
        map.put("type", type);
        map.put("id", id);
        return clientApi.saveSearch(AESUtils.encode(RequestUtils.generateHToken(map)), MapEncodeUtils.encondeMap(map));
    }

    public Observable<CityBean> getAllCities() {
        // getAllCities and getHotCities both send an empty map and both yield CityBean; they
        // differ only in the clientApi method called.
        map = new HashMap<>();
        return clientApi.getAllCities(AESUtils.encode(RequestUtils.generateHToken(map)), MapEncodeUtils.encondeMap(map));
    }

    public Observable<CityBean> getHotCities() {
        map = new HashMap<>();
        return clientApi.getHotCities(AESUtils.encode(RequestUtils.generateHToken(map)), MapEncodeUtils.encondeMap(map));
    }

    public Observable<DistrictSearchBean> getDistrict() {
        map = new HashMap<>();
        //type:0：定位地区 1：默认地区
        // cityname当前城市
        // provincename当前城市所在省
        if (MyApplication.getUserManager().getLocationType() == 0) {
            map.put("type", "0");
            map.put("cityid", "");
            map.put("cityname", MyApplication.getUserManager().getCity());
            map.put("provincename", MyApplication.getUserManager().getProvince());

        } else if (MyApplication.getUserManager().getLocationType() == 1) {
            map.put("type", "1");
            map.put("cityid", MyApplication.getUserManager().getSelectId());
            map.put("cityname", MyApplication.getUserManager().getSelectCity());
            map.put("provincename", MyApplication.getUserManager().getSelectProvince());

        } else if (MyApplication.getUserManager().getLocationType() == 2) {
            // TextUtils.isEmpty is true for null as well as "", so with location type 2 and, for
            // example, a null selectId, the request falls back to type "0" with the located city
            // and province.
            if (TextUtils.isEmpty(MyApplication.getUserManager().getSelectId())) {
                map.put("type", "0");
                map.put("cityid", "");
                map.put("cityname", MyApplication.getUserManager().getCity());
                map.put("provincename", MyApplication.getUserManager().getProvince());
            } else {
                map.put("type", "1");
                map.put("cityid", MyApplication.getUserManager().getSelectId());
                map.put("cityname", MyApplication.getUserManager().getSelectCity());
                map.put("provincename", MyApplication.getUserManager().getSelectProvince());
            }
        }
        return clientApi.getDistrict(AESUtils.encode(RequestUtils.generateHToken(map)), MapEncodeUtils.encondeMap(map));
    }


    /**
     * 获取天气
     */
    public Observable<TemperatureBean> getWeather(String cityName, String longitude, String latitude) {
        // The city name and coordinates come only from the caller; the user manager is not read
        // here.
        map = new HashMap<>();
        map.put("cityName", cityName);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        return clientApi.getWeather(AESUtils.encode(RequestUtils.generateHToken(map)), MapEncodeUtils.encondeMap(map));
    }


    /**
     * 查找优品
     */
    public Observable<StoreOptimizeBean> gainStoreOptimize(String provinces, String city, String area, String times) {
        // Uses the same parameter set as gainStoreDiscounts: region and times from the caller,
        // coordinates from the user manager, and order from JudgeLocationSelect.
        map = new HashMap<>();
        map.put("provinces", provinces);
        map.put("city", city);
        map.put("area", area);
        map.put("times", times);
        map.put("lng", MyApplication.getUserManager().getLongitude());
        map.put("lat", MyApplication.getUserManager().getLatitude());
        map.put("order", JudgeLocationSelect.getOrder() + "");
        return clientApi.gainStoreOptimize(AESUtils.encode(RequestUtils.generateHToken(map)), MapEncodeUtils.encondeMap(map));
    }


    /**
     * 店铺搜索历史
     */
    public Observable<StoreSearchHistoryBean> getStoreSearchHistory(String uniquecode) {
        map = new HashMap<>();
        map.put("uniquecode", uniquecode);
        return clientApi.getStoreSearchHistory(AESUtils.encode(RequestUtils.generateHToken(map)), MapEncodeUtils.encondeMap(map));
    }


    /**
     * 搜索品牌
     */
    public Observable<StoreSearchHistoryBean> gainBrand(String content) {
        map = new HashMap<>();
        // The response is parsed into StoreSearchHistoryBean, the same type that
        // getStoreSearchHistory and deleteStoreHistory return.
        map.put("content", content);
        return clientApi.gainBrand(AESUtils.encode(RequestUtils.generateHToken(map)), MapEncodeUtils.encondeMap(map));
    }

    public Observable<StoreOptimizeBean> gainStore(String id, String type, String lng, String lat, String times, String info) {
        // Combines caller coordinates with the selected region, the sort order, and the unique
        // code taken from the setting manager rather than from a parameter.
        map = new HashMap<>();
        map.put("id", id);
        map.put("type", type);
        map.put("lng", lng);
        map.put("lat", lat);
        map.put("times", times);
        map.put("order", JudgeLocationSelect.getOrder() + "");
        map.put("uniquecode", MyApplication.getSettingManager().getmPhoneUniquecode());
        map.put("provinces", MyApplication.getUserManager().getSelectProvince());
        map.put("city", MyApplication.getUserManager().getSelectCity());
        map.put("area", MyApplication.getUserManager().getSelectDistrict());
        return clientApi.gainStore(AESUtils.encode(RequestUtils.generateHToken(map)), MapEncodeUtils.encondeMap(map));
    }


    /**
     * 删除搜索历史
     */
    public Observable<StoreSearchHistoryBean> deleteStoreHistory(String id, String type) {
        map = new HashMap<>();
        map.put("type", type);
        map.put("uniquecode", MyApplication.getSettingManager().getmPhoneUniquecode());
        return clientApi.deleteStoreHistory(AESUtils.encode(RequestUtils.generateHToken(map)), MapEncodeUtils.encondeMap(map));
    }

    /**
     * 获取贵金属指标
     */
    public Observable<PreciousMetalBean> getPreciousMetal() {
        map = new HashMap<>();
        return clientApi.getPreciousMetal(AESUtils.encode(RequestUtils.generateHToken(map)), MapEncodeUtils.encondeMap(map));
    }


    /**
     * 金企品牌列表
     *
     * @param times 目前时间
     */
    public Observable<BrandListBean> getBrandList(String times) {
        map = new HashMap<>();
        // times is forwarded as the caller formatted it; no conversion happens here.
        map.put("times", times);
        return clientApi.getBrandList(AESUtils.encode(RequestUtils.generateHToken(map)), MapEncodeUtils.encondeMap(map));
    }

    /**
     * 品牌报价
     *
     * @param id    品牌ID
     * @param times 目前时间
     */
    public Observable<BrandQuoteBean> getBrandQuote(String id, String times) {
        map = new HashMap<>();
        map.put("id", id);
        map.put("times", times);
        return clientApi.getBrandQuote(AESUtils.encode(RequestUtils.generateHToken(map)), MapEncodeUtils.encondeMap(map));
    }


    /**
     * 周边优品
     */
    public Observable<StoreOptimizeBean> gainNearByStore(String id, String type, String lng, String lat, String times, String info) {
        map = new HashMap<>();
        map.put("lng", lng);
        map.put("lat", lat);
        map.put("times", times);
        map.put("order", JudgeLocationSelect.getOrder() + "");
        // Province, city and area come from getProvince, getCity and getDistrict, the values the
        // district comment calls the located area, not the selected-region getters used by the
        // other store queries.
        map.put("provinces", MyApplication.getUserManager().getProvince());
        map.put("city", MyApplication.getUserManager().getCity());
        map.put("area", MyApplication.getUserManager().getDistrict());
        return clientApi.gainNearByStore(AESUtils.encode(RequestUtils.generateHToken(map)), MapEncodeUtils.encondeMap(map));
    }


    /**
     * 优惠详情
     */
    public Observable<StoreOptimizeBean> gainStoreDiscounts(String provinces, String city, String area, String times) {
        // Same entries as gainStoreOptimize, sent to gainStoreDiscount instead.
        map = new HashMap<>();
        map.put("provinces", provinces);
        map.put("city", city);
        map.put("area", area);
        map.put("times", times);
        map.put("lng", MyApplication.getUserManager().getLongitude());
        map.put("lat", MyApplication.getUserManager().getLatitude());
        map.put("order", JudgeLocationSelect.getOrder() + "");
        return clientApi.gainStoreDiscount(AESUtils.encode(RequestUtils.generateHToken(map)), MapEncodeUtils.encondeMap(map));
    }


}
