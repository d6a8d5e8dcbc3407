package com.renrobex.silverlook.fashion.presenter;

import com.renrobex.silverlook.app.BasePresenter;
import com.renrobex.silverlook.app.BaseView;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.fashion.model.FashionModel;
import com.renrobex.silverlook.fashion.model.FashionSearchBean;
import com.renrobex.silverlook.utils.ExceptionHandle;

import rx.Subscriber;

/**
 * Presenter for the brand search screen. Results go to showStoreSearchBrand.
 */
public class DingFashionSearchPresenter extends BasePresenter<DingFashionSearchPresenter.DingFashionSearchView> {


    /**
     * Searches article titles for the text, page times. An empty result list arrives as error 1006
     * with the "数据为空" message, not as an empty showStoreSearchBrand.
     */
    public void gainBrand(final String times, final String title) {
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                invoke(FashionModel.getInstance().gainBrand(times, title), new Subscriber<FashionSearchBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A thrown error reaches only errorExecption. failed(null) is kept for
                    // non-success codes and doFail.
                    @Override
                    public void onError(Throwable e) {
                        //处理错误的回调
                        if (e instanceof Exception) {
                            //访问获得对应的Exception
                            getView().errorExecption(ExceptionHandle.handleException(e));
                        } else {
                            //将Throwable 和 未知错误的status code返回
                            getView().errorExecption(
                                    new ExceptionHandle.ResponeThrowable(e, 1000));
                        }
                    }

                    @Override
                    public void onNext(FashionSearchBean fashionSearchBean) {
                        if (fashionSearchBean.getCode() == Constants.SUCCESS) {
                            // getData() is read without a null check, so a success reply must
                            // carry a list.
                            if (fashionSearchBean.getData().size() == 0) {
                                getView().errorExecption(
                                        new ExceptionHandle.ResponeThrowable("数据为空", 1006));
                            } else {
                                getView().showStoreSearchBrand(fashionSearchBean);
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

    public interface DingFashionSearchView extends BaseView {

        void showStoreSearchBrand(FashionSearchBean searchBrandBean);

        void errorExecption(ExceptionHandle.ResponeThrowable ret);

    }
}
