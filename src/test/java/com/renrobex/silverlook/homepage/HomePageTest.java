/*
 * Robolectric tests drive the home feed, its unread badge and the category list screen against a
 * local HTTP server, using waitFor to let the asynchronous loads reach the lists. start() builds
 * MainActivity and keeps its controller and activity in fields, so it must run before any step
 * that taps views on main or pauses and resumes it. pull() fakes a finger drag through the list's
 * parent so the pull-to-refresh view starts a load. row() scrolls a position into sight before
 * reading its child view, because a ListView only holds views for rows on screen. Two tests stop
 * the server and start it again on the same port to show that a failed load can be retried.
 */
package com.renrobex.silverlook.homepage;

import static com.renrobex.silverlook.AppTests.login;
import static com.renrobex.silverlook.AppTests.next;
import static com.renrobex.silverlook.AppTests.server;
import static com.renrobex.silverlook.AppTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.refresh.PullToRefreshListView;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.MyApplication;
import com.renrobex.silverlook.app.TestMyApplication;
import com.renrobex.silverlook.fashion.model.SubjectListBean;
import com.renrobex.silverlook.fashion.view.FashionSearchActivity;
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

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    /**
     * The phone number passed to login() by every test here that needs a logged-in user.
     */
    private static final String PHONE = "13800000005";

    /**
     * Kept so a test can drive the lifecycle of the started screen, for example pausing and
     * resuming it after logging out.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /** The app's start: the home tab is the first page shown. */
    private ListView start() {
        // setup() runs create, start and resume, so the home tab's views exist when this returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // The pull-to-refresh wrapper holds the real ListView, and rows and counts are read from
        // that inner view.
        return ((PullToRefreshListView) main.findViewById(R.id.homepage_rlv)).getRefreshableView();
    }

    /** A tap on a view bound by ButterKnife, whose clicks wait for the main looper between them. */
    private static void tap(View v) {
        v.performClick();
        // Idling runs the work the click posted, so its effects, such as a started activity, are
        // in place before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void rowsAre(ListView list, int n) {
        // Waits for the count and also for at least one laid-out child, since the count can change
        // before layout puts a row on screen. n counts every position, headers and footers
        // included.
        waitFor(() -> list.getCount() == n && list.getChildCount() > 0);
    }

    /** The row's view on the screen, scrolled into sight. */
    private static View row(ListView list, int row) {
        list.setSelection(row);
        waitFor(() -> list.getFirstVisiblePosition() <= row && row <= list.getLastVisiblePosition());
        // Child indexes count from the first visible row: for row 11 with rows 8 and up on screen,
        // the child is at index 3.
        return list.getChildAt(row - list.getFirstVisiblePosition());
    }

    private static String rowText(ListView list, int row, int id) {
        return ((TextView) row(list, row).findViewById(id)).getText().toString();
    }

    /** A finger drag on the pull list; pulling up starts from the list's last row. */
    private static void pull(ListView list, boolean up) {
        if (up) {
            // Selecting the last row and waiting until the list can't scroll further down puts it
            // at its bottom edge, where an upward drag is taken as a pull-up to load more instead
            // of a scroll.
            list.setSelection(list.getCount() - 1);
            waitFor(() -> !list.canScrollVertically(1));
        }
        // Touches go to the parent pull-to-refresh view, which takes drags that start at the
        // list's edge.
        View p = (View) list.getParent();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // An up drag goes from y 400 to 100, a 300-pixel pull toward the top, and a down drag goes
        // from 100 to 400. The last y is repeated so the up event lands where the last move ended.
        float[] ys = up ? new float[]{400, 350, 100, 100} : new float[]{100, 150, 400, 400};
        for (int i = 0; i < actions.length; i++) {
            // x stays at 50 for every event, each with down time 0 and the current uptime as its
            // event time.
            p.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), actions[i], 50, ys[i], 0));
        }
    }

    @Test
    public void feedShowsServerPagesAndSaysWhenNoneAreLeft() {
        ListView list = start();
        // The first server page holds ten rows.
        rowsAre(list, 10);
        assertEquals("夏日叠戴：细金链的三种搭法", rowText(list, 0, R.id.item_homepage_context));
        assertEquals("88", rowText(list, 0, R.id.tv_zan_num));
        // Tapping the search entry starts the search screen.
        tap(main.findViewById(R.id.search_homepage_tv));
        assertEquals(FashionSearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The second page adds two rows, which makes twelve.
        pull(list, true);
        rowsAre(list, 12);
        assertEquals("一周首饰穿搭日记", rowText(list, 11, R.id.item_homepage_context));

        pull(list, true);
        // A third pull-up finds no more data: a toast says so, and the count stays at twelve.
        waitFor(() -> "暂无更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, list.getCount());
    }

    @Test
    public void withTheServerDownTheReloadButtonLoadsAgain() {
        // The port is kept so the restarted server listens where the app already sends its
        // requests.
        int port = server().getPort();
        server().stop();
        ListView list = start();
        View reload = main.findViewById(R.id.btn_err_reload);
        waitFor(() -> reload.isShown());
        // While the error view with its reload button is shown, the home content layout is gone.
        assertEquals(View.GONE, main.findViewById(R.id.homepge_rl).getVisibility());

        TestMyApplication.server = StandInServer.start(port);
        reload.performClick();
        rowsAre(list, 10);
        assertTrue(list.isShown());
    }

    @Test
    public void likeAsksForLoginThenCountsOnTheServer() {
        ListView list = start();
        rowsAre(list, 10);
        // While logged out, a tap on the like area opens the login screen and sends no like.
        row(list, 0).findViewById(R.id.rl_zan).performClick();
        assertEquals(QuickLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        login(PHONE);
        row(list, 0).findViewById(R.id.rl_zan).performClick();
        // Once logged in, the same tap raises the count from 88 to 89 and turns the number rose
        // red.
        waitFor(() -> "89".equals(rowText(list, 0, R.id.tv_zan_num)));
        int red = main.getResources().getColor(R.color.rose_red_color);
        assertEquals(red, ((TextView) row(list, 0).findViewById(R.id.tv_zan_num)).getCurrentTextColor());

        // page 1 again from the server: the like was kept there
        pull(list, false);
        // Waiting for the refresh to end makes sure the row shows the page loaded again, not the
        // old adapter data.
        waitFor(() -> !((PullToRefreshListView) main.findViewById(R.id.homepage_rlv)).isRefreshing());
        assertEquals("89", rowText(list, 0, R.id.tv_zan_num));
        assertEquals(red, ((TextView) row(list, 0).findViewById(R.id.tv_zan_num)).getCurrentTextColor());

        // A second tap on the liked row takes the like back, so 89 returns to 88.
        row(list, 0).findViewById(R.id.rl_zan).performClick();
        waitFor(() -> "88".equals(rowText(list, 0, R.id.tv_zan_num)));
    }

    @Test
    public void unreadBadgeShowsTheServerCountAndHidesWhenLoggedOut() {
        // Logging in before start() means the first screen already has a user and asks for the
        // unread count.
        login(PHONE);
        start();
        TextView badge = main.findViewById(R.id.news_homepage_tv);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("3", badge.getText().toString());
        tap(main.findViewById(R.id.news_homepage_rl));
        assertEquals(UserMsgActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Clearing the user manager logs out. Pausing and resuming makes the screen check again,
        // which hides the badge and sends the next tap on the message area to login.
        MyApplication.getUserManager().clear();
        controller.pause().resume();
        waitFor(() -> badge.getVisibility() == View.GONE);
        tap(main.findViewById(R.id.news_homepage_rl));
        assertEquals(QuickLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * rows is the number of articles. The list also holds a header and a footer position.
     */
    private static ListView classify(Intent intent, int rows) {
        ClassifyActivity a = Robolectric.buildActivity(ClassifyActivity.class, intent).setup().get();
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.classify_rlv)).getRefreshableView();
        rowsAre(list, rows + 2); // with the header and the "no more" footer
        return list;
    }

    @Test
    public void classifyShowsSubjectTopicAndTrendListsWithTheirHeaders() {
        login(PHONE);
        start();
        // Taps the third bottom menu entry, then waits until its subject RecyclerView exists and
        // has laid out three items.
        tap(main.findViewById(R.id.bottom_menu_button3_3));
        waitFor(() -> main.findViewById(R.id.subject_rv) != null && ((RecyclerView) main.findViewById(R.id.subject_rv)).getChildCount() == 3);
        ((RecyclerView) main.findViewById(R.id.subject_rv)).getChildAt(0).performClick();
        // The started intent carries the tapped subject into ClassifyActivity, whose first page
        // holds four articles.
        ListView list = classify(shadowOf(main).getNextStartedActivity(), 4);
        Activity screen = (Activity) list.getContext();
        assertEquals("#黄金入门#", text(screen, R.id.id_name));
        assertEquals("4篇优质文章", text(screen, R.id.txt_title));
        assertEquals("古法金为什么越来越火", rowText(list, 1, R.id.item_articel_title));
        View noMore = screen.findViewById(R.id.lin_toast_view);
        assertEquals(View.GONE, noMore.getVisibility());
        // A pull-up past the last article shows the no-more strip and adds no rows: still six
        // positions.
        pull(list, true);
        waitFor(() -> noMore.getVisibility() == View.VISIBLE);
        assertEquals(6, list.getCount());

        // The topic list on the same tab. Tapping its row 1 opens a topic screen with three
        // articles.
        ListView talks = ((PullToRefreshListView) main.findViewById(R.id.list_view)).getRefreshableView();
        rowsAre(talks, 4);
        row(talks, 1).performClick();
        list = classify(shadowOf(main).getNextStartedActivity(), 3);
        assertEquals("聊聊你买的第一件黄金首饰。", text((Activity) list.getContext(), R.id.show_discroble));
        assertEquals("新款转运珠预热", rowText(list, 1, R.id.item_articel_title));

        // trend mode: nothing in the app opens it yet; these are the extras it reads
        list = classify(new Intent(main, ClassifyActivity.class).putExtra("id", 2).putExtra("pagName", "trend"), 2);
        // With the "pagName" extra set to "trend", the same screen shows the trend's name both in
        // its header and in its title.
        screen = (Activity) list.getContext();
        assertEquals("#铂金与K金#", text(screen, R.id.id_name));
        assertEquals("铂金与K金", text(screen, R.id.classify_title_tv));
        assertEquals("铂金对戒选购指南", rowText(list, 1, R.id.item_articel_title));
    }

    /** The topic 银饰保养心得: ten articles on its first page, one on its second. */
    private static Intent topic() {
        return new Intent(RuntimeEnvironment.getApplication(), ClassifyActivity.class).putExtra("id", 2)
                .putExtra("name", "银饰保养心得").putExtra("TalkDescribe", "让银饰一直亮晶晶的小方法。");
    }

    /**
     * The subject with id 1, whose list classify(subject(), 4) expects to hold four articles.
     */
    private static Intent subject() {
        return new Intent(RuntimeEnvironment.getApplication(), ClassifyActivity.class).putExtra("id", 1).putExtra("name", "黄金入门");
    }

    /**
     * Reads the inner list of a screen built through a controller, so the screen can be destroyed
     * later and still be inspected.
     */
    private static ListView list(ActivityController<ClassifyActivity> screen) {
        return ((PullToRefreshListView) screen.get().findViewById(R.id.classify_rlv)).getRefreshableView();
    }

    @Test
    public void aFailedPullUpAsksForThatPageAgain() {
        // The topic's first page: ten articles plus the header and footer make twelve positions.
        ListView list = classify(topic(), 10);
        PullToRefreshListView pulled = (PullToRefreshListView) list.getParent();
        int port = server().getPort();
        // With the server down the pull-up fails. Waiting until refreshing ends makes sure the
        // failure was handled before the restart.
        server().stop();
        pull(list, true);
        waitFor(() -> !pulled.isRefreshing());

        TestMyApplication.server = StandInServer.start(port);
        // The next pull-up must ask for page two again, not page three: page two's one article
        // brings the count to thirteen.
        pull(list, true);
        rowsAre(list, 13);
        assertEquals("金价上涨时怎么买", rowText(list, 11, R.id.item_articel_title));
    }

    /** Screens closed while a page is on its way take no answer; a closed subject list counts no more reads. */
    @Test
    public void closedScreensTakeNoAnswersAndCountNoReads() {
        ListView feed = start();
        rowsAre(feed, 10);
        // A feed pull-up is still under way when the main screen is destroyed.
        pull(feed, true);
        controller.pause().stop().destroy();
        ActivityController<ClassifyActivity> topic = Robolectric.buildActivity(ClassifyActivity.class, topic()).setup();
        rowsAre(list(topic), 12);
        // A topic pull-up is sent and then its screen is closed before the answer arrives.
        pull(list(topic), true);
        shadowOf(Looper.getMainLooper()).idle(); // the list sends its request from a handler message
        topic.pause().stop().destroy();
        // This subject screen loads its first page and is then closed.
        ActivityController<ClassifyActivity> late = Robolectric.buildActivity(ClassifyActivity.class, subject()).setup();
        rowsAre(list(late), 6);
        late.pause().stop().destroy();

        // On a fresh subject screen, opening article 1 and coming back raises its read count from
        // 980 to 981.
        ListView list = classify(subject(), 4);
        row(list, 1).performClick();
        next((Activity) list.getContext());
        waitFor(() -> "981人看过".equals(rowText(list, 1, R.id.item_articel_look_num)));
        // The closed screens took no late answers: the feed still has ten items and the topic
        // twelve, and the closed subject's first article still shows 980.
        assertEquals(10, feed.getAdapter().getCount());
        assertEquals(12, list(topic).getAdapter().getCount());
        assertEquals(980, ((SubjectListBean.DataBean.ListBean) list(late).getAdapter().getItem(1)).getClickAmount());
    }
}
