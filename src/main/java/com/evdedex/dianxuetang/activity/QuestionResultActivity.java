/*
 * Shows the outcome of a finished question-bank attempt, using only values passed in the launching
 * Intent, and offers three ways on: past answers, wrong answers and continuing the quiz. No data
 * is fetched. A missing integer extra shows as 0, and a missing name or date shows as the text
 * null because of string concatenation. examtype decides which parts of the layout stay visible.
 */
package com.evdedex.dianxuetang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.manager.ActivityCollector;

public class QuestionResultActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        setContentView(R.layout.fragment_question_result);
        setActitle("题库中心");
        showBack();
        Intent intent = getIntent();
        String toDate = intent.getStringExtra("toDate");
        // Declared final because the click listeners below capture them.
        final String name = intent.getStringExtra("name");
        final String userResultId = intent.getStringExtra("userResultId");
        final String examtype = intent.getStringExtra("examtype");
        int wrongcount = intent.getIntExtra("wrongcount", 0);
        int currentcount = intent.getIntExtra("currentcount", 0);
        int totalcount = intent.getIntExtra("totalcount", 0);
        int score = intent.getIntExtra("score", 0);
        TextView tvDate = getView(R.id.tv_date);
        TextView tvWroNum = getView(R.id.tv_wro_num);
        TextView tvNum = getView(R.id.tv_num);
        TextView tvScore = getView(R.id.tv_score);
        TextView tvName = getView(R.id.tv_name);
        tvName.setText("题库名称:" + name);
        tvDate.setText("提交时间:" + toDate);
        tvWroNum.setText("错  题  数:" + wrongcount);
        tvNum.setText("做  题  数:" + currentcount + "/" + totalcount);
        // An absent or empty examtype, or any value other than 0 and 1, leaves every section
        // visible. Type 0 hides ll_fs, tv_1 and tv_2; type 1 hides tv_2 and the tv_jxdt button, so
        // tv_jxdt can be tapped only for other types.
        if (!TextUtils.isEmpty(examtype)) {
            if (examtype.equals("0")) {
                getView(R.id.ll_fs).setVisibility(View.GONE);
                getView(R.id.tv_1).setVisibility(View.GONE);
                getView(R.id.tv_2).setVisibility(View.GONE);

            } else if (examtype.equals("1")) {
                getView(R.id.tv_2).setVisibility(View.GONE);
                getView(R.id.tv_jxdt).setVisibility(View.GONE);
            }
        }
        // The score is shown as a bare number, with no label prefix.
        tvScore.setText(score + "");

        // 查看历史答题记录
        getView(R.id.tv_his).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The history and wrong-answer views both open QutionWrongActivity with the same
                // result id and differ only in k: 2 here and 3 for btn_ck.
                startActivity(new Intent(getActivity(), QutionWrongActivity.class)
                        .putExtra("id", userResultId)
                        .putExtra("k", 2));
            }
        });

        getView(R.id.tv_jxdt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopens the quiz screen for this result with key jxdt and flag 00, passing the
                // bank name along.
                startActivity(new Intent(getActivity(), QuestionBankActivity.class)
                        .putExtra("userResultId", userResultId)
                        .putExtra("key", "jxdt")
                        .putExtra("name", name)
                        .putExtra("flag", "00"));
            }
        });
        // 查看错题
        getView(R.id.btn_ck).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), QutionWrongActivity.class)
                        .putExtra("id", userResultId)
                        .putExtra("k", 3));
            }
        });
    }


}
