/*
 * Shows one category's articles as a pull-to-refresh list: a header with a large image, name,
 * description and article count, rows from ClassifyAdapter, and a footer shown when a later page
 * comes back empty. Intent extras choose the mode. With no "TalkDescribe" extra the list holds
 * subject articles; otherwise it holds topics. With a "pagName" extra, the name and image first
 * come from a fashion-trend request. Every page load goes through the handler message loadMessage,
 * which reads times as the page number; pulls raise or reset times and failures lower it.
 * Scrolling fades in the title bar, and browse events on the RxBus raise an article's click count
 * in place.
 */
package com.renrobex.silverlook.homepage.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.customview.MyTextView;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.BaseActivity;
import com.renrobex.silverlook.app.MyApplication;
import com.renrobex.silverlook.app.RxBus2;
import com.renrobex.silverlook.event.BrowseEvent;
import com.renrobex.silverlook.fashion.model.FashionTrendBean;
import com.renrobex.silverlook.fashion.model.SubjectListBean;
import com.renrobex.silverlook.fashion.model.TopicListBean;
import com.renrobex.silverlook.homepage.adapter.ClassifyAdapter;
import com.renrobex.silverlook.homepage.presenter.ClassifyPresenter;
import com.renrobex.silverlook.utils.AppManager;
import com.renrobex.silverlook.utils.ExceptionHandle;
import com.refresh.PullToRefreshBase;
import com.refresh.PullToRefreshListView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class ClassifyActivity extends BaseActivity<ClassifyPresenter, ClassifyPresenter.ClassfyView> implements ClassifyPresenter.ClassfyView {
    public static final String TAG = "ClassifyActivity";
    @BindView(R.id.classify_rlv)
    PullToRefreshListView classify_rlv;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.classify_back_iv)
    ImageView classify_back_iv;
    @BindView(R.id.classify_title_tv)
    MyTextView classify_title_tv;
    @BindView(R.id.title)
    LinearLayout title;
    private ClassifyAdapter adapter;
    private String mName;
    /**
     * Non-null only when opened with a "pagName" extra; the header image and name then come from
     * showFashionTrendData instead of the extras.
     */
    private String mPagName = null;
    private String bigPic;
    /**
     * Null selects subject mode (adapter type 1, RequesSubject); any value selects topic mode
     * (adapter type 2, RequesTopic) and is shown as the header description.
     */
    private String mTalkDescribe;
    private int id;
    private ListView headViewlist;
    private View headView, headFoodView;
    private HeadViewHodler holder;
    private HeadFoodViewHodler foodHolder;
    private Message msg = null;
    /**
     * Page number sent with each request, starting at 1; a response for page 1 replaces the list,
     * and higher pages append to it.
     */
    private int times = 1;
    private Disposable disposable;
    /**
     * The Message.what code for a page load; it equals the 100 case handled in handler.
     */
    private int loadMessage = 100;
    /**
     * Lists from the first response, extended with each later page; subData is searched when a
     * browse event arrives.
     */
    private List<TopicListBean.DataBean> data;
    private List<SubjectListBean.DataBean.ListBean> subData;
    private Context mContext;

    @Override
    public void getIntentData(Bundle intent) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_classify;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void init() {
        mContext = this;
        AppManager.getAppManager().addActivity(this);
        // On KitKat and above the title bar gets top padding equal to the status bar height, so
        // its content sits below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            title.setPadding(0, MyApplication.getSettingManager().getSystemStatusAreaHeight(), 0, 0);
        }
        times = 1;

        // initData only queues the first load (or starts the trend request); the handler runs the
        // queued message after init returns, by which time addHeadViewToRefresh has set holder.
        initData();
        if (mTalkDescribe == null) {
            adapter = new ClassifyAdapter(mContext, null, null, 1);
            classify_rlv.setAdapter(adapter);
        } else {
            adapter = new ClassifyAdapter(mContext, null, null, 2);
            classify_rlv.setAdapter(adapter);
        }
        // BOTH lets a pull-down reload page 1 and a pull-up fetch the next page.
        classify_rlv.setMode(PullToRefreshBase.Mode.BOTH);
        classify_rlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //刷新操作
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                classify_rlv.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                classify_rlv.setRefreshing();
                times = 1;
                // The footer shown after an empty later page is hidden again, since the list
                // restarts from page 1.
                foodHolder.lin_toast_view.setVisibility(View.GONE);
                // Dropping any queued load first means rapid pulls end in a single request for the
                // latest page value.
                if (handler != null) {
                    handler.removeMessages(loadMessage);
                }
                msg = Message.obtain();
                msg.what = loadMessage;
                handler.sendMessage(msg);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //加载更多操作
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                classify_rlv.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                classify_rlv.setRefreshing();
                // The page advances before the request; a failed request moves it back.
                times++;
                if (handler != null) {
                    handler.removeMessages(loadMessage);
                }
                msg = Message.obtain();
                msg.what = loadMessage;
                handler.sendMessage(msg);
            }
        });
        addHeadViewToRefresh();
        addFooterViewRefresh();
        classify_rlv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            // 当滚动的时候,上面的banner慢慢消失title慢慢出现
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // The title bar changes only while the header (item 0) or the first row is on top;
                // further down it keeps its last state.
                if (isScroll(firstVisibleItem)) {
                    // Worked example: a 600px header at density 2 with top at -200 gives 200 /
                    // (600 - 200) = 0.5. That shows the title and the title_left_back icon, with
                    // alpha 127.
                    float scrollRatio = getScrollY(view.getChildAt(0), firstVisibleItem);
                    if (scrollRatio <= 1) {
                        if (scrollRatio >= 0.5) {
                            Log.i("====", "onScroll=" + scrollRatio);
                            classify_title_tv.setVisibility(View.VISIBLE);
                            classify_back_iv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.title_left_back));
                        } else {
                            Log.i("====", "else onScroll=" + scrollRatio);
                            classify_title_tv.setVisibility(View.GONE);
                            classify_back_iv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.back_white));
                        }
                        int alpha = (int) (scrollRatio * 255);
                        title.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    } else if (scrollRatio > 1) {
                        title.setBackgroundColor(mContext.getResources().getColor(R.color.app_top_bg));
                    }
                }
            }
        });
        intiRxbus();

    }

    private void initData() {
        Intent intent = getIntent();
        bigPic = intent.getStringExtra("bigPic");
        // A missing id falls back to 0, which is still sent in requests as "0".
        id = intent.getIntExtra("id", 0);
        mTalkDescribe = intent.getStringExtra("TalkDescribe");
        mName = intent.getStringExtra("name");
        mPagName = intent.getStringExtra("pagName");
        if (mPagName != null) {
            mPresenter.RequesFashionTrend(String.valueOf(id));
            // The list and its "#name#" header load once the trend's name has arrived
            // (showFashionTrendData).
            return;
        }
        msg = Message.obtain();
        msg.what = loadMessage;
        Log.i("classifydebug", "loadMessage=" + loadMessage);
        handler.sendMessage(msg);
    }

    private void intiRxbus() {

        // The subscription is kept in disposable so onDestroy can end it.
        disposable = RxBus2.getInstance().toObservable(BrowseEvent.class).subscribe(new Consumer<BrowseEvent>() {

            @Override
            public void accept(BrowseEvent event) throws Exception {
                Log.i("====", "event====" + event.id);
                // subData is null until the first subject page arrives, so events before that, or
                // any in topic mode, change nothing.
                if (subData != null) {
                    for (int i = 0; i < subData.size(); i++) {
                        // Only the first item with the event's id is touched, and the adapter is
                        // refreshed even when the type is not "look".
                        if (subData.get(i).getId() == event.id) {
                            if (event.type.equals("look")) {
                                int clickAmount = subData.get(i).getClickAmount();
                                subData.get(i).setClickAmount(clickAmount + 1);
                            }
                            adapter.notifyDataSetChanged();
                            return;
                        }
                    }
                }
            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    // Without a pagName the header image and description come from the intent
                    // extras; otherwise showFashionTrendData has already set the image.
                    if (mPagName == null) {
                        Glide.with(ClassifyActivity.this)
                                .load(bigPic)
                                .placeholder(R.mipmap.icon_img_error)
                                .into(holder.classify_headview_icon_iv);
                        holder.show_discroble.setText(mTalkDescribe);
                    }
                    // Subject mode hides the description and shows the name as "#name#"; topic
                    // mode leaves the header text as set above.
                    if (mTalkDescribe == null) {
                        holder.show_discroble.setVisibility(View.GONE);
                        holder.id_name.setText("#" + mName + "#");
                        classify_title_tv.setText(mName);
                        Log.i("classifydebug", "RequesSubject");
                        mPresenter.RequesSubject(String.valueOf(id), String.valueOf(times));
                    } else {
                        Log.i("classifydebug", "RequesTopic");
                        mPresenter.RequesTopic(String.valueOf(id), String.valueOf(times));
                    }

                    break;
            }
        }
    };

    private float getScrollY(View child, int firstVisibleItem) {
        if (child == null) {
            return 0;
        }
        // Rows below the first two give 0, matching isScroll.
        if (firstVisibleItem != 1 && firstVisibleItem != 0) {
            return 0;
        }
        float scorllDistance = Math.abs(child.getTop());
        // Dividing by the height less 100dp makes the ratio reach 1 while 100dp of the child is
        // still visible.
        return scorllDistance / (child.getHeight() - dpTopx(100));
    }

    @OnClick(R.id.classify_back_iv)
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.classify_back_iv:
                ClassifyActivity.this.finish();
                break;
        }
    }

    private int dpTopx(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; 100dp at density 2.75 gives
        // 275.5, truncated to 275.
        return (int) (dp * scale + 0.5f);
    }

    @Override
    protected ClassifyPresenter createPresenter() {
        return new ClassifyPresenter();
    }

    @Override
    protected ClassifyPresenter.ClassfyView createBaseView() {
        return this;
    }

    @Override
    public void success(Object data) {
    }

    @Override
    public void showFashionTrendData(FashionTrendBean bean) {
        Glide.with(this)
                .load(bean.getData().getBigIcon())
                .placeholder(R.mipmap.icon_img_error)
                .into(holder.classify_headview_icon_iv);
        mName = bean.getData().getSubjectName();
        classify_title_tv.setText(bean.getData().getSubjectName());
        // The page load is queued only after the name is known, so the handler's "#name#" header
        // and title use it.
        handler.sendEmptyMessage(loadMessage);
    }

    @Override
    public void showSubjectData(SubjectListBean bean) {
        // The total count comes with every page and overwrites the header line each time.
        holder.txt_title.setText(bean.getData().getCount() + "篇优质文章");
        stopRefresh();
        closeWaitDialog();

        // An empty first page still takes the replace branch and clears the list; an empty later
        // page only reveals the footer and leaves times as it is.
        if ((bean.getData().getList().size() == 0) && times != 1) {
            foodHolder.lin_toast_view.setVisibility(View.VISIBLE);
        } else {
            if (times == 1) {
                adapter.sedSubjectData(bean.getData().getList());
                subData = bean.getData().getList();
            } else {
                adapter.addSubjectData(bean.getData().getList());
                subData.addAll(bean.getData().getList());
            }
        }
    }

    @Override
    public void showTopictData(TopicListBean bean) {
        Log.i(TAG, "showTopictData111111");
        stopRefresh();
        closeWaitDialog();
        if ((bean.getData().size() == 0) && times != 1) {
            foodHolder.lin_toast_view.setVisibility(View.VISIBLE);
        } else {
            if (times == 1) {
                adapter.sedTopicData(bean.getData());
                data = bean.getData();
            } else {
                adapter.addTopicData(bean.getData());
                data.addAll(bean.getData());
            }
        }

    }

    @Override
    public void failed(Object data) {
        // The refresh animation stops, and a later page that failed is asked for again next time.
        stopRefresh();
        closeWaitDialog();
        if (times > 1) times--;

    }

    @Override
    public void errorExecption(ExceptionHandle.ResponeThrowable data) {
        // Exceptions get the same stop and page rollback as failed, so a pull-up that threw asks
        // for the same page again.
        closeWaitDialog();
        stopRefresh();
        if (times > 1) times--;
    }

    /**
     * Caches the header's views; the instance is stored as the header view's tag, so a reused
     * header needs no new lookups.
     */
    static class HeadViewHodler {
        ImageView classify_headview_icon_iv;
        TextView show_discroble, txt_title, id_name;

        public HeadViewHodler(View view) {
            classify_headview_icon_iv = view.findViewById(R.id.classify_headview_icon_iv);
            show_discroble = view.findViewById(R.id.show_discroble);
            txt_title = view.findViewById(R.id.txt_title);
            id_name = view.findViewById(R.id.id_name);
        }
    }

    /**
     * Holds the footer's notice layout and is stored as the footer view's tag.
     */
    static class HeadFoodViewHodler {
        LinearLayout lin_toast_view;

        public HeadFoodViewHodler(View view) {
            lin_toast_view = view.findViewById(R.id.lin_toast_view);
        }
    }

    private void addHeadViewToRefresh() {

        // The first call fetches the inner ListView; later calls remove the old header before
        // adding it again, so it is not added twice.
        if (headViewlist == null) {
            headViewlist = classify_rlv.getRefreshableView();
        } else {
            headViewlist.removeHeaderView(headView);
        }
        if (headView != null) {
            holder = (HeadViewHodler) headView.getTag();
        } else {
            headView = LayoutInflater.from(mContext).inflate(R.layout.act_classify_headview, null, false);
            holder = new HeadViewHodler(headView);
            headView.setTag(holder);
        }
        headViewlist.addHeaderView(headView);

    }

    private void addFooterViewRefresh() {

        if (headViewlist == null) {
            headViewlist = classify_rlv.getRefreshableView();
        } else {
            headViewlist.removeHeaderView(headFoodView);
        }
        // Reuses the inflated footer and its holder through the tag, inflating only when no footer
        // exists yet.
        if (headFoodView != null) {
            foodHolder = (HeadFoodViewHodler) headFoodView.getTag();
        } else {
            headFoodView = LayoutInflater.from(mContext).inflate(R.layout.act_classify_toast, null, false);
            foodHolder = new HeadFoodViewHodler(headFoodView);
            headFoodView.setTag(foodHolder);
        }
        headViewlist.addFooterView(headFoodView);

    }

    private boolean isScroll(int firstVisibleItem) {
        if (firstVisibleItem == 1 || firstVisibleItem == 0) {
            return true;
        } else {
            return false;
        }
    }

    /*******************
     * 停止下拉和上拉的动作
     ******************/
    private void stopRefresh() {
        // Returns early while the list field is null.
        if (classify_rlv == null) {
            return;
        }
        // onRefreshComplete is called only while a refresh is in progress.
        if (classify_rlv.isRefreshing()) {
            classify_rlv.onRefreshComplete();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
        stopRefresh();
        // A queued load is dropped so no request starts while the screen is paused.
        handler.removeMessages(loadMessage);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
        // Disposing ends the RxBus subscription, so browse events stop touching this screen's
        // list.
        if (disposable != null)
            disposable.dispose();
    }


    @Override
    public void setData() {

    }
}
