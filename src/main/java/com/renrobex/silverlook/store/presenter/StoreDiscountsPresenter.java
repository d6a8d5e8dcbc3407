/*
 * Loads discount counters for a region (province, city and area names plus a times value) through
 * StoreModel.gainStoreDiscounts and hands the StoreOptimizeBean to StoreDiscountsView.
 */
package com.renrobex.silverlook.store.presenter;

import com.renrobex.silverlook.app.BasePresenter;
import com.renrobex.silverlook.app.BaseView;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.store.model.StoreModel;
import com.renrobex.silverlook.store.model.StoreOptimizeBean;
import com.renrobex.silverlook.utils.ExceptionHandle;

import rx.Subscriber;

/**
 * 打折专柜
 */

public class StoreDiscountsPresenter extends BasePresenter<StoreDiscountsPresenter.StoreDiscountsView> {

    /**
     * 获取打折专柜
     */
    public void gainStoreDiscounts(String provinces, String city, String area, String times) {
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                // The four strings are captured by the anonymous callbacks, so they must stay
                // effectively final; they reach the model in the order province, city, area,
                // times.
                invoke(StoreModel.getInstance().gainStoreDiscounts(provinces, city, area, times), new Subscriber<StoreOptimizeBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both branches give errorExecption a ResponeThrowable; only non-Exception
                        // throwables get the fixed code 1000.
                        if (e instanceof Exception) {
                            //访问获得对应的Exception
                            getView().errorExecption(ExceptionHandle.handleException(e));
                        } else {
                            //将Throwable 和 未知错误的status code返回
                            getView().errorExecption(new ExceptionHandle.ResponeThrowable(e, 1000));
                        }
                    }

                    @Override
                    public void onNext(StoreOptimizeBean bean) {
                        // Example: SUCCESS with no items gives a 1006 empty-data error, SUCCESS
                        // with items calls showStoreDiscounts, and any other code calls
                        // failed(null) without reading the list.
                        if (bean.getCode() == Constants.SUCCESS) {
                            if (bean.getData().size() == 0) {
                                getView().errorExecption(new ExceptionHandle.ResponeThrowable("数据为空", 1006));
                            } else {
                                getView().showStoreDiscounts(bean);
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
     * failed comes from BaseView and covers non-success codes and doFail; errorExecption covers
     * stream errors and empty lists.
     */
    public interface StoreDiscountsView extends BaseView {
        void showStoreDiscounts(StoreOptimizeBean bean);
        void errorExecption(ExceptionHandle.ResponeThrowable error);
    }
}
