/*
 * Lists the user's collected articles in a ListView, one row per entry, and tracks which rows are
 * selected for deletion. A click opens the article details screen, or, once edit mode is on,
 * toggles a check box whose listener adds or removes the entry in deleteMap; a long press asks
 * mCollect to delete that single entry. setAllCheckboxState fills or empties deleteMap and sets
 * the state each row's box takes on its next bind, and deleteDataFormNet turns the selected ids
 * into a comma-separated string.
 */
package com.renrobex.silverlook.footmark.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import com.bumptech.glide.Glide;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.fashion.view.DingFashionDetailsAct;
import com.renrobex.silverlook.footmark.interfce.CollectInterface;
import com.renrobex.silverlook.user.model.MyArticleCollects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CollectAdapter extends BaseAdapter implements ItemisCheckedListener {

    private List<MyArticleCollects.DataBean> mdata;
    private Context context;
    private LayoutInflater layoutInflater;

    private boolean mShowEditIv = false;
    /**
     * Selected entries: the key is the entry's hashCode as a string and the value its id, so
     * checking the same entry twice keeps a single entry.
     */
    private Map<String, Integer> deleteMap = new HashMap<>();
    /**
     * Box state applied to each row when it is bound; only setAllCheckboxState changes it.
     */
    private boolean mSetAllCheckable = false;

     /**
      * Must be set before a row is long-pressed or clicked in edit mode, as both handlers call it.
      */
     CollectInterface mCollect;

    public CollectAdapter(Context contexts, List<MyArticleCollects.DataBean> list) {
        this.context = contexts;
        layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The list is kept, not copied, so setData and addData change the caller's list.
        this.mdata = list;

    }
    public void setCollectInterface(CollectInterface collect){
        this.mCollect=collect;
    }
    @Override
    public int getCount() {
        return mdata == null ? 0 : mdata.size();
    }

    @Override
    public Object getItem(int i) {
        return mdata.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View converView, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (converView != null) {
            holder = (ViewHolder) converView.getTag();
        } else {
            converView = layoutInflater.inflate(R.layout.collection_item,viewGroup,false);
            holder = new ViewHolder(converView);
            converView.setTag(holder);
        }

        // Returning true consumes the press, so lifting the finger does not also run the click
        // listener below.
        converView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                mCollect.DeleteCollect(mdata.get(position).getId());
                return true;
            }
        });
        converView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShowEditIv) {
                    if (holder.mIvCheck.isChecked()) {
                        holder.mIvCheck.setChecked(false);
                    } else {
                        holder.mIvCheck.setChecked(true);
                    }
                    // Runs after the toggle, so the count already includes this change through the
                    // check box listener.
                    mCollect.setChackIndex(mdata.size(),deleteMap.size(),99);
                    mCollect.isChackCollect(deleteMap.size());
                }else{
                    Intent intent = new Intent(context, DingFashionDetailsAct.class);
                    intent.putExtra("articleid",""+mdata.get(position).getId());
                    context.startActivity(intent);
                }
            }
        });
        if (mShowEditIv) {
            holder.mIvCheck.setVisibility(View.VISIBLE);
        } else {
            holder.mIvCheck.setVisibility(View.GONE);
        }
        // Every rebind resets the box to the select-all state; a recycled row's listener, which
        // names the previous position, is dropped first.
        holder.mIvCheck.setOnCheckedChangeListener(null);
        holder.mIvCheck.setChecked(mSetAllCheckable);
        holder.mIvCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Example: checking an entry with id 7 stores its hashCode string mapped to 7;
                    // unchecking removes that key.
                    deleteMap.put("" + mdata.get(position).hashCode(), mdata.get(position).getId());
                } else {
                    deleteMap.remove("" + mdata.get(position).hashCode());
                }

            }
        });

        holder.fashion_title.setText(mdata.get(position).getTitle());
        holder.number.setText(mdata.get(position).getClickAmount()+"人看过");
        Glide.with(context)
                .load(mdata.get(position).getImage())
                .fitCenter()
                .error(R.mipmap.icon_img_error)
                .placeholder(R.mipmap.icon_img_error)
                .into(holder.picture);

        return converView;
    }

    /**
     * Replaces the contents in place; a null list leaves the adapter empty.
     */
    public void setData( List<MyArticleCollects.DataBean> list) {
        if (mdata == null) {
            mdata = new ArrayList<>();
        }
        mdata.clear();
        if (list != null){
            mdata.addAll(list);
        }
        notifyDataSetChanged();
    }


    public void addData(List<MyArticleCollects.DataBean>  list){
        // Appends to the current list, which must already exist.
        if (list != null){
            mdata.addAll(list);
        }
        notifyDataSetChanged();
    }

    //设置是否显示编辑勾选框
    public void setShowEditIv(boolean showEditIv) {
        mShowEditIv = showEditIv;
        notifyDataSetChanged();
    }

    /**
     * Joins the selected ids with commas and drops the last comma, e.g. values 3 and 8 give "3,8"
     * or "8,3" depending on HashMap order; at least one entry is needed, since the final step
     * removes a character.
     */
    public String deleteDataFormNet() {
        StringBuffer buffer = new StringBuffer();
        Iterator iterator = deleteMap.keySet().iterator();
        while (iterator.hasNext()){
         String head = (String) iterator.next();
            buffer.append(String.valueOf(deleteMap.get(head))).append(",");
        }
        return buffer.deleteCharAt(buffer.length()-1).toString();
    }

    public void setAllCheckboxState(boolean selected) {

        // Selecting all adds every entry; clearing empties the map, so single picks are dropped
        // too.
        if (selected) {
            for (int i = 0; i < mdata.size(); i++) {
                    deleteMap.put("" + mdata.get(i).hashCode(), mdata.get(i).getId());

            }
        } else {
            deleteMap.clear();
        }
        mSetAllCheckable = selected;
        notifyDataSetChanged();
    }

    public int deleteSize() {
        return deleteMap.size();
    }

    /**
     * Callback form of the row listener, keyed the same way by the entry at itemIndex.
     */
    @Override
    public void isCurrentItemCheked(boolean isChecked, int itemIndex, int groupIndex) {
        if (isChecked) {
            deleteMap.put("" + mdata.get(itemIndex).hashCode(),  mdata.get(groupIndex).getId());
        } else {
            deleteMap.remove("" + mdata.get(itemIndex).hashCode());
        }
    }
}
