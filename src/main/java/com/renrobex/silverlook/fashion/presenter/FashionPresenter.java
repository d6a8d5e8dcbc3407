package com.renrobex.silverlook.fashion.presenter;

import android.util.Log;

import com.renrobex.silverlook.app.BasePresenter;
import com.renrobex.silverlook.app.BaseView;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.fashion.model.FashionDetailBean;
import com.renrobex.silverlook.fashion.model.FashionListPicBean;
import com.renrobex.silverlook.fashion.model.FashionModel;
import com.renrobex.silverlook.fashion.model.FashionShopBean;
import com.renrobex.silverlook.fashion.model.FashionTypeBean;
import com.renrobex.silverlook.store.model.BrandBillboardBean;
import com.renrobex.silverlook.store.model.StoreModel;
import com.renrobex.silverlook.user.model.UnReadMsgBean;
import com.renrobex.silverlook.utils.ExceptionHandle;

import rx.Subscriber;

/**
 * Presenter for the main fashion screen. It loads title types, banners, shop pictures, list images
 * and the unread message count. Each load reports through its own FashionView callback.
 */
public class FashionPresenter extends BasePresenter<FashionPresenter.FashionView> {


    /**
     * 获取时尚标题
     */
    public void gainFashionType() {
        // For title types, an empty list gives 1006 and server 500 gives 1000. Other non-success
        // codes give failed(null). A thrown error goes to errorExecption only.
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                invoke(FashionModel.getInstance().getFashionTitle(), new Subscriber<FashionTypeBean>() {
                    @Override
                    public void onCompleted() {

                    }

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
                    public void onNext(FashionTypeBean fashionItemBeen) {
                        if (fashionItemBeen.getCode() == Constants.SUCCESS) {
                            if (fashionItemBeen.getData().size() == 0) {
                                getView().errorExecption(
                                        new ExceptionHandle.ResponeThrowable("数据为空", 1006));
                            } else {
                                getView().showTitleType(fashionItemBeen);
                            }
                        } else if (fashionItemBeen.getCode() == 500) {
                            getView().errorExecption(
                                    new ExceptionHandle.ResponeThrowable("未知的错误", 1000));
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
     * 轮播图
     */

    public void gainBrandImageUrl(final String beannerType) {
        // The banner load goes through StoreModel.getBrandBillboard, not FashionModel. Unlike the
        // title load, an empty list gives failed(null), not error 1006, and thrown errors also end
        // in failed(null).
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                invoke(StoreModel.getInstance().getBrandBillboard(beannerType), new Subscriber<BrandBillboardBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage() may be null, which is logged as "null". The view callback
                        // still runs.
                        Log.i("====", "==throwable==" + e.getMessage());
                        getView().failed(null);
                    }

                    @Override
                    public void onNext(BrandBillboardBean brandBillboardBean) {
                        if (brandBillboardBean.getCode() == Constants.SUCCESS) {
                            if (brandBillboardBean.getData().size() != 0) {
                                getView().showBannerUrlList(brandBillboardBean);
                            } else {
                                getView().failed(null);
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
     * Same pattern as the banner load. An empty list counts as a failure.
     */
    public void getFashionShopPic() {
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                invoke(FashionModel.getInstance().getFashionShopPic(), new Subscriber<FashionShopBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("ppp", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("ppp", "onError");
                        Log.i("====", "==throwable==" + e.getMessage());
                        getView().failed(null);
                    }

                    @Override
                    public void onNext(FashionShopBean fashionShopBean) {
                        Log.i("ppp", "onNext");
                        if (fashionShopBean.getCode() == Constants.SUCCESS) {
                            if (fashionShopBean.getData().size() == 0) {
                                getView().failed(null);
                            } else {
                                getView().showBeannerUrlPic(fashionShopBean);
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
     * times, the page asked for, is passed through unchanged. Unlike the banner and shop loads, a
     * 200 reply is shown with no check on how many images it holds.
     */
    public void gainListImageUrl(final String times) {
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                invoke(FashionModel.getInstance().getFashionListImg(times)
                        , new Subscriber<FashionListPicBean>() {
                            @Override
                            public void onCompleted() {
                                Log.i("mmm", "onCompleted");
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.i("mmm", "onError");
                                Log.i("====", "==throwable==" + e.getMessage());
                                getView().failed(null);
                            }

                            @Override
                            public void onNext(FashionListPicBean fashionListPicBean) {
                                Log.i("mmm", "onNext");
                                Log.i("mmm", "Code=" + fashionListPicBean.getCode());
                                if (fashionListPicBean.getCode() == Constants.SUCCESS) {
                                    getView().showBeannerListImg(fashionListPicBean);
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
     * Codes 200 and 103 each get their own callback, and at most one of them fires. Any other code
     * gets no callback. A thrown error is dropped in onError, so the view may hear nothing for
     * this request.
     */
    public void getUnReadMsgSize() {
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                invoke(FashionModel.getInstance().getUnReadMsgSize(), new Subscriber<UnReadMsgBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(UnReadMsgBean unReadMsgBean) {
                        if (unReadMsgBean.getCode() == Constants.SUCCESS) {
                            getView().getUnReadMsgSize(unReadMsgBean);
                        }

                        if (unReadMsgBean.getCode() == 103) {
                            getView().getUnReadMsgSizeError(unReadMsgBean);
                        }
                    }
                });
            }

            // This doFail path is the only place the unread count load calls failed(null).
            @Override
            public void doFail() {
                getView().failed(null);
            }
        });
    }

    /**
     * failed(...) is inherited from BaseView, and every failure path in this presenter passes it
     * null.
     */
    public interface FashionView extends BaseView {

        void showTitleType(FashionTypeBean fashionItemBeen);

        void showBannerUrlList(BrandBillboardBean brandBillboardBean);

        void showBeannerListImg(FashionListPicBean fashionListPicBean);

        void showBeannerUrlPic(FashionShopBean fashionShopBean);

        void showFashionDetail(FashionDetailBean fashionDetailBean);


        void errorExecption(ExceptionHandle.ResponeThrowable ret);

        void getUnReadMsgSize(UnReadMsgBean unReadMsgBean);

        void getUnReadMsgSizeError(UnReadMsgBean unReadMsgBean);


    }
}
