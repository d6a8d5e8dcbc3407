/*
 * Fetches nearby hot stores and brand billboard images through StoreModel and routes each reply to
 * one of the StoreView callbacks. Each public method wraps its work in NetRequest with a
 * NetPerformSuccess. Its doNext builds an rx Subscriber and passes it, with the model's
 * observable, to invoke, and its doFail reports failed(null). In onNext, a reply is judged by
 * comparing its code with Constants.SUCCESS and then by whether its data list is empty. The two
 * paths differ in how they report an empty list and in what they do with transport errors.
 */
package com.renrobex.silverlook.store.presenter;

import com.renrobex.silverlook.app.BasePresenter;
import com.renrobex.silverlook.app.BaseView;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.store.model.BrandBillboardBean;
import com.renrobex.silverlook.store.model.StoreModel;
import com.renrobex.silverlook.store.model.StoreOptimizeBean;
import com.renrobex.silverlook.utils.ExceptionHandle;
import com.renrobex.silverlook.utils.ExceptionHandle.ResponeThrowable;

import rx.Subscriber;

public class StoreNearbyHotPresenter  extends BasePresenter<StoreNearbyHotPresenter.StoreView> {



    /**
     * The four strings go unchanged to StoreModel.gainStoreOptimize; they are final so the
     * anonymous callbacks can capture them.
     */
    public void gainNearByHotStore(final String provinces, final String city, final String area, final String times){
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                Subscriber<StoreOptimizeBean> subscriber=new Subscriber<StoreOptimizeBean>() {
                    // 成功后回调
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both branches give errorExecption a ResponeThrowable, so the view gets
                        // every transport error through that one callback.
                        if (e instanceof Exception) {
                            //访问获得对应的Exception
                            getView().errorExecption(ExceptionHandle.handleException(e));
                        } else {
                            //将Throwable 和 未知错误的status code返回
                            getView().errorExecption(new ResponeThrowable(e, 1000));
                        }
                    }


                    @Override
                    public void onNext(StoreOptimizeBean bean) {
                        if (bean.getCode()== Constants.SUCCESS) {
                            // A success code with an empty list is sent as a 1006 error instead of
                            // reaching handleStoreNearBy, so handleStoreNearBy only ever receives
                            // a list with entries.
                            if (bean.getData().size()==0) {
                                getView().errorExecption(new ResponeThrowable("数据为空", 1006));
                            } else {
                                getView().handleStoreNearBy(bean);
                            }
                        }else {
                            // Any code other than Constants.SUCCESS ends in failed(null), with no
                            // error detail for the view.
                            getView().failed(null);
                        }
                    }
                };
                // The request is started only here, inside doNext, once the subscriber that will
                // receive its result has been built.
                invoke(StoreModel.getInstance().gainStoreOptimize(provinces, city, area, times),subscriber);

            }

            @Override
            public void doFail() {
                getView().failed(null);
            }
        });
    }


    public void gainBrandImageUrl(final String type) {
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                invoke(StoreModel.getInstance().getBrandBillboard(type), new Subscriber<BrandBillboardBean>() {
                    // 成功后回调
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BrandBillboardBean bean) {
                        // Unlike the hot-store path, an empty list ends in failed(null), the
                        // same as a bad code.
                        if (bean.getCode() == Constants.SUCCESS) {
                            if (bean.getData().size()==0){
                                getView().failed(null);
                            }else {
                                getView().showBrandImage(bean);
                            }
                        }else {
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
      * Separate from StorePresenter.StoreView even though it has the same name; failed is
      * inherited from BaseView and is always called with null by this presenter.
      */
     public interface StoreView extends BaseView{

         /**
          * 展示品牌bannerUrl
          * @param bean
          */
         void showBrandImage(BrandBillboardBean bean);

         /**
         * 展示和处理周边热点门店
         * @param bean
         */
        void handleStoreNearBy(StoreOptimizeBean bean);

         /**
          * Receives converted transport errors and the 1006 empty-list case from
          * gainNearByHotStore.
          */
         void errorExecption(ResponeThrowable throwable);

     }

}
