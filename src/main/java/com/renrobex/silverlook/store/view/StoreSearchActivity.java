/*
 * Runs a store search screen that shows one of three lists, chosen by the type field: saved search
 * history (0), brand suggestions for the typed text (1) and paged store results (2). Text edits
 * and item clicks send requests through StoreSearchPresenter. Its callbacks fill the matching
 * adapter and call changeView, which shows the list for the current type. Store results load page
 * 1 through initData and later pages through refreshData, and the failure callbacks undo the page
 * step. A tag id in the launching intent opens the screen straight on store results, and an
 * activity-area result opens StoreDetailsActivity instead of a list.
 */
package com.renrobex.silverlook.store.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.androidtools.StatusBarUtil;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.BaseActivity;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.app.MyApplication;
import com.renrobex.silverlook.store.model.StoreDetailTitleBean;
import com.renrobex.silverlook.store.model.StoreOptimizeBean;
import com.renrobex.silverlook.store.model.StoreSearchHistoryBean;
import com.renrobex.silverlook.store.presenter.StoreSearchPresenter;
import com.renrobex.silverlook.store.view.adapter.StoreSearchAdapter;
import com.renrobex.silverlook.store.view.adapter.StoreSearchHistoryAdapter;
import com.renrobex.silverlook.utils.CommonUtils;
import com.renrobex.silverlook.utils.ExceptionHandle;
import com.renrobex.silverlook.utils.ToastAlone;
import com.refresh.PullToRefreshBase;
import com.refresh.PullToRefreshListView;

