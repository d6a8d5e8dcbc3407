/*
 * Builds one row describing a store offer from one of three offer bean types, each with its own
 * constructor and init method. All three inflate the same row layout into this LinearLayout and
 * fill in a theme-title line, click count, time and a Glide-loaded icon. They differ only in how
 * the pull-down area is set up. Taps on that area go to the caller's listener with the arrow icon
 * as the argument, so the caller can read or flip its selected state. The AttributeSet constructor
 * inflates nothing.
 */
package com.renrobex.silverlook.widget.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.footmark.model.FootMarkBean;
import com.renrobex.silverlook.store.model.GoldStoreDetailsBean;
import com.renrobex.silverlook.store.model.StoreOptimizeBean;

public class StoreActivityItem extends LinearLayout implements View.OnClickListener {
    /**
     * Caller's click handler; when it is null, the bean-list and detail rows hide the pull-down
     * area.
     */
    private View.OnClickListener listener;

    public StoreActivityItem(Context context, StoreOptimizeBean.DataBean.ActivityListDataBean bean, View.OnClickListener listener, int size) {
        super(context);
        this.bean = bean;
        this.listener = listener;
        this.size = size;
        init(context);
    }

    public StoreActivityItem(Context context, FootMarkBean.DataBean.FootPrintListBean.ActivityListDataBean footBean, View.OnClickListener listener, int size) {
        super(context);
        this.footBean = footBean;
        this.listener = listener;
        this.size = size;
        initfootBean(context);
    }

    public StoreActivityItem(Context context, GoldStoreDetailsBean.DataBean.ActivityListDataBean detailBean, View.OnClickListener listener, int size) {
        super(context);
        this.detailBean = detailBean;
        this.listener = listener;
        this.size = size;
        initDetail(context);
    }


    /**
     * Leaves list_down and icon_pull_down unset, so hide() and onClick work only on rows built
     * from a bean.
     */
    public StoreActivityItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private GoldStoreDetailsBean.DataBean.ActivityListDataBean detailBean;
    private FootMarkBean.DataBean.FootPrintListBean.ActivityListDataBean footBean;
    private StoreOptimizeBean.DataBean.ActivityListDataBean bean;
    private Context context;
    private View activity_divider;
    private ImageView icon_pull_down;
    private LinearLayout list_down;
    /**
     * Number of offers shown in the count label; for example, 3 gives "3个活动". Every constructor
     * assigns it before the init call that reads it.
     */
    private int size;

    /**
     * Footprint rows always hide the pull-down area and register no click handler on it, so
     * onClick never fires for them and the passed listener is only stored.
     */
    private void initfootBean(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.store_activity_item_line, this);
        TextView activity_des = view.findViewById(R.id.activity_des);
        ImageView icon_left_first = view.findViewById(R.id.icon_left_first);
        icon_pull_down = view.findViewById(R.id.icon_pull_down);
        TextView activity_des_hot = view.findViewById(R.id.activity_des_hot);
        TextView activity_count = view.findViewById(R.id.activity_count);
        activity_count.setText(size + "个活动");
        TextView activity_des_time = view.findViewById(R.id.activity_des_time);
        list_down = view.findViewById(R.id.list_down);
        list_down.setVisibility(GONE);
        // Theme and title are joined with a hyphen, the click count gets a viewers suffix and the
        // time gets a label prefix.
        activity_des.setText(footBean.getActivityTheme() + "-" + footBean.getActivityTitle());
        activity_des_hot.setText(footBean.getClickAmount() + "人看过");
        activity_des_time.setText("活动时间：" + footBean.getActivityTime());
        // The error image doubles as the placeholder, so a slow load and a failed one look the
        // same.
        Glide.with(context).load(footBean.getIconImage())
                .fitCenter()
                .error(R.mipmap.icon_img_error)
                .placeholder(R.mipmap.icon_img_error)
                .into(icon_left_first);
    }

    private void initDetail(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.store_activity_item_line, this);
        TextView activity_des = view.findViewById(R.id.activity_des);
        ImageView icon_left_first = view.findViewById(R.id.icon_left_first);
        icon_pull_down = view.findViewById(R.id.icon_pull_down);
        TextView activity_des_hot = view.findViewById(R.id.activity_des_hot);
        TextView activity_count = view.findViewById(R.id.activity_count);
        activity_count.setText(size + "个活动");
        TextView activity_des_time = view.findViewById(R.id.activity_des_time);
        list_down = view.findViewById(R.id.list_down);
        // With no listener there is nothing to forward taps to, so the area is hidden. The click
        // handler below is still attached, but a gone view receives no taps.
        if (listener == null) {
            hide();
        } else {
            list_down.setVisibility(VISIBLE);
            // A detail offer carries no selected flag, so its row starts collapsed.
            icon_pull_down.setSelected(false);
        }
        list_down.setOnClickListener(this);
        activity_des.setText(detailBean.getActivityTheme() + "-" + detailBean.getActivityTitle());
        activity_des_hot.setText(detailBean.getClickAmount() + "人看过");
        activity_des_time.setText("活动时间：" + detailBean.getActivityTime());
        Glide.with(context).load(detailBean.getIconImage())
                .fitCenter()
                .error(R.mipmap.icon_img_error)
                .placeholder(R.mipmap.icon_img_error)
                .into(icon_left_first);
    }


    /**
     * Bean-list rows restore the arrow's selected state from the bean, so a row rebuilt after a
     * toggle shows the same arrow state.
     */
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.store_activity_item_line, this);
        TextView activity_des = view.findViewById(R.id.activity_des);
        ImageView icon_left_first = view.findViewById(R.id.icon_left_first);
        icon_pull_down = view.findViewById(R.id.icon_pull_down);
        TextView activity_des_hot = view.findViewById(R.id.activity_des_hot);
        TextView activity_count = view.findViewById(R.id.activity_count);
        activity_count.setText(size + "个活动");
        TextView activity_des_time = view.findViewById(R.id.activity_des_time);
        list_down = view.findViewById(R.id.list_down);
        if (listener == null) {
            hide();
        } else {
            list_down.setVisibility(VISIBLE);
            icon_pull_down.setSelected(bean.isSelected());
        }
        list_down.setOnClickListener(this);
        activity_des.setText(bean.getActivityTheme() + "-" + bean.getActivityTitle());
        activity_des_hot.setText(bean.getClickAmount() + "人看过");
        activity_des_time.setText("活动时间：" + bean.getActivityTime());
        Glide.with(context).load(bean.getIconImage())
                .fitCenter()
                .error(R.mipmap.icon_img_error)
                .placeholder(R.mipmap.icon_img_error)
                .into(icon_left_first);

    }

    /**
     * Public so the caller can hide the pull-down area later; calling it again changes nothing.
     */
    public void hide() {
        list_down.setVisibility(GONE);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.list_down:
                // Passes icon_pull_down rather than the tapped view, so the listener gets the
                // arrow whose selected flag belongs to this row.
                listener.onClick(icon_pull_down);
                break;
            default:
                break;
        }
    }
}
