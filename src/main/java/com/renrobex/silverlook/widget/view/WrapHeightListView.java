/*
 * A ListView whose height grows to fit every item, because the parent's height spec is swapped for
 * a near-unbounded AT_MOST limit.
 */
package com.renrobex.silverlook.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class WrapHeightListView extends ListView {

    public WrapHeightListView(Context context) {
        this(context, null);
    }

    public WrapHeightListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapHeightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The shift keeps the size within the bits a MeasureSpec leaves for size; the width spec
        // passes through unchanged.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
