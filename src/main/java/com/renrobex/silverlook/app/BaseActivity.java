/*
 * Base for screens that pair an activity with a presenter and its view. onCreate sets a
 * translucent status bar, inflates getLayoutId, binds views, lets the subclass build the presenter
 * and view, attaches them, then runs init and setData. Each Rx subscription the presenter
 * registers through LifeSubscription goes into one lazily made CompositeSubscription, which
 * onDestroy unsubscribes. Five error pages (no network, zero data, no response, no favourites,
 * login prompt) are stacked over the content by initErrorView and switched by showErrorView and
 * hideErrorView. The wait dialog is opened and closed by messages to a handler on the thread that
 * ran onCreate, so any thread may ask, and a show followed quickly by a close cancels out.
 */
package com.renrobex.silverlook.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrobex.silverlook.R;
import com.renrobex.silverlook.utils.NetWaitWindow;
import com.renrobex.silverlook.utils.StatusbarColorUtils;
import com.renrobex.silverlook.widget.view.MainTopTitle;
import com.umeng.analytics.MobclickAgent;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * @Desc: BaseActivity
 */
public abstract class BaseActivity<T extends BasePresenter, V extends BaseView> extends AppCompatActivity implements UiInitInterface {
    private static final String LOG_TAG = "BaseActivity";
    /**
     * Message codes for the wait-dialog handler; they are only compared with each other, so any
     * two distinct values work.
     */
    private static final int MSG_SHOW_WAIT_DIALOG = 0x1435;
    private static final int MSG_HIDE_WAIT_DIALOG = 0x1436;
    /**
     * Full class name of the concrete subclass, because getClass runs on the actual instance.
     */
    protected final String TAG = getClass().getName();
    protected T mPresenter;
    private Unbinder unbinder;
    private CompositeSubscription mCompositeSubscription;
    protected V baseView;


    /**
     * Created by initDialog inside onCreate; showWaitDialog and closeWaitDialog use it without a
     * null check, so they must not be called before onCreate.
     */
    private Handler m_handlerWaitDialog = null;
    /**
     * Dialog currently open, or null; only the handler and onDestroy assign it.
     */
    private Dialog m_dlgWait = null;
    /**
     * This and the next five views are set only by initErrorView, and showErrorView and
     * hideErrorView use them without null checks, so initErrorView must run first.
     */
    private View mNoIntentView;
    private View mZeroDataView;
    private View mNoResponseView;
    private View mCollectView;
    private View mNassage;
    private View mContentView;

    /**
     * The default returns the field as it stands, null unless the subclass set it; subclasses
     * override it to build their presenter, and a null result means no presenter is attached.
     */
    protected T createPresenter() {
        return mPresenter;
    }


    /**
     * 创建View
     */
    protected V createBaseView() {
        // Same contract as createPresenter: a null result skips attaching and the subscription
        // hook.
        return baseView;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, since window features must be set before content is
        // added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);//不显示程序的标题栏
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= 19) {
            //设置透明状态栏,这样才能让 ContentView 向上
            WindowManager.LayoutParams localLayoutParams = window.getAttributes();
            // OR-ing keeps every flag already on the window and adds the translucent one.
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
            window.setAttributes(localLayoutParams);
        }
        //修改状态栏的颜色 魅族
        StatusbarColorUtils.setMZstatusColor(this);
        //小米状态栏颜色
        StatusbarColorUtils.setXMstatusColor(this);

        // The layout must be in place before ButterKnife.bind, which looks up the annotated views
        // inside it.
        setContentView(getLayoutId());
        getIntentData(savedInstanceState);
        unbinder = ButterKnife.bind(this);

