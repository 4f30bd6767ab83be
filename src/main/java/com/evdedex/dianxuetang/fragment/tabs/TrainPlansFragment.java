/*
 * Shows the schedule of one training class as a list, with one extra footer row for loading more.
 * getLayoutId reads the class id from the fragment arguments. loadData sends that id, with the
 * user's pernr, to getClassSchedule and passes the reply through handleData before setListAdapter.
 * getItemCount, getItemViewType, getView and convertObject2View treat every position below the
 * list size as a schedule row and the position equal to it as the footer.
 */
package com.evdedex.dianxuetang.fragment.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.bean.TrainClassDetailScheduleBean;
import com.evdedex.dianxuetang.fragment.BaseRecyclerViewFragment;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.evdedex.dianxuetang.tools.EdDateUtil;
import com.ly.quickdev.library.adapter.ListBaseRecyclerAdapter;
import com.ly.quickdev.library.utils.LogUtil;

/**
 * 当前类注释:  培训计划item
 */

public class TrainPlansFragment extends BaseRecyclerViewFragment<TrainClassDetailScheduleBean> {
    private final String TAG = "getClassScheduletag";
    private String id;
    private Bundle bundle;

    /**
     * Besides giving the layout, this is the only place id is assigned, so loadData sends
     * whichever id was read here. It needs arguments that hold an "id" string.
     */
    @Override
    public int getLayoutId() {
        bundle = this.getArguments();
        id = bundle.getString("id");
        return R.layout.fragment_train_plans;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Type 0 inflates a schedule row and type 1 the load-more footer; any other type yields null.
     */
    @Override
    public View getView(ViewGroup parent, int viewType) {
        View v;
        switch (viewType) {

            case 0:
                v = getActivity().getLayoutInflater().inflate(R.layout.train_plan_item, parent, false);
                break;
            case 1://加载更多
                v = getActivity().getLayoutInflater().inflate(R.layout.list_load_more, parent, false);
                break;
            default:
                v = null;
                break;
        }
        return v;
    }

    /**
     * The footer sits just past the data: with 3 items, positions 0 to 2 are rows (type 0) and
     * position 3 is the footer (type 1).
     */
    @Override
    public int getItemViewType(int position) {
        return position == mList.size() ? 1 : 0;
    }

    /**
     * Adds one slot beyond the base count for the footer row.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount() + 1;
    }

    @Override
    public void convertObject2View(ListBaseRecyclerAdapter.YFViewHolder holder, int position) {
        if (holder.getItemViewType() == 0 && mList.size() > 0) {

            // skdate is turned into text by EdDateUtil.mills2Date, and each of the other lines
            // puts a Chinese label before its field.
            holder.setText(R.id.train_plan_time, EdDateUtil.mills2Date(mList.get(position).getSkdate()));
            holder.setText(R.id.train_plan_name, "课程名称：" + mList.get(position).getPxkc());
            holder.setText(R.id.train_plan_teacher, "授课教师：" + mList.get(position).getSkjs());
            holder.setText(R.id.train_plan_location, "授课地点：" + mList.get(position).getSkdd());
            holder.setText(R.id.train_plan_class_time, "开始时间：" + mList.get(position).getBegtime() + "  结束时间：" + mList.get(position).getEndtime());
        } else {//加载更多
            if (holder.getItemViewType() == 1) {
                // The footer stays visible only while the server total exceeds what is loaded:
                // with totalCount 25 and 10 items it offers onLoadMore, and at 25 of 25 it is
                // hidden.
                if (totalCount > mList.size()) {//显示点击加载更多
                    holder.getView(R.id.load_more_layout).setVisibility(View.VISIBLE);
                    holder.getView(R.id.load_more).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onLoadMore();
                        }
                    });
                } else {//不显示点击加载更多
                    holder.getView(R.id.load_more_layout).setVisibility(View.GONE);
                }

            }
        }
    }

    @Override
    public void onItemClick(ListBaseRecyclerAdapter.YFViewHolder holder, TrainClassDetailScheduleBean trainPlanBean, int position, long id) {

    }

    @Override
    public void loadData() {
        // Both callbacks end in setListAdapter, so the list is bound again after a failure as well
        // as after data arrives.
        mYFHttpClient.getClassSchedule(getActivity(), loginManager.getUserPernr(), id, new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                LogUtil.i(TAG, "onReceiveData: " + data);
                handleData(data, TrainClassDetailScheduleBean.class);
                setListAdapter();
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                LogUtil.i(TAG, "onReceiveError: " + msg);
                setListAdapter();
            }
        });
    }
}
