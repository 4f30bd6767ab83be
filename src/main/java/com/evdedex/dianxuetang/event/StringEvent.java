/*
 * Carries one string; HistoryDetailsFragment stores it as the user result id.
 */
package com.evdedex.dianxuetang.event;

public class StringEvent {
    public final String message;

    public StringEvent(String message) {
        this.message=message;
    }
}
