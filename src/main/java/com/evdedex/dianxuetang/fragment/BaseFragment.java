/*
 * Base for plain fragments: binds ButterKnife views, opens two private SharedPreferences stores,
 * and offers helpers that switch the shared title bar between a title and a search box, show a
 * back arrow and show toasts. The view helpers look views up by id, so they only work once the
 * view has been created.
 */
package com.evdedex.dianxuetang.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.manager.LoginManager;
import com.evdedex.dianxuetang.net.YFHttpClientImpl;
import com.evdedex.dianxuetang.tools.ToastUtils;
import com.ly.quickdev.library.fragment.DevBaseFragment;

public class BaseFragment extends DevBaseFragment {

    protected YFHttpClientImpl mYFHttpClient = YFHttpClientImpl.getInstance();
    protected LoginManager loginManager = LoginManager.getInstance(getActivity());
    /**
     * pg2id is static, so all instances share one reference, which each afterCreateView reassigns;
     * pg1id belongs to each instance.
     */
    public SharedPreferences pg1id;
    public static SharedPreferences pg2id;

    @Override
    public void afterCreateView(View view) {
        super.afterCreateView(view);
        // Both the binding and the preference lookups need the created view and an attached
        // activity, since getActivity() is dereferenced.
        ButterKnife.bind(this, view);
        pg2id = getActivity().getSharedPreferences("pg2id",
                Context.MODE_PRIVATE);
        pg1id = getActivity().getSharedPreferences("pg1id",
                Context.MODE_PRIVATE);
    }


    @Override
    public void showToast(CharSequence text) {
        // Appending "" turns any CharSequence into a String, and turns null into the text "null".
        ToastUtils.showToast(getActivity(), text + "");
    }

    /**
     * The return type is inferred from the caller's variable, so asking for the wrong view type
     * fails with ClassCastException at that assignment.
     */
    public <T extends View> T getView(int viewId) {
        return findViewById(viewId);
    }

    /**
     * Hides the search box and shows title22 with the given text; setSearchVisible does the
     * reverse and also shows my_layout.
     */
    public void setFragmentTitle(String title) {
        getView(R.id.search_edit).setVisibility(View.GONE);
        getView(R.id.title22).setVisibility(View.VISIBLE);
        setTextViewText(R.id.title22, title);
    }


    public void setSearchVisible() {
        getView(R.id.title22).setVisibility(View.GONE);
        getView(R.id.my_layout).setVisibility(View.VISIBLE);
        getView(R.id.search_edit).setVisibility(View.VISIBLE);
    }

    public String getEditText(int viewId) {
        return ((EditText) getView(viewId)).getText().toString().trim();
    }

    public void showBack() {
        ImageView viewById = getView(R.id.back);
        viewById.setVisibility(View.VISIBLE);
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }
}
