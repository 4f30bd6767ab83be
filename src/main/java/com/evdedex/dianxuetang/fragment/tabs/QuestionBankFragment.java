/*
 * Lists test papers for one professional category (zylb), with a load-more footer row after the
 * data. The category comes from sticky EventBus events: ZylbValueEvent sets the filter, resets to
 * page 1 and reloads, and StringNameEvent updates the category label tvZylb. loadData builds a
 * zylb/cpage/pagesize query and sends it with the user's pernr. It reads "records" and "total"
 * from the response, parses the records into mList and rebuilds the adapter. Registration happens
 * in getLayoutId, and unregistration and ButterKnife unbinding happen in onDestroyView. Tapping a
 * paper opens QutionWrongActivity with the paper id and k set to 4.
 */
package com.evdedex.dianxuetang.fragment.tabs;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.activity.QutionWrongActivity;
import com.evdedex.dianxuetang.bean.QueBankListBean;
import com.evdedex.dianxuetang.event.StringNameEvent;
import com.evdedex.dianxuetang.event.ZylbValueEvent;
import com.evdedex.dianxuetang.fragment.BaseRecyclerViewFragment;
import com.evdedex.dianxuetang.manager.LoginManager;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.evdedex.dianxuetang.tools.EventBusUtils;
import com.ly.quickdev.library.adapter.ListBaseRecyclerAdapter;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 题库fragment
 */

public class QuestionBankFragment extends BaseRecyclerViewFragment<QueBankListBean.PaperBean> {

	/**
	 * The current category filter. It starts empty until a ZylbValueEvent arrives and is sent as
	 * the zylb parameter.
	 */
	private String value ="";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public int getLayoutId() {
		// Registering here ties registration to layout inflation; onDestroyView unregisters.
		EventBusUtils.register(this); return R.layout.fragment_question_bank;
	}

	@Override
	public void loadData() {
		// Both callbacks cancel this dialog.
		showProgressDialog("正在加载...");
		// With mSkip 2 and mMax 10, the query is "zylb=<value>&cpage=2&pagesize=10", where value
		// is appended as it is.
		StringBuffer buffer = new StringBuffer(); buffer.append("zylb=").append(value).append("&cpage=").append(mSkip)//请求第几页
				.append("&pagesize=").append(mMax);//是每页出现的条目数,不是总页数
		// The pernr comes from LoginManager.getInstance here instead of an inherited field.
		mYFHttpClient.getTestList(getActivity(), LoginManager.getInstance(getActivity()).getUserPernr(), buffer.toString(), new YFAjaxCallBack() {

					@Override
					public void onReceiveData(String function, String data, String msg) {
						cancelProgressDialog();
						try {
							JSONObject json = new JSONObject(data);
							// The response wraps the rows: "records" holds the list and "total"
							// drives the load-more footer. A missing key skips handleData and shows
							// the error, and the adapter is still rebuilt.
							listData = json.getString("records");
							// The total is kept so the footer can tell whether more pages exist.
							totalCount = json.getInt("total");
							handleData(listData,QueBankListBean.PaperBean.class);
						} catch (JSONException e) {
							e.printStackTrace();
							showToast("加载失败");
						}
						setListAdapter();
					}
					@Override
					public void onReceiveError(String function, int errorCode, String msg) {
		                cancelProgressDialog();
						// The error path does not rebuild the adapter, so the previous list stays
						// on screen.
						showToast(msg);
					}
				});
	}
	/**
	 * Because the event is sticky, the last chosen category is redelivered on registration. It is
	 * handled on the main thread, so loadData and the dialog run on the UI thread.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MainThread)
	public void onMessage(ZylbValueEvent event) {
		value = event.message;
		// Paging restarts at 1 because the filter changed, and cpage counts pages from 1 here.
		mSkip = 1;
		loadData();
	}
	/**
	 * Set by ButterKnife in onCreateView, and null before that and after unbind.
	 */
	@Bind(R.id.tv_zylb)
	TextView tvZylb;
   /**
    * This is sticky as well, so the name last chosen arrives again on registration, in getLayoutId
    * before tvZylb is bound. It is not shown then: TestListActivity resets the filter to every
    * category each time it opens, and the layout's 全部 says so.
    */
   @Subscribe(sticky = true, threadMode = ThreadMode.MainThread)
	public void onNameMessage(StringNameEvent event) {
		String name = event.message;
		if (tvZylb != null) {
			tvZylb.setText(name);
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public int getItemCount() {
		// Adds the footer position, so 8 papers give 9 positions.
		return super.getItemCount()+1;
	}

	@Override
	public int getItemViewType(int position) {
		// The position just past the data is the footer (type 1).
		return position == mList.size() ? 1 : 0;
	}

	@Override
	public View getView(ViewGroup parent, int viewType) {
		View view;
		switch (viewType) {
			case 1:
				view = getActivity().getLayoutInflater().inflate(R.layout.list_load_more, parent, false);
				break;
			default:
				view = getActivity().getLayoutInflater().inflate(R.layout.item_question_bank, parent, false);
				break;
		}
		return view;
	}

	@Override
	public void convertObject2View(ListBaseRecyclerAdapter.YFViewHolder holder, int position) {
		// The size check keeps mList.get from running when the list is empty.
		if (holder.getItemViewType() == 0&&mList.size()>0) {
			holder.setText(R.id.tv_name,mList.get(position).getPname());
			holder.setText(R.id.tv_zylb,mList.get(position).getZylb());
			holder.setText(R.id.tv_remark,mList.get(position).getRemark());
			holder.setText(R.id.tv_date,stampToDate(mList.get(position).getCreatedate()));
		}else if (holder.getItemViewType() == 1){
			// The footer shows only while total exceeds the loaded count. For example, a total of
			// 30 with 10 loaded shows it.
			if (totalCount > mList.size()){
				holder.getView(R.id.load_more_layout).setVisibility(View.VISIBLE);
				holder.getView(R.id.load_more).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {onLoadMore();}
				});
			}else{
				holder.getView(R.id.load_more_layout).setVisibility(View.GONE);
			}
		}

	}
	@Override
	public String stampToDate(long s){
		String res;
		if(s==0){
			res = "";
		}else{
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
			Date date = new Date(s);
			res = simpleDateFormat.format(date);
		}
		return res;
	}
	@Override
	public void onItemClick(ListBaseRecyclerAdapter.YFViewHolder holder, QueBankListBean.PaperBean paper, int position, long id) {
		// The paper id selects the test, and k is passed as 4.
		startActivity(new Intent(getActivity(), QutionWrongActivity.class).putExtra("id", paper.getId()).putExtra("k",4));
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		// Binding runs after the base class has built the root view, so tvZylb can be found in it.
		ButterKnife.bind(this, rootView);
		return rootView;
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the registration in getLayoutId, so no events reach the fragment after its
		// view is gone.
		EventBusUtils.unregister(this);
		// Nulls tvZylb through the generated ViewBinder.
		ButterKnife.unbind(this);
	}

}
