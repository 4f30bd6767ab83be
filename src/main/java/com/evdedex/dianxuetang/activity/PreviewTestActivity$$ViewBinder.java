/*
 * Binds the activity's view fields with ButterKnife and wires its button clicks. bind looks up
 * each required view by id in source, casts it into the matching field on target, and attaches
 * click listeners to four of them. Each listener forwards to the activity's single onViewClicked
 * handler, which tells the buttons apart by view id. unbind clears the same thirteen fields, so
 * the activity holds no view references once it is unbound.
 */
package com.evdedex.dianxuetang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdedex.dianxuetang.R;

/**
 * ButterKnife finds this binder for the activity and calls bind after the content view is set, and
 * unbind when releasing the views.
 */
public class PreviewTestActivity$$ViewBinder<T extends PreviewTestActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up with findRequiredView, so a layout that lacks any of these ids fails
   * here with an error that quotes the description string, not later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.checks, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.checks, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.tv_quetion, "field 'tvQuetion'");
    target.tvQuetion = finder.castView(view, R.id.tv_quetion, "field 'tvQuetion'");
    // The same view object is both stored in the field and given a listener, so the lookup
    // description names both the field and the click method.
    view = finder.findRequiredView(source, R.id.tv_up, "field 'tvUp' and method 'onViewClicked'");
    target.tvUp = finder.castView(view, R.id.tv_up, "field 'tvUp'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // dispatched, so a double tap cannot move two questions at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_down, "field 'tvDown' and method 'onViewClicked'");
    target.tvDown = finder.castView(view, R.id.tv_down, "field 'tvDown'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_size, "field 'tvSize'");
    target.tvSize = finder.castView(view, R.id.tv_size, "field 'tvSize'");
    view = finder.findRequiredView(source, R.id.etText, "field 'etText'");
    target.etText = finder.castView(view, R.id.etText, "field 'etText'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.llEtext, "field 'llEtext'");
    target.llEtext = finder.castView(view, R.id.llEtext, "field 'llEtext'");
    view = finder.findRequiredView(source, R.id.look, "field 'look' and method 'onViewClicked'");
    target.look = finder.castView(view, R.id.look, "field 'look'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer'");
    target.tvAnswer = finder.castView(view, R.id.tv_answer, "field 'tvAnswer'");
    view = finder.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onViewClicked'");
    target.btnApply = finder.castView(view, R.id.btn_apply, "field 'btnApply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_jx, "field 'tvJx'");
    target.tvJx = finder.castView(view, R.id.tv_jx, "field 'tvJx'");
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.radioGroup = null;
    target.tvQuetion = null;
    target.tvUp = null;
    target.tvDown = null;
    target.tvSize = null;
    target.etText = null;
    target.checkbox = null;
    target.llEtext = null;
    target.look = null;
    target.tvAnswer = null;
    target.btnApply = null;
    target.tvType = null;
    target.tvJx = null;
  }
}
