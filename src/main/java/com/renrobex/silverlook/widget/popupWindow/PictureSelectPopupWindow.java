/*
 * Inflates a full-width popup with two caller-named options and a cancel row, all wired to one
 * listener that has to tell them apart by view id.
 */
package com.renrobex.silverlook.widget.popupWindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renrobex.silverlook.R;

/**
 * 两项选择弹窗：first、second 显示传入的两项，与 cancel 一起交给调用方的点击监听
 */
public class PictureSelectPopupWindow extends PopupWindow {

    public PictureSelectPopupWindow(Activity context, View.OnClickListener listener, String[] items) {
        // The final true makes the popup focusable, so it receives key events such as back.
        super(LayoutInflater.from(context).inflate(R.layout.popup_picture_select, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        TextView first = view.findViewById(R.id.first);
        TextView second = view.findViewById(R.id.second);
        // items must hold at least two entries; any beyond the second are ignored.
        first.setText(items[0]);
        second.setText(items[1]);
        first.setOnClickListener(listener);
        second.setOnClickListener(listener);
        view.findViewById(R.id.cancel).setOnClickListener(listener);
        // A background drawable, even a transparent one, lets outside touches dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
    }
}
