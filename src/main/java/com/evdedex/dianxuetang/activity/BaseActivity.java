package com.evdedex.dianxuetang.activity;

import android.view.View;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.manager.LoginManager;
import com.evdedex.dianxuetang.net.YFHttpClientImpl;
import com.ly.quickdev.library.activity.DevBaseActivity;

import java.io.File;

import butterknife.ButterKnife;

/**
 * App activity base: the HTTP client, the login state, the title bar, and ButterKnife binding
 * after each setContentView.
 */
public class BaseActivity extends DevBaseActivity {

    protected YFHttpClientImpl mYFHttpClient = YFHttpClientImpl.getInstance();
    /**
     * Set when the activity object is made, before onCreate runs.
     */
    protected LoginManager loginManager = LoginManager.getInstance(this);

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Bound after super.setContentView so the views exist. Every later setContentView binds
        // again.
        ButterKnife.bind(this);
    }

    /**
     * Sets the title bar text (R.id.title22).
     */
    public void setActitle(String title) {
        setTextViewText(R.id.title22, title);
    }

    /**
     * Shows the title bar's back button, which closes this screen.
     */
    public void showBack() {
        View back = findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        // The result is cast to whatever type the caller assigns, so a wrong type fails with a
        // ClassCastException at the caller.
        return (T) findViewById(id);
    }

    /**
     * Converts dp to pixels.
     */
    public int dp2px(int dp) {
        // Adding 0.5 rounds to the nearest pixel: 3dp at density 1.5 gives 5px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public void deleteAllFiles(File dirOrFile) {
        File[] files = dirOrFile.listFiles();
        // listFiles gives null for a plain file, which ends the recursion. Children go first
        // because only an empty folder can be deleted. Failed deletes are not reported.
        if (files != null) {
            for (File file : files) {
                deleteAllFiles(file);
            }
        }
        dirOrFile.delete();
    }
}
