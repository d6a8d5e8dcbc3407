/*
 * Robolectric tests that drive the account screens by clicking views and reading toasts. The
 * screens covered are SMS-code login, password login, forgotten password, set password, and QQ
 * login with phone binding. Each flow starts at MainActivity's third bottom tab and follows each
 * started screen with AppTests.next. Verification codes are read back from the test server with
 * lastCode after the "验证码已发送" toast. Results are checked in MyApplication's user manager, the
 * login_history table and direct UserModel requests, which are made blocking with
 * toBlocking().first() so each finishes before the next line.
 */
package com.renrobex.silverlook.user;

import static com.renrobex.silverlook.AppTests.next;
import static com.renrobex.silverlook.AppTests.server;
import static com.renrobex.silverlook.AppTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.renrobex.silverlook.AppTests;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.MyApplication;
import com.renrobex.silverlook.main.MainActivity;
import com.renrobex.silverlook.net.BaseBean;
import com.renrobex.silverlook.user.model.BindDecideBean;
import com.renrobex.silverlook.user.model.UserBean;
import com.renrobex.silverlook.user.model.UserModel;
import com.renrobex.silverlook.user.presenter.UserContract;
import com.renrobex.silverlook.user.view.ForgetPwdActivity;
import com.renrobex.silverlook.user.view.LoginActivity;
import com.renrobex.silverlook.user.view.PhoneBindActivity;
import com.renrobex.silverlook.user.view.QuickLoginActivity;
import com.renrobex.silverlook.user.view.SettingPwdActivity;
import com.renrobex.silverlook.utils.MySqlHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Eleven digits. The tests expect an account first made by code login with this phone to be
     * shown as 用户0001.
     */
    private static final String PHONE = "13800000001";

    /**
     * Set by openQuickLogin and openSettingPwd. Some tests click its tab again after logging in,
     * so one of those helpers must run first.
     */
    private MainActivity main;

    /** The app's start, then the 我的 tab, which asks a logged-out user to log in. */
    private QuickLoginActivity openQuickLogin() {
        // setup() creates, starts and resumes the activity so its views exist. A logged-out click
        // on the third tab starts QuickLoginActivity, which next returns.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bottom_menu_button3).performClick();
        return next(main);
    }

    /**
     * setText fires the screen's text watchers. This is how a valid phone makes apply_code
     * clickable in the tests below.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The user names in the app's login history. */
    private static List<String> history() {
        List<String> names = new ArrayList<>();
        // A new helper and cursor are opened on each call. Try-with-resources closes the cursor
        // even if reading throws.
        try (Cursor c = new MySqlHelper(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery("SELECT userName FROM login_history", null)) {
            while (c.moveToNext()) names.add(c.getString(0));
        }
        return names;
    }

    private static void toastIs(String text) {
        // Waits rather than asserting at once, since the toast follows an asynchronous server
        // reply. Only the latest toast is compared, so a repeated message needs
        // ShadowToast.reset() in between.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void smsCodeLoginKeepsTheUserAcrossAStartAndOpensMyTab() {
        QuickLoginActivity quick = openQuickLogin();
        TextView applyCode = quick.findViewById(R.id.apply_code);
        type(quick, R.id.phone, PHONE);
        assertTrue(applyCode.isClickable());
        applyCode.performClick();
        toastIs("验证码已发送");
        // The countdown label is read right after the send, while it still shows its first value
        // of 60 seconds.
        assertEquals("60秒后重新获取", applyCode.getText().toString());

        // lastCode gives the code the server issued for this phone, so no SMS is involved.
        type(quick, R.id.vcode, server().lastCode(PHONE));
        quick.findViewById(R.id.login).performClick();
        // A successful code login finishes QuickLoginActivity; waitFor polls until it does.
        waitFor(quick::isFinishing);
        assertEquals(PHONE, MyApplication.getUserManager().getData().getPhone());
        // Exactly one history row exists after the login, and it holds the display name rather
        // than the phone.
        assertEquals("[用户0001]", history().toString());

        main.findViewById(R.id.bottom_menu_button3).performClick();
        // Idling the main looper runs posted work first, so a started activity would be recorded
        // before the null check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(main.findViewById(R.id.bottom_menu_button3).isSelected());
        assertEquals("用户0001", ((TextView) main.findViewById(R.id.user_name)).getText().toString());

        // The app starts again (its process is new: TestMyApplication drops what it held): the
        // saved login is read back and 我的 opens at once.
        RuntimeEnvironment.getApplication().onCreate();
        // A fresh MainActivity after onCreate. The tab must open 我的 with the name read back from
        // the saved login.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bottom_menu_button3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("用户0001", ((TextView) main.findViewById(R.id.user_name)).getText().toString());
    }

    @Test
    public void smsCodeLoginRefusesWrongCodeAndMalformedPhone() {
        QuickLoginActivity quick = openQuickLogin();
        TextView applyCode = quick.findViewById(R.id.apply_code);
        // Eleven characters, but the letter keeps apply_code unclickable. The login click still
        // checks the format and toasts.
        type(quick, R.id.phone, "1380000000a");
        assertFalse(applyCode.isClickable());
        type(quick, R.id.vcode, "123456");
        quick.findViewById(R.id.login).performClick();
        toastIs("手机号码格式不正确");

        type(quick, R.id.phone, PHONE);
        applyCode.performClick();
        toastIs("验证码已发送");
        // Chooses a code that surely differs from the issued one: if the server issued 000000,
        // 111111 is typed instead.
        String wrong = server().lastCode(PHONE).equals("000000") ? "111111" : "000000";
        type(quick, R.id.vcode, wrong);
        quick.findViewById(R.id.login).performClick();
        toastIs("验证码错误");
        assertFalse(quick.isFinishing());
        // A null UID shows the refused login left no user in the user manager.
        assertNull(MyApplication.getUserManager().getData().getUID());
    }

    /** An account for the phone with the password set, made through the app's models; logged out. */
    private static void registerWithPassword(String phone, String pwd) {
        // getVerifyCode with type "3" followed by changePwd using that code stores the password on
        // the server. clear() then logs out, so the screens open logged out.
        AppTests.login(phone);
        UserModel.getInstance().getVerifyCode(phone, "3").toBlocking().first();
        UserModel.getInstance().changePwd(phone, server().lastCode(phone), pwd).toBlocking().first();
        MyApplication.getUserManager().clear();
    }

    private LoginActivity openPasswordLogin() {
        QuickLoginActivity quick = openQuickLogin();
        // change_way switches from the code login screen to the password login screen.
        quick.findViewById(R.id.change_way).performClick();
        return next(quick);
    }

    @Test
    public void passwordLoginReturnsToMain() {
        registerWithPassword(PHONE, "abc123");
        LoginActivity login = openPasswordLogin();
        type(login, R.id.phone, PHONE);
        type(login, R.id.pwd, "abc123");
        // The login button is enabled once both phone and password are filled.
        assertTrue(login.findViewById(R.id.login).isEnabled());
        login.findViewById(R.id.login).performClick();
        waitFor(login::isFinishing);
        // On success the password screen starts MainActivity explicitly and finishes itself.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(PHONE, MyApplication.getUserManager().getData().getPhone());
    }

    @Test
    public void passwordLoginRefusesWrongPasswordAndUnknownPhone() {
        registerWithPassword(PHONE, "abc123");
        LoginActivity login = openPasswordLogin();
        type(login, R.id.phone, PHONE);
        // Differs from the registered password only in its last character.
        type(login, R.id.pwd, "abc124");
        login.findViewById(R.id.login).performClick();
        toastIs("密码错误");

        // The wrong password stays typed here; the server rejects the unknown phone first. The
        // toast must match the tabs and newline exactly.
        type(login, R.id.phone, "13900000009");
        login.findViewById(R.id.login).performClick();
        toastIs("\t\t\t\t账号不存在\n请使用手机号码快捷登录");
        assertFalse(login.isFinishing());
        assertNull(MyApplication.getUserManager().getData().getUID());
    }

    private ForgetPwdActivity openForgetPwd() {
        LoginActivity login = openPasswordLogin();
        login.findViewById(R.id.forget_pwd).performClick();
        return next(login);
    }

    @Test
    public void forgottenPasswordIsChangedOnTheServer() {
        registerWithPassword(PHONE, "abc123");
        ForgetPwdActivity forget = openForgetPwd();
        TextView applyCode = forget.findViewById(R.id.apply_code);
        type(forget, R.id.phone, PHONE);
        // The screen checks the phone with the server before enabling the button, so clickability
        // arrives only after that reply.
        waitFor(applyCode::isClickable);
        applyCode.performClick();
        toastIs("验证码已发送");
        type(forget, R.id.vcode, server().lastCode(PHONE));
        type(forget, R.id.pwd_1, "new456");
        type(forget, R.id.pwd_2, "new456");
        forget.findViewById(R.id.login).performClick();
        waitFor(forget::isFinishing);
        // Result code 101 is returned to the calling screen on a successful change.
        assertEquals(101, shadowOf(forget).getResultCode());
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        // registerWithPassword logged the user out, so this phone appearing shows the screen logs
        // the user in after the change.
        waitFor(() -> PHONE.equals(MyApplication.getUserManager().getData().getPhone()));

        // The server answers 107 for the old password and 200 for the new one, which proves the
        // change was stored.
        assertEquals(107, UserModel.getInstance().login(PHONE, "abc123").toBlocking().first().getCode());
        assertEquals(200, UserModel.getInstance().login(PHONE, "new456").toBlocking().first().getCode());
    }

    @Test
    public void forgottenPasswordRefusesUnknownPhoneAndBadPasswords() {
        // No account is registered in this test, so the server does not know PHONE.
        ForgetPwdActivity forget = openForgetPwd();
        TextView applyCode = forget.findViewById(R.id.apply_code);
        type(forget, R.id.phone, PHONE);
        toastIs("该手机号未注册");
        assertFalse(applyCode.isClickable());

        type(forget, R.id.vcode, "123456");
        // Letters only fail the letter-and-digit rule. The second pair passes that rule but
        // differs, reaching the match check.
        type(forget, R.id.pwd_1, "abcdef");
        type(forget, R.id.pwd_2, "abcdef");
        forget.findViewById(R.id.login).performClick();
        toastIs("请输入6-20位英文字母与数字组合");
        type(forget, R.id.pwd_1, "abc123");
        type(forget, R.id.pwd_2, "abc124");
        forget.findViewById(R.id.login).performClick();
        toastIs("两次输入密码不一致");
        assertFalse(forget.isFinishing());
    }

    /** Logged in, the 我的 tab's set-password row. */
    private SettingPwdActivity openSettingPwd() {
        // Logging in before MainActivity is built makes the third tab open 我的 directly instead of
        // the login screen.
        AppTests.login(PHONE);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bottom_menu_button3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.row_setting_pwd).performClick();
        return next(main);
    }

    @Test
    public void setPasswordSavesItAndLogsOut() {
        // A login of an earlier start is in the history.
        new MySqlHelper(RuntimeEnvironment.getApplication()).addBySql("用户0001", "1");
        SettingPwdActivity set = openSettingPwd();
        // The logged-in phone is already shown, so apply_code can be clicked without typing a
        // phone.
        assertEquals(PHONE, ((TextView) set.findViewById(R.id.mobile)).getText().toString());
        set.findViewById(R.id.apply_code).performClick();
        toastIs("验证码已发送");
        type(set, R.id.v_code, server().lastCode(PHONE));
        type(set, R.id.pwd_1, "abc123");
        type(set, R.id.pwd_2, "abc123");
        set.findViewById(R.id.login).performClick();
        waitFor(set::isFinishing);
        assertEquals("设置密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals(101, shadowOf(set).getResultCode());
        assertNull(MyApplication.getUserManager().getData().getUID());
        // Setting the password empties the login history, including the row added before the
        // screen opened.
        assertTrue(history().isEmpty());
        assertEquals(200, UserModel.getInstance().login(PHONE, "abc123").toBlocking().first().getCode());
    }

    @Test
    public void setPasswordRefusesBadCodeAndPasswords() {
        SettingPwdActivity set = openSettingPwd();
        // Five digits fail the code check first. Later steps show the code is checked before the
        // password format, and the format before the match of both fields.
        type(set, R.id.v_code, "12345");
        type(set, R.id.pwd_1, "abc123");
        type(set, R.id.pwd_2, "abc123");
        set.findViewById(R.id.login).performClick();
        toastIs("请输入6位有效数字");
        type(set, R.id.v_code, "123456");
        type(set, R.id.pwd_1, "123456");
        set.findViewById(R.id.login).performClick();
        toastIs("请输入6-20位英文字母与数字组合");
        // pwd_2 still holds abc123, so this now fails only on the mismatch.
        type(set, R.id.pwd_1, "abc124");
        set.findViewById(R.id.login).performClick();
        toastIs("两次密码输入不一致");
        assertFalse(set.isFinishing());
    }

    /** A login screen's presenter view that counts the failures it is told of. */
    private static class FailureCount implements UserContract.VCodeView {
        /**
         * Incremented once for each failed callback; the test polls it until it reaches 3.
         */
        int failed;

        public void startTiming() { }
        public void showPhoneBindResult(UserBean bean) { }
        public void showPhoneRegistResult(BindDecideBean bean) { }
        public void showBindDecideResult(BindDecideBean bean) { }
        public void success(BaseBean data) { }
        public void failed(BaseBean data) { failed++; }
    }

    @Test
    public void loginAndPasswordRequestsThatCannotReachTheServerReportFailure() {
        // With the server stopped, each request fails to connect. Each of the three presenter
        // calls must report failed once.
        server().stop();
        FailureCount view = new FailureCount();
        UserContract.UserLoginPresenter presenter = new UserContract.UserLoginPresenter();
        // The lambda ignores each subscription. attach must come before the requests so the
        // failures reach the view.
        presenter.setLifeSubscription(subscription -> { });
        presenter.attach(view);
        presenter.login(PHONE, "abc123");
        presenter.quickLogin(PHONE, "123456");
        presenter.changePwd(PHONE, "123456", "abc123", 0);
        waitFor(() -> view.failed == 3);
    }

    /** The quick login's QQ button with the stand-in's default identity (tester). */
    private static void loginWithQQ(QuickLoginActivity quick) {
        quick.findViewById(R.id.three_login_qq).performClick();
        // The QQ click finishes the quick login screen whether or not a bind screen follows.
        waitFor(() -> quick.isFinishing());
    }

    @Test
    public void thirdPartyLoginBindsNewIdentityThenLogsStraightIn() {
        QuickLoginActivity quick = openQuickLogin();
        loginWithQQ(quick);
        // A first login with a new identity opens PhoneBindActivity, which shows the identity's
        // name, tester.
        PhoneBindActivity bind = next(quick);
        assertEquals("tester", ((TextView) bind.findViewById(R.id.user_name)).getText().toString());
        type(bind, R.id.phone, PHONE);
        bind.findViewById(R.id.apply_code).performClick();
        toastIs("验证码已发送");
        type(bind, R.id.vcode, server().lastCode(PHONE));
        bind.findViewById(R.id.bind).performClick();
        waitFor(bind::isFinishing);
        assertEquals("授权登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(PHONE, MyApplication.getUserManager().getData().getPhone());

        // The user logs out while the identity stays bound. The second QQ login must then log
        // straight in, with no bind screen started.
        MyApplication.getUserManager().clear();
        main.findViewById(R.id.bottom_menu_button3).performClick();
        QuickLoginActivity again = next(main);
        loginWithQQ(again);
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals("授权登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(PHONE, MyApplication.getUserManager().getData().getPhone());
    }

    @Test
    public void phoneBindRefusesEmptyFields() {
        QuickLoginActivity quick = openQuickLogin();
        loginWithQQ(quick);
        PhoneBindActivity bind = next(quick);
        bind.findViewById(R.id.apply_code).performClick();
        toastIs("手机号不能为空");
        // Clears the previous toast so the identical message from the bind click is seen as new.
        ShadowToast.reset();
        bind.findViewById(R.id.bind).performClick();
        toastIs("手机号不能为空");
        type(bind, R.id.phone, PHONE);
        // With a phone filled in but no code, the code message shows, so the phone is checked
        // before the code.
        bind.findViewById(R.id.bind).performClick();
        toastIs("验证码不能为空");
        assertFalse(bind.isFinishing());
    }
}
