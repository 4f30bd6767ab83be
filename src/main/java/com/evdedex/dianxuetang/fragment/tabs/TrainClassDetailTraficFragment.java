/*
 * Shows the traffic details of one training class and helps the user navigate there.
 * getTrafficInfo fetches the class's location, address and phone, fills the text views and starts
 * a Baidu POI city search on the detailed address. onGetPoiResult draws the found point on a
 * gesture-free map and keeps the first POI in poiInfo, which the navigation button later reads; a
 * tapped marker runs a detail search whose result goes straight to navigation. toMapApps checks
 * which of three map apps are installed and offers them in a dialog, and each launcher opens its
 * app with the destination. A static map image, chosen by the class name, opens full screen when
 * tapped.
 */
package com.evdedex.dianxuetang.fragment.tabs;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.activity.ZoomImageActivity;
import com.evdedex.dianxuetang.bean.TrafficInfoBean;
import com.evdedex.dianxuetang.fragment.BaseFragment;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.evdedex.dianxuetang.test.PoiOverlay;
import com.evdedex.dianxuetang.tools.MyPackageManager;
import com.ly.quickdev.library.activity.DevBaseActivity;
import com.ly.quickdev.library.utils.JsonUtils;
import com.ly.quickdev.library.utils.LogUtil;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementing the listener lets mPoiSearch deliver city-search, detail and indoor results back to
 * this fragment.
 */
