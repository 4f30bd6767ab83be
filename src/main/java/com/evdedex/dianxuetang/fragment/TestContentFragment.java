/*
 * Shows the question bank centre: a header of shortcut entries, a list of the user's past practice
 * and exam records, and a load-more footer. mList starts with a null placeholder for the header,
 * so records sit at indexes 1 to size-1 and the footer takes the extra position added by
 * getItemCount. Each onResume clears the list and reloads the records from the server. Each record
 * row shows its counts and date, and can be deleted through its swipe menu or opened in
 * QuestionResultActivity. onViewCreated also fetches a data dictionary and posts it as a sticky
 * ZylbEvent.
 */
package com.evdedex.dianxuetang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.activity.QuestionListActivity;
import com.evdedex.dianxuetang.activity.QuestionResultActivity;
import com.evdedex.dianxuetang.activity.RandomAddTestActivity;
import com.evdedex.dianxuetang.activity.TestActivity;
import com.evdedex.dianxuetang.activity.WrongBankActivity;
import com.evdedex.dianxuetang.bean.QueBankListBean;
import com.evdedex.dianxuetang.bean.Zylbbean;
import com.evdedex.dianxuetang.event.ZylbEvent;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.evdedex.dianxuetang.net.YFHttpClient;
import com.evdedex.dianxuetang.tools.EventBusUtils;
import com.ly.quickdev.library.adapter.ListBaseRecyclerAdapter;
import com.ly.quickdev.library.utils.JsonUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 题库中心
 */

public class TestContentFragment extends BaseRecyclerViewFragment<QueBankListBean> {
    /**
     * Holds the swipe row whose delete was tapped last; delHis closes it.
     */
    private SwipeMenuLayout swiplayout;
    private long endda;
    /**
     * The last dictionary fetched by getZylb, which is also delivered through the sticky event.
     */
    private Zylbbean zylbbean;

    @Override
    public void onResume() {
        super.onResume();
        // Clearing and notifying first means rows from the previous visit are neither shown stale
        // nor doubled when loadData appends again.
        if (mList != null) {
            mList.clear();
        }
        notifyDataSetChanged();
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_testcontent;
    }

    @Override
    public void loadData() {
        // Adds the header placeholder so the header row exists while the request runs; the success
        // callback clears the list and re-adds a single placeholder.
        mList.add(null);
        mYFHttpClient.getQuebank(getActivity(), loginManager.getUserPernr(), new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                if (mList != null) {
                    mList.clear();
                    mList.add(null);
                }
                // Records are appended after the null header, so the first record lands at index
                // 1.
                List<QueBankListBean> queBankListBeen = JsonUtils.parseList(data, QueBankListBean.class);
                mList.addAll(queBankListBeen);
                setListAdapter();
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                // On error the adapter is still set, so the header row from the placeholder added
                // above stays visible.
                setListAdapter();
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setFragmentTitle("题库中心");
        getZylb();
    }

    @Override
    public int getItemCount() {
        // Adds one row beyond the base count for the load-more footer.
        return super.getItemCount() + 1;
    }

    // 0: 记录项, 1: 头部, 2: 加载更多
    @Override
    public int getItemViewType(int position) {

        // Example: a header plus 3 records gives mList size 4, so position 0 is the header (type
        // 1), positions 1 to 3 are records (type 0) and position 4 is the footer (type 2).
        return position == 0 ? 1 : position == mList.size() ? 2 : 0;
    }

    @Override
    public View getView(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 1:
                view = getActivity().getLayoutInflater().inflate(
                        R.layout.header_test, parent, false);
                break;
            case 2:
                view = getActivity().getLayoutInflater().inflate(R.layout.list_load_more, parent, false);
                break;
            default:
                view = getActivity().getLayoutInflater().inflate(R.layout.item_test, parent, false);
                break;
        }
        return view;

    }


