/*
 * Shows a download button for a seat-order file tied to the course id from the fragment arguments,
 * then opens the downloaded file in an external viewer. The first request runs on view creation,
 * and only a non-empty reply reveals the button. That reply is stored in name, which the click
 * handler then passes to the download request. The download callback hands the returned local path
 * to openFile. openFile sends an explicit view intent to one fixed viewer activity, and it shows a
 * toast and a help dialog if that activity cannot be started.
 */
package com.evdedex.dianxuetang.fragment.tabs;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.fragment.BaseFragment;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.ly.quickdev.library.utils.LogUtil;

import java.io.File;

public class SeatTableFragment extends BaseFragment {

    /**
     * Folder path under the public Downloads directory, with a trailing separator. The fallback
     * dialog in openFile sends users to this same folder to look at files by hand.
     */
    private static final String BASE_PATH=
            Environment.getExternalStorageDirectory()+"/"
                    +Environment.DIRECTORY_DOWNLOADS+"/"+"课件"+"/";
    private ProgressDialog progressDialog;
    AlertDialog dialog;
    AlertDialog dialog1;
    String tempFileName;
    private ImageView down;
    /**
     * File name returned by the info request. It stays null until that callback delivers non-empty
     * data, and the click handler passes whatever it holds at tap time.
     */
    private String name;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_seattable;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read once and captured as final so both request callbacks and the click listener use the
        // same id.
        final String id = getArguments().getString("id");
        down = findViewById(R.id.down_load_file);
        // If the reply is empty, or if the request fails, the button keeps the visibility set in
        // the layout, because neither callback touches it.
        mYFHttpClient.getSeatsOrderInfo(getActivity(), loginManager.getUserPernr(), id, new YFAjaxCallBack() {

            @Override
            public void onReceiveData(String function, String data, String msg) {
                if (!TextUtils.isEmpty(data)) {
                    name = data;
                    down.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {

            }
        });
        down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown before the request starts, and both callbacks cancel it, so
                // it closes on success and on error alike.
                showProgressDialog("正在下载...");
                mYFHttpClient.getSeatsOrder(getActivity(), loginManager.getUserPernr(),
                        id, name, new YFAjaxCallBack() {
                    @Override
                    public void onReceiveData(String function, String data, String msg) {
                        LogUtil.i("onReceiveData", "onReceiveData: " + data);
                        cancelProgressDialog();
                        // The reply data is treated as a local file path. The boolean result of
                        // openFile is not used here.
                        openFile(data);
                    }

                    @Override
                    public void onReceiveError(String function, int errorCode, String msg) {
                        cancelProgressDialog();
                    }
                });
            }
        });
    }

    /**
     * Returns true only when the file exists and the viewer activity starts. It returns false when
     * the path does not exist or when no activity matches the explicit component.
     */
    private boolean openFile(String data) {
        boolean issuc = true;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // These extras go to the viewer and are attached to the intent only when the file exists.
        // One of them carries this app's package name.
        bundle.putString("OpenMode", "Normal");
        bundle.putBoolean("SendCloseBroad", true);
        bundle.putString("ThirdPackage", getActivity().getPackageName());
        bundle.putBoolean("ClearTrace", true);
        // NEW_TASK starts the viewer in its own task instead of on this activity's back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // setClassName makes the intent explicit, so no chooser appears. If that package or class
        // is not installed, startActivity throws ActivityNotFoundException, which is caught below.
        intent.setClassName("cn.wps.moffice_eng", "cn.wps.moffice.documentmanager.PreStartActivity2");
        File file=new File(data);
        // A path that does not point to an existing file skips the intent entirely and takes the
        // toast branch.
        if (file!=null&&file.exists()){
            Uri uri= Uri.fromFile(file);
            intent.setData(uri);
            intent.putExtras(bundle);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // On failure the code shows both a short toast and a dialog that stays open until
                // dismissed, and the dialog names the folder for finding the file by hand.
                showToast("打开wps异常,请确保手机已安装WPS");
                dialog1 = new AlertDialog.Builder(getActivity())
                        .setMessage("打开文件异常，请确保手机已安装WPS或进入【文件管理】-【Download】-【课件】文件夹手动查看！")
                        .create();
                dialog1.show();
                issuc=false;
                e.printStackTrace();
            }
        }else {
            showToast("文件为空或者不存在");
            issuc=false;
        }
        return issuc;
    }
}
