/*
 * Binds the views of PhoneCheckActivity's layout to the activity's fields and attaches click
 * handlers that call its sendCode and checkCode methods. bind must run after the layout is set,
 * and unbind clears the view fields again.
 */
package com.evdedex.dianxuetang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdedex.dianxuetang.R;

public class PhoneCheckActivity$$ViewBinder<T extends PhoneCheckActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView looks the id up in the source and fails if the view is missing, so a
   * layout without any of these ids cannot be bound. castView converts the found View to the
   * field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.check_phone_number, "field 'phoneNumberView'");
    target.phoneNumberView = finder.castView(view, R.id.check_phone_number, "field 'phoneNumberView'");
    view = finder.findRequiredView(source, R.id.send_check_code, "field 'sendCode' and method 'sendCode'");
    target.sendCode = finder.castView(view, R.id.send_check_code, "field 'sendCode'");
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so quick double taps do not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendCode(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.check_code, "field 'checkCodeView'");
    target.checkCodeView = finder.castView(view, R.id.check_code, "field 'checkCodeView'");
    view = finder.findRequiredView(source, R.id.time_count, "field 'timeCountView'");
    target.timeCountView = finder.castView(view, R.id.time_count, "field 'timeCountView'");
    view = finder.findRequiredView(source, R.id.ll_yzm, "field 'llYzm'");
    target.llYzm = finder.castView(view, R.id.ll_yzm, "field 'llYzm'");
    // The check button has no field, only a click handler, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.check_code_btn, "method 'checkCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkCode();
      }
    });
  }

  /**
   * Clears only the fields; the listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.phoneNumberView = null;
    target.sendCode = null;
    target.checkCodeView = null;
    target.timeCountView = null;
    target.llYzm = null;
  }
}
