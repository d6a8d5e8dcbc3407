/*
 * Drives store search through StoreModel: it loads and clears the search history, searches brands
 * by text, and fetches the stores for a chosen search. Each method passes NetRequest a
 * NetPerformSuccess whose doNext builds an rx Subscriber and hands it, with the model's
 * observable, to invoke, and whose doFail reports failed(null). Transport errors become a
 * ResponeThrowable sent to errorExecption, and non-success codes go to failed(null). For the three
 * queries, an empty data list is turned into a 1006 error. Clearing the history works differently:
 * it shows the returned bean without an emptiness check, and on failure it also toasts the
 * server's message.
 */
package com.renrobex.silverlook.store.presenter;

import android.util.Log;

import com.renrobex.silverlook.app.BasePresenter;
import com.renrobex.silverlook.app.BaseView;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.app.MyApplication;
import com.renrobex.silverlook.store.model.StoreModel;
import com.renrobex.silverlook.store.model.StoreOptimizeBean;
import com.renrobex.silverlook.store.model.StoreSearchHistoryBean;
import com.renrobex.silverlook.utils.ExceptionHandle;
import com.renrobex.silverlook.utils.ExceptionHandle.ResponeThrowable;
import com.renrobex.silverlook.utils.ToastAlone;

import rx.Subscriber;

/**
 * 功能描述：门店查询模块Presenter与view通信控制类 --门店首页搜索
 */
public class StoreSearchPresenter  extends BasePresenter<StoreSearchPresenter.StoreSearchView> {


