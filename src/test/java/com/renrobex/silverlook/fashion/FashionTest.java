/*
 * Drives the fashion tab, the 盯 page, article details and search under Robolectric against the
 * server that TestMyApplication starts, and checks what the screens show. Each test builds
 * MainActivity, or a details or search activity, then taps, pulls and types through real views. It
 * reads rows, toasts, the web view, popups and the clipboard to check the results. The helpers
 * find the visible fragment of a class, read rows through their adapters, send touch drags, and
 * idle the main looper between taps. Some tests stop the server and start another on the same
 * port, or clear the active network and send CONNECTIVITY_ACTION to restore it.
 */
package com.renrobex.silverlook.fashion;

import static com.renrobex.silverlook.AppTests.login;
import static com.renrobex.silverlook.AppTests.server;
import static com.renrobex.silverlook.AppTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.refresh.PullToRefreshBase;
import com.renrobex.silverlook.AppTests;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.RxBus2;
import com.renrobex.silverlook.app.TestMyApplication;
import com.renrobex.silverlook.fashion.model.FashionModel;
import com.renrobex.silverlook.fashion.model.FashionSearchBean;
import com.renrobex.silverlook.fashion.view.DingFashFragment;
import com.renrobex.silverlook.fashion.view.DingFashionDetailsAct;
import com.renrobex.silverlook.fashion.view.FashionChoiceActivity;
import com.renrobex.silverlook.fashion.view.FashionDetailsAct;
import com.renrobex.silverlook.fashion.view.FashionFragment;
import com.renrobex.silverlook.fashion.view.FashionPageFragment;
import com.renrobex.silverlook.fashion.view.FashionSearchActivity;
import com.renrobex.silverlook.fashion.view.adapter.FashionSearchHistoryAdapter;
import com.renrobex.silverlook.homepage.view.ClassifyActivity;
import com.renrobex.silverlook.main.MainActivity;
import com.renrobex.silverlook.user.view.QuickLoginActivity;
import com.renrobex.silverlook.user.view.UserMsgActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.subjects.Subject;

