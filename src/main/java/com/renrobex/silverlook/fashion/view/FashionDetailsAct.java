/*
 * Shows one fashion article fetched by id, loads its URL into a WebView, and keeps the collect
 * icon and the share popup in step with the latest detail response. init reads the FashionBean
 * from the intent, sets up the error view and asks the presenter for details. showFashionDetail
 * stores the reply in currentDetailBean, loads the page and sets the collect icon from it. Each
 * time the page reports a title, a posted runnable asks the page script for its article id, and a
 * different id starts a new detail request, so in-page navigation updates the collect state and
 * share data. Error codes 1000 to 1002 swap in an error view.
 */
package com.renrobex.silverlook.fashion.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.androidtools.StatusBarUtil;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.BaseActivity;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.app.MyApplication;
import com.renrobex.silverlook.fashion.model.CollectionBean;
import com.renrobex.silverlook.fashion.model.DingFashionDetailsBean;
import com.renrobex.silverlook.fashion.model.FashionBean;
import com.renrobex.silverlook.fashion.presenter.FashionDetailPresenter;
import com.renrobex.silverlook.user.view.QuickLoginActivity;
import com.renrobex.silverlook.user.view.SharePopupWindow;
import com.renrobex.silverlook.utils.CommonUtils;
import com.renrobex.silverlook.utils.ExceptionHandle;
import com.renrobex.silverlook.utils.ShareSDKHelpUtils;
import com.renrobex.silverlook.utils.ToastAlone;

/**
 * Shows one fashion article in a WebView, with collect and share actions. Collect and share always
 * use currentDetailBean, so both ignore taps until the first detail response arrives.
 */
