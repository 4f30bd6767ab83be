/*
 * Lists the user's training classes in a recycler view and adds a trailing footer row for loading
 * more. loadData requests all classes, passes the response to the base class through handleData,
 * rebuilds the adapter, and saves the count it received. Rows of type 0 show class details and
 * open either the class center or the details page. The footer row, type 1, shows a load-more
 * control only while totalCount exceeds the loaded list. Pressing Enter in the search box opens a
 * search-result screen. A static flag can force one reload the next time the fragment resumes.
 */
package com.evdedex.dianxuetang.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.evdedex.dianxuetang.AppContext;
import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.activity.TrainClassCenterActivity;
import com.evdedex.dianxuetang.activity.TrainClassDetailsActivity;
import com.evdedex.dianxuetang.activity.TrainClassSearchResultActivity;
import com.evdedex.dianxuetang.bean.TrainClassBean;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.evdedex.dianxuetang.tools.ImageAppendUtil;
import com.ly.quickdev.library.adapter.ListBaseRecyclerAdapter;
import com.ly.quickdev.library.utils.JsonUtils;

/**
 * 培训班
 */
public class TrainClassFragment extends BaseRecyclerViewFragment<TrainClassBean> {

  private ImageView coverImg;

  /**
   * A public static flag shared across instances: when true, the next onResume reloads the list
   * and resets it to false.
   */
  public static boolean isBao = false;

  private final String TAG = "AllTrainClassestag";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_train_class;
  }

  @Override
  public void loadData() {

    mYFHttpClient.getAllTrainClasses(getActivity(), loginManager.getUserPernr(), new YFAjaxCallBack() {
      @Override
      public void onReceiveData(String function, String data, String msg) {
        // The saved count is the size of this response's parsed list, as a string; for example, 12
        // classes saves "12".
        handleData(data, TrainClassBean.class);
        setListAdapter();
        String size = JsonUtils.parseList(data,TrainClassBean.class).size()+"";
        loginManager.saveNum(size);
      }

      @Override
      public void onReceiveError(String function, int errorCode, String msg) {
        // The adapter is set on failure as well, so the list and its footer are still drawn.
        setListAdapter();
      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();

    if (isBao == true){
      loadData();
      isBao = false;
    }
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setSearchVisible();
    getView(R.id.my_ring).setVisibility(View.GONE);
    getView(R.id.search_edit).setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the release of the Enter key triggers a search. Returning false lets the edit text
        // handle every key as usual.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
          //隐藏键盘
          ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).
              hideSoftInputFromWindow(getActivity().getCurrentFocus()
                  .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

          String searchText = getEditText(R.id.search_edit);
          if (TextUtils.isEmpty(searchText)) {
            showToast("请输入搜索条件！");
          } else {
            startActivity(new Intent(getActivity(), TrainClassSearchResultActivity.class)
                .putExtra("search_text", searchText));
          }
        }
        return false;
      }
    });


  }

  @Override
  public int getItemCount() {
    // One extra position is reserved for the footer row.
    return super.getItemCount() + 1;
  }

  @Override
  public int getItemViewType(int position) {
    // The position equal to mList.size() is the footer. For example, with 3 classes, positions 0
    // to 2 get type 0 and position 3 gets type 1.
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
  public void convertObject2View(ListBaseRecyclerAdapter.YFViewHolder holder, final int position) {
    // The size check keeps an empty list from being indexed when a type-0 holder is bound.
    if (holder.getItemViewType() == 0 && mList.size() > 0) {
      holder.setText(R.id.class_name, mList.get(position).getPxbName());
      holder.setText(R.id.train_dw,"承办单位:"+(mList.get(position).getCbDeptname()));//承办单位
      holder.setText(R.id.train_time,"开班时间:"+(mList.get(position).getBegda()));//开班时间
      // The field is overwritten on every bind, so it only ever refers to the last bound row's
      // cover.
      coverImg = holder.getView(R.id.class_cover);
      AppContext.displayTrainAvatar(coverImg,
          ImageAppendUtil.getIcon(mList.get(position).getPxbid()));
      // An applyed value of "01" shows icon_duihao; any other value shows icon_tanhao.
      if (mList.get(position).getApplyed().equals("01")){
        ((ImageView) holder.getView(R.id.has_checked)).setImageResource(R.drawable.icon_duihao);
      }else{
        ((ImageView) holder.getView(R.id.has_checked)).setImageResource(R.drawable.icon_tanhao);
      }

      holder.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Checked-in users go to the class center; everyone else goes to the details page, which
          // also needs pxbName.
          if (mList.get(position).isCheckIn()) {
            startActivity(new Intent(getActivity(), TrainClassCenterActivity.class)
                .putExtra("id", mList.get(position).getPxbid())
                .putExtra("cover_url",mList.get(position).getPxddId()));
          } else {
            startActivity(new Intent(getActivity(), TrainClassDetailsActivity.class)
                .putExtra("id", mList.get(position).getPxbid())
                .putExtra("cover_url",mList.get(position).getPxddId())
                .putExtra("pxbName", mList.get(position).getPxbName()));
          }
        }
      });
    } else if (holder.getItemViewType() == 1) {
      // The load-more control appears only while the server total exceeds the loaded rows; for
      // example, with totalCount 25 and 10 loaded it is visible.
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
  public void onItemClick(ListBaseRecyclerAdapter.YFViewHolder holder, TrainClassBean item, int position, long id) {
    if (holder.getItemViewType() == 2) {
      startActivity(new Intent(getActivity(), TrainClassDetailsActivity.class));
    }
  }
}