import server.StandInServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FashionTest {

    /**
     * The account that every login in this class uses, so collect, like and the 盯 page run as the
     * same user.
     */
    private static final String PHONE = "13800000006";

    /**
     * Set by start; shown, subjects and next read from it, so they only work after start has run
     * in the same test.
     */
    private MainActivity main;

    /**
     * setup() takes MainActivity through create, start, resume and visible, so the bottom menu
     * exists before the click that switches to the tab with id `tab`.
     */
    private void start(int tab) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tab).performClick();
    }

    /**
     * getNextStartedActivity hands back the intent that `from` started and removes it from the
     * queue, so a second call sees the next one. With no started activity, intent is null and the
     * test fails with a NullPointerException. The new activity is built from that same intent, so
     * extras such as articleid carry over.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * `ptr` is the pull-to-refresh wrapper; the scrolling ListView is looked up inside it by
     * android.R.id.list.
     */
    private static ListView list(View root, int ptr) {
        return root.findViewById(ptr).findViewById(android.R.id.list);
    }

    /** Row `position` of the list as its adapter draws it (headers and footers count). */
    private static View row(ListView list, int position) {
        // Passing null as the convertView makes the adapter build a fresh, detached view on each
        // call. Reading it therefore reflects the adapter's current data, even for rows that are
        // scrolled off screen or not yet laid out.
        return list.getAdapter().getView(position, null, list);
    }

    /** The texts of view `id` in the list's rows (rows without it are left out). */
    private static List<String> texts(ListView list, int id) {
        // Counts rows by the adapter, headers included. Rows without view `id` are skipped, so a
        // header row such as the subjects row of the 盯 list adds nothing. With 1 header and 3
        // topics, size() is 3.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView text = row(list, i).findViewById(id);
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    /** A finger drag down at the list's start (refresh) or up at its end (load more). */
    private static void pull(View ptr, boolean down) {
        ListView list = ptr.findViewById(android.R.id.list);
        // Puts the list at the edge the drag needs, either the first row for a refresh or the last
        // adapter row for a load. The idle lets that selection be laid out before the touches
        // arrive.
        list.setSelection(down ? 0 : list.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // A downward drag goes from y=100 to y=700 and an upward one from 700 to 100. That is 600
        // px either way, all at x=50. The move and the up share the end point, so the release
        // happens where the drag stopped.
        float from = down ? 100 : 700, to = down ? 700 : 100;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {from, to, to};
        for (int i = 0; i < 3; i++) {
            // All three events carry the same time t; recycle() hands each one back to
            // MotionEvent's pool once it has been dispatched.
            MotionEvent e = MotionEvent.obtain(t, t, actions[i], 50, ys[i], 0);
            ptr.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    private static boolean shows(View root, String text) {
        // A view that is not VISIBLE hides its whole subtree, so the search stops there. The
        // visibility of ancestors above `root` is not checked.
        if (root.getVisibility() != View.VISIBLE) return false;
        // Only an exact match of the whole text counts; a TextView that contains the text among
        // other words does not.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** A tap; ButterKnife's listeners take the next tap only after the main looper has run. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int image(View view) {
        // Gives the resource id the ImageView's drawable was made from, so the tests can compare
        // it with R.mipmap.collect_checked or collect_normal. A view that is not an ImageView
        // throws ClassCastException.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /** The view of the shown fragment of this class. */
    private View shown(Class<?> type) {
        // Several fragments of one class can be added at once, such as one FashionPageFragment per
        // type. isVisible picks the one on screen. The result is null while none shows, which is
        // why the waits test for null first.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return f.getView();
        }
        return null;
    }

    /** Logs in, opens the 盯 page and waits for its subjects and topics. */
    private View openDing() {
        login(PHONE);
        start(R.id.bottom_menu_button3_3);
        // The counts of 3 subjects and 3 topics match the server's 盯 data. Once this returns,
        // tests can read subjects() and the topic rows without waiting again.
        waitFor(() -> shown(DingFashFragment.class) != null && subjects().getChildCount() == 3
                && texts(list(shown(DingFashFragment.class), R.id.list_view), R.id.talk_name).size() == 3);
        return shown(DingFashFragment.class);
    }

    private RecyclerView subjects() {
        // The subject RecyclerView lives in row 0, the header of the topic list. It is fetched
        // anew through row() on each call.
        return row(list(shown(DingFashFragment.class), R.id.list_view), 0).findViewById(R.id.subject_rv);
    }

    private static TextView zanCount(Activity details) {
        // The like count is the first child of the zan_tucv group; the tests read it there before
        // and after a like.
        return (TextView) ((ViewGroup) details.findViewById(R.id.zan_tucv)).getChildAt(0);
    }

    @Test
    public void fashionTabListsEachTypeByPage() {
        // bottom_menu_button2 opens the fashion tab. Its first type's page holds 4 articles on
        // page 1.
        start(R.id.bottom_menu_button2);
        waitFor(() -> shown(FashionPageFragment.class) != null && list(shown(FashionPageFragment.class), R.id.listview_fashion_page).getAdapter().getCount() == 4);
        // Each child of the horizontal strip is one article type, and its `value` TextView holds
        // the type's name.
        ViewGroup strip = main.findViewById(R.id.horizontal_view);
        List<String> types = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            types.add(((TextView) strip.getChildAt(i).findViewById(R.id.value)).getText().toString());
        }
        assertEquals(Arrays.asList("今日抢先看", "预热", "返场", "上新"), types);
        View page = shown(FashionPageFragment.class);
        ListView list = list(page, R.id.listview_fashion_page);
        assertEquals(Arrays.asList("夏日叠戴：细金链的三种搭法", "古法金为什么越来越火", "铂金对戒选购指南", "珍珠耳环的通勤穿搭"),
                texts(list, R.id.fashion_title));
        assertEquals("1260人看过", ((TextView) row(list, 0).findViewById(R.id.fashion_views)).getText().toString());

        // Page 2 is empty: the rows stay.
        pull(page.findViewById(R.id.listview_fashion_page), false);
        waitFor(() -> "暂无更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, texts(list, R.id.fashion_title).size());

        // Reading the first article counts a click, which a pull down shows.
        row(list, 0).performClick();
        // Building the details activity is what makes the server count the read. The list only
        // shows 1261 after the pull-down refresh, because it keeps 1260 until then.
        next(main, FashionDetailsAct.class);
        pull(page.findViewById(R.id.listview_fashion_page), true);
        waitFor(() -> "1261人看过".equals(((TextView) row(list, 0).findViewById(R.id.fashion_views)).getText().toString()));

        strip.getChildAt(1).performClick();
        // Choosing type 1 brings up a different FashionPageFragment than `page`, so the wait
        // compares with `page` as well as checking for a title from that type.
        waitFor(() -> shown(FashionPageFragment.class) != page && texts(list(shown(FashionPageFragment.class), R.id.listview_fashion_page), R.id.fashion_title).contains("足银首饰如何保养"));
        assertTrue(strip.getChildAt(1).isSelected());

        // 上新 has nothing yet.
        strip.getChildAt(3).performClick();
        waitFor(() -> shown(FashionPageFragment.class) != null && shows(shown(FashionPageFragment.class), "暂无数据"));
    }

    @Test
    public void fashionDetailsLoadsThePageCollectsAfterLoginAndShares() {
        start(R.id.bottom_menu_button2);
        waitFor(() -> shown(FashionPageFragment.class) != null && list(shown(FashionPageFragment.class), R.id.listview_fashion_page).getAdapter().getCount() == 4);
        row(list(shown(FashionPageFragment.class), R.id.listview_fashion_page), 2).performClick();
        FashionDetailsAct details = next(main, FashionDetailsAct.class);
        Intent intent = details.getIntent();
        WebView web = details.findViewById(R.id.my_webview);
        // The article page's URL is the server's base URL with "api/" removed, followed by
        // html/article3.html, and row 2 opens article 3.
        waitFor(() -> (server().getBaseUrl().replace("api/", "") + "html/article3.html").equals(shadowOf(web).getLastLoadedUrl()));

        tap(details.findViewById(R.id.iv_collect));
        // Without a login, collect does not call the server; it opens QuickLoginActivity instead.
        assertEquals(QuickLoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        login(PHONE);
        tap(details.findViewById(R.id.iv_collect));
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // A second activity built from the same intent reads the collect state back from the
        // server, so its checked icon shows the earlier collect was stored.
        FashionDetailsAct again = Robolectric.buildActivity(FashionDetailsAct.class, intent).setup().get();
        waitFor(() -> image(again.findViewById(R.id.iv_collect)) == R.mipmap.collect_checked);
        tap(again.findViewById(R.id.iv_collect));
        waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.collect_normal, image(again.findViewById(R.id.iv_collect)));

        tap(again.findViewById(R.id.iv_share));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The copy entry puts the article's share URL on the clipboard: the base URL without
        // "api/", followed by share/article3.html.
        popup.getContentView().findViewById(R.id.share_copy).performClick();
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(server().getBaseUrl().replace("api/", "") + "share/article3.html", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void fashionDetailsWaitForTheArticleAndFollowTheArticleThePageShows() {
        start(R.id.bottom_menu_button2);
        waitFor(() -> shown(FashionPageFragment.class) != null && list(shown(FashionPageFragment.class), R.id.listview_fashion_page).getAdapter().getCount() == 4);
        row(list(shown(FashionPageFragment.class), R.id.listview_fashion_page), 2).performClick();
        // The intent is taken without building an activity from it, so each later details activity
        // is built fresh from the same intent.
        Intent intent = shadowOf(main).getNextStartedActivity();

        // Before the article has come, collect and share do nothing.
        login(PHONE);
        int port = server().getPort();
        // With the server stopped, the article never arrives, so collect must leave the normal
        // icon and share must open no popup.
        server().stop();
        FashionDetailsAct waiting = Robolectric.buildActivity(FashionDetailsAct.class, intent).setup().get();
        tap(waiting.findViewById(R.id.iv_collect));
        assertEquals(R.mipmap.collect_normal, image(waiting.findViewById(R.id.iv_collect)));
        tap(waiting.findViewById(R.id.iv_share));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        // The page names its article: nothing (no androidnews()) keeps it, a bare number loads that one.
        TestMyApplication.server = StandInServer.start(port);
        FashionDetailsAct details = Robolectric.buildActivity(FashionDetailsAct.class, intent).setup().get();
        WebView web = details.findViewById(R.id.my_webview);
        String html = server().getBaseUrl().replace("api/", "") + "html/";
        waitFor(() -> (html + "article3.html").equals(shadowOf(web).getLastLoadedUrl()));
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "铂金对戒选购指南");
        // Idling lets the activity react to the title, which evaluates JavaScript on the web view.
        // The test then answers that evaluation through its callback.
        shadowOf(Looper.getMainLooper()).idle();
        ValueCallback<String> page = shadowOf(web).getLastEvaluatedJavascriptCallback();
        page.onReceiveValue("null");
        page.onReceiveValue("5");
        waitFor(() -> (html + "article5.html").equals(shadowOf(web).getLastLoadedUrl()));
    }

    @Test
    public void dingDetailsShareOnlyALoadedArticleAndLeaveTheBusWhenClosed() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the activity has nothing to load, so share must show no popup.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<DingFashionDetailsAct> opened = Robolectric.buildActivity(DingFashionDetailsAct.class, new Intent().putExtra("articleid", "2")).setup();
        DingFashionDetailsAct details = opened.get();
        tap(details.findViewById(R.id.lin_iv_share));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // The activity loads the article after this connectivity broadcast, so the title appears
        // only once the network is back.
        details.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> "古法金为什么越来越火".equals(((TextView) details.findViewById(R.id.detail_title_tv)).getText().toString()));
        tap(details.findViewById(R.id.lin_iv_share));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // Closed, the screen no longer listens on the bus.
        opened.destroy();
        // TestMyApplication clears RxBus2's singleton before each test. As a result, only this
        // test's subscribers could still be observing the bus.
        assertFalse(((Subject<?>) AppTests.field(RxBus2.getInstance(), "bus")).hasObservers());
    }

    @Test
    public void searchHistoryRowsShowTheArticleKeepTheirListAndOpenIt() {
        FashionSearchActivity search = Robolectric.buildActivity(FashionSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_et)).setText("金");
        // Waiting for the 6 results makes sure the search has run on the server before the same
        // query is sent again directly.
        waitFor(() -> texts(list(search.getWindow().getDecorView(), R.id.store_search_result), R.id.item_articel_title).size() == 6);
        List<FashionSearchBean.DataBean> found = FashionModel.getInstance().gainBrand("1", "金").toBlocking().first().getData();
        FashionSearchHistoryAdapter adapter = new FashionSearchHistoryAdapter(search, found);
        // changeData is given the same list the adapter was built on, and the adapter must keep
        // its 6 entries, not drop or double them.
        adapter.changeData(found);
        assertEquals(6, adapter.getCount());
        // Row 1 is article 2. Clicking it must start an activity with articleid "2".
        View row = adapter.getView(1, null, new ListView(search));
        assertEquals("古法金为什么越来越火", ((TextView) row.findViewById(R.id.item_articel_title)).getText().toString());
        assertEquals("980人看过", ((TextView) row.findViewById(R.id.item_articel_look_num)).getText().toString());
        row.performClick();
        assertEquals("2", shadowOf(search).getNextStartedActivity().getStringExtra("articleid"));
    }

    @Test
    public void todaysChoiceListsTheEssenceByPage() {
        // bottom_menu_button4 opens the user centre, whose fashion_choice_layout entry appears
        // only after it has been built.
        start(R.id.bottom_menu_button4);
        waitFor(() -> main.findViewById(R.id.fashion_choice_layout) != null);
        main.findViewById(R.id.fashion_choice_layout).performClick();
        FashionChoiceActivity choice = next(main, FashionChoiceActivity.class);
        assertEquals("今日精选", ((TextView) choice.findViewById(R.id.title_name)).getText().toString());
        ListView list = list(choice.getWindow().getDecorView(), R.id.listview_nearby_store_hot);
        waitFor(() -> texts(list, R.id.fashion_title).equals(Arrays.asList(
                "夏日叠戴：细金链的三种搭法", "铂金对戒选购指南", "七夕礼物提前看", "足银首饰如何保养", "金价上涨时怎么买")));
        // The essence list also has a single page, so loading more leaves 5 rows and shows the
        // same toast as the fashion tab.
        pull(choice.findViewById(R.id.listview_nearby_store_hot), false);
        waitFor(() -> "暂无更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, texts(list, R.id.fashion_title).size());
        row(list, 4).performClick();
        assertEquals(FashionDetailsAct.class.getName(), shadowOf(choice).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dingPageShowsBannerSubjectsTopicsAndUnreadCount() {
        View ding = openDing();
        ListView list = list(ding, R.id.list_view);
        // The banner's ViewPager is the first child of the banner view in the header row, and it
        // has one page per banner item.
        ViewPager banner = (ViewPager) ((ViewGroup) row(list, 0).findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        assertEquals(Arrays.asList("#我的第一件金饰#", "#银饰保养心得#", "#婚嫁首饰清单#"), texts(list, R.id.talk_name));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            names.add(((TextView) subjects().getChildAt(i).findViewById(R.id.text_list_item)).getText().toString());
        }
        assertEquals(Arrays.asList("黄金入门", "铂金与K金", "穿搭灵感"), names);
        // The unread count of 3 arrives separately from the lists, so it is waited for on its own.
        waitFor(() -> "3".equals(((TextView) ding.findViewById(R.id.news_homepage_tv)).getText().toString()));

        tap(ding.findViewById(R.id.message));
        assertEquals(UserMsgActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dingPageWithTheServerDownOffersToLoadAgain() {
        // Logging in before the server stops lets the 盯 tab try to load, and it fails on the
        // request rather than on the login.
        login(PHONE);
        int port = server().getPort();
        server().stop();
        start(R.id.bottom_menu_button3_3);
        waitFor(() -> shown(DingFashFragment.class) != null);
        View ding = shown(DingFashFragment.class);
        View reload = ding.findViewById(R.id.btn_err_reload);
        waitFor(reload::isShown);
        // While the error shows, the page's content is GONE; reloading must bring it back.
        assertEquals(View.GONE, ding.findViewById(R.id.ding_fashion_ll).getVisibility());

        // Same port for the same reason as the details test: the app's host property still names
        // it.
        TestMyApplication.server = StandInServer.start(port);
        reload.performClick();
        waitFor(() -> texts(list(ding, R.id.list_view), R.id.talk_name).size() == 3);
        assertTrue(ding.findViewById(R.id.ding_fashion_ll).isShown());
    }

    @Test
    public void articleDetailsShowsTheArticleAndKeepsCollectAndLikeOnTheServer() {
        openDing();
        subjects().getChildAt(0).performClick();
        ClassifyActivity subject = next(main, ClassifyActivity.class);
        ListView articles = list(subject.getWindow().getDecorView(), R.id.classify_rlv);
        // Subject 0 holds 4 articles, and the wait uses the look-count texts because they appear
        // only in article rows.
        waitFor(() -> texts(articles, R.id.item_articel_look_num).size() == 4);
        assertEquals("980人看过", texts(articles, R.id.item_articel_look_num).get(0));

        row(articles, 1).performClick();
        DingFashionDetailsAct details = next(subject, DingFashionDetailsAct.class);
        waitFor(() -> "古法金为什么越来越火".equals(((TextView) details.findViewById(R.id.detail_title_tv)).getText().toString()));
        WebView web = details.findViewById(R.id.my_webview);
        // The article body reaches the web view through loadDataWithBaseURL, not a URL. Its data
        // must contain the article text.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("古法金采用锤揲、錾刻等传统工艺"));
        assertEquals("56", zanCount(details).getText().toString());
        // The read counts on the subject list at once.
        assertEquals("981人看过", texts(articles, R.id.item_articel_look_num).get(0));

        tap(details.findViewById(R.id.lin_iv_collect));
        waitFor(() -> "添加收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        tap(details.findViewById(R.id.lin_zan_icon));
        waitFor(() -> "57".equals(zanCount(details).getText().toString()));

        // Built from the same intent, this activity shows only what the server kept: 57 likes,
        // collected, and liked.
        DingFashionDetailsAct again = Robolectric.buildActivity(DingFashionDetailsAct.class, details.getIntent()).setup().get();
        waitFor(() -> "57".equals(zanCount(again).getText().toString()));
        assertEquals(R.mipmap.collect_checked, image(again.findViewById(R.id.iv_collect)));
        assertTrue(again.findViewById(R.id.zan_tucv).isSelected());
        // Tapping the liked zan_tucv takes the like back, so the count goes from 57 to 56.
        tap(again.findViewById(R.id.zan_tucv));
        waitFor(() -> "56".equals(zanCount(again).getText().toString()));
        tap(again.findViewById(R.id.lin_iv_collect));
        waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.collect_normal, image(again.findViewById(R.id.iv_collect)));
    }

    @Test
    public void searchMarksTheKeywordAndOpensArticles() {
        tap(openDing().findViewById(R.id.search_homepage_tv));
        FashionSearchActivity search = next(main, FashionSearchActivity.class);

        EditText box = search.findViewById(R.id.search_et);
        box.setText("金");
        ListView results = list(search.getWindow().getDecorView(), R.id.store_search_result);
        List<String> found = Arrays.asList("夏日叠戴：细金链的三种搭法", "古法金为什么越来越火", "铂金对戒选购指南", "K金彩宝的夏天", "婚嫁三金怎么挑", "金价上涨时怎么买");
        waitFor(() -> texts(results, R.id.item_articel_title).equals(found));
        Spanned title = (Spanned) ((TextView) row(results, 1).findViewById(R.id.item_articel_title)).getText();
        // The first ForegroundColorSpan in the title must cover exactly the keyword, and it must
        // carry the mark color.
        ForegroundColorSpan mark = title.getSpans(0, title.length(), ForegroundColorSpan.class)[0];
        assertEquals("金", title.subSequence(title.getSpanStart(mark), title.getSpanEnd(mark)).toString());
        assertEquals(0xFFF32C4D, mark.getForegroundColor());
        row(results, 1).performClick();
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(DingFashionDetailsAct.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("articleid"));

        // Nothing more past the first page: the list says so at its end.
        pull(search.findViewById(R.id.store_search_result), false);
        waitFor(() -> search.findViewById(R.id.lin_toast_view).getVisibility() == View.VISIBLE);

        box.setText("钻石");
        waitFor(() -> shows(search.findViewById(R.id.wujieguo_ll), "没有找到相关文章"));

        // An empty word sends nothing and shows neither the list nor the no-result view.
        box.setText("");
        // No wait is needed because an empty word sends no request, so the views change at once.
        assertEquals(View.GONE, search.findViewById(R.id.store_search_result).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.wujieguo_ll).getVisibility());
    }

    @Test
    public void fashionScreensShowTheNetworkErrors() {
        // Without a network the article waits for one, then loads.
        View ding = openDing();
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Row 0 of the 盯 list holds the subjects, so row 1 is the first topic.
        row(list(ding, R.id.list_view), 1).performClick();
        ClassifyActivity topic = next(main, ClassifyActivity.class);
        ListView articles = list(topic.getWindow().getDecorView(), R.id.classify_rlv);
        waitFor(() -> texts(articles, R.id.item_articel_title).size() == 3);
        row(articles, 1).performClick();
        DingFashionDetailsAct details = next(topic, DingFashionDetailsAct.class);
        // The error text is a direct check, not a wait, because without a network the activity
        // shows it as soon as it opens.
        assertTrue(shows(details.findViewById(R.id.framelayout), "网络不给力，请检查网络"));
        shadowOf(connectivity).setActiveNetworkInfo(network);
        details.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> "新款转运珠预热".equals(((TextView) details.findViewById(R.id.detail_title_tv)).getText().toString()));

        // With the server down the fashion tab offers to reload.
        server().stop();
        main.findViewById(R.id.bottom_menu_button2).performClick();
        waitFor(() -> shown(FashionFragment.class) != null && shows(shown(FashionFragment.class), "网络不给力，请检查网络"));
    }
}
