/*
 * Base for list fragments built on DevBaseRecyclerViewFragment, adding JSON page handling, the
 * same title, search and back-arrow helpers as BaseFragment, date formatting and toasts.
 * handleData parses one page of JSON into items and merges it into the adapter's mList according
 * to the base class's mSkip.
 */
package com.evdedex.dianxuetang.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.manager.LoginManager;
import com.evdedex.dianxuetang.net.YFHttpClientImpl;
import com.evdedex.dianxuetang.tools.ToastUtils;
import com.ly.quickdev.library.fragment.DevBaseRecyclerViewFragment;
import com.ly.quickdev.library.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public abstract class BaseRecyclerViewFragment<T> extends DevBaseRecyclerViewFragment<T> {

    private static final String TAG = "BaseRecyclerView";
    protected YFHttpClientImpl mYFHttpClient = YFHttpClientImpl.getInstance();
    protected LoginManager loginManager = LoginManager.getInstance(getActivity());
    protected String listData = "";


    /**
     * mSkip of 1 marks the first page, which replaces the list; any other value appends, so page 2
     * adds to page 1's items. Nothing here refreshes the adapter.
     */
    public void handleData(String listData, Class<T> clz) {
        List<T> ts = JsonUtils.parseList(listData, clz);
        if (mSkip == 1) {
            mList.clear();
        }
        mList.addAll(ts);
    }

    public void setFragmentTitle(String title) {
        getView(R.id.search_edit).setVisibility(View.GONE);
        getView(R.id.title22).setVisibility(View.VISIBLE);
        setTextIdText(R.id.title22, title);
    }

    public void setTextIdText(int viewId, String text) {
        TextView textViewById = (TextView) getView(viewId);
        textViewById.setText(text);
    }

    /**
     * Returns a plain View, unlike BaseFragment's generic getView, so callers must cast.
     */
    public View getView(int viewId) {
        return findViewById(viewId);
    }

    public void setTxtViewText(View view, String text) {
        ((TextView) view).setText(text);
    }


    public void setSearchVisible() {
        getView(R.id.title22).setVisibility(View.GONE);
        getView(R.id.my_layout).setVisibility(View.VISIBLE);
        getView(R.id.search_edit).setVisibility(View.VISIBLE);
    }

    /**
     * Same as setSearchVisible except that my_layout stays hidden.
     */
    protected void setSearchVRingInv() {
        getView(R.id.title22).setVisibility(View.GONE);
        getView(R.id.my_layout).setVisibility(View.GONE);
        getView(R.id.search_edit).setVisibility(View.VISIBLE);
    }

    public String getEditText(int viewId) {
        return ((EditText) getView(viewId)).getText().toString().trim();
    }

    public void showBack() {
        ImageView viewById = (ImageView) getView(R.id.back);
        viewById.setVisibility(View.VISIBLE);
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * Takes epoch milliseconds and formats them in the device's default time zone; 0 means no date
     * and gives "". Example: 86400000 gives 1970-01-02 when the zone is UTC.
     */
    public String stampToDate(long s) {
        String res;
        if (s == 0) {
            res = "";
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date(s);
            res = simpleDateFormat.format(date);
        }
        return res;
    }

    @Override
    public void showToast(CharSequence message) {
        // Same as BaseFragment: a null message is shown as "null".
        ToastUtils.showToast(getActivity(), message + "");
    }

}
