/*
 * Shows the current user's name and round portrait from MyApplication's user manager, together
 * with rows that open other screens or switch pages in MainActivity. init finds the header views
 * and registers this fragment as the listener for every row, which onClick routes by id. showUser
 * re-reads the stored user on setData, on onResume and whenever the fragment becomes visible
 * again. When the stored UID is empty it posts a BaseEvent(true) on RxBus2, but only while
 * visible, and leaves the header unchanged.
 */
package com.renrobex.silverlook.user.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.BaseFragment;
import com.renrobex.silverlook.app.MyApplication;
import com.renrobex.silverlook.app.RxBus2;
import com.renrobex.silverlook.main.MainActivity;
import com.renrobex.silverlook.user.event.BaseEvent;
import com.renrobex.silverlook.user.model.DataBean;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 我的：头像与昵称（打开个人信息），以及消息、门店收藏、文章收藏、足迹、意见反馈、关于我们、联系客服、设置密码各行
 */
public class UserInfoFragment extends BaseFragment implements View.OnClickListener {

    private ImageView mPortrait;
    private TextView mUserName;

    @Override
    public void getIntentData(Bundle arguments) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_info;
    }

    @Override
    public void init() {
        mPortrait = root.findViewById(R.id.portrait);
        mUserName = root.findViewById(R.id.user_name);
        // Every id here must exist in fragment_user_info, because the findViewById result is used
        // without a null check.
        int[] rows = {R.id.user_info_layout, R.id.row_msg, R.id.row_store_collection, R.id.row_article_collection,
                R.id.row_foot_mark, R.id.row_feedback, R.id.row_about_us, R.id.row_connect_service, R.id.row_setting_pwd};
        for (int id : rows) {
            root.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void setData() {
        showUser();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading on resume makes the header follow whatever the user manager holds after
        // returning from another screen.
        showUser();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When fragments are switched by show and hide, onResume does not run, so becoming visible
        // again refreshes the header here.
        if (!hidden) {
            showUser();
        }
    }

    /**
     * 显示当前用户；已退出登录（如设置密码后）时回到首页
     */
    private void showUser() {
        DataBean data = MyApplication.getUserManager().getData();
        if (TextUtils.isEmpty(data.getUID())) {
            // Posting only while visible keeps a hidden tab from raising the event behind another
            // page.
            if (!isHidden()) {
                RxBus2.getInstance().post(new BaseEvent(true));
            }
            return;
        }
        mUserName.setText(data.getUserName());
        Glide.with(this)
                .load(data.getHeadPortrait())
                .error(R.mipmap.portrait_circle)
                .placeholder(R.mipmap.portrait_circle)
                .bitmapTransform(new CropCircleTransformation(mContext))
                .into(mPortrait);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_info_layout:
                startActivity(new Intent(mContext, UserInfoActivity.class));
                break;
            case R.id.row_msg:
                startActivity(new Intent(mContext, UserMsgActivity.class));
                break;
            // These three rows switch pages inside the hosting MainActivity rather than starting
            // an activity; the cast requires that host.
            case R.id.row_store_collection:
                ((MainActivity) getActivity()).showPage(0x20000001, null, false);
                break;
            case R.id.row_article_collection:
                ((MainActivity) getActivity()).showPage(0x20000002, null, false);
                break;
            case R.id.row_foot_mark:
                ((MainActivity) getActivity()).showPage(0x20000003, null, false);
                break;
            case R.id.row_feedback:
                startActivity(new Intent(mContext, FeedbackActivity.class));
                break;
            case R.id.row_about_us:
                startActivity(new Intent(mContext, AboutUsActivity.class));
                break;
            case R.id.row_connect_service:
                startActivity(new Intent(mContext, ConnectServiceAct.class));
                break;
            case R.id.row_setting_pwd:
                startActivity(new Intent(mContext, SettingPwdActivity.class));
                break;
        }
    }
}
