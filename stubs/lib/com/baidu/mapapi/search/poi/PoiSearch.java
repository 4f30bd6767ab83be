package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.search.poi.PoiSearch (the SDK is not on Maven
 * Central), written from its callers. It has no place database: a city search finds one place
 * made from the query (named by the keyword, in the searched city), and a detail search answers
 * for the places it found. As with the SDK, the answer reaches the listener later, on the main
 * thread.
 */
public class PoiSearch {

    /**
     * Where every found place lies: the stand-in has no geocoder (济南).
     */
    private static final LatLng PLACE = new LatLng(36.651216, 117.120095);

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, PoiInfo> mFound = new HashMap<>();
    private OnGetPoiSearchResultListener mListener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        mListener = listener;
    }

    /**
     * An empty keyword finds nothing; any other finds one place on the first page.
     */
    public void searchInCity(PoiCitySearchOption option) {
        final PoiResult result = new PoiResult();
        if (TextUtils.isEmpty(option.mKeyword) || option.mPageNum > 0 || option.mPageCapacity < 1) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            PoiInfo poi = new PoiInfo();
            poi.name = option.mKeyword;
            poi.city = option.mCity;
            // Built from city and keyword, so a repeated search gives the same uid; the SDK's uids
            // come from its service.
            poi.uid = option.mCity + "/" + option.mKeyword;
            poi.location = PLACE;
            mFound.put(poi.uid, poi);
            result.getAllPoi().add(poi);
            result.error = SearchResult.ERRORNO.NO_ERROR;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetPoiResult(result);
                }
            }
        });
    }

    /**
     * Answers for a place that a city search of this object found; other uids are not found.
     */
    public void searchPoiDetail(PoiDetailSearchOption option) {
        final PoiDetailResult result = new PoiDetailResult();
        PoiInfo poi = mFound.get(option.mUid);
        if (poi == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.setPlace(poi.name, poi.location);
            result.error = SearchResult.ERRORNO.NO_ERROR;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetPoiDetailResult(result);
                }
            }
        });
    }

    /**
     * Drops the listener and any answer not yet sent.
     */
    public void destroy() {
        mListener = null;
        mHandler.removeCallbacksAndMessages(null);
    }
}
