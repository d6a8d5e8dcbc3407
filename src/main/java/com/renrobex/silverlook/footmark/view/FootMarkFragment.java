/*
 * Shows a paged list of footmark entries, fetched through the presenter with the user's longitude
 * and latitude, inside a pull-to-refresh list. Pulling down reloads page 1 and pulling up asks for
 * the next page. The field times holds the page number that every callback reads: showFootMark
 * replaces the list on page 1 and appends on later pages, and errorExecption turns code 1006 into
 * an empty view or a "no more data" toast. Tapping the edit view toggles edit mode, which disables
 * pulling and shows a bar with select-all and delete. A successful delete leaves edit mode and
 * reloads page 1.
 */
package com.renrobex.silverlook.footmark.view;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.BaseFragment;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.app.MyApplication;
import com.renrobex.silverlook.fashion.model.CollectionBean;
import com.renrobex.silverlook.footmark.model.FootMarkBean;
import com.renrobex.silverlook.footmark.presenter.FootMarkPresenter;
import com.renrobex.silverlook.footmark.view.adapter.FootMarkAdapter;
import com.renrobex.silverlook.net.BaseBean;
import com.renrobex.silverlook.user.model.MyArticleCollects;
import com.renrobex.silverlook.utils.ExceptionHandle;
import com.renrobex.silverlook.utils.ToastAlone;
import com.refresh.PullToRefreshBase;
import com.refresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 足迹
 */

