/*
 * Shows the training guide text for one training class. When the view is created, it requests the
 * guide using the "id" fragment argument and the user's pernr, and it puts the response's
 * trainingGuide field into tv_trainGuide.
 */
package com.evdedex.dianxuetang.fragment.tabs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.fragment.BaseFragment;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.ly.quickdev.library.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GuideToReportingFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guide_to_reporting;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request starts after the view exists, so the callback can set the TextView.
        getGuideText();
    }

    private void getGuideText() {
        // The fragment must be created with an arguments Bundle that holds "id".
        String id = getArguments().getString("id");
        mYFHttpClient.getTrainGuide(getActivity(), loginManager.getUserPernr(), id, new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                LogUtil.i("", "");
                try {
                    JSONObject object = new JSONObject(data);
                    // When the key is absent, the TextView keeps its layout text.
                    if (object.has("trainingGuide")) {
                        setTextViewText(R.id.tv_trainGuide, object.get("trainingGuide").toString());
                    }
                } catch (JSONException e) {
                    // A response that is not valid JSON is only printed, and the view is left
                    // unchanged.
                    e.printStackTrace();
                }
            }

            // Errors are ignored, so the user sees no message.
            @Override
            public void onReceiveError(String function, int errorCode, String msg) {

            }
        });
    }
}
