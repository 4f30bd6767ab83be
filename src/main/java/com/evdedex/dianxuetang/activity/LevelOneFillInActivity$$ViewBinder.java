/*
 * Connects LevelOneFillInActivity's six view fields to views found by id in the given source.
 * Clicks on the submit button, the two page arrows and the look icon go to the single
 * onViewClicked handler through debouncing listeners. bind must run before the fields are read,
 * and unbind only nulls the fields.
 */
package com.evdedex.dianxuetang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdedex.dianxuetang.R;

public class LevelOneFillInActivity$$ViewBinder<T extends LevelOneFillInActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every bound
    // view must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onViewClicked'");
    target.btnApply = finder.castView(view, R.id.btn_apply, "field 'btnApply'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, which keeps a double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_up, "field 'tvUp' and method 'onViewClicked'");
    target.tvUp = finder.castView(view, R.id.tv_up, "field 'tvUp'");
    // All four clickable views share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.look, "field 'look' and method 'onViewClicked'");
    target.look = finder.castView(view, R.id.look, "field 'look'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_down, "field 'tvDown' and method 'onViewClicked'");
    target.tvDown = finder.castView(view, R.id.tv_down, "field 'tvDown'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_size, "field 'tvSize'");
    target.tvSize = finder.castView(view, R.id.tv_size, "field 'tvSize'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvType = null;
    target.btnApply = null;
    target.tvUp = null;
    target.look = null;
    target.tvDown = null;
    target.tvSize = null;
  }
}
