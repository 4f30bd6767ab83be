/*
 * Handles phone-number sign-up and login in three steps. The user fetches an image captcha, types
 * it in to have an SMS code sent to the phone number passed in the intent, and then submits both
 * codes with device information. While the SMS code is counted down, an inner CountDownTimer
 * shares timeLeft and sendCheckCode with the activity. A successful login stores the token and
 * user data, opens MainActivity and closes every activity registered with ActivityCollector.
 */
package com.evdedex.dianxuetang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evdedex.dianxuetang.AppContext;
import com.evdedex.dianxuetang.MainActivity;
import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.bean.TokenInfo;
import com.evdedex.dianxuetang.bean.UserBean;
import com.evdedex.dianxuetang.manager.ActivityCollector;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.evdedex.dianxuetang.tools.SystemUtil;
import com.ly.quickdev.library.utils.JsonUtils;
import com.ly.quickdev.library.utils.LogUtil;

import java.io.File;

public class RegistActivity extends BaseActivity {

    @Bind(R.id.et_phone_code)
    EditText etPhoneCode;
    @Bind(R.id.et_img_code)
    EditText etImgCode;
    @Bind(R.id.iv_getcode)
    ImageView ivGetcode;
    @Bind(R.id.btn_getcode)
    Button btnGetcode;

