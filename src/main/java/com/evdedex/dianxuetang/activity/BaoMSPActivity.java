/*
 * Approval screen for one registration task, built on the list base. setContentView is overridden,
 * so the base's onCreate loads this layout, reads the intent extras and wires the approve button
 * before loadData asks getDspName for the registrants. Each row can remove a person with delName,
 * which drops the row locally on success. Approving with tySp sets the static needsReload and
 * closes the screen. When taskstatus is "01", both the approve button and the remove links are
 * hidden.
 */
package com.evdedex.dianxuetang.activity;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.evdedex.dianxuetang.AppContext;
import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.bean.DspNameBean;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.evdedex.dianxuetang.tools.ImageAppendUtil;
import com.ly.quickdev.library.adapter.ListBaseRecyclerAdapter;

/**
 * 报名审批：一个培训班报名任务里的报名人员（getDspName），可以删去人员（delName），同意后（tySp）
 * 置 needsReload，报名列表回来时刷新。taskstatus 为 "01"（已审批）时只能查看。
 */
public class BaoMSPActivity extends BaseRecyclerViewActivity<DspNameBean> {

    /**
     * 审批过后置为 true，ApplyFragment 回到前台时据此刷新
     */
    public static boolean needsReload = false;
    /**
     * Class id, used only by delName.
     */
    private String pxbid;
    /**
     * Task id; both the registrant list and the approval are keyed by it.
     */
    private String taskid;
    /**
     * Read once; "01" means already approved and makes the screen read-only.
     */
    private boolean approved;

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The base passes its own layout id, which is replaced here, so activity_bao_msp must
        // contain R.id.recyclerView for the base to find.
        super.setContentView(R.layout.activity_bao_msp);
        setAcTitle("报名审批");
        showBack();
        pxbid = getIntent().getStringExtra("pxbid");
        taskid = getIntent().getStringExtra("taskid");
        // Any other status, including a missing extra, leaves the screen editable.
        approved = "01".equals(getIntent().getStringExtra("taskstatus"));
        ImageView ivCover = getView(R.id.iv_cover);
        AppContext.displayTrainAvatar(ivCover, ImageAppendUtil.appenImg(getIntent().getStringExtra("cover_url"), loginManager.getUserPernr()));
        Button btnTy = getView(R.id.btn_ty);
        btnTy.setVisibility(approved ? View.GONE : View.VISIBLE);
        btnTy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                approve();
            }
        });
    }

    @Override
    public void loadData() {
        mYFHttpClient.getDspName(this, loginManager.getUserPernr(), taskid, new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                // handleData clears the list first when mSkip is 1, so a pull-to-refresh replaces
                // the rows instead of repeating them.
                handleData(data, DspNameBean.class);
                setListAdapter();
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                showToast(msg);
                // Called on an error as well, so the list shows whatever it already holds.
                setListAdapter();
            }
        });
    }

    /**
     * 同意这个报名任务
     */
    private void approve() {
        showProgressDialog("");
        mYFHttpClient.tySp(this, loginManager.getUserPernr(), taskid, new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                cancelProgressDialog();
                showToast("审批成功");
                // A static field, so the value outlives this screen and the list screen can read
                // it after finish.
                needsReload = true;
                finish();
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                cancelProgressDialog();
                showToast(msg);
            }
        });
    }

    /**
     * 从这个班的报名里删去一个人
     */
    private void delName(final DspNameBean bean) {
        showProgressDialog("");
        // The removal is keyed by the class id and the person's pernr, not by the task id.
        mYFHttpClient.delName(this, loginManager.getUserPernr(), pxbid, bean.getPernr(), new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                cancelProgressDialog();
                // Removed by the bean itself rather than by position, so the right row goes even
                // if the list changed while the call was running.
                mList.remove(bean);
                notifyDataSetChanged();
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                cancelProgressDialog();
                showToast(msg);
            }
        });
    }

    @Override
    public View getView(ViewGroup parent, int viewType) {
        return getLayoutInflater().inflate(R.layout.item_bao_msp, parent, false);
    }

    @Override
    public void convertObject2View(ListBaseRecyclerAdapter.YFViewHolder holder, int position) {
        final DspNameBean bean = mList.get(position);
        holder.setText(R.id.tv_name, bean.getSname());
        holder.setText(R.id.tv_dw, bean.getDwmc());
        holder.setText(R.id.tv_plans, bean.getPlansname());
        holder.setText(R.id.tv_phone, bean.getPhone());
        View tvDel = holder.getView(R.id.tv_del);
        // Views are recycled, so the visibility and the listener are set again on every bind.
        tvDel.setVisibility(approved ? View.GONE : View.VISIBLE);
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delName(bean);
            }
        });
    }

    @Override
    public void onItemClick(ListBaseRecyclerAdapter.YFViewHolder holder, DspNameBean bean, int position, long id) {
    }
}
