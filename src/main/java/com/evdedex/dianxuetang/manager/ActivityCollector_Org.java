/*
 * Follows the same pattern as the other collectors, with its own separate static list; finishAll
 * finishes its activities and then clears the list.
 */
package com.evdedex.dianxuetang.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 评估、转发和绑定手机等流程的页面，流程结束后一起关闭
 */
public class ActivityCollector_Org {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void finishAll() {
        ActivityCollector.finishAll(activities);
    }
}
