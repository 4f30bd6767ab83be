/*
 * Runs a level one evaluation questionnaire: it fetches the questions, groups them into sections
 * by type, shows one section per page and submits all answers. Each question row offers four
 * satisfaction radio buttons, except the added suggestion section, which shows a free-text box.
 * loadData fills pgLevel1Pgtype, and each section's question list holds the same objects as
 * pgLevel1Questions, so an answer picked on a page is also seen by submit and by the question-grid
 * popup. The up, down and grid handlers change page, refill mList and update the title and
 * counter. saveText copies the suggestion box into the last question before every page change,
 * popup or submit.
 */
package com.evdedex.dianxuetang.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdedex.dianxuetang.MainActivity;
import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.bean.Pg1TestBean;
import com.evdedex.dianxuetang.manager.ActivityCollector;
import com.evdedex.dianxuetang.manager.ActivityCollector_Org;
import com.evdedex.dianxuetang.manager.LoginManager;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.evdedex.dianxuetang.tools.HeightUtils;
import com.evdedex.dianxuetang.view.CustomPopWindow;
import com.ly.quickdev.library.adapter.ListBaseRecyclerAdapter;
import com.ly.quickdev.library.utils.JsonUtils;
import com.ly.quickdev.library.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一级填空页面
 */
public class LevelOneFillInActivity extends BaseRecyclerViewActivity<Pg1TestBean.PgLevel1QuestionsBean> {

    /**
     * Index into pgLevel1Pgtype of the section on screen; the navigation handlers keep it between
     * 0 and the section count minus one.
     */
    private int page = 0;

