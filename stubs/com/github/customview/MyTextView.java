package com.github.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the customview library's MyTextView: a TextView whose setSolidColor keeps a
 * pending fill colour that complete() applies to the background (a shape background keeps its
 * shape). It reads no custom XML attributes.
 */
public class MyTextView extends TextView {

    private int mSolidColor;
    private boolean mPending;

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSolidColor(int color) {
        mSolidColor = color;
        mPending = true;
    }

    public void complete() {
        if (!mPending) {
            return;
        }
        mPending = false;
        Drawable background = getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setColor(mSolidColor);
        } else {
            setBackgroundColor(mSolidColor);
        }
    }
}
