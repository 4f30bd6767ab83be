/*
 * Logs the result of a key check or a network error when one of three fixed broadcast actions
 * arrives; any other action is ignored.
 */
package com.evdedex.dianxuetang.baidumap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ly.quickdev.library.utils.LogUtil;

public class SDKReceiver extends BroadcastReceiver {
    private static String TAG ="SDKReceiver";


    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("permission check error")) {
            // The extra error_code is read with a default of 0, so a broadcast without it logs
            // code 0.
            LogUtil.i(TAG,"onReceive: key 验证出错! 错误码 :" + intent.getIntExtra("error_code", 0)
                   + " ; 请在 AndroidManifest.xml 文件中检查 key 设置");
        } else if (action.equals("permission check ok")) {
            LogUtil.i(TAG,"onReceive: key 验证成功! 功能可以正常使用");
        }else if(action.equals("network error")){
            LogUtil.i(TAG,"onReceive: 网络出错");
        }
    }
}
