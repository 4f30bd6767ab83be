/*
 * Shows a tabbed test list: a ViewPager filled by MyFragmentPagerAapter in its TEST_LIST mode is
 * bound to a TabLayout, which takes its fixed-mode tabs from the pager's pages.
 */
package com.evdedex.dianxuetang.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.manager.MyFragmentPagerAapter;

public class TestListFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exam_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setFragmentTitle("试题列表");
        ViewPager viewPager = getView(R.id.view_pager_test_list);
        TabLayout tabLayout = getView(R.id.tablayout);
        // The adapter gets the activity's support fragment manager, not the child one, and null
        // for its last two arguments.
        MyFragmentPagerAapter adapter = new MyFragmentPagerAapter(getActivity().getSupportFragmentManager(), getActivity(),MyFragmentPagerAapter.TEST_LIST,null,null);
        viewPager.setAdapter(adapter);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
    }
}
