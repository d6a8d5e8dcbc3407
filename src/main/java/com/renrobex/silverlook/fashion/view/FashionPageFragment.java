/*
 * Shows one category of fashion pages in a pull-to-refresh list, fetched page by page through
 * FashionPagePresenter. getIntentData reads the category from the fragment arguments, and init()
 * wires the list and asks for page 1. After that, a pull-down reloads page 1 and a pull-up asks
 * for the next page. The presenter answers through showContent, errorExecption or failed. Each of
 * these ends the refresh, and all of them read or adjust the shared page counter times, which
 * decides whether results replace or extend the adapter's data.
 */
package com.renrobex.silverlook.fashion.view;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.BaseFragment;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.fashion.model.FashionPageBean;
import com.renrobex.silverlook.fashion.presenter.FashionPagePresenter;
import com.renrobex.silverlook.fashion.view.adapter.FashionPageAdapter;
import com.renrobex.silverlook.utils.ExceptionHandle;
import com.renrobex.silverlook.utils.ToastAlone;
import com.refresh.PullToRefreshBase;
import com.refresh.PullToRefreshListView;

public class FashionPageFragment extends BaseFragment<FashionPagePresenter, FashionPagePresenter.FashionPageView> implements FashionPagePresenter.FashionPageView {

    @BindView(R.id.listview_fashion_page)
    PullToRefreshListView listview_fashion_page;
    @BindView(R.id.framelayout)
    FrameLayout mFrameLayout;

    /**
     * Created with null data in init(); showContent either replaces or appends its contents.
     */
    private FashionPageAdapter adapter;
    /**
     * Number of the page most recently requested, starting at 1; initDate resets it to 1 and
     * refreshDate increments it.
     */
    private int times = 1;
    /**
     * Category sent with every request; while it stays -1, initDate sends no request.
     */
    private int type = -1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fashion_page;
    }

    @Override
    public void init() {
        // BOTH turns on the pull-down and pull-up gestures, which map to the two callbacks below.
        listview_fashion_page.setMode(PullToRefreshBase.Mode.BOTH);
        listview_fashion_page.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The current date and time, abbreviated, are shown on the loading header as the
                // last-updated label.
                String lab = DateUtils.formatDateTime(mContext,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                listview_fashion_page.getLoadingLayoutProxy().setLastUpdatedLabel(lab);
                listview_fashion_page.setRefreshing();
                initDate();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String lab = DateUtils.formatDateTime(mContext,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                listview_fashion_page.getLoadingLayoutProxy().setLastUpdatedLabel(lab);
                listview_fashion_page.setRefreshing();
                refreshDate();
            }
        });
        // Hands the frame and the list to the base class, whose showErrorView and hideErrorView
        // are used in the callbacks below.
        initErrorView(mFrameLayout, listview_fashion_page);
        adapter = new FashionPageAdapter(mContext, null);
        listview_fashion_page.setAdapter(adapter);
        // Uses the type that getIntentData read; if type is still -1, only the wait dialog is
        // shown.
        initDate();
    }

    @Override
    public void success(Object t) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden)
            return;

    }

    private void initDate() {
        showWaitDialog();
        if (type != -1) {
            times = 1;
            mPresenter.gainFashionPage(times, type);
        }
    }

    private void refreshDate() {
        showWaitDialog();
        // times moves ahead before the request, so it already names the requested page when
        // showContent() or errorExecption() reads it. For example, after page 1, a pull-up
        // requests page 2. errorExecption() and failed() move it back, so a failed page is asked
        // for again.
        ++times;
        mPresenter.gainFashionPage(times, type);
    }

    /**
     * Closes the wait dialog and ends the list's refresh animation; the null check covers a
     * callback that arrives after unbind() has nulled the list.
     */
    private void stopRefresh() {
        closeWaitDialog();
        if (listview_fashion_page == null)
            return;
        if (listview_fashion_page.isRefreshing()) {
            listview_fashion_page.onRefreshComplete();
        }
    }

    @Override
    public void setData() {
    }

    @Override
    public void getIntentData(Bundle bundle) {
        Bundle bundleGet = getArguments();
        if (bundleGet != null) {
            // If the key is missing, getInt yields 0, not -1, so a request will still go out.
            type = bundleGet.getInt(Constants.FASHION_TYPE);

        }
    }

    @Override
    public void showContent(FashionPageBean bean) {
        hideErrorView(null, null, null, null);
        // Page 1 replaces the list and later pages append to it. For example, a pull-down after
        // three pages shows only the new page 1.
        if (times == 1)
            adapter.setData(bean.getData());
        else
            adapter.addData(bean.getData());
        stopRefresh();
    }

    @Override
    public void errorExecption(ExceptionHandle.ResponeThrowable throwable) {
        stopRefresh();
        closeWaitDialog();
        // The throwable's code chooses the error view: 1000 or 1001 shows ERROR_NO_RESPONSE, and
        // 1002 shows ERROR_NO_INTERNET together with a reload listener.
        if (throwable.code == 1000 || throwable.code == 1001) {
            showErrorView(null, null, Constants.ERROR_NO_RESPONSE, null);
        }
        if (throwable.code == 1002) {
            // 没有网络，显示重新加载
            showErrorView(null, null, Constants.ERROR_NO_INTERNET, new noInternetReload());
        }
        // For code 1006, the view depends on the page: on page 1 the ERROR_ZERO_DATA view replaces
        // the list, while on a later page only a toast appears and the loaded items stay.
        if (throwable.code == 1006 && times == 1) {
            // 没有数据
            showErrorView(null, null, Constants.ERROR_ZERO_DATA, null);
        }
        if (throwable.code == 1006 && times != 1) {
            ToastAlone.showShortToast("暂无更多数据了");
        }
        // For example, a failed page 3 sets times back to 2, so the next pull-up asks for page 3
        // again; page 1 is never decremented.
        if (times > 1) times--;
    }

    @Override
    public void failed(Object o) {
        stopRefresh();
        closeWaitDialog();
        if (times > 1) times--;
    }

    @Override
    protected FashionPagePresenter createPresenter() {
        return new FashionPagePresenter();
    }

    @Override
    protected FashionPagePresenter.FashionPageView createBaseView() {
        return this;
    }

    /**
     * Attached for code 1002; its click calls initDate, which starts again from page 1.
     */
    private class noInternetReload implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            initDate();
        }
    }
}
