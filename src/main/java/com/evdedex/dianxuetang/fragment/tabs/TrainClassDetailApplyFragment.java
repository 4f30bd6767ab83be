/*
 * Shows one training class's details and lets the user check in, with optional feedback.
 * getLayoutId stores the class id from the arguments. onViewCreated then calls getApplyInfo, which
 * parses the reply into classDetailApplybean, sets the host activity's title text and calls
 * setView. setView chooses the button state from the status code and the end date, and only the
 * open state gets a click listener. That listener leads to a feedback dialog and then a
 * confirmation dialog, whose confirm button calls signUpClass and also pxbFk when feedback was
 * entered. The text and isFk fields carry the feedback from the first dialog to the second.
 */
package com.evdedex.dianxuetang.fragment.tabs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.activity.TrainClassDetailsActivity;
import com.evdedex.dianxuetang.bean.ClassDetailApplybean;
import com.evdedex.dianxuetang.fragment.BaseFragment;
import com.evdedex.dianxuetang.fragment.TrainClassFragment;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.evdedex.dianxuetang.tools.EdDateUtil;
import com.ly.quickdev.library.utils.JsonUtils;
import com.ly.quickdev.library.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TrainClassDetailApplyFragment extends BaseFragment {
    /**
     * Null until the getApplyInfo callback parses the reply. setView, and therefore the check-in
     * flow, reads it only after that.
     */
    ClassDetailApplybean classDetailApplybean;
    private String id;
    private final String TAG = "getapplyInfo";
    /**
     * Feedback text written by the feedback dialog's confirm button and sent by pxbFk.
     */
    private String text;
    /**
     * Set true only when feedback was entered and confirmed, and false on cancel. Text left over
     * from an earlier entry is therefore not sent after a cancel.
     */
    private boolean isFk = false;

    @Override
    public int getLayoutId() {
        // The id is stored here, and getApplyInfo, signUpClass and pxbFk all read it from this
        // field.
        id = getArguments().getString("id");
        return R.layout.fragment_train_class_detail_apply;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getApplyInfo();
    }

    private void getApplyInfo() {
        mYFHttpClient.getClassInfo(getActivity(), loginManager.getUserPernr(), id, new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                LogUtil.i(TAG, "onReceiveData: " + data);
                // The title is written through a cast to the host activity, so this fragment has
                // to be hosted by TrainClassDetailsActivity.
                classDetailApplybean = JsonUtils.parse(data, ClassDetailApplybean.class);
                ((TrainClassDetailsActivity) getActivity()).mTvName.setText(classDetailApplybean.getPxbName());
                setView();
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                showToast(msg);
            }
        });
    }


    /**
     * Returns a placeholder for an empty string and the input otherwise. A null input throws
     * NullPointerException from length().
     */
    public String getString(String string) {
        if (string.length() == 0)
            return "暂无数据";
        else
            return string;
    }

    private void setView() {
        setTextViewText(R.id.train_type, "培训类别：" + classDetailApplybean.getPxlx());
        setTextViewText(R.id.train_target, "培训对象：" + classDetailApplybean.getPxdx());
        setTextViewText(R.id.train_quota, "培训名额：" + classDetailApplybean.getPersonCount());
        // Start and end values are each formatted by mills2Date and joined with a tilde.
        setTextViewText(R.id.train_time, "培训时间：" + EdDateUtil.mills2Date(classDetailApplybean.getBegda()) +
                "~" + EdDateUtil.mills2Date(classDetailApplybean.getEndda()));
        setTextViewText(R.id.train_location, "培训地点：" + classDetailApplybean.getPxddName());
        setTextViewText(R.id.tv_class_teacher, "辅导员姓名：" + classDetailApplybean.getBzrName());
        setTextViewText(R.id.tv_class_phone, "辅导员电话：" + classDetailApplybean.getBzrPhone());
        // Status codes are checked before the date. A class with status "01" or "02" keeps that
        // label even after its end date has passed.
        if (classDetailApplybean.getApplyed().equals("01")) {
            setTextViewText(R.id.btn_apply, "已报到");
            getView(R.id.btn_apply).setBackgroundResource(R.drawable.can_not_press);
            getView(R.id.btn_apply).setEnabled(false);
        } else if (classDetailApplybean.getApplyed().equals("02")){
            setTextViewText(R.id.btn_apply,"审核未通过");
            getView(R.id.btn_apply).setBackgroundResource(R.drawable.can_not_press);
            getView(R.id.btn_apply).setEnabled(false);
        }
        else if (EdDateUtil.isPastDue(classDetailApplybean.getEndda())) {
            setTextViewText(R.id.btn_apply, "报到过期");
            getView(R.id.btn_apply).setBackgroundResource(R.drawable.can_not_press);
            getView(R.id.btn_apply).setEnabled(false);
        } else {
            // Only this branch attaches a click listener. The other three branches disable the
            // button and switch it to the not-pressable background.
            setTextViewText(R.id.btn_apply, "请报到");
            getView(R.id.btn_apply).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFkDialog();
                }
            });
        }
    }

    private void showFkDialog() {
        final AlertDialog.Builder customizeDialog =
                new AlertDialog.Builder(getActivity());
        final View dialogView = LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_pxb_et, null);
        customizeDialog.setTitle("培训班反馈");
        customizeDialog.setView(dialogView);
        // The shown dialog is kept so that the layout's own buttons can dismiss it, because no
        // builder buttons are used.
        final AlertDialog dialog = customizeDialog.show();
        Button btnCancel = dialogView.findViewById
                (R.id.btn_cancel);
        Button btnSure = dialogView.findViewById
                (R.id.btn_sure);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText edit_text = dialogView.findViewById(R.id.et_fknr);
                text = edit_text.getText().toString();
                // Empty input keeps the dialog open and shows a toast, and the flow does not
                // continue.
                if (TextUtils.isEmpty(text)) {
                    showToast("请填写需要反馈的内容");
                } else {
                    isFk = true;
                    dialog.dismiss();
                    showNormalDialog();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel skips the feedback but still leads to the check-in confirmation.
                dialog.dismiss();
                isFk = false;
                showNormalDialog();
            }
        });
    }



    /**
     * The negative button has no listener, so it only closes the dialog and nothing is sent.
     */
    private void showNormalDialog(){
        final AlertDialog.Builder normalDialog = new AlertDialog.Builder(getActivity());
        normalDialog.setMessage("请确认是否报名");
        normalDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Both requests start right away and independently, so feedback is sent whether or
                // not the check-in succeeds.
                signUpClass();
                if (!TextUtils.isEmpty(text)&& isFk) {
                    pxbFk();
                }
            }
        });
        normalDialog.setNegativeButton("取消", null);
        normalDialog.show();
    }
    private void pxbFk() {
        // The request body carries the feedback text, the user number and the class id.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("backcontent", text);
            jsonObject.put("pernr", loginManager.getUserPernr());
            jsonObject.put("pxbid", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A successful reply needs no handling, and an error is shown as a toast.
        mYFHttpClient.pxbFk(getActivity(), loginManager.getUserPernr(), jsonObject.toString(), new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {

            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                showToast(msg);
            }
        });
    }

    private void signUpClass() {
        // Both callbacks cancel this dialog, so it closes on success and on error.
        showProgressDialog("请稍后...");
        mYFHttpClient.signUpClass(getActivity(), loginManager.getUserPernr(), id, new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                setTextViewText(R.id.btn_apply, "已报到");
                // The flag is static, so it is shared by every TrainClassFragment instance and
                // outlives this fragment.
                TrainClassFragment.isBao = true;
                getView(R.id.btn_apply).setBackgroundResource(R.drawable.can_not_press);
                getView(R.id.btn_apply).setEnabled(false);
                cancelProgressDialog();
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                showToast(msg);
                cancelProgressDialog();
            }
        });
    }
}
