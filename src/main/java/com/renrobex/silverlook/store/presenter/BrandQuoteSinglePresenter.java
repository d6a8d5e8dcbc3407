/*
 * Fetches one BrandQuoteBean for an exclusive code and a times value through
 * StoreModel.getBrandQuote and passes a success bean to showBrandPrice, otherwise failed(null).
 */
package com.renrobex.silverlook.store.presenter;

import com.renrobex.silverlook.app.BasePresenter;
import com.renrobex.silverlook.app.BaseView;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.store.model.BrandQuoteBean;
import com.renrobex.silverlook.store.model.StoreModel;

import rx.Subscriber;

public class BrandQuoteSinglePresenter extends BasePresenter<BrandQuoteSinglePresenter.BrandQuoteSingleView> {

    /**
     * The parameters are not declared final, but the anonymous classes capture them, so they must
     * stay effectively final; assigning to either inside the method would stop it compiling.
     */
    public void getBrandQuote(String exclusiveCode, String times) {
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                invoke(StoreModel.getInstance().getBrandQuote(exclusiveCode, times), new Subscriber<BrandQuoteBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    // A stream error is dropped here and the view hears nothing, while a
                    // non-success code or doFail both call failed(null).
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BrandQuoteBean bean) {
                        if (bean.getCode() == Constants.SUCCESS) {
                            getView().showBrandPrice(bean);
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

    public interface BrandQuoteSingleView extends BaseView {
        void showBrandPrice(BrandQuoteBean bean);
    }
}
