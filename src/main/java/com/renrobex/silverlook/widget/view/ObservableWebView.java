/*
 * Reports WebView scrolling through one listener, classing each scroll as reaching the bottom,
 * being at the top, or an ordinary move. The listener must be set before the first scroll, because
 * onScrollChanged calls it without a null check.
 */
package com.renrobex.silverlook.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ObservableWebView extends WebView {
    private OnScrollChangeListener mOnScrollChangeListener;

    public ObservableWebView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Scaled content height is compared with the visible bottom edge to within one pixel. This
        // test runs first, so content that fits without scrolling reports page end, not top.
        if (Math.abs(getContentHeight() * getScale() - (getHeight() + getScrollY())) < 1) {
            mOnScrollChangeListener.onPageEnd(l, t, oldl, oldt);
        } else if (getScrollY() == 0) {
            mOnScrollChangeListener.onPageTop(l, t, oldl, oldt);
        } else {
            mOnScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }
    }


    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        mOnScrollChangeListener = listener;
    }

    public interface OnScrollChangeListener {
        void onPageEnd(int l, int t, int oldl, int oldt);

        void onPageTop(int l, int t, int oldl, int oldt);

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
