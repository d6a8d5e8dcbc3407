/*
 * Shows the customer service page in a WebView and turns its phone links into a confirm-and-call
 * dialog. init sets the title bar, shows a wait dialog and loads the page. The WebView client
 * intercepts tel: links and passes them to initDialogExit, and lets every other link load
 * normally. The dialog's confirm button places the call once CALL_PHONE is granted and otherwise
 * requests that permission.
 */
package com.renrobex.silverlook.user.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import com.renrobex.silverlook.utils.RxDialogSureCancel;
import com.renrobex.silverlook.widget.view.MainTopTitle;

/**
 * 联系客服 的界面
 */

public class ConnectServiceAct extends BaseActivity<BasePresenter, BaseView> {
    @BindView(R.id.title)
    MainTopTitle mTitle;
    private MainTopTitle.Builder builder;
    @BindView(R.id.my_webview)
    WebView myWebview;
    //地址
    private String loadUrl = "http://api.vendor.example/APP/customservice.shtml";
    private boolean isFromUserRegistProcol = false;

    @Override
    public void init() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.app_top_bg), 50);
        //初始化标题栏
        builder = new MainTopTitle.Builder(getString(R.string.connect_service));
        builder.left(2).leftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).titleColor(R.color.insert_color);
        mTitle.setBuilder(builder);
        showWaitDialog();
        myWebview.loadUrl(loadUrl);
        WebSettings webSettings = myWebview.getSettings();
        //支持 JavaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        myWebview.setWebViewClient(new WebViewClient() {
            //点击电话链接时弹出拨打电话的对话框，其他链接照常在页面中打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String phone;
                // For example "tel:123" gives phone "123". The full URL is kept for the call
                // intent.
                if (url.startsWith("tel:")) {
                    phone = url.substring("tel:".length(), url.length());
                } else {
                    // Returning false lets the WebView load non-phone links itself.
                    return false;
                }
                // Returning true stops the WebView from trying to load the tel: URL as a page.
                initDialogExit(url, phone);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs on error pages as well, so the wait dialog from init is always cleared
                // after a finished load.
                ConnectServiceAct.this.closeWaitDialog();
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                ConnectServiceAct.this.closeWaitDialog();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                ConnectServiceAct.this.closeWaitDialog();
            }
        });
    }

    /**
     * The number is shown as both title and content, and the confirm button is relabelled as the
     * call action. The logo is hidden.
     */
    private void initDialogExit(final String url, String phone) {
        final RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(this);
        rxDialogSureCancel.getIv_logo().setVisibility(View.GONE);
        rxDialogSureCancel.setTitle(phone);
        rxDialogSureCancel.setContent(phone);
        rxDialogSureCancel.setSure("呼叫");
        rxDialogSureCancel.getTvSure().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the permission check, so each tap on the link
                // opens a fresh dialog.
                rxDialogSureCancel.cancel();
                //    判断权限
                if (ContextCompat.checkSelfPermission(ConnectServiceAct.this, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // When permission is missing, this only asks for it and no call is placed. The
                    // request code is 1.
                    ActivityCompat.requestPermissions(ConnectServiceAct.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                } else {
                    //打电话
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    // The original tel: URI goes to ACTION_CALL, which dials at once without
                    // opening the dialer.
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
            }
        });
        rxDialogSureCancel.getTvCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSureCancel.cancel();
            }
        });
        // A dialog built in the same call is not yet showing, so this normally shows it.
        if (!rxDialogSureCancel.isShowing()) {
            rxDialogSureCancel.show();
        }
    }

    @Override
    public void getIntentData(Bundle savedInstanceState) {
    }

    @Override
    public void setData() {

    }

    @Override
    public int getLayoutId() {
        // Reuses the company profile layout. The binding class looks up the same title and
        // my_webview ids in it.
        return R.layout.activity_company_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return super.createPresenter();
    }

    @Override
    protected BaseView createBaseView() {
        return super.createBaseView();
    }


}
