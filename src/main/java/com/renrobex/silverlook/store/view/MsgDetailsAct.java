/*
 * Shows one message. getIntentData reads a UserMsgBean.DataBean parcel from the intent extras.
 * init then shows its title and loads its URL in a WebView with JavaScript and DOM storage
 * enabled. A wait dialog shown before loading is closed by the WebViewClient when a page finishes
 * or an error is reported, and the back icon finishes the activity.
 */
package com.renrobex.silverlook.store.view;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.androidtools.StatusBarUtil;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.BaseActivity;
import com.renrobex.silverlook.app.BasePresenter;
import com.renrobex.silverlook.app.BaseView;
import com.renrobex.silverlook.user.model.UserMsgBean;

/**
 * Desc 消息详情页
 */

public class MsgDetailsAct extends BaseActivity<BasePresenter, BaseView> {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.my_webview)
    WebView myWebview;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Filled by getIntentData and read in init.
     */
    private UserMsgBean.DataBean dataBean;

    @Override
    public void init() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.app_top_bg), 50);
        String url = dataBean.getUrl();
        showWaitDialog();
        mTvTitle.setText(dataBean.getTitle());
        myWebview.loadUrl(url);
        WebSettings settings = myWebview.getSettings();
        //设置与Js交互的权限
        settings.setJavaScriptEnabled(true);
        //启用DOM存储
        settings.setDomStorageEnabled(true);
        //覆盖WebView默认通过第三方或系统浏览器打开网页的行为，使网页用WebView打开
        myWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            // Every page that finishes loading, including pages reached through links, closes the
            // dialog.
            @Override
            public void onPageFinished(WebView view, String url) {
                closeWaitDialog();
                super.onPageFinished(view, url);
            }

            // The WebResourceRequest overload is the newer form, and the int-code overload below
            // is the older one. Handling both closes the dialog on an error whichever form the
            // platform delivers.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                closeWaitDialog();
            }



            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                closeWaitDialog();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_msg_details;
    }

    @Override
    public void setData() {

    }

    @Override
    public void getIntentData(Bundle bundle) {
        // A missing extras bundle raises NullPointerException, which is caught and only printed,
        // so dataBean stays null.
        try {
            dataBean = getIntent().getExtras().getParcelable("UserMsgBean");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
