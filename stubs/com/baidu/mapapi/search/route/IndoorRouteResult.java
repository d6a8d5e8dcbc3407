package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu map SDK's IndoorRouteResult: never produced here, only named by the
 * listener.
 */
public class IndoorRouteResult extends SearchResult {
}
