/*
 * Holds the picture, number, title and checkbox views of a row; the constructor fills them through
 * ButterKnife.bind, which runs ViewHolder_ViewBinding.
 */
package com.renrobex.silverlook.footmark.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrobex.silverlook.R;

class ViewHolder {
	@BindView(R.id.picture)
	ImageView picture;
	@BindView(R.id.number)
	TextView number;
	@BindView(R.id.fashion_title)
	TextView fashion_title;
	@BindView(R.id.item_check)
	CheckBox mIvCheck;
	public ViewHolder(View view) {
		ButterKnife.bind(this, view);
	}
}
