/*
 * Screen for setting a new password with a verification code requested for the phone number stored
 * in the user manager. Tapping apply_code checks that phone, shows a wait dialog and asks the
 * presenter for a code. The presenter-facing callbacks close that dialog: startTiming also starts
 * a 60-second countdown on apply_code, and failed only closes it. Three text watchers keep the
 * login button enabled only while all three inputs hold text. Tapping login validates the inputs
 * and calls changePwd. success then clears the stored session, returns result 101 and finishes.
 */
package com.renrobex.silverlook.user.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.androidtools.StatusBarUtil;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.BaseActivity;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.app.MyApplication;
import com.renrobex.silverlook.app.RxBus2;
import com.renrobex.silverlook.event.IsZanEvent;
import com.renrobex.silverlook.net.BaseBean;
import com.renrobex.silverlook.user.model.BindDecideBean;
import com.renrobex.silverlook.user.model.UserBean;
import com.renrobex.silverlook.user.presenter.UserContract;
import com.renrobex.silverlook.utils.BadegUtil;
import com.renrobex.silverlook.utils.CommonUtils;
import com.renrobex.silverlook.utils.CountTimer;
import com.renrobex.silverlook.utils.JpushUtils;
import com.renrobex.silverlook.utils.SharedPreferencesUtil;
import com.renrobex.silverlook.utils.ToastAlone;
import com.renrobex.silverlook.widget.view.MainTopTitle;

/**
 * Description:设置密码
 */
