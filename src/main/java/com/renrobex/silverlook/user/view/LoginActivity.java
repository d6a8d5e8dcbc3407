/*
 * Password login screen: the submit button becomes enabled once both the phone and password fields
 * have content, and submitting passes the trimmed values to the presenter. It also opens
 * QuickLoginActivity and, for a forgotten password, starts ForgetPwdActivity for a result with
 * request code 100. On a successful login it sets the push alias, opens MainActivity, shows the
 * app badge when MyReceiver.BADGE_NUM is positive and closes itself. A successful reset comes back
 * as result 101, which this screen passes to its own caller before closing.
 */
package com.renrobex.silverlook.user.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.androidtools.StatusBarUtil;
import com.github.customview.MyTextView;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.BaseActivity;
import com.renrobex.silverlook.app.BaseView;
import com.renrobex.silverlook.main.MainActivity;
import com.renrobex.silverlook.net.BaseBean;
import com.renrobex.silverlook.push.MyReceiver;
import com.renrobex.silverlook.user.model.BindDecideBean;
import com.renrobex.silverlook.user.model.UserBean;
import com.renrobex.silverlook.user.presenter.UserContract;
import com.renrobex.silverlook.utils.BadegUtil;
import com.renrobex.silverlook.utils.CommonUtils;
import com.renrobex.silverlook.utils.JpushUtils;
import com.renrobex.silverlook.widget.view.MainTopTitle;

/**
 * Declares BaseView<BaseBean> as its presenter view type but implements VCodeView, so the
 * code-related callbacks below only satisfy that interface and do nothing here.
 */
public class LoginActivity extends BaseActivity<UserContract.UserLoginPresenter, BaseView<BaseBean>> implements UserContract.VCodeView {

    @BindView(R.id.title)
    MainTopTitle title;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.login)
    MyTextView login;

    @Override
    public void getIntentData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void startTiming() {

    }

    @Override
    public void showPhoneRegistResult(BindDecideBean bindDecideBean) {

    }

    @Override
    public void showBindDecideResult(BindDecideBean bindDecideBean) {

    }

    @Override
    public void showPhoneBindResult(UserBean userBean) {

    }

    @Override
    public void setData() {

    }

    @Override
    public void init() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this,R.color.app_top_bg),50);
        MainTopTitle.Builder builder=new MainTopTitle.Builder(getString(R.string.login));
        builder.left(2).leftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).titleColor(R.color.insert_color);
        title.setBuilder(builder);
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit is enabled only when this field is non-empty and the password is
                // non-empty after trimming; the password watcher mirrors this, so an edit to
                // either field recomputes it.
                if (s.length()==0||pwd.getText().toString().trim().length()==0){
                    login.setBackgroundResource(R.mipmap.gray_button);
                    login.setEnabled(false);
                }else {
                    login.setBackgroundResource(R.mipmap.red_button);
                    login.setEnabled(true);
                }
            }
        });
        pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length()==0||phone.getText().toString().trim().length()==0){
                    login.setBackgroundResource(R.mipmap.gray_button);
                    login.setEnabled(false);
                }else {
                    login.setBackgroundResource(R.mipmap.red_button);
                    login.setEnabled(true);
                }
            }
        });
    }

    /**
     * 忘记密码返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must match: 100 is the request onClick uses for ForgetPwdActivity, and 101 is
        // the result that screen sets on success. Any other result, such as backing out, leaves
        // this screen open.
        if (resultCode == 101 && requestCode == 100) {
            //忘记密码
            Intent intent = new Intent();
            // Forwards the same 101 result and badge-count extra that ForgetPwdActivity sent.
            intent.putExtra("code", "" + MyReceiver.BADGE_NUM);
            setResult(101, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.login, R.id.change_way, R.id.forget_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login:
                // The values are trimmed but not validated here before they reach the presenter.
                String phoneString = phone.getText().toString().trim();
                String pwdString = pwd.getText().toString().trim();
                mPresenter.login(phoneString, pwdString);
                break;
            case R.id.change_way://切换登录方式
                // Opens the other login screen without closing this one.
                startActivity(new Intent(this, QuickLoginActivity.class));
                break;
            case R.id.forget_pwd://忘记密码
                Intent intent = new Intent();
                intent.setClass(this, ForgetPwdActivity.class);
                // Request code 100 is what onActivityResult checks for.
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    protected BaseView<BaseBean> createBaseView() {
        return this;
    }

    @Override
    protected UserContract.UserLoginPresenter createPresenter() {
        return new UserContract.UserLoginPresenter();
    }

    @Override
    public void success(BaseBean baseBean) {
        //登录成功
        JpushUtils.setAilas(this);
        // MainActivity starts before finish closes this screen. The badge is set only when
        // BADGE_NUM is positive: a count of 3 is shown, and a count of 0 skips the call.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        if (MyReceiver.BADGE_NUM > 0){
            BadegUtil.setBadgeCount(this, MyReceiver.BADGE_NUM, R.mipmap.fire);
        }
        finish();
    }

    @Override
    public void failed(BaseBean baseBean) {
        // Only dismisses the waiting dialog, so the user can try again.
        closeWaitDialog();
    }

    @Override
    protected void onPause() {
        // Hides the soft keyboard for both inputs whenever the screen pauses, for example when
        // another activity opens on top.
        super.onPause();
        CommonUtils.hideKeyBorad(phone,LoginActivity.this);
        CommonUtils.hideKeyBorad(pwd,LoginActivity.this);
    }
}
