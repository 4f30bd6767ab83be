/*
 * Lists online courses filtered by a two-level tab bar. Each of the three header tabs (category,
 * classify, type) rebuilds a second row of tabs in ll_wrapper. Tapping a tab in that row asks the
 * server for the matching courses. Each answer is parsed into mList, which backs the list adapter;
 * tapping a course opens StudyClassDetailActivity with it. The row and index last requested are
 * kept, so the empty view's reload button can repeat that request.
 */
package com.evdedex.dianxuetang.activity.studyonline;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.activity.BaseActivity;
import com.evdedex.dianxuetang.bean.OnlineClass;
import com.evdedex.dianxuetang.bean.StudyOnlineClass;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.ly.quickdev.library.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class StudyClassesActivity extends BaseActivity {

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.tv_category)
    TextView tv_category;
    @Bind(R.id.tv_classify)
    TextView tv_classify;
    @Bind(R.id.tv_type)
    TextView tv_type;

    @Bind(R.id.line1)
    View line1;
    @Bind(R.id.line2)
    View line2;
    @Bind(R.id.line3)
    View line3;
    @Bind(R.id.ll_wrapper)
    LinearLayout ll_wrapper;

    /**
     * Found inside emptyView in initView rather than bound by ButterKnife.
     */
    Button bt_reload;

    /**
     * 空状态
     */
    private View emptyView;
    /**
     * lines and tabs run in parallel by index: 0 is category, 1 is classify, 2 is type. showLine
     * relies on that order.
     */
    private View[] lines;
    private TextView[] tabs;
    /**
     * A tab's index in these arrays is its view id and becomes part of the request code.
     */
    private String[] categoryTabs = new String[]{"最热", "最新", "学时", "学习人数"};
    private String[] classifyTabs = new String[]{"全部", "电工类", "非电工类"};
    private String[] typeTabs = new String[]{"新员工培训", "委托类培训项目", "短期班培训", "国际化培训项目"};

    /**
     * Index into typeTabs from the "type" extra, 0 by default. That tab is highlighted and loaded
     * when the screen opens.
     */
    private int type;
    /**
     * 最后选中的标签（所在的行和位置），重新加载时再取一次
     */
    private String lastTabs;
    private int lastPos;

    /**
     * Read directly by Adapter. Clearing or filling it changes what the list shows once a new
     * adapter is set.
     */
    private ArrayList<OnlineClass> mList;

    private ArrayList<StudyOnlineClass> hottestList;    //最热
    private ArrayList<StudyOnlineClass> newestList;    //最新
    private ArrayList<StudyOnlineClass> otherList;
    private ArrayList<StudyOnlineClass> internationalList;//国际化培训项目
    private ArrayList<StudyOnlineClass> electricianList;
    private ArrayList<StudyOnlineClass> entrustList;  //委托类培训项目
    private ArrayList<StudyOnlineClass> newEmployeeList;   //新员工培训
    private ArrayList<StudyOnlineClass> shortList;    //短期班培训
    private ArrayList<StudyOnlineClass> allList;       //全部类型

    private int hottestPageNo;
    private int newestPageNo;
    private int otherPageNo;
    private int internationalPageNo;
    private int electricianPageNo;
    private int entrustPageNo;
    private int newEmployeePageNo;     //新员工培训
    private int shortListPageNo;              //短期班培训
    private int allPageNo;               //全部类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_online_classes);

        initView();
    }

    private void initView() {

        mList = new ArrayList<>();
        // type must be read before addWrapperViews("type"), which highlights and loads the tab it
        // names.
        type = getIntent().getIntExtra("type", 0);

        // The type row is built first, and building it starts the first request.
        addWrapperViews("type");
        lines = new View[]{line1, line2, line3};
        tabs = new TextView[]{tv_category, tv_classify, tv_type};

        showBack();
        setActitle("学员课程");

        emptyView = findView(R.id.emptyView);
        bt_reload = emptyView.findViewById(R.id.reload);
        // The reload button goes to onClick, which loads the tab last chosen again.
        bt_reload.setOnClickListener(this);
    }

    @OnClick({R.id.tv_type, R.id.tv_category, R.id.tv_classify})
    @Override
    public void onClick(View view) {
        // Only the type row starts a load when it is built. After switching to category or
        // classify, the list keeps its rows until a tab in the new row is tapped.
        switch (view.getId()) {
            case R.id.tv_type:
                ll_wrapper.removeAllViews();
                addWrapperViews("type");
                showLine(2);
                break;
            case R.id.tv_category:
                ll_wrapper.removeAllViews();
                addWrapperViews("category");
                showLine(0);
                break;
            case R.id.tv_classify:
                ll_wrapper.removeAllViews();
                addWrapperViews("classify");
                showLine(1);
                break;
            case R.id.reload:
                changeSecondLineTabs(lastPos, lastTabs);
                break;
        }
    }

    /**
     * For index 1, only line2 is visible and only tv_classify takes the title bar colour; the
     * other two are hidden and black.
     */
    private void showLine(int index) {
        for (int i = 0; i < lines.length; i++) {
            lines[i].setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
            tabs[i].setTextColor(i == index ? getResources().getColor(R.color.title_bar_bg) : Color.BLACK);
        }
    }

    private void addWrapperViews(final String types) {
        int viewWidth;
        TextView tv;
        int width = getDeviceWH(this)[0];
        LinearLayout.LayoutParams params;
        // Four category tabs share the width, e.g. a width of 1080 gives tabs 270 wide.
        viewWidth = width / 4;
        if (types.equals("category")) {
            for (int i = 0; i < categoryTabs.length; i++) {
                tv = new TextView(this);
                params = new LinearLayout.LayoutParams(viewWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                tv.setLayoutParams(params);
                tv.setTextColor(i == 0 ? getResources().getColor(R.color.title_bar_bg) : Color.BLACK);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(16);
                // Each tab's id is its index in the row. The click handler passes it on as pos,
                // and it matches the child's position in ll_wrapper.
                tv.setId(i);
                tv.setText(categoryTabs[i]);
                // Tabs 2 and 3 get a down-arrow icon. setBounds is needed because
                // setCompoundDrawables draws with the drawable's own bounds. Both branches attach
                // the same click handler.
                if (i > 1) {
                    Drawable drawable = getResources().getDrawable(R.drawable.home_icon_list_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv.setCompoundDrawables(null, null, drawable, null);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            changeSecondLineTabs(v.getId(), types);
                        }
                    });
                } else {
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            changeSecondLineTabs(v.getId(), types);
                        }
                    });
                }
                ll_wrapper.addView(tv);
            }
        } else if (types.equals("classify")) {
            // The three classify tabs each take a third of the width.
            viewWidth = width / 3;
            for (int i = 0; i < classifyTabs.length; i++) {
                tv = new TextView(this);
                params = new LinearLayout.LayoutParams(viewWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER;
                tv.setLayoutParams(params);
                tv.setTextColor(i == 0 ? getResources().getColor(R.color.title_bar_bg) : Color.BLACK);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(16);
                tv.setId(i);
                tv.setText(classifyTabs[i]);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeSecondLineTabs(v.getId(), types);
                    }
                });
                ll_wrapper.addView(tv);
            }
        } else {
            for (int i = 0; i < typeTabs.length; i++) {
                tv = new TextView(this);
                // Multiplying before dividing keeps precision: 1080 * 10 / 31 is 348, while 1080 /
                // 31 * 10 would be 340. Four tabs then take 1392, more than the 1080 width.
                viewWidth = width * 10 / 31;
                params = new LinearLayout.LayoutParams(viewWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                tv.setLayoutParams(params);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(i == type ? getResources().getColor(R.color.title_bar_bg) : Color.BLACK);
                tv.setTextSize(16);
                tv.setId(i);
                tv.setText(typeTabs[i]);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeSecondLineTabs(v.getId(), types);
                    }
                });
                ll_wrapper.addView(tv);
            }
            // Loads the list for the tab chosen by type, which is also the one highlighted above.
            changeSecondLineTabs(type, types);
        }
    }

    /**
     * Highlights the tab at pos and reloads the list. A type tab sends its index ("0" to "3"); a
     * category or classify tab sends the row name before the index (e.g. "category1").
     */
    private void changeSecondLineTabs(int pos, String tabRow) {
        // Saved for the reload button, which calls this method again with the same values.
        lastPos = pos;
        lastTabs = tabRow;
        // Works because each tab's id equals its child index, so pos picks the tab that was
        // tapped.
        for (int i = 0; i < ll_wrapper.getChildCount(); i++) {
            TextView childView = (TextView) ll_wrapper.getChildAt(i);
            childView.setTextColor(pos == i ? getResources().getColor(R.color.title_bar_bg) : Color.BLACK);
        }
        // The list is cleared when the answer comes, so the rows shown stay those of the adapter
        // until then, and each answer replaces the rows of the one before.
        mYFHttpClient.getAllOnlineClassesByType(this, loginManager.getUserPernr(), (tabRow.equals("type") ? "" : tabRow) + pos, new YFAjaxCallBack() {
            @Override
            public void onReceiveError(String url, int error, String msg) {
                Log.i("","");
                showToast(msg);
                listView.setEmptyView(emptyView);
            }

            @Override
            public void onReceiveData(String url, String data, String msg) {
                Log.i("","");
                // parseList may give null. Null and an empty list both take the else branch below.
                List<OnlineClass> onlineClasses = JsonUtils.parseList(data, OnlineClass.class);
                mList.clear();
                if(onlineClasses!=null&&onlineClasses.size()>0){
                    mList.addAll(onlineClasses);
                    // A new adapter is set for each answer instead of notifying the old one. The
                    // item listener reads mList at click time.
                    listView.setAdapter(new Adapter());
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // position indexes mList, whose rows are the ones the adapter shows.
                            // The course goes out as "bean", which StudyClassDetailActivity reads.
                            startActivity(new Intent(StudyClassesActivity.this, StudyClassDetailActivity.class).putExtra("bean",mList.get(position)));
                        }
                    });
                }else{
                    listView.setEmptyView(emptyView);
                    // With no adapter, the list shows emptyView and its reload button.
                    listView.setAdapter(null);
                }
            }
        });
    }

    /**
     * type is an index into typeTabs (0 to 3). A value outside that range highlights no tab but is
     * still sent as the request code.
     */
    public static void newInstance(Activity from,int type) {
        Intent intent = new Intent(from, StudyClassesActivity.class);
        intent.putExtra("type",type);
        from.startActivity(intent);
    }

    /**
     * Holds no data of its own. Every call reads mList as it is at that moment.
     */
    class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row keeps its ViewHolder in its tag, so findViewById runs only when a row
            // is first inflated.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_studyonline_list, null);
                holder = new ViewHolder();
                holder.tvTitle = convertView.findViewById(R.id.tv_title);
                holder.tvNumber = convertView.findViewById(R.id.tv_num);
                holder.tvImage= convertView.findViewById(R.id.icon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            OnlineClass onlineClass = mList.get(position);
            holder.tvNumber.setText(getNumString(onlineClass.getNum()) + "人已学习");
            holder.tvTitle.setText(onlineClass.getCasename());
            // The icon view is a TextView and shows the course name as its text.
            holder.tvImage.setText(onlineClass.getCasename());
            return convertView;
        }

        class ViewHolder {
            TextView tvTitle;
            TextView tvNumber;
            TextView tvImage;
        }
    }

    /**
     * Null, empty or the literal text "null" become "0", so a count of "35" reads "35人已学习" and a
     * missing one reads "0人已学习".
     */
    String getNumString(String num){
        return TextUtils.isEmpty(num)||num.equals("null")?"0":num;
    }
}
