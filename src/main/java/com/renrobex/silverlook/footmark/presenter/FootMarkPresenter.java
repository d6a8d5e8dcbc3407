/*
 * Drives the footprint and article-collection screens. Each public method runs a request inside
 * NetRequest, subscribes to the model's Observable and reports the outcome to a FootMarkView. A
 * response counts as success only when its code equals Constants.SUCCESS. List responses that
 * succeed but carry no data go to errorExecption with code 1006, and most other outcomes end in
 * failed(null). Only getMyArticleCollection converts transport errors with ExceptionHandle; the
 * other methods discard the Throwable.
 */
package com.renrobex.silverlook.footmark.presenter;

import com.renrobex.silverlook.app.BasePresenter;
import com.renrobex.silverlook.app.BaseView;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.fashion.model.CollectionBean;
import com.renrobex.silverlook.fashion.model.FashionModel;
import com.renrobex.silverlook.footmark.model.FootMarkBean;
import com.renrobex.silverlook.footmark.model.FootModel;
import com.renrobex.silverlook.net.BaseBean;
import com.renrobex.silverlook.user.model.MyArticleCollects;
import com.renrobex.silverlook.user.model.UserModel;
import com.renrobex.silverlook.utils.ExceptionHandle;

import rx.Subscriber;

public class FootMarkPresenter extends BasePresenter<FootMarkPresenter.FootMarkView> {

    /**
     * Fetches the footprint list for the given times value and position; the three strings are
     * sent unchanged as the times, lng and lat fields.
     */
    public void getFootMark(String times , String lng, String lat){
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                invoke(FootModel.getInstance().getFootMark(times, lng, lat), new Subscriber<FootMarkBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error itself is dropped, so the view cannot tell a network failure
                        // from a non-success code.
                        getView().failed(null);
                    }

                    @Override
                    public void onNext(FootMarkBean bean) {
                        // A code of 200 with an empty or missing data list goes to errorExecption
                        // with code 1006, so showFootMark gets only non-empty data.
                        if (bean.getCode() == Constants.SUCCESS) {
                            if (bean.getData() == null || bean.getData().size() == 0) {
                                getView().errorExecption(new ExceptionHandle.ResponeThrowable("数据为空", 1006));
                            } else {
                                getView().showFootMark(bean);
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
     * 删除我的足迹
     * @param ids
     */
    public void removeFootMark(String ids){
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                invoke(FootModel.getInstance().removeFootMark(ids), new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().failed(null);
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        // Unlike the list calls, there is no empty-data check: any success code
                        // goes straight to removeFootMarkSuccess.
                        if (bean.getCode()==Constants.SUCCESS){
                            getView().removeFootMarkSuccess(bean);
                        }else{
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
     * 我的收藏获取文章
     */
    public void getMyArticleCollection(String times) {
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                invoke(UserModel.getInstance().getArtilceCollection(times), new Subscriber<MyArticleCollects>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Exceptions go through ExceptionHandle.handleException; any other
                        // Throwable, such as an Error, is wrapped with code 1000.
                        if (e instanceof Exception) {
                            //访问获得对应的Exception
                            getView().errorExecption(ExceptionHandle.handleException(e));
                        } else {
                            getView().errorExecption(new ExceptionHandle.ResponeThrowable(e, 1000));
                        }
                    }

                    @Override
                    public void onNext(MyArticleCollects collects) {
                        // Same rule as getFootMark: success with a null or empty list becomes code
                        // 1006 rather than getArticleCollectionSuccess.
                        if (collects.getCode() == Constants.SUCCESS) {
                            if (collects.getData() == null || collects.getData().size() == 0) {
                                getView().errorExecption(new ExceptionHandle.ResponeThrowable("数据为空", 1006));
                            } else {
                                getView().getArticleCollectionSuccess(collects);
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
     * 添加删除收藏的状态
     * @param id  文章参数
     * @param type 请求收藏和删除的type
     */
    public void addDeleteCollectState(String id, String type) {
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                invoke(FashionModel.getInstance().addDeleteCollectState(id,type), new Subscriber<CollectionBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        getView().failed(null);
                    }

                    @Override
                    public void onNext(CollectionBean collectionBean) {
                        // A non-success code ends in failed(null), and the response body is
                        // dropped.
                        if (collectionBean.getCode()==Constants.SUCCESS){
                            getView().addDeleteSuccess(collectionBean);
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
     * 添加删除收藏的状态
     * @param id  文章参数
     * @param type 请求收藏和删除的type
     */
    public void LongDeleteCollectState(String id, String type) {
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                invoke(FashionModel.getInstance().addDeleteCollectState(id,type), new Subscriber<CollectionBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        getView().failed(null);
                    }

                    @Override
                    public void onNext(CollectionBean collectionBean) {
                        if (collectionBean.getCode()==Constants.SUCCESS){
                            getView().LongDeleteSuccess(collectionBean);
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
     * Callbacks this presenter reports to; every branch shown calls exactly one of the success
     * methods, errorExecption or the inherited failed.
     */
    public interface FootMarkView extends BaseView {
        void showFootMark(FootMarkBean bean);
        void removeFootMarkSuccess(BaseBean baseBean);
        void getArticleCollectionSuccess(MyArticleCollects collects);
        void addDeleteSuccess(CollectionBean collectionBean);
        void LongDeleteSuccess(CollectionBean collectionBean);
        /**
         * Receives code 1006 for empty successful lists and, from getMyArticleCollection only,
         * converted transport errors.
         */
        void errorExecption(ExceptionHandle.ResponeThrowable responeThrowable);
    }
}
