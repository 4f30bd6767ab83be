/*
 * Shows the logged-in user's messages as swipeable rows followed by a single "load more" footer.
 * loadData fetches every message for the user's pernr and passes the reply to the base class's
 * handleData, and then setListAdapter rebuilds the list. getItemCount adds the footer slot and
 * getItemViewType marks the last slot as type 1, so getView and convertObject2View branch on that
 * type. A row's swipe buttons mark it read or delete it, and its arrow opens MsgDetailActivity.
 * Each of these updates mList at once and sends the matching request without waiting for the
 * server's reply.
 */
package com.evdedex.dianxuetang.activity;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.bean.MsgBean;
import com.evdedex.dianxuetang.fragment.home.StudentHomeFragment;
import com.evdedex.dianxuetang.manager.ActivityCollector;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.ly.quickdev.library.adapter.ListBaseRecyclerAdapter;
import com.ly.quickdev.library.utils.LogUtil;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MsgCenterActivity extends BaseRecyclerViewActivity<MsgBean> {


    List<MsgBean> temp = new ArrayList<>();

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        ActivityCollector.addActivity(this);
        super.setContentView(R.layout.fragment_class_info);
        setAcTitle("消息中心");
        showBack();
    }



    @Override
    public void loadData() {
        // Success and failure both end in setListAdapter, so the list and its footer are shown
        // even when the request fails, after a toast with the server message.
        mYFHttpClient.getAllMsg(getActivity(), loginManager.getUserPernr(), new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                handleData(data, MsgBean.class);
                setListAdapter();
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                showToast(msg);
                setListAdapter();
            }
        });
    }

    @Override
    public View getView(ViewGroup parent, int viewType) {
        // view type 1 is the "load more" footer
        if (viewType == 1) {
            return getActivity().getLayoutInflater().inflate(R.layout.list_load_more, parent, false);
        }
        return getActivity().getLayoutInflater().inflate(R.layout.msg_center_item, parent, false);
    }

    @Override
    public void convertObject2View(ListBaseRecyclerAdapter.YFViewHolder holder, final int position) {
        if (holder.getItemViewType() == 0) {
            holder.setText(R.id.msg_center_item_content, mList.get(position).getContent());
            holder.setText(R.id.tv_date, stampToDate(mList.get(position).getCreateDate()));
            // The row layout's root must be a SwipeMenuLayout, or this cast fails; the click
            // handlers below close the menu through it.
            final SwipeMenuLayout swiplayout = (SwipeMenuLayout) holder.itemView;
            //设置已读
            holder.getView(R.id.set_read).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    swiplayout.quickClose();
                    // The row is marked read locally and its unread mark hidden without waiting
                    // for the server, and then notifyDataSetChanged rebinds every row.
                    setMsgRead(mList.get(position));
                    mList.get(position).setRead(true);
                    swiplayout.findViewById(R.id.unread_mark).setVisibility(View.GONE);
                    mAdapter.notifyDataSetChanged();
                }
            });
            //删除
            holder.getView(R.id.btn_del).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    swiplayout.quickClose();
                    // The delete request is sent with the bean before remove(position) drops it
                    // from mList; notifyDataSetChanged then rebinds all rows, so each listener
                    // picks up the shifted positions.
                    setMsgDel(mList.get(position));
                    mList.remove(position);
                    mAdapter.notifyDataSetChanged();
                }
            });
            //详情跳转
            holder.getView(R.id.msg_center_item_arrow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mList.get(position).setRead(true);
                    setMsgRead(mList.get(position));
                    mAdapter.notifyDataSetChanged();
                    // The bean reaches MsgDetailActivity as the Parcelable extra "msg_detail",
                    // which that screen reads in onCreate.
                    startActivity(new Intent(getApplicationContext(), MsgDetailActivity.class).putExtra("msg_detail", mList.get(position)));
                }
            });
            // Read rows hide both the unread mark and the "set read" button; unread rows show both,
            // and swipe is on in both cases.
            if (mList.get(position).getRead()) {
                swiplayout.setSwipeEnable(true);
                holder.getView(R.id.unread_mark).setVisibility(View.GONE);
                holder.getView(R.id.set_read).setVisibility(View.GONE);

            } else {
                swiplayout.setSwipeEnable(true);
                holder.getView(R.id.unread_mark).setVisibility(View.VISIBLE);
                holder.getView(R.id.set_read).setVisibility(View.VISIBLE);
            }


        } else if (holder.getItemViewType() == 1) {
            // The footer's button appears only while the server total exceeds what is loaded. With
            // totalCount 25 and 20 rows it shows; with 25 rows it hides.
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

    /**
     * Row taps do nothing; only the arrow and the swipe buttons act.
     */
    @Override
    public void onItemClick(ListBaseRecyclerAdapter.YFViewHolder holder, MsgBean item, int position, long id) {
    }

    @Override
    public int getItemViewType(int position) {
        // Relies on getItemCount adding the footer. With 3 messages the count is 4, so position 3
        // is type 1 and positions 0 to 2 are rows.
        if (position == getItemCount() - 1) return 1;
        else
            return 0;
    }

    private void setMsgRead(MsgBean msgBean) {
        mYFHttpClient.setMsgRead(getActivity(), loginManager.getUserPernr(), msgBean.getMsgId(), new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                // A successful reply sets the static ismsg flag on StudentHomeFragment, and errors
                // are dropped silently.
                StudentHomeFragment.ismsg =true;
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
            }
        });
    }

    private void setMsgDel(MsgBean msgBean) {
        mYFHttpClient.setMsgDel(getActivity(), loginManager.getUserPernr(), msgBean.getMsgId(), new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                // The reply is only logged and errors are ignored; the row has already left mList
                // either way.
                LogUtil.i("onReceiveData", "onReceiveData: " + data);
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
            }
        });
    }


    @Override
    public int getItemCount() {
        return super.getItemCount() + 1; // one extra item for the footer
    }

    public String stampToDate(String timestamp) {
        String res = "";
        try {
            // A null timestamp makes isEmpty throw, and the catch turns that into an empty string,
            // which is also the result for an empty timestamp.
            if (timestamp.isEmpty())
                return "";
        } catch (Exception e) {
            return res;
        }
        // The string is read as epoch milliseconds and shown as yyyy-MM-dd in the device's default
        // time zone; for example, "0" gives 1970-01-01 in UTC.
        long lt = Long.parseLong(timestamp);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);

        return res;
    }


}
