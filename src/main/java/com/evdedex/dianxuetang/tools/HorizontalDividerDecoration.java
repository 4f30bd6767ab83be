/*
 * Supplies RecyclerView row dividers with one fixed orientation.
 */
package com.evdedex.dianxuetang.tools;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * 列表行之间的横向分隔线（主题的 listDivider）
 */
public class HorizontalDividerDecoration extends DividerItemDecoration {

    public HorizontalDividerDecoration(Context context) {
        // VERTICAL is the list's orientation: rows stack downward, so the dividers run across.
        super(context, VERTICAL);
    }
}
