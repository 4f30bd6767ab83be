package com.evdedex.dianxuetang.fragment.home;

import android.view.View;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.fragment.BaseFragment;

/**
 * 首页标签
 */
public class StudentHomeFragment extends BaseFragment {

    /**
     * 消息中心读过消息后置为 true
     */
    public static boolean ismsg = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_student_home;
    }

    @Override
    public void afterCreateView(View view) {
        super.afterCreateView(view);
        setFragmentTitle("首页");
    }
}
