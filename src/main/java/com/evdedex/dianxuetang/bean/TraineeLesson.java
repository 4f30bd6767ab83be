/*
 * Declares no fields or methods, so only Object's members are available on it.
 */
package com.evdedex.dianxuetang.bean;

public class TraineeLesson {
}
