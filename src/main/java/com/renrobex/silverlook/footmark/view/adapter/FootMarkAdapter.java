/*
 * Shows browsing footprints as a ListView of groups, each group row holding a time header and the
 * group's footprints as child rows. setData and addData load the full list and set each group's
 * show flag, so a header is hidden when a newly loaded group has the same createTime as the last
 * group loaded before. getView fills a group's layout with an ArticleHolder, StoreDiscountHolder
 * or StoreHolder row per footprint, passing down the edit and select-all flags and itself as the
 * check listener.
 */
package com.renrobex.silverlook.footmark.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrobex.silverlook.R;
import com.renrobex.silverlook.footmark.model.FootMarkBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FootMarkAdapter extends BaseAdapter implements ItemisCheckedListener {

    private List<FootMarkBean.DataBean> mdata;
    private Context context;
    private LayoutInflater layoutInflater;

    private boolean mShowEditIv = false;
    private boolean mSetAllCheckable = false;
    /**
     * Selected footprints, keyed by the footprint's hashCode as a string and mapped to its id.
     */
    private  Map<String,Integer> deleteMap=new HashMap<>();
    /**
     * lastCreateTime is the createTime of the last loaded group; firstPageSize+addedSize is the
     * size before the next addData.
     */
    String lastCreateTime="";
    int firstPageSize=0,addedSize=0;

    public FootMarkAdapter(Context contexts, List<FootMarkBean.DataBean> list) {
        this.context = contexts;
        this.layoutInflater = (LayoutInflater)contexts.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mdata = list;
    }

    @Override
    public int getCount() {
        return mdata == null ? 0 : mdata.size();
    }

    @Override
    public FootMarkBean.DataBean getItem(int i) {
        return mdata.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Resets paging so every group shows its header. A non-null list must be non-empty, as its
     * last createTime is read. Example: 3 groups set firstPageSize to 3 and addedSize to 0.
     */
    public void setData(List<FootMarkBean.DataBean> list) {
        if (mdata == null) {
            mdata = new ArrayList<>();
        }
        mdata.clear();

        if (list != null){
            mdata.addAll(list);
            lastCreateTime=list.get(list.size()-1).getCreateTime();
            firstPageSize=list.size();
            addedSize=0;
            for (int i = 0; i <list.size() ; i++) {
                // Flags are set on the entries, which are the same objects now held in mdata.
                list.get(i).setShow(true);
            }
        }
        notifyDataSetChanged();
    }

    public void addData(List<FootMarkBean.DataBean> list) {
        if (mdata == null) {
            mdata = new ArrayList<>();
        }
        // addData also replaces the contents, so the list passed in is the whole data, not only
        // the new page.
        mdata.clear();

        if (list != null){
            mdata.addAll(list);
            // Example: setData with 10 groups, then addData with 15: oldSize is 10, addedSize
            // becomes 5, and only indexes 10 to 14 are flagged again.
            int oldSize=firstPageSize+addedSize;
            addedSize=list.size()-firstPageSize;

            // Only groups past the previous size get a new flag; earlier groups keep theirs.
            for (int i = oldSize; i <list.size() ; i++) {
                if (list.get(i).getCreateTime().equals(lastCreateTime)){
                    list.get(i).setShow(false);
                }else {
                    list.get(i).setShow(true);
                }
            }
            // Remembered for comparison with the first group of the next load.
            lastCreateTime=list.get(list.size()-1).getCreateTime();
        }
        notifyDataSetChanged();
    }

    public int dataSize(){
        return mdata==null ? 0:mdata.size();
    }

    public int deleteSize() {
        return deleteMap.size();
    }

    public String deleteDataFormNet() {
        StringBuffer buffer = new StringBuffer();
        Iterator iterator = deleteMap.keySet().iterator();
        while (iterator.hasNext()){
            String head = (String) iterator.next();
            buffer.append(String.valueOf(deleteMap.get(head))).append(",");
        }
        return buffer.deleteCharAt(buffer.length()-1).toString();
    }

    //->全选设置
    public void setAllCheckboxState(boolean selected) {

        if (selected) {
            // Walks every footprint of every group, so select-all also covers items not yet shown.
            for (int i = 0; i < mdata.size(); i++) {
                for (int j = 0; j < mdata.get(i).getFootPrintList().size(); j++) {
                    deleteMap.put(""+mdata.get(i).getFootPrintList().get(j).hashCode(),mdata.get(i).getFootPrintList().get(j).getId());
                }

            }
        } else {
            deleteMap.clear();
        }
        mSetAllCheckable = selected;

        notifyDataSetChanged();
    }
    @Override
    public View getView(final int position, View converView, ViewGroup viewGroup) {
        FootHolder holder;
        List<FootMarkBean.DataBean.FootPrintListBean> list=mdata.get(position).getFootPrintList();
        if (converView == null) {
            converView = layoutInflater.inflate(R.layout.fragment_footmark_item,viewGroup,false);
            holder=new FootHolder(converView);
            converView.setTag(holder);
        }else {
            holder= (FootHolder) converView.getTag();
        }

        holder.time.setText(mdata.get(position).getCreateTime());

        // Hidden when this group continues the previous one's createTime, so one header covers
        // both.
        if (mdata.get(position).isShow()) {
            holder.time.setVisibility(View.VISIBLE);
            holder.view_line.setVisibility(View.VISIBLE);
            holder.view_line_top.setVisibility(View.VISIBLE);
        }else {
            holder.time.setVisibility(View.GONE);
            holder.view_line.setVisibility(View.GONE);
            holder.view_line_top.setVisibility(View.GONE);
        }

        // A reused group row still holds the previous group's child rows, so they are removed
        // before new ones are added.
        if (holder.footItemLayout.getChildCount()>0){
            holder.footItemLayout.removeAllViews();
        }

        for (int i = 0; i <list.size() ; i++) {

                // Child rows are built fresh each time, with null as the reused view; footprints
                // of any type other than 2 or 1 add no row.
                if (list.get(i).getType() == 2) {//文章
                    holder.footItemLayout.addView(ArticleHolder.getView(this,i,null,viewGroup,layoutInflater,
                            context,list,mShowEditIv, this,mSetAllCheckable,position));
                }
                if (list.get(i).getType() == 1){//店铺
                    // A store with a non-empty activity list gets the discount row, otherwise the
                    // plain store row.
                    if (list.get(i).getActivityListData() !=null&&list.get(i).getActivityListData().size()>0){//带优惠券

                        holder.footItemLayout.addView(StoreDiscountHolder.getView(this,i,null,viewGroup,layoutInflater,
                                context,list,mShowEditIv, this,mSetAllCheckable,position));
                    }else {//不带优惠券

                        holder.footItemLayout.addView(StoreHolder.getView(this,i,null,viewGroup,layoutInflater,
                                context,list,mShowEditIv, this,mSetAllCheckable,position));
                    }
                }
        }

        return converView;
    }

    //设置是否显示编辑勾选框
    public void setShowEditIv(boolean showEditIv) {
        mShowEditIv = showEditIv;
        notifyDataSetChanged();
    }

    /**
     * Receives check changes reported by child rows; groupIndex picks the group and itemIndex the
     * footprint within it, and unchecking removes only that footprint.
     */
    @Override
    public void isCurrentItemCheked(boolean isChecked, int itemIndex, int groupIndex) {

        if (isChecked) {
            deleteMap.put(""+mdata.get(groupIndex).getFootPrintList().get(itemIndex).hashCode(), mdata.get(groupIndex).getFootPrintList().get(itemIndex).getId());
        } else {
            deleteMap.remove("" + mdata.get(groupIndex).getFootPrintList().get(itemIndex).hashCode());
        }
    }

    /**
     * Holds the views of one group row; the child rows live in footItemLayout.
     */
    static class  FootHolder {
        @BindView(R.id.foot_item_layout)
        LinearLayout footItemLayout;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.view_line)
        View view_line;
        @BindView(R.id.view_line_top)
        View view_line_top;

        FootHolder(View v) {
            ButterKnife.bind(this, v);
        }

    }
}
