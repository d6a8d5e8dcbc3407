/*
 * Shows a list of stores, one row per GoldStoreDetailsNearBean.DataBean. Rows reuse convertView
 * with a ButterKnife-bound ViewHolder kept in the tag, and each row is filled from the bean at its
 * position. Row taps and distance taps are passed to an outside storeDetailsAdapterClickListener.
 * That listener must be set through setListener before the user taps, because both handlers call
 * it directly.
 */
package com.renrobex.silverlook.store.view.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.store.model.GoldStoreDetailsNearBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店详情 附近门店列表展示
 */

public class StoreDeatailsAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater layoutInflater;
    /**
     * May be null until setData or addData creates it; getCount and getItem treat null as empty.
     */
    private List<GoldStoreDetailsNearBean.DataBean> nearGoldStoreList;
    /**
     * Package-private and null until setListener is called. It must be set before any tap reaches
     * a row.
     */
    storeDetailsAdapterClickListener adapterClickListener;

    public StoreDeatailsAdapter(Context context, List<GoldStoreDetailsNearBean.DataBean> nearGoldStoreList) {
        this.mContext = context;
        this.nearGoldStoreList = nearGoldStoreList;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return nearGoldStoreList == null ? 0 : nearGoldStoreList.size();
    }

    @Override
    public GoldStoreDetailsNearBean.DataBean getItem(int position) {
        return nearGoldStoreList == null ? null : nearGoldStoreList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setData(List<GoldStoreDetailsNearBean.DataBean> data) {
        // The held list is emptied and refilled in place rather than replaced, so a list passed to
        // the constructor is changed as well.
        if (nearGoldStoreList == null) {
            nearGoldStoreList = new ArrayList<>();
        }
        nearGoldStoreList.clear();
        if (data != null) {
            nearGoldStoreList.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     *
     * @param data
     */
    public void addData(List<GoldStoreDetailsNearBean.DataBean> data) {
        // Follows the same steps as setData: the held list is cleared first, so afterwards it
        // holds only the new items. For example, 5 held items plus 3 given leave 3.
        if (nearGoldStoreList == null) {
            nearGoldStoreList = new ArrayList<>();
        }
        nearGoldStoreList.clear();
        if (data != null) {
            nearGoldStoreList.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        // Recycled rows carry their ViewHolder in the tag, which is set below when a row is first
        // inflated.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = layoutInflater.inflate(R.layout.store_near_list_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        // Every field is overwritten on each bind, so a recycled row shows no leftover data from
        // its earlier position.
        viewHolder.address.setText(nearGoldStoreList.get(position).getStreetName());
        viewHolder.business_hours.setText(nearGoldStoreList.get(position).getBusinessHours());
        viewHolder.store_name.setText(nearGoldStoreList.get(position).getStoreName());
        viewHolder.distance.setText(nearGoldStoreList.get(position).getRangeMeter());
        viewHolder.heat.setText(nearGoldStoreList.get(position).getRealClickAmount());
        Glide.with(mContext)
                .load(nearGoldStoreList.get(position).getStoreImage())
                .fitCenter()
                .error(R.mipmap.icon_img_error)
                .placeholder(R.mipmap.icon_img_error)
                .into(viewHolder.picture);
        // Listeners are replaced on every bind so the captured position matches the row now shown,
        // not the one the view was first inflated for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("11111","");
                adapterClickListener.listItemClick(position);

            }
        });
        // Distance taps report no position; the listener decides what to show.
        viewHolder.distance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("11111","");

                adapterClickListener.distanceClick();

            }
        });

        return convertView;
    }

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

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Callback for row taps, which report the row position, and for distance taps, which report
     * nothing.
     */
    public interface storeDetailsAdapterClickListener {

        void listItemClick(int position);

        void distanceClick();

    }
    public void setListener(StoreDeatailsAdapter.storeDetailsAdapterClickListener clickListener) {
        this.adapterClickListener = clickListener;
    }
}
