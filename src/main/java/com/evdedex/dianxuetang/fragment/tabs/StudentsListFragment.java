/*
 * Shows the student roster for the class id from the arguments as a recycler list, with a header
 * row first and a load-more footer last. loadData fetches the roster, then rebuilds mList as a
 * synthetic header bean followed by the parsed rows, and finally calls setListAdapter.
 * getItemCount reserves one extra slot, and getItemViewType marks the slot at mList.size() as the
 * footer. The footer offers load-more only while totalCount is greater than mList.size(). Because
 * the header bean sits inside mList, it counts toward that size.
 */
package com.evdedex.dianxuetang.fragment.tabs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.bean.StudentsListBean;
import com.evdedex.dianxuetang.bean.TrainRulesBeanFromServer;
import com.evdedex.dianxuetang.fragment.BaseRecyclerViewFragment;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.ly.quickdev.library.adapter.ListBaseRecyclerAdapter;
import com.ly.quickdev.library.utils.JsonUtils;
import com.ly.quickdev.library.utils.LogUtil;

import java.util.List;

public class StudentsListFragment extends BaseRecyclerViewFragment<StudentsListBean> {
    /**
     * Set from the arguments on every loadData call before the request is made.
     */
    private String id;
    private final String TAG = "trainrulestag";
    TrainRulesBeanFromServer rulesData = new TrainRulesBeanFromServer();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_train_manage_rules;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Type 0 inflates a roster row and type 1 the load-more footer. Any other type would return
     * null, but getItemViewType only produces 0 or 1.
     */
    @Override
    public View getView(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 0:
                view = getActivity().getLayoutInflater().inflate(R.layout.studentlist_fragment, parent, false);
                break;
            case 1:
                view = getActivity().getLayoutInflater().inflate(R.layout.list_load_more, parent, false);
                break;
        }
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a header plus 4 students gives mList.size() 5. Positions 0 to 4 are then
        // rows, and position 5, the extra slot from getItemCount, is the footer.
        return position == mList.size() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // The extra slot holds the footer, so the adapter shows one more item than mList holds.
        return super.getItemCount() + 1;
    }

    @Override
    public void convertObject2View(final ListBaseRecyclerAdapter.YFViewHolder holder, int position) {
        // The header bean at position 0 also passes through this branch. Its sex value is the
        // header label, which getSex maps back to the same label, so the header row shows column
        // titles.
        if (holder.getItemViewType() == 0 && mList.size() > 0) {
            holder.setText(R.id.tv_name, mList.get(position).getSname());
            holder.setText(R.id.tv_sex, getSex(mList.get(position).getSex()));
            holder.setText(R.id.tv_unit, mList.get(position).getDwmc());
            holder.setText(R.id.tv_room, mList.get(position).getFj());
        } else if (holder.getItemViewType() == 1) {

            // Example: with totalCount 30 and mList holding the header plus 10 students, 30 > 11
            // holds, so the footer stays visible.
            if (totalCount > mList.size()) {
                holder.getView(R.id.load_more_layout).setVisibility(View.VISIBLE);
                // The listener is set again on every bind, because a recycled footer holder may
                // come in without it.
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

    /**
     * "1" and "2" map to the two sexes. Any other value, including the header's own label and a
     * missing (null) one, shows the header text.
     */
    private String getSex(String num) {
        if ("1".equals(num))
            return "男";
        else if ("2".equals(num)) return "女";
        else return "性别";
    }

    @Override
    public void onItemClick(ListBaseRecyclerAdapter.YFViewHolder holder, StudentsListBean studentsListBean, int position, long id) {
    }

    @Override
    public void loadData() {
        // The id is re-read on every load, so each reload uses the current arguments.
        id = getArguments().getString("id");
        mYFHttpClient.getStudentsList(getActivity(), loginManager.getUserPernr(), id, new YFAjaxCallBack() {

            @Override
            public void onReceiveData(String function, String data, String msg) {
                LogUtil.i(TAG, "onReceiveData: " + data);
                // The header bean is added before the parsed rows so it always sits at position 0.
                // Each load replaces the header and the rows.
                mList.clear();
                StudentsListBean bean = new StudentsListBean();
                bean.setSname("姓名");
                bean.setSex("性别");
                bean.setDwmc("单位");
                bean.setFj("房间号");
                mList.add(bean);
                // Parsed rows are appended after the header so that the header keeps position 0.
                List<StudentsListBean> studentsListBeen = JsonUtils.parseList(data, StudentsListBean.class);
                mList.addAll(studentsListBeen);
                setListAdapter();
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                LogUtil.i(TAG, "onReceiveError: " + msg);
                // The adapter is still set after an error, so the list shows whatever mList
                // already holds, because nothing is cleared on this path.
                setListAdapter();
            }
        });
    }
}
