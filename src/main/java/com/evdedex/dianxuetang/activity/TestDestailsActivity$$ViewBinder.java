/*
 * Looks up the five text views and two buttons of TestDestailsActivity in the given source, stores
 * the text views into the activity's fields, and routes clicks on both buttons to its
 * onViewClicked. Every lookup is required, so bind fails when an id is missing from the inflated
 * layout; unbind clears only the stored text view fields.
 */
package com.evdedex.dianxuetang.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdedex.dianxuetang.R;

public class TestDestailsActivity$$ViewBinder<T extends TestDestailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the target member and is used in the error raised when the view
        // cannot be found.
        view = finder.findRequiredView(source, R.id.tv_zz, "field 'tvZz'");
        target.tvZz = finder.castView(view, R.id.tv_zz, "field 'tvZz'");
        view = finder.findRequiredView(source, R.id.tv_xgsj, "field 'tvXgsj'");
        target.tvXgsj = finder.castView(view, R.id.tv_xgsj, "field 'tvXgsj'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_jj, "field 'tvJj'");
        target.tvJj = finder.castView(view, R.id.tv_jj, "field 'tvJj'");
        // The buttons are never stored in fields; they only get listeners, so unbind has nothing
        // to clear for them.
        view = finder.findRequiredView(source, R.id.btn_ks, "method 'onViewClicked'");
        // The debouncing listener ignores a click that follows too soon after one already handled,
        // so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_lx, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvZz = null;
        target.tvXgsj = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.tvJj = null;
    }
}
