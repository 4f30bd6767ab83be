/*
 * Keeps a static list of activities and finishes all of them in one call.
 */
package com.evdedex.dianxuetang.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录后打开的页面，退出登录或重新登录时一起关闭
 */
public class ActivityCollector {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void finishAll() {
        finishAll(activities);
    }

    /**
     * Finishes each activity that is not already finishing, then empties the list; the two other
     * collectors reuse this loop with their own lists.
     */
    static void finishAll(List<Activity> activities) {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
