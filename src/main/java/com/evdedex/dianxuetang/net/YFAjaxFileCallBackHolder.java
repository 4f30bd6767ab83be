/*
 * Adapts a file download result to YFAjaxCallBack, tagging every call with the function name given
 * at construction. A finished download is reported as data holding the file's path, with a fixed
 * success message. Connection failures and timeouts give status 0, and other errors give status 3,
 * each logged first. Unlike the string holder, it has no login-expired handling.
 */
package com.evdedex.dianxuetang.net;

import android.content.Context;

import com.ly.quickdev.library.utils.LogUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.xutils.common.Callback;

public class YFAjaxFileCallBackHolder implements Callback.CommonCallback<File> {
	public static final String TAG = "rivendata";
	private YFAjaxCallBack mYFAjaxCall;
	private String mFunction;
	private WeakReference<Context> mContext;

	public YFAjaxFileCallBackHolder(Context context, String function,
			YFAjaxCallBack yfAjaxCall) {
		this.mContext = new WeakReference<Context>(context);
		this.mFunction = function;
		this.mYFAjaxCall = yfAjaxCall;
	}

	@Override
	public void onSuccess(File result) {
		try {
			onReceiveData(result.toString(), "成功");
		} catch (Exception e) {
			e.printStackTrace();
			onReceiveError(0, e.toString());
		}
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		if (ex instanceof ConnectException
				|| ex instanceof SocketTimeoutException) {// 超时或连接失败
			onReceiveError(0, "连接服务器超时，请检查您的网络连接然后重试");
			LogUtil.i(TAG, "onError: " + ex.toString());
		} else {
			String errorData = ex.toString();
			LogUtil.i(TAG, "onError: " + errorData);
			onReceiveError(3, errorData);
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
