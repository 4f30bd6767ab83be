/*
 * Connects a CreateActivity to its layout. bind looks up seven views by id in source, stores them
 * in the target's fields, and sends taps on four ids to the single target.onViewClicked(View),
 * which tells them apart by view id. unbind clears the seven field references but leaves the click
 * listeners on the views.
 */
package com.evdedex.dianxuetang.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdedex.dianxuetang.R;

public class CreateActivity$$ViewBinder<T extends CreateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // or method in that error; castView checks the found view against the field's type.
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_date, "field 'etDate'");
    target.etDate = finder.castView(view, R.id.et_date, "field 'etDate'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.et_remark, "field 'etRemark'");
    view = finder.findRequiredView(source, R.id.tv_radio_count, "field 'tvRadioCount'");
    target.tvRadioCount = finder.castView(view, R.id.tv_radio_count, "field 'tvRadioCount'");
    view = finder.findRequiredView(source, R.id.tv_check_count, "field 'tvCheckCount'");
    target.tvCheckCount = finder.castView(view, R.id.tv_check_count, "field 'tvCheckCount'");
    view = finder.findRequiredView(source, R.id.tv_judgment_count, "field 'tvJudgmentCount'");
    target.tvJudgmentCount = finder.castView(view, R.id.tv_judgment_count, "field 'tvJudgmentCount'");
    view = finder.findRequiredView(source, R.id.tv_zf, "field 'tvZf'");
    target.tvZf = finder.castView(view, R.id.tv_zf, "field 'tvZf'");
    view = finder.findRequiredView(source, R.id.tv_add_test, "method 'onViewClicked'");
    // DebouncingOnClickListener filters taps that arrive while an earlier one is still pending, so
    // a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_random_add_test, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_Preview, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * After this the seven fields are null, so target code that touches them must run only between
   * bind and unbind.
   */
  @Override public void unbind(T target) {
    target.etName = null;
    target.etDate = null;
    target.etRemark = null;
    target.tvRadioCount = null;
    target.tvCheckCount = null;
    target.tvJudgmentCount = null;
    target.tvZf = null;
  }
}
