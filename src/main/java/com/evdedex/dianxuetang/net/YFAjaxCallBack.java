/*
 * Receives each request's data or error status, tagged by function name.
 */
package com.evdedex.dianxuetang.net;

public interface YFAjaxCallBack {
	void onReceiveData(String function, String data, String msg);

	void onReceiveError(String function, int status, String msg);
}
