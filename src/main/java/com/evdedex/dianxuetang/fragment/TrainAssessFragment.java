/*
 * Shows the two assessment tables of one training class and opens the matching form or result
 * screen when a table is tapped. When the view is created, it reads the class id and name from the
 * arguments and sends two requests in parallel. Each success callback stores that table's base
 * info and user result, saves the table id, and sets a title and a status icon. Each failure
 * callback records the error code. The click handlers later read these stored fields, so what a
 * tap does depends on which callbacks have already run. ButterKnife binding is done in
 * onCreateView and undone in onDestroyView.
 */
package com.evdedex.dianxuetang.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdedex.dianxuetang.MainActivity;
import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.bean.Pg1DataBean;
import com.evdedex.dianxuetang.bean.Pg2DataBean;
import com.evdedex.dianxuetang.event.StringEvent;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.evdedex.dianxuetang.tools.EventBusUtils;
import com.ly.quickdev.library.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TrainAssessFragment extends BaseFragment {

  @Bind(R.id.tv_name)
  TextView tvName;
  /**
   * The class id taken from the arguments; it is sent with both requests and passed on as "pxbid"
   * to the level-one form.
   */
  private String mCurrentId;

  private Pg1DataBean.PgLevel1BaseinfoBean mPgLevel1Baseinfo;
  private String pgstatus;
  private String id;
  private String estatus;
  private Pg2DataBean.PgLevel2BaseinfoBean pgLevel2Baseinfo;
  /**
   * Held only as Object, because the code checks it for null and nothing more.
   */
  private Object pgLevel1UserResult;
  private Pg2DataBean.PgLevel2UserResultBean pgLevel2UserResult;
  /**
   * Both error codes stay 0 until a failure callback runs, and the click handlers react only to
   * 400.
   */
  private int pg1ErrorCode;
  private int pg2ErrorCode;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_train_assess;
  }


  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setFragmentTitle("培训评估");
    showBack();
    String pernr=loginManager.getUserPernr();
    Bundle  bundle= getArguments();

    // The arguments must carry "id" and "pxbName"; a fragment created without arguments would fail
    // at this line.
    mCurrentId = bundle.getString("id");
    String pxbName = bundle.getString("pxbName");

    tvName.setText(pxbName);

    // The dialog is cancelled only in the table-two callbacks, so it stays up until table two
    // answers, whatever table one does.
    showProgressDialog("正在加载...");

    // 获取评估表一的数据
    mYFHttpClient.getPg1Detail(getActivity(), mCurrentId, pernr, new YFAjaxCallBack() {
      @Override
      public void onReceiveData(String function, String data, String msg) {
        Pg1DataBean pg1DataBean = JsonUtils.parse(data, Pg1DataBean.class);
        mPgLevel1Baseinfo = pg1DataBean.getPgLevel1Baseinfo();
        String etitle = mPgLevel1Baseinfo.getPgtitle();
        pgstatus = mPgLevel1Baseinfo.getPgstatus();
        id = mPgLevel1Baseinfo.getId();
        // Saves the table-one id under the key "id" with an asynchronous apply.
        pg1id.edit().putString("id",id).apply();
        TextView mTvPg1Title = getView(R.id.tv_pg1_title);
        ImageView ivTs = getView(R.id.iv_ts);
        // A pgstatus of "00" shows the not-published text in place of the table title; any other
        // value shows pgtitle.
        if (pgstatus.equals("00")){
          mTvPg1Title.setText("暂未发布该评估");
        }else{
          mTvPg1Title.setText(etitle);
        }
        // 获取评估表一的数据之后才判断是否评估过
        pgLevel1UserResult = pg1DataBean.getPgLevel1UserResult();
        // With no user result the row gets icon_tanhao; once a result exists it gets icon_duihao.
        if (pgLevel1UserResult==null){
          ivTs.setImageResource(R.drawable.icon_tanhao);
        }else{
          ivTs.setImageResource(R.drawable.icon_duihao);
        }

      }

      @Override
      public void onReceiveError(String function, int errorCode, String msg) {
        // The error code is kept in pg1ErrorCode, but only errorCode 400 changes the title.
        pg1ErrorCode =errorCode;
        if (errorCode==400){
          TextView mTvPg1Title = getView(R.id.tv_pg1_title);
          mTvPg1Title.setText("暂未发布该评估");
        }

      }
    });

    // 获取评估表二的数据
    mYFHttpClient.getPg2Detail(getActivity(), mCurrentId, pernr, new YFAjaxCallBack() {
      @Override
      public void onReceiveData(String function, String data, String msg) {
        // This runs before parsing, so the dialog closes as soon as table two replies.
        cancelProgressDialog();
        Pg2DataBean pg2DataBean = JsonUtils.parse(data, Pg2DataBean.class);
        pgLevel2Baseinfo = pg2DataBean.getPgLevel2Baseinfo();
        String etitle = pgLevel2Baseinfo.getEtitle();
        // This local variable shadows the field id, so the field keeps table one's id.
        String id = pgLevel2Baseinfo.getId();
        estatus = pgLevel2Baseinfo.getEstatus();
        pg2id.edit().putString("id",id).apply();


        TextView mTvPg2Title = getView(R.id.tv_pg2_title);
        ImageView ivTs = getView(R.id.iv_ts2);
        if (estatus.equals("00")){
          mTvPg2Title.setText("暂未发布该评估");
        }else{
          mTvPg2Title.setText(etitle);
        }

        // 获取评估表二的数据之后才判断是否评估过
        pgLevel2UserResult = pg2DataBean.getPgLevel2UserResult();
        if (pgLevel2UserResult==null){
          ivTs.setImageResource(R.drawable.icon_tanhao);
        }else{
          ivTs.setImageResource(R.drawable.icon_duihao);
        }
      }

      @Override
      public void onReceiveError(String function, int errorCode, String msg) {
        cancelProgressDialog();
        pg2ErrorCode =errorCode;
        if (errorCode==400){
          TextView mTvPg2Title = getView(R.id.tv_pg2_title);
          mTvPg2Title.setText("暂未发布该评估");
        }
      }
    });

  }


  @OnClick(R.id.level_one_assess)
  public void levelOneAssess(View view) {
    // As for table two, a 400 means not published: there is no table-one info to open.
    if (pg1ErrorCode==400){
      showToast("暂未发布该评估");
      return;
    }
    // Nothing to open while the table-one info has not arrived (still loading, or failed).
    if (mPgLevel1Baseinfo==null){
      return;
    }
    // Begin and end timestamps go through stampToDate, so a 0 timestamp reaches the form as an
    // empty string. Unlike table two, pgstatus and the user result are not checked here: the form
    // opens whenever the info exists.
    Bundle bundle = new Bundle();
    bundle.putString("pxName", mPgLevel1Baseinfo.getPxbname());
    bundle.putString("pgsm",mPgLevel1Baseinfo.getPgsm());
    bundle.putString("BegdaDate",stampToDate(mPgLevel1Baseinfo.getBegda()));
    bundle.putString("EnddaDate",stampToDate(mPgLevel1Baseinfo.getEndda()));
    bundle.putString("pgid",mPgLevel1Baseinfo.getId());
    bundle.putString("pxbid",mCurrentId);
    bundle.putString("logo",loginManager.getCurrentClassLogo());


    ((MainActivity) getActivity()).showFragment("CurrentTrainFragment",
        this,new LevelOneAssessFragment(), bundle);
  }


  @OnClick(R.id.level_two_assess)
  public void levelTwoAssess(View view) {
    // A 400 from the table-two request means the assessment is not published, so this check comes
    // before estatus, which stays unset on that path, as it does while the request is under way or
    // after another failure: then nothing opens.
    if (pg2ErrorCode==400){
      showToast("暂未发布该评估");
    }else if (estatus!=null){
      if (estatus.equals("00")){
        showToast("暂未发布该评估");
      }else if (estatus.equals("01")||estatus.equals("02")||estatus.equals("03")){
        // With no user result yet, the blank level-two form opens, carrying the duration and the
        // ms text.
        if (pgLevel2UserResult==null){
          Bundle bundle = new Bundle();
          bundle.putString("pxName", pgLevel2Baseinfo.getPxbname());
          bundle.putString("BegdaDate",stampToDate(pgLevel2Baseinfo.getBegda()));
          bundle.putString("EnddaDate",stampToDate(pgLevel2Baseinfo.getEndda()));
          bundle.putInt("costtime",pgLevel2Baseinfo.getCosttime());
          bundle.putString("ms",pgLevel2Baseinfo.getMs());
          ((MainActivity) getActivity()).showFragment("CurrentTrainFragment",
              this, new LevelTwoAssessFragment(), bundle);
        }else if (pgLevel2UserResult.getPystatus().equals("01")){
          Bundle bundle = new Bundle();
          bundle.putInt("name",0);
          bundle.putString("pxName", pgLevel2Baseinfo.getPxbname());
          // Posted as sticky so that the result fragment, which subscribes only after it is
          // created, still receives the result id.
          EventBusUtils.postSticky(new StringEvent(pgLevel2UserResult.getId()));
          ((MainActivity) getActivity()).showFragment("CurrentTrainFragment",
              this, new LevelTwoAssessResultFragment(), bundle);
        }else{
          Bundle bundle = new Bundle();
          bundle.putInt("name",pgLevel2UserResult.getScore());
          bundle.putString("pxName", pgLevel2Baseinfo.getPxbname());
          EventBusUtils.postSticky(new StringEvent(pgLevel2UserResult.getId()));
          ((MainActivity) getActivity()).showFragment("CurrentTrainFragment",
              this, new LevelTwoAssessResultFragment(), bundle);
        }
      }
    }
  }

  /**
   * Formats a millisecond epoch timestamp as a year-month-day string in the device's default time
   * zone. A value of 0 is treated as "no date" and returns "".
   */
  private String stampToDate(long s){
    String res;
    if (s==0){
      res="";
    }else {
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
      Date date = new Date(s);
      res = simpleDateFormat.format(date);
    }
    return res;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Binding runs after the base class has inflated the layout, because tvName must exist before
    // onViewCreated sets its text.
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unbinding nulls tvName through the generated binder, so a callback that arrives after this
    // point and touches tvName would hit null.
    ButterKnife.unbind(this);
  }

}
