/*
 * Abstract TextWatcher whose other two callbacks do nothing, so a subclass only has to implement
 * onTextChanged.
 */
package com.evdedex.dianxuetang.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher for callers that only want onTextChanged.
 */
public abstract class MyTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
