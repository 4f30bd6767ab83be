package com.evdedex.dianxuetang.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.evdedex.dianxuetang.R;
import com.ly.quickdev.library.adapter.ListBaseRecyclerAdapter;
import com.ly.quickdev.library.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * List screen base. Subclasses override setContentView(int) to put in their own layout, which
 * holds R.id.recyclerView and may hold R.id.swipeRefreshLayout; loadData() runs right after, and
 * setListAdapter() shows the rows once they arrive.
 */
public abstract class BaseRecyclerViewActivity<T> extends BaseActivity implements
        ListBaseRecyclerAdapter.OnItemClickListener<T>, ListBaseRecyclerAdapter.ViewProvider,
        SwipeRefreshLayout.OnRefreshListener {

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass's setContentView override decides which layout is really put in.
        setContentView(R.layout.activity_dev_base_recycler_view);
        mRecyclerView = getView(R.id.recyclerView);
        // Null when the layout has no swipeRefreshLayout; enableSwipeRefresh must not be called
        // then.
        mSwipeRefreshLayout = getView(R.id.swipeRefreshLayout);
        // The adapter holds mList itself, so changes to mList appear after notifyDataSetChanged or
        // setListAdapter.
        mAdapter = new ListBaseRecyclerAdapter<>(this, mList);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setViewProvider(this);
        mAdapter.attach(mRecyclerView, mSwipeRefreshLayout, this);
        beforeLoadData();
        loadData();
    }

    public abstract void loadData();

    public void beforeLoadData() {
    }

    public void setAcTitle(String title) {
        setActitle(title);
    }

    /**
     * Turns pull-to-refresh on or off.
     */
    public void enableSwipeRefresh(boolean enable) {
        mSwipeRefreshLayout.setEnabled(enable);
    }

    public String getEditText(int id) {
        return ((EditText) getView(id)).getText().toString().trim();
    }

    /**
     * mSkip of 1 means the first page, so the old rows are dropped; other pages are appended.
     */
    public void handleData(String json, Class<T> clz) {
        List<T> ts = JsonUtils.parseList(json, clz);
        // Page 1 replaces the rows. A refresh with 10 rows leaves 10; page 2 with 10 more then
        // gives 20.
        if (mSkip == 1) {
            mList.clear();
        }
        mList.addAll(ts);
    }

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
        // Back to page 1, so handleData drops the old rows.
        mSkip = 1;
        loadData();
    }

    public void onLoadMore() {
        mSkip++;
        loadData();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
