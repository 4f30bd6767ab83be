/*
 * Lets the user send feedback by picking a problem type and describing the issue. onCreate
 * requests the type list; the response fills typeList, and addRadilButton turns each entry into a
 * radio button whose view id is the type's value. submitScore checks that a type is checked and
 * that text is present, then asks for confirmation. submit posts both as JSON and closes the
 * screen on success. The checked button id is the only link between the chosen type and what is
 * sent.
 */
package com.evdedex.dianxuetang.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.bean.FeedBackType;
import com.evdedex.dianxuetang.manager.ActivityCollector;
import com.evdedex.dianxuetang.manager.LoginManager;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.ly.quickdev.library.utils.JsonUtils;
import com.ly.quickdev.library.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity {
    @Bind(R.id.feedback_type)
    RadioGroup feedType;
    @Bind(R.id.ques_describe)
    EditText quesDes;
    LoginManager loginManager = LoginManager.getInstance(this);
    /**
     * Holds the raw subItems JSON text from the last type response.
     */
    String listData = "";

    List<FeedBackType> typeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        setContentView(R.layout.activity_feed_back);
        setActitle("给我反馈");
        showBack();

        getFeedBackType();
    }


    private final String TAG = "getFeedBackTyprtag";

    /**
     * 获取反馈类型
     */
    private void getFeedBackType() {
        showProgressDialog("正在加载...");
        // Cleared before the request so that a repeat call does not append a second copy of the
        // types.
        typeList.clear();
        mYFHttpClient.getFeedBackTypr(this, loginManager.getUserPernr(), new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // getString throws JSONException when data lacks subItems; the catch then
                    // skips building the buttons, but the progress dialog below still closes.
                    listData = jsonObject.getString("subItems");
                    typeList.addAll(JsonUtils.parseList(listData, FeedBackType.class));
                    addRadilButton();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cancelProgressDialog();
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                showToast(msg);
                cancelProgressDialog();
            }
        });
    }

    /**
     * 绘制RadioButton
     */
    private void addRadilButton() {
        // Old buttons are removed first so the group shows exactly the current typeList.
        feedType.removeAllViews();
        for (int i = 0; i < typeList.size(); i++) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setText(typeList.get(i).getName());
            // Each type value must be a decimal integer string, because it becomes the button id
            // and submit sends that id as problemType. Two types with the same value would share
            // one id.
            radioButton.setId(Integer.parseInt(typeList.get(i).getValue()));
            feedType.addView(radioButton);
        }

        feedType.getCheckedRadioButtonId();

    }


    @OnClick(R.id.submit_feedback)
    public void submitScore() {
        LogUtil.i(TAG, "submitScore: " + feedType.getCheckedRadioButtonId());
        // -1 means no button in the group is checked.
        if (feedType.getCheckedRadioButtonId() == -1) {
            showToast("请选择问题类型！");
        } else {
            if (TextUtils.isEmpty(quesDes.getText().toString())) {
                showToast("请描述问题！");
            } else {


                new AlertDialog.Builder(this).setMessage("确定提交吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submit();
                    }
                }).setNegativeButton("取消", null).create().show();
            }
        }
    }

    private void submit() {
        showProgressDialog("正在提交...");
        JSONObject jsonObject = new JSONObject();
        try {
            // problemType is the checked button id, which addRadilButton set from the type value.
            jsonObject.put("problemType", feedType.getCheckedRadioButtonId());
            jsonObject.put("questionOption", quesDes.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        mYFHttpClient.submitFeedBack(this, loginManager.getUserPernr(), jsonObject.toString(), new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                showToast("提交成功");
                finish();
                cancelProgressDialog();
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                // On failure the screen stays open with the input intact, so the user can submit
                // again.
                showToast("提交失败");
                cancelProgressDialog();

            }
        });

    }


}
