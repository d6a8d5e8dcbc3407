/*
 * Supplies article rows to a list widget from one of two lists, chosen by the type given to the
 * constructor. With type 1, count and items come from the subject list; with any other value they
 * come from the topic list. getView fills rows only for types 1 and 2, and a tap on a row opens
 * DingFashionDetailsAct with that item's id. The set and add methods replace or extend the chosen
 * list and then call notifyDataSetChanged so the widget redraws.
 */
package com.renrobex.silverlook.homepage.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.renrobex.silverlook.fashion.model.SubjectListBean;
import com.renrobex.silverlook.fashion.model.TopicListBean;
import com.renrobex.silverlook.fashion.view.DingFashionDetailsAct;
import com.renrobex.silverlook.widget.view.MyColorTextView;

import java.util.ArrayList;
import java.util.List;

public class ClassifyAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Selects the data source: 1 means subject, and anything else means topic for getCount and
     * getItem.
     */
    private int mType = 0;
    private List<SubjectListBean.DataBean.ListBean> subject = new ArrayList<>();
    private List<TopicListBean.DataBean> topic = new ArrayList<>();


    public ClassifyAdapter(Context context, List<SubjectListBean.DataBean.ListBean> subject,
                           List<TopicListBean.DataBean> topic, int type) {
        this.context = context;
        // The caller's list objects are kept, not copied, so the clear and addAll calls in the
        // setters below change those same lists.
        this.subject = subject;
        this.topic = topic;
        this.mType = type;
        // The inflater is fetched once here and reused for every row that getView inflates.
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // For example, with type 1, three subject items and five topic items, the count is 3; with
        // type 2 it would be 5.
        if (mType == 1) {
            return subject == null ? 0 : subject.size();
        } else {
            return topic == null ? 0 : topic.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (mType == 1) {
            return subject == null ? null : subject.get(position);
        } else {
            return topic == null ? null : topic.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // The row position itself serves as the id.
        return position;
    }


    /**
     * 设置时尚说本期 － 数据
     */
    public void sedSubjectData(List<SubjectListBean.DataBean.ListBean> list) {
        // A null field is recreated first, so the setter works even after the constructor was
        // given null.
        if (subject == null) subject = new ArrayList<>();
        // Clearing happens before adding, so passing the very list this adapter holds leaves it
        // empty; a null argument also leaves it empty.
        subject.clear();
        if (list != null) subject.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 追加时尚说本期 － 数据
     */
    public void addSubjectData(List<SubjectListBean.DataBean.ListBean> list) {
        if (subject == null) subject = new ArrayList<>();
        // Appending keeps earlier rows, and a null argument adds nothing but still triggers a
        // redraw.
        if (list != null) subject.addAll(list);
        notifyDataSetChanged();
    }

    public void sedTopicData(List<TopicListBean.DataBean> list) {
        if (topic == null) topic = new ArrayList<>();
        // This is the same replace step as for subjects: null is recreated, then the list is
        // cleared, then filled.
        topic.clear();
        if (list != null) topic.addAll(list);
        notifyDataSetChanged();
    }

    public void addTopicData(List<TopicListBean.DataBean> list) {
        if (topic == null) topic = new ArrayList<>();
        // This appends the next page of topics after the existing ones.
        if (list != null) topic.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            // A recycled row already carries its holder in its tag, set below when the row was
            // first inflated.
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = layoutInflater.inflate(R.layout.item_article, parent, false);
            holder = new ViewHolder(convertView);
            // Storing the holder lets later calls skip the view lookups.
            convertView.setTag(holder);
        }

        if (mType == 1) {
            // While the image loads, the placeholder drawable is shown.
            Glide.with(context).load(subject.get(position).getImage())
                    .placeholder(R.mipmap.icon_img_error)
                    .into(holder.item_articel_icon);

            holder.item_articel_title.setText(subject.get(position).getTitle());
            // The click amount is joined with a fixed suffix, for example 12 becomes "12人看过".
            holder.item_articel_look_num.setText(subject.get(position).getClickAmount() + "人看过");

            // A fresh listener is set on every bind, so a recycled row opens the item at its
            // current position rather than the one it first showed.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(context, DingFashionDetailsAct.class);
                    // Concatenating with an empty string turns the id into the String extra
                    // "articleid".
                    mIntent.putExtra("articleid", "" + subject.get(position).getId());
                    context.startActivity(mIntent);
                }
            });
        }

        // This branch mirrors the type 1 branch but reads from the topic list.
        if (mType == 2) {
            Glide.with(context).load(topic.get(position).getImage())
                    .placeholder(R.mipmap.icon_img_error)
                    .into(holder.item_articel_icon);

            holder.item_articel_title.setText(topic.get(position).getTitle());
            holder.item_articel_look_num.setText(topic.get(position).getClickAmount() + "人看过");

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(context, DingFashionDetailsAct.class);
                    mIntent.putExtra("articleid", "" + topic.get(position).getId());
                    context.startActivity(mIntent);
                }
            });
        }


        return convertView;
    }


    /**
     * ButterKnife.bind fills the annotated fields from the inflated row by id.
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
