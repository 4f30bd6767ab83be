/*
 * Binds MicrolectureDetailActivity's views for the lesson title, date, description, image area,
 * document container and praise icon, and sends clicks to it. bind looks up each view by id in
 * source, casts it to the field's type and stores it on target. The back button, comment area and
 * praise area are wired for clicks only: each gets a debouncing listener that forwards to the
 * activity's single onClick. unbind clears the seven fields again.
 */
package com.evdedex.dianxuetang.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdedex.dianxuetang.R;

public class MicrolectureDetailActivity$$ViewBinder<T extends MicrolectureDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView needs every listed view to exist. The description string names the field
    // for the error report.
    view = finder.findRequiredView(source, R.id.tv_detailTitle, "field 'tv_detailTitle'");
    target.tv_detailTitle = finder.castView(view, R.id.tv_detailTitle, "field 'tv_detailTitle'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tv_description'");
    target.tv_description = finder.castView(view, R.id.tv_description, "field 'tv_description'");
    view = finder.findRequiredView(source, R.id.sl_imgWrapper, "field 'sl_imgWrapper'");
    target.sl_imgWrapper = finder.castView(view, R.id.sl_imgWrapper, "field 'sl_imgWrapper'");
    view = finder.findRequiredView(source, R.id.ll_imgWrapper, "field 'll_imgWrapper'");
    target.ll_imgWrapper = finder.castView(view, R.id.ll_imgWrapper, "field 'll_imgWrapper'");
    view = finder.findRequiredView(source, R.id.ll_tbsContainer, "field 'll_tbsContainer'");
    target.ll_tbsContainer = finder.castView(view, R.id.ll_tbsContainer, "field 'll_tbsContainer'");
    view = finder.findRequiredView(source, R.id.iv_praise, "field 'iv_praise'");
    target.iv_praise = finder.castView(view, R.id.iv_praise, "field 'iv_praise'");
    // These three views have no fields. They share onClick, which tells them apart by id.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_comment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_praise, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are cleared. The listeners on back, ll_comment and ll_praise stay on their views.
   */
  @Override public void unbind(T target) {
    target.tv_detailTitle = null;
    target.tv_date = null;
    target.tv_description = null;
    target.sl_imgWrapper = null;
    target.ll_imgWrapper = null;
    target.ll_tbsContainer = null;
    target.iv_praise = null;
  }
}
