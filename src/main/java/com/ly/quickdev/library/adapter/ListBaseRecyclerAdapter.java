/*
 * RecyclerView adapter that hands row count, view types, views and binding to a ViewProvider,
 * keeping the item list only to resolve clicks. Callers set the provider and the click listener,
 * call attach to supply the list and optional pull-to-refresh, and then call show each time the
 * data changes. Because the count comes from the provider, it can exceed mList.size() when there
 * are header or footer rows, which is why clicks check the range.
 */
package com.ly.quickdev.library.adapter;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * RecyclerView 适配器：行的类型、个数、视图和内容都由 ViewProvider 提供
 */
public class ListBaseRecyclerAdapter<T> extends RecyclerView.Adapter<ListBaseRecyclerAdapter.YFViewHolder> {

    /**
     * Held by reference and used only to look up the clicked item.
     */
    private final List<T> mList;
    private OnItemClickListener<T> mOnItemClickListener;
    /**
     * Must be set before the list first lays out, because every adapter callback goes through it.
     */
    private ViewProvider mViewProvider;
    private final Context mContext;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    public ListBaseRecyclerAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list;
    }

    /**
     * The list this adapter fills, laid out top to bottom, and the pull-to-refresh around it,
     * which a layout may leave out (null).
     */
    public void attach(RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout,
                       SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        mRecyclerView = recyclerView;
        // Replaces any layout manager the RecyclerView already had with a vertical
        // LinearLayoutManager.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mSwipeRefreshLayout = swipeRefreshLayout;
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        }
    }

    /**
     * Shows the rows: sets this adapter on the list the first time, refreshes it after that.
     */
    public void show() {
        // Ends the refresh spinner first, so a pull-to-refresh finishes once the new rows are
        // shown.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // The adapter is set only the first time, and after that notifyDataSetChanged redraws all
        // rows; attach must run first, otherwise mRecyclerView is null.
        if (mRecyclerView.getAdapter() == null) {
            mRecyclerView.setAdapter(this);
        } else {
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setViewProvider(ViewProvider viewProvider) {
        mViewProvider = viewProvider;
    }

    @Override
    public YFViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final YFViewHolder holder = new YFViewHolder(mViewProvider.getView(parent, viewType));
        // One listener per created holder; the position is read at click time because a recycled
        // holder shows different rows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is NO_POSITION (-1) while the row is being removed; the range check
                // below catches it.
                int position = holder.getAdapterPosition();
                // Footer and header rows have no item behind them.
                if (mOnItemClickListener != null && position >= 0 && position < mList.size()) {
                    mOnItemClickListener.onItemClick(holder, mList.get(position), position, getItemId(position));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(YFViewHolder holder, int position) {
        mViewProvider.convertObject2View(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return mViewProvider.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return mViewProvider.getItemCount();
    }

    public static class YFViewHolder extends RecyclerView.ViewHolder {
        /**
         * Caches each id's view after the first findViewById, so repeated binding skips the tree
         * search.
         */
        private final SparseArray<View> mViews = new SparseArray<>();

        public YFViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = mViews.get(id);
            // An id that is not found is stored as null and looked up again on the next call.
            if (view == null) {
                view = itemView.findViewById(id);
                mViews.put(id, view);
            }
            return (V) view;
        }

        public void setText(int id, String text) {
            ((TextView) getView(id)).setText(text);
        }
    }

    public interface ViewProvider {
        View getView(ViewGroup parent, int viewType);

        void convertObject2View(YFViewHolder holder, int position);

        int getItemViewType(int position);

        int getItemCount();
    }

    /**
     * The id is getItemId, which is NO_ID unless a subclass overrides it.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(YFViewHolder holder, T t, int position, long id);
    }
}
