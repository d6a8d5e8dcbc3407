/*
 * Presenter for the user message screens: each public method sends one UserMsgModel request
 * through NetRequest and turns the reply into calls on the attached UserMsgView. The request
 * itself is made only inside doNext, and doFail reports failed(null) to the view in every method.
 * A reply is checked against Constants.SUCCESS before the view gets any data. What happens on a
 * non-success code or a stream error differs per method: a toast, an errorExecption with a numeric
 * code, or nothing at all.
 */
package com.renrobex.silverlook.user.presenter;

import android.util.Log;

import com.renrobex.silverlook.app.BasePresenter;
import com.renrobex.silverlook.app.BaseView;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.net.BaseBean;
import com.renrobex.silverlook.user.model.InfoMapTimeBean;
import com.renrobex.silverlook.user.model.InfoUserNameState;
import com.renrobex.silverlook.user.model.UnReadMsgBean;
import com.renrobex.silverlook.user.model.UserMsgBean;
import com.renrobex.silverlook.user.model.UserMsgModel;
import com.renrobex.silverlook.utils.ExceptionHandle;
import com.renrobex.silverlook.utils.ToastAlone;

import rx.Subscriber;

public class UserMsgPresenter extends BasePresenter<UserMsgPresenter.UserMsgView>{

    /**
     * 移除消息
     * @param id
     */
    public void removeUserMsg(final String id) {
        // Removes the message with this id. The server's msg is toasted on both success and
        // failure, and on success the view gets the whole reply through removeAllUserMsgSuccess.
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                invoke(UserMsgModel.getInstance().removeUserMsg(id), new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A stream error reaches the view as failed(null) with no toast, unlike a
                        // non-success reply below.
                        getView().failed(null);
                    }

                    @Override
                    public void onNext(BaseBean baseBeen) {
                        if (baseBeen.getCode() == Constants.SUCCESS) {
                            getView().removeAllUserMsgSuccess(baseBeen);
                            ToastAlone.showShortToast(baseBeen.getMsg());
                        } else {
                            getView().failed(null);
                            ToastAlone.showShortToast(baseBeen.getMsg());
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
     * 获取未读消息个数
     */
    public void getUnReadMsgSize() {
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                // Stream errors and non-success codes are both ignored, so the view is called only
                // when a successful reply arrives.
                invoke(UserMsgModel.getInstance().getUnReadMsgSize(), new Subscriber<UnReadMsgBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(UnReadMsgBean unReadMsgBean) {
                        if (unReadMsgBean.getCode() == Constants.SUCCESS) {
                            getView().getUnReadMsgSize(unReadMsgBean);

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
     * 获取消息列表
     * @param time
     */
    public void getUserMsgList(final String time) {
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                invoke(UserMsgModel.getInstance().getUserMsgList(time), new Subscriber<UserMsgBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Exceptions are mapped by ExceptionHandle.handleException; any other
                        // Throwable, such as an Error, is wrapped with code 1000.
                        if(e instanceof Exception)
                        {
                            getView().errorExecption(ExceptionHandle.handleException(e));
                        }else
                        {
                            getView().errorExecption( new ExceptionHandle.ResponeThrowable(e,1000));
                        }
                    }

                    @Override
                    public void onNext(UserMsgBean bean) {
                        // There are four outcomes: success with items goes to showUserMsg, success
                        // with an empty list becomes errorExecption code 1006, code 500 becomes
                        // code 1000, and any other code falls back to failed(null). For example, a
                        // success reply with zero items reaches errorExecption with 1006 and never
                        // reaches showUserMsg.
                        if (bean.getCode() == Constants.SUCCESS) {
                            if (bean.getData().size() == 0){
                                getView().errorExecption(  new ExceptionHandle.ResponeThrowable("数据为空",1006));
                            }else {
                                getView().showUserMsg(bean);
                            }

                        }else if(bean.getCode()== 500){
                            getView().errorExecption(  new ExceptionHandle.ResponeThrowable("未知的错误",1000));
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
     * Callbacks the presenter drives. getReturnUserNameState and getReturnMaptime answer
     * getUserNameState and getMapTimeList, and errorExecption carries a ResponeThrowable with the
     * codes chosen in the onError and onNext handlers.
     */
    public interface UserMsgView extends BaseView{
        void showUserMsg(UserMsgBean userMsgBean);

        void removeAllUserMsgSuccess(BaseBean baseBeen);

        void getUnReadMsgSize(UnReadMsgBean unReadMsgBean);

        void getReturnUserNameState(InfoUserNameState msgBean);

        void getReturnMaptime(InfoMapTimeBean infoMapTimeBean);

        void errorExecption(ExceptionHandle.ResponeThrowable responeThrowable);
    }
    /**
     * 获取地图时间
     * @param positLng
     * @param positLat
     * @param lng
     * @param lat
     *
     */
    public void getMapTimeList(final String positLng, final String positLat, final String lng, final String lat) {
        // Passes both coordinate pairs as strings to the model's map-time request. Only a
        // successful reply reaches getReturnMaptime; a non-success code is dropped without telling
        // the view.
        NetRequest(new BasePresenter.NetPerformSuccess() {
            @Override
            public void doNext() {
                invoke(UserMsgModel.getInstance().getMapTime(positLng,positLat,lng,lat), new Subscriber<InfoMapTimeBean>() {
                    @Override
                    public void onCompleted() {
                        Log.d("kankan","onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same error mapping as getUserMsgList: an Exception goes through
                        // handleException, anything else is wrapped with code 1000.
                        if(e instanceof Exception)
                        {
                            Log.d("kankan","onError="+e.getMessage());
                            getView().errorExecption(ExceptionHandle.handleException(e));
                        }else
                        {
                            Log.d("kankan","onError else");
                            getView().errorExecption( new ExceptionHandle.ResponeThrowable(e,1000));
                        }
                    }

                    @Override
                    public void onNext(InfoMapTimeBean infoMapTimeBean) {
                        Log.d("kankan","onNext");
                                if (infoMapTimeBean.getCode() == Constants.SUCCESS) {
                                    // The driving, transit and walking times are only logged here;
                                    // the view receives the whole bean.
                                    Log.d("kankan","InfoMapTimeBean1="+infoMapTimeBean.getData().getDrivingtime());
                                    Log.d("kankan","InfoMapTimeBean2="+infoMapTimeBean.getData().getTransittime());
                                    Log.d("kankan","InfoMapTimeBean3="+infoMapTimeBean.getData().getWalktime());
                                    getView().getReturnMaptime(infoMapTimeBean);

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
     * 用户重新命名
     * @param name
     *
     */
    public void getUserNameState(final String name, final String equip) {
        // Sends the new name together with equip. On success the view gets the whole
        // InfoUserNameState; otherwise only the server's msg is shown as a long toast and the view
        // is not called.
        NetRequest(new BasePresenter.NetPerformSuccess() {
            @Override
            public void doNext() {
                invoke(UserMsgModel.getInstance().getUserNameState(name,equip), new Subscriber<InfoUserNameState>() {
                    @Override
                    public void onCompleted() {
                        Log.d("kankan","onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same error mapping as the other requests, with code 1000 for a Throwable
                        // that is not an Exception.
                        if(e instanceof Exception)
                        {
                            Log.d("kankan","onError="+e.getMessage());
                            getView().errorExecption(ExceptionHandle.handleException(e));
                        }else
                        {
                            Log.d("kankan","onError else");
                            getView().errorExecption( new ExceptionHandle.ResponeThrowable(e,1000));
                        }

                    }

                    @Override
                    public void onNext(InfoUserNameState infoUserNameState) {
                        Log.d("kankan","onNext");
                        if (infoUserNameState.getCode() == Constants.SUCCESS) {
                            getView().getReturnUserNameState(infoUserNameState);
                        } else  {
                            ToastAlone.showLongToast(infoUserNameState.getMsg());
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
