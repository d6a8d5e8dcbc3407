/*
 * Runs a phone-number-and-verification-code login screen that also offers QQ, WeChat and Weibo
 * sign-in through ShareSDK. Text watchers on the phone and code fields decide when the
 * request-code button and the login button are enabled. A code request goes through the presenter,
 * which calls back startTiming to start a 60-second countdown on that button. Third-party sign-in
 * runs through authorize, and onComplete copies the returned profile into the userId, name,
 * gender, headImageUrl and token fields before asking the presenter whether the account is already
 * bound. showBindDecideResult then either stores the returned user and closes, or passes
 * currentType and the stored profile to PhoneBindActivity, so these fields must be set before that
 * callback.
 */
package com.renrobex.silverlook.user.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.github.androidtools.StatusBarUtil;
import com.github.customview.MyTextView;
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

import java.util.HashMap;

/**
 * Acts as the presenter's VCodeView and as the ShareSDK listener for its own authorization
 * requests, so both the network results and the platform results come back to this activity.
 */
public class QuickLoginActivity extends BaseActivity<UserContract.UserLoginPresenter, UserContract.VCodeView> implements UserContract.VCodeView, PlatformActionListener {
    @BindView(R.id.title)
    MainTopTitle title;

    @BindView(R.id.apply_code)
    TextView apply_code;

    @BindView(R.id.phone)
    EditText phone;

    @BindView(R.id.vcode)
    EditText vcode;

    @BindView(R.id.three_login_qq)
    ImageView mQQLogin;

    @BindView(R.id.three_login_wechat)
    ImageView mWeChatLogin;

    @BindView(R.id.three_login_weibo)
    ImageView mWeiBoLogin;

    @BindView(R.id.tv_user_register_protrcol)
    TextView mRegisterProtrcol;

    @BindView(R.id.login)
    MyTextView login;

    private static final String TAG = "QuickLoginActivity";
    private Context mContext;
    private CountTimer countTimer;
    /**
     * Index 0 holds the disabled text colour and index 1 the active one; both are filled in init
     * and shared with the text watcher, startTiming and the CountTimer.
     */
    private int[] colors = new int[2];
    /**
     * Set to "QQ", "WX" or "WB" in onClick before authorize, and read later in
     * showBindDecideResult when building the data for the bind screen.
     */
    private String currentType;
    private PlatformDb platDB;
    /**
     * Profile values filled by onComplete for the last platform that returned user info;
     * showBindDecideResult reads userId and name from here.
     */
    String userId;
    String headImageUrl;
    String name;
    String gender;
    String token;

    @Override
    public int getLayoutId() {
        return R.layout.activity_quick_login;
    }

