/*
 * Shows one gold store's details and a paged list of nearby stores, with favouriting, sharing and
 * a map of every loaded store. On start it reads a StoreDetailTitleBean from the intent and asks
 * the presenter for the store's details. The presenter answers through the StoreDetailsView
 * callbacks. showStoreDetails saves the reply in currentStore, rebuilds the list header and then
 * requests page 1 of nearby stores, whose replies arrive in showNearStoreDetailsList. Paging,
 * collecting, sharing and the map all read currentStore and the accumulated nearby list. Tapping a
 * nearby store runs the same detail-then-nearby cycle for that store.
 */
package com.renrobex.silverlook.store.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.github.androidtools.StatusBarUtil;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.BaseActivity;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.app.MyApplication;
import com.renrobex.silverlook.app.RxBus2;
import com.renrobex.silverlook.event.CheckEvent;
import com.renrobex.silverlook.fashion.model.CollectionBean;
import com.renrobex.silverlook.location.BDMapActivity;
import com.renrobex.silverlook.location.BDMapMarkerBean;
import com.renrobex.silverlook.store.model.GoldStoreDetailsBean;
import com.renrobex.silverlook.store.model.GoldStoreDetailsNearBean;
import com.renrobex.silverlook.store.model.StoreDetailTitleBean;
import com.renrobex.silverlook.store.presenter.StoreDetailsPresenter;
import com.renrobex.silverlook.store.view.adapter.StoreDeatailsAdapter;
import com.renrobex.silverlook.user.view.QuickLoginActivity;
import com.renrobex.silverlook.user.view.SharePopupWindow;
import com.renrobex.silverlook.utils.AppManager;
import com.renrobex.silverlook.utils.CommonUtils;
import com.renrobex.silverlook.utils.ExceptionHandle;
import com.renrobex.silverlook.utils.ShareSDKHelpUtils;
import com.renrobex.silverlook.utils.ToastAlone;
import com.renrobex.silverlook.widget.view.StoreActivityItem;
import com.refresh.PullToRefreshBase;
import com.refresh.PullToRefreshListView;
import com.stx.xhb.xbanner.XBanner;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 通过黄金门店列表进入：显示黄金门店详情
 */

public class StoreDetailsActivity extends BaseActivity<StoreDetailsPresenter, StoreDetailsPresenter.StoreDetailsView> implements StoreDetailsPresenter.StoreDetailsView, StoreDeatailsAdapter.storeDetailsAdapterClickListener {

