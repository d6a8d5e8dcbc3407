/*
 * Shows a paged, pull-to-refresh article list with an unread-message badge, and keeps each row's
 * view and like counts in step with events from other screens. The presenter loads pages by the
 * counter times. showIndexArticleList replaces the list when times is 1 and appends otherwise, and
 * errorExecption steps the counter back when a later page answers 1006. A like tap goes from the
 * adapter through zaninter to the presenter, whose callbacks patch the row in place. A second
 * presenter fetches the unread count on resume and whenever the fragment is shown again.
 */
package com.renrobex.silverlook.homepage.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.customview.MyTextView;
import com.refresh.PullToRefreshBase;
import com.refresh.PullToRefreshListView;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.BaseFragment;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.app.MyApplication;
import com.renrobex.silverlook.app.RxBus2;
import com.renrobex.silverlook.event.BrowseEvent;
import com.renrobex.silverlook.event.IsZanEvent;
import com.renrobex.silverlook.fashion.view.FashionSearchActivity;
import com.renrobex.silverlook.homepage.adapter.HomePageAdapter;
import com.renrobex.silverlook.homepage.inter.HomepageZanInter;
import com.renrobex.silverlook.homepage.model.IndexArticleListBean;
import com.renrobex.silverlook.homepage.presenter.HomepagePresenter;
import com.renrobex.silverlook.user.model.UnReadMsgBean;
import com.renrobex.silverlook.user.presenter.NumberofMessagesPresenter;
import com.renrobex.silverlook.user.view.QuickLoginActivity;
import com.renrobex.silverlook.user.view.UserMsgActivity;
import com.renrobex.silverlook.utils.ExceptionHandle;
import com.renrobex.silverlook.utils.ToastAlone;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * 首页
 */
