package com.evdedex.dianxuetang.bean;

/**
 * One news article (getNewsDetail): its title, publishing department, publishing time in
 * milliseconds, and its HTML content.
 */
public class NewsBean {

    private String shortnewname;
    private String publishDeptname;
    /**
     * Milliseconds held as text; parse it before formatting.
     */
    private String publishdate;
    /**
     * This is HTML markup. Shown as plain text, the tags would appear literally.
     */
    private String newcontent;

    public String getShortnewname() {
        return shortnewname;
    }

    public String getPublishDeptname() {
        return publishDeptname;
    }

    public String getPublishdate() {
        return publishdate;
    }

    public String getNewcontent() {
        return newcontent;
    }
}
