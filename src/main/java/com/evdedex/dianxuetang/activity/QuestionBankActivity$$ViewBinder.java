package com.evdedex.dianxuetang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdedex.dianxuetang.R;

public class QuestionBankActivity$$ViewBinder<T extends QuestionBankActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rl_time, "field 'rlTime'");
    target.rlTime = (RelativeLayout) finder.castView(view, R.id.rl_time, "field 'rlTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_quetion, "field 'tvQuetion'");
    target.tvQuetion = (TextView) finder.castView(view, R.id.tv_quetion, "field 'tvQuetion'");
    view = (View) finder.findRequiredView(source, R.id.checks, "field 'checks'");
    target.checks = (RadioGroup) finder.castView(view, R.id.checks, "field 'checks'");
    view = (View) finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = (LinearLayout) finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = (View) finder.findRequiredView(source, R.id.llEtext, "field 'llEtext'");
    target.llEtext = (LinearLayout) finder.castView(view, R.id.llEtext, "field 'llEtext'");
    view = (View) finder.findRequiredView(source, R.id.etText, "field 'etText'");
    target.etText = (EditText) finder.castView(view, R.id.etText, "field 'etText'");
    view = (View) finder.findRequiredView(source, R.id.tv_size, "field 'tvSize'");
    target.tvSize = (TextView) finder.castView(view, R.id.tv_size, "field 'tvSize'");
    view = (View) finder.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onViewClicked'");
    target.btnApply = (Button) finder.castView(view, R.id.btn_apply, "field 'btnApply'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_up, "field 'tvUp' and method 'onViewClicked'");
    target.tvUp = (TextView) finder.castView(view, R.id.tv_up, "field 'tvUp'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.look, "field 'look' and method 'onViewClicked'");
    target.look = (ImageView) finder.castView(view, R.id.look, "field 'look'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = (ImageView) finder.castView(view, R.id.iv, "field 'iv'");
    view = (View) finder.findRequiredView(source, R.id.tv_down, "field 'tvDown' and method 'onViewClicked'");
    target.tvDown = (TextView) finder.castView(view, R.id.tv_down, "field 'tvDown'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = (TextView) finder.castView(view, R.id.time, "field 'mTime'");
    view = (View) finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = (TextView) finder.castView(view, R.id.type, "field 'type'");
  }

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
