/*
 * Inflates the bottom tab bar, sends every tab's taps to one listener, and marks one of four tabs
 * as selected by color and selected state.
 */
package com.renrobex.silverlook.widget.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrobex.silverlook.R;

/**
 * 底部导航：首页、发现、盯、门店、我的
 */
public class CustomBottomLayout extends LinearLayout {

    /** selectedIndex 0..3 依次对应的按钮 */
    private static final int[] TABS = {R.id.bottom_menu_button1, R.id.bottom_menu_button2, R.id.bottom_menu_button3, R.id.bottom_menu_button4};
    /**
     * Every clickable id, including bottom_menu_button3_3, which selectedIndex never highlights.
     */
    private static final int[] BUTTONS = {R.id.bottom_menu_button1, R.id.bottom_menu_button2, R.id.bottom_menu_button3_3, R.id.bottom_menu_button4, R.id.bottom_menu_button3};

    public CustomBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_bottom_layout, this, true);
    }

    public void setOnBottomClickListener(OnClickListener listener) {
        for (int id : BUTTONS) {
            // An id missing from the layout gives null and fails here.
            findViewById(id).setOnClickListener(listener);
        }
    }

    /**
     * selectedIndex(2) selects bottom_menu_button3, not button3_3; an index outside 0..3 resets
     * all four tabs to the default color.
     */
    public void selectedIndex(int index) {
        for (int i = 0; i < TABS.length; i++) {
            TextView button = findViewById(TABS[i]);
            button.setSelected(i == index);
            button.setTextColor(ContextCompat.getColor(getContext(), i == index ? R.color.custom_top_color : R.color.custom_bottom_default));
        }
    }
}
