package com.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the pull-to-refresh library's PullToRefreshBase: a vertical LinearLayout holding
 * the refreshable view between a header and a footer TextView. A drag down while the view is at
 * its top, or up while it is at its end, starts a refresh that the mode allows and reports it to
 * the listener; the header (pull-down) or footer (pull-up) shows the refreshing state until
 * onRefreshComplete. No animations. Children given to it in XML go into the refreshable view.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** What getLoadingLayoutProxy() returns: sets the label shown under the refreshing text. */
    public class LoadingLayoutProxy {
        public void setLastUpdatedLabel(CharSequence label) {
            mLastUpdatedLabel = label;
            updateLabels();
        }
    }

    private final TextView mHeader;
    private final TextView mFooter;
    private final T mRefreshableView;
    private final LoadingLayoutProxy mProxy = new LoadingLayoutProxy();
    private final int mTouchSlop;
    private final int mPullDistance;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mListener;
    private boolean mRefreshing;
    private CharSequence mLastUpdatedLabel;
    private float mDownY;
    private int mPull; // 1 pulling down from the start, -1 pulling up from the end, 0 none

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullDistance = (int) (48 * getResources().getDisplayMetrics().density);
        mHeader = createLabel(context);
        mFooter = createLabel(context);
        T view = createRefreshableView(context, attrs);
        // The view was built with this layout's attributes; it stays visible inside it.
        view.setVisibility(VISIBLE);
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mRefreshableView = view;
        updateLabels();
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    private static TextView createLabel(Context context) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextSize(13);
        label.setTextColor(0xFF888888);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        label.setPadding(padding, padding, padding, padding);
        label.setVisibility(GONE);
        return label;
    }

    private void updateLabels() {
        String time = mLastUpdatedLabel == null ? "" : "\n最后更新：" + mLastUpdatedLabel;
        mHeader.setText("正在刷新..." + time);
        mFooter.setText("正在加载..." + time);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final LoadingLayoutProxy getLoadingLayoutProxy() {
        return mProxy;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener = listener;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    /** Shows the refreshing header and reports a pull-down; does nothing while already refreshing. */
    public final void setRefreshing() {
        if (!mRefreshing) {
            startRefresh(true);
        }
    }

    public final void onRefreshComplete() {
        mRefreshing = false;
        mHeader.setVisibility(GONE);
        mFooter.setVisibility(GONE);
    }

    private void startRefresh(boolean fromStart) {
        mRefreshing = true;
        (fromStart ? mHeader : mFooter).setVisibility(VISIBLE);
        if (mListener != null) {
            if (fromStart) {
                mListener.onPullDownToRefresh(this);
            } else {
                mListener.onPullUpToRefresh(this);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPull = 0;
        } else if (action == MotionEvent.ACTION_MOVE && mPull == 0 && !mRefreshing) {
            float dy = ev.getY() - mDownY;
            if (dy > mTouchSlop && mMode.permitsStart() && !mRefreshableView.canScrollVertically(-1)) {
                mPull = 1;
            } else if (dy < -mTouchSlop && mMode.permitsEnd() && !mRefreshableView.canScrollVertically(1)) {
                mPull = -1;
            }
        }
        return mPull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mMode == Mode.DISABLED) {
            return super.onTouchEvent(ev);
        }
        onInterceptTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP && mPull != 0
                && Math.abs(ev.getY() - mDownY) >= mPullDistance && !mRefreshing) {
            startRefresh(mPull > 0);
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mPull = 0;
        }
        return true;
    }
}
