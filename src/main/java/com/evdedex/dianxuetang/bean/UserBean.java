package com.evdedex.dianxuetang.bean;

/**
 * The user in the login reply; pernr is the user number that most requests carry, name the name
 * the profile shows.
 */
public class UserBean {

    /**
     * There are no setters, so only parsing the login reply fills these fields.
     */
    private String pernr;
    private String name;

    public String getPernr() {
        return pernr;
    }

    public String getName() {
        return name;
    }
}
