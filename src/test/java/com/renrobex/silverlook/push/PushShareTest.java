/*
 * Tests the push receiver and the share menus under Robolectric, with the geocoder shadowed by
 * AppTests.PlaceGeocoder. The push tests broadcast the push library's actions and extras from a
 * running main screen. They then read the static badge counter, the badge broadcasts that the
 * application shadow recorded and the log lines that ShadowLog captured. The share tests go from a
 * list row to a details screen, open its share popup and compare Platform.getLastShare and the
 * clipboard with the expected title, text and link.
 */
package com.renrobex.silverlook.push;

import static com.renrobex.silverlook.AppTests.locate;
import static com.renrobex.silverlook.AppTests.server;
import static com.renrobex.silverlook.AppTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renrobex.silverlook.AppTests;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.fashion.view.DingFashionDetailsAct;
import com.renrobex.silverlook.main.MainActivity;
import com.renrobex.silverlook.store.view.StoreDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTests.PlaceGeocoder.class)
public class PushShareTest {

    /**
     * Gathers, in send order, only the badge-count broadcasts sent so far. Tests compare its size
     * before and after a push to tell whether a badge update went out.
     */
    private static List<Intent> badges() {
        List<Intent> list = new ArrayList<>();
        for (Intent i : shadowOf((Application) RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction())) list.add(i);
        }
        return list;
    }

    private static void push(Activity from, String action, String extra) {
        Intent intent = new Intent(action);
        // Every push carries notification id 7. The JSON extra is attached only when given, so a
        // null extra models a push without one.
        intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
        if (extra != null) intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        from.sendBroadcast(intent);
        // sendBroadcast only queues delivery; idling the main looper lets the receiver run before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void notificationWithBadgeNumRaisesTheBadge() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // BADGE_NUM is static, so the test reads its current value first and expects a rise of
        // exactly one rather than a fixed count. The badgeNum of 3 in the extra is not the new
        // count: a counter at 4 becomes 5.
        int before = MyReceiver.BADGE_NUM;
        push(main, JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"badgeNum\":\"3\"}");
        assertEquals(before + 1, MyReceiver.BADGE_NUM);
        // The latest badge broadcast must carry the new count and the icon resource.
        Intent badge = badges().get(badges().size() - 1);
        assertEquals(before + 1, badge.getIntExtra("badge_count", -1));
        assertEquals(R.mipmap.fire, badge.getIntExtra("badge_icon", 0));
    }

    @Test
    public void otherPushesAreOnlyLogged() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int before = MyReceiver.BADGE_NUM;
        int sent = badges().size();
        // A notification extra without badgeNum, an opened notification and a custom message must
        // leave both the counter and the number of badge broadcasts unchanged. The last two only
        // write the log lines read below.
        push(main, JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"1\"}");
        push(main, JPushInterface.ACTION_NOTIFICATION_OPENED, null);
        Intent message = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        message.putExtra(JPushInterface.EXTRA_MESSAGE, "hello");
        main.sendBroadcast(message);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, MyReceiver.BADGE_NUM);
        assertEquals(sent, badges().size());
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JIGUANG-Example")) logged.add(item.msg);
        assertTrue(logged.contains("[MyReceiver] 用户点击打开了通知"));
        assertTrue(logged.contains("[MyReceiver] 接收到推送下来的自定义消息: hello"));
    }

    @Test
    public void articleSharesToMomentsAndCopiesTheLink() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView feed = main.findViewById(R.id.homepage_rlv).findViewById(android.R.id.list);
        // The first data row sits at index getHeaderViewsCount(), so the test waits until the
        // adapter holds at least one row past the headers.
        waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getCount() > feed.getHeaderViewsCount());
        // getView builds a new row view for that position, and clicking it starts the details
        // screen, whose intent is then taken from the shadow.
        feed.getAdapter().getView(feed.getHeaderViewsCount(), null, feed).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        DingFashionDetailsAct details = Robolectric.buildActivity(DingFashionDetailsAct.class, started).setup().get();
        TextView title = details.findViewById(R.id.detail_title_tv);
        // The title fills in after a request, and the share checks below compare against it, so
        // they must wait for non-empty text.
        waitFor(() -> title.getText().length() > 0);

        details.findViewById(R.id.lin_iv_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // As the next assertions show, the share_wechat_friend button shares through WechatMoments
        // and closes the popup.
        popup.getContentView().findViewById(R.id.share_wechat_friend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
        assertEquals(WechatMoments.NAME, Platform.getLastSharePlatform().getName());
        Platform.ShareParams share = Platform.getLastShare();
        // The expected link is the base URL with its api/ segment replaced by the article's share
        // page; for example, an articleid of 5 turns base/api/ into base/share/article5.html.
        String link = server().getBaseUrl().replace("api/", "share/article" + started.getStringExtra("articleid") + ".html");
        assertEquals(title.getText().toString(), share.getTitle());
        assertEquals("阿拉盯找到属于你的精灵", share.getText());
        assertEquals(link, share.getUrl());
        assertTrue(share.getImageUrl().endsWith(".png"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The popup captured earlier is clicked again, so this step relies on the share icon
        // showing that same popup instance once more.
        details.findViewById(R.id.lin_iv_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        popup.getContentView().findViewById(R.id.share_copy).performClick();
        ClipboardManager clip = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storeSharesToWechatAndQq() {
        // Sets the device at the Nanshan coordinates before the main screen is built, so the store
        // tab asks for that place's stores.
        locate(113.9305, 22.5333, "广东省", "深圳市", "南山区");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bottom_menu_button4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView stores = main.findViewById(R.id.list_view).findViewById(android.R.id.list);
        waitFor(() -> stores.getAdapter().getCount() > stores.getHeaderViewsCount());
        stores.getAdapter().getView(stores.getHeaderViewsCount(), null, stores).performClick();
        StoreDetailsActivity details = Robolectric.buildActivity(StoreDetailsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> details.findViewById(R.id.tv_store_name) != null);
        // The first store's share page is share/store1.html, derived from the base URL the same
        // way as the article link.
        String link = server().getBaseUrl().replace("api/", "share/store1.html");

        details.findViewById(R.id.iv_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // share_wechat shares through Wechat, with the store's name as the title and its street as
        // the text.
        popup.getContentView().findViewById(R.id.share_wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Wechat.NAME, Platform.getLastSharePlatform().getName());
        Platform.ShareParams share = Platform.getLastShare();
        assertEquals("金福珠宝(海岸城店)", share.getTitle());
        assertEquals("文心五路33号海岸城1楼", share.getText());
        assertEquals(link, share.getUrl());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        details.findViewById(R.id.iv_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // For QQ the link is checked through getTitleUrl instead of getUrl.
        popup.getContentView().findViewById(R.id.share_qq).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(QQ.NAME, Platform.getLastSharePlatform().getName());
        assertEquals(link, Platform.getLastShare().getTitleUrl());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
