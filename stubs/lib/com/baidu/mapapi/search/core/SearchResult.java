package com.baidu.mapapi.search.core;

/**
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.search.core.SearchResult (the SDK is not on
 * Maven Central), written from its callers: the outcome of a search.
 */
public class SearchResult {

    public ERRORNO error;

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND,
        AMBIGUOUS_KEYWORD,
        NETWORK_ERROR,
        NETWORK_TIME_OUT
    }
}
