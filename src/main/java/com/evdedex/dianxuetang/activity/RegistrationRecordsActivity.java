/*
 * Lists the training classes the logged-in user has applied for in a RecyclerView, plus one footer
 * row for loading more. loadData requests the classes by the stored user number and then builds
 * the list through the base class. getItemCount, getItemViewType and getView together add a last
 * row of type 1 after the class rows of type 0. convertObject2View fills each class row, opens its
 * details on tap, and shows the footer only while more records remain on the server.
 */
package com.evdedex.dianxuetang.activity;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.bean.TrainClassBean;
import com.evdedex.dianxuetang.manager.ActivityCollector;
import com.evdedex.dianxuetang.manager.LoginManager;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.ly.quickdev.library.adapter.ListBaseRecyclerAdapter;
import com.ly.quickdev.library.utils.LogUtil;

/**
 * 报名记录
 */

public class RegistrationRecordsActivity extends BaseRecyclerViewActivity<TrainClassBean> {

    private final String TAG = "classwaitforapplytag";

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        ActivityCollector.addActivity(this);
        super.setContentView(R.layout.fragment_current_train_class);
        getView(R.id.my_ring).setVisibility(View.GONE);
        setAcTitle("当前培训班");
        showBack();
    }

    @Override
    public View getView(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 0:
                view = getActivity().getLayoutInflater().inflate(R.layout.train_class_item
                        , parent, false);
                break;
            case 1:
                view = getActivity().getLayoutInflater().inflate(R.layout.list_load_more, parent, false);
                break;
        }
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        return position == mList.size() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + 1;
    }

    @Override
    public void convertObject2View(ListBaseRecyclerAdapter.YFViewHolder holder, final int position) {
        // The size check stops class rows from being filled when the list is empty.
        if (holder.getItemViewType() == 0 && mList.size() > 0) {
            holder.setText(R.id.class_name, mList.get(position).getPxbName());
            holder.setText(R.id.train_dw, "承办单位:" + mList.get(position).getCbDeptname());
            holder.setText(R.id.train_time, "开班时间:" + mList.get(position).getBegda());
            // An applied status of "01" shows the check icon; any other value shows the warning
            // icon.
            if (mList.get(position).getApplyed().equals("01")) {
                ((ImageView) holder.getView(R.id.has_checked)).setImageResource(R.drawable.icon_duihao);
            } else {
                ((ImageView) holder.getView(R.id.has_checked)).setImageResource(R.drawable.icon_tanhao);
            }
            ImageView cover = holder.getView(R.id.class_cover);
            // The cover depends only on whether the class name contains "济南"; every other name
            // gets the second image.
            if (mList.get(position).getPxbName().contains("济南")) {
                cover.setImageResource(R.drawable.text_jinan);
            } else {
                cover.setImageResource(R.drawable.text_taian);
            }

            holder.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the class id, its getPxddId value as "cover_url", and the name to the
                    // details screen.
                    startActivity(new Intent(getApplicationContext(), TrainClassDetailsActivity.class).putExtra("id", mList.get(position).getPxbid()).putExtra("cover_url", mList.get(position).getPxddId()).putExtra("pxbName", mList.get(position).getPxbName()));
                }
            });
        } else if (holder.getItemViewType() == 1) {
            // The footer is shown only while the server total is larger than the loaded count. For
            // example, 25 total and 10 loaded shows it; 10 of 10 hides it.
            if (totalCount > mList.size()) {
                holder.getView(R.id.load_more_layout).setVisibility(View.VISIBLE);
                holder.getView(R.id.load_more).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        RegistrationRecordsActivity.this.onLoadMore();
                    }
                });
            } else {
                holder.getView(R.id.load_more_layout).setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onItemClick(ListBaseRecyclerAdapter.YFViewHolder holder, TrainClassBean trainClassBean, int position, long id) {

    }

    @Override
    public void loadData() {
        // Gets loginManager again before the request, so the user number read is the one stored at
        // this point.
        loginManager = LoginManager.getInstance(getActivity());
        mYFHttpClient.getApplyedPxb(getActivity(), loginManager.getUserPernr(), new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                LogUtil.i(TAG, "onReceiveData: " + data);
                handleData(data, TrainClassBean.class);
                setListAdapter();
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                // setListAdapter is called on errors too, so the list and its footer are still
                // shown after a failed request.
                showToast(msg);
                setListAdapter();
            }
        });
    }
}
