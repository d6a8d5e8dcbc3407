/*
 * Supplies tiles for a horizontal list from parallel icon and name lists and sizes each tile so
 * three fit across the screen. getView reuses a recycled tile's cached views and resets the image
 * and title layout params from the current screen width. It then sets the name and loads the icon
 * with Glide.
 */
package com.renrobex.silverlook.fashion.view.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.androidtools.PhoneUtils;
import com.renrobex.silverlook.R;

import java.util.ArrayList;
import java.util.List;

public class HorizontalListViewAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * The constructor replaces these defaults with the caller's lists by reference; name must have
     * at least as many entries as icon.
     */
    private List<String> icon = new ArrayList<>();
    private List<String> name = new ArrayList<>();
    private List<Integer> id = new ArrayList<>();
    private List<String> bigPic = new ArrayList<>();


    private int selectIndex = -1;

    public HorizontalListViewAdapter(Context context, List<String> icon, List<String> name, List<Integer> id, List<String> bigPic) {
        mContext = context;
        this.icon = icon;
        this.name = name;
        this.id = id;
        this.bigPic = bigPic;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The count comes from icon alone.
        return icon.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than a row object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.horizontal_list_item, null);
            holder.mImage = convertView.findViewById(R.id.img_list_item);
            holder.mTitle = convertView.findViewById(R.id.text_list_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //计算展示控件宽度
        int imgWidth = (mContext.getResources().getDisplayMetrics().widthPixels - PhoneUtils.dip2px(mContext, 40)) / 3;

        // The image is one third of the screen width after PhoneUtils.dip2px(mContext, 40) is
        // subtracted, and its height is 0.76 of that width. If widthPixels is 1080 and dip2px
        // returns 120, the width is (1080 - 120) / 3 = 320 and the height is 243, since 243.2 is
        // truncated. The cast assumes both views sit directly in a LinearLayout.
        LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) holder.mImage.getLayoutParams();
        imageParams.width = imgWidth;
        imageParams.height = (int) (imgWidth * 0.76);
        imageParams.setMargins(PhoneUtils.dip2px(mContext, 5), 0, PhoneUtils.dip2px(mContext, 5), 0);
        holder.mImage.setLayoutParams(imageParams);

        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) holder.mTitle.getLayoutParams();
        // The title takes the image's width so that the text column lines up with the image above
        // it.
        titleParams.width = imgWidth;
        titleParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        titleParams.setMargins(PhoneUtils.dip2px(mContext, 5), PhoneUtils.dip2px(mContext, 7), PhoneUtils.dip2px(mContext, 5), PhoneUtils.dip2px(mContext, 7));
        holder.mTitle.setLayoutParams(titleParams);
        holder.mTitle.setGravity(Gravity.CENTER);

        holder.mTitle.setText(name.get(position));
        // Glide shows icon_img_error while the icon loads and if the load fails.
        Glide.with(mContext).load(icon.get(position)).placeholder(R.mipmap.icon_img_error).error(R.mipmap.icon_img_error).into(holder.mImage);

        return convertView;
    }

    /**
     * Caches the two views found at inflation so that recycled tiles skip the findViewById calls.
     */
    private static class ViewHolder {
        private ImageView mImage;
        private TextView mTitle;
    }
}
