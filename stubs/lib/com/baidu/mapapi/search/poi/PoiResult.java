package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.search.poi.PoiResult (the SDK is not on Maven
 * Central), written from its callers: the places a city search found, or, for an ambiguous
 * keyword, the cities to search in instead.
 */
public class PoiResult extends SearchResult {

    private final List<PoiInfo> mAllPoi = new ArrayList<>();
    private List<CityInfo> mSuggestCityList;

    PoiResult() {
    }

    public List<PoiInfo> getAllPoi() {
        return mAllPoi;
    }

    public List<CityInfo> getSuggestCityList() {
        // Always null: this stub never suggests cities.
        return mSuggestCityList;
    }
}
