/*
 * Lists the leave requests the user has started, followed by a "load more" footer. Each row has
 * its class name, period, creation time and an approval status shown in a colour. loadData fetches
 * the requests for the user's pernr. It runs again on every onResume and after onLoadMore advances
 * mSkip. getItemCount, getItemViewType, getView and convertObject2View handle the extra footer
 * slot as in the other list screens. Tapping a row opens LeaveDetailActivity with the request's
 * fields as separate extras.
 */
package com.evdedex.dianxuetang.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.bean.MyLeaveListBean;
import com.evdedex.dianxuetang.manager.ActivityCollector;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.ly.quickdev.library.adapter.ListBaseRecyclerAdapter;
import com.ly.quickdev.library.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyInitiatedActivity extends BaseRecyclerViewActivity<MyLeaveListBean> {
    /**
     * Tag for the log line written when the list reply arrives.
     */
    private final String TAG = "getCommentsListTag";

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        ActivityCollector.addActivity(this);
        super.setContentView(R.layout.activity_my_initiated);
        setAcTitle("我发起的");
        showBack();

    }

    @Override
    public void loadData() {
        // Both callbacks end in setListAdapter, so the list is shown even after an error toast.
        mYFHttpClient.myleaveList(this, loginManager.getUserPernr(), new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                LogUtil.i(TAG, "onReceiveData: " + data);
                handleData(data, MyLeaveListBean.class);
                setListAdapter();
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                showToast(msg);
                setListAdapter();
            }
        });


    }


    @Override
    public View getView(ViewGroup parent, int viewType) {
        // Type 1 inflates the footer, and any other type the request row.
        return viewType == 1 ? getLayoutInflater().inflate(R.layout.list_load_more, parent, false) : getLayoutInflater().inflate(R.layout.item_initiated, parent, false);

    }

    @Override
    public void convertObject2View(ListBaseRecyclerAdapter.YFViewHolder holder, int position) {

        if (holder.getItemViewType() == 0) {
            holder.setText(R.id.tv_name, mList.get(position).getSname());
            holder.setText(R.id.tv_pxb_name, "培训班名称:" + mList.get(position).getPxbName());
            // Start and end times are shown as the server sent them; only createDate goes through
            // stampToDate.
            holder.setText(R.id.tv_be, "开始时间:" + mList.get(position).getKssj());
            holder.setText(R.id.tv_end, "结束时间:" + mList.get(position).getJssj());
            holder.setText(R.id.tv_date, stampToDate(mList.get(position).getCreateDate()));
            String stepStatus = mList.get(position).getStepStatus();
            TextView tvTg = holder.getView(R.id.tv_tg);
            TextView tvColor = holder.getView(R.id.tv_color);
            // "00" shows orange pending, "01" green approved and "02" red rejected, colouring both
            // the label and the side bar. Any other value leaves tv_tg and tv_color as they were
            // last bound.
            switch (stepStatus) {
                case "00":
                    tvTg.setTextColor(getResources().getColor(R.color.verti_column_orange));
                    tvColor.setBackgroundColor(getResources().getColor(R.color.verti_column_orange));
                    tvTg.setText("待审批");
                    break;
                case "01":
                    tvTg.setTextColor(getResources().getColor(R.color.green32b));
                    tvColor.setBackgroundColor(getResources().getColor(R.color.green32b));
                    tvTg.setText("审批通过");
                    break;
                case "02":
                    tvTg.setTextColor(Color.RED);
                    tvColor.setBackgroundColor(Color.RED);
                    tvTg.setText("审批驳回");
                    break;


            }

        } else if (holder.getItemViewType() == 1) {
            // With totalCount 30 and 20 loaded requests the button shows; once all 30 are loaded
            // it hides.
            if (totalCount > mList.size()) {
                holder.getView(R.id.load_more_layout).setVisibility(View.VISIBLE);

                holder.getView(R.id.load_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onLoadMore();
                    }
                });
            } else {
                holder.getView(R.id.load_more_layout).setVisibility(View.GONE);

            }
        }
    }


    @Override
    public void onItemClick(ListBaseRecyclerAdapter.YFViewHolder holder, MyLeaveListBean item, int position, long id) {
        // The status goes as the raw stepStatus code, and the approver remark and the reason go
        // under "spyj" and "sy".
        startActivity(new Intent(this, LeaveDetailActivity.class)
                .putExtra("id", item.getQjid())
                .putExtra("name", item.getSname())
                .putExtra("pxbname", item.getPxbName())
                .putExtra("be", item.getKssj())
                .putExtra("end", item.getJssj())
                .putExtra("status", item.getStepStatus())
                .putExtra("spyj", item.getRemark())
                .putExtra("sy", item.getReason()));
    }

    @Override
    public void onLoadMore() {
        // mSkip is advanced before loadData, so the next request is made with the new value.
        mSkip++;
        loadData();
    }

    @Override
    public int getItemViewType(int position) {
        // the last position is the "load more" footer (type 1)
        if (position == mList.size())
            return 1;
        else
            return 0;
    }

    @Override
    public int getItemCount() {
        // With 5 requests there are 6 positions, and position 5, equal to mList.size(), is the
        // footer.
        return super.getItemCount() + 1;
    }

    @Override
    protected void onResume() {
        // The list is requested again each time the screen comes to the front, including after
        // returning from another screen.
        super.onResume();
        loadData();
    }

    public String stampToDate(long t) {
        String res = "";
        // createDate is in epoch milliseconds and is shown with minutes, as yyyy-MM-dd HH:mm; 0
        // gives an empty string.
        if (t == 0) {
            return "";
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = new Date(t);
            res = format.format(date);
        }
        return res;
    }
}
