/*
 * Lets a user who arrived from a third-party login link a phone number to that account. init
 * builds the title bar, the code-request button and two text watchers, then reads a
 * ThreeLoginInfoBean from the launching intent to show its nickname and avatar. Tapping the code
 * button checks the number and asks the presenter for a code, and startTiming then locks the
 * button and runs a countdown. Tapping bind sends the third-party identity with the phone and code
 * to the presenter. The result arrives in showPhoneBindResult, which stores the user data and
 * closes the screen.
 */
package com.renrobex.silverlook.user.view;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.androidtools.StatusBarUtil;
import com.google.gson.Gson;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.BaseActivity;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.app.MyApplication;
import com.renrobex.silverlook.app.RxBus2;
import com.renrobex.silverlook.event.IsZanEvent;
import com.renrobex.silverlook.net.BaseBean;
import com.renrobex.silverlook.push.MyReceiver;
import com.renrobex.silverlook.user.model.BindDecideBean;
import com.renrobex.silverlook.user.model.DataBean;
import com.renrobex.silverlook.user.model.ThreeLoginInfoBean;
import com.renrobex.silverlook.user.model.UserBean;
import com.renrobex.silverlook.user.presenter.UserContract;
import com.renrobex.silverlook.utils.BadegUtil;
import com.renrobex.silverlook.utils.CommonUtils;
import com.renrobex.silverlook.utils.CountTimer;
import com.renrobex.silverlook.utils.JpushUtils;
import com.renrobex.silverlook.utils.SharedPreferencesUtil;
import com.renrobex.silverlook.utils.ToastAlone;
import com.renrobex.silverlook.widget.view.MainTopTitle;

