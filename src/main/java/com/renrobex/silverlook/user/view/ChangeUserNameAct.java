/*
 * Screen for editing the nickname. init fills the field from the cached user data and sets up the
 * title bar, whose save button checks the trimmed name and sends it, together with the equipment
 * id, through UserInfoPresenter. The presenter answers through the UserInfoView methods on this
 * activity. showContent hands the saved name back to the caller, while errorExecption and failed
 * only close the wait dialog.
 */
package com.renrobex.silverlook.user.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.github.androidtools.StatusBarUtil;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.BaseActivity;
import com.renrobex.silverlook.app.MyApplication;
import com.renrobex.silverlook.user.model.UserInfoBean;
import com.renrobex.silverlook.user.presenter.UserInfoPresenter;
import com.renrobex.silverlook.utils.ExceptionHandle;
import com.renrobex.silverlook.utils.ToastAlone;
import com.renrobex.silverlook.widget.view.MainTopTitle;

/**
 * 修改昵称：保存后服务器返回新的用户信息，以结果码 2 和 "result" 把新昵称交回个人信息页
 */
public class ChangeUserNameAct extends BaseActivity<UserInfoPresenter, UserInfoPresenter.UserInfoView> implements UserInfoPresenter.UserInfoView {

    private EditText mUserName;

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    protected UserInfoPresenter.UserInfoView createBaseView() {
        return this;
    }

    @Override
    public void getIntentData(Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_user_name;
    }

    @Override
    public void init() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.app_top_bg), 50);
        mUserName = findViewById(R.id.edit_user_name);
        // Precondition: the user manager must already hold user data, because getData() is
        // dereferenced directly here and again on save.
        mUserName.setText(MyApplication.getUserManager().getData().getUserName());
        MainTopTitle.Builder builder = new MainTopTitle.Builder("修改昵称");
        builder.left(2).leftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).titleColor(R.color.insert_color)
                .rightChar(R.string.save)
                .rightCharColor(R.color.insert_color)
                .rightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The name is trimmed so that an all-space name counts as empty and is
                        // rejected before any request is sent.
                        String name = mUserName.getText().toString().trim();
                        if (TextUtils.isEmpty(name)) {
                            ToastAlone.showShortToast("昵称不能为空");
                            return;
                        }
                        // The wait dialog opened here is closed by whichever of showContent,
                        // errorExecption or failed the presenter calls.
                        showWaitDialog();
                        mPresenter.userName(name, MyApplication.getUserManager().getData().getEquipmentId());
                    }
                });
        ((MainTopTitle) findViewById(R.id.title)).setBuilder(builder);
    }

    @Override
    public void setData() {

    }

    @Override
    public void showContent(UserInfoBean data) {
        closeWaitDialog();
        // Uses the name from the server's response rather than the text typed into the field.
        setResult(2, new Intent().putExtra("result", data.getData().getUserName()));
        finish();
    }

    @Override
    public void errorExecption(ExceptionHandle.ResponeThrowable data) {
        // On error the screen stays open with the typed name still in the field, so save can be
        // pressed again.
        closeWaitDialog();
    }

    @Override
    public void success(Object data) {

    }

    @Override
    public void failed(Object data) {
        closeWaitDialog();
    }
}
