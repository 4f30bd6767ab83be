/*
 * Shows the intro page of an assessment from its fragment arguments: title, date range,
 * description text and a banner image, plus a start button that opens LevelOneFillInActivity.
 * Every shown value comes from getArguments(), which must not be null. pgid and pxbid go straight
 * to the activity as extras with the same names.
 */
package com.evdedex.dianxuetang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdedex.dianxuetang.AppContext;
import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.activity.LevelOneFillInActivity;
import com.evdedex.dianxuetang.tools.ImageAppendUtil;

public class LevelOneAssessFragment extends BaseFragment {


    private final String[] imageArray = {
            "https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=3689295147,509373218&fm=26&gp=0.jpg",
            "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=3213173117,1110903080&fm=26&gp=0.jpg",
            "https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=1781594915,1366698269&fm=26&gp=0.jpg",
            "https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=1891652328,4280900176&fm=26&gp=0.jpg"
    };


    @Override
    public int getLayoutId() {
        return R.layout.fragment_level_one_assess;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setFragmentTitle("一级评估");
        // A missing key comes back null and is shown as the text "null"; begin X and end Y give
        // the date line "日期:X至Y".
        Bundle arguments = getArguments();
        final String pxName = arguments.getString("pxName");
        final String BegdaDate = arguments.getString("BegdaDate");
        String EnddaDate = arguments.getString("EnddaDate");
        String pgsm = arguments.getString("pgsm");
        String logo = arguments.getString("logo");
        // Final so that the click listener below can capture them.
        final String pgid = arguments.getString("pgid");
        final String pxbid = arguments.getString("pxbid");
        showBack();

        ImageView mIv_Banner_Level_One_Assess = getView(R.id.iv_banner_level_one_assess);
        Button mBtn_Level_one_start = getView(R.id.btn_Level_one_start);
        TextView mtvDate = getView(R.id.tv_date);
        TextView mtvTitle = getView(R.id.tv_title);
        TextView tv_pgsm = getView(R.id.tv_pgsm);
        mtvTitle.setText(pxName);
        mtvDate.setText("日期:" + BegdaDate + "至" + EnddaDate);
        tv_pgsm.setText(pgsm);

        // logo is first passed through ImageAppendUtil.appenImg, and AppContext.displayAvatar then
        // loads the result into the banner.
        AppContext.displayAvatar(mIv_Banner_Level_One_Assess, ImageAppendUtil.appenImg(logo));
        mBtn_Level_one_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only pgid and pxbid are forwarded; the other arguments are used on this screen
                // alone.
                startActivity(
                        new Intent(getActivity(), LevelOneFillInActivity.class)
                                .putExtra("pgid", pgid)
                                .putExtra("pxbid", pxbid)

                );
            }
        });


    }

}
