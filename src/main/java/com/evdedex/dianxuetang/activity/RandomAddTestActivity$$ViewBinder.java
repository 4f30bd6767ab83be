/*
 * Connects the views of RandomAddTestActivity's layout to the activity's fields and its click
 * handler, in the form Butter Knife's ViewBinder expects. bind looks up each view by id, casts it
 * to the field's declared type and stores it on the target. Four of the views also get a
 * debouncing click listener, and each of these listeners forwards to the one onViewClicked method,
 * which tells them apart by view id. unbind clears the same fourteen fields so the activity stops
 * holding the views, and it leaves the listeners in place.
 */
package com.evdedex.dianxuetang.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdedex.dianxuetang.R;

public class RandomAddTestActivity$$ViewBinder<T extends RandomAddTestActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Called by ButterKnife.bind(this) in onCreate, after setContentView, so every id below must
   * already be in the inflated layout. findRequiredView fails on a missing id instead of returning
   * null, and the quoted description names the field or method in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_select, "field 'mTvSelect' and method 'onViewClicked'");
    // castView returns the view as the target field's type, so tv_select must be a TextView in the
    // layout; the same view then gets the click listener below.
    target.mTvSelect = finder.castView(view, R.id.tv_select, "field 'mTvSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_test_name, "field 'etTestName'");
    target.etTestName = finder.castView(view, R.id.et_test_name, "field 'etTestName'");
    view = finder.findRequiredView(source, R.id.et_test_date, "field 'etTestDate'");
    target.etTestDate = finder.castView(view, R.id.et_test_date, "field 'etTestDate'");
    view = finder.findRequiredView(source, R.id.et_test_remark, "field 'etTestRemark'");
    target.etTestRemark = finder.castView(view, R.id.et_test_remark, "field 'etTestRemark'");
    view = finder.findRequiredView(source, R.id.et_test_radio, "field 'etTestRadio'");
    target.etTestRadio = finder.castView(view, R.id.et_test_radio, "field 'etTestRadio'");
    // tvTestRadioFz and the two other score fields are declared EditText in the activity, so these
    // ids must be editable views despite the tv prefix.
    view = finder.findRequiredView(source, R.id.tv_test_radio_fz, "field 'tvTestRadioFz'");
    target.tvTestRadioFz = finder.castView(view, R.id.tv_test_radio_fz, "field 'tvTestRadioFz'");
    view = finder.findRequiredView(source, R.id.et_test_check, "field 'etTestCheck'");
    target.etTestCheck = finder.castView(view, R.id.et_test_check, "field 'etTestCheck'");
    view = finder.findRequiredView(source, R.id.tv_test_check_fz, "field 'tvTestCheckFz'");
    target.tvTestCheckFz = finder.castView(view, R.id.tv_test_check_fz, "field 'tvTestCheckFz'");
    view = finder.findRequiredView(source, R.id.et_test_judgment, "field 'etTestJudgment'");
    target.etTestJudgment = finder.castView(view, R.id.et_test_judgment, "field 'etTestJudgment'");
    view = finder.findRequiredView(source, R.id.tv_test_judgment_fz, "field 'tvTestJudgmentFz'");
    target.tvTestJudgmentFz = finder.castView(view, R.id.tv_test_judgment_fz, "field 'tvTestJudgmentFz'");
    view = finder.findRequiredView(source, R.id.tv_zf, "field 'tvZf'");
    target.tvZf = finder.castView(view, R.id.tv_zf, "field 'tvZf'");
    view = finder.findRequiredView(source, R.id.tv_radio_count, "field 'tvRadioCount'");
    target.tvRadioCount = finder.castView(view, R.id.tv_radio_count, "field 'tvRadioCount'");
    view = finder.findRequiredView(source, R.id.tv_check_count, "field 'tvCheckCount'");
    target.tvCheckCount = finder.castView(view, R.id.tv_check_count, "field 'tvCheckCount'");
    view = finder.findRequiredView(source, R.id.tv_judgment_count, "field 'tvJudgmentCount'");
    target.tvJudgmentCount = finder.castView(view, R.id.tv_judgment_count, "field 'tvJudgmentCount'");
    // tv_create, tv_save and tv_Preview are bound for clicks only and no field keeps them, which
    // is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_create, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_Preview, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind assigned, fourteen in all; the activity must not touch them
   * after this until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mTvSelect = null;
    target.etTestName = null;
    target.etTestDate = null;
    target.etTestRemark = null;
    target.etTestRadio = null;
    target.tvTestRadioFz = null;
    target.etTestCheck = null;
    target.tvTestCheckFz = null;
    target.etTestJudgment = null;
    target.tvTestJudgmentFz = null;
    target.tvZf = null;
    target.tvRadioCount = null;
    target.tvCheckCount = null;
    target.tvJudgmentCount = null;
  }
}
