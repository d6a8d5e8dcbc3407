/*
 * Loads three location lists for a city picker (all cities, hot cities and districts) from
 * StoreModel and hands each to CityAllView. Each call runs inside NetRequest: doNext builds the
 * model request and passes it to invoke, and doFail reports failed(null). A response whose code
 * equals Constants.SUCCESS is written to SharedPreferences as Gson JSON under its own Constants
 * key before the view sees it. The all-cities list is also sorted by pinyin initial first. The
 * three methods share no state and can be called in any order.
 */
package com.renrobex.silverlook.store.presenter;

import com.google.gson.Gson;
import com.renrobex.silverlook.app.BasePresenter;
import com.renrobex.silverlook.app.BaseView;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.app.MyApplication;
import com.renrobex.silverlook.store.model.CityBean;
import com.renrobex.silverlook.store.model.DistrictSearchBean;
import com.renrobex.silverlook.store.model.StoreModel;
import com.renrobex.silverlook.utils.SharedPreferencesUtil;

import java.util.Collections;
import java.util.Comparator;

import rx.Subscriber;

/**
 * 城市列表选择管理类
 */

public class AllCitiesPresenter extends BasePresenter<AllCitiesPresenter.CityAllView> {

    /**
     * 获取全部城市列表
     */
    public void getAllCities() {
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                invoke(StoreModel.getInstance().getAllCities(), new Subscriber<CityBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike getHotCities and getDistrict, a stream error here does reach the
                        // view, as failed(null), and nothing is cached.
                        getView().failed(null);
                    }

                    @Override
                    public void onNext(CityBean cityBean) {
                        // Only a success code leads to sorting and caching; any other code skips
                        // both, so this call writes nothing under ALL_CITIES.
                        if (cityBean.getCode() == Constants.SUCCESS) {
                            // Orders cities by the first character of citypinyin alone. With
                            // String.compareTo, "beijing" against "chengdu" compares 'b' with 'c'
                            // and gives a negative value, so Beijing comes first. "beijing"
                            // against "baoding" gives 0, and since Collections.sort is stable
                            // those two keep the server's order. The test is case-sensitive, so an
                            // initial 'B' sorts before 'a'.
                            Collections.sort(cityBean.getData(), new Comparator<CityBean.DataBean>() {
                                @Override
                                public int compare(CityBean.DataBean lhs, CityBean.DataBean rhs) {
                                    return lhs.getCitypinyin().substring(0, 1).compareTo(rhs.getCitypinyin().substring(0, 1));
                                }
                            });
                            // The whole bean is serialized as a CityBean and stored under
                            // ALL_CITIES after sorting and before showAllCities runs.
                            SharedPreferencesUtil.getInstance(MyApplication.getContext())
                                   .setString(Constants.ALL_CITIES, new Gson().toJson(cityBean, CityBean.class));
                            getView().showAllCities(cityBean);
                        } else {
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
     * Each success path calls exactly one of these methods; the failure paths use BaseView's
     * failed.
     */
    public interface CityAllView extends BaseView<CityBean> {
        void showAllCities(CityBean cityBean);
        void showHotCities(CityBean cityBean);
        void showDistrict(DistrictSearchBean districtBean);
    }

    /**
     * 获取热门城市列表
     */
    public void getHotCities() {
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                // Same fetch-and-cache flow as getAllCities, but the hot list is cached under
                // HOT_CITIES unsorted, in server order.
                invoke(StoreModel.getInstance().getHotCities(), new Subscriber<CityBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    // The empty onError means a stream error produces no view callback, and
                    // HOT_CITIES is not written.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(CityBean cityBean) {
                        if (cityBean.getCode() == Constants.SUCCESS) {
                            SharedPreferencesUtil.getInstance(MyApplication.getContext())
                                    .setString(Constants.HOT_CITIES, new Gson().toJson(cityBean, CityBean.class));
                            getView().showHotCities(cityBean);
                        } else {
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
     * 获取当前城市所有商圈
     */
    public void getDistrict() {
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                // The model call takes no city argument; a success result is cached whole under
                // CURRENT_DISTRICTS as a DistrictSearchBean.
                invoke(StoreModel.getInstance().getDistrict(), new Subscriber<DistrictSearchBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(DistrictSearchBean districtBean) {
                        if (districtBean.getCode() == Constants.SUCCESS) {
                            SharedPreferencesUtil.getInstance(MyApplication.getContext())
                                    .setString(Constants.CURRENT_DISTRICTS, new Gson().toJson(districtBean, DistrictSearchBean.class));
                            getView().showDistrict(districtBean);
                        } else {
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
}
