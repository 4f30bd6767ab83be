/*
 * Shows the online study search layout and attaches no data or listeners.
 */
package com.evdedex.dianxuetang.activity.studyonline;

import android.os.Bundle;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.activity.BaseActivity;

public class StudyOnlineSearchActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_online_search);

    }
}
