/*
 * Lets the user replace the account's phone number in two steps on one screen. sendCode reads the
 * typed number, asks the server for a check code for it and then reveals the code row. changePhone
 * posts the typed code together with that same number as JSON; on success it stores the number
 * locally and closes. mPhone is the state the two steps share: it is fixed when the code is sent,
 * so changePhone relies on sendCode having run first.
 */
package com.evdedex.dianxuetang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.manager.ActivityCollector;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Change of the account's phone number, opened from Settings: a check code is sent to the new
 * number (getCheckCode), then the number is changed with that code (changePhoneNo) and saved.
 * Same views as PhoneCheckActivity.
 */
public class ChangePhoneActivity extends BaseActivity {

    /** The number the code was sent to; that is the number that is changed to. */
    private String mPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        setContentView(R.layout.activity_phone_check);
        getView(R.id.send_check_code).setOnClickListener(this);
        getView(R.id.check_code_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click that is not the send button is treated as the submit button, so only the two
        // views registered in onCreate can reach changePhone.
        if (v.getId() == R.id.send_check_code) {
            sendCode();
        } else {
            changePhone();
        }
    }

    private void sendCode() {
        // mPhone is overwritten on every send, so editing the number field after sending has no
        // effect until the code is sent again.
        mPhone = textOf(R.id.check_phone_number);
        if (mPhone.isEmpty()) {
            showToast("手机号不能为空");
            return;
        }
        showProgressDialog("请稍后...");
        mYFHttpClient.getCheckCode(this, loginManager.getUserPernr(), mPhone, new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                cancelProgressDialog();
                // The code entry row becomes visible only after the server accepts the request.
                getView(R.id.ll_yzm).setVisibility(View.VISIBLE);
                showToast("序号" + data + "的验证码已发送");
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                cancelProgressDialog();
                showToast(msg);
            }
        });
    }

    private void changePhone() {
        JSONObject object = new JSONObject();
        try {
            object.put("checkCode", textOf(R.id.check_code));
            object.put("phoneNum", mPhone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showProgressDialog("正在提交...");
        mYFHttpClient.changePhoneNo(this, loginManager.getUserPernr(), object.toString(), new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                cancelProgressDialog();
                // The number is stored locally only after the server confirms the change, so a
                // failed change leaves the saved number as it was.
                loginManager.savePhoneNo(mPhone);
                showToast("手机号已更换");
                finish();
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                cancelProgressDialog();
                showToast(msg);
            }
        });
    }

    private String textOf(int id) {
        // Because of trim, input made only of spaces counts as empty and is rejected by the check
        // in sendCode.
        return ((EditText) getView(id)).getText().toString().trim();
    }
}
