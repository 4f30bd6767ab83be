package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapView (the SDK is not on Maven
 * Central), written from its callers. The map renderer is left out: this is a plain view that
 * holds the map's state in a {@link BaiduMap}.
 */
public class MapView extends View {

    private final BaiduMap mMap = new BaiduMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return mMap;
    }
}
