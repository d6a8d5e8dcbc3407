/*
 * Password-reset screen: the user enters a phone number, requests a verification code, types a new
 * password twice and submits. The presenter makes the requests and reports back through the
 * VCodeView callbacks. Text watchers on the four inputs keep the submit button grey and disabled
 * until every field has content. The phone watcher also keeps the code button disabled until an
 * 11-character number passes CommonUtils.isMobile and has been sent to the presenter. startTiming
 * and showPhoneRegistResult switch the code button between its locked and enabled looks, and on
 * success the screen returns result 101 to its caller and closes.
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
import com.github.customview.MyTextView;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.BaseActivity;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.net.BaseBean;
import com.renrobex.silverlook.push.MyReceiver;
import com.renrobex.silverlook.user.model.BindDecideBean;
import com.renrobex.silverlook.user.model.UserBean;
import com.renrobex.silverlook.user.presenter.UserContract;
import com.renrobex.silverlook.utils.CommonUtils;
import com.renrobex.silverlook.utils.CountTimer;
import com.renrobex.silverlook.utils.ToastAlone;
import com.renrobex.silverlook.widget.view.MainTopTitle;

/**
 * Uses the same presenter type as the login screen and acts as its own VCodeView, so presenter
 * callbacks land on the methods below.
 */
public class ForgetPwdActivity extends BaseActivity<UserContract.UserLoginPresenter, UserContract.VCodeView> implements UserContract.VCodeView {

    @BindView(R.id.title)
    MainTopTitle title;
    @BindView(R.id.phone)
    EditText phone;//手机号
    @BindView(R.id.vcode)
    EditText vcode;//验证码
    @BindView(R.id.pwd_1)
    EditText pwd_1;//新密码
    @BindView(R.id.pwd_2)
    EditText pwd_2;//确认新密码
    @BindView(R.id.apply_code)
    TextView apply_code;//获取验证码
    @BindView(R.id.login)
    MyTextView login;

    @BindView(R.id.icon_can_be_seen)
    ImageView icon_can_be_seen;
    @BindView(R.id.icon_notcan_be_seen)
    ImageView icon_notcan_be_seen;

