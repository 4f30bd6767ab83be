/*
 * Supplies the ViewPager tab pages for one of five screen types chosen at construction: training
 * arrangement, class details, test list, test and approval. getItem builds the fragment for a
 * position, getCount gives the page count and getPageTitle gives the tab label, and the three must
 * agree for each type. For example, SP yields LeaveFragment and ApplyFragment titled 请假 and 报名. As
 * a FragmentStatePagerAdapter, it lets off-screen pages be destroyed with their state saved, so
 * getItem is called again to make a new instance when a page comes back.
 */
package com.evdedex.dianxuetang.manager;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evdedex.dianxuetang.fragment.tabs.ApplyFragment;
import com.evdedex.dianxuetang.fragment.tabs.GuideToReportingFragment;
import com.evdedex.dianxuetang.fragment.tabs.LeaveFragment;
import com.evdedex.dianxuetang.fragment.tabs.QuestionBankFragment;
import com.evdedex.dianxuetang.fragment.tabs.StudentsListFragment;
import com.evdedex.dianxuetang.fragment.tabs.TestListOnlineTestFragment;
import com.evdedex.dianxuetang.fragment.tabs.TestListSelfTestFragment;
import com.evdedex.dianxuetang.fragment.tabs.TrainClassDetailApplyFragment;
import com.evdedex.dianxuetang.fragment.tabs.TrainClassDetailTraficFragment;
import com.evdedex.dianxuetang.fragment.tabs.TrainManageRulesFragment;
import com.evdedex.dianxuetang.fragment.tabs.TrainPlansFragment;
import com.evdedex.dianxuetang.fragment.tabs.WarmPromptFragment;
import com.evdedex.dianxuetang.fragment.tabs.WrongBankFragment;

import java.util.List;

public class MyFragmentPagerAapter extends FragmentStatePagerAdapter {

    private Context mContext;
    private Bundle bundle;
    /**
     * Holds one of the constants below and selects the fragment set, page count and titles; it is
     * only assigned in the constructor.
     */
    private int mTabType; // 对应tab标识

    public static final int TRAIN_ARRANGEMENT = 1; // 培训安排
    public static final int TRAIN_CLASS_DETAILS = 2; // 培训班详情
    public static final int TEST_LIST = 3; // 试题列表
    public static final int TEST = 4; // 做试题
    public static final int SP = 5; // 审批

    /**
     * Each title array is indexed by position, and its length equals what getCount returns for its
     * type: 4, 3, 3, 2 and 1.
     */
    private String[] trainArrangeMentTitles = {"课程安排", "培训管理", "人员名单", "学员须知"};
    private String[] trainClassDetailsTitles = {"培训班信息", "报到流程", "交通指南"};
    private String[] testListTitles = {"在线考试", "自测", "错题库"};
    private String[] spListTitles = {"请假", "报名"};
    private String[] testTitles = {"题库"};


    public MyFragmentPagerAapter(FragmentManager fm, Context context, int tabType, List mFrontPageBeans, Bundle bundle) {
        super(fm);
        this.mContext = context;
        this.mTabType = tabType;
        // A null bundle leaves the field null. Only TRAIN_ARRANGEMENT and TRAIN_CLASS_DETAILS
        // pages receive it as arguments; the other types' fragments are built without arguments.
        if (bundle != null) {
            this.bundle = bundle;
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Every call makes a new fragment; positions outside a type's range, and tab types not
        // listed here, return null.
        if (mTabType == TRAIN_ARRANGEMENT) {

            switch (position) {
                case 0:
                    TrainPlansFragment trainPlansFragment = new TrainPlansFragment();
                    // All four pages are handed the same Bundle object as their arguments.
                    trainPlansFragment.setArguments(bundle);
                    return trainPlansFragment;
                case 1:

                    TrainManageRulesFragment trainManageRulesFragment = new TrainManageRulesFragment();
                    trainManageRulesFragment.setArguments(bundle);
                    return trainManageRulesFragment;

                case 2:

                    StudentsListFragment studentsListFragment = new StudentsListFragment();
                    studentsListFragment.setArguments(bundle);
                    return studentsListFragment;
                case 3:
                    WarmPromptFragment warmPromptFragment = new WarmPromptFragment();
                    warmPromptFragment.setArguments(bundle);
                    return warmPromptFragment;
                default:
                    return null;

            }
        } else if (mTabType == TRAIN_CLASS_DETAILS) {
            switch (position) {
                case 0:
                    TrainClassDetailApplyFragment trainClassDetailApplyFragment = new TrainClassDetailApplyFragment();
                    trainClassDetailApplyFragment.setArguments(bundle);
                    return trainClassDetailApplyFragment;
                case 1:
                    GuideToReportingFragment guideToReportingFragment = new GuideToReportingFragment();
                    guideToReportingFragment.setArguments(bundle);
                    return guideToReportingFragment;

                case 2:
                    TrainClassDetailTraficFragment trainClassDetailTraficFragment = new TrainClassDetailTraficFragment();
                    trainClassDetailTraficFragment.setArguments(bundle);
                    return trainClassDetailTraficFragment;
                default:
                    return null;
            }
        } else if (mTabType == TEST_LIST) {
            switch (position) {
                case 0:
                    return new TestListOnlineTestFragment();
                case 1:
                    return new TestListSelfTestFragment();
                case 2:
                    return new WrongBankFragment();
                default:
                    return null;
            }
        } else if (mTabType == TEST) {
            switch (position) {
                case 0:
                    return new QuestionBankFragment();
                default:
                    return null;
            }
        } else if (mTabType == SP) {
            switch (position) {
                case 0:
                    return new LeaveFragment();
                case 1:
                    return new ApplyFragment();
                default:
                    return null;
            }
        }

        return null;
    }

    @Override
    public int getCount() {
        // Counts match the title arrays: TEST has 1, TRAIN_ARRANGEMENT 4 and SP 2; the final
        // branch covers TRAIN_CLASS_DETAILS and TEST_LIST, with three pages each.
        if (mTabType == TEST) {
            return 1;
        } else if (mTabType == TRAIN_ARRANGEMENT) {
            return 4;
        } else if (mTabType == SP) {
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // position is used directly as an array index, so it must stay below getCount; a larger
        // value throws ArrayIndexOutOfBoundsException, while a tab type with no case falls through
        // to null.
        switch (mTabType) {

            case TRAIN_ARRANGEMENT:
                return trainArrangeMentTitles[position];

            case TRAIN_CLASS_DETAILS:
                return trainClassDetailsTitles[position];

            case TEST_LIST:
                return testListTitles[position];

            case SP:
                return spListTitles[position];

            case TEST:
                return testTitles[position];
        }

        return null;
    }

}
