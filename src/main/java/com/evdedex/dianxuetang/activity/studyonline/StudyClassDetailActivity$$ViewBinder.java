/*
 * Puts the course detail screen's join button, content text and name text into the activity's
 * fields. Clicks on the join button go to the activity's onClick through a listener that drops
 * rapid repeat taps. unbind clears the fields again.
 */
package com.evdedex.dianxuetang.activity.studyonline;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdedex.dianxuetang.R;

public class StudyClassDetailActivity$$ViewBinder<T extends StudyClassDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the click method. ButterKnife uses it in the
    // error it raises when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.btn_joinStudy, "field 'btn_joinStudy' and method 'onClick'");
    target.btn_joinStudy = finder.castView(view, R.id.btn_joinStudy, "field 'btn_joinStudy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_image, "field 'tv_image'");
    target.tv_image = finder.castView(view, R.id.tv_image, "field 'tv_image'");
  }

  /**
   * Nulls every field that bind filled, so the activity keeps no reference to its views after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.btn_joinStudy = null;
    target.tv_content = null;
    target.tv_image = null;
  }
}
