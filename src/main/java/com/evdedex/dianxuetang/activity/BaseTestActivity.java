/*
 * Shared answer logic for test screens. Subclasses hold the question list and pos, call setType to
 * draw one question, and call saveMyans before moving away, so that answers typed into the created
 * views are copied into the question bean. Radio answers do not go through saveMyans: setType
 * forwards each change to oncheckChanged, where subclasses store them. The class also builds the
 * question-number popup around handleLogic and can push a fragment into MainActivity through
 * FragmentCollector.
 */
package com.evdedex.dianxuetang.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evdedex.dianxuetang.MainActivity;
import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.bean.BaseQuestionBean;
import com.evdedex.dianxuetang.manager.FragmentCollector;
import com.evdedex.dianxuetang.tools.HeightUtils;
import com.evdedex.dianxuetang.view.CustomPopWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题页基类：一次显示一道题（pos），按题型画出选项，收集答案，弹出题号卡。
 * Options of single choice and true/false are radio buttons with ids 1..n (A=1, B=2...), whose
 * changes go to oncheckChanged; multiple choice is one check box per option; a fill-in gets one
 * input per blank and a short answer the single input etText. Answers are kept in myans.
 */
public abstract class BaseTestActivity extends BaseActivity {

    /**
     * 分隔选项、填空的字符串
     */
    private static final String SPLIT = "\\u0024;\\u0024";
    /**
     * Used by saveMyans to join fill-in answers; AddTestActivity joins options with the same text.
     */
    private static final String JOIN = "$;$";
    /**
     * letter(i) maps option index 0 to 9 onto A to J.
     */
    private static final String LETTERS = "ABCDEFGHIJ";

    /**
     * 当前题目下标
     */
    protected int pos;
    /**
     * 当前题号（pos + 1）
     */
    protected int p = 1;
    /**
     * 当前题目的选项
     */
    protected List<String> list = new ArrayList<>();
    /**
     * 多选题勾选的答案
     */
    protected List<String> alist = new ArrayList<>();
    /**
     * Kept so that handleLogic code can dismiss the popup; each showPop replaces it.
     */
    public CustomPopWindow mCustomPopWindow;

    /**
     * 显示第 pos 题
     */
    public abstract void setData(int pos);

    /**
     * 单选、判断题选中了 id 为 checkedId 的选项
     */
    public abstract void oncheckChanged(RadioGroup group, @IdRes int checkedId);

    /**
     * 填充题号卡的弹窗内容
     */
    public abstract void handleLogic(View contentView);

