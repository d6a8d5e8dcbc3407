package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

/**
 * Stand-in for the Baidu map SDK's WalkingRouteLine: a walking route as its steps.
 */
public class WalkingRouteLine extends RouteLine<WalkingRouteLine.WalkingStep> {

    WalkingRouteLine(List<WalkingStep> steps) {
        super(steps);
    }

    public static class WalkingStep extends RouteStep {

        private final RouteNode entrance;
        private final RouteNode exit;
        private final int direction;

        WalkingStep(List<LatLng> wayPoints, RouteNode entrance, RouteNode exit, int direction) {
            super(wayPoints);
            this.entrance = entrance;
            this.exit = exit;
            this.direction = direction;
        }

        public RouteNode getEntrance() {
            return entrance;
        }

        public RouteNode getExit() {
            return exit;
        }

        /** The heading at the step's start, in degrees clockwise from north. */
        public int getDirection() {
            return direction;
        }
    }
}
