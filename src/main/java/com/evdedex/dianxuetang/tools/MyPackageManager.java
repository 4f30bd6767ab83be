/*
 * Checks whether a package is installed by asking PackageManager for its info.
 */
package com.evdedex.dianxuetang.tools;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 查询手机上装了哪些应用
 */
public class MyPackageManager {

    /** 包名为 packageName 的应用是否已安装 */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            // Flags 0 asks for basic info only; a package that is not installed throws
            // NameNotFoundException, which is read as false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
