/*
 * Shows the detail page of one lesson, whose id arrives in the "lessonId" intent extra. onCreate
 * fetches the detail and then reports a view of the lesson. The detail callback fills in the text
 * views, counts and praise icon, and adds one image view for each returned file name. Clicks go
 * through onClick: back closes the page, the comment area opens the comment screen with the same
 * lessonId, and the praise area flips the local praise state.
 */
package com.evdedex.dianxuetang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evdedex.dianxuetang.AppContext;
import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.bean.MicrolectureDetail;
import com.evdedex.dianxuetang.manager.ActivityCollector;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.evdedex.dianxuetang.tools.ImageAppendUtil;
import com.ly.quickdev.library.utils.JsonUtils;

import java.util.List;

/***
 * 微课详情activity
 */
public class MicrolectureDetailActivity extends BaseActivity {
    private static final String BASE_PATH = Environment
            .getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS +  "/";
    @Bind(R.id.tv_detailTitle)
    TextView tv_detailTitle;
    @Bind(R.id.tv_date)
    TextView tv_date;
    @Bind(R.id.tv_description)
    TextView tv_description;
    @Bind(R.id.sl_imgWrapper)
    ScrollView sl_imgWrapper;
    @Bind(R.id.ll_imgWrapper)
    LinearLayout ll_imgWrapper;
    @Bind(R.id.ll_tbsContainer)
    LinearLayout ll_tbsContainer;
    @Bind(R.id.iv_praise)
    ImageView iv_praise;
    // 微课详情数据
    private  MicrolectureDetail detail;
     //点赞标记
    private boolean isPraised=false;
    private   String lessonId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        setContentView(R.layout.activity_microlecture_detail);
        setTextViewText(R.id.title22,"详情");
        getView(R.id.back).setVisibility(View.VISIBLE);
        // getMicrolectureDetail reads lessonId from the intent before sending its request. Calling
        // it first means updateBrowsing already has the id.
        getMicrolectureDetail();
        updateBrowsing();
    }
    //更新浏览次数
    private void updateBrowsing(){
        mYFHttpClient.updateBrowsing(this, loginManager.getUserPernr(),lessonId,new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                // On success the returned data string is shown as a toast. Errors are ignored
                // without any message.
                showToast(data);
            }
            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
            }
        });
    }
    //获取微课详情
    private void getMicrolectureDetail(){
        lessonId = getIntent().getStringExtra("lessonId");
        mYFHttpClient.getMicrolectureDetail(this, loginManager.getUserPernr(),lessonId, new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                // The title, date, intro, browse count and comment count all come from the parsed
                // lesson object.
                detail = JsonUtils.parse(data,MicrolectureDetail.class);
                tv_date.setText(detail.getEatLesson().getBuildDate());
                tv_description.setText(detail.getEatLesson().getLessonIntro());
                tv_detailTitle.setText(detail.getEatLesson().getLessonTitle());
                // 设置浏览次数和评论数
                setTextViewText(R.id.tv_viewNumber, detail.getEatLesson().getBrowsingNum() + "");
                setTextViewText(R.id.tv_commentNumber, detail.getEatLesson().getCommentNum() + "");
                List<String> fileName = detail.getFileName();
                int praiseFlag=detail.getPraiseFlag();
                // Only a praiseFlag of 1 counts as praised. Any other value shows the white icon.
                isPraised = praiseFlag == 1;
                if(praiseFlag==1){
                    iv_praise.setImageResource(R.drawable.microlecture_praise);
                }else {
                    iv_praise.setImageResource(R.drawable.microlecture_praise_white);
                }
                // Images are added only when the list has at least one name. Otherwise the image
                // and document containers keep their visibility from the layout.
                if (fileName != null && fileName.size() > 0) {
                    // 有图片时只显示图片区域
                    sl_imgWrapper.setVisibility(View.VISIBLE);
                    ll_imgWrapper.setVisibility(View.VISIBLE);
                    ll_tbsContainer.setVisibility(View.GONE);
                    // 获取到图片
                    for (int i = 0; i < fileName.size(); i++) {
                        //添加图片
                        ImageView imageView = new ImageView(MicrolectureDetailActivity.this);
                        //拉伸填满控件
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,dp2px(150));
                        imageView.setLayoutParams(layoutParams);
                        // The image address is built from the user's pernr, the file name and the
                        // lesson's id.
                        AppContext.displayFitxyAvatar(imageView,
                                ImageAppendUtil.appenImg_2(
                                        loginManager.getUserPernr(),
                                        fileName.get(i),
                                        detail.getEatLesson().getLessonId()));
                        // Images are appended in list order beneath anything already in
                        // ll_imgWrapper.
                        ll_imgWrapper.addView(imageView);
                    }
                }
            }
            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                showToast(msg);
            }
        });
    }
    /**
     * 点击事件
     * @param v
     */
    @OnClick({R.id.back,R.id.ll_comment,R.id.ll_praise})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_comment:
                // The comment screen gets the same lessonId that this page loaded.
                Intent intent=new Intent(this,AddMicrolectureCommnets.class);
                intent.putExtra("lessonId",lessonId);
                startActivity(intent);
                break;
            case R.id.ll_praise:
                // Each tap flips between the two states, so two taps bring the icon back to where
                // it started.
                if(!isPraised){
                    praise();
                }else{
                    cancelPraise();
                }
                break;
        }
    }
    //取消点赞
    private void cancelPraise() {
        // Only the icon and the flag change here. No request is sent.
        iv_praise.setImageResource(R.drawable.microlecture_praise_white);
        isPraised=false;
    }
    //点赞
    private void praise() {
        // Sets the filled icon and marks the lesson as praised on this screen only.
        iv_praise.setImageResource(R.drawable.microlecture_praise);
        isPraised=true;
    }
}
