/*
 * Builds the student home screen: each entry row opens its own activity, and two requests fill in
 * the rest. The news request adds one row per item of the first page. The current-class request
 * stores the class through loginManager, titles its row, and only then wires the training-assess
 * and level-one rows. A level-one tap makes a third request for the assessment details before the
 * assessment page opens. Both load requests run once per created view, and their error callbacks
 * leave the screen as laid out.
 */
package com.evdedex.dianxuetang.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdedex.dianxuetang.MainActivity;
import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.activity.MyCollectActivity;
import com.evdedex.dianxuetang.activity.MyOpenFileActivity;
import com.evdedex.dianxuetang.activity.MyTrainFileActivity;
import com.evdedex.dianxuetang.activity.PlanActivity;
import com.evdedex.dianxuetang.activity.queryscore.StudentLessonScoresActivity;
import com.evdedex.dianxuetang.activity.queryscore.TraineeClassesActivity;
import com.evdedex.dianxuetang.activity.TestListActivity;
import com.evdedex.dianxuetang.activity.MsgCenterActivity;
import com.evdedex.dianxuetang.activity.MyInfoActivity;
import com.evdedex.dianxuetang.activity.NewsDetailActivity;
import com.evdedex.dianxuetang.activity.PhoneCheckActivity;
import com.evdedex.dianxuetang.activity.SettingsActivity;
import com.evdedex.dianxuetang.activity.LeaveActivity;
import com.evdedex.dianxuetang.activity.LevelOneAssessActivity;
import com.evdedex.dianxuetang.activity.MyInitiatedActivity;
import com.evdedex.dianxuetang.activity.SpActivity;
import com.evdedex.dianxuetang.activity.RegistrationRecordsActivity;
import com.evdedex.dianxuetang.activity.CurrentTrainClassesActivity;
import com.evdedex.dianxuetang.bean.CurrentTrainningBean;
import com.evdedex.dianxuetang.bean.NewsItemBean;
import com.evdedex.dianxuetang.bean.Pg1DataBean;
import com.evdedex.dianxuetang.fragment.BaseFragment;
import com.evdedex.dianxuetang.fragment.TrainAssessFragment;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.evdedex.dianxuetang.test.TestActivity;
import com.ly.quickdev.library.utils.JsonUtils;

/**
 * 首页标签
 */
public class StudentHomeFragment extends BaseFragment {

