/*
 * Builds and fills one footprint list row for a store that has activities, and reuses the row
 * through the holder stored as its view tag. getView either inflates a new holder or takes the one
 * tagged on convertView. It then loads the store picture and the first activity's icon with Glide,
 * writes the first activity's text, and, when there are two or more activities, fills a
 * collapsible list with the rest. In edit mode a checkbox reports changes to ItemisCheckedListener
 * with the row and group positions; otherwise a tap on the row opens StoreDetailsActivity for that
 * store.
 */
package com.renrobex.silverlook.footmark.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.footmark.model.FootMarkBean;
import com.renrobex.silverlook.store.model.StoreDetailTitleBean;
import com.renrobex.silverlook.store.view.StoreDetailsActivity;
import com.renrobex.silverlook.widget.view.StoreActivityItem;

import java.util.List;

/**
 * 优惠/活动
 */

public class StoreDiscountHolder {
	//控制显示隐藏，true代表隐藏，点击后变为显示，false则相反
	private boolean isExpand = true;
	/**
	 * Root row view; its tag points back to this holder so a recycled convertView leads straight
	 * to its bound fields.
	 */
	private View views;
	/**
	 * These fields are filled by ButterKnife.bind in the constructor through
	 * StoreDiscountHolder_ViewBinding, so they are null until the constructor has run.
	 */
	@BindView(R.id.store_name)
	TextView store_name;
	@BindView(R.id.business_hours)
	TextView business_hours;
	@BindView(R.id.heat)
	TextView heat;
	@BindView(R.id.address)
	TextView address;
	@BindView(R.id.distance)
	TextView distance;
	@BindView(R.id.picture)
	ImageView picture;
	@BindView(R.id.list_group)
	LinearLayout list_group;
	@BindView(R.id.discounts_data_rl)
	RelativeLayout mDiscountsActData;
	@BindView(R.id.discounts_head_rl)
	RelativeLayout  mDiscountsActHead;
	@BindView(R.id.list_down)
	LinearLayout mListDown;
	@BindView(R.id.activity_count)
	TextView mActCounts;
	@BindView(R.id.icon_pull_down)
	ImageView mIvPullDown;
	@BindView(R.id.activity_des)
	TextView mActDes;
	@BindView(R.id.icon_left_first)
	ImageView mIvActIcon;
	@BindView(R.id.activity_des_time)
	TextView mActDseTime;
	@BindView(R.id.activity_des_hot)
	TextView mActDesHot;
	@BindView(R.id.item_check)
	CheckBox mIvCheck;

	/**
	 * Inflates the row without attaching it to the parent, stores this holder as the view's tag
	 * for later reuse, and only then binds the fields, because binding needs the inflated view.
	 */
	public StoreDiscountHolder(LayoutInflater layoutInflater, FootMarkAdapter footMarkAdapter, ViewGroup viewGroup) {
		views = layoutInflater.inflate(R.layout.footmark_store_item_activity, viewGroup, false);
		views.setTag(this);
		ButterKnife.bind(this, views);
	}

