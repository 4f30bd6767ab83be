/*
 * Keeps its own static list, separate from the other collectors, and finishes it through
 * ActivityCollector's shared loop.
 */
package com.evdedex.dianxuetang.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 试卷答题流程的页面，交卷后一起关闭
 */
public class ActivityCollector2 {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void finishAll() {
        ActivityCollector.finishAll(activities);
    }
}
