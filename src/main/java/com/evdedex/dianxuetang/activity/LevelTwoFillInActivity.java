/*
 * Runs a timed second-level assessment: the question list arrives through a sticky
 * Pg2QuestionEvent, and the user pages through it with up and down or a numbered grid popup. Each
 * move first saves the current answer into the question beans. The answers are then scored and
 * sent in one request. Submission comes from the apply button (after a confirm dialog if any
 * question has no answer), from the back-button dialog, or from the countdown reaching zero. On
 * success it posts the result id as a sticky StringEvent and opens LevelTwoAssessResultFragment.
 * pos, inherited from BaseTestActivity, is the index of the current question shared by every
 * navigation path.
 */
package com.evdedex.dianxuetang.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.evdedex.dianxuetang.event.Pg2QuestionEvent;
import com.evdedex.dianxuetang.event.StringEvent;
import com.evdedex.dianxuetang.fragment.LevelTwoAssessResultFragment;
import com.evdedex.dianxuetang.manager.ActivityCollector;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.evdedex.dianxuetang.tools.EventBusUtils;
import com.evdedex.dianxuetang.tools.TimeCountUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二级评估填空页
 */
public class LevelTwoFillInActivity extends BaseTestActivity {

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
    @Bind(R.id.etText)
    EditText etText;
    @Bind(R.id.checkbox)
    LinearLayout checkbox;
    @Bind(R.id.llEtext)
    LinearLayout llEtext;
    @Bind(R.id.btn_apply)
    Button btnApply;
    @Bind(R.id.time)
    TextView mTime;
    @Bind(R.id.look)
    ImageView look;
    private AlertDialog.Builder customizeDialog;
    /**
     * Replaced wholesale by the sticky event; a question whose getMyans is null counts as
     * unanswered everywhere in this class.
     */
    public List<BaseQuestionBean> questions = new ArrayList<>();
    private String content = "";
    private String userResultID;
    /**
     * Scratch value for one question inside submit, reset to 0 after each JSON entry so a score
     * cannot carry over to the next question.
     */
    private int score;
    /**
     * Reused comma-separated list of 1-based unanswered question numbers, cleared before each
     * apply check.
     */
    private StringBuffer unansweredNumbers = new StringBuffer();
    /**
     * Kept so onDestroy can cancel the countdown; otherwise onFinish could still submit after the
     * screen is gone.
     */
    private TimeCountUtil timeCountUtil;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtils.register(this);
        //软键盘弹出时平移窗口内容
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ActivityCollector.addActivity(this);
        setContentView(R.layout.activity_level_two_fill_in);
        ButterKnife.bind(this);
        setActitle("二级评估");
        showBack();
        Intent intent = getIntent();
        userResultID = intent.getStringExtra("userResultID");
        int costtime = intent.getIntExtra("costtime", 0);
        // costtime is in minutes; for example 30 gives 30 × 60000 = 1,800,000 ms, ticking once per
        // 1000 ms.
        long timeTotal = 60000 * costtime;
        count_down(timeTotal);
        String myans = questions.get(pos).getMyans();
        setType(radioGroup, etText, checkbox, llEtext, tvSize, tvQuetion, questions, myans, true);

    }

    private void count_down(long timeTotal) {
        timeCountUtil = new TimeCountUtil(timeTotal, 1000,
                new TimeCountUtil.OnTimeListener() {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Splits the remaining time into whole hours, minutes and seconds; for
                        // example 3,725,000 ms gives h=1, m=2, s=5.
                        int h = (int) (millisUntilFinished / 1000 / 60 / 60);
                        int m = (int) (millisUntilFinished / 1000 / 60 % 60);
                        int s = (int) (millisUntilFinished / 1000 % 60);
                        // The unpadded "1:2:5" is parsed with HH:mm:ss and formatted back, which
                        // zero-pads it to "01:02:05"; if parsing fails the current date is
                        // formatted instead.
                        String str = h + ":" + m + ":" + s;
                        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
                        Date date = new Date();
                        try {
                            date = format.parse(str);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mTime.setText(format.format(date));

                    }

                    @Override
                    public void onFinish() {
                        mTime.setText("00:00:00");

                        // Saves the answer on screen before submitting, so the last edited
                        // question is not lost when time runs out; no confirm dialog is shown
                        // here.
                        saveMyans(checkbox, llEtext, etText, pos, questions);
                        submit();

                    }
                });
        timeCountUtil.start();
    }

    @Override
    public void setData(int pos) {
        String myans = questions.get(pos).getMyans();
        setType(radioGroup, etText, checkbox, llEtext, tvSize, tvQuetion, questions, myans, true);
    }

    @Override
    public void oncheckChanged(RadioGroup group, @IdRes int checkedId) {
        // Maps radio ids 1 to 4 onto the letters A to D for the current question; any other
        // checked id leaves the stored answer unchanged.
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
     * Sticky delivery hands over the last posted question list even if it was posted before this
     * activity registered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MainThread)
    public void onMessageEventMain(Pg2QuestionEvent event) {
        questions = event.message;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Unregistered in onPause, while registration happens only in onCreate.
        EventBusUtils.unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timeCountUtil.cancel();
    }

    @OnClick({R.id.btn_apply, R.id.tv_up, R.id.look, R.id.tv_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_apply:
                // Stores the on-screen answer first, so the current question is not reported as
                // unanswered.
                saveMyans(checkbox, llEtext, etText, pos, questions);
                unansweredNumbers.setLength(0);
                //拿到未做题的题号
                for (int i = 0; i < questions.size(); i++) {
                    String myans = questions.get(i).getMyans();
                    //将所有的题号添到这里
                    if (myans == null) {
                        // For example, if the second and fifth questions are unanswered (indexes 1
                        // and 4), the buffer becomes "2,5,".
                        unansweredNumbers.append(String.valueOf(i + 1)).append(",");
                    }
                }
                //如果没有做的题目为空就允许提交
                if (unansweredNumbers.toString().equals("")) {
                    submit();
                } else {
                    showNormalDialog();
                }
                break;
            case R.id.tv_up:
                up();
                break;
            case R.id.look:
                saveMyans(checkbox, llEtext, etText, pos, questions);
                // The inherited list and alist are cleared before the question-grid popup opens,
                // as in every other path that changes question.
                list.clear();
                alist.clear();
                showPop();

                break;
            case R.id.tv_down:
                down();
                break;
        }
    }

    private void submit() {
        JSONArray list = new JSONArray();
        // Builds one JSON entry per question, unanswered ones included with a null useranswer and
        // score 0.
        for (int i = 0; i < questions.size(); i++) {
            String myans = questions.get(i).getMyans();
            String pid = questions.get(i).getId();
            String answers = questions.get(i).getAnswers();
            if (myans != null) {
                // An exact string match earns the question's full getFz value and anything else
                // earns 0; for example answers "B" and fz 2 give 2 for "B" and 0 for "C".
                if (myans.equals(answers)) {
                    score = questions.get(i).getFz();
                }
            } else {
                score = 0;
            }
            JSONObject map = new JSONObject();
            try {
                map.put("rid", userResultID);
                map.put("score", score);
                map.put("pqid", pid);
                map.put("useranswer", myans);
                map.put("answer", answers);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            score = 0;

            list.put(map);
        }
        // All entries go in a single request, keyed by the user's pernr and the result id taken
        // from the intent.
        mYFHttpClient.submit(getApplicationContext(), loginManager.getUserPernr(),
                userResultID, list.toString(), new YFAjaxCallBack() {

                    @Override
                    public void onReceiveData(String function, String data, String msg) {
                        showSuccessDialog();
                        // The result screen opens 500 ms after the success dialog appears, and the
                        // sticky StringEvent carries userResultID to whichever subscriber
                        // registers there.
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                Bundle bundle = new Bundle();
                                // name is always 0 here, and pxName is forwarded unchanged from
                                // this activity's intent.
                                bundle.putInt("name", 0);
                                bundle.putString("pxName", getIntent().getStringExtra("pxName"));
                                EventBusUtils.postSticky(new StringEvent(userResultID));
                                toNewFragment(getApplicationContext(), "LevelTwoFillInActivity"
                                        , new LevelTwoAssessResultFragment(), bundle);

                            }
                        }, 500);
                    }

                    @Override
                    public void onReceiveError(String function, int errorCode, String msg) {
                        showToast(msg);
                    }
                });
    }

    private void up() {
        saveMyans(checkbox, llEtext, etText, pos, questions);
        list.clear();
        alist.clear();
        // Compares the old value and then decrements: from pos 3 the test passes and pos becomes
        // 2; from pos 0 it fails, pos drops to -1 and the else branch puts it back to 0. p is
        // moved in step with pos.
        if (pos-- > 0) {
            p--;
            String myans = questions.get(pos).getMyans();
            setType(radioGroup, etText, checkbox, llEtext, tvSize, tvQuetion, questions, myans, true);
        } else {
            pos = 0;
            showToast("已经是第一题了");

        }
    }

    private void down() {
        saveMyans(checkbox, llEtext, etText, pos, questions);
        list.clear();
        alist.clear();
        // Increments first and then compares: with 10 questions and pos 9, pos becomes 10, the
        // test fails and pos is reset to 9.
        if (++pos < questions.size()) {
            p++;
            String myans = questions.get(pos).getMyans();

            setType(radioGroup, etText, checkbox, llEtext, tvSize, tvQuetion, questions, myans, true);
        } else {
            pos = questions.size() - 1;
            showToast("没有更多题目了");
        }
    }

    /**
     * Needs a non-empty unansweredNumbers, which onViewClicked ensures before calling it; the
     * trailing comma is removed here, so "2,5," is shown as "2,5".
     */
    public void showNormalDialog() {
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(LevelTwoFillInActivity.this);
        normalDialog.setTitle("提醒");
        //删除尾部多余的逗号
        unansweredNumbers.deleteCharAt(unansweredNumbers.length() - 1);
        normalDialog.setMessage("你还有" + unansweredNumbers + "题未做确定提交吗");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submit();
                    }
                });
        // A null listener on cancel just closes the dialog and leaves the answers for further
        // editing.
        normalDialog.setNegativeButton("取消", null);
        // 显示
        normalDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Saves before asking, so that confirming the dialog submits the answer currently on
        // screen.
        saveMyans(checkbox, llEtext, etText, pos, questions);
        list.clear();
        alist.clear();
        showDialog();
    }

    private void showDialog() {
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(LevelTwoFillInActivity.this);
        normalDialog.setTitle("提醒");
        normalDialog.setMessage("正在测试评估中,继续退出将提交答案,无法重新评估,你确定这样做吗");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submit();
                    }
                });
        normalDialog.setNegativeButton("取消", null);
        // 显示
        normalDialog.show();
    }

    @Override
    public void handleLogic(View contentView) {
        RecyclerView recyclerview = contentView.findViewById(R.id.ques_titles);
        // Lays out one numbered cell per question in 8 columns, so 20 questions fill three rows
        // (8, 8, 4).
        recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 8));//8代表8列
        recyclerview.setAdapter(new MyAdapter());
        // Tapping the popup outside a number cell closes it without changing question.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomPopWindow.dissmiss();
            }
        });
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.text);
        }
    }


    private class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new MyViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_text, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // Read at bind time, so the colours reflect answers saved before the popup opened.
            String myans = questions.get(position).getMyans();
            holder.tv.setText((position + 1) + "");
            if (myans == null) {//代表没做
                holder.tv.setBackgroundResource(R.color.weizuo);
            } else {
                holder.tv.setBackgroundResource(R.color.yizuo);
            }
            holder.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCustomPopWindow.dissmiss();
                    // Jumps straight to the tapped question: pos takes the 0-based position, p is
                    // set to pos + 1, and setData redraws that question.
                    pos = position;
                    p = pos + 1;
                    list.clear();
                    setData(pos);
                }
            });
        }

        @Override
        public int getItemCount() {
            return questions.size();
        }
    }
}
