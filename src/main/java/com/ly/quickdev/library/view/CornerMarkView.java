/*
 * An AppCompatTextView subclass whose constructors pass straight through to the parent. onDraw
 * renders the text normally, then builds a square from mSize.
 */
package com.ly.quickdev.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CornerMarkView extends AppCompatTextView {

    private int mColor;
    private int mSize;
    private int mNumber;

    public CornerMarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CornerMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CornerMarkView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The square starts at the view's top-left corner and has a side of mSize pixels.
        RectF f = new RectF(0,0,mSize,mSize);
    }
}
