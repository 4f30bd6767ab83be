/*
 * Base fragment that keeps the inflated root for view lookups and runs afterCreateView on it
 * before onCreateView returns; toasts and the progress dialog go through the host activity.
 */
package com.ly.quickdev.library.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ly.quickdev.library.activity.DevBaseActivity;

/**
 * Fragment 基类：加载 getLayoutId() 的布局，提示和进度框交给所在的 DevBaseActivity
 */
public class DevBaseFragment extends Fragment implements View.OnClickListener {

    private View mRootView;

    /**
     * Returns 0, so each subclass must override it with a real layout for inflation to work.
     */
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        afterCreateView(mRootView);
        return mRootView;
    }

    /**
     * Runs once the layout is inflated, before onCreateView returns.
     */
    public void afterCreateView(View view) {
    }

    /**
     * Searches only this fragment's root, and the root is null before onCreateView.
     */
    public <T extends View> T findViewById(int id) {
        return mRootView.findViewById(id);
    }

    public void setTextViewText(int id, CharSequence text) {
        ((TextView) findViewById(id)).setText(text);
    }

    /**
     * This cast, like the two below it, needs the host to be a DevBaseActivity.
     */
    public void showToast(CharSequence text) {
        ((DevBaseActivity) getActivity()).showToast(text);
    }

    public void showProgressDialog(String message) {
        ((DevBaseActivity) getActivity()).showProgressDialog(message);
    }

    public void cancelProgressDialog() {
        ((DevBaseActivity) getActivity()).cancelProgressDialog();
    }

    @Override
    public void onClick(View v) {
    }
}
