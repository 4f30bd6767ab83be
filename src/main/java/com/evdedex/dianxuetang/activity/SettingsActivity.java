/*
 * Runs the settings screen: it shows the message-push switch, the cache size and the app version,
 * and reacts to taps on eight views that are routed through onViewClicked by id. The push flag is
 * held in tickOn and copied to loginManager on every toggle. An update check goes out through
 * mYFHttpClient, closes the progress dialog in either callback, and compares the server's version
 * string with the versionName read in onCreate. Logging out clears the login state, closes every
 * collected activity and opens the guide screen.
 */
package com.evdedex.dianxuetang.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.bean.downApkBean;
import com.evdedex.dianxuetang.manager.ActivityCollector;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.evdedex.dianxuetang.tools.DataCleanUtils;
import com.ly.quickdev.library.utils.JsonUtils;

import java.io.File;

public class SettingsActivity extends BaseActivity {
    private static final String BASE_PATH = Environment.getExternalStorageDirectory() + "/"+ Environment.DIRECTORY_DOWNLOADS + "/";
    private TextView mCache;
    private String versionName;
    private ProgressDialog progressDialog;
    private boolean tickOn = false;
    private String fileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in ActivityCollector so that finishAll in showQuit closes this screen along
        // with the others.
        ActivityCollector.addActivity(this);
        setContentView(R.layout.fragment_settings);
        // Binding must follow setContentView, because the binder looks up the click targets in the
        // inflated layout.
        ButterKnife.bind(this);
        // The tick image starts from the stored flag, so the screen reflects the value saved by an
        // earlier toggle.
        tickOn = loginManager.isMsgPushOn();
        if (tickOn) {
            ((ImageView)getView(R.id.msg_push_tick)).setImageResource(R.drawable.tick_on);
        } else {
            ((ImageView)getView(R.id.msg_push_tick)).setImageResource(R.drawable.tick_off);
        }
        mCache = getView(R.id.cache_amount);
        // Any exception from measuring the cache is printed and swallowed, and the text view keeps
        // whatever the layout set.
        try {
            mCache.setText(
                    DataCleanUtils.getTotalCacheSize(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView ver = getView(R.id.tv_ver);
        // Kept in a field because checkUpdate compares it with the server's version later.
        versionName = getVersionName();
        ver.setText(versionName);
    }

    /**
     * Every id here must exist in the layout, because the generated binder looks each one up as a
     * required view.
     */
    @OnClick({R.id.msg_push_tick, R.id.back, R.id.ll_clear_cache, R.id.ll_check_updates, R.id.grade_app, R.id.change_phone, R.id.my_feedback, R.id.exit_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.msg_push_tick:
                // The image is chosen from the old value before tickOn flips, so a switch that was
                // on shows tick_off after the tap, and one that was off shows tick_on.
                if (tickOn) {
                    ((ImageView)getView(R.id.msg_push_tick)).setImageResource(R.drawable.tick_off);
                } else {
                    ((ImageView)getView(R.id.msg_push_tick)).setImageResource(R.drawable.tick_on);
                }
                tickOn = !tickOn;
                // Saving right after the flip keeps loginManager in step with the image, and the
                // next onCreate reads it back.
                loginManager.setMsgPushOn(tickOn);
                break;
            case R.id.ll_clear_cache:
                DataCleanUtils.clearAllCache(getActivity());
                AlertDialog.Builder normalDialog = new AlertDialog.Builder(getActivity());
                normalDialog.setMessage("清除成功");
                normalDialog.setPositiveButton("确定",null);
                normalDialog.show();
                // The label is set to 0K directly; the cache is not measured again after clearing.
                mCache.setText("0K");
                break;
            case R.id.ll_check_updates:
                checkUpdate();
                break;
            case R.id.grade_app:
                startActivity(new Intent(getActivity(), GradeAppActivity.class));
                break;
            case R.id.change_phone:
                startActivity(new Intent(getActivity(), ChangePhoneActivity.class));
                break;
            case R.id.my_feedback:
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.exit_account:
                showQuit();
                break;
            default:
        }
    }

    private void showQuit() {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setMessage("是否退出此账号?");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // quitAccount and setLoginDate(null) run before the screens close and the
                        // guide starts, so the login state is cleared first.
                        loginManager.quitAccount();
                        loginManager.setLoginDate(null);
                        getActivity().finish();
                        ActivityCollector.finishAll();
                        startActivity(new Intent(getActivity(), GuideActivity.class));
                    }
                });
        normalDialog.setNegativeButton("取消",null);
        normalDialog.show();
    }

    private void checkUpdate() {
        showProgressDialog("正在检查更新...");
        mYFHttpClient.getNewAppVersion(getActivity(), loginManager.getUserPernr(), new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                // Both callbacks close the progress dialog, so a reply of either kind takes it
                // down.
                cancelProgressDialog();
                // An empty reply closes the dialog and shows nothing else.
                if (!TextUtils.isEmpty(data)) {
                    downApkBean parse = JsonUtils.parse(data, downApkBean.class);
                    String appversion = parse.getAppversion();
                    String uplog = parse.getUplog();
                    fileName = parse.getFilename();
                    // This is plain string inequality: any difference, such as 1.2 locally against
                    // 1.1 on the server, shows the upgrade dialog, not only a newer server
                    // version.
                    if (!versionName.equals(appversion)) {
                        showMultiBtnDialog(uplog, fileName);
                    } else {
                        showToast("已是最新版本");
                    }
                }
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                cancelProgressDialog();
                showToast(msg);
            }
        });
    }

    private void showMultiBtnDialog(String uplog, String fileName) {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setTitle("发现新版本").setMessage(uplog);
        normalDialog.setPositiveButton("取消", null);
        // The upgrade button opens a web address in whatever app handles ACTION_VIEW, while the
        // cancel button only dismisses the dialog because its listener is null.
        normalDialog.setNeutralButton("升级", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse("https://app-download.example/app");
                intent.setData(content_url);
                startActivity(intent);
            }
        });
        normalDialog.show();
    }

    private void startAc() {
        String file = Environment.getExternalStorageDirectory() + "/"+ Environment.DIRECTORY_DOWNLOADS + "/" +fileName;
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(android.content.Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(file)), "application/vnd.android.package-archive");
        startActivity(intent);
    }

    private void showDialog(String msg) {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setMessage(msg);
        normalDialog.setPositiveButton("确定",null);
        normalDialog.show();
    }
}
