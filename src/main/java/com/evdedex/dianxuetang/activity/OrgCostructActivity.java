/*
 * Lets the user forward a class notice to people picked from an organization tree, one tree level
 * per screen. Each level's nodes are fetched by the org_id from the intent into mList. Type 01
 * nodes are branches that open another instance of this screen one level down. Type 02 nodes are
 * checkable entries. The confirm button joins the checked ids and sends them with the class id. On
 * success, ActivityCollector_Org.finishAll closes every screen of the drill-down, since each
 * instance registers itself there in setContentView. A trailing load-more row works like the other
 * list screens.
 */
package com.evdedex.dianxuetang.activity;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.bean.OrgConstructBean;
import com.evdedex.dianxuetang.manager.ActivityCollector;
import com.evdedex.dianxuetang.manager.ActivityCollector_Org;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.ly.quickdev.library.adapter.ListBaseRecyclerAdapter;

/**
 * 转发通知之组织架构
 */

public class OrgCostructActivity extends BaseRecyclerViewActivity<OrgConstructBean>  {

    /**
     * id is the org node whose children this screen lists; classId is the class being forwarded
     * and is passed unchanged to each deeper level.
     */
    private String id;
    private String classId;
    CheckBox checkBoxAll;

    @Override
    public void beforeLoadData() {
        super.beforeLoadData();
        // Both extras are read here so that loadData can send id and transitToOrg can send
        // classId.
        id = getIntent().getStringExtra("org_id");
        classId = getIntent().getStringExtra("class_id");
    }

