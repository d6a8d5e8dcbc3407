/*
 * Shows a paged, pull-to-refresh list of stores for one brand, fetched through
 * BrandQuoteDetailsPresenter. getIntentData reads the brand bean and a caller flag from the
 * intent. init uses them to wire the list listeners, set the adapter, request page 1 and choose
 * the title and icons. Pull-down resets the page counter times to 1 via initData, and pull-up
 * raises it via refreshData. The presenter answers through showQuoteDetails, errorExecption or
 * failed, and each reads times to decide between replacing rows, appending rows or stepping the
 * page back before stopping the refresh indicator.
 */
package com.renrobex.silverlook.store.view;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.androidtools.StatusBarUtil;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.BaseActivity;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.app.MyApplication;
import com.renrobex.silverlook.store.model.BrandListBean;
import com.renrobex.silverlook.store.model.StoreOptimizeBean;
import com.renrobex.silverlook.store.presenter.BrandQuoteDetailsPresenter;
import com.renrobex.silverlook.store.view.adapter.StoreSearchAdapter;
import com.renrobex.silverlook.utils.ExceptionHandle;
import com.renrobex.silverlook.utils.ToastAlone;
import com.refresh.PullToRefreshBase;
import com.refresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：品牌报价系列 => 列表展示页面
 */