public class SettingPwdActivity extends BaseActivity<
        UserContract.UserLoginPresenter, UserContract.VCodeView> implements UserContract.VCodeView{

    @BindView(R.id.title)MainTopTitle title;
    @BindView(R.id.v_code)EditText v_code;

    @BindView(R.id.pwd_1)EditText pwd_1;
    @BindView(R.id.pwd_2)EditText pwd_2;

    @BindView(R.id.apply_code)TextView apply_code;
    /**
     * Built in init and cancelled in onDestroy; startTiming starts it and it updates apply_code
     * using colors.
     */
    private CountTimer countTimer;

    /**
     * Index 0 is the default insert color, applied to apply_code when timing starts; index 1 is
     * rose red. Both are filled in init before the array reaches CountTimer.
     */
    private int[] colors=new int[2];

    @BindView(R.id.mobile)TextView mobile;
    @BindView(R.id.login)TextView login;


    @BindView(R.id.icon_can_be_seen)ImageView icon_can_be_seen;
    @BindView(R.id.icon_notcan_be_seen)ImageView icon_notcan_be_seen;


    /**
     * Click counter for the new-password eye icon, starting odd (hidden). Each tap adds one and
     * even means shown: the first tap makes 2 and shows the text, the second makes 3 and hides it
     * again.
     */
    int newPwdClicks=1;
    /**
     * Same odd/even counter for the confirm-password eye icon.
     */
    int confirmPwdClicks=1;
    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_pwd;
    }
    @Override
    protected UserContract.UserLoginPresenter createPresenter() {
        return new UserContract.UserLoginPresenter();
    }

    @Override
    protected UserContract.VCodeView createBaseView() {
        return this;
    }

    @Override
    public void getIntentData(Bundle bundle) {

    }

    @Override
    public void init() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this,R.color.app_top_bg),50);//普通透明度
        MainTopTitle.Builder builder=new MainTopTitle.Builder(getString(R.string.set_pwd));
        //页面添加 小眼睛
        icon_can_be_seen.setBackgroundResource(R.mipmap.password_hidden);
        // Start masked, matching the hidden icon above and the odd starting counter.
        pwd_1.setTransformationMethod(PasswordTransformationMethod.getInstance());

        //页面添加 小眼睛
        icon_notcan_be_seen.setBackgroundResource(R.mipmap.password_hidden);
        pwd_2.setTransformationMethod(PasswordTransformationMethod.getInstance());

        // The back action only finishes, so the caller gets no result set here, unlike the 101
        // result from success.
        builder.left(2).leftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).titleColor(R.color.insert_color);
        title.setBuilder(builder);


        colors[0]=getResources().getColor(R.color.insert_default_color);
        colors[1]=getResources().getColor(R.color.rose_red_color);
        // 60 * 1000 = 60000 ms total with 1000 ms steps, so the countdown runs 60 ticks.
        countTimer=new CountTimer(60*1000,1000,apply_code,colors);

        // This phone value is also the one sent with the code request and with changePwd.
        mobile.setText(MyApplication.getUserManager().getData().getPhone());


        // Each of the three watchers tests its own field's untrimmed length and the other two
        // fields trimmed. So a lone space typed here still counts as text, and the login handler's
        // length check catches it.
        v_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length()!=0&& pwd_1.getText().toString().trim().length()!=0&& pwd_2.getText().toString().trim().length()!=0){
                    login.setEnabled(true);
                    login.setBackgroundResource(R.mipmap.red_button);
                }else{
                    login.setEnabled(false);
                    login.setBackgroundResource(R.mipmap.gray_button);
                }
            }
        });
        pwd_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length()!=0&& v_code.getText().toString().trim().length()!=0&& pwd_2.getText().toString().trim().length()!=0){
                    login.setEnabled(true);
                    login.setBackgroundResource(R.mipmap.red_button);
                }else{
                    login.setEnabled(false);
                    login.setBackgroundResource(R.mipmap.gray_button);
                }
            }
        });

        pwd_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length()!=0&& pwd_1.getText().toString().trim().length()!=0&& v_code.getText().toString().trim().length()!=0){
                    login.setEnabled(true);
                    login.setBackgroundResource(R.mipmap.red_button);
                }else{
                    login.setEnabled(false);
                    login.setBackgroundResource(R.mipmap.gray_button);
                }
            }
        });


    }

    @Override
    public void setData() {

    }

    /**
     * Order: wipe the stored user info and the in-memory user, run delteAll, reset the push alias,
     * zero the badge, post IsZanEvent(false), then return 101 and finish.
     */
    @Override
    public void success(BaseBean bean) {
        //成功之后清除缓存
        ToastAlone.showShortToast("设置密码成功");
        // Overwrites the saved USER_INFO with an empty string rather than removing the key.
        SharedPreferencesUtil.getInstance(MyApplication.getContext()).setString(Constants.USER_INFO,"");
        MyApplication.getUserManager().clear();
        //离开登录页
        MyApplication.delteAll();
        //用户登出  清除别名
        JpushUtils.setAilas(SettingPwdActivity.this);
        //角标清空
        BadegUtil.setBadgeCount(SettingPwdActivity.this,0,R.mipmap.fire);
        //重置点赞
        RxBus2.getInstance().post(new IsZanEvent(false));



        Intent mIntent = new Intent();
        // Result code 101 lets the caller tell a completed change apart from a back press, which
        // sets no result.
        setResult(101, mIntent);
        finish();
    }

    @Override
    public void failed(BaseBean bean) {
        // Only dismisses the wait dialog. All inputs keep their text so the user can retry.
        closeWaitDialog();
    }

    @Override
    public void showBindDecideResult(BindDecideBean bean) {

    }

    @Override
    public void showPhoneBindResult(UserBean bean) {

    }

    @Override
    public void showPhoneRegistResult(BindDecideBean bean) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //计时开始时  禁用按钮并重设文字颜色
    @Override
    public void startTiming() {
        // Dismisses the wait dialog shown by the apply_code click, then makes apply_code
        // unclickable in colors[0] before the countdown starts.
        closeWaitDialog();
        apply_code.setClickable(false);
        apply_code.setTextColor(colors[0]);
        countTimer.start();
        
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeWaitDialog();
        // Stops the countdown so it does not keep driving apply_code after the screen is gone.
        countTimer.cancel();
    }

    /**
     * One handler for four views, chosen by view id.
     */
    @OnClick({R.id.login,R.id.icon_can_be_seen,R.id.icon_notcan_be_seen,R.id.apply_code,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_can_be_seen:// 小眼睛    新密码
                newPwdClicks++;

                //偶数  密码显示   奇数  密码隐藏
                if (newPwdClicks%2==0){
                    //可见
                    pwd_1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    icon_can_be_seen.setBackgroundResource(R.mipmap.password_is_visible);
                    // Changing the transformation method moves the cursor, so it is put back at
                    // the end of the text.
                    Selection.setSelection(pwd_1.getText(), pwd_1.getText().length());
                }else {
                    //不可见
                    icon_can_be_seen.setBackgroundResource(R.mipmap.password_hidden);
                    pwd_1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    Selection.setSelection(pwd_1.getText(), pwd_1.getText().length());
                }
                break;
            case R.id.icon_notcan_be_seen:// 小眼睛    确认密码
                confirmPwdClicks++;

                //偶数  密码显示   奇数  密码隐藏
                if (confirmPwdClicks%2==0){
                    //可见
                    pwd_2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    icon_notcan_be_seen.setBackgroundResource(R.mipmap.password_is_visible);
                    Selection.setSelection(pwd_2.getText(), pwd_2.getText().length());
                }else {
                    //不可见
                    icon_notcan_be_seen.setBackgroundResource(R.mipmap.password_hidden);
                    pwd_2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    Selection.setSelection(pwd_2.getText(), pwd_2.getText().length());
                }
                break;

            case R.id.apply_code:
                // Both phone checks return before the wait dialog is shown, so no dialog is left
                // open on bad input.
                if (TextUtils.isEmpty(MyApplication.getUserManager().getData().getPhone())){
                    ToastAlone.showShortToast("手机号不能为空");
                    return;
                }
                if (!CommonUtils.isMobile(MyApplication.getUserManager().getData().getPhone())){
                    ToastAlone.showShortToast("手机号不正确");
                    return;
                }
                // Closed later by startTiming or failed.
                showWaitDialog();

                // Constants.MODIFY_PWD_VCODE marks the code request as one for changing the
                // password.
                mPresenter.getVCode(MyApplication.getUserManager().getData().getPhone(), Constants.MODIFY_PWD_VCODE);


                break;
            case R.id.login:
                String vCode=v_code.getText().toString().trim();
                // The trimmed code must be exactly 6 characters long.
                if (vCode.length()!=6){
                    ToastAlone.showShortToast("请输入6位有效数字");
                    return;
                }
                String password=pwd_1.getText().toString().trim();
                String passwordAgain=pwd_2.getText().toString().trim();


                // Checks run in order: empty, then the isPwd format, then equality. For example,
                // "abc123" against "abc124" passes the first two and fails the third.
                if (TextUtils.isEmpty(password)) {
                    ToastAlone.showShortToast("新密码不能为空");
                    return;
                }
                if (!CommonUtils.isPwd(password)){
                    ToastAlone.showShortToast("请输入6-20位英文字母与数字组合");
                    return;
                }
                if (!password.equals(passwordAgain)){
                    ToastAlone.showShortToast("两次密码输入不一致");
                    return;
                }
                //设置为新的密码
                mPresenter.changePwd(MyApplication.getUserManager().getData().getPhone(),
                        vCode,password,1);


                break;

            default:
        }
    }

}
