/*
 * Shows one article. It reads the article id from the launching intent and fetches the article
 * through DingFashionDetailsPresenter. It then renders the article's HTML in a WebView with images
 * scaled to full width, and sets the collect and like buttons from the returned flags. init itself
 * does not request the article: the connectivity receiver registered in onStart calls onNetChange,
 * and each connected state fetches it. The presenter answers through the DingFashionDetailsView
 * callbacks, each of which closes the wait dialog and updates the cached collection, zan and
 * zanNum state. RxBus2 carries BrowseEvent posts out and CheckEvent signals in. Links in the page
 * that contain sharenews are intercepted and load another article in place.
 */
package com.renrobex.silverlook.fashion.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.androidtools.StatusBarUtil;
import com.hch.thumbsuplib.ThumbsUpCountView;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.BaseActivity;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.app.MyApplication;
import com.renrobex.silverlook.app.RxBus2;
import com.renrobex.silverlook.event.BrowseEvent;
import com.renrobex.silverlook.event.CheckEvent;
import com.renrobex.silverlook.event.NetEvent;
import com.renrobex.silverlook.fashion.model.CollectionBean;
import com.renrobex.silverlook.fashion.model.DingFashionDetailsBean;
import com.renrobex.silverlook.fashion.presenter.DingFashionDetailsPresenter;
import com.renrobex.silverlook.net.BaseBean;
import com.renrobex.silverlook.receiver.NetBroadcastReceiver;
import com.renrobex.silverlook.user.view.QuickLoginActivity;
import com.renrobex.silverlook.user.view.SharePopupWindow;
import com.renrobex.silverlook.utils.CommonUtils;
import com.renrobex.silverlook.utils.ExceptionHandle;
import com.renrobex.silverlook.utils.ShareSDKHelpUtils;
import com.renrobex.silverlook.utils.ToastAlone;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 *
 * 优尚 详情
 */