    /**
     * Phone number read from the intent in onCreate and sent with every captcha, SMS and login
     * request.
     */
    private String mPhone;
    private String mImgCode;
    /**
     * Seconds shown on the resend button; it is reset to 59 before each countdown and lowered once
     * per tick.
     */
    private int timeLeft = 59;
    @Bind(R.id.send_check_code)
    TextView sendCheckCode;
    private int width;
    private int height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        setContentView(R.layout.activity_regist);
        // If the extra "phone" is missing, mPhone stays null and that null is what the requests
        // receive.
        mPhone = getIntent().getStringExtra("phone");
        setActitle("注册");
        showBack();
    }


    /**
     * 获取图片验证码
     */
    private void getImgCode(String phone) {
        // Only shows the dialog when the activity is not closing, so no dialog is opened over a
        // window that is going away.
        if (!isFinishing()) {
            showProgressDialog("正在获取图片验证码...");
        }
        mYFHttpClient.getCode(getApplicationContext(), phone, new YFAjaxCallBack() {

            @Override
            public void onReceiveData(String function, String data, String msg) {
                cancelProgressDialog();
                // On success the image view replaces the fetch button, and the returned data is
                // handed to AppContext.displayTrainAvatar to fill that image.
                ivGetcode.setVisibility(View.VISIBLE);
                btnGetcode.setVisibility(View.GONE);
                LogUtil.i("onReceiveData", "onReceiveData: " + data);
                AppContext.displayTrainAvatar(ivGetcode, data);
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                cancelProgressDialog();
                // On failure the button comes back with retry text, so a later tap can call
                // getImgCode again.
                ivGetcode.setVisibility(View.GONE);
                btnGetcode.setVisibility(View.VISIBLE);
                btnGetcode.setText("重新获取");
            }
        });

    }

    @OnClick({R.id.iv_getcode, R.id.btn_getcode, R.id.btn_regist, R.id.send_check_code})
    public void onViewClicked(View view) {
        // One handler serves all four bound views and picks the action by view id.
        switch (view.getId()) {

            case R.id.send_check_code:
                // The image code must be entered before an SMS code is requested; an empty or
                // blank entry stops here with a toast.
                mImgCode = etImgCode.getText().toString().trim();
                if (TextUtils.isEmpty(mImgCode)) {
                    showToast("请输入图片验证码");
                    return;
                }
                showProgressDialog("正在发送...");
                mYFHttpClient.getPhoneCode(getApplicationContext(), mImgCode, mPhone, new YFAjaxCallBack() {

                    @Override
                    public void onReceiveData(String function, String data, String msg) {
                        cancelProgressDialog();
                        showToast("手机验证码已发送");
                        // Disabling the button blocks a second send while the countdown runs;
                        // onFinish enables it again.
                        sendCheckCode.setEnabled(false);
                        sendCheckCode.setText("已发送");
                        // timeLeft is reset before each new timer, so a resend counts down from
                        // the start again. The timer lasts 60 000 ms with a 1000 ms step, so the
                        // label shows 58, 57 and so on until onFinish replaces it.
                        timeLeft = 59;
                        TimeCount timeCount = new TimeCount(60 * 1000, 1000);
                        timeCount.start();
                        cancelProgressDialog();
                    }

                    @Override
                    public void onReceiveError(String function, int errorCode, String msg) {
                        cancelProgressDialog();
                        showToast(msg);
                        // A rejected image code is cleared and a new image is requested, so the
                        // next try uses a fresh captcha.
                        etImgCode.setText("");
                        getImgCode(mPhone);
                    }
                });
                break;
            case R.id.iv_getcode:
                getImgCode(mPhone);
                break;
            case R.id.btn_getcode:
                getImgCode(mPhone);
                break;
            case R.id.btn_regist:

                // The phone code is checked first, so when both fields are empty only the
                // phone-code toast appears.
                mImgCode = etImgCode.getText().toString().trim();
                final String phoneCode = etPhoneCode.getText().toString().trim();
                if (TextUtils.isEmpty(phoneCode)) {
                    showToast("请输入手机验证码");
                    return;
                }

                if (TextUtils.isEmpty(mImgCode)) {
                    showToast("请输入图片验证码");
                    return;
                }

                showProgressDialog("正在登录...");


                // If reading the display metrics fails, width and height keep their earlier
                // values, which start at 0.
                try {
                    DisplayMetrics dm = new DisplayMetrics();
                    dm = getApplicationContext().getResources().getDisplayMetrics();
                    width = dm.widthPixels;
                    height = dm.heightPixels;
                } catch (Exception e) {

                }
                // Builds the device string "brand:model|version|width*height", for example
                // "Brand:Model|10|1080*1920".
                String phoneInfo = SystemUtil.getDeviceBrand() + ":" + SystemUtil.getSystemModel()
                        + "|" + SystemUtil.getSystemVersion()
                        + "|" + width + "*" + height;

                mYFHttpClient.login(getApplicationContext(), mImgCode, mPhone, phoneCode, "", phoneInfo, new YFAjaxCallBack() {

                    @Override
                    public void onReceiveData(String function, String data, String msg) {
                        cancelProgressDialog();
                        // When parsing returns null, token stays "" and no user number or name is
                        // saved, but the phone number, the empty token and the move to
                        // MainActivity still happen.
                        TokenInfo tokenInfo = JsonUtils.parse(data, TokenInfo.class);
                        String token = "";
                        if (tokenInfo != null) {
                            token = tokenInfo.getToken();
                            UserBean userBean = tokenInfo.getUser();
                            loginManager.saveUserPernr(userBean.getPernr());
                            loginManager.saveUserName(userBean.getName());
                        }
                        // The token goes both to the HTTP client for later requests and to
                        // loginManager for storage.
                        mYFHttpClient.setToken(token);
                        loginManager.savePhoneNo(mPhone);
                        loginManager.setToken(token);
                        startActivity(new Intent(getActivity(), MainActivity.class));
                        // finishAll also closes this activity, since onCreate registered it with
                        // ActivityCollector. The "code" folder on external storage is deleted
                        // after that.
                        ActivityCollector.finishAll();
                        deleteAllFiles(new File(Environment.getExternalStorageDirectory() + "/code"));
                    }

                    @Override
                    public void onReceiveError(String function, int errorCode, String msg) {
                        cancelProgressDialog();
                        showToast(msg);
                        // After a failed login a new captcha is requested and both code fields are
                        // cleared, so the user has to enter both again.
                        getImgCode(mPhone);
                        etImgCode.setText("");
                        etPhoneCode.setText("");
                    }
                });

                break;
        }
    }

    /**
     * Inner class, so its callbacks update the activity's sendCheckCode label and its timeLeft
     * counter directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            sendCheckCode.setText("重新发送");
            sendCheckCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Each tick lowers the shared counter by one and disables the button again.
            timeLeft--;
            sendCheckCode.setText(timeLeft + "");
            sendCheckCode.setEnabled(false);
        }
    }
}
