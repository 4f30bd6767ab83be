/*
 * Connects RegistActivity's layout views to its fields and click handling. bind looks up each
 * required view by id in the source, casts it into the matching target field, and gives four of
 * them a click listener that forwards to target.onViewClicked. unbind clears the five stored
 * fields. bind must run after the activity's layout is in place, because every lookup here is
 * required.
 */
package com.evdedex.dianxuetang.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdedex.dianxuetang.R;

public class RegistActivity$$ViewBinder<T extends RegistActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field or method that needs this id, for the error the
    // finder reports when the view is absent.
    view = finder.findRequiredView(source, R.id.et_phone_code, "field 'etPhoneCode'");
    target.etPhoneCode = finder.castView(view, R.id.et_phone_code, "field 'etPhoneCode'");
    view = finder.findRequiredView(source, R.id.et_img_code, "field 'etImgCode'");
    target.etImgCode = finder.castView(view, R.id.et_img_code, "field 'etImgCode'");
    view = finder.findRequiredView(source, R.id.iv_getcode, "field 'ivGetcode' and method 'onViewClicked'");
    target.ivGetcode = finder.castView(view, R.id.iv_getcode, "field 'ivGetcode'");
    // DebouncingOnClickListener turns rapid repeated taps into one call, so a double tap does not
    // start two network requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_getcode, "field 'btnGetcode' and method 'onViewClicked'");
    target.btnGetcode = finder.castView(view, R.id.btn_getcode, "field 'btnGetcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.send_check_code, "field 'sendCheckCode' and method 'onViewClicked'");
    target.sendCheckCode = finder.castView(view, R.id.send_check_code, "field 'sendCheckCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The register button only has a click binding and no field, which is why unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.btn_regist, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears only the fields set in bind; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.etPhoneCode = null;
    target.etImgCode = null;
    target.ivGetcode = null;
    target.btnGetcode = null;
    target.sendCheckCode = null;
  }
}
