/*
 * Tests the user centre's article collections, footprints and store collections against the server
 * that TestMyApplication starts. Each test first writes its data to the server by calling
 * FashionModel or StoreModel and blocking on the first result, then opens 我的 and the matching row.
 * It checks rows, clicks, the long-press dialog, edit, select and delete, and the empty and error
 * views. Unlike FashionTest, the helpers read the ListView's laid-out children, so only rows on
 * screen count. Paging is driven with synthesized drags, and serverDown returns a Runnable that
 * restarts the server on the same port.
 */
package com.renrobex.silverlook.footmark;

import static com.renrobex.silverlook.AppTests.login;
import static com.renrobex.silverlook.AppTests.server;
import static com.renrobex.silverlook.AppTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.refresh.PullToRefreshListView;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.app.TestMyApplication;
import com.renrobex.silverlook.fashion.model.FashionModel;
import com.renrobex.silverlook.fashion.view.DingFashionDetailsAct;
import com.renrobex.silverlook.main.MainActivity;
import com.renrobex.silverlook.store.model.StoreDetailTitleBean;
import com.renrobex.silverlook.store.model.StoreModel;
import com.renrobex.silverlook.store.view.StoreDetailsActivity;
import com.renrobex.silverlook.utils.RxDialogSureCancel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FootmarkTest {

    /**
     * Set by open(); shown() reads the fragments from it, so it only works after open in the same
     * test.
     */
    private MainActivity main;

    /** The app's start, 我的, then the user centre's row; answers the fragment that shows. */
    private View open(int row) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bottom_menu_button3).performClick();
        // The user centre builds its rows only after the tab is clicked, so the row is waited for
        // before the click.
        waitFor(() -> main.findViewById(row) != null);
        main.findViewById(row).performClick();
        waitFor(() -> shown() != null);
        return shown().getView();
    }

    private Fragment shown() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Matches by simple class name, and the first visible fragment of those three names
            // wins.
            if (f.getClass().getSimpleName().matches("FootMarkFragment|CollectFragment|CollectionFragment") && f.isVisible()) return f;
        }
        return null;
    }

    private static ListView list(View root) {
        // The article and footprint lists sit in foot_mark_listview; the store list uses list_view
        // instead.
        return root.findViewById(R.id.foot_mark_listview).findViewById(android.R.id.list);
    }

    private static void rowsAre(ListView list, int id, String... texts) {
        // Waiting for the count and the first text together keeps rows left from before a reload
        // or delete from passing. Calling it with no texts throws ArrayIndexOutOfBoundsException
        // at texts[0].
        waitFor(() -> list.getChildCount() == texts.length
                && texts[0].equals(((TextView) list.getChildAt(0).findViewById(id)).getText().toString()));
        for (int i = 0; i < texts.length; i++) {
            assertEquals(texts[i], ((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
    }

    /** Whether the frame shows a view with this text (the error views are plain texts). */
    private static boolean shows(ViewGroup frame, String text) {
        // Only direct children of the frame are checked, so a text nested deeper is not found.
        for (int i = 0; i < frame.getChildCount(); i++) {
            View v = frame.getChildAt(i);
            if (v.getVisibility() == View.VISIBLE && v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        }
        return false;
    }

    /** A tap; ButterKnife's clicks wait for the main looper between taps. */
    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the list up from its very end, as a finger pulling for the next page. */
    private static void pullUp(PullToRefreshListView pull) {
        ListView list = pull.getRefreshableView();
        // setSelection brings the last row to the top. The scrolls of half the list's height, at
        // most 20, then push the list to its real end, where an upward drag is read as a request
        // for the next page.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 20 && list.canScrollVertically(1); i++) list.scrollListBy(list.getHeight() / 2);
        long t = SystemClock.uptimeMillis();
        // The drag moves from y=300 to y=100 over 20 ms, all at x=10.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 100, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 100, 0));
    }

    /** Stops the stand-in server; the returned call starts a new one on its port. */
    private static Runnable serverDown() {
        int port = server().getPort();
        server().stop();
        // Keeping the port keeps the app's silverlook.host property pointing at the restarted
        // server.
        return () -> TestMyApplication.server = StandInServer.start(port);
    }

    /** Logs in and collects articles 1 to 12 (two pages), or reads them to leave 12 footprints. */
    private static void twelveArticles(boolean collect) {
        login("13800000014");
        for (int id = 1; id <= 12; id++) {
            // A server started anew by restart.run() is filled again by a second call. The first
            // page holds 10 rows, so 12 articles make a second page of 2.
            if (collect) FashionModel.getInstance().addDeleteCollectState(id + "", "1").toBlocking().first();
            else FashionModel.getInstance().getArticleById(id + "").toBlocking().first();
        }
    }

    @Test
    public void articleCollectionsOpenUncollectAndDeleteAll() {
        login("13800000012");
        for (String id : new String[]{"3", "5", "7"}) {
            // Collected in the order 3, 5, 7, the list shows the newest first: article 7
            // (K金彩宝的夏天), then 5, then 3.
            FashionModel.getInstance().addDeleteCollectState(id, "1").toBlocking().first();
        }
        View root = open(R.id.row_article_collection);
        ListView list = list(root);
        rowsAre(list, R.id.fashion_title, "K金彩宝的夏天", "七夕礼物提前看", "铂金对戒选购指南");

        list.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DingFashionDetailsAct.class.getName(), intent.getComponent().getClassName());
        assertEquals("7", intent.getStringExtra("articleid"));

        // A long press asks, and takes the press, so lifting the finger opens nothing.
        assertTrue(list.getChildAt(1).performLongClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        RxDialogSureCancel dialog = (RxDialogSureCancel) ShadowDialog.getLatestDialog();
        // Confirming removes row 1, which is article 5. The remaining two rows keep their order.
        dialog.getTvSure().performClick();
        waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        rowsAre(list, R.id.fashion_title, "K金彩宝的夏天", "铂金对戒选购指南");

        tap(root.findViewById(R.id.edit));
        tap(root.findViewById(R.id.lin_allchack));
        // With every row selected, the delete empties the list, and the page hides its edit
        // button.
        tap(root.findViewById(R.id.btn_foot_item_delete));
        waitFor(() -> root.findViewById(R.id.no_collect).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, root.findViewById(R.id.edit).getVisibility());
    }

    @Test
    public void footprintsListTodaysReadsOpenThemAndDelete() {
        login("13800000011");
        // Opening store 1's details records a store footprint. The article read after it comes
        // first in the day's group.
        StoreModel.getInstance().getGoldStoreDetil("", "1", "2", "").toBlocking().first();
        FashionModel.getInstance().getArticleById("5").toBlocking().first();
        View root = open(R.id.row_foot_mark);
        ListView list = list(root);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                ((TextView) list.getChildAt(0).findViewById(R.id.time)).getText().toString());
        ViewGroup rows = list.getChildAt(0).findViewById(R.id.foot_item_layout);
        assertEquals(2, rows.getChildCount());
        assertEquals("七夕礼物提前看", ((TextView) rows.getChildAt(0).findViewById(R.id.fashion_title)).getText().toString());
        assertEquals("金福珠宝(海岸城店)", ((TextView) rows.getChildAt(1).findViewById(R.id.store_name)).getText().toString());

        rows.getChildAt(0).performClick();
        assertEquals("5", shadowOf(main).getNextStartedActivity().getStringExtra("articleid"));
        rows.getChildAt(1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(StoreDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The store travels as a parcelable StoreDetailTitleBean inside the
        // Constants.BUNDLE_PARCLER bundle.
        StoreDetailTitleBean store = intent.getBundleExtra(Constants.BUNDLE_PARCLER).getParcelable("StoreDetailTitleBean");
        assertEquals("1", store.getStoreId());

        tap(root.findViewById(R.id.edit));
        tap(root.findViewById(R.id.btn_foot_item_delete));
        // With nothing selected, the delete sends nothing and only shows the 请选择后再删除 toast.
        assertEquals("请选择后再删除", ShadowToast.getTextOfLatestToast());
        // The checkboxes appear after edit mode is entered, so the wait keeps the next tap from
        // reaching a row that is not yet selectable.
        waitFor(() -> ((ViewGroup) list.getChildAt(0).findViewById(R.id.foot_item_layout)).getChildAt(0)
                .findViewById(R.id.item_check).getVisibility() == View.VISIBLE);
        tap(((ViewGroup) list.getChildAt(0).findViewById(R.id.foot_item_layout)).getChildAt(0));
        tap(root.findViewById(R.id.btn_foot_item_delete));
        // Deleting the article leaves the day's group with its single store.
        waitFor(() -> list.getChildCount() == 1 && ((ViewGroup) list.getChildAt(0).findViewById(R.id.foot_item_layout)).getChildCount() == 1);
        ViewGroup left = list.getChildAt(0).findViewById(R.id.foot_item_layout);
        assertEquals("金福珠宝(海岸城店)", ((TextView) left.getChildAt(0).findViewById(R.id.store_name)).getText().toString());

        // Edit again at once, select everything and delete: the empty page shows 暂无数据.
        tap(root.findViewById(R.id.edit));
        // While edit mode is open, the edit button reads 取消.
        assertEquals("取消", ((TextView) root.findViewById(R.id.edit)).getText().toString());
        tap(root.findViewById(R.id.check_all));
        tap(root.findViewById(R.id.btn_foot_item_delete));
        waitFor(() -> root.findViewById(R.id.content_rl).getVisibility() == View.GONE);
        assertTrue(shows(root.findViewById(R.id.framelayout), "暂无数据"));
    }

    @Test
    public void storeCollectionsShowDistanceOpenDetailsAndEmptyOrOffline() {
        Location here = new Location("gps");
        here.setLongitude(113.94);
        here.setLatitude(22.53);
        here.setTime(System.currentTimeMillis());
        // The distance in each row is measured from this simulated position.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        login("13800000013");
        StoreModel.getInstance().addDeleteStoreCollect("2", "1").toBlocking().first();
        // Stores collected in the order 2, then 1 show newest first, with store 1 on top.
        StoreModel.getInstance().addDeleteStoreCollect("1", "1").toBlocking().first();
        View root = open(R.id.row_store_collection);
        ListView list = root.findViewById(R.id.list_view).findViewById(android.R.id.list);
        rowsAre(list, R.id.store_name, "金福珠宝(海岸城店)", "银辉首饰(科技园店)");
        assertEquals("872m", ((TextView) list.getChildAt(0).findViewById(R.id.distance)).getText().toString());

        list.getChildAt(1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(StoreDetailsActivity.class.getName(), intent.getComponent().getClassName());
        StoreDetailTitleBean store = intent.getBundleExtra(Constants.BUNDLE_PARCLER).getParcelable("StoreDetailTitleBean");
        assertEquals("2", store.getStoreId());

        // A single call with "1,2" and "0" takes both stores out of the collection, which the
        // refresh then shows as 暂无收藏.
        StoreModel.getInstance().addDeleteStoreCollect("1,2", "0").toBlocking().first();
        PullToRefreshListView pull = root.findViewById(R.id.list_view);
        pull.setRefreshing();
        waitFor(() -> shows(root.findViewById(R.id.framelayout), "暂无收藏"));

        server().stop();
        pull.setRefreshing();
        waitFor(() -> root.findViewById(R.id.btn_err_reload) != null && root.findViewById(R.id.btn_err_reload).isShown());
        // When the server fails, the error view must replace the empty text, not show alongside
        // it.
        assertFalse(shows(root.findViewById(R.id.framelayout), "暂无收藏"));
    }

    @Test
    public void articleCollectionsAskAgainForAFailedPageAndKeepSelectionsWhileScrolling() {
        twelveArticles(true);
        View root = open(R.id.row_article_collection);
        PullToRefreshListView pull = root.findViewById(R.id.foot_mark_listview);
        ListView list = list(root);
        waitFor(() -> list.getCount() == 10);
        Runnable restart = serverDown();
        pullUp(pull);
        // The failed page-2 request must end the refresh. After the restart, the same pull must
        // ask for page 2 again and reach 12 rows.
        waitFor(() -> !pull.isRefreshing());
        restart.run();
        twelveArticles(true);
        pullUp(pull);
        waitFor(() -> list.getCount() == 12);

        // A row checked at the top stays selected once scrolling has given its view to another row.
        tap(root.findViewById(R.id.edit));
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        tap(list.getChildAt(0));
        // Selecting each later row scrolls the list, so the view of row 0 is reused for other
        // rows. The delete succeeding shows the selection was kept in the data, not in the view.
        for (int i = 1; i < 12; i++) {
            list.setSelection(i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        tap(root.findViewById(R.id.btn_foot_item_delete));
        waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void footprintsAskAgainForAFailedPageAndEndAFailedDelete() {
        twelveArticles(false);
        View root = open(R.id.row_foot_mark);
        PullToRefreshListView pull = root.findViewById(R.id.foot_mark_listview);
        ListView list = list(root);
        waitFor(() -> list.getCount() == 1);
        Runnable restart = serverDown();
        pullUp(pull);
        waitFor(() -> !pull.isRefreshing());
        restart.run();
        twelveArticles(false);
        pullUp(pull);
        waitFor(() -> list.getCount() == 2);
        // The second day row, for the two footprints of page 2, hides its date.
        View second = list.getAdapter().getView(1, null, list);
        assertEquals(2, ((ViewGroup) second.findViewById(R.id.foot_item_layout)).getChildCount());
        assertEquals(View.GONE, second.findViewById(R.id.time).getVisibility());

        // A delete that cannot reach the server closes the wait and leaves edit mode open.
        tap(root.findViewById(R.id.edit));
        tap(root.findViewById(R.id.check_all));
        // The returned Runnable is dropped, so the server stays down for the delete that follows.
        serverDown();
        tap(root.findViewById(R.id.btn_foot_item_delete));
        // The failed delete must close the wait dialog. The edit button still reading 取消 shows
        // that edit mode stayed open.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("取消", ((TextView) root.findViewById(R.id.edit)).getText().toString());
    }
}
