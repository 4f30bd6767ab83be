/*
 * Empty class with no fields or methods; it holds no data.
 */
package com.evdedex.dianxuetang.bean;

public class ScoreDetail {}
