/*
 * Declares no fields or methods, so instances carry no state of their own.
 */
package com.evdedex.dianxuetang.bean;

public class MyQuestionnaire {
}
