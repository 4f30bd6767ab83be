package com.evdedex.dianxuetang.event;

/**
 * The category value chosen in TestListActivity's popup, for QuestionBankFragment's filter (its
 * name goes in StringNameEvent).
 */
public class ZylbValueEvent {
    /**
     * Holds the category value, not its display name, which travels separately in StringNameEvent.
     */
    public final String message;

    public ZylbValueEvent(String message) {
        this.message = message;
    }
}
