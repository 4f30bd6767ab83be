/*
 * Connects QuestionBankActivity's view fields to the views in an inflated layout and later
 * releases them. bind looks up each view by its R.id, casts it to the field's type and assigns it
 * to the target. It also sends clicks from btn_apply, tv_up, look and tv_down to the single
 * target.onViewClicked method. unbind clears the same fields, so bind must run before the fields
 * are read, and unbind must run before the target is reused with another layout.
 */
package com.evdedex.dianxuetang.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdedex.dianxuetang.R;

public class QuestionBankActivity$$ViewBinder<T extends QuestionBankActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each findRequiredView call throws when the id is absent from source, so a layout without any
   * one of these views fails here rather than leaving a null field for later code.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_time, "field 'rlTime'");
    target.rlTime = finder.castView(view, R.id.rl_time, "field 'rlTime'");
    view = finder.findRequiredView(source, R.id.tv_quetion, "field 'tvQuetion'");
    target.tvQuetion = finder.castView(view, R.id.tv_quetion, "field 'tvQuetion'");
    view = finder.findRequiredView(source, R.id.checks, "field 'checks'");
    target.checks = finder.castView(view, R.id.checks, "field 'checks'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.llEtext, "field 'llEtext'");
    target.llEtext = finder.castView(view, R.id.llEtext, "field 'llEtext'");
    view = finder.findRequiredView(source, R.id.etText, "field 'etText'");
    target.etText = finder.castView(view, R.id.etText, "field 'etText'");
    view = finder.findRequiredView(source, R.id.tv_size, "field 'tvSize'");
    target.tvSize = finder.castView(view, R.id.tv_size, "field 'tvSize'");
    // The description passed here names both the field and the click method, so a lookup failure
    // reports both uses of the view.
    view = finder.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onViewClicked'");
    target.btnApply = finder.castView(view, R.id.btn_apply, "field 'btnApply'");
    // DebouncingOnClickListener drops a second tap that comes in right after the first. This keeps
    // a quick double tap from opening two submit dialogs or moving two questions at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_up, "field 'tvUp' and method 'onViewClicked'");
    target.tvUp = finder.castView(view, R.id.tv_up, "field 'tvUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.look, "field 'look' and method 'onViewClicked'");
    target.look = finder.castView(view, R.id.look, "field 'look'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv_down, "field 'tvDown' and method 'onViewClicked'");
    target.tvDown = finder.castView(view, R.id.tv_down, "field 'tvDown'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = finder.castView(view, R.id.type, "field 'type'");
  }

  /**
   * Sets every field that bind filled back to null, so the activity no longer refers to the old
   * view tree.
   */
  @Override
  public void unbind(T target) {
    target.rlTime = null;
    target.tvQuetion = null;
    target.checks = null;
    target.checkbox = null;
    target.llEtext = null;
    target.etText = null;
    target.tvSize = null;
    target.btnApply = null;
    target.tvUp = null;
    target.look = null;
    target.iv = null;
    target.tvDown = null;
    target.mTime = null;
    target.type = null;
  }
}