    @Override
    public void init() {
        mContext = this;
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.app_top_bg), 50);
        MainTopTitle.Builder builder = new MainTopTitle.Builder(getString(R.string.quick_login));
        builder.left(2)
                .leftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                })
                .titleColor(R.color.insert_color);
        title.setBuilder(builder);

        // The code button starts disabled and stays that way until the phone watcher sees a valid
        // number.
        apply_code.setClickable(false);
        apply_code.setBackgroundResource(R.mipmap.code_defaut_frame);
        colors[0] = getResources().getColor(R.color.insert_default_color);
        colors[1] = getResources().getColor(R.color.rose_red_color);
        // Runs for 1000 * 60 = 60000 ms and ticks every 1000 ms, which gives 60 ticks; the timer
        // is given the button and the two colours so it can update them itself.
        countTimer = new CountTimer(1000 * 60, 1000, apply_code, colors);
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Needs exactly 11 characters and a pass from CommonUtils.isMobile, so a number of
                // 10 or 12 digits keeps the button disabled.
                if (charSequence.toString().length() == 11 && CommonUtils.isMobile(charSequence.toString())) {
                    // While the countdown runs, the label differs from this idle text, so a valid
                    // number still leaves the button disabled and a second request can't start
                    // mid-countdown.
                    if (apply_code.getText().toString().equals("获取验证码")) {
                        apply_code.setClickable(true);
                        apply_code.setTextColor(colors[1]);
                        apply_code.setBackgroundResource(R.mipmap.code_bright_frame);
                    } else {
                        apply_code.setClickable(false);
                        apply_code.setTextColor(colors[0]);
                        apply_code.setBackgroundResource(R.mipmap.code_defaut_frame);
                    }
                } else {
                    apply_code.setClickable(false);
                    apply_code.setTextColor(colors[0]);
                    apply_code.setBackgroundResource(R.mipmap.code_defaut_frame);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Login is enabled only when both fields hold text; the phone length is untrimmed
                // here but the code is trimmed, so a code of only spaces keeps the button grey.
                if (editable.length() == 0 || vcode.getText().toString().trim().length() == 0) {
                    login.setBackgroundResource(R.mipmap.gray_button);
                    login.setEnabled(false);
                } else {
                    login.setBackgroundResource(R.mipmap.red_button);
                    login.setEnabled(true);
                }
            }
        });

        vcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Mirror of the phone watcher's check, so editing either field updates the login
                // button with the same rule.
                if (editable.length() == 0 || phone.getText().toString().trim().length() == 0) {
                    login.setBackgroundResource(R.mipmap.gray_button);
                    login.setEnabled(false);
                } else {
                    login.setBackgroundResource(R.mipmap.red_button);
                    login.setEnabled(true);
                }
            }
        });
        initShareLgoin();
    }

    @Override
    public void setData() {

    }

    @Override
    public void getIntentData(Bundle savedInstanceState) {

    }

    /**
     * Called by the presenter after a code request succeeds; it closes the dialog opened in
     * onClick and disables the button before the countdown takes over its label.
     */
    @Override
    public void startTiming() {
        closeWaitDialog();
        apply_code.setClickable(false);
        apply_code.setTextColor(colors[0]);
        apply_code.setBackgroundResource(R.mipmap.code_defaut_frame);
        countTimer.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 100 is the request code used when change_way opens LoginActivity; if that screen returns
        // 101, this screen closes as well.
        if (resultCode == 101 && requestCode == 100) {
            finish();
        }
    }

    @OnClick({R.id.apply_code, R.id.login, R.id.change_way, R.id.three_login_qq, R.id.three_login_wechat, R.id.three_login_weibo,
            R.id.tv_user_register_protrcol})
    public void onClick(View view) {
        // Read once and trimmed, so the checks and presenter calls below all see the same value.
        String phoneNumber = phone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.apply_code:
                if (!CommonUtils.isMobile(phoneNumber)) {
                    ToastAlone.showShortToast("手机号码格式不正确");
                    return;
                }
                // The wait dialog is closed by startTiming on success or by failed on error.
                showWaitDialog();
                mPresenter.getVCode(phoneNumber, Constants.QUICK_LOGIN_VCODE);
                break;
            case R.id.change_way:
                final Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.login:
                // Only the phone format is checked here; an empty code is kept out only because
                // the login button stays disabled until both fields have text.
                if (!CommonUtils.isMobile(phoneNumber)) {
                    ToastAlone.showShortToast("手机号码格式不正确");
                    return;
                }
                String verifyCode = vcode.getText().toString().trim();
                mPresenter.quickLogin(phoneNumber, verifyCode);
                break;
            case R.id.tv_user_register_protrcol:
                Intent intent2 = new Intent(this, CompanyProfileAct.class);
                // The extra uses the same string as both key and value.
                intent2.putExtra("tv_user_register_protrcol","tv_user_register_protrcol");
                startActivity(intent2);
                break;
            case R.id.three_login_qq://QQ登入
                ShareSDK.getPlatform(QQ.NAME);
                // Set before authorize so it is already in place when the bind result arrives.
                currentType = "QQ";
                authorize(new QQ());
                break;
            case R.id.three_login_wechat://微信登入
                currentType = "WX";
                Log.d(TAG, "onClick");
                authorize(new Wechat());
                break;
            case R.id.three_login_weibo://微博登入
                ShareSDK.getPlatform(SinaWeibo.NAME);
                currentType = "WB";
                authorize(new SinaWeibo());
                break;
        }

    }


    /**
     * Runs after the quick login succeeds: registers the push alias, restores the launcher badge
     * only when the count is above zero, then closes the screen.
     */
    @Override
    public void success(BaseBean baseBean) {
        JpushUtils.setAilas(this);
        if (MyReceiver.BADGE_NUM > 0) {
            BadegUtil.setBadgeCount(this, MyReceiver.BADGE_NUM, R.mipmap.fire);
        }
        finish();
    }

    /**
     * Closes the dialog opened in onClick or onComplete; nothing else changes, so the user can try
     * again.
     */
    @Override
    public void failed(BaseBean baseBean) {
        closeWaitDialog();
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
    protected void onPause() {
        super.onPause();
        CommonUtils.hideKeyBorad(phone, this);
        CommonUtils.hideKeyBorad(vcode, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer ticks on the button once the screen is destroyed.
        countTimer.cancel();
    }

    private void initShareLgoin() {
    }

    /**
     * Clears any valid existing authorization first, so the platform asks the user again instead
     * of reusing the old account.
     */
    private void authorize(Platform plat) {
        Log.d(TAG, "Platform=" + plat);
        Log.d(TAG, "plat.isAuthValid=" + plat.isAuthValid());

        if (plat == null) {

            return;
        }

        if (plat.isAuthValid()) {
            plat.removeAccount(true);
        }
        // The listener must be set before showUser, otherwise the platform callbacks would not
        // reach onComplete, onError or onCancel.
        plat.setPlatformActionListener(this);
        plat.SSOSetting(false);
        // the user info arrives in onComplete
        plat.showUser(null);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

        // Only user-info results are handled; results for any other action are ignored.
        if (i == Platform.ACTION_USER_INFOR) {

            platDB = platform.getDb();
            Log.d(TAG, "platDB=" + platDB);
            if (platform.getName().equals(Wechat.NAME)) {

                token = platDB.getToken();
                userId = platDB.getUserId();
                name = platDB.getUserName();
                gender = platDB.getUserGender();
                headImageUrl = platDB.getUserIcon();
                // Maps "m" to "1"; any other value, null included, becomes "2".
                if ("m".equals(gender)) {
                    gender = "1";
                } else {
                    gender = "2";
                }
                // The dialog stays open until showBindDecideResult or failed runs.
                showWaitDialog();
                mPresenter.bindDecide("WX", userId, name, headImageUrl);
            } else if (platform.getName().equals(SinaWeibo.NAME)) {
                token = platDB.getToken();
                userId = platDB.getUserId();
                // For this platform, name, gender and avatar come from keys in the response map
                // rather than from the platform database.
                name = hashMap.get("nickname").toString();
                gender = hashMap.get("gender").toString();
                headImageUrl = hashMap.get("figureurl_qq_1").toString();
                showWaitDialog();
                mPresenter.bindDecide("WB", userId, name, headImageUrl);
            }

            else if (platform.getName().equals(QQ.NAME)) {
                token = platDB.getToken();
                userId = platDB.getUserId();
                name = hashMap.get("nickname").toString();
                gender = hashMap.get("gender").toString();
                headImageUrl = hashMap.get("figureurl_qq_1").toString();
                showWaitDialog();
                mPresenter.bindDecide("QQ", userId, name, headImageUrl);
            }
        }
    }

    /**
     * Only logs the error; no wait dialog has been opened yet at this stage, so there is nothing
     * to close.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Log.d(TAG, "onError");
        Log.d(TAG, String.valueOf(throwable.getMessage()));
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Log.d(TAG, "onCancel");
        Log.d(TAG, platform.getName());
    }

    @Override
    public void showBindDecideResult(BindDecideBean data) {
        Log.d(TAG, "showBindDecideResult");
        // A result of 1 logs the user in with the returned data; any other value sends the user to
        // phone binding.
        if (data.getDataX().getResult() == 1) {
            setLoginMsg(data);
            if (MyReceiver.BADGE_NUM > 0) {
                BadegUtil.setBadgeCount(this, MyReceiver.BADGE_NUM, R.mipmap.fire);
            }
            Toast.makeText(this, "授权登录成功", Toast.LENGTH_SHORT).show();
            Log.i("====", "===登录了=");
            // Posts IsZanEvent(true) on RxBus2 for any subscribers before the screen closes.
            RxBus2.getInstance().post(new IsZanEvent(true));
            finish();
        } else {

            Bundle bundle = new Bundle();
            // The avatar comes from the bind response, not from headImageUrl, while the type,
            // userId and name come from the fields set earlier.
            bundle.putParcelable("ThreeLoginInfoBean", new ThreeLoginInfoBean(currentType, userId, name, data.getDataX().getHeadPortrait()));
            Intent intent = new Intent(this, PhoneBindActivity.class);
            intent.putExtra(Constants.BUNDLE_PARCLER, bundle);
            startActivity(intent);
            // Closes this screen too, so going back from the bind screen does not return here.
            finish();
        }

    }

    @Override
    public void showPhoneBindResult(UserBean data) {
        Log.d(TAG, "showPhoneBindResult");
    }

    @Override
    public void showPhoneRegistResult(BindDecideBean data) {

    }

    /**
     * Puts the user data into the in-memory user manager and also saves it as JSON under
     * Constants.USER_INFO, so both hold the same user after login.
     */
    private void setLoginMsg(BindDecideBean data) {
        MyApplication.getUserManager().setData(data.getDataX().getData());
        SharedPreferencesUtil.getInstance(MyApplication.getContext()).setString(Constants.USER_INFO, new Gson().toJson(data.getDataX().getData(), DataBean.class));
    }

}
