/*
 * Lets a user enter test questions one at a time for the paper whose id came in the intent. save
 * checks the question, answer and score, turns the checked type button into a code and the filled
 * option boxes into one joined string, then sends a single JSON object through saveOneTest. On
 * success the text boxes are cleared but the type and the score are kept for the next question.
 */
package com.evdedex.dianxuetang.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.manager.ActivityCollector;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手动添加试题：为试卷（extra "id"）逐题录入单选、多选或判断题，"保存并继续"提交一题后清空表单录入下一题。
 */
public class AddTestActivity extends BaseActivity {

    /**
     * Paper id from the intent extra "id"; it is sent as paperid with every question.
     */
    private String id;
    private RadioGroup rgQtype;
    private EditText etContent;
    private EditText[] etOptions;
    private EditText etAnswer;
    private EditText etFz;
    private EditText etJx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        setContentView(R.layout.activity_add_test);
        setActitle("添加试题");
        showBack();
        id = getIntent().getStringExtra("id");
        rgQtype = getView(R.id.rg_qtype);
        etContent = getView(R.id.et_content);
        // The order of this array sets the order of the options in selections: A, B, C, D.
        etOptions = new EditText[]{getView(R.id.et_a), getView(R.id.et_b), getView(R.id.et_c), getView(R.id.et_d)};
        etAnswer = getView(R.id.et_answer);
        etFz = getView(R.id.et_fz);
        etJx = getView(R.id.et_jx);
        getView(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        String content = etContent.getText().toString().trim();
        // Upper-cased, so an answer typed as "ab" is sent as "AB".
        String answer = etAnswer.getText().toString().trim().toUpperCase();
        String fz = etFz.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("题目不能为空");
            return;
        } else if (TextUtils.isEmpty(answer)) {
            showToast("答案不能为空");
            return;
        } else if (TextUtils.isEmpty(fz)) {
            showToast("分值不能为空");
            return;
        }
        String qtype;
        // Any other checked id, including no check at all, falls through to single choice "01".
        if (rgQtype.getCheckedRadioButtonId() == R.id.rb_duox) {
            qtype = "02";
        } else if (rgQtype.getCheckedRadioButtonId() == R.id.rb_pd) {
            qtype = "03";
        } else {
            qtype = "01";
        }
        // 选项之间用 $;$ 分隔
        StringBuilder selections = new StringBuilder();
        // Empty boxes are skipped without leaving a gap. Boxes "x", "", "z", "" give "x$;$z", so
        // the third box becomes the second option.
        for (EditText etOption : etOptions) {
            String option = etOption.getText().toString().trim();
            if (!TextUtils.isEmpty(option)) {
                if (selections.length() > 0) {
                    selections.append("$;$");
                }
                selections.append(option);
            }
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("paperid", id);
            jsonObject.put("createby", loginManager.getUserPernr());
            jsonObject.put("qtype", qtype);
            jsonObject.put("content", content);
            jsonObject.put("selections", selections.toString());
            jsonObject.put("answers", answer);
            // The score goes out as a JSON number, so fz has to parse as an int.
            jsonObject.put("fz", Integer.parseInt(fz));
            jsonObject.put("rightkeyExplain", etJx.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showProgressDialog("");
        mYFHttpClient.saveOneTest(getApplicationContext(), loginManager.getUserPernr(), jsonObject.toString(), new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                // The score and the question type are left as they are for the next question.
                cancelProgressDialog();
                showToast("保存成功");
                etContent.setText("");
                for (EditText etOption : etOptions) {
                    etOption.setText("");
                }
                etAnswer.setText("");
                etJx.setText("");
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                cancelProgressDialog();
                showToast(msg);
            }
        });
    }
}
