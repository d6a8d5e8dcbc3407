/*
 * Feeds a ListView with a header row of two hot-brand banners, followed by one row per nearby
 * store. Each store row can expand its list of activities and can open a map or a store detail
 * screen. Index 0 of data always holds an empty placeholder bean, inserted by the constructor and
 * by setData, so getCount includes the header and store beans start at position 1. getItemViewType
 * maps position 0 to the header layout and every later position to the store layout, and getView
 * inflates a new view for either on each call. Banner data arrives separately through setBrandUrl
 * and is drawn the next time the header row is built.
 */
package com.renrobex.silverlook.store.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.renrobex.silverlook.store.model.BrandBillboardBean;
import com.renrobex.silverlook.store.model.BrandListBean;
import com.renrobex.silverlook.store.model.StoreDetailTitleBean;
import com.renrobex.silverlook.store.model.StoreOptimizeBean;
import com.renrobex.silverlook.store.view.BrandQuoteDetailsActivity;
import com.renrobex.silverlook.store.view.StoreDetailsActivity;
import com.renrobex.silverlook.widget.view.StoreActivityItem;

import java.util.ArrayList;
import java.util.List;

public class NearbyHotAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Holds the store rows, with a placeholder bean at index 0 that stands for the header row. It
     * is created here and never reassigned, so it is never null.
     */
    private List<StoreOptimizeBean.DataBean> data = new ArrayList<>();
    /**
     * Holds the hot-brand banners. It is only replaced by lists of at least two entries, so once
     * filled, entries 0 and 1 both exist for the header.
     */
    private List<BrandBillboardBean.DataBean> dataBeen = new ArrayList<>();
    /**
     * These header image views are overwritten each time the header row is inflated. The click
     * listeners read dataBeen when clicked, not when they are set.
     */
    private ImageView hotBrandOne;
    private ImageView hotBrandTwo;
    /**
     * Two layouts: type 0 for the header and type 1 for store rows, matching getItemViewType.
     */
    private final int ITEM_VIEW_COUNT = 2;

    public NearbyHotAdapter(Context context, List<StoreOptimizeBean.DataBean> data) {
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The placeholder keeps store beans at positions 1 and up. getView never reads it, because
        // position 0 takes the header branch. For example, passing two stores gives getCount 3.
        this.data.add(0, new StoreOptimizeBean.DataBean());
        if (data != null) {
            this.data.addAll(data);
        }
    }

    @Override
    public int getViewTypeCount() {
        return ITEM_VIEW_COUNT;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public StoreOptimizeBean. DataBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    /**
     * 设置热门品牌数据，少于两条时忽略
     *
     * @param list
     */
    public void setBrandUrl(List<BrandBillboardBean.DataBean> list) {

        // Lists with fewer than two entries are ignored, leaving the current banners and the view
        // untouched, since the header needs two images.
        if (list == null || list.size() < 2) {
            return;
        }
        dataBeen.clear();
        dataBeen.addAll(list);
        notifyDataSetChanged();
    }

    public void setData(List<StoreOptimizeBean.DataBean> data) {
        this.data.clear();
        // The placeholder is added again after clear so that positions stay shifted by one for the
        // header.
        this.data.add(0, new StoreOptimizeBean.DataBean());
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     *
     * @param data
     */
    public void addData(List<StoreOptimizeBean.DataBean> data) {
        // New stores are appended after the existing ones and the placeholder stays in place. A
        // null list only triggers a redraw.
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 yields type 0 (header), and positions 1, 2 or 5 all yield type 1 (store row).
        if (position >= 1) {
            return 1;
        }
        return position;
    }

    /**
     * 热门 品牌项点击
     *
     * @param id
     */
    private void hotBrandClick(String id) {
        // The brand id string is parsed as an int and wrapped in a bean together with two empty
        // strings; a non-numeric id throws NumberFormatException. The target screen receives the
        // bean under "single" and the extra "NearbyHotStoreActivity" set to "HOT".
        BrandListBean.DataBean dataBean = new BrandListBean.DataBean(Integer.parseInt(id), "", "");
        Intent intent = new Intent(context, BrandQuoteDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("single", dataBean);
        intent.putExtras(bundle);
        intent.putExtra("NearbyHotStoreActivity", "HOT");
        context.startActivity(intent);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not reused: both branches inflate a new layout, so each call builds its
        // views and listeners from scratch.
        View view = convertView;
        switch (getItemViewType(position)) {
            case 0:
                view = layoutInflater.inflate(R.layout.hot_nearby_top_item, parent, false);
                hotBrandOne = view.findViewById(R.id.iv_brand_hot_one);
                hotBrandTwo = view.findViewById(R.id.iv_brand_hot_two);
                // Images load only when at least two banners are held. Until setBrandUrl succeeds,
                // the two views show whatever the layout gives them.
                if (dataBeen != null && dataBeen.size() >= 2) {
                    Glide.with(context).load(dataBeen.get(0).getBannerImage()).fitCenter()
                            .error(R.mipmap.icon_img_error)
                            .placeholder(R.mipmap.icon_img_error).into(hotBrandOne);
                    Glide.with(context).load(dataBeen.get(1).getBannerImage()).fitCenter()
                            .error(R.mipmap.icon_img_error)
                            .placeholder(R.mipmap.icon_img_error).into(hotBrandTwo);
                }

                hotBrandOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The check runs at click time, so banners set after the header was drawn
                        // are still used. An empty brand id does nothing.
                        if (dataBeen.size() > 0 && !TextUtils.isEmpty(dataBeen.get(0).getBrandId())) {
                            hotBrandClick(dataBeen.get(0).getBrandId());
                        }

                    }
                });
                hotBrandTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dataBeen.size() > 0 && !TextUtils.isEmpty(dataBeen.get(1).getBrandId())) {
                            hotBrandClick(dataBeen.get(1).getBrandId());
                        }
                    }
                });

                return view;
            case 1:
                view = layoutInflater.inflate(R.layout.store_activity_item, parent, false);
                // A new holder is bound to the freshly inflated view. The tag is set, although
                // this branch never reads tags back.
                final ViewHolder holder = new ViewHolder(view);
                view.setTag(holder);
                // Clears any children the layout file itself puts in the activity group before the
                // activities are added.
                if (holder.list_group.getChildCount() > 0) {
                    holder.list_group.removeAllViews();
                }

                if (data.get(position).getActivityListData() != null && data.get(position).getActivityListData().size() > 0) {
                    holder.list_group.setVisibility(View.VISIBLE);
                    // With two or more activities, the first becomes a toggle head and the rest
                    // become tails that are shown or hidden together. With exactly one, only a
                    // head is added and hide() is called on it.
                    if (data.get(position).getActivityListData().size() > 1) {
                        StoreActivityItem itemHead = new StoreActivityItem(context, data.get(position).getActivityListData().get(0), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // If the head is selected, its tails are hidden; otherwise they
                                // are shown. Then the selected flag is flipped on both the view
                                // and the first activity bean. For example, with three activities
                                // and an unselected head, a click shows children 1 and 2 and marks
                                // bean 0 selected.
                                int childCount = holder.list_group.getChildCount();
                                if (childCount > 1) {
                                    for (int i = 1; i < childCount; i++) {
                                        if (v.isSelected()) {
                                            holder.list_group.getChildAt(i).setVisibility(View.GONE);
                                        } else {
                                            holder.list_group.getChildAt(i).setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                                // The flag is stored on the data bean because the row view is
                                // rebuilt on every getView call. The tails read it back below to
                                // restore the expanded state.
                                data.get(position).getActivityListData().get(0).setSelected(!v.isSelected());
                                v.setSelected(!v.isSelected());
                            }
                        }, data.get(position).getActivityListData().size());

                        holder.list_group.addView(itemHead, 0);
                        for (int i = 1; i < data.get(position).getActivityListData().size(); i++) {
                            StoreActivityItem itemTail = new StoreActivityItem(context, data.get(position).getActivityListData().get(i), null, data.get(position).getActivityListData().size());
                            // Tails take their visibility from the first activity's saved flag, so
                            // an expanded row stays expanded after scrolling away and back.
                            if (data.get(position).getActivityListData().get(0).isSelected()) {
                                itemTail.setVisibility(View.VISIBLE);
                            } else {
                                itemTail.setVisibility(View.GONE);
                            }
                            holder.list_group.addView(itemTail, i);
                        }

                    } else {
                        // A lone head gets no click listener and hide() is called on it, so
                        // nothing toggles.
                        StoreActivityItem itemHead = new StoreActivityItem(context, data.get(position).getActivityListData().get(0), null, data.get(position).getActivityListData().size());
                        itemHead.hide();
                        holder.list_group.addView(itemHead, 0);
                    }
                } else {
                    holder.list_group.setVisibility(View.GONE);
                }

                /*展示原各项数据*/
                holder.mDiscountsData.setVisibility(View.GONE);
                // Both discount sections of the store layout, this one and mDiscountsData, are
                // always hidden here.
                holder.mDiscountsHead.setVisibility(View.GONE);
                // Text fields come straight from the store's data bean; distance shows
                // getRangeMeter as given.
                holder.address.setText(data.get(position).getStoreData().getStreetName());
                holder.business_hours.setText(data.get(position).getStoreData().getBusinessHours());
                holder.store_name.setText(data.get(position).getStoreData().getStoreName());
                holder.distance.setText(data.get(position).getStoreData().getRangeMeter());
                holder.heat.setText(data.get(position).getStoreData().getRealClickAmount());
                Glide.with(context)
                        .load(data.get(position).getStoreData().getStoreImage())
                        .fitCenter()
                        .error(R.mipmap.icon_img_error)
                        .placeholder(R.mipmap.icon_img_error)
                        .into(holder.picture);

                holder.distance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The map screen receives a one-element marker list under
                        // "BDMapMarkerBean", inside a bundle stored at Constants.BUNDLE_PARCLER.
                        // Latitude and longitude strings are parsed with Double.parseDouble at
                        // click time, so a non-numeric value throws NumberFormatException at that
                        // point.
                        ArrayList<BDMapMarkerBean> markerList = new ArrayList<>();
                        markerList.add(new BDMapMarkerBean(data.get(position).getStoreData().getStoreName(), data.get(position).getStoreData().getRangeMeter(),
                                new LatLng(Double.parseDouble(data.get(position).getStoreData().getStoreLatitude()),
                                        Double.parseDouble(data.get(position).getStoreData().getStoreLongitude())), data.get(position).getStoreData().getStreetName()));
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("BDMapMarkerBean", markerList);
                        Intent intent = new Intent(context, BDMapActivity.class);
                        intent.putExtra(Constants.BUNDLE_PARCLER, bundle);
                        context.startActivity(intent);
                    }
                });
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens store details with the store id turned into a string plus the
                        // store's longitude and latitude strings, sent in a bundle under
                        // Constants.BUNDLE_PARCLER.
                        Bundle bundle = new Bundle();
                        StoreOptimizeBean.DataBean.StoreDataBean storeData = data.get(position).getStoreData();
                        bundle.putParcelable("StoreDetailTitleBean", new StoreDetailTitleBean(storeData.getId() + "", storeData.getStoreLongitude(), storeData.getStoreLatitude()));
                        Intent intent = new Intent(context, StoreDetailsActivity.class);
                        intent.putExtra(Constants.BUNDLE_PARCLER, bundle);
                        context.startActivity(intent);
                    }
                });

                // Store rows fall through to the shared return. getItemViewType gives only 0 or 1
                // for positions 0 and up, so the default case is not taken for them.
                break;
            default:
                break;
        }

        return view;
    }

    /**
     * This field holder is filled by ButterKnife.bind through
     * NearbyHotAdapter$ViewHolder_ViewBinding. The fields are package-private so that class can
     * assign them.
     */
    static class ViewHolder {

        @BindView(R.id.store_name)
        TextView store_name;
        @BindView(R.id.business_hours)
        TextView business_hours;

        @BindView(R.id.heat)
        TextView heat;
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.distance)
        TextView distance;
        @BindView(R.id.picture)
        ImageView picture;
        @BindView(R.id.list_group)
        LinearLayout list_group;
        @BindView(R.id.discounts_head_rl)
        RelativeLayout mDiscountsHead;
        @BindView(R.id.discounts_data_rl)
        RelativeLayout mDiscountsData;


        public ViewHolder(View view) {
           ButterKnife.bind(this, view);
        }
    }
}