public class DingFashionDetailsAct extends BaseActivity<DingFashionDetailsPresenter, DingFashionDetailsPresenter.DingFashionDetailsView> implements DingFashionDetailsPresenter.DingFashionDetailsView, NetEvent {
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.my_webview)
    WebView mWebview;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.ding_fashion_rl)
    LinearLayout ding_fashion_rl;
    @BindView(R.id.detail_title_tv)
    TextView detail_title_tv;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.lin_iv_share)
    LinearLayout lin_iv_share;
    @BindView(R.id.lin_iv_collect)
    LinearLayout lin_iv_collect;
    @BindView(R.id.text_shoucang)
    TextView text_shoucang;
    @BindView(R.id.lin_zan_icon)
    LinearLayout lin_zan_icon;
    @BindView(R.id.zan_icon)
    ImageView zan_icon;
    @BindView(R.id.text_dianzan)
    TextView text_dianzan;
    @BindView(R.id.zan_tucv)
    ThumbsUpCountView zan_tucv;

    /**
     * Created on the first share tap after an article has loaded, then reused.
     */
    private SharePopupWindow popupWindow;
    /**
     * Holds the article id as text. It is set from the intent extra and replaced when a sharenews
     * link is followed. Callers parse it with Integer.parseInt, so it must hold a decimal integer.
     */
    private String idStr;
    /**
     * Collected flag from the server: 1 means collected, and any other value means not. It is
     * toggled locally after each successful add or delete.
     */
    private int collection;
    /**
     * Liked flag: 0 makes the next tap send a like, and any other value makes it send an unlike.
     */
    private int zan;
    /**
     * Like count shown in zan_tucv. It is adjusted locally by one on each like or unlike response,
     * not reloaded.
     */
    private int zanNum;
    /**
     * Fixed description text passed to every share target.
     */
    private String content = "阿拉盯找到属于你的精灵";
    private Context mContext;
    private NetBroadcastReceiver netReceiver;
    /**
     * Last network type from the receiver. isNetConnect treats 0 and 1 as connected and -1 as
     * offline.
     */
    private int netMobile;
    /**
     * Last loaded article. It stays null until showArticleById runs.
     */
    private DingFashionDetailsBean dataBean;
    private Disposable disposable;


    @Override
    protected DingFashionDetailsPresenter createPresenter() {
        return new DingFashionDetailsPresenter();
    }

    @Override
    protected DingFashionDetailsPresenter.DingFashionDetailsView createBaseView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ding_fashion_detail;

    }

    @Override
    public void getIntentData( Bundle savedInstanceState) {

    }

    @Override
    public void init() {
        // Kept for the share popup and the clipboard copy, which run inside inner listener
        // classes.
        mContext = this;
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.app_top_bg), 50);
        // idStr is read here, before the web view and its link handler exist, so it is set before
        // any request can use it.
        getValue();
        initErrorView(framelayout, ding_fashion_rl);
        intiRxBus();
        initWebView();
    }


    @Override
    public void setData() {

    }

    private void getValue() {
        Intent intent = getIntent();
        idStr = intent.getStringExtra("articleid");
    }

    private void initWebView() {
        WebSettings webSettings = mWebview.getSettings();
        // JavaScript is on, single-column layout wraps the content to the screen width, and
        // LOAD_DEFAULT uses cached resources while they are valid.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAppCacheEnabled(true);//打开缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//索要加载的资源的缓存策略

        mWebview.getSettings().setDefaultTextEncodingName("utf-8");
        mWebview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        WebSettings settings = mWebview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setNeedInitialFocus(false);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 设置是否加载网络图片, 加载本地图片
        settings.setLoadsImagesAutomatically(true);

        mWebview.setWebViewClient(new WebViewClient() {
            // Returning true stops the WebView from navigating to the link. The new article is
            // fetched through the presenter instead and rendered when showArticleById runs.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("====", "url===" + url);
                if (url.contains("sharenews")) {
                    // The id is the text between the first and second underscore. For a url ending
                    // in sharenews_123_abc, idStr becomes 123. The url needs at least two
                    // underscores, because indexOf otherwise returns -1 and substring throws.
                    // Later collect and like taps then act on this new id.
                    idStr = url.substring(url.indexOf("_") + 1, url.indexOf("_", url.indexOf("_") + 1));
                    showWaitDialog(true);
                    mPresenter.getArticle2ById(idStr);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);

                }
            }

        });

        mWebview.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // At 100 the bar is hidden. Below 100 it is shown with the current percentage. The
                // try blocks log any failure instead of letting it escape the callback.
                if (progress == 100) {
                    try {
                        progressBar.setVisibility(View.GONE);
                    } catch (Exception e) {
                        Log.i("====", "====Exception=" + e.getMessage());
                        e.printStackTrace();
                    }
                } else {
                    try {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(progress);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i("====", "====Exception=" + e.getMessage());
                    }
                }
            }
        });
    }

    private void showWebView(String details) {
        // Jsoup sets width 100% and height auto on every img so that images scale to the web view
        // width, and the changed document is then serialized back to HTML. The size check only
        // skips the loop when there are no images.
        Document doc = Jsoup.parse(details);
        Elements postImgElements = doc.getElementsByTag("img");
        if (postImgElements.size()!=0) {
            for (Element postImgElement : postImgElements) {
                postImgElement.attr("width", "100%");
                postImgElement.attr("height", "auto");
            }
        }
        mWebview.loadDataWithBaseURL(null, doc.toString(), "text/html", "utf-8", null);
    }


    /**
     * Used only by the offline reload listener, which turns the id back into a string for the
     * presenter.
     */
    private void initFashionDetail(int postId) {
        showWaitDialog(true);
        mPresenter.getArticle2ById(postId + "");
    }

    /**
     * For both flags, 1 means set and gets the red icon and text, and any other value gets the
     * default look. zan_tucv receives the like count together with the liked state.
     */
    private void setValue(int isCollent, int isZan, int zanNum) {

        if (isCollent == 1) {
            iv_collect.setImageResource(R.mipmap.collect_checked);
            text_shoucang.setTextColor(getResources().getColor(R.color.rose_red_color));
        } else {
            iv_collect.setImageResource(R.mipmap.collect_normal);
            text_shoucang.setTextColor(getResources().getColor(R.color.custom_bottom_default));
        }

        if (isZan == 1) {
            zan_tucv.initData(true, zanNum);

            zan_icon.setBackgroundResource(R.mipmap.icon_dianzan_red);
            text_dianzan.setTextColor(getResources().getColor(R.color.rose_red_color));
        } else {
            zan_tucv.initData(false, zanNum);

            zan_icon.setBackgroundResource(R.mipmap.icon_dianzan);
            text_dianzan.setTextColor(getResources().getColor(R.color.custom_bottom_default));
        }
    }

    @Override
    public void failed(Object o) {
        closeWaitDialog();
    }

    @Override
    public void success(Object o) {

    }

    @Override
    public void showArticleById(DingFashionDetailsBean dataBean) {
        closeWaitDialog();
        // The share actions read this bean, so the share popup opens only once an article has
        // loaded.
        this.dataBean=dataBean;
        hideErrorView(null, null, null, null);
        detail_title_tv.setText(dataBean.getData().getTitle());
        showWebView(dataBean.getData().getContent());
        collection = dataBean.getData().getIsBook();
        zan = dataBean.getData().getIsThumbsUp();
        zanNum = dataBean.getData().getFabulousAmount();
        setValue(collection, zan, zanNum);

        //将被点击的详情ID加入已浏览集合
        int id = Integer.parseInt(idStr);
        RxBus2.getInstance().post(new BrowseEvent(id,"look"));

    }

    @Override
    public void errorExecption(ExceptionHandle.ResponeThrowable responeThrowable) {
        // Only codes 1000 and 1001 replace the content with the no-response error view. Every
        // other code only closes the wait dialog.
        if (responeThrowable.code == 1000 || responeThrowable.code == 1001) {
            showErrorView(null, null, Constants.ERROR_NO_RESPONSE, null);
        }
        closeWaitDialog();
    }

    @Override
    public void addDeleteSuccess(CollectionBean collectionBean) {
        // The response bean is not read. The state flips from the local collection value, the same
        // value collect() used to choose between add and delete.
        if (collection == 1) {
            collection = 0;
            ToastAlone.showShortToast("取消收藏成功");
            iv_collect.setImageResource(R.mipmap.collect_normal);
            text_shoucang.setTextColor(getResources().getColor(R.color.custom_bottom_default));
        } else {
            collection = 1;
            ToastAlone.showShortToast("添加收藏成功");
            iv_collect.setImageResource(R.mipmap.collect_checked);
            text_shoucang.setTextColor(getResources().getColor(R.color.custom_top_color));
        }
        closeWaitDialog();
    }

    @Override
    public void showIsThumbsUp(BaseBean baseBean) {
        closeWaitDialog();
        // The count is changed locally, not reloaded: a count of 7 becomes 8, and the icon and
        // text turn red.
        zanNum = zanNum + 1;
        zan = 1;
        zan_tucv.initData(true, zanNum);
        zan_icon.setBackgroundResource(R.mipmap.icon_dianzan_red);
        text_dianzan.setTextColor(getResources().getColor(R.color.rose_red_color));
        //添加点赞数量
        int id = Integer.parseInt(idStr);
        RxBus2.getInstance().post(new BrowseEvent(id,"yesZan"));
    }

    @Override
    public void showNotThumbsUp(BaseBean baseBean) {
        closeWaitDialog();
        // The guard keeps the count at zero instead of going negative when it was already 0.
        if (zanNum > 0) {
            zanNum = zanNum - 1;
        }
        zan = 0;
        zan_tucv.initData(false, zanNum);
        zan_icon.setBackgroundResource(R.mipmap.icon_dianzan);
        text_dianzan.setTextColor(getResources().getColor(R.color.custom_bottom_default));
        //取消点赞数量
        int id = Integer.parseInt(idStr);
        RxBus2.getInstance().post(new BrowseEvent(id,"noZan"));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The null check stops a second registration when the activity restarts, since the
        // receiver is unregistered only in onDestroy.
        if (netReceiver == null) {
            netReceiver = new NetBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            netReceiver.setNetEvent(this);
            registerReceiver(netReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (netReceiver != null) {
            unregisterReceiver(netReceiver);
        }
        disposable.dispose();
    }

    @Override
    public void onNetChange(int netMobile) {
        this.netMobile = netMobile;
        isNetConnect();
    }

    private void isNetConnect() {
        // Both 0 and 1 fetch the article again, so every connectivity change while online reloads
        // it. -1 closes the dialog and shows the no-internet view with a reload listener. Any
        // other value does nothing.
        switch (netMobile) {
            case 0:
            case 1:
                showWaitDialog(true);
                mPresenter.getArticle2ById(idStr);
                break;
            case -1:
                Log.i("====", "==没有网络==");
                closeWaitDialog();
                showErrorView(null, null, Constants.ERROR_NO_INTERNET, new noInternetReload());
                break;
        }
    }

    private class noInternetReload implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The tap is ignored while the last reported state is -1. Otherwise it reloads the
            // article through initFashionDetail.
            if (netMobile != -1) {
                int id = Integer.parseInt(idStr);
                initFashionDetail(id);
            }
        }
    }

    @OnClick({R.id.img_back, R.id.lin_iv_share, R.id.lin_iv_collect, R.id.lin_zan_icon, R.id.zan_tucv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.lin_iv_share:
                // The popup is created once and reused. Before the article has loaded there is
                // nothing to share, so the tap is ignored.
                if (dataBean == null) break;
                if (popupWindow == null) {
                    popupWindow = new SharePopupWindow(mContext, new shareClickListener());
                }
                popupWindow.showAsDropDown(title);
                break;
            case R.id.lin_iv_collect:
                // Collect and both like targets need a logged-in user, judged by a non-empty UID.
                // Without one, the login screen opens and no request is sent.
                if (TextUtils.isEmpty(MyApplication.getUserManager().getData().getUID())) {
                    Intent intent = new Intent(this, QuickLoginActivity.class);
                    startActivity(intent);
                } else {
                    //做收藏
                    collect();
                }
                break;
            case R.id.lin_zan_icon:
                if (TextUtils.isEmpty(MyApplication.getUserManager().getData().getUID())) {
                    Intent intent = new Intent(this, QuickLoginActivity.class);
                    startActivity(intent);
                } else if (zan == 0) {
                    showWaitDialog();
                    mPresenter.IsThumbsUp(idStr);
                } else {
                    showWaitDialog();
                    mPresenter.NotThumbsUp(idStr);
                }
                break;
            // Same handling as lin_zan_icon, so tapping the counter also likes or unlikes.
            case R.id.zan_tucv:
                if (TextUtils.isEmpty(MyApplication.getUserManager().getData().getUID())) {
                    Intent intent = new Intent(this, QuickLoginActivity.class);
                    startActivity(intent);
                } else if (zan == 0) {
                    showWaitDialog();
                    mPresenter.IsThumbsUp(idStr);
                } else {
                    showWaitDialog();
                    mPresenter.NotThumbsUp(idStr);
                }
                break;
        }
    }

    private void collect() {
        showWaitDialog();
        // Sends 0 when already collected and 1 otherwise. addDeleteSuccess then flips collection
        // from that same value.
        if (collection == 1) {
            //取消收藏
            mPresenter.addDeleteCollectState(idStr, "0");
        } else {
            //添加收藏
            mPresenter.addDeleteCollectState(idStr, "1");
        }
    }

    private class shareClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Copy puts the share URL on the clipboard. The three share targets pass the title,
            // the fixed content text, the image and the share URL. Cancel only dismisses the
            // popup.
            switch (v.getId()) {
                case R.id.share_copy:
                    CommonUtils.clip(mContext, dataBean.getData().getShareUrl());
                    ToastAlone.showShortToast("已复制到剪贴板");
                    popupWindow.dismiss();
                    break;
                case R.id.share_wechat_friend:
                    // The first argument to weixinShare is false here and true for share_wechat.
                    // It is the only difference between the two branches.
                    weixinShare(false, dataBean.getData().getTitle(), content, dataBean.getData().getImage(), dataBean.getData().getShareUrl());
                    break;
                case R.id.share_wechat:
                    weixinShare(true, dataBean.getData().getTitle(), content, dataBean.getData().getImage(), dataBean.getData().getShareUrl());
                    break;
                case R.id.share_qq:
                    QQShaere(dataBean.getData().getTitle(), content, dataBean.getData().getImage(), dataBean.getData().getShareUrl());
                    break;
                case R.id.tv_pop_window_cancle:
                    popupWindow.dismiss();
                    break;

            }
        }
    }

    private void weixinShare(boolean isWechat, String title, String content, String image, String url) {
        // The popup is dismissed and a wait dialog shown before the share helper runs. That dialog
        // is closed by the CheckEvent subscriber in intiRxBus. The 4 is passed through unchanged
        // to both share helpers.
        popupWindow.dismiss();
        showWaitDialog();
        ShareSDKHelpUtils.getInstance().weiXinShare(isWechat, this, 4, title, content, image, url);
    }

    private void QQShaere(String title, String content, String image, String url) {
        popupWindow.dismiss();
        showWaitDialog();
        ShareSDKHelpUtils.getInstance().qqShare(this, 4, title, content, image, url);
    }

    /**
     * 注册订阅者----收到状态返回后关闭等待框
     * The subscription is disposed in onDestroy.
     */
    private void intiRxBus() {
        disposable = RxBus2.getInstance().toObservable(CheckEvent.class).subscribe(new Consumer<CheckEvent>() {
            @Override
            public void accept(CheckEvent event) throws Exception {
                // Events whose isCheck is false are ignored, so any open wait dialog stays open.
                if (event.isCheck) {

                    closeWaitDialog();
                }
            }
        });
    }


}
