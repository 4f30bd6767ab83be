/*
 * Lists one class's lesson scores for a trainee, using a single row type over five empty
 * TraineeLesson beans. Refresh clears and refills the list, and tapping a lesson opens
 * ScoreDetailActivity.
 */
package com.evdedex.dianxuetang.activity.queryscore;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.activity.BaseRecyclerViewActivity;
import com.evdedex.dianxuetang.bean.TraineeLesson;
import com.evdedex.dianxuetang.tools.HorizontalDividerDecoration;
import com.ly.quickdev.library.adapter.ListBaseRecyclerAdapter;

/**
 * 受训学员端-我的成绩--某个班的课程成绩（ListRecyclerView）
 */
public class TraineeLessonScoresActivity extends BaseRecyclerViewActivity<TraineeLesson> {

    TextView tv_className;

    @Override
    public void setContentView(int layoutResID) {
        // The passed resource id is ignored and this layout is always used.
        super.setContentView(R.layout.activity_trainee_lesson);
    }

    @Override
    public View getView(ViewGroup parent, int viewType) {
        return getLayoutInflater().inflate(R.layout.item_query_score_lesson_score, parent, false);
    }

    @Override
    public void beforeLoadData() {
        super.beforeLoadData();
        showBack();
        setAcTitle("我的成绩");
        // This lookup must follow setContentView, as findViewById searches the layout installed
        // there.
        tv_className = (TextView) findViewById(R.id.tv_className);
        mRecyclerView.addItemDecoration(new HorizontalDividerDecoration(this));
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        // Without clearing, each refresh would append five more rows.
        mList.clear();
        loadData();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type for every row, unlike the class list, which adds a footer type.
        return 0;
    }

    @Override
    public void convertObject2View(ListBaseRecyclerAdapter.YFViewHolder holder, int position) {

    }

    @Override
    public void onItemClick(ListBaseRecyclerAdapter.YFViewHolder yfViewHolder, TraineeLesson traineeLesson, int i, long l) {
        // Every row opens the same detail screen; no lesson data is put into the Intent.
        startActivity(new Intent(this, ScoreDetailActivity.class));
    }

    @Override
    public void loadData() {
        mList.add(new TraineeLesson());
        mList.add(new TraineeLesson());
        mList.add(new TraineeLesson());
        mList.add(new TraineeLesson());
        mList.add(new TraineeLesson());
        setListAdapter();
    }
}
