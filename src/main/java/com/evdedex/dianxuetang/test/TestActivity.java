/*
 * Test screen that shows a read-only five-star rating bar preset to 3.5. When the test_encode view
 * is clicked, through the handler wired by TestActivity$$ViewBinder, it logs the bar's star count
 * and rating. onCreate must set ratingBar before testEncode runs, since testEncode reads it.
 */
package com.evdedex.dianxuetang.test;

import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;

import butterknife.OnClick;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.activity.BaseActivity;
import com.evdedex.dianxuetang.manager.ActivityCollector;
import com.ly.quickdev.library.utils.LogUtil;

public class TestActivity extends BaseActivity {

    private String TAG = "TestTAG";

    RatingBar ratingBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ActivityCollector.addActivity(this);
        ratingBar = getView(R.id.rating_bar);
        ratingBar.setNumStars(5);
        ratingBar.setRating(3.5f);
        ratingBar.setIsIndicator(true);
        // The bar is an indicator, so users can't change it, and the listener is attached after
        // setRating, so the 3.5 set above is never logged; only later programmatic changes reach
        // it.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                LogUtil.i(TAG, "onRatingChanged: " + rating + ">>>" + fromUser);
            }
        });
    }

    @OnClick(R.id.test_encode)
    public void testEncode(View view) {
        LogUtil.i(TAG, "testEncode: stars>>>" + ratingBar.getNumStars());
        LogUtil.i(TAG, "testEncode: getRating>>>" + ratingBar.getRating());

    }

}
