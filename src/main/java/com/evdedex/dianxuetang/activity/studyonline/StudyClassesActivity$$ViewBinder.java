/*
 * Puts the list, the three header tabs, the second tab row and the three underline views into
 * StudyClassesActivity's fields. Clicks on the three header tabs all go to the activity's single
 * onClick, which tells them apart by view id. unbind clears every field again.
 */
package com.evdedex.dianxuetang.activity.studyonline;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdedex.dianxuetang.R;

public class StudyClassesActivity$$ViewBinder<T extends StudyClassesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    // Each of the three header tabs gets its own debouncing listener, but all three call the same
    // onClick. That method switches on the view's id.
    view = finder.findRequiredView(source, R.id.tv_category, "field 'tv_category' and method 'onClick'");
    target.tv_category = finder.castView(view, R.id.tv_category, "field 'tv_category'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_classify, "field 'tv_classify' and method 'onClick'");
    target.tv_classify = finder.castView(view, R.id.tv_classify, "field 'tv_classify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'onClick'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wrapper, "field 'll_wrapper'");
    target.ll_wrapper = finder.castView(view, R.id.ll_wrapper, "field 'll_wrapper'");
    // The underline views are plain View fields, so they are stored without a cast.
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line3 = view;
  }

  /**
   * Clears all eight fields that bind filled.
   */
  @Override
  public void unbind(T target) {
    target.listView = null;
    target.tv_category = null;
    target.tv_classify = null;
    target.tv_type = null;
    target.ll_wrapper = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
  }
}
