/*
 * Shows a list of search-result articles, each with an image, title and view count, and opens
 * DingFashionDetailsAct for the tapped article. Rows live in mArticles, which may be the caller's
 * own list or null; changeData fills or replaces it and then redraws. getView inflates
 * item_article only when no recycled view is offered and caches that row's three views in a
 * ResultViewHolder stored as the tag. It rebinds the image, the texts and the click listener on
 * every call.
 */
package com.renrobex.silverlook.fashion.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.fashion.model.FashionSearchBean;
import com.renrobex.silverlook.fashion.view.DingFashionDetailsAct;

import java.util.List;

/**
 * 搜索结果Adapter
 */

public class FashionSearchHistoryAdapter extends BaseAdapter {

    /**
     * May be null; getCount then reports 0 and getItem returns null.
     */
    private List<FashionSearchBean.DataBean> mArticles;
    private Context mContext;

    /**
     * Keeps the given list by reference; null is allowed.
     */
    public FashionSearchHistoryAdapter(Context context, List<FashionSearchBean.DataBean> articles) {
        this.mArticles = articles;
        this.mContext = context;
    }

    /**
     * With no list yet, this adopts the caller's list by reference. Otherwise it copies another
     * list into the existing list, which may itself be a caller's list; given that very list, it
     * keeps the rows as they are.
     */
    public void changeData(List<FashionSearchBean.DataBean> articles) {
        if (mArticles == null) {
            this.mArticles = articles;
        } else if (articles != mArticles) {
            mArticles.clear();
            if (articles != null) {
                mArticles.addAll(articles);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mArticles == null ? 0 : mArticles.size();
    }

    @Override
    public FashionSearchBean.DataBean getItem(int position) {
        return mArticles == null ? null : mArticles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions themselves.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ResultViewHolder viewHolder;
        // Views are looked up by id only on first inflation; recycled views take the cached holder
        // from their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_article, parent, false);
            viewHolder = new ResultViewHolder();
            viewHolder.name = convertView.findViewById(R.id.item_articel_title);
            viewHolder.numb_amount = convertView.findViewById(R.id.item_articel_look_num);
            viewHolder.img_show = convertView.findViewById(R.id.item_articel_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ResultViewHolder) convertView.getTag();
        }
        // Glide shows icon_img_error while the article image loads.
        Glide.with(mContext).load(mArticles.get(position).getImage()).placeholder(R.mipmap.icon_img_error).into(viewHolder.img_show);
        viewHolder.name.setText(mArticles.get(position).getTitle());
        // The view count is followed by a fixed text suffix.
        viewHolder.numb_amount.setText(mArticles.get(position).getClickAmount() + "人看过");

        // The listener is replaced on every bind, so a recycled row always reads the article now
        // at its position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Passes the article id under "articleid", which the details screen loads, and the
                // click amount under "ClickAmount".
                intent.putExtra("articleid", mArticles.get(position).getId() + "");
                intent.putExtra("ClickAmount", mArticles.get(position).getClickAmount());
                intent.setClass(mContext, DingFashionDetailsAct.class);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Plain holder for the three item_article views; getView fills it by hand rather than through
     * ButterKnife.
     */
    public static class ResultViewHolder {
        TextView name;
        TextView numb_amount;
        ImageView img_show;
    }

}
