package com.evdedex.dianxuetang.bean;

/**
 * The latest app version (getNewAppVersion): its version name, its change log and the APK file
 * name.
 */
public class downApkBean {

    /**
     * A version name string, the same kind that DevBaseActivity.getVersionName returns, not a
     * version code.
     */
    private String appversion;
    private String uplog;
    private String filename;

    public String getAppversion() {
        return appversion;
    }

    public String getUplog() {
        return uplog;
    }

    public String getFilename() {
        return filename;
    }
}
