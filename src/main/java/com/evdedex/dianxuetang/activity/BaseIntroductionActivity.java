/*
 * Base introduction screen. The class name and the blurb come straight from intent extras. The
 * logo extra is sent to getIcon, and the data it returns is bound to the image view as an image
 * address. A failed icon request is ignored and the layout's image stays.
 */
package com.evdedex.dianxuetang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.evdedex.dianxuetang.AppContext;
import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;

/**
 * 基地介绍：培训班名称 pxbName、基地图标（logo 为基地编号，图片由 getIcon 取回）和宣传简介 xcjj
 */
public class BaseIntroductionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_introduction);
        setActitle("基地介绍");
        showBack();
        Intent intent = getIntent();
        setTextViewText(R.id.tv_pxb_name, intent.getStringExtra("pxbName"));
        setTextViewText(R.id.tv_xcjj, intent.getStringExtra("xcjj"));
        final ImageView ivLogo = getView(R.id.iv_logo);
        mYFHttpClient.getIcon(getApplicationContext(), loginManager.getUserPernr(), intent.getStringExtra("logo"), new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                // data is passed on unchanged as the image address.
                AppContext.displayAvatar(ivLogo, data);
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
            }
        });
    }
}
