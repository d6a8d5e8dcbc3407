/*
 * Builds one article row inside a footprint group: getView inflates the row, binds the image, view
 * count and title from the list entry at index, and wires two listeners. A click either toggles
 * the check box in edit mode or opens the article details screen with the footprint id. Check box
 * changes are reported to the ItemisCheckedListener with the entry index and the group position.
 */
package com.renrobex.silverlook.footmark.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.fashion.view.DingFashionDetailsAct;
import com.renrobex.silverlook.footmark.model.FootMarkBean;

import java.util.List;

public class ArticleHolder {
    @BindView(R.id.picture)
    ImageView picture;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.fashion_title)
    TextView fashionTitle;
    @BindView(R.id.item_check)
    CheckBox mIvCheck;
    private View views;

    /**
     * Inflates the row without attaching it to parent, then stores this holder as the view's tag
     * so a reused view can hand it back, and binds the annotated fields.
     */
    public ArticleHolder(LayoutInflater layoutInflater, FootMarkAdapter footMarkAdapter, ViewGroup parent) {
        views=layoutInflater.inflate(R.layout.footmart_collection_item,parent,false);
        views.setTag(this);
        ButterKnife.bind(this,views);
    }

    /**
     * index selects the entry in list; positon is passed back unchanged as the group index, and
     * isChecked is the box state the row starts with.
     */
    public static View getView(FootMarkAdapter mAdapter, final int index, View converView, ViewGroup parent, LayoutInflater layoutInflater, final Context mContext, final List<FootMarkBean.DataBean.FootPrintListBean> list, final boolean mShowEditIv, ItemisCheckedListener listener,boolean isChecked,int positon) {
        ArticleHolder holder;
        if (converView == null){
            holder=new ArticleHolder(layoutInflater,mAdapter,parent);
        }else {
            // A reused view must have been built by this class, or the cast fails.
            holder= (ArticleHolder) converView.getTag();
        }

        Glide.with(mContext).load(list.get(index).getBrowseImage())
                .fitCenter()
                .error(R.mipmap.icon_img_error)
                .placeholder(R.mipmap.icon_img_error)
                .into(holder.picture);
        holder.number.setText(list.get(index).getBrowseClick()+"人看过");
        holder.fashionTitle.setText(list.get(index).getBrowseName());

        holder.views.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode the click only flips the box; that fires the checked-change
                // listener set below, which reports the new state.
                if (mShowEditIv){
                    if (holder.mIvCheck.isChecked()) {
                        holder.mIvCheck.setChecked(false);
                    } else {
                        holder.mIvCheck.setChecked(true);
                    }
                }else {
                    Log.i("====","==list.get(position).getFootId()=="+list.get(index).getFootId());
                    Intent intent = new Intent(mContext, DingFashionDetailsAct.class);
                    // The id goes out as a string extra, e.g. id 42 becomes "42".
                    intent.putExtra("articleid",""+list.get(index).getFootId());
                    mContext.startActivity(intent);
                }

            }
        });

        if (mShowEditIv) {
            holder.mIvCheck.setVisibility(View.VISIBLE);
        } else {
            holder.mIvCheck.setVisibility(View.GONE);
        }
        // A recycled row still holds its previous item's listener: drop it before setting the
        // state, so this call does not report to listener for another index.
        holder.mIvCheck.setOnCheckedChangeListener(null);
        holder.mIvCheck.setChecked(isChecked);
        holder.mIvCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.isCurrentItemCheked(isChecked,index,positon);
            }
        });

        return holder.views;
    }
}
