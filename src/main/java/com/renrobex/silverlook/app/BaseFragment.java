/*
 * Fragment counterpart of the activity base: onCreateView inflates getLayoutId, binds views to the
 * root, lets the subclass build a presenter and view, attaches them, and routes the presenter's Rx
 * subscriptions into a CompositeSubscription that onDestroyView unsubscribes. The same five error
 * pages are stacked over a content view and switched the same way. The wait dialog is opened and
 * closed directly, with no message queue, and the cancel flag is ignored. It also stores previous
 * and next values, an id and a Bundle that only code outside it reads.
 */
package com.renrobex.silverlook.app;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrobex.silverlook.R;
import com.renrobex.silverlook.utils.NetWaitWindow;
import com.renrobex.silverlook.widget.view.MainTopTitle;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * @Desc: Fragment基类
 */

public abstract  class BaseFragment<T extends  BasePresenter, V extends BaseView> extends Fragment implements UiInitInterface, WaitDialogInterface {
    protected final String TAG = getClass().getName();
    protected View root;
    /**
     * Host activity captured in onCreate and used as the inflater context, so views are inflated
     * only after onCreate.
     */
    protected Activity mContext;

    protected T mPresenter;
    private Unbinder unbinder;
    private CompositeSubscription mCompositeSubscription;
    protected V baseView;

    protected Bundle mBundle;

    /**
     * Dialog opened by showWaitDialog, or null once closed.
     */
    private Dialog m_dlgWait;
    /**
     * This class only stores and returns mPrevious, mNext and mFragmentId and never reads them
     * itself.
     */
    protected int mPrevious;//上一页
    protected int mNext;//下一页
    protected int mFragmentId;

    private View mNoIntentView;
    private View mZeroDataView;
    private View mNoResponseView;
    private View mCollectView;
    private View mNassage;
    private View mContentView;

    //创建presenter
    protected T createPresenter() {
        // The default returns the field unchanged, null unless set; a subclass overrides it to
        // supply the presenter.
        return mPresenter;
    }

    /**
     * 创建View
     */
    protected V createBaseView() {
        return baseView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with a null parent, so the root's own layout_ attributes are not applied
        // against the container; bind then finds views under this root.
        root = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
        getIntentData(savedInstanceState);
        unbinder = ButterKnife.bind(this, root);

        //初始化P层
        mPresenter = createPresenter();
        baseView = createBaseView();
        // Without both a presenter and a view, no LifeSubscription is handed to the presenter.
        if (mPresenter != null && baseView != null) {
            mPresenter.attach(baseView);
            // A new view starts a new set of requests.
            mCompositeSubscription = null;
            mPresenter.setLifeSubscription(new LifeSubscription() {
                @Override
                public void bindSubscription(Subscription subscription) {
                    // Made on this view's first subscription, then reused until onDestroyView.
                    if (mCompositeSubscription == null) {
                        mCompositeSubscription = new CompositeSubscription();
                    }
                    mCompositeSubscription.add(subscription);
                }
            });
        }

        // Runs after binding and attaching, so init and setData can use bound views and the
        // presenter.
        init();
        setData();

        return root;
    }

    /**
     * 添加各种错误页面显示
     */
    protected void initErrorView(FrameLayout frameLayout, View mContentView) {
        // Must run before showErrorView or hideErrorView, which use these views without null
        // checks.
        this.mContentView = mContentView;
        //无网络View
        mNoIntentView = LayoutInflater.from(mContext).inflate(R.layout.error_nointernet_layout, frameLayout, false);
        //零数据View
        mZeroDataView = LayoutInflater.from(mContext).inflate(R.layout.error_zerodata_layout, frameLayout, false);
        //服务忙View
        mNoResponseView = LayoutInflater.from(mContext).inflate(R.layout.error_no_response_layout, frameLayout, false);
        //收藏View
        mCollectView = LayoutInflater.from(mContext).inflate(R.layout.collect_nodata_layout, frameLayout, false);
        //登录提示
        mNassage = LayoutInflater.from(mContext).inflate(R.layout.error_nomassage_layout, frameLayout, false);
        // Later FrameLayout children draw over earlier ones, so these pages cover the content; all
        // start hidden.
        frameLayout.addView(mNoIntentView);
        frameLayout.addView(mZeroDataView);
        frameLayout.addView(mNoResponseView);
        frameLayout.addView(mCollectView);
        frameLayout.addView(mNassage);
        mNoIntentView.setVisibility(View.GONE);//隐藏
        mZeroDataView.setVisibility(View.GONE);//隐藏
        mNoResponseView.setVisibility(View.GONE);//隐藏
        mCollectView.setVisibility(View.GONE);//隐藏
        mNassage.setVisibility(View.GONE);//隐藏
    }

