/*
 * Shows one message handed in as the "msg_detail" Parcelable extra and, for some message types, an
 * action button for its training class. onCreate labels the button by msgType. When the message
 * carries a pxbid, onCreate also starts getApplyInfo, which stores the parsed class in
 * classDetailApplybean. go2TrainClass then builds the intent for the sign-up or check-in screen
 * from msgBean and that class data. Network calls go through mYFHttpClient with the logged-in
 * user's pernr.
 */
package com.evdedex.dianxuetang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.bean.ClassDetailApplybean;
import com.evdedex.dianxuetang.bean.MsgBean;
import com.evdedex.dianxuetang.manager.ActivityCollector;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.ly.quickdev.library.utils.JsonUtils;
import com.ly.quickdev.library.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MsgDetailActivity extends BaseActivity {

    @Bind(R.id.train_class)
    TextView msgContent;
    @Bind(R.id.check_in)
    Button trainClass;
    private MsgBean msgBean;
    private String msgType;
    private final String TAG = "msgdetailtag";
    /**
     * Holds the parsed getClassInfo reply; its logo, name, check-in flag and begin and end dates
     * fill the extras built in go2TrainClass.
     */
    ClassDetailApplybean classDetailApplybean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        setContentView(R.layout.fragment_msg_detail);
        // Binding comes after setContentView because the bound ids exist only once the layout is
        // inflated.
        ButterKnife.bind(this);
        showBack();
        // Callers must supply the bean under this key, as MsgCenterActivity does from its arrow
        // click.
        msgBean = getIntent().getParcelableExtra("msg_detail");
        setActitle("消息详情");
        setTextViewText(R.id.train_class, msgBean.getContent());
        msgType = msgBean.getMsgType();
        // Type "01" labels the button for sign-up and "03" for check-in. Any other type hides it,
        // and so does a missing pxbid below, even for those two types.
        if (msgType.equals("01")) {
            trainClass.setText("报名");
        } else if (msgType.equals("03")) {
            trainClass.setText("报到");
        } else {
            trainClass.setVisibility(View.GONE);
        }
        // A non-empty class id fetches the class data the click handler needs; without one the
        // button is hidden.
        if (!TextUtils.isEmpty(msgBean.getPxbid())) {
            getApplyInfo();
        } else {
            trainClass.setVisibility(View.GONE);
        }
    }

    /**
     * 设置已读
     */
    private void setRead() {
        // Both the reply and any error are only logged.
        mYFHttpClient.setMsgRead(getActivity(), loginManager.getUserPernr(), msgBean.getMsgId(), new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                LogUtil.i(TAG, "onReceiveData: " + data);
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                LogUtil.i(TAG, "onReceiveError: " + msg);
            }
        });
    }

    /**
     * 获取申报或者签到页面的数据
     */

    private void getApplyInfo() {
        // The progress dialog is cancelled in both callbacks, so it does not stay up once any
        // reply arrives.
        showProgressDialog("正在加载...");
        mYFHttpClient.getClassInfo(getActivity(), loginManager.getUserPernr(), msgBean.getPxbid(), new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                LogUtil.i(TAG, "onReceiveData: " + data);
                classDetailApplybean = JsonUtils.parse(data, ClassDetailApplybean.class);
                cancelProgressDialog();
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                LogUtil.i(TAG, "onReceiveError: " + msg);
                cancelProgressDialog();
            }
        });
    }

    @OnClick(R.id.check_in)
    public void go2TrainClass() {
        // Uses classDetailApplybean, which is only set after getApplyInfo succeeds; a click before
        // that reply, or after it failed, fetches the class again instead.
        if (classDetailApplybean == null) {
            getApplyInfo();
            return;
        }
        // Only "01" and "03" can reach here, since other types hide the button; the first opens
        // TrainClassDetailsActivity and the second AppLySignActivity.
        switch (msgType) {
            case "01":    //报名
                startActivity(new Intent(getActivity(), TrainClassDetailsActivity.class)
                        .putExtra("id", msgBean.getPxbid())
                        .putExtra("cover_url", classDetailApplybean.getLogoUrl())
                        .putExtra("pxbName", classDetailApplybean.getPxbName())
                );

                break;
            case "03":    //报到
                Intent intent = new Intent(getActivity(), AppLySignActivity.class);
                intent.putExtra("id", msgBean.getPxbid());
                intent.putExtra("cover_url", classDetailApplybean.getLogoUrl());
                intent.putExtra("is_checkedin",classDetailApplybean.isCheckIn());
                intent.putExtra("pxbName", classDetailApplybean.getPxbName());
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                String begda = classDetailApplybean.getBegda();
                String endda = classDetailApplybean.getEndda();
                // begda and endda are millisecond strings turned into yyyy/MM/dd dates, unlike the
                // yyyy-MM-dd form used in the message list.
                intent.putExtra("begda", sdf.format(new Date(Long.valueOf(begda))));
                intent.putExtra("endda", sdf.format(new Date(Long.valueOf(endda))));
                startActivity(intent);
                break;
        }

    }

}
