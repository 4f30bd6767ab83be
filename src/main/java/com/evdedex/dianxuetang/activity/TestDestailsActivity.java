/*
 * Shows the details of one test paper fetched by the "id" extra and opens the question bank in
 * practice or exam mode. onCreate binds the views and calls getDetail; its callback fills the
 * views and stores pname, examtime and paperId. onViewClicked later puts those fields into the
 * Intent, so a button pressed before the reply arrives sends them still unset.
 */
package com.evdedex.dianxuetang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.bean.TestDetailBean;
import com.evdedex.dianxuetang.manager.ActivityCollector2;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.ly.quickdev.library.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TestDestailsActivity extends BaseActivity {


    /**
     * Filled by ButterKnife.bind in onCreate and null before that call.
     */
    @Bind(R.id.tv_zz)
    TextView tvZz;
    @Bind(R.id.tv_xgsj)
    TextView tvXgsj;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_jj)
    TextView tvJj;
    private String pname;
    private String examtime;
    /**
     * Parsed from examtime only when the exam button is pressed.
     */
    private Integer examMinutes;
    private String paperId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_destails);
        ActivityCollector2.addActivity(this);
        // Must follow setContentView so the bound ids exist in the view tree.
        ButterKnife.bind(this);
        setActitle("试题详情");
        showBack();
        String id = getIntent().getStringExtra("id");
        getDetail(id);
    }


    private void getDetail(String id) {
        // The dialog stays open until one of the two callbacks below cancels it.
        showProgressDialog("");
        mYFHttpClient.getTestDetail(this, loginManager.getUserPernr(), id, new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                cancelProgressDialog();
                TestDetailBean parse = JsonUtils.parse(data, TestDetailBean.class);
                tvZz.setText("作者:" + parse.getSname());
                // createdate is a millisecond stamp; a value of 0 shows the label with an empty
                // date.
                tvXgsj.setText("创建时间:" + stampToDate(parse.getCreatedate()));
                pname = parse.getPname();
                examtime = parse.getExamtime();
                paperId = parse.getId();
                tvTitle.setText(pname);
                // examtime is shown as received, so "45" becomes "45分钟".
                tvTime.setText(examtime + "分钟");
                tvJj.setText(parse.getRemark());
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                cancelProgressDialog();
            }
        });
    }

    /**
     * 将时间戳转换成日期
     */
    public String stampToDate(long s) {
        // Treats s as milliseconds since the epoch and formats it with date and time in the
        // device's default time zone. A value of 0 returns an empty string instead of the epoch
        // date.
        String str="";
        if(s==0){
            return str;
        }else{
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
            Date date = new Date(s);
            str = simpleDateFormat.format(date);
            return str;
        }
    }


    @OnClick({R.id.btn_ks, R.id.btn_lx})
    public void onViewClicked(View view) {
        // btn_lx opens practice with flag "00" and type "0". btn_ks opens the exam with flag "01",
        // type "1" and the parsed minutes under "time".
        switch (view.getId()) {

            case R.id.btn_lx:
                getActivity().startActivity(new Intent(getActivity(), QuestionBankActivity.class).putExtra("paperId", paperId).putExtra("name", pname).putExtra("key", "startDt").putExtra("flag", "00").putExtra("type", "0"));
                break;
            case R.id.btn_ks:
                if (!TextUtils.isEmpty(examtime)) {
                    // examtime must hold a plain integer here, or Integer.valueOf throws; when it
                    // is empty, examMinutes keeps its last value, which is null until set.
                    examMinutes = Integer.valueOf(examtime);
                }
                getActivity().startActivity(new Intent(getActivity(), QuestionBankActivity.class).putExtra("paperId", paperId).putExtra("name", pname).putExtra("key", "startDt").putExtra("flag", "01").putExtra("time", examMinutes).putExtra("type", "1"));
                break;
        }
    }


}
