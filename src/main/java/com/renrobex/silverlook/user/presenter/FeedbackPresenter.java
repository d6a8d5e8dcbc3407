/*
 * Sends user feedback (content, mobile, email) through UserModel.uploadFeedback and reports the
 * outcome to a plain BaseView. The server's msg is toasted on both success and failure. Success
 * also passes the whole reply to success(), while failure and doFail give failed(null).
 */
package com.renrobex.silverlook.user.presenter;

import com.renrobex.silverlook.app.BasePresenter;
import com.renrobex.silverlook.app.BaseView;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.net.BaseBean;
import com.renrobex.silverlook.user.model.UserModel;
import com.renrobex.silverlook.utils.ToastAlone;

import rx.Subscriber;

public class FeedbackPresenter extends BasePresenter<BaseView>{

    /*提交反馈*/
    public void feedback(final String content,final String Mobile,final String Email) {
        // doNext runs the upload; doFail skips it and reports failed(null) without a toast.
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                invoke(UserModel.getInstance().uploadFeedback(content,Mobile,Email), new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Success toasts before telling the view; failure tells the view first,
                        // then toasts.
                        if (baseBean.getCode() == Constants.SUCCESS) {
                            ToastAlone.showShortToast(baseBean.getMsg());
                            getView().success(baseBean);
                        } else {
                            getView().failed(null);
                            ToastAlone.showShortToast(baseBean.getMsg());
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
