/*
 * Serves a gold-store detail screen with three StoreModel requests: the store's detail record, a
 * nearby-items list, and adding or removing the store from a collection. The detail and nearby
 * requests share the same onError split, which sends handled exceptions to errorExecption, but
 * they treat the data differently. Details show a single DataBean and fall back to failed(null)
 * when none comes back, while the nearby bean is passed whole. The collection toggle reports any
 * failure as failed(null) and success through addDeleteCollectSuccess.
 */
package com.renrobex.silverlook.store.presenter;

import com.renrobex.silverlook.app.BasePresenter;
import com.renrobex.silverlook.app.BaseView;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.fashion.model.CollectionBean;
import com.renrobex.silverlook.store.model.GoldStoreDetailsBean;
import com.renrobex.silverlook.store.model.GoldStoreDetailsNearBean;
import com.renrobex.silverlook.store.model.StoreModel;
import com.renrobex.silverlook.utils.ExceptionHandle;

import rx.Subscriber;

public class StoreDetailsPresenter extends BasePresenter<StoreDetailsPresenter.StoreDetailsView> {
    /**
     * 获得门店商品详情
     */
    public void gainGoldStoreDetails(String uniqueCode, final String id, String longitude, String latitude) {
        // Only id is declared final, but the anonymous callbacks capture the other parameters too,
        // so none of the four may be reassigned in the method.
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                // Arguments reach the model as uniqueCode, id, longitude, latitude; the nearby
                // request differs, with id first and times added at the end.
                invoke(StoreModel.getInstance().getGoldStoreDetil(uniqueCode, id, longitude, latitude), new Subscriber<GoldStoreDetailsBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both branches hand the view a ResponeThrowable, so errorExecption never
                        // receives a raw Throwable.
                        if (e instanceof Exception) {
                            //访问获得对应的Exception
                            getView().errorExecption(ExceptionHandle.handleException(e));
                        } else {
                            //将Throwable 和 未知错误的status code返回
                            getView().errorExecption(new ExceptionHandle.ResponeThrowable(e, 1000));
                        }
                    }

                    @Override
                    public void onNext(GoldStoreDetailsBean bean) {
                        // The size check runs only after the code matches, and only the first
                        // item is shown; further items are ignored.
                        if (bean.getCode() == Constants.SUCCESS && bean.getData().size() >= 1) {
                            getView().showStoreDetails(bean.getData().get(0));
                        } else {
                            // A successful response with an empty list lands here too, so this
                            // screen gets failed(null) rather than the 1006 empty-data error that
                            // the quote and discount presenters use.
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
     * 获取附近商品
     */
    public void gainNearGoldStoreDetails(String id, String longitude, String latitude, String times) {
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                invoke(StoreModel.getInstance().getNearGoldStoreList(id, longitude, latitude, times), new Subscriber<GoldStoreDetailsNearBean>() {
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
                            getView().errorExecption(new ExceptionHandle.ResponeThrowable(e, 1000));
                        }
                    }

                    @Override
                    public void onNext(GoldStoreDetailsNearBean bean) {
                        // An empty nearby list is passed on to the view unchanged, with no 1006
                        // error.
                        if (bean.getCode() == Constants.SUCCESS) {
                            getView().showNearStoreDetailsList(bean);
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
     * 收藏和取消收藏
     */
    public void addDeleteStoreCollect(String exclusiveCode, String deleteadd) {
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                // exclusiveCode and deleteadd go to the model unchanged; the presenter does not
                // check deleteadd, so the response code alone decides which callback runs.
                invoke(StoreModel.getInstance().addDeleteStoreCollect(exclusiveCode, deleteadd), new Subscriber<CollectionBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the two fetches, a stream error here goes to failed(null), not
                        // errorExecption.
                        getView().failed(null);
                    }

                    @Override
                    public void onNext(CollectionBean bean) {
                        if (bean.getCode() == Constants.SUCCESS) {
                            getView().addDeleteCollectSuccess(bean);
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
     * errorExecption is used only by the detail and nearby requests; addDeleteCollectSuccess
     * receives the whole CollectionBean.
     */
    public interface StoreDetailsView extends BaseView {
        void showStoreDetails(GoldStoreDetailsBean.DataBean bean);
        void showNearStoreDetailsList(GoldStoreDetailsNearBean bean);
        void errorExecption(ExceptionHandle.ResponeThrowable error);
        void addDeleteCollectSuccess(CollectionBean bean);
    }



}
