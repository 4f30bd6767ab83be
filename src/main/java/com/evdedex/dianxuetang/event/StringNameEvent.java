/*
 * Carries a single string in a public final field as an event payload.
 */
package com.evdedex.dianxuetang.event;

public class StringNameEvent {
    public final String message;

    public StringNameEvent(String message) {
        this.message=message;
    }
}
