/*
 * Lists training plans, either provincial ones or the user's own unit's, chosen by the "id" extra.
 * loadData clears mList, adds a header row of column titles, appends the parsed server entries and
 * rebuilds the adapter. The recycler shows one item more than mList: a load-more footer at the
 * end. Tapping any row except the header opens PlanDetailActivity for that plan.
 */
package com.evdedex.dianxuetang.activity;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.bean.PlanBean;
import com.evdedex.dianxuetang.manager.ActivityCollector;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.ly.quickdev.library.adapter.ListBaseRecyclerAdapter;
import com.ly.quickdev.library.utils.JsonUtils;

import java.util.List;

public class PlanActivity extends BaseRecyclerViewActivity<PlanBean> {

    private String type;

    private ImageView coverImg;

    /**
     * The layoutResID argument is ignored and activity_plan is always used. Only type "0" gives
     * the provincial title; every other value gets the unit title.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        ActivityCollector.addActivity(this);
        super.setContentView(R.layout.activity_plan);
        type = getIntent().getStringExtra("id");
        if (type.equals("0")){
            setAcTitle("省计划");
        } else {
            setAcTitle("本单位计划");
        }
        showBack();
    }

    @Override
    public void loadData() {
        // Cleared before the request so a reload does not duplicate rows. The header is added
        // again only in the success callback.
        mList.clear();
        mYFHttpClient.getPlan(this, loginManager.getUserPernr(),type, new YFAjaxCallBack() {

            @Override
            public void onReceiveData(String function, String data, String msg) {
                // header row shown above the plan entries
                PlanBean planBean = new PlanBean();
                planBean.setPxname("培训班名称");
                planBean.setPxdx("培训对象");
                planBean.setPxdd("培训地点");
                mList.add(planBean);
                // The parsed plans follow the header, so the plan at position n is the n-th plan.
                List<PlanBean> planBeans = JsonUtils.parseList(data,PlanBean.class);
                mList.addAll(planBeans);
                setListAdapter();
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                showToast(msg);
                // The adapter is still rebuilt on error, so the list shows whatever mList holds,
                // which is empty after the clear.
                setListAdapter();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer. With a header and 10 plans, mList.size() is 11, so there
        // are 12 items and position 11 is the footer.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the slot just past the data is type 1; the header and plan rows are all type 0.
        return position == mList.size() ? 1 : 0;
    }

    @Override
    public View getView(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 1:
                view = getActivity().getLayoutInflater().inflate(R.layout.list_load_more, parent, false);
                break;
            default:
                view = getActivity().getLayoutInflater().inflate(R.layout.item_sjh, parent, false);
                break;
        }
        return view;
    }

    @Override
    public void onItemClick(ListBaseRecyclerAdapter.YFViewHolder holder, PlanBean bean, int position, long id) {
        // Position 0 is the header row and opens nothing.
        if (position != 0) {
            startActivity(new Intent(getActivity(), PlanDetailActivity.class).putExtra("id", bean.getId()));
        }
    }

    @Override
    public void convertObject2View(ListBaseRecyclerAdapter.YFViewHolder holder, int position) {

        if (holder.getItemViewType() == 0 && mList.size() > 0) {
            // Plan rows are numbered by position, so the first plan shows 1 and the header's
            // number cell stays blank.
            if (position != 0){
                holder.setText(R.id.tv_xh,position+"");
            } else {
                holder.setText(R.id.tv_xh,"");
            }
            holder.setText(R.id.tv_pxb_name, mList.get(position).getPxname());
            holder.setText(R.id.tv_pxdx, mList.get(position).getPxdx());
            holder.setText(R.id.tv_pxdd, mList.get(position).getPxdd());
        } else if (holder.getItemViewType() == 1) {
            // mList includes the header row. The footer shows only while totalCount is greater
            // than that size, and tapping it calls onLoadMore.
            if (totalCount > mList.size()) {
                holder.getView(R.id.load_more_layout).setVisibility(View.VISIBLE);
                holder.getView(R.id.load_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onLoadMore();
                    }
                });
            } else {
                holder.getView(R.id.load_more_layout).setVisibility(View.GONE);
            }
        }

    }

    private String getcj(String cj) {
        // "01", "02" and "03" map to their level names; any other code gives 县级.
        return cj.equals("01") ? "国网公司级" : cj.equals("02") ? "网省级" : cj.equals("03") ? "地市级" : "县级";
    }
}
