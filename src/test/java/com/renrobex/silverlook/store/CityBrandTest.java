/*
 * Tests the store tab's brand-quote, billboard, city-picker and city-search screens by driving
 * real activities under Robolectric against the server from AppTests. Each test begins with
 * storeTab(), which builds the main screen, taps the store button and waits for the brand-quote
 * entry. open() then clicks a view and builds the activity that click started through
 * AppTests.next. Helpers read list rows between headers and footers, send pull-to-refresh gestures
 * and check price colours. Several tests stop the server to reach error pages, then restart it on
 * the same port and store it in TestMyApplication.server.
 */
package com.renrobex.silverlook.store;

import static com.renrobex.silverlook.AppTests.find;
import static com.renrobex.silverlook.AppTests.next;
import static com.renrobex.silverlook.AppTests.server;
import static com.renrobex.silverlook.AppTests.waitFor;
import static com.renrobex.silverlook.AppTests.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renrobex.silverlook.AppTests;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.MyApplication;
import com.renrobex.silverlook.app.TestMyApplication;
import com.renrobex.silverlook.main.MainActivity;
import com.renrobex.silverlook.store.model.StoreModel;
import com.renrobex.silverlook.store.view.BrandBillboardH5Act;
import com.renrobex.silverlook.store.view.BrandQuoteActivity;
import com.refresh.PullToRefreshBase;
import com.refresh.PullToRefreshScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CityBrandTest {

    /**
     * Set by storeTab(). The other helpers and the assertions on the main screen rely on that call
     * having run first.
     */
    private MainActivity main;

    /** The app's start, then the store tab. */
    private void storeTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bottom_menu_button4).performClick();
        // The tab's views are built after the click returns, so the test polls until the
        // brand-quote entry exists.
        waitFor(() -> main.findViewById(R.id.brand_queto_layout) != null);
    }

    private static <T extends Activity> T open(Activity from, int id) {
        from.findViewById(id).performClick();
        // next(from) builds the activity the click started; the generic return type lets callers
        // assign it to a concrete screen class without a cast.
        return next(from);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The list inside a pull-to-refresh view. */
    private static ListView inner(Activity a, int id) {
        // The pull-to-refresh wrapper keeps its list under android.R.id.list, so the lookup goes
        // through the wrapper's id first.
        return a.findViewById(id).findViewById(android.R.id.list);
    }

    /** The texts of one view of each row (headers and footers left out). */
    private static List<String> rows(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // Rows run from the first index after the headers to the last one before the footers. A
        // null adapter gives an empty list instead of failing, so waitFor can poll before data
        // arrives. For example, one header, four data rows and one footer make a count of 6 and
        // read indices 1 to 4.
        for (int i = list.getHeaderViewsCount(); adapter != null && i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            texts.add(((TextView) adapter.getView(i, null, list).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** A pull down at the top, or a pull up after scrolling to the end, of a pull-to-refresh view. */
    private static void pull(View view, boolean up) {
        // Only the refreshable child is scrolled, a list with scrollListBy and any other view with
        // scrollBy, by a large distance so it sits at its end before the gesture.
        View content = ((PullToRefreshBase<?>) view).getRefreshableView();
        if (up && content instanceof AbsListView) {
            ((AbsListView) content).scrollListBy(100000);
        } else if (up) {
            content.scrollBy(0, 100000);
        }
        long t = SystemClock.uptimeMillis();
        // A pull-up moves the finger from y=400 to y=100, a drag of 300 pixels upward. A pull-down
        // moves it from 400 to 700, 300 pixels downward. x stays at 5.
        int to = up ? 100 : 700;
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, to}, {MotionEvent.ACTION_UP, to}}) {
            // All three events share the timestamp t; each one is recycled after dispatch, since
            // MotionEvent.obtain takes it from a pool.
            MotionEvent ev = MotionEvent.obtain(t, t, e[0], 5, e[1], 0);
            view.dispatchTouchEvent(ev);
            ev.recycle();
        }
    }

    private static void toastIs(String text) {
        // The toast can follow a network round trip, so this polls until the latest toast has the
        // text.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void metalIs(Activity a, int[] ids, int color, String... texts) {
        // Each view ids[i] must show texts[i] in the given colour resource; ids must be at least
        // as long as texts.
        for (int i = 0; i < texts.length; i++) {
            assertEquals(texts[i], text(a, ids[i]));
            assertEquals(ContextCompat.getColor(a, color), ((TextView) a.findViewById(ids[i])).getCurrentTextColor());
        }
    }

    @Test
    public void brandQuoteShowsMetalPricesAndPagesTheBrands() {
        storeTab();
        BrandQuoteActivity quote = open(main, R.id.brand_queto_layout);
        GridView grid = quote.findViewById(R.id.gridview_brand);
        // Both conditions are polled because the grid and the quote views may fill at different
        // times.
        waitFor(() -> grid.getCount() == 6 && !text(quote, R.id.silver_current_quote).isEmpty());
        // Each metal row is checked for its price, change and percentage, and for the colour the
        // screen gives it for this server data.
        metalIs(quote, new int[]{R.id.pt_current_quote, R.id.pt_change_value, R.id.pt_change}, R.color.green, "238.560", "1.200", "0.500%");
        metalIs(quote, new int[]{R.id.au_current_quote, R.id.au_change_value, R.id.au_change}, R.color.rose_red_color, "778.350", "3.150", "0.410%");
        metalIs(quote, new int[]{R.id.silver_current_quote, R.id.silver_change_value, R.id.silver_change}, R.color.insert_color, "8.620", "0.000", "0.000%");
        assertEquals("金福珠宝", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.brand_name)).getText().toString());
        // the next page is empty: a toast, and the brands stay
        pull(quote.findViewById(R.id.pull_to_refresh_layout), true);
        toastIs("暂无更多数据了");
        assertEquals(6, grid.getCount());
        // pulling down loads page 1 again in place of the list
        pull(quote.findViewById(R.id.pull_to_refresh_layout), false);
        waitFor(() -> !((PullToRefreshScrollView) quote.findViewById(R.id.pull_to_refresh_layout)).isRefreshing());
        assertEquals(6, grid.getCount());
    }

    @Test
    public void brandQuoteShowsTheNoInternetPageAndReloads() {
        storeTab();
        // The port is read before stopping, so the server can be restarted on the same address
        // that the app's requests use.
        int port = server().getPort();
        server().stop();
        BrandQuoteActivity quote = open(main, R.id.brand_queto_layout);
        // With the server down, the screen shows its reload button and hides the pull-to-refresh
        // content.
        waitFor(() -> quote.findViewById(R.id.btn_err_reload).isShown());
        assertEquals(View.GONE, quote.findViewById(R.id.pull_to_refresh_layout).getVisibility());
        // The new server goes back into TestMyApplication.server before the reload is tapped.
        TestMyApplication.server = StandInServer.start(port);
        quote.findViewById(R.id.btn_err_reload).performClick();
        GridView grid = quote.findViewById(R.id.gridview_brand);
        waitFor(() -> grid.getCount() == 6);
        assertTrue(quote.findViewById(R.id.pull_to_refresh_layout).isShown());

        // A pull-up that fails leaves page 2 to the next one.
        server().stop();
        pull(quote.findViewById(R.id.pull_to_refresh_layout), true);
        waitFor(() -> quote.findViewById(R.id.btn_err_reload).isShown());
        assertEquals(1, field(quote, "times"));
        // The server is restarted at the end, so the tests that follow find it running.
        TestMyApplication.server = StandInServer.start(port);
    }

    @Test
    @Config(shadows = AppTests.PlaceGeocoder.class)
    public void aBrandsPricesAndItsStoresInThePlacePaged() {
        // The place is set before the main screen starts, so the store lists are requested for
        // Nanshan.
        AppTests.locate(113.9305, 22.5333, "广东省", "深圳市", "南山区");
        storeTab();
        BrandQuoteActivity quote = open(main, R.id.brand_queto_layout);
        GridView grid = quote.findViewById(R.id.gridview_brand);
        waitFor(() -> grid.getCount() == 6);
        // performItemClick with a null view at position 0 fires the grid's item-click listener for
        // the first brand.
        grid.performItemClick(null, 0, 0);
        Activity single = next(quote);
        assertEquals("金福珠宝", text(single, R.id.title_name));
        ListView prices = inner(single, R.id.brand_list);
        // The first of the four rows holds the column titles. It is an adapter row, not a list
        // header view, so rows() returns it.
        waitFor(() -> prices.getCount() == 4);
        assertEquals(Arrays.asList("品种名称", "足金饰品", "足金金条", "铂金PT950"), rows(prices, R.id.name));
        assertEquals(Arrays.asList("价格(元/克)", "668.00", "642.50", "318.00"), rows(prices, R.id.price));
        assertEquals(Arrays.asList("时间", "2025-06-01", "2025-06-01", "2025-06-01"), rows(prices, R.id.time));

        Activity stores = open(single, R.id.bottom);
        assertEquals("查看品牌报价", text(stores, R.id.tv_title));
        ListView list = inner(stores, R.id.brand_detail_list);
        // Of the brand's three stores, the one in Nanshan.
        waitFor(() -> rows(list, R.id.store_name).equals(Arrays.asList("金福珠宝(海岸城店)")));
        // A pull-up past the only store must show the no-more-data toast and keep the single row.
        pull(stores.findViewById(R.id.brand_detail_list), true);
        toastIs("暂无更多数据了");
        assertEquals(1, rows(list, R.id.store_name).size());
    }

    @Test
    public void billboardOpensTheBannersPageOrItsDefault() {
        storeTab();
        // The banner's first child is its pager; the test waits for at least one page view before
        // clicking it.
        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.mBanner)).getChildAt(0);
        waitFor(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        Activity h5 = next(main);
        assertEquals(BrandBillboardH5Act.class, h5.getClass());
        // The banner's target is the base URL with api/ replaced by h5/brand1.html, and the H5
        // screen's WebView must load it.
        assertEquals(server().getBaseUrl().replace("api/", "h5/brand1.html"), shadowOf((WebView) h5.findViewById(R.id.my_webview)).getLastLoadedUrl());

        // Built without the banner's intent, the H5 screen loads its built-in default page.
        Activity plain = Robolectric.buildActivity(BrandBillboardH5Act.class).setup().get();
        assertEquals("http://api.example/APP/companyprofile.shtml", shadowOf((WebView) plain.findViewById(R.id.my_webview)).getLastLoadedUrl());
    }

    @Test
    public void pickingACityOrDistrictChangesThePlaceOfTheStoreTabAndTheDiscounts() {
        storeTab();
        Activity picker = open(main, R.id.top_left);
        ViewGroup all = picker.findViewById(R.id.all_city_layout);
        GridView hot = picker.findViewById(R.id.hot_city_grid);
        // Both the six rows of all cities and the five hot cities come from the server, so the
        // test waits for both.
        waitFor(() -> all.getChildCount() == 6 && hot.getCount() == 5);
        // grouped by the pinyin's first letter: 上海市 opens S, 深圳市 follows without a letter
        assertEquals("S", ((TextView) all.getChildAt(3).findViewById(R.id.tv_item_city_listview_letter)).getText().toString());
        assertEquals(View.GONE, all.getChildAt(4).findViewById(R.id.tv_item_city_listview_letter).getVisibility());
        // find locates the child that shows the text. Clicking that city closes the picker and
        // reloads the store tab for it.
        find(all, "深圳市").performClick();
        assertTrue(picker.isFinishing());
        ListView storeList = main.findViewById(R.id.list_view).findViewById(android.R.id.list);
        waitFor(() -> rows(storeList, R.id.store_name).size() == 5);
        assertEquals("深圳市", text(main, R.id.u_loc));

        main.findViewById(R.id.discounts_layout).performClick();
        // AppTests.build returns the controller rather than just the activity, so the test can
        // pause and resume the discounts screen around the district pick.
        ActivityController<Activity> discountsScreen = AppTests.build(shadowOf(main).getNextStartedActivity());
        Activity discounts = discountsScreen.get();
        ListView discountList = inner(discounts, R.id.store_result);
        waitFor(() -> rows(discountList, R.id.store_name).size() == 3);
        assertEquals("深圳市", text(discounts, R.id.u_loc));

        Activity picker2 = open(discounts, R.id.u_loc);
        // The discounts screen is paused while the picker is in front and resumed after the pick,
        // so anything it does on return runs as it would when the picker closes.
        discountsScreen.pause();
        ViewGroup districts = picker2.findViewById(R.id.district_layout);
        waitFor(() -> districts.getChildCount() == 3);
        find(districts, "福田区").performClick();
        discountsScreen.resume();
        // The district pick must update both the discounts list and the store tab, and each shows
        // the district name in u_loc.
        waitFor(() -> rows(discountList, R.id.store_name).equals(Arrays.asList("瑞祥金行(华强北店)")));
        assertEquals("福田区", text(discounts, R.id.u_loc));
        waitFor(() -> rows(storeList, R.id.store_name).size() == 2);
        assertEquals("福田区", text(main, R.id.u_loc));
    }

    @Test
    public void citySearchWithoutNetworkHidesTheHistory() {
        storeTab();
        Activity picker = open(main, R.id.top_left);
        int port = server().getPort();
        server().stop();
        Activity search = open(picker, R.id.search);
        // Without a server the search screen hides the history section; the server is restarted
        // afterwards for the tests that follow.
        waitFor(() -> search.findViewById(R.id.location_history_layout).getVisibility() == View.GONE);
        TestMyApplication.server = StandInServer.start(port);
    }

    @Test
    public void citySearchListsMatchesSavesThePickAndClearsTheHistory() {
        storeTab();
        Activity search = open(open(main, R.id.top_left), R.id.search);
        waitFor(() -> search.findViewById(R.id.location_history_layout).getVisibility() == View.GONE);
        EditText box = search.findViewById(R.id.et_search);
        ListView results = search.findViewById(R.id.listview_search_result);
        // Latin letters, a string with no match, and the city's name in Chinese are tried in turn;
        // the no-match input shows the empty view.
        box.setText("hang");
        waitFor(() -> rows(results, R.id.tv_item_result_listview_name).equals(Arrays.asList("杭州市")));
        box.setText("xyz");
        waitFor(() -> search.findViewById(R.id.empty_view).isShown());
        box.setText("杭州");
        waitFor(() -> !search.findViewById(R.id.empty_view).isShown() && results.getCount() == 1);
        // Picking the result starts MainActivity and reloads the store tab for that city.
        results.performItemClick(null, 0, 0);
        assertEquals(MainActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        ListView storeList = main.findViewById(R.id.list_view).findViewById(android.R.id.list);
        waitFor(() -> rows(storeList, R.id.store_name).equals(Arrays.asList("宝丽金(湖滨店)")));
        assertEquals("杭州市", text(main, R.id.u_loc));
        // The saved pick is confirmed by polling the history request for this device's unique code
        // until it returns one entry.
        waitFor(() -> StoreModel.getInstance().getLocationSearchHistory(MyApplication.getSettingManager().getmPhoneUniquecode()).toBlocking().first().getData().size() == 1);

        Activity again = open(open(main, R.id.top_left), R.id.search);
        ViewGroup history = again.findViewById(R.id.history_layout);
        waitFor(() -> history.getChildCount() == 1);
        assertEquals("杭州市", ((TextView) history.getChildAt(0)).getText().toString());
        // delete clears the history. A third visit checks that it stays empty after the search
        // screen is reopened.
        again.findViewById(R.id.delete).performClick();
        waitFor(() -> again.findViewById(R.id.location_history_layout).getVisibility() == View.GONE);
        Activity third = open(open(main, R.id.top_left), R.id.search);
        waitFor(() -> third.findViewById(R.id.location_history_layout).getVisibility() == View.GONE);
        assertEquals(0, ((ViewGroup) third.findViewById(R.id.history_layout)).getChildCount());
    }
}
