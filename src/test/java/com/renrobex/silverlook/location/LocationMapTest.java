/*
 * Robolectric tests follow location fixes into the user manager, the store tab and the route map
 * screen, with a geocoder shadow set by @Config. locate() feeds a fix, and openStoreTab() builds
 * MainActivity and switches to the store list. openRouteMap() goes from the first store's distance
 * to BDMapActivity and waits until the drive time is shown. next() checks which activity was
 * started and builds it from that same intent, so each step goes on in the real next screen.
 * markers() and lines() split the map's overlays into store markers, which carry extra info, and
 * non-marker route overlays.
 */
package com.renrobex.silverlook.location;

import static com.renrobex.silverlook.AppTests.locate;
import static com.renrobex.silverlook.AppTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.renrobex.silverlook.AppTests;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.MyApplication;
import com.renrobex.silverlook.app.RxBus2;
import com.renrobex.silverlook.main.MainActivity;
import com.renrobex.silverlook.store.view.StoreDetailsActivity;
import com.renrobex.silverlook.user.model.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTests.PlaceGeocoder.class)
public class LocationMapTest {

    /**
     * Set by openStoreTab() and used as the starting screen by the later next(main, ...) calls.
     */
    private MainActivity main;

    /** Starts the app and taps the store tab. */
    private ListView openStoreTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bottom_menu_button4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The store rows live in the inner android.R.id.list inside the list_view wrapper.
        return main.findViewById(R.id.list_view).findViewById(android.R.id.list);
    }

    private static View row(ListView list, int index) {
        // index skips the headers: with one header, index 0 is adapter position 1. The view comes
        // fresh from the adapter and not from the on-screen children, so the row doesn't need to
        // be laid out.
        waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + index);
        return list.getAdapter().getView(list.getHeaderViewsCount() + index, null, list);
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.store_name)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The new screen is built from the started intent itself, so it gets every extra the
        // caller put in.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Located in Shenzhen, taps the first store's distance on the store tab. */
    private BDMapActivity openRouteMap() {
        // A fix in Shenzhen's Nanshan district, the place of the first store in the tests' data.
        locate(113.9305, 22.5333, "广东省", "深圳市", "南山区");
        row(openStoreTab(), 0).findViewById(R.id.distance).performClick();
        BDMapActivity map = next(main, BDMapActivity.class);
        // Waiting until the drive time ends in the minute unit lets the route results arrive
        // before the test reads them.
        waitFor(() -> text(map, R.id.txt_car).endsWith("分钟"));
        return map;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<Marker> markers(BaiduMap map) {
        List<Marker> list = new ArrayList<>();
        for (Overlay overlay : map.getOverlays()) {
            // Only markers with extra info count as stores. Route node markers carry none, which
            // the walking-route test relies on to tell them apart.
            if (overlay instanceof Marker && ((Marker) overlay).getExtraInfo() != null) list.add((Marker) overlay);
        }
        return list;
    }

    private static int lines(BaiduMap map) {
        int n = 0;
        for (Overlay overlay : map.getOverlays()) {
            // Every overlay that is not a marker counts, so one drawn route counts as one.
            if (!(overlay instanceof Marker)) n++;
        }
        return n;
    }

    @Test
    public void aFixFillsThePlaceAndTheStoreTabFollowsIt() {
        List<Integer> posted = new ArrayList<>();
        // Subscribing before the fix records every status that gets posted, in order.
        RxBus2.getInstance().toObservable(LocationInfo.class).subscribe(info -> posted.add(info.getLOCATION_STATUS()));
        locate(113.9305, 22.5333, "广东省", "深圳市", "南山区");
        ListView list = openStoreTab();
        UserManager user = MyApplication.getUserManager();
        // The fix is stored in the user manager as strings.
        assertEquals("113.9305", user.getLongitude());
        assertEquals("22.5333", user.getLatitude());
        assertEquals("南山区", user.getSelectDistrict());
        assertTrue(posted.contains(LocationInfo.POSITIONING_SUCEESS));
        assertEquals("深圳市", text(main, R.id.u_loc));
        assertEquals("金福珠宝(海岸城店)", name(row(list, 0)));

        // A second fix in Beijing changes the store list's first row and the city label.
        locate(116.4172, 39.9149, "北京市", "北京市", "东城区");
        waitFor(() -> name(row(list, 0)).equals("华银首饰(王府井店)"));
        assertEquals("北京市", text(main, R.id.u_loc));
        assertEquals("北京市", user.getSelectCity());
        // Each fix is handled once: the start's and Beijing's.
        assertEquals(2, Collections.frequency(posted, LocationInfo.POSITIONING_SUCEESS));
    }

    @Test
    public void noFixPostsFailureAndTheStoreTabWaits() {
        List<Integer> posted = new ArrayList<>();
        RxBus2.getInstance().toObservable(LocationInfo.class).subscribe(info -> posted.add(info.getLOCATION_STATUS()));
        // Without a locate() call there is no fix, so the first status posted is failure.
        ListView list = openStoreTab();
        assertEquals(LocationInfo.POSITIONING_FAILED, (int) posted.get(0));
        assertEquals(null, MyApplication.getUserManager().getLatitude());
        assertEquals("定位中", text(main, R.id.u_loc));
        // The store list holds nothing but its headers until a fix arrives.
        assertEquals(list.getHeaderViewsCount(), list.getAdapter().getCount());
    }

    @Test
    public void storeDistanceOpensTheRouteMapAndTheModesPlanAndLight() {
        BDMapActivity map = openRouteMap();
        assertEquals("金福珠宝(海岸城店)", text(map, R.id.tv_store_name));
        assertEquals("文心五路33号海岸城1楼", text(map, R.id.tv_store_street_name));
        assertEquals("您可以公交前往", text(map, R.id.tv_route_style));
        assertEquals("3分钟", text(map, R.id.txt_car));
        assertEquals("5分钟", text(map, R.id.txt_bus));
        assertEquals("17分钟", text(map, R.id.txt_runing));
        BaiduMap baiduMap = ((MapView) map.findViewById(R.id.mapview_route)).getMap();
        List<Marker> markers = markers(baiduMap);
        // Two store markers: the start at the user's latitude 22.5333 and the end at the store's
        // 22.5227, plus one route overlay.
        assertEquals(2, markers.size());
        assertEquals(22.5333, markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(22.5227, markers.get(1).getPosition().latitude, 1e-9);
        assertEquals(1, lines(baiduMap));

        // Each row holds a mode's tap area, its time text, its icon view and the red icon expected
        // once that mode is chosen.
        int[][] modes = {{R.id.lay_bus, R.id.txt_bus, R.id.img_bus, R.drawable.icon_bus_red},
                {R.id.lay_runing, R.id.txt_runing, R.id.img_runing, R.drawable.icon_runing_red},
                {R.id.lay_car, R.id.txt_car, R.id.img_car, R.drawable.icon_car_red}};
        for (int[] mode : modes) {
            map.findViewById(mode[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The chosen mode turns red, and every other mode must be dark gray. The != compares
            // row arrays by reference, and each row is a separate array.
            assertEquals(Color.RED, ((TextView) map.findViewById(mode[1])).getCurrentTextColor());
            assertEquals(mode[3], shadowOf(((ImageView) map.findViewById(mode[2])).getDrawable()).getCreatedFromResId());
            for (int[] other : modes) {
                if (other != mode) assertEquals(Color.DKGRAY, ((TextView) map.findViewById(other[1])).getCurrentTextColor());
            }
            // Switching modes replaces the route, so exactly one route overlay stays on the map.
            assertEquals(1, lines(baiduMap));
        }
    }

    private static Intent navigate(BDMapActivity map, int which) {
        map.findViewById(R.id.invoke_other_location_app).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // which is the item picked in the dialog: 0 and 1 pick the two navigation apps checked
        // below. The result is null when nothing was started.
        dialog.getListView().performItemClick(null, which, which);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(map).getNextStartedActivity();
    }

    @Test
    public void navigateOffersTheInstalledMapApps() {
        BDMapActivity map = openRouteMap();
        // With neither app installed, no intent starts and a toast asks for the app to be
        // installed.
        assertEquals(null, navigate(map, 0));
        assertEquals("请安装百度地图", ShadowToast.getTextOfLatestToast());
        assertEquals(null, navigate(map, 1));
        assertEquals("请安装高德地图", ShadowToast.getTextOfLatestToast());

        // Registering both packages in the shadow package manager makes each choice start its app.
        for (String app : new String[]{"com.baidu.BaiduMap", "com.autonavi.minimap"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(map.getPackageManager()).installPackage(info);
        }
        Intent baidu = navigate(map, 0);
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        assertEquals("bdapp", baidu.getData().getScheme());
        // The first app's link names the store as its destination.
        assertEquals("金福珠宝(海岸城店)", baidu.getData().getQueryParameter("destination"));
        Uri gaode = navigate(map, 1).getData();
        assertEquals("androidamap", gaode.getScheme());
        // The second app's coordinates are checked to within 0.001.
        assertEquals(22.5167, Double.parseDouble(gaode.getQueryParameter("lat")), 0.001);
        assertEquals(113.9304, Double.parseDouble(gaode.getQueryParameter("lon")), 0.001);
    }

    @Test
    public void theEndMarkersWindowOpensThePanorama() {
        BDMapActivity map = openRouteMap();
        BaiduMap baiduMap = ((MapView) map.findViewById(R.id.mapview_route)).getMap();
        // Marker 1 is the end marker, and its info window shows the store's name.
        baiduMap.performMarkerClick(markers(baiduMap).get(1));
        TextView window = (TextView) baiduMap.getInfoWindow().getView();
        assertEquals("金福珠宝(海岸城店)", window.getText().toString());
        window.performClick();
        FullViewActivity panorama = next(map, FullViewActivity.class);
        PanoramaView view = panorama.findViewById(R.id.mmpanorama);
        // The panorama opens at the store's position, 113.9369 and 22.5227.
        assertEquals(113.9369, view.getPanoramaLongitude(), 1e-9);
        assertEquals(22.5227, view.getPanoramaLatitude(), 1e-9);
    }

    @Test
    public void theWalkingRoutesNodeMarkersOnlyTakeTheTap() {
        BDMapActivity map = openRouteMap();
        BaiduMap baiduMap = ((MapView) map.findViewById(R.id.mapview_route)).getMap();
        List<Marker> stores = markers(baiduMap);
        // Choosing walking draws a route whose node markers carry no extra info, so they are the
        // markers not found among the store markers.
        map.findViewById(R.id.lay_runing).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int nodes = 0;
        for (Overlay overlay : baiduMap.getOverlays()) {
            if (overlay instanceof Marker && !stores.contains(overlay)) {
                // Each node marker click returns true, so the tap is consumed, yet no info window
                // opens.
                assertTrue(baiduMap.performMarkerClick((Marker) overlay));
                nodes++;
            }
        }
        assertEquals(2, nodes);
        assertEquals(null, baiduMap.getInfoWindow());
    }

    @Test
    public void fromStoreDetailsAnotherStoresWindowMakesItTheEnd() {
        locate(113.9305, 22.5333, "广东省", "深圳市", "南山区");
        row(openStoreTab(), 0).performClick();
        StoreDetailsActivity details = next(main, StoreDetailsActivity.class);
        ListView near = details.findViewById(R.id.store_details_listview).findViewById(android.R.id.list);
        // Waiting for the first nearby store keeps the details list loaded before the map opens,
        // so the map can show more than two markers.
        row(near, 0);
        details.findViewById(R.id.rl_store_location_detail).performClick();
        BDMapActivity map = next(details, BDMapActivity.class);
        BaiduMap baiduMap = ((MapView) map.findViewById(R.id.mapview_route)).getMap();
        List<Marker> markers = markers(baiduMap);
        assertTrue(markers.size() > 2);
        assertEquals("金福珠宝(海岸城店)", text(map, R.id.tv_store_name));

        // Marker 2 is another store. Clicking its window makes that store the route's end.
        baiduMap.performMarkerClick(markers.get(2));
        TextView window = (TextView) baiduMap.getInfoWindow().getView();
        String other = window.getText().toString();
        window.performClick();
        assertEquals(other, text(map, R.id.tv_store_name));
        markers = markers(baiduMap);
        baiduMap.performMarkerClick(markers.get(1));
        // After the switch, marker 1 is the new end, and its window shows the other store's name.
        assertEquals(other, ((TextView) baiduMap.getInfoWindow().getView()).getText().toString());
    }
}
