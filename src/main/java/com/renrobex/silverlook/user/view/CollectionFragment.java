/*
 * Shows the user's saved stores as a paged list that can be pulled both ways. The page number
 * lives in times. Pulling down, resuming or tapping reload resets it to 1, and pulling up
 * increments it. Each call sends it as a string to the presenter. The presenter answers through
 * getStoreCollectionSuccess or errorExecption, and both read times to decide whether to replace
 * rows, append them, or choose between an empty view and a toast. Tapping a row opens
 * StoreDetailsActivity for that store.
 */
package com.renrobex.silverlook.user.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.BaseFragment;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.store.model.StoreDetailTitleBean;
import com.renrobex.silverlook.store.view.StoreDetailsActivity;
import com.renrobex.silverlook.user.model.MyArticleCollects;
import com.renrobex.silverlook.user.model.MyStoreCollectionBean;
import com.renrobex.silverlook.user.presenter.CollectionPresenter;
import com.renrobex.silverlook.utils.ExceptionHandle;
import com.renrobex.silverlook.utils.ToastAlone;
import com.refresh.PullToRefreshBase;
import com.refresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The collection tab. Data is loaded again each time the fragment resumes.
 */
public class CollectionFragment extends BaseFragment<CollectionPresenter, CollectionPresenter.CollectionView>
        implements CollectionPresenter.CollectionView {

    @BindView(R.id.list_view)
    PullToRefreshListView list_view;
    @BindView(R.id.framelayout)
    FrameLayout mFrameLayout;

    private StoreAdapter adapter;
    /**
     * Current page number, starting at 1. The success and error callbacks read it after the
     * request returns, so it must be set before each request is sent.
     */
    private int times = 1;

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so returning to the tab reloads.
        initDate();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * 下拉刷新
     */
    private void refreshDate() {
        showWaitDialog();
        // Increments before the request so the next page is fetched. For example, after the first
        // load times is 1, so pulling up sends "2".
        times++;
        mPresenter.getMyStoreCollection(times + "");
    }
    /**
     * 停止刷新
     */
    private void stopRefresh() {
        closeWaitDialog();
        // Returns early when the list view is not bound; the wait dialog is still closed first.
        if (list_view == null) {
            return;
        }
        // Only completes the pull animation if one is running, because loads from onResume and the
        // reload click start without a pull gesture.
        if (list_view.isRefreshing()) {
            list_view.onRefreshComplete();
        }
    }
    /**
     * 初始化数据
     */
    private void initDate() {
        showWaitDialog();
        // Resetting to 1 makes getStoreCollectionSuccess clear the old rows instead of appending
        // to them.
        times = 1;
        mPresenter.getMyStoreCollection(times + "");
    }
    @Override
    public int getLayoutId() {
        return R.layout.frag_collection;
    }

    @Override
    public void init() {
        initErrorView(mFrameLayout, list_view);
        adapter = new StoreAdapter();
        list_view.setAdapter(adapter);
        // BOTH turns on pull-down, which reloads page 1, and pull-up, which loads the next page.
        list_view.setMode(PullToRefreshBase.Mode.BOTH);
        list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Sets the header's last-updated label to the current abbreviated date and time
                // before reloading.
                list_view.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.formatDateTime(mContext,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL));
                initDate();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                list_view.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.formatDateTime(mContext,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL));
                refreshDate();
            }
        });
    }
    @Override
    public void setData() {

    }

    @Override
    public void getIntentData(Bundle savedInstanceState) {

    }
    /**
     * 无网络时点击重新加载
     */
    private class noInternetReload implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            initDate();
        }
    }

    @Override
    protected CollectionPresenter createPresenter() {
        return new CollectionPresenter();
    }

    @Override
    protected CollectionPresenter.CollectionView createBaseView() {
        return this;
    }

    @Override
    public void getStoreCollectionSuccess(MyStoreCollectionBean data) {
        stopRefresh();
        hideErrorView(null, null, null, null);
        // Page 1 replaces the rows; later pages are appended.
        if (times == 1) {
            adapter.data.clear();
        }
        adapter.data.addAll(data.getData());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void errorExecption(ExceptionHandle.ResponeThrowable error) {
        stopRefresh();
        // These are separate ifs rather than else-ifs. Each code matches at most one branch, and
        // code 1006 is split by page number.
        if (error.code == 1000 || error.code == 1001) {
            showErrorView(null, null, Constants.ERROR_NO_RESPONSE, null);
        }
        if (error.code == 1002) {
            showErrorView(null, null, Constants.ERROR_NO_INTERNET, new noInternetReload());
        }
        // Code 1006 on the first page shows the empty-collection view. On a later page it only
        // shows a short toast, and the rows already loaded stay in place.
        if (error.code == 1006 && times == 1) {
            showErrorView(null, null, Constants.ERROR_NO_COLLECT, null);
        }
        if (error.code == 1006 && times != 1) {
            ToastAlone.showShortToast("暂无更多数据了");
        }
    }

    @Override
    public void getArticleCollectionSuccess(MyArticleCollects data) {

    }

    @Override
    public void success(Object o) {

    }

    @Override
    public void failed(Object o) {
        // Only stops the wait dialog and the pull animation; the list and times are left
        // unchanged.
        stopRefresh();
    }

    /**
     * 收藏的门店：点击打开门店详情
     */
    private class StoreAdapter extends BaseAdapter {
        /**
         * Written directly by the fragment's success handler, which clears or appends to it and
         * then calls notifyDataSetChanged.
         */
        private List<MyStoreCollectionBean.DataBean> data = new ArrayList<>();

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position is used as the id, so ids are not stable when rows change.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycles convertView when possible. This is correct only because every text, the
            // image and the click listener are set again below on each call.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.store_collection_item, parent, false);
            }
            // Held in a final local so that the click listener captures this row's store. A new
            // listener is attached on each bind, so a recycled row opens the store it now shows.
            final MyStoreCollectionBean.DataBean.StoreDataBean bean = data.get(position).getStoreData();
            ((TextView) convertView.findViewById(R.id.store_name)).setText(bean.getStoreName());
            ((TextView) convertView.findViewById(R.id.business_hours)).setText(bean.getBusinessHours());
            ((TextView) convertView.findViewById(R.id.address)).setText(bean.getStreetName());
            ((TextView) convertView.findViewById(R.id.distance)).setText(bean.getRangeMeter());
            ((TextView) convertView.findViewById(R.id.heat)).setText(bean.getRealClickAmount());
            // The same error image is used as the placeholder while loading and as the image shown
            // on failure.
            Glide.with(mContext).load(bean.getStoreImage())
                    .fitCenter()
                    .error(R.mipmap.icon_img_error)
                    .placeholder(R.mipmap.icon_img_error)
                    .into((ImageView) convertView.findViewById(R.id.picture));
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The id is turned into a string and sent with the coordinates under the key
                    // "StoreDetailTitleBean". That bundle is then nested in the intent under
                    // Constants.BUNDLE_PARCLER, so the detail screen must unpack both layers.
                    bundle.putParcelable("StoreDetailTitleBean", new StoreDetailTitleBean(bean.getId() + "",
                            bean.getStoreLongitude(), bean.getStoreLatitude()));
                    Intent intent = new Intent(mContext, StoreDetailsActivity.class);
                    intent.putExtra(Constants.BUNDLE_PARCLER, bundle);
                    startActivity(intent);
                }
            });
            return convertView;
        }
    }
}
