/*
 * Shows a list of brands, each as a name and a square logo loaded with Glide. Each logo's width
 * and height are set once in the constructor from the screen width. Rows are recycled through a
 * view holder kept in each row's tag.
 */
package com.renrobex.silverlook.store.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.MyApplication;
import com.renrobex.silverlook.store.model.BrandListBean;
import com.renrobex.silverlook.utils.ConversionValueUtils;

import java.util.List;

public class BrandQuoteAdapter extends BaseAdapter {
    private List<BrandListBean.DataBean> mBrands;
    private Context mContext;
    /**
     * Logo side length in pixels, shared by every row.
     */
    private int size;

    public BrandQuoteAdapter(Context context, List<BrandListBean.DataBean> dataBeanList) {
        this.mContext=context;
        this.mBrands=dataBeanList;
        // Takes the value dip2px returns for 132 away from the screen width and splits the rest
        // three ways; for a width of 1080 and a value of 396 this gives 228, with integer division
        // dropping any remainder.
        size=(MyApplication.getSettingManager().getScreenWidth()-ConversionValueUtils.dip2px(context,132))/3;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row and can read mBrands
        // directly.
        return (mBrands == null) ? 0 : mBrands.size();
    }

    @Override
    public BrandListBean.DataBean getItem(int position) {
        return (mBrands == null) ? null : mBrands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        BrandQuoteViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.brand_quote_item, parent, false);
            holder = new BrandQuoteViewHolder();
            holder.brand_name = convertView.findViewById(R.id.brand_name);
            holder.brand_logo = convertView.findViewById(R.id.brand_logo);
            // The cast needs the logo's parent in brand_quote_item to be a RelativeLayout. Sizing
            // happens only when a row is inflated, because a recycled row keeps its params.
            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) holder.brand_logo.getLayoutParams();
            layoutParams.width=size;
            layoutParams.height=size;
            holder.brand_logo.setLayoutParams(layoutParams);

            convertView.setTag(holder);
        } else {
            holder = (BrandQuoteViewHolder) convertView.getTag();
        }

        BrandListBean.DataBean dataBean = mBrands.get(position);
        holder.brand_name.setText(dataBean.getBrandName());
        // The error icon shows both while loading and when loading fails; fitCenter keeps the
        // whole logo inside the square.
        Glide.with(mContext).load(dataBean.getLogoAPP()).fitCenter().error(R.mipmap.icon_img_error).
                placeholder(R.mipmap.icon_img_error).into(holder.brand_logo);
        return convertView;
    }

    public static class BrandQuoteViewHolder {
        TextView brand_name;
        ImageView brand_logo;
    }

}
