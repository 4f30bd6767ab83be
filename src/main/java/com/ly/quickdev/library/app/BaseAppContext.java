package com.ly.quickdev.library.app;

import android.app.Application;

/**
 * 应用基类
 */
public class BaseAppContext extends Application {
}
