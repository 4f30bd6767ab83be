/*
 * Shows a finished assessment's questions read-only, each with its correct answer and the user's
 * recorded answer, and can send their aids through addWrong. The question list and a user result
 * id arrive as sticky events caught by the two subscriber methods. loadData copies the list into
 * the adapter's mList, and convertObject2View renders each row by its type code, taking option
 * texts from questions through getList. The add button joins every aid into one comma list and
 * sends it with the result id; on success a dialog appears and the fragment moves to
 * TrainAssessFragment.
 */
package com.evdedex.dianxuetang.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

import com.evdedex.dianxuetang.MainActivity;
import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.bean.HistroyDetailBean;
import com.evdedex.dianxuetang.event.HistoryDetailEvent;
import com.evdedex.dianxuetang.event.StringEvent;
import com.evdedex.dianxuetang.manager.LoginManager;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.evdedex.dianxuetang.tools.EventBusUtils;
import com.ly.quickdev.library.adapter.ListBaseRecyclerAdapter;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class HistoryDetailsFragment extends BaseRecyclerViewFragment<HistroyDetailBean.QuestionsBean> {

    /**
     * Containers of the row bound most recently; the add helpers below write into these fields, so
     * convertObject2View must assign them before calling any helper.
     */
    private RadioGroup radioGroup;
    private LinearLayout checkBoxLayout;
    private LinearLayout lltk;
    private String selections;
    /**
     * Scratch option list shared between bind calls. convertObject2View empties it at the end so
     * that the type 03 branch, which appends to it instead of replacing it, starts out empty.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Filled only by the sticky HistoryDetailEvent. Rows index it by position, which matches mList
     * because loadData copies it in order.
     */
    private List<HistroyDetailBean.QuestionsBean> questions;
    private StringBuffer title;
    private String userResultId;
    /**
     * Kept in a field so the delayed runnable that runs after a successful submit can dismiss it.
     */
    private AlertDialog dialog;
    private StringBuffer mId = new StringBuffer();
    private boolean one;
    private boolean two;
    private boolean three;
    private boolean four;
    private boolean five;


    @Override
    public int getLayoutId() {
        // Registering here, before the view exists, lets sticky HistoryDetailEvent and StringEvent
        // posts already made reach the subscriber methods, so questions and userResultId are
        // filled before loadData and onViewCreated read them.
        EventBusUtils.register(this);
        return R.layout.fragment_history_details;
    }

    @Override
    public void loadData() {
        // Replaces instead of appending, so a reload does not duplicate rows.
        mList.clear();
        mList.addAll(questions);
        setListAdapter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setFragmentTitle("二级评估");
        showBack();
        final Button add = (Button) getView(R.id.btn_add);
        // Arguments are required; a k of 0 makes the add button visible, and any other value
        // leaves it as the layout sets it.
        int k = getArguments().getInt("k");
        if (k == 0) {
            add.setVisibility(View.VISIBLE);
        }

        // Cleared first so a second onViewCreated does not append to the old ids. Example: aids 7,
        // 9 and 12 give "7,9,12", with no trailing comma; an empty list gives "".
        mId.setLength(0);
        for (int i = 0; i < questions.size(); i++) {
            String id = questions.get(i).getAid();
            if (i == (questions.size() - 1)) {
                mId.append(id);
            } else {
                mId.append(id).append(",");
            }
        }
        final String aids = mId.toString();
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the user's pernr, the result id and the joined aids; only a successful
                // reply shows the dialog and navigates.
                mYFHttpClient.addWrong(getActivity(), LoginManager.getInstance(getActivity()).getUserPernr()
                        , userResultId, aids,
                        new YFAjaxCallBack() {
                            @Override
                            public void onReceiveError(String function, int errorCode, String msg) {

                            }

                            @Override
                            public void onReceiveData(String function, String data, String msg) {
                                showCustomizeDialog();
                                // The confirmation dialog stays up for 500 ms before it is
                                // dismissed and the fragment switches to TrainAssessFragment,
                                // unless the fragment has left its activity by then.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getActivity() == null) {
                                            return;
                                        }
                                        dialog.dismiss();
                                        Bundle bundle = new Bundle();
                                        // Passes the current checked-in class id and pxbName to
                                        // TrainAssessFragment; the cast requires the host activity
                                        // to be a MainActivity.
                                        bundle.putString("id", loginManager.getCurrentCheckedInClassId());
                                        bundle.putString("pxbName", loginManager.getCurrentClassBean().getPxbName());
                                        ((MainActivity) getActivity()).showFragment("CurrentTrainFragment", HistoryDetailsFragment.this, new TrainAssessFragment(), bundle);
                                    }
                                }, 500);
                            }
                        });
            }
        });

    }

    private void showCustomizeDialog() {

        AlertDialog.Builder customizeDialog = new AlertDialog.Builder(getActivity());
        final View dialogView = LayoutInflater.from(getActivity())
                .inflate(R.layout.pop_tijiao, null);
        customizeDialog.setView(dialogView);

        dialog = customizeDialog.show();
    }


    @Override
    public View getView(ViewGroup parent, int viewType) {
        View view;
        // Type 1 gets the load-more footer layout; every other type gets a question row.
        switch (viewType) {
            case 1:
                view = getActivity().getLayoutInflater().inflate(R.layout.list_load_more, parent, false);
                break;
            default:
                view = getActivity().getLayoutInflater().inflate(R.layout.item_history_detail, parent, false);
                break;
        }
        return view;
    }

    @Override
    public void convertObject2View(ListBaseRecyclerAdapter.YFViewHolder holder, int position) {
        // A holder may come from a row of another type, so every answer container and the type
        // header are hidden first, and only the one for this row's type is shown again.
        radioGroup = holder.getView(R.id.Rgdx);
        radioGroup.setVisibility(View.GONE);
        checkBoxLayout = holder.getView(R.id.lldx);
        checkBoxLayout.setVisibility(View.GONE);
        lltk = holder.getView(R.id.lltk);
        lltk.setVisibility(View.GONE);
        final TextView text = holder.getView(R.id.tvtext);
        text.setVisibility(View.GONE);
        final TextView typeView = holder.getView(R.id.tv);
        final LinearLayout llts = holder.getView(R.id.llts);
        llts.setVisibility(View.GONE);
        String content = mList.get(position).getContent();
        String answers = mList.get(position).getAnswers();
        title = new StringBuffer();
        int i = position + 1;
        // c is the previous row's index, clamped to 0 for the first row.
        int c = position - 1;
        if (c < 0) {
            c = 0;
        }
        // Example: position 2 with content X and answers AB gives "3、X。正确答案（AB）".
        title.append(i).append("、").append(content).append("。正确答案（").append(answers).append("）");
        holder.setText(R.id.tv_title, title.toString());
        String qtype = mList.get(position).getQtype();
        String userans = mList.get(position).getUserans();


        // The type header llts appears only at position 0 or where the previous row's qtype
        // differs, so runs of one type share one header: qtypes 01, 01, 02 put headers on rows 0
        // and 2. qtype must not be null.
        if (qtype.equals("01")) {
            if (position == 0) {
                llts.setVisibility(View.VISIBLE);
                typeView.setText("单选");
            } else {
                if (mList.get(c).getQtype().equals("01")) {
                    llts.setVisibility(View.GONE);
                } else {
                    llts.setVisibility(View.VISIBLE);
                    typeView.setText("单选");
                }
            }
            radioGroup.setVisibility(View.VISIBLE);
            list = getList(position, "01");
            addRadioButton(list, userans);

        } else if (qtype.equals("02")) {
            if (position == 0) {
                llts.setVisibility(View.VISIBLE);
                typeView.setText("多选");
            } else {
                if (mList.get(c).getQtype().equals("02")) {
                    llts.setVisibility(View.GONE);
                } else {
                    llts.setVisibility(View.VISIBLE);
                    typeView.setText("多选");
                }
            }
            checkBoxLayout.setVisibility(View.VISIBLE);
            // addBox must run before set02Data, which checks boxes by their child index in the
            // layout that addBox has just filled.
            list = getList(position, "02");
            addBox(list);
            set02Data(position);

        } else if (qtype.equals("03")) {
            if (position == 0) {
                llts.setVisibility(View.VISIBLE);
                typeView.setText("判断");
            } else {
                if (mList.get(c).getQtype().equals("03")) {
                    llts.setVisibility(View.GONE);
                } else {
                    llts.setVisibility(View.VISIBLE);
                    typeView.setText("判断");
                }
            }
            radioGroup.setVisibility(View.VISIBLE);
            // The two fixed options are appended to the field list, which is empty here only
            // because the previous bind cleared it.
            list.add("对");
            list.add("错");
            addRadioButton(list, userans);
        } else if (qtype.equals("04")) {
            if (position == 0) {
                llts.setVisibility(View.VISIBLE);
                typeView.setText("填空");
            } else {
                if (mList.get(c).getQtype().equals("04")) {
                    llts.setVisibility(View.GONE);
                } else {
                    llts.setVisibility(View.VISIBLE);
                    typeView.setText("填空");
                }
            }
            lltk.setVisibility(View.VISIBLE);
            // For type 04, getList splits the user's own answer instead of selections, and each
            // part is shown underlined.
            list = getList(position, "04");
            addText(list);
        } else if (qtype.equals("05")) {
            if (position == 0) {
                llts.setVisibility(View.VISIBLE);
                typeView.setText("简答");
            } else {
                if (mList.get(c).getQtype().equals("05")) {
                    llts.setVisibility(View.GONE);
                } else {
                    llts.setVisibility(View.VISIBLE);
                    typeView.setText("简答");
                }
            }
            text.setVisibility(View.VISIBLE);
            // A null userans is shown underlined as the text "null".
            text.setText(Html.fromHtml("<u>" + userans + "</u>"));
        }
        list.clear();
    }

    @NonNull
    private List<String> getList(int position, String type) {
        List<String> list = new ArrayList<>();
        if (type.equals("04")) {
            selections = questions.get(position).getUserans();
        } else {
            selections = questions.get(position).getSelections();
        }
        if (selections != null) {
            String[] split = selections.replaceAll("\\u0024;\\u0024", ",").split(",");
            for (String s : split) {
                list.add(s);
            }
        }
        return list;
    }

    private void addRadioButton(List<String> list, String myans) {
        // Buttons get ids counting up from 1 in list order and are disabled, so they only display.
        // myans A to D checks the button with id 1 to 4, so "C" checks the third; null or any
        // other value leaves all of them unchecked.
        int a = 1;
        radioGroup.removeAllViews();
        for (String ss : list) {
            RadioButton radioButton = new RadioButton(getActivity());
            radioButton.setText(ss);
            radioButton.setClickable(false);
            radioButton.setEnabled(false);
            radioButton.setId(a++);
            String id = "" + radioButton.getId();
            if (myans != null) {
                switch (myans) {
                    case "A":
                        if (id.equals("1")) {
                            radioButton.setChecked(true);
                        }
                        break;
                    case "B":
                        if (id.equals("2")) {
                            radioButton.setChecked(true);
                        }
                        break;
                    case "C":
                        if (id.equals("3")) {
                            radioButton.setChecked(true);
                        }
                        break;
                    case "D":
                        if (id.equals("4")) {
                            radioButton.setChecked(true);
                        }
                        break;

                }
            }

            radioGroup.addView(radioButton);
        }

    }

    private void addBox(List<String> list) {
        // Clears the boxes left by the previous row, then adds one disabled, unchecked box for
        // each option.
        int a = 1;
        checkBoxLayout.removeAllViews();
        for (String ss : list) {
            CheckBox box = new CheckBox(getActivity());
            box.setText(ss);
            box.setId(a++);
            box.setEnabled(false);
            box.setChecked(false);
            box.setClickable(false);
            checkBoxLayout.addView(box);
        }
    }

    private void addText(List<String> list) {
        // One underlined black TextView per part, replacing the previous row's parts.
        int a = 1;
        lltk.removeAllViews();
        for (String ss : list) {
            TextView box = new TextView(getActivity());
            box.setText(Html.fromHtml("<u>" + ss + "</u>"));
            box.setTextColor(getResources().getColor(R.color.black));
            box.setId(a++);
            lltk.addView(box);
        }
    }

    private void set02Data(int position) {
        // Each letter of the user's answer checks one box, with A to D mapped to children 0 to 3,
        // so "ACD" checks the first, third and fourth; other characters are ignored, and null
        // checks none.
        String myans = questions.get(position).getUserans();
        if (myans != null) {
            int length = myans.length();
            for (int i = 0; i < length; i++) {
                String ans = myans.charAt(i) + "";
                switch (ans) {
                    case "A": {
                        CheckBox childAt = (CheckBox) checkBoxLayout.getChildAt(0);
                        childAt.setChecked(true);
                        break;
                    }
                    case "B": {
                        CheckBox childAt = (CheckBox) checkBoxLayout.getChildAt(1);
                        childAt.setChecked(true);
                        break;
                    }
                    case "C": {
                        CheckBox childAt = (CheckBox) checkBoxLayout.getChildAt(2);
                        childAt.setChecked(true);
                        break;
                    }
                    case "D": {
                        CheckBox childAt = (CheckBox) checkBoxLayout.getChildAt(3);
                        childAt.setChecked(true);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Rows are for display only, so taps do nothing.
     */
    @Override
    public void onItemClick(ListBaseRecyclerAdapter.YFViewHolder holder,
                            HistroyDetailBean.QuestionsBean item,
                            int position,
                            long itemId) {

    }

    /**
     * Sticky, so a list posted before this fragment registers is still delivered; the method only
     * stores it, and loadData builds the rows.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MainThread)
    public void onMessageEventMain(HistoryDetailEvent event) {
        questions = event.message;
    }

    /**
     * Stored for the addWrong call made by the add button.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MainThread)
    public void onMessageEvent(StringEvent event) {
        userResultId = event.message;
    }

    @Override
    public void onPause() {
        // Unregistering on pause stops delivery of both events until getLayoutId registers again.
        super.onPause();
        EventBusUtils.unregister(this);

    }
}
