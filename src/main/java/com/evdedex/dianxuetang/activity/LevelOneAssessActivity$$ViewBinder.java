/*
 * Binds the four views of the level-one assessment screen into the target's fields and routes taps
 * on the start button to its no-argument onViewClicked; unbind nulls the same four fields.
 */
package com.evdedex.dianxuetang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdedex.dianxuetang.R;

public class LevelOneAssessActivity$$ViewBinder<T extends LevelOneAssessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView and castView fail with the quoted description when an id is missing from
    // the layout or names a view of the wrong type.
    view = finder.findRequiredView(source, R.id.iv_banner_level_one_assess, "field 'mIv_Banner_Level_One_Assess'");
    target.mIv_Banner_Level_One_Assess = finder.castView(view, R.id.iv_banner_level_one_assess, "field 'mIv_Banner_Level_One_Assess'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_pgsm, "field 'tvPgsm'");
    target.tvPgsm = finder.castView(view, R.id.tv_pgsm, "field 'tvPgsm'");
    // The start button is stored and made clickable from one lookup; the listener drops the
    // clicked view because the handler takes no argument.
    view = finder.findRequiredView(source, R.id.btn_Level_one_start, "field 'btnLevelOneStart' and method 'onViewClicked'");
    target.btnLevelOneStart = finder.castView(view, R.id.btn_Level_one_start, "field 'btnLevelOneStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mIv_Banner_Level_One_Assess = null;
    target.tvTitle = null;
    target.tvPgsm = null;
    target.btnLevelOneStart = null;
  }
}
