/*
 * Shows a read-only list of exam questions with the user's recorded answers. The "k" intent extra
 * picks the mode: history, wrong answers (with a submit button), the full bank, or a list handed
 * in by a sticky EventBus event. loadData picks a loader per mode; each loader fetches one page
 * chosen by mSkip and mMax, merges answers into question records through getNewList where needed,
 * appends to mList and sets totalCount. convertObject2View binds each question row by its type,
 * reusing shared view fields and a scratch list, and a footer row at index mList.size() offers the
 * next page until totalCount is reached. Registration with EventBus happens in setContentView and
 * is undone in onPause.
 */
package com.evdedex.dianxuetang.activity;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.bean.AllTestBean;
import com.evdedex.dianxuetang.bean.BaseQuestionBean;
import com.evdedex.dianxuetang.bean.QuestionWrongBean;
import com.evdedex.dianxuetang.bean.WrongBean;
import com.evdedex.dianxuetang.event.QuestionWrongEvent;
import com.evdedex.dianxuetang.manager.ActivityCollector;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.evdedex.dianxuetang.tools.EventBusUtils;
import com.ly.quickdev.library.adapter.ListBaseRecyclerAdapter;
import com.ly.quickdev.library.utils.JsonUtils;
import com.ly.quickdev.library.utils.LogUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are BaseQuestionBean items; mList, mSkip, mMax and totalCount are inherited from the
 * superclass and used here for paging and binding.
 */
public class QutionWrongActivity extends BaseRecyclerViewActivity<BaseQuestionBean> {


    /**
     * Answer containers of the row currently being bound. convertObject2View reassigns them on
     * each bind, and addRadioButton, addBox, addText and set02Data draw into whatever they point
     * at, so those helpers are only valid right after that assignment in the same bind.
     */
    private RadioGroup radioGroup;
    private LinearLayout checkbox;
    private LinearLayout lltk;
    /**
     * Scratch option list shared across binds; convertObject2View empties it at the end of every
     * question row.
     */
    private List<String> list = new ArrayList<String>();

    /**
     * Display mode from the "k" extra: 2 is history, 3 is wrong answers with submit shown, 4 is
     * the question bank, and any other value (0 when absent) shows the event-supplied list.
     */
    private int mode;
    /**
     * Passed to every loader to select the set of questions to fetch.
     */
    private String id;
    private StringBuffer title;
    private String selections;
    /**
     * Holds only the latest page, or the list from the sticky event; mList is what accumulates
     * across pages.
     */
    private List<BaseQuestionBean> questions = new ArrayList<>();

    private AlertDialog dialog;


    @Override
    protected void onResume() {
        super.onResume();
        //重写刷新，false:关闭；true开启
        mSwipeRefreshLayout.setEnabled(false);
    }

    /**
     * Ignores layoutResID and always inflates fragment_history_details. Mode and id are read from
     * the intent here, so they hold for every later loadData call.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        ActivityCollector.addActivity(this);
        super.setContentView(R.layout.fragment_history_details);
        showBack();
        EventBusUtils.register(this);
        Intent intent = getIntent();
        mode = intent.getIntExtra("k", 0);
        id = intent.getStringExtra("id");
        if (mode == 2) {
            setAcTitle("历史记录");
        } else if (mode == 4) {
            setAcTitle("题库");
        } else {
            setAcTitle("错题查看");
        }
        Button add = getView(R.id.btn_add);
        // Only mode 3 makes the submit button visible here, though its listener is attached in
        // every mode.
        if (mode == 3) {
            add.setVisibility(View.VISIBLE);
        }
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every question in the set is taken to share one rid, so the first row shown
                // stands for the whole set. There is none before the first page arrives or on an
                // empty result.
                if (mList.isEmpty()) {
                    showToast("当前题库为空");
                    return;
                }
                String ansrid = mList.get(0).getRid();
                showProgressDialog("...");
                // On success the activity finishes; on error the screen stays open and shows the
                // server message.
                mYFHttpClient.tjWrong(getActivity(), loginManager.getUserPernr(), ansrid, new YFAjaxCallBack() {
                    @Override
                    public void onReceiveData(String function, String data, String msg) {
                        cancelProgressDialog();
                        finish();
                        showToast("提交成功");
                    }

                    @Override
                    public void onReceiveError(String function, int errorCode, String msg) {
                        cancelProgressDialog();
                        showToast(msg);
                    }
                });
            }
        });

    }

    /**
     * The three network loaders are asynchronous and fill mList from their callbacks; the fallback
     * branch appends the event-supplied questions and builds the adapter at once.
     */
    @Override
    public void loadData() {
        if (mode == 2) {
            getHistroy();
        } else if (mode == 3) {
            getWrongTest();
        } else if (mode == 4) {
            getAllTest();
        } else {
            mList.addAll(questions);
            setListAdapter();
        }
    }

