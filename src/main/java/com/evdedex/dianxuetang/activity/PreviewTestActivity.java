/*
 * Shows a set of questions one at a time, in one of two modes. In mode 1 it fetches the user's
 * wrong answers from the server, merges them into the questions, and shows each explanation along
 * with a feedback button. In other modes it shows questions delivered by a sticky
 * Pg2QuestionEvent, and it can delete the current one when the del extra is 1. The up and down
 * buttons and a popup grid of question numbers all change the shared index pos and then call
 * setAns, which redraws the question at pos. Every path reads the questions list, which is
 * replaced either by the event or by the network callback.
 */
package com.evdedex.dianxuetang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.bean.BaseQuestionBean;
import com.evdedex.dianxuetang.bean.WrongBean;
import com.evdedex.dianxuetang.event.Pg2QuestionEvent;
import com.evdedex.dianxuetang.manager.ActivityCollector;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.evdedex.dianxuetang.tools.EventBusUtils;
import com.ly.quickdev.library.utils.JsonUtils;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PreviewTestActivity extends BaseTestActivity {
    @Bind(R.id.checks)
    RadioGroup radioGroup;
    @Bind(R.id.tv_quetion)
    TextView tvQuetion;
    @Bind(R.id.tv_up)
    TextView tvUp;
    @Bind(R.id.tv_down)
    TextView tvDown;
    @Bind(R.id.tv_size)
    TextView tvSize;
    @Bind(R.id.llEtext)
    LinearLayout llEtext;
    @Bind(R.id.etText)
    EditText etText;
    @Bind(R.id.checkbox)
    LinearLayout checkbox;
    @Bind(R.id.look)
    ImageView look;
    @Bind(R.id.tv_answer)
    TextView tvAnswer;
    @Bind(R.id.btn_apply)
    Button btnApply;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_jx)
    TextView tvJx;
    private int mode;
    private int del;
    private String id;
    public List<BaseQuestionBean> questions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before setAns below because the sticky event is delivered on
        // registration, which fills questions in preview mode before the first render.
        EventBusUtils.register(this);
        // Pan mode shifts the window instead of resizing it when the keyboard opens for the text
        // answer field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ActivityCollector.addActivity(PreviewTestActivity.this);
        setContentView(R.layout.activity_preview);
        // Binding must happen before setAns, since setAns and the visibility calls below touch the
        // bound views.
        ButterKnife.bind(this);
        showBack();
        Intent intent = getIntent();
        // Extra k picks the mode and defaults to 0, which means preview, and del enables the
        // delete button only in preview mode.
        mode = intent.getIntExtra("k", 0);
        del = intent.getIntExtra("del", 0);
        id = intent.getStringExtra("id");
        //mode是1的时候表示错题查看
        if (mode == 1) {
            setActitle("错题查看");
            // questions stays empty until the network callback runs setAns(). Navigating before
            // then finds no questions.
            getWrongBank();
            TextView mTvFk = getView(R.id.tv_fk);
            mTvFk.setVisibility(View.VISIBLE);
            mTvFk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showFkDialog();
                }
            });
            tvJx.setVisibility(View.VISIBLE);
        } else {
            setActitle("预览");
            tvJx.setVisibility(View.GONE);
            setAns();
            if (del == 1) {
                TextView mTvDel = getView(R.id.tv_del);
                mTvDel.setVisibility(View.VISIBLE);
                mTvDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        del();
                    }
                });
            }

        }


    }


    private void del() {
        showProgressDialog("正在删除...");
        // The progress dialog is shown before the empty check, so it is dismissed again on this
        // early return.
        if (questions == null || questions.size() == 0) {
            cancelProgressDialog();
            showToast("当前题库已为空");
            return;
        }
        // Deletes the question at pos from the set whose id came from the intent, and changes the
        // local list only after the server confirms.
        mYFHttpClient.delOneTest(getApplicationContext(), loginManager.getUserPernr(), id, questions.get(pos).getId(), new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                cancelProgressDialog();
                showToast("删除成功");
                // After removal the view returns to the first question, and if that was the last
                // one, setAns shows the empty state.
                questions.remove(pos);
                pos = 0;
                p = 1;
                setAns();
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                cancelProgressDialog();
                showToast(msg);
            }
        });
    }

    /**
     * An empty bank shows the empty state in both modes. In mode 1 the user's own answer drives the
     * option display. In preview mode the correct answer itself is passed as the displayed answer.
     */
    private void setAns() {
        if (questions == null || questions.size() == 0) {
            showToast("当前题库已为空");
            radioGroup.setVisibility(View.GONE);
            etText.setVisibility(View.GONE);
            checkbox.setVisibility(View.GONE);
            llEtext.setVisibility(View.GONE);
            tvSize.setVisibility(View.GONE);
            tvQuetion.setVisibility(View.GONE);
            tvAnswer.setText("正确答案:");
            return;
        }
        if (mode == 1) {
            settype();
            String myans = questions.get(pos).getUserans();
            String ans = questions.get(pos).getAnswers();
            tvAnswer.setText("正确答案:" + ans);
            String rightkeyExplain = questions.get(pos).getRightkeyExplain();
            tvJx.setText("解析:" + rightkeyExplain);
            setType(radioGroup, etText, checkbox, llEtext, tvSize, tvQuetion, questions, myans, false);
        } else {
            settype();
            String myans = questions.get(pos).getAnswers();
            tvAnswer.setText("正确答案:" + myans);
            setType(radioGroup, etText, checkbox, llEtext, tvSize, tvQuetion, questions, myans, false);
        }
    }

    private void settype() {
        if (questions == null || questions.size() == 0) {
            return;
        }
        String qtype = questions.get(pos).getQtype();
        // Codes 01, 02 and 03 become readable labels, and any other code is shown as it is.
        if (qtype.equals("01")) {
            qtype = "单选题";
        } else if (qtype.equals("02")) {
            qtype = "多选题";
        } else if (qtype.equals("03")) {
            qtype = "判断题";
        }
        tvType.setText(qtype);
    }


    /**
     * The pos argument is ignored and the field pos is rendered, so callers set the field first,
     * as the grid cell click does.
     */
    @Override
    public void setData(int pos) {
        setAns();
    }


    @Override
    public void oncheckChanged(RadioGroup radioGroup, @IdRes int checkedId) {
        String id = checkedId + "";
        if (id.equals("1")) {
            questions.get(pos).setMyans("A");
        } else if (id.equals("2")) {
            questions.get(pos).setMyans("B");
        } else if (id.equals("3")) {
            questions.get(pos).setMyans("C");
        } else if (id.equals("4")) {
            questions.get(pos).setMyans("D");
        }
    }


    /**
     * Replaces the list reference wholesale on the main thread and does not redraw; the caller of
     * setAns draws it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MainThread)
    public void onEventMain(Pg2QuestionEvent event) {
        questions = event.message;
    }

    @Override
    protected void onPause() {
        super.onPause();
        //取消注册
        EventBusUtils.unregister(this);
    }


    @OnClick({R.id.tv_up, R.id.look, R.id.tv_down, R.id.btn_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_up:
                up();
                break;
            case R.id.tv_down:
                down();
                break;
            case R.id.look:
                // The current input is saved before the grid opens, so the grid's answered
                // colouring includes it.
                saveMyans(checkbox, llEtext, etText, pos, questions);
                list.clear();
                alist.clear();
                showPop();
                break;
        }
    }


    private void up() {
        saveMyans(checkbox, llEtext, etText, pos, questions);
        list.clear();
        alist.clear();
        // The check uses post-decrement, so it moves back from pos 3 to 2; from pos 0, pos becomes
        // -1, fails the check, and is reset to 0.
        if (pos-- > 0) {
            p--;
            setAns();
        } else {
            pos = 0;
            showToast("已经是第一题了");
        }
    }

    private void down() {
        saveMyans(checkbox, llEtext, etText, pos, questions);
        list.clear();
        alist.clear();
        // The increment happens before the bounds check, so it is undone on overflow. For example,
        // with 5 questions, pos 4 goes to 5 and is reset to 4; with none yet, it stays at 0.
        pos++;
        if (pos < questions.size()) {
            p++;
            setAns();
        } else {
            pos = Math.max(questions.size() - 1, 0);
            showToast("没有更多题目了");
        }
    }

    @Override
    public void handleLogic(View contentView) {
        //显示头部题目标签，当作答后变色。点击当前编号，跳转到当前题目。
        RecyclerView recyclerView = contentView.findViewById(R.id.ques_titles);
        // Eight numbers per row, so question 10 sits in the second row, second column.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 8));
        recyclerView.setAdapter(new MyAdapter());
        // A tap on the popup content outside a number cell closes the popup.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCustomPopWindow.dissmiss();
            }
        });
    }

    private class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // rightAnswer is the current question's correct answer and userAnswer the cell's user
            // answer. A null user answer marks the cell as unanswered.
            String rightAnswer = questions.get(pos).getAnswers();
            String userAnswer = questions.get(position).getUserans();
            tvAnswer.setText("正确答案:" + rightAnswer);
            String rightkeyExplain = questions.get(pos).getRightkeyExplain();
            tvJx.setText("解析:" + rightkeyExplain);
            settype();
            // Labels are 1-based, so the cell at position 0 shows 1.
            holder.tv.setText(position + 1 + "");
            if (userAnswer == null) {
                holder.tv.setBackgroundResource(R.color.weizuo);
            } else {
                holder.tv.setBackgroundResource(R.color.yizuo);
            }
            holder.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCustomPopWindow.dissmiss();
                    // The popup is closed first, then pos is set to the chosen cell and the
                    // question is redrawn through setData.
                    pos = position;
                    p = pos + 1;
                    list.clear();
                    setData(pos);
                }
            });

        }

        @Override
        public int getItemCount() {
            // The grid has one cell per question, so an empty list shows an empty grid.
            return questions.size();
        }
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.text);
        }
    }

    private void getWrongBank() {
        // Fetches the wrong-answer record for the set id taken from the intent.
        mYFHttpClient.getWrongTestList(getActivity(), loginManager.getUserPernr(), id, new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                //将接口获取的数据放在一个实体里面(WrongBean)
                WrongBean parse = JsonUtils.parse(data, WrongBean.class);
                // A null parse result would throw here; a null question list counts as an empty
                // bank. onReceiveError leaves questions empty and shows the message.
                List<WrongBean.AnswersBean> answers = parse.getAnswers();
                //获取到所有的题目
                List<BaseQuestionBean> records = parse.getQuestions();
                //将错题回答的结果替换掉原来的题目
                questions = records == null ? new ArrayList<BaseQuestionBean>() : getNewList(answers, records);
                setAns();
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * 提交当前题目的异常反馈
     */
    private void ycfk(String fknr) {
        // Builds a report for the question at pos, holding the user's typed text, question id,
        // creation date, user number, username and phone number, and sends it as a JSON string.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("createdate", questions.get(pos).getCreatedate());
            jsonObject.put("paperid", "");
            jsonObject.put("pernr", loginManager.getUserPernr());
            jsonObject.put("remarkf", fknr);
            jsonObject.put("questionid", questions.get(pos).getId());
            jsonObject.put("tcr", loginManager.getSavedUsername());
            jsonObject.put("lxdh", loginManager.getPhoneNo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showProgressDialog("");
        // The dialog shown just above is dismissed in both callbacks, so it never stays on screen
        // after the request ends.
        mYFHttpClient.ycfk(getApplicationContext(), loginManager.getUserPernr(), jsonObject + "", new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                cancelProgressDialog();
                showToast("反馈成功");
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                cancelProgressDialog();
                showToast("反馈失败,请重新反馈");
            }
        });


    }

    private void showFkDialog() {
        // There is no question to report before the wrong answers arrive, or in an empty set.
        if (questions == null || questions.size() == 0) {
            showToast("当前题库已为空");
            return;
        }

        // The dialog uses a custom layout and its own cancel and confirm buttons instead of the
        // builder's buttons.
        AlertDialog.Builder customizeDialog =
                new AlertDialog.Builder(this);
        final View dialogView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_et, null);

        customizeDialog.setTitle("题目异常反馈");
        customizeDialog.setView(dialogView);
        final AlertDialog dialog = customizeDialog.show();
        Button btnCancel = dialogView.findViewById(R.id.btn_cancel);
        Button btnSure = dialogView.findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EditText edit_text = dialogView
                        .findViewById(R.id.et_fknr);
                // The typed text is sent as it is, and the dialog closes without waiting for the
                // request to finish.
                String text = edit_text.getText().toString();

                ycfk(text);
                dialog.dismiss();


            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });


    }

    /**
     * Merges answers into questions by matching answer qid to question id, copying the user
     * answer, the answer id as aid, and rid onto the question. The list passed in is changed in
     * place and returned. If two answers share a qid, the later one wins. Questions with no match
     * keep a null user answer, so the grid marks them unanswered. For example, an answer with qid
     * 7 fills only the question whose id is 7.
     */
    private List<BaseQuestionBean> getNewList(List<WrongBean.AnswersBean> answers, List<BaseQuestionBean> questions) {
        for (int i = 0; i < questions.size(); i++) {
            for (int j = 0; j < answers.size(); j++) {
                if (answers.get(j).getQid().equals(questions.get(i).getId())) {
                    questions.get(i).setUserans(answers.get(j).getUseranswer());
                    questions.get(i).setAid(answers.get(j).getId());
                    questions.get(i).setRid(answers.get(j).getRid());
                }
            }

        }
        return questions;
    }

}