    private String pgid;
    /**
     * All questions sorted by numeric type, including the suggestion entry appended in loadData;
     * submit reads every answer from this list.
     */
    private List<Pg1TestBean.PgLevel1QuestionsBean> pgLevel1Questions;
    private List<Pg1TestBean.PgLevel1PgtypeBean> pgLevel1Pgtype;
    /**
     * Result id from the loaded data; submit sends it inside each answer object and as its own
     * argument.
     */
    private String userResultID;
    /**
     * Text box and radio group of the row bound most recently, so saveText reads whichever
     * suggestion box convertObject2View filled last.
     */
    private EditText etText;
    private RadioGroup checks;
    private List<Pg1TestBean.PgLevel1QuestionsBean> tempList;
    /**
     * The same four labels are reused for every row; a label's position plus one is its
     * RadioButton id and the stored answer code.
     */
    private List<String> optionLabels = new ArrayList<>();
    /**
     * Position within the current section of the row whose RadioGroup changed last.
     * setMyans writes to this row.
     */
    private int pos;
    /**
     * One-based copy of page for the "--n/total--" counter.
     */
    private int pageNum;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.btn_apply)
    Button btnApply;
    public CustomPopWindow mCustomPopWindow;
    private String pxbid;
    /**
     * After a successful submit, 0 returns to MainActivity and any other value to
     * TrainClassCenterActivity with pxbid and logo.
     */
    private int flag;
    private String logo;
    private int mark;
    @Bind(R.id.tv_up)
    TextView tvUp;
    @Bind(R.id.look)
    ImageView look;
    @Bind(R.id.tv_down)
    TextView tvDown;
    @Bind(R.id.tv_size)
    TextView tvSize;

    /**
     * Always inflates activity_level_one2_fill_in, whatever id is passed. It also registers the
     * activity with both collectors, so the finishAll call after submit closes it.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        ActivityCollector.addActivity(this);
        super.setContentView(R.layout.activity_level_one2_fill_in);
        setAcTitle("一级评估");
        ActivityCollector_Org.addActivity(this);
        ImageView back = getView(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void beforeLoadData() {
        super.beforeLoadData();
        Intent intent = getIntent();
        pgid = intent.getStringExtra("pgid");
        pxbid = intent.getStringExtra("pxbid");
        logo = intent.getStringExtra("logo");
        flag = intent.getIntExtra("flag", 0);//0从平台，1从班级课程

        mark = intent.getIntExtra("mark", 0);//0可重测1不可重测

        // With mark 1 the submit button starts disabled and greyed out, so the questions can be
        // browsed but not sent.
        if (mark == 1) {
            btnApply.setEnabled(false);
            btnApply.setBackgroundResource(R.drawable.can_not_press);
        }
    }

    @Override
    public void loadData() {
        showProgressDialog("正在加载...");
        mYFHttpClient.getPg1Questions(getActivity(), pgid, LoginManager.getInstance(getApplicationContext()).getUserPernr(), new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                LogUtil.i("onReceiveData", "111111onReceiveData: " + data);
                // Everything below assumes the response holds a user result, a question list and a
                // type list; the two lists are then modified in place.
                Pg1TestBean parse = JsonUtils.parse(data, Pg1TestBean.class);
                userResultID = parse.getPgLevel1UserResult().getId();//测评ID
                pgLevel1Questions = parse.getPgLevel1Questions();
                pgLevel1Pgtype = parse.getPgLevel1Pgtype();


                // Adds a synthetic section with id "6" and one question of type "6" whose answer
                // is free text; convertObject2View and saveText recognise it by that id.
                Pg1TestBean.PgLevel1PgtypeBean suggestionType = new Pg1TestBean.PgLevel1PgtypeBean();
                suggestionType.setContent("建议");
                suggestionType.setId("6");
                pgLevel1Pgtype.add(suggestionType);


                Pg1TestBean.PgLevel1QuestionsBean suggestion = new Pg1TestBean.PgLevel1QuestionsBean();
                suggestion.setContent("建议");
                suggestion.setPgtype("6");
                suggestion.setMyans("");
                pgLevel1Questions.add(suggestion);

                //对题目类型进行排序
                Collections.sort(pgLevel1Questions, new Comparator<Pg1TestBean.PgLevel1QuestionsBean>() {
                    @Override
                    public int compare(Pg1TestBean.PgLevel1QuestionsBean lhs, Pg1TestBean.PgLevel1QuestionsBean rhs) {
                        // Sorts by pgtype parsed as an int, so "2" comes before "10", which string
                        // order would reverse. A non-numeric pgtype makes parseInt throw.
                        return Integer.parseInt(lhs.getPgtype()) > Integer.parseInt(rhs.getPgtype()) ? 1 : (Integer.parseInt(lhs.getPgtype()) == Integer.parseInt(rhs.getPgtype()) ? 0 : -1);
                    }
                });

                //遍历大标题
                for (int a = 0; a < pgLevel1Pgtype.size(); a++) {
                    // A new list for each section, so sections never share a sublist; its entries
                    // are the same objects held in pgLevel1Questions.
                    tempList = new ArrayList<>();
                    //获取大标题id
                    String s = pgLevel1Pgtype.get(a).getId();

                    //遍历题目
                    for (int b = 0; b < pgLevel1Questions.size(); b++) {
                        //每个题目所属的id
                        String id = pgLevel1Questions.get(b).getPgtype();
                        // Runs for every question on every section pass, so each question, the
                        // suggestion included, starts with answer "1", the first option.
                        pgLevel1Questions.get(b).setMyans("1"); //默认给1

                        if (s.equals(id)) {//如果id相等
                            tempList.add(pgLevel1Questions.get(b));
                            // The section list is set only when at least one question matches, and
                            // later code checks it for null before copying it.
                            pgLevel1Pgtype.get(a).setPgLevel1QuestionsX(tempList);
                        }
                    }
                }

                // page is still 0 here, so the first section fills the first screen.
                if (pgLevel1Pgtype.get(page).getPgLevel1QuestionsX()!=null){
                    mList.addAll(pgLevel1Pgtype.get(page).getPgLevel1QuestionsX());
                }

                tvType.setText(pgLevel1Pgtype.get(page).getContent());//获取标题

                pageNum = page + 1;
                // For example, page 0 with 6 sections shows "--1/6--".
                tvSize.setText("--" + pageNum + "/" + pgLevel1Pgtype.size() + "--");

                setListAdapter();
                cancelProgressDialog();
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                showToast(msg);
                // On error the adapter is still attached, and pgLevel1Pgtype stays null, so
                // onViewClicked returns at once.
                setListAdapter();
                cancelProgressDialog();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // The extra row at index mList.size() is the footer; with 3 questions, positions 0 to 2
        // are questions and 3 is the footer.
        return position == mList.size() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // One row more than the base count, for the load-more footer.
        return super.getItemCount() + 1;
    }

    @Override
    public View getView(ViewGroup parent, int viewType) {
        return viewType == 1 ? getActivity().getLayoutInflater().inflate(R.layout.list_load_more, parent, false) : getActivity().getLayoutInflater().inflate(R.layout.item_level_one2, parent, false);
    }

    @Override
    public void convertObject2View(ListBaseRecyclerAdapter.YFViewHolder holder, int position) {

        if (holder.getItemViewType() == 0) {//题目
            etText = holder.getView(R.id.etText);
            checks = holder.getView(R.id.checks);

            // Both inputs are hidden first because row holders are reused, then each row shows
            // only the one it needs.
            etText.setVisibility(View.GONE);
            checks.setVisibility(View.GONE);

            if (mList.get(position).getPgtype().equals("6")) {//建议
                holder.setText(R.id.tv_quetion, mList.get(position).getContent());
                etText.setVisibility(View.VISIBLE);
            } else {
                holder.setText(R.id.tv_quetion, mList.get(position).getContent());
                checks.setVisibility(View.VISIBLE);
                String s = mList.get(position).getMyans();
                optionLabels.clear();
                optionLabels.add("非常满意");
                optionLabels.add("满意");
                optionLabels.add("基本满意");
                optionLabels.add("不满意");
                // Rebuilds the four buttons with this row's saved answer and position, so a
                // recycled group reflects the question it now shows.
                addRadioButton(getActivity(), checks, optionLabels, s, position);
            }

        } else if (holder.getItemViewType() == 1) {
            // The footer and its load-more button appear only while totalCount exceeds the rows
            // already in mList.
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
    public void onItemClick(ListBaseRecyclerAdapter.YFViewHolder holder, Pg1TestBean.PgLevel1QuestionsBean obj, int position, long id) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pull-to-refresh is turned off here, every time the activity resumes.
        mSwipeRefreshLayout.setEnabled(false);
    }

    private void saveText() {
        // Acts only on the suggestion section (id "6"). The text goes to the last entry of
        // pgLevel1Questions, and an empty box keeps the earlier answer.
        if (pgLevel1Pgtype.get(page).getId().equals("6")) {//如果是建议
            String text = etText.getText().toString();
            if (!text.equals("")) {
                pgLevel1Questions.get(pgLevel1Questions.size() - 1).setMyans(text);
            }
        }
    }

    @OnClick({R.id.btn_apply, R.id.tv_up, R.id.look, R.id.tv_down})
    public void onViewClicked(View view) {
        // Nothing to move through or submit while the questions have not loaded.
        if (pgLevel1Pgtype == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_apply:
                // The button is disabled before the request so it cannot be tapped again while
                // submitting; the error callback enables it again.
                getView(R.id.btn_apply).setEnabled(false);
                getView(R.id.btn_apply).setBackgroundResource(R.drawable.can_not_press);
                saveText();
                submit();
                break;
            case R.id.tv_up:
                saveText();
                // Post-decrement: with page 2 the test sees 2 and page becomes 1; with page 0 the
                // test fails, page becomes -1 and the else branch restores it to 0.
                if (page-- > 0) {
                    mList.clear();
                    if (pgLevel1Pgtype.get(page).getPgLevel1QuestionsX()!=null){
                        mList.addAll(pgLevel1Pgtype.get(page).getPgLevel1QuestionsX());
                    }
                    // Rebinding the adapter redraws the rows from the refilled mList.
                    setListAdapter();

                    //RecyclerView滑到顶部
                    mRecyclerView.scrollToPosition(0);

                    tvType.setText(pgLevel1Pgtype.get(page).getContent());
                    pageNum = page + 1;
                    tvSize.setText("--" + pageNum + "/" + pgLevel1Pgtype.size() + "--");
                } else {
                    page = 0;
                    showToast("已是第一页");
                }
                break;
            case R.id.tv_down:
                saveText();
                // Moves forward first, then checks the bound. Going past the last section sets
                // page back to size minus one and shows a toast instead.
                page++;
                if (page < pgLevel1Pgtype.size()) {
                    mList.clear();
                    // The list is emptied and notified before refilling, then notified again after
                    // the new section's questions are added.
                    notifyDataSetChanged();
                    if (pgLevel1Pgtype.get(page).getPgLevel1QuestionsX()!=null){
                        mList.addAll(pgLevel1Pgtype.get(page).getPgLevel1QuestionsX());
                    }
                    notifyDataSetChanged();

                    //RecyclerView滑到顶部
                    mRecyclerView.scrollToPosition(0);

                    tvType.setText(pgLevel1Pgtype.get(page).getContent());
                    pageNum = page + 1;
                    tvSize.setText("--" + pageNum + "/" + pgLevel1Pgtype.size() + "--");
                } else {
                    page = pgLevel1Pgtype.size() - 1;
                    showToast("没有更多的题了");
                }
                break;
            case R.id.look:
                saveText();
                // The suggestion text is saved first, so the grid colours reflect the latest
                // state.
                showPop();
                break;
        }
    }

    public void showPop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_topic, null);
        handleLogic(contentView);
        // The popup spans the width at the bottom of the window, raised by the difference between
        // the two HeightUtils heights, with the background dimmed to 0.7.
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0,
                        (HeightUtils.getHasVirtualKey(this) - HeightUtils.getNoHasVirtualKey(this)));
    }

    public void handleLogic(View contentView) {
        RecyclerView recyclerView = contentView.findViewById(R.id.ques_titles);

        // Eight question numbers per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 8));
        recyclerView.setAdapter(new MyAdapter());
        // Tapping the popup outside a number closes it.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            //获取myans数据源
            String s = pgLevel1Questions.get(position).getMyans();
            TextView tv = holder.tv;
            tv.setText(position + 1 + "");
            // Colour shows whether an answer is present: weizuo when myans is null, yizuo
            // otherwise.
            if (s == null) {
                tv.setBackgroundResource(R.color.weizuo);
            } else {
                tv.setBackgroundResource(R.color.yizuo);
            }

            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCustomPopWindow.dissmiss();

                    String s = pgLevel1Questions.get(position).getPgtype();
                    // Turns the question type into a section index, for example pgtype "3" gives
                    // page 2. This relies on the sections being listed with ids 1, 2, 3 and so on
                    // in order, with the suggestion section "6" at index 5.
                    page = Integer.parseInt(s) - 1;

                    mList.clear();
                    mList.addAll(pgLevel1Pgtype.get(page).getPgLevel1QuestionsX());

                    tvType.setText(pgLevel1Pgtype.get(page).getContent());
                    pageNum = page + 1;
                    tvSize.setText("--" + pageNum + "/" + pgLevel1Pgtype.size() + "--");

                    // The view jumps to the section that holds the tapped question, not to the
                    // question itself.
                    setListAdapter();
                }
            });
        }

        @Override
        public int getItemCount() {
            // One numbered cell per question across all sections.
            return pgLevel1Questions.size();
        }
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.text);
        }
    }

    public void addRadioButton(Context context, RadioGroup rg, List<String> strings, String s, final int position) {
        pos = position;
        // The listener is removed before rebuilding, because adding a pre-checked button to a
        // RadioGroup fires its change listener, and that would write an answer during binding.
        rg.setOnCheckedChangeListener(null);
        //首先移除RadioGroup中的所有RadioButton
        rg.removeAllViews();
        int j = 1;
        //遍历String数组中的数据，将每个数据设置给radioButton的Text
        for (String string : strings) {
            RadioButton rb = new RadioButton(context);
            //更改RadioButton样式
            rb.setButtonDrawable(R.drawable.radio_button);
            rb.setText(string);

            // Ids run 1 to 4 in label order, so the button id is the answer code, for example 2 is
            // "满意".
            int radioButtonId = j++;
            rb.setId(radioButtonId);

            String a = rb.getId() + "";
            // Checks this button only when its id string equals the saved answer.
            checkIfAnswer(s, rb, a);

            rg.addView(rb);
        }

        //监听RadioButton，触发相应事件
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                String s = checkedId + "";
                // pos is set again from this row's own position, because binding other rows
                // changes pos between binding and the click.
                pos = position;
                // checkedId 3 becomes "3", which setMyans stores for the row at pos.
                setMyans(s);
            }
        });
    }

    /**
     * Writes into the current section's list at pos; the object is shared with pgLevel1Questions,
     * so submit sends the new answer. Strings other than "1" to "4" are ignored.
     */
    private void setMyans(String s) {
        if (s.equals("1")) {//非常满意
            pgLevel1Pgtype.get(page).getPgLevel1QuestionsX().get(pos).setMyans("1");
        } else if (s.equals("2")) {//满意
            pgLevel1Pgtype.get(page).getPgLevel1QuestionsX().get(pos).setMyans("2");
        } else if (s.equals("3")) {
            pgLevel1Pgtype.get(page).getPgLevel1QuestionsX().get(pos).setMyans("3");
        } else if (s.equals("4")) {
            pgLevel1Pgtype.get(page).getPgLevel1QuestionsX().get(pos).setMyans("4");
        }
    }

    /**
     * For example, s "3" checks only the button whose id is 3. A null or unknown answer leaves the
     * whole group unchecked.
     */
    private void checkIfAnswer(String s, RadioButton rb, String a) {
        if (s != null) {
            switch (s) {
                case "1":
                    if (a.equals("1")) {
                        rb.setChecked(true);
                    }
                    break;
                case "2":
                    if (a.equals("2")) {
                        rb.setChecked(true);
                    }
                    break;
                case "3":
                    if (a.equals("3")) {
                        rb.setChecked(true);
                    }
                    break;
                case "4":
                    if (a.equals("4")) {
                        rb.setChecked(true);
                    }
                    break;
            }
        }
    }

    /**
     * 自定义弹出Dialog
     */
    public AlertDialog submitDialog;

    /**
     * Keeps the shown dialog in submitDialog so the delayed step after submit can dismiss it.
     */
    public void showCustomizeDialog() {
        AlertDialog.Builder customizeDialog = new AlertDialog.Builder(this);
        final View dialogView = LayoutInflater.from(this)
                .inflate(R.layout.pop_tijiao, null);
        customizeDialog.setView(dialogView);
        submitDialog = customizeDialog.show();
    }

    /**
     * 提交
     */
    private void submit() {
        showProgressDialog("正在提交...");
        JSONArray list = new JSONArray();
        // Stops before the last entry of the sorted list; that entry's answer is sent as a
        // separate argument.
        for (int a = 0; a < pgLevel1Questions.size() - 1; a++) {
            String pj = pgLevel1Questions.get(a).getMyans();
            String pgtype = pgLevel1Questions.get(a).getPgtype();
            String content = pgLevel1Questions.get(a).getContent();
            String qid = pgLevel1Questions.get(a).getId();

            JSONObject obj = new JSONObject();
            try {
                obj.put("purid", userResultID);
                obj.put("pgtype", pgtype);
                obj.put("content", content);
                obj.put("pj", pj);
                obj.put("qid", qid);
            } catch (JSONException e) {
                // If a put fails, the object is still added with whatever fields were set.
                e.printStackTrace();
            }
            list.put(obj);
        }
        // The last question's myans goes as its own argument, alongside the serialized answer
        // array, the result id and the user number.
        mYFHttpClient.submit1(getApplicationContext(), list.toString(), userResultID, pgLevel1Questions.get(pgLevel1Questions.size() - 1).getMyans(), loginManager.getUserPernr(), new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                cancelProgressDialog();
                showCustomizeDialog();

                // The confirmation dialog stays up for 500 ms before the activity moves on.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (submitDialog != null) {
                            submitDialog.dismiss();
                        }
                        if (flag == 0) {
                            LevelOneFillInActivity.this.startActivity(new Intent(getActivity(), MainActivity.class));
                            // finishAll on ActivityCollector_Org closes this activity, which
                            // registered there in setContentView, together with the others in that
                            // collector.
                            ActivityCollector_Org.finishAll();
                        } else {
                            LevelOneFillInActivity.this.startActivity(new Intent(getActivity(), TrainClassCenterActivity.class).putExtra("id", pxbid).putExtra("cover_url", logo));
                            ActivityCollector_Org.finishAll();
                        }
                    }
                }, 500);
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                // On failure the submit button is enabled again, so the user can resubmit.
                showToast(msg);
                cancelProgressDialog();
                // The button is re-enabled even when mark is 1, whose setting disabled it in
                // beforeLoadData.
                btnApply.setEnabled(true);
                btnApply.setBackgroundResource(R.drawable.bg_button);
            }
        });
    }
}
