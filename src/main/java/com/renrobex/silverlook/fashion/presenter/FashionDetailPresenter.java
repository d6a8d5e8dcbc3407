package com.renrobex.silverlook.fashion.presenter;

import com.renrobex.silverlook.app.BasePresenter;
import com.renrobex.silverlook.app.BaseView;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.fashion.model.CollectionBean;
import com.renrobex.silverlook.fashion.model.DingFashionDetailsBean;
import com.renrobex.silverlook.fashion.model.FashionModel;
import com.renrobex.silverlook.utils.ExceptionHandle;
import com.renrobex.silverlook.utils.ToastAlone;

import rx.Subscriber;

/**
 * Presenter for the fashion detail screen. It loads one detail and toggles its favourite state.
 */
public class FashionDetailPresenter extends BasePresenter<FashionDetailPresenter.FashionDetailsView> {
    /**
     * 获得时尚详情
     */
    public void gainFashionDetails(final String id) {
        // A reply has three outcomes. Constants.SUCCESS shows the detail, 500 becomes
        // errorExecption with code 1000, and any other code becomes failed(null). Thrown errors go
        // to errorExecption only.
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                invoke(FashionModel.getInstance().gainFashionDetail(id),
                        new Subscriber<DingFashionDetailsBean>() {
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
                            public void onNext(DingFashionDetailsBean dingFashionDetailsBean) {
                                if (dingFashionDetailsBean.getCode() == Constants.SUCCESS) {
                                    getView().showFashionDetail(dingFashionDetailsBean);
                                } else if (dingFashionDetailsBean.getCode() == 500) {
                                    // Server code 500 is mapped to local code 1000, the same code
                                    // used for throwables that are not Exceptions.
                                    getView().errorExecption(
                                            new ExceptionHandle.ResponeThrowable("未知的访问", 1000));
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
     * 添加或取消收藏
     *
     * @param articleId    文章Id
     * @param isCollection 是否收藏
     */
    public void addDeleteCollectState(final String articleId, final String isCollection) {
        // Same request as the favourite toggle on the article detail screen. Thrown errors and
        // non-200 codes both end in failed(null).
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                invoke(FashionModel.getInstance().addDeleteCollectState(articleId, isCollection)
                        , new Subscriber<CollectionBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                getView().failed(null);
                            }

                            @Override
                            public void onNext(CollectionBean collectionBean) {
                                if (collectionBean.getCode() == Constants.SUCCESS) {
                                    getView().addDeleteSuccess(collectionBean);
                                    // addDeleteSuccess runs before the toast. The server's
                                    // getMsg() text is shown unchanged.
                                    ToastAlone.showShortToast(collectionBean.getMsg());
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
     * failed(...) comes from BaseView and receives null on every failure path in this presenter.
     */
    public interface FashionDetailsView extends BaseView {
        void showFashionDetail(DingFashionDetailsBean dingFashionDetailsBean);

        void errorExecption(ExceptionHandle.ResponeThrowable ret);

        void addDeleteSuccess(CollectionBean collectionBean);


    }
}