    /**
     * 消息中心读过消息后置为 true
     */
    public static boolean ismsg = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_student_home;
    }

    /**
     * Each Intent below is built once, here, so its extras hold the values read when the view is
     * created, not when the row is tapped; the phone-check token is one such value.
     */
    @Override
    public void afterCreateView(View view) {
        super.afterCreateView(view);
        setFragmentTitle("首页");
        entry(R.id.home_my_train_file, new Intent(getActivity(), MyTrainFileActivity.class));
        entry(R.id.home_my_collect, new Intent(getActivity(), MyCollectActivity.class));
        entry(R.id.home_my_open_file, new Intent(getActivity(), MyOpenFileActivity.class));
        // The same PlanActivity opens for both rows, and the "id" extra tells them apart: "0" for
        // the province row and "1" for the unit row.
        entry(R.id.home_plan_province, new Intent(getActivity(), PlanActivity.class).putExtra("id", "0"));
        entry(R.id.home_plan_unit, new Intent(getActivity(), PlanActivity.class).putExtra("id", "1"));
        entry(R.id.home_trainee_scores, new Intent(getActivity(), TraineeClassesActivity.class));
        entry(R.id.home_student_scores, new Intent(getActivity(), StudentLessonScoresActivity.class));
        entry(R.id.home_test_list, new Intent(getActivity(), TestListActivity.class).putExtra("p", 0));
        entry(R.id.home_msg_center, new Intent(getActivity(), MsgCenterActivity.class));
        entry(R.id.home_my_info, new Intent(getActivity(), MyInfoActivity.class));
        // 绑定手机号：带上本次登录的 token 和用户
        entry(R.id.home_phone_check, new Intent(getActivity(), PhoneCheckActivity.class)
                .putExtra("token", loginManager.getToken())
                .putExtra("user_info", "{\"pernr\":\"" + loginManager.getUserPernr() + "\"}"));
        entry(R.id.home_settings, new Intent(getActivity(), SettingsActivity.class));
        entry(R.id.home_leave, new Intent(getActivity(), LeaveActivity.class));
        entry(R.id.home_my_initiated, new Intent(getActivity(), MyInitiatedActivity.class));
        entry(R.id.home_sp, new Intent(getActivity(), SpActivity.class));
        entry(R.id.home_registration_records, new Intent(getActivity(), RegistrationRecordsActivity.class));
        entry(R.id.home_current_train_classes, new Intent(getActivity(), CurrentTrainClassesActivity.class));
        entry(R.id.home_rating_test, new Intent(getActivity(), TestActivity.class));
        // Both requests start after every entry row above is wired, so those rows work whatever
        // the requests return.
        loadNews();
        loadCurrentClass();
    }

    /**
     * 当前签到的培训班：记下班级 id、信息和 logo，点开培训评估
     */
    private void loadCurrentClass() {
        // Asks for the class the user is currently checked into; only a successful answer changes
        // the screen.
        mYFHttpClient.getCurrentCheckedClass(getActivity(), loginManager.getUserPernr(), new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                final CurrentTrainningBean bean = JsonUtils.parse(data, CurrentTrainningBean.class);
                // The raw data string is stored whole as the class info, while the parsed bean
                // supplies the id and the pxddId, which is saved as the class logo.
                loginManager.saveCurrentCheckedInClassId(bean.getId());
                loginManager.saveCurrentClassInfo(data);
                loginManager.saveCurrentClassLogo(bean.getPxddId());
                TextView row = getView(R.id.home_current_class);
                row.setText("当前培训：" + bean.getPxbName());
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens TrainAssessFragment inside MainActivity with the class id and name
                        // as its arguments; the cast assumes this fragment is hosted by
                        // MainActivity.
                        Bundle bundle = new Bundle();
                        bundle.putString("id", bean.getId());
                        bundle.putString("pxbName", bean.getPxbName());
                        ((MainActivity) getActivity()).showFragment("CurrentTrainFragment",
                                StudentHomeFragment.this, new TrainAssessFragment(), bundle);
                    }
                });
                // The level-one row gets its listener only here, so until the current class
                // arrives, this fragment's code does nothing when it is tapped.
                getView(R.id.home_level_one).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        levelOneAssess(bean);
                    }
                });
            }

            // On error nothing is stored or shown; the current-class row keeps its layout text,
            // and the level-one row stays without a listener.
            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
            }
        });
    }

    /**
     * 当前培训班的一级评估：取到评估表一的基本信息后打开评估页
     */
    private void levelOneAssess(final CurrentTrainningBean bean) {
        // Fetches the level-one detail for this class and user; the class bean is final so that
        // its logo can be read inside the callback.
        mYFHttpClient.getPg1Detail(getActivity(), bean.getId(), loginManager.getUserPernr(), new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                Pg1DataBean pg1 = JsonUtils.parse(data, Pg1DataBean.class);
                // The "r" extra is 1 when the detail already carries the user's level-one result
                // and 0 when that result is null; for example, a user with no stored result gets
                // 0.
                startActivity(new Intent(getActivity(), LevelOneAssessActivity.class)
                        .putExtra("pgLevel1Baseinfo", pg1.getPgLevel1Baseinfo())
                        .putExtra("logo", bean.getPxddId())
                        .putExtra("r", pg1.getPgLevel1UserResult() == null ? 0 : 1));
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                // Unlike the two load requests, a failure here reaches the user as a toast with
                // the server message.
                showToast(msg);
            }
        });
    }

    /**
     * 资讯第一页，每条一行，点开看详情
     */
    private void loadNews() {
        // Asks for page 1 with a page size of 5.
        mYFHttpClient.getNews(getActivity(), loginManager.getUserPernr(), 1, 5, new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                LinearLayout news = getView(R.id.home_news);
                // Rows are appended to whatever the container already holds; an empty list adds
                // none.
                for (final NewsItemBean item : JsonUtils.parseList(data, NewsItemBean.class)) {
                    // Inflated with attachToRoot false so the row takes its layout params from the
                    // container and is added explicitly below; the cast needs item_home_news to
                    // have a TextView as its root.
                    TextView row = (TextView) LayoutInflater.from(news.getContext()).inflate(R.layout.item_home_news, news, false);
                    row.setText(item.getShortnewname());
                    row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the detail by news id, with an empty "type" extra.
                            startActivity(new Intent(getActivity(), NewsDetailActivity.class)
                                    .putExtra("id", item.getNewid()).putExtra("type", ""));
                        }
                    });
                    news.addView(row);
                }
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
            }
        });
    }

    /**
     * 首页的一行入口：点击打开 intent 指向的页面
     */
    private void entry(int id, final Intent intent) {
        // Every tap starts this same Intent instance.
        getView(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intent);
            }
        });
    }
}
