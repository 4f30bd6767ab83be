/*
 * Check-in screen for one training class. onCreate shows the class picture, name and date range
 * from intent extras, and showState switches the buttons once the user is checked in. Pressing
 * check-in sends baoDao. On success it sets the local flag and two static reload flags so the
 * class lists refresh. The sign-in button then opens SignInRecordActivity for the same class id.
 */
package com.evdedex.dianxuetang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evdedex.dianxuetang.AppContext;
import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.fragment.TrainClassFragment;
import com.evdedex.dianxuetang.manager.ActivityCollector;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.evdedex.dianxuetang.tools.ImageAppendUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线报到：培训班 id 的基地图片（cover_url 为基地编号）、名称和起止日期；未报到（is_checkedin 为
 * false）时可报到（baoDao），已报到后可去签到
 */
public class AppLySignActivity extends BaseActivity {

    /**
     * Training class id; it is sent as pxbid and passed on to the sign-in record screen.
     */
    private String id;
    /**
     * Taken from the intent, false if the extra is absent, and set to true only after a successful
     * baoDao. Nothing here sets it back to false.
     */
    private boolean isCheckedIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        setContentView(R.layout.activity_apply_sign);
        setActitle("在线报到");
        showBack();
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        isCheckedIn = intent.getBooleanExtra("is_checkedin", false);
        AppContext.displayTrainAvatar(getView(R.id.apply_sign_cover),
                ImageAppendUtil.appenImg(intent.getStringExtra("cover_url"), loginManager.getUserPernr()));
        setTextViewText(R.id.apply_sign_name, intent.getStringExtra("pxbName"));
        // A missing begda or endda extra shows up as the text null.
        setTextViewText(R.id.apply_sign_time, "培训时间：" + intent.getStringExtra("begda") + "~" + intent.getStringExtra("endda"));
        getView(R.id.apply_sign_bao).setOnClickListener(this);
        getView(R.id.apply_sign_in).setOnClickListener(this);
        showState();
    }

    /**
     * 已报到：报到按钮变灰，显示签到按钮
     */
    private void showState() {
        // Only the checked-in look is applied here; the not-checked-in look comes from the layout.
        if (isCheckedIn) {
            setTextViewText(R.id.apply_sign_bao, "已报到");
            getView(R.id.apply_sign_bao).setBackgroundResource(R.drawable.can_not_press);
            // Disabled as well as greyed out, so a second baoDao cannot be sent from this screen.
            getView(R.id.apply_sign_bao).setEnabled(false);
            getView(R.id.apply_sign_in).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apply_sign_bao:
                baoDao();
                break;
            case R.id.apply_sign_in:
                // This button can be tapped only after showState has made it visible.
                startActivity(new Intent(getActivity(), SignInRecordActivity.class).putExtra("id", id));
                break;
        }
    }

    private void baoDao() {
        // 所要报到的培训班和工号
        JSONObject pxbUser = new JSONObject();
        try {
            pxbUser.put("pxbid", id);
            pxbUser.put("pernr", loginManager.getUserPernr());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showProgressDialog("请稍后...");
        mYFHttpClient.baoDao(getActivity(), loginManager.getUserPernr(), pxbUser.toString(), new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                cancelProgressDialog();
                showToast("报到成功");
                isCheckedIn = true;
                // 返回时在线报到和培训班列表重新加载
                CurrentTrainClassesActivity.isApply = true;
                TrainClassFragment.isBao = true;
                showState();
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                cancelProgressDialog();
                showToast(msg);
            }
        });
    }
}
