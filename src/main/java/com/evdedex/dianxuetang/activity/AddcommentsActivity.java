/*
 * Course-review screen. onCreate binds the shared views and then calls initData, which subclasses
 * override to change what is loaded. The submit button goes through onClick, which checks for
 * empty text and then passes the trimmed text to submit, the other override point. Here initData
 * shows the course's score and review count from getComment, and submit sends the star rating and
 * the text through setPingJia, closing the screen on success.
 */
package com.evdedex.dianxuetang.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.bean.CommentNumBean;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.ly.quickdev.library.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程评价：显示 "id" 课程的评价结果（getComment），打星、写评价后提交（setPingJia）。
 * 微课评论 AddMicrolectureCommnets 用同一界面和输入检查，只换读取和提交。
 */
public class AddcommentsActivity extends BaseActivity {
    protected EditText et_content;
    /**
     * Protected so that AddMicrolectureCommnets can hide the stars and the score line.
     */
    protected RatingBar rb_stars;
    protected TextView tv_score;
    /**
     * Course id from the intent. Only this class's initData sets it, so any subclass that
     * overrides initData must also override submit.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_comments);
        showBack();
        et_content = getView(R.id.et_content);
        rb_stars = getView(R.id.rb_stars);
        tv_score = getView(R.id.tv_score);
        getView(R.id.btn_submit).setOnClickListener(this);
        // Runs after the views are bound, so an override can use rb_stars and tv_score.
        initData();
    }

    /**
     * 读取课程 id，显示该课程的评价结果
     */
    protected void initData() {
        setActitle("课程评价");
        id = getIntent().getStringExtra("id");
        mYFHttpClient.getComment(this, loginManager.getUserPernr(), id, new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                CommentNumBean commentNum = JsonUtils.parse(data, CommentNumBean.class);
                // Replaces the layout's text once the answer arrives. On an error only a toast is
                // shown and the text stays as it was.
                tv_score.setText("评分：" + commentNum.getFs() + "  评价数：" + commentNum.getPls());
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The button's listener is this activity, set in onCreate; any other id does nothing.
            case R.id.btn_submit:
                String content = et_content.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入评论内容");
                    return;
                }
                // Subclasses always receive text that is trimmed and not empty.
                submit(content);
                break;
        }
    }

    /**
     * 提交评价；分数按 100 分制，一颗星 20 分（评论列表按 pjfs/20 显示星数）
     */
    protected void submit(String content) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("kcid", id);
            jsonObject.put("pjnr", content);
            // For example, 3.5 stars gives 70; the int cast drops any fraction a finer rating step
            // would leave.
            jsonObject.put("pjfs", (int) (rb_stars.getRating() * 20));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showProgressDialog("正在提交...");
        mYFHttpClient.setPingJia(this, loginManager.getUserPernr(), jsonObject.toString(), new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                cancelProgressDialog();
                showToast("提交成功");
                finish();
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                cancelProgressDialog();
                showToast(msg);
            }
        });
    }
}
