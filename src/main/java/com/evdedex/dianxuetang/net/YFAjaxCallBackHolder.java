/*
 * Turns a string response into calls on a YFAjaxCallBack, passing along the function name given at
 * construction so that one callback can tell requests apart. A successful HTTP reply is read as a
 * JSON object with code, data and message. Code 200 becomes data, and any other code becomes an
 * error that carries that code. Transport failures become status 0 or 3. A "login expired(106)"
 * failure instead logs the user out and opens LoginActivity.
 */
package com.evdedex.dianxuetang.net;

import android.content.Context;
import android.content.Intent;

import com.evdedex.dianxuetang.AppContext;
import com.evdedex.dianxuetang.activity.LoginActivity;
import com.evdedex.dianxuetang.manager.ActivityCollector;
import com.evdedex.dianxuetang.manager.LoginManager;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class YFAjaxCallBackHolder implements Callback.CommonCallback<String> {
	public static final String TAG = "rivendata";

	private YFAjaxCallBack mYFAjaxCall;
	private String mFunction;
	private WeakReference<Context> mContext;

	private LoginManager loginManager;

	public YFAjaxCallBackHolder(Context context, String function,
								YFAjaxCallBack yfAjaxCall) {
		this.loginManager =  LoginManager.getInstance(context);
		this.mContext = new WeakReference<Context>(context);
		this.mFunction = function;
		this.mYFAjaxCall = yfAjaxCall;
	}

	@Override
	public void onSuccess(String result) {
		try {
			JSONObject json = new JSONObject(result);
			int code = json.getInt("code");
			String data = json.get("data").toString();
			String message = json.getString("message");
			if (code == 200) {
				onReceiveData(data, message);
			} else {
				onReceiveError(code, message);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			onReceiveError(0, e.toString());
		}
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		if (ex instanceof ConnectException
				|| ex instanceof SocketTimeoutException) {// 超时或连接失败
			onReceiveError(0, "连接服务器超时，请检查您的网络连接然后重试");
		} else {
			String errorData = ex.toString();
			if(errorData.contains("login expired(106)")){
				Intent intent = new Intent();
				intent.setClass(AppContext.getContext(), LoginActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ActivityCollector.finishAll();
				loginManager.quitAccount();
				loginManager.setLoginDate(null);
				AppContext.getContext().startActivity(intent);
			}else {
				onReceiveError(3, errorData);
			}
		}
	}

	@Override
	public void onCancelled(Callback.CancelledException cex) {
	}

	@Override
	public void onFinished() {
	}

	public void onReceiveData(String result, String msg) {
		mYFAjaxCall.onReceiveData(mFunction, result, msg);
	}

	public void onReceiveError(int status, String msg) {
		mYFAjaxCall.onReceiveError(mFunction, status, msg);
	}
}
