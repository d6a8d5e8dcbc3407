/*
 * Feeds a ListView of store search results: each row shows a store's name, hours, click count,
 * street, distance and picture, plus a block for the store's activities. getView reuses rows
 * through the ViewHolder tag and rebuilds the activity sub-list each time. It reads the shared
 * currentPostion field to decide whether that sub-list is expanded. Tapping a row opens the store
 * detail screen, and tapping the distance opens a map screen with one marker; both pass a Bundle
 * stored under Constants.BUNDLE_PARCLER.
 */
package com.renrobex.silverlook.store.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.location.BDMapActivity;
import com.renrobex.silverlook.location.BDMapMarkerBean;
import com.renrobex.silverlook.store.model.StoreDetailTitleBean;
import com.renrobex.silverlook.store.model.StoreOptimizeBean;
import com.renrobex.silverlook.store.view.StoreDetailsActivity;
import com.renrobex.silverlook.widget.view.StoreActivityItem;

import java.util.ArrayList;
import java.util.List;

public class StoreSearchAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * The constructor replaces this empty list with the caller's list as given, so setData and
     * addData later modify that caller's list in place.
     */
    private List<StoreOptimizeBean.DataBean> data = new ArrayList<>();
    /**
     * Holder of the row most recently bound; getView sets it on every call before using it.
     */
    private ViewHolder holder;
    /**
     * Position whose extra activities are expanded, or -1 when none is; at most one row is
     * expanded at a time.
     */
    private int currentPostion = -1;

    public StoreSearchAdapter(Context context, List<StoreOptimizeBean.DataBean> data) {
        this.context = context;
        layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0:data.size();
    }

    @Override
    public StoreOptimizeBean.DataBean getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    /**
     * Clears and refills the held list instead of swapping references, creating one first if the
     * field is null; a null argument leaves the list empty.
     */
    public void setData(List<StoreOptimizeBean.DataBean> data) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends the new items after the existing ones in their given order, then refreshes the list
     * view.
     */
    public void addData(List<StoreOptimizeBean.DataBean> data) {
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (position == 0) {
            Log.d("11111", position +"");
        }
        // A recycled row already carries its holder in its tag; only new rows are inflated and
        // bound.
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = layoutInflater.inflate(R.layout.store_activity_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        // Sub-items left from whichever store this row showed before are removed, or they would
        // pile up on every rebind.
        if (holder.list_group.getChildCount() > 0) {
            holder.list_group.removeAllViews();
        }
        // The toggle listener reads this tag to learn which row was clicked.
        holder.mListDown.setTag(position);
        if (data.get(position).getActivityListData() != null && data.get(position).getActivityListData().size() > 0) {
            // The first activity fills the always-visible header; any others go into list_group.
            StoreOptimizeBean.DataBean.ActivityListDataBean activityListDataBean = data.get(position).getActivityListData().get(0);
            Glide.with(context).load(activityListDataBean.getIconImage()).fitCenter().error(R.mipmap.icon_img_error)
                    .placeholder(R.mipmap.icon_img_error).into(holder.mIvActIcon);
            holder.mActDes.setText(activityListDataBean.getActivityTheme() + "-" + activityListDataBean.getActivityTitle());
            holder.mActDesHot.setText(activityListDataBean.getClickAmount() + "人看过");
            holder.mActDseTime.setText("活动时间：" + activityListDataBean.getActivityTime());
            holder.mDiscountsActData.setVisibility(View.VISIBLE);
            holder.mDiscountsActHead.setVisibility(View.VISIBLE);
            if (data.get(position).getActivityListData().size() > 1) {
                // For example, three activities show "3个活动" and add two StoreActivityItem views,
                // for indexes 1 and 2.
                holder.mActCounts.setText(data.get(position).getActivityListData().size() + "个活动");
                holder.mListDown.setVisibility(View.VISIBLE);
                for (int i = 1; i < data.get(position).getActivityListData().size(); i++) {
                    StoreActivityItem activityItem = new StoreActivityItem(context, data.get(position).getActivityListData().get(i), null, data.get(position).getActivityListData().size());
                    holder.list_group.addView(activityItem);
                }
                holder.mListDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = (int) view.getTag();
                        // Clicking the expanded row collapses it; clicking another row expands
                        // that one and collapses the previous one.
                        if (pos == currentPostion) {
                            currentPostion = -1;
                        } else {
                            currentPostion = pos;
                        }
                        // Redrawing all rows lets the visibility check below apply the new
                        // currentPostion to each of them.
                        notifyDataSetChanged();
                    }
                });
            } else {
                holder.mListDown.setVisibility(View.GONE);
            }
        } else {
            // Stores without activities hide both the activity header and data areas.
            holder.mDiscountsActData.setVisibility(View.GONE);
            holder.mDiscountsActHead.setVisibility(View.GONE);
        }

        // Runs for every row, so a recycled view never keeps the expanded state of its previous
        // position.
        if (currentPostion == position) {
            holder.list_group.setVisibility(View.VISIBLE);
            holder.mIvPullDown.setSelected(true);
        } else {
            holder.list_group.setVisibility(View.GONE);
            holder.mIvPullDown.setSelected(false);
        }

        holder.address.setText(data.get(position).getStoreData().getStreetName());
        holder.business_hours.setText(data.get(position).getStoreData().getBusinessHours());
        holder.store_name.setText(data.get(position).getStoreData().getStoreName());
        holder.distance.setText(data.get(position).getStoreData().getRangeMeter());
        holder.heat.setText(data.get(position).getStoreData().getRealClickAmount());
        Glide.with(context).load(data.get(position).getStoreData().getStoreImage()).fitCenter().error(R.mipmap.icon_img_error).placeholder(R.mipmap.icon_img_error).into(holder.picture);
        // Listeners are set anew on each bind so they capture this row's position rather than the
        // one the recycled view held before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                skipToActDetails(data.get(position));
            }
        });
        holder.distance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                skipToBdMap(data.get(position));
            }
        });
        return view;
    }

    /**
     * Filled by the generated StoreSearchAdapter$ViewHolder_ViewBinding when ButterKnife.bind runs
     * in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.store_name)
        TextView store_name;//名称
        @BindView(R.id.business_hours)
        TextView business_hours;//营业时间
        @BindView(R.id.heat)
        TextView heat;//热度
        @BindView(R.id.address)
        TextView address;//距离．地址
        @BindView(R.id.distance)
        TextView distance;//距离．地址
        @BindView(R.id.picture)
        ImageView picture;//图片
        @BindView(R.id.list_group) LinearLayout list_group;
        @BindView(R.id.discounts_data_rl) RelativeLayout mDiscountsActData;
        @BindView(R.id.discounts_head_rl) RelativeLayout mDiscountsActHead;
        @BindView(R.id.list_down) LinearLayout mListDown;
        @BindView(R.id.activity_count) TextView mActCounts;
        @BindView(R.id.icon_pull_down) ImageView mIvPullDown;
        @BindView(R.id.activity_des) TextView mActDes;
        @BindView(R.id.icon_left_first) ImageView mIvActIcon;
        @BindView(R.id.activity_des_time) TextView mActDseTime;
        @BindView(R.id.activity_des_hot) TextView mActDesHot;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 跳转详情
     */
    private void skipToActDetails(StoreOptimizeBean.DataBean dataBean) {
        Bundle bundle = new Bundle();
        StoreOptimizeBean.DataBean.StoreDataBean storeDataBean = dataBean.getStoreData();
        // The store id is passed as text, with longitude before latitude.
        StoreDetailTitleBean storeDetailTitleBean= new StoreDetailTitleBean(storeDataBean.getId() + "",storeDataBean.getStoreLongitude(), storeDataBean.getStoreLatitude());
        bundle.putParcelable("StoreDetailTitleBean", storeDetailTitleBean);
        Intent intent = new Intent(context, StoreDetailsActivity.class);
        // The Bundle is nested inside the Intent under Constants.BUNDLE_PARCLER rather than
        // putting the bean directly in the extras.
        intent.putExtra(Constants.BUNDLE_PARCLER, bundle);
        context.startActivity(intent);
    }

    public void skipToBdMap(StoreOptimizeBean.DataBean dataBean) {
        Bundle bundle = new Bundle();
        List<BDMapMarkerBean> bdMapMarkerBeans = new ArrayList<>();
        // 构建 地图标识点
        BDMapMarkerBean markerBean = new BDMapMarkerBean(dataBean.getStoreData().getStoreName(), dataBean.getStoreData().getRangeMeter(),
                new LatLng(Double.parseDouble(dataBean.getStoreData().getStoreLatitude()), Double.parseDouble(dataBean.getStoreData().getStoreLongitude())),
                dataBean.getStoreData().getStreetName());
        // The marker above parses the store's coordinate strings with Double.parseDouble, which
        // throws NumberFormatException on a non-numeric value before any screen opens; LatLng
        // takes latitude first.
        bdMapMarkerBeans.add(markerBean);
        // The cast holds because the list was created as an ArrayList; the map screen receives it
        // under the key BDMapMarkerBean.
        bundle.putParcelableArrayList("BDMapMarkerBean", (ArrayList<? extends Parcelable>) bdMapMarkerBeans);
        Intent intent = new Intent(context, BDMapActivity.class);
        // Same outer key as the detail screen uses, wrapping the whole Bundle.
        intent.putExtra(Constants.BUNDLE_PARCLER, bundle);
        context.startActivity(intent);
    }
}