    /**
     * Created in init with a 60000 ms total and a 1000 ms step and given apply_code and colors;
     * started by startTiming and cancelled in onDestroy.
     */
    private CountTimer countTimer;
    /**
     * Index 0 holds the grey insert_default_color used while the code button is locked, and index
     * 1 the rose_red_color used while it is enabled; both are filled in init before countTimer
     * receives the array.
     */
    private int[] colors = new int[2];
    //点击次数，偶数时密码可见
    int newPwdClicks = 1;
    /**
     * Same parity rule for the confirm-password field, with its own counter so the two fields
     * toggle independently.
     */
    int confirmPwdClicks = 1;
    @Override
    public void getIntentData(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown that init created.
        countTimer.cancel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void startTiming() {
        // Locks the code button in its grey, non-clickable look before the countdown starts, so
        // another code cannot be requested while it runs.
        apply_code.setClickable(false);
        apply_code.setTextColor(colors[0]);
        apply_code.setBackgroundResource(R.mipmap.code_defaut_frame);
        countTimer.start();
    }

    @Override
    public void showPhoneRegistResult(BindDecideBean bindDecideBean) {
        // Restores the clickable, rose-red, bright-frame look, undoing the locked state set by
        // init and the phone watcher; the bean itself is not read.
        apply_code.setClickable(true);
        apply_code.setTextColor(colors[1]);
        apply_code.setBackgroundResource(R.mipmap.code_bright_frame);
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
        // Tints the status bar with the app's top colour at alpha 50 before the title bar is
        // built.
        StatusBarUtil.setColor(this, ContextCompat.getColor(this,R.color.app_top_bg),50);
        MainTopTitle.Builder builder=new MainTopTitle.Builder(getString(R.string.forget_pwd));
        //初始时新密码设置为密文显示
        icon_can_be_seen.setBackgroundResource(R.mipmap.password_hidden);
        pwd_1.setTransformationMethod(PasswordTransformationMethod.getInstance());
        //初始时确认密码设置为密文显示
        icon_notcan_be_seen.setBackgroundResource(R.mipmap.password_hidden);
        pwd_2.setTransformationMethod(PasswordTransformationMethod.getInstance());
        //左边的按钮
        builder.left(2).leftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button closes the screen without setting a result.
                finish();
            }
        }).titleColor(R.color.insert_color);
        title.setBuilder(builder);
        //初始时获取验证码不可点击，手机号校验返回后再设置为可用
        apply_code.setClickable(false);
        apply_code.setBackgroundResource(R.mipmap.code_defaut_frame);
        colors[0] = getResources().getColor(R.color.insert_default_color);
        colors[1] = getResources().getColor(R.color.rose_red_color);
        // A 60000 ms total with a 1000 ms step gives 60 ticks on apply_code, using the colors
        // filled just above, so those two assignments must come first.
        countTimer = new CountTimer(60000L, 1000L, apply_code, colors);
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both checks use the full text. Typing the 11th digit of a number that isMobile
                // accepts asks the presenter to check it. Ten or twelve characters, or an
                // 11-character string that isMobile rejects, go to the else branch and lock the
                // code button again.
                if (s.toString().length()==11 && CommonUtils.isMobile(s.toString())){
                    mPresenter.RegistPhone(phone.getText().toString());
                }else {
                    apply_code.setBackgroundResource(R.mipmap.code_defaut_frame);
                    apply_code.setClickable(false);
                    apply_code.setTextColor(colors[0]);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit is enabled only when this field is non-empty and the other three are
                // non-empty after trimming. The same check, rotated, is in each of the four
                // watchers, so the button state is recomputed whichever field changes.
                if (s.length()==0||vcode.getText().toString().trim().length()==0||pwd_1.getText().toString().trim().length()==0||pwd_2.getText().toString().trim().length()==0){
                    login.setBackgroundResource(R.mipmap.gray_button);
                    login.setEnabled(false);
                }else {
                    login.setBackgroundResource(R.mipmap.red_button);
                    login.setEnabled(true);
                }
            }
        });
        vcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same four-field rule as the phone watcher, with the code field as the one being
                // edited.
                if (s.length()==0||phone.getText().toString().trim().length()==0||pwd_1.getText().toString().trim().length()==0||pwd_2.getText().toString().trim().length()==0){
                    login.setBackgroundResource(R.mipmap.gray_button);
                    login.setEnabled(false);
                }else {
                    login.setBackgroundResource(R.mipmap.red_button);
                    login.setEnabled(true);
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
                if (s.length()==0||phone.getText().toString().trim().length()==0||vcode.getText().toString().trim().length()==0||pwd_2.getText().toString().trim().length()==0){
                    login.setBackgroundResource(R.mipmap.gray_button);
                    login.setEnabled(false);
                }else {
                    login.setBackgroundResource(R.mipmap.red_button);
                    login.setEnabled(true);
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
                if (s.length()==0||phone.getText().toString().trim().length()==0||vcode.getText().toString().trim().length()==0||pwd_1.getText().toString().trim().length()==0){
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
     * Hold the values last read on submit; only the login branch of onClick writes them.
     */
    String password="";
    String vCode="";
    @OnClick({R.id.apply_code, R.id.login,R.id.icon_can_be_seen,R.id.icon_notcan_be_seen})
    public void onClick(View view) {
        // Read and trimmed once for every branch, though only the apply_code and login branches
        // use it.
        String phoneNumber=phone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.apply_code:
                // An empty number and an invalid number get separate toasts; only a number that
                // passes isMobile reaches getVCode, along with the forgot-password purpose
                // constant.
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastAlone.showShortToast("手机号不能为空");
                }else {
                    if (!CommonUtils.isMobile(phoneNumber)) {
                        ToastAlone.showShortToast("手机号不正确");
                        return;
                    }
                    mPresenter.getVCode(phoneNumber, Constants.FORGET_PWD_VCODE);
                }
                break;
            case R.id.login:
                //修改密码提交
                //验证手机号是否正确，若正确验证密码的格式是否正确
                if (!CommonUtils.isMobile(phoneNumber)) {
                    ToastAlone.showShortToast("手机号格式不正确");

                }else {
                    vCode=vcode.getText().toString().trim();
                    password=pwd_1.getText().toString().trim();
                    String passwordAgain=pwd_2.getText().toString().trim();
                    // The format check runs before the match check, so a badly formed password
                    // shows the format toast even when the two entries also differ. The code is
                    // not checked here beyond being non-empty, which the submit button already
                    // requires.
                    if (!CommonUtils.isPwd(password)) {
                        ToastAlone.showShortToast("请输入6-20位英文字母与数字组合");
                        return;
                    }else if (!password.equals(passwordAgain)){
                        ToastAlone.showShortToast("两次输入密码不一致");
                        return;
                    }else {
                        // Trimmed values are sent, so spaces around the password are dropped
                        // before both the format check and the request; the last argument is
                        // passed as 0.
                        mPresenter.changePwd(phoneNumber,vCode,password,0);
                    }
                }

                break;
            case R.id.icon_can_be_seen://是否可见
                newPwdClicks++;
                // Parity decides visibility: HideReturnsTransformationMethod shows plain text and
                // PasswordTransformationMethod masks it, and the icon image follows.
                if (newPwdClicks % 2 == 0) {
                    //密码可见
                    pwd_1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    icon_can_be_seen.setBackgroundResource(R.mipmap.password_is_visible);
                    //获取EditText的文字
                    Editable text =pwd_1.getText();
                    //将光标移到最后
                    Selection.setSelection(text, text.length());
                } else {
                    //隐藏密码
                    icon_can_be_seen.setBackgroundResource(R.mipmap.password_hidden);
                    pwd_1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    //获取EditText的文字
                    Editable text =pwd_1.getText();
                    //将光标移到最后
                    Selection.setSelection(text, text.length());

                }
                break;
            case R.id.icon_notcan_be_seen://是否可见
                confirmPwdClicks++;
                // Same toggle for the confirm field, driven by confirmPwdClicks.
                if (confirmPwdClicks % 2 == 0) {
                    //密码可见
                    pwd_2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    icon_notcan_be_seen.setBackgroundResource(R.mipmap.password_is_visible);
                    //获取EditText的文字
                    Editable text =pwd_2.getText();
                    //将光标移到最后
                    Selection.setSelection(text, text.length());
                } else {
                    //隐藏密码
                    icon_notcan_be_seen.setBackgroundResource(R.mipmap.password_hidden);
                    pwd_2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    //获取EditText的文字
                    Editable text =pwd_2.getText();
                    //将光标移到最后
                    Selection.setSelection(text, text.length());
                }
                break;
        }
    }

    @Override
    protected UserContract.VCodeView createBaseView() {
        // The activity itself is the view the presenter reports to.
        return this;
    }

    @Override
    protected UserContract.UserLoginPresenter createPresenter() {
        // Each screen creates its own presenter.
        return new UserContract.UserLoginPresenter();
    }

    @Override
    public void success(BaseBean baseBean) {
        //修改密码成功
        ToastAlone.showLongToast("修改密码成功");
        // Returns result 101 with the current MyReceiver.BADGE_NUM as a string under "code".
        // LoginActivity matches 101 against its request code 100 and passes the same result on.
        Intent intent = new Intent();
        intent.putExtra("code", "" + MyReceiver.BADGE_NUM);
        setResult(101, intent);
        finish();
    }

    @Override
    public void failed(BaseBean baseBean) {
        // Only dismisses the waiting dialog; fields and buttons keep their state, so the user can
        // retry.
        closeWaitDialog();
    }
}