    /**
     * 按题型显示 questions 中第 pos 题，myans 为预先选中的答案；editable 为 false 时只能看不能答。
     */
    public void setType(RadioGroup radioGroup, EditText etText, LinearLayout checkbox, LinearLayout llEtext,
                        TextView tvSize, TextView tvQuetion, List<BaseQuestionBean> questions,
                        String myans, boolean editable) {
        // Reads the fields pos and p rather than parameters, so the caller must set both before
        // calling.
        BaseQuestionBean question = questions.get(pos);
        String qtype = question.getQtype();
        tvQuetion.setText(p + "、" + question.getContent());
        tvSize.setText("--" + p + "/" + questions.size() + "--");
        // Every input kind is hidden first, so a question of an unknown type shows only its text.
        radioGroup.setVisibility(View.GONE);
        checkbox.setVisibility(View.GONE);
        llEtext.setVisibility(View.GONE);
        etText.setVisibility(View.GONE);
        // list is refilled only for choice types; after a fill-in or a short answer it stays
        // empty.
        list.clear();
        if ("01".equals(qtype) || "03".equals(qtype)) {
            if ("01".equals(qtype)) {
                list.addAll(split(question.getSelections()));
            } else {
                list.add("对");
                list.add("错");
            }
            // The listener is removed before clearCheck and the rebuild. Clearing the old
            // question's check and pre-checking the saved answer therefore do not reach
            // oncheckChanged and overwrite a stored answer.
            radioGroup.setOnCheckedChangeListener(null);
            radioGroup.clearCheck();
            radioGroup.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                RadioButton radioButton = new RadioButton(this);
                // With id i + 1, checkedId 1 is A and 2 is B, so a handler finds the letter at
                // index checkedId - 1.
                radioButton.setId(i + 1);
                radioButton.setText(list.get(i));
                radioButton.setEnabled(editable);
                // A single-choice or true/false answer is one letter: "B" checks the second
                // button. For true/false, 对 is A and 错 is B.
                radioButton.setChecked(myans != null && myans.equals(letter(i)));
                radioGroup.addView(radioButton);
            }
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    oncheckChanged(group, checkedId);
                }
            });
            radioGroup.setVisibility(View.VISIBLE);
        } else if ("02".equals(qtype)) {
            list.addAll(split(question.getSelections()));
            checkbox.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                CheckBox box = new CheckBox(this);
                box.setId(i + 1);
                box.setText(list.get(i));
                box.setEnabled(editable);
                // contains tests each letter on its own, so "AC" checks the first and third boxes.
                box.setChecked(myans != null && myans.contains(letter(i)));
                checkbox.addView(box);
            }
            checkbox.setVisibility(View.VISIBLE);
        } else if ("04".equals(qtype)) {
            // 每个空一个输入框，空数取正确答案的个数
            List<String> blanks = split(question.getAnswers());
            List<String> filled = split(myans);
            llEtext.removeAllViews();
            // There is at least one box even when the correct answer is empty. Saved parts beyond
            // the number of blanks are dropped: three saved parts for two blanks show only the
            // first two.
            for (int i = 0; i < Math.max(blanks.size(), 1); i++) {
                EditText blank = new EditText(this);
                blank.setHint("第" + (i + 1) + "空");
                blank.setText(i < filled.size() ? filled.get(i) : "");
                blank.setEnabled(editable);
                llEtext.addView(blank);
            }
            llEtext.setVisibility(View.VISIBLE);
        } else if ("05".equals(qtype)) {
            // A null myans shows an empty box rather than the text null.
            etText.setText(myans == null ? "" : myans);
            etText.setEnabled(editable);
            etText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 把第 pos 题在多选框、填空框或简答框中的答案存入 myans（什么都没填则为 null）。
     * 单选、判断题的答案已由 oncheckChanged 存好。
     */
    public void saveMyans(LinearLayout checkbox, LinearLayout llEtext, EditText etText, int pos,
                          List<BaseQuestionBean> questions) {
        // A null or empty list returns early; otherwise pos must be a valid index.
        if (questions == null || questions.size() == 0) {
            return;
        }
        BaseQuestionBean question = questions.get(pos);
        String qtype = question.getQtype();
        if ("02".equals(qtype)) {
            alist.clear();
            // Box order is option order, so the i-th box stands for letter(i). With B and D
            // checked, myans becomes "BD".
            for (int i = 0; i < checkbox.getChildCount(); i++) {
                if (((CheckBox) checkbox.getChildAt(i)).isChecked()) {
                    alist.add(letter(i));
                }
            }
            // No box checked stores null rather than an empty string.
            question.setMyans(alist.isEmpty() ? null : TextUtils.join("", alist));
        } else if ("04".equals(qtype)) {
            List<String> blanks = new ArrayList<>();
            boolean empty = true;
            for (int i = 0; i < llEtext.getChildCount(); i++) {
                String text = ((EditText) llEtext.getChildAt(i)).getText().toString().trim();
                // Blank boxes keep their place in the join. Three boxes "", "x", "" give
                // "$;$x$;$". Only when every box is blank is null stored.
                empty = empty && text.isEmpty();
                blanks.add(text);
            }
            question.setMyans(empty ? null : TextUtils.join(JOIN, blanks));
        } else if ("05".equals(qtype)) {
            String text = etText.getText().toString().trim();
            question.setMyans(text.isEmpty() ? null : text);
        }
    }

    /**
     * 弹出题号卡
     */
    public void showPop() {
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

    /**
     * 保存当前题目的答案，需要时由子类实现
     */
    public void save() {
    }

    public void showSuccessDialog() {
        new AlertDialog.Builder(this)
                .setMessage("提交成功")
                .show();
    }

    /**
     * 在首页（MainActivity）中显示 fragment，参数为 args；MainActivity 以 tag 从 FragmentCollector 取出它。
     */
    public static void toNewFragment(Context ctx, String tag, Fragment fragment, Bundle args) {
        // The arguments are put on the fragment before it is stored, because MainActivity reads
        // them back with getArguments.
        fragment.setArguments(args);
        // Stored under the tag until MainActivity.onNewIntent takes it out and removes it.
        FragmentCollector.addFragment(tag, fragment);
        Intent intent = new Intent(ctx, MainActivity.class)
                .putExtra(FragmentCollector.FRAGMENT_TAG, tag)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ctx.startActivity(intent);
    }

    /**
     * index must be below 10, the length of LETTERS.
     */
    private static String letter(int index) {
        return String.valueOf(LETTERS.charAt(index));
    }

    /**
     * Null or empty text gives an empty list, so a null myans or missing selections need no check.
     * SPLIT is used as a regular expression by String.split, which also drops trailing empty
     * parts.
     */
    private static List<String> split(String s) {
        List<String> parts = new ArrayList<>();
        if (!TextUtils.isEmpty(s)) {
            for (String part : s.split(SPLIT)) {
                parts.add(part);
            }
        }
        return parts;
    }
}
