/*
 * Shows the intro screen of a level-two assessment and starts it on request. onViewCreated fills
 * the title, date range, time limit and description from the fragment arguments and loads a banner
 * image. The start button then fetches the questions for the stored assessment id and the current
 * user. On success the question list is posted as a sticky event and LevelTwoFillInActivity is
 * opened with the user result id, time limit and course name, so the activity gets the questions
 * from the event bus and the rest from its intent.
 */
package com.evdedex.dianxuetang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdedex.dianxuetang.AppContext;
import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.activity.LevelTwoFillInActivity;
import com.evdedex.dianxuetang.bean.BaseQuestionBean;
import com.evdedex.dianxuetang.bean.Pg2TestBean;
import com.evdedex.dianxuetang.event.Pg2QuestionEvent;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.evdedex.dianxuetang.tools.EventBusUtils;
import com.ly.quickdev.library.utils.JsonUtils;

import java.util.List;

/**
 * 二级评估
 */

public class LevelTwoAssessFragment extends BaseFragment {
    private String path = "https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=1891652328,4280900176&fm=26&gp=0.jpg";
    /**
     * Kept as a field because the start button's callback forwards it to the next activity; it
     * holds the "costtime" argument, is 0 when that argument is missing, and is shown as minutes.
     */
    private int costtime;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_level_two_assess;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setFragmentTitle("二级评估");
        showBack();
        Bundle arguments = getArguments();
        // Declared final so the anonymous callback below can pass it on as the "pxName" extra.
        final String pxName = arguments.getString("pxName");
        String BegdaDate = arguments.getString("BegdaDate");
        String EnddaDate = arguments.getString("EnddaDate");
        String ms = arguments.getString("ms");
        costtime = arguments.getInt("costtime");
        ImageView mIv_Banner_Level_Two_Assess = getView(R.id.iv_banner_level_two_assess);
        Button mBtn_Level_Two_start = getView(R.id.btn_Level_two_start);
        TextView mtvDate = getView(R.id.tv_date);
        TextView mtvDate2 = getView(R.id.tv_date2);
        TextView mtvTitle = getView(R.id.tv_title);
        TextView pgsm = getView(R.id.tv_pgsm);
        mtvTitle.setText(pxName);
        mtvDate2.setText("作答时间："+costtime+"分钟");
        // Both dates are shown exactly as passed in; a missing argument appears as the text null
        // through string concatenation.
        mtvDate.setText("日期："+BegdaDate+"至"+EnddaDate);
        pgsm.setText(ms);

        AppContext.displayAvatar(mIv_Banner_Level_Two_Assess, path);
        mBtn_Level_Two_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgressDialog("正在加载...");
                String pernr = loginManager.getUserPernr();
                // Reads the assessment id saved under "id" in pg2id; an empty string is sent when
                // none is stored.
                String id = pg2id.getString("id", "");
                mYFHttpClient.getPg2Questions(getActivity(), id, pernr, new YFAjaxCallBack() {
                    @Override
                    public void onReceiveData(String function, String data, String msg) {
                        cancelProgressDialog();
                        Pg2TestBean pg2TestBean = JsonUtils.parse(data, Pg2TestBean.class);
                        List<BaseQuestionBean> pgLevel2Questions = pg2TestBean.getPgLevel2Questions();
                        String userResultID = pg2TestBean.getPgLevel2UserResult().getId();
                        // Posted as a sticky event before startActivity, so the question list is
                        // still available to a subscriber that only registers once the new
                        // activity starts.
                        EventBusUtils.postSticky(new Pg2QuestionEvent(pgLevel2Questions));
                        startActivity(new Intent(getActivity(), LevelTwoFillInActivity.class)
                                .putExtra("userResultID",userResultID)
                                .putExtra("costtime",costtime)
                                .putExtra("pxName",pxName)
                        );
                    }

                    @Override
                    public void onReceiveError(String function, int errorCode, String msg) {
                        // A failure only closes the dialog and toasts the server message; no
                        // screen is opened.
                        cancelProgressDialog();
                        showToast(msg);
                    }
                });

            }
        });
    }
}
