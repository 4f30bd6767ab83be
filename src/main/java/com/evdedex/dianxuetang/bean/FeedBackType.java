package com.evdedex.dianxuetang.bean;

/**
 * A feedback category (getFeedBackTypr): a {name, value} item of a sysDataDict subItems list.
 */
public class FeedBackType extends Zylbbean.SubItemsBean {
}
