/*
 * Marks a POI search result on a Baidu map and maps marker taps back to indexes in the result.
 * Callers set the result with setData, then call addToMap, which reads that result, then
 * zoomToSpan. A tap reaches onMarkerClick when this object is the map's marker listener.
 */
package com.evdedex.dianxuetang.test;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 把一次兴趣点检索的结果标在地图上；点击标记时以该点在结果中的序号回调 onPoiClick
 */
public class PoiOverlay implements BaiduMap.OnMarkerClickListener {

    private final BaiduMap mBaiduMap;
    private PoiResult mPoiResult;
    /** 标记 → 兴趣点在 getAllPoi() 中的序号 */
    private final Map<Marker, Integer> mMarkers = new HashMap<>();

    public PoiOverlay(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    public void setData(PoiResult poiResult) {
        mPoiResult = poiResult;
    }

    public PoiResult getPoiResult() {
        return mPoiResult;
    }

    /** 每个有坐标的兴趣点加一个标记 */
    public void addToMap() {
        // The index map is rebuilt on each call. A POI with no location gets no marker, so the
        // indexes can skip; for example, a missing location at index 1 leaves 0, 2, 3.
        mMarkers.clear();
        for (int i = 0; i < mPoiResult.getAllPoi().size(); i++) {
            PoiInfo poi = mPoiResult.getAllPoi().get(i);
            if (poi.location != null) {
                mMarkers.put(mBaiduMap.addOverlay(new MarkerOptions().position(poi.location)), i);
            }
        }
    }

    /** 缩放地图，使所有标记都在视野内 */
    public void zoomToSpan() {
        // With no markers there is nothing to frame, and the map status is left unchanged.
        if (mMarkers.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Marker marker : mMarkers.keySet()) {
            builder.include(marker.getPosition());
        }
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Integer index = mMarkers.get(marker);
        // A marker this overlay did not add gives null, so the method returns false and the map
        // handles the tap; subclasses override onPoiClick to claim taps.
        return index != null && onPoiClick(index);
    }

    /**
     * 点击了第 index 个兴趣点的标记；返回 true 表示已处理
     */
    public boolean onPoiClick(int index) {
        return false;
    }
}
