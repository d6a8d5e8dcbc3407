package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

/**
 * Stand-in for the Baidu map SDK's MassTransitRouteLine: a transit route as legs of steps.
 */
public class MassTransitRouteLine {

    private final List<List<TransitStep>> newSteps;

    MassTransitRouteLine(List<List<TransitStep>> newSteps) {
        this.newSteps = newSteps;
    }

    public List<List<TransitStep>> getNewSteps() {
        return newSteps;
    }

    public static class TransitStep extends RouteStep {

        TransitStep(List<LatLng> wayPoints) {
            super(wayPoints);
        }
    }
}
