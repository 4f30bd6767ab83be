/*
 * Shows the user's test items page by page, ten per request, with a footer row that loads the next
 * page while the server's totalCount exceeds what has been loaded. mSkip is the page number shared
 * by loadData, onLoadMore, onRefresh and the error path: onLoadMore raises it, onRefresh resets it
 * to 1, and a failed load lowers it again. Each data row can delete its item on the server or open
 * its detail screen.
 */
package com.evdedex.dianxuetang.activity;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.bean.TestSTBean;
import com.evdedex.dianxuetang.manager.ActivityCollector2;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.ly.quickdev.library.adapter.ListBaseRecyclerAdapter;
import com.ly.quickdev.library.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends BaseRecyclerViewActivity<TestSTBean.RecordsBean> {

    private List<TestSTBean.RecordsBean> records = new ArrayList<>();
    private final String TAG = "getCommentsListTag";
    private String id;

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        ActivityCollector2.addActivity(this);
        // The layoutResID argument is ignored, and fragment_class_info is always used.
        super.setContentView(R.layout.fragment_class_info);
        setAcTitle("试题");
        showBack();
    }


    @Override
    public void loadData() {
        records.clear();
        // mSkip is the page number and 10 the page size, so after two onLoadMore calls starting
        // from page 1, the request asks for page 3.
        mYFHttpClient.getTestList2(this, loginManager.getUserPernr(), mSkip, 10, new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                TestSTBean parse = JsonUtils.parse(data, TestSTBean.class);
                records = parse.getRecords();
                // totalCount comes from the server with every page and decides whether the footer
                // still offers more.
                totalCount = parse.getTotal();
                // Each page is appended to mList instead of replacing it; onRefresh is what
                // empties the list.
                mList.addAll(records);
                setListAdapter();
                notifyDataSetChanged();
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                showToast(msg);
                // a failed page is asked for again on the next tap
                if (mSkip > 1) {
                    mSkip--;
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Paging restarts from 1, and the emptied list is drawn before the new request goes out.
        mSkip = 1;
        if (mList!= null) {
            mList.clear();
        }
        notifyDataSetChanged();
        loadData();
    }

    @Override
    public View getView(ViewGroup parent, int viewType) {
        return viewType == 1 ? getLayoutInflater().inflate(R.layout.list_load_more, parent, false)
                : getLayoutInflater().inflate(R.layout.item_test_test, parent, false);
    }

    @Override
    public void convertObject2View(ListBaseRecyclerAdapter.YFViewHolder holder, int position) {
        if (holder.getItemViewType() == 0) {
            holder.setText(R.id.tv_name, mList.get(position).getPname());
            holder.getView(R.id.btn_del).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delTest(mList.get(position).getId(), position);
                }
            });

            holder.getView(R.id.rl_tk).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), TestDestailsActivity.class).putExtra("id", mList.get(position).getId()));
                }
            });
        } else if (holder.getItemViewType() == 1) {
            // For example, with a total of 25 and 20 rows loaded the footer is shown; at 25 rows
            // it is hidden.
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

    private void delTest(String testId, int position) {
        // The item is captured before the request, so the success callback removes this object
        // with remove(Object) and not by a position that may have changed in the meantime.
        final TestSTBean.RecordsBean item = mList.get(position);
        showProgressDialog("正在删除...");
        mYFHttpClient.delTest(getApplicationContext(), loginManager.getUserPernr(), testId, new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                cancelProgressDialog();
                showToast("删除成功");
                mList.remove(item);
                notifyDataSetChanged();
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                cancelProgressDialog();
                showToast("删除失败");
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page before loading, and the error callback in loadData lowers it
        // again when that page fails.
        mSkip++;
        loadData();
    }

    @Override
    public int getItemViewType(int position) {
        // Position mList.size() is the footer row, which getItemCount adds with its +1.
        return position == mList.size()?1:0;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount()+1;
    }

    @Override
    public void onItemClick(ListBaseRecyclerAdapter.YFViewHolder holder, TestSTBean.RecordsBean bean, int position, long id) {

    }
}
