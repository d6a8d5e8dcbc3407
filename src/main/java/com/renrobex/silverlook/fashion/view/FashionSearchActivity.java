/*
 * Runs a search screen whose results come from DingFashionSearchPresenter. Each edit to search_et
 * resets paging to page 1 and requests matches for the new text, while pull-down and pull-up on
 * the result list reload page 1 or fetch the next page. Results come back through
 * showStoreSearchBrand, errorExecption or failed, which share the page counter times and the query
 * content. The screen switches between the result list, the no-result panel wujieguo_ll and a
 * footer notice. init() must build the adapter and the footer before any text change or response
 * arrives, because the handlers use both.
 */
package com.renrobex.silverlook.fashion.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.androidtools.StatusBarUtil;
import com.github.customview.MyTextView;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.BaseActivity;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.fashion.model.FashionSearchBean;
import com.renrobex.silverlook.fashion.presenter.DingFashionSearchPresenter;
import com.renrobex.silverlook.fashion.view.adapter.FashionSearchAdapter;
import com.renrobex.silverlook.utils.CommonUtils;
import com.renrobex.silverlook.utils.ExceptionHandle;
import com.refresh.PullToRefreshBase;
import com.refresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FashionSearchActivity extends BaseActivity<DingFashionSearchPresenter, DingFashionSearchPresenter.DingFashionSearchView> implements DingFashionSearchPresenter.DingFashionSearchView {
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.search_et)
    EditText search_et;
    @BindView(R.id.cancel_tv)
    MyTextView cancel_tv;
    @BindView(R.id.store_search_result)
    PullToRefreshListView store_search_result;
    @BindView(R.id.framelayout)
    FrameLayout mFrameLayout;
    @BindView(R.id.rl_content)
    RelativeLayout mRldata;
    @BindView(R.id.wujieguo_ll)
    LinearLayout wujieguo_ll;

    /**
     * Set to this in init(); used by the keyboard timer and by the footer inflater.
     */
    private Context mContext;
    /**
     * The current query, set by the text watcher and reused by every page request, so a pull-up
     * continues the same search.
     */
    private String content;
    private int times = 1;
    /**
     * Mirrors the adapter's items: replaced by the page 1 result and extended by later pages.
     */
    private List<FashionSearchBean.DataBean> dataList = new ArrayList<>();
    private FashionSearchAdapter adapter = null;
    /**
     * Created in addFooterViewRefresh; gives the result handlers the footer notice view.
     */
    HeadFoodViewHodler foodHolder;
    private View headFoodView;
    private ListView headViewlist;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fashion_search;
    }

    @Override
    protected DingFashionSearchPresenter createPresenter() {
        return new DingFashionSearchPresenter();
    }

    @Override
    protected DingFashionSearchPresenter.DingFashionSearchView createBaseView() {
        return this;
    }

    @Override
    public void setData() {

    }

    @Override
    public void getIntentData(Bundle bundle) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void init() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.app_top_bg), 50);
        mContext = this;
        initErrorView(mFrameLayout, mRldata);
        // The order matters: initStoreSearch creates the adapter that the text watcher clears, and
        // addFooterViewRefresh creates the foodHolder that showStoreSearchBrand and errorExecption
        // read.
        initStoreSearch();
        InputMethdMager();
        EditInput();
        addFooterViewRefresh();
    }

    private void EditInput() {
        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Old matches are cleared right away, so they don't stay on screen while the new
                // query is in flight.
                adapter.clearDataSearch();
                String content = s.toString();
                times = 1;
                FashionSearchActivity.this.content = content;
                // For empty text, no request is sent and the list is hidden. The length check
                // below then hides wujieguo_ll again, so a cleared box shows neither the list nor
                // the no-result panel.
                if (TextUtils.isEmpty(FashionSearchActivity.this.content)) {
                    dataList.clear();
                    wujieguo_ll.setVisibility(View.VISIBLE);
                    store_search_result.setVisibility(View.GONE);
                } else {
                    store_search_result.setVisibility(View.VISIBLE);
                    // The page goes out as a string, "1" here, paired with the new query.
                    mPresenter.gainBrand(times + "", content);
                }
                if (s.length() == 0) {
                    wujieguo_ll.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Requests focus, then toggles the soft keyboard on a Timer thread 200 ms later, which opens
     * it if it is hidden.
     */
    private void InputMethdMager() {
        search_et.setFocusable(true);
        search_et.setFocusableInTouchMode(true);
        search_et.requestFocus();
        new Timer().schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 200);
    }

    private void refreshData() {
        showWaitDialog();
        // The page advances before the request, so times names the page being loaded when results
        // return. failed() and errorExecption() move it back, so a failed page is asked for again.
        ++times;
        mPresenter.gainBrand(times + "", content);
    }

    /**
     * Reloads page 1 of the current query; this is the pull-down path.
     */
    private void initData() {
        showWaitDialog();
        times = 1;
        mPresenter.gainBrand(times + "", content);
    }

    private void initStoreSearch() {
        adapter = new FashionSearchAdapter(mContext, null);
        store_search_result.setAdapter(adapter);
        store_search_result.setMode(PullToRefreshBase.Mode.BOTH);
        // A pull-down runs initData (page 1), and a pull-up runs refreshData (the next page).
        store_search_result.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String lab = DateUtils.formatDateTime(FashionSearchActivity.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                store_search_result.getLoadingLayoutProxy().setLastUpdatedLabel(lab);
                store_search_result.setRefreshing();
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String lab = DateUtils.formatDateTime(FashionSearchActivity.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                store_search_result.getLoadingLayoutProxy().setLastUpdatedLabel(lab);
                store_search_result.setRefreshing();
                refreshData();
            }
        });
    }

    /**
     * Closes the wait dialog and ends the refresh animation; the null check covers a call after
     * unbind() has nulled the list.
     */
    private void stopRefresh() {
        closeWaitDialog();
        if (store_search_result == null)
            return;
        if (store_search_result.isRefreshing()) {
            store_search_result.onRefreshComplete();
        }
    }

    @Override
    public void success(Object t) {
    }

    @Override
    public void showStoreSearchBrand(FashionSearchBean result) {
        wujieguo_ll.setVisibility(View.GONE);
        hideErrorView(null, null, null, null);
        stopRefresh();
        // Passes the current query to the adapter along with the results.
        adapter.setHightWords(content);
        // Page 1 hides the footer that an exhausted earlier search may have left visible. For
        // example, a new query arrives after "no more" was shown.
        if (times == 1) {
            //第一页数据前先隐藏列表底部的提示FooterView
            foodHolder.lin_toast_view.setVisibility(View.GONE);
            dataList = result.getData();
            adapter.setData(result.getData());

        } else {
            dataList.addAll(result.getData());
            adapter.addData(result.getData());

        }
    }

    @Override
    public void failed(Object response) {
        stopRefresh();
        closeWaitDialog();
        // Moves back to the last page that loaded, so a pull-up asks for the failed page again.
        if (times > 1) times--;

    }


    @OnClick({R.id.cancel_tv})
    void onClick(View v) {
        // cancel_tv is the only id bound to this handler; it closes the screen.
        switch (v.getId()) {
            case R.id.cancel_tv:
                finish();
                break;
        }
    }

    @Override
    public void errorExecption(ExceptionHandle.ResponeThrowable throwable) {
        // For code 1000 or 1001, the ERROR_NO_RESPONSE view is shown with the list kept visible
        // and the no-result panel hidden.
        if (throwable.code == 1000 || throwable.code == 1001) {
            showErrorView(null, null, Constants.ERROR_NO_RESPONSE, null);
            wujieguo_ll.setVisibility(View.GONE);
            store_search_result.setVisibility(View.VISIBLE);
        }
        // Code 1006 is read against times: a new query (times 1) with no matches shows the
        // no-result panel, while an empty later page keeps the list and shows the footer notice.
        if (throwable.code == 1006 && times == 1) {
            //显示无结果的图片
            hideErrorView(null, null, null, null);
            wujieguo_ll.setVisibility(View.VISIBLE);
            store_search_result.setVisibility(View.GONE);
        }
        if (throwable.code == 1006 && times != 1) {
            //显示列表底部的提示view
            wujieguo_ll.setVisibility(View.GONE);
            store_search_result.setVisibility(View.VISIBLE);
            foodHolder.lin_toast_view.setVisibility(View.VISIBLE);
        }
        stopRefresh();
        // For example, an empty page 4 sets times back to 3, so another pull-up tries page 4
        // again.
        if (times > 1) times--;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen loses the foreground.
        CommonUtils.hideKeyBorad(search_et, this);
    }

    /**
     * 给ListView添加FooterView
     */
    private void addFooterViewRefresh() {
        // On the first call, caches the inner ListView of the pull-to-refresh wrapper.
        if (headViewlist == null) {

            headViewlist = store_search_result.getRefreshableView();
        } else {
            headViewlist.removeHeaderView(headFoodView);
        }
        // Reuses an inflated footer and the holder stored in its tag; otherwise it inflates
        // act_classify_toast and stores a new holder in the tag.
        if (headFoodView != null) {

            foodHolder = (HeadFoodViewHodler) headFoodView.getTag();
        } else {

            headFoodView = LayoutInflater.from(mContext).inflate(R.layout.act_classify_toast, null, false);
            foodHolder = new HeadFoodViewHodler(headFoodView);
            headFoodView.setTag(foodHolder);
        }
        headViewlist.addFooterView(headFoodView);
    }

    /**
     * Caches the footer's lin_toast_view, so the result handlers can show or hide it without
     * another lookup.
     */
    static class HeadFoodViewHodler {

        LinearLayout lin_toast_view;

        public HeadFoodViewHodler(View foodView) {

            lin_toast_view = foodView.findViewById(R.id.lin_toast_view);

        }

    }

    private class noInternetReload implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Restarts the current query at page 1, the same way initData does.
            showWaitDialog();
            times = 1;
            mPresenter.gainBrand(times + "", content);
        }
    }
}
