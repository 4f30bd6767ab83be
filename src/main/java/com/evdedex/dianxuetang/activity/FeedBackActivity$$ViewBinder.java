/*
 * Connects FeedBackActivity to its layout. bind finds the type radio group and the description box
 * and stores them in the activity's fields, and it sends taps on the submit view to submitScore.
 * unbind clears the two fields.
 */
package com.evdedex.dianxuetang.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdedex.dianxuetang.R;

public class FeedBackActivity$$ViewBinder<T extends com.evdedex.dianxuetang.activity.FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source, so
    // a layout lacking any of these views cannot bind.
    view = finder.findRequiredView(source, R.id.feedback_type, "field 'feedType'");
    target.feedType = finder.castView(view, R.id.feedback_type, "field 'feedType'");
    view = finder.findRequiredView(source, R.id.ques_describe, "field 'quesDes'");
    target.quesDes = finder.castView(view, R.id.ques_describe, "field 'quesDes'");
    view = finder.findRequiredView(source, R.id.submit_feedback, "method 'submitScore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.submitScore();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.feedType = null;
    target.quesDes = null;
  }
}
