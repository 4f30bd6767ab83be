/*
 * Screen for creating a paper from a title, an answer time and a remark. The first tap on
 * tv_add_test or tv_save checks the form, sends it through save, and keeps the id the server
 * returns. Once id is set, those buttons no longer send the form; they open AddTestActivity or
 * close the screen instead. With an id, onResume fills four TextViews with question counts and the
 * total. tv_Preview then loads the questions, hands them over in a Pg2QuestionEvent and opens
 * PreviewTestActivity.
 */
package com.evdedex.dianxuetang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.bean.BaseQuestionBean;
import com.evdedex.dianxuetang.bean.TestDetailBean;
import com.evdedex.dianxuetang.bean.TestNumsBean;
import com.evdedex.dianxuetang.event.Pg2QuestionEvent;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.evdedex.dianxuetang.tools.EventBusUtils;
import com.ly.quickdev.library.utils.JsonUtils;
import com.ly.quickdev.library.utils.LogUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateActivity extends BaseActivity {

    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_date)
    EditText etDate;
    @Bind(R.id.et_remark)
    EditText etRemark;
    @Bind(R.id.tv_radio_count)
    TextView tvRadioCount;
    @Bind(R.id.tv_check_count)
    TextView tvCheckCount;
    @Bind(R.id.tv_judgment_count)
    TextView tvJudgmentCount;
    @Bind(R.id.tv_zf)
    TextView tvZf;

    /**
     * Snapshots of the three inputs, taken again at each tap on tv_add_test or tv_save.
     */
    private String etNameText;
    private String etRemarkText;
    private String etDateText;
    private JSONObject jsonObject;
    /**
     * Null until a save succeeds. Every branch that chooses between sending the form and using an
     * existing paper tests it with TextUtils.isEmpty, and it is the key for the counts in onResume
     * and for preview.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create);
        ButterKnife.bind(this);
        setActitle("手动创建");
        showBack();
    }


    @OnClick({R.id.tv_add_test, R.id.tv_random_add_test, R.id.tv_save, R.id.tv_Preview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_test:
                // etRemarkText may be empty; only the title and the answer time are required.
                etNameText = etName.getText().toString();
                etDateText = etDate.getText().toString();
                etRemarkText = etRemark.getText().toString();
                if (TextUtils.isEmpty(etNameText)) {
                    showToast("标题不能为空");
                    // break leaves the whole switch, so nothing is sent while either required
                    // field is empty.
                    break;
                } else if (TextUtils.isEmpty(etDateText)) {
                    showToast("答题时间不能为空");
                    break;
                } else {
                    // Body sent to savePaperInfo, for example {"createby":"<pernr>","pname":"Unit
                    // 1","examtime":"60","remark":"","type":"1"}; type is always "1" from this
                    // screen.
                    jsonObject = new JSONObject();
                    try {
                        jsonObject.put("createby", loginManager.getUserPernr());
                        jsonObject.put("pname", etNameText);
                        jsonObject.put("examtime", etDateText);
                        jsonObject.put("remark", etRemarkText);
                        jsonObject.put("type", "1");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // With no id yet, the paper is saved first, and save opens AddTestActivity once
                // the id arrives (mode 0). With an id, the form is not sent again.
                if (TextUtils.isEmpty(id)) {
                    save(jsonObject.toString(), 0);
                } else {
                    startActivity(new Intent(getApplicationContext(), AddTestActivity.class).putExtra("id", id));
                }
                break;
            case R.id.tv_random_add_test:
                startActivity(new Intent(this, RandomAddTestActivity.class));
                break;
            case R.id.tv_save:
                etNameText = etName.getText().toString();
                etDateText = etDate.getText().toString();
                etRemarkText = etRemark.getText().toString();
                if (TextUtils.isEmpty(etNameText)) {
                    showToast("标题不能为空");
                    break;
                } else if (TextUtils.isEmpty(etDateText)) {
                    showToast("答题时间不能为空");
                    break;
                } else {
                    jsonObject = new JSONObject();
                    try {
                        jsonObject.put("createby", loginManager.getUserPernr());
                        jsonObject.put("pname", etNameText);
                        jsonObject.put("examtime", etDateText);
                        jsonObject.put("remark", etRemarkText);
                        jsonObject.put("type", "1");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                if (TextUtils.isEmpty(id)) {
                    // Mode 1 stores the returned id without leaving; with an id already set, this
                    // button just closes the screen.
                    save(jsonObject.toString(), 1);
                } else {
                    finish();
                }
                break;
            case R.id.tv_Preview:
                // Preview needs a saved paper, since the request is keyed by id.
                if (TextUtils.isEmpty(id)) {
                    showToast("当前无法预览");
                } else {
                    preview();
                }
                break;
        }
    }

    private void preview() {
        showProgressDialog("");
        mYFHttpClient.creatPreview(getApplicationContext(), loginManager.getUserPernr(), id, new YFAjaxCallBack() {
                    @Override
                    public void onReceiveData(String function, String data, String msg) {
                        cancelProgressDialog();
                        List<BaseQuestionBean> baseQuestionBeans = JsonUtils.parseList(data, BaseQuestionBean.class);
                        LogUtil.i("previewTest", "onReceiveData: " + baseQuestionBeans.size());
                        // The list is posted before PreviewTestActivity is started, so it is
                        // already waiting when that screen starts; del=1 and the paper id go with
                        // the Intent.
                        EventBusUtils.postSticky(new Pg2QuestionEvent(baseQuestionBeans));
                        startActivity(new Intent(getApplicationContext(), PreviewTestActivity.class).putExtra("del", 1).putExtra("id", id));
                    }

                    @Override
                    public void onReceiveError(String function, int errorCode, String msg) {
                        cancelProgressDialog();
                    }
                }
        );
    }

    /**
     * mode selects what happens after the save: 0 opens AddTestActivity with the new id, and any
     * other value only stores the id.
     */
    private void save(String json, int mode) {
        showProgressDialog("");
        mYFHttpClient.savePaperInfo(this, loginManager.getUserPernr(), json, new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                cancelProgressDialog();
                // The returned id becomes the id field, which switches later button taps, onResume
                // and preview to the existing paper. On error the dialog closes and id stays
                // empty, so the next tap tries the save again.
                TestDetailBean parse = JsonUtils.parse(data, TestDetailBean.class);
                id = parse.getId();
                if (mode == 0)
                    startActivity(new Intent(getApplicationContext(), AddTestActivity.class).putExtra("id", id));
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                cancelProgressDialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return, for example after questions are added in AddTestActivity, so the
        // counts follow the paper's contents. Before the first save there is nothing to query.
        if (!TextUtils.isEmpty(id)) {
            showProgressDialog("");
            mYFHttpClient.showTestNums(getApplicationContext(), loginManager.getUserPernr(), id, new YFAjaxCallBack() {
                @Override
                public void onReceiveData(String function, String data, String msg) {
                    LogUtil.i("onReceiveData", "onReceiveData: " + data);
                    cancelProgressDialog();
                    TestNumsBean parse = JsonUtils.parse(data, TestNumsBean.class);
                    // The + "" turns each value into text; an int passed straight to setText would
                    // be read as a string resource id instead.
                    tvRadioCount.setText(parse.getDxsl() + "");
                    tvCheckCount.setText(parse.getDuoxsl() + "");
                    tvJudgmentCount.setText(parse.getPandsl() + "");
                    tvZf.setText(parse.getTotalFZ() + "");
                }

                @Override
                public void onReceiveError(String function, int errorCode, String msg) {
                    cancelProgressDialog();
                }
            });
        }
    }
}
