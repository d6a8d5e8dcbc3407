package com.hch.thumbsuplib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the thumbs-up library's ThumbsUpCountView: a LinearLayout with one TextView showing
 * the like count; while liked the view is selected and the count red, otherwise grey. No icon and
 * no animation.
 */
public class ThumbsUpCountView extends LinearLayout {

    private final TextView mCount;

    public ThumbsUpCountView(Context context) {
        this(context, null);
    }

    public ThumbsUpCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        mCount = new TextView(context);
        addView(mCount, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        initData(false, 0);
    }

    public void initData(boolean isThumbsUp, int count) {
        setSelected(isThumbsUp);
        mCount.setText(String.valueOf(count));
        mCount.setTextColor(isThumbsUp ? 0xFFE4393C : 0xFF999999);
    }
}
