/*
 * Message list screen. times is the 1-based page number sent to UserMsgPresenter, and every result
 * comes back through the UserMsgView methods on this activity. setData loads the first page behind
 * a wait dialog. Pulling down resets times to 1 and pulling up increments it before calling load,
 * and showUserMsg replaces the list on page 1 but appends on later pages. When a later page fails,
 * times is rolled back so the next pull-up asks for the same page again.
 */
package com.renrobex.silverlook.user.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.github.androidtools.StatusBarUtil;
import com.refresh.PullToRefreshBase;
import com.refresh.PullToRefreshListView;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.BaseActivity;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.net.BaseBean;
import com.renrobex.silverlook.store.view.MsgDetailsAct;
import com.renrobex.silverlook.user.model.InfoMapTimeBean;
import com.renrobex.silverlook.user.model.InfoUserNameState;
import com.renrobex.silverlook.user.model.UnReadMsgBean;
import com.renrobex.silverlook.user.model.UserMsgBean;
import com.renrobex.silverlook.user.presenter.UserMsgPresenter;
import com.renrobex.silverlook.utils.ExceptionHandle;
import com.renrobex.silverlook.utils.ToastAlone;
import com.renrobex.silverlook.widget.view.MainTopTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息：分页列表（下拉刷新第一页，上拉加载下一页），点击打开消息详情，删除后重新加载
 */
public class UserMsgActivity extends BaseActivity<UserMsgPresenter, UserMsgPresenter.UserMsgView> implements UserMsgPresenter.UserMsgView {

    private MainTopTitle mTitle;
    private MainTopTitle.Builder mBuilder;
    private PullToRefreshListView mListView;
    /**
     * Backing list shared by MsgAdapter and the load callbacks; it is final, so both always use
     * one instance, which is cleared and refilled in place.
     */
    private final List<UserMsgBean.DataBean> mList = new ArrayList<>();
    private MsgAdapter mAdapter;
    /**
     * Current page, starting at 1; it is changed before load() and rolled back by errorExecption
     * when a later page fails.
     */
    private int times = 1;

    @Override
    protected UserMsgPresenter createPresenter() {
        return new UserMsgPresenter();
    }

    @Override
    protected UserMsgPresenter.UserMsgView createBaseView() {
        return this;
    }

    @Override
    public void getIntentData(Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_msg;
    }

    @Override
    public void init() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.app_top_bg), 50);
        mTitle = findViewById(R.id.title);
        mBuilder = new MainTopTitle.Builder("我的消息");
        mBuilder.left(2).leftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).titleColor(R.color.insert_color);
        mTitle.setBuilder(mBuilder);
        mListView = findViewById(R.id.list_view);
        initErrorView(findViewById(R.id.framelayout), mListView);
        // BOTH enables the pull-down and pull-up gestures, which reach the two OnRefreshListener2
        // callbacks below.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                times = 1;
                load();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: with pages 1 and 2 shown, pulling up sets times to 3; if page 3 fails,
                // errorExecption sets it back to 2.
                times++;
                load();
            }
        });
        mAdapter = new MsgAdapter();
        mListView.setAdapter(mAdapter);
        mListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition goes through the ListView, which accounts for any header rows,
                // and the instanceof check ignores rows that are not messages.
                Object item = parent.getItemAtPosition(position);
                if (item instanceof UserMsgBean.DataBean) {
                    // The whole DataBean is passed as a Parcelable extra under the key
                    // UserMsgBean.
                    startActivity(new Intent(UserMsgActivity.this, MsgDetailsAct.class).putExtra("UserMsgBean", (UserMsgBean.DataBean) item));
                }
            }
        });
    }

    @Override
    public void setData() {
        showWaitDialog();
        load();
    }

    private void load() {
        mPresenter.getUserMsgList(String.valueOf(times));
    }

    @Override
    public void showUserMsg(UserMsgBean userMsgBean) {
        closeWaitDialog();
        mListView.onRefreshComplete();
        hideErrorView(mTitle, mBuilder, null, null);
        // Page 1 replaces the list so that a refresh does not duplicate rows; later pages are
        // appended after the rows already shown.
        if (times == 1) {
            mList.clear();
        }
        mList.addAll(userMsgBean.getData());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void removeAllUserMsgSuccess(BaseBean baseBeen) {
        // Reloads page 1 so that the list is rebuilt from a fresh response.
        times = 1;
        load();
    }

    /**
     * 1006 是空页：第一页为空显示零数据页，之后的页只提示没有更多；1002 网络错误可重新加载
     */
    @Override
    public void errorExecption(ExceptionHandle.ResponeThrowable responeThrowable) {
        closeWaitDialog();
        mListView.onRefreshComplete();
        // When a later page fails, the rows already shown are kept; only code 1006 gets a toast,
        // and other codes end without a message.
        if (times > 1) {
            times--;
            if (responeThrowable.code == 1006) {
                ToastAlone.showShortToast("暂无更多数据了");
            }
            return;
        }
        // A first-page failure empties the list before the error page appears, so no rows from an
        // earlier load are left behind it.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        if (responeThrowable.code == 1006) {
            showErrorView(mTitle, mBuilder, Constants.ERROR_ZERO_DATA, null);
        } else if (responeThrowable.code == 1002) {
            // Only the network-error page offers a retry; it reloads the current page, which is
            // always 1 on this branch.
            showErrorView(mTitle, mBuilder, Constants.ERROR_NO_INTERNET, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showWaitDialog();
                    load();
                }
            });
        } else {
            showErrorView(mTitle, mBuilder, Constants.ERROR_NO_RESPONSE, null);
        }
    }

    @Override
    public void success(Object data) {

    }

    @Override
    public void failed(Object data) {
        // Only the wait dialog and the pull indicator are stopped here; times is not rolled back.
        closeWaitDialog();
        mListView.onRefreshComplete();
    }

    /**
     * This screen leaves these interface callbacks empty.
     */
    @Override
    public void getUnReadMsgSize(UnReadMsgBean unReadMsgBean) {

    }

    @Override
    public void getReturnUserNameState(InfoUserNameState msgBean) {

    }

    @Override
    public void getReturnMaptime(InfoMapTimeBean infoMapTimeBean) {

    }

    /**
     * Adapter over mList; each item's id is its position, and rows are reused through convertView.
     */
    private class MsgAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated only when there is none to reuse; the texts are set on every
            // call, so a reused row shows the current message.
            if (convertView == null) {
                convertView = LayoutInflater.from(UserMsgActivity.this).inflate(R.layout.item_user_msg, parent, false);
            }
            final UserMsgBean.DataBean bean = mList.get(position);
            ((TextView) convertView.findViewById(R.id.msg_title)).setText(bean.getTitle());
            ((TextView) convertView.findViewById(R.id.msg_time)).setText(bean.getCreateTime());
            ((TextView) convertView.findViewById(R.id.msg_content)).setText(bean.getContent());
            // The listener is replaced on each bind, so a reused row deletes the message it now
            // shows, captured through the final bean.
            convertView.findViewById(R.id.msg_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends only the message id; mList is not changed here, so the list changes
                    // only through later presenter callbacks.
                    mPresenter.removeUserMsg(String.valueOf(bean.getId()));
                }
            });
            return convertView;
        }
    }
}