public class PhoneBindActivity extends BaseActivity<UserContract.UserLoginPresenter, UserContract.VCodeView> implements UserContract.VCodeView {


    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.vcode)
    EditText vcode;
    @BindView(R.id.apply_code)
    TextView applyCode;
    @BindView(R.id.bind)
    TextView bind;
    @BindView(R.id.title)
    MainTopTitle title;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.user_head_photo)
    ImageView mUserHeadPhoto;
    /**
     * Index 0 holds the muted text colour used while the code button is disabled, and index 1 the
     * highlight colour used when it is clickable; both are filled in init and handed to the timer.
     */
    private int[] colors=new int[2];
    private CountTimer countTimer;
    /**
     * Third-party login data read from the intent; it supplies the type, ouid and avatar sent with
     * the bind request.
     */
    private ThreeLoginInfoBean bean;

    @Override
    public void init() {

        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.app_top_bg), 50);
        MainTopTitle.Builder builder = new MainTopTitle.Builder(getString(R.string.bind_phone));
        builder.left(2).leftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).titleColor(R.color.insert_color);
        title.setBuilder(builder);
        // The code button starts disabled and greyed; only a valid number typed into phone turns
        // it on.
        applyCode.setClickable(false);
        applyCode.setBackgroundResource(R.mipmap.code_defaut_frame);
        colors[0]=getResources().getColor(R.color.insert_default_color);
        colors[1]=getResources().getColor(R.color.rose_red_color);
        // The timer receives the button and both colours so it can drive the button while
        // counting; it is built with 60000 and 1000 and is started only from startTiming.
        countTimer = new CountTimer(60000, 1000, applyCode,
                colors);
        applyCode.setTextColor(colors[0]);

        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A number is accepted only when it has exactly 11 characters and
                // CommonUtils.isMobile agrees, so a 10-digit entry keeps the button off. Even a
                // valid number lights the button only while it shows its idle label, so editing
                // the number while any other label is shown does not re-enable it.
                if (charSequence.toString().length() == 11 && CommonUtils.isMobile(charSequence.toString())) {
                    if (applyCode.getText().toString().equals("获取验证码")) {
                        applyCode.setClickable(true);
                        applyCode.setTextColor(colors[1]);
                        applyCode.setBackgroundResource(R.mipmap.code_bright_frame);
                    } else {
                        applyCode.setClickable(false);
                        applyCode.setTextColor(colors[0]);
                        applyCode.setBackgroundResource(R.mipmap.code_defaut_frame);
                    }
                } else {
                    applyCode.setClickable(false);
                    applyCode.setTextColor(colors[0]);
                    applyCode.setBackgroundResource(R.mipmap.code_defaut_frame);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The bind button is enabled only when both fields hold text. This watcher checks
                // the phone's raw length and the trimmed code, and the mirror watcher on vcode
                // does the reverse, so typing in either field refreshes the state.
                if (editable.length() != 0 && vcode.getText().toString().trim().length() != 0) {
                    bind.setBackgroundResource(R.mipmap.red_button);
                    bind.setEnabled(true);
                } else {
                    bind.setBackgroundResource(R.mipmap.gray_button);
                    bind.setEnabled(false);
                }
            }
        });
        vcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() != 0 && phone.getText().toString().trim().length() != 0) {
                    bind.setBackgroundResource(R.mipmap.red_button);
                    bind.setEnabled(true);
                } else {
                    bind.setBackgroundResource(R.mipmap.gray_button);
                    bind.setEnabled(false);
                }
            }
        });
        getDataFromAct();
    }

    private void getDataFromAct() {
        try {
            // Expects a Bundle under Constants.BUNDLE_PARCLER that carries the bean under the key
            // ThreeLoginInfoBean. If the bundle or bean is absent, the NullPointerException is
            // caught and printed, bean stays null, and the name and avatar are left unset.
            bean = getIntent().getBundleExtra(Constants.BUNDLE_PARCLER).getParcelable("ThreeLoginInfoBean");
            mUserName.setText(bean.getNikeName());//设置昵称
            //设置头像
            Glide.with(this).load(bean.getHeadportrait()).error(R.mipmap.icon_img_error)
                    .placeholder(R.mipmap.icon_img_error).into(mUserHeadPhoto);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showBindDecideResult(BindDecideBean bean) {

    }

    @Override
    public void showPhoneRegistResult(BindDecideBean bean) {

    }

    @Override
    public void showPhoneBindResult(UserBean bean) {
        // On success the returned user data is kept in memory and in preferences, the push alias
        // is set, a pending badge count is reapplied, IsZanEvent(true) is posted on RxBus2, and
        // the user name and UID are recorded; on failure only the server message is shown.
        if (bean.getCode() == Constants.SUCCESS) {
            setLoginMsg(bean);
            JpushUtils.setAilas(this);
            if (MyReceiver.BADGE_NUM > 0) {
                BadegUtil.setBadgeCount(this, MyReceiver.BADGE_NUM, R.mipmap.fire);
            }
            Log.i("====", "===登录了=");
            RxBus2.getInstance().post(new IsZanEvent(true));
            Toast.makeText(this, "授权登录成功", Toast.LENGTH_SHORT).show();
            MyApplication.addSql(bean.getData().getUserName(), bean.getData().getUID());
        } else {
            ToastAlone.showShortToast(bean.getMsg());
        }
        // The screen closes whether or not binding succeeded.
        finish();
    }


    /**
     * Stores the user in two places: in the in-memory user manager, and as DataBean JSON under
     * Constants.USER_INFO in shared preferences.
     */
    private void setLoginMsg(UserBean bean) {
        MyApplication.getUserManager().setData(bean.getData());
        SharedPreferencesUtil.getInstance(MyApplication.getContext())
                .setString(Constants.USER_INFO, new Gson().toJson(bean.getData(), DataBean.class));
    }

    @Override
    public void success(BaseBean bean) {

    }

    /**
     * Closes the wait dialog opened in onViewClicked when a request fails.
     */
    @Override
    public void failed(BaseBean bean) {
        closeWaitDialog();
    }

    /**
     * Callback for a code request: it dismisses the wait dialog, forces the button back to its
     * disabled look and starts the countdown.
     */
    @Override
    public void startTiming() {
        Log.i("zzzz", "===zzzzzzz=");
        closeWaitDialog();
        Log.i("zzzz", "===zzzzzzz=");
        applyCode.setClickable(false);
        applyCode.setTextColor(colors[0]);
        applyCode.setBackgroundResource(R.mipmap.code_defaut_frame);
        countTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep running against this screen's button after the
        // activity is gone.
        countTimer.cancel();
    }
    @Override
    protected UserContract.UserLoginPresenter createPresenter() {
        return new UserContract.UserLoginPresenter();
    }

    @Override
    public void getIntentData(Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void setData() {

    }

    @Override
    protected UserContract.VCodeView createBaseView() {
        // The activity itself is the view the presenter reports back to, which is how
        // showPhoneBindResult, startTiming and failed are reached.
        return this;
    }

    /**
     * The phone and vcode fields are bound here too, but only apply_code and bind have cases, so
     * taps on the fields do nothing in this method.
     */
    @OnClick({R.id.apply_code, R.id.bind, R.id.vcode, R.id.phone})
    public void onViewClicked(View view) {
        String p = phone.getText().toString().trim();
        String v = vcode.getText().toString().trim();
        switch (view.getId()) {
            case R.id.apply_code:
                // The checks are repeated here, so an empty or invalid number is reported by a
                // toast instead of a request being sent.
                if (TextUtils.isEmpty(p)) {
                    ToastAlone.showShortToast("手机号不能为空");
                    return;
                }
                if (!CommonUtils.isMobile(p)) {
                    ToastAlone.showShortToast("手机号不正确");
                    return;
                }
                // The dialog shown here is closed by startTiming or failed.
                showWaitDialog();
                Log.i("zzzz", "===getVCodegetVCodegetVCodegetVCode=");
                mPresenter.getVCode(p, Constants.QUICK_LOGIN_VCODE);


                break;
            case R.id.bind:
                if (TextUtils.isEmpty(p)) {
                    ToastAlone.showShortToast("手机号不能为空");
                    return;
                }
                if (!CommonUtils.isMobile(p)) {
                    ToastAlone.showShortToast("手机号不正确");
                    return;
                }
                if (TextUtils.isEmpty(vcode.getText().toString().trim())) {
                    ToastAlone.showShortToast("验证码不能为空");
                    return;
                }
                showWaitDialog();
                // Sends the third-party type, ouid and avatar from bean together with the trimmed
                // phone and code; the answer arrives in showPhoneBindResult.
                mPresenter.otherLoginBindPhone(bean.getType(), bean.getOuid(), p, v, bean.getHeadportrait());
                break;
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter is consumed for both key down and key up, which hides the soft keyboard instead of
        // letting the focused field handle the key.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            InputMethodManager imeManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imeManager.isActive()) {
                imeManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
