/*
 * Reuses the course-review screen to post a comment on a micro lecture. initData replaces the
 * parent's course-rating load and hides the star bar and the score line. submit replaces the
 * rating upload with submitComment. The parent's onClick still rejects empty text before submit is
 * called.
 */
package com.evdedex.dianxuetang.activity;

import android.net.Uri;
import android.view.View;

import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.evdedex.dianxuetang.net.YFAjaxCallBackHolder;
import com.evdedex.dianxuetang.net.YFHttpClient;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 微课评论：给 "lessonId" 微课写评论（submitComment）。界面和输入检查同 AddcommentsActivity，不打星。
 */
public class AddMicrolectureCommnets extends AddcommentsActivity {
    private String lessonId;

    @Override
    protected void initData() {
        setActitle("发表评论");
        // Only lessonId is read; the parent's id field stays unset because this initData does not
        // call super.
        lessonId = getIntent().getStringExtra("lessonId");
        rb_stars.setVisibility(View.GONE);
        tv_score.setVisibility(View.GONE);
    }

    /**
     * 评论内容和日期放在地址里，所以内容先编码
     */
    @Override
    protected void submit(String content) {
        // Today's date in the device's default time zone, as year-month-day with zero padding.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        showProgressDialog("正在提交...");
        mYFHttpClient.submitComment(this, loginManager.getUserPernr(), lessonId, Uri.encode(content), date,
                new YFAjaxCallBackHolder(this, YFHttpClient.URL_SERVER_SHENG, new YFAjaxCallBack() {
                    @Override
                    public void onReceiveData(String function, String data, String msg) {
                        cancelProgressDialog();
                        showToast("评论成功");
                        finish();
                    }

                    @Override
                    public void onReceiveError(String function, int errorCode, String msg) {
                        cancelProgressDialog();
                        showToast(msg);
                    }
                }));
    }
}
