/*
 * Presenter that sends profile edits through UserModel and hands the reply to a UserInfoView.
 * uploadUserInfo sends portrait, user name, sex, birthday and type, while userName sends a user
 * name with an equip value. Both expect a UserInfoBean whose data becomes the new user. They
 * differ in how success is reported: uploadUserInfo calls success with no toast, while userName
 * calls showContent and toasts the server msg. A non-success code gives failed(null) plus a toast
 * of the msg, and doFail gives failed(null) alone.
 */
package com.renrobex.silverlook.user.presenter;

import com.google.gson.Gson;
import com.renrobex.silverlook.app.BasePresenter;
import com.renrobex.silverlook.app.BaseView;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.app.MyApplication;
import com.renrobex.silverlook.user.model.DataBean;
import com.renrobex.silverlook.user.model.UserInfoBean;
import com.renrobex.silverlook.user.model.UserModel;
import com.renrobex.silverlook.utils.ExceptionHandle;
import com.renrobex.silverlook.utils.SharedPreferencesUtil;
import com.renrobex.silverlook.utils.ToastAlone;

import rx.Subscriber;

/**
 * Saves profile fields and the user name. Both success paths refresh the in-memory user and the
 * USER_INFO cache before notifying the view. A stream error reaches errorExecption.
 */
public class UserInfoPresenter extends BasePresenter<UserInfoPresenter.UserInfoView>{
    /**
     * Extends BaseView with showContent, used here only by userName, and errorExecption, which
     * receives stream errors converted by ExceptionHandle.
     */
    public interface UserInfoView extends BaseView{
        void showContent(UserInfoBean data);
        void errorExecption(ExceptionHandle.ResponeThrowable data);
    }

    /**
     * 保存用户信息*/
    public void uploadUserInfo(final String portrait, final String userName, final String sex, final String birthday,final String type) {
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                invoke(UserModel.getInstance().uploadUserInfo(portrait,userName,sex,birthday,type), new Subscriber<UserInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every Throwable, including non-Exception ones, is passed straight to
                        // ExceptionHandle.handleException, with no code-1000 wrapping as in
                        // CollectionPresenter.
                        getView().errorExecption(ExceptionHandle.handleException(e));
                    }

                    @Override
                    public void onNext(UserInfoBean loginData) {
                        if (loginData.getCode() == Constants.SUCCESS) {
                            MyApplication.getUserManager().setData(loginData.getData());
                            // The cache holds the user as JSON serialised with DataBean.class,
                            // under the same key and in the same form that LoginSubscriber writes,
                            // so both paths leave a matching entry.
                            SharedPreferencesUtil.getInstance(MyApplication.getContext()).setString(Constants.USER_INFO, new Gson().toJson(loginData.getData(), DataBean.class));
                            getView().success(loginData);
                        } else {
                            getView().failed(null);
                            ToastAlone.showShortToast(loginData.getMsg());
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
     * 保存用户名*/
    public void userName(final String userName,final String equip) {
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                invoke(UserModel.getInstance().userName(userName,equip), new Subscriber<UserInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().errorExecption(ExceptionHandle.handleException(e));
                    }

                    @Override
                    public void onNext(UserInfoBean loginData) {
                        if (loginData.getCode() == Constants.SUCCESS) {
                            MyApplication.getUserManager().setData(loginData.getData());
                            SharedPreferencesUtil.getInstance(MyApplication.getContext()).setString(Constants.USER_INFO, new Gson().toJson(loginData.getData(), DataBean.class));
                            // showContent is called before the toast, and success() is not called
                            // on this path.
                            getView().showContent(loginData);
                            ToastAlone.showShortToast(loginData.getMsg());
                        } else {
                            getView().failed(null);
                            ToastAlone.showShortToast(loginData.getMsg());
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
