/*
 * Shows city search results in a list, with one text row per CitySearchBean.DataBean. The held
 * list supplies the count, the items and the row text. changeData swaps in or refills that list
 * and asks the list view to redraw. getView reuses convertView and keeps the row's TextView in a
 * ResultViewHolder tag, so each row view is inflated once and afterwards only relabelled.
 */
package com.renrobex.silverlook.store.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrobex.silverlook.R;
import com.renrobex.silverlook.store.model.CitySearchBean;

import java.util.List;

/**
 * 内容列表adapter
 */
public class ResultListAdapter extends BaseAdapter {

    private List<CitySearchBean.DataBean> mCities;
    private Context mContext;

    public ResultListAdapter(Context mContext, List<CitySearchBean.DataBean> data) {
        this.mCities = data;
        this.mContext = mContext;
    }

    /**
     * When no list is held yet, data is adopted directly; otherwise another list is copied into the
     * existing list, and the held list itself is kept as it is.
     */
    public void changeData(List<CitySearchBean.DataBean> data) {
        if (mCities == null) {
            mCities = data;
        } else if (data != mCities) {
            mCities.clear();
            mCities.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public CitySearchBean.DataBean getItem(int position) {
        // A null list yields a null item instead of throwing, but an index out of range still
        // throws from List.get.
        return mCities == null ? null : mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ResultViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cp_item_search_result_listview, parent, false);
            holder = new ResultViewHolder();
            holder.name = convertView.findViewById(R.id.tv_item_result_listview_name);
            convertView.setTag(holder);
        } else {
            holder = (ResultViewHolder) convertView.getTag();
        }
        holder.name.setText(mCities.get(position).getText());
        return convertView;
    }

    public static class ResultViewHolder {
        TextView name;
    }
}
