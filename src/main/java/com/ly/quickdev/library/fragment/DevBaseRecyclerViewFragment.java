/*
 * Paged list fragment: it builds one adapter over mList, acting as that adapter's view provider,
 * click listener and refresh listener, and calls loadData for the first page. Refresh resets mSkip
 * to 1, and load-more increments it before loading again; subclasses fill mList and then call
 * setListAdapter.
 */
package com.ly.quickdev.library.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ly.quickdev.library.R;
import com.ly.quickdev.library.adapter.ListBaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表 Fragment 基类。子类的布局要有 R.id.recyclerView，可以有 R.id.swipeRefreshLayout；
 * 布局加载后即调用 loadData()，数据到达后子类调用 setListAdapter() 显示。
 */
public abstract class DevBaseRecyclerViewFragment<T> extends DevBaseFragment implements
        ListBaseRecyclerAdapter.OnItemClickListener<T>, ListBaseRecyclerAdapter.ViewProvider,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Shared with the adapter by reference, so subclasses change this list rather than replace it.
     */
    protected List<T> mList = new ArrayList<>();
    /** 页码，从 1 开始 */
    protected int mSkip = 1;
    /** 每页条数 */
    protected int mMax = 10;
    protected int totalCount;
    protected RecyclerView mRecyclerView;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected ListBaseRecyclerAdapter<T> mAdapter;

    @Override
    public void afterCreateView(View view) {
        super.afterCreateView(view);
        mRecyclerView = findViewById(R.id.recyclerView);
        // May be null when the layout has no swipeRefreshLayout, in which case the adapter skips
        // it.
        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        mAdapter = new ListBaseRecyclerAdapter<>(getActivity(), mList);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setViewProvider(this);
        mAdapter.attach(mRecyclerView, mSwipeRefreshLayout, this);
        loadData();
    }

    public abstract void loadData();

    /**
     * Shows the rows in mList.
     */
    public void setListAdapter() {
        mAdapter.show();
    }

    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 only; mList is not cleared here.
        mSkip = 1;
        loadData();
    }

    public void onLoadMore() {
        // Increments before loading, for example from page 2 to page 3.
        mSkip++;
        loadData();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // There are no header or footer rows: the row count is the list size, and every row is of
        // type 0.
        return mList.size();
    }
}
