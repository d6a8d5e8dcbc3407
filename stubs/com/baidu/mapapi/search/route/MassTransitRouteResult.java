package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * Stand-in for the Baidu map SDK's MassTransitRouteResult: the route lines of a plan.
 */
public class MassTransitRouteResult extends SearchResult {

    private final List<MassTransitRouteLine> routeLines;

    MassTransitRouteResult(List<MassTransitRouteLine> routeLines) {
        this.routeLines = routeLines;
    }

    public List<MassTransitRouteLine> getRouteLines() {
        return routeLines;
    }

    /** Suggestions for an ambiguous start or end; the stand-in never has any. */
    public Object getSuggestAddrInfo() {
        return null;
    }
}
