/*
 * Lists the trainee's classes under "我的成绩" with a load-more footer row after them. The list is
 * filled with six empty TraineeClass beans, refresh clears and refills it, and tapping a row opens
 * TraineeLessonScoresActivity.
 */
package com.evdedex.dianxuetang.activity.queryscore;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.activity.BaseRecyclerViewActivity;
import com.evdedex.dianxuetang.bean.TraineeClass;
import com.evdedex.dianxuetang.tools.HorizontalDividerDecoration;
import com.ly.quickdev.library.adapter.ListBaseRecyclerAdapter;

/**
 * 受训学员端--我的成绩---班级列表
 */
public class TraineeClassesActivity extends BaseRecyclerViewActivity<TraineeClass> {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_queryscore_student);
    }

    @Override
    public View getView(ViewGroup parent, int viewType) {
        if (viewType == 0)//班级item
            return getLayoutInflater().inflate(R.layout.item_query_score_class_item, parent, false);
        else //加载更多item
            return getLayoutInflater().inflate(R.layout.list_load_more, parent, false);
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer: if the base count is 6, getItemCount returns 7,
        // positions 0 to 5 are class rows of type 0 and position 6 is type 1.
        return position == getItemCount() - 1 ? 1 : 0;
    }

    @Override
    public void beforeLoadData() {
        super.beforeLoadData();
        setAcTitle("我的成绩");
        showBack();
        mRecyclerView.addItemDecoration(new HorizontalDividerDecoration(this));
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the load-more row, which has no bean in mList.
        return super.getItemCount() + 1;
    }

    @Override
    public void convertObject2View(ListBaseRecyclerAdapter.YFViewHolder holder, int position) {

    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        // Clearing first keeps the list at six beans on each refresh instead of adding six more.
        mList.clear();
        loadData();
    }

    @Override
    public void loadData() {
        mList.add(new TraineeClass());
        mList.add(new TraineeClass());
        mList.add(new TraineeClass());
        mList.add(new TraineeClass());
        mList.add(new TraineeClass());
        mList.add(new TraineeClass());
        setListAdapter();

    }

    @Override
    public void onItemClick(ListBaseRecyclerAdapter.YFViewHolder yfViewHolder, TraineeClass traineeClass, int i, long l) {
        startActivity(new Intent(this, TraineeLessonScoresActivity.class));
    }
}
