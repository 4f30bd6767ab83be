/*
 * Loads one training plan by the "id" extra and fills the detail layout with its fields, each
 * prefixed with a Chinese label. A progress dialog covers the request and is closed in both
 * callbacks.
 */
package com.evdedex.dianxuetang.activity;

import android.os.Bundle;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.bean.PlanBean;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.ly.quickdev.library.utils.JsonUtils;
import com.ly.quickdev.library.utils.LogUtil;

public class PlanDetailActivity extends BaseActivity {
    /**
     * Holds the most recently parsed plan from the detail response.
     */
    private PlanBean parse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_detail);
        String id = getIntent().getStringExtra("id");
        setActitle("计划详情");
        showBack();
        showProgressDialog("");
        mYFHttpClient.getPlanDetail(this, id, new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                LogUtil.i("data", "onReceiveData: " + data);
                cancelProgressDialog();
                // The data is parsed as a single PlanBean, not a list. A field that is null is
                // shown as the text "null", because Java string concatenation turns null into that
                // word.
                parse = JsonUtils.parse(data, PlanBean.class);
                setTextViewText(R.id.train_name, "培训名称：" + parse.getPxname());
                setTextViewText(R.id.train_type, "培训类别：" + parse.getPxtype());
                // The level code is turned into a name; for example "02" shows 网省级.
                setTextViewText(R.id.train_level, "培训层级：" + getcj(parse.getPxcj()));
                setTextViewText(R.id.train_goal, "培训目的：" + parse.getPxmd());
                setTextViewText(R.id.train_target, "培训对象：" + parse.getPxdx());
                setTextViewText(R.id.train_quota, "培训名额：" + parse.getPxme());
                setTextViewText(R.id.train_time,
                        "培训开始时间：" + parse.getPxbegintime());
                setTextViewText(R.id.train_time2,
                        "培训结束时间：" + parse.getPxbendtime());
                setTextViewText(R.id.train_location, "培训地点：" + parse.getPxdd());
                setTextViewText(R.id.tv_class_teacher, "班主任姓名：" + parse.getBzr());
                setTextViewText(R.id.tv_class_phone, "班主任电话：" + parse.getLxdh());

            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                cancelProgressDialog();
                showToast(msg);
            }
        });
    }

    private String getcj(String cj) {
        // Same mapping as in PlanActivity: any code other than "01", "02" or "03", including an
        // empty one, is shown as 县级.
        return cj.equals("01") ? "国网公司级" : cj.equals("02") ? "网省级" : cj.equals("03") ? "地市级" : "县级";
    }
}
