/*
 * Hosts the main screen. A RadioGroup of tabs picks one of six fragments in mTabs, and only one
 * tab fragment is visible in main_container at a time. A tab is added on its first selection and
 * after that is only hidden or shown, so it keeps its state. Other screens push deeper pages here
 * through onNewIntent, which takes a fragment from FragmentCollector by tag and stacks it over the
 * visible fragment with a back stack entry.
 */
package com.evdedex.dianxuetang;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.evdedex.dianxuetang.activity.BaseActivity;
import com.evdedex.dianxuetang.fragment.TestContentFragment;
import com.evdedex.dianxuetang.fragment.TestListFragment;
import com.evdedex.dianxuetang.fragment.TrainClassFragment;
import com.evdedex.dianxuetang.fragment.home.StudentHomeFragment;
import com.evdedex.dianxuetang.fragment.studyonline.StudyOnlingFragment;
import com.evdedex.dianxuetang.fragment.tabs.MicrolectureFragment;
import com.evdedex.dianxuetang.manager.ActivityCollector;
import com.evdedex.dianxuetang.manager.FragmentCollector;

/**
 * 首页：底部标签切换各个页面，页面里打开的下一级页面用 showFragment 压栈显示
 */
public class MainActivity extends BaseActivity {

    /**
     * 标签页，顺序与 R.id.main_tabs 中的按钮相同
     */
    private final Fragment[] mTabs = {new StudentHomeFragment(), new TestContentFragment(), new TestListFragment(),
            new StudyOnlingFragment(), new MicrolectureFragment(), new TrainClassFragment()};
    /**
     * The tab that showTab made visible last; it is null only before the first showTab call.
     */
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
                // The checked id is turned into a child index, so the order of the layout's radio
                // buttons must match mTabs. Any other child placed before them would shift every
                // index.
                showTab(group.indexOfChild(group.findViewById(checkedId)));
            }
        });
        // Shows the home tab directly rather than by checking a button in code.
        showTab(0);
        // The 题库 tab is made at start too, hidden: its getZylb posts the category dictionary that
        // 题库分类 on the home reads.
        getSupportFragmentManager().beginTransaction().add(R.id.main_container, mTabs[1]).hide(mTabs[1]).commit();
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentTab != null) {
            // Hiding rather than removing keeps the old tab's views and loaded data.
            transaction.hide(mCurrentTab);
        }
        mCurrentTab = mTabs[index];
        // mTabs[1] was already added in onCreate, so its first selection takes the show branch.
        if (mCurrentTab.isAdded()) {
            transaction.show(mCurrentTab);
        } else {
            transaction.add(R.id.main_container, mCurrentTab);
        }
        transaction.commit();
    }

    /**
     * A screen hands over a fragment to show here (BaseTestActivity.toNewFragment): it goes over
     * the fragment now shown in main_container.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String tag = intent.getStringExtra(FragmentCollector.FRAGMENT_TAG);
        // The tag comes from BaseTestActivity.toNewFragment. An unknown tag, or one already taken,
        // gives null and the intent is ignored.
        Fragment to = FragmentCollector.getFragment(tag);
        if (to == null) {
            return;
        }
        // Removed right away, so the collector does not keep the fragment once the FragmentManager
        // has it, and a repeated intent with the same tag does nothing.
        FragmentCollector.removeFragment(tag);
        Fragment from = mCurrentTab;
        // Starts from the current tab but switches to any fragment visible in main_container, so a
        // page already pushed over the tab is the one that gets hidden. If several are visible,
        // the last one in getFragments is used.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f != null && f.getId() == R.id.main_container && f.isVisible()) {
                from = f;
            }
        }
        showFragment(tag, from, to, to.getArguments());
    }

    /**
     * Shows {@code to} with {@code args} in place of {@code from}; back returns to {@code from}.
     */
    public void showFragment(String tag, Fragment from, Fragment to, Bundle args) {
        // onNewIntent passes the fragment's own arguments back here, so on that path the arguments
        // set by toNewFragment are kept.
        to.setArguments(args);
        // Because the add is on the back stack under the tag, pressing back undoes both the hide
        // and the add and shows from again.
        getSupportFragmentManager().beginTransaction()
                .hide(from)
                .add(R.id.main_container, to, tag)
                .addToBackStack(tag)
                .commit();
    }
}
