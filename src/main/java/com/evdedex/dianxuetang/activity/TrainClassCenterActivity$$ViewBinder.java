/*
 * Looks up the header image, class name, base panel and notice text of TrainClassCenterActivity
 * and stores them in the activity's fields. It also sends clicks from five views to the single
 * onViewClicked, which tells them apart by view id. train_base is both stored and clickable;
 * course, train, personList and notice are only clickable. unbind clears the four stored fields.
 */
package com.evdedex.dianxuetang.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdedex.dianxuetang.R;

public class TrainClassCenterActivity$$ViewBinder<T extends TrainClassCenterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_t, "field 'ivT'");
        target.ivT = finder.castView(view, R.id.iv_t, "field 'ivT'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        // The description names both uses, so an error for a missing view reports both the field
        // and the method.
        view = finder.findRequiredView(source, R.id.train_base, "field 'trainBase' and method 'onViewClicked'");
        target.trainBase = finder.castView(view, R.id.train_base, "field 'trainBase'");
        // The debouncing listener ignores a click that follows too soon after one already handled,
        // so a double tap starts one activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.to_students_text, "field 'toStudentsText'");
        target.toStudentsText = finder.castView(view, R.id.to_students_text, "field 'toStudentsText'");
        // From here on, each view is looked up only to attach a listener and is never stored.
        view = finder.findRequiredView(source, R.id.course, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.train, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.personList, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.notice, "method 'onViewClicked'");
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
        // Clearing the fields drops the activity's references to the bound views; the listeners
        // stay on the views.
        target.ivT = null;
        target.tvName = null;
        target.trainBase = null;
        target.toStudentsText = null;
    }
}
