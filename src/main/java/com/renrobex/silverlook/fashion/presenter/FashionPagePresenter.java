package com.renrobex.silverlook.fashion.presenter;

import com.renrobex.silverlook.app.BasePresenter;
import com.renrobex.silverlook.app.BaseView;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.fashion.model.FashionModel;
import com.renrobex.silverlook.fashion.model.FashionPageBean;
import com.renrobex.silverlook.utils.ExceptionHandle;

import rx.Subscriber;

/**
 * Presenter for the fashion listing pages. Both loads feed showContent with a FashionPageBean.
 */
public class FashionPagePresenter extends BasePresenter<FashionPagePresenter.FashionPageView> {

    /**
     * 获取时尚界面的更多
     *
     * @param times 次数
     * @param fid   类型
     */
    public void gainFashionPage(final int times, final int fid) {
        // times and fid are passed to getFashionPage unchanged; no range is checked here.
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                invoke(FashionModel.getInstance().getFashionPage(times, fid), new Subscriber<FashionPageBean>() {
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
                    public void onNext(FashionPageBean fashionPageBean) {
                        if (fashionPageBean.getCode() == Constants.SUCCESS) {
                            // An empty data list is reported as error 1006 instead of being shown,
                            // so a page with no items reaches the view through errorExecption.
                            // getData() must be non-null on success.
                            if (fashionPageBean.getData().size() == 0) {
                                getView().errorExecption(
                                        new ExceptionHandle.ResponeThrowable("数据为空", 1006));
                            } else {
                                getView().showContent(fashionPageBean);
                            }
                        } else if (fashionPageBean.getCode() == 500) {
                            // Server code 500 becomes local code 1000. Any other non-success code
                            // becomes failed(null) with no error object.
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
     * Same reply handling as gainFashionPage, fetched by gainFashionChoice with only times. Both
     * loads use showContent, so the view must track which one it started.
     */
    public void gainFashionChoice(final int times) {
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                invoke(FashionModel.getInstance().gainFashionChoice(times), new Subscriber<FashionPageBean>() {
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
                    public void onNext(FashionPageBean fashionPageBean) {
                        if (fashionPageBean.getCode() == Constants.SUCCESS) {
                            if (fashionPageBean.getData().size() == 0) {
                                getView().errorExecption(
                                        new ExceptionHandle.ResponeThrowable("数据为空", 1006));
                            } else {
                                getView().showContent(fashionPageBean);
                            }
                        } else if (fashionPageBean.getCode() == 500) {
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
     * errorExecption carries thrown errors, server 500 as code 1000, and empty pages as 1006.
     * failed comes from BaseView.
     */
    public interface FashionPageView extends BaseView {
        void showContent(FashionPageBean fashionPageBean);

        void errorExecption(ExceptionHandle.ResponeThrowable ret);
    }
}
