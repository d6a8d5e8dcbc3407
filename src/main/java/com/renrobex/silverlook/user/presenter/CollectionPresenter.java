/*
 * Loads the user's collected stores and collected articles for a given times value and reports to
 * a CollectionView. The two methods mirror each other: doNext subscribes to the UserModel call,
 * and doFail sends failed(null). Replies are split three ways. A successful non-empty list goes to
 * the matching success callback, a successful empty list becomes an errorExecption with code 1006,
 * and a non-success code becomes failed(null). Stream errors always go to errorExecption, never to
 * failed.
 */
package com.renrobex.silverlook.user.presenter;

import com.renrobex.silverlook.app.BasePresenter;
import com.renrobex.silverlook.app.BaseView;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.user.model.MyArticleCollects;
import com.renrobex.silverlook.user.model.MyStoreCollectionBean;
import com.renrobex.silverlook.user.model.UserModel;
import com.renrobex.silverlook.utils.ExceptionHandle;

import rx.Subscriber;

/**
 * 获取收藏的文章 收藏的店铺的Presenter
 */

public class CollectionPresenter extends BasePresenter<CollectionPresenter.CollectionView> {
    public interface CollectionView extends BaseView {
        void getStoreCollectionSuccess(MyStoreCollectionBean data);
        void errorExecption(ExceptionHandle.ResponeThrowable error);
        void getArticleCollectionSuccess(MyArticleCollects data);

    }

    public void getMyStoreCollection(final String times) {
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                invoke(UserModel.getInstance().getStoreCollection(times), new Subscriber<MyStoreCollectionBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Exceptions go through ExceptionHandle.handleException; other Throwables,
                        // such as an Error, are wrapped directly with code 1000.
                        if (e instanceof Exception){
                            getView().errorExecption(ExceptionHandle.handleException(e));
                        }else {
                            getView().errorExecption(new ExceptionHandle.ResponeThrowable(e, 1000));
                        }
                    }

                    @Override
                    public void onNext(MyStoreCollectionBean myStoreCollectionBean) {
                        if (myStoreCollectionBean.getCode() == Constants.SUCCESS) {
                            // Checked only after the success code; for example a success reply
                            // with zero stores yields code 1006 instead of
                            // getStoreCollectionSuccess.
                            if(myStoreCollectionBean.getData().size()==0){
                                getView().errorExecption(new ExceptionHandle.ResponeThrowable("数据为空", 1006));
                            }else {
                                getView().getStoreCollectionSuccess(myStoreCollectionBean);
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
     * Same flow as getMyStoreCollection, but for collected articles via getArtilceCollection and
     * getArticleCollectionSuccess.
     */
    public void getMyArticleCollection(final String times) {
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                invoke(UserModel.getInstance().getArtilceCollection(times), new Subscriber<MyArticleCollects>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same split as the store path: an Exception goes to handleException, and
                        // any other Throwable is wrapped with code 1000.
                        if (e instanceof Exception){
                            getView().errorExecption(ExceptionHandle.handleException(e));
                        }else {
                            getView().errorExecption(new ExceptionHandle.ResponeThrowable(e, 1000));
                        }
                    }

                    @Override
                    public void onNext(MyArticleCollects myArticleCollects) {
                        if (myArticleCollects.getCode() == Constants.SUCCESS) {
                            // Zero articles in a success reply becomes code 1006 rather than a
                            // success callback.
                            if(myArticleCollects.getData().size()==0){
                                getView().errorExecption(new ExceptionHandle.ResponeThrowable("数据为空", 1006));
                            }else {
                                getView().getArticleCollectionSuccess(myArticleCollects);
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
}
