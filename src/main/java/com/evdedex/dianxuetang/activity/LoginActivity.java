/*
 * Runs phone-number login in three steps: fetch an image captcha for the phone, request an SMS
 * code, then log in with the phone and the SMS code. Every click goes through onViewClicked, which
 * reads and trims the input fields, checks the required ones and calls the shared mYFHttpClient
 * with a callback. A failed SMS or login request clears the code fields and fetches a fresh image
 * captcha through getImgCode. A TimeCount countdown locks the send-code label for 60 seconds after
 * a successful send. A successful login stores the token and user data, opens MainActivity and
 * closes every activity registered with ActivityCollector.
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
import butterknife.ButterKnife;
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

import java.io.File;

public class LoginActivity extends BaseActivity {
    @Bind(R.id.btn_getcode)
    Button btnGetcode;
    @Bind(R.id.check_phone_number)
    EditText checkPhoneNumber;
    @Bind(R.id.et_img_code)
    EditText etImgCode;
    @Bind(R.id.iv_getcode)
    ImageView ivGetcode;
    @Bind(R.id.et_phone_code)
    EditText etPhoneCode;
    @Bind(R.id.send_check_code)
    TextView sendCheckCode;
    /**
     * 输入的图片验证码
     */
    private String mImgCode;
    /**
     * 手机号
     */
    private String mPhone;
    /**
     * Screen size in pixels, sent inside phoneInfo at login. If reading the display metrics
     * throws, these keep their earlier values, starting at 0, which gives "0*0".
     */
    private int width;
    private int height;
    /**
     * Seconds shown on the send-code label. It is reset to 59 before each countdown, and every
     * tick lowers it by one before showing it, so the label reads 58, 57, and so on.
     */
    private int timeLeft=59;
    /**
     * Kept in a field so onDestroy can cancel a countdown that is still running.
     */
    private TimeCount timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets ActivityCollector.finishAll close this screen after a successful
        // login.
        ActivityCollector.addActivity(this);
        setContentView(R.layout.activity_login);
        // Binding has to happen before any bound field is used, including checkPhoneNumber in the
        // register click below.
        ButterKnife.bind(this);
        setActitle("登录");
        showBack();
        // 注册：带上这里输入的手机号
        findViewById(R.id.tv_regist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed phone text is passed on even when it is empty.
                startActivity(new Intent(getActivity(), RegistActivity.class).putExtra("phone", checkPhoneNumber.getText().toString().trim()));
            }
        });
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.iv_getcode, R.id.btn_getcode, R.id.btn_login,R.id.send_check_code})
    public void onViewClicked(View view) {
        // The image view and the get-code button behave the same way: both need a non-empty phone
        // number and then request a new image captcha.
        switch (view.getId()) {
            // 点击图片重新获取验证码
            case R.id.iv_getcode:
                mPhone = checkPhoneNumber.getText().toString().trim();
                if (TextUtils.isEmpty(mPhone)) {
                    showToast("请输入手机号");
                    break;
                }
                getImgCode(mPhone);
                break;
            // 点击重新获取验证码
            case R.id.btn_getcode://获取图片验证码
                mPhone = checkPhoneNumber.getText().toString().trim();
                if (TextUtils.isEmpty(mPhone)) {
                    showToast("请输入手机号");
                    break;
                }
                getImgCode(mPhone);
                break;
                // 获取短信验证码
            case R.id.send_check_code:
                mPhone = checkPhoneNumber.getText().toString().trim();
                // The image code is not checked for emptiness here. It is sent as typed, so only
                // the phone number is required.
                mImgCode=etImgCode.getText().toString().trim();
                if (TextUtils.isEmpty(mPhone)) {
                    showToast("请输入手机号");
                    break;
                }
                showProgressDialog("正在发送...");
                mYFHttpClient.getPhoneCode(getApplicationContext(), mImgCode,mPhone,new YFAjaxCallBack() {
                    @Override
                    public  void onReceiveData(String function, String data, String msg) {
                        // On success the label is disabled and a 60000 ms countdown with 1000 ms
                        // ticks starts. onFinish turns the label back into a resend button.
                        cancelProgressDialog();
                        showToast("手机验证码已发送");
                        sendCheckCode.setEnabled(false);
                        sendCheckCode.setText("已发送");
                        timeLeft=59;
                        timer=new TimeCount(60000,1000);
                        timer.start();
                    }

                    @Override
                    public void onReceiveError(String function, int errorCode, String msg) {
                        cancelProgressDialog();
                        showToast(msg);
                        etImgCode.setText("");
                        getImgCode(mPhone);
                    }
                });
                break;
            // 点击登录
            case R.id.btn_login:
                mPhone = checkPhoneNumber.getText().toString().trim();
                mImgCode = etImgCode.getText().toString().trim();
                String phoneCode = etPhoneCode.getText().toString().trim();
                if (TextUtils.isEmpty(mPhone)) {
                    showToast("请输入手机号");
                    break;
                }
                // Login needs the phone and the SMS code. The image code is read but may be empty.
                if (TextUtils.isEmpty(phoneCode)) {
                    showToast("请输入手机验证码");
                    break;
                }
                showProgressDialog("正在登录...");
                // Any exception while reading display metrics is swallowed, and login goes ahead
                // with the current width and height.
                try {
                    DisplayMetrics dm = new DisplayMetrics();
                    dm = LoginActivity.this.getApplicationContext()
                            .getResources().getDisplayMetrics();
                    width = dm.widthPixels;
                    height = dm.heightPixels;
                } catch (Exception e) {

                }
                // Builds brand:model|version|width*height. For example, brand B, model M, version
                // 10 and a 1080 by 1920 screen give "B:M|10|1080*1920".
                String phoneInfo = SystemUtil.getDeviceBrand() + ":"
                        + SystemUtil.getSystemModel() + "|"
                        + SystemUtil.getSystemVersion() + "|" + width + "*"
                        + height;
                // The fifth argument is always an empty string here.
                mYFHttpClient.login(getApplicationContext(), mImgCode, mPhone, phoneCode,
                       "", phoneInfo,new YFAjaxCallBack() {
                            @Override
                            public  void onReceiveData(String function, String data, String msg) {
                                cancelProgressDialog();
                                // If parsing returns null, token stays "", and that empty token is
                                // still stored below.
                                TokenInfo tokenInfo = JsonUtils.parse(data, TokenInfo.class);
                                String token = "";
                                if (tokenInfo != null) {
                                    token = tokenInfo.getToken();
                                    UserBean userBean = tokenInfo.getUser();
                                    loginManager.saveUserPernr(userBean.getPernr());
                                    loginManager.saveUserName(userBean.getName());
                                }
                                /** 设置全局Token */
                                mYFHttpClient.setToken(token);
                                // The token goes to both the HTTP client, for later requests, and
                                // loginManager, for storage, along with the phone number just
                                // used.
                                loginManager.setToken(token);
                                loginManager.savePhoneNo(mPhone);
                                // MainActivity is started before finishAll, so closing every
                                // collected activity, this one included, does not leave the app
                                // with no screen.
                                startActivity(new Intent(getActivity(),MainActivity.class));
                                ActivityCollector.finishAll();
                                // Passes the "code" folder under external storage to
                                // deleteAllFiles once login has succeeded.
                                deleteAllFiles(new File(Environment.getExternalStorageDirectory()+"/code"));
                            }

                            @Override
                            public void onReceiveError(String function, int errorCode, String msg) {
                                // A failed login clears both code fields and loads a new image
                                // captcha, so the user must enter both codes again.
                                cancelProgressDialog();
                                showToast(msg);
                                etImgCode.setText("");
                                etPhoneCode.setText("");
                                getImgCode(mPhone);
                            }
                        });
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 页面关闭时停止倒计时
        if (timer != null) {
            timer.cancel();
        }
    }

    //获取图片验证码
    private void getImgCode(String phone) {
        // 页面已关闭时不再显示进度框
        if (!isFinishing()) {
            // The dialog is skipped while the activity is finishing, but the request is still
            // sent.
            showProgressDialog("正在获取图片验证码...");
        }
        mYFHttpClient.getCode(getApplicationContext(), phone, new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                // On success the captcha image takes the button's place, and the returned data
                // string is handed to AppContext.displayTrainAvatar to load into it.
                cancelProgressDialog();
                ivGetcode.setVisibility(View.VISIBLE);
                btnGetcode.setVisibility(View.GONE);
                AppContext.displayTrainAvatar(ivGetcode, data);
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                // On failure the image is hidden and the button comes back as "重新获取", so tapping
                // it calls getImgCode again through onViewClicked.
                cancelProgressDialog();
                ivGetcode.setVisibility(View.GONE);
                btnGetcode.setVisibility(View.VISIBLE);
                btnGetcode.setText("重新获取");
            }
        });
    }
    /**
     * 内部类： 验证码倒计时
     */
    class TimeCount extends CountDownTimer {
        /**
         * millisInFuture is the total length and countDownInterval the tick spacing, both in
         * milliseconds, here 60000 and 1000.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onTick(long millisUntilFinished) {
            // This changes the activity's timeLeft, so the count carries on from the value set
            // before start().
            timeLeft--;
            sendCheckCode.setText(""+timeLeft);
            sendCheckCode.setEnabled(false);
        }
        @Override
        public void onFinish() {
            // The label is enabled again so another SMS code can be requested.
            sendCheckCode.setText("重新发送");
            sendCheckCode.setEnabled(true);
        }
    }
}
