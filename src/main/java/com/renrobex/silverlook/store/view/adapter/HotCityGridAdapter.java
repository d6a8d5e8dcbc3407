/*
 * Shows a grid of hot city names and marks as selected the cell that matches the user's current
 * city. Which city counts as current depends on the location type held by the user manager. Each
 * cell's selected state drives its look.
 */
package com.renrobex.silverlook.store.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.MyApplication;
import com.renrobex.silverlook.store.model.CityBean;

import java.util.List;

public class HotCityGridAdapter extends BaseAdapter{
    private Context mContext;
    private List<CityBean.DataBean> mCities;
    public HotCityGridAdapter(Context context, List<CityBean.DataBean> hotCities) {
        this.mContext = context;
        this.mCities = hotCities;
    }
    @Override
    public int getCount() {
        return (mCities == null) ? 0 : mCities.size();
    }
    @Override
    public CityBean.DataBean getItem(int position) {
        return (mCities == null) ? null : mCities.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotCityViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cp_item_hot_city_gridview, parent, false);
            holder = new HotCityViewHolder();
            holder.name = convertView.findViewById(R.id.tv_hot_city_name);
            convertView.setTag(holder);
        } else {
            holder = (HotCityViewHolder) convertView.getTag();
        }

        // Location types 1 and 2 use the chosen city and 0 uses the located city. Any other type
        // leaves siteCity null, so no cell is marked. This lookup is repeated for every cell.
        String siteCity=null;
        if(MyApplication.getUserManager().getLocationType()==1||MyApplication.getUserManager().getLocationType()==2){
            siteCity= MyApplication.getUserManager().getSelectCity();
        }else if(MyApplication.getUserManager().getLocationType()==0){
            siteCity= MyApplication.getUserManager().getCity();
        }
        holder.name.setText(getItem(position).getCity());

        // The match is made on the text just set, so the name shown and the one compared are the
        // same. Selection is set in both branches so a recycled cell drops an old highlight.
        if(holder.name.getText().equals(siteCity)){
            holder.name.setSelected(true);
        }else{
            holder.name.setSelected(false);
        }

        return convertView;
    }
    public static class HotCityViewHolder {
        TextView name;
    }
}
