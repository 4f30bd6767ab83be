/*
 * Receives broadcasts and ignores them: onReceive has an empty body, so any delivered intent has
 * no effect.
 */
package com.evdedex.dianxuetang.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DownLoadReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
