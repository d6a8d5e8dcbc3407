/*
 * Drives the home article list and its like buttons through NetRequest: doNext subscribes to a
 * HomepageModel Observable, and doFail reports failed(null). The list request sorts replies the
 * way ClassifyPresenter does, except that a SUCCESS reply with no items goes to errorExecption
 * with code 1006 instead of showIndexArticleList. The like and unlike requests echo the caller's
 * row position back on SUCCESS. Any other code, and any thrown error, ends in failed(null).
 */
package com.renrobex.silverlook.homepage.presenter;

import com.renrobex.silverlook.app.BasePresenter;
import com.renrobex.silverlook.app.BaseView;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.homepage.model.HomepageModel;
import com.renrobex.silverlook.homepage.model.IndexArticleListBean;
import com.renrobex.silverlook.net.BaseBean;
import com.renrobex.silverlook.utils.ExceptionHandle;

import rx.Subscriber;

/**
 * 首页文章列表与点赞
 */
public class HomepagePresenter extends BasePresenter<HomepagePresenter.HomepageView> {

    /**
     * The position passed to IsThumbsUp or NotThumbsUp comes back unchanged in showIsThumbsUp or
     * showNotThumbsUp.
     */
    public interface HomepageView extends BaseView {
        void showIndexArticleList(IndexArticleListBean bean);

        void showIsThumbsUp(int position);

        void showNotThumbsUp(int position);

        void errorExecption(ExceptionHandle.ResponeThrowable ret);
    }

    /**
     * 首页文章列表，空页交给界面为 1006
     *
     * @param times 页数
     */
    public void getIndexArticleList(final int times) {
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                // The page number is sent as its decimal string, for example 2 becomes "2".
                invoke(HomepageModel.getInstance().getIndexArticleList(String.valueOf(times)), new Subscriber<IndexArticleListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().errorExecption(ExceptionHandle.handleException(e));
                    }

                    @Override
                    public void onNext(IndexArticleListBean bean) {
                        if (bean.getCode() == Constants.SUCCESS) {
                            // Null data and an empty list both count as empty. Example: page 4
                            // returning [] reaches errorExecption with code 1006, which lets the
                            // view tell the end of the list apart from the unknown-error code
                            // 1000.
                            if (bean.getData() == null || bean.getData().size() == 0) {
                                getView().errorExecption(new ExceptionHandle.ResponeThrowable("数据为空", 1006));
                            } else {
                                getView().showIndexArticleList(bean);
                            }
                        } else if (bean.getCode() == 500) {
                            getView().errorExecption(new ExceptionHandle.ResponeThrowable("未知的错误", 1000));
                        } else {
                            // Codes other than SUCCESS and 500 all go to failed(null).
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
     * 点赞，成功后界面更新第 position 行
     */
    public void IsThumbsUp(final String id, final int position) {
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                invoke(HomepageModel.getInstance().IsThumbsUp(id), new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the list request, a thrown error here is not mapped by
                        // ExceptionHandle; the view only receives failed(null).
                        getView().failed(null);
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        if (bean.getCode() == Constants.SUCCESS) {
                            // position is the row index the caller passed in. The reply itself is
                            // checked only for its code.
                            getView().showIsThumbsUp(position);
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
     * 取消点赞
     */
    public void NotThumbsUp(final String id, final int position) {
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                invoke(HomepageModel.getInstance().NotThumbsUp(id), new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same handling as the like request: the error is not mapped, and only
                        // failed(null) is reported.
                        getView().failed(null);
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        if (bean.getCode() == Constants.SUCCESS) {
                            // Mirrors IsThumbsUp: on SUCCESS the same row position goes to
                            // showNotThumbsUp, so the view can update that row.
                            getView().showNotThumbsUp(position);
                        } else {
                            getView().failed(null);
                        }
                    }
                });
            }

            @Override
            public void doFail() {
                // Same failed(null) as an unexpected code or a thrown error.
                getView().failed(null);
            }
        });
    }
}
