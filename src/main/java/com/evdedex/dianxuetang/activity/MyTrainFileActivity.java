/*
 * Lists the signed-in user's training records, using the same footer-row scheme as the
 * opened-class list. loadData fetches the records through getWdpxda, parses them into mList with
 * handleData, and builds the adapter whether the request succeeds or fails. Row type 0 shows the
 * title, level, start and end dates, and a logo picked from the class name. Type 1 is the
 * load-more footer, shown while totalCount exceeds the loaded size. Tapping a record hands the
 * whole bean to TrainFileDetailActivity.
 */
package com.evdedex.dianxuetang.activity;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.bean.CollectClassBean;
import com.evdedex.dianxuetang.manager.ActivityCollector;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.ly.quickdev.library.adapter.ListBaseRecyclerAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 我的档案
 */

public class MyTrainFileActivity extends BaseRecyclerViewActivity<CollectClassBean>{

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        ActivityCollector.addActivity(this);
        // Whatever layout id is passed in, this screen always inflates fragment_my_train_file and
        // registers with ActivityCollector first.
        super.setContentView(R.layout.fragment_my_train_file);
        setAcTitle("我的培训档案");
        showBack();
    }

    @Override
    public void loadData() {
        mYFHttpClient.getWdpxda(getActivity(), loginManager.getUserPernr(),
                new YFAjaxCallBack() {
                    @Override
                    public void onReceiveData(String function, String data, String msg) {
                        handleData(data,CollectClassBean.class);
                        setListAdapter();
                    }

                    @Override
                    public void onReceiveError(String function, int errorCode, String msg) {
                        showToast(msg);
                        // A failed request still builds the adapter, so the existing rows and the
                        // footer stay usable after the toast.
                        setListAdapter();
                    }
                });
    }

    @Override
    public int getItemCount() {
        // Adds the footer row; 5 records give 6 rows, and the last of them is the footer.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position equal to mList.size() marks the footer (type 1); all earlier positions are data
        // rows (type 0).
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
                view = getLayoutInflater().inflate(R.layout.item_my_train_file, parent, false);
                break;
        }
        return view;
    }

    @Override
    public void convertObject2View(ListBaseRecyclerAdapter.YFViewHolder holder, int position) {
        // The size check keeps mList.get from running on an empty list; the footer alone would
        // then occupy position 0 as type 1.
        if (holder.getItemViewType() == 0 && mList.size()>0) {
            holder.setText(R.id.tv_title, mList.get(position).getPxbName());
            holder.setText(R.id.train_level, mList.get(position).getXmLevelLable());
            // Start and end use the same millisecond conversion; a zero value leaves only the
            // label text.
            holder.setText(R.id.begin_time, "开始时间:" + stampToDate(mList.get(position).getBegda()));
            holder.setText(R.id.end_time, "结束时间:" + stampToDate(mList.get(position).getEndda()));
            ImageView coverImg = holder.getView(R.id.train_file_logo);
            // The logo depends only on whether the class name contains the substring 济南; any other
            // name gets the text_taian drawable.
            if (mList.get(position).getPxbName().contains("济南")){
                coverImg.setImageResource(R.drawable.text_jinan);
            } else {
                coverImg.setImageResource(R.drawable.text_taian);
            }
        } else if (holder.getItemViewType() == 1) {
            // The footer is visible only while the server reports more records than are loaded
            // (e.g. 30 against 20); at 20 of 20 it is hidden and has no click handler.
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
    public void onItemClick(ListBaseRecyclerAdapter.YFViewHolder holder, CollectClassBean bean, int position, long id) {
        // The whole record is passed under the key parcelable rather than just its id.
        startActivity(new Intent(getActivity(), TrainFileDetailActivity.class)
                        .putExtra("parcelable",mList.get(position))
        );
    }

    //转换为日期格式显示Date
    public String stampToDate(long s) {
        String res;
        if (s == 0) {
            res = "";
        } else {
            // Interprets s as epoch milliseconds in the default time zone and prints it as
            // yyyy/MM/dd; zero is handled separately above.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
            Date date = new Date(s);
            res = simpleDateFormat.format(date);
        }
        return res;
    }

}
