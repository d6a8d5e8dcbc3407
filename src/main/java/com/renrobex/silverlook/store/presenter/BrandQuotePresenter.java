/*
 * Drives a brand-quote screen with two independent StoreModel requests: a brand list for a times
 * value and a precious-metal price feed, delivered through flushBrandList and showPreciousMetal.
 * The brand list splits its results the same way as the store detail and discount presenters:
 * stream errors and empty lists go to errorExecption, other codes to failed(null). The price
 * request reports only non-success codes and doFail, both as failed(null).
 */
package com.renrobex.silverlook.store.presenter;

import com.renrobex.silverlook.app.BasePresenter;
import com.renrobex.silverlook.app.BaseView;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.store.model.BrandListBean;
import com.renrobex.silverlook.store.model.PreciousMetalBean;
import com.renrobex.silverlook.store.model.StoreModel;
import com.renrobex.silverlook.utils.ExceptionHandle;

import rx.Subscriber;

/**
 * 品牌报价
 */

public class BrandQuotePresenter extends BasePresenter<BrandQuotePresenter.BrandQuoteView> {

    /**
     * 获得金银品牌的品牌图标和文字
     */
    public void getBrandList(final String times) {
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                // times is final because the anonymous callback captures it; the request is built
                // only once NetRequest calls doNext.
                invoke(StoreModel.getInstance().getBrandList(times), new Subscriber<BrandListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only Exception subclasses pass through ExceptionHandle; an Error is
                        // wrapped with code 1000 instead.
                        if (e instanceof Exception) {
                            //访问获得对应的Exception
                            getView().errorExecption(ExceptionHandle.handleException(e));
                        } else {
                            //将Throwable 和 未知错误的status code返回
                            getView().errorExecption(new ExceptionHandle.ResponeThrowable(e, 1000));
                        }
                    }

                    @Override
                    public void onNext(BrandListBean bean) {
                        if (bean.getCode() == Constants.SUCCESS) {
                            // The empty check runs only after a success code: an empty list
                            // becomes a 1006 error, and a non-empty one refreshes the brand list.
                            if (bean.getData().size() == 0) {
                                getView().errorExecption(new ExceptionHandle.ResponeThrowable("数据为空", 1006));
                            } else {
                                getView().flushBrandList(bean);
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
     * 获得金银价格
     */
    public void getPreciousMetal() {
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                invoke(StoreModel.getInstance().getPreciousMetal(), new Subscriber<PreciousMetalBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    // A stream error on the price request is dropped: neither errorExecption nor
                    // failed reaches the view.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(PreciousMetalBean bean) {
                        // Prices are not cached and the payload is not checked for emptiness; a
                        // success bean goes straight to showPreciousMetal.
                        if (bean.getCode() == Constants.SUCCESS) {
                            getView().showPreciousMetal(bean);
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
     * errorExecption is called only by getBrandList; getPreciousMetal never uses it.
     */
    public interface BrandQuoteView extends BaseView {
        void showPreciousMetal(PreciousMetalBean bean);
        void flushBrandList(BrandListBean bean);
        void errorExecption(ExceptionHandle.ResponeThrowable error);
    }

}
