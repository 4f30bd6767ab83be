/*
 * Keeps one process-wide map from string tags to Fragment instances, so any caller can register,
 * look up or drop a fragment by tag, or pop all of them off an Activity's back stack. Adding under
 * a tag that is already present replaces the earlier fragment.
 */
package com.evdedex.dianxuetang.manager;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.ly.quickdev.library.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class FragmentCollector {

    public static final String FRAGMENT_TAG = "fragment_tag";

    public static final String IS_FROM_ACTIVITY_TAG = "from_ac";

    public static Map<String, Fragment> fragments = new HashMap<>();
    /**
     * 添加Fragment
     */
    public static void addFragment(String tag, Fragment fragment) {
        fragments.put(tag, fragment);
        LogUtil.i("addFragment", "addFragment: " + fragments.size());
    }

    /**
     * 移除Fragment
     */
    public static void removeFragment(String tag) {
        fragments.remove(tag);
    }

    public static Fragment getFragment(String tag) {
        return fragments.get(tag);
    }

    /**
     * 移除所有Fragment
     */
    public static void onBackPressedAllFragment(Activity context) {

        // Presses back once per tracked fragment, so three entries give three onBackPressed calls;
        // the size stays fixed during the loop because the map is only cleared afterwards.
        for (int i = 0; i < fragments.size(); i++) {
            // 返回Fragmnet栈 到上一个Fragment
            context.onBackPressed();
        }

        fragments.clear();
    }
}
