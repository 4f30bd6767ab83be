/*
 * Binds a phone number to the logged-in user through a verification code. sendCode reads and trims
 * the number, asks the server for a code, then shows the code row and starts a 60-second TimeCount
 * that blocks resending. checkCode then posts the entered code with the remembered number. On
 * success it stores the login data passed in the launching Intent, opens MainActivity and closes
 * every activity registered with ActivityCollector_Org.
 */
package com.evdedex.dianxuetang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdedex.dianxuetang.MainActivity;
import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.manager.ActivityCollector;
import com.evdedex.dianxuetang.manager.ActivityCollector_Org;
import com.evdedex.dianxuetang.manager.LoginManager;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.ly.quickdev.library.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneCheckActivity extends BaseActivity {

    @Bind(R.id.check_phone_number)
    EditText phoneNumberView;
    @Bind(R.id.send_check_code)
    Button sendCode;
    @Bind(R.id.check_code)
    EditText checkCodeView;
    @Bind(R.id.time_count)
    TextView timeCountView;
    @Bind(R.id.ll_yzm)
    LinearLayout llYzm;

    /**
     * Runs during construction, before onCreate.
     */
    LoginManager loginManager = LoginManager.getInstance(this);

    private String codeFromServer;
    /**
     * Stays null until sendCode has run. bangding reuses this value instead of rereading the input
     * field, so the number that is bound is the one the code was sent to.
     */
    private String myPhone;
    private final String TAG = "SENDCODETAG";
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_check);
        ButterKnife.bind(this);
        ActivityCollector.addActivity(this);
        ActivityCollector_Org.addActivity(this);

        // Kept so the bind-success callback can read the login extras that the caller put on it.
        intent = getIntent();

    }

    @OnClick(R.id.send_check_code)
    public void sendCode(View v) {

        // Trimming makes a number of only spaces count as empty.
        myPhone = phoneNumberView.getText().toString().trim();

        if (!myPhone.isEmpty()) {
            showProgressDialog("请稍后...");
            mYFHttpClient.getCheckCode(this, loginManager.getUserPernr(), myPhone, new YFAjaxCallBack() {

                @Override
                public void onReceiveData(String function, String data, String msg) {
                    LogUtil.i(TAG, "onReceiveData: " + data);
                    // The button stays disabled until TimeCount.onFinish re-enables it.
                    sendCode.setEnabled(false);
                    sendCode.setText("已发送");
                    llYzm.setVisibility(View.VISIBLE);
                    // Reset for each countdown. onTick lowers the value before showing it, so the
                    // first value shown is 58.
                    timeLeft = 59;
                    showToast("序号" + data + "的验证码已发送");
                    // 60000 ms in total with a tick every 1000 ms.
                    TimeCount tc = new TimeCount(60000, 1000);
                    tc.start();
                    cancelProgressDialog();
                }

                @Override
                public void onReceiveError(String function, int errorCode, String msg) {
                    LogUtil.i(TAG, "onReceiveError: " + msg);
                    cancelProgressDialog();
                }
            });
        } else {
            showToast("手机号不能为空");
        }
    }

    @OnClick(R.id.check_code_btn)
    public void checkCode() {
        bangding();
    }

    /**
     * Builds a JSON body with the keys checkCode and phoneNum and sends it with the user's pernr
     * to bangDingPhone.
     */
    private void bangding(){

        JSONObject object = new JSONObject();

        try {
            object.put("checkCode",checkCodeView.getText().toString().trim());
            object.put("phoneNum",myPhone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showProgressDialog("正在登录...");

        mYFHttpClient.bangDingPhone(getActivity(), loginManager.getUserPernr(), object.toString(), new YFAjaxCallBack() {

            @Override
            public void onReceiveData(String function, String data, String msg) {
                cancelProgressDialog();
                // These extras are read only on success. They come from whoever started this
                // activity.
                String userInfo = intent.getStringExtra("user_info");
                String token = intent.getStringExtra("token");
                String userName = intent.getStringExtra("user_name");
                String idCard = intent.getStringExtra("user_id_card_no");

                loginManager.saveUserInfo(userInfo);
                // The token is set both on the HTTP client, for the requests that follow, and on
                // LoginManager.
                mYFHttpClient.setToken(token);
                loginManager.setToken(token);
                loginManager.savePhoneNo(myPhone);

                startActivity(new Intent(getApplicationContext(),
                        MainActivity.class));
                // MainActivity is started first. This activity registered itself with
                // ActivityCollector_Org in onCreate, so it is closed here as well.
                ActivityCollector_Org.finishAll();

            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                cancelProgressDialog();
                showToast(msg);
            }
        });
    }

    /**
     * Shared by the send callback, which resets it, and by TimeCount, which counts it down.
     */
    private int timeLeft = 59;

    /**
     * An inner class, so its callbacks can update the activity's button, countdown text and code
     * row directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程
            timeLeft--;
            timeCountView.setText("" + timeLeft);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            sendCode.setText("重新发送");
            sendCode.setEnabled(true);
            // Hides the code row again, so a new code must be requested before checking.
            llYzm.setVisibility(View.INVISIBLE);
        }
    }
}
