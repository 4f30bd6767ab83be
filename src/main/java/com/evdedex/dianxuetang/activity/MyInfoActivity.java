/*
 * Shows the logged-in user's saved name and phone number on the personal-centre screen, with the
 * number first passed through BaseAppContext.hideRealPhone.
 */
package com.evdedex.dianxuetang.activity;

import android.os.Bundle;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.manager.ActivityCollector;
import com.ly.quickdev.library.app.BaseAppContext;

public class MyInfoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        setContentView(R.layout.fragment_my_info);
        setActitle("个人中心");
        showBack();
        initView();
    }

    /**
     * Reads only values already held by loginManager, so no network request is made.
     */
    private void initView() {
        setTextViewText(R.id.name, loginManager.getSavedUsername());
        setTextViewText(R.id.phone_no, BaseAppContext.hideRealPhone(loginManager.getPhoneNo()));
    }


}