public class FashionDetailsAct extends BaseActivity<FashionDetailPresenter, FashionDetailPresenter.FashionDetailsView> implements FashionDetailPresenter.FashionDetailsView {
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.my_webview)
    WebView mWebview;
    @BindView(R.id.framelayout)
    FrameLayout mFrameLayout;
    private SharePopupWindow sharePopupWindow;
    /**
     * Fixed body text sent with both WeChat share targets; the title, image and link come from
     * currentDetailBean.
     */
    private String articleShareContent = "阿拉丁找到属于你的精灵";
    private Context mContext;
    /**
     * Article handed over by the caller; only its id is used, for the first detail request and for
     * every no-internet reload.
     */
    private FashionBean bean;
    /**
     * Mirrors the collect icon. It is flipped before the server replies, then overwritten from
     * isBook on each detail response.
     */
    public boolean mCollectState = false;

    /**
     * Operation flags passed to addDeleteCollectState: "1" adds the article to the collection, "0"
     * removes it.
     */
    private String ADD_COLLECTION = "1";
    private String DELETE_COLLECTION = "0";
    /**
     * Set true once a page-reported id starts a reload; nothing here sets it back to false.
     */
    private boolean mNeedResetCollect = false;
    /**
     * Latest detail response, null until the first one arrives; collect and share read the id,
     * title, image and share URL from it.
     */
    private DingFashionDetailsBean currentDetailBean;

    @BindView(R.id.fashion_detail_title_tv)
    TextView fashion_detail_title_tv;

    @Override
    public void init() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.app_top_bg), 50);
        // initData must run first because initFashionDetail(-1) reads the id of the bean it fills
        // in.
        initData();
        initErrorView(mFrameLayout, mWebview);
        initFashionDetail(-1);
    }

    /**
     * Shows the wait dialog and requests details. -1 means the article from the intent; any other
     * value is an id reported by the page, sent as its decimal string, e.g. 42 becomes "42".
     */
    private void initFashionDetail(int reloadId) {
        showWaitDialog();
        if (reloadId == -1) {
            mPresenter.gainFashionDetails(bean.getId());
        } else {
            mPresenter.gainFashionDetails(reloadId + "");
        }
    }

    @Override
    public void showFashionDetail(DingFashionDetailsBean bean) {
        // Clears any error view left by an earlier failed request before the page is shown.
        hideErrorView(null, null, null, null);
        this.currentDetailBean = bean;
        if (!mNeedResetCollect) {
            showWebView(bean.getData().getUrl(), bean.getData().getTitle());
        } else {
            showWebView(bean.getData().getUrl(), bean.getData().getTitle());
        }
        // The icon follows the server's isBook value, so an optimistic toggle is replaced by
        // whatever the next response says.
        setCollectState(currentDetailBean.getData().getIsBook());
        // The wait dialog is closed here and again when the page finishes or fails to load.
        closeWaitDialog();
    }

    @Override
    public void addDeleteSuccess(CollectionBean bean) {
        closeWaitDialog();
    }

    /**
     * Shows the unchecked icon and clears mCollectState before the server answers; neither
     * addDeleteSuccess nor failed changes them back.
     */
    private void cancleArticleCollect() {
        showWaitDialog();
        mIvCollect.setImageResource(R.mipmap.collect_normal);
        mCollectState = false;
        mPresenter.addDeleteCollectState(currentDetailBean.getData().getId() + "", DELETE_COLLECTION);
    }

    /**
     * Mirror of cancleArticleCollect: the checked icon and true state are set first, then the add
     * request is sent.
     */
    private void addArticleCollect() {
        showWaitDialog();
        mIvCollect.setImageResource(R.mipmap.collect_checked);
        mCollectState = true;
        mPresenter.addDeleteCollectState(currentDetailBean.getData().getId() + "", ADD_COLLECTION);
    }


    /**
     * A missing bundle makes getBundleExtra return null and the chained call throw
     * NullPointerException, which is caught and logged, leaving bean null.
     */
    private void initData() {
        mContext = this;
        try {
            bean = getIntent().getBundleExtra(Constants.BUNDLE_PARCLER).getParcelable("FashionBean");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (bean == null) {
            return;
        }
    }

    @Override
    public void failed(Object t) {
        closeWaitDialog();
    }

    @Override
    public void errorExecption(ExceptionHandle.ResponeThrowable errorExecption) {
        // Codes 1000 and 1001 show the no-response view with no reload action. 1002 gets a reload
        // that refetches the intent's article (-1), not an article reached by in-page navigation.
        // Any other code only closes the dialog.
        if (errorExecption.code == 1000 || errorExecption.code == 1001) {
            showErrorView(null, null, Constants.ERROR_NO_RESPONSE, null);
        }
        if (errorExecption.code == 1002) {//无网络
            showErrorView(null, null, Constants.ERROR_NO_INTERNET, new noInternetReload());
        }
        closeWaitDialog();
    }

    /**
     * Runs on every detail response, so the clients and the scroll listener are installed again
     * and capture the newest title. JavaScript must be on for the androidnews() id probe in
     * runnable.
     */
    private void showWebView(String webUrl, String title) {
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Every end of a load closes the wait dialog: a finished page or either error callback,
        // the request-based one on API 23 and later or the int-based one on older devices.
        mWebview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                Log.i("zzzz", "url====" + url);
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                closeWaitDialog();
                super.onPageFinished(view, url);
            }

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

        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String titles) {
                super.onReceivedTitle(view, titles);
                try {
                    if (null != runnable) {
                        mWebview.post(runnable);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });

        // View.setOnScrollChangeListener exists only from API 23, so older devices never show the
        // title in the bar. With the 100 px threshold, scrollY 150 shows the title and 80 clears
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mWebview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    Log.i("====", "====scrollX=" + scrollX + "scrollY=" + scrollY + "oldScrollX=" + oldScrollX + "oldScrollY=" + oldScrollY);
                    if (scrollY >= 100) {
                        fashion_detail_title_tv.setText(title);
                    } else {
                        fashion_detail_title_tv.setText("");
                    }
                }
            });
        }
        mWebview.loadUrl(webUrl);
    }

    /**
     * Asks the page which article it is showing and, when the id differs from currentDetailBean's,
     * fetches that article's details so collect and share follow the page. evaluateJavascript
     * needs API 19; older devices only log.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebview.evaluateJavascript("javascript:androidnews()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        // evaluateJavascript hands back the result JSON-encoded, so a string id
                        // arrives in quotes and a number without. The quotes are dropped: "\"42\""
                        // becomes "42". A page without androidnews() gives null, which loads
                        // nothing.
                        if (!TextUtils.isEmpty(value) && !"null".equals(value)) {
                            String pageId = value.replace("\"", "");
                            // The ids are compared as strings: id 42 and pageId "42" match, so no
                            // request is made.
                            if (!("" + currentDetailBean.getData().getId()).equals(pageId)) {
                                initFashionDetail(Integer.parseInt(pageId));
                                mNeedResetCollect = true;
                            }
                        }
                    }
                });
            } else {
                Log.d("11111", "version 低于 kitkat");
            }
        }
    };

    /**
     * 1 means collected; any other value, including 0, shows the unchecked icon.
     */
    private void setCollectState(int isBook) {
        if (isBook == 1) {
            mCollectState = true;
            mIvCollect.setImageResource(R.mipmap.collect_checked);
        } else {
            mCollectState = false;
            mIvCollect.setImageResource(R.mipmap.collect_normal);
        }
    }

    @OnClick({R.id.iv_share, R.id.iv_collect, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                // The popup is built on first use and reused afterwards. Before the details have
                // loaded there is nothing to share, so the tap is ignored.
                if (currentDetailBean == null) break;
                if (sharePopupWindow == null) {
                    sharePopupWindow = new SharePopupWindow(mContext, new shareClickListener());
                }
                sharePopupWindow.showAsDropDown(mTitle);
                break;
            case R.id.iv_collect:
                collectClick();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }


    private void collectClick() {
        // An empty UID means no user is logged in. The login screen opens, and the collect state
        // is left unchanged. Before the details have loaded there is no article to collect, and
        // the tap does nothing.
        if (TextUtils.isEmpty(MyApplication.getUserManager().getData().getUID())) {
            startActivity(new Intent(FashionDetailsAct.this, QuickLoginActivity.class));
            return;
        } else if (currentDetailBean != null) {
            if (!mCollectState) {//不是选中状态，点击添加收藏
                addArticleCollect();
            } else {
                cancleArticleCollect();
            }

        }

    }


    /**
     * Closes the popup first, then hands the data to ShareSDKHelpUtils; isWeixin is true for
     * share_wechat and false for share_wechat_friend.
     */
    private void weixinShare(boolean isWeixin, String title, String content, String imageurl, String redirecturl) {
        sharePopupWindow.dismiss();
        ShareSDKHelpUtils.getInstance().weiXinShare(isWeixin, this, 4, title, content, imageurl, redirecturl);
    }

    /**
     * The popup holding these buttons is only built after currentDetailBean has been set, so each
     * branch reads a response that has already loaded.
     */
    private class shareClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                //弹出分享dialog微信分享
                case R.id.share_wechat:
                    weixinShare(true, currentDetailBean.getData().getTitle(), articleShareContent, currentDetailBean.getData().getImage(), currentDetailBean.getData().getShareUrl());
                    break;
                case R.id.share_wechat_friend:
                    weixinShare(false, currentDetailBean.getData().getTitle(), articleShareContent, currentDetailBean.getData().getImage(), currentDetailBean.getData().getShareUrl());
                    break;
                case R.id.share_copy:
                    // Puts the share URL, not the page URL, on the clipboard, then confirms with a
                    // toast.
                    CommonUtils.clip(mContext, currentDetailBean.getData().getShareUrl());
                    ToastAlone.showShortToast("已复制到剪贴板");
                    sharePopupWindow.dismiss();
                    break;
                case R.id.tv_pop_window_cancle:
                    sharePopupWindow.dismiss();
                    break;
            }
        }
    }

    @Override
    protected FashionDetailPresenter createPresenter() {
        return new FashionDetailPresenter();
    }

    @Override
    protected FashionDetailPresenter.FashionDetailsView createBaseView() {
        return this;
    }

    @Override
    public void getIntentData(Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fashion_detail;
    }

    @Override
    public void setData() {

    }

    @Override
    public void success(Object t) {

    }

    /**
     * Retry action for the no-internet view; it always refetches the article from the intent.
     */
    private class noInternetReload implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            initFashionDetail(-1);
        }
    }
}
