package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu map SDK's TransitRouteResult: never produced here, only named by the
 * listener.
 */
public class TransitRouteResult extends SearchResult {
}