    /**
     * Fetches page mSkip of size mMax from the bank. The first page (mSkip == 1) builds the
     * adapter; later pages only notify, since mList already holds the earlier rows.
     */
    private void getAllTest() {
        questions.clear();
        mYFHttpClient.allTest(getApplicationContext(), loginManager.getUserPernr(), id, mSkip, mMax, new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                LogUtil.i("onReceiveData", "onReceiveData: " + data);
                AllTestBean parse = JsonUtils.parse(data, AllTestBean.class);
                // The server total drives the load-more footer in convertObject2View.
                totalCount = parse.getTotal();
                questions = parse.getRecords();
                mList.addAll(questions);
                if (mSkip == 1) {
                    setListAdapter();
                } else {
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                // A failed later page undoes the mSkip++ from onLoadMore; page 1 is never stepped
                // below.
                if (mSkip > 1) {
                    mSkip--;
                }
                showToast(msg);
            }
        });
    }

    /**
     * Same paging as getAllTest, but the response carries answers apart from questions, so
     * getNewList copies each user answer onto its question before the page is appended.
     */
    private void getWrongTest() {
        questions.clear();
        mYFHttpClient.getWrongTest(getActivity(), loginManager.getUserPernr(), id, mSkip, mMax, new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                QuestionWrongBean parse = JsonUtils.parse(data, QuestionWrongBean.class);
                List<WrongBean.AnswersBean> answers = parse.getAnswers();
                List<BaseQuestionBean> records = parse.getQuestions().getRecords();
                totalCount = parse.getQuestions().getTotal();
                questions = getNewList(answers, records);
                mList.addAll(questions);
                if (mSkip == 1) {
                    setListAdapter();

                } else {
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                if (mSkip > 1) {
                    mSkip--;
                }
                showToast(msg);
            }
        });
    }

    /**
     * Unlike the other two loaders, this one rebuilds the adapter on every page and then also
     * notifies.
     */
    private void getHistroy() {
        questions.clear();
        mYFHttpClient.getHisTest(getActivity(), loginManager.getUserPernr(), id, mSkip, mMax, new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                QuestionWrongBean parse = JsonUtils.parse(data, QuestionWrongBean.class);
                List<WrongBean.AnswersBean> answers = parse.getAnswers();
                List<BaseQuestionBean> records = parse.getQuestions().getRecords();
                totalCount = parse.getQuestions().getTotal();
                questions = getNewList(answers, records);
                mList.addAll(questions);
                setListAdapter();
                notifyDataSetChanged();
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                if (mSkip > 1) {
                    mSkip--;
                }
                showToast(msg);
            }
        });
    }

    /**
     * 两个list合并
     */
    public static List<BaseQuestionBean> getNewList(List<WrongBean.AnswersBean> answers, List<BaseQuestionBean> records) {
        // Nested scan of records against answers: each answer whose qid equals a record id copies
        // its user answer, id and rid onto that record. If several answers match one record, the
        // last one wins; unmatched records keep their fields. The records list is changed in place
        // and returned. Example: an answer with qid "7" and useranswer "B" sets userans "B" on the
        // record with id "7".
        for (int i = 0; i < records.size(); i++) {
            for (int j = 0; j < answers.size(); j++) {
                if (answers.get(j).getQid().equals(records.get(i).getId())) {
                    records.get(i).setUserans(answers.get(j).getUseranswer());
                    records.get(i).setAid(answers.get(j).getId());
                    records.get(i).setRid(answers.get(j).getRid());
                }
            }
        }
        return records;
    }

    private void showCustomizeDialog() {
        AlertDialog.Builder customizeDialog = new AlertDialog.Builder(getActivity());
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_tijiao, null);
        customizeDialog.setView(dialogView);
        dialog = customizeDialog.show();
    }

    @Override
    public View getView(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 1:
                view = getActivity().getLayoutInflater()
                        .inflate(R.layout.list_load_more, parent, false);
                break;
            default:
                view = getActivity().getLayoutInflater()
                        .inflate(R.layout.item_history_detail, parent, false);
        }
        return view;
    }

    /**
     * One extra row for the load-more footer, which sits at index mList.size() and gets view type
     * 1. With 20 questions, positions 0 to 19 are questions and 20 is the footer.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == mList.size() ? 1 : 0;
    }

    @Override
    public void convertObject2View(ListBaseRecyclerAdapter.YFViewHolder holder, int position) {
        // The size check skips question binding when only the footer exists. Every answer widget
        // is hidden first, because holders are recycled and may still show the previous question's
        // type.
        if (holder.getItemViewType() == 0 && mList.size()>0) {
            radioGroup = holder.getView(R.id.Rgdx);
            radioGroup.setVisibility(View.GONE);
            checkbox = holder.getView(R.id.lldx);
            checkbox.setVisibility(View.GONE);
            lltk = holder.getView(R.id.lltk);
            lltk.setVisibility(View.GONE);
            TextView text = holder.getView(R.id.tvtext);
            text.setVisibility(View.GONE);
            String content = mList.get(position).getContent();
            String answers = mList.get(position).getAnswers();
            final TextView tvType = holder.getView(R.id.tv);
            final LinearLayout llts = holder.getView(R.id.llts);
            // Example: position 0 with content "X" and answers "A" gives "1、X。正确答案（A）"; mode 4
            // leaves out the correct answer.
            title = new StringBuffer();
            // Clamped so position 0 never indexes -1; each branch still handles position 0 on its
            // own.
            int prevPosition = position - 1;
            if (prevPosition < 0) {
                prevPosition = 0;
            }
            if (mode == 4) {
                title.append(position + 1).append("、").append(content);
            } else {
                title.append(position + 1).append("、").append(content).append("。正确答案（").append(answers).append("）");
            }
            holder.setText(R.id.tv_title, title.toString());
            String qtype = mList.get(position).getQtype();
            String userans = mList.get(position).getUserans();
            // The type header llts shows only when a row's qtype differs from the row above, so a
            // run of same-type questions gets one header. Example: types 01, 01, 02 show the
            // header on rows 0 and 2 and hide it on row 1.
            if (qtype.equals("01")) {
                if (position == 0) {
                    llts.setVisibility(View.VISIBLE);
                    tvType.setText("单选");
                } else {
                    if (mList.get(prevPosition).getQtype().equals("01")) {
                        llts.setVisibility(View.GONE);
                    } else {
                        llts.setVisibility(View.VISIBLE);
                        tvType.setText("单选");
                    }
                }
                radioGroup.setVisibility(View.VISIBLE);
                list = getList(position, "01");
                addRadioButton(list, userans);
            } else if (qtype.equals("02")) {
                if (position == 0) {
                    llts.setVisibility(View.VISIBLE);
                    tvType.setText("多选");
                } else {
                    if (mList.get(prevPosition).getQtype().equals("02")) {
                        llts.setVisibility(View.GONE);
                    } else {
                        llts.setVisibility(View.VISIBLE);
                        tvType.setText("多选");
                    }
                }
                checkbox.setVisibility(View.VISIBLE);
                list = getList(position, "02");
                addBox(list);
                set02Data(position);
            } else if (qtype.equals("03")) {
                if (position == 0) {
                    llts.setVisibility(View.VISIBLE);
                    tvType.setText("判断");
                } else {
                    if (mList.get(prevPosition).getQtype().equals("03")) {
                        llts.setVisibility(View.GONE);
                    } else {
                        llts.setVisibility(View.VISIBLE);
                        tvType.setText("判断");
                    }
                }
                radioGroup.setVisibility(View.VISIBLE);
                // The judgement branch appends to the shared list, which is empty here because
                // every bind clears it. Userans "A" then checks 对 and "B" checks 错 through
                // addRadioButton.
                list.add("对");
                list.add("错");
                addRadioButton(list, userans);
            } else if (qtype.equals("04")) {
                if (position == 0) {
                    llts.setVisibility(View.VISIBLE);
                    tvType.setText("填空");
                } else {
                    if (mList.get(prevPosition).getQtype().equals("04")) {
                        llts.setVisibility(View.GONE);
                    } else {
                        llts.setVisibility(View.VISIBLE);
                        tvType.setText("填空");
                    }
                }
                lltk.setVisibility(View.VISIBLE);
                list = getList(position, "04");
                addText(list);
            } else if (qtype.equals("05")) {
                if (position == 0) {
                    llts.setVisibility(View.VISIBLE);
                    tvType.setText("简答");
                } else {
                    if (mList.get(prevPosition).getQtype().equals("05")) {
                        llts.setVisibility(View.GONE);
                    } else {
                        llts.setVisibility(View.VISIBLE);
                        tvType.setText("简答");
                    }
                }
                text.setVisibility(View.VISIBLE);
                text.setText(Html.fromHtml("<u>"+userans+"</u>"));
            }
            // Clearing here keeps the next bind from inheriting this row's options.
            list.clear();
        }  else if (holder.getItemViewType() == 1) {
            // While totalCount exceeds the loaded rows (for example 25 total with 20 loaded), the
            // footer shows a control that calls onLoadMore; once all 25 are loaded it is hidden.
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
    public void onLoadMore() {
        // Advances to the next page. The loaders append to mList, so earlier rows remain; a page
        // that fails to load steps mSkip back, so the next tap asks for it again.
        mSkip++;
        loadData();
    }

    @NonNull
    private List<String> getList(int position, String qtype) {
        List<String> list = new ArrayList<String>();
        if (qtype.equals("04")) {
            selections = mList.get(position).getUserans();
        } else {
            selections = mList.get(position).getSelections();
        }
        if (selections != null) {
            String[] arr = selections.split("\\u0024;\\u0024");
            for (String string : arr) {
                list.add(string);
            }
        }
        return list;
    }

    /*
        动态添加radiobutton
    */
    private void addRadioButton(List<String> list, String myans) {
        // Buttons get ids 1, 2, 3 and so on in option order, so a letter answer maps to a
        // position: A checks id 1, B id 2, C id 3, D id 4. Any other answer, including null,
        // checks nothing, and options past the fourth can never be checked. Buttons are disabled
        // so the row is read-only, and removeAllViews drops the options left by the recycled
        // holder's previous question.
        int id = 1;
        radioGroup.removeAllViews();
        for (String string : list) {
            RadioButton radioButton = new RadioButton(getActivity());
            radioButton.setText(string);
            radioButton.setClickable(false);
            radioButton.setEnabled(false);
            radioButton.setId(id++);
            String buttonId = "" + radioButton.getId();
            if (myans != null) {
                switch (myans) {
                    case "A":
                        if (buttonId.equals("1")) {
                            radioButton.setChecked(true);
                        }
                        break;
                    case "B":
                        if (buttonId.equals("2")) {
                            radioButton.setChecked(true);
                        }
                        break;
                    case "C":
                        if (buttonId.equals("3")) {
                            radioButton.setChecked(true);
                        }
                        break;
                    case "D":
                        if (buttonId.equals("4")) {
                            radioButton.setChecked(true);
                        }
                        break;
                    default:
                        break;
                }
            }
            radioGroup.addView(radioButton);
        }
    }

    /*
        动态添加checkbox
     */
    private void addBox(List<String> list) {
        // Boxes start unchecked and disabled; set02Data marks the user's choices afterwards, so it
        // has to run after this call.
        int id = 1;
        checkbox.removeAllViews();
        for (String string : list) {
            CheckBox box = new CheckBox(getActivity());
            box.setText(string);
            box.setId(id++);
            box.setEnabled(false);
            box.setChecked(false);
            box.setClickable(false);
            checkbox.addView(box);
        }
    }

    /*
        动态添加填空题
     */
    private void addText(List<String> list) {
        // One underlined black TextView per answer part, added after clearing the recycled
        // container.
        int id = 1;
        lltk.removeAllViews();
        for (String string : list) {
            TextView answerView = new TextView(getActivity());
            answerView.setText(Html.fromHtml("<u>" + string + "</u>"));
            answerView.setTextColor(getResources().getColor(R.color.black));
            answerView.setId(id++);
            lltk.addView(answerView);
        }
    }

    /*
        填充多选的数据
    */
    private void set02Data(int position) {
        // Each letter of the multi-choice answer checks the box at the matching index, so "AC"
        // checks children 0 and 2. Letters other than A to D are ignored.
        String myans = mList.get(position).getUserans();
        if (myans != null) {
            int length = myans.length();
            for (int i = 0; i < length; i++) {
                String letter = "" + myans.charAt(i);
                switch (letter) {
                    case "A":
                        ((CheckBox) checkbox.getChildAt(0)).setChecked(true);
                        break;
                    case "B":
                        ((CheckBox) checkbox.getChildAt(1)).setChecked(true);
                        break;
                    case "C":
                        ((CheckBox) checkbox.getChildAt(2)).setChecked(true);
                        break;
                    case "D":
                        ((CheckBox) checkbox.getChildAt(3)).setChecked(true);
                        break;
                }
            }
        }
    }

    @Override
    public void onItemClick(ListBaseRecyclerAdapter.YFViewHolder holder, BaseQuestionBean bean, int position, long itemId) {

    }


    /**
     * Sticky subscription on the main thread; it keeps the event's questions for the fallback
     * branch of loadData.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MainThread)
    public void onMessageEventMain(QuestionWrongEvent event) {
        questions = event.message;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the registration made in setContentView.
        EventBusUtils.unregister(this);
    }
}
