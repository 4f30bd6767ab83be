/*
 * Connects TestActivity's layout to its click handler: bind finds the required view test_encode in
 * the source and sends its clicks to testEncode through DebouncingOnClickListener, which
 * suppresses rapid repeats. unbind has nothing to release because no fields are bound.
 */
package com.evdedex.dianxuetang.test;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdedex.dianxuetang.R;

public class TestActivity$$ViewBinder<T extends TestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.test_encode, "method 'testEncode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.testEncode(p0);
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