	/**
	 * Returns the filled row for position in dataArrayList; isChecked is the checkbox state to
	 * show and groupPosition is handed back to the listener together with position. convertView
	 * must be null or a row built by this class, since its tag is cast to StoreDiscountHolder.
	 */
	public static View getView(final FootMarkAdapter footMarkAdapter, final int position, View convertView, ViewGroup parent, LayoutInflater layoutInflater, final Context mContext,
	                           final List<FootMarkBean.DataBean.FootPrintListBean> dataArrayList,final boolean mShowEditIv, final ItemisCheckedListener listener, boolean isChecked, int groupPosition) {
		final StoreDiscountHolder holder = (convertView == null) ? new StoreDiscountHolder(layoutInflater, footMarkAdapter, parent) : (StoreDiscountHolder) convertView.getTag();

		// The first activity feeds the header line; an empty activity list makes get(0) throw
		// IndexOutOfBoundsException, so each item shown here needs at least one activity.
		FootMarkBean.DataBean.FootPrintListBean.ActivityListDataBean item=dataArrayList.get(position).getActivityListData().get(0);
		Glide.with(mContext).load(item.getIconImage())
				.fitCenter()
				.error(R.mipmap.icon_img_error)
				.placeholder(R.mipmap.icon_img_error)
				.into(holder.mIvActIcon);
		Glide.with(mContext).load(dataArrayList.get(position).getBrowseImage())
				.fitCenter()
				.error(R.mipmap.icon_img_error)
				.placeholder(R.mipmap.icon_img_error)
				.into(holder.picture);
		// Theme and title are joined with a dash, e.g. theme "Sale" and title "Half price" give
		// "Sale-Half price"; the click count gets the "people have viewed" suffix.
		holder.mActDes.setText(item.getActivityTheme()+"-"+item.getActivityTitle());
		holder.mActDesHot.setText(item.getClickAmount()+"人看过");
		holder.mActDseTime.setText("活动时间："+item.getActivityTime());

		holder.store_name.setText(dataArrayList.get(position).getBrowseName());
		holder.address.setText(dataArrayList.get(position).getDetails()) ;
		// For example, 3 activities show "3个活动", add StoreActivityItem views for indices 1 and 2,
		// and start the list hidden until the toggle row is tapped.
		if (dataArrayList.get(position).getActivityListData().size()>1){
			holder.mActCounts.setText(dataArrayList.get(position).getActivityListData().size()+"个活动");
			holder.mListDown.setVisibility(View.VISIBLE);
			holder.list_group.setVisibility(View.GONE);
			// 复用的视图可能已有旧的活动条目
			holder.list_group.removeAllViews();
			// 第一条活动已在头部显示，其余的放进可展开的列表
			for (int i = 1; i < dataArrayList.get(position).getActivityListData().size(); i++) {
				StoreActivityItem storeActivityItem=new StoreActivityItem(mContext,dataArrayList.get(position).getActivityListData().get(i),null,dataArrayList.get(position).getActivityListData().size());
				holder.list_group.addView(storeActivityItem);
			}
			// Each row keeps its own open or closed state. The click shows or hides the list and
			// flips the arrow's selected state.
			holder.mListDown.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(holder.isExpand){
						holder.list_group.setVisibility(View.VISIBLE);
						holder.mIvPullDown.setSelected(true);
						holder.isExpand = false;
					}else{
						holder.list_group.setVisibility(View.GONE);
						holder.mIvPullDown.setSelected(false);
						holder.isExpand = true;
					}
				}
			});
		}
		else {
			// With a single activity only the header is shown and the toggle row is hidden.
			holder.mListDown.setVisibility(View.GONE);
		}
		if (mShowEditIv) {
			holder.mIvCheck.setVisibility(View.VISIBLE);
		} else {
			holder.mIvCheck.setVisibility(View.GONE);
		}
		// The old listener is detached before setChecked so that restoring the state of a recycled
		// row does not report a change for whatever item the row showed before.
		holder.mIvCheck.setOnCheckedChangeListener(null);
		holder.mIvCheck.setChecked(isChecked);
		holder.mIvCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Reports the position and groupPosition captured by this getView call, not those
				// of any later reuse.
				listener.isCurrentItemCheked(isChecked,position,groupPosition);
			}
		});
		// In edit mode a tap anywhere on the row flips the checkbox, which in turn fires the
		// checked-change listener above.
		holder.views.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mShowEditIv){
					if (holder.mIvCheck.isChecked()) {
						holder.mIvCheck.setChecked(false);
					} else {
						holder.mIvCheck.setChecked(true);
					}
				}
				else {
					// The details screen gets a StoreDetailTitleBean with the foot id as a string
					// (42 becomes "42") plus the store's longitude and latitude, wrapped in a
					// Bundle under Constants.BUNDLE_PARCLER.
					Bundle bundle=new Bundle();
					String storeId=dataArrayList.get(position).getFootId()+"";
					String storeLongitude = dataArrayList.get(position).getStoreLongitude();
					String storeLatitude = dataArrayList.get(position).getStoreLatitude();
					bundle.putParcelable("StoreDetailTitleBean", new StoreDetailTitleBean(storeId,storeLongitude,storeLatitude));
					Intent intent =new Intent(mContext, StoreDetailsActivity.class);
					intent.putExtra(Constants.BUNDLE_PARCLER, bundle);
					mContext.startActivity(intent);
				}

			}
		});
		return holder.views;
	}
}
