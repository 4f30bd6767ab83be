/*
 * Shows the user's enrolled training classes as a recycler list that ends in a load-more footer
 * row. loadData fetches rows for the logged-in user's pernr, parses them into mList through
 * handleData, and rebuilds the adapter through setListAdapter. getItemCount, getItemViewType,
 * getView and convertObject2View work together so that the list holds one extra position, which is
 * the footer. onResume refetches only when the static BaoMSPActivity.needsReload flag is set, and
 * then clears it. Tapping a row opens BaoMSPActivity with that class's ids and status.
 */
package com.evdedex.dianxuetang.fragment.tabs;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evdedex.dianxuetang.AppContext;
import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.activity.BaoMSPActivity;
import com.evdedex.dianxuetang.bean.DspPxbBean;
import com.evdedex.dianxuetang.fragment.BaseRecyclerViewFragment;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.evdedex.dianxuetang.tools.ImageAppendUtil;
import com.ly.quickdev.library.adapter.ListBaseRecyclerAdapter;
import com.ly.quickdev.library.utils.LogUtil;

/**
 * 已报名 培训班  fragment
 */
public class ApplyFragment extends BaseRecyclerViewFragment<DspPxbBean> {

	/**
	 * Only the cover view of the most recently bound row is kept here, because each bind
	 * overwrites it.
	 */
	private ImageView coverImg;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_dev_base_recycler_view1;
	}

	@Override
	public void loadData() {
		mYFHttpClient.getDspPxb(getContext(),loginManager.getUserPernr(), new YFAjaxCallBack() {
			@Override
			public void onReceiveData(String function, String data, String msg) {
				LogUtil.i("onReceiveData","onReceiveData: "+data);
				handleData(data, DspPxbBean.class);
				// The adapter is rebuilt on success and also in onReceiveError, so the list is
				// redrawn after a failed request as well.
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
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public int getItemCount() {
		// Adds one position for the footer, so 5 loaded classes give 6 positions.
		return super.getItemCount()+1;
	}

	@Override
	public int getItemViewType(int position) {
		// Only the position just past the data is type 1, the footer. With an empty list, position
		// 0 is the footer.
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
				view = getActivity().getLayoutInflater().inflate(R.layout.train_class_item, parent, false);

				break;
		}

		return view;
	}

	@Override
	public void convertObject2View(ListBaseRecyclerAdapter.YFViewHolder holder, int position) {
		// The size check keeps mList.get from running when nothing has loaded.
		if (holder.getItemViewType() == 0&&mList.size()>0) {
			holder.setText(R.id.class_name,mList.get(position).getPxbName());
			holder.setText(R.id.train_dw,"承办单位:"+mList.get(position).getCbDeptname());
			holder.setText(R.id.train_time,"开班时间:"+stampToDate(mList.get(position).getBegda()));
			coverImg = holder.getView(R.id.class_cover);
			AppContext.displayTrainAvatar(coverImg, ImageAppendUtil.getIcon(
					mList.get(position).getPxbid()));
			// Status "01" shows the tick icon, and every other status shows the exclamation icon.
			if (mList.get(position).getStepStatus().equals("01")){
				((ImageView) holder.getView(R.id.has_checked)).setImageResource(R.drawable.icon_duihao);
			}else {
				((ImageView) holder.getView(R.id.has_checked)).setImageResource(R.drawable.icon_tanhao);
			}
		} else if (holder.getItemViewType() == 1) {
			// The footer shows only while the server total exceeds what is loaded. For example, a
			// total of 25 with 20 rows loaded shows the footer, and 20 of 20 hides it.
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
	public void onResume() {
		super.onResume();
		// The flag is static and shared with BaoMSPActivity. Clearing it after the reload stops
		// later resumes from refetching until it is set again.
		if (BaoMSPActivity.needsReload) {
			loadData();
			BaoMSPActivity.needsReload = false;
		}
	}

	@Override
	public void onItemClick(ListBaseRecyclerAdapter.YFViewHolder holder, DspPxbBean bean, int position, long id) {
		// BaoMSPActivity receives the class id, task id, the value from getPxddid under cover_url,
		// and the step status.
		startActivity(new Intent(getContext(), BaoMSPActivity.class).putExtra("pxbid", bean.getPxbid())
				.putExtra("taskid", bean.getTid()).putExtra("cover_url", bean.getPxddid())
				.putExtra("taskstatus", bean.getStepStatus()));
	}

}
