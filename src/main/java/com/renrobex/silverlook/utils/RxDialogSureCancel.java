/*
 * Builds a confirm/cancel dialog from a fixed layout, with setters for its texts and getters for
 * its logo and two buttons, so callers attach all click handling themselves.
 */
package com.renrobex.silverlook.utils;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrobex.silverlook.R;

/**
 * 确认/取消对话框：图标、标题、内容与两个按钮，按钮的点击由调用方设置
 */
public class RxDialogSureCancel extends Dialog {

    private ImageView mIvLogo;
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvSure;
    private TextView mTvCancel;

    public RxDialogSureCancel(Context context) {
        super(context);
        // Must come before setContentView, since requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sure_cancel);
        // Views are looked up once here; every setter below assumes the layout holds all five ids.
        mIvLogo = findViewById(R.id.iv_logo);
        mTvTitle = findViewById(R.id.tv_title);
        mTvContent = findViewById(R.id.tv_content);
        mTvSure = findViewById(R.id.tv_sure);
        mTvCancel = findViewById(R.id.tv_cancel);
    }

    public ImageView getIv_logo() {
        return mIvLogo;
    }

    /**
     * A String argument picks this overload over Dialog's setTitle(CharSequence), so the text goes
     * to the layout's title view, not the window title.
     */
    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setContent(String content) {
        mTvContent.setText(content);
    }

    public void setSure(String sure) {
        mTvSure.setText(sure);
    }

    public void setCancel(String cancel) {
        mTvCancel.setText(cancel);
    }

    /**
     * GONE also frees the space the body text took, unlike INVISIBLE.
     */
    public void setContentGone() {
        mTvContent.setVisibility(View.GONE);
    }

    /**
     * 确认按钮用醒目的红色
     */
    public void setTextColor() {
        mTvSure.setTextColor(ContextCompat.getColor(getContext(), R.color.rose_red_color));
    }

    /**
     * Neither button gets a listener here, so closing the dialog after a tap is up to the caller's
     * handler.
     */
    public TextView getTvSure() {
        return mTvSure;
    }

    public TextView getTvCancel() {
        return mTvCancel;
    }
}
