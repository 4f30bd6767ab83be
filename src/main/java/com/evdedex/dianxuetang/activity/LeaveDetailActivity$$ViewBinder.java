/*
 * Looks up each view the leave-detail screen needs in the given source, casts it into the matching
 * field of the target activity, and hooks three views to the activity's single click handler;
 * unbind later clears those fields. The activity's onViewClicked tells the clicks apart by view
 * id, so each listener just forwards the clicked view.
 */
package com.evdedex.dianxuetang.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdedex.dianxuetang.R;

public class LeaveDetailActivity$$ViewBinder<T extends LeaveDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so every id
    // below must exist in the bound layout; castView then fails the same way if the view is not of
    // the field's type.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_pxb_name, "field 'tvPxbName'");
    target.tvPxbName = finder.castView(view, R.id.tv_pxb_name, "field 'tvPxbName'");
    view = finder.findRequiredView(source, R.id.tv_be, "field 'tvBe'");
    target.tvBe = finder.castView(view, R.id.tv_be, "field 'tvBe'");
    view = finder.findRequiredView(source, R.id.tv_end, "field 'tvEnd'");
    target.tvEnd = finder.castView(view, R.id.tv_end, "field 'tvEnd'");
    view = finder.findRequiredView(source, R.id.tv_sy, "field 'tvSy'");
    target.tvSy = finder.castView(view, R.id.tv_sy, "field 'tvSy'");
    view = finder.findRequiredView(source, R.id.ll_btn, "field 'llBtn'");
    target.llBtn = finder.castView(view, R.id.ll_btn, "field 'llBtn'");
    view = finder.findRequiredView(source, R.id.tv_color, "field 'tvColor'");
    target.tvColor = finder.castView(view, R.id.tv_color, "field 'tvColor'");
    view = finder.findRequiredView(source, R.id.tv_sptype, "field 'tvSptype'");
    target.tvSptype = finder.castView(view, R.id.tv_sptype, "field 'tvSptype'");
    view = finder.findRequiredView(source, R.id.tv_yj, "field 'tvYj'");
    target.tvYj = finder.castView(view, R.id.tv_yj, "field 'tvYj'");
    view = finder.findRequiredView(source, R.id.ll_spyj, "field 'llSpyj'");
    target.llSpyj = finder.castView(view, R.id.ll_spyj, "field 'llSpyj'");
    // iv_img is both stored in ivImg and made clickable, so one lookup serves the field and the
    // listener.
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_ty and btn_bh have no fields in the activity; they are found only to attach listeners,
    // which is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btn_ty, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_bh, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears only the eleven bound fields; the listeners set in bind stay on the views and still
   * hold the target.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvPxbName = null;
    target.tvBe = null;
    target.tvEnd = null;
    target.tvSy = null;
    target.llBtn = null;
    target.tvColor = null;
    target.tvSptype = null;
    target.tvYj = null;
    target.llSpyj = null;
    target.ivImg = null;
  }
}
