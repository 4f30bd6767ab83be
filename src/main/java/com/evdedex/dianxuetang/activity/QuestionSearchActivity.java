/*
 * Lets the user search question banks by name, narrow them by specialty category, and page through
 * the matches as on the plain list. Nothing is requested until Enter is pressed in the search
 * field. That stores the typed key, marks the screen as searched, resets to page 1 and calls
 * loadData; before then, loadData only builds an empty adapter with swipe refresh off. The
 * category picker is a drop-down built from the dictionary that the list screen saved, with an all
 * entry first. Picking an entry only records its value, which takes effect on the next request.
 * Results open QutionWrongActivity with the paper id.
 */
package com.evdedex.dianxuetang.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.bean.QueBankListBean;
import com.evdedex.dianxuetang.bean.Zylbbean;
import com.evdedex.dianxuetang.manager.ActivityCollector;
import com.evdedex.dianxuetang.manager.LoginManager;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.evdedex.dianxuetang.view.CustomPopWindow;
import com.ly.quickdev.library.adapter.ListBaseRecyclerAdapter;
import com.ly.quickdev.library.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionSearchActivity extends BaseRecyclerViewActivity<QueBankListBean.PaperBean> {
    /**
     * Replaced each time showpop runs; background and item clicks dismiss whichever window is
     * current.
     */
    public CustomPopWindow mCustomPopWindow;
    private TextView tvZylb;
    /**
     * Starts as an empty list so the picker adapter and getZy work without a dictionary; it is
     * replaced by the parsed dictionary's list when a saved one exists.
     */
    private List<Zylbbean.SubItemsBean> subItemsBeans = new ArrayList<>();
    /**
     * Selected category code sent as zylb; empty, the all entry's value, until the user picks
     * another.
     */
    private String value = "";
    private String key;
    /**
     * False until the first Enter; loadData checks it so no request goes out before a search.
     */
    private boolean searched = false;

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        ActivityCollector.addActivity(this);
        super.setContentView(R.layout.activity_my_initiated);
        // As on the list screen, layoutResID is ignored; this screen shows the search bar and its
        // own back button.
        findView(R.id.ll_mysearch).setVisibility(View.VISIBLE);
        findView(R.id.back2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvZylb = findView(R.id.tv_lb);
        tvZylb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showpop();
            }
        });
        // Depends on the dictionary that the list screen saved through loginManager; until it has
        // come, the picker holds only the "all" entry.
        Zylbbean zybean = JsonUtils.parse(loginManager.getZylb(), Zylbbean.class);
        Zylbbean.SubItemsBean subItemsBean = new Zylbbean.SubItemsBean();
        subItemsBean.setName("全部");
        subItemsBean.setValue("");
        if (zybean != null) {
            // The all entry is inserted at index 0, so it is always first in the picker.
            zybean.getSubItems().add(0, subItemsBean);
            subItemsBeans = zybean.getSubItems();
        } else {
            subItemsBeans.add(subItemsBean);
        }
        getView(R.id.et_mysearch).setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_UP counts, because pressing Enter delivers both a down and an up
                // event and the search should run once per press.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    //关闭软键盘
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context
                            .INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    key = getEditText(R.id.et_mysearch);
                    searched = true;
                    // A new search always starts again from page 1.
                    mSkip = 1;
                    loadData();
                }
                // Returning false lets the key event carry on to the field.
                return false;
            }
        });
    }


    private void showpop() {
        // A fresh view and adapter are built each time the picker opens, so it lists subItemsBeans
        // as they are at that moment.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_zylb,
                null);
        handleLogic(contentView);

        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.9f)
                .size(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .create()
                .showAsDropDown(tvZylb);
    }

    public void handleLogic(View contentView) {
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(new MyAdapter());
        // A tap on the picker's background closes it without changing the selection.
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
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_p_zylb, null));
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // The position captured at bind time is the one used again when the item is tapped.
            holder.tv.setText(subItemsBeans.get(position).getName());

            holder.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only value and the label change here; the list is not reloaded, so the new
                    // category applies on the next Enter or load-more tap.
                    value = subItemsBeans.get(position).getValue();
                    String name = subItemsBeans.get(position).getName();
                    tvZylb.setText(name);

                    mCustomPopWindow.dissmiss();
                }
            });

        }

        @Override
        public int getItemCount() {
            return subItemsBeans.size();
        }
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv_lb);
        }
    }

    @Override
    public void loadData() {
        // Before the first search no request is made: the list is shown empty and swipe refresh is
        // turned off.
        if (searched) {
            showProgressDialog("正在加载...");
            StringBuffer sb = new StringBuffer();
            // The typed key is encoded (it may hold Chinese, spaces or &); value is a plain code.
            sb.append("pname=").append(Uri.encode(key)).append("&zylb=").append(value).append("&cpage=").append(mSkip).append("&pagesize=").append(mMax);
            mYFHttpClient.getTestList(getActivity(), LoginManager.getInstance(getActivity()).getUserPernr(), sb.toString(), new YFAjaxCallBack() {
                @Override
                public void onReceiveData(String function, String data, String msg) {
                    cancelProgressDialog();
                    try {
                        JSONObject json = new JSONObject(data);
                        String listData = json.getString("records");
                        totalCount = json.getInt("total");

                        handleData(listData, QueBankListBean.PaperBean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    setListAdapter();
                    // Swipe refresh is turned on only after a search has returned data.
                    enableSwipeRefresh(true);
                }

                @Override
                public void onReceiveError(String function, int errorCode, String msg) {
                    cancelProgressDialog();
                    showToast(msg);
                    // a failed page is asked for again on the next tap
                    if (mSkip > 1) {
                        mSkip--;
                    }
                    // Unlike the plain list, the adapter is rebuilt on error as well.
                    setListAdapter();
                }
            });
        } else {
            setListAdapter();
            enableSwipeRefresh(false);
        }
    }

    @Override
    public View getView(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return getLayoutInflater().inflate(R.layout.list_load_more, parent, false);
        }
        return getLayoutInflater().inflate(R.layout.item_question_bank, parent, false);

    }

    @Override
    public void convertObject2View(ListBaseRecyclerAdapter.YFViewHolder holder, int position) {
        if (holder.getItemViewType() == 0) {
            holder.setText(R.id.tv_name, mList.get(position).getPname());
            holder.setText(R.id.tv_zylb, getZy(mList.get(position).getZylb()));
            holder.setText(R.id.tv_remark, mList.get(position).getRemark());
            holder.setText(R.id.tv_date, stampToDate(mList.get(position).getCreatedate()));


        } else if (holder.getItemViewType() == 1) {
            // The footer is visible only while fewer papers are held than the total the server
            // reported.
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
        // Enter resets mSkip to 1; each tap here asks for the next page with the same key and
        // category.
        mSkip++;
        loadData();
    }

    private String getZy(String zylb) {

        // Because the all entry's value is empty, a paper with an empty code is labelled with the
        // all entry's name; unmatched codes are shown as they are.
        for (int i = 0; i < subItemsBeans.size(); i++) {
            if (subItemsBeans.get(i).getValue().equals(zylb)) {
                zylb = subItemsBeans.get(i).getName();
                break;
            }
        }
        return zylb;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits right after the last paper, at position mList.size().
        if (position == mList.size()) {
            return 1;
        }
        return 0;
    }

    public String stampToDate(long s) {
        String res;
        // 0 becomes an empty date; other values are milliseconds since the epoch, formatted in the
        // default time zone.
        if (s == 0) {
            res = "";
        } else {

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
            Date date = new Date(s);
            res = simpleDateFormat.format(date);
        }
        return res;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the load-more footer.
        return super.getItemCount() + 1;
    }

    @Override
    public void onItemClick(ListBaseRecyclerAdapter.YFViewHolder holder, QueBankListBean.PaperBean bean, int position, long id) {
        // Uses the same target and k value as the plain list, so a paper opens the same way from
        // either screen.
        startActivity(new Intent(getActivity(), QutionWrongActivity.class).putExtra("id", bean.getId()).putExtra("k", 4));
    }

}
