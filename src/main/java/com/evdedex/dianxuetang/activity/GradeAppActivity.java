/*
 * Shows the average score the app has received and lets the user submit their own. onCreate
 * fetches the average and shows it both as text and on a rating bar. submitScore confirms the
 * user's rating, and submit sends it. Scores travel as numbers twenty times the rating-bar value,
 * so both directions scale by 20.
 */
package com.evdedex.dianxuetang.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.manager.ActivityCollector;
import com.evdedex.dianxuetang.manager.LoginManager;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.ly.quickdev.library.utils.LogUtil;

public class GradeAppActivity extends BaseActivity {

    @Bind(R.id.average_score)
    RatingBar averageScore;
    @Bind(R.id.average_score_1)
    TextView showAverage;
    @Bind(R.id.grade_score)
    RatingBar gradeScore;

    LoginManager loginManager = LoginManager.getInstance(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        setContentView(R.layout.activity_grade_app);
        setActitle("给我打分");
        showBack();
        getAverageScore();


    }


    private final String TAG = "getAverageScoretag";

    private void getAverageScore() {
        showProgressDialog("正在加载...");
        mYFHttpClient.getAverageScore(this, loginManager.getUserPernr(), new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                // Empty data leaves the label and bar unchanged; otherwise data must be a plain
                // number for parseFloat.
                if (!TextUtils.isEmpty(data)) {
                    float score = Float.parseFloat(data);
                    showAverage.setText("平均得分:" + score);
                    // The score is divided by 20 for the bar, so 85 becomes 4.25.
                    averageScore.setRating(score / 20);
                    LogUtil.i(TAG, "onReceiveData: " + data);
                }

                cancelProgressDialog();
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                LogUtil.i(TAG, "onReceiveError: " + msg);
                showToast(msg);
                cancelProgressDialog();
            }
        });
    }

    @OnClick(R.id.submit_score)
    public void submitScore() {


        // The message shows the rating times 20 as a float, so a rating of 3.5 reads as 70.0.
        new AlertDialog.Builder(this).setMessage("确定提交评分" + gradeScore.getRating() * 20 + "吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                submit();
            }
        }).setNegativeButton("取消", null).create().show();
    }

    private void submit() {
        showProgressDialog("正在提交...");
        // The sent score is the rating times 20, truncated to int: 3.5 becomes 70 and 4.25 becomes
        // 85.
        mYFHttpClient.submitScoreToApp(this, loginManager.getUserPernr(), (int) (gradeScore.getRating() * 20), new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                LogUtil.i(TAG, "onReceiveData: submit" + data);
                // On success the progress dialog closes before finish; on error the screen stays
                // open so the user can change the rating and resubmit.
                cancelProgressDialog();
                showToast("提交成功");
                finish();
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                LogUtil.i(TAG, "onReceiveError: submit" + msg);
                // The server's message is shown as it was received.
                showToast(msg);
                cancelProgressDialog();
            }
        });


    }


}
