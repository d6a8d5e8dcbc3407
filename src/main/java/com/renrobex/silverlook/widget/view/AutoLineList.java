/*
 * Flow layout: onMeasure and onLayout walk the visible children with the same wrapping rule, so
 * the positions onLayout assigns fit the height onMeasure reported. Gone children take no space,
 * and a fixed gap separates items and rows.
 */
package com.renrobex.silverlook.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自动换行的布局：子 View 从左到右排列，一行放不下时换到下一行
 */
public class AutoLineList extends ViewGroup {

    private int spacing;

    public AutoLineList(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An 8dp gap converted by truncation: density 2.75 gives 22 px.
        spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int maxRight = width - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Wraps only when the row already holds an item, so a child wider than the row still
            // gets a line of its own instead of pushing onto empty rows.
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            // The gap is added after every child, including the last in a row; the wrap test
            // checks the child's left edge plus its width, not this trailing gap.
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // Width always takes the spec size, even for wrap_content; height is content plus padding,
        // clamped by resolveSize. Two rows of 40 px with 16 px spacing and no padding give 96.
        setMeasuredDimension(width, resolveSize(y + lineHeight + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the laid-out width rather than the measured one, so wrapping matches onMeasure only
        // when the two are equal.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            // Each child sits at the top of its row; shorter children are not centered.
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
