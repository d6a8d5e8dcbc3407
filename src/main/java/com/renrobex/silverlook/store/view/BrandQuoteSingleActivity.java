/*
 * Shows one brand's price quotes in a list headed by the brand name, and opens
 * BrandQuoteDetailsActivity from a bottom bar. getIntentData stores the brand bean passed as
 * "single". init builds the title, requests quotes through BrandQuoteSinglePresenter and attaches
 * the adapter, and the presenter answers through showBrandPrice. times is never changed here, so
 * every reply is handled as the first page.
 */
package com.renrobex.silverlook.store.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.androidtools.StatusBarUtil;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.BaseActivity;
import com.renrobex.silverlook.store.model.BrandListBean;
import com.renrobex.silverlook.store.model.BrandQuoteBean;
import com.renrobex.silverlook.store.presenter.BrandQuoteSinglePresenter;
import com.renrobex.silverlook.store.view.adapter.BrandQuoteSingleAdapter;
import com.renrobex.silverlook.widget.view.MainTopTitle;
import com.refresh.PullToRefreshBase;
import com.refresh.PullToRefreshListView;

/**
 * 品牌报价单品
 */

public class BrandQuoteSingleActivity extends BaseActivity<BrandQuoteSinglePresenter, BrandQuoteSinglePresenter.BrandQuoteSingleView> implements BrandQuoteSinglePresenter.BrandQuoteSingleView {

    @BindView(R.id.title)
    MainTopTitle title;
    @BindView(R.id.brand_list)
    PullToRefreshListView brand_list;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    private BrandQuoteSingleAdapter brandQuoteSingleAdapter;
    private BrandListBean.DataBean dataBean;
    /**
     * Page number for getBrandQuote. It stays 1 in this class.
     */
    private int times = 1;


    @Override
    protected BrandQuoteSinglePresenter createPresenter() {
        return new BrandQuoteSinglePresenter();
    }


    @Override
    protected BrandQuoteSinglePresenter.BrandQuoteSingleView createBaseView() {
        return this;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_brand_quote_single;
    }


    @Override
    public void getIntentData(Bundle bundle) {
        Bundle data = getIntent().getExtras();
        if (data != null) {
            // Without this extra dataBean stays null, and init leaves the title, list and request
            // unset.
            dataBean = (BrandListBean.DataBean) data.getSerializable("single");
        }
    }


    @Override
    public void init() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.app_top_bg), 50);
        if (dataBean != null) {
            // 设置标题
            MainTopTitle.Builder builder = new MainTopTitle.Builder(dataBean.getBrandName());
            // The title bar's left control closes this activity.
            builder.left(2).leftOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }).titleColor(R.color.insert_color);
            title.setBuilder(builder);
            mPresenter.getBrandQuote(String.valueOf(dataBean.getId()), String.valueOf(times));

            // The adapter starts empty, and showBrandPrice supplies its rows.
            brandQuoteSingleAdapter = new BrandQuoteSingleAdapter(this, null);
            brand_list.setAdapter(brandQuoteSingleAdapter);
            // DISABLED turns off both pull directions, so no further pages are requested from the
            // list.
            brand_list.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }


    @Override
    public void setData() {

    }


    @Override
    public void success(Object success) {

    }


    @Override
    public void failed(Object iError) {
        closeWaitDialog();
    }


    @Override
    public void showBrandPrice(BrandQuoteBean brandQuoteBean) {
        // On page 1, a label row for product name, time and price per gram is inserted at index 0
        // of the response's own list. The adapter then shows it as the first row above the quotes.
        if (times == 1) {
            BrandQuoteBean.DataBean dataBean = new BrandQuoteBean.DataBean();
            dataBean.setProductName("品种名称");
            dataBean.setCtime("时间");
            dataBean.setPrice("价格(元/克)");
            brandQuoteBean.getData().add(0, dataBean);
        }
        brandQuoteSingleAdapter.changeData(brandQuoteBean.getData());
    }


    /**
     * Opens the store list for this brand. No "NearbyHotStoreActivity" extra is sent, so that page
     * uses its brand-quote title and up arrow.
     */
    @OnClick(R.id.bottom)
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom:
                Intent intent = new Intent(this, BrandQuoteDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("single", dataBean);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }


}
