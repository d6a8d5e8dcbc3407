/*
 * Shows a table of product quotes (name, price, time) where row 0 is a header row styled and
 * formatted apart from the data rows. changeData replaces the rows and refreshes the view. Prices
 * in data rows are reformatted to two decimals through setPointCounts, while the header's price
 * text is shown as given.
 */
package com.renrobex.silverlook.store.view.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrobex.silverlook.R;
import com.renrobex.silverlook.store.model.BrandQuoteBean;

import java.text.DecimalFormat;
import java.util.List;

public class BrandQuoteSingleAdapter extends BaseAdapter{
    private Context mContext;
    private List<BrandQuoteBean.DataBean> mQuotes;
    public BrandQuoteSingleAdapter(Context mContext,List<BrandQuoteBean.DataBean> quotes){

        this.mQuotes=quotes;
        this.mContext=mContext;
    }

    /**
     * If a list is already held, its contents are replaced in place, so a list passed to the
     * constructor is cleared and refilled too. A null argument leaves an empty list, or keeps null
     * if nothing was held. Both give a count of 0.
     */
    public void changeData(List<BrandQuoteBean.DataBean> quotes){
        if(this.mQuotes==null){
            this.mQuotes=quotes;
        }else {
            this.mQuotes.clear();
            if (quotes != null) {
                this.mQuotes.addAll(quotes);
            }
        }
        notifyDataSetChanged();
    }


    public int getCount() {
        return (mQuotes == null) ? 0 : mQuotes.size();
    }

    @Override
    public BrandQuoteBean.DataBean getItem(int position) {
        return (mQuotes == null) ? null : mQuotes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Parses the text as a double and formats it with exactly two decimals, for example "3.5"
     * becomes "3.50" and "7" becomes "7.00". Null or non-numeric text throws. The decimal
     * separator follows the default locale.
     */
    public String setPointCounts(String val) {
        DecimalFormat df = new DecimalFormat("0.00");
        double doubleVaule = Double.parseDouble(val);
        return df.format(doubleVaule);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ResultViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.single_brand_quote_item, parent, false);
            holder = new ResultViewHolder();
            holder.name = convertView.findViewById(R.id.name);
            holder.price = convertView.findViewById(R.id.price);
            holder.time = convertView.findViewById(R.id.time);
            convertView.setTag(holder);
        } else {
            holder = (ResultViewHolder) convertView.getTag();
        }

        // The first row is the header row
        if (position == 0) {
            convertView.setBackgroundResource(R.color.content_bg);
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            holder.price.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13);
            holder.time.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13);
        } else {
            convertView.setBackgroundResource(android.R.color.white);
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            holder.price.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
            holder.time.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);

        }

        holder.name.setText(getItem(position).getProductName());

        // The header's price cell holds a column title rather than a number, so it skips
        // setPointCounts, which would fail to parse it.
        if (position == 0) {
            holder.price.setText(getItem(position).getPrice());
        } else {
            holder.price.setText(setPointCounts(getItem(position).getPrice()));
        }
        holder.time.setText(getItem(position).getCtime());

        return convertView;
    }

    public static class ResultViewHolder {
        TextView name;
        TextView price;
        TextView time;
    }
}
