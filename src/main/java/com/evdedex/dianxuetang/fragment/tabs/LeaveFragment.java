/*
 * Lists the user's leave requests, with a load-more footer row after the data. Every onResume
 * refetches through mySpList, parses the rows into mList and rebuilds the adapter. Each row shows
 * the applicant, the class name, the leave period and the creation time. The step status picks the
 * label and the colour: "00" is pending in orange, "01" is approved in green, and "02" is rejected
 * in red. Tapping a row opens LeaveDetailActivity with the row's fields and a flag that is 1 only
 * for pending requests.
 */
package com.evdedex.dianxuetang.fragment.tabs;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.activity.LeaveDetailActivity;
import com.evdedex.dianxuetang.bean.MyLeaveListBean;
import com.evdedex.dianxuetang.fragment.BaseRecyclerViewFragment;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.ly.quickdev.library.adapter.ListBaseRecyclerAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 请假记录列表
 */
public class LeaveFragment extends BaseRecyclerViewFragment<MyLeaveListBean> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_dev_base_recycler_view1;
    }
    @Override
    public void loadData() {
        // Requests the leave list for the logged-in user's pernr.
        mYFHttpClient.mySpList(getContext(),loginManager.getUserPernr(), new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                handleData(data, MyLeaveListBean.class);
                setListAdapter();
            }
            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                // The adapter is rebuilt even on failure, but no error is shown.
                setListAdapter();
            }
        });
    }
    @Override
    public int getItemCount() {
        // Adds one position for the footer, so 3 requests give 4 positions, and position 3 is the
        // footer.
        return super.getItemCount()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to mList.size() is the footer (type 1), and every earlier position is
        // a data row.
        return position == mList.size() ? 1 : 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads on every resume, so returning from LeaveDetailActivity shows the
        // current statuses.
        loadData();
    }

    @Override
    public View getView(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 1:
                view = getActivity().getLayoutInflater().inflate(R.layout.list_load_more, parent, false);
                break;
            default:
                view = getActivity().getLayoutInflater().inflate(R.layout.item_initiated, parent, false);
                break;
        }
        return view;
    }

    @Override
    public void convertObject2View(ListBaseRecyclerAdapter.YFViewHolder holder, int position) {
        // The size check keeps mList.get from running when the list is empty.
        if (holder.getItemViewType() == 0&&mList.size()>0) {
            holder.setText(R.id.tv_name,mList.get(position).getSname());
            holder.setText(R.id.tv_pxb_name,"培训班名称:"+mList.get(position).getPxbName());
            holder.setText(R.id.tv_be,"开始时间:"+mList.get(position).getKssj());
            holder.setText(R.id.tv_end,"结束时间:"+mList.get(position).getJssj());
            holder.setText(R.id.tv_date,stampToDate(mList.get(position).getCreateDate()));
            String status = mList.get(position).getStepStatus();
            TextView statusView = holder.getView(R.id.tv_tg);
            TextView colorView = holder.getView(R.id.tv_color);
            // Only the codes "00", "01" and "02" set the label and colours here.
            switch (status) {
                case "00":
                    statusView.setTextColor(getResources().getColor(R.color.verti_column_orange));
                    colorView.setBackgroundColor(getResources().getColor(R.color.verti_column_orange));
                    statusView.setText("待审批");
                    break;
                case "01":
                    statusView.setTextColor(getResources().getColor(R.color.green32b));
                    colorView.setBackgroundColor(getResources().getColor(R.color.green32b));
                    statusView.setText("审批通过");
                    break;
                case "02":
                    statusView.setTextColor(Color.RED);
                    colorView.setBackgroundColor(Color.RED);
                    statusView.setText("审批驳回");
                    break;
            }
        } else if (holder.getItemViewType() == 1) {
            // The footer shows only while the server total is larger than the loaded count. For
            // example, a total of 12 with 10 loaded shows the footer.
            if (totalCount > mList.size()){
                holder.getView(R.id.load_more_layout).setVisibility(View.VISIBLE);
                holder.getView(R.id.load_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {onLoadMore();}
                });
            }else{
                holder.getView(R.id.load_more_layout).setVisibility(View.GONE);
            }
        }

    }

    @Override
    public String stampToDate(long s) {
        String res;
        // A zero timestamp gives an empty string instead of the epoch date.
        if (s == 0) {
            res = "";
        } else{
            // Formats milliseconds in the device time zone to minute precision, for example
            // "yyyy-MM-dd HH:mm".
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = new Date(s);
            res = simpleDateFormat.format(date);
        }
        return res;
    }

    @Override
    public void onItemClick(ListBaseRecyclerAdapter.YFViewHolder holder, MyLeaveListBean myLeaveList, int position, long id) {
        // flag is 1 only for pending ("00") requests and 0 for approved, rejected or any other
        // status.
        int flag=0;
        if (myLeaveList.getStepStatus().equals("00")){
            flag=1;
        }
        // Every field the detail screen shows is passed as an extra, so that screen does not fetch
        // the request again.
        startActivity(new Intent(getActivity(), LeaveDetailActivity.class)
                .putExtra("flag",flag)
                .putExtra("id",myLeaveList.getQjid())
                .putExtra("name",myLeaveList.getSname())
                .putExtra("pxbname",myLeaveList.getPxbName())
                .putExtra("be",myLeaveList.getKssj())
                .putExtra("end",myLeaveList.getJssj())
                .putExtra("spyj",myLeaveList.getRemark())
                .putExtra("status",myLeaveList.getStepStatus())
                .putExtra("sy",myLeaveList.getReason()));

    }
}
