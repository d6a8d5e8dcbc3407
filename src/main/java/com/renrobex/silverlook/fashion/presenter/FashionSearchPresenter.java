/*
 * Runs two searches, one for stores and one for brands, and turns each response into a single call
 * on the attached FashionSearchView. Each public method wraps its request in a NetPerformSuccess
 * callback. doNext hands the model's observable and a Subscriber to invoke, and doFail reports
 * failed(null). The subscriber has four outcomes. A success code with a non-empty data list goes
 * to the matching show method. A success code with an empty list goes to errorExecption with code
 * 1006. Any other code goes to failed(null), and stream errors go to errorExecption. No state is
 * kept between calls, and the view is read through getView() each time a result is delivered.
 */
package com.renrobex.silverlook.fashion.presenter;

import android.util.Log;

import com.renrobex.silverlook.app.BasePresenter;
import com.renrobex.silverlook.app.BaseView;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.fashion.model.FashionModel;
import com.renrobex.silverlook.fashion.model.FashionSearchBean;
import com.renrobex.silverlook.store.model.StoreModel;
import com.renrobex.silverlook.store.model.StoreOptimizeBean;
import com.renrobex.silverlook.utils.ExceptionHandle;

import rx.Subscriber;

public class FashionSearchPresenter extends BasePresenter<FashionSearchPresenter.FashionSearchView> {

    //门店搜索信息

    public void gainStore(final String id,
                          final String type,
                          final String longitude,
                          final String latitude,
                          final String times,
                          final String uniquecode) {
        // All six arguments are passed unchanged to StoreModel.gainStore. They are final because
        // the anonymous callbacks capture them.
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                invoke(StoreModel.getInstance().gainStore(
                        id,type, longitude, latitude, times, uniquecode),
                        new Subscriber<StoreOptimizeBean>() {
                            @Override
                            public void onCompleted() {
                                Log.d("11111","1111");
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Exceptions go through ExceptionHandle.handleException to get a
                                // mapped code. Any other Throwable, such as an Error, is wrapped
                                // with code 1000 instead.
                                if (e instanceof Exception) {
                                    getView().errorExecption(ExceptionHandle.handleException(e));
                                } else {
                                    getView().errorExecption(new ExceptionHandle.ResponeThrowable(e, 1000));
                                }


                            }

                            @Override
                            public void onNext(StoreOptimizeBean dataBean) {
                                // A success code alone is not enough to show results. An empty
                                // data list is turned into an errorExecption with code 1006, and a
                                // non-success code reaches the view only as failed(null), with no
                                // detail.
                                if (dataBean.getCode() == Constants.SUCCESS) {
                                    if (dataBean.getData().size() == 0) {
                                        getView().errorExecption(new ExceptionHandle.ResponeThrowable("数据为空", 1006));
                                    } else {
                                        getView().showStoreSearch(dataBean);
                                    }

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
    //品牌搜索信息

    public void gainBrand(final String time,
                          final String title) {
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                // Same flow as gainStore, but the request goes to FashionModel.gainBrand with the
                // time and title arguments, and onCompleted does nothing.
                invoke(FashionModel.getInstance().gainBrand(
                        time,title),
                        new Subscriber<FashionSearchBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                if (e instanceof Exception) {
                                    getView().errorExecption(ExceptionHandle.handleException(e));
                                } else {
                                    getView().errorExecption(new ExceptionHandle.ResponeThrowable(e, 1000));
                                }


                            }

                            @Override
                            public void onNext(FashionSearchBean dataBean) {
                                // Empty brand results are reported as an error with code 1006 and
                                // not shown, so showStoreSearchBrand never receives a bean whose
                                // data list is empty.
                                if (dataBean.getCode() == Constants.SUCCESS) {
                                    if (dataBean.getData().size() == 0) {
                                        getView().errorExecption(new ExceptionHandle.ResponeThrowable("数据为空", 1006));
                                    } else {
                                        getView().showStoreSearchBrand(dataBean);
                                    }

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
     * Callbacks the view must implement. failed(...) is called on this type but not declared here,
     * so it comes from BaseView. errorExecption receives both stream errors and the empty-result
     * case.
     */
    public interface FashionSearchView extends BaseView {
        void showStoreSearch(StoreOptimizeBean storeSearchBean);
        void showStoreSearchBrand(FashionSearchBean fashionSearchBean);
        void errorExecption(ExceptionHandle.ResponeThrowable responeThrowable);
    }

}
