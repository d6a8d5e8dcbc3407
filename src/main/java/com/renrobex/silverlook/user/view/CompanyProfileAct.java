/*
 * Shows either the company profile page or the user registration agreement in a WebView under a
 * title bar with a back button. getIntentData picks the page by replacing the URL and setting a
 * flag when the intent carries the matching extra. init reads that flag for the title and loads
 * the URL. A wait dialog covers the load until the WebView client reports the page finished or an
 * error.
 */
package com.renrobex.silverlook.user.view;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.github.androidtools.StatusBarUtil;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.BaseActivity;
import com.renrobex.silverlook.app.BasePresenter;
import com.renrobex.silverlook.app.BaseView;
import com.renrobex.silverlook.widget.view.MainTopTitle;

/**
 * 关于公司   用户注册协议
 */

public class CompanyProfileAct extends BaseActivity<BasePresenter, BaseView> {
    @BindView(R.id.title)
    MainTopTitle mTitle;
    private MainTopTitle.Builder builder;
    @BindView(R.id.my_webview)
    WebView myWebview;
    //地址
    private String loadUrl = "http://api.vendor.example/APP/companyprofile.shtml";
    /**
     * init reads this flag only to choose the title. Unless getIntentData has already set it, the
     * about-us title is shown.
     */
    private boolean isFromUserRegistProcol = false;

    @Override
    public void init() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.app_top_bg), 50);
        //初始化标题栏
        if (isFromUserRegistProcol) {
            // With the flag set, the agreement title goes with the agreement URL that
            // getIntentData chose.
            builder = new MainTopTitle.Builder(getString(R.string.user_register_protrcol));
        } else {
            builder = new MainTopTitle.Builder(getString(R.string.about_us));
        }
        builder.left(2).leftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).titleColor(R.color.insert_color);
        mTitle.setBuilder(builder);
        // Closed only by the client's onPageFinished or onReceivedError callbacks below. A load
        // that never reports either leaves the dialog up.
        showWaitDialog();
        myWebview.loadUrl(loadUrl);
        WebSettings webSettings = myWebview.getSettings();
        //支持 JavaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        myWebview.setWebViewClient(new WebViewClient() {
            //点击事件
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //设置在当前webview里打开
                view.loadUrl(url);
                // Loading the link here and returning true keeps every navigation inside this
                // WebView instead of handing it to another app.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                CompanyProfileAct.this.closeWaitDialog();
                // Runs after errors too, because the WebView still reports the end of the failed
                // page.
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                CompanyProfileAct.this.closeWaitDialog();
            }

            // Older platforms use this deprecated overload instead of the request-based one, so
            // both close the dialog.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                CompanyProfileAct.this.closeWaitDialog();
            }
        });
    }

    @Override
    public void getIntentData(Bundle savedInstanceState) {
        // The extra must equal its own key name. Any other value, or none, leaves the company
        // profile URL and title.
        String tv_user_register_protrcol = getIntent().getStringExtra("tv_user_register_protrcol");
        if (!TextUtils.isEmpty(tv_user_register_protrcol)) {
            if (tv_user_register_protrcol.equals("tv_user_register_protrcol")) {
                //用户注册协议
                loadUrl = "http://api.vendor.example/APP/useragreement.shtml";
                isFromUserRegistProcol = true;
            }
        }
    }

    @Override
    public void setData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Both factories return the base class defaults, as this screen needs no presenter or view
        // callbacks of its own.
        return super.createPresenter();
    }

    @Override
    protected BaseView createBaseView() {
        return super.createBaseView();
    }



}
