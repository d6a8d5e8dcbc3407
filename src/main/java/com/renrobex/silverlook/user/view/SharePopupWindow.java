/*
 * A share popup inflated from popup_window_share, full width and as tall as its content. The four
 * share buttons and the cancel text all receive the one listener passed in, so the caller must
 * tell them apart by view id. It is focusable, with a background drawable set and outside touches
 * allowed, so touching outside it closes it.
 */
package com.renrobex.silverlook.user.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrobex.silverlook.R;

public class SharePopupWindow extends PopupWindow {

	@BindView(R.id.share_wechat)LinearLayout mBtnWeChat;
	@BindView(R.id.share_wechat_friend)LinearLayout mBtnWeFriends;
	@BindView(R.id.share_copy)LinearLayout mBtnWeCopy;
	@BindView(R.id.tv_pop_window_cancle)TextView popwindowCancle;
	@BindView(R.id.share_qq)LinearLayout mBtnQQShare;
	private View mMenuView;
	@BindView(R.id.wind_layout)RelativeLayout wind_layout;

	public SharePopupWindow(Context context, View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the popup's size comes from setWidth and setHeight below.
		mMenuView = inflater.inflate(R.layout.popup_window_share, null);
		// Fills the annotated fields from the inflated view; it must run before the listeners are
		// attached, or those fields are still null.
		ButterKnife.bind(this,mMenuView);
		mBtnWeChat.setOnClickListener(itemsOnClick);
		mBtnWeFriends.setOnClickListener(itemsOnClick);
		mBtnWeCopy.setOnClickListener(itemsOnClick);
		popwindowCancle.setOnClickListener(itemsOnClick);
		mBtnQQShare.setOnClickListener(itemsOnClick);
		this.setContentView(mMenuView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		// PopupWindow needs a non-null background for outside touches to dismiss it on older
		// platform versions.
		this.setBackgroundDrawable(new ColorDrawable(0xa0000000));
		this.setOutsideTouchable(true);
		this.setTouchable(true);
		this.setFocusable(true);
		this.update();
		// Consumes any touch that reaches the content root outside a button, so it is not passed
		// any further.
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
	}
}
