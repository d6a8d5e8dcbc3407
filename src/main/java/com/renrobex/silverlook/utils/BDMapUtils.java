/*
 * Singleton helper that drives one Baidu map: it draws markers for a list of stores, plans a route
 * from the store at position 0 to the store at position 1, and draws the first route the search
 * returns. initBDutils must run first, because it stores the map, context, view and info callback
 * and builds the route-result listener that every search reuses. showBDMarker must run before a
 * driving or transit result arrives, since drawing those reads currentList.get(1) and then reports
 * that store through SetBDmapInfoListener. Tapping a candidate marker opens an info window;
 * tapping that window swaps the store into the end slot, redraws the markers and plans a new
 * driving route.
 */
package com.renrobex.silverlook.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.baidu.mapapi.search.route.MassTransitRoutePlanOption;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.location.BDMapMarkerBean;
import com.renrobex.silverlook.location.FullViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度地图工具类
 */
public class BDMapUtils {
    private Context utilContext;
    private BaiduMap utilBdMap;
    private static BDMapUtils instance;
    /**
     * Overlays created by the last addToMap call, kept so removeFromMap can take exactly those off
     * the map before the next route is drawn.
     */
    private List<Overlay> mOverlayList = new ArrayList<>();
    /**
     * Options behind mOverlayList; removeFromMap clears it, so it only ever holds the list passed
     * to the latest addToMap.
     */
    private List<OverlayOptions> mOverlayOptionList = new ArrayList<>();
    private static final String TAG = "BDMapUtils";
    /**
     * Rebuilt by the driving and transit drawing methods and read right after to fit the camera
     * around the route.
     */
    private ArrayList<LatLng> points;
    /**
     * Store list whose positions are the "index" values put into marker extras: 0 is the start, 1
     * the end, 2 onward are candidates.
     */
    private ArrayList<BDMapMarkerBean> currentList;
    /**
     * One route callback shared by every RoutePlanSearch created in showRouteLine, so all results
     * are drawn the same way.
     */
    private OnGetRoutePlanResultListener listener;
    private MapView utilMapview;
    /**
     * Told which store is the current end each time a driving or transit route finishes drawing.
     */
    private SetBDmapInfoListener BDInfoListener;
    private MarkerOptions option;

    /**
     * Lazily creates the one shared instance; the second null check inside the lock stops two
     * threads that both saw null from each creating one.
     */
    public static BDMapUtils getInstance() {
        if (instance == null) {
            synchronized (BDMapUtils.class) {
                if (instance == null) {
                    instance = new BDMapUtils();
                }
            }
        }
        return instance;
    }

