/*
 * Declares the store, brand, search, city and weather requests as a Retrofit interface. Retrofit
 * builds the implementation, and an RxJava call adapter turns each call into an Observable that
 * sends nothing until subscribed. Every method sends a form-encoded POST whose body is built from
 * the given map, puts the token argument in the X-TOKEN header and accepts any response type. Some
 * paths are declared by two methods; the detail path, for example, yields StoreOptimizeBean
 * through gainStore but GoldStoreDetailsBean through getGoldStoreDetail.
 */
package com.renrobex.silverlook.store.model;

import com.renrobex.silverlook.fashion.model.CollectionBean;
import com.renrobex.silverlook.net.BaseBean;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Relative paths resolve against the base URL of the Retrofit instance that creates this
 * interface. A map holding a null key or null value makes Retrofit throw while building the
 * request, so callers must fill every entry. A null token leaves the X-TOKEN header out, because
 * Retrofit skips header parameters whose value is null.
 */
public interface StoreApi {
    //黄金门店搜索
    @Headers({"Accept: */*"})
    @FormUrlEncoded
    @POST("GoldStore/GetGoldStoreListByContent")
    Observable<StoreSearchHistoryBean> gainBrand(@Header("X-TOKEN") String token, @FieldMap Map<String, String> map);

    //首页数据
    @Headers({"Accept: */*"})
    @FormUrlEncoded
    @POST("GoldStore/GetIndexGoldStoreList")
    Observable<StoreOptimizeBean> gainMyNearStore(@Header("X-TOKEN") String token, @FieldMap Map<String, String> map);

    //按位置获取门店
    @Headers({"Accept: */*"})
    @FormUrlEncoded
    @POST("GoldStore/GetGoldStoreListByPosition")
    Observable<StoreOptimizeBean> gainStoreOptimize(@Header("X-TOKEN") String token, @FieldMap Map<String, String> map);

    //门店详情
    @Headers({"Accept: */*"})
    @FormUrlEncoded
    @POST("GoldStore/GetGoldStoreDetail")
    Observable<StoreOptimizeBean> gainStore(@Header("X-TOKEN") String token, @FieldMap Map<String, String> map);

    //获取特惠门店信息
    @Headers({"Accept: */*"})
    @FormUrlEncoded
    @POST("GoldStore/GetDiscountGoldStoreList")
    Observable<StoreOptimizeBean> gainStoreDiscount(@Header("X-TOKEN") String token, @FieldMap Map<String, String> map);

    //按位置获取门店
    @Headers({"Accept: */*"})
    @FormUrlEncoded
    @POST("GoldStore/GetGoldStoreListByPosition")
    Observable<StoreOptimizeBean> gainNearByStore(@Header("X-TOKEN") String token, @FieldMap Map<String, String> map);

    //黄金门店详情
    @Headers({"Accept: */*"})
    @FormUrlEncoded
    @POST("GoldStore/GetGoldStoreDetail")
    Observable<GoldStoreDetailsBean> getGoldStoreDetail(@Header("X-TOKEN") String token, @FieldMap Map<String, String> map);

    //收藏
    @Headers({"Accept: */*"})
    @FormUrlEncoded
    @POST("RegisteredUser/UserBookStore")
    Observable<CollectionBean> addDeleteStoreCollection(@Header("X-TOKEN") String token, @FieldMap Map<String, String> map);

    //附近的门店
    @Headers({"Accept: */*"})
    @FormUrlEncoded
    @POST("GoldStore/GetNearGoldStoreList")
    Observable<GoldStoreDetailsNearBean> getNearGoldStoreList(@Header("X-TOKEN") String token, @FieldMap Map<String, String> map);

    //品牌榜单
    @Headers({"Accept: */*"})
    @FormUrlEncoded
    @POST("Brand/GetBrandBillboard")
    Observable<BrandBillboardBean> getBrandBillBoard(@Header("X-TOKEN") String token, @FieldMap Map<String, String> map);

