/*
 * An empty LinearLayout subclass with no behavior of its own, usable from XML through the
 * attribute constructor.
 */
package com.renrobex.silverlook.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 图片轮播容器（门店页头部只保留了这个字段类型，轮播由 XBanner 完成）
 */
public class ImageCycleView extends LinearLayout {

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
