/*
 * Binds MsgDetailActivity's views: train_class goes to msgContent and check_in to trainClass, and
 * a debouncing listener on check_in calls go2TrainClass. findRequiredView fails if either id is
 * missing from the layout, and unbind clears both fields.
 */
package com.evdedex.dianxuetang.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdedex.dianxuetang.R;

public class MsgDetailActivity$$ViewBinder<T extends com.evdedex.dianxuetang.activity.MsgDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.train_class, "field 'msgContent'");
    target.msgContent = finder.castView(view, R.id.train_class, "field 'msgContent'");
    view = finder.findRequiredView(source, R.id.check_in, "field 'trainClass' and method 'go2TrainClass'");
    target.trainClass = finder.castView(view, R.id.check_in, "field 'trainClass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.go2TrainClass();
      }
    });
  }

  @Override public void unbind(T target) {
    target.msgContent = null;
    target.trainClass = null;
  }
}
