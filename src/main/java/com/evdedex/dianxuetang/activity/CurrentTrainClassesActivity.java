/*
 * Lists the training classes the logged-in user has applied for, fetched in one getAllApplyedClass
 * request with no paging arguments. Each row shows the class name, getCbDeptname and getBegda with
 * their labels, plus an icon chosen by isCheckIn and a cover chosen from the class name. Tapping a
 * row opens AppLySignActivity with that class's fields. A footer row after the last class offers
 * load-more while totalCount exceeds the rows loaded. onResume refetches only when the static
 * isApply flag is set.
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
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.ly.quickdev.library.adapter.ListBaseRecyclerAdapter;

public class CurrentTrainClassesActivity extends BaseRecyclerViewActivity<TrainClassBean> {


    /**
     * Shared across instances. This class only reads it in onResume and sets it back to false, so
     * other code must set it to true to request a reload.
     */
    public static boolean isApply = false;

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // layoutResID is ignored; R.layout.fragment_current_train_class is always used.
        ActivityCollector.addActivity(this);
        super.setContentView(R.layout.fragment_current_train_class);
        setAcTitle("在线报到");
        showBack();
    }

    @Override
    public View getView(ViewGroup parent, int viewType) {
        // getItemViewType only returns 0 and 1, the two cases handled here.
        View view = null;
        switch (viewType) {
            case 0:
                view = getLayoutInflater().inflate(R.layout.train_class_item, parent, false);
                break;
            case 1:
                view = getLayoutInflater().inflate(R.layout.list_load_more, parent, false);
                break;
        }
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        return position == mList.size() ?
                1 : 0;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + 1;
    }

    @Override
    public void convertObject2View(ListBaseRecyclerAdapter.YFViewHolder holder, int position) {
        // The size check keeps a type-0 row from reading an empty mList.
        if (holder.getItemViewType() == 0 && mList.size() > 0) {
            holder.setText(R.id.class_name, mList.get(position).getPxbName());
            holder.setText(R.id.train_dw, "承办单位:" + mList.get(position).getCbDeptname());
            holder.setText(R.id.train_time, "开班时间:" + mList.get(position).getBegda());
            if (mList.get(position).isCheckIn()) {
                ((ImageView) (holder.getView(R.id.has_checked))).setImageResource(R.drawable.icon_duihao);
            } else {
                ((ImageView) (holder.getView(R.id.has_checked))).setImageResource(R.drawable.icon_tanhao);
            }
            holder.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Extras are read from mList at tap time, using the position captured when the
                    // row was bound; the "cover_url" key carries getPxddId().
                    Intent intent = new Intent(getActivity(), AppLySignActivity.class);
                    intent.putExtra("id", mList.get(position).getPxbid());
                    intent.putExtra("cover_url", mList.get(position).getPxddId());
                    intent.putExtra("is_checkedin", mList.get(position).isCheckIn());
                    intent.putExtra("pxbName", mList.get(position).getPxbName());
                    intent.putExtra("begda", mList.get(position).getBegda());
                    intent.putExtra("endda", mList.get(position).getEndda());
                    startActivity(intent);
                }
            });
            ImageView cover = holder.getView(R.id.class_cover);
            // The cover is picked by text: any name containing 济南 gets text_jinan, and every other
            // name gets text_taian.
            if (mList.get(position).getPxbName().contains("济南")) {
                cover.setImageResource(R.drawable.text_jinan);
            } else {
                cover.setImageResource(R.drawable.text_taian);
            }
        } else if (holder.getItemViewType() == 1) {
            // Example: totalCount 12 with 12 classes loaded hides the footer content, but the row
            // itself still takes the last position.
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
    public void onItemClick(ListBaseRecyclerAdapter.YFViewHolder holder, TrainClassBean trainClassBean, int position, long id) {

    }

    @Override
    public void loadData() {
        mYFHttpClient.getAllApplyedClass(getActivity(), loginManager.getUserPernr(), new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                // The whole response body goes to handleData; no wrapper object is unpacked here.
                handleData(data, TrainClassBean.class);
                setListAdapter();
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                // On error the adapter is still rebuilt from what mList already holds.
                setListAdapter();
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        if (isApply) {
            // The flag is cleared once the request is started, not when it completes, so a failed
            // reload is not retried on the next resume.
            loadData();
            isApply = false;
        }
    }
}
