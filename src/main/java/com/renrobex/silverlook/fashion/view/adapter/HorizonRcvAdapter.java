/*
 * Feeds a RecyclerView with category tiles built from four parallel lists of icon URLs, names, ids
 * and big-picture URLs, all read at the same position. Each bound tile shows its name and icon
 * through a ButterKnife-bound ViewHolder. A tap opens ClassifyActivity with that position's
 * bigPic, id and name as extras.
 */
package com.renrobex.silverlook.fashion.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.homepage.view.ClassifyActivity;

import java.util.ArrayList;
import java.util.List;

public class HorizonRcvAdapter extends RecyclerView.Adapter<HorizonRcvAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private Context mContext;

    /**
     * The constructor keeps the caller's lists by reference in place of these empty defaults, so
     * the four lists must stay aligned by position.
     */
    private List<String> icon = new ArrayList<>();
    private List<String> name = new ArrayList<>();
    private List<Integer> id = new ArrayList<>();
    private List<String> bigPic = new ArrayList<>();

    public HorizonRcvAdapter(Context context, List<String> icon, List<String> name, List<Integer> id, List<String> bigPic) {
        mContext = context;
        this.icon = icon;
        this.name = name;
        this.id = id;
        this.bigPic = bigPic;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.horizontal_list_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.textListItem.setText(name.get(position));

        Glide.with(mContext).load(icon.get(position)).placeholder(R.mipmap.icon_img_error).error(R.mipmap.icon_img_error).into(holder.imgListItem);

        // The position captured at bind time is the one used for all three extras when the tile is
        // tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("bigPic",bigPic.get(position));
                intent.putExtra("id",id.get(position));
                intent.putExtra("name",name.get(position));
                intent.setClass(mContext,ClassifyActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from icon alone, so name, id and bigPic need at least as many entries.
        // With 3 icons and 2 names, binding position 2 throws IndexOutOfBoundsException.
        return icon.size();
    }

    // 自定义ViewHolder类，定义组建的使用
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_list_item)
        ImageView imgListItem;
        @BindView(R.id.text_list_item)
        TextView textListItem;

        /**
         * ButterKnife fills both fields through HorizonRcvAdapter$ViewHolder_ViewBinding.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
