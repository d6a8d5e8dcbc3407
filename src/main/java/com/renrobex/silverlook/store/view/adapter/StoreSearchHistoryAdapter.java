package com.renrobex.silverlook.store.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrobex.silverlook.R;
import com.renrobex.silverlook.store.model.StoreSearchHistoryBean;

import java.util.List;

/**
 * Shows one text value per row for past search entries.
 */
public class StoreSearchHistoryAdapter extends BaseAdapter {

    // 当前数据源
    private List<StoreSearchHistoryBean.DataBean> mHistories;
    // 当前应用上下文
    private Context mContext;

    /**
     * @param context 指定的Context上下文
     * @param histories 搜索历史数据集合
     */
    public StoreSearchHistoryAdapter(Context context, List<StoreSearchHistoryBean.DataBean> histories) {
        this.mHistories = histories;
        this.mContext = context;
    }

    /**
     * 更换数据源
     */
    public void changeData(List<StoreSearchHistoryBean.DataBean> histories){
        // With no list held yet, the given list is taken as is and may be null. Otherwise another
        // list is copied into the held one in place, which also changes the list given to the
        // constructor; the held list itself is kept as it is.
        if (this.mHistories == null) {
            this.mHistories = histories;
        } else if (histories != this.mHistories) {
            this.mHistories.clear();
            if (histories != null) {
                this.mHistories.addAll(histories);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mHistories == null ? 0 : mHistories.size();
    }

    @Override
    public StoreSearchHistoryBean.DataBean getItem(int position) {
        // Returns null when no list is held.
        return mHistories == null ? null : mHistories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Rows made here carry ResultListAdapter.ResultViewHolder as their tag, so a recycled row
        // is cast back to that same type.
        ResultListAdapter.ResultViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.store_search_history_item, parent, false);
            holder = new ResultListAdapter.ResultViewHolder();
            holder.name = convertView.findViewById(R.id.value);
            convertView.setTag(holder);
        } else {
            holder = (ResultListAdapter.ResultViewHolder) convertView.getTag();
        }
        // getView only runs while getCount is above zero, so mHistories is non-null here.
        holder.name.setText(mHistories.get(position).getText());
        return convertView;
    }

    public static class ResultViewHolder {
        TextView name;
    }
}
