/*
 * Runs one answering session over a list of questions loaded from the server, showing one question
 * at a time at index pos. onCreate reads the intent extras and calls either jxdt (review mode, key
 * "jxdt") or startDt. Both fill questions and render the current item through settype and setType.
 * Moving with up, down or the numbered grid popup first stores the on-screen answer; unless flag
 * is "01", that answer is also posted per question through save and submit. tj sends every answer
 * at once and opens the result screen. When flag is "01" and a time limit is given, a countdown
 * calls tj when it runs out.
 */
package com.evdedex.dianxuetang.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.IdRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.bean.BaseQuestionBean;
import com.evdedex.dianxuetang.bean.QueBankListBean;
import com.evdedex.dianxuetang.bean.Start2DtBean;
import com.evdedex.dianxuetang.bean.TestBean;
import com.evdedex.dianxuetang.bean.WrongBean;
import com.evdedex.dianxuetang.manager.ActivityCollector;
import com.evdedex.dianxuetang.manager.ActivityCollector2;
import com.evdedex.dianxuetang.manager.LoginManager;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.evdedex.dianxuetang.tools.HeightUtils;
import com.evdedex.dianxuetang.view.CustomPopWindow;
import com.ly.quickdev.library.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionBankActivity extends BaseTestActivity {

    @Bind(R.id.tv_quetion)
    TextView tvQuetion;
    @Bind(R.id.checks)
    RadioGroup checks;
    @Bind(R.id.checkbox)
    LinearLayout checkbox;
    @Bind(R.id.llEtext)
    LinearLayout llEtext;
    @Bind(R.id.etText)
    EditText etText;
    @Bind(R.id.tv_size)
    TextView tvSize;
    @Bind(R.id.btn_apply)
    Button btnApply;
    @Bind(R.id.tv_up)
    TextView tvUp;
    @Bind(R.id.look)
    ImageView look;
    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.tv_down)
    TextView tvDown;
    @Bind(R.id.rl_time)
    RelativeLayout rlTime;
    /**
     * Used as the screen title and passed on to the result screen.
     */
    private String name;
    @Bind(R.id.time)
    TextView mTime;
    @Bind(R.id.type)
    TextView type;
    /**
     * Time limit in minutes from the intent; 0 means no countdown.
     */
    private int time;
    private TimeCountUtil timeCountUtil;
    private String flag;
    private String examType;
    /**
     * Score to attach to the next posted answer; it is reset to 0 after each use, so it never
     * carries over to another question.
     */
    private int fz = 0;
    private boolean finish = false;

    /**
     * Builds the problem-report dialog from dialog_et. show() returns the dialog, which both
     * buttons need so they can dismiss it. The confirm button reads et_fknr at click time, so it
     * gets whatever the user last typed, and passes it to ycfk.
     */
    private void showFkDialog() {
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
                EditText edit_text = dialogView.findViewById(R.id.et_fknr);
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
     * 异常反馈提交
     *
     * @param fknr 反馈内容
     */
    private void ycfk(String fknr) {
        // The report describes questions.get(pos), so an empty or unloaded list would throw
        // without this guard.
        if (questions == null || questions.size() == 0) {
            showToast("当前题库为空");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("createdate", questions.get(pos).getCreatedate());
            jsonObject.put("paperid", paperid);
            jsonObject.put("pernr", loginManager.getUserPernr());
            jsonObject.put("remarkf", fknr);
            jsonObject.put("questionid", questions.get(pos).getId());
            jsonObject.put("tcr", loginManager.getSavedUsername());
            jsonObject.put("lxdh", loginManager.getPhoneNo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The progress dialog is cancelled in both callbacks, so it closes on success and on
        // failure alike.
        showProgressDialog("");
        mYFHttpClient.ycfk(getApplicationContext(), loginManager.getUserPernr(),
                jsonObject + "", new YFAjaxCallBack() {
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

    @Override
    public void onBackPressed() {
        showDialog();
    }

    /**
     * Turns the current question's type code into a label, for example "02" becomes 多选题. Any other
     * code is shown as it is. questions must be non-empty, and pos must be in range.
     */
    private void settype() {
        String qtype = questions.get(pos).getQtype();
        if (qtype.equals("01")) {
            qtype = "单选题";
        } else if (qtype.equals("02")) {
            qtype = "多选题";
        } else if (qtype.equals("03")) {
            qtype = "判断题";
        }
        type.setText(qtype);
    }

    /**
     * Stays null until a load succeeds and is set back to null on load errors; the navigation,
     * save and tj guards check for this.
     */
    private List<BaseQuestionBean> questions;
    private String userPernr;
    private String userResultId;

    /**
     * paperId comes from the intent and is used to request the paper, while paperid is read from
     * the server's response and is sent with problem reports.
     */
    private String paperId;
    private String paperid;//试卷id
    private Start2DtBean start2DtBean;
    private WrongBean wrongBean;
    private TestBean testBean;

    private WrongBean.AnswersBean answer;

    /**
     * Loads the session from paperId and examType and stores userResultId, paperid and questions.
     * It then renders the question at pos. The countdown starts only after the data arrives, so
     * answering time is counted from a shown question. For example, time 30 gives 1,800,000 ms,
     * ticking every 1000 ms.
     */
    private void startDt() {
        showProgressDialog("正在加载...");
        mYFHttpClient.startDT(getApplicationContext(), userPernr, paperId, examType, new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                start2DtBean = JsonUtils.parse(data, Start2DtBean.class);
                userResultId = start2DtBean.getUserResult().getId();
                paperid = start2DtBean.getUserResult().getPaperid();
                questions = start2DtBean.getQuestions();
                if (questions.size() == 0) {
                    showToast("当前题库为空");
                } else {
                    String myans = questions.get(pos).getMyans();
                    settype();
                    setType(checks, etText, checkbox, llEtext, tvSize, tvQuetion, questions, myans, true);
                }
                cancelProgressDialog();
                if (!TextUtils.isEmpty(flag)) {
                    if (flag.equals("01") && time > 0) {
                        //显示倒计时
                        long timeTotal = time * 60000;
                        timeCountUtil = new TimeCountUtil(timeTotal, 1000);
                        timeCountUtil.start();
                    }
                }
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                cancelProgressDialog();
                questions = null;
                showToast("当前题库为空");
            }
        });
    }

    /**
     * Review mode: loads the questions and the user's saved answers for userResultId (taken from
     * the intent) and then renders pos.
     */
    private void jxdt() {
        showProgressDialog("...");
        mYFHttpClient.jxdt(getActivity(), userPernr, userResultId, new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                wrongBean = JsonUtils.parse(data, WrongBean.class);
                questions = wrongBean.getQuestions();
                List<WrongBean.AnswersBean> answers = wrongBean.getAnswers();
                if (questions.size() == 0) {
                    showToast("当前题库为空");
                } else {
                    // Joins answers to questions by comparing qid with the question id. The match
                    // fills myans, which sets setType's selection, and aid, which submit sends as
                    // "id". For example, an answer {qid "q7", useranswer "B", id "a1"} makes
                    // question "q7" get myans "B" and aid "a1". If two answers share a qid, the
                    // later one wins.
                    for (int j = 0; j < answers.size(); j++) {
                        for (int i = 0; i < questions.size(); i++) {
                            if (answers.get(j).getQid().equals(questions.get(i).getId())) {
                                questions.get(i).setMyans(answers.get(j).getUseranswer());
                                questions.get(i).setAid(answers.get(j).getId());
                            }
                        }
                    }
                    String myans = questions.get(pos).getMyans();
                    settype();
                    setType(checks, etText, checkbox, llEtext, tvSize, tvQuetion, questions, myans, true);
                }
                cancelProgressDialog();
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                cancelProgressDialog();
                // This branch recognises an empty result only by the error text; any other error
                // text is shown as a toast.
                if (msg.contains("NullPointerException")) {
                    showToast("当前题库为空");
                    questions = null;
                } else {
                    showToast(msg);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeCountUtil != null) {
            timeCountUtil.cancel();
            timeCountUtil = null;
        }

    }

    @Override
    public void setData(int pos) {
        String myans = questions.get(pos).getMyans();
        settype();
        setType(checks, etText, checkbox, llEtext, tvSize, tvQuetion, questions, myans, true);
    }

    @Override
    public void oncheckChanged(RadioGroup group, @IdRes int checkedId) {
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
     * pos is copied into index because up and down change pos right after save starts this
     * request. The callback must write aid to the question that was submitted, not the one now on
     * screen.
     */
    private void submit(String myans, String qid, boolean doUpdate) {
        final int index = pos;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("rid", userResultId);
            jsonObject.put("qid", qid);
            jsonObject.put("id", questions.get(pos).getAid());
            jsonObject.put("useranswer", myans);
            jsonObject.put("answer", questions.get(pos).getAnswers());
            jsonObject.put("score", fz);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Clears the score once it is in the JSON, so the next submit does not reuse it without
        // save setting it again.
        fz = 0;
        showProgressDialog("努力加载中.....");
        mYFHttpClient.tJDTlx(getApplicationContext(), userPernr, userResultId, jsonObject.toString(), qid, doUpdate, new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                if (data != null) {
                    testBean = JsonUtils.parse(data, TestBean.class);
                    answer = testBean.getAnswer();
                    // Stores the returned answer id only when it belongs to the same question.
                    // Later posts of that question then carry it as "id".
                    if (answer.getQid().equals(questions.get(index).getId())) {
                        questions.get(index).setAid(answer.getId());
                    }
                }
                cancelProgressDialog();
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                cancelProgressDialog();
            }
        });
    }


    @OnClick({R.id.btn_apply, R.id.tv_down, R.id.tv_up, R.id.look})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_apply:
                showSubmitDialog();
                break;
            case R.id.tv_up://上一题
                if (questions != null) {
                    if (pos != 0) {
                        up();
                    } else {
                        showToast("已经是第一题了");
                    }
                }
                break;
            case R.id.look://弹出窗口
                showPop();
                break;
            case R.id.tv_down://下一题
                if (questions != null) {
                    if (pos != questions.size() - 1) {
                        down();
                    } else {
                        showToast("没有更多题目了");
                    }
                }
                break;
        }
    }

    /**
     * Stores the on-screen answer first, so the current question's input is included. Each
     * question then gets one entry. Its score is the question's fz only when myans equals answers
     * as strings, so with answers "AB" and fz 2, "AB" scores 2 and "BA" scores 0. Because the
     * catch is empty, an error partway through sends only the entries built so far.
     */
    private void tj() {
        if (questions == null || questions.size() == 0) {
            return;
        }
        saveMyans(checkbox, llEtext, etText, pos, questions);
        JSONArray list = new JSONArray();
        try {
            for (int i = 0; i < questions.size(); i++) {
                JSONObject map = new JSONObject();
                String myans = questions.get(i).getMyans();
                String answers = questions.get(i).getAnswers();
                String id = questions.get(i).getId();
                map.put("rid", userResultId);
                map.put("qid", id);
                map.put("useranswer", myans);
                map.put("answer", answers);
                if (myans != null && myans.equals(answers)) {
                    fz = questions.get(i).getFz();
                }
                map.put("score", fz);
                list.put(map);
                fz = 0;
            }
        } catch (Exception e) {
        }
        showProgressDialog("努力加载中.....");
        // On success this opens QuestionResultActivity with the returned counts, score and the end
        // date formatted by stampToDate. It then calls ActivityCollector2.finishAll; this activity
        // registered with ActivityCollector2 in onCreate.
        mYFHttpClient.tJDT(getApplicationContext(), userPernr, userResultId, list.toString(), "1", true, new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                cancelProgressDialog();
                QueBankListBean.UserResultBean userResult = JsonUtils.parse(data, QueBankListBean.UserResultBean.class);
                long endda = userResult.getEndda();
                String toDate = stampToDate(endda);
                Intent intent = new Intent(getActivity(), QuestionResultActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("wrongcount", userResult.getWrongcount());

                intent.putExtra("totalcount", userResult.getTotalcount());

                intent.putExtra("currentcount", userResult.getCurrentcount());
                intent.putExtra("score", userResult.getScore());

                intent.putExtra("userResultId", userResult.getId());
                intent.putExtra("toDate", toDate);
                intent.putExtra("examtype", examType);
                startActivity(intent);
                ActivityCollector2.finishAll();
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                cancelProgressDialog();
            }
        });
    }

    /**
     * 0 gives an empty string; any other value is read as epoch milliseconds and formatted as
     * year, month and day in the default time zone.
     */
    public String stampToDate(long s) {
        String res;
        if (s == 0) {
            res = "";
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
            Date date = new Date(s);
            res = simpleDateFormat.format(date);
        }
        return res;
    }

    @Override
    public void showPop() {
        if (!"01".equals(flag)) {
            save();
        } else {
            saveMyans(checkbox, llEtext, etText, pos, questions);
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_topic, null);
        handleLogic(contentView);
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create().showAtLocation(getWindow().getDecorView(),
                        Gravity.BOTTOM, 0, HeightUtils.getHasVirtualKey(this) - HeightUtils.getNoHasVirtualKey(this));

    }

    @Override
    public void save() {
        if (questions == null || questions.size() == 0) {
            return;
        }
        saveMyans(checkbox, llEtext, etText, pos, questions);
        String myans = questions.get(pos).getMyans();
        String useranswer = questions.get(pos).getUserans();
        String answers = questions.get(pos).getAnswers();
        String id = questions.get(pos).getId();
        if (myans != null) {
            if (useranswer != null && myans.equals(useranswer)) {

                submit(myans, id, false);


            } else {
                if (myans.equals(answers)) {
                    fz = questions.get(pos).getFz();
                    submit(myans, id, true);
                } else {
                    submit(myans, id, true);
                }
            }


        } else {
            submit("", id, false);

        }
    }

    /**
     * Saves before moving, because saving reads the question at the old pos. The post-decrement
     * tests the old value: from pos 3 the test passes, pos becomes 2 and p steps back with it.
     */
    private void up() {
        //上一题
        if (!"01".equals(flag)) {
            save();
        } else {
            saveMyans(checkbox, llEtext, etText, pos, questions);
        }
        list.clear();
        alist.clear();
        if (pos-- > 0) {
            p--;
        } else {
            return;
        }
        String myans = questions.get(pos).getMyans();
        settype();
        setType(checks, etText, checkbox, llEtext, tvSize, tvQuetion, questions, myans, true);

    }

    /**
     * Saves before moving, like up. onViewClicked only calls this below the last index, so after
     * the increment pos is in range and p steps forward with it.
     */
    private void down() {
        if (!"01".equals(flag)) {
            save();
        } else {
            saveMyans(checkbox, llEtext, etText, pos, questions);
        }
        list.clear();
        alist.clear();
        pos++;
        if (pos < questions.size()) {
            p++;
        } else {
            return;
        }
        String myans = questions.get(pos).getMyans();
        settype();
        setType(checks, etText, checkbox, llEtext, tvSize, tvQuetion, questions, myans, true);

    }

    @Override
    public void handleLogic(View contentView) {
        RecyclerView recyclerView = contentView.findViewById(R.id.ques_titles);
        //设置列表项视图样式
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 8));
        recyclerView.setAdapter(new MyAdapter());
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomPopWindow.dissmiss();
            }
        });
    }

    private void showDialog() {
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(this);
        normalDialog.setMessage("是否退出答题?");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
        normalDialog.setNegativeButton("取消", null);
        normalDialog.show();
    }

    /**
     * tj runs only after the user confirms; the timer's onFinish calls tj with no dialog.
     */
    private void showSubmitDialog() {
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(this);
        normalDialog.setMessage("是否提交答题?");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tj();
                    }
                });
        normalDialog.setNegativeButton("取消", null);
        normalDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        ActivityCollector2.addActivity(this);
        setContentView(R.layout.activity_level_two_fill_in);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        paperId = intent.getStringExtra("paperId");//试卷ID
        userResultId = intent.getStringExtra("userResultId");//用户考试结果ID
        flag = intent.getStringExtra("flag");
        String key = intent.getStringExtra("key");
        time = intent.getIntExtra("time", 0);
        examType = intent.getStringExtra("type");//试卷类型
        userPernr = LoginManager.getInstance(getApplicationContext()).getUserPernr();
        setActitle(name);
        if (!TextUtils.isEmpty(flag)) {
            TextView mTvFk = getView(R.id.tv_fk);
            mTvFk.setVisibility(View.VISIBLE);
            mTvFk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFkDialog();
                }
            });
        }
        ImageView back = getView(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (key.equals("jxdt")) {
            jxdt();
            rlTime.setVisibility(View.GONE);
            btnApply.setVisibility(View.GONE);
            iv.setVisibility(View.GONE);
        } else {
            startDt();
            if (!TextUtils.isEmpty(flag)) {
                if (flag.equals("01")) {
                    rlTime.setVisibility(View.VISIBLE);
                    btnApply.setVisibility(View.VISIBLE);
                    iv.setVisibility(View.VISIBLE);
                } else {
                    rlTime.setVisibility(View.GONE);
                    btnApply.setVisibility(View.GONE);
                    iv.setVisibility(View.GONE);
                }
            } else {
                rlTime.setVisibility(View.GONE);
                btnApply.setVisibility(View.GONE);
                iv.setVisibility(View.GONE);
            }

        }

    }

    /**
     * 定义RecyclerView适配器
     */
    private class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            String myans = questions.get(position).getMyans();
            holder.tv.setText((position + 1) + "");
            if (myans == null) {
                //答案为空
                holder.tv.setBackgroundResource(R.color.weizuo);
            } else {
                holder.tv.setBackgroundResource(R.color.yizuo);
            }
            holder.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCustomPopWindow.dissmiss();
                    pos = position;
                    p = pos + 1;
                    list.clear();
                    setData(pos);
                }
            });

        }

        @Override
        public int getItemCount() {
            // Returns 0 when nothing is loaded, so the popup can open before data arrives without
            // reading questions.
            return questions == null ? 0 : questions.size();
        }
    }

    /**
     * 自定义ViewHolder
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.text);
        }

    }

    /**
     * 定时器
     */
    class TimeCountUtil extends CountDownTimer {
        public TimeCountUtil(long mMillisInFuture, long mCountdownInterval) {
            super(mMillisInFuture, mCountdownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            int h = (int) (millisUntilFinished / 1000 / 60 / 60);
            int m = (int) (millisUntilFinished / 1000 / 60 % 60);
            int s = (int) (millisUntilFinished / 1000 % 60);
            String str = h + ":" + m + ":" + s;
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            Date date = new Date();
            try {
                date = sdf.parse(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mTime.setText(sdf.format(date));
        }

        @Override
        public void onFinish() {
            mTime.setText("00:00:00");
            //时间到了自动提交
            tj();
        }

    }
}
