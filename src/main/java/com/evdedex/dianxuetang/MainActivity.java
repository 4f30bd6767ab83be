package com.evdedex.dianxuetang;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.evdedex.dianxuetang.activity.BaseActivity;
import com.evdedex.dianxuetang.fragment.home.StudentHomeFragment;
import com.evdedex.dianxuetang.manager.ActivityCollector;

/**
 * 首页：底部标签切换各个页面，页面里打开的下一级页面用 showFragment 压栈显示
 */
public class MainActivity extends BaseActivity {

    /**
     * 标签页，顺序与 R.id.main_tabs 中的按钮相同
     */
    private final Fragment[] mTabs = {new StudentHomeFragment()};
    private Fragment mCurrentTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        setContentView(R.layout.activity_main);
        RadioGroup tabs = getView(R.id.main_tabs);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(group.indexOfChild(group.findViewById(checkedId)));
            }
        });
        showTab(0);
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentTab != null) {
            transaction.hide(mCurrentTab);
        }
        mCurrentTab = mTabs[index];
        if (mCurrentTab.isAdded()) {
            transaction.show(mCurrentTab);
        } else {
            transaction.add(R.id.main_container, mCurrentTab);
        }
        transaction.commit();
    }

    /**
     * Shows {@code to} with {@code args} in place of {@code from}; back returns to {@code from}.
     */
    public void showFragment(String tag, Fragment from, Fragment to, Bundle args) {
        to.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .hide(from)
                .add(R.id.main_container, to, tag)
                .addToBackStack(tag)
                .commit();
    }
}
