package com.evdedex.dianxuetang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdedex.dianxuetang.R;

/**
 * Binds the two views of MsgDetailActivity by id and wires the check-in button's click to
 * go2TrainClass.
 */
public class MsgDetailActivity$$ViewBinder<T extends com.evdedex.dianxuetang.activity.MsgDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.train_class, "field 'msgContent'");
    target.msgContent = (TextView) finder.castView(view, R.id.train_class, "field 'msgContent'");
    view = (View) finder.findRequiredView(source, R.id.check_in, "field 'trainClass' and method 'go2TrainClass'");
    target.trainClass = (Button) finder.castView(view, R.id.check_in, "field 'trainClass'");
    // The debouncing listener drops rapid repeat taps so only one screen is opened per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.go2TrainClass();
      }
    });
  }

  /**
   * Clears the bound views so the activity's fields no longer point to them.
   */
  @Override public void unbind(T target) {
    target.msgContent = null;
    target.trainClass = null;
  }
}
