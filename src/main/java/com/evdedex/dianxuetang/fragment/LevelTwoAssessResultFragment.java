/*
 * Shows the result of a level-two assessment and opens its answer details. The score argument
 * decides between a no-score text panel and a score panel. Two actions then load either the full
 * answer history or only the wrong answers for the stored assessment id and the current user. Both
 * requests parse the same response shape, copy each user answer onto its question with getNewList,
 * post the questions as a sticky HistoryDetailEvent and show HistoryDetailsFragment through
 * MainActivity, passing k as 1 for history and 0 for wrong answers.
 */
package com.evdedex.dianxuetang.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdedex.dianxuetang.MainActivity;
import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.bean.HistroyDetailBean;
import com.evdedex.dianxuetang.event.HistoryDetailEvent;
import com.evdedex.dianxuetang.manager.LoginManager;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.evdedex.dianxuetang.tools.EventBusUtils;
import com.ly.quickdev.library.utils.JsonUtils;

import java.util.List;

public class LevelTwoAssessResultFragment extends BaseFragment {
    /**
     * Assessment id and user number are read once in onViewCreated and reused by both requests.
     */
    private String id;
    private String pernr;
    /**
     * The last fetched question list, which getNewList fills in place before it is posted.
     */
    private List<HistroyDetailBean.QuestionsBean> questions;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_level_two_assess_result;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setFragmentTitle("二级评估");
        showBack();
        Bundle arguments = getArguments();
        // The score arrives under the key "name"; a missing key also yields 0.
        int score = arguments.getInt("name");
        String pxName = arguments.getString("pxName");
        LinearLayout lltext = getView(R.id.lltext);
        Button mBtnCk = getView(R.id.btn_ck);
        LinearLayout llfs = getView(R.id.llfs);
        TextView title = getView(R.id.tv_title);
        title.setText(pxName);
        // A score of 0, including an absent argument, selects the text panel; any other value, for
        // example 85, is shown in the score panel as "85分".
        if (score == 0) {
            lltext.setVisibility(View.VISIBLE);
        } else {
            llfs.setVisibility(View.VISIBLE);
            setTextViewText(R.id.tv_fs, score + "分");
        }
        id = pg2id.getString("id", "");
        pernr = LoginManager.getInstance(getActivity()).getUserPernr();
        getView(R.id.tv_his_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData();
            }
        });
        mBtnCk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgressDialog("正在加载...");
                mYFHttpClient.getuserWrongAnswers(getActivity(), pernr, id, new YFAjaxCallBack() {
                    @Override
                    public void onReceiveData(String function, String data, String msg) {
                        HistroyDetailBean bean = JsonUtils.parse(data, HistroyDetailBean.class);
                        questions = bean.getQuestions();
                        List<HistroyDetailBean.AnswersBean> answers = bean.getAnswers();
                        // The answers are merged before the post, since the event carries these
                        // same question objects and would otherwise hold no user answers.
                        getNewList(answers, questions);
                        EventBusUtils.postSticky(new HistoryDetailEvent(questions));
                        cancelProgressDialog();
                        Bundle bundle = new Bundle();
                        // k set to 0 marks the wrong-answers view; getData passes 1 for the full
                        // history.
                        bundle.putInt("k", 0);
                        ((MainActivity) getActivity()).showFragment("CurrentTrainFragment", LevelTwoAssessResultFragment.this, new HistoryDetailsFragment(), bundle);
                    }

                    @Override
                    public void onReceiveError(String function, int errorCode, String msg) {
                        // On failure the dialog closes and nothing else happens; no message is
                        // shown.
                        cancelProgressDialog();
                    }
                });
            }
        });
    }

    private void getData() {
        showProgressDialog("正在加载...");
        mYFHttpClient.getuserAnswersHistory(getActivity(), pernr, id, new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                HistroyDetailBean bean = JsonUtils.parse(data, HistroyDetailBean.class);
                questions = bean.getQuestions();
                List<HistroyDetailBean.AnswersBean> answers = bean.getAnswers();
                getNewList(answers, questions);
                EventBusUtils.postSticky(new HistoryDetailEvent(questions));
                cancelProgressDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("k",1);
                ((MainActivity) getActivity()).showFragment("CurrentTrainFragment", LevelTwoAssessResultFragment.this, new HistoryDetailsFragment(), bundle);
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                cancelProgressDialog();
            }
        });
    }

    /**
     * Copies each user answer onto the question it belongs to by matching the answer's pqid
     * against the question's id, then sets the question's userans and aid. Every question is
     * compared with every answer, so if two answers share a pqid the later one wins, and a
     * question with no match keeps its old values. Example: question "q1" and answer {pqid "q1",
     * useranswer "B", id "a3"} give that question userans "B" and aid "a3".
     */
    private void getNewList(List<HistroyDetailBean.AnswersBean> answers, List<HistroyDetailBean.QuestionsBean> questions) {
        for (int i = 0; i < questions.size(); i++) {
            for (int j = 0; j < answers.size(); j++) {
                if (answers.get(j).getPqid().equals(questions.get(i).getId())) {
                    questions.get(i).setUserans(answers.get(j).getUseranswer());
                    questions.get(i).setAid(answers.get(j).getId());
                }
            }
        }
    }
}
