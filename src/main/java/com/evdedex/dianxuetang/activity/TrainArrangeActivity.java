/*
 * Shows the training-arrangement pages for one class. It passes the class id to the pages in a
 * Bundle and opens on the page given by the "index" extra, which TrainClassCenterActivity sets for
 * each button.
 */
package com.evdedex.dianxuetang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.manager.ActivityCollector;
import com.evdedex.dianxuetang.manager.MyFragmentPagerAapter;

public class TrainArrangeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        setContentView(R.layout.fragment_train_arrange);
        setActitle("培训指南");
        showBack();
        Intent intent = getIntent();
        Bundle bundle=new Bundle();
        // The adapter receives only the id, not the whole Intent extras; a missing extra is stored
        // as null.
        bundle.putString("id",intent.getStringExtra("id"));

        ViewPager viewPager = getView(R.id.view_pager_train_arrange);
        TabLayout tabLayout = getView(R.id.tablayout);
        MyFragmentPagerAapter adapter = new MyFragmentPagerAapter(getSupportFragmentManager(), getActivity(), MyFragmentPagerAapter.TRAIN_ARRANGEMENT, null,bundle);
        viewPager.setAdapter(adapter);
        // Defaults to the first page when no index is sent.
        int index = intent.getIntExtra("index", 0);
        viewPager.setCurrentItem(index);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);


    }
}
