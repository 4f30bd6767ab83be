/*
 * Shows the self-test list, using the same row layout as the online test list plus a load-more
 * footer. loadData appends eight null placeholders, sets totalCount to 20 and sets the adapter.
 * Rows never read their entries, so the nulls are not touched during binding. A long press reveals
 * a row's delete area, and tapping that area shows a toast. The footer occupies the extra slot at
 * position mList.size().
 */
package com.evdedex.dianxuetang.fragment.tabs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.bean.TrainClassBean;
import com.evdedex.dianxuetang.fragment.BaseRecyclerViewFragment;
import com.ly.quickdev.library.adapter.ListBaseRecyclerAdapter;

public class TestListSelfTestFragment extends BaseRecyclerViewFragment<TrainClassBean> {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_test_list_self_test;
    }

    @Override
    public void loadData() {
        // Eight placeholders are appended on every call. mList is not cleared first, so repeated
        // loads grow the list.
        mList.add(null);
        mList.add(null);
        mList.add(null);
        mList.add(null);
        mList.add(null);
        mList.add(null);
        mList.add(null);
        mList.add(null);
        // The footer compares against this fixed total: 20 > 8 after one load, so load-more stays
        // visible.
        totalCount = 20;
        setListAdapter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public int getItemCount() {
        // The added slot is the footer. With 8 entries there are 9 items, and position 8 is the
        // footer.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // A position equal to the list size is the footer, and all lower positions are test rows.
        return position == mList.size() ? 1 : 0;
    }

    @Override
    public View getView(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {

            case 1:
                view = getActivity().getLayoutInflater().inflate(R.layout.list_load_more, parent, false);
                break;
            default:
                // The default branch covers every type except 1 and reuses the online test row
                // layout.
                view = getActivity().getLayoutInflater().inflate(R.layout.item_test_list_online_test, parent, false);
                break;
        }
        return view;
    }

    @Override
    public void convertObject2View(final ListBaseRecyclerAdapter.YFViewHolder holder, int position) {
        if (holder.getItemViewType() == 0 && mList.size() > 0) {
            // Both listeners are attached again on each bind so that a recycled holder acts for
            // its new position.
            holder.getView(R.id.online_text_item_layout).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    holder.getView(R.id.delete_layout).setVisibility(View.VISIBLE);
                    // The long press is not consumed, so the view's click handling may still run
                    // afterwards.
                    return false;
                }
            });
            holder.getView(R.id.delete_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a toast appears here, and mList is unchanged.
                    showToast("删除");
                }
            });


        } else if (holder.getItemViewType() == 1) {

            // Example: with 8 entries and totalCount 20 the footer shows, and with 20 or more
            // entries it is hidden.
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
}
