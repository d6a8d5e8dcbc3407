/*
 * Fetches a StoreOptimizeBean list for an id, type, coordinates, times and unique code through
 * StoreModel.gainStore and routes it to BrandQuoteDetailView. Stream errors and empty successful
 * lists become ResponeThrowable objects passed to errorExecption. A non-success code, or a doFail
 * from NetRequest, becomes failed(null).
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
 * 品牌报价明细
 */

public class BrandQuoteDetailsPresenter extends BasePresenter<BrandQuoteDetailsPresenter.BrandQuoteDetailView> {
    /**
     * 商家配货
     */
    public void gainStore(final String id, final String type, final String longitude, final String latitude, final String times, final String uniquecode) {
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                 // All six strings go to the model in the same order; they are final because the
                 // anonymous callbacks capture them.
                 invoke(StoreModel.getInstance().gainStore(id, type, longitude, latitude, times, uniquecode), new Subscriber<StoreOptimizeBean>() {
                     @Override
                     public void onCompleted() {
                     }

                     @Override
                     public void onError(Throwable e) {
                          // The instanceof test sends only Exception subclasses to
                          // handleException; Errors and other Throwable types take the second
                          // branch.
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
                        // Example: code SUCCESS with an empty list gives errorExecption with code
                        // 1006; SUCCESS with two items calls showQuoteDetails; any other code
                        // calls failed(null) without reading the data.
                        if (bean.getCode() == Constants.SUCCESS) {
                             if (bean.getData().size() == 0) {
                                getView().errorExecption(new ExceptionHandle.ResponeThrowable("数据为空", 1006));
                              } else {
                                 getView().showQuoteDetails(bean);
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
     * errorExecption carries both stream failures and the empty-data case, so an implementing view
     * must handle both.
     */
    public interface BrandQuoteDetailView extends BaseView {
        void showQuoteDetails(StoreOptimizeBean bean);
        void errorExecption(ExceptionHandle.ResponeThrowable error);
    }
}
