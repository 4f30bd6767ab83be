package com.evdedex.dianxuetang.bean;

/**
 * The saved training-file info; no field is read yet.
 */
public class UserFileInfoBean {
}
