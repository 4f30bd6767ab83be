package com.evdedex.dianxuetang.tools;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen heights; their difference is the height of the virtual key bar, by which a pop-up at the
 * bottom is lifted.
 */
public class HeightUtils {

    /**
     * 屏幕总高度（含虚拟按键）
     */
    public static int getHasVirtualKey(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics counts the whole display, including the navigation bar.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 屏幕可用高度（不含虚拟按键）
     */
    public static int getNoHasVirtualKey(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // getMetrics leaves out the navigation bar. Example: a real height of 2340 and a usable
        // height of 2200 give a 140-pixel lift.
        return dm.heightPixels;
    }
}
