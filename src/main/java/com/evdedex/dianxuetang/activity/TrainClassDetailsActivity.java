/*
 * Shows one training class, identified by the id, cover_url and pxbName intent extras. The header
 * image is chosen from pxbName. The class id and name go in a Bundle to a fixed-mode pager
 * adapter, whose tabs TabLayout shows. A hidden "transit" button would open the organisation
 * screen for this class.
 */
package com.evdedex.dianxuetang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.manager.ActivityCollector;
import com.evdedex.dianxuetang.manager.MyFragmentPagerAapter;

public class TrainClassDetailsActivity extends BaseActivity {

    private String id;
    private String logoUrl;
    private String pxbName;
    public TextView mTvName;

    /**
     * Filled by the view binder from class_detail_logo; onCreate uses it straight after
     * setContentView.
     */
    @Bind(R.id.class_detail_logo)
    ImageView iv_bg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        setContentView(R.layout.fragment_train_class_details);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        logoUrl = intent.getStringExtra("cover_url");
        // pxbName must be present in the intent, because contains is called on it with no null
        // check.
        pxbName = intent.getStringExtra("pxbName");

        // Names containing 济南 get the bg_jn background; every other name, including an empty one,
        // gets bg_ts.
        if (pxbName.contains("济南")) {
            iv_bg.setImageResource(R.drawable.bg_jn);
        } else {
            iv_bg.setImageResource(R.drawable.bg_ts);
        }

        showBack();
        setActitle("培训班详情");



        mTvName = getView(R.id.tv_name);
        // The button is hidden here, but its listener is still attached, so it only acts if
        // something makes it visible again.
        getView(R.id.transit).setVisibility(View.GONE);
        getView(R.id.transit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The organisation id is the fixed literal 00000098; only the class id and logo
                // URL come from this class.
                startActivity(new Intent(getActivity(), OrgCostructActivity.class)
                        .putExtra("org_id", "00000098")
                        .putExtra("class_id", id).putExtra("logoUrl",logoUrl));
            }
        });

        ViewPager viewPager = getView(R.id.view_pager_train_arrange);
        TabLayout tabLayout = getView(R.id.tablayout);
        // The pager's fragments read the class from this Bundle, under the same "id" and "pxbName"
        // keys the intent used.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("pxbName",pxbName);
        // The null argument goes straight into MyFragmentPagerAapter; its meaning is
        // defined there.
        MyFragmentPagerAapter myFragmentPagerAdapter = new MyFragmentPagerAapter(
                getSupportFragmentManager(), getActivity(), MyFragmentPagerAapter.TRAIN_CLASS_DETAILS, null, bundle);
        viewPager.setAdapter(myFragmentPagerAdapter);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);//设置tab模式
        tabLayout.setupWithViewPager(viewPager);//将TabLayout和ViewPager关联起来
        tabLayout.setBackgroundResource(R.color.white);
    }
}
