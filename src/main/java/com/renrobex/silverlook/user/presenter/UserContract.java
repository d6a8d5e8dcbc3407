/*
 * Groups the login and account presenter with the view it drives. UserLoginPresenter wraps
 * UserModel calls for third-party bind checks, binding a phone, sending verify codes, code or
 * password login, password change and phone registration. Each subscriber turns a reply with code
 * Constants.SUCCESS into a view callback, and anything else or a stream error into failed(null).
 * Login state is shared through MyApplication.getUserManager(). Both login methods use
 * LoginSubscriber, which also caches the user under Constants.USER_INFO, records it with
 * MyApplication.addSql and posts IsZanEvent(true) on RxBus2. changePwd can chain into login, so
 * one call may produce two success callbacks.
 */
package com.renrobex.silverlook.user.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.renrobex.silverlook.app.BasePresenter;
import com.renrobex.silverlook.app.BaseView;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.app.MyApplication;
import com.renrobex.silverlook.app.RxBus2;
import com.renrobex.silverlook.event.IsZanEvent;
import com.renrobex.silverlook.net.BaseBean;
import com.renrobex.silverlook.user.model.BindDecideBean;
import com.renrobex.silverlook.user.model.DataBean;
import com.renrobex.silverlook.user.model.UserBean;
import com.renrobex.silverlook.user.model.UserModel;
import com.renrobex.silverlook.utils.SharedPreferencesUtil;
import com.renrobex.silverlook.utils.ToastAlone;

import rx.Subscriber;

public class UserContract {


    /**
     * Adds result callbacks beyond BaseView: startTiming after a verify code is sent, and three
     * bind or register results that carry the reply bean.
     */
    public interface VCodeView extends BaseView<BaseBean> {
        void startTiming();

        void showPhoneBindResult(UserBean bean);

        void showPhoneRegistResult(BindDecideBean bean);

        void showBindDecideResult(BindDecideBean bean);
    }

