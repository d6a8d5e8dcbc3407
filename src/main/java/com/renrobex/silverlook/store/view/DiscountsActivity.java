/*
 * Shows a pull-to-refresh list of store discounts for the user's selected city or district, loaded
 * one page at a time through StoreDiscountsPresenter. init wires up the list, subscribes to
 * location events on RxBus2 and asks for page 1. Pull-down and location changes restart from page
 * 1, while pull-up asks for the next page. The presenter answers through showStoreDiscounts,
 * failed or errorExecption, and each of these ends the spinner and wait dialog through
 * stopRefresh. The shared page counter times decides whether a result replaces or extends the
 * adapter, and the location subscription lives until onDestroy disposes it.
 */
package com.renrobex.silverlook.store.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import com.renrobex.silverlook.app.RxBus2;
import com.renrobex.silverlook.location.LocationInfo;
import com.renrobex.silverlook.store.model.StoreOptimizeBean;
import com.renrobex.silverlook.store.presenter.StoreDiscountsPresenter;
import com.renrobex.silverlook.store.view.adapter.StoreSearchAdapter;
import com.renrobex.silverlook.utils.ExceptionHandle;
import com.renrobex.silverlook.utils.ToastAlone;
import com.refresh.PullToRefreshBase;
import com.refresh.PullToRefreshListView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class DiscountsActivity extends BaseActivity<StoreDiscountsPresenter, StoreDiscountsPresenter.StoreDiscountsView> implements StoreDiscountsPresenter.StoreDiscountsView {
    @BindView(R.id.store_result)
    PullToRefreshListView list_view;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.u_loc)
    TextView u_loc;
    @BindView(R.id.framelayout)
    FrameLayout mFrameLayout;
    @BindView(R.id.search_city_layout)
    RelativeLayout mSearchLayout;

    /**
     * Set to this in init so the RxBus callback can check isFinishing before it reloads.
     */
    private DiscountsActivity mContext;
    /**
     * Subscription to LocationInfo events, created in init and disposed in onDestroy, so onDestroy
     * depends on init having run.
     */
    private Disposable disposable;
    /**
     * Page number sent to the presenter, starting at 1. When a result arrives, page 1 replaces the
     * list and any later page is appended to it; a later page that fails is asked for again.
     */
    private int times = 1;
    private List<StoreOptimizeBean.DataBean> brandData = new ArrayList<>();


    private StoreSearchAdapter storeSearchAdapter;

    /**
     * Last location key seen by showCity. It starts empty, so on the first call any nonempty key
     * differs from it and triggers initDate.
     */
    private String currentCity = "";

    @Override
    public void onResume() {
        // Refreshes only the label each time the screen returns, for example from
        // CityPickerActivity. Location type 2 shows the selected district and any other type shows
        // the selected city; the list is not reloaded here.
        if (MyApplication.getUserManager().getLocationType() == 2) {
            u_loc.setText(MyApplication.getUserManager().getSelectDistrict());
        } else {
            u_loc.setText(MyApplication.getUserManager().getSelectCity());
        }
        super.onResume();
    }

    @Override
    public void init() {
        mContext = this;
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.app_top_bg), 50);
        // Sets the label from the stored location and may already request page 1 if the location
        // key changed.
        showCity();
        disposable = RxBus2.getInstance().toObservable(LocationInfo.class).subscribe(new Consumer<LocationInfo>() {
            @Override
            public void accept(LocationInfo locationInfo) throws Exception {

                // POSITIONING only shows a placeholder label. A successful fix or a user-chosen
                // location reloads page 1 unless the activity is closing, and other statuses are
                // ignored.
                if (locationInfo.getLOCATION_STATUS() == LocationInfo.POSITIONING) {
                    u_loc.setText("正在定位中");
                }
                else if (locationInfo.getLOCATION_STATUS() == LocationInfo.POSITIONING_SUCEESS || locationInfo.getLOCATION_STATUS() == LocationInfo.USER_CHANGING) {
                    if (mContext.isFinishing()) return;
                    initDate();
                }
            }
        });

        // BOTH enables pull-down, which restarts at page 1, and pull-up, which asks for the next
        // page.
        list_view.setMode(PullToRefreshBase.Mode.BOTH);
        list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Stamps the current date and time, abbreviated, as the last-updated text in the
                // loading header.
                String label = DateUtils.formatDateTime(DiscountsActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                list_view.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                list_view.setRefreshing();
                initDate();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(DiscountsActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                list_view.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                list_view.setRefreshing();
                refreshDate();
            }
        });
        // Hands the frame and the list to the base error-view handling that showErrorView and
        // hideErrorView use below.
        initErrorView(mFrameLayout, list_view);
        initDate();
        initStoreDiscounts();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and depends on init having assigned the subscription.
        disposable.dispose();
    }

    @Override
    public void getIntentData(Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_discounts;
    }

    @Override
    public void setData() {

    }

    /**
     * Chooses the label and the location key by location type 0, 1 or 2. It calls initDate only
     * when the key differs from currentCity and then stores the new key. Type 0 does nothing when
     * the city is empty, and any other type leaves both the label and the list untouched.
     */
    private void showCity() {

        if (MyApplication.getUserManager().getLocationType() == 0) {
            if (!TextUtils.isEmpty(MyApplication.getUserManager().getCity())) {
                u_loc.setText(MyApplication.getUserManager().getCity());
                if (!currentCity.equals(MyApplication.getUserManager().getCity())) {
                    initDate();
                }
                currentCity = MyApplication.getUserManager().getCity();
            }
        } else if (MyApplication.getUserManager().getLocationType() == 1) {
            u_loc.setText(MyApplication.getUserManager().getSelectCity());
            if (!currentCity.equals(MyApplication.getUserManager().getShowCity())) {
                initDate();
            }
            currentCity = MyApplication.getUserManager().getShowCity();

        } else if (MyApplication.getUserManager().getLocationType() == 2) {
            u_loc.setText(MyApplication.getUserManager().getSelectDistrict());
            if (!currentCity.equals(MyApplication.getUserManager().getSelectDistrict())) {
                initDate();
            }
            currentCity = MyApplication.getUserManager().getDistrict();
        }


    }

    /**
     * Starts over at page 1. times is reset before the request so that showStoreDiscounts replaces
     * the adapter data. The district is sent only for location type 2; otherwise an empty district
     * is passed, and the first argument is always empty.
     */
    private void initDate() {
        showWaitDialog();
        times = 1;
        if (MyApplication.getUserManager().getLocationType() == 2) {
            mPresenter.gainStoreDiscounts("", MyApplication.getUserManager().getSelectCity(), MyApplication.getUserManager().getSelectDistrict(), String.valueOf(times));
        } else {

            mPresenter.gainStoreDiscounts("", MyApplication.getUserManager().getSelectCity(), "", String.valueOf(times));
        }
    }

    /**
     * Advances times before the request, for example from 2 to 3, so that the reply is appended to
     * the list; the error handlers step it back.
     */
    private void refreshDate() {
        showWaitDialog();
        times++;
        if (MyApplication.getUserManager().getLocationType() == 2) {
            mPresenter.gainStoreDiscounts("", MyApplication.getUserManager().getSelectCity(), MyApplication.getUserManager().getSelectDistrict(), String.valueOf(times));
        } else {

            mPresenter.gainStoreDiscounts("", MyApplication.getUserManager().getSelectCity(), "", String.valueOf(times));
        }
    }

    /**
     * Closes the wait dialog and ends the pull-to-refresh animation if one is running. It returns
     * early when list_view is null.
     */
    private void stopRefresh() {
        closeWaitDialog();
        if (list_view == null) return;
        if (list_view.isRefreshing()) {
            list_view.onRefreshComplete();
        }
    }

    @Override
    public void success(Object t) {

    }

    @Override
    public void failed(Object t) {
        // A later page that failed is asked for again by the next pull-up.
        if (times > 1) times--;
        stopRefresh();
    }

    @Override
    public void showStoreDiscounts(StoreOptimizeBean bean) {
        // A successful page hides any error view first.
        hideErrorView(null, null, null, null);
        // Page 1 replaces the adapter rows and later pages append to them; for example, a pull-up
        // that raised times to 2 adds its rows after the first page's.
        if (times == 1) {
            storeSearchAdapter.setData(bean.getData());
        } else {
            storeSearchAdapter.addData(bean.getData());
        }
        stopRefresh();
    }

    private void initStoreDiscounts() {
        storeSearchAdapter = new StoreSearchAdapter(this, null);
        list_view.setAdapter(storeSearchAdapter);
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
        // Maps error codes to views. Codes 1000 and 1001 show the no-response view, and 1002 shows
        // the no-internet view with a reload that calls initDate. Code 1006 shows the empty view
        // on page 1 and a short toast on later pages.
        if (mError.code == 1000 || mError.code == 1001) {
            showErrorView(null, null, Constants.ERROR_NO_RESPONSE, null);
        }
        if (mError.code == 1002) {
            showErrorView(null, null, Constants.ERROR_NO_INTERNET, new noInternetReload());
        }
        if (mError.code == 1006) {
            if (times == 1) {
                showErrorView(null, null, Constants.ERROR_ZERO_DATA, null);
            } else {
                ToastAlone.showShortToast("暂无更多数据了");
            }
        }
        // For any code other than 1006, a failed later page steps times back so the next pull-up
        // asks for the same page again; on 1006 times is left unchanged.
        if (mError.code != 1006 && times > 1) times--;

        stopRefresh();
    }

    @Override
    protected StoreDiscountsPresenter createPresenter() {
        return new StoreDiscountsPresenter();
    }

    @Override
    protected StoreDiscountsPresenter.StoreDiscountsView createBaseView() {
        return this;
    }

    /**
     * Back closes the screen, the location label opens CityPickerActivity and the search area
     * opens StoreSearchActivity. onResume updates the label when the user returns.
     */
    @OnClick({R.id.left_back, R.id.u_loc, R.id.search_city_layout})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.u_loc:
                Intent cityIntent = new Intent(this, CityPickerActivity.class);
                startActivity(cityIntent);
                break;
            case R.id.search_city_layout:
                Intent search = new Intent(this, StoreSearchActivity.class);
                startActivity(search);
                break;
        }
    }
}
