/*
 * Lists popular nearby stores for the selected province, city and district, with a brand image fed
 * to the same adapter. Every load sends two presenter requests, one for the brand image and one
 * for a page of stores. Their answers arrive through showBrandImage, handleStoreNearBy, failed or
 * errorExecption, and each of these calls stopRefresh. stopRefresh counts replies in currentCount
 * and ends the pull-to-refresh animation only on the first reply of a load. The page counter times
 * is reset to 1 by pull-down, so results replace the list, and raised by pull-up, so results are
 * appended.
 */
package com.renrobex.silverlook.store.view;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.github.androidtools.StatusBarUtil;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.BaseActivity;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.app.MyApplication;
import com.renrobex.silverlook.store.model.BrandBillboardBean;
import com.renrobex.silverlook.store.model.StoreOptimizeBean;
import com.renrobex.silverlook.store.presenter.StoreNearbyHotPresenter;
import com.renrobex.silverlook.store.view.adapter.NearbyHotAdapter;
import com.renrobex.silverlook.utils.ExceptionHandle;
import com.renrobex.silverlook.utils.ToastAlone;
import com.renrobex.silverlook.widget.view.MainTopTitle;
import com.refresh.PullToRefreshBase;
import com.refresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class NearbyHotStoreActivity extends BaseActivity<StoreNearbyHotPresenter, StoreNearbyHotPresenter.StoreView> implements StoreNearbyHotPresenter.StoreView {

    @BindView(R.id.listview_nearby_store_hot)
    PullToRefreshListView listview_nearby_store_hot;
    @BindView(R.id.title)
    MainTopTitle title;
    @BindView(R.id.framelayout)
    FrameLayout mFrameLayout;

    private MainTopTitle.Builder builder;
    /**
     * Store page number sent to the presenter; it is 1 on a fresh load.
     */
    private int times = 1;
    /**
     * Replies received since the last initDate or refreshDate. Both reset it to 0 before sending
     * their two requests.
     */
    private int currentCount = 0;

    private List<StoreOptimizeBean.DataBean> brandData = new ArrayList<>();

    private NearbyHotAdapter nearbyHotAdapter;

    /**
     * Type key passed to gainBrandImageUrl on every load.
     */
    private String BRAND_TYPE = "2";


    @Override
    public void init() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.store_hot_nearby), 50);
        builder = new MainTopTitle.Builder(getString(R.string.nearby_hot_store));
        // Builds the title bar with a back arrow that finishes the activity. The same builder is
        // later passed to showErrorView and hideErrorView.
        builder.left(2).leftImg(R.mipmap.left_white_arrow).leftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).titleColor(android.R.color.white).bg(R.color.store_hot_nearby);
        title.setBuilder(builder);


        // BOTH enables pull-down, which restarts at page 1, and pull-up, which asks for the next
        // page.
        listview_nearby_store_hot.setMode(PullToRefreshBase.Mode.BOTH);
        listview_nearby_store_hot.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(NearbyHotStoreActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                listview_nearby_store_hot.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                listview_nearby_store_hot.setRefreshing();
                initDate();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(NearbyHotStoreActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                listview_nearby_store_hot.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                listview_nearby_store_hot.setRefreshing();
                refreshDate();
            }
        });
        initErrorView(mFrameLayout, listview_nearby_store_hot);
        initDate();
        initNearbyHot();
    }

    @Override
    public void getIntentData(Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_nearby_hot;
    }

    @Override
    public void setData() {

    }

    /**
     * Starts over: the reply counter is reset to 0, the page to 1 and brandData is emptied, all
     * before both requests are sent.
     */
    private void initDate() {
        showWaitDialog();
        currentCount = 0;
        times = 1;
        brandData.clear();
        mPresenter.gainBrandImageUrl(BRAND_TYPE);
        mPresenter.gainNearByHotStore(MyApplication.getUserManager().getSelectProvince(), MyApplication.getUserManager().getSelectCity(), MyApplication.getUserManager().getSelectDistrict(), String.valueOf(times));
    }

    /**
     * Asks for the next page, for example moving times from 1 to 2, and fetches the brand image
     * again. Only the reply counter is reset.
     */
    private void refreshDate() {
        showWaitDialog();
        currentCount = 0;
        times++;
        mPresenter.gainBrandImageUrl(BRAND_TYPE);
        mPresenter.gainNearByHotStore(MyApplication.getUserManager().getSelectProvince(), MyApplication.getUserManager().getSelectCity(), MyApplication.getUserManager().getSelectDistrict(), String.valueOf(times));
    }

    private void stopRefresh() {
        closeWaitDialog();
        // Counts this reply while holding a lock on the activity.
        synchronized (this) {
            currentCount++;
        }
        // Only the first reply after a reset ends the refresh. When both requests are answered,
        // currentCount goes from 0 to 1, which completes the refresh, and then to 2, which does
        // nothing more. The wait dialog above is closed on every reply.
        if (currentCount == 1) {
            if (listview_nearby_store_hot == null) return;
            if (listview_nearby_store_hot.isRefreshing()) {
                listview_nearby_store_hot.onRefreshComplete();
            }
        }
    }

    @Override
    public void handleStoreNearBy(StoreOptimizeBean bean) {
        // Hides any error view, handing along the title bar and its builder, before the rows are
        // set or appended.
        hideErrorView(title, builder, null, null);
        // Page 1 replaces the adapter rows and later pages add to them.
        if (times == 1) {
            nearbyHotAdapter.setData(bean.getData());
        } else {
            nearbyHotAdapter.addData(bean.getData());
        }
        stopRefresh();
    }

    @Override
    public void showBrandImage(BrandBillboardBean bean) {
        // The brand image list goes to the adapter separately from the store rows and counts as
        // one of the two replies.
        nearbyHotAdapter.setBrandUrl(bean.getData());
        stopRefresh();
    }

    private void initNearbyHot() {
        nearbyHotAdapter = new NearbyHotAdapter(this, null);
        listview_nearby_store_hot.setAdapter(nearbyHotAdapter);
    }

    @Override
    protected StoreNearbyHotPresenter createPresenter() {
        return new StoreNearbyHotPresenter();
    }

    @Override
    protected StoreNearbyHotPresenter.StoreView createBaseView() {
        return this;
    }

    //错误重新加载(可以直接调接口)
    private class noInternetReload implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            initDate();
        }
    }

    //错误控制的封装--初级封装版本(根据需求完善)
    @Override
    public void errorExecption(ExceptionHandle.ResponeThrowable mError) {
        // stopRefresh runs first, so an error also counts as one reply. Codes 1000 and 1001 show
        // the no-response view, and 1002 shows the no-internet view, whose click calls initDate.
        // Code 1006 shows the empty view on page 1 and a toast on later pages, and times is not
        // changed here.
        stopRefresh();
        if (mError.code == 1000 || mError.code == 1001) {
            showErrorView(title, builder, Constants.ERROR_NO_RESPONSE, null);
        }
        if (mError.code == 1002) {
            showErrorView(title, builder, Constants.ERROR_NO_INTERNET, new noInternetReload());
        }

        if (mError.code == 1006) {
            if (times == 1) {
                showErrorView(title, builder, Constants.ERROR_ZERO_DATA, null);
            } else {
                ToastAlone.showShortToast("暂无更多数据了");
            }
        }
    }

    @Override
    public void success(Object t) {

    }

    @Override
    public void failed(Object t) {
        // A failed request still counts as one reply for stopRefresh.
        stopRefresh();
    }
}
