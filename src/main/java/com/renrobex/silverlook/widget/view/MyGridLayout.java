/*
 * Fills a horizontal row from an adapter and treats taps as single selection: the tapped child
 * becomes selected, every other child is cleared, and then the listener receives the position.
 */
package com.renrobex.silverlook.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of item views made by a GridAdatper; a tap selects the tapped item and reports it.
 */
public class MyGridLayout extends LinearLayout {

    private OnItemClickListener onItemClickListener;

    public MyGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setGridAdapter(GridAdatper adapter) {
        // Old children are removed first, so a second call replaces the row rather than appending
        // to it.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Copied for each child so every click reports its own index; the changing loop
            // variable cannot be used inside the listener.
            final int position = i;
            // Any click listener the adapter set on this view is replaced below.
            View child = adapter.getView(i);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Compares by identity, so repeat taps keep the same view selected; nothing is
                    // selected before the first tap.
                    for (int j = 0; j < getChildCount(); j++) {
                        getChildAt(j).setSelected(getChildAt(j) == v);
                    }
                    // The listener is read at click time, so it can be set before or after the
                    // adapter.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
            addView(child);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface GridAdatper {
        View getView(int position);

        int getCount();
    }

    public interface OnItemClickListener {
        void onItemClick(View holdView, int position);
    }
}
