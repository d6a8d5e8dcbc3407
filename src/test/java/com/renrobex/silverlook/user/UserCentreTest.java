/*
 * Drives the user centre of the app under Robolectric: every test first logs in, opens
 * MainActivity and switches to its third bottom tab, then taps rows and builds the activities
 * those taps start. Results between screens are handed back by hand with receiveResult, the way
 * the system would after a child activity finishes. Assertions read the widgets and the user data
 * held by MyApplication.getUserManager(), which changes only after server calls complete, so those
 * checks go through waitFor with a condition. Popups and dialogs are reached through Robolectric's
 * dialog shadow or the window manager's root views.
 */
package com.renrobex.silverlook.user;

import static com.renrobex.silverlook.AppTests.login;
import static com.renrobex.silverlook.AppTests.next;
import static com.renrobex.silverlook.AppTests.server;
import static com.renrobex.silverlook.AppTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renrobex.silverlook.AppTests;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.MyApplication;
import com.renrobex.silverlook.main.MainActivity;
import com.renrobex.silverlook.store.view.MsgDetailsAct;
import com.renrobex.silverlook.footmark.view.CollectFragment;
import com.renrobex.silverlook.footmark.view.FootMarkFragment;
import com.renrobex.silverlook.user.view.AboutUsActivity;
import com.renrobex.silverlook.user.view.ClipImageActivity;
import com.renrobex.silverlook.user.view.CollectionFragment;
import com.renrobex.silverlook.user.view.ConnectServiceAct;
import com.renrobex.silverlook.user.view.FeedbackActivity;
import com.renrobex.silverlook.user.view.SettingPwdActivity;
import com.renrobex.silverlook.user.view.UserInfoActivity;
import com.renrobex.silverlook.user.view.UserMsgActivity;
import com.renrobex.silverlook.utils.RxDialogSureCancel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

    /**
     * Account that login signs in with at the start of every test.
     */
    private static final String PHONE = "13800000010";

    /**
     * Set by openCentre; the helpers that tap rows use it, so each test must call openCentre
     * first.
     */
    private MainActivity main;

    /** Logs in, starts the app and taps 我的. */
    private void openCentre() {
        login(PHONE);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The third bottom button shows the user centre page inside MainActivity.
        main.findViewById(R.id.bottom_menu_button3).performClick();
        // The message row can be found only once the centre page has been inflated, so this wait
        // keeps the first tap from hitting a null view.
        waitFor(() -> main.findViewById(R.id.row_msg) != null);
    }

    /** Taps a row of the user centre and builds the activity it started. */
    private <T extends Activity> T openRow(int row) {
        main.findViewById(row).performClick();
        // T is taken from the caller's variable, so a row that starts a different activity fails
        // with ClassCastException at the assignment.
        return next(main);
    }


    private static String text(Activity a, int id) {
        // Throws NullPointerException if the id is not in the layout and ClassCastException if it
        // is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void toastIs(String text) {
        // Only the newest toast is compared, so an older toast with the same text already showing
        // would satisfy this at once.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void grant(String permission) {
        // Grants the permission to the whole application, so the app's runtime check passes
        // without a prompt.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(permission);
    }

    /**
     * Depth-first, pre-order search that can return the root itself; returns null when no view of
     * the type exists, e.g. the first DatePicker under a dialog's decor view.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T v = find(((ViewGroup) root).getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** A view of the newest popup window on screen. */
    private static View inPopup(int id) {
        // mViews is the framework's private list of root views, one per window added, in the order
        // they were added; scanning from the end finds the newest window holding the id, such as
        // the sex popup over the activity, and null means no window has it.
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null) return v;
        }
        return null;
    }

    private static ListView list(Activity a) {
        ListView list = a.findViewById(android.R.id.list);
        // A ListView has no child views in Robolectric until its items are populated, so
        // getChildAt works only after this; call list again after the adapter changes.
        shadowOf(list).populateItems();
        return list;
    }

    @Test
    public void centreShowsTheUserAndEachRowOpensItsScreen() {
        openCentre();
        assertEquals(MyApplication.getUserManager().getData().getUserName(), ((TextView) main.findViewById(R.id.user_name)).getText().toString());
        int[] rows = {R.id.user_info_layout, R.id.row_msg, R.id.row_feedback, R.id.row_about_us, R.id.row_connect_service, R.id.row_setting_pwd};
        Class<?>[] screens = {UserInfoActivity.class, UserMsgActivity.class, FeedbackActivity.class, AboutUsActivity.class, ConnectServiceAct.class, SettingPwdActivity.class};
        // rows[i] must open screens[i], so both arrays keep the same length and order;
        // getNextStartedActivity removes the intent it returns, so each pass sees only its own
        // tap.
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        int[] pages = {R.id.row_store_collection, R.id.row_article_collection, R.id.row_foot_mark};
        Class<?>[] fragments = {CollectionFragment.class, CollectFragment.class, FootMarkFragment.class};
        for (int i = 0; i < pages.length; i++) {
            // Tapping a page row leaves the centre, so the tab is tapped again to get back to the
            // centre before the next row.
            main.findViewById(R.id.bottom_menu_button3).performClick();
            main.findViewById(pages[i]).performClick();
            // Runs the pending main-looper work so the fragment switch is committed before the
            // fragments are read.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = null;
            // The last fragment that is not hidden counts as the shown one; if every fragment is
            // hidden, shown stays null and getClass below throws.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (!f.isHidden()) shown = f;
            }
            assertEquals(fragments[i], shown.getClass());
            assertTrue(main.findViewById(R.id.bottom_menu_button3).isSelected());
        }
    }

    @Test
    public void profileChangesNameSexAndBirthdayOnTheServer() {
        openCentre();
        UserInfoActivity info = openRow(R.id.user_info_layout);
        // Sex and birthday start unset for this account.
        assertEquals("未设置", text(info, R.id.sex));
        assertEquals("未设置", text(info, R.id.birthday));

        info.findViewById(R.id.change_user_name).performClick();
        Intent renameIntent = shadowOf(info).getNextStartedActivity();
        Activity rename = AppTests.build(renameIntent).get();
        ((EditText) rename.findViewById(R.id.edit_user_name)).setText("金小银");
        rename.findViewById(R.id.title_right_text).performClick();
        // The rename screen finishes only after its save succeeds, so its result is read after
        // this wait.
        waitFor(rename::isFinishing);
        shadowOf(info).receiveResult(renameIntent, shadowOf(rename).getResultCode(), shadowOf(rename).getResultIntent());
        assertEquals("金小银", text(info, R.id.user_name));
        assertEquals("金小银", MyApplication.getUserManager().getData().getUserName());

        info.findViewById(R.id.sex_layout).performClick();
        // The second option of the popup means 男, which the server stores as sex 1.
        inPopup(R.id.second).performClick();
        assertEquals("男", text(info, R.id.sex));
        waitFor(() -> MyApplication.getUserManager().getData().getSex() == 1);

        info.findViewById(R.id.birthday_layout).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // A date in 2090 is later than now and must be refused with the toast below.
        find(picker.getWindow().getDecorView(), DatePicker.class).updateDate(2090, 0, 1);
        AppTests.find(picker.getWindow().getDecorView(), "确定").performClick();
        toastIs("选择时间不能大于当前时间");
        info.findViewById(R.id.birthday_layout).performClick();
        // The same picker object from the first tap is reused here; DatePicker months count from
        // zero, so 4 is May and the result is 1990-05-02.
        find(picker.getWindow().getDecorView(), DatePicker.class).updateDate(1990, 4, 2);
        AppTests.find(picker.getWindow().getDecorView(), "确定").performClick();
        waitFor(() -> "1990-05-02 00:00:00".equals(MyApplication.getUserManager().getData().getBirthday()));
        // Saving the birthday must not reset the sex chosen before it.
        assertEquals(1, MyApplication.getUserManager().getData().getSex());
        assertEquals("1990-05-02", text(info, R.id.birthday));
    }

    @Test
    public void aRefusedFutureBirthdayIsNeitherShownNorSent() {
        openCentre();
        UserInfoActivity info = openRow(R.id.user_info_layout);
        info.findViewById(R.id.birthday_layout).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        find(picker.getWindow().getDecorView(), DatePicker.class).updateDate(2090, 0, 1);
        AppTests.find(picker.getWindow().getDecorView(), "确定").performClick();
        toastIs("选择时间不能大于当前时间");
        // A refused date must not reach the label.
        assertEquals("未设置", text(info, R.id.birthday));
        info.findViewById(R.id.sex_layout).performClick();
        inPopup(R.id.first).performClick();
        // Choosing the first option (sex 0) triggers a save; once it is stored, the birthday below
        // shows that the refused 2090 date was never sent.
        waitFor(() -> MyApplication.getUserManager().getData().getSex() == 0);
        assertEquals("0001-01-01 00:00:00", MyApplication.getUserManager().getData().getBirthday());
    }

    @Test
    public void aPhotoTakenWhileTheScreenWasRecreatedGoesToTheCrop() {
        openCentre();
        // Granted up front so taking a photo goes straight to the camera intent instead of a
        // permission request.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(R.id.user_info_layout).performClick();
        ActivityController<UserInfoActivity> controller = AppTests.build(shadowOf(main).getNextStartedActivity());
        controller.get().findViewById(R.id.portrait).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo).performClick();
        Intent camera = shadowOf(controller.get()).getNextStartedActivity();
        // Recreating the activity while the camera is open mimics a configuration change; the new
        // instance must still know where the photo went, since the camera result carries no data.
        UserInfoActivity info = controller.recreate().get();
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        Intent clip = shadowOf(info).getNextStartedActivity();
        assertEquals(ClipImageActivity.class.getName(), clip.getComponent().getClassName());
        // The crop screen gets the file the photo was saved to, which ends in .jpg.
        assertTrue(clip.getData().getPath().endsWith(".jpg"));
    }

    @Test
    public void pickedAvatarIsCroppedCompressedAndUploaded() throws Exception {
        openCentre();
        UserInfoActivity info = openRow(R.id.user_info_layout);
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A 300x200 PNG written to the cache directory plays the picture chosen in the
            // gallery.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        info.findViewById(R.id.portrait).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_photo).performClick();
        // Answers the gallery intent with the file's Uri, as a gallery app would.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Intent clipIntent = shadowOf(info).getNextStartedActivity();
        Activity clip = AppTests.build(clipIntent).get();
        clip.findViewById(R.id.clip_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        shadowOf(info).receiveResult(clipIntent, Activity.RESULT_OK, shadowOf(clip).getResultIntent());
        // The avatar URL changes only after the upload returns, so this waits for the server's
        // avatar path.
        waitFor(() -> MyApplication.getUserManager().getData().getHeadPortrait().contains("/img/avatar/"));
    }

    @Test
    public void messagesListOpenAndDelete() {
        openCentre();
        UserMsgActivity msgs = openRow(R.id.row_msg);
        // list is called on every poll so its child views are built again after the adapter fills.
        waitFor(() -> list(msgs).getAdapter().getCount() == 3);
        ListView list = list(msgs);
        assertEquals("金价提醒", ((TextView) list.getChildAt(0).findViewById(R.id.msg_title)).getText().toString());

        list.performItemClick(list.getChildAt(0), 0, 0);
        MsgDetailsAct details = next(msgs);
        assertEquals("金价提醒", text(details, R.id.tv_title));
        assertEquals(server().getBaseUrl().replace("api/", "msg/3.html"), shadowOf((WebView) details.findViewById(R.id.my_webview)).getLastLoadedUrl());

        list.getChildAt(0).findViewById(R.id.msg_delete).performClick();
        waitFor(() -> list(msgs).getAdapter().getCount() == 2);
        // After the first message is deleted, the next one moves to position 0.
        assertEquals("六月优惠活动", ((TextView) list(msgs).getChildAt(0).findViewById(R.id.msg_title)).getText().toString());
    }

    @Test
    public void emptyAndOfflineMessageListsShowTheirViews() {
        openCentre();
        UserMsgActivity msgs = openRow(R.id.row_msg);
        for (int n = 3; n > 0; n--) {
            // The lambda needs an effectively final copy of n; waiting for the count before each
            // delete makes every tap hit a freshly built first row.
            int left = n;
            waitFor(() -> list(msgs).getAdapter().getCount() == left);
            list(msgs).getChildAt(0).findViewById(R.id.msg_delete).performClick();
        }
        // With all three messages gone, the empty text is shown in the frame and the list is
        // hidden.
        waitFor(() -> AppTests.find(msgs.findViewById(R.id.framelayout), "暂无数据").getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, msgs.findViewById(R.id.list_view).getVisibility());

        // With the server down, opening the messages again must fail and show the reload button.
        server().stop();
        UserMsgActivity offline = openRow(R.id.row_msg);
        waitFor(() -> offline.findViewById(R.id.btn_err_reload).isShown());
    }

    @Test
    public void feedbackNeedsTextAndReachesTheServer() {
        openCentre();
        FeedbackActivity feedback = openRow(R.id.row_feedback);
        feedback.findViewById(R.id.upload).performClick();
        toastIs("未输入任何内容");
        // An empty feedback is rejected with a toast and the screen stays open.
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.edit)).setText("希望增加更多城市");
        feedback.findViewById(R.id.upload).performClick();
        toastIs("感谢您的反馈");
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aboutUsOffersTheNewVersionAndDownloadsIt() throws Exception {
        openCentre();
        AboutUsActivity about = openRow(R.id.row_about_us);
        assertEquals("V1.3.2", text(about, R.id.tv_app_verison_code));
        // The server offers a newer version than the installed one, so the new-version marker
        // appears.
        waitFor(() -> about.findViewById(R.id.tv_new_about_as).getVisibility() == View.VISIBLE);

        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        about.findViewById(R.id.check_app_verison).performClick();
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新的版本", shadowOf(offer).getTitle().toString());
        // The negative button starts the download; the package check that follows fails with this
        // toast, but the file stays on external storage.
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        toastIs("安装包校验失败");
        File apk = new File(Environment.getExternalStorageDirectory(), "magkare/action.apk");
        // ISO-8859-1 maps every byte to one char, so the search works whatever bytes the file
        // holds.
        assertTrue(new String(Files.readAllBytes(apk.toPath()), "ISO-8859-1").contains("stand-in update"));

        about.findViewById(R.id.company_profile).performClick();
        Activity company = next(about);
        assertEquals("http://api.vendor.example/APP/companyprofile.shtml", shadowOf((WebView) company.findViewById(R.id.my_webview)).getLastLoadedUrl());
    }

    @Test
    public void aboutUsSaysTheCurrentVersionIsLatest() {
        Application app = RuntimeEnvironment.getApplication();
        // Raising the installed versionName before launch leaves the server no newer version to
        // offer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.4.0";
        openCentre();
        AboutUsActivity about = openRow(R.id.row_about_us);
        // Waits until the dialog of the check made at start-up has been closed, so the tap below
        // starts a fresh check.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        about.findViewById(R.id.check_app_verison).performClick();
        toastIs("已经是最新版本");
        assertEquals(View.GONE, about.findViewById(R.id.tv_new_about_as).getVisibility());
    }

    @Test
    public void contactServiceCallsTheTappedNumber() {
        openCentre();
        ConnectServiceAct service = openRow(R.id.row_connect_service);
        WebView web = service.findViewById(R.id.my_webview);
        assertEquals("http://api.vendor.example/APP/customservice.shtml", shadowOf(web).getLastLoadedUrl());
        // Called directly with a tel: link, as the page's WebView would on a tapped number; it
        // must ask before calling.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4008001234");
        RxDialogSureCancel dialog = (RxDialogSureCancel) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("呼叫", dialog.getTvSure().getText().toString());
        // Granted before confirming so the app starts ACTION_CALL rather than asking for the
        // permission.
        grant(Manifest.permission.CALL_PHONE);
        dialog.getTvSure().performClick();
        Intent call = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4008001234", call.getDataString());
    }

    @Test
    public void contactServiceOpensAWebLinkInThePage() {
        openCentre();
        ConnectServiceAct service = openRow(R.id.row_connect_service);
        WebView web = service.findViewById(R.id.my_webview);
        Dialog before = ShadowDialog.getLatestDialog();
        // An http link returns false so the WebView loads it itself, and no new dialog is shown.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://api.vendor.example/APP/companyprofile.shtml"));
        assertEquals(before, ShadowDialog.getLatestDialog());
    }
}
