/*
 * Binds the login screen's views to LoginActivity's fields and sends their clicks to it. bind
 * finds each view by id in source, casts it to the field's type and stores it on target. The
 * image-code view, the get-code button, the send-code label and the login button all get a
 * debouncing listener that forwards to the single onViewClicked handler. unbind later clears the
 * stored fields.
 */
package com.evdedex.dianxuetang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdedex.dianxuetang.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView needs the view to exist. The quoted description names the field or method
    // that needed it, for use in the error report.
    view = finder.findRequiredView(source, R.id.check_phone_number, "field 'checkPhoneNumber'");
    target.checkPhoneNumber = finder.castView(view, R.id.check_phone_number, "field 'checkPhoneNumber'");
    view = finder.findRequiredView(source, R.id.et_img_code, "field 'etImgCode'");
    target.etImgCode = finder.castView(view, R.id.et_img_code, "field 'etImgCode'");
    // One lookup serves both the field and the click listener, so the same view object is stored
    // and wired.
    view = finder.findRequiredView(source, R.id.iv_getcode, "field 'ivGetcode' and method 'onViewClicked'");
    target.ivGetcode = finder.castView(view, R.id.iv_getcode, "field 'ivGetcode'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not fire two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_getcode, "field 'btnGetcode' and method 'onViewClicked'");
    target.btnGetcode = finder.castView(view, R.id.btn_getcode, "field 'btnGetcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_phone_code, "field 'etPhoneCode'");
    target.etPhoneCode = finder.castView(view, R.id.et_phone_code, "field 'etPhoneCode'");
    view = finder.findRequiredView(source, R.id.send_check_code, "field 'sendCheckCode' and method 'onViewClicked'");
    target.sendCheckCode = finder.castView(view, R.id.send_check_code, "field 'sendCheckCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The login button is wired for clicks only and has no field, which is why unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the six bound fields are set to null here. The click listeners stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.checkPhoneNumber = null;
    target.etImgCode = null;
    target.ivGetcode = null;
    target.btnGetcode = null;
    target.etPhoneCode = null;
    target.sendCheckCode = null;
  }
}
