/*
 * Shows one image full size. The "path" extra is sent with the user number to qjImg, and the data
 * that comes back is passed to AppContext.displayTrainAvatar for the image view. On failure only
 * the server's message is shown as a toast.
 */
package com.evdedex.dianxuetang.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.evdedex.dianxuetang.AppContext;
import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;

/**
 * 看大图：path 是请假 id（LeaveDetailActivity 传 flag 1），图片是用 qjImg 取回的请假证明
 */
public class PhotoViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        // Declared final so the anonymous callback below can use it when the reply arrives.
        final ImageView ivPhoto = getView(R.id.iv_photo);
        mYFHttpClient.qjImg(this, loginManager.getUserPernr(), getIntent().getStringExtra("path"), new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                AppContext.displayTrainAvatar(ivPhoto, data);
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                showToast(msg);
            }
        });
    }
}
