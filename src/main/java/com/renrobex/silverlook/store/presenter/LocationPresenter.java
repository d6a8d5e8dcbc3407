/*
 * Backs a location screen with four StoreModel calls: reading and deleting a user's location
 * search history, saving a search, and looking up cities by a condition string. History results go
 * to BaseView's success and failed callbacks as LocationHistoryBean, and city lookups go to
 * showCitySearch. Saving a search reports only failures. Each call runs inside NetRequest, and a
 * doFail always yields failed(null).
 */
package com.renrobex.silverlook.store.presenter;

import com.renrobex.silverlook.app.BasePresenter;
import com.renrobex.silverlook.app.BaseView;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.net.BaseBean;
import com.renrobex.silverlook.store.model.CitySearchBean;
import com.renrobex.silverlook.store.model.LocationHistoryBean;
import com.renrobex.silverlook.store.model.StoreModel;

import rx.Subscriber;

public class LocationPresenter extends BasePresenter<LocationPresenter.CitySearchView> {

    /**
     * 获取定位搜索历史
     */
    public void getLocationSearchHistory(String uniquecode) {
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                invoke(StoreModel.getInstance().getLocationSearchHistory(uniquecode), new Subscriber<LocationHistoryBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().failed(null);
                    }

                    @Override
                    public void onNext(LocationHistoryBean bean) {
                        // On a non-success code the bean itself is passed to failed, so the view
                        // can read its code; stream errors and doFail pass null instead.
                        if (bean.getCode() == Constants.SUCCESS) {
                            getView().success(bean);
                        } else {
                            getView().failed(bean);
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
     * 删除定位历史
     */
    public void deleteLocationSearchHistory(String uniquecode,String exclusiveCode) {
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                // Deletion also returns a LocationHistoryBean and reports through the same success
                // and failed callbacks, so the view cannot tell a delete result from a fetch
                // result by the callback alone.
                invoke(StoreModel.getInstance().deleteLocationSearchHistory(uniquecode,exclusiveCode), new Subscriber<LocationHistoryBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().failed(null);
                    }

                    @Override
                    public void onNext(LocationHistoryBean bean) {
                        if (bean.getCode() == Constants.SUCCESS) {
                            getView().success(bean);
                        } else {
                            getView().failed(bean);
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
     * The type argument ties BaseView to LocationHistoryBean, which suits the history calls; city
     * search results use the separate showCitySearch.
     */
    public interface CitySearchView extends BaseView<LocationHistoryBean> {
        void showCitySearch(CitySearchBean bean);
    }

    /**
     * 保存搜索
     */
    public void saveSearch(String exclusiveCode,String keyword,String provinces) {
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                // The three strings are sent in order, and a success code produces no view
                // callback at all.
                invoke(StoreModel.getInstance().saveSearch(exclusiveCode,keyword,provinces), new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    // A stream error is dropped, so a failed save is reported only when a response
                    // arrives with a non-success code or when NetRequest calls doFail.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        if (bean.getCode() != Constants.SUCCESS) {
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
     * 根据省/市/区名称查询城市ID
     */
    public void searchCity(String condition) {
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                invoke(StoreModel.getInstance().searchCity(condition), new Subscriber<CitySearchBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().failed(null);
                    }

                    @Override
                    public void onNext(CitySearchBean bean) {
                        // A success bean goes to showCitySearch, while every failure path calls
                        // failed(null), never failed(bean) as the history calls do.
                        if (bean.getCode() == Constants.SUCCESS) {
                            getView().showCitySearch(bean);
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
