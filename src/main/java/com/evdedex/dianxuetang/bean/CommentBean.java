/*
 * Holds one course review as parsed from the server: the reviewer's name, the review text and the
 * score, all read through getters only.
 */
package com.evdedex.dianxuetang.bean;

/**
 * 一条课程评价：评价人、评价内容、评分（0~100 的数字串）
 */
public class CommentBean {
    private String uname;
    private String pjnr;
    private String pjfs;

    public String getUname() {
        return uname;
    }

    public String getPjnr() {
        return pjnr;
    }

    public String getPjfs() {
        return pjfs;
    }
}
