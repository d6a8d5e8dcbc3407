/*
 * Shows the user's collected articles in a pull-to-refresh list, page by page, and lets the user
 * remove them one at a time through a confirmation dialog or in bulk through an edit bar with a
 * select-all box. Every request goes through the presenter, and its callbacks close the wait
 * dialog, stop the refresh spinner and update the views. The page counter times is shared state:
 * initData resets it to 1 so the adapter's data is replaced, while refreshDate increments it so
 * the result is appended. The adapter is given this fragment as its CollectInterface, whose
 * methods recolour the delete button, keep the select-all box in step and open the single-item
 * dialog.
 */
package com.renrobex.silverlook.footmark.view;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.customview.MyTextView;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.BaseFragment;
import com.renrobex.silverlook.fashion.model.CollectionBean;
import com.renrobex.silverlook.footmark.interfce.CollectInterface;
import com.renrobex.silverlook.footmark.model.FootMarkBean;
import com.renrobex.silverlook.footmark.presenter.FootMarkPresenter;
import com.renrobex.silverlook.footmark.view.adapter.CollectAdapter;
import com.renrobex.silverlook.net.BaseBean;
import com.renrobex.silverlook.user.model.MyArticleCollects;
import com.renrobex.silverlook.utils.ExceptionHandle;
import com.renrobex.silverlook.utils.RxDialogSureCancel;
import com.renrobex.silverlook.utils.ToastAlone;
import com.refresh.PullToRefreshBase;
import com.refresh.PullToRefreshListView;

