/*
 * Shows the signed-in user's opened classes as a list that ends in a load-more row. loadData asks
 * the HTTP client for the user's records and passes the JSON to the inherited handleData. It then
 * calls setListAdapter on both the success and error paths, so the list is set up either way. The
 * adapter callbacks share mList and totalCount from the base class: getItemCount and
 * getItemViewType add one footer row after the data, getView inflates a layout by row type, and
 * convertObject2View fills either a class row or the footer. Tapping a class row opens
 * TrainClassCenterActivity.
 */
package com.evdedex.dianxuetang.activity;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evdedex.dianxuetang.AppContext;
import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.bean.OpenFileBean;
import com.evdedex.dianxuetang.manager.ActivityCollector;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.evdedex.dianxuetang.tools.ImageAppendUtil;
import com.ly.quickdev.library.adapter.ListBaseRecyclerAdapter;
import com.ly.quickdev.library.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 我的开班档案
 */
public class MyOpenFileActivity extends BaseRecyclerViewActivity<OpenFileBean>{

    private ImageView coverImg;

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The layoutResID argument is ignored; this screen always inflates fragment_my_train_file,
        // after registering itself with ActivityCollector.
        ActivityCollector.addActivity(this);
        super.setContentView(R.layout.fragment_my_train_file);
        setAcTitle("我的开班档案");
        showBack();
    }

    @Override
    public void loadData() {
        mYFHttpClient.getMyOpen(getActivity(), loginManager.getUserPernr(), new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                LogUtil.i("onReceiveData", "onReceiveData: " + data);
                handleData(data, OpenFileBean.class);
                // setListAdapter runs after handleData so the adapter is built over the rows that
                // were just parsed.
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
    public int getItemCount() {
        // One row beyond the base count is reserved for the load-more footer; for example, 10
        // loaded items give 11 rows.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the row just past the data (position 10 when 10 items are loaded) is type 1, the
        // footer; every other row is type 0.
        return position == mList.size() ? 1 : 0;
    }

    @Override
    public View getView(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 1:
                view = getLayoutInflater().inflate(R.layout.list_load_more, parent, false);
                break;
            default:
                view = getActivity().getLayoutInflater().inflate(R.layout.train_class_item, parent, false);
                break;
        }
        return view;
    }

    @Override
    public void convertObject2View(ListBaseRecyclerAdapter.YFViewHolder holder, int position) {
        // With an empty list the only row is the footer at position 0, which is type 1, so this
        // branch is skipped and mList.get is never reached.
        if (holder.getItemViewType() == 0 && mList.size()>0) {
            holder.setText(R.id.class_name, mList.get(position).getPxbName());
            holder.setText(R.id.train_dw, "承办单位:" + mList.get(position).getCbDeptname());
            holder.setText(R.id.train_time, "开班时间:" + stampToDate(mList.get(position).getBegda()));
            // The cover image URL is built from the record id by ImageAppendUtil.
            coverImg = holder.getView(R.id.class_cover);
            AppContext.displayTrainAvatar(coverImg, ImageAppendUtil.getIcon(mList.get(position).getId()));
        } else if (holder.getItemViewType() == 1) {
            //上拉加载更多
            if (totalCount > mList.size()) {
                // The footer shows only while the server's total exceeds the loaded count: a total
                // of 25 with 10 loaded shows it and a tap calls onLoadMore, while 10 of 10 hides
                // it. The listener is attached again on every bind because rows are recycled.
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
    public void onItemClick(ListBaseRecyclerAdapter.YFViewHolder holder, OpenFileBean bean, int position, long id) {
        // The target screen receives the record id, the value of getPxddId under cover_url, and
        // flag 1.
        startActivity(new Intent(getActivity(), TrainClassCenterActivity.class)
                .putExtra("id", mList.get(position).getId())
                .putExtra("cover_url", mList.get(position).getPxddId())
                .putExtra("flag",1));
    }

    //转换为日期格式显示Date
    public String stampToDate(long s) {
        String res;
        // A zero timestamp gives an empty string, so the row shows only its label.
        if (s == 0) {
            res = "";
        } else {
            // The value is read as epoch milliseconds and formatted as year/month/day with slashes
            // in the device's default time zone, using a new formatter on each call.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
            Date date = new Date(s);
            res = simpleDateFormat.format(date);
        }
        return res;
    }

}
