/*
 * Wraps a PopupWindow built through PopupWindowBuilder: the builder writes the fields, create
 * builds the window from them, and the show methods dim the host activity before showing. Every
 * dismiss, whether by an outside touch or by dissmiss, resets the activity window's alpha to 1.
 */
package com.evdedex.dianxuetang.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 弹出窗口：由 PopupWindowBuilder 设置内容、大小和背景变暗后创建，点窗口外关闭。
 * 背景变暗时，显示期间所在 Activity 的窗口透明度降为 bgDarkAlpha，关闭后恢复。
 */
public class CustomPopWindow {

    private final Context mContext;
    private View mContentView;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mBackgroundDark;
    /**
     * The alpha used for dimming; it is 0.7 unless the builder sets another value.
     */
    private float mBgDarkAlpha = 0.7f;
    private PopupWindow mPopupWindow;

    private CustomPopWindow(Context context) {
        mContext = context;
    }

    private CustomPopWindow build() {
        // Focusable is true, so the popup takes key events such as back; the width and height
        // default to WRAP_CONTENT.
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight, true);
        // A background drawable together with outside-touchable lets a touch outside the popup
        // dismiss it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs even when dimming was never on, in which case setting alpha 1 changes
                // nothing visible.
                setWindowAlpha(1f);
            }
        });
        return this;
    }

    public CustomPopWindow showAsDropDown(View anchor) {
        // Dimming happens before the popup shows; with a non-Activity context, darken has no
        // effect.
        darken();
        mPopupWindow.showAsDropDown(anchor);
        return this;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        darken();
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public void dissmiss() {
        mPopupWindow.dismiss();
    }

    private void darken() {
        if (mBackgroundDark) {
            setWindowAlpha(mBgDarkAlpha);
        }
    }

    private void setWindowAlpha(float alpha) {
        // Only an Activity has a window to dim; any other context is left alone.
        if (mContext instanceof Activity) {
            Window window = ((Activity) mContext).getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = alpha;
            window.setAttributes(params);
        }
    }

    public static class PopupWindowBuilder {
        private final CustomPopWindow mPopWindow;

        public PopupWindowBuilder(Context context) {
            mPopWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View contentView) {
            mPopWindow.mContentView = contentView;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            mPopWindow.mBackgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            mPopWindow.mBgDarkAlpha = alpha;
            return this;
        }

        /**
         * Width and height are read at create, so calling this after create does not resize the
         * built popup.
         */
        public PopupWindowBuilder size(int width, int height) {
            mPopWindow.mWidth = width;
            mPopWindow.mHeight = height;
            return this;
        }

        /**
         * Must be called before any show method, because those methods use the PopupWindow built
         * here.
         */
        public CustomPopWindow create() {
            return mPopWindow.build();
        }
    }
}
