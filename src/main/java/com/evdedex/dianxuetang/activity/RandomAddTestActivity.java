/*
 * Collects a paper's title, time, remark and question bank, plus a question count and a
 * per-question score for each of three question types (single-choice, multiple-choice and
 * judgment), and keeps a running total on screen. getTest loads the selectable banks into two
 * parallel lists at start, and picking one in showListDialog calls getTestCount, whose reply sets
 * each type's maximum count and resets the inputs. Text watchers clamp each count to its maximum
 * and each score to 100, then recompute three section totals that the watchers, preview and save
 * share. preview sends the counts and total with a fresh random temporary id and hands the
 * returned questions to the preview screen; save sends the full paper, adding that id while
 * previewed is set, and closes the screen on success.
 */
package com.evdedex.dianxuetang.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.bean.BaseQuestionBean;
import com.evdedex.dianxuetang.bean.QueBankListBean;
import com.evdedex.dianxuetang.bean.TestCountBean;
import com.evdedex.dianxuetang.event.Pg2QuestionEvent;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.evdedex.dianxuetang.tools.EventBusUtils;
import com.ly.quickdev.library.utils.JsonUtils;
import com.ly.quickdev.library.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 随机组卷
 */
public class RandomAddTestActivity extends BaseActivity {


    @Bind(R.id.tv_select)
    TextView mTvSelect;
    @Bind(R.id.et_test_name)
    EditText etTestName;
    @Bind(R.id.et_test_date)
    EditText etTestDate;
    @Bind(R.id.et_test_remark)
    EditText etTestRemark;
    @Bind(R.id.et_test_radio)
    EditText etTestRadio;
    /**
     * Holds the score per single-choice question; though named with tv it is an EditText, and its
     * watcher parses its text as a float.
     */
    @Bind(R.id.tv_test_radio_fz)
    EditText tvTestRadioFz;
    @Bind(R.id.et_test_check)
    EditText etTestCheck;
    @Bind(R.id.tv_test_check_fz)
    EditText tvTestCheckFz;
    @Bind(R.id.et_test_judgment)
    EditText etTestJudgment;
    @Bind(R.id.tv_test_judgment_fz)
    EditText tvTestJudgmentFz;
    @Bind(R.id.tv_zf)
    TextView tvZf;
    @Bind(R.id.tv_radio_count)
    TextView tvRadioCount;
    @Bind(R.id.tv_check_count)
    TextView tvCheckCount;
    @Bind(R.id.tv_judgment_count)
    TextView tvJudgmentCount;
    /**
     * Parallel lists filled together by getTest: position i in testNames is the label shown in the
     * bank dialog, and position i in testIds is the id sent for it.
     */
    private List<String> testNames = new ArrayList<>();
    private List<String> testIds = new ArrayList<>();
    /**
     * Id of the chosen bank; it stays null until a dialog pick, and save and preview refuse to run
     * while it is empty.
     */
    private String testId;
    /**
     * Question counts the user asked for, as last parsed by the count watchers; each is clamped to
     * the matching maximum below.
     */
    private int mInRadio;
    private int mInCheck;
    private int mInJudgment;
    /**
     * Maximum available counts per type from getTestCount; they are reset to 0 for each new bank
     * and stay 0 for a type the bank lacks.
     */
    private int mRadioCount;
    private int mCheckCount;
    private int mJudgmentCount;
    /**
     * Score per question of each type, capped at 100 by the score watchers and reset to 0 when a
     * new bank's counts arrive.
     */
    private float mRadioFz;
    private float mCheckFz;
    private float mJudgmentFz;
    /**
     * Section totals, each a count times its per-question score; their sum is what the total label
     * shows and what preview and save send as examscore.
     */
    private float radioFz;
    private float checkFz;
    private float judgmentFz;
    /**
     * Alphabet of 36 characters that generateString draws from.
     */
    public static final String ALLCHAR = "0123456789abcdefghijklmnopqrstuvwxyz";
    /**
     * Temporary id made by preview and sent again by save while previewed is set; each new preview
     * replaces it.
     */
    private String previewId;
    /**
     * Qtype codes from the current bank's reply; cleared before each getTestCount request and used
     * there to find which of 01, 02 and 03 are missing.
     */
    private List<String> qtypes = new ArrayList<>();
    /**
     * True only between a preview and the next successful save.
     */
    private boolean previewed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_random_add_test);
        // Binding must follow setContentView and come before the watchers below, which call
        // methods on the bound fields.
        ButterKnife.bind(this);
        setActitle("随机生成");
        showBack();
        // Starts the asynchronous bank load; until it answers, the bank dialog has no items.
        getTest();

        // Each count watcher parses the field, treating empty as 0, clamps the value to the bank's
        // maximum and rebuilds the total. Example: with mRadioCount 20, typing 25 sets mInRadio to
        // 20 and writes 20 back into the field.
        etTestRadio.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    s = "0";
                }
                mInRadio = Integer.valueOf(s.toString());
                if (mInRadio > mRadioCount) {
                    mInRadio = mRadioCount;
                    // setText here fires this watcher again; the second pass reads the clamped
                    // value, which is not above the maximum, so it stops after one round. Moving
                    // the cursor to the end keeps further typing after the digits.
                    etTestRadio.setText(mInRadio + "");
                    etTestRadio.setSelection(etTestRadio.getText().length());
                }
                // Uses the current per-question score, so a change to either the count or the
                // score keeps this section total in step. Example: 10 questions at 2 points gives
                // 20.0.
                radioFz = mInRadio * mRadioFz;
                // The total adds all three sections each time. Example: 10 single at 2 gives 20.0,
                // 5 multiple at 4 gives 20.0 and 10 judgment at 1 gives 10.0, so the label reads
                // 总分:50.0.
                tvZf.setText("总分:" + String.valueOf(radioFz + checkFz + judgmentFz));

            }
        });

        etTestCheck.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    s = "0";
                }
                mInCheck = Integer.valueOf(s.toString());
                if (mInCheck > mCheckCount) {
                    mInCheck = mCheckCount;
                    etTestCheck.setText(mInCheck + "");
                    etTestCheck.setSelection(etTestCheck.getText().length());
                }
                checkFz = mInCheck * mCheckFz;


                tvZf.setText("总分:" + String.valueOf(radioFz + checkFz + judgmentFz));
            }
        });

        etTestJudgment.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    s = "0";
                }
                mInJudgment = Integer.valueOf(s.toString());
                if (mInJudgment > mJudgmentCount) {
                    mInJudgment = mJudgmentCount;
                    etTestJudgment.setText(mInJudgment + "");
                    etTestJudgment.setSelection(etTestJudgment.getText().length());
                }
                judgmentFz = mInJudgment * mJudgmentFz;
                tvZf.setText("总分:" + String.valueOf(radioFz + checkFz + judgmentFz));
            }
        });

        tvTestRadioFz.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone decimal point, as when a fractional score is begun with it, counts as 0 too.
                if (TextUtils.isEmpty(s) || TextUtils.equals(s, ".")) {
                    s = "0";
                }
                mRadioFz = Float.valueOf(s.toString());
                // Scores above 100 are cut to 100 and the float is written back as 100.0; the
                // re-fired watcher then parses 100.0, which is not above the cap, so it stops.
                if (mRadioFz > 100f) {
                    mRadioFz = 100;
                    tvTestRadioFz.setText(mRadioFz + "");
                    tvTestRadioFz.setSelection(tvTestRadioFz.getText().length());
                }
                // Recomputed from the new score and the last parsed count, so a score typed before
                // the count still ends in the right total.
                radioFz = mInRadio * mRadioFz;
                tvZf.setText("总分:" + String.valueOf(radioFz + checkFz + judgmentFz));
            }
        });
        tvTestCheckFz.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s) || TextUtils.equals(s, ".")) {
                    s = "0";
                }
                mCheckFz = Float.valueOf(s.toString());
                if (mCheckFz > 100) {
                    mCheckFz = 100;
                    tvTestCheckFz.setText(mCheckFz + "");
                    tvTestCheckFz.setSelection(tvTestCheckFz.getText().length());
                }
                checkFz = mCheckFz * mInCheck;
                tvZf.setText("总分:" + String.valueOf(radioFz + checkFz + judgmentFz));
            }
        });

        tvTestJudgmentFz.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s) || TextUtils.equals(s, ".")) {
                    s = "0";
                }
                mJudgmentFz = Float.valueOf(s.toString());
                if (mJudgmentFz > 100) {
                    mJudgmentFz = 100;
                    tvTestJudgmentFz.setText(mJudgmentFz + "");
                    tvTestJudgmentFz.setSelection(tvTestJudgmentFz.getText().length());
                }
                judgmentFz = mJudgmentFz * mInJudgment;
                tvZf.setText("总分:" + String.valueOf(radioFz + checkFz + judgmentFz));
            }
        });
    }

    /**
     * Handles the four clicks bound in the ViewBinder, told apart by view id.
     */
    @OnClick({R.id.tv_save, R.id.tv_Preview, R.id.tv_select, R.id.tv_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // Save and preview run the same checks in the same order and show the first
                // failing one as a toast; the fields only need to be non-empty, so a count or
                // score of 0 passes.
                if (TextUtils.isEmpty(etTestName.getText())) {
                    showToast("标题不能为空");
                } else if (TextUtils.isEmpty(etTestDate.getText())) {
                    showToast("时间不能为空");
                } else if (TextUtils.isEmpty(testId)) {
                    showToast("请选择题库");
                } else if (TextUtils.isEmpty(etTestRadio.getText()) || TextUtils.isEmpty(etTestCheck.getText()) || TextUtils.isEmpty(etTestJudgment.getText())) {
                    showToast("题目数量不能为空");
                } else if (TextUtils.isEmpty(tvTestRadioFz.getText()) || TextUtils.isEmpty(tvTestCheckFz.getText()) || TextUtils.isEmpty(tvTestJudgmentFz.getText())) {
                    showToast("题目分数不能为空");
                } else {
                    save();
                }
                break;
            case R.id.tv_Preview:
                if (TextUtils.isEmpty(etTestName.getText())) {
                    showToast("标题不能为空");
                } else if (TextUtils.isEmpty(etTestDate.getText())) {
                    showToast("时间不能为空");
                } else if (TextUtils.isEmpty(testId)) {
                    showToast("请选择题库");
                } else if (TextUtils.isEmpty(etTestRadio.getText()) || TextUtils.isEmpty(etTestCheck.getText()) || TextUtils.isEmpty(etTestJudgment.getText())) {
                    showToast("题目数量不能为空");
                } else if (TextUtils.isEmpty(tvTestRadioFz.getText()) || TextUtils.isEmpty(tvTestCheckFz.getText()) || TextUtils.isEmpty(tvTestJudgmentFz.getText())) {
                    showToast("题目分数不能为空");
                } else {
                    preview();
                }
                break;
            case R.id.tv_select:
                showListDialog();
                break;
            case R.id.tv_create:
                startActivity(new Intent(this, CreateActivity.class));
                break;
        }
    }

    /**
     * 预览接口
     */
    private void preview() {
        // Sends only the counts and the total score, not the per-type scores; the reply is parsed
        // as a list of questions.
        JSONObject jsonObject = new JSONObject();
        // A fresh 32-character id on every preview, so the id that save sends belongs to the most
        // recent preview.
        previewId = generateString(32);
        // Marks that a preview id exists. save() sends the id, and clears the flag once the paper
        // is saved, so a save that failed sends it again.
        previewed = true;
        try {
            jsonObject.put("createby", loginManager.getUserPernr());
            jsonObject.put("questionK", testId);
            jsonObject.put("danxNum", etTestRadio.getText());
            jsonObject.put("duoxNum", etTestCheck.getText());
            jsonObject.put("pandNum", etTestJudgment.getText());
            // examscore comes from the three section totals held in fields, not from the field
            // texts, so it matches the total label.
            jsonObject.put("examscore", String.valueOf(radioFz + checkFz + judgmentFz));
            jsonObject.put("type", "0");
            jsonObject.put("tmpid", previewId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showProgressDialog("");
        // String concatenation turns the object into its JSON text, which is passed as the request
        // data.
        mYFHttpClient.previewTest(getApplicationContext(), loginManager.getUserPernr(), jsonObject + "", new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                cancelProgressDialog();
                List<BaseQuestionBean> baseQuestionBeans = JsonUtils.parseList(data, BaseQuestionBean.class);
                LogUtil.i("previewTest", "onReceiveData: " + baseQuestionBeans.size());
                // Posted sticky before the preview screen is started; the event carries the parsed
                // questions to that screen.
                EventBusUtils.postSticky(new Pg2QuestionEvent(baseQuestionBeans));
                startActivity(new Intent(getApplicationContext(), PreviewTestActivity.class));
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                // On failure previewId stays set and previewed stays true, so a later save still
                // sends the id.
                cancelProgressDialog();
                showToast(msg);
            }
        });
    }

    /**
     * 保存接口
     */
    private void save() {
        // Unlike preview, save also sends the title, time, remark and each type's per-question
        // score as typed in the fields.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("createby", loginManager.getUserPernr());
            jsonObject.put("pname", etTestName.getText());
            jsonObject.put("examtime", etTestDate.getText());
            jsonObject.put("remark", etTestRemark.getText());

            jsonObject.put("questionK", testId);
            jsonObject.put("danxNum", etTestRadio.getText());
            jsonObject.put("danxfz", tvTestRadioFz.getText());
            jsonObject.put("duoxNum", etTestCheck.getText());
            jsonObject.put("duoxfz", tvTestCheckFz.getText());
            jsonObject.put("pandNum", etTestJudgment.getText());
            jsonObject.put("pandfz", tvTestJudgmentFz.getText());
            jsonObject.put("examscore", String.valueOf(radioFz + checkFz + judgmentFz));
            jsonObject.put("type", "0");
            // 预览过则带上预览时生成的临时id
            if (previewed) {
                jsonObject.put("tmpid", previewId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showProgressDialog("");
        mYFHttpClient.saveTest(getApplicationContext(), loginManager.getUserPernr(), jsonObject + "", new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                cancelProgressDialog();
                previewed = false;
                showToast("保存成功");
                // Closes the screen after the toast; nothing is passed back to the caller.
                finish();
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                cancelProgressDialog();
                showToast(msg);
            }
        });
    }


    /**
     * 加载可选题库
     */
    private void getTest() {
        showProgressDialog("");
        mYFHttpClient.getTest(getApplicationContext(), loginManager.getUserPernr(), new YFAjaxCallBack() {

            @Override
            public void onReceiveData(String function, String data, String msg) {
                List<QueBankListBean.PaperBean> questionLists = JsonUtils.parseList(data, QueBankListBean.PaperBean.class);
                // Each bank adds its name and id in the same step, keeping the two lists
                // index-aligned for showListDialog.
                for (int i = 0; i < questionLists.size(); i++) {
                    testNames.add(questionLists.get(i).getPname());
                    testIds.add(questionLists.get(i).getId());
                }
                cancelProgressDialog();
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                // On failure the lists stay empty, so the bank dialog opens with no choices and
                // testId can never be set.
                cancelProgressDialog();
            }
        });

    }

    /**
     * 选择题库对话框
     */
    private void showListDialog() {
        // items is copied from testNames when the dialog opens, so its positions match testIds as it
        // stands at that moment.
        final String[] items = testNames.toArray(new String[testNames.size()]);
        AlertDialog.Builder listDialog =
                new AlertDialog.Builder(RandomAddTestActivity.this);
        listDialog.setTitle("请选择");
        listDialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mTvSelect.setText(items[which]);
                // The picked position indexes testIds directly, which relies on testIds and testNames
                // being filled in step.
                testId = testIds.get(which);
                // Each pick, even of the same bank again, requests fresh counts, which resets the
                // count and score inputs.
                getTestCount(testId);
            }
        });
        listDialog.show();

    }

    /**
     * 获取题库中各题型可用题目的数量
     */
    private void getTestCount(String id) {
        showProgressDialog("");
        // Cleared here, before the request, so the reply fills qtypes with only the new bank's
        // types.
        qtypes.clear();
        mYFHttpClient.getTestCount(this, loginManager.getUserPernr(), id, new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                cancelProgressDialog();
                // Maxima and per-question scores are zeroed first, so a type missing from the
                // reply keeps a maximum of 0 and any count typed for it is clamped back to 0.
                mRadioCount = 0;
                mCheckCount = 0;
                mJudgmentCount = 0;
                mJudgmentFz = 0;
                mCheckFz = 0;
                mRadioFz = 0;
                List<TestCountBean> testCountBeans = JsonUtils.parseList(data, TestCountBean.class);
                // On an empty or null list the bank has no questions: the counts, scores and
                // inputs of the previous bank are cleared, as on a failed request, and it returns.
                if (testCountBeans == null || testCountBeans.size() == 0) {
                    onReceiveError(function, 0, msg);
                    return;
                }
                for (int i = 0; i < testCountBeans.size(); i++) {
                    TestCountBean testCountBean = testCountBeans.get(i);
                    String type = testCountBean.getQtype();
                    qtypes.add(type);
                    // For each type present, its maximum goes into its label and both of its
                    // inputs are emptied; emptying fires the watchers, which read empty as 0 and
                    // so zero that section's total.
                    if (type.equals("01")) {
                        mRadioCount = testCountBean.getCount();
                        tvRadioCount.setText("单选数量:(" + mRadioCount + ")");
                        etTestRadio.setText("");
                        tvTestRadioFz.setText("");
                    } else if (type.equals("02")) {
                        mCheckCount = testCountBean.getCount();
                        tvCheckCount.setText("多选数量:(" + mCheckCount + ")");
                        etTestCheck.setText("");
                        tvTestCheckFz.setText("");
                    } else if (type.equals("03")) {
                        mJudgmentCount = testCountBean.getCount();
                        tvJudgmentCount.setText("判断数量:(" + mJudgmentCount + ")");
                        etTestJudgment.setText("");
                        tvTestJudgmentFz.setText("");
                    }
                }
                // 题库中缺少的题型数量和分数置0
                if (qtypes.size() == 1) {
                    if (qtypes.contains("01")) {
                        etTestCheck.setText("0");
                        tvTestCheckFz.setText("0");
                        tvCheckCount.setText("多选数量:()");
                        etTestJudgment.setText("0");
                        tvTestJudgmentFz.setText("0");
                        tvJudgmentCount.setText("判断数量:()");
                    } else if (qtypes.contains("02")) {
                        etTestRadio.setText("0");
                        tvTestRadioFz.setText("0");
                        tvRadioCount.setText("单选数量:()");
                        etTestJudgment.setText("0");
                        tvTestJudgmentFz.setText("0");
                        tvJudgmentCount.setText("判断数量:()");
                    } else if (qtypes.contains("03")) {
                        etTestRadio.setText("0");
                        tvTestRadioFz.setText("0");
                        tvRadioCount.setText("单选数量:()");
                        etTestCheck.setText("0");
                        tvTestCheckFz.setText("0");
                        tvCheckCount.setText("多选数量:()");
                    }
                } else if (qtypes.size() == 2) {
                    if (!qtypes.contains("01")) {
                        etTestRadio.setText("0");
                        tvTestRadioFz.setText("0");
                        tvRadioCount.setText("单选数量:()");
                    } else if (!qtypes.contains("02")) {
                        etTestCheck.setText("0");
                        tvTestCheckFz.setText("0");
                        tvCheckCount.setText("多选数量:()");
                    } else if (!qtypes.contains("03")) {
                        etTestJudgment.setText("0");
                        tvTestJudgmentFz.setText("0");
                        tvJudgmentCount.setText("判断数量:()");
                    }
                }

            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                // Also reached from onReceiveData on an empty reply. All three labels lose their
                // maximum and all six inputs are emptied, and the watchers then bring each section
                // total to 0.
                cancelProgressDialog();
                tvRadioCount.setText("单选数量:()");
                tvJudgmentCount.setText("判断数量:()");
                tvCheckCount.setText("多选数量:()");

                etTestRadio.setText("");
                tvTestRadioFz.setText("");

                etTestCheck.setText("");
                tvTestCheckFz.setText("");

                etTestJudgment.setText("");
                tvTestJudgmentFz.setText("");
            }
        });

    }

    /**
     * 生成随机码
     */
    public static String generateString(int length) {
        // Each character is drawn independently from ALLCHAR with java.util.Random, so a length of
        // 32 gives 32 characters, each one of 36 possible values.
        StringBuffer sb = new StringBuffer();
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            sb.append(ALLCHAR.charAt(random.nextInt(ALLCHAR.length())));
        }
        return sb.toString();
    }

}
