/*
 * Shows the base info of one level-one assessment passed in as a parcel, loads its banner icon
 * from the server, and sets the start button from the assessment status and a submitted marker.
 * Tapping start forwards the assessment and class ids plus the flag, logo and mark extras to the
 * fill-in screen.
 */
package com.evdedex.dianxuetang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdedex.dianxuetang.AppContext;
import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.bean.Pg1DataBean;
import com.evdedex.dianxuetang.manager.ActivityCollector;
import com.evdedex.dianxuetang.manager.ActivityCollector_Org;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;

public class LevelOneAssessActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_pgsm)
    TextView tvPgsm;
    private String logo;
    private String pxbid;
    private int flag;
    @Bind(R.id.btn_Level_one_start)
    Button btnLevelOneStart;
    private Pg1DataBean.PgLevel1BaseinfoBean pgLevel1Baseinfo;
    private int mark;
    private String pgid;
    @Bind(R.id.iv_banner_level_one_assess)
    ImageView mIv_Banner_Level_One_Assess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        setContentView(R.layout.fragment_level_one_assess);
        ButterKnife.bind(this);
        ActivityCollector_Org.addActivity(this);
        setActitle("一级评估");
        showBack();
        Intent intent = getIntent();
        pgLevel1Baseinfo = intent.getParcelableExtra("pgLevel1Baseinfo");
        logo = intent.getStringExtra("logo");
        mark = intent.getIntExtra("mark", 0);
        // The logo extra is resolved by the server; the returned data goes straight into the
        // banner, and errors leave the banner as laid out.
        mYFHttpClient.getIcon(getApplicationContext(), loginManager.getUserPernr(), logo, new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                AppContext.displayAvatar(mIv_Banner_Level_One_Assess, data);
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
            }
        });
        // pgLevel1Baseinfo must be present in the intent; its ids are copied out here because
        // onViewClicked forwards pxbid and pgid.
        pxbid = pgLevel1Baseinfo.getPxbid();
        tvPgsm.setText(pgLevel1Baseinfo.getPgsm());
        pgid = pgLevel1Baseinfo.getId();
        tvTitle.setText(pgLevel1Baseinfo.getPxbname());

        String pgstatus = pgLevel1Baseinfo.getPgstatus();
        // An "r" extra of 1 shows the button as submitted; when absent it defaults to 0.
        int submitted = intent.getIntExtra("r", 0);
        flag = intent.getIntExtra("flag", 0);
        // Worked cases: any status other than "01", such as "02", gives a disabled 已汇总 button
        // whatever r is; "01" with r 1 gives a disabled 已提交 button; "01" with r 0 or no r enables
        // 开始评估.
        if (!pgstatus.equals("01")) {
            btnLevelOneStart.setText("已汇总");
            btnLevelOneStart.setEnabled(false);
            btnLevelOneStart.setBackgroundResource(R.drawable.can_not_press);
        } else {
            if (submitted == 1) {
                btnLevelOneStart.setText("已提交");
                btnLevelOneStart.setEnabled(false);
                btnLevelOneStart.setBackgroundResource(R.drawable.can_not_press);
            } else {
                // The enabled state keeps the button's layout background; only the disabled
                // branches swap in can_not_press.
                btnLevelOneStart.setText("开始评估");
                btnLevelOneStart.setEnabled(true);
            }
        }
    }

    @OnClick(R.id.btn_Level_one_start)
    public void onViewClicked() {
        // flag and mark are only carried through; if the caller set neither, both go on as 0.
        startActivity(new Intent(getActivity(), LevelOneFillInActivity.class).putExtra("pgid", pgid).putExtra("pxbid", pxbid).putExtra("flag", flag).putExtra("logo", logo).putExtra("mark", mark));
    }
}
