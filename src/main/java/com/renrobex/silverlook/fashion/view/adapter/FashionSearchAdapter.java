/*
 * Lists fashion search results, drawing each row's image, title and view count and passing the
 * current search words to the title view for highlighting. Callers set those words with
 * setHightWords and manage the rows with setData, addData or clearDataSearch, each of which
 * redraws the list when it has rows to show. getView reuses a recycled row's ViewHolder when one
 * is offered. A tap on a row opens DingFashionDetailsAct with the row's id under "articleid".
 */
package com.renrobex.silverlook.fashion.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.customview.MyTextView;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.fashion.model.FashionSearchBean;
import com.renrobex.silverlook.fashion.view.DingFashionDetailsAct;
import com.renrobex.silverlook.widget.view.MyColorTextView;

import java.util.ArrayList;
import java.util.List;

public class FashionSearchAdapter extends BaseAdapter {
    /**
     * Starts as an empty list, but the constructor replaces it with the caller's list, which may
     * be null.
     */
    private List<FashionSearchBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Words handed to the title view for highlighting; stays as initialised until setHightWords
     * receives a non-null value.
     */
    private String HIGHT_WORDS = "";
    private Context mContext;
    private LayoutInflater layoutInflater;

    /**
     * Keeps the caller's list itself, not a copy, so setData, addData and clearDataSearch change
     * that list too. A null list shows no rows until setData or addData creates one.
     */
    public FashionSearchAdapter(Context context, List<FashionSearchBean.DataBean> dataBeanList) {
        this.mContext = context;
        this.dataBeanList = dataBeanList;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 设置高亮词语
     *
     * @param words
     */
    public void setHightWords(String words) {
        // Null keeps the words that are already set.
        if (words != null) {
            HIGHT_WORDS = words;
        }
    }

    @Override
    public int getCount() {
        return dataBeanList == null ? 0 : dataBeanList.size();
    }

    @Override
    public FashionSearchBean.DataBean getItem(int position) {
        // Returns null while no list exists; otherwise an out-of-range position throws from
        // List.get.
        return dataBeanList == null ? null : dataBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Creates a list when none exists, then replaces all rows. Null data leaves it empty; the
     * adapter's own list keeps its rows.
     */
    public void setData(List<FashionSearchBean.DataBean> data) {
        if (dataBeanList == null) {
            dataBeanList = new ArrayList<FashionSearchBean.DataBean>();
        }
        // Without this check, passing the adapter's own list would clear it before the copy and
        // lose every row.
        if (data != dataBeanList) {
            dataBeanList.clear();

            if (data != null) {

                dataBeanList.addAll(data);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Appends rows, creating a list first if none exists; null data only triggers a redraw.
     */
    public void addData(List<FashionSearchBean.DataBean> data) {
        if (dataBeanList == null) {
            dataBeanList = new ArrayList<FashionSearchBean.DataBean>();
        }
        if (data != null) {
            dataBeanList.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * With no list there is nothing to clear, and no redraw is requested.
     */
    public void clearDataSearch() {
        if (dataBeanList != null) {
            dataBeanList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled view already carries its holder in its tag, stored below when the view was
        // first inflated.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = layoutInflater.inflate(R.layout.item_article, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // Glide shows icon_img_error while the image loads and if the load fails.
        Glide.with(mContext).load(dataBeanList.get(position).getImage()).placeholder(R.mipmap.icon_img_error).error(R.mipmap.icon_img_error).into(holder.item_articel_icon);

        holder.item_articel_title.setText(dataBeanList.get(position).getTitle());
        // setText runs first, then setSpecifiedTextsColor receives the same title together with
        // HIGHT_WORDS and the color string parsed to an int.
        holder.item_articel_title.setSpecifiedTextsColor(dataBeanList.get(position).getTitle(), HIGHT_WORDS, Color.parseColor("#f32c4d"));
        holder.item_articel_look_num.setText(dataBeanList.get(position).getClickAmount() + "人看过");

        // A new listener replaces the old one on every bind, so a recycled row opens the article
        // now at its position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, DingFashionDetailsAct.class);
                intent.putExtra("articleid", dataBeanList.get(position).getId() + "");
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }


    /**
     * FashionSearchAdapter$ViewHolder_ViewBinding fills and clears these fields when
     * ButterKnife.bind runs.
     */
    static class ViewHolder {
        @BindView(R.id.item_articel_icon)
        ImageView item_articel_icon;
        @BindView(R.id.item_articel_title)
        MyColorTextView item_articel_title;
        @BindView(R.id.item_articel_look_num)
        MyTextView item_articel_look_num;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
