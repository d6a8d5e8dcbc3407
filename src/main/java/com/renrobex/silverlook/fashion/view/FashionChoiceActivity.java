/*
 * Shows a paged, pull-to-refresh list of fashion picks, which are fetched through
 * FashionPagePresenter and displayed by FashionPageAdapter. init builds the title bar, wires
 * pull-down to reload page 1 and pull-up to request the next page, and then loads page 1. The page
 * number in times is shared by the request methods and the presenter callbacks. showContent
 * replaces the list for page 1 and appends for later pages, while failed and errorExecption step
 * the number back after a later page fails. showContent, failed and errorExecption each end the
 * refresh indicator and the wait dialog through stopRefresh.
 */
package com.renrobex.silverlook.fashion.view;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.BaseActivity;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.fashion.model.FashionPageBean;
import com.renrobex.silverlook.fashion.presenter.FashionPagePresenter;
import com.renrobex.silverlook.fashion.view.adapter.FashionPageAdapter;
import com.renrobex.silverlook.utils.ExceptionHandle;
import com.renrobex.silverlook.utils.ToastAlone;
import com.renrobex.silverlook.widget.view.MainTopTitle;
import com.refresh.PullToRefreshBase;
import com.refresh.PullToRefreshListView;

/**
 * The activity is both the host that builds the presenter, through createPresenter, and the view
 * interface that the presenter reports to, through createBaseView.
 */
public class FashionChoiceActivity extends BaseActivity<FashionPagePresenter, FashionPagePresenter.FashionPageView> implements FashionPagePresenter.FashionPageView {
    private MainTopTitle.Builder builder;
    @BindView(R.id.listview_nearby_store_hot)
    PullToRefreshListView listview_fashion_page;
    @BindView(R.id.title)
    MainTopTitle title;
    @BindView(R.id.framelayout)
    FrameLayout mFrameLayout;

    private FashionPageAdapter adapter;
    /**
     * The page number last requested. A value of 1 means the first page, and the number only moves
     * back toward 1 after a later page fails.
     */
    private int times = 1;

    @Override
    protected FashionPagePresenter createPresenter() {
        return new FashionPagePresenter();
    }

    @Override
    protected FashionPagePresenter.FashionPageView createBaseView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_nearby_hot;
    }

    @Override
    public void getIntentData(Bundle bundle) {

    }

    @Override
    public void init() {
        builder = new MainTopTitle.Builder(this.getString(R.string.fashion_choice));
        // The left back arrow closes this screen, and the title is drawn in white on the fashion
        // background colour.
        builder.left(2)
                .leftImg(R.mipmap.left_white_arrow)
                .leftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FashionChoiceActivity.this.finish();
                    }
                })
                .titleColor(android.R.color.white) .bg(R.color.fashion_choice_bg);
        title.setBuilder(builder);

        listview_fashion_page.setMode(PullToRefreshBase.Mode.BOTH); //可以上下拉刷新
        listview_fashion_page.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(FashionChoiceActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);//刷新时显示

                listview_fashion_page.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // Puts the list into its refreshing state, which stopRefresh clears once a
                // presenter callback arrives.
                listview_fashion_page.setRefreshing();

                initDate();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(FashionChoiceActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);//刷新时显示

                listview_fashion_page.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                listview_fashion_page.setRefreshing();

                refreshDate();
            }
        });
        //无数据和无网络展示view
        initErrorView(mFrameLayout, listview_fashion_page);

        // The adapter starts with no data, and the first showContent fills it through setData.
        adapter = new FashionPageAdapter(this, null, true);
        listview_fashion_page.setAdapter(adapter);
        initDate();
    }

    private void initDate() {
        showWaitDialog();
        // Resetting to 1 makes showContent replace the list rather than append to it, so a
        // pull-down discards any later pages already shown.
        times = 1;
        mPresenter.gainFashionChoice(times);
    }

    private void refreshDate() {
        showWaitDialog();
        // Incremented before the request, so a pull-up after page 3 asks for page 4. A failed or
        // empty page moves it back, so the next pull-up asks for that page again.
        times++;
        mPresenter.gainFashionChoice(times);
    }
    /**
     * 无网络重新加载
     */
    private class noInternetReload implements View.OnClickListener {
        /**
         * A retry after a network error reloads from page 1, not from the page that failed.
         */
        @Override
        public void onClick(View v) {
            initDate();
        }
    }

    /**
     * 完成刷新
     */
    private void stopRefresh() {
        closeWaitDialog();
        // The binding's unbind nulls this field, so a callback that arrives after that returns
        // here, with the wait dialog already closed above.
        if (listview_fashion_page == null) {
            return;
        }
        // onRefreshComplete is called only while a refresh is in progress, which is not the case
        // after the initial load from init because that load never starts one.
        if (listview_fashion_page.isRefreshing()) {
            listview_fashion_page.onRefreshComplete();
        }
    }

    @Override
    public void showContent(FashionPageBean bean) {
        hideErrorView(title,builder,null,null);
        // Example: after initDate, times is 1 and the list is replaced. After two pull-ups, times
        // is 3 and page 3 is appended.
        if (times == 1) {
            adapter.setData(bean.getData());
        } else {
            adapter.addData(bean.getData());
        }
        stopRefresh();
    }

    @Override
    public void setData() {

    }

    @Override
    public void success(Object t) {

    }

    @Override
    public void failed(Object t) {
        stopRefresh();
        closeWaitDialog();
        // times never drops below 1, so after a failed first page it stays at 1 and the next
        // pull-up asks for page 2.
        if (times > 1) times--;
    }

    @Override
    public void errorExecption(ExceptionHandle.ResponeThrowable throwable) {
        stopRefresh();
        // The error code chooses the feedback. Codes 1000 or 1001 show the no-response view, and
        // 1002 shows the no-network view with a reload click. Code 1006 shows the empty view on
        // page 1, or a short toast saying there is no more data on later pages.
        if (throwable.code == 1000 || throwable.code == 1001) {
            showErrorView(title, builder, Constants.ERROR_NO_RESPONSE, null);
        }
        if (throwable.code == 1002) {
            showErrorView(title, builder, Constants.ERROR_NO_INTERNET, new noInternetReload());

        }
        if (throwable.code == 1006 && times == 1) {
            showErrorView(title, builder, Constants.ERROR_ZERO_DATA, null);
        }
        if (throwable.code == 1006 && times != 1) {
            ToastAlone.showShortToast("暂无更多数据了");
        }
        // The step back runs for every error code, including codes that show no error view.
        if (times > 1) times--;
    }


}