    /**
     * 显示错误提示布局
     */
    protected void showErrorView(MainTopTitle mtt, MainTopTitle.Builder mtt_builder, int type, View.OnClickListener onClickListener) {
        // Types 1 to 5, as in the Constants ERROR_ values, each show one page; other values change
        // no page but the content is still hidden below.
        switch (type) {
            case 1://零数据
                mZeroDataView.setVisibility(View.VISIBLE);
                mNoIntentView.setVisibility(View.GONE);
                mNoResponseView.setVisibility(View.GONE);
                mContentView.setVisibility(View.GONE);
                mCollectView.setVisibility(View.GONE);
                mNassage.setVisibility(View.GONE);
                break;
            case 2://没有网络
                mZeroDataView.setVisibility(View.GONE);
                mNoIntentView.setVisibility(View.VISIBLE);
                mNoResponseView.setVisibility(View.GONE);
                mContentView.setVisibility(View.GONE);
                mCollectView.setVisibility(View.GONE);

                mNassage.setVisibility(View.GONE);
                if (onClickListener != null) {
                    // A listener given here replaces the reload button's listener; null keeps the
                    // old one.
                    Button btn = mNoIntentView.findViewById(R.id.btn_err_reload);
                    btn.setOnClickListener(onClickListener);
                }
                break;
            case 3://服务没响应
                mZeroDataView.setVisibility(View.GONE);
                mNoIntentView.setVisibility(View.GONE);
                mNoResponseView.setVisibility(View.VISIBLE);
                mContentView.setVisibility(View.GONE);
                mCollectView.setVisibility(View.GONE);
                mNassage.setVisibility(View.GONE);
                break;
            case 4://无收藏
                mZeroDataView.setVisibility(View.GONE);
                mNoIntentView.setVisibility(View.GONE);
                mNoResponseView.setVisibility(View.GONE);
                mContentView.setVisibility(View.GONE);
                mCollectView.setVisibility(View.VISIBLE);

                mNassage.setVisibility(View.GONE);
                break;
            case 5://无登录提示
                mZeroDataView.setVisibility(View.GONE);
                mNoIntentView.setVisibility(View.GONE);
                mNoResponseView.setVisibility(View.GONE);
                mContentView.setVisibility(View.GONE);
                mCollectView.setVisibility(View.GONE);

                mNassage.setVisibility(View.VISIBLE);
                break;
        }

        mContentView.setVisibility(View.GONE);
        // Title right actions are removed while an error shows; hideErrorView restores only those
        // it is given.
        if (mtt_builder != null) mtt_builder.rightOnClickListener(null).rightStartOnClickListener(null);
        if (mtt != null) mtt.setBuilder(mtt_builder);
    }

    /**
     * 显示内容布局
     */
    protected void hideErrorView(MainTopTitle mtt, MainTopTitle.Builder mtt_builder, View.OnClickListener onRightIconListener, View.OnClickListener onFirRightIconListener) {
        mNoIntentView.setVisibility(View.GONE);
        mZeroDataView.setVisibility(View.GONE);
        mNoResponseView.setVisibility(View.GONE);
        mCollectView.setVisibility(View.GONE);
        mNassage.setVisibility(View.GONE);
        mContentView.setVisibility(View.VISIBLE);
        // Null listeners keep the builder's current ones, so a non-null listener needs a non-null
        // builder.
        if (onRightIconListener != null) mtt_builder.rightOnClickListener(onRightIconListener);
        if (onFirRightIconListener != null)
            mtt_builder.rightStartOnClickListener(onFirRightIconListener);
        if (mtt != null) mtt.setBuilder(mtt_builder);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; a recreated view binds again there.
        unbinder.unbind();
        // Requests still running end with the view, and so do those that start after it.
        if (mCompositeSubscription != null) mCompositeSubscription.unsubscribe();
    }


    @Override
    public void showWaitDialog(boolean b) {
        // The flag is dropped; both overloads open the same dialog.
        showWaitDialog();
    }

    @Override
    public void showWaitDialog() {
        // Opens a new dialog only when none is showing, so repeated calls keep one.
        if (m_dlgWait == null || !m_dlgWait.isShowing()) {
            m_dlgWait = NetWaitWindow.display(getActivity());
        }

    }

    @Override
    public void closeWaitDialog() {
        // Does nothing when no dialog is open; clearing the field lets the next show create a new
        // one.
        if (m_dlgWait != null) {
            m_dlgWait.dismiss();
            m_dlgWait = null;
        }

    }


    //获取上一页
    public int getPrevious() {
        return mPrevious;
    }

    //设置上一页
    public void setPrevious(int previous) {
        mPrevious = previous;
    }

    //获取下一页
    public int getNext() {
        return mNext;
    }

    //设置下一页
    public void setNext(int next) {
        mNext = next;
    }

    //获取自己的id
    public int getFragmentId() {
        return mFragmentId;
    }

    //设置自己的id
    public void setFragmentId(int fragmentId) {
        mFragmentId = fragmentId;
    }

    /**
     * Only forwards to the framework.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    //设置打包
    public void setBundle(Bundle bundle) {
        // Stored as given; this class never reads it.
        mBundle = bundle;
    }

    //获取打包
    public Bundle getBundle() {
        return mBundle;
    }
}