    @Override
    public void convertObject2View(ListBaseRecyclerAdapter.YFViewHolder holder, final int position) {
        if (getItemViewType(position) == 1) {
            // Each of the four header shortcuts just opens its screen and passes no data.
            holder.getView(R.id.tv_random_add_test).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getActivity(), RandomAddTestActivity.class));
                }
            });
            holder.getView(R.id.tv_test_questions).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {//组卷练习
                    startActivity(new Intent(getActivity(), TestActivity.class));

                }
            });
            holder.getView(R.id.tv_questions).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {//题库清单
                    startActivity(new Intent(getActivity(), QuestionListActivity.class));
                }
            });
            holder.getView(R.id.tv_wrong).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {//错题库
                    startActivity(new Intent(getActivity(), WrongBankActivity.class));
                }
            });
        } else if (holder.getItemViewType() == 0 && position >= 1) {//日志
            // A record without a user result is swallowed here: its row is left with the texts its
            // recycled views last showed, but with no delete or view action of another record.
            try {
                long endda = mList.get(position).getUserResult().getEndda();
                int wrongcount = mList.get(position).getUserResult().getWrongcount();
                int totalcount = mList.get(position).getUserResult().getTotalcount();
                int currentcount = mList.get(position).getUserResult().getCurrentcount();
                String examType = mList.get(position).getUserResult().getExamType();
                // A zero end time becomes an empty date through stampToDate.
                String toDate = stampToDate(endda);
                QueBankListBean.PaperBean paper = mList.get(position).getPaper();
                if (paper != null) {
                    holder.setText(R.id.tv_name, paper.getPname());
                } else {
                    holder.setText(R.id.tv_name, "");
                }
                holder.setText(R.id.tv_data, toDate);
                holder.setText(R.id.tv_wro_num, "错题数:" + wrongcount);
                holder.setText(R.id.tv_num, "做题数:" + currentcount + "/" + totalcount);
                // toType maps "0" to practice, any other non-empty value to exam, and an empty or
                // null type to no label.
                holder.setText(R.id.tv_type, "来源:"+toType(examType));
                holder.getView(R.id.btn_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {//删除日志
                        // Remembers this row so delHis can close its open swipe menu once the
                        // delete succeeds.
                        swiplayout = (SwipeMenuLayout) holder.itemView;
                        // Passes the position this row was bound with; delHis removes that index
                        // from mList on success.
                        delHis(mList.get(position).getUserResult().getId(), position);
                    }
                });
                holder.getView(R.id.item_jx).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {// 查看答题结果
                        long endda = mList.get(position).getUserResult().getEndda();
                        String toDate = stampToDate(endda);
                        // The intent carries the record's name (only when it has a paper), its
                        // counts, score, user result id, formatted date and exam type.
                        Intent intent = new Intent(getActivity(), QuestionResultActivity.class);
                        if (mList.get(position).getPaper() != null) {
                            intent.putExtra("name", mList.get(position).getPaper().getPname());
                        }
                        intent.putExtra("wrongcount", mList.get(position).getUserResult().getWrongcount());
                        intent.putExtra("totalcount", mList.get(position).getUserResult().getTotalcount());
                        intent.putExtra("currentcount", mList.get(position).getUserResult().getCurrentcount());
                        intent.putExtra("score", mList.get(position).getUserResult().getScore());
                        intent.putExtra("userResultId", mList.get(position).getUserResult().getId());
                        intent.putExtra("toDate", toDate);
                        intent.putExtra("examtype", mList.get(position).getUserResult().getExamType());
                        startActivity(intent);
                    }
                });
            } catch (Exception e) {
                holder.getView(R.id.btn_del).setOnClickListener(null);
                holder.getView(R.id.item_jx).setOnClickListener(null);
            }

        } else if (holder.getItemViewType() == 2) {
            // The footer is visible only while the server total exceeds the loaded records; mList
            // also holds the null header, which is not one.
            if (totalCount > mList.size() - 1) {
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
     * Deletes one record on the server. Only on success is it removed locally at pos, the
     * remembered swipe row closed and the list refreshed. On failure the list is left unchanged
     * and a failure toast is shown.
     */
    private void delHis(String userResultId, final int pos) {
        showProgressDialog("正在删除...");
        mYFHttpClient.delHis(getActivity(), loginManager.getUserPernr(), userResultId,
                new YFAjaxCallBack() {
                    @Override
                    public void onReceiveData(String function, String data, String msg) {
                        cancelProgressDialog();
                        showToast("删除成功");
                        // pos indexes mList including the header at 0; it is at least 1 here
                        // because only record rows bind the delete button.
                        mList.remove(pos);
                        if (swiplayout != null) {
                            swiplayout.quickClose();
                        }
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onReceiveError(String function, int errorCode, String msg) {
                        cancelProgressDialog();
                        showToast("删除失败");
                    }
                });
    }

    /**
     * Turns an exam type code into a source label: null or empty gives "", "0" gives practice, and
     * any other value, for example "1", gives exam.
     */
    public String toType(String s) {
        String msg = "";
        if (!TextUtils.isEmpty(s)) {
            if (s.equals("0")) {
                msg = "练习";
            } else {
                msg = "考试";
            }
        }
        return msg;
    }

    @Override
    public String stampToDate(long s) {
        String res;
        if (s == 0) {
            res = "";
        } else {
            String pattern = "yyyy年MM月dd日";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            Date date = new Date(s);
            res = simpleDateFormat.format(date);
        }

        return res;
    }

    /**
     * Row taps do nothing; records react only through their item_jx and btn_del views.
     */
    @Override
    public void onItemClick(ListBaseRecyclerAdapter.YFViewHolder holder, QueBankListBean queBankListBean, int position, long id) {
    }

    private void getZylb() {
        // The URL is built from SERVER_DOMAIN directly, and the request is sent with xUtils
        // instead of mYFHttpClient.
        RequestParams params = new RequestParams("http://" + YFHttpClient.SERVER_DOMAIN + "sysDataDict/DICT_TYPE_PG_L2_ZYLB");
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                zylbbean = JsonUtils.parse(result, Zylbbean.class);
                // Posted sticky, so screens opened later still receive the dictionary.
                EventBusUtils.postSticky(new ZylbEvent(zylbbean));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }


}
