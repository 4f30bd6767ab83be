/*
 * Shows the comments for one item as a paged list that ends in a footer row. The item id comes
 * from the launching Intent and goes both to each page request and to the add-comment screen. Each
 * response's "records" array goes through handleData and its "total" into totalCount. The footer
 * offers load-more only while totalCount exceeds the rows in mList. onLoadMore raises mSkip before
 * calling loadData, and onResume restarts from the first page.
 */
package com.evdedex.dianxuetang.activity;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.bean.CommentBean;
import com.evdedex.dianxuetang.manager.ActivityCollector;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.ly.quickdev.library.adapter.ListBaseRecyclerAdapter;
import com.ly.quickdev.library.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentsListActivity extends BaseRecyclerViewActivity<CommentBean> {
    private final String TAG = "getCommentsListTag";
    private String id;
    /**
     * The layoutResID argument is not used; R.layout.fragment_class_info is always set, and the
     * tv_add button in that layout is made visible here.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        ActivityCollector.addActivity(this);
        super.setContentView(R.layout.fragment_class_info);
        setAcTitle("评论列表");
        showBack();
        TextView tvAdd = getView(R.id.tv_add);
        tvAdd.setVisibility(View.VISIBLE);
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // id is read when the button is tapped, so it carries the value set in
                // beforeLoadData rather than whatever id held when this listener was made.
                startActivity(new Intent(getActivity(),AddcommentsActivity.class).putExtra("id",id));
            }
        });
    }

    @Override
    public void beforeLoadData() {
        super.beforeLoadData();
        // The value read here is the id that loadData sends and the add button forwards; a missing
        // extra leaves it null.
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void loadData(){
        showProgressDialog("正在加载");
        mYFHttpClient.getCommentsList(getActivity(), loginManager.getUserPernr(), id, mSkip, mMax, new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                try {
                    // Expects an object such as {"total":25,"records":[...]}. A missing key or
                    // malformed body throws JSONException, which is only printed. handleData is
                    // then skipped, but the adapter is still rebuilt and the dialog closed below.
                    JSONObject json = new JSONObject(data);
                    String listData = json.getString("records");
                    totalCount = json.getInt("total");
                    handleData(listData, CommentBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                setListAdapter();
                cancelProgressDialog();
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                // Rebuilds the adapter with whatever mList already holds, so the screen does not
                // stay blank or stuck on the dialog. A page that failed to load is asked for again
                // by the next load-more.
                if (mSkip > 1) {
                    mSkip--;
                }
                setListAdapter();
                cancelProgressDialog();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page on every return to the screen, so a comment just added in
        // AddcommentsActivity appears and the pages loaded before are not added twice.
        onRefresh();
    }

    @Override
    public View getView(ViewGroup parent, int viewType) {
        return viewType == 1 ? getLayoutInflater().inflate(R.layout.list_load_more, parent, false) :
                getLayoutInflater().inflate(R.layout.item_comments, parent, false);
    }

    @Override
    public void convertObject2View(ListBaseRecyclerAdapter.YFViewHolder holder, int position) {
        if (holder.getItemViewType() == 0) {
            holder.setText(R.id.commentor, mList.get(position).getUname());
            holder.setText(R.id.comment_content, mList.get(position).getPjnr());
            RatingBar stars = holder.getView(R.id.stars);
            // pjfs is divided by 20 for the star bar: "80" gives 4.0 stars and "50" gives 2.5. A
            // value that is not a number throws NumberFormatException.
            float starNum = Float.parseFloat(mList.get(position).getPjfs()) / 20;
            stars.setIsIndicator(true);
            stars.setRating(starNum);
            LogUtil.i(TAG, "convertObject2View: " + starNum);
        } else if (holder.getItemViewType() == 1) {
            // Example: a total of 25 with 10 comments loaded shows the load-more row; once all 25
            // are loaded it is hidden.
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
    public void onItemClick(ListBaseRecyclerAdapter.YFViewHolder holder, CommentBean msgBean, int position, long id) {

    }

    @Override
    public void onLoadMore() {
        // The page counter moves forward before the request, since loadData passes mSkip with it.
        mSkip ++;
        loadData();
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 comments, positions 0 to 2 are type 0, and position 3, one past the last comment,
        // is the footer (type 1).
        return position == mList.size() ?
                1 : 0;
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer that getItemViewType picks out, so even an empty list shows
        // it.
        return super.getItemCount() + 1;
    }
}
