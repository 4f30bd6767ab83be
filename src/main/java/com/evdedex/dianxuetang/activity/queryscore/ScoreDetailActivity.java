/*
 * Shows a recycler list of score detail rows under the title "我的成绩", filled with four empty
 * ScoreDetail beans that no row binds to any view; refreshing clears and refills the list.
 */
package com.evdedex.dianxuetang.activity.queryscore;

import android.view.View;
import android.view.ViewGroup;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.activity.BaseRecyclerViewActivity;
import com.evdedex.dianxuetang.bean.ScoreDetail;
import com.evdedex.dianxuetang.tools.HorizontalDividerDecoration;
import com.ly.quickdev.library.adapter.ListBaseRecyclerAdapter;

public class ScoreDetailActivity extends BaseRecyclerViewActivity<ScoreDetail> {

    @Override
    public void setContentView(int layoutResID) {
        // Whatever resource id the caller passes, this fixed layout is installed instead.
        super.setContentView(R.layout.activity_score_detail);
    }

    @Override
    public void beforeLoadData() {
        showBack();
        setAcTitle("我的成绩");
        mRecyclerView.addItemDecoration(new HorizontalDividerDecoration(this));
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        // Clearing before reloading keeps the list at four rows; without it each refresh would
        // append four more.
        mList.clear();
        loadData();
    }

    @Override
    public void onItemClick(ListBaseRecyclerAdapter.YFViewHolder yfViewHolder, ScoreDetail scoreDetail, int i, long l) {

    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the single view type 0, so getView always inflates the same item layout.
        return 0;
    }


    @Override
    public View getView(ViewGroup parent, int viewType) {
        return getLayoutInflater().inflate(R.layout.item_query_score_score_detail, parent, false);
    }


    @Override
    public void convertObject2View(ListBaseRecyclerAdapter.YFViewHolder holder, int position) {

    }

    @Override
    public void loadData() {
        mList.add(new ScoreDetail());
        mList.add(new ScoreDetail());
        mList.add(new ScoreDetail());
        mList.add(new ScoreDetail());
        setListAdapter();

    }
}