public class FootMarkFragment extends BaseFragment<FootMarkPresenter, FootMarkPresenter.FootMarkView>
        implements FootMarkPresenter.FootMarkView {


    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.view_title_line)
    View view_title_line;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.foot_mark_listview)
    PullToRefreshListView mFootMarkListView;
    @BindView(R.id.framelayout)
    FrameLayout mFrameLayout;
    @BindView(R.id.content_rl)
    RelativeLayout mContentView;

    @BindView(R.id.edit_foot_rl)
    RelativeLayout mEditFootRl;
    @BindView(R.id.check_all)
    CheckBox mCheckAllFootMarks;
    @BindView(R.id.btn_foot_item_delete)
    TextView mBtnFootDelete;

    private FootMarkAdapter mFootMarkAdapter;


    /**
     * Page number sent to the presenter as a string. onResume, pull-down and a successful delete
     * reset it to 1, and pull-up adds 1.
     */
    private int times = 1;

    /**
     * True while not in edit mode, meaning the next edit tap enters edit mode; it is flipped only
     * after the adapter call, so entering passes true to setShowEditIv and leaving passes false.
     */
    private boolean mShowEditLine = true;

    /**
     * Blocks edit mode until a page has loaded. It is cleared by showFootMark and set again when
     * page 1 comes back with code 1006.
     */
    private boolean dontShowEditRl = true;
    /**
     * Rows behind the floating time header. On page 1 this becomes the response list itself, the
     * same reference handed to the adapter, and later pages are appended to it.
     */
    private List<FootMarkBean.DataBean> mDataBean = new ArrayList<>();

    private class footItemDelete implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Delete runs only when the adapter reports selected rows, and the request carries the
            // adapter's deleteDataFormNet() result.
            if (mFootMarkAdapter.deleteSize() > 0) {
                showWaitDialog();
                mPresenter.removeFootMark(mFootMarkAdapter.deleteDataFormNet());
            } else {
                ToastAlone.showShortToast("请选择后再删除");
            }
        }
    }

    @Override
    public void getIntentData(Bundle bundle) {

    }

    @Override
    protected FootMarkPresenter createPresenter() {
        return new FootMarkPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_footmark_main;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts from page 1, so data appended by earlier pull-ups is replaced.
        times = 1;
        initData();
    }

    @Override
    public void init() {
        initErrorView(mFrameLayout, mContentView);
        // The adapter is attached before the first request so a response has a list to fill.
        initAdapter();
        initData();
        initListener();
    }

    private void initListener() {
        // BOTH allows pull-down and pull-up; edit mode switches this to DISABLED and cancleEdit
        // restores it.
        mFootMarkListView.setMode(PullToRefreshBase.Mode.BOTH);
        mFootMarkListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Stamps the header with the current date and time, in abbreviated form, as the
                // last-updated label.
                String label = DateUtils.formatDateTime(
                        getActivity(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                mFootMarkListView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                mFootMarkListView.setRefreshing();
                times = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(
                        getActivity(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                mFootMarkListView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                mFootMarkListView.setRefreshing();
                times++;
                initData();
            }
        });
        mCheckAllFootMarks.setOnCheckedChangeListener(new myCheckAllListener());
        mBtnFootDelete.setOnClickListener(new footItemDelete());

        mFootMarkListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Index 0 means the refresh header is on screen, so the floating title is hidden.
                // For example, firstVisibleItem 3 shows the create time of mDataBean index 2.
                if (firstVisibleItem == 0) {
                    ll_title.setVisibility(View.GONE);
                } else {
                    ll_title.setVisibility(View.VISIBLE);
                    // Position 0 is the refresh header, so list items are offset by one
                    text_title.setText(mDataBean.get(firstVisibleItem - 1).getCreateTime());
                }
            }
        });

    }

    private void initAdapter() {
        mFootMarkAdapter = new FootMarkAdapter(getActivity(), null);
        mFootMarkListView.setAdapter(mFootMarkAdapter);
    }

    private void initData() {
        // The wait dialog opened here is closed by showFootMark, failed or errorExecption.
        showWaitDialog();
        Log.i("footmark", "Longitude=" + MyApplication.getUserManager().getLongitude());
        Log.i("footmark", "Latitude=" + MyApplication.getUserManager().getLatitude());
        mPresenter.getFootMark(times + "", MyApplication.getUserManager().getLongitude(), MyApplication.getUserManager().getLatitude());
    }

    @Override
    public void showFootMark(FootMarkBean bean) {
        closeWaitDialog();
        stopRefresh();
        dontShowEditRl = false;
        // Clears any empty or error view left from an earlier 1006 or failed load.
        hideErrorView(null, null, null, null);
        if (times == 1) {
            mDataBean = bean.getData();
            mFootMarkAdapter.setData(mDataBean);
        } else {
            // Later pages grow the shared list; for example, 10 rows on page 1 plus 10 from page 2
            // leave 20 rows in mDataBean.
            mDataBean.addAll(bean.getData());
            mFootMarkAdapter.addData(mDataBean);
        }
    }


    /**
     * Passes the select-all state to the adapter. Because cancleEdit unchecks the box, leaving
     * edit mode also clears every row here when the box was checked.
     */
    private class myCheckAllListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            mFootMarkAdapter.setAllCheckboxState(isChecked);
        }
    }

    @Override
    public void failed(Object o) {
        // A failed later page is asked for again; outside edit mode no delete can have failed.
        if (times > 1 && mShowEditLine) times--;
        stopRefresh();
        closeWaitDialog();
    }

    private void stopRefresh() {
        // unbind in the view binding sets this field to null, so a late callback or onPause after
        // that point must not touch it.
        if (mFootMarkListView == null) {
            return;
        }
        if (mFootMarkListView.isRefreshing()) {
            mFootMarkListView.onRefreshComplete();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopRefresh();
    }


    @OnClick(R.id.edit)
    public void onViewClicked() {
        if (dontShowEditRl) {
            ToastAlone.showShortToast("暂无数据");
            return;
        }
        // Entering edit mode stops pulling so that a refresh cannot replace rows while they are
        // being selected.
        if (mShowEditLine) {
            mFootMarkListView.setMode(PullToRefreshBase.Mode.DISABLED);
            mEditFootRl.setVisibility(View.VISIBLE);
            edit.setText("取消");
            mFootMarkAdapter.setShowEditIv(mShowEditLine);
            mShowEditLine = false;
        } else {
            cancleEdit();
            mShowEditLine = true;
        }
    }


    @Override
    public void errorExecption(ExceptionHandle.ResponeThrowable t) {
        // Code 1006 on page 1 means there are no footmarks at all: the empty view is shown and
        // edit mode is blocked again.
        if (t.code == 1006 && times == 1) {
            showErrorView(null, null, Constants.ERROR_ZERO_DATA, null);
            dontShowEditRl = true;
        }
        // On later pages the same code only reports that nothing more can be loaded.
        if (t.code == 1006 && times != 1) {
            ToastAlone.showShortToast("暂无更多数据了");
        }
        closeWaitDialog();
        stopRefresh();
    }

    @Override
    protected FootMarkPresenter.FootMarkView createBaseView() {
        return this;
    }

    @Override
    public void removeFootMarkSuccess(BaseBean bean) {
        if (mFootMarkAdapter != null) {
            mFootMarkAdapter.notifyDataSetChanged();
        }
        closeWaitDialog();
        // Called while still in edit mode, so mShowEditLine is false here and the adapter hides
        // its edit marks before the flag is reset.
        cancleEdit();
        mShowEditLine = true;
        mFootMarkListView.isRefreshing();
        times = 1;
        initData();
    }

    /**
     * Leaves edit mode; callers must set mShowEditLine to true afterwards, because this method
     * passes its current value to the adapter.
     */
    public void cancleEdit() {
        mFootMarkListView.setMode(PullToRefreshBase.Mode.BOTH);
        mEditFootRl.setVisibility(View.GONE);
        edit.setText("编辑");
        mFootMarkAdapter.setShowEditIv(mShowEditLine);
        mFootMarkAdapter.setAllCheckboxState(false);
        // Unchecking the select-all box also fires myCheckAllListener if it was checked, so the
        // adapter's checkboxes are cleared a second time.
        mCheckAllFootMarks.setChecked(false);
    }

    @Override
    public void addDeleteSuccess(CollectionBean bean) {

    }

    @Override
    public void LongDeleteSuccess(CollectionBean bean) {

    }

    @Override
    public void setData() {

    }

    @Override
    public void getArticleCollectionSuccess(MyArticleCollects collects) {

    }

    @Override
    public void success(Object data) {
    }
}