    /**
     * Its image and mCollectState are kept in step: setCollectState and the two collect methods
     * change both together.
     */
    @BindView(R.id.iv_collect)
    ImageView mIvCollect;      //header view收藏
    @BindView(R.id.iv_share)
    ImageView mIvShare;        //分享
    /**
     * Pull-to-refresh wrapper; getRefreshableView returns the inner ListView that holds the header
     * and the nearby store rows.
     */
    @BindView(R.id.store_details_listview)
    PullToRefreshListView store_details_listview;   //PTR ListView
    @BindView(R.id.framelayout)
    FrameLayout mFrameLayout;       //noData View parent
    @BindView(R.id.iv_back)
    ImageView ivBack;          //返回
    /**
     * Anchor below which the share popup drops down.
     */
    @BindView(R.id.title)
    RelativeLayout title;      //标题布局
    /**
     * Static and set to this activity in init; used to inflate the header, to build the adapter
     * and popup, and for Glide loads.
     */
    private static Context mContext;           //上下文引用
    /**
     * Inflated once and reused for every store shown afterwards; its HeadViewHodler is kept as the
     * view tag.
     */
    private View headView;                  //listview头布局
    /**
     * Stays null until the first addHeadViewToRefresh, which uses that null to tell a first header
     * from a rebuilt one.
     */
    private ListView headViewlist;            //listview
    private StoreDeatailsAdapter adapter;           //adapter保存附近的门店在线列表
    private StoreDetailTitleBean bean;                  //传入的参数Bean对象
    /**
     * Assigned only in showStoreDetails, so it is replaced whenever another store's details
     * arrive.
     */
    private GoldStoreDetailsBean.DataBean.StoreDataBean currentStore;     //当前所选门店对应的bean
    /**
     * Page 1 replaces this list and later pages are appended; item positions in listItemClick and
     * the map markers index into it.
     */
    private List<GoldStoreDetailsNearBean.DataBean> mNearGoldStoreDetailData = new ArrayList<>();  //附近黄金门店列表数据
    private boolean mCollectState = false;          //初始化装提为false,未收藏
    /**
     * Operation values sent to addDeleteStoreCollect: ADD_COLLECTION to favourite,
     * DELETE_COLLECTION to remove.
     */
    private String ADD_COLLECTION = "1";
    private String DELETE_COLLECTION = "0";
    private SharePopupWindow popupWindow;       //分享窗体
    /**
     * True while the one-line discount summary is showing, false while the full discount list is
     * expanded.
     */
    private boolean mShowHead = true;           //记录出入展开或收起最新优惠展示按钮
    boolean showDiscounts = false;              //记录最新优惠是否展示的boolean标识
    /**
     * Page number of the nearby stores last requested, sent to the presenter as a string; 1 marks
     * the first page both here and in errorExecption.
     */
    private int requsetTimes = 1;
    /**
     * Subscription to CheckEvent on the app-wide bus; disposed in onDestroy.
     */
    private Disposable disposable;

