/*
 * Checks signed requests in one test. A verify-code request made from the quick-login screen must
 * be accepted, and the same request must get code 102 once the app's net key has been replaced.
 */
package com.renrobex.silverlook.net;

import static com.renrobex.silverlook.AppTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.MyApplication;
import com.renrobex.silverlook.main.MainActivity;
import com.renrobex.silverlook.user.model.UserModel;
import com.renrobex.silverlook.user.view.QuickLoginActivity;
import com.renrobex.silverlook.utils.RequestUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SigningTest {

    /**
     * A screen's request goes through the server's time, the key made from it and the X-TOKEN
     * signature, and the server takes it; the same call signed with another time's key is refused.
     */
    @Test
    public void signedRequestsPassAndAnotherKeyIsRefused() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bottom_menu_button3).performClick();
        QuickLoginActivity quick = Robolectric.buildActivity(QuickLoginActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) quick.findViewById(R.id.phone)).setText("13800000099");
        quick.findViewById(R.id.apply_code).performClick();
        // Waiting for this toast shows that the first request, signed the usual way, was accepted
        // before the key is swapped.
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));

        // Adding 30 and wrapping at 60 picks the minute half an hour away, so the key is solved
        // for another minute than the current one; for example, minute 45 gives 15.
        int minute = (Calendar.getInstance().get(Calendar.MINUTE) + 30) % 60;
        MyApplication.setNetKey(RequestUtils.solveTime(minute));
        // toBlocking().first() waits on this thread for the first response, so the assertion reads
        // the server's answer directly.
        BaseBean answer = UserModel.getInstance().getVerifyCode("13800000099", "2").toBlocking().first();
        assertEquals(102, answer.getCode());
    }
}