public class HomePageFragment extends BaseFragment<HomepagePresenter, HomepagePresenter.HomepageView>
        implements HomepagePresenter.HomepageView, NumberofMessagesPresenter.NumberofMessagesView, HomepageZanInter {

    @BindView(R.id.search_homepage_tv)
    MyTextView search_homepage_tv;
    @BindView(R.id.message)
    View message;
    @BindView(R.id.news_homepage_tv)
    MyTextView news_homepage_tv;
    @BindView(R.id.news_homepage_rl)
    RelativeLayout news_homepage_rl;
    @BindView(R.id.homepge_rl)
    RelativeLayout homepge_rl;
    @BindView(R.id.homepage_rlv)
    PullToRefreshListView homepage_rlv;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.homepage_top_iv)
    ImageView homepage_top_iv;

    /**
     * Created in init with no data and filled by showIndexArticleList. Every like and view update
     * edits its items in place and then calls notifyDataSetChanged.
     */
    private HomePageAdapter adapter;
    /**
     * Fetches the unread-message count. It is created and attached in init and given the same
     * lifeSubscription object the main presenter holds.
     */
    private NumberofMessagesPresenter messagesPresenter;
    /**
     * Holds the two RxBus2 subscriptions made in initRxBus. They are cleared in onDestroyView so
     * bus events stop touching the adapter once the views are gone.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * 页数：1 为第一页（替换列表），其后追加
     */
    private int times = 1;

    @Override
    public void getIntentData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_homepage;
    }

    @Override
    public void init() {
        // Hands over the container and the content layout that the later showErrorView and
        // hideErrorView calls switch between.
        initErrorView(framelayout, homepge_rl);
        adapter = new HomePageAdapter(mContext, null);
        adapter.setHomepageZanInter(this);
        // BOTH turns on pull-down, which reloads page 1, and pull-up, which asks for the next
        // page.
        homepage_rlv.setMode(PullToRefreshBase.Mode.BOTH);
        homepage_rlv.setAdapter(adapter);
        homepage_rlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                homepage_rlv.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL));
                // Resetting to 1 makes showIndexArticleList replace the list instead of appending
                // the reloaded first page to it.
                times = 1;
                mPresenter.getIndexArticleList(times);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                homepage_rlv.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL));
                // The counter goes up before the request. If that page answers 1006,
                // errorExecption takes it back down: from page 3, a failed pull for page 4 leaves
                // times at 3, so the next pull asks for page 4 again.
                ++times;
                mPresenter.getIndexArticleList(times);
            }
        });
        // 滚出第一屏后显示回到顶部
        homepage_rlv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // GONE rather than INVISIBLE, so the hidden button takes no space.
                // firstVisibleItem 1 shows it and 0 hides it.
                homepage_top_iv.setVisibility(firstVisibleItem > 0 ? View.VISIBLE : View.GONE);
            }
        });
        messagesPresenter = new NumberofMessagesPresenter();
        messagesPresenter.attach(this);
        messagesPresenter.setLifeSubscription(mPresenter.lifeSubscription);
        // Subscriptions are made before the first load starts.
        initRxBus();
        // The first load shows the wait dialog, which stopRefresh closes on success or failure.
        initDate();
    }

    /**
     * Each BrowseEvent is matched by id against every adapter row, and only a matching row is
     * changed and redrawn.
     */
    private void initRxBus() {
        // 详情页浏览、点赞后同步对应行
        disposables.add(RxBus2.getInstance().toObservable(BrowseEvent.class).subscribe(new Consumer<BrowseEvent>() {
            @Override
            public void accept(BrowseEvent event) throws Exception {
                for (int i = 0; i < adapter.getCount(); i++) {
                    IndexArticleListBean.DataBean item = adapter.getItem(i);
                    if (item.getId() != event.id) {
                        continue;
                    }
                    // "look" adds one view. "yesZan" and "noZan" act only when the row's like flag
                    // differs, so a repeated event changes nothing: a row already liked with 5
                    // likes stays at 5 when another yesZan arrives.
                    if (event.type.equals("look")) {
                        item.setClickAmount(item.getClickAmount() + 1);
                    } else if (event.type.equals("yesZan") && item.getIsThumbsUp() == 0) {
                        item.setIsThumbsUp(1);
                        item.setFabulousAmount(item.getFabulousAmount() + 1);
                    } else if (event.type.equals("noZan") && item.getIsThumbsUp() != 0) {
                        item.setIsThumbsUp(0);
                        // Floors the count at zero, so an unlike on a row showing 0 leaves 0.
                        item.setFabulousAmount(Math.max(0, item.getFabulousAmount() - 1));
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }));
        // 登录或重置密码后点赞状态随用户变化，重新加载第一页
        disposables.add(RxBus2.getInstance().toObservable(IsZanEvent.class).subscribe(new Consumer<IsZanEvent>() {
            @Override
            public void accept(IsZanEvent event) throws Exception {
                // Goes back through initDate, which resets times to 1, so the reloaded page
                // replaces the list and like flags come back for the current user.
                initDate();
            }
        }));
    }

    /**
     * Shared by the first load, the IsZanEvent reload and the retry button on the no-network view.
     */
    private void initDate() {
        showWaitDialog();
        times = 1;
        mPresenter.getIndexArticleList(times);
    }

    /**
     * Called on both the success and the error paths. With a null list view it only closes the
     * dialog.
     */
    private void stopRefresh() {
        closeWaitDialog();
        if (homepage_rlv == null)
            return;
        // Loads started by initDate run without a pull gesture, so here only the dialog is closed.
        if (homepage_rlv.isRefreshing()) {
            homepage_rlv.onRefreshComplete();
        }
    }

    @Override
    public void setData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the badge each time the fragment resumes.
        messagesPresenter.getUnReadMsgSize();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again through hide/show gets no onResume, so the count is also
        // refreshed when it becomes visible.
        if (!hidden) {
            messagesPresenter.getUnReadMsgSize();
        }
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    @OnClick({R.id.search_homepage_tv, R.id.news_homepage_rl, R.id.homepage_top_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_homepage_tv:
                startActivity(new Intent(mContext, FashionSearchActivity.class));
                break;
            case R.id.news_homepage_rl:
                // Messages need a logged-in user. An empty UID opens quick login instead.
                if (TextUtils.isEmpty(MyApplication.getUserManager().getData().getUID())) {
                    startActivity(new Intent(mContext, QuickLoginActivity.class));
                } else {
                    startActivity(new Intent(mContext, UserMsgActivity.class));
                }
                break;
            case R.id.homepage_top_iv:
                // Jumps straight to the first row without scrolling through the list.
                homepage_rlv.getRefreshableView().setSelection(0);
                break;
        }
    }

    @Override
    public void zaninter(String id, int fabulousAmount, int position, int isThumbsUp) {
        // A tap while logged out only opens quick login and sends nothing.
        if (TextUtils.isEmpty(MyApplication.getUserManager().getData().getUID())) {
            startActivity(new Intent(mContext, QuickLoginActivity.class));
            return;
        }
        // isThumbsUp is the row's current state: 0 sends a like and any other value sends an
        // unlike. The row itself changes only when the presenter calls back with the same
        // position.
        if (isThumbsUp == 0) {
            mPresenter.IsThumbsUp(id, position);
        } else {
            mPresenter.NotThumbsUp(id, position);
        }
    }

    @Override
    public void showIndexArticleList(IndexArticleListBean bean) {
        // Any page that arrives takes down an error view left from an earlier failure.
        hideErrorView(null, null, null, null);
        // Page 1 replaces the rows and later pages append to them.
        if (times == 1)
            adapter.setData(bean.getData());
        else
            adapter.addData(bean.getData());
        stopRefresh();
    }

    @Override
    public void showIsThumbsUp(int position) {
        IndexArticleListBean.DataBean item = adapter.getItem(position);
        item.setIsThumbsUp(1);
        // Adds one to the count, for example 5 becomes 6.
        item.setFabulousAmount(item.getFabulousAmount() + 1);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNotThumbsUp(int position) {
        IndexArticleListBean.DataBean item = adapter.getItem(position);
        item.setIsThumbsUp(0);
        // Floors at zero, as the BrowseEvent path does.
        item.setFabulousAmount(Math.max(0, item.getFabulousAmount() - 1));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getUnReadMsgSize(UnReadMsgBean data) {
        news_homepage_tv.setText(String.valueOf(data.getData()));
        // A count of 0 hides the badge instead of showing "0".
        news_homepage_tv.setVisibility(data.getData() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getUnReadMsgSizeError(UnReadMsgBean data) {
        // 103 未登录
        news_homepage_tv.setVisibility(View.GONE);
    }

    @Override
    public void errorExecption(ExceptionHandle.ResponeThrowable throwable) {
        stopRefresh();
        // 1000 and 1001 show the no-response view with no retry action.
        if (throwable.code == 1000 || throwable.code == 1001) {
            showErrorView(null, null, Constants.ERROR_NO_RESPONSE, null);
        }
        if (throwable.code == 1002) {
            // 没有网络，显示重新加载
            showErrorView(null, null, Constants.ERROR_NO_INTERNET, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initDate();
                }
            });
        }
        // 1006 on page 1 means the feed has nothing at all, so the zero-data view is shown.
        if (throwable.code == 1006 && times == 1) {
            showErrorView(null, null, Constants.ERROR_ZERO_DATA, null);
        }
        if (throwable.code == 1006 && times != 1) {
            // 没有下一页：页数退回，下次上拉再取这一页
            --times;
            ToastAlone.showShortToast("暂无更多数据了");
        }
    }

    @Override
    public void success(Object data) {

    }

    @Override
    public void failed(Object data) {
        // Only ends the dialog and the pull animation, leaving the list and the counter as they
        // are.
        stopRefresh();
    }

    @Override
    protected HomepagePresenter createPresenter() {
        return new HomepagePresenter();
    }

    @Override
    protected HomepagePresenter.HomepageView createBaseView() {
        // The fragment serves as its own presenter view.
        return this;
    }
}