public class StoreSearchActivity extends BaseActivity<StoreSearchPresenter, StoreSearchPresenter.StoreSearchView> implements StoreSearchPresenter.StoreSearchView {
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.search)
    EditText search;//搜索框

    @BindView(R.id.iv_search_clear)
    ImageView iv_search_clear;
    @BindView(R.id.icon_search)
    ImageView icon_search;
    @BindView(R.id.history_search_result)
    ListView history_search_result;
    @BindView(R.id.brand_search_result)
    ListView brand_search_result;
    @BindView(R.id.store_search_result)
    PullToRefreshListView store_search_result;
    @BindView(R.id.history_search_result_layout)
    LinearLayout history_search_result_layout;
    private StoreSearchAdapter storeSearchAdapter;
    private StoreSearchHistoryAdapter storeSearchHistoryAdapter;
    private StoreSearchHistoryAdapter storeBrandSearchAdapter;
    private int type = 0;//0为历史搜索,1为品牌搜索,2为门店搜索
    /**
     * Page number sent to gainStore as a string. When it is 1, results replace the list; when it
     * is higher, they are appended. A later page that fails or comes back empty is asked for again.
     */
    private int times = 1;//门店搜索的次数
    private boolean showActDetails = false;//是否跳转到活动专区

    @BindView(R.id.framelayout)
    FrameLayout mFrameLayout;
    @BindView(R.id.rl_content)
    RelativeLayout mRldata;
    /**
     * Intent extra keys read by getDataFromStoreFGT; the launching screen must use the same
     * strings for the store results to open directly.
     */
    private String SKIPTOSEARCH_TAG_ID = "SKIPTOSEARCH_TAG_ID";
    private String SKIPTOSEARCH_TAG_NAME = "SKIPTOSEARCH_TAG_NAME";
    private String BrandId = "";//专区ID。

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_search;
    }

    @Override
    public void init() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.app_top_bg),50);
        // Set up before any request, since the result and error callbacks all show or hide this
        // error view.
        initErrorView(mFrameLayout, mRldata);
        initHistorySearch();//初始化历史搜索布局(存放历史搜索的数据)
        getStoreHistory();//获得历史搜索的数据源
        initBrandSearch();//初始化品牌搜索
        initStoreSearch();//初始化店铺的搜索
        // Runs after getStoreHistory, so a tag id from the intent replaces the type 0 set there
        // with type 2.
        getDataFromStoreFGT();
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String data = editable.toString();//获得输入的文字
                if (TextUtils.isEmpty(data)) {//为空，调整界面，显示历史搜索界面
                    type = 0;
                    changeView();
                } else {
                    type = 1;
                    mPresenter.gainBrand(data);
                }
            }
        });
    }

    @Override
    protected StoreSearchPresenter createPresenter() {
        return new StoreSearchPresenter();
    }

    @Override
    protected StoreSearchPresenter.StoreSearchView createBaseView() {
        return this;
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // times is raised before the request, so the next page is sent. For example, after pages 1
        // and 2 a pull-up asks for page 3, and a failure then puts times back to 2.
        times++;
        mPresenter.gainStore(BrandId, "1", MyApplication.getUserManager().getLongitude(), MyApplication.getUserManager().getLatitude(), String.valueOf(times), MyApplication.getSettingManager().getmPhoneUniquecode());
    }

    /**
     * 第一次加载数据源
     */
    private void initData() {
        // Uses BrandId with type "1", so BrandId must already be set, either from the intent or by
        // a store item click.
        times = 1;
        mPresenter.gainStore(BrandId, "1", MyApplication.getUserManager().getLongitude(), MyApplication.getUserManager().getLatitude(), String.valueOf(times), MyApplication.getSettingManager().getmPhoneUniquecode());
    }

    /**
     * 第一次进入
     */
    private void getDataFromStoreFGT(){
        BrandId = getIntent().getStringExtra(SKIPTOSEARCH_TAG_ID);
        // With no tag id the screen stays on the history list and waits for typing.
        if(!TextUtils.isEmpty(BrandId)){
            getIntent().getStringExtra(SKIPTOSEARCH_TAG_NAME);
            type = 2;
            showActDetails = false;
            initData();
            // changeView's type 2 case leaves the two icons alone, so the clear button is shown
            // here.
            iv_search_clear.setVisibility(View.VISIBLE);
            icon_search.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化历史搜索布局
     */
    private void initHistorySearch() {
        storeSearchHistoryAdapter = new StoreSearchHistoryAdapter(StoreSearchActivity.this, null);
        history_search_result.setAdapter(storeSearchHistoryAdapter);
        history_search_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // type is set before the request, so the result callback and changeView treat the
                // reply as store results.
                type = 2;
                StoreSearchHistoryBean.DataBean dataBean = storeSearchHistoryAdapter.getItem(i);
                // Type "2" items are activity areas whose result opens StoreDetailsActivity. Only
                // other items update BrandId, because pull-to-refresh rebuilds its requests from
                // BrandId with type "1".
                if (dataBean.getType().equals("2")) {//活动专区
                    showActDetails = true;
                } else {//门店
                    BrandId = dataBean.getId();
                    showActDetails = false;
                }
                times = 1;
                // This first request uses the item's own id and type rather than BrandId.
                mPresenter.gainStore(dataBean.getId(), dataBean.getType(), MyApplication.getUserManager().getLongitude(), MyApplication.getUserManager().getLatitude(), String.valueOf(times), MyApplication.getSettingManager().getmPhoneUniquecode());
                iv_search_clear.setVisibility(View.VISIBLE);
                icon_search.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 初始化品牌搜索布局
     */
    private void initBrandSearch() {
        // Uses the same adapter class and click handling as the history list, but is fed by brand
        // suggestions.
        storeBrandSearchAdapter = new StoreSearchHistoryAdapter(StoreSearchActivity.this, null);
        brand_search_result.setAdapter(storeBrandSearchAdapter);
        brand_search_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                type = 2;
                StoreSearchHistoryBean.DataBean dataBean = storeBrandSearchAdapter.getItem(i);
                if (dataBean.getType().equals("2")) {//活动专区
                    showActDetails = true;
                } else {//门店
                    BrandId = dataBean.getId();
                    showActDetails = false;
                }
                times = 1;
                mPresenter.gainStore(dataBean.getId(), dataBean.getType(), MyApplication.getUserManager().getLongitude(), MyApplication.getUserManager().getLatitude(), String.valueOf(times), MyApplication.getSettingManager().getmPhoneUniquecode());
                iv_search_clear.setVisibility(View.VISIBLE);
                icon_search.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 初始化店铺搜索布局
     */
    private void initStoreSearch() {
        storeSearchAdapter = new StoreSearchAdapter(StoreSearchActivity.this, null);

        // BOTH enables pull-down, which reloads page 1, and pull-up, which asks for the next page.
        store_search_result.setMode(PullToRefreshBase.Mode.BOTH);
        store_search_result.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //更新数据
                String label = DateUtils.formatDateTime(StoreSearchActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                store_search_result.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                store_search_result.setRefreshing();
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //刷新数据
                String label = DateUtils.formatDateTime(StoreSearchActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                store_search_result.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                store_search_result.setRefreshing();
                refreshData();
            }
        });
        store_search_result.setAdapter(storeSearchAdapter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        CommonUtils.hideKeyBorad(search,this);//隐藏键盘
    }

    private void stopRefresh() {
        closeWaitDialog();
        // unbind sets store_search_result to null, so a callback arriving after that only closes
        // the wait dialog.
        if(store_search_result == null){
            return;
        }
        // onRefreshComplete is called only while a pull is in progress, so results from a click or
        // from the intent leave the list header alone.
        if (store_search_result.isRefreshing()) {
            store_search_result.onRefreshComplete();
        }
    }

    @Override
    public void showStoreSearchHistory(StoreSearchHistoryBean storeSearchHistoryBeans) {
        hideErrorView(null, null, null, null);
        closeWaitDialog();
        storeSearchHistoryAdapter.changeData(storeSearchHistoryBeans.getData());
        // changeView reads the current type, so a history reply arriving after typing or an item
        // click does not bring the history list back into view.
        changeView();
    }

    @Override
    public void showStoreSearchBrand(StoreSearchHistoryBean storeSearchHistoryBean) {
        hideErrorView(null, null, null, null);
        closeWaitDialog();
        storeBrandSearchAdapter.changeData(storeSearchHistoryBean.getData());
        changeView();
    }

    @Override
    public void showStoreSearch(StoreOptimizeBean storeOptimizeBean) {
        hideErrorView(null, null, null, null);
        stopRefresh();
        closeWaitDialog();
        // For an activity area only the first returned store is used, and the list and times are
        // left untouched.
        if(showActDetails){
            skipToActDetails(storeOptimizeBean);
        }else {
            // An empty later page only shows a toast. times stays raised and the loaded rows
            // remain, so the next pull-up asks for the page after it.
            if (storeOptimizeBean.getData().size() == 0 && times != 1) {
                ToastAlone.showShortToast("没有更多数据了");
                return;
            }
            if (times == 1) {
                storeSearchAdapter.setData(storeOptimizeBean.getData());
            } else {
                storeSearchAdapter.addData(storeOptimizeBean.getData());
            }
            changeView();
        }
    }

    @Override
    public void success(Object o) {

    }

    @Override
    public void failed(Object o) {
        // Undoes the raise made by refreshData, so the same page is asked for again; page 1 is
        // never lowered.
        if (type == 2 && times > 1) times--;
        stopRefresh();
        closeWaitDialog();
    }

    @Override
    public void errorExecption(ExceptionHandle.ResponeThrowable throwable) {
        // Errors on page 1 replace the content with an error view, while a 1006 on a later page
        // keeps the loaded rows and only shows a toast.
        if (throwable.code == 1000 || throwable.code == 1001) {//服务器无响应
            showErrorView(null, null, Constants.ERROR_NO_RESPONSE, null);
        }
        if (throwable.code == 1002) {//无网络
            showErrorView(null, null, Constants.ERROR_NO_INTERNET, new noInternetReload());
        }
        if (throwable.code == 1006 && times == 1) {//没有数据
            showErrorView(null, null, Constants.ERROR_ZERO_DATA, null);
        }
        //网络没有更多数据了
        if (throwable.code == 1006 && times != 1) {
            ToastAlone.showShortToast("暂无更多数据了");
        }
        // Only store results (type 2) are paged.
        if (type == 2 && times > 1) times--;
        // stopRefresh also closes the wait dialog, so every error path ends with the dialog
        // closed.
        stopRefresh();
    }

    @Override
    public void getIntentData(Bundle args) {
    }

    @Override
    public void setData() {

    }

    /**
     * Reload action for the no-network error view; it requests the history list again whatever
     * list was showing.
     */
    private class noInternetReload implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            showWaitDialog();
            getStoreHistory();
        }
    }

    /**
     * 展示历史搜索
     */
    private void getStoreHistory() {
        showWaitDialog();
        // type is reset before the request so that, unless it changes meanwhile,
        // showStoreSearchHistory brings the history list forward.
        type = 0;
        mPresenter.gainStoreHistory();
    }

    /**
     * 调整布局
     */
    private void changeView() {
        // Cases 0 and 1 set the clear and search icons themselves, while case 2 leaves them as its
        // callers set them. Any other type changes nothing.
        switch (type) {
            case 0://历史搜索
                history_search_result_layout.setVisibility(View.VISIBLE);
                brand_search_result.setVisibility(View.GONE);
                store_search_result.setVisibility(View.GONE);
                iv_search_clear.setVisibility(View.GONE);
                icon_search.setVisibility(View.VISIBLE);
                break;
            case 1:  //品牌搜索
                history_search_result_layout.setVisibility(View.GONE);
                brand_search_result.setVisibility(View.VISIBLE);
                iv_search_clear.setVisibility(View.GONE);
                store_search_result.setVisibility(View.GONE);
                icon_search.setVisibility(View.GONE);
                break;
            case 2://门店跳转
                history_search_result_layout.setVisibility(View.GONE);
                brand_search_result.setVisibility(View.GONE);
                store_search_result.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 活动专区
     * @param storeOptimizeBean
     */
    private void skipToActDetails(StoreOptimizeBean storeOptimizeBean){
        Bundle bundle = new Bundle();
        StoreOptimizeBean.DataBean.StoreDataBean storeDataBean = storeOptimizeBean.getData().get(0).getStoreData();
        // Passes the first store's id as a string, together with its coordinates, in a
        // StoreDetailTitleBean under Constants.BUNDLE_PARCLER.
        bundle.putParcelable("StoreDetailTitleBean", new StoreDetailTitleBean("" + storeDataBean.getId(), storeDataBean.getStoreLongitude(), storeDataBean.getStoreLatitude()));
        Intent intent = new Intent(StoreSearchActivity.this, StoreDetailsActivity.class);
        intent.putExtra(Constants.BUNDLE_PARCLER, bundle);
        startActivity(intent);
    }

    @OnClick({R.id.delete, R.id.left_back, R.id.iv_search_clear})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search_clear:
                // History is requested first. Clearing the text then fires afterTextChanged with
                // empty text, which sets type 0 and shows the history list at once.
                getStoreHistory();
                search.setText("");
                break;
            case R.id.delete://删除历史
                mPresenter.deleteStoreHistory();
                break;
            case R.id.left_back:
                finish();
                break;
        }
    }
}
