/*
 * Runs the three requests behind the subject and topic pages. Each one goes through NetRequest,
 * where doNext subscribes to a HomepageModel Observable and doFail reports failed(null) to the
 * view. Every reply is sorted the same way: SUCCESS passes the bean to a show method, code 500
 * becomes an unknown-error ResponeThrowable with code 1000, any other code goes to failed(null),
 * and a thrown error is mapped by ExceptionHandle into errorExecption. The presenter keeps no
 * state between calls.
 */
package com.renrobex.silverlook.homepage.presenter;

import com.renrobex.silverlook.app.BasePresenter;
import com.renrobex.silverlook.app.BaseView;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.fashion.model.FashionTrendBean;
import com.renrobex.silverlook.fashion.model.SubjectListBean;
import com.renrobex.silverlook.fashion.model.TopicListBean;
import com.renrobex.silverlook.homepage.model.HomepageModel;
import com.renrobex.silverlook.utils.ExceptionHandle;

import rx.Subscriber;

/**
 * 专题/话题文章列表与专题详情。200 时即使列表为空也交给界面，由界面处理空页
 */
public class ClassifyPresenter extends BasePresenter<ClassifyPresenter.ClassfyView> {

    /**
     * Each request ends in one of three ways: a show method, errorExecption or failed.
     */
    public interface ClassfyView extends BaseView {
        void showFashionTrendData(FashionTrendBean bean);

        void showSubjectData(SubjectListBean bean);

        void showTopictData(TopicListBean bean);

        void errorExecption(ExceptionHandle.ResponeThrowable ret);
    }

    /**
     * 专题详情
     */
    public void RequesFashionTrend(final String id) {
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                invoke(HomepageModel.getInstance().getSubjectById(id), new Subscriber<FashionTrendBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors thrown during transport or parsing are converted by
                        // ExceptionHandle into a ResponeThrowable for the view.
                        getView().errorExecption(ExceptionHandle.handleException(e));
                    }

                    @Override
                    public void onNext(FashionTrendBean bean) {
                        // Example: code 500 reaches errorExecption with "未知的错误" and code 1000. Any
                        // code other than SUCCESS and 500 reaches failed(null).
                        if (bean.getCode() == Constants.SUCCESS) {
                            getView().showFashionTrendData(bean);
                        } else if (bean.getCode() == 500) {
                            getView().errorExecption(new ExceptionHandle.ResponeThrowable("未知的错误", 1000));
                        } else {
                            // Codes other than SUCCESS and 500 are not told apart here; the view
                            // only learns that the request failed.
                            getView().failed(null);
                        }
                    }
                });
            }

            @Override
            public void doFail() {
                // Reports the same failed(null) as an unexpected reply code, so the view cannot
                // tell the two cases apart.
                getView().failed(null);
            }
        });
    }

    /**
     * 专题文章列表
     */
    public void RequesSubject(final String id, final String times) {
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                // id picks the subject and times the page, and both are sent as strings.
                invoke(HomepageModel.getInstance().getSubjectArticleList(id, times), new Subscriber<SubjectListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().errorExecption(ExceptionHandle.handleException(e));
                    }

                    @Override
                    public void onNext(SubjectListBean bean) {
                        // Example: page "3" answered with SUCCESS and no items still calls
                        // showSubjectData.
                        if (bean.getCode() == Constants.SUCCESS) {
                            getView().showSubjectData(bean);
                        } else if (bean.getCode() == 500) {
                            getView().errorExecption(new ExceptionHandle.ResponeThrowable("未知的错误", 1000));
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
     * 话题文章列表
     */
    public void RequesTopic(final String id, final String times) {
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                // Same flow and code handling as RequesSubject, but sent to the topic article
                // endpoint with the topic id.
                invoke(HomepageModel.getInstance().getTalkArticleList(id, times), new Subscriber<TopicListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().errorExecption(ExceptionHandle.handleException(e));
                    }

                    @Override
                    public void onNext(TopicListBean bean) {
                        if (bean.getCode() == Constants.SUCCESS) {
                            getView().showTopictData(bean);
                        } else if (bean.getCode() == 500) {
                            getView().errorExecption(new ExceptionHandle.ResponeThrowable("未知的错误", 1000));
                        } else {
                            getView().failed(null);
                        }
                    }
                });
            }

            @Override
            public void doFail() {
                // Same failed(null) as an unexpected code in onNext.
                getView().failed(null);
            }
        });
    }
}