    /**
     * Every request method except changePwd runs inside NetRequest, whose doFail path sends
     * failed(null) to the view.
     */
    public static class UserLoginPresenter extends BasePresenter<VCodeView> {
        /**
         * Sends the third-party type, ouid, nickname and headportrait to UserModel.bindDecide; a
         * success reply goes whole to showBindDecideResult, and this is the only method here that
         * shows no toast on a non-success reply.
         */
        public void bindDecide(final String type, final String ouid, final String nickname, final String headportrait) {
            NetRequest(new NetPerformSuccess() {
                @Override
                public void doNext() {
                    invoke(UserModel.getInstance().bindDecide(type, ouid, nickname, headportrait), new Subscriber<BindDecideBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            getView().failed(null);
                        }

                        @Override
                        public void onNext(BindDecideBean loginData) {
                            if (loginData.getCode() == Constants.SUCCESS) {
                                getView().showBindDecideResult(loginData);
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

        public void otherLoginBindPhone(final String type, final String ouid, final String mobile, final String vcode, final String headportrait) {
            NetRequest(new NetPerformSuccess() {
                @Override
                public void doNext() {
                    invoke(UserModel.getInstance().otherLoginBindPhone(type, ouid, mobile, vcode, headportrait), new Subscriber<UserBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            System.out.println("tester"+e.getMessage());
                            getView().failed(null);
                        }

                        @Override
                        public void onNext(UserBean loginData) {
                            if (loginData.getCode() == Constants.SUCCESS) {
                                // The returned user data replaces the in-memory user before
                                // showPhoneBindResult runs; unlike LoginSubscriber, this path
                                // writes no USER_INFO cache entry and no addSql record.
                                MyApplication.getUserManager().setData(loginData.getData());
                                getView().showPhoneBindResult(loginData);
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
         * Requests a verify code for mobile; type is passed to UserModel.getVerifyCode unchanged.
         */
        public void getVCode(final String mobile, final String type) {
            NetRequest(new NetPerformSuccess() {
                @Override
                public void doNext() {
                    invoke(UserModel.getInstance().getVerifyCode(mobile, type), new Subscriber<BaseBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            System.out.println("tester"+e.getMessage());
                            getView().failed(null);
                        }

                        @Override
                        public void onNext(BaseBean baseBean) {
                            if (baseBean.getCode() == Constants.SUCCESS) {
                                // startTiming fires only on success, before the server msg is
                                // toasted; a failure toasts the same msg field after failed(null).
                                getView().startTiming();
                                ToastAlone.showShortToast(baseBean.getMsg());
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

        /**
         * quickLogin and login differ only in the UserModel call and its second argument; both
         * replies go through a new LoginSubscriber.
         */
        public void quickLogin(final String mobile, final String vCode) {
            NetRequest(new NetPerformSuccess() {
                @Override
                public void doNext() {
                    invoke(UserModel.getInstance().quickLogin(mobile, vCode), new LoginSubscriber());
                }

                @Override
                public void doFail() {
                    getView().failed(null);
                }
            });
        }

        public void login(final String mobile, final String pwd) {
            NetRequest(new NetPerformSuccess() {
                @Override
                public void doNext() {
                    invoke(UserModel.getInstance().login(mobile, pwd), new LoginSubscriber());
                }

                @Override
                public void doFail() {
                    getView().failed(null);
                }
            });
        }
        /**
         * Called without the NetRequest wrapper, so there is no doFail path. vCode is passed through
         * unchanged. type 0 logs in again with the new password. type 1 marks the cached user as
         * having a password. Other values only report success.
         */
        public void changePwd(final String mobile, String vCode, final String pwd, final  int type) {
            invoke(UserModel.getInstance().changePwd(mobile, vCode,pwd), new Subscriber<BaseBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    System.out.println("tester"+e.getMessage());
                    getView().failed(null);
                }

                @Override
                public void onNext(BaseBean loginData) {
                    if (loginData.getCode() == Constants.SUCCESS) {

                        if (type==0){
                            // login(mobile, pwd) starts a second request with its own
                            // LoginSubscriber, so with type 0 the view receives success twice:
                            // once here with the BaseBean, and once from LoginSubscriber if that
                            // login succeeds.
                            login(mobile, pwd);
                        }else if (type==1){
                            // Changes the cached DataBean in place; the USER_INFO entry in
                            // SharedPreferences is not rewritten here.
                            MyApplication.getUserManager().getData().setIsPassWord(1);
                        }
                        getView().success(loginData);
                    } else {
                        getView().failed(null);
                        ToastAlone.showShortToast(loginData.getMsg());
                    }
                }
            });
        }

        /**
         * Sends phone to UserModel.registPhone; success passes the BindDecideBean to
         * showPhoneRegistResult, and the server msg is toasted either way.
         */
        public void RegistPhone(final String phone) {
            NetRequest(new NetPerformSuccess() {
                @Override
                public void doNext() {
                    invoke(UserModel.getInstance().registPhone(phone), new Subscriber<BindDecideBean>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            getView().failed(null);
                        }

                        @Override
                        public void onNext(BindDecideBean loginData) {
                            if (loginData.getCode() == Constants.SUCCESS) {
                                getView().showPhoneRegistResult(loginData);
                                ToastAlone.showShortToast(loginData.getMsg());
                            } else {
                                ToastAlone.showShortToast(loginData.getMsg());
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
         * Shared by login and quickLogin; as an inner class, its getView() reads the enclosing
         * presenter's view, and a new instance is made per request.
         */
        private class LoginSubscriber extends Subscriber<UserBean> {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                getView().failed(null);
            }

            @Override
            public void onNext(UserBean loginData) {
                if (loginData.getCode() == Constants.SUCCESS) {
                    Log.d("SHOW","getStatus="+loginData.getData().getStatus());
                    Log.d("SHOW","getUserName="+loginData.getData().getUserName());
                    // The in-memory user, the USER_INFO JSON (serialised as DataBean) and the
                    // addSql record are all written before the view's success callback, and
                    // IsZanEvent(true) is posted after it.
                    MyApplication.getUserManager().setData(loginData.getData());
                    SharedPreferencesUtil.getInstance(MyApplication.getContext()).setString(Constants.USER_INFO, new Gson().toJson(loginData.getData(), DataBean.class));
                    MyApplication.addSql(loginData.getData().getUserName(),loginData.getData().getUID());
                    getView().success(loginData);
                    Log.i("====", "===登录了=");
                    RxBus2.getInstance().post(new IsZanEvent(true));
                } else {
                    getView().failed(null);
                    // Code 109 replaces the server msg with a fixed toast pointing to mobile quick
                    // login; any other failure code toasts the server msg.
                    if (loginData.getCode() == 109) {
                        ToastAlone.showShortToast("\t\t\t\t账号不存在\n请使用手机号码快捷登录");
                    } else {
                        ToastAlone.showShortToast(loginData.getMsg());
                    }
                }
            }
        }
    }

}
