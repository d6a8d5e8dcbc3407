package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's RoutePlanSearch: there is no route service, so each plan is
 * answered at once, on the calling thread, with NO_ERROR and one route line of one step going
 * straight from the start node to the end node.
 */
public class RoutePlanSearch {

    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        DrivingRouteLine.DrivingStep step = new DrivingRouteLine.DrivingStep(
                wayPoints(option.mFrom, option.mTo), new int[]{0});
        DrivingRouteLine line = new DrivingRouteLine(Collections.singletonList(step));
        if (listener != null) {
            listener.onGetDrivingRouteResult(new DrivingRouteResult(Collections.singletonList(line)));
        }
        return true;
    }

    public boolean masstransitSearch(MassTransitRoutePlanOption option) {
        MassTransitRouteLine.TransitStep step = new MassTransitRouteLine.TransitStep(
                wayPoints(option.mFrom, option.mTo));
        MassTransitRouteLine line = new MassTransitRouteLine(
                Collections.singletonList(Collections.singletonList(step)));
        if (listener != null) {
            listener.onGetMassTransitRouteResult(new MassTransitRouteResult(Collections.singletonList(line)));
        }
        return true;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        LatLng start = option.mFrom.getLocation();
        LatLng end = option.mTo.getLocation();
        WalkingRouteLine.WalkingStep step = new WalkingRouteLine.WalkingStep(
                wayPoints(option.mFrom, option.mTo), new RouteNode(start), new RouteNode(end),
                bearing(start, end));
        WalkingRouteLine line = new WalkingRouteLine(Collections.singletonList(step));
        if (listener != null) {
            listener.onGetWalkingRouteResult(new WalkingRouteResult(Collections.singletonList(line)));
        }
        return true;
    }

    private static List<LatLng> wayPoints(PlanNode from, PlanNode to) {
        return Arrays.asList(from.getLocation(), to.getLocation());
    }

    /**
     * Computes the walking step's direction locally, where the Baidu SDK takes it from the route
     * service: scale the east offset by cos(start latitude), take atan2(east, north), round, and
     * wrap into 0..359; due west gives -90, stored as 270.
     */
    private static int bearing(LatLng start, LatLng end) {
        double dx = (end.longitude - start.longitude) * Math.cos(Math.toRadians(start.latitude));
        double dy = end.latitude - start.latitude;
        int degrees = (int) Math.round(Math.toDegrees(Math.atan2(dx, dy)));
        return (degrees + 360) % 360;
    }
}