        //初始化P层
        mPresenter = createPresenter();
        baseView = createBaseView();
        // Both must exist; otherwise the presenter gets neither a view nor a LifeSubscription from
        // this screen.
        if (mPresenter != null&&baseView!=null) {
            mPresenter.attach(baseView);
            mPresenter.setLifeSubscription(new LifeSubscription() {
                @Override
                public void bindSubscription(Subscription subscription) {
                    // Made on the first registered subscription only, so a screen that never
                    // subscribes allocates none.
                    if (mCompositeSubscription == null) {
                        mCompositeSubscription = new CompositeSubscription();
                    }
                    mCompositeSubscription.add(subscription);
                }
            });
        }
        // Runs before init and setData so either of them may already call showWaitDialog.
        initDialog();
        init();//初始化控件
        setData();//设置控件数据
    }

    /**
     * 添加各种错误页面显示
     */
    protected void initErrorView(FrameLayout frameLayout, View mContentView) {
        // Kept so the error pages can be swapped with it later.
        this.mContentView = mContentView;
        //无网络View
        mNoIntentView = LayoutInflater.from(this).inflate(R.layout.error_nointernet_layout, frameLayout, false);
        //零数据View
        mZeroDataView = LayoutInflater.from(this).inflate(R.layout.error_zerodata_layout, frameLayout, false);
        //服务忙View
        mNoResponseView = LayoutInflater.from(this).inflate(R.layout.error_no_response_layout, frameLayout, false);
        //收藏View
        mCollectView = LayoutInflater.from(this).inflate(R.layout.collect_nodata_layout, frameLayout, false);
        //登录提示
        mNassage = LayoutInflater.from(this).inflate(R.layout.error_nomassage_layout, frameLayout, false);
        // Later FrameLayout children draw over earlier ones, so these pages cover the content;
        // each starts hidden.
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
        // Types 1 to 5 match Constants.ERROR_ZERO_DATA to ERROR_NO_MASSAGE and make exactly one
        // page visible; any other value leaves the error pages as they were but the content is
        // still hidden below.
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
                    // A listener given here replaces the reload button's listener; a null one
                    // leaves the earlier listener on the button.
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

        // Hidden for every type, including values the switch does not handle.
        mContentView.setVisibility(View.GONE);
        // Right-side title actions are removed while an error page shows, then the builder is
        // reapplied to the title.
        if (mtt_builder != null) mtt_builder.rightOnClickListener(null).rightStartOnClickListener(null);
        if (mtt != null) mtt.setBuilder(mtt_builder);
    }

    /**
     * 显示内容布局
     */
    protected void hideErrorView(MainTopTitle mtt, MainTopTitle.Builder mtt_builder, View.OnClickListener onRightIconListener, View.OnClickListener onFirRightIconListener) {
        // Reverses showErrorView: every error page hidden, content shown.
        mNoIntentView.setVisibility(View.GONE);
        mZeroDataView.setVisibility(View.GONE);
        mNoResponseView.setVisibility(View.GONE);
        mCollectView.setVisibility(View.GONE);
        mNassage.setVisibility(View.GONE);
        mContentView.setVisibility(View.VISIBLE);
        // Only non-null listeners are set, so after showErrorView cleared both, passing null
        // leaves that icon with no listener; a non-null listener needs a non-null builder.
        if (onRightIconListener != null) mtt_builder.rightOnClickListener(onRightIconListener);
        if (onFirRightIconListener != null)
            mtt_builder.rightStartOnClickListener(onFirRightIconListener);
        if (mtt != null) mtt.setBuilder(mtt_builder);
    }

    private void initDialog() {
        // new Handler() binds to the Looper of the thread running onCreate, the main thread, so
        // dialog work happens there whichever thread sends the message.
        m_handlerWaitDialog = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_SHOW_WAIT_DIALOG:
                        Log.d(LOG_TAG, "MSG_SHOW_WAIT_DIALOG");
                        // A dialog already showing is kept, so repeated show messages never stack
                        // dialogs.
                        if (m_dlgWait == null || !m_dlgWait.isShowing()) {
                            Log.d(LOG_TAG, "NetWaitWindow.display()");
                            // Flag boxed by showWaitDialog(boolean); true takes the NetWaitWindow
                            // overload given the flag and an empty cancel listener.
                            Boolean b = (Boolean) msg.obj;
                            if (b) {
                                m_dlgWait = NetWaitWindow.display(BaseActivity.this, true, new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                    }
                                });
                            } else {
                                m_dlgWait = NetWaitWindow.display(BaseActivity.this);
                            }
                        }
                        break;

                    case MSG_HIDE_WAIT_DIALOG:
                        Log.d(LOG_TAG, "MSG_HIDE_WAIT_DIALOG");
                        // Nulling after dismiss lets the next show message build a fresh dialog.
                        if (m_dlgWait != null) {
                            Log.d(LOG_TAG, "NetWaitWindow close");
                            m_dlgWait.dismiss();
                            m_dlgWait = null;
                        }
                        break;
                }
            }
        };
    }

    /**
     * Sends false, the plain display variant.
     */
    public void showWaitDialog() {
        showWaitDialog(false);
    }

    public void showWaitDialog(boolean cancel) {
        // Drops a queued hide so it cannot close the dialog this show is about to open or keep.
        if (m_handlerWaitDialog.hasMessages(MSG_HIDE_WAIT_DIALOG)) {
            m_handlerWaitDialog.removeMessages(MSG_HIDE_WAIT_DIALOG);
        }
        //防止快速的开始并结束，导致收不到结束消息的问题
        if (m_handlerWaitDialog.hasMessages(MSG_SHOW_WAIT_DIALOG)) {
            m_handlerWaitDialog.removeMessages(MSG_SHOW_WAIT_DIALOG);
        }

        // obtainMessage takes a pooled Message aimed at this handler; the boolean travels boxed in
        // obj.
        Message m = m_handlerWaitDialog.obtainMessage(MSG_SHOW_WAIT_DIALOG, cancel ? true : false);
        m.sendToTarget();
    }

    /**
     * Example: showWaitDialog then closeWaitDialog before the handler runs removes the queued show
     * and queues a hide that finds no dialog, so nothing appears.
     */
    public void closeWaitDialog() {
        if (m_handlerWaitDialog.hasMessages(MSG_SHOW_WAIT_DIALOG)) {
            m_handlerWaitDialog.removeMessages(MSG_SHOW_WAIT_DIALOG);//防止两次按的时候，关闭操作在展示之前，导致dialog一直开着
        }
        // At most one hide is queued; a second close while one is pending adds nothing.
        if (!m_handlerWaitDialog.hasMessages(MSG_HIDE_WAIT_DIALOG)) {
            m_handlerWaitDialog.sendEmptyMessage(MSG_HIDE_WAIT_DIALOG);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog's window does not outlive the activity.
        if (m_dlgWait != null) {
            m_dlgWait.dismiss();
            m_dlgWait = null;
        }
        // Drops the view references ButterKnife took in onCreate.
        unbinder.unbind();
        // Requests still running end here, so none calls back into this destroyed activity.
        if (mCompositeSubscription != null) mCompositeSubscription.unsubscribe();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause so Umeng analytics records each period the screen is in front.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
