/*
 * Connects GradeAppActivity to its layout. bind finds the average-score bar, its text label and
 * the user's rating bar, and stores them in the activity's fields. Taps on the submit view go to
 * submitScore through a debouncing listener that ignores rapid repeat taps. unbind clears the
 * three fields but leaves the click listener on the view.
 */
package com.evdedex.dianxuetang.activity;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdedex.dianxuetang.R;

public class GradeAppActivity$$ViewBinder<T extends com.evdedex.dianxuetang.activity.GradeAppActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field name.
    view = finder.findRequiredView(source, R.id.average_score, "field 'averageScore'");
    target.averageScore = finder.castView(view, R.id.average_score, "field 'averageScore'");
    view = finder.findRequiredView(source, R.id.average_score_1, "field 'showAverage'");
    target.showAverage = finder.castView(view, R.id.average_score_1, "field 'showAverage'");
    view = finder.findRequiredView(source, R.id.grade_score, "field 'gradeScore'");
    target.gradeScore = finder.castView(view, R.id.grade_score, "field 'gradeScore'");
    view = finder.findRequiredView(source, R.id.submit_score, "method 'submitScore'");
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
    target.averageScore = null;
    target.showAverage = null;
    target.gradeScore = null;
  }
}
