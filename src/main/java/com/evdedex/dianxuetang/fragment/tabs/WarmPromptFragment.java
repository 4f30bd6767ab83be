/*
 * Fetches the notice for one class and shows it in six text fields. onViewCreated starts
 * getNoticements, which reads "id" from the arguments and calls getWarmNoticement. On a non-empty
 * reply the JSON is parsed into noticeBean and initView copies its fields onto the layout; an
 * error is only logged.
 */
package com.evdedex.dianxuetang.fragment.tabs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.bean.WarmNoticeBean;
import com.evdedex.dianxuetang.fragment.BaseFragment;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.ly.quickdev.library.utils.JsonUtils;
import com.ly.quickdev.library.utils.LogUtil;

/**
 * 当前类注释:  班级通知
 */

public class WarmPromptFragment extends BaseFragment {
    private final String TAG = "getNoticementstag";
    /**
     * Holds the last parsed notice and stays null until a non-empty reply arrives.
     */
    WarmNoticeBean noticeBean;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_warm_prompt;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getNoticements();
    }

    private void getNoticements() {
        Bundle bundle = this.getArguments();
        String id = bundle.getString("id");

        mYFHttpClient.getWarmNoticement(getActivity(), loginManager.getUserPernr(), id, new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                // An empty reply leaves noticeBean and the views as they were.
                if (!TextUtils.isEmpty(data)) {
                    noticeBean = JsonUtils.parse(data, WarmNoticeBean.class);
                    initView();
                }


            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                LogUtil.i(TAG, "onReceiveError: " + msg);
            }
        });
    }

    /**
     * Reads noticeBean, so it is called only from the reply handler after parsing has set it.
     */
    private void initView() {
        setTextViewText(R.id.class_leader_member, noticeBean.getBwcy());
        setTextViewText(R.id.service_phone, noticeBean.getFwdh());
        setTextViewText(R.id.eating_room, noticeBean.getJcdd());
        setTextViewText(R.id.contact_member, noticeBean.getLxr());
        setTextViewText(R.id.train_location, noticeBean.getPxdd());
        setTextViewText(R.id.lesson_time, noticeBean.getZxsj());


    }


}
