/*
 * Fetches the unread message count through HomepageModel rather than UserMsgModel and hands the
 * reply to a NumberofMessagesView. The reply code picks the callback: Constants.SUCCESS goes to
 * getUnReadMsgSize, 103 goes to getUnReadMsgSizeError, and any other code reaches neither. doFail
 * gives failed(null).
 */
package com.renrobex.silverlook.user.presenter;

import com.renrobex.silverlook.app.BasePresenter;
import com.renrobex.silverlook.app.BaseView;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.homepage.model.HomepageModel;
import com.renrobex.silverlook.user.model.UnReadMsgBean;

import rx.Subscriber;

/**
 *
 * 获取未读消息条数
 */
public class NumberofMessagesPresenter extends BasePresenter<NumberofMessagesPresenter.NumberofMessagesView>{
    public interface NumberofMessagesView extends BaseView{
        void getUnReadMsgSize(UnReadMsgBean data);
        void getUnReadMsgSizeError(UnReadMsgBean data);
    }
    public void getUnReadMsgSize() {
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                invoke(HomepageModel.getInstance().getUnReadMsgSize(), new Subscriber<UnReadMsgBean>() {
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
                        }if (unReadMsgBean.getCode() == 103) {
                            getView().getUnReadMsgSizeError(unReadMsgBean);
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
