/*
 * Tests the store tab and the screens it opens, building real activities under Robolectric with
 * the geocoder shadowed and requests answered by the local server. storeTab() sets the place and
 * waits for the first page of stores. follow() checks the class of the screen that a tap started
 * and then builds it. rows() and texts() flatten each list row into its visible texts, each
 * followed by a space, so one string can be compared per row. Several tests stop the server to
 * reach error pages or failed page loads, then restart it on the same port and store it in
 * TestMyApplication.server.
 */
package com.renrobex.silverlook.store;

import static com.renrobex.silverlook.AppTests.locate;
import static com.renrobex.silverlook.AppTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.refresh.PullToRefreshListView;
import com.renrobex.silverlook.AppTests;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.app.RxBus2;
import com.renrobex.silverlook.app.TestMyApplication;
import com.renrobex.silverlook.location.LocationInfo;
import com.renrobex.silverlook.main.MainActivity;
import com.renrobex.silverlook.store.model.BrandListBean;
import com.renrobex.silverlook.store.model.StoreDetailTitleBean;
import com.renrobex.silverlook.store.view.BrandBillboardH5Act;
import com.renrobex.silverlook.store.view.BrandQuoteDetailsActivity;
import com.renrobex.silverlook.store.view.CityPickerActivity;
import com.renrobex.silverlook.store.view.DiscountsActivity;
import com.renrobex.silverlook.store.view.NearbyHotStoreActivity;
import com.renrobex.silverlook.store.view.StoreDetailsActivity;
import com.renrobex.silverlook.store.view.StoreFragment;
import com.renrobex.silverlook.store.view.StoreSearchActivity;
import com.renrobex.silverlook.user.view.QuickLoginActivity;
import com.stx.xhb.xbanner.XBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.framework.Platform;
import io.reactivex.plugins.RxJavaPlugins;
import server.StandInServer;

