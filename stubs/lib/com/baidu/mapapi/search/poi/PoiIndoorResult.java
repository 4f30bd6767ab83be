package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.search.poi.PoiIndoorResult (the SDK is not on
 * Maven Central), written from its callers, which ignore it: the stand-in never sends one.
 */
public class PoiIndoorResult extends SearchResult {
}
