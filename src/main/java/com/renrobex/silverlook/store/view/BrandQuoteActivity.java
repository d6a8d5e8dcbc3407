/*
 * Quote screen showing three precious-metal price rows and a paged grid of brands; tapping a brand
 * opens a detail screen. Pulling down reloads everything from page 1, and pulling up fetches the
 * next page. The presenter answers through showPreciousMetal, flushBrandList, failed and
 * errorExecption. Each of these calls stopRefresh, which counts finished requests in currentCount
 * and ends the refresh animation at two. A full load starts the counter at 0 for its two requests,
 * while a next-page load starts at 1 for its single request. The page number times is rolled back
 * on most failures so the next pull-up retries the same page.
 */
package com.renrobex.silverlook.store.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.androidtools.StatusBarUtil;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.BaseActivity;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.store.model.BrandListBean;
import com.renrobex.silverlook.store.model.PreciousMetalBean;
import com.renrobex.silverlook.store.presenter.BrandQuotePresenter;
import com.renrobex.silverlook.store.view.adapter.BrandQuoteAdapter;
import com.renrobex.silverlook.utils.ExceptionHandle;
import com.renrobex.silverlook.utils.ToastAlone;
import com.renrobex.silverlook.widget.view.MainTopTitle;
import com.renrobex.silverlook.widget.view.WrapHeightGridView;
import com.refresh.PullToRefreshBase;
import com.refresh.PullToRefreshScrollView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BrandQuoteActivity extends BaseActivity<BrandQuotePresenter, BrandQuotePresenter.BrandQuoteView> implements BrandQuotePresenter.BrandQuoteView {


    @BindView(R.id.title)
    MainTopTitle title;

    @BindView(R.id.gridview_brand)
    WrapHeightGridView gridview_brand;

    @BindView(R.id.pull_to_refresh_layout)
    PullToRefreshScrollView pull_to_refresh_layout;

    @BindView(R.id.pt_current_quote)
    TextView pt_current_quote;

    @BindView(R.id.pt_change_value)
    TextView pt_change_value;

    @BindView(R.id.pt_change)
    TextView pt_change;

    @BindView(R.id.pt_des)
    TextView pt_des;

    @BindView(R.id.au_current_quote)
    TextView au_current_quote;


    @BindView(R.id.au_change_value)
    TextView au_change_value;

    @BindView(R.id.au_change)
    TextView au_change;

    @BindView(R.id.au_des)
    TextView au_des;

    @BindView(R.id.silver_current_quote)
    TextView silver_current_quote;

    @BindView(R.id.silver_change_value)
    TextView silver_change_value;

    @BindView(R.id.silver_change)
    TextView silver_change;

    @BindView(R.id.silver_des)
    TextView silver_des;


    /**
     * Rows follow the order of the metal list in the response. The columns are current price,
     * change value, change ratio and name. initQuote fills the array.
     */
    private TextView[][] precious = new TextView[3][4];

    private MainTopTitle.Builder builder;

    /**
     * Holds brands from all pages loaded so far; only initDate clears it.
     */
    private List<BrandListBean.DataBean> brandData = new ArrayList<BrandListBean.DataBean>();
    private BrandQuoteAdapter brandQuoteAdapter;

    @BindView(R.id.framelayout)
    FrameLayout mFrameLayout;

    /**
     * Page number sent to getBrandList. It starts at 1; a later page that fails is asked for again.
     */
    private int times = 1;

    /**
     * Number of finished requests for the current load; stopRefresh ends the refresh animation
     * when it reaches 2.
     */
    private int currentCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand_quote;
    }

    @Override
    public void init() {
        StatusBarUtil.setColor(BrandQuoteActivity.this, ContextCompat.getColor(this, R.color.app_top_bg), 50);

        builder = new MainTopTitle.Builder(getString(R.string.brand_quote_title));
        builder.left(2).leftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).titleColor(R.color.insert_color);

        title.setBuilder(builder);

        // Runs here rather than in the field initializer, because the bound fields are still null
        // while the array is being constructed.
        initQuote();

        // Enables both gestures: pull-down calls initDate, and pull-up calls refreshDate.
        pull_to_refresh_layout.setMode(PullToRefreshBase.Mode.BOTH);
        pull_to_refresh_layout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                String label = DateUtils.formatDateTime(
                        BrandQuoteActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                pull_to_refresh_layout.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                pull_to_refresh_layout.setRefreshing();
                initDate();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                String label = DateUtils.formatDateTime(
                        BrandQuoteActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                pull_to_refresh_layout.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                pull_to_refresh_layout.setRefreshing();
                refreshDate();
            }
        });
        initErrorView(mFrameLayout, pull_to_refresh_layout);

        // First load: the metal quotes plus brand page 1.
        initDate();

    }


    private void initDate() {
        showWaitDialog();
        // Two requests follow, so the refresh ends only after both callbacks have called
        // stopRefresh.
        currentCount = 0;
        times = 1;
        brandData.clear();
        mPresenter.getPreciousMetal();
        mPresenter.getBrandList(String.valueOf(times));
    }

    private void refreshDate() {
        showWaitDialog();
        // Only the brand list is requested, so starting at 1 lets its single callback reach 2.
        currentCount = 1;
        // Example: with pages 1 and 2 loaded, times goes from 2 to 3 and the request asks for "3".
        times++;
        mPresenter.getBrandList(String.valueOf(times));
    }

    private void stopRefresh(){

        closeWaitDialog();
        // Guards the increment itself.
        synchronized (this){
            currentCount++;
        }
        // Example: initDate sets the counter to 0, showPreciousMetal raises it to 1 and
        // flushBrandList to 2, which ends the refresh; counts above 2 do nothing.
        if (currentCount==2){
            // This field is set to null when the bindings are cleared, so a callback that arrives
            // after that returns here.
            if (pull_to_refresh_layout==null){
                return;
            }
            if (pull_to_refresh_layout.isRefreshing()){
                pull_to_refresh_layout.onRefreshComplete();
            }
        }
    }

    private void initQuote() {
        precious[0][0] = pt_current_quote;
        precious[0][1] = pt_change_value;
        precious[0][2] = pt_change;
        precious[0][3] = pt_des;

        precious[1][0] = au_current_quote;
        precious[1][1] = au_change_value;
        precious[1][2] = au_change;
        precious[1][3] = au_des;

        precious[2][0] = silver_current_quote;
        precious[2][1] = silver_change_value;
        precious[2][2] = silver_change;
        precious[2][3] = silver_des;
    }

    @Override
    protected BrandQuotePresenter createPresenter() {
        return new BrandQuotePresenter();
    }

    @Override
    protected BrandQuotePresenter.BrandQuoteView createBaseView() {
        return this;
    }

    @Override
    public void setData() {

    }

    @Override
    public void getIntentData(Bundle bundle) {

    }


    @Override
    public void success(Object o) {

    }

    @Override
    public void failed(Object o) {
        // A later page that failed is asked for again by the next pull-up.
        if (times > 1) times--;
        stopRefresh();
        closeWaitDialog();
    }

    public String setPointCounts(String s) {
        // Example: "12.5" becomes "12.500". A null string throws NullPointerException and a
        // non-numeric one throws NumberFormatException.
        return new DecimalFormat("0.000").format(Double.parseDouble(s));
    }

    @Override
    public void showPreciousMetal(PreciousMetalBean preciousMetalBean) {
        int colorID = R.color.rose_red_color;
        if (preciousMetalBean.getData() != null) {

            // Each list index i is a row of precious, so the list must hold at most three entries.
            for (int i = 0; i < preciousMetalBean.getData().size(); i++) {
                PreciousMetalBean.DataBean dataBean = preciousMetalBean.getData().get(i);
                precious[i][0].setText(setPointCounts(dataBean.getNewPrice()));
                precious[i][3].setText(dataBean.getName());
                // The sign of the float price picks the color: positive uses rose red, zero uses
                // insert_color, and negative uses green.
                if (Double.valueOf(dataBean.getFloatprice()) > 0) {
                    precious[i][1].setText(setPointCounts(dataBean.getFloatprice()));
                    precious[i][2].setText(setPointCounts(dataBean.getPriceChangeRatio()) + "%");
                    colorID = R.color.rose_red_color;
                } else if (Double.valueOf(dataBean.getFloatprice()) == 0) {
                    precious[i][1].setText(setPointCounts(dataBean.getFloatprice()));
                    precious[i][2].setText(setPointCounts(dataBean.getPriceChangeRatio()) + "%");
                    colorID = R.color.insert_color;
                } else if (Double.valueOf(dataBean.getFloatprice()) < 0) {
                    // substring(1) drops the leading minus sign, so "-1.2" shows as "1.200" and
                    // the green color alone marks the fall.
                    precious[i][1].setText(setPointCounts(dataBean.getFloatprice().substring(1)));
                    precious[i][2].setText(setPointCounts(dataBean.getPriceChangeRatio().substring(1)) + "%");
                    colorID = R.color.green;
                }
                // Only price, change value and ratio are colored; the name column keeps its own
                // color.
                for (int j = 0; j < 3; j++) {
                    precious[i][j].setTextColor(getResources().getColor(colorID));
                }

            }


        }

        // Counts as one finished request even when the data list is null.
        stopRefresh();
    }


    @Override
    public void flushBrandList(BrandListBean brandListBean) {

        hideErrorView(title, builder, null, null);

        // Appends the new page. A fresh adapter over the whole list is set each time, so the grid
        // shows every page loaded so far.
        brandData.addAll(brandListBean.getData());
        brandQuoteAdapter = new BrandQuoteAdapter(this, brandData);
        gridview_brand.setAdapter(brandQuoteAdapter);
        gridview_brand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(BrandQuoteActivity.this, BrandQuoteSingleActivity.class);
                Bundle bundle = new Bundle();
                // Passed under the key "single", which the detail screen must use to read it; the
                // item has to be Serializable.
                bundle.putSerializable("single", brandQuoteAdapter.getItem(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        stopRefresh();
    }


    @Override
    public void errorExecption(ExceptionHandle.ResponeThrowable responeThrowable) {
        // Codes 1000 and 1001 show the no-response error without a reload action. Code 1002 shows
        // the no-internet error with a reload.
        if (responeThrowable.code == 1000 || responeThrowable.code == 1001) {
            showErrorView(title, builder, Constants.ERROR_NO_RESPONSE, null);
        }
        if (responeThrowable.code == 1002) {
            showErrorView(title, builder, Constants.ERROR_NO_INTERNET, new noInternetReload());
        }
        // Code 1006 on page 1 shows the zero-data view; on a later page, the next condition shows
        // only a short toast.
        if (responeThrowable.code == 1006 && times == 1) {
            showErrorView(title, builder, Constants.ERROR_ZERO_DATA, null);
        }
        if (responeThrowable.code == 1006 && times != 1) {
            ToastAlone.showShortToast("暂无更多数据了");
        }
        // Example: page 3 fails with 1002, so times drops to 2 and the next pull-up asks for "3"
        // again. With 1006 times is kept, so the next pull-up asks for the following page.
        if (responeThrowable.code != 1006 && times > 1) times--;
        stopRefresh();
    }

    /**
     * Reload action for the no-internet error view; clicking it restarts the full load from page
     * 1.
     */
    private class noInternetReload implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            initDate();
        }
    }


}
