/*
 * Lists the current user's sign-in times for one item, whose id arrives as an Intent extra, and
 * offers a button that opens the scanner for that id. loadData fetches the records, collects up to
 * three non-empty times per record into signTimes, removes repeats while keeping order, appends
 * the result to mList and shows the distinct count. The adapter gets one extra row after the data:
 * a load-more footer whose visibility depends on totalCount compared with the size of mList. Each
 * data row shows its time, parsed as epoch milliseconds and formatted as a date.
 */
package com.evdedex.dianxuetang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.bean.SignInRecordBean;
import com.evdedex.dianxuetang.manager.ActivityCollector;
import com.evdedex.dianxuetang.manager.LoginManager;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.ly.quickdev.library.adapter.ListBaseRecyclerAdapter;
import com.ly.quickdev.library.utils.JsonUtils;
import com.ly.quickdev.library.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SignInRecordActivity extends BaseRecyclerViewActivity<String> {

    private LoginManager loginManager = LoginManager.getInstance(this);
    private String id;
    private int totalCount;
    private List<String> signTimes = new ArrayList<>();
    private List<String> list = new ArrayList<>();
    private TextView countView;
    private final String TAG = "getSignInRecordListtag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        countView = getView(R.id.tv_name);
        findViewById(R.id.sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the same id on to the scanner and closes this list, so this screen is not
                // left on the back stack.
                startActivity(new Intent(getActivity(), FullScannerActivity.class).putExtra("id", id));
                finish();
            }
        });
    }

    @Override
    public void beforeLoadData() {
        super.beforeLoadData();
        // Reads the id from the Intent; loadData sends it with the user's number.
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The layoutResID argument is ignored: this screen always uses activity_sign_in_record,
        // then sets the title and shows the back button.
        super.setContentView(R.layout.activity_sign_in_record);
        setAcTitle("签到");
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
    public void onRefresh() {
        // All three lists are cleared because loadData appends to signTimes and mList and does not
        // replace them.
        list.clear();
        signTimes.clear();
        mList.clear();
        loadData();
    }

    @Override
    public void loadData() {
        //获取签到记录列表
        mYFHttpClient.getSignInRecordList(getActivity(), loginManager.getUserPernr(),
                id, new YFAjaxCallBack() {
                    @Override
                    public void onReceiveData(String function, String data, String msg) {
                        LogUtil.i(TAG, "onReceiveData: " + data);
                        // Each record can hold three times and empty ones are skipped, so a record
                        // with only sign1time and sign3time adds two entries.
                        List<SignInRecordBean> signInRecordBeen = JsonUtils.parseList(data, SignInRecordBean.class);
                        for (int i = 0; i < signInRecordBeen.size(); i++) {
                            if (!TextUtils.isEmpty(signInRecordBeen.get(i).getSign1time()))
                                signTimes.add(signInRecordBeen.get(i).getSign1time());
                            if (!TextUtils.isEmpty(signInRecordBeen.get(i).getSign2time()))
                                signTimes.add(signInRecordBeen.get(i).getSign2time());
                            if (!TextUtils.isEmpty(signInRecordBeen.get(i).getSign3time()))
                                signTimes.add(signInRecordBeen.get(i).getSign3time());
                        }

                        //去重
                        list = removeDuplicateWithOrder(signTimes);

                        mList.addAll(list);
                        // The count is the number of distinct times, because signTimes was
                        // deduplicated in place. For example, times [5, 5, 7] give "2次".
                        countView.setText(signTimes.size() + "次");
                        setListAdapter();
                    }

                    @Override
                    public void onReceiveError(String function, int errorCode, String msg) {
                        LogUtil.i(TAG, "onReceiveError: " + msg);
                        // setListAdapter is also called on error, so the list is still set up when
                        // the request fails.
                        setListAdapter();
                    }
                });
    }

    @Override
    public int getItemViewType(int position) {
        // The row just past the last data item is the footer: with three times, positions 0 to 2
        // are type 0 and position 3 is type 1.
        return position == mList.size() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // One more than the data count, to make room for the footer row.
        return super.getItemCount() + 1;
    }

    @Override
    public void onItemClick(ListBaseRecyclerAdapter.YFViewHolder holder, String signTime, int position, long id) {

    }

    @Override
    public View getView(ViewGroup parent, int viewType) {
        return viewType == 1 ? getActivity().getLayoutInflater().inflate(R.layout.list_load_more, parent, false)
                : getActivity().getLayoutInflater().inflate(R.layout.item_sign_in_record, parent, false);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadData();
    }

    @Override
    public void convertObject2View(ListBaseRecyclerAdapter.YFViewHolder holder, int position) {
        if (holder.getItemViewType() == 0) {
            // Only row 0 gets tab_selected, and every other data row is set back to black, which
            // matters because holders are reused.
            if (position == 0) {
                TextView view = holder.getView(R.id.sign_in_record_time);
                view.setTextColor(getResources().getColor(R.color.tab_selected));
            } else {
                ((TextView) holder.getView(R.id.sign_in_record_time)).setTextColor(getResources().getColor(R.color.black));
            }
            // Each entry must be a decimal string of milliseconds, because Long.parseLong throws
            // on anything else.
            holder.setText(R.id.sign_in_record_time, stampToDate(Long.parseLong(mList.get(position))));
        } else if (holder.getItemViewType() == 1) {
            // The footer offers a load-more button only while totalCount is above the number of
            // loaded rows.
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

    private String stampToDate(long s) {
        String res;
        // Zero maps to an empty string instead of the 1970 epoch date.
        if (s == 0) {
            res = "";
        } else {
            // Uses the device's default time zone, so the same stamp can print a different hour on
            // devices set to different zones.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
            Date date = new Date(s);
            res = simpleDateFormat.format(date);
        }
        return res;
    }

    /**
     * 删除ArrayList中重复元素，保持顺序
     */
    public List removeDuplicateWithOrder(List list) {
        // The set records what has been seen, and add returns false for a repeat, so only the
        // first occurrence reaches newList; for example [a, b, a, c] becomes [a, b, c].
        Set set = new HashSet();
        List newList = new ArrayList();
        for (Iterator iter = list.iterator(); iter.hasNext(); ) {
            Object element = iter.next();
            if (set.add(element))
                newList.add(element);
        }
        // The input list itself is overwritten and returned; no new list is handed back.
        list.clear();
        list.addAll(newList);
        return list;
    }
}
