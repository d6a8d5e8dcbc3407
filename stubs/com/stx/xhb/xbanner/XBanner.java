package com.stx.xhb.xbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the XBanner library's banner: a FrameLayout holding a ViewPager with one ImageView
 * per model given to setData, each filled by the adapter's loadBanner (whichever of setData and
 * setmAdapter comes last). It moves to the next page every 5 s while attached, and a tap on a page
 * reports its position. Tips are not shown.
 */
public class XBanner extends FrameLayout {

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, int position);
    }

    private static final long INTERVAL = 5000;

    private final ViewPager mPager;
    private final List<ImageView> mViews = new ArrayList<>();
    private List<?> mModels = new ArrayList<>();
    private XBannerAdapter mAdapter;
    private OnItemClickListener mListener;

    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            if (mViews.size() > 1) {
                // From the last page this jumps back to page 0 through the pages in between.
                // XBanner instead keeps moving forward over a looping page count when auto play is
                // on.
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mViews.size());
            }
            postDelayed(this, INTERVAL);
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    /**
     * This stub ignores every XBanner XML attribute, such as AutoPlayTime or isAutoPlay; only
     * FrameLayout reads attrs here. XBanner itself reads them, but here play is always on with the
     * fixed 5 s step, and no point indicator is drawn.
     */
    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = mViews.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setData(List<?> models, List<String> tips) {
        mModels = models == null ? new ArrayList<>() : models;
        mViews.clear();
        for (int i = 0; i < mModels.size(); i++) {
            final int position = i;
            ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(XBanner.this, position);
                    }
                }
            });
            mViews.add(view);
        }
        mPager.getAdapter().notifyDataSetChanged();
        mPager.setCurrentItem(0, false);
        loadAll();
    }

    public void setmAdapter(XBannerAdapter adapter) {
        mAdapter = adapter;
        loadAll();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    private void loadAll() {
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mViews.size(); i++) {
            mAdapter.loadBanner(this, mModels.get(i), mViews.get(i), i);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(mNextPage);
        postDelayed(mNextPage, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNextPage);
        super.onDetachedFromWindow();
    }
}
