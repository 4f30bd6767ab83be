/*
 * Application class that runs once at process start. It keeps the application Context in a static
 * field for code that has no Context of its own, starts xUtils, and registers SDKReceiver for
 * three map SDK broadcast actions. Every static display helper ends in the same xUtils image
 * binding, so each one accepts any address that binding can load.
 */
package com.evdedex.dianxuetang;

import android.content.Context;
import android.content.IntentFilter;
import android.widget.ImageView;

import com.evdedex.dianxuetang.baidumap.SDKReceiver;
import com.ly.quickdev.library.app.BaseAppContext;

import org.xutils.x;

/**
 * 应用入口：保存全局 Context，初始化 xUtils
 */
public class AppContext extends BaseAppContext {

    /**
     * Set in onCreate, so getContext returns null if it is called before the Application is
     * created.
     */
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        // xUtils is initialised here, before any screen can call the display helpers below that go
        // through x.image().
        x.Ext.init(this);
        // 地图 SDK 的 key 校验结果和网络出错广播
        IntentFilter filter = new IntentFilter("permission check error");
        filter.addAction("permission check ok");
        filter.addAction("network error");
        registerReceiver(new SDKReceiver(), filter);
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * 显示图片，地址可以是网络地址或本地文件路径
     */
    public static void displayTrainAvatar(ImageView imageView, String url) {
        x.image().bind(imageView, url);
    }

    public static void displayAvatar(ImageView imageView, String url) {
        displayTrainAvatar(imageView, url);
    }

    /**
     * 显示图片并拉伸铺满 ImageView
     */
    public static void displayFitxyAvatar(ImageView imageView, String url) {
        // The scale type is set on the view itself, so it stays FIT_XY for any later image bound
        // to the same ImageView.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        displayTrainAvatar(imageView, url);
    }
}
