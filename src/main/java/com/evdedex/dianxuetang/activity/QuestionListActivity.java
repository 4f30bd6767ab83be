/*
 * Shows a paged list of question banks fetched for the logged-in user, with a footer row that
 * loads the next page when tapped. setContentView builds the screen and starts a fetch of the
 * specialty dictionary. loadData asks for page mSkip of size mMax, stores the reported total and
 * hands the records to handleData before rebuilding the adapter. Each row turns its category code
 * into a name once the dictionary has arrived, and that dictionary is also saved through
 * loginManager for the search screen. Tapping a row opens QutionWrongActivity with the paper id.
 */
package com.evdedex.dianxuetang.activity;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.bean.QueBankListBean;
import com.evdedex.dianxuetang.bean.Zylbbean;
import com.evdedex.dianxuetang.manager.ActivityCollector;
import com.evdedex.dianxuetang.manager.LoginManager;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.evdedex.dianxuetang.net.YFHttpClient;
import com.ly.quickdev.library.adapter.ListBaseRecyclerAdapter;
import com.ly.quickdev.library.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class QuestionListActivity extends BaseRecyclerViewActivity<QueBankListBean.PaperBean> {
    private ImageView coverImg;
    /**
     * Category code and name pairs from the dictionary; null until getZylb succeeds, and it stays
     * null if that request fails.
     */
    private List<Zylbbean.SubItemsBean> subItems;

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        ActivityCollector.addActivity(this);
        // The layoutResID argument is ignored and the shared activity_my_initiated layout is
        // always used, with its search button shown so it can open QuestionSearchActivity.
        super.setContentView(R.layout.activity_my_initiated);
        setAcTitle("题库列表");
        findView(R.id.my_search).setVisibility(View.VISIBLE);
        findView(R.id.my_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), QuestionSearchActivity.class));
            }
        });
        showBack();
        // The dictionary request runs alongside the first page load, so rows can be bound before
        // it returns.
        getZylb();
    }

    @Override
    public void loadData() {
        showProgressDialog("正在加载...");
        StringBuffer sb = new StringBuffer();
        // The zylb filter is always sent empty; for example, with mSkip 2 and mMax 10 the query
        // reads zylb=&cpage=2&pagesize=10.
        sb.append("zylb=").append("&cpage=").append(mSkip).append("&pagesize=").append(mMax);
        mYFHttpClient.getTestList(getActivity(), LoginManager.getInstance(getActivity()).getUserPernr(), sb.toString(), new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                cancelProgressDialog();
                try {
                    JSONObject json = new JSONObject(data);
                    String listData = json.getString("records");
                    // The footer compares totalCount with mList.size() to decide whether more
                    // pages remain.
                    totalCount = json.getInt("total");

                    handleData(listData, QueBankListBean.PaperBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even when the JSON could not be parsed, so the list is rebuilt with
                // whatever it already held.
                setListAdapter();
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                cancelProgressDialog();
                showToast(msg);
                // a failed page is asked for again on the next tap
                if (mSkip > 1) {
                    mSkip--;
                }
            }
        });
    }

    @Override
    public View getView(ViewGroup parent, int viewType) {
        // Type 1 is the footer, which getItemViewType gives to the position right after the last
        // paper.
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

            coverImg = holder.getView(R.id.class_cover);

        } else if (holder.getItemViewType() == 1) {
            // For example, with a total of 25 and 20 papers loaded the footer is shown; once all
            // 25 are held it is hidden.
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
        // The page advances before the request. A failed request rolls it back, so the next tap
        // asks for the same page again.
        mSkip++;
        loadData();
    }

    private String getZy(String zylb) {
        // the category dictionary may not have loaded yet
        if (subItems == null) {
            return zylb;
        }
        // A code with no matching entry is returned unchanged.
        for (int i = 0; i < subItems.size(); i++) {
            if (subItems.get(i).getValue().equals(zylb)) {
                zylb = subItems.get(i).getName();
                break;
            }
        }
        return zylb;
    }

    @Override
    public int getItemViewType(int position) {
        // With 10 papers, positions 0 to 9 are rows and position 10 is the footer slot that
        // getItemCount adds.
        if (position == mList.size()) {
            return 1;
        }
        return 0;
    }

    public String stampToDate(long s) {
        String res;
        // A timestamp of 0 shows as an empty date; any other value is read as milliseconds since
        // the epoch and formatted in the device's default time zone.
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
        // This list passes k as 4; the result screen opens the same activity with k set to 2 and
        // 3.
        startActivity(new Intent(getActivity(), QutionWrongActivity.class).putExtra("id", bean.getId()).putExtra("k", 4));
    }

    // 专业类别
    private void getZylb() {
        // Fetched over plain http from the configured server domain.
        RequestParams params = new RequestParams("http://" + YFHttpClient.SERVER_DOMAIN + "sysDataDict/DICT_TYPE_PG_L2_ZYLB");
        x.http().get(params, new org.xutils.common.Callback.CacheCallback<String>() {

            @Override
            public boolean onCache(String s) {
                return false;
            }

            @Override
            public void onSuccess(String s) {
                if (!TextUtils.isEmpty(s)) {
                    // The raw text is stored first and then parsed back from loginManager, so this
                    // screen and the search screen read the same saved copy. Nothing is redrawn
                    // here, so rows bound before this point keep their raw codes until they are
                    // bound again.
                    loginManager.saveZylb(s);
                    Zylbbean zybean = JsonUtils.parse(loginManager.getZylb(), Zylbbean.class);
                    subItems = zybean.getSubItems();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }

        });
    }
}
