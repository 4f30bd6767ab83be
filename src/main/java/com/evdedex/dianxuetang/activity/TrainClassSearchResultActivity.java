/*
 * Lists training classes that match a search string, with a load-more footer row after the
 * results. beforeLoadData reads the search text from the intent, and loadData sends it with the
 * user's pernr to searchClass. The response fills mList through handleData, then setListAdapter
 * refreshes the list. getItemCount, getItemViewType and getView together add one footer position
 * after the data. convertObject2View fills each row and opens either the class centre or the class
 * details screen, depending on whether the user has checked in.
 */
package com.evdedex.dianxuetang.activity;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evdedex.dianxuetang.AppContext;
import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.bean.TrainClassBean;
import com.evdedex.dianxuetang.manager.ActivityCollector;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.evdedex.dianxuetang.tools.ImageAppendUtil;
import com.ly.quickdev.library.adapter.ListBaseRecyclerAdapter;
import com.ly.quickdev.library.utils.LogUtil;

public class TrainClassSearchResultActivity extends BaseRecyclerViewActivity<TrainClassBean> {
    private final String TAG = "searchclassresulttag";
    private String searchText;

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The layoutResID passed in is ignored; this search-result layout is always set.
        ActivityCollector.addActivity(this);
        super.setContentView(R.layout.fragment_search_result_train_class);
        setAcTitle("搜索结果");
        showBack();
    }

    @Override
    public void beforeLoadData() {
        super.beforeLoadData();
        // searchText must be set here before loadData runs, or the search would be sent with null.
        searchText = getIntent().getStringExtra("search_text");
    }

    @Override
    public View getView(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 0: {
                view = getActivity().getLayoutInflater().inflate(R.layout.train_class_item, parent, false);
                break;
            }
            case 1: {
                view = getActivity().getLayoutInflater().inflate(R.layout.list_load_more, parent, false);
                break;
            }
        }

        return view;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index mList.size(): with 5 results, positions 0–4 are type 0 rows and
        // position 5 is the type 1 footer.
        return (position == mList.size()) ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // One position is added for the footer, so an empty result still shows one row.
        return super.getItemCount() + 1;
    }

    @Override
    public void convertObject2View(ListBaseRecyclerAdapter.YFViewHolder holder, final int position) {
        // The size check skips data binding when the list is empty, where position 0 is really the
        // footer.
        if (holder.getItemViewType() == 0 && mList.size() > 0) {
            holder.setText(R.id.class_name, mList.get(position).getPxbName());
            holder.setText(R.id.train_dw, "承办单位:" + mList.get(position).getCbDeptname());
            holder.setText(R.id.train_time, "开班时间:" + mList.get(position).getBegda());
            ImageView coverImg = holder.getView(R.id.class_cover);
            AppContext.displayTrainAvatar(coverImg, ImageAppendUtil.getIcon(mList.get(position).getPxbid()));
            // Applyed "01" shows a tick icon; any other value shows an exclamation icon. A null
            // applyed would throw here.
            if (mList.get(position).getApplyed().equals("01")) {
                ((ImageView) holder.getView(R.id.has_checked)).setImageResource(R.drawable.icon_duihao);
            } else {
                ((ImageView) holder.getView(R.id.has_checked)).setImageResource(R.drawable.icon_tanhao);
            }

            holder.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked-in classes open the class centre; others open the details screen,
                    // which also needs pxbName. In both cases the cover_url extra carries
                    // getPxddId().
                    if (mList.get(position).isCheckIn()) {
                        startActivity(new Intent(getActivity(), TrainClassCenterActivity.class).putExtra("id", mList.get(position).getPxbid()).putExtra("cover_url", mList.get(position).getPxddId()));
                    } else {
                        startActivity(new Intent(getActivity(), TrainClassDetailsActivity.class).putExtra("id", mList.get(position).getPxbid()).putExtra("cover_url",mList.get(position).getPxddId()).putExtra("pxbName",mList.get(position).getPxbName()));
                    }

                }
            });


        } else if (holder.getItemViewType() == 1) {
            // The footer is shown with a load-more click only while the server's totalCount is
            // greater than the number of rows already loaded.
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

    @Override
    public void loadData() {
        // Both callbacks call setListAdapter, so the list is redrawn even when the request fails.
        mYFHttpClient.searchClass(getActivity(), loginManager.getUserPernr(), searchText, new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                LogUtil.i(TAG, "onReceiveData: " + data);
                handleData(data, TrainClassBean.class);
                setListAdapter();
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                LogUtil.i(TAG, "onReceiveError: ");
                setListAdapter();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The search runs again every time the screen resumes, which also covers the first
        // showing.
        loadData();
    }
}
