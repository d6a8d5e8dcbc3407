/*
 * A WebView that reports every scroll change to a single OnScrollChangeListener, classified as
 * reaching the bottom, reaching the top, or an ordinary scroll. A listener must be set before the
 * view scrolls, because onScrollChanged calls it without a null check.
 */
package com.renrobex.silverlook.fashion.view;

import android.content.Context;
import android.webkit.WebView;

public class NewWebView extends WebView {
    public NewWebView(Context context) {
        super(context);
    }

    private OnScrollChangeListener mOnScrollChangeListener;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // getContentHeight is multiplied by getScale to give pixels. The bottom counts as reached
        // within 1 px: for content of 2000 px, a view height of 800 and a scrollY of 1200, the
        // difference is 0, so onPageEnd fires.
        if (Math.abs(getContentHeight() * getScale() - (getHeight() + getScrollY())) < 1) {
            mOnScrollChangeListener.onPageEnd(l, t, oldl, oldt);
        } else if ((getScrollY() == 0)) {
            mOnScrollChangeListener.onPageTop(l, t, oldl, oldt);
        } else {
            mOnScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setOnScrollChangeListener(OnScrollChangeListener mOnScrollChangeListener) {
        this.mOnScrollChangeListener = mOnScrollChangeListener;
    }

    public interface OnScrollChangeListener {
        void onPageEnd(int l, int t, int oldl, int oldt);

        void onPageTop(int l, int t, int oldl, int oldt);

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