    @Override
    public void loadData() {
        mYFHttpClient.getOrgConstructs(getActivity(), loginManager.getUserPernr(), id, new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                // handleData fills mList and totalCount, which the footer row compares; the
                // adapter is built on both the success and error paths.
                handleData(data,OrgConstructBean.class);
                setListAdapter();
            }
            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                showToast(msg);
                setListAdapter();
            }
        });
    }

    public void transit(StringBuffer ids){
        // The recipient kind is fixed as user, and ids is a comma-separated list.
        transitToOrg("user",ids.toString());
    }

    private void transitToOrg(String classTo,String ids) {
        showProgressDialog("正在发送...");
        mYFHttpClient.transitClassToOrg(getActivity(),loginManager.getUserPernr(),classId,ids,classTo, new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                cancelProgressDialog();
                // Success first closes every screen registered in ActivityCollector_Org, including
                // this one, then shows the toast.
                ActivityCollector_Org.finishAll();
                showToast("成功");
            }
            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                showToast(msg);
                cancelProgressDialog();
            }
        });
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A refresh reloads the rows, so the select-all box is unchecked. This requires
        // checkBoxAll, which is assigned in setContentView.
        checkBoxAll.setChecked(false);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        ActivityCollector.addActivity(this);
        // The passed layout id is ignored in favour of fragment_org_construct. Registering with
        // ActivityCollector_Org is what lets a successful send close the whole chain of levels.
        super.setContentView(R.layout.fragment_org_construct);
        setAcTitle("转发开班通知");
        ActivityCollector_Org.addActivity(this);
        transitBtn = getView(R.id.transit_sure);
        transitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the comma-joined id list from the checked items in list order; for
                // example, checked ids 7 and 9 give "7,9". If nothing is checked, a toast is shown
                // and no request is made.
                StringBuffer ids = new StringBuffer();
                for (int i=0;i<mList.size();i++){
                    if (mList.get(i).isChecked()){
                        if (ids.length()==0){
                            ids.append(mList.get(i).getId());
                        } else {
                            ids.append(","+mList.get(i).getId());
                        }
                    }
                }
                if (ids.length()==0){
                   showToast("未选择");
                } else {
                    transit(ids);

                }

            }
        });
        checkBoxAll = getView(R.id.check_all_org);
        checkBoxAll.setVisibility(View.VISIBLE);
        checkBoxAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The select-all state is toggled from the field rather than read from the box,
                // and is then applied to the items.
                isCheckAll = !isCheckAll;
                setAllItemsChecked(isCheckAll);
            }
        });
        showBack();
    }

    public void setAllItemsChecked(boolean isCheckAll){
        for (int i = 0; i < mList.size(); i++) {
            // Only type 02 nodes are changed; branch nodes keep their checked state. The adapter
            // is then refreshed so the boxes redraw.
            if ( mList.get(i).getNodetype().equals("02")) {
                mList.get(i).setChecked(isCheckAll);
            }
        }
        notifyDataSetChanged();
    }
    Button transitBtn;

    @Override
    public int getItemCount() {
        // Adds the footer row after the data rows, so 4 nodes give 5 rows.
        return super.getItemCount() + 1;
    }

    private boolean isCheckAll;

    @Override
    public int getItemViewType(int position) {
        // Position mList.size() is the footer (type 1); everything before it is a node row (type
        // 0).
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
                view = getActivity().getLayoutInflater().inflate(R.layout.item_org_construct, parent, false);
                break;
        }
        return view;
    }

    @Override
    public void convertObject2View(ListBaseRecyclerAdapter.YFViewHolder holder, final int position) {
        if (holder.getItemViewType() == 0 && mList.size() > 0) {
            holder.setText(R.id.org_name,mList.get(position).getName());
            final CheckBox checkBox = holder.getView(R.id.check_org);

            String nodeType = mList.get(position).getNodetype();
            // A branch row hides and disables its checkbox. Whether the send button and select-all
            // box are shown depends on the whole level: they are visible if any node is type 02
            // and hidden otherwise. For example, 3 branches plus 2 people show them, and 3
            // branches alone hide them.
            if (nodeType.equals("01")) {
                checkBox.setVisibility(View.GONE);
                // 本级有人员时仍可转发
                int shown = View.GONE;
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getNodetype().equals("02")) {
                        shown = View.VISIBLE;
                    }
                }
                transitBtn.setVisibility(shown);
                checkBoxAll.setVisibility(shown);
                checkBox.setEnabled(false);
            } else if (nodeType.equals("02")){
                // A type 02 row shows its checkbox with the stored state, and also makes the
                // shared controls visible.
                checkBox.setVisibility(View.VISIBLE);
                transitBtn.setVisibility(View.VISIBLE);
                checkBoxAll.setVisibility(View.VISIBLE);
                checkBox.setChecked(mList.get(position).isChecked());
                checkBox.setEnabled(true);
            }
            // The listener is reattached on every bind because rows are recycled. It stores the
            // new state on the item, then sets the select-all box only when every item in mList,
            // branch nodes included, reports checked.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mList.get(position).setChecked(checkBox.isChecked());
                    isCheckAll = true;
                    for (int i = 0; i < mList.size(); i++) {
                        if (!mList.get(i).isChecked()){
                            isCheckAll = false;
                        }
                    }
                    checkBoxAll.setChecked(isCheckAll);
                }
            });
        } else if (holder.getItemViewType() == 1) {
            //上拉加载更多
            if (totalCount > mList.size()) {
                // The footer appears while totalCount exceeds the loaded count, and its tap calls
                // onLoadMore; otherwise it is hidden.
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
    public void onItemClick(ListBaseRecyclerAdapter.YFViewHolder holder, OrgConstructBean bean, int position, long id) {
        // Only node rows react; footer taps are ignored.
        if (holder.getItemViewType() == 0) {
            // Type 02 nodes are leaves and are only checked, not opened; a branch opens the same
            // screen for its children and keeps classId.
            if ("02".equals(bean.getNodetype()))return;
            startActivity(new Intent(getActivity(), OrgCostructActivity.class)
                            .putExtra("org_id",bean.getId())
                            .putExtra("class_id",classId)
            );
        }
    }
}
