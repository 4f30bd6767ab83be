/*
 * Binds the required tv_zylb TextView from the fragment's root view to
 * QuestionBankFragment.tvZylb, and clears it again on unbind.
 */
package com.evdedex.dianxuetang.fragment.tabs;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evdedex.dianxuetang.R;

// Generated code from Butter Knife. Do not modify!
public class QuestionBankFragment$$ViewBinder<T extends com.evdedex.dianxuetang.fragment.tabs.QuestionBankFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks tv_zylb.
    view = finder.findRequiredView(source, R.id.tv_zylb, "field 'tvZylb'");
    target.tvZylb = finder.castView(view, R.id.tv_zylb, "field 'tvZylb'");
  }

  @Override public void unbind(T target) {
    // Clearing the field drops the fragment's reference to the destroyed view.
    target.tvZylb = null;
  }
}
