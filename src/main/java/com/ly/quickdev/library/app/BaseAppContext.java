/*
 * Application base class that also holds a static phone-masking helper.
 */
package com.ly.quickdev.library.app;

import android.app.Application;

/**
 * 应用基类
 */
public class BaseAppContext extends Application {

    /** 隐藏手机号中间四位，如 138****5678；不足 11 位的原样返回 */
    public static String hideRealPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Keeps the first three characters and everything from index 7, so 13812345678 becomes
        // 138****5678 and a 12-digit input keeps its last five digits.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