public class BrandQuoteDetailsActivity extends BaseActivity<BrandQuoteDetailsPresenter, BrandQuoteDetailsPresenter.BrandQuoteDetailView>
        implements BrandQuoteDetailsPresenter.BrandQuoteDetailView {

    @BindView(R.id.framelayout)
    FrameLayout mFrameLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_arrow_up)
    ImageView mIvArrowUp;
    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @BindView(R.id.top)
    RelativeLayout top;
    @BindView(R.id.brand_detail_list)
    PullToRefreshListView brand_detail_list;
    /**
     * Page number sent to gainStore. A value of 1 makes the reply replace the list, and any larger
     * value makes it append.
     */
    private int times = 1;        // 上拉加载次数标识
    private StoreSearchAdapter storeSearchAdapter;
    private BrandListBean.DataBean dataBean;
    private List<StoreOptimizeBean.DataBean> data = new ArrayList<>();
    private String titleStr;     // 标题内容
    private boolean isFromHotBrandAct = false;  // 是否由热门品牌跳转的标识


    @Override
    protected BrandQuoteDetailsPresenter createPresenter() {
        return new BrandQuoteDetailsPresenter();
    }


    @Override
    protected BrandQuoteDetailsPresenter.BrandQuoteDetailView createBaseView() {
        return this;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_brand_quote_detail;
    }


    @Override
    public void getIntentData(Bundle bundle) {
        Bundle data = getIntent().getExtras();
        if (data != null) {
            // The brand arrives under the key "single". If it is absent, dataBean stays null and
            // init skips all list setup and loading.
            dataBean = (BrandListBean.DataBean) data.getSerializable("single");
            // 上级页面标识主要判断是否由热门品牌
            String upAct = getIntent().getStringExtra("NearbyHotStoreActivity");
            // Only the exact value "HOT" counts as coming from the hot-brand screen, and a missing
            // or other value gets the brand-quote title. With no extras at all, neither branch
            // runs, so titleStr stays null and the up arrow is shown.
            if (!TextUtils.isEmpty(upAct) && upAct.equals("HOT")) {
                titleStr = "";   // 由热门品牌界面跳转
                isFromHotBrandAct = true;
            } else {
                titleStr = "查看品牌报价";// 普通由品牌报价列表跳转
                isFromHotBrandAct = false;
            }
        }
    }


    @Override
    public void init() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.app_top_bg), 50);
        // The pull handlers below call dataBean.getId(), so they are only registered when a brand
        // was passed.
        if (dataBean != null) {

            // 设置列表属性
            brand_detail_list.setMode(PullToRefreshBase.Mode.BOTH);
            brand_detail_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // The last-updated label is the current date and time, with month and weekday
                    // names abbreviated.
                    String label = DateUtils.formatDateTime(BrandQuoteDetailsActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                    brand_detail_list.getLoadingLayoutProxy()
                            .setLastUpdatedLabel(label);
                    brand_detail_list.setRefreshing();
                    initData();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    String label = DateUtils.formatDateTime(BrandQuoteDetailsActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                    brand_detail_list.getLoadingLayoutProxy()
                            .setLastUpdatedLabel(label);
                    brand_detail_list.setRefreshing();
                    refreshData();
                }
            });

            // The adapter starts with no rows, and showQuoteDetails fills it once a page arrives.
            storeSearchAdapter = new StoreSearchAdapter(this, null);
            brand_detail_list.setAdapter(storeSearchAdapter);

            initErrorView(mFrameLayout, brand_detail_list);
            // 第一次初始化数据
            mPresenter.gainStore(String.valueOf(dataBean.getId()), "1", MyApplication.getUserManager().getLongitude(), MyApplication.getUserManager().getLatitude(), String.valueOf(times), "");
        }
        mTvTitle.setText(titleStr);

        // Hot-brand callers see the back icon and others see the up arrow. Tapping the top bar
        // finishes the activity either way.
        if (isFromHotBrandAct) {
            mIvArrowUp.setVisibility(View.GONE);
            mIvBack.setVisibility(View.VISIBLE);
        } else {
            mIvArrowUp.setVisibility(View.VISIBLE);
            mIvBack.setVisibility(View.GONE);
        }
    }


    /**
     * times is raised before the call so the request carries the new number, e.g. 1 becomes 2 and
     * page "2" is asked for. showQuoteDetails then appends the result.
     */
    private void refreshData() {
        showWaitDialog();
        times++;
        mPresenter.gainStore(String.valueOf(dataBean.getId()), "1", MyApplication.getUserManager().getLongitude(), MyApplication.getUserManager().getLatitude(), String.valueOf(times), "");
    }


    /**
     * Setting times to 1 before the call makes showQuoteDetails replace the adapter's data instead
     * of appending.
     */
    private void initData() {
        showWaitDialog();
        times = 1;
        mPresenter.gainStore(String.valueOf(dataBean.getId()), "1", MyApplication.getUserManager().getLongitude(), MyApplication.getUserManager().getLatitude(), String.valueOf(times), "");
    }


    /**
     * The dialog is closed even when the list view has been cleared. onRefreshComplete is only
     * called while a refresh is running.
     */
    private void stopRefresh() {
        closeWaitDialog();
        if (brand_detail_list == null) return;
        if (brand_detail_list.isRefreshing())
            brand_detail_list.onRefreshComplete();
    }


    @Override
    public void showQuoteDetails(StoreOptimizeBean storeSearchBean) {
        hideErrorView(null, null, null, null);
        // times still holds the page just requested, so page 1 replaces all rows and later pages
        // append. For example, after two pull-ups times is 3 and the page-3 rows go below pages 1
        // and 2.
        if (times == 1) {
            storeSearchAdapter.setData(storeSearchBean.getData());
        } else {
            storeSearchAdapter.addData(storeSearchBean.getData());
        }
        stopRefresh();
    }


    @Override
    public void errorExecption(ExceptionHandle.ResponeThrowable responeThrowable) {

        // Codes 1000 and 1001 show the no-response view. 1002 shows the no-internet view, whose
        // click reloads page 1. 1006 shows the empty view on page 1, but on later pages only a
        // no-more-data toast, leaving the list as it is.
        if (responeThrowable.code == 1000 || responeThrowable.code == 1001) {
            showErrorView(null, null, Constants.ERROR_NO_RESPONSE, null);
        }

        if (responeThrowable.code == 1002) {
            showErrorView(null, null, Constants.ERROR_NO_INTERNET, new noInternetReload());
        }

        if (responeThrowable.code == 1006 && times == 1) {
            showErrorView(null, null, Constants.ERROR_ZERO_DATA, null);
        }

        if (responeThrowable.code == 1006 && times != 1) {
            ToastAlone.showShortToast("暂无更多数据了");
        }
        // A later page that failed is asked for again by the next pull-up.
        if (responeThrowable.code != 1006 && times > 1) times--;
        stopRefresh();
    }


    @Override
    public void setData() {

    }


    @Override
    public void success(Object success) {

    }


    @Override
    public void failed(Object iError) {
        // A failed later page steps times back, e.g. a failed request for page 3 leaves times at
        // 2, so the next pull-up asks for page 3 again.
        if (times > 1) times--;
        stopRefresh();
        closeWaitDialog();
    }


    /**
     * The whole top bar acts as the close control.
     */
    @OnClick(R.id.top)
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.top:
                finish();
                break;
        }
    }


    /**
     * Click handler for the no-internet error view that reloads from page 1.
     */
    private class noInternetReload implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            times = 1;
            initData();
        }
    }

}
