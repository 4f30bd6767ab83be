/*
 * Shows the user's micro-lessons in pages of 10, with a load-more footer row after the data.
 * loadData sends the current mSkip and the page size, handles the parsed rows through handleData,
 * and rebuilds the adapter. Each row shows the title, the build date, the view count, and a tag
 * taken from the R.array.tags resource by the lesson's label. Tapping a row opens
 * MicrolectureDetailActivity with the lesson id.
 */
package com.evdedex.dianxuetang.fragment.tabs;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.activity.MicrolectureDetailActivity;
import com.evdedex.dianxuetang.bean.MicrolectureListBean;
import com.evdedex.dianxuetang.fragment.BaseRecyclerViewFragment;
import com.evdedex.dianxuetang.manager.LoginManager;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.evdedex.dianxuetang.net.YFHttpClientImpl;
import com.ly.quickdev.library.adapter.ListBaseRecyclerAdapter;
import com.ly.quickdev.library.utils.LogUtil;

/**
 * 微课fragment
 */

public class MicrolectureFragment extends BaseRecyclerViewFragment<MicrolectureListBean> {
    /**
     * These are label names read in onCreate. A lesson label of n maps to tags[n - 1].
     */
    private String[] tags;
    protected LoginManager loginManager = LoginManager.getInstance(getActivity());
    /**
     * The number of lessons requested per page.
     */
    private int page_size = 10;
    protected YFHttpClientImpl mYFHttpClient = YFHttpClientImpl.getInstance();
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The array is loaded here, before any row is bound.
        tags = getActivity().getResources().getStringArray(R.array.tags);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_microlecture;
    }

    @Override
    public View getView(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 1:
                view = getActivity().getLayoutInflater().inflate(R.layout.list_load_more, parent, false);
                break;
            default:
                view = getActivity().getLayoutInflater().inflate(R.layout.item_microlecture, parent, false);
                break;
        }
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        return position == mList.size() ? 1 : 0;
    }
    @Override
    public int getItemCount() {
        // Adds one position for the footer, so 10 lessons give 11 positions.
        return super.getItemCount()+1;
    }

    @Override
    public void convertObject2View(ListBaseRecyclerAdapter.YFViewHolder holder, int position) {
        // The type comes from getItemViewType(position), which gives the same result as the
        // holder's type.
        if (getItemViewType(position) == 0&&mList.size()>0) {
            holder.setText(R.id.tv_title,mList.get(position).getLessonTitle());
            holder.setText(R.id.tv_time,mList.get(position).getBuildDate());
            holder.setText(R.id.tv_viewNumber,String.valueOf(mList.get(position).getBrowsingNum()));
            // Labels start at 1. Label 1 shows tags[0], and label 3 shows tags[2].
            holder.setText(R.id.tv_tag,tags[mList.get(position).getLessonLabel()-1]);
        }else if (getItemViewType(position) == 1){
            // This footer is made visible every time it is bound, without comparing against
            // totalCount.
            holder.getView(R.id.load_more_layout).setVisibility(View.VISIBLE);
            holder.getView(R.id.load_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLoadMore();}
            });
        }

    }


    @Override
    public void loadData() {
        // Logs the paging position before each request.
        LogUtil.i("mSkip", String.valueOf(mSkip));
        String pernr =loginManager.getUserPernr();
        // mSkip and page_size choose the page the server returns.
        mYFHttpClient.getMicrolectureList(getActivity(),pernr,mSkip,page_size, new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                handleData(data,MicrolectureListBean.class);
                setListAdapter();
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                // Errors are only logged, so the adapter is not rebuilt and no message reaches the
                // user.
                LogUtil.i("error",msg);
            }
        });

    }

    @Override
    public void onItemClick(ListBaseRecyclerAdapter.YFViewHolder holder, MicrolectureListBean microlectureListBean, int position, long id) {
        Intent intent = new Intent(getActivity(),MicrolectureDetailActivity.class);
        intent.putExtra("lessonId",microlectureListBean.getLessonId());
        // Only the lesson id is passed, so the detail screen loads everything else itself.
        getActivity().startActivity(intent);
    }
}