@SuppressWarnings("ALL")
public class CollectFragment extends BaseFragment<FootMarkPresenter, FootMarkPresenter.FootMarkView> implements FootMarkPresenter.FootMarkView, CollectInterface {
    private static final String TAG = "CollectFragment";
    @BindView(R.id.foot_mark_listview)
    PullToRefreshListView mFootMarkListView;
    @BindView(R.id.framelayout_err)
    FrameLayout framelayout_err;
    @BindView(R.id.content_rl)
    RelativeLayout mContentView;
    @BindView(R.id.edit_foot_rl)
    RelativeLayout mEditFootRl;
    @BindView(R.id.check_all)
    CheckBox mCheckAllFootMarks;
    @BindView(R.id.btn_foot_item_delete)
    MyTextView mBtnFootDelete;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.text_allchack)
    TextView text_allchack;
    @BindView(R.id.lin_allchack)
    LinearLayout lin_allchack;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.no_collect)
    LinearLayout no_collect;

    private CollectAdapter mCollectAdapter;
    // current page number, starting at 1
    private int times = 1;
    /**
     * True until a page loads successfully, and set back to true when the first page reports code
     * 1006; while it is true, the edit button only shows a toast and never enters edit mode.
     */
    private boolean dontShowEditRl = true;

    @Override
    protected FootMarkPresenter createPresenter() {
        return new FootMarkPresenter();
    }

    @Override
    protected FootMarkPresenter.FootMarkView createBaseView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collect_main;
    }

    @Override
    public void setData() {

    }

    @Override
    public void getIntentData(Bundle bundle) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Hiding clears every selection and greys the delete button, so the fragment comes back with
     * nothing selected; showing it again reloads from page 1. The hidden branch does not touch
     * mEditFootRl or mShowEditLine, so edit mode itself is kept.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            mCheckAllFootMarks.setChecked(false);
            mCollectAdapter.setAllCheckboxState(false);
            mBtnFootDelete.setSolidColor(mContext.getResources().getColor(
                    R.color.user_msg_time_bg));
            mBtnFootDelete.complete();

            Log.i(TAG, "CollectFragment不可见");
        } else {
            Log.i(TAG, "CollectFragment可见");
            initData();
        }

    }

    /**
     * initErrorView gets the error and content containers first, and the adapter must exist before
     * initData because getArticleCollectionSuccess writes into it; the refresh listener is
     * attached last.
     */
    @Override
    public void init() {
        initErrorView(framelayout_err, mContentView);
        initAdapter();
        initData();
        initListener();
    }

    private void initListener() {
        // BOTH allows pull-down, which reloads page 1, and pull-up, which loads the next page;
        // edit mode switches this to DISABLED and cancleEdit restores BOTH.
        mFootMarkListView.setMode(PullToRefreshBase.Mode.BOTH);
        mFootMarkListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The label is the current date and time in abbreviated form, shown as the
                // last-update text of the pull header.
                String label = DateUtils.formatDateTime(getActivity(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                mFootMarkListView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel(label);
                mFootMarkListView.setRefreshing();
                initData();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                mFootMarkListView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel(label);
                mFootMarkListView.setRefreshing();
                refreshDate();


            }

        });

        mBtnFootDelete.setOnClickListener(new footItemDelete());
    }

    int chackNumber = 0;


    @Override
    public void DeleteCollect(int articleId) {

        initDialogExit(articleId);
    }

    /**
     * Colours the delete button by whether anything is checked: a count of 0 greys it and unticks
     * select-all, while a count of 3 turns it rose red and leaves select-all alone.
     */
    @Override
    public void isChackCollect(int checkedCount) {
        if (checkedCount < 1) {
            mCheckAllFootMarks.setChecked(false);
            mBtnFootDelete.setSolidColor(mContext.getResources().getColor(
                    R.color.user_msg_time_bg));
            mBtnFootDelete.complete();
        } else {
            mBtnFootDelete.setSolidColor(mContext.getResources().getColor(
                    R.color.rose_red_color));
            mBtnFootDelete.complete();

        }
    }


    /**
     * Select-all is ticked only when the two counts match, e.g. 5 of 5 ticks it and 4 of 5 unticks
     * it; 0 of 0 also counts as a match. The third argument is not read here.
     */
    @Override
    public void setChackIndex(int itemCount, int checkedCount,int check) {
        if (itemCount == checkedCount) {
            mCheckAllFootMarks.setChecked(true);
        } else {
            mCheckAllFootMarks.setChecked(false);
        }
    }

    /**
     * Bulk delete: when at least one item is chosen, the adapter builds the id string, which is
     * sent with "0" to addDeleteCollectState. The wait dialog stays up until a presenter callback
     * closes it. With nothing chosen, only a toast appears.
     */
    private class footItemDelete implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (mCollectAdapter.deleteSize() > 0) {
                showWaitDialog();
                String idStr = mCollectAdapter.deleteDataFormNet();
                mPresenter.addDeleteCollectState(idStr, "0");
            } else {
                ToastAlone.showShortToast("请选择后再删除");
            }
        }
    }

    private class myCheckAllListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            mCollectAdapter.setAllCheckboxState(isChecked);
            if (isChecked) {
                mBtnFootDelete.setEnabled(true);
                mBtnFootDelete.setSolidColor(mContext.getResources().getColor(
                        R.color.rose_red_color));
                mBtnFootDelete.complete();

            } else {
                mBtnFootDelete.setEnabled(false);
                mBtnFootDelete.setSolidColor(mContext.getResources().getColor(
                        R.color.user_msg_time_bg));
                mBtnFootDelete.complete();
            }
        }
    }

    /**
     * The row and its label toggle select-all in the same way: they read the checkbox, then flip
     * the adapter's checks, the checkbox and the button colour together so all three stay in step.
     */
    @OnClick({R.id.lin_allchack, R.id.text_allchack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_allchack:
                if (mCheckAllFootMarks.isChecked()) {
                    mCollectAdapter.setAllCheckboxState(false);
                    mCheckAllFootMarks.setChecked(false);
                    mBtnFootDelete.setSolidColor(mContext.getResources().getColor(
                            R.color.user_msg_time_bg));
                    mBtnFootDelete.complete();
                } else {
                    mCollectAdapter.setAllCheckboxState(true);
                    mCheckAllFootMarks.setChecked(true);
                    mBtnFootDelete.setSolidColor(mContext.getResources().getColor(
                            R.color.rose_red_color));
                    mBtnFootDelete.complete();
                }

                break;
            case R.id.text_allchack:
                if (mCheckAllFootMarks.isChecked()) {
                    mCollectAdapter.setAllCheckboxState(false);
                    mCheckAllFootMarks.setChecked(false);
                    mBtnFootDelete.setSolidColor(mContext.getResources().getColor(
                            R.color.user_msg_time_bg));
                    mBtnFootDelete.complete();
                } else {
                    mCollectAdapter.setAllCheckboxState(true);
                    mCheckAllFootMarks.setChecked(true);
                    mBtnFootDelete.setSolidColor(mContext.getResources().getColor(
                            R.color.rose_red_color));
                    mBtnFootDelete.complete();
                }
                break;
        }
    }


    /**
     * Builds a confirm/cancel dialog for one article. Confirming sends LongDeleteCollectState with
     * the id as a string and "0", and either button closes the dialog. An exception from show is
     * only logged, so the fragment carries on without the dialog.
     */
    private void initDialogExit(int id) {

        final RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(mContext);
        rxDialogSureCancel.setTitle("确认不再收藏此文章？");
        rxDialogSureCancel.setCancel("取消");
        rxDialogSureCancel.setSure("确认");
        rxDialogSureCancel.setContentGone();
        rxDialogSureCancel.setTextColor();

        rxDialogSureCancel.getTvSure().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.LongDeleteCollectState(id + "", "0");
                rxDialogSureCancel.cancel();
            }
        });
        rxDialogSureCancel.getTvCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSureCancel.cancel();
            }
        });

        if (!rxDialogSureCancel.isShowing()) {
            try {
                rxDialogSureCancel.show();
            } catch (Exception e) {
                Log.i("====", "====Exception=" + e.getMessage());

            }
        }


    }


    private void initAdapter() {
        // The adapter starts with null data; setData and addData fill it as pages arrive.
        mCollectAdapter = new CollectAdapter(getActivity(), null);
        mFootMarkListView.setAdapter(mCollectAdapter);
        mCollectAdapter.setCollectInterface(this);
    }

    /**
     * Asks for the next page. times moves, say, from 2 to 3 before the request is sent, which is
     * why errorExecption steps it back when that page fails or comes back empty.
     */
    private void refreshDate() {
        showWaitDialog();
        times++;
        mPresenter.getMyArticleCollection(times + "");
    }


    /**
     * Resetting to page 1 makes getArticleCollectionSuccess replace the list instead of appending
     * to it.
     */
    private void initData() {
        showWaitDialog();
        times = 1;
        mPresenter.getMyArticleCollection(times + "");
    }



    /**
     * True means the next tap on edit enters edit mode. It turns false on entering and true again
     * on leaving, including after a bulk delete.
     */
    private boolean mShowEditLine = true;

    @OnClick(R.id.edit)
    public void onViewClicked() {
        if (dontShowEditRl) {
            ToastAlone.showShortToast("暂无数据");
            return;
        }
        // Entering edit mode disables pulling so paging cannot change the list while items are
        // being chosen, shows the bottom bar and passes true to the adapter.
        if (mShowEditLine) {
            mFootMarkListView.setMode(PullToRefreshBase.Mode.DISABLED);
            mEditFootRl.setVisibility(View.VISIBLE);
            edit.setText("取消");
            mCollectAdapter.setShowEditIv(mShowEditLine);
            mShowEditLine = false;
        } else {
            cancleEdit();
            mShowEditLine = true;
        }
    }

    /**
     * Leaves edit mode and clears all selections. The adapter receives the current mShowEditLine,
     * which is still false here, because both callers set the flag back to true only after this
     * returns.
     */
    public void cancleEdit() {
        mFootMarkListView.setMode(PullToRefreshBase.Mode.BOTH);
        mEditFootRl.setVisibility(View.GONE);
        mBtnFootDelete.setSolidColor(mContext.getResources().getColor(
                R.color.user_msg_time_bg));
        mBtnFootDelete.complete();
        edit.setText("编辑");
        mCollectAdapter.setShowEditIv(mShowEditLine);
        mCollectAdapter.setAllCheckboxState(false);
        mCheckAllFootMarks.setChecked(false);
    }

    @Override
    public void success(Object o) {


    }

    /**
     * Only the spinner and the wait dialog are reset; times and the views are left as they were.
     */
    @Override
    public void failed(Object o) {
        stopRefresh();
        closeWaitDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a refresh animation that is still running when the fragment leaves the foreground.
        stopRefresh();
    }

    @Override
    public void errorExecption(ExceptionHandle.ResponeThrowable responeThrowable) {

        // Code 1006 on page 1 shows the empty view, hides edit and locks edit mode; 1006 on a
        // later page only shows a toast. Any other code just hides the empty view.
        if (responeThrowable.code == 1006 && times == 1) {
            Log.i("mick", "第一次的请求结果");
            no_collect.setVisibility(View.VISIBLE);
            edit.setVisibility(View.GONE);
            dontShowEditRl = true;
        } else {
            no_collect.setVisibility(View.GONE);
        }
        if (responeThrowable.code == 1006 && times != 1) {
            ToastAlone.showShortToast("暂无更多数据了");
        }
        // Only the page request reports here: a failed or empty later page is asked for again.
        if (times > 1) times--;

        closeWaitDialog();
        stopRefresh();
    }


    @Override
    public void showFootMark(FootMarkBean bean) {

    }

    @Override
    public void removeFootMarkSuccess(BaseBean responseValue) {
    }

    /**
     * After a bulk delete, the spinner and dialog are closed, edit mode is left and its flag
     * reset, and then the list reloads from page 1, which opens the wait dialog again.
     */
    @Override
    public void addDeleteSuccess(CollectionBean responseValue) {
        if (mCollectAdapter != null) {
            mCollectAdapter.notifyDataSetChanged();
        }
        stopRefresh();
        closeWaitDialog();
        cancleEdit();
        mShowEditLine = true;
        mFootMarkListView.isRefreshing();
        times = 1;
        initData();
        ToastAlone.showShortToast("取消收藏成功");

    }

    /**
     * Unlike the bulk path, this leaves edit mode and the refresh spinner as they are, and only
     * reloads page 1.
     */
    @Override
    public void LongDeleteSuccess(CollectionBean responseValue) {
        if (mCollectAdapter != null) {
            mCollectAdapter.notifyDataSetChanged();
        }
        closeWaitDialog();
        times = 1;
        initData();
        ToastAlone.showShortToast("取消收藏成功");
    }

    /**
     * Any successful page makes edit usable and hides both the empty view and the error view. Page
     * 1 replaces the adapter's data and later pages append to it, so with times at 3 the third
     * page goes after the first two.
     */
    @Override
    public void getArticleCollectionSuccess(MyArticleCollects myArticleCollects) {
        edit.setVisibility(View.VISIBLE);
        no_collect.setVisibility(View.GONE);
        stopRefresh();
        closeWaitDialog();
        dontShowEditRl = false;
        hideErrorView(null, null, null, null);

        if (times == 1) {
            mCollectAdapter.setData(myArticleCollects.getData());
        } else {
            mCollectAdapter.addData(myArticleCollects.getData());

        }
        stopRefresh();
    }

    /**
     * The null check covers callbacks that arrive after unbind has cleared the bound views.
     * onRefreshComplete is called only while a refresh is running.
     */
    private void stopRefresh() {
        if (mFootMarkListView == null) {
            return;
        }
        if (mFootMarkListView != null && mFootMarkListView.isRefreshing()) {
            mFootMarkListView.onRefreshComplete();
        }
    }
}
