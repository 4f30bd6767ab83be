/*
 * Lists the user's wrong-question sets with a load-more footer and opens a set when it is tapped.
 * loadData fetches the sets with getWrongList and hands the reply to handleData and
 * setListAdapter. Each row shows the set name, the creation date from stampToDate and the wrong
 * count. onItemClick picks the detail screen by mstype: "01" sets go through getPg2WrongTest, have
 * answers merged into questions by getNewList and open HistoryDetailsFragment inside MainActivity.
 * Other sets go through getWrongTestList and start QutionWrongActivity. In both paths the
 * questions travel by a sticky event that is posted before the new screen opens.
 */
package com.evdedex.dianxuetang.fragment.tabs;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.evdedex.dianxuetang.MainActivity;
import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.activity.QutionWrongActivity;
import com.evdedex.dianxuetang.bean.HistroyDetailBean;
import com.evdedex.dianxuetang.bean.WrongBankBean;
import com.evdedex.dianxuetang.bean.WrongBean;
import com.evdedex.dianxuetang.event.HistoryDetailEvent;
import com.evdedex.dianxuetang.event.QuestionWrongEvent;
import com.evdedex.dianxuetang.fragment.BaseRecyclerViewFragment;
import com.evdedex.dianxuetang.fragment.HistoryDetailsFragment;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.evdedex.dianxuetang.tools.EventBusUtils;
import com.ly.quickdev.library.adapter.ListBaseRecyclerAdapter;
import com.ly.quickdev.library.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 当前类注释: 错题库
 */

public class WrongBankFragment extends BaseRecyclerViewFragment<WrongBankBean> {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_question_bank;
    }

    @Override
    public void loadData() {
        // Only the user's pernr is sent; unlike the class tabs, no id is read from the arguments.
        mYFHttpClient.getWrongList(getActivity(), loginManager.getUserPernr(), new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                handleData(data, WrongBankBean.class);
                setListAdapter();
            }

            // A failed request leaves the list unbound, since setListAdapter is called only on
            // success.
            @Override
            public void onReceiveError(String function, int errorCode, String msg) {

            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Adds one slot beyond the base count for the load-more footer.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount() + 1;
    }

    /**
     * With 4 sets, positions 0 to 3 are rows (type 0) and position 4 is the footer (type 1).
     */
    @Override
    public int getItemViewType(int position) {
        return position == mList.size() ? 1 : 0;
    }

    @Override
    public View getView(ViewGroup parent, int viewType) {
        View v;
        switch (viewType) {
            // default shares case 0, so an unexpected view type still gets a row layout rather
            // than null.
            default:
            case 0:
                v = getActivity().getLayoutInflater().inflate(R.layout.item_wrong_bank, parent, false);
                break;
            case 1://加载更多
                v = getActivity().getLayoutInflater().inflate(R.layout.list_load_more, parent, false);
                break;
        }
        return v;
    }

    /**
     * A timestamp of 0 gives an empty string, so a missing date shows blank. Other values go
     * through java.util.Date as milliseconds since the epoch and are formatted as year年month月day日
     * in the default time zone.
     */
    @Override
    public String stampToDate(long s) {
        String res;

        if (s == 0) {
            return "";
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
            Date date = new Date(s);
            res = simpleDateFormat.format(date);

            return res;
        }
    }


    @Override
    public void convertObject2View(ListBaseRecyclerAdapter.YFViewHolder holder, int position) {
        if (holder.getItemViewType() == 0 && mList.size() > 0) {
            long createdate = mList.get(position).getCreatedate();
            holder.setText(R.id.tv_title, mList.get(position).getSetname());


            holder.setText(R.id.tv_date, stampToDate(createdate));
            String wcount = mList.get(position).getWcount();
            // The wrong-count line is written only when the server supplied a count, and left
            // blank otherwise.
            if (wcount != null) {

                holder.setText(R.id.tv_wro_num, "错题数：" + wcount);
            } else {
                holder.setText(R.id.tv_wro_num, "");
            }

        } else {//加载更多
            if (holder.getItemViewType() == 1) {
                // The footer is shown only when totalCount exceeds the loaded count: 20 of 50
                // loaded shows it, and 50 of 50 hides it.
                if (totalCount > mList.size()) {//显示点击加载更多
                    holder.getView(R.id.load_more_layout).setVisibility(View.VISIBLE);
                    holder.getView(R.id.load_more).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onLoadMore();

                        }
                    });
                } else {//不显示点击加载更多
                    holder.getView(R.id.load_more_layout).setVisibility(View.GONE);
                }

            }
        }
    }

    @Override
    public void onItemClick(ListBaseRecyclerAdapter.YFViewHolder holder, WrongBankBean wrongBankBean, int position, long id) {
        // Sets of type "01" open a fragment inside MainActivity; every other type, unknown ones
        // included, opens QutionWrongActivity.
        if (wrongBankBean.getMstype().equals("01")) {
            mYFHttpClient.getPg2WrongTest(getActivity(), loginManager.getUserPernr(), wrongBankBean.getId(), new YFAjaxCallBack() {
                @Override
                public void onReceiveData(String function, String data, String msg) {
                    HistroyDetailBean bean = JsonUtils.parse(data, HistroyDetailBean.class);
                    List<HistroyDetailBean.AnswersBean> answers = bean.getAnswers();
                    List<HistroyDetailBean.QuestionsBean> list = bean.getQuestions();
                    // The user's answers must be copied into the questions before the event is
                    // posted, because only the question list travels in HistoryDetailEvent.
                    getNewList(answers, list);
                    EventBusUtils.postSticky(new HistoryDetailEvent(list));
                    Bundle bundle = new Bundle();
                    bundle.putInt("k", 1);
                    ((MainActivity) getActivity()).showFragment("CurrentTrainFragment", WrongBankFragment.this, new HistoryDetailsFragment(), bundle);

                }

                @Override
                public void onReceiveError(String function, int errorCode, String msg) {

                }
            });

        } else {
            mYFHttpClient.getWrongTestList(getActivity(), loginManager.getUserPernr(), wrongBankBean.getId(), new YFAjaxCallBack() {
                @Override
                public void onReceiveData(String function, String data, String msg) {
                    WrongBean bean = JsonUtils.parse(data, WrongBean.class);
                    // QutionWrongActivity shows each question with the user's answer, handed over
                    // by the sticky event.
                    EventBusUtils.postSticky(new QuestionWrongEvent(
                            QutionWrongActivity.getNewList(bean.getAnswers(), bean.getQuestions())));
                    // The set id and k = 1 go with the intent, while the question list itself
                    // arrives through the sticky QuestionWrongEvent posted just above.
                    startActivity(new Intent(getActivity(), QutionWrongActivity.class).putExtra("id", wrongBankBean.getId()).putExtra("k",1));
                }

                @Override
                public void onReceiveError(String function, int errorCode, String msg) {

                }
            });
        }
    }

    /**
     * For each question, scans every answer and copies useranswer from those whose pqid equals the
     * question id, editing the list in place. When several answers match, the last one wins, and a
     * question with no match keeps its old userans. Work grows with questions times answers: 20
     * questions and 20 answers take 400 comparisons.
     */
    private void getNewList(List<HistroyDetailBean.AnswersBean> answers, List<HistroyDetailBean.QuestionsBean> list) {
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < answers.size(); j++) {

                if (answers.get(j).getPqid().equals(list.get(i).getId())) {
                    list.get(i).setUserans(answers.get(j).getUseranswer());
                }
            }
        }

    }
}
