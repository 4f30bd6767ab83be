package com.evdedex.dianxuetang.bean;

/**
 * The user in the login reply; pernr is the user number that most requests carry.
 */
public class UserBean {

    private String pernr;

    public String getPernr() {
        return pernr;
    }
}
