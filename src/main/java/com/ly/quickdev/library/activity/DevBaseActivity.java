/*
 * Base activity with a reused progress dialog, short toasts, typed view lookup and a few device
 * queries; subclasses override the empty onClick.
 */
package com.ly.quickdev.library.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Activity 基类：提示、进度框和视图查找
 */
public class DevBaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created on first use and reused after that, so each later call only changes the message.
     */
    private ProgressDialog mProgressDialog;

    public Activity getActivity() {
        return this;
    }

    public void showToast(CharSequence text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog(String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            // Touches outside do not close the dialog; only cancelProgressDialog does.
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    public void cancelProgressDialog() {
        // Does nothing when no dialog was created or when it is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * The cast is unchecked, so a wrong target type fails with ClassCastException where the result
     * is assigned.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    /** 本应用的版本名 */
    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** 屏幕宽高（像素）：{宽, 高} */
    public static int[] getDeviceWH(Context context) {
        // The values follow the current orientation, so width and height swap when the screen
        // rotates.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public void setTextViewText(int id, CharSequence text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    public void onClick(View v) {
    }
}
