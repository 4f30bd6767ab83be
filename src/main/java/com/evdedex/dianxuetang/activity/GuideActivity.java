/*
 * Routes the app start. With a saved login, it gives the stored token to the shared HTTP client
 * before opening MainActivity; otherwise it opens LoginActivity. Either way it finishes itself, so
 * Back never returns to it.
 */
package com.evdedex.dianxuetang.activity;

import android.content.Intent;
import android.os.Bundle;

import com.evdedex.dianxuetang.MainActivity;

/**
 * 启动页：有保存的登录时把 token 交回 HTTP 客户端并进入首页，否则进入登录页
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (loginManager.isLogin()) {
            mYFHttpClient.setToken(loginManager.getToken());
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }
}
