/*
 * Lists the user's wrong-question sets, with a load-more footer. loadData fetches the sets by
 * pernr into mList. Each row shows name, date and error count, and has two actions: delete, which
 * calls the server and then removes the row locally, and preview, which opens PreviewTestActivity
 * with k=1. Clicking an item of mstype "01" fetches the test. getNewList copies the user's answers
 * onto the matching questions, and the questions go out as a sticky event before
 * HistoryDetailsFragment opens.
 */
package com.evdedex.dianxuetang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.bean.HistroyDetailBean;
import com.evdedex.dianxuetang.bean.WrongBankBean;
import com.evdedex.dianxuetang.event.HistoryDetailEvent;
import com.evdedex.dianxuetang.fragment.HistoryDetailsFragment;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.evdedex.dianxuetang.tools.EventBusUtils;
import com.ly.quickdev.library.adapter.ListBaseRecyclerAdapter;
import com.ly.quickdev.library.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WrongBankActivity extends BaseRecyclerViewActivity<WrongBankBean> {

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The passed layout id is ignored; fragment_class_info is always used.
        super.setContentView(R.layout.fragment_class_info);
        setAcTitle("错题库");
        showBack();
    }

    @Override
    public void loadData() {
        mYFHttpClient.getWrongList(getActivity(), loginManager.getUserPernr(), new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                handleData(data, WrongBankBean.class);
                setListAdapter();
            }

            // Errors are ignored here, so on failure setListAdapter is never called and the list
            // stays as it was.
            @Override
            public void onReceiveError(String function, int errorCode, String msg) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // The extra position is the load-more footer at index mList.size().
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return (position == mList.size()) ? 1 : 0;
    }

    @Override
    public View getView(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 1: {
                view = getActivity().getLayoutInflater().inflate(R.layout.list_load_more, parent, false);
                break;
            }
            // Every viewType except 1 inflates a normal wrong-bank row.
            default: {
                view = getActivity().getLayoutInflater().inflate(R.layout.item_wrong_bank, parent, false);
                break;
            }
        }

        return view;
    }

    /**
     * Same zero-means-empty rule as elsewhere, but formatted with Chinese year, month and day
     * markers.
     */
    public String stampToDate(long l) {
        String res;
        if (l == 0) {
            res = "";
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
            Date date = new Date(l);
            res = simpleDateFormat.format(date);
        }
        return res;
    }

    @Override
    public void convertObject2View(ListBaseRecyclerAdapter.YFViewHolder holder, final int position) {
        // Data rows are bound only when the list is non-empty, because position 0 of an empty list
        // is the footer.
        if (holder.getItemViewType() == 0 && mList.size() > 0) {
            long l = mList.get(position).getCreatedate();
            holder.setText(R.id.tv_title,mList.get(position).getSetname());
            holder.setText(R.id.tv_date,stampToDate(l));
            String nums = mList.get(position).getWcount();
            // When wcount is null, the count text is not set at all.
            if (nums != null) {
                holder.setText(R.id.tv_wro_num, "错题数：" + nums);
            }
            holder.getView(R.id.btn_del).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured at bind time and is later used to remove the row
                    // locally.
                    delMistake(mList.get(position).getId(), position);
                }
            });

            holder.getView(R.id.ll_wrong).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), PreviewTestActivity.class).putExtra("id", mList.get(position).getId()).putExtra("k", 1));
                }
            });
        } else if (holder.getItemViewType() == 1) {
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

    /**
     * Only a successful server delete removes mList[position] and refreshes the list; on error the
     * list is unchanged and a failure toast is shown.
     */
    private void delMistake(String id, final int position) {
        showProgressDialog("正在删除...");
        mYFHttpClient.delMistake(getApplicationContext(), loginManager.getUserPernr(), id, new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                cancelProgressDialog();
                showToast("删除成功");
                mList.remove(position);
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
    public void onItemClick(ListBaseRecyclerAdapter.YFViewHolder holder, WrongBankBean bean, int position, long id) {
        // Only mstype "01" triggers the fetch; other types do nothing on item click.
        if (bean.getMstype().equals("01")) {
            mYFHttpClient.getPg2WrongTest(getActivity(), loginManager.getUserPernr(), bean.getId(), new YFAjaxCallBack() {
                @Override
                public void onReceiveData(String function, String data, String msg) {
                    HistroyDetailBean parse = JsonUtils.parse(data, HistroyDetailBean.class);
                    List<HistroyDetailBean.AnswersBean> answers = parse.getAnswers();
                    List<HistroyDetailBean.QuestionsBean> records = parse.getQuestions();
                    // Answers must be merged before the event is posted, so the questions already
                    // carry userans when the fragment reads them.
                    getNewList(answers, records);
                    // The event is sticky, so a subscriber that registers after this post still
                    // receives the questions.
                    EventBusUtils.postSticky(new HistoryDetailEvent(records));
                    Bundle args = new Bundle();
                    args.putInt("k", 1);
                    BaseTestActivity.toNewFragment(getActivity(), "WrongBankActivity", new HistoryDetailsFragment(), args);
                }

                @Override
                public void onReceiveError(String function, int errorCode, String msg) {

                }
            });
        }

    }

    /**
     * For each question, scans every answer whose pqid equals the question id and copies its
     * useranswer. If two answers match, the later one wins: answers [A(pqid 7), B(pqid 7)] leave
     * question 7 with B's answer.
     */
    private void getNewList(List<HistroyDetailBean.AnswersBean> answers, List<HistroyDetailBean.QuestionsBean> records) {
        for (int i = 0; i < records.size(); i++) {
            for (int j = 0; j < answers.size(); j++) {
                if (answers.get(j).getPqid().equals(records.get(i).getId())) {
                    records.get(i).setUserans(answers.get(j).getUseranswer());
                }
            }
        }
    }
}
