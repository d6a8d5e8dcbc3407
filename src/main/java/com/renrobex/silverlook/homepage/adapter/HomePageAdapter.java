/*
 * Supplies rows for the home feed from one list of articles. setData replaces the first page and
 * addData appends later pages, and both then redraw. getView fills each row with the author
 * avatar, name, time, title, picture, view count and like state. A tap on a row opens
 * DingFashionDetailsAct with the article id, while a tap on the like area goes to the
 * HomepageZanInter set through setHomepageZanInter.
 */
package com.renrobex.silverlook.homepage.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.customview.MyImageView;
import com.github.customview.MyTextView;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.fashion.view.DingFashionDetailsAct;
import com.renrobex.silverlook.homepage.inter.HomepageZanInter;
import com.renrobex.silverlook.homepage.model.IndexArticleListBean;

import java.util.ArrayList;
import java.util.List;

public class HomePageAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context context;
    private List<IndexArticleListBean.DataBean> data = new ArrayList<>();
    /**
     * This stays null until setHomepageZanInter is called, and a tap on the like area before then
     * throws NullPointerException.
     */
    HomepageZanInter zanInter;

    public HomePageAdapter(Context context, List<IndexArticleListBean.DataBean> bean) {
        this.context = context;
        // The passed list is kept by reference, so setData and addData change the caller's list as
        // well.
        this.data = bean;
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 点赞回调
     */
    public void setHomepageZanInter(HomepageZanInter zanInter) {
        this.zanInter = zanInter;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public IndexArticleListBean.DataBean getItem(int position) {
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports 0 as its id.
        return 0;
    }

    /**
     * 第一页 首页 加载
     */
    public void setData(List<IndexArticleListBean.DataBean> bean) {
        // Replaces the contents of the first page in the same list object. A null argument leaves
        // it empty; the list it already holds is kept as it is.
        if (data == null) data = new ArrayList<>();
        // When bean is the list already held, clearing first would also empty bean, so that case
        // skips straight to the redraw.
        if (bean != data) {
            data.clear();
            if (bean != null) data.addAll(bean);
        }
        notifyDataSetChanged();
    }

    /**
     * 后续分页 － 首页 加载更多
     */
    public void addData(List<IndexArticleListBean.DataBean> bean) {
        if (data == null) data = new ArrayList<>();
        // New pages go after existing rows, and a null page changes nothing apart from the redraw.
        if (bean != null) data.addAll(bean);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            // A reused row gets its holder back from the tag stored at inflation.
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = layoutInflater.inflate(R.layout.item_homepage, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // The same drawable serves as placeholder while loading and as fallback if loading fails.
        Glide.with(context).load(data.get(position).getHeadImage())
                .fitCenter()
                .error(R.drawable.icon_img_error_defor)
                .placeholder(R.drawable.icon_img_error_defor)
                .into(holder.item_homepage_icon);

        holder.item_homepage_name.setText(data.get(position).getAuthorName());
        holder.item_homepage_time.setText(data.get(position).getShowTime());
        holder.item_homepage_context.setText(data.get(position).getTitle());
        Glide.with(context).load(data.get(position).getIndexImage())
                .fitCenter()
                .error(R.drawable.icon_img_error_defor)
                .placeholder(R.drawable.icon_img_error_defor)
                .into(holder.item_homepage_picture);

        // The view count gets a fixed suffix, for example 40 becomes "40人看过".
        holder.item_homepage_look_nums.setText(data.get(position).getClickAmount() + "人看过");
        // A flag of 0 means not liked, and any other value is drawn as liked.
        if (data.get(position).getIsThumbsUp() == 0) {
            ///未点击 0
            if (data.get(position).getFabulousAmount() > 999) {
                // Counts above 999 are capped for display; for example, 1200 shows "999+" and 999
                // shows "999".
                holder.tvZanNum.setText("999+");
            } else {
                holder.tvZanNum.setText("" + data.get(position).getFabulousAmount());
            }
            // An unliked row gets the grey text colour and grey thumb icon.
            holder.tvZanNum.setTextColor(context.getResources().getColor(R.color.color_black_6));
            holder.ivHomepageIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.homep_zan_hui));

        } else {
            ///如果已点击赞
            if (data.get(position).getFabulousAmount() > 999) {
                holder.tvZanNum.setText("999+");
            } else {
                holder.tvZanNum.setText("" + data.get(position).getFabulousAmount());
            }
            // A liked row gets the rose-red text colour and red thumb icon.
            holder.tvZanNum.setTextColor(context.getResources().getColor(R.color.rose_red_color));
            holder.ivHomepageIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.homep_zan_red));

        }


        // The listener is replaced on every bind, so a recycled row uses its current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(context, DingFashionDetailsAct.class);
                mIntent.putExtra("articleid", "" + data.get(position).getId());
                context.startActivity(mIntent);
            }
        });

        holder.rlZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback receives the id as a String, the current count, the position and
                // the current like flag. The adapter itself changes nothing here, so the row shows
                // a new state only after its item data changes and the adapter redraws.
                zanInter.zaninter("" + data.get(position).getId(),
                        data.get(position).getFabulousAmount(), position, data.get(position).getIsThumbsUp());
            }
        });
        return convertView;
    }


    /**
     * ButterKnife.bind fills these fields from the row view by their ids.
     */
    static class ViewHolder {

        @BindView(R.id.item_homepage_icon)
        MyImageView item_homepage_icon;     //头像
        @BindView(R.id.item_homepage_name)
        MyTextView item_homepage_name;      //名称
        @BindView(R.id.item_homepage_time)
        MyTextView item_homepage_time;
        @BindView(R.id.item_homepage_picture)
        ImageView item_homepage_picture;
        @BindView(R.id.item_homepage_context)
        MyTextView item_homepage_context;
        @BindView(R.id.item_homepage_look_nums)
        MyTextView item_homepage_look_nums;

        @BindView(R.id.iv_homepage_icon)
        ImageView ivHomepageIcon;
        @BindView(R.id.tv_zan_num)
        TextView tvZanNum;
        @BindView(R.id.rl_zan)
        RelativeLayout rlZan;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
