/*
 * Approval screen. It reuses the train-arrange layout, fills its ViewPager with
 * MyFragmentPagerAapter in SP mode with no extra arguments, and attaches the TabLayout.
 */
package com.evdedex.dianxuetang.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.manager.MyFragmentPagerAapter;

/**
 * 审批：请假、报名两个标签（MyFragmentPagerAapter 类型 5），布局与培训指南共用
 */
public class SpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_train_arrange);
        setActitle("审批");
        showBack();
        ViewPager viewPager = getView(R.id.view_pager_train_arrange);
        TabLayout tabLayout = getView(R.id.tablayout);
        viewPager.setAdapter(new MyFragmentPagerAapter(getSupportFragmentManager(), getActivity(), MyFragmentPagerAapter.SP, null, null));
        // The tabs take their titles from the adapter's pages and stay in step with swipes on the
        // pager.
        tabLayout.setupWithViewPager(viewPager);
    }
}
