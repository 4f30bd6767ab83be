/*
 * Lists the user's collected training classes, each with title, level, start and end dates and a
 * cover image, followed by a "load more" footer. loadData fetches the collection for the user's
 * pernr and hands it to the base class, and the adapter callbacks then read it through mList.
 * getItemCount adds the footer slot and getItemViewType marks it as type 1, so getView and
 * convertObject2View branch on that type. Tapping a row opens TrainFileDetailActivity with that
 * row's bean.
 */
package com.evdedex.dianxuetang.activity;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evdedex.dianxuetang.AppContext;
import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.bean.CollectClassBean;
import com.evdedex.dianxuetang.manager.ActivityCollector;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.evdedex.dianxuetang.tools.ImageAppendUtil;
import com.ly.quickdev.library.adapter.ListBaseRecyclerAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyCollectActivity extends BaseRecyclerViewActivity<CollectClassBean> {

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        ActivityCollector.addActivity(this);
        super.setContentView(R.layout.fragment_my_train_file);
        setAcTitle("我的收藏");
        showBack();

    }

    @Override
    public void loadData() {
        // Both callbacks finish with setListAdapter, so a failed request still shows the list
        // after a toast.
        mYFHttpClient.getMyCollect(getActivity(), loginManager.getUserPernr(), new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                handleData(data, CollectClassBean.class);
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
        // Adds the footer slot: 4 collected classes give 5 positions, and getItemViewType maps
        // position 4 to the footer.
        return super.getItemCount() + 1;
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
    public View getView(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 0:
            // default shares case 0, so any type other than 1 gets the class row layout.
            default:
                view = getLayoutInflater().inflate(R.layout.item_my_train_file, parent, false);
                break;
            case 1:
                view = getLayoutInflater().inflate(R.layout.list_load_more, parent, false);
                break;
        }

        return view;


    }

    @Override
    public void convertObject2View(ListBaseRecyclerAdapter.YFViewHolder holder, int position) {
        // The size check keeps row binding from reading an empty mList.
        if (holder.getItemViewType() == 0 && mList.size() > 0) {
            holder.setText(R.id.tv_title, mList.get(position).getContent());
            holder.setText(R.id.train_level, mList.get(position).getXmLevelLable());
            holder.setText(R.id.begin_time, "开始时间:" + stampToDate(mList.get(position).getBegda()));
            holder.setText(R.id.end_time, "结束时间:" + stampToDate(mList.get(position).getEndda()));
            ImageView coverImg = holder.getView(R.id.train_file_logo);
            // The cover address is built by ImageAppendUtil from the class's pxddId and the user's
            // pernr.
            AppContext.displayAvatar(coverImg, ImageAppendUtil.appenImg(
                    mList.get(position).getPxddId(), loginManager.getUserPernr()));
        } else if (holder.getItemViewType() == 1) {
            // As in the message list, the footer button shows only while totalCount exceeds the
            // number of rows loaded.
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
    public void onItemClick(ListBaseRecyclerAdapter.YFViewHolder holder, CollectClassBean item, int position, long id) {
      // The bean goes under the key "parcelable" and is read from mList by position rather than
      // taken from the item argument.
      startActivity(new Intent(getActivity(), TrainFileDetailActivity.class)
              .putExtra("parcelable",mList.get(position)));

    }


    public String stampToDate(long timestamp) {
        String res = "";
        // Begin and end times arrive as epoch milliseconds; 0 shows as an empty date rather than
        // 1970-01-01 in UTC.
        if (timestamp == 0) {
            return "";
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date(timestamp);
            res = simpleDateFormat.format(date);
        }
        return res;
    }
}
