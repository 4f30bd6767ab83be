/*
 * Builds and sends a leave request for a training class. onCreate fetches the classes the user may
 * take leave from into two parallel lists of ids and names. The user picks a class from a list
 * dialog. For the start and the end, the user picks a date and then a part of day, which maps to a
 * fixed clock time. Submission checks each field against its placeholder, compares the two times
 * as epoch milliseconds from stringToLong, and posts the request as JSON. The beg flag, set by the
 * tapped view, tells the shared date and time dialogs which field to fill.
 */
package com.evdedex.dianxuetang.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.bean.LeavePxbListBean;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.ly.quickdev.library.utils.JsonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class LeaveActivity extends BaseActivity {


    @Bind(R.id.et_sy)
    EditText etSy;
    @Bind(R.id.tv_select_pxb)
    TextView tvSelectPxb;
    @Bind(R.id.tv_be)
    TextView tvBe;
    @Bind(R.id.tv_end)
    TextView tvEnd;
    /**
     * Null until the class list arrives, and set back to null when the request fails or the data
     * parses to null; the class picker checks it before opening.
     */
    private List<LeavePxbListBean> leavePxbListBeans;
    /**
     * pxbName and pxbId are filled in the same loop, so index i of each belongs to the same class;
     * showListDialog relies on that pairing.
     */
    private List<String> pxbName = new ArrayList<>();
    private List<String> pxbId = new ArrayList<>();
    /**
     * id and name hold the chosen class and stay null until the user picks from the list.
     */
    private String id;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave);
        ButterKnife.bind(this);
        setActitle("请假");
        showBack();
        getPxb();
    }

    private void getPxb() {
        // Only onCreate calls this. The lists are never cleared, so a second call would add each
        // class again.
        showProgressDialog("");
        mYFHttpClient.leavePxbList(this, loginManager.getUserPernr(), new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                cancelProgressDialog();
                leavePxbListBeans = JsonUtils.parseList(data, LeavePxbListBean.class);
                if (leavePxbListBeans != null) {
                    for (int i = 0; i < leavePxbListBeans.size(); i++) {
                        pxbId.add(leavePxbListBeans.get(i).getId());
                        pxbName.add(leavePxbListBeans.get(i).getPxbName());

                    }
                } else {
                    leavePxbListBeans = null;
                    pxbId = null;
                    pxbName = null;
                }

            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                cancelProgressDialog();
                // Nulling the lists on error makes the class picker show the no-classes toast
                // instead of an empty list.
                leavePxbListBeans = null;
                pxbId = null;
                pxbName = null;
            }
        });
    }

    private String mHour;
    private String mMinute;
    /**
     * beg is true from a tap on the start view until a part of day is picked; showDialog fills the
     * start when beg is set and the end otherwise.
     */
    private boolean beg = false;
    private boolean end = false;
    private String begLabel;
    /**
     * begTime and endTime use the year-month-day hour:minute form that stringToLong parses; the
     * labels show the part of day instead of the clock time.
     */
    private String begTime;
    /**
     * Holds the last picked date as year-month-day without zero padding, since month and day are
     * joined as plain ints.
     */
    private String date;
    private String endLabel;
    private String endTime;


    @OnClick({R.id.tv_select_pxb, R.id.tv_be, R.id.tv_end, R.id.btn_tj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_pxb:
                if (leavePxbListBeans != null && pxbName != null) {
                    showListDialog();
                } else {
                    showToast("当前没有可以请假的培训班");
                }

                break;
            case R.id.tv_be:
                beg = true;
                showDateDialog();
                break;
            case R.id.tv_end:
                // Clearing beg here matters when a start pick was abandoned; otherwise the end
                // choice would fill the start field.
                beg = false;
                end = true;
                showDateDialog();
                break;
            case R.id.btn_tj:

                // A text view still showing the placeholder was never set. The checks run in this
                // order: class, start, end, reason, then the time order, and they stop at the
                // first failure.
                if (tvSelectPxb.getText().toString().equals("请选择")) {
                    showToast("请选择培训班");
                } else {
                    if (tvBe.getText().toString().equals("请选择")) {
                        showToast("请选择开始时间");
                    } else {
                        if (tvEnd.getText().toString().equals("请选择")) {
                            showToast("请选择结束时间");
                        } else {
                            if (TextUtils.isEmpty(etSy.getText().toString())) {
                                showToast("请假事由不能为空");
                            } else if (stringToLong(endTime) < stringToLong(begTime)) {
                                showToast("结束时间不能小于开始时间");
                            } else {
                                //请假
                                leave();
                            }
                        }
                    }
                }


                break;
        }
    }

    private void leave() {
        JSONObject jsonObject = new JSONObject();

        // begda and endda are sent as epoch milliseconds in the device time zone. If a
        // JSONException occurs, the remaining keys are left out, but the request is still sent.
        try {
            jsonObject.put("pernr", loginManager.getUserPernr());
            jsonObject.put("reason", etSy.getText().toString());
            jsonObject.put("begda", stringToLong(begTime));
            jsonObject.put("endda", stringToLong(endTime));
            jsonObject.put("pxbid", id);
            jsonObject.put("pxbname", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showProgressDialog("");
        mYFHttpClient.leave(this, loginManager.getUserPernr(), jsonObject.toString(), new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                cancelProgressDialog();
                showToast("提交成功");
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
     * 选择培训班名称
     */
    private void showListDialog() {

        // Built from pxbName each time, so the index which points into both items and pxbId.
        final String[] items = pxbName.toArray(new String[pxbName.size()]);
        AlertDialog.Builder listDialog =
                new AlertDialog.Builder(this);
        listDialog.setTitle("请选择");
        listDialog.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // which 下标从0开始
                name = items[which];

                tvSelectPxb.setText(name);
                id = pxbId.get(which);
            }
        });
        listDialog.show();
    }

    /**
     * 选择日期
     */
    public void showDateDialog() {
        // The picker opens on the current day.
        Calendar d = Calendar.getInstance(Locale.CHINA);
        Date myDate = new Date();
        d.setTime(myDate);
        int year = d.get(Calendar.YEAR); // 获取年
        int month = d.get(Calendar.MONTH); // 获取月份
        int day = d.get(Calendar.DAY_OF_MONTH); // 获取日
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, so 2 is written as 3.
                date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                // The part-of-day list follows each date pick, so a date alone never sets a field.
                showDialog();
            }
        }, year, month, day);
        datePickerDialog.setMessage("请选择日期");
        datePickerDialog.show();
    }

    /**
     * 选择时间
     */
    private void showDialog() {

        final String[] items = {"上午", "下午", "晚上"};
        // itemstime lines up with items by index: the first part of day maps to 8:00, the second
        // to 18:00 and the third to 21:00.
        final String[] itemstime = {"8:00", "18:00", "21:00"};

        AlertDialog.Builder listDialog =
                new AlertDialog.Builder(this);
        listDialog.setTitle("请选择");
        listDialog.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // which 下标从0开始
                String period = items[which];
                String clock = itemstime[which];
                if (beg) {
                    // begLabel holds the label shown to the user; begTime holds the clock time
                    // that gets parsed and sent.
                    begLabel = date + " " + period;
                    begTime = date + " " + clock;

                    tvBe.setText(begLabel);
                    // Reset so that the next pick goes to the end field unless the start view is
                    // tapped again.
                    beg = false;
                } else {
                    // If no start has been picked, begTime is null and counts as 0, so any end time
                    // passes this check. When the check fails, the end picked before is kept with
                    // its label; submit compares the two times again.
                    if (stringToLong(date + " " + clock) < stringToLong(begTime)) {
                        showToast("结束时间不能小于开始时间");
                    } else {
                        endLabel = date + " " + period;
                        endTime = date + " " + clock;
                        tvEnd.setText(endLabel);
                    }


                    end = false;
                }


            }
        });
        listDialog.show();
    }

    /**
     * 时间转换为时间戳
     */
    public static long stringToLong(String strTime) {
        // Parsed in the default time zone; a null string or a parse failure gives 0.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long millis = 0;
        if (strTime == null) {
            return millis;
        }
        try {
            Date date = formatter.parse(strTime);
            if (date != null) {
                millis = date.getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }


}