public class TrainClassDetailTraficFragment extends BaseFragment implements
        OnGetPoiSearchResultListener {
    //搜索实例
    private PoiSearch mPoiSearch = null;
    //百度地图实例
    private BaiduMap mBaiduMap = null;
    //培训班id、名称
    private String id;
    /**
     * The class name decides which static map image and which image height are used.
     */
    private String pxbName;

    //搜索半径
    LatLng center = new LatLng(39.92235, 116.380338);
    int radius = 100;

    LatLng southwest = new LatLng(39.92235, 116.380338);
    LatLng northeast = new LatLng(39.947246, 116.414977);

    LatLngBounds searchbound = new LatLngBounds.Builder().include(southwest).include(northeast).build();


    int searchType = 0;

    /**
     * Set when the traffic reply arrives; its detailed address is the search keyword, reused for
     * suggested-city retries.
     */
    private TrafficInfoBean bean;
    private Button navigation;
    /**
     * First POI of the latest successful search; null until then.
     */
    private PoiInfo poiInfo;

    private final String TAG = "traffictag";
    private List<String> suggest;

    /**
     * Shared by every launcher method, each of which overwrites it.
     */
    private Intent intent;
    private ImageView iv_map;

    @Override
    public int getLayoutId() {
        // The arguments must carry "id" and "pxbName"; pxbName is later checked with contains, so
        // it must not be null.
        id = getArguments().getString("id");
        pxbName = getArguments().getString("pxbName");
        return R.layout.fragment_train_class_detail_trafic;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //初始化交通信息
        getTrafficInfo();
        //初始化搜索模块
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        //初始化导航按钮
        navigation = getView(R.id.check_in);
        navigation.setOnClickListener(this);
        //初始化百度地图
        MapView mMapView = getView(R.id.bmapView2);
        mBaiduMap = mMapView.getMap();

        // The map only displays the search result; zooming to it is done in code by zoomToSpan.
        mBaiduMap.getUiSettings().setAllGesturesEnabled(false);

        //init image and set image
        iv_map = getView(R.id.iv_map);
        // wh[0] is used as the image width in both layouts below.
        int[] wh = ((DevBaseActivity) getActivity()).getDeviceWH(getActivity());
        int mapId;
        // A class whose name contains "济南" gets a square image as wide as wh[0].
        if (pxbName.contains("济南")) {
            mapId = R.drawable.map_jn;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(wh[0], wh[0]);
            iv_map.setLayoutParams(layoutParams);
        } else {
            // Other classes get a height of 9/14 of the width; multiplying first keeps integer
            // division from yielding 0, e.g. width 1080 gives 9720 / 14 = 694.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(wh[0], 9 * wh[0] / 14);
            iv_map.setLayoutParams(layoutParams);
            mapId = R.drawable.map_ts;
        }
        iv_map.setImageResource(mapId);
        // A final copy lets the anonymous click listener capture the chosen resource id.
        final int i = mapId;
        iv_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ZoomImageActivity receives the drawable resource id under the "mapId" extra.
                startActivity(new Intent(getActivity(), ZoomImageActivity.class).putExtra
                        ("mapId", i));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called on view destroy, as onViewCreated makes a new search object with each view.
        mPoiSearch.destroy();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.check_in:
                // poiInfo is only set by a successful search, so a tap before the result arrives,
                // or after a failed search, shows the not-found toast.
                if (poiInfo != null) {
                    double lat = poiInfo.location.latitude;
                    double lon = poiInfo.location.longitude;
                    String address = poiInfo.name;
                    String city = poiInfo.city;

                    // The POI's name is passed as the destination label shown by the map app.
                    toMapApps(lat, lon, address);
                } else {
                    showToast("未找到结果");
                }
                break;
        }
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {

        // Network failures are checked first and need a non-null result; a null result then counts
        // as not found, and any error code not handled below leaves the map and poiInfo unchanged.
        if (poiResult != null && (poiResult.error == SearchResult.ERRORNO.NETWORK_ERROR || poiResult
                .error == SearchResult.ERRORNO.NETWORK_TIME_OUT)) {
            showToast("网络连接超时！");
        } else if (poiResult == null || poiResult.error == SearchResult.ERRORNO
                .RESULT_NOT_FOUND) {
            showToast("未找到结果");
        } else if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            // Earlier markers are removed so repeated results, such as suggested-city retries, do
            // not pile up.
            mBaiduMap.clear();
            PoiOverlay overlay = new MyPoiOverlay(mBaiduMap);
            // Registering the overlay as marker listener routes marker taps to
            // MyPoiOverlay.onPoiClick.
            mBaiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(poiResult);
            overlay.addToMap();
            overlay.zoomToSpan();

            // Searches ask for pages of one POI, so the first entry is the single match and
            // becomes the navigation target.
            poiInfo = poiResult.getAllPoi().get(0);
            return;
        } else if (poiResult.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
            //如果输入关键字有歧义，制定城市搜索
            List<CityInfo> suggestCityList = poiResult.getSuggestCityList();

            //根据建议城市搜索兴趣点信息
            if (suggestCityList != null) {
                // One search in each suggested city.
                for (int i = 0; i < suggestCityList.size(); i++) {
                    // Each search answers through this method again, so when several cities
                    // succeed the last reply to arrive sets poiInfo.
                    mPoiSearch.searchInCity(new PoiCitySearchOption().city(suggestCityList.get(i)
                            .city).keyword(bean.getXxdz()).pageNum(0).pageCapacity(1));
                }
            } else {
                // Without suggested cities there is nothing to retry.
                showToast("未找到结果");
            }
        }

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
        // Detail results come from the marker taps handled in MyPoiOverlay.
        if (poiDetailResult.error != SearchResult.ERRORNO.NO_ERROR) {
            showToast("抱歉，未找到结果");
        } else {
            String latLng = poiDetailResult.getLocation().latitude + "," + poiDetailResult.getLocation().longitude;

            //获取坐标
            double lat = poiDetailResult.getLocation().latitude;
            double lon = poiDetailResult.getLocation().longitude;

            // Navigates straight to the detail's location and name, without touching poiInfo.
            toMapApps(lat, lon, poiDetailResult.getName());
        }
    }

    /**
     * Required by the listener interface; indoor results are ignored.
     */
    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    /**
     * Coordinates and label are final so the dialog listeners below can capture them.
     */
    private void toMapApps(final double lat, final double lon, final String address) {
        boolean isAvilibleBdMap = MyPackageManager.isAvilible(getActivity(),
                "com.baidu.BaiduMap");//百度地图

        boolean isAvilibleGdMap = MyPackageManager.isAvilible(getActivity(),
                "com.autonavi.minimap");//高德地图

        boolean isAvilibleGgMap = MyPackageManager.isAvilible(getActivity(),
                "com.google.android.apps.maps");//谷歌地图

        // Names are added in a fixed order, Baidu, Gaode, Google, which becomes the order of the
        // choice list.
        List<String> maps = new ArrayList<>();

        if (isAvilibleBdMap) {
            maps.add("百度地图");
        }
        if (isAvilibleGdMap) {
            maps.add("高德地图");
        }
        if (isAvilibleGgMap) {
            maps.add("谷歌地图");
        }

        //准备应用名称数组
        final String[] mapArray = new String[maps.size()];
        for (int i = 0; i < maps.size(); i++) {
            mapArray[i] = maps.get(i);
        }

        AlertDialog dialog = null;
        // With no map app installed, confirming opens the market page of the Baidu map app through
        // a market: URI.
        if (maps.size() == 0) {
            dialog = new AlertDialog.Builder(getActivity()).setMessage("未在您的手机上发现地图软件\n下载百度地图？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                            intent = new Intent(Intent.ACTION_VIEW, uri);
                            getActivity().startActivity(intent);
                        }
                    }).create();
        } else if (maps.size() == 1) {
            // With exactly one app, a yes/no dialog names it.
            dialog = new AlertDialog.Builder(getActivity()).setMessage("是否打开" + mapArray[0] + "?")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String key = mapArray[0];
                            // The single name is mapped to 0, 1 or 2 and then dispatched; e.g.
                            // with only Gaode installed mapArray is ["高德地图"], i becomes 1 and
                            // toGaodeApp runs.
                            int i = -1;
                            switch (key) {
                                case "百度地图":
                                    i = 0;
                                    break;
                                case "高德地图":
                                    i = 1;
                                    break;
                                case "谷歌地图":
                                    i = 2;
                                    break;

                            }
                            switch (i) {
                                case 0:
                                    toBdMapApp(lat + "," + lon, address);
                                    break;
                                case 1:
                                    toGaodeApp(lat, lon, address);
                                    break;
                                case 2:
                                    toGoogleMapApp(lat, lon);
                                    break;
                            }

                        }
                    }).create();
        } else {
            // With two or more apps, a list dialog appears and which indexes mapArray.
            dialog = new AlertDialog.Builder(getActivity()).setTitle("请选择地图软件")
                    .setItems(mapArray, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String key = mapArray[which];
                            switch (key) {
                                case "百度地图":
                                    toBdMapApp(lat + "," + lon, address);
                                    break;
                                case "高德地图":
                                    toGaodeApp(lat, lon, address);
                                    break;
                                case "谷歌地图":
                                    toGoogleMapApp(lat, lon);
                                    break;
                            }
                        }
                    }).create();
        }
        // Every branch above assigns dialog, so one is always shown.
        dialog.show();

    }

    /**
     * 去百度地图app(从当前位置到指定位置)
     */
    private void toBdMapApp(String latLng, String address) {
        try {
            // Intent.getIntent parses the URI string; latLng arrives as "lat,lon", so lat 36.65
            // and lon 117.0 give "latlng:36.65,117.0". A URISyntaxException is only logged.
            intent = Intent.getIntent("baidumap://map/direction?destination=name:" + address + "|latlng:" + latLng + "&");
            getActivity().startActivity(intent); //启动调用
        } catch (URISyntaxException e) {
            LogUtil.e("intent", e.getMessage());
        }
    }

    /**
     * 去高德app(从当前位置到指定位置)
     *
     * @param lat  纬度
     * @param lon  经度
     * @param name 名字
     */
    private void toGaodeApp(double lat, double lon, String name) {
        // The destination is given by dlat, dlon and dname; a URISyntaxException only prints a
        // stack trace.
        try {
            //启动高德路径规划推荐
            intent = Intent.getIntent("amapuri://route/plan/?dlat=" + lat + "&dlon=" + lon + "" +
                    "&dname=" + name + "&dev=0&t=0");
            getActivity().startActivity(intent); //启动调用
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * 去谷歌地图app(从当前位置到指定位置)
     */
    private void toGoogleMapApp(double lat, double lon) {
        // The google.navigation URI carries q=lat,lon, and setPackage limits the intent to the
        // Google Maps app so no other app resolves it.
        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + lat + "," + lon));
        intent.setPackage("com.google.android.apps.maps");
        getActivity().startActivity(intent);
    }

    private void getTrafficInfo() {
        // The request carries the logged-in user's pernr and the class id from the arguments.
        mYFHttpClient.getClassTraffic(getActivity(), loginManager.getUserPernr(), id, new
                YFAjaxCallBack() {
                    @Override
                    public void onReceiveData(String function, String data, String msg) {
                        LogUtil.i(TAG, "onReceiveData: " + data);
                        // The parsed bean is kept in the field because the ambiguous-keyword retry
                        // in onGetPoiResult reads its address.
                        bean = JsonUtils.parse(data, TrafficInfoBean.class);
                        //当获取到交通信息以后初始化搜索
                        mPoiSearch.searchInCity(new PoiCitySearchOption().city("山东").keyword(bean
                                .getXxdz()).pageNum(0).pageCapacity(1));
                        // The text views are filled after the search starts; the search result
                        // arrives separately through onGetPoiResult.
                        setTextViewText(R.id.train_location, "培训地点：" + bean.getPxdd());
                        setTextViewText(R.id.train_address, "详细地址：" + bean.getXxdz());
                        setTextViewText(R.id.train_phone, "联系电话：" + bean.getLxdh());
                    }

                    @Override
                    public void onReceiveError(String function, int errorCode, String msg) {
                        // The server message is shown and no search is started, so poiInfo stays
                        // null.
                        showToast(msg);
                    }
                });
    }

    /**
     * Marker taps on this overlay trigger a detail search; its result is handled by
     * onGetPoiDetailResult.
     */
    private class MyPoiOverlay extends PoiOverlay {
        public MyPoiOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public boolean onPoiClick(int index) {
            super.onPoiClick(index);
            // index refers to the overlay's own PoiResult, so the tapped marker maps back to its
            // POI and uid.
            PoiInfo poiInfo = getPoiResult().getAllPoi().get(index);
            mPoiSearch.searchPoiDetail(new PoiDetailSearchOption().poiUid(poiInfo.uid));
            // Returning true marks the marker tap as handled.
            return true;
        }
    }
}
