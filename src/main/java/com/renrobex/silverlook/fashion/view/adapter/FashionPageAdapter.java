/*
 * Feeds a list of fashion articles to an AdapterView, showing position 0 as a large banner row and
 * every later position as a compact row with a thumbnail, title, view count and optional
 * introduction. The adapter keeps its own copy of the rows, which the constructors, setData and
 * addData fill, and each later change calls notifyDataSetChanged so the list redraws. getView
 * picks the layout from getItemViewType, inflates it, fills it from the row and attaches a click
 * listener. That listener opens FashionDetailsAct with the row's id and title packed in a
 * FashionBean.
 */
package com.renrobex.silverlook.fashion.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.app.MyApplication;
import com.renrobex.silverlook.fashion.model.FashionBean;
import com.renrobex.silverlook.fashion.model.FashionPageBean;
import com.renrobex.silverlook.fashion.view.FashionDetailsAct;
import com.renrobex.silverlook.utils.ConversionValueUtils;

import java.util.ArrayList;
import java.util.List;

public class FashionPageAdapter extends BaseAdapter {
    /**
     * Rows are always copied in with addAll and never taken by reference, so later changes to a
     * caller's list do not reach the adapter.
     */
    private List<FashionPageBean.DataBean> data = new ArrayList<>();
    private Context context;
    //layoutInflater 布局资源
    private LayoutInflater layoutInflater;
    //因为 有两种布局，所以需要两种标记
    private final int ITEM_VIEW_COUNT = 2;

    /**
     * When false, compact rows hide the introduction text instead of filling it; the two-argument
     * constructor leaves it true.
     */
    private boolean showDetails = true;

    /**
     * Copies the given rows; a null list leaves the adapter empty.
     */
    public FashionPageAdapter(Context context, List<FashionPageBean.DataBean> data) {
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (data != null) {
            this.data.addAll(data);
        }
    }

    /**
     * Same as the two-argument constructor, but lets the caller hide introductions in compact
     * rows.
     */
    public FashionPageAdapter(Context context, List<FashionPageBean.DataBean> data, boolean showDetails) {
        this.context = context;
        this.showDetails = showDetails;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (data != null) {
            this.data.addAll(data);
        }
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public FashionPageBean.DataBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Replaces all rows with a copy of the new list; null clears the adapter.
     */
    public void setData(List<FashionPageBean.DataBean> data) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a copy of the new rows after the existing ones; null only triggers a redraw.
     */
    public void addData(List<FashionPageBean.DataBean> data) {
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * 根据索引返回不同的type
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // Maps position 0 to type 0 and every later position to type 1, for example 0 -> 0 and 3
        // -> 1, so non-negative positions stay within the two types that getViewTypeCount reports.
        return position >= 1 ? 1 : position;
    }

    @Override
    public int getViewTypeCount() {
        //需要返回布局的类型数目
        return ITEM_VIEW_COUNT;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Type 0 builds the banner layout and type 1 builds the compact layout.
        int type = getItemViewType(position);
        ViewHolder holder = null;
        switch (type) {
            case 0:
                convertView = layoutInflater.inflate(R.layout.fashion_page_first_item, parent,
                        false);

                ImageView large_image = convertView.findViewById(R.id.large_image);
                // The cast assumes large_image sits directly in a LinearLayout in
                // fashion_page_first_item.
                LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) large_image.getLayoutParams();
                // The banner is the screen width minus ConversionValueUtils.dip2px(context, 40f)
                // wide and half that high. If that call returns 120 on a 1080px screen, the banner
                // is 960 wide and 480 high.
                layoutParam.width = MyApplication.getSettingManager().getScreenWidth() - ConversionValueUtils.dip2px(context, 40f);
                layoutParam.height = (int) (layoutParam.width * 0.5);
                large_image.setLayoutParams(layoutParam);
                //标题
                TextView fashion_title = convertView.findViewById(R.id.fashion_title);
                //浏览量
                TextView fashion_views = convertView.findViewById(R.id.fashion_views);

                fashion_title.setText(data.get(position).getFashionTitle());
                // The view count is followed by a fixed text suffix.
                fashion_views.setText(data.get(position).getClick() + "人看过");

                // Glide shows store_icon_error while the big image loads and if the load fails.
                Glide.with(context).load(data.get(position).getBigImage()).fitCenter().error(R.mipmap.store_icon_error).placeholder(R.mipmap.store_icon_error).into(large_image);
                // The listener reads data when the row is tapped, not when the row is built.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();

                        // Only the id, as a string, and the title travel to the details screen,
                        // inside a Bundle stored under Constants.BUNDLE_PARCLER.
                        bundle.putParcelable("FashionBean", new FashionBean(data.get(position).getId() + "", data.get(position).getFashionTitle()));

                        Intent intent = new Intent(context, FashionDetailsAct.class);
                        intent.putExtra(Constants.BUNDLE_PARCLER, bundle);
                        context.startActivity(intent);
                    }
                });
                break;
            case 1:
                convertView = layoutInflater.inflate(R.layout.fashion_page_second_item, parent,
                        false);
                // ButterKnife fills the holder's four fields from the newly inflated view.
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);

                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();

                        bundle.putParcelable("FashionBean", new FashionBean(data.get(position).getId() + "", data.get(position).getFashionTitle()));

                        Intent intent = new Intent(context, FashionDetailsAct.class);
                        intent.putExtra(Constants.BUNDLE_PARCLER, bundle);
                        context.startActivity(intent);
                    }
                });

                // Uses the same view-count suffix as the banner row.
                holder.number.setText(data.get(position).getClick() + "人看过");
                // Because each call inflates a new view, a hidden introduction never carries over
                // to another row.
                if (showDetails) {
                    holder.fashion_details.setText(data.get(position).getIntroduction());
                } else {
                    holder.fashion_details.setVisibility(View.GONE);
                }

                holder.fashion_title.setText(data.get(position).getFashionTitle());

                // Compact rows load getRightImage rather than the banner's big image, with
                // icon_img_error as both placeholder and fallback.
                Glide.with(context).load(data.get(position).getRightImage())
                        .fitCenter().error(R.mipmap.icon_img_error).placeholder(R.mipmap.icon_img_error)
                        .into(holder.picture);
                break;
        }
        return convertView;
    }

    /**
     * Holds the views of a compact row; FashionPageAdapter$ViewHolder_ViewBinding sets and clears
     * its fields.
     */
    static class ViewHolder {
        @BindView(R.id.number)
        TextView number;
        @BindView(R.id.fashion_details)
        TextView fashion_details;
        @BindView(R.id.fashion_title)
        TextView fashion_title;
        @BindView(R.id.picture)
        ImageView picture;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
