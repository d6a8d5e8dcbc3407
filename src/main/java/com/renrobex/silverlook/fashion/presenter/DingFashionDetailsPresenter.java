package com.renrobex.silverlook.fashion.presenter;

import android.util.Log;

import com.renrobex.silverlook.app.BasePresenter;
import com.renrobex.silverlook.app.BaseView;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.fashion.model.CollectionBean;
import com.renrobex.silverlook.fashion.model.DingFashionDetailsBean;
import com.renrobex.silverlook.fashion.model.FashionModel;
import com.renrobex.silverlook.homepage.model.HomepageModel;
import com.renrobex.silverlook.net.BaseBean;
import com.renrobex.silverlook.utils.ExceptionHandle;

import rx.Subscriber;

/**
 * Presenter for the article detail screen. It loads an article by either of two lookups and sends
 * favourite and thumbs-up requests. Every outcome reaches the attached DingFashionDetailsView.
 */
public class DingFashionDetailsPresenter extends BasePresenter<DingFashionDetailsPresenter.DingFashionDetailsView> {

    /**
     * Loads an article through FashionModel.getArticleById. A code of 200 shows it. Any other
     * code, a thrown error or the doFail path ends in failed(null).
     */
    public void getArticleById(final String id) {
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                invoke(FashionModel.getInstance().getArticleById(id)
                        , new Subscriber<DingFashionDetailsBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.i("====", "===throwable=" + e);
                                // Only Exception subclasses go through
                                // ExceptionHandle.handleException. Any other Throwable is wrapped
                                // as it is, with code 1000.
                                if (e instanceof Exception) {
                                    //访问获得对应的Exception
                                    getView().errorExecption(ExceptionHandle.handleException(e));
                                } else {
                                    //将Throwable 和 未知错误的status code返回
                                    getView().errorExecption(
                                            new ExceptionHandle.ResponeThrowable(e, 1000));
                                    Log.i("====", "==1000==");
                                }
                                // This runs after errorExecption in both branches. On a thrown
                                // error the view therefore gets two callbacks: errorExecption
                                // first, then failed(null).
                                getView().failed(null);
                            }

                            @Override
                            public void onNext(DingFashionDetailsBean dingFashionDetailsBean) {
                                // A non-200 reply reaches only failed(null), with no error
                                // object, unlike the onError path.
                                if (dingFashionDetailsBean.getCode() == Constants.SUCCESS) {
                                    getView().showArticleById(dingFashionDetailsBean);
                                } else {
                                    getView().failed(null);
                                }
                            }
                        });
            }

            // No request is sent on this path; the view only receives failed(null).
            @Override
            public void doFail() {
                getView().failed(null);
            }
        });
    }

    /**
     * Same handling as getArticleById, but fetched through getArticle2ById. Both land in
     * showArticleById, so the view cannot tell which lookup produced the bean.
     */
    public void getArticle2ById(final String id) {
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                invoke(FashionModel.getInstance().getArticle2ById(id)
                        , new Subscriber<DingFashionDetailsBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.i("====", "===throwable=" + e);
                                if (e instanceof Exception) {
                                    //访问获得对应的Exception
                                    getView().errorExecption(ExceptionHandle.handleException(e));
                                } else {
                                    //将Throwable 和 未知错误的status code返回
                                    getView().errorExecption(
                                            new ExceptionHandle.ResponeThrowable(e, 1000));
                                    Log.i("====", "==1000==");
                                }
                                getView().failed(null);
                            }

                            @Override
                            public void onNext(DingFashionDetailsBean dingFashionDetailsBean) {
                                if (dingFashionDetailsBean.getCode() == Constants.SUCCESS) {
                                    getView().showArticleById(dingFashionDetailsBean);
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
        // Unlike the article loads, a thrown error here calls only failed(null) and never
        // errorExecption. isCollection is handed to the model as a String with no check.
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
     * Thumbs-up calls go through HomepageModel, not FashionModel. Success goes to showIsThumbsUp.
     * Thrown errors and non-200 codes both end in failed(null).
     */
    public void IsThumbsUp(final String id) {
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                invoke(HomepageModel.getInstance().IsThumbsUp(id)
                        , new Subscriber<BaseBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                getView().failed(null);
                            }

                            @Override
                            public void onNext(BaseBean baseBean) {
                                if (baseBean.getCode() == Constants.SUCCESS) {
                                    getView().showIsThumbsUp(baseBean);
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
     * Mirror of IsThumbsUp that reports success through showNotThumbsUp instead.
     */
    public void NotThumbsUp(final String id) {
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                invoke(HomepageModel.getInstance().NotThumbsUp(id)
                        , new Subscriber<BaseBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                getView().failed(null);
                            }

                            @Override
                            public void onNext(BaseBean baseBean) {
                                if (baseBean.getCode() == Constants.SUCCESS) {
                                    getView().showNotThumbsUp(baseBean);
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
     * failed(...) is not declared here; it is inherited from BaseView. Implementations must accept
     * a null argument, since every failure path in this presenter passes null.
     */
    public interface DingFashionDetailsView extends BaseView {

        void showArticleById(DingFashionDetailsBean dingFashionDetailsBean);

        void errorExecption(ExceptionHandle.ResponeThrowable ret);

        void addDeleteSuccess(CollectionBean collectionBean);
        void showIsThumbsUp(BaseBean baseBean);
        void showNotThumbsUp(BaseBean baseBean);
    }
}
