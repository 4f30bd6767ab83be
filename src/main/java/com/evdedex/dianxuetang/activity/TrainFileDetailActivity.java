/*
 * Shows one training-record entry, read from a CollectClassBean passed as the "parcelable" intent
 * extra. initView writes each field into its labelled TextView. Text fields go through getString,
 * which turns empty values into a "no data" placeholder. Counts and scores go through getInt,
 * which turns empty values into "0", and timestamps go through stampToDate.
 */
package com.evdedex.dianxuetang.activity;

import android.os.Bundle;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.bean.CollectClassBean;
import com.evdedex.dianxuetang.manager.ActivityCollector;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TrainFileDetailActivity extends BaseActivity {

    CollectClassBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        setContentView(R.layout.fragment_train_file_detail);
        // The bean must be in the intent; initView reads it with no null check.
        bean = getIntent().getParcelableExtra("parcelable");
        setActitle("我的培训档案");
        showBack();

        initView();

    }

    private void initView() {
        setTextViewText(R.id.train_class, "培训班：" + getString(bean.getPxbName()));
        setTextViewText(R.id.train_unit, "送培单位：" + getString(bean.getDeptname()));
        setTextViewText(R.id.train_content, "培训内容：" + getString(bean.getContent()));
        // Zero timestamps give empty strings, so with both dates missing the line ends with a bare
        // "~".
        setTextViewText(R.id.train_time, "培训时间：" + stampToDate(bean.getBegda()) + "~" + stampToDate(bean.getEndda()));
        setTextViewText(R.id.train_location, "培训地点：" + getString(bean.getPxddName()));
        setTextViewText(R.id.train_length, "培训学时：" + getString(bean.getXs()));
        setTextViewText(R.id.train_score, "培训学分：" + getString(bean.getXf()));
        // Each count defaults to "0" when empty, e.g. empty kqOk gives 全勤0天.
        setTextViewText(R.id.check_out_data, "出勤数据：全勤" + getInt(bean.getKqOk()) + "天 " + "缺勤" + getInt(bean.getKqNook()) + "天 " + "旷课" + getInt(bean.getKqKk()) + "天 " + "迟到" + getInt(bean.getKqCd()) + "次");
        setTextViewText(R.id.learn_attitude, "学习态度：" + getString(bean.getXxtd()));
        setTextViewText(R.id.follow_rules, "遵章守纪：" + getString(bean.getZzsjqk()));
        setTextViewText(R.id.theory_score, "理论考试成绩" + getInt(bean.getLlkscj()) + "分");
        setTextViewText(R.id.manage_score, "实际操作成绩" + getInt(bean.getSckscj()) + "分");
        setTextViewText(R.id.total_score, "综合成绩" + getInt(bean.getZhpdcj()));


    }

    /**
     * l is treated as epoch milliseconds and formatted as yyyy/MM/dd in the default time zone; 0
     * means no date.
     */
    public String stampToDate(long l) {
        String res;
        if (l == 0) {
            res = "";
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
            Date date = new Date(l);
            res = simpleDateFormat.format(date);
        }
        return res;
    }

    /**
     * Overloads the framework's getString(int) by parameter type. A null s would throw, so bean
     * fields are expected to be non-null.
     */
    public String getString(String s) {

        return s.length() == 0 ? "暂无数据" : s;
    }

    public String getInt(String s) {
        return s.length() == 0 ? "0" : s;
    }

}
