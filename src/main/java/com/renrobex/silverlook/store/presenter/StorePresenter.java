/*
 * Loads the store module's data through StoreModel and passes each reply to the matching StoreView
 * callback: hot brand words, brand banners, weather and the optimized store list. Every method has
 * the same shape: NetRequest runs a NetPerformSuccess whose doNext builds an rx Subscriber and
 * hands it, with the model's observable, to invoke, while its doFail reports failure. In onNext,
 * the reply code is checked against Constants.SUCCESS before any data reaches the view. Only the
 * banner path also treats an empty list as a failure.
 */
package com.renrobex.silverlook.store.presenter;

import android.util.Log;

import com.renrobex.silverlook.app.BasePresenter;
import com.renrobex.silverlook.app.BaseView;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.store.model.BrandBillboardBean;
import com.renrobex.silverlook.store.model.HotBrandWordsBean;
import com.renrobex.silverlook.store.model.StoreModel;
import com.renrobex.silverlook.store.model.StoreOptimizeBean;
import com.renrobex.silverlook.store.model.TemperatureBean;

import rx.Subscriber;

/**
 * 功能描述：门店模块Presenter与view通信控制类
 */
public class StorePresenter extends BasePresenter<StorePresenter.StoreView>  {
    /**
     * 获取热门品牌词
     */
    public void getHotBrandWord(){
        // Takes no arguments, so the words returned depend only on the model call.
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                invoke(StoreModel.getInstance().getHotBrandWord(), new Subscriber<HotBrandWordsBean>() {
                    // 成功后回调
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On this path, a transport error is reported to the view as failed(null).
                        getView().failed(null);
                    }

                    @Override
                    public void onNext(HotBrandWordsBean bean) {
                        // A successful reply is delivered even if its word list is empty, because
                        // this path has no emptiness check.
                        if (bean.getCode() == Constants.SUCCESS) {
                            getView().showHotBrandWords(bean);
                        }else {
                            getView().failed(null);
                        }
                    }
                });
            }

            @Override
            public void doFail() {
               getView().failed(null);
            }
        });
    }
    /**
     * 获取品牌图
     * @param type
     */
    public void gainBrandImageUrl(final String type) {
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                // Here onError and onCompleted do nothing, so only a parsed reply leads to a view
                // callback.
                invoke(StoreModel.getInstance().getBrandBillboard(type),new Subscriber<BrandBillboardBean>() {
                    // 成功后回调
                    @Override
                    public void onCompleted(){}
                    @Override
                    public void onError(Throwable e) {}
                        @Override
                        public void onNext(BrandBillboardBean bean) {
                            if (bean.getCode() == Constants.SUCCESS) {
                                // An empty banner list ends in failed(null), the same as a bad
                                // code, so showBannerUrlList only receives a list with entries.
                                if (bean.getData().size()==0){
                                    getView().failed(null);
                                }else {
                                     getView().showBannerUrlList(bean);
                                }
                            }else {
                                getView().failed(null);
                            }
                        }

                });
            }
            @Override
            public void doFail() {
                getView().failed(null);
            }
        });
    }

    /**
     * 获取温度天气
     */
    public void gainTemp(final String city, final String longitude, final String latitude) {
        // city, longitude and latitude pass unchanged to StoreModel.getWeather.
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                Subscriber<TemperatureBean> subscriber= new Subscriber<TemperatureBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error is only logged, and no view callback follows.
                        Log.d("11111","");
                    }

                    @Override
                    public void onNext(TemperatureBean bean) {
                        // There is no emptiness check: any successful TemperatureBean goes to
                        // handleTemp.
                        if (bean.getCode() == Constants.SUCCESS) {
                            getView().handleTemp(bean);
                        }else {
                            getView().failed(null);
                        }
                    }
                };
                invoke(StoreModel.getInstance().getWeather(city, longitude, latitude),subscriber);

            }
            @Override
            public void doFail() {
                getView().failed(null);
            }
        });

    }

    /**
     * 获取优选门店
     */
    public void gainStoreOptimize(final String provinces, final String city, final String area,final String order, final String times) {
        // The five arguments go to getMyNearStore in the order provinces, city, area, order,
        // times. This is a different model call from the gainStoreOptimize used by
        // StoreNearbyHotPresenter.
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                Subscriber<StoreOptimizeBean> subscriber=new Subscriber<StoreOptimizeBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Transport errors and non-success codes both end in failed with the page
                    // asked for, so the view cannot tell them apart. An empty list still goes to
                    // handleStoreOptimize.
                    @Override
                    public void onError(Throwable e) {
                        getView().failed(times);

                    }

                    @Override
                    public void onNext(StoreOptimizeBean bean) {
                        if (bean.getCode() == Constants.SUCCESS) {
                            getView().handleStoreOptimize(bean);
                        } else {
                            getView().failed(times);
                        }
                    }
                };
                invoke(StoreModel.getInstance().getMyNearStore(provinces, city, area, order, times),subscriber);

            }

            @Override
            public void doFail() {
                // doFail reports times as well, matching the other two failure paths of this
                // method.
                getView().failed(times);
            }
        });
    }

    /**
     * Separate from StoreNearbyHotPresenter.StoreView despite the same name. failed() comes from
     * BaseView; this presenter calls it with the page for a failed store page, else with null.
     */
    public interface StoreView extends BaseView{
        /**
         * 处理温度
         */
        void handleTemp(TemperatureBean bean);
        /**
         * 处理广告
         */
        void handleAd();
        /**
         * 处理优选门店
         */

        void handleStoreOptimize(StoreOptimizeBean storeOptimizeList);

        /**
         * 展示bannerUrl
         * @param bean
         */
        void showBannerUrlList(BrandBillboardBean bean);

        /**
         * Receives every successful HotBrandWordsBean, whether its list is empty or not.
         */
        void showHotBrandWords(HotBrandWordsBean bean);
    }
}