    /**
     * The refresh listeners and error view are wired before the detail request is sent. The
     * adapter starts with null data and is filled later by showNearStoreDetailsList.
     */
    @Override
    public void init() {
        mContext = this;
        //将当前Activity添加到运行时管理栈
        AppManager.getAppManager().addActivity(this);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.app_top_bg), 50);
        //设置当前PTR模式
        store_details_listview.setMode(PullToRefreshBase.Mode.BOTH);
        store_details_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //刷新
                String label = DateUtils.formatDateTime(StoreDetailsActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Stamps the loading header with the current date and time in abbreviated form,
                // marking when this pull happened.
                store_details_listview.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // The indicator stays visible until stopRefresh calls onRefreshComplete after a
                // reply, failure or error.
                store_details_listview.setRefreshing();
                //加载数据
                initNearList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //刷新
                String label = DateUtils.formatDateTime(StoreDetailsActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                store_details_listview.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-up goes through refreshNearList, which advances requsetTimes instead of
                // resetting it.
                store_details_listview.setRefreshing();
                //加载数据
                refreshNearList();
            }
        });
        // 没有获取到数据，点击刷新
        initErrorView(mFrameLayout, store_details_listview);
        // Reads the store passed in and sends the first detail request.
        getDataFormStoreFgt();
        adapter = new StoreDeatailsAdapter(mContext, null);
        //设置item监听
        adapter.setListener(this);
        store_details_listview.setAdapter(adapter);
        intiRxBus();
    }

    private void intiRxBus() {
        // When a CheckEvent arrives with isCheck true the wait dialog is closed; this is one of
        // the ways the dialog opened by the share methods goes away.
        disposable = RxBus2.getInstance().toObservable(CheckEvent.class).subscribe(new Consumer<CheckEvent>() {
            @Override
            public void accept(CheckEvent checkEvent) throws Exception {
                if (checkEvent.isCheck) {
                    closeWaitDialog();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the bus from calling into this activity once it is destroyed.
        disposable.dispose();
    }

    private void getDataFormStoreFgt() {
        // Expects a bundle under Constants.BUNDLE_PARCLER holding the parcelable keyed
        // "StoreDetailTitleBean"; getBundleExtra returns null when that bundle is absent, and then
        // this call throws.
        bean = (StoreDetailTitleBean) getIntent().getBundleExtra(Constants.BUNDLE_PARCLER)
                .getParcelable("StoreDetailTitleBean");
        initData(bean);
    }

    private void initData(StoreDetailTitleBean bean) {
        // The device code from settings is sent with the store id and coordinates; the reload
        // handler and listItemClick reuse this same presenter call.
        String imei = MyApplication.getSettingManager().getmPhoneUniquecode();
        // The dialog stays open until a callback closes it through stopRefresh,
        // addDeleteCollectSuccess or a CheckEvent.
        showWaitDialog();
        mPresenter.gainGoldStoreDetails(imei, bean.getStoreId(), bean.getStoreLongitude(), bean.getStoreLatitude());
    }

    @Override
    protected StoreDetailsPresenter.StoreDetailsView createBaseView() {
        // The activity itself is the view the presenter reports to.
        return this;
    }

    @Override
    protected StoreDetailsPresenter createPresenter() {
        //创建逻辑处理实例
        return new StoreDetailsPresenter();
    }

    @Override
    public void getIntentData(Bundle intentData) {

    }

    @Override
    public void setData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_details;
    }

    /**
     * currentStore must be assigned before initNearList runs, because that method reads its id
     * and coordinates. Sharing and the map markers also read it.
     */
    @Override
    public void showStoreDetails(GoldStoreDetailsBean.DataBean dataBean) {
        // Clears any error view left by an earlier failed request before the header is filled
        // again.
        hideErrorView(null, null, null, null);
        // 加载＂header view＂数据
        //获取是否收藏状态
        setCollectState(dataBean.getStoreData().getIsBook());
        //设置当前点击的门店数据，用来分享
        currentStore = dataBean.getStoreData();
        // 加载门店详情列表head view数据
        addHeadViewToRefresh(dataBean);
        //加载附近门店列表
        initNearList();
    }

    private void initNearList() {
        showWaitDialog();
        // Starting over at page 1 makes the reply replace the nearby list instead of being
        // appended to it.
        requsetTimes = 1;
        // currentStore is first assigned in showStoreDetails. Until then there is no store id
        // or coordinates to query with.
        mPresenter.gainNearGoldStoreDetails(String.valueOf(currentStore.getId()), currentStore.getStoreLongitude(),
                currentStore.getStoreLatitude(), requsetTimes + "");
    }

    private void refreshNearList() {
        showWaitDialog();
        // Moves to the next page. After a first load (1), a pull-up requests "2" and the next one
        // "3"; only initNearList sets it back to 1.
        requsetTimes++;
        mPresenter.gainNearGoldStoreDetails(String.valueOf(currentStore.getId()), currentStore.getStoreLongitude(),
                currentStore.getStoreLatitude(), requsetTimes + "");
    }

    private void setCollectState(int state) {
        // getIsBook value 1 means favourited; any other value, including 0, is shown as not
        // favourited.
        if (state == 1) {
            mCollectState = true;
            mIvCollect.setImageResource(R.mipmap.collect_checked);
        } else {
            mCollectState = false;
            mIvCollect.setImageResource(R.mipmap.collect_normal);
        }
    }

    @Override
    public void showNearStoreDetailsList(GoldStoreDetailsNearBean dataBean) {
        stopRefresh();
        // An empty page ends the update with a "no more data" toast and leaves the list and
        // adapter as they were.
        if (dataBean.getData().size() == 0 && requsetTimes != -1) {
            ToastAlone.showShortToast("暂无更多数据了");
            return;
        }
        // Page 1 is the case after a pull-down or a newly selected store and replaces the data;
        // any other page is appended to the same list.
        if (requsetTimes == 1) {
            mNearGoldStoreDetailData = dataBean.getData();
            adapter.setData(mNearGoldStoreDetailData);
            // The stack-from-bottom flag is switched on if it is off, then off again, so it always
            // ends false.
            if (!headViewlist.isStackFromBottom()) {
                headViewlist.setStackFromBottom(true);
            }
            headViewlist.setStackFromBottom(false);
        } else {
            // Appends the new page to the shared list that item clicks and map markers read, then
            // passes the whole list to addData.
            mNearGoldStoreDetailData.addAll(dataBean.getData());
            adapter.addData(mNearGoldStoreDetailData);
        }
    }

    private void stopRefresh() {
        closeWaitDialog();
        // Guards calls that arrive after the bound views are gone; the dialog has already been
        // closed by then either way.
        if (store_details_listview == null) return;
        if (store_details_listview.isRefreshing()) {
            store_details_listview.onRefreshComplete();
        }
    }

    @Override
    public void success(Object data) {

    }

    @Override
    public void failed(Object failedInfo) {
        // A failed request only ends the refresh state and the wait dialog; the header and list
        // keep their current content.
        stopRefresh();
    }

    /****
     * errorExecption请求错误进行逻辑处理和展示
     ****/
    @Override
    public void errorExecption(ExceptionHandle.ResponeThrowable responeThrowable) {
        // Each code is checked on its own rather than in an else chain; codes other than 1000,
        // 1001, 1002 and 1006 only stop the refresh.
        if (responeThrowable.code == 1000
                || responeThrowable.code == 1001) {

            //服务器无响应
            showErrorView(null, null, Constants.ERROR_NO_RESPONSE, null);
        }
        // Only this case attaches a reload handler, which repeats the detail request for the bean
        // from the intent.
        if (responeThrowable.code == 1002) {

            // 没有网络连接 点击重新加载
            showErrorView(null, null, Constants.ERROR_NO_INTERNET, new noInternetReload());
        }

        // On the first page, 1006 shows the no-data view. On any later page it only toasts and
        // keeps the rows already loaded.
        if (responeThrowable.code == 1006 && requsetTimes == 1) {
            //零条数据
            showErrorView(null, null, Constants.ERROR_ZERO_DATA, null);
        }
        if (responeThrowable.code == 1006 && requsetTimes != 1) {
            //零条数据
            ToastAlone.showShortToast("暂无更多数据了");
        }
        stopRefresh();
    }

    @Override
    public void addDeleteCollectSuccess(CollectionBean collectionBean) {

        // The icon and mCollectState were switched before the request was sent, so success only
        // has to close the dialog.
        closeWaitDialog();
    }

    /**
     * Un-favourites the current store. The icon and flag show not-collected at once, then the
     * presenter is asked to delete using DELETE_COLLECTION.
     */
    private void cancleArticleCollect() {
        showWaitDialog();
        mIvCollect.setImageResource(R.mipmap.collect_normal);
        mCollectState = false;
        //取消门店收藏
        mPresenter.addDeleteStoreCollect(currentStore.getId() + "", DELETE_COLLECTION);
    }

    /**
     * Favourites the current store. The icon and flag show collected at once, then the presenter
     * is asked to add using ADD_COLLECTION.
     */
    private void addArticleCollect() {
        showWaitDialog();
        mIvCollect.setImageResource(R.mipmap.collect_checked);
        mCollectState = true;
        //添加门店收藏
        mPresenter.addDeleteStoreCollect(currentStore.getId() + "", ADD_COLLECTION);
    }

    //Header View:添加门店头数据
    private void addHeadViewToRefresh(GoldStoreDetailsBean.DataBean data) {

        // The first call fetches the inner ListView. Later calls, for another store's details,
        // detach the old header first so it is not added twice.
        if (headViewlist == null) {
            //初始ListView
            headViewlist = store_details_listview.getRefreshableView();
        } else {
            headViewlist.removeHeaderView(headView);
        }

        HeadViewHodler headViewHold;
        // A reused header's holder is read back from its tag and its expanded discount list is
        // hidden; a new header is inflated only on the first call.
        if (headView != null) {
            headViewHold = (HeadViewHodler) headView.getTag();
            headViewHold.mListGroup.setVisibility(View.GONE);
        }else{
            headView = LayoutInflater.from(mContext).inflate(R.layout.store_details_top, null, false);
            headViewHold = new HeadViewHodler(headView);
            headView.setTag(headViewHold);
        }
        // 上次刷新时间

        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");
        // Today's date as yyyy-MM-dd. The two prices below are trimmed and normalised to two
        // decimals by setPointCounts.
        headViewHold.mLastTime.setText(sdr.format(new Date(System.currentTimeMillis())));
        //今日外盘黄金价格/盎司
        headViewHold.inGoldPrice.setText("$" + setPointCounts(data.getStoreData().getInGoldPrice().trim()) + "美元/盎司");
        //今日内盘黄金价格/元
        headViewHold.goldPrice.setText("¥" + setPointCounts(data.getStoreData().getGoldPrice().trim()) + "元/克");
        //门店名称
        headViewHold.storeName.setText(data.getStoreData().getStoreName());
        //门店营业时间
        headViewHold.storeOpenTime.setText(data.getStoreData().getBusinessHours());
        //门店电话
        if (TextUtils.isEmpty(data.getStoreData().getStorePhone())) {
            // With no phone number, the title, icon and number are made INVISIBLE rather than
            // GONE, so the row keeps its space.
            headViewHold.ivStorePhone.setVisibility(View.INVISIBLE);
            headViewHold.storePhone.setVisibility(View.INVISIBLE);
            headViewHold.tvPhoneTitle.setVisibility(View.INVISIBLE);

        } else {
            headViewHold.tvPhoneTitle.setVisibility(View.VISIBLE);
            headViewHold.ivStorePhone.setVisibility(View.VISIBLE);
            headViewHold.storePhone.setVisibility(View.VISIBLE);
            headViewHold.storePhone.setText(data.getStoreData().getStorePhone());

        }
        //门店街道描述
        headViewHold.storeStreetName.setText(data.getStoreData().getStreetName());
        // 门店详情背景填充
        showStoreImage(headViewHold, data);
        // 门店最新优惠
        showDiscountsAct(data, headViewHold);
        //上述就绪加入列表
        headViewlist.addHeaderView(headView, null, false);

        //拨打电话
        headViewHold.ivStorePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dials the phone number from the data captured for this header; the listener is
                // replaced each time the header is rebuilt.
                CommonUtils.callPhone(mContext, data.getStoreData().getStorePhone());

            }
        });

        // 跳转百度地图
        headViewHold.mStoreDetailLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //百度地图标志集合
                Bundle bundel = new Bundle();
                // The marker list is built at click time, so it includes every nearby page loaded
                // so far.
                bundel.putParcelableArrayList("BDMapMarkerBean", prepareBDmarerList());
                Intent bdMapIntetn = new Intent(StoreDetailsActivity.this, BDMapActivity.class);
                bdMapIntetn.putExtra(Constants.BUNDLE_PARCLER, bundel);
                startActivity(bdMapIntetn);
            }
        });

    }

    private void showStoreImage(HeadViewHodler headViewHold, GoldStoreDetailsBean.DataBean data) {

        // storeImage may hold several URLs separated by ';'. "a.jpg;b.jpg" gives a two-page banner
        // and hides the single image. A value without ';' is loaded whole into the single
        // ImageView.
        final List<String> urlList = new ArrayList<>();
        String imagUrl = data.getStoreData().getStoreImage();
        int match = new StringBuffer(imagUrl).indexOf(";");
        if (match != -1) {
            // 多张轮播
            String[] imageSplit = imagUrl.split("[;]");
            for (int i = 0; i < imageSplit.length; i++) {
                urlList.add(imageSplit[i]);
            }
            // The URL list becomes the banner's models, and loadBanner below picks each page's URL
            // by position.
            headViewHold.mXbanner.setData(urlList, null);
            headViewHold.mXbanner.setmAdapter(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    Glide.with(mContext).load(urlList.get(position)).fitCenter().error(R.mipmap.store_icon_error).placeholder(R.mipmap.store_icon_error).into((ImageView) view);
                }
            });
            headViewHold.mXbanner.setVisibility(View.VISIBLE);
            headViewHold.storeDetailView.setVisibility(View.INVISIBLE);
        } else {
            // 一张imageview展示
            headViewHold.mXbanner.setVisibility(View.INVISIBLE);
            headViewHold.storeDetailView.setVisibility(View.VISIBLE);
            //门店图片
            Glide.with(mContext).load(data.getStoreData().getStoreImage()).fitCenter().
                    error(R.mipmap.store_icon_error).placeholder(R.mipmap.store_icon_error).into(headViewHold.storeDetailView);
        }


    }

    /**
     * Formats a decimal string with exactly two fraction digits: "1234.5" gives "1234.50" and
     * "3.456" gives "3.46". A non-numeric string makes parseDouble throw NumberFormatException.
     */
    public String setPointCounts(String s) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(Double.parseDouble(s));
    }


    // 优惠作为header view展示
    private void showDiscountsAct(GoldStoreDetailsBean.DataBean data, final HeadViewHodler headViewHold) {
        // 是否展开开关
        if (data.getActivityListData() != null && data.getActivityListData().size() > 0) {

            // Because the header is reused, rows from the previous store are removed before the
            // new ones are added.
            if (headViewHold.mListGroup.getChildCount()>0){
                headViewHold.mListGroup.removeAllViews();
            }
            headViewHold.mDisCountsHead.setVisibility(View.VISIBLE);
            headViewHold.mIconPullDown.setVisibility(View.VISIBLE);
            // 首条优惠作为头部展示
            GoldStoreDetailsBean.DataBean.ActivityListDataBean activityListDataBean = data.getActivityListData().get(0);
            // The first activity fills the collapsed summary row: its icon here and "theme-title"
            // as the text below.
            Glide.with(mContext).load(activityListDataBean.getIconImage()).fitCenter().error(R.mipmap.icon_img_error).placeholder(R.mipmap.icon_img_error).into(headViewHold.mActIcon);
            headViewHold.mActDes.setText(activityListDataBean.getActivityTheme() + "-" + activityListDataBean.getActivityTitle());
            // Every activity, including the first, becomes a StoreActivityItem row in the
            // expandable group, and each row also receives the total count.
            for (int i = 0; i < data.getActivityListData().size(); i++) {
                StoreActivityItem act = new StoreActivityItem(mContext, data.getActivityListData().get(i), null, data.getActivityListData().size());
                headViewHold.mListGroup.addView(act);
            }

            // Each tap swaps which one is visible, the summary row or the full list, and flips
            // mShowHead to match.
            headViewHold.mIconPullDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mShowHead) {
                        headViewHold.mDisCountsHead.setVisibility(View.GONE);
                        headViewHold.mListGroup.setVisibility(View.VISIBLE);
                        mShowHead = false;
                    } else {
                        headViewHold.mDisCountsHead.setVisibility(View.VISIBLE);
                        headViewHold.mListGroup.setVisibility(View.GONE);
                        mShowHead = true;
                    }
                }
            });

        } else {
            // With no activities, the toggle icon, the summary row and the list are all hidden.
            headViewHold.mIconPullDown.setVisibility(View.GONE);
            headViewHold.mDisCountsHead.setVisibility(View.GONE);
            headViewHold.mListGroup.setVisibility(View.GONE);
        }

    }

    // 准备百度地图标识集合
    private ArrayList<BDMapMarkerBean> prepareBDmarerList() {
        // The current store comes first as the centre marker, followed by each loaded nearby store
        // in list order. LatLng takes latitude before longitude, so the string fields are parsed
        // in that order.
        ArrayList<BDMapMarkerBean> list = new ArrayList<>();
        //中心位置添加
        list.add(new BDMapMarkerBean(currentStore.getStoreName(), currentStore.getRangeMeter(), new LatLng(Double.parseDouble(currentStore.getStoreLatitude()), Double.parseDouble(currentStore.getStoreLongitude())), currentStore.getStreetName()));

        for (int i = 0; i < mNearGoldStoreDetailData.size(); i++) {
            list.add(new BDMapMarkerBean(mNearGoldStoreDetailData.get(i).getStoreName(), mNearGoldStoreDetailData.get(i).getRangeMeter(), new LatLng(Double.parseDouble(mNearGoldStoreDetailData.get(i).getStoreLatitude()), Double.parseDouble(mNearGoldStoreDetailData.get(i).getStoreLongitude())), mNearGoldStoreDetailData.get(i).getStreetName()));
        }
        return list;
    }

    /**
     * postion indexes mNearGoldStoreDetailData. The request reuses gainGoldStoreDetails, so its
     * reply goes through showStoreDetails, which replaces currentStore, rebuilds the header and
     * reloads page 1 around the tapped store.
     */
    @Override
    public void listItemClick(int postion) {
        showWaitDialog();
        String storeId = String.valueOf(mNearGoldStoreDetailData.get(postion).getId());
        String lati = mNearGoldStoreDetailData.get(postion).getStoreLatitude();
        String longi = mNearGoldStoreDetailData.get(postion).getStoreLongitude();
        String imei = MyApplication.getSettingManager().getmPhoneUniquecode();

        mPresenter.gainGoldStoreDetails(imei, storeId, longi, lati);
    }

    //距离点击
    @Override
    public void distanceClick() {

    }

    //门店头布局控件持有者
    static class HeadViewHodler {
        TextView goldPrice;                     //"今日内盘黄金价格/元"
        TextView inGoldPrice;                    //"今日外盘黄金价格/盎司"
        TextView storeName;                    //"门店名称"
        TextView storeOpenTime;                    //"门店营业时间"
        TextView storePhone;                    //"门店电话"
        TextView storeStreetName;                //"门店街道描述"
        TextView mTvDevideLine;                //"分割线——用来区分营业时间或门店电话"
        TextView tvPhoneTitle;          //门店电话前面＂电话标题＂
        TextView mLastTime;
        ImageView ivStorePhone;                 //门店拨打电话
        ImageView ivDistance;                   //距离
        ImageView storeDetailView;              //门店图片
        LinearLayout mDisCountsHead;        // head view ：最新优惠作为head view展示
        ImageView mIconPullDown;           //icon：优惠或门店类型
        TextView mActDes;
        XBanner mXbanner;
        ImageView mActIcon;
        LinearLayout mListGroup;            //优惠列表item展示
        RelativeLayout mStoreDetailLocation;          //跳转到百度地图，显示周边门店信息以及当前门店位置


        /**
         * Looks up each header child once; since the holder is stored as the header's tag, a
         * rebuilt header skips these lookups.
         */
        public HeadViewHodler(View headView) {
            goldPrice = headView.findViewById(R.id.gold_price);
            inGoldPrice = headView.findViewById(R.id.in_gold_price);
            storeName = headView.findViewById(R.id.tv_store_name);
            storeOpenTime = headView.findViewById(R.id.tv_store_open_time);
            storePhone = headView.findViewById(R.id.tv_store_phone);
            storeStreetName = headView.findViewById(R.id.tv_store_street_name);
            mTvDevideLine = headView.findViewById(R.id.tv_devide_line);
            tvPhoneTitle = headView.findViewById(R.id.tv_phone);
            mLastTime = headView.findViewById(R.id.tv_last_refresh_time);
            mStoreDetailLocation = headView.findViewById(R.id.rl_store_location_detail);
            ivStorePhone = headView.findViewById(R.id.iv_store_phone);
            ivDistance = headView.findViewById(R.id.iv_distance_icon);
            storeDetailView = headView.findViewById(R.id.iv_store_details);
            mIconPullDown = headView.findViewById(R.id.iv_expand);
            mActIcon = headView.findViewById(R.id.icon_left_first);
            mActDes = headView.findViewById(R.id.activity_des);
            mDisCountsHead = headView.findViewById(R.id.ll_head_view);
            mListGroup = headView.findViewById(R.id.list_group);
            mXbanner = headView.findViewById(R.id.mBanner);
        }
    }

    /****
     * 没网络时的重新加载
     ****/
    private class noInternetReload implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Repeats the detail request for the bean read in init; on success that also reloads
            // the nearby list.
            initData(bean);
        }
    }

    @OnClick({R.id.iv_collect, R.id.iv_share, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_collect:
                // Collecting needs a logged-in user. An empty UID opens QuickLoginActivity and
                // leaves the collect state unchanged.
                if (TextUtils.isEmpty(MyApplication.getUserManager().getData().getUID())) {
                    Intent intent = new Intent(this, QuickLoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // mCollectState decides the direction, so each tap toggles between adding and
                // removing.
                if (!mCollectState) {
                    addArticleCollect();
                } else {
                    cancleArticleCollect();
                }
                break;
            case R.id.iv_share:
                // Created on first use and then reused; the share listener also needs it in order
                // to dismiss it.
                if (popupWindow == null) {
                    popupWindow = new SharePopupWindow(mContext, new shareClickListener());
                }
                popupWindow.showAsDropDown(title);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Each target reads currentStore at click time, so a share reflects the store shown most
     * recently.
     */
    private class shareClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.share_wechat_friend://微信好友
                    // The boolean selects the WeChat target: false for this friend option, true
                    // for the share_wechat option below.
                    weixinShare(false, currentStore.getStoreName(), currentStore.getStreetName(), currentStore.getStoreImage(), currentStore.getShareUrl());
                    break;
                case R.id.share_wechat://微信
                    weixinShare(true, currentStore.getStoreName(), currentStore.getStreetName(), currentStore.getStoreImage(), currentStore.getShareUrl());
                    break;
                case R.id.share_qq://qq
                    QQShaere(currentStore.getStoreName(), currentStore.getStreetName(), currentStore.getStoreImage(), currentStore.getShareUrl());

                    break;
                case R.id.share_copy://复制链接
                    // Copies only the share link; this branch dismisses the popup itself because
                    // it does not go through the share helpers.
                    CommonUtils.clip(mContext, currentStore.getShareUrl());
                    ToastAlone.showShortToast("已复制到剪贴板");
                    popupWindow.dismiss();
                    break;
                case R.id.tv_pop_window_cancle://取消
                    popupWindow.dismiss();
                    break;
            }
        }
    }

    //////////***********微信分享*********//////////
    private void weixinShare(boolean iscircle, String storeName, String streetName, String shareURL, String shareContentURL) {
        // The popup closes and the wait dialog opens; a CheckEvent is one way that dialog is
        // closed again. The store image URL arrives as shareURL and the page link as
        // shareContentURL.
        popupWindow.dismiss();
        showWaitDialog();
        ShareSDKHelpUtils.getInstance().weiXinShare(iscircle, this, 4, storeName, streetName, shareURL, shareContentURL);
    }


//////////***********qq分享*********//////////

    private void QQShaere(String storeName, String streetName, String shareURL, String shareContentURL) {
        // Same sequence as weixinShare: dismiss, show the wait dialog, then hand the same four
        // store values to the QQ share helper.
        popupWindow.dismiss();
        showWaitDialog();
        ShareSDKHelpUtils.getInstance().qqShare(this, 4, storeName, streetName, shareURL, shareContentURL);
    }

}
