/*
 * Wraps one Zylbbean object in a final field for delivery as an event.
 */
package com.evdedex.dianxuetang.event;

import com.evdedex.dianxuetang.bean.Zylbbean;

public class ZylbEvent {
    public final Zylbbean message;

    public ZylbEvent(Zylbbean message) {
        this.message=message;
    }
}
