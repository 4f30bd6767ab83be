/*
 * Shows the schedule of one training class as a recycler list driven by the base fragment.
 * loadData asks the server for the schedule of the class whose "id" came in the fragment
 * arguments, passes the reply and bean type to handleData, then calls setListAdapter. Each row
 * shows one session's date, course, teacher, place and start and end time, and one extra position
 * at the end holds a load-more footer. getItemCount, getItemViewType and getView together decide
 * which of the two layouts each position gets.
 */
package com.evdedex.dianxuetang.fragment.tabs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.activity.CommentsListActivity;
import com.evdedex.dianxuetang.bean.TrainClassDetailScheduleBean;
import com.evdedex.dianxuetang.fragment.BaseRecyclerViewFragment;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.evdedex.dianxuetang.tools.EdDateUtil;
import com.ly.quickdev.library.adapter.ListBaseRecyclerAdapter;

public class TrainClassDetailScheduleFragment extends BaseRecyclerViewFragment<TrainClassDetailScheduleBean> {

    private final String TAG = "ScheduleFragmenttag";
    private Bundle bundle;
    private String id;

    @Override
    public int getLayoutId() {
        // Arguments are read here, when the base class asks for the layout, so id is set before
        // loadData uses it; the bundle must carry an "id" string.
        bundle = getArguments();
        id = bundle.getString("id");
        return R.layout.fragment_train_class_detail_schedule;
    }

    @Override
    public View getView(ViewGroup parent, int viewType) {
        // Type 0 is a schedule row and type 1 the footer; any other type leaves view null.
        View view = null;
        switch (viewType) {
            case 0:
                view = getActivity().getLayoutInflater().inflate(
                        R.layout.train_plan_item, parent, false);
                break;
            case 1:
                view = getActivity().getLayoutInflater().inflate(
                        R.layout.list_load_more, parent, false);
                break;
        }
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        // The position just past the data is the footer: with 3 sessions, positions 0 to 2 are
        // rows and position 3 is the footer.
        return position == mList.size() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // One slot more than the base count makes room for the footer row.
        return super.getItemCount() + 1;
    }

    @Override
    public void convertObject2View(ListBaseRecyclerAdapter.YFViewHolder holder, int position) {
        // The size check keeps an empty list from being indexed when the only position is the
        // footer.
        if(holder.getItemViewType() == 0 && mList.size() > 0){
            holder.setText(R.id.train_plan_time, EdDateUtil.mills2Date(mList.get(position).getSkdate()));
            holder.setText(R.id.train_plan_name, "课程名称：" + mList.get(position).getPxkc());
            holder.setText(R.id.train_plan_teacher, "讲师：" + mList.get(position).getSkjs());
            holder.setText(R.id.train_plan_location, "授课地点：" + mList.get(position).getSkdd());
            holder.setText(R.id.train_plan_class_time, "开始时间：" + mList.get(position).getBegtime()+"  结束时间："+mList.get(position).getEndtime());
            
        }else if(holder.getItemViewType() == 1){
            //显示加载更多
            if(totalCount > mList.size()){
                // The footer shows only while the server reports more items than are loaded, e.g.
                // totalCount 25 with 10 loaded; tapping it calls onLoadMore.
                holder.getView(R.id.load_more_layout).setVisibility(View.VISIBLE);
                holder.getView(R.id.load_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onLoadMore();
                    }
                });
            }else{
                holder.getView(R.id.load_more_layout).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onItemClick(ListBaseRecyclerAdapter.YFViewHolder holder, TrainClassDetailScheduleBean trainClassDetailScheduleBean, int position, long id) {
        // Opens the comments list for the tapped session, passing its getKcid value as the "id"
        // extra.
        startActivity(new Intent(getActivity(), CommentsListActivity.class).putExtra("id", trainClassDetailScheduleBean.getKcid()));
    }

    @Override
    public void loadData() {
        mYFHttpClient.getClassSchedule(getActivity(), loginManager.getUserPernr(), id, new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                handleData(data, TrainClassDetailScheduleBean.class);
                setListAdapter();
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                // The adapter is still set on error, so the list shows whatever mList already
                // holds.
                setListAdapter();
            }
        });
    }
}