    //品牌报价
    @Headers({"Accept: */*"})
    @FormUrlEncoded
    @POST("Brand/GetProductPriceByBrand")
    Observable<BrandQuoteBean> getBrandQuote(@Header("X-TOKEN") String token, @FieldMap Map<String, String> map);

    //品牌列表
    @Headers({"Accept: */*"})
    @FormUrlEncoded
    @POST("Brand/GetBrandList")
    Observable<BrandListBean> getBrandList(@Header("X-TOKEN") String token, @FieldMap Map<String, String> map);

    //贵金属报价
    @Headers({"Accept: */*"})
    @FormUrlEncoded
    @POST("Brand/GetBrandPrice")
    Observable<PreciousMetalBean> getPreciousMetal(@Header("X-TOKEN") String token, @FieldMap Map<String, String> map);

    //品牌搜索热词
    @Headers({"Accept: */*"})
    @FormUrlEncoded
    @POST("Search/GetIndexHeatWords")
    Observable<HotBrandWordsBean> getHotBrandWordList(@Header("X-TOKEN") String token, @FieldMap Map<String, String> map);

    //天气
    @Headers({"Accept: */*"})
    @FormUrlEncoded
    @POST("Weather/GetWeather")
    Observable<TemperatureBean> getWeather(@Header("X-TOKEN") String token, @FieldMap Map<String, String> map);

    //门店搜索,历史纪录
    @Headers({"Accept: */*"})
    @FormUrlEncoded
    @POST("Search/GetHistoricalRecordByStoreOrBrand")
    Observable<StoreSearchHistoryBean> getStoreSearchHistory(@Header("X-TOKEN") String token, @FieldMap Map<String, String> map);

    //清空,历史纪录
    @Headers({"Accept: */*"})
    @FormUrlEncoded
    @POST("Search/EmptyHistoricalRecord")
    Observable<StoreSearchHistoryBean> deleteStoreHistory(@Header("X-TOKEN") String token, @FieldMap Map<String, String> map);


    //保存搜索内容
    @Headers({"Accept: */*"})
    @FormUrlEncoded
    @POST("Search/SetHistoricalRecordByPosition")
    Observable<BaseBean> saveSearch(@Header("X-TOKEN") String token, @FieldMap Map<String, String> map);


    //获取所有的城市列表
    @Headers({"Accept: */*"})
    @FormUrlEncoded
    @POST("City/GetAllCity")
    Observable<CityBean> getAllCities(@Header("X-TOKEN") String token, @FieldMap Map<String, String> map);

    //获取九个热门城市
    @Headers({"Accept: */*"})
    @FormUrlEncoded
    @POST("City/GetHotNineCity")
    Observable<CityBean> getHotCities(@Header("X-TOKEN") String token, @FieldMap Map<String, String> map);

    //获取定位到的历史纪录
    @Headers({"Accept: */*"})
    @FormUrlEncoded
    @POST("Search/GetHistoricalRecordByPosition")
    Observable<LocationHistoryBean> getLocationSearchHistory(@Header("X-TOKEN") String token, @FieldMap Map<String, String> map);

    //删除定位历史纪录
    @Headers({"Accept: */*"})
    @FormUrlEncoded
    @POST("Search/EmptyHistoricalRecord")
    Observable<LocationHistoryBean> deleteLocationSearchHistory(@Header("X-TOKEN") String token, @FieldMap Map<String, String> map);

    //按名称或拼音搜索城市
    @Headers({"Accept: */*"})
    @FormUrlEncoded
    @POST("PositionSearch/CityPositioByNameOrPinyin")
    Observable<CitySearchBean> searchCity(@Header("X-TOKEN") String token, @FieldMap Map<String, String> map);


    //获取商圈

    @Headers({"Accept: */*"})
    @FormUrlEncoded
    @POST("Search/GetAreaListByCity")
    Observable<DistrictSearchBean> getDistrict(@Header("X-TOKEN") String token, @FieldMap Map<String, String> map);
}
