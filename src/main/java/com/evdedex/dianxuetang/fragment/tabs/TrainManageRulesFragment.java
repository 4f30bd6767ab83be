/*
 * Shows a training class's management rules as four fixed sections in a recycler list, plus a
 * trailing load-more footer. loadData fetches one object holding four text fields for the class
 * "id" from the arguments, turns each field into a row paired with a fixed section title, replaces
 * mList with these four rows and sets the adapter. getItemCount adds one position past the data,
 * and getItemViewType and getView give that position the footer layout.
 */
package com.evdedex.dianxuetang.fragment.tabs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.bean.TrainRulesBean;
import com.evdedex.dianxuetang.bean.TrainRulesBeanFromServer;
import com.evdedex.dianxuetang.fragment.BaseRecyclerViewFragment;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.ly.quickdev.library.adapter.ListBaseRecyclerAdapter;
import com.ly.quickdev.library.utils.JsonUtils;
import com.ly.quickdev.library.utils.LogUtil;

public class TrainManageRulesFragment extends BaseRecyclerViewFragment<TrainRulesBean> {

    private final String TAG = "trainrulestag";
    private String id;

    /**
     * Starts as an empty object so it is non-null before the first reply; each reply replaces it.
     */
    TrainRulesBeanFromServer rulesData = new TrainRulesBeanFromServer();

    @Override
    public int getLayoutId() {
        // Arguments are not read here; loadData reads them on each load.
        return R.layout.fragment_train_manage_rules;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public View getView(ViewGroup parent, int viewType) {
        View view = null;
        // Type 0 is a rule section and type 1 the footer; any other type leaves view null.
        switch (viewType) {
            case 0:
                view = getActivity().getLayoutInflater().inflate(
                        R.layout.item_train_manage_rule2, parent, false);
                break;
            case 1:
                view = getActivity().getLayoutInflater().inflate(
                        R.layout.list_load_more, parent, false);
                break;
        }
        return view;
    }



    @Override
    public int getItemViewType(int position) {
        // The position right after the data is the footer: with the four sections, positions 0 to
        // 3 are rows and 4 is the footer.
        return position == mList.size() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // One slot more than the base count makes room for the footer row.
        return super.getItemCount() + 1;
    }

    @Override
    public void convertObject2View(ListBaseRecyclerAdapter.YFViewHolder holder, int position) {
        // The size check keeps an empty list from being indexed when the footer is the only
        // position.
        if (holder.getItemViewType() == 0 && mList.size() > 0) {
            holder.setText(R.id.name, mList.get(position).getName());
            holder.setText(R.id.rules, mList.get(position).getContent());
        } else if (holder.getItemViewType() == 1) {
            //显示加载更多
            if (totalCount > mList.size()) {
                // The footer appears only while totalCount exceeds the loaded rows; tapping it
                // calls onLoadMore.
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

    /**
     * Taps on a rule section do nothing.
     */
    @Override
    public void onItemClick(ListBaseRecyclerAdapter.YFViewHolder holder, TrainRulesBean trainRulesBean, int position, long id) {

    }

    @Override
    public void loadData() {
        // The bundle must carry an "id" string; it is read again on every load.
        id = getArguments().getString("id");
        mYFHttpClient.getTrainManageRules(getActivity(), loginManager.getUserPernr(), id,
                new
                        YFAjaxCallBack() {
                            @Override
                            public void onReceiveData(String function, String data, String
                                    msg) {
                                LogUtil.i(TAG, "onReceiveData: " + data);
                                rulesData = JsonUtils.parse(data, TrainRulesBeanFromServer.class);
                                // Each of the four server fields is paired with a fixed section
                                // title to form one row.
                                TrainRulesBean one = new TrainRulesBean(rulesData.getBzrzz(), "班主任职责");
                                TrainRulesBean two = new TrainRulesBean(rulesData.getJxglgd(), "教学管理规定");
                                TrainRulesBean three = new TrainRulesBean(rulesData.getQjglgd(), "请假管理规定");
                                TrainRulesBean four = new TrainRulesBean(rulesData.getShglgd(), "生活管理规定");

                                // Each load replaces the four sections.
                                mList.clear();
                                mList.add(one);
                                mList.add(two);
                                mList.add(three);
                                mList.add(four);
                                // Logs the content of each section for debugging.
                                for (TrainRulesBean bean : mList) {
                                    LogUtil.i(TAG, "onReceiveData: mlist" + bean.getContent());
                                }
                                setListAdapter();
                            }

                            @Override
                            public void onReceiveError(String function, int errorCode, String
                                    msg) {
                                LogUtil.i(TAG, "onReceiveError: " + msg);
                                // On error the adapter is still set, so the list keeps whatever
                                // rows mList already holds.
                                setListAdapter();
                            }
                        });
    }
}
