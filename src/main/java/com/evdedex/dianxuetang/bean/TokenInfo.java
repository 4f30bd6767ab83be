package com.evdedex.dianxuetang.bean;

/**
 * The login reply: the token for the Authorization header and the user.
 */
public class TokenInfo {

    /**
     * Getters only; both fields come from the login reply as received.
     */
    private String token;
    private UserBean user;

    public String getToken() {
        return token;
    }

    public UserBean getUser() {
        return user;
    }
}
