/*
 * Presenter that asks the server about a version update for the given version string and passes
 * the result to an AboutOurView. Only a reply whose code equals Constants.SUCCESS reaches
 * showContent. A stream error, any other code and the doFail path all end in failed(null), so the
 * view cannot tell them apart.
 */
package com.renrobex.silverlook.user.presenter;

import com.renrobex.silverlook.app.BasePresenter;
import com.renrobex.silverlook.app.BaseView;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.user.model.UpdataVersion;
import com.renrobex.silverlook.user.model.UserModel;

import rx.Subscriber;

/**
 *
 * 关于我们
 */
public class AboutOurPersion extends BasePresenter<AboutOurPersion.AboutOurView> {

    /**
     * 版本更新
     */
    public void RequestVersionUpdating(final String Version) {
        NetRequest(new NetPerformSuccess() {
            @Override
            public void doNext() {
                invoke(UserModel.getInstance().updataVersion(Version), new Subscriber<UpdataVersion>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().failed(null);
                    }

                    @Override
                    public void onNext(UpdataVersion updataVersion) {
                        // Any code other than Constants.SUCCESS is treated like a stream error,
                        // with a null argument to failed.
                        if (updataVersion.getCode() == Constants.SUCCESS) {
                            getView().showContent(updataVersion);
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

    public interface AboutOurView extends BaseView {
        void showContent(UpdataVersion updataVersion);
    }
}