    //初始化util
    public void initBDutils(BaiduMap bdMap, Context context, MapView mapview, SetBDmapInfoListener infoListener) {
        // Calling this again replaces the stored map, context, view and callback, and registers a
        // new marker click listener on the given map.
        utilBdMap = bdMap;
        utilContext = context;
        utilMapview = mapview;
        this.BDInfoListener = infoListener;

        // Results come back asynchronously; an ambiguous start or end ends the handling with
        // nothing drawn, and only the first route line of a successful result is drawn.
        listener = new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
                if (walkingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                    //起终点模糊
                    return;
                }
                if (walkingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    // A walking result with one or more lines draws the first; zero lines draws
                    // nothing.
                    if (walkingRouteResult.getRouteLines().size() >= 1) {
                        showWalkRouteLine(walkingRouteResult, utilBdMap);
                    }
                }
            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
                if (massTransitRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                    //起终点模糊，获取建议列表
                    massTransitRouteResult.getSuggestAddrInfo();
                    return;
                }
                // Mass-transit results reach the drawing code only when error is NO_ERROR and at
                // least one route line exists.
                if (massTransitRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    if (massTransitRouteResult.getRouteLines().size() < 1) {
                        Log.d("route result", "结果数<0");
                        return;
                    }
                    showTransitRouteLine(massTransitRouteResult, utilBdMap);
                }
            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                if (drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                    //起终点模糊
                    return;
                }
                if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    // Both branches draw the same way, so any driving result with one or more
                    // lines is drawn and one with none leaves the map as it is.
                    if (drivingRouteResult.getRouteLines().size() > 1) {
                        showDrivingRouteLine(drivingRouteResult, utilBdMap);
                    } else if (drivingRouteResult.getRouteLines().size() == 1) {
                        showDrivingRouteLine(drivingRouteResult, utilBdMap);
                    } else {
                        return;
                    }
                }
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
            }
        };



        utilBdMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {
                // Each store marker carries its list position under "index": 0 is the start, 1 the
                // current end, and 2 onward are candidate stores. Clicking the start, or a walking
                // route node (no "index"), only consumes the click. Clicking the end opens an info
                // window of type 2, and any other marker opens type 3.
                Bundle extraInfo = marker.getExtraInfo();
                final int currentId = extraInfo == null ? 0 : extraInfo.getInt("index");
                if (currentId == 0) {
                    return true;
                } else if (currentId == 1) {
                    showInfoView(utilBdMap, utilContext,
                            currentList.get(1), currentId, 2);
                    return true;
                } else if (currentId == 0 || currentId == 1) {
                    return true;
                } else {
                    showInfoView(utilBdMap, utilContext, currentList.get(currentId), currentId, 3);
                    return true;
                }
            }

        });
    }


    //规划路径逻辑处理(多类型)
    public void showRouteLine(LatLng startLatLng, LatLng endLatLng, String distance, int type) {
        //规划路径，填入起终点坐标
        final PlanNode startNode = PlanNode.withLocation(startLatLng);
        // Picks the search by travel-mode constant; the result is handled later by the listener
        // built in initBDutils. A null or empty distance skips the search entirely, and an
        // unmatched type starts none, so in both cases nothing new is drawn.
        final PlanNode endNode = PlanNode.withLocation(endLatLng);
        // A fresh search object per call, all wired to the same shared listener.
        RoutePlanSearch mStRoutePlanSearch = RoutePlanSearch.newInstance();
        mStRoutePlanSearch.setOnGetRoutePlanResultListener(listener);
        if (!TextUtils.isEmpty(distance)) {
            switch (type) {
                case Constants.tpe_car://小汽车
                    mStRoutePlanSearch.drivingSearch((new DrivingRoutePlanOption()).from(startNode).to(endNode));
                    break;
                case Constants.tpe_bus://公交车
                    mStRoutePlanSearch.masstransitSearch(new MassTransitRoutePlanOption()
                            .from(startNode).to(endNode));
                    break;
                case Constants.tpe_run://步行
                    mStRoutePlanSearch.walkingSearch((new WalkingRoutePlanOption())
                            .from(startNode).to(endNode));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 默认的小汽车方案
     */
    public void showRouteLine(LatLng startLatLng, LatLng endLatLng, String distance) {
        //规划路径，填入起终点坐标
        final PlanNode startNode = PlanNode.withLocation(startLatLng);
        // Car-only overload, gated on distance the same way; the end-swap in showInfoView uses it,
        // so swapping always replans as driving.
        final PlanNode endNode = PlanNode.withLocation(endLatLng);
        RoutePlanSearch mStRoutePlanSearch = RoutePlanSearch.newInstance();
        mStRoutePlanSearch.setOnGetRoutePlanResultListener(listener);
        if (!TextUtils.isEmpty(distance)) {
            mStRoutePlanSearch.drivingSearch((new DrivingRoutePlanOption()).from(startNode).to(endNode));
        }
    }

    //显示公交路径
    private void showTransitRouteLine(MassTransitRouteResult result, final BaiduMap baiduMap) {
        //获取路径规划数据,(以返回的第一条数据为例)
        List<MassTransitRouteLine> routelines = result.getRouteLines();
        // Draws the first mass-transit route as one polyline, fits the camera to it and reports
        // the end store.
        List<OverlayOptions> overlayOptionList = new ArrayList<>();

        // Only the first of the returned routes is used.
        final MassTransitRouteLine line = routelines.get(0);
        if (line == null) return;
        if (line.getNewSteps() != null && line.getNewSteps().size() > 0) {

            Log.d(TAG, "1111111111");
            for (MassTransitRouteLine.TransitStep transitStep : line.getNewSteps().get(0)) {
                Log.d(TAG, "indexOf=" + line.getNewSteps().indexOf(transitStep));
                Bundle bundle = new Bundle();
                bundle.putInt("index", line.getNewSteps().indexOf(transitStep));
            }

        }
        // getNewSteps is a list of step lists; it is flattened in order into allSteps before
        // points are gathered.
        if (line.getNewSteps() != null && line.getNewSteps().size() > 0) {
            List<MassTransitRouteLine.TransitStep> allSteps = new ArrayList<>();
            List<MassTransitRouteLine.TransitStep> subSteps = new ArrayList<>();
            for (int i = 0; i < line.getNewSteps().size(); i++) {
                subSteps = line.getNewSteps().get(i);
                Log.d(TAG, "subList" + i + ":" + subSteps);
                for (int j = 0; j < subSteps.size(); j++) {
                    MassTransitRouteLine.TransitStep transitStep = subSteps.get(j);
                    allSteps.add(transitStep);
                    Log.d(TAG, "transitStep :" + i);
                }
            }
            int k = allSteps.size();

            points = new ArrayList<>();
            ArrayList<Integer> textureIndexs = new ArrayList<>();
            for (int m = 0; m < k; m++) {


                // Every step but the last drops its final waypoint, so a point shared by
                // consecutive steps appears once; steps with 3, 4 and 2 waypoints give 2 + 3 + 2 =
                // 7 points.
                if (m == k - 1) {

                    points.addAll((allSteps.get(m).getWayPoints()));
                } else {
                    points.addAll(allSteps.get(m).getWayPoints().subList(0, allSteps.get(m).getWayPoints().size() - 1));
                }

            }

            // textureIndexs is never filled in this method, so dottedLine is false and the line is
            // drawn solid in the single colour given.
            PolylineOptions mPolyline = new PolylineOptions().points(points)
                    .textureIndex(textureIndexs).width(10)
                    .dottedLine(textureIndexs != null
                            && textureIndexs.size() > 0).focus(true)
                    .color(Color.parseColor("#008AFF"))
                    .zIndex(9);
            if (textureIndexs != null && textureIndexs.size() > 0) {
                mPolyline.customTextureList(getCustomTextureList());
            }
            overlayOptionList.add(mPolyline);
        }
        // addToMap first removes overlays from the previous route, so only this route remains.
        addToMap(baiduMap, overlayOptionList);

        // The camera fits every route point inside the map view's current pixel size.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build(), utilMapview.getWidth(), utilMapview.getHeight()));
        // Reports the store at position 1, the current end, once drawing is done.
        BDInfoListener.setTextSuccess(currentList.get(1));
    }


    //显示步行路径
    private void showWalkRouteLine(WalkingRouteResult result, BaiduMap baiduMap) {
        // Draws the first walking route as node markers plus one polyline per step; unlike the
        // driving and transit paths it neither moves the camera nor calls the info listener.
        List<OverlayOptions> overlayOptionList = new ArrayList<>();
        //获取路径规划数据,(以返回的第一条数据为例)
        WalkingRouteLine line = result.getRouteLines().get(0);
        if (line == null) return;

        // Each step with an entrance gets a node marker there, rotated by 360 minus the step
        // direction; the last step also gets one at its exit.
        if (line.getAllStep() != null && line.getAllStep().size() > 0) {
            for (WalkingRouteLine.WalkingStep walkingStep : line.getAllStep()) {
                Bundle bundle = new Bundle();
                // Stored under "step", not "index", so the marker click handler reads 0 for these
                // nodes and only consumes the click.
                bundle.putInt("step", line.getAllStep().indexOf(walkingStep));

                if (walkingStep.getEntrance() != null) {
                    MarkerOptions option = new MarkerOptions().position(walkingStep.getEntrance().getLocation())
                            .rotate(360 - walkingStep.getDirection())
                            .zIndex(10)
                            .anchor(0.5f, 0.5f)
                            .extraInfo(bundle)
                            .icon(BitmapDescriptorFactory.fromAssetWithDpi("Icon_line_node.png"));
                    overlayOptionList.add(option);
                }
                // Compares the step's list position with the last position to find the final step.
                if (line.getAllStep().indexOf(walkingStep) == line.getAllStep().size() - 1) {
                    if (walkingStep.getExit() != null) {
                        MarkerOptions option = new MarkerOptions().position(walkingStep.getExit().getLocation())
                                .anchor(0.5f, 0.5f)
                                .zIndex(10)
                                .icon(BitmapDescriptorFactory.fromAssetWithDpi("Icon_line_node.png"));
                        overlayOptionList.add(option);
                    }
                }

            }
        }

        // Each step becomes its own polyline, prefixed with the previous step's last point so the
        // segments join; steps [a, b, c] and [c, d] give lines [a, b, c] and [c, c, d].
        if (line.getAllStep() != null && line.getAllStep().size() > 0) {
            // 步行步骤每一步的经纬度集合
            List<LatLng> steplatlngs;
            // 上一步经纬度集合的最后一个值//最后一个值坐标和下一步第一个点坐标相同
            LatLng lastLatLng = null;
            for (WalkingRouteLine.WalkingStep walkingStep : line.getAllStep()) {
                steplatlngs = walkingStep.getWayPoints();
                if (steplatlngs != null) {
                    List<LatLng> groupLatLngs = new ArrayList<>();
                    if (lastLatLng != null) {
                        groupLatLngs.add(lastLatLng);
                    }
                    groupLatLngs.addAll(steplatlngs);
                    PolylineOptions polylineOptions = new PolylineOptions().points(groupLatLngs)
                            .width(10)
                            .color(Color.parseColor("#008AFF"));

                    lastLatLng = steplatlngs.get(steplatlngs.size() - 1);
                    overlayOptionList.add(polylineOptions);
                }
            }
        }
        addToMap(baiduMap, overlayOptionList);
    }


    //显示驾车路径
    private void showDrivingRouteLine(DrivingRouteResult result, final BaiduMap baiduMap) {
        List<OverlayOptions> overlayOptionList = new ArrayList<>();
        //获取路径规划数据,(以返回的第一条数据为例)
        List<DrivingRouteLine> routeLines = result.getRouteLines();

        // Draws the first driving route as one polyline coloured by traffic, fits the camera and
        // reports the end store.
        final DrivingRouteLine line = routeLines.get(0);
        if (line == null) return;

        if (line.getAllStep() != null && line.getAllStep().size() > 0) {
            for (DrivingRouteLine.DrivingStep drivingStep : line.getAllStep()) {
                Bundle bundle = new Bundle();
                bundle.putInt("index", line.getAllStep().indexOf(drivingStep));
            }
        }

        if (line.getAllStep() != null && line.getAllStep().size() > 0) {
            List<DrivingRouteLine.DrivingStep> allSteps = line.getAllStep();
            int k = allSteps.size();

            points = new ArrayList<>();
            ArrayList<Integer> textureIndexs = new ArrayList<>();
            // Points are merged as in the transit method: all but the last step drop their final
            // waypoint.
            for (int m = 0; m < k; m++) {
                if (m == k - 1) {
                    points.addAll((allSteps.get(m).getWayPoints()));
                } else {
                    points.addAll(allSteps.get(m).getWayPoints().subList(0, allSteps.get(m).getWayPoints().size() - 1));
                }
                // Each step's traffic values are appended in order; the polyline uses them as
                // positions in getCustomTextureList to pick a texture along the line.
                if (allSteps.get(m).getTrafficList() != null && allSteps.get(m).getTrafficList().length > 0) {
                    for (int i = 0; i < allSteps.get(m).getTrafficList().length; i++) {
                        textureIndexs.add(allSteps.get(m).getTrafficList()[i]);
                    }
                }
            }
            PolylineOptions mPolyline = new PolylineOptions().points(points)
                    .textureIndex(textureIndexs).width(10)
                    .dottedLine(textureIndexs != null
                            && textureIndexs.size() > 0).focus(true)
                    .color(Color.parseColor("#008AFF"))
                    .zIndex(9);
            if (textureIndexs != null && textureIndexs.size() > 0) {
                mPolyline.customTextureList(getCustomTextureList());
            }
            overlayOptionList.add(mPolyline);
        }
        // Replaces any previously drawn route overlays before the camera moves.
        addToMap(baiduMap, overlayOptionList);

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build(), utilMapview.getWidth(), utilMapview.getHeight()));
        // Reports the current end store only after the route and camera update are done.
        BDInfoListener.setTextSuccess(currentList.get(1));
    }


    /**
     * 绘制搜索结果marker
     *
     * @param baiduMap：地图对象
     * @param list：数据源
     * @param context：上下文
     */
    public void showBDMarker(BaiduMap baiduMap, ArrayList<BDMapMarkerBean> list, final Context context) {
        // A new list is made before copying, so passing currentList itself, as the end-swap in
        // showInfoView does, still copies its items instead of clearing the source.
        this.currentList = new ArrayList<>();
        //转换数据
        currentList.clear();
        currentList.addAll(list);
        // Clears every overlay on the map, including any drawn route, before the markers are added
        // again.
        baiduMap.clear();
        List<OverlayOptions> overlayOptionList = initBDMarker(currentList);
        for (OverlayOptions option : overlayOptionList) {
            baiduMap.addOverlay(option);
        }
    }

    /**
     * 显示实时信息mark图标
     *
     * @param currentList 保存信息列表
     */
    private List<OverlayOptions> initBDMarker(ArrayList<BDMapMarkerBean> currentList) {
        List<OverlayOptions> options = new ArrayList<>();
        // Fewer than two stores gives no markers, because a start and an end are both needed.
        if (currentList == null || currentList.size() < 2) return options;
        for (int i = 0; i < currentList.size(); i++) {
            Bundle bundle = new Bundle();
            // The list position goes into the marker extras, which is how the click handler finds
            // the store again.
            bundle.putInt("index", i);
            // Position 0 gets the start icon and position 1 the end icon, both at zIndex 10.
            if (i == 0) {
                LatLng latLng = currentList.get(i).getStoreLatlng();
                MarkerOptions option = new MarkerOptions().position(latLng).extraInfo(bundle)
                        .icon(BitmapDescriptorFactory.fromAssetWithDpi("Icon_start.png"))
                        .zIndex(10);
                options.add(option);
            }
            if (i == 1) {
                LatLng latLng = currentList.get(i).getStoreLatlng();
                MarkerOptions option = new MarkerOptions().position(latLng).extraInfo(bundle)
                        .icon(BitmapDescriptorFactory.fromAssetWithDpi("Icon_end.png"))
                        .zIndex(10);
                options.add(option);
            }

            // Positions 2 and up get the store icon at zIndex 9, so start and end draw above them;
            // a list of four stores gives start, end and two store markers with index 2 and 3.
            if (i == 1 || i == 0) continue;
            LatLng latLng = currentList.get(i).getStoreLatlng();
            MarkerOptions option = new MarkerOptions().position(latLng).extraInfo(bundle)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.bd_icon_store_place))
                    .zIndex(9);
            options.add(option);
        }
        return options;
    }

    //向地图添加覆盖物
    public final void addToMap(BaiduMap baiduMap, List<OverlayOptions> list) {
        if (baiduMap == null) {
            return;
        }
        // The previous call's overlays are removed first, so the map shows only this list; a null
        // list just clears them.
        removeFromMap(baiduMap);
        if (list != null) {
            mOverlayOptionList.addAll(list);
        }

        for (OverlayOptions option : mOverlayOptionList) {
            mOverlayList.add(baiduMap.addOverlay(option));
        }
    }

    //移除覆盖物
    public final void removeFromMap(BaiduMap baiduMap) {
        if (baiduMap == null) {
            return;
        }
        // Only overlays added through addToMap are removed; markers added by showBDMarker are not
        // tracked here.
        for (Overlay overlay : mOverlayList) {
            overlay.remove();
        }
        mOverlayOptionList.clear();
        mOverlayList.clear();
    }


    /**
     * 显示地图信息
     *
     * @param baiduMap
     * @param context
     * @param currentId  当前元素位置
     * @param type：2：跳转到全景页面，3：更换规划终点
     */
    public void showInfoView(final BaiduMap baiduMap, final Context context,
                             final BDMapMarkerBean bdMapMarkerBean, final int currentId, final int type) {
        // A TextView with the store name is the info window's content, and tapping it runs the
        // action chosen by type.
        TextView location = new TextView(context);
        location.setText(bdMapMarkerBean.getStoreName());
        location.setBackgroundResource(R.drawable.bd_search_route_bg);
        location.setPadding(10, 10, 10, 10);
        location.setGravity(Gravity.CENTER);
        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type) {
                    // Swaps the tapped store into the end slot; with [start, A, B, C] and C tapped
                    // (currentId 3) the list becomes [start, C, B, A]. Markers are redrawn, then a
                    // driving route to C is planned, gated by the distance of the old end A now at
                    // currentId.
                    case 3://更换规划终点
                        BDMapMarkerBean newEnd = currentList.get(currentId);
                        BDMapMarkerBean oldEnd = currentList.get(1);
                        currentList.set(1, newEnd);
                        currentList.set(currentId, oldEnd);
                        showBDMarker(utilBdMap, currentList, utilContext);
                        showRouteLine(currentList.get(0).getStoreLatlng(), currentList.get(1).getStoreLatlng(), currentList.get(currentId).getStoreDistance());
                        break;
                    case 2://跳转到页面
                        // Opens the full-view screen with the tapped store's longitude and
                        // latitude as extras.
                        Intent intent = new Intent(context, FullViewActivity.class);
                        intent.putExtra("longitude", bdMapMarkerBean.getStoreLatlng().longitude);
                        intent.putExtra("latitude", bdMapMarkerBean.getStoreLatlng().latitude);
                        context.startActivity(intent);
                        break;
                    default:
                        break;
                }

            }
        });
        LatLng current_latlng = bdMapMarkerBean.getStoreLatlng();
        // The window sits at the store's position; the third argument is its vertical offset from
        // that point.
        InfoWindow mInfoWindow = new InfoWindow(location, current_latlng, -47);
        baiduMap.showInfoWindow(mInfoWindow);
    }

    // 将所有Overlay 缩放至合适程度，使其全部可见
    public void zoomToSpan(BaiduMap baiduMap, List<Overlay> overlays) {
        if (baiduMap == null) {
            return;
        }
        // An empty overlay list leaves the map as it is.
        if (overlays.size() > 0) {
            LatLngBounds.Builder bounds = new LatLngBounds.Builder();
            for (Overlay overlay : overlays) {
                // polyline 中的点可能太多，只按marker 缩放
                if (overlay instanceof Marker) {
                    bounds.include(((Marker) overlay).getPosition());
                }
            }

            baiduMap.setMapStatus(MapStatusUpdateFactory
                    .newLatLngBounds(bounds.build()));

        }
    }

    /**
     * Builds new descriptors on each call; the order matters, because each traffic value stored as
     * a texture index selects one of these five by position.
     */
    public List<BitmapDescriptor> getCustomTextureList() {
        List<BitmapDescriptor> customTextureList = new ArrayList<>();
        customTextureList.add(
                BitmapDescriptorFactory.fromAsset("Icon_road_blue_arrow.png"));
        customTextureList.add(
                BitmapDescriptorFactory.fromAsset("Icon_road_green_arrow.png"));
        customTextureList.add(
                BitmapDescriptorFactory.fromAsset("Icon_road_yellow_arrow.png"));
        customTextureList.add(
                BitmapDescriptorFactory.fromAsset("Icon_road_red_arrow.png"));
        customTextureList.add(
                BitmapDescriptorFactory.fromAsset("Icon_road_nofocus.png"));

        return customTextureList;
    }

    /**
     * 视图更新回调接口
     */
    public interface SetBDmapInfoListener {
        /**
         * Called with currentList.get(1) after a driving or transit route has been drawn and the
         * camera moved.
         */
        void setTextSuccess(BDMapMarkerBean bdMapMarkerBean);
    }


}
