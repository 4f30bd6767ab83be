/*
 * Binds the fragment's name text view and sets up two click targets that call the fragment's
 * level-one and level-two assessment handlers. Unbinding clears only the field.
 */
package com.evdedex.dianxuetang.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdedex.dianxuetang.R;

public class TrainAssessFragment$$ViewBinder<T extends TrainAssessFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.level_one_assess, "method 'levelOneAssess'");
    // ButterKnife's debouncing listener drops clicks that come too soon after one already being
    // handled, then forwards the clicked view through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.levelOneAssess(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.level_two_assess, "method 'levelTwoAssess'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.levelTwoAssess(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listeners stay on their views; only the bound field reference is dropped here.
    target.tvName = null;
  }
}
