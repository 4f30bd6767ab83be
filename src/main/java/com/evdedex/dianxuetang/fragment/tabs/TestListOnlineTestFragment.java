/*
 * Shows the online test list with a long-press delete area on each row and a load-more footer.
 * loadData appends eight null placeholder entries, sets totalCount to 20 and sets the adapter.
 * Binding never reads the entries, so every row shows only its layout. The footer sits at position
 * mList.size() in an extra slot and stays visible while 20 is greater than the number of loaded
 * entries.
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

public class TestListOnlineTestFragment extends BaseRecyclerViewFragment<TrainClassBean> {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_test_list_online_test;
    }

    @Override
    public void loadData() {
        // Each call appends eight more nulls without clearing, so a second load would leave 16
        // entries.
        mList.add(null);
        mList.add(null);
        mList.add(null);
        mList.add(null);
        mList.add(null);
        mList.add(null);
        mList.add(null);
        mList.add(null);
        // With 8 entries and totalCount 20, the footer check 20 > 8 holds and load-more shows.
        totalCount = 20;
        setListAdapter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public int getItemCount() {
        // One slot is added for the footer. With 8 entries that gives 9 items, and the footer sits
        // at position 8.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {

        // Only the slot that equals the list size is the footer, and every earlier position is a
        // test row.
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
                // Any type other than 1 gets the test row layout, so row inflation does not depend
                // on an exact type value.
                view = getActivity().getLayoutInflater().inflate(R.layout.item_test_list_online_test, parent, false);
                break;
        }
        return view;
    }

    @Override
    public void convertObject2View(final ListBaseRecyclerAdapter.YFViewHolder holder, int position) {
        if (holder.getItemViewType() == 0 && mList.size() > 0) {
            // Listeners are set again on every bind because holders are recycled between
            // positions.
            holder.getView(R.id.online_text_item_layout).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    holder.getView(R.id.delete_layout).setVisibility(View.VISIBLE);
                    // Returning false leaves the long press unconsumed, so the view's normal click
                    // handling can still follow when the finger lifts.
                    return false;
                }
            });
            holder.getView(R.id.delete_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the delete area only shows a toast, and no entry leaves mList.
                    showToast("删除");
                }
            });


        } else if (holder.getItemViewType() == 1) {

            // The footer shows load-more while fewer entries than totalCount are loaded, and it is
            // hidden once they are equal or more.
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
