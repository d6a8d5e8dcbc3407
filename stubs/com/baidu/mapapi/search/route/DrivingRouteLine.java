package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

/**
 * Stand-in for the Baidu map SDK's DrivingRouteLine: a driving route as its steps.
 */
public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {

    DrivingRouteLine(List<DrivingStep> steps) {
        super(steps);
    }

    public static class DrivingStep extends RouteStep {

        private final int[] trafficList;

        DrivingStep(List<LatLng> wayPoints, int[] trafficList) {
            super(wayPoints);
            this.trafficList = trafficList;
        }

        /** The traffic state of each segment between way points (0 here: unknown). */
        public int[] getTrafficList() {
            return trafficList;
        }
    }
}
