/*
 * Shows one training class: its name and header image, an optional base panel, a text block, and
 * two child fragments for the seat table and schedule, all keyed by the "id" extra. onCreate
 * starts three requests in sequence: getApplyInfo, then getTrainInfo, then getText. Each step
 * calls the next from both its success and error callbacks, so the progress dialog shown by the
 * first is closed by the last. Values stored along the way (pxbName, logo, xcjj) go into the
 * Intent sent when the base panel is clicked, and the id goes to the four TrainArrangeActivity
 * buttons.
 */
package com.evdedex.dianxuetang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.bean.ClassDetailApplybean;
import com.evdedex.dianxuetang.bean.TrainInfoBean;
import com.evdedex.dianxuetang.fragment.tabs.SeatTableFragment;
import com.evdedex.dianxuetang.fragment.tabs.TrainClassDetailScheduleFragment;
import com.evdedex.dianxuetang.manager.ActivityCollector;
import com.evdedex.dianxuetang.manager.ActivityCollector_Org;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.ly.quickdev.library.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TrainClassCenterActivity extends BaseActivity {

    @Bind(R.id.iv_t)
    ImageView ivT;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.train_base)
    LinearLayout trainBase;
    @Bind(R.id.to_students_text)
    TextView toStudentsText;
    private Intent intent;
    private String cover_url;
    private String id;
    private int flags;
    private String pxbName;
    /**
     * Set from the getTrainInfo reply and passed on to BaseIntroductionActivity; null until that
     * reply arrives.
     */
    private String xcjj;
    /**
     * Holds the id returned by getTrainInfo, not an image, and is passed on under the "logo" key.
     */
    private String logo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_train_class_center);
        ActivityCollector.addActivity(this);
        ActivityCollector_Org.addActivity(this);
        ButterKnife.bind(this);

        intent = getIntent();
        cover_url = intent.getStringExtra("cover_url");
        id = intent.getStringExtra("id");
        flags = intent.getIntExtra("flag", 0);
        setActitle("培训指南");
        showBack();
        // On recreation the fragment manager restores both fragments itself, so adding them again
        // would stack duplicates in the containers.
        if (savedInstanceState == null) {
            SeatTableFragment seatTable = new SeatTableFragment();
            // Both fragments get the full extras, so they see the same id as this activity.
            seatTable.setArguments(intent.getExtras());
            TrainClassDetailScheduleFragment schedule = new TrainClassDetailScheduleFragment();
            schedule.setArguments(intent.getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.seat_table, seatTable).add(R.id.class_schedule, schedule).commit();
        }

        // Runs on every creation, including after recreation, so the views are always refilled
        // from the server.
        getApplyInfo(id);
    }


    private void getApplyInfo(final String id) {
        showProgressDialog("正在加载...");

        mYFHttpClient.getClassInfo(getActivity(), loginManager.getUserPernr(), id, new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                ClassDetailApplybean classDetailApplybean = JsonUtils.parse(data, ClassDetailApplybean.class);
                // A failed parse leaves pxbName null, and setText then shows an empty name.
                pxbName = classDetailApplybean == null ? null : classDetailApplybean.getPxbName();
                tvName.setText(pxbName);
                // A class name containing 济南 picks the bg_jn header image, any other name,
                // or none, picks bg_ts.
                if (pxbName != null && pxbName.contains("济南")){
                    ivT.setImageResource(R.drawable.bg_jn);
                }else {
                    ivT.setImageResource(R.drawable.bg_ts);
                }
                // Starts the next request only after the views are filled, which keeps the three
                // requests in sequence.
                getTrainInfo(id);
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                getTrainInfo(id);
            }
        });
    }

    private void getTrainInfo(final String id) {

        mYFHttpClient.getTrainInfo(getActivity(), loginManager.getUserPernr(), id, new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                // Null data hides the base panel, so it cannot be opened while logo and xcjj are
                // unset.
                if (data != null) {
                    trainBase.setVisibility(View.VISIBLE);
                    TrainInfoBean parse = JsonUtils.parse(data, TrainInfoBean.class);
                    logo = parse.getId();
                    xcjj = parse.getXcjj();
                } else {
                    trainBase.setVisibility(View.GONE);
                }
                // Called from both branches so the chain always reaches getText, which closes the
                // dialog.
                getText(id);
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                trainBase.setVisibility(View.GONE);
                getText(id);
            }
        });
    }

    private void getText(String id) {
        mYFHttpClient.getToStudents(getActivity(), loginManager.getUserPernr(), id, new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                setTextViewText(R.id.to_students_text, data);
                // Last step of the chain; the dialog closes here or in the error callback below.
                cancelProgressDialog();
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                cancelProgressDialog();
            }
        });
    }

    @OnClick({R.id.train_base, R.id.course, R.id.train, R.id.personList, R.id.notice})
    public void onViewClicked(View view) {
        // The four arrangement buttons differ only in "index": course 0, train 1, personList 2,
        // notice 3. TrainArrangeActivity uses that index as its starting page.
        switch (view.getId()) {
            case R.id.train_base:
                // logo, xcjj and pxbName are null if their requests failed or have not replied
                // yet.
                startActivity(new Intent(getActivity(), BaseIntroductionActivity.class).putExtra("logo", logo).putExtra("xcjj", xcjj).putExtra("pxbName", pxbName));
                break;

            case R.id.course:
                startActivity(new Intent(getActivity(), TrainArrangeActivity.class).putExtra("id",id).putExtra("index",0));
                break;
            case R.id.train:
                startActivity(new Intent(getActivity(), TrainArrangeActivity.class).putExtra("id",id).putExtra("index",1));
                break;
            case R.id.personList:
                startActivity(new Intent(getActivity(), TrainArrangeActivity.class).putExtra("id",id).putExtra("index",2));
                break;
            case R.id.notice:
                startActivity(new Intent(getActivity(), TrainArrangeActivity.class).putExtra("id",id).putExtra("index",3));
                break;
        }
    }


    /**
     * 将时间戳转换成日期
     */
    private String stampToDate(long s) {
        // Handles milliseconds like the stampToDate in TestDestailsActivity, but formats only the
        // date, without the time; 0 returns "".
        String str="";
        if(s==0){
            return str;
        }else{
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
            Date date = new Date(s);
            str = simpleDateFormat.format(date);
            return str;
        }
    }
}
