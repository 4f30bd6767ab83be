/*
 * Holds two values, fs as a float and pls as text, through plain getters and setters with no
 * checks.
 */
package com.evdedex.dianxuetang.bean;

public class CommentNumBean {
    private float fs;
    private String pls;

    public float getFs() {
        return fs;
    }

    public void setFs(float fs) {
        this.fs = fs;
    }

    public String getPls() {
        return pls;
    }

    public void setPls(String pls) {
        this.pls = pls;
    }
}
