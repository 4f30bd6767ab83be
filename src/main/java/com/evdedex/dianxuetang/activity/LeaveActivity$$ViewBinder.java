/*
 * Connects LeaveActivity to its layout. bind stores the reason box and the class, start and end
 * text views in the activity's fields. It routes taps on those three views and on the submit
 * button to the single onViewClicked handler, which tells them apart by the id of the view passed
 * in. unbind clears the four fields.
 */
package com.evdedex.dianxuetang.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdedex.dianxuetang.R;

public class LeaveActivity$$ViewBinder<T extends com.evdedex.dianxuetang.activity.LeaveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_sy, "field 'etSy'");
    target.etSy = finder.castView(view, R.id.et_sy, "field 'etSy'");
    // Each view here is looked up once and used both as a field and as a click target;
    // findRequiredView fails with the quoted description if the id is missing.
    view = finder.findRequiredView(source, R.id.tv_select_pxb, "field 'tvSelectPxb' and method 'onViewClicked'");
    target.tvSelectPxb = finder.castView(view, R.id.tv_select_pxb, "field 'tvSelectPxb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_be, "field 'tvBe' and method 'onViewClicked'");
    target.tvBe = finder.castView(view, R.id.tv_be, "field 'tvBe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end, "field 'tvEnd' and method 'onViewClicked'");
    target.tvEnd = finder.castView(view, R.id.tv_end, "field 'tvEnd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The submit button is only a click target, so unbind has no field to clear for it.
    view = finder.findRequiredView(source, R.id.btn_tj, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etSy = null;
    target.tvSelectPxb = null;
    target.tvBe = null;
    target.tvEnd = null;
  }
}