/**
 * The store tab: each job from the app's start, the device in Shenzhen's Nanshan district.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTests.PlaceGeocoder.class)
public class StoreTest {

    /** The app started in Nanshan with the store tab tapped, once the tab lists its stores. */
    static StoreFragment storeTab() {
        // The place must be set before MainActivity is built, so the first store request uses the
        // Nanshan coordinates.
        locate(113.9305, 22.5333, "广东省", "深圳市", "南山区");
        StoreFragment tab = openTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        // Returns only once the store list has a data row. Tests that need a failed first load
        // call openTab directly instead.
        waitFor(() -> rows(list(tab.getView(), R.id.list_view)).size() > 0);
        return tab;
    }

    static StoreFragment openTab(MainActivity main) {
        main.findViewById(R.id.bottom_menu_button4).performClick();
        // The tab fragment is added after the click, so the manager is polled; the first
        // StoreFragment found is returned.
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof StoreFragment));
        return (StoreFragment) main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof StoreFragment).findFirst().get();
    }

    /** Builds the activity that the last tap started, after checking its class. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails the test when the tap started a different screen. getNextStartedActivity also
        // removes the intent from the queue, so each follow needs its own tap.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static ListView list(View root, int id) {
        View view = root.findViewById(id);
        // Takes a pull-to-refresh list, returning its inner ListView, or a plain ListView; any
        // other view type throws ClassCastException.
        return view instanceof PullToRefreshListView ? ((PullToRefreshListView) view).getRefreshableView() : (ListView) view;
    }

    /** What each row below the list's headers shows, one string per row. */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // Footer views are not left out here. The null check lets polling start before an adapter
        // is set.
        for (int i = list.getHeaderViewsCount(); adapter != null && i < adapter.getCount(); i++) {
            rows.add(texts(adapter.getView(i, null, list)));
        }
        return rows;
    }

    static View row(ListView list, int index) {
        // index counts data rows only, so 0 is the first row after the headers. Each call builds a
        // new view that is never added to the list, and clicks fire that view's own listeners.
        return list.getAdapter().getView(list.getHeaderViewsCount() + index, null, list);
    }

    /** The visible texts of a view and its children, each followed by a space. */
    static String texts(View view) {
        // Hidden and gone views add nothing, so the expected strings list only what a user sees.
        // For example, a row with visible texts A and B and a gone C gives "A B ".
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + " ";
        StringBuilder sb = new StringBuilder();
        // A view that is neither a TextView nor a ViewGroup adds an empty string, because the loop
        // condition fails at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Drags the list up from its end, as a finger pulling for the next page. */
    static void pullUp(PullToRefreshListView view) {
        // Selecting the last item scrolls the list to its end, so the wrapper treats the drag as a
        // pull-up. Idling applies the selection before the touch events.
        view.getRefreshableView().setSelection(view.getRefreshableView().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y=300 and moves to y=100, 200 pixels upward, with the events 10
        // ms apart.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 100, 0));
    }

    static String storeId(Intent intent) {
        // Reads the store id from the StoreDetailTitleBean parcelable in the bundle under
        // Constants.BUNDLE_PARCLER.
        return ((StoreDetailTitleBean) intent.getBundleExtra(Constants.BUNDLE_PARCLER).getParcelable("StoreDetailTitleBean")).getStoreId();
    }

    @Test
    public void recommendedStoresFollowThePlace() {
        StoreFragment tab = storeTab();
        ListView list = list(tab.getView(), R.id.list_view);
        assertEquals("深圳市", text(tab.getView(), R.id.u_loc));
        // Page 1 holds five Nanshan stores; each row string joins the name, the distance, the
        // hours and the other visible texts.
        assertEquals(5, rows(list).size());
        assertEquals("金福珠宝(海岸城店) 1.3km 10:00-22:00 326 文心五路33号海岸城1楼 ", rows(list).get(0));
        assertTrue(rows(list).get(4).startsWith("六和珠宝(水贝店) 20.8km"));

        // The next page is empty, so the pull-up shows the no-more-data toast and keeps the five
        // rows.
        pullUp(tab.getView().findViewById(R.id.list_view));
        waitFor(() -> "没有更多数据了!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, rows(list).size());

        // Moving the device to Beijing while the tab is open reloads the list for the new place
        // without any tap.
        locate(116.4136, 39.911, "北京市", "北京市", "东城区");
        waitFor(() -> rows(list).size() == 3);
        assertEquals("北京市", text(tab.getView(), R.id.u_loc));
        assertTrue(rows(list).get(0).startsWith("华银首饰(王府井店) 531m"));
        row(list, 1).performClick();
        // The second Beijing row must pass store id 6 in the details intent.
        assertEquals("6", storeId(shadowOf(tab.getActivity()).getNextStartedActivity()));

        tab.getView().findViewById(R.id.top_left).performClick();
        CityPickerActivity picker = follow(tab.getActivity(), CityPickerActivity.class);
        GridView hot = picker.findViewById(R.id.hot_city_grid);
        waitFor(() -> hot.getCount() == 5);
        assertEquals("上海市 ", texts(hot.getAdapter().getView(1, null, hot)));
        // Hot-city item 1 is the second city; picking it closes the picker and reloads the tab for
        // that city.
        hot.performItemClick(null, 1, 0);
        waitFor(() -> rows(list).size() == 3 && rows(list).get(0).startsWith("宝丽金(静安寺店) 1067.1km"));
        assertEquals("上海市", text(tab.getView(), R.id.u_loc));
    }

    @Test
    public void aStorePageThatFailedIsAskedForAgain() {
        locate(113.9305, 22.5333, "广东省", "深圳市", "南山区");
        int port = AppTests.server().getPort();
        AppTests.server().stop();
        StoreFragment tab = openTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        PullToRefreshListView view = tab.getView().findViewById(R.id.list_view);
        // With the server stopped, page 1 fails. The test waits until the latest dialog exists and
        // is no longer showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        TestMyApplication.server = StandInServer.start(port);
        // Page 1 never came, so a pull-up asks for it.
        pullUp(view);
        waitFor(() -> rows(list(tab.getView(), R.id.list_view)).size() == 5);

        AppTests.server().stop();
        pullUp(view);
        waitFor(() -> !view.isRefreshing());
        // Once page 1 has loaded, a failed pull-up for page 2 leaves the private counter times at
        // 1.
        assertEquals(1, AppTests.field(tab, "times"));
        TestMyApplication.server = StandInServer.start(port);
    }

    @Test
    public void weatherHotBrandsAndBanner() {
        StoreFragment tab = storeTab();
        View root = tab.getView();
        // The weather view is polled until it is visible before its texts are read.
        waitFor(() -> root.findViewById(R.id.top_right).getVisibility() == View.VISIBLE);
        assertEquals("30℃ 多云 ", texts(root.findViewById(R.id.top_right)));
        waitFor(() -> texts(root.findViewById(R.id.hot_brand_words_ll)).equals("金福珠宝 银辉首饰 瑞祥金行 六和珠宝 "));

        ((ViewGroup) root.findViewById(R.id.hot_brand_words_ll)).getChildAt(1).performClick();
        StoreSearchActivity search = follow(tab.getActivity(), StoreSearchActivity.class);
        ListView stores = list(search.getWindow().getDecorView(), R.id.store_search_result);
        // The brand's stores in the place the user is in (not its Beijing store).
        waitFor(() -> rows(stores).size() == 1);
        assertTrue(rows(stores).get(0).startsWith("银辉首饰(科技园店)"));

        ViewGroup pages = (ViewGroup) ((XBanner) root.findViewById(R.id.mBanner)).getChildAt(0);
        waitFor(() -> pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();
        Intent h5 = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(BrandBillboardH5Act.class.getName(), h5.getComponent().getClassName());
        // The banner passes its page URL to the H5 screen in the TAG_H5_ACT extra, built from the
        // base URL like the other links.
        assertEquals(AppTests.server().getBaseUrl().replace("api/", "h5/brand1.html"), h5.getStringExtra("TAG_H5_ACT"));
    }

    @Test
    public void storeSearchHistorySuggestionsAndResults() {
        StoreFragment tab = storeTab();
        tab.getView().findViewById(R.id.store_search_layout).performClick();
        StoreSearchActivity search = follow(tab.getActivity(), StoreSearchActivity.class);
        View root = search.getWindow().getDecorView();
        // A new search screen with no history shows only the empty-page text.
        waitFor(() -> texts(root.findViewById(R.id.framelayout)).equals("暂无数据 "));

        ((EditText) root.findViewById(R.id.search)).setText("金福");
        ListView brands = list(root, R.id.brand_search_result);
        waitFor(() -> rows(brands).size() == 4);
        // The suggestions list the brand first, followed by three of its stores.
        assertEquals("[金福珠宝 , 金福珠宝(海岸城店) , 金福珠宝(会展中心店) , 金福珠宝(南京东路店) ]", rows(brands).toString());
        // Picking the brand suggestion makes the store results list visible with one store.
        brands.performItemClick(null, 0, 0);
        ListView stores = list(root, R.id.store_search_result);
        waitFor(() -> rows(stores).size() == 1);
        assertEquals(View.VISIBLE, root.findViewById(R.id.store_search_result).getVisibility());
        // Page 2 is empty; the next pull-up asks for it again.
        pullUp(root.findViewById(R.id.store_search_result));
        waitFor(() -> "暂无更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, AppTests.field(search, "times"));

        ((EditText) root.findViewById(R.id.search)).setText("海岸");
        waitFor(() -> rows(brands).size() == 1);
        // Picking a store suggestion opens that store's details, and id 1 is read from the intent.
        brands.performItemClick(null, 0, 0);
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        assertEquals("1", storeId(shadowOf(search).getNextStartedActivity()));

        // Clearing the box shows the history instead of results: the later pick first, one entry
        // for each suggestion picked, with an empty search box.
        root.findViewById(R.id.iv_search_clear).performClick();
        ListView history = list(root, R.id.history_search_result);
        waitFor(() -> rows(history).size() == 2);
        assertEquals("[金福珠宝(海岸城店) , 金福珠宝 ]", rows(history).toString());
        assertEquals("", text(root, R.id.search));
        assertEquals(View.VISIBLE, root.findViewById(R.id.history_search_result_layout).getVisibility());

        // delete empties the history, and a new search screen also opens on the empty page, so the
        // clearing lasts beyond this screen.
        root.findViewById(R.id.delete).performClick();
        waitFor(() -> rows(history).isEmpty());
        StoreSearchActivity again = Robolectric.buildActivity(StoreSearchActivity.class).setup().get();
        waitFor(() -> texts(again.findViewById(R.id.framelayout)).equals("暂无数据 "));
    }

    @Test
    public void storeDetailsNearbyCallAndShare() {
        StoreFragment tab = storeTab();
        row(list(tab.getView(), R.id.list_view), 0).performClick();
        StoreDetailsActivity details = follow(tab.getActivity(), StoreDetailsActivity.class);
        ListView list = list(details.getWindow().getDecorView(), R.id.store_details_listview);
        // Adapter position 0 is the header view with the store's own details. rows() skips it, so
        // the four rows are other stores, and the first is a different brand.
        waitFor(() -> rows(list).size() == 4);
        View head = list.getAdapter().getView(0, null, list);
        assertEquals("金福珠宝(海岸城店)", text(head, R.id.tv_store_name));
        assertEquals("文心五路33号海岸城1楼", text(head, R.id.tv_store_street_name));
        // Only the price's format is checked: the yen sign, digits, a point, two decimals and the
        // per-gram unit.
        assertTrue(text(head, R.id.gold_price).matches("¥\\d+\\.\\d\\d元/克"));
        assertEquals("满减-黄金饰品每克立减20元", text(head, R.id.activity_des));
        assertTrue(rows(list).get(0).startsWith("银辉首饰(科技园店)"));

        head.findViewById(R.id.iv_store_phone).performClick();
        // The phone icon starts an ACTION_DIAL intent with the store's number, which opens the
        // dialler without placing the call.
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0755-86000001", dial.getDataString());

        details.findViewById(R.id.iv_share).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.share_wechat).performClick();
        assertEquals("金福珠宝(海岸城店)", Platform.getLastShare().getTitle());
        assertTrue(Platform.getLastShare().getUrl().endsWith("share/store1.html"));
        // Copy puts on the clipboard the same URL that the Wechat share used, and shows the copied
        // toast.
        popup.findViewById(R.id.share_copy).performClick();
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(Platform.getLastShare().getUrl(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Tapping a nearby store reloads this same screen for it, and that store's nearby list
        // then starts with the first store.
        row(list, 0).performClick();
        waitFor(() -> text(list.getAdapter().getView(0, null, list), R.id.tv_store_name).equals("银辉首饰(科技园店)"));
        waitFor(() -> rows(list).size() == 4 && rows(list).get(0).startsWith("金福珠宝(海岸城店)"));
    }

    @Test
    public void collectingAStoreNeedsLoginAndKeepsItOnTheServer() {
        StoreFragment tab = storeTab();
        row(list(tab.getView(), R.id.list_view), 1).performClick();
        // peek leaves the intent in the queue for follow(); the copy is used below to open new
        // details screens for the same store.
        Intent open = shadowOf(tab.getActivity()).peekNextStartedActivity();
        StoreDetailsActivity details = follow(tab.getActivity(), StoreDetailsActivity.class);
        waitFor(() -> rows(list(details.getWindow().getDecorView(), R.id.store_details_listview)).size() == 4);

        details.findViewById(R.id.iv_collect).performClick();
        // Before any login, the collect icon starts quick login.
        assertEquals(QuickLoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        // AppTests.login sets the user; idling lets queued work run before the second tap.
        AppTests.login("13800000007");
        shadowOf(Looper.getMainLooper()).idle();
        details.findViewById(R.id.iv_collect).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // A new details screen for the same store reads the collect state again, so the checked
        // icon shows that the state was stored; the next tap must undo it.
        assertEquals(R.mipmap.collect_checked, collectIcon(Robolectric.buildActivity(StoreDetailsActivity.class, open).setup().get()));
        details.findViewById(R.id.iv_collect).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(R.mipmap.collect_normal, collectIcon(Robolectric.buildActivity(StoreDetailsActivity.class, open).setup().get()));
    }

    /** The collect icon of a details screen once its store has loaded. */
    static int collectIcon(StoreDetailsActivity details) {
        waitFor(() -> rows(list(details.getWindow().getDecorView(), R.id.store_details_listview)).size() == 4);
        // getCreatedFromResId tells which drawable resource the icon was set from.
        return shadowOf(((ImageView) details.findViewById(R.id.iv_collect)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void nearbyHotStoresShowHotBrandsAndTheDistrictsStores() {
        StoreFragment tab = storeTab();
        tab.getView().findViewById(R.id.nearby_hot).performClick();
        NearbyHotStoreActivity hot = follow(tab.getActivity(), NearbyHotStoreActivity.class);
        ListView list = list(hot.getWindow().getDecorView(), R.id.listview_nearby_store_hot);
        // Adapter item 0 is the hot-brand row, and items 1 and 2 are the district's stores.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertTrue(texts(hot.findViewById(R.id.title)).contains("附近热门门店"));
        assertTrue(rows(list).get(1).startsWith("金福珠宝(海岸城店)"));
        assertTrue(rows(list).get(2).startsWith("银辉首饰(科技园店)"));

        // The click is repeated on each poll until it starts a screen; a new row view is built for
        // every attempt.
        waitFor(() -> {
            row(list, 0).findViewById(R.id.iv_brand_hot_one).performClick();
            return shadowOf(hot).peekNextStartedActivity() != null;
        });
        Intent brand = shadowOf(hot).getNextStartedActivity();
        assertEquals(BrandQuoteDetailsActivity.class.getName(), brand.getComponent().getClassName());
        // The intent carries the brand bean with id 2 and a marker extra naming the nearby-hot
        // screen.
        assertEquals(2, ((BrandListBean.DataBean) brand.getSerializableExtra("single")).getId());
        assertEquals("HOT", brand.getStringExtra("NearbyHotStoreActivity"));
    }

    @Test
    public void discountedStoresExpandOneRowAtATime() {
        StoreFragment tab = storeTab();
        tab.getView().findViewById(R.id.discounts_layout).performClick();
        DiscountsActivity discounts = follow(tab.getActivity(), DiscountsActivity.class);
        ListView list = list(discounts.getWindow().getDecorView(), R.id.store_result);
        waitFor(() -> rows(list).size() == 3);
        assertEquals("深圳市", text(discounts.getWindow().getDecorView(), R.id.u_loc));
        // A collapsed row shows the store texts, the count of activities, the first activity, its
        // period and the view count; the second activity is not visible yet.
        assertEquals("金福珠宝(海岸城店) 1.3km 10:00-22:00 326 文心五路33号海岸城1楼 2个活动 满减-黄金饰品每克立减20元 活动时间：2025-06-01至2025-06-30 88人看过 ", rows(list).get(0));
        assertTrue(rows(list).get(1).startsWith("瑞祥金行(华强北店)"));
        assertTrue(rows(list).get(2).startsWith("六和珠宝(水贝店)"));

        // Expanding row 1 collapses row 0, so only one row is open at a time; each check builds
        // new views from the adapter's state.
        row(list, 0).findViewById(R.id.list_down).performClick();
        assertTrue(rows(list).get(0).contains("赠礼-购铂金饰品送精美礼盒"));
        row(list, 1).findViewById(R.id.list_down).performClick();
        assertTrue(rows(list).get(1).contains("以旧换新-旧金换新免工费"));
        assertFalse(rows(list).get(0).contains("赠礼-购铂金饰品送精美礼盒"));
    }

    @Test
    public void discountsPageThatFailedIsAskedForAgainAndAClosedScreenLeavesTheBus() {
        StoreFragment tab = storeTab();
        tab.getView().findViewById(R.id.discounts_layout).performClick();
        ActivityController<DiscountsActivity> screen = AppTests.build(shadowOf(tab.getActivity()).getNextStartedActivity());
        DiscountsActivity discounts = screen.get();
        waitFor(() -> rows(list(discounts.getWindow().getDecorView(), R.id.store_result)).size() == 3);
        int port = AppTests.server().getPort();
        AppTests.server().stop();
        // A failed pull-up shows the reload page and leaves the page counter at 1.
        pullUp(discounts.findViewById(R.id.store_result));
        waitFor(() -> discounts.findViewById(R.id.btn_err_reload).isShown());
        assertEquals(1, AppTests.field(discounts, "times"));
        TestMyApplication.server = StandInServer.start(port);

        // The screen is destroyed, and then a positioning event is posted while RxJava's global
        // error handler collects errors. An empty list shows that nothing failed on the event, and
        // reset() restores the default handler before the assertion.
        screen.pause().stop().destroy();
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        LocationInfo locating = new LocationInfo();
        locating.setLOCATION_STATUS(LocationInfo.POSITIONING);
        RxBus2.getInstance().post(locating);
        RxJavaPlugins.reset();
        assertEquals("[]", errors.toString());
    }

    @Test
    public void aPlaceWithoutStoresShowsTheEmptyPage() {
        // At the Zhuhai coordinates the server has no stores, so each list must show the empty
        // page.
        locate(113.5831, 22.2769, "广东省", "珠海市", "香洲区");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StoreFragment tab = openTab(main);
        waitFor(() -> "珠海市".equals(text(tab.getView(), R.id.u_loc)));
        tab.getView().findViewById(R.id.discounts_layout).performClick();
        DiscountsActivity discounts = follow(main, DiscountsActivity.class);
        // Both the discounts and nearby-hot screens show only the empty-page text, and the tab's
        // own list has no rows.
        waitFor(() -> texts(discounts.findViewById(R.id.framelayout)).equals("暂无数据 "));
        tab.getView().findViewById(R.id.nearby_hot).performClick();
        NearbyHotStoreActivity hot = follow(main, NearbyHotStoreActivity.class);
        waitFor(() -> texts(hot.findViewById(R.id.framelayout)).equals("暂无数据 "));
        assertTrue(rows(list(tab.getView(), R.id.list_view)).isEmpty());
    }

    @Test
    public void detailsWithoutNetworkOfferAReload() {
        StoreFragment tab = storeTab();
        row(list(tab.getView(), R.id.list_view), 0).performClick();
        int port = AppTests.server().getPort();
        AppTests.server().stop();
        StoreDetailsActivity details = follow(tab.getActivity(), StoreDetailsActivity.class);
        // The expected text includes the button's label, because Button extends TextView and
        // texts() collects every visible TextView.
        waitFor(() -> texts(details.findViewById(R.id.framelayout)).equals("网络不给力，请检查网络 重新加载 "));

        TestMyApplication.server = StandInServer.start(port);
        // With the server back, reload fetches the details and makes the list visible again.
        details.findViewById(R.id.btn_err_reload).performClick();
        ListView list = list(details.getWindow().getDecorView(), R.id.store_details_listview);
        waitFor(() -> rows(list).size() == 4);
        assertEquals(View.VISIBLE, details.findViewById(R.id.store_details_listview).getVisibility());
        assertEquals("金福珠宝(海岸城店)", text(list.getAdapter().getView(0, null, list), R.id.tv_store_name));
    }
}
