/*
 * Builds one footprint row for a store without activities from the footmark_store_item_no_activity
 * layout. getView reuses the holder tagged on convertView or inflates a new one. It then fills in
 * the picture, name, browse time, address, click count and distance, and wires up the same
 * edit-mode checkbox and the same tap that opens store details as the activity row.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.footmark.model.FootMarkBean;
import com.renrobex.silverlook.store.model.StoreDetailTitleBean;
import com.renrobex.silverlook.store.view.StoreDetailsActivity;

import java.util.List;

public class StoreHolder {
	@BindView(R.id.item_check)
	CheckBox itemCheck;
	@BindView(R.id.picture)
	ImageView picture;
	@BindView(R.id.store_name)
	TextView storeName;
	@BindView(R.id.business_hours)
	TextView businessHours;
	@BindView(R.id.heat)
	TextView heat;
	@BindView(R.id.distance)
	TextView distance;
	@BindView(R.id.address)
	TextView address;
	private View views;

	/**
	 * Inflates the row without attaching it to the parent, tags the view with this holder so
	 * getView can reuse it, then binds the fields.
	 */
	public StoreHolder(LayoutInflater layoutInflater, FootMarkAdapter footMarkAdapter,
	                   ViewGroup viewGroup) {
		views = layoutInflater.inflate(R.layout.footmark_store_item_no_activity, viewGroup, false);
		views.setTag(this);
		ButterKnife.bind(this, views);
	}

	/**
	 * convertView must be null or a row built by StoreHolder, since its tag is cast to that type.
	 */
	public static View getView(final FootMarkAdapter footMarkAdapter, final int position, View convertView, ViewGroup parent, LayoutInflater layoutInflater,
	                           final Context mContext, final List<FootMarkBean.DataBean.FootPrintListBean> dataArrayList, final boolean mShowEditIv, final ItemisCheckedListener listener, boolean isChecked, int groupPosition) {
		final StoreHolder holder = (convertView == null) ? new StoreHolder(layoutInflater, footMarkAdapter, parent) : (StoreHolder) convertView.getTag();
		Glide.with(mContext).load(dataArrayList.get(position).getBrowseImage())
				.fitCenter()
				.error(R.mipmap.icon_img_error)
				.placeholder(R.mipmap.icon_img_error)
				.into(holder.picture);
		holder.storeName.setText(dataArrayList.get(position).getBrowseName());
		// The business-hours view shows the browse time of the footprint.
		holder.businessHours.setText(dataArrayList.get(position).getBrowseTime());
		holder.address.setText(dataArrayList.get(position).getDetails());
		// Numbers are concatenated with an empty string to become text; passing an int to setText
		// would be read as a string resource id.
		holder.heat.setText(dataArrayList.get(position).getBrowseClick() + "");
		holder.distance.setText(dataArrayList.get(position).getRangeMeter() + "");
		if (mShowEditIv) {
			holder.itemCheck.setVisibility(View.VISIBLE);
		} else {
			holder.itemCheck.setVisibility(View.GONE);
		}
		// Detaching the listener first keeps the restored checked state of a recycled row from
		// being reported as a user change.
		holder.itemCheck.setOnCheckedChangeListener(null);
		holder.itemCheck.setChecked(isChecked);
		holder.itemCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				listener.isCurrentItemCheked(isChecked, position, groupPosition);
			}
		});
		// In edit mode a tap toggles the checkbox and so reaches the listener; otherwise it opens
		// StoreDetailsActivity.
		holder.views.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mShowEditIv) {
					if (holder.itemCheck.isChecked()) {
						holder.itemCheck.setChecked(false);
					} else {
						holder.itemCheck.setChecked(true);
					}
				} else {
					// Same payload as the activity row: foot id as a string plus longitude and
					// latitude in a StoreDetailTitleBean under Constants.BUNDLE_PARCLER.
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
