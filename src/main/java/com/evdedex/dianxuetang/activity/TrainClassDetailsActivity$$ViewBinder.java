/*
 * Binds the activity's logo image view: bind looks up the required view with id class_detail_logo
 * and stores it in iv_bg, and unbind clears that field again.
 */
package com.evdedex.dianxuetang.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evdedex.dianxuetang.R;

public class TrainClassDetailsActivity$$ViewBinder<T extends TrainClassDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.class_detail_logo, "field 'iv_bg'");
    target.iv_bg = finder.castView(view, R.id.class_detail_logo, "field 'iv_bg'");
  }

  /**
   * Clearing the field drops the activity's reference to the view once binding ends.
   */
  @Override public void unbind(T target) {
    target.iv_bg = null;
  }
}