    /**
     * 获取门店搜索历史
     */
    public void gainStoreHistory() {
        // The history is keyed by the phone unique code from MyApplication's setting manager.
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                Subscriber<StoreSearchHistoryBean> subscriber=new Subscriber<StoreSearchHistoryBean>() {
                    // 成功后回调
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both branches hand errorExecption a ResponeThrowable, so the view
                        // handles every transport error through one callback.
                        if (e instanceof Exception) {
                            //访问获得对应的Exception
                            getView().errorExecption(ExceptionHandle.handleException(e));
                        } else {
                            //将Throwable 和 未知错误的status code返回
                            getView().errorExecption(new ResponeThrowable(e, 1000));
                        }
                    }

                    @Override
                    public void onNext(StoreSearchHistoryBean bean) {
                        if (bean.getCode()== Constants.SUCCESS) {
                            // A successful but empty history is reported as a 1006 error rather
                            // than as an empty list, so showStoreSearchHistory only receives
                            // entries from this path.
                            if (bean.getData().size()==0) {
                                getView().errorExecption(new ResponeThrowable("数据为空", 1006));
                            } else {
                                getView().showStoreSearchHistory(bean);
                            }
                        }else {
                            getView().failed(null);
                        }
                    }
                };
                // The device code is read inside doNext, so it is fetched each time the request is
                // issued.
                invoke(StoreModel.getInstance().getStoreSearchHistory(MyApplication.getSettingManager().getmPhoneUniquecode()),subscriber);

            }

            @Override
            public void doFail() {
                getView().failed(null);
            }
        });
    }

    /**
     * content is the search text and goes as is to StoreModel.gainBrand; the reply uses the same
     * StoreSearchHistoryBean type as the history.
     */
    public void gainBrand(final String content) {
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                Subscriber<StoreSearchHistoryBean> subscriber=new Subscriber<StoreSearchHistoryBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The same conversion as in gainStoreHistory: Exceptions go through
                        // ExceptionHandle and any other Throwable is wrapped directly.
                        if (e instanceof Exception) {
                            //访问获得对应的Exception
                            getView().errorExecption(ExceptionHandle.handleException(e));
                        } else {
                            //将Throwable 和 未知错误的status code返回
                            getView().errorExecption(new ResponeThrowable(e, 1000));
                        }
                    }

                    @Override
                    public void onNext(StoreSearchHistoryBean bean) {
                        if (bean.getCode()== Constants.SUCCESS) {
                            // When no brand matches, the 1006 error is sent, so a "no results"
                            // case reaches the view through errorExecption, not through
                            // showStoreSearchBrand.
                            if (bean.getData().size()==0){
                                getView().errorExecption(new ResponeThrowable("数据为空", 1006));
                            }else {
                                // Brand results go to showStoreSearchBrand, which keeps them apart
                                // from the history shown by showStoreSearchHistory, even though
                                // both use the same bean type.
                                getView().showStoreSearchBrand(bean);
                            }
                        }else {
                            getView().failed(null);
                        }
                    }

                };
                invoke(StoreModel.getInstance().gainBrand(content),subscriber);
            }

            @Override
            public void doFail() {
                getView().failed(null);
            }
        });
    }

    /**
     * 点击搜索或点击搜索历史标签获得搜索的门店
     */
    public void gainStore(final String id, final String type, final String longitude,final String latitude, final String times,final String uniquecode) {
        // All six arguments pass unchanged, in the same order, to StoreModel.gainStore; none of
        // them is checked here, so null or empty strings reach the model.
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                Subscriber<StoreOptimizeBean> subscriber=new Subscriber<StoreOptimizeBean>() {
                    @Override
                    public void onCompleted() {
                        Log.d("11111","1111");

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof Exception) {
                            //访问获得对应的Exception
                            getView().errorExecption(ExceptionHandle.handleException(e));
                        } else {
                            //将Throwable 和 未知错误的status code返回
                            getView().errorExecption(new ResponeThrowable(e, 1000));
                        }
                    }

                    @Override
                    public void onNext( StoreOptimizeBean bean) {
                        if (bean.getCode() == Constants.SUCCESS) {
                            // An empty result becomes the 1006 error, the same rule used for the
                            // history and brand queries.
                            if (bean.getData().size()==0){
                                getView().errorExecption(new ResponeThrowable("数据为空", 1006));
                            }else {
                                getView().showStoreSearch(bean);
                            }
                        }else {
                            // A non-success code gives failed(null), so the view cannot tell which
                            // search failed from the argument alone.
                            getView().failed(null);
                        }
                    }
                };
                invoke(StoreModel.getInstance().gainStore(id, type, longitude, latitude, times,uniquecode),subscriber);

            }

            @Override
            public void doFail() {
                getView().failed(null);
            }
        });
    }

    /**
     * 清空门店搜索历史
     */
    public void deleteStoreHistory() {
        // Takes no arguments, because the values for the model call are fixed below.
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                Subscriber<StoreSearchHistoryBean> subscriber=new Subscriber<StoreSearchHistoryBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof Exception) {
                            //访问获得对应的Exception
                            getView().errorExecption(ExceptionHandle.handleException(e));
                        } else {
                            //将Throwable 和 未知错误的status code返回
                            getView().errorExecption(new ResponeThrowable(e, 1000));
                        }
                    }

                    @Override
                    public void onNext(StoreSearchHistoryBean bean) {
                        // The success reply goes to showStoreSearchHistory, the same callback that
                        // shows loaded history. Unlike gainStoreHistory, there is no emptiness
                        // check, so an empty list does reach that callback here.
                        if (bean.getCode() == Constants.SUCCESS) {
                            getView().showStoreSearchHistory(bean);
                        }else{
                            getView().failed(null);
                            // The toast runs after failed(null) and shows the reply's msg text. It
                            // is the only place in these presenters where the server message is
                            // shown directly.
                            ToastAlone.showShortToast(bean.getMsg());
                        }
                    }


                };
                // The two fixed strings are passed to deleteStoreHistory as they are; unlike
                // gainStoreHistory, nothing is read from the setting manager on this path.
                invoke(StoreModel.getInstance().deleteStoreHistory("","2"),subscriber);

            }

            @Override
            public void doFail() {
                getView().failed(null);
            }
        });
    }

    /**
     * errorExecption receives converted transport errors and the 1006 empty-list case. failed,
     * inherited from BaseView, receives null both for non-success codes and from doFail.
     */
    public interface StoreSearchView extends BaseView{
        /**
         * 处理门店搜索历史的UI展示
         */
        void showStoreSearchHistory(StoreSearchHistoryBean storeSearchHistoryBean);
        /**
         * 处理门店搜索关键词的结果
         */
        void showStoreSearch(StoreOptimizeBean storeOptimizeBean);

        /**
         * 处理门店查询品牌
         */
        void showStoreSearchBrand(StoreSearchHistoryBean storeSearchHistoryBean);

        void errorExecption(ResponeThrowable throwable);

    }
}
