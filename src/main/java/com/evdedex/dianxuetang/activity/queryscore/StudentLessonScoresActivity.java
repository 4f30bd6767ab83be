/*
 * Lists one student's lesson scores and lets the user pick a school year and semester from a
 * drop-down popup. Both selector rows share onClick, which opens the popup. showPopWindow builds
 * an Adapter over years or semesters with the current choice highlighted. Its item listener writes
 * the choice back into year or semester, updates the row labels and tv_selection, then dismisses
 * mCustomPopWindow. The list holds four empty StudentLesson beans, and tapping a row opens
 * ScoreDetailActivity.
 */
package com.evdedex.dianxuetang.activity.queryscore;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.activity.BaseRecyclerViewActivity;
import com.evdedex.dianxuetang.bean.StudentLesson;
import com.evdedex.dianxuetang.view.CustomPopWindow;
import com.ly.quickdev.library.adapter.ListBaseRecyclerAdapter;

import java.util.Arrays;

/**
 * 学员端-我的成绩-单个课程的列表
 */
public class StudentLessonScoresActivity extends BaseRecyclerViewActivity<StudentLesson> {

    //-----Pop--
    private LinearLayout ll_year, ll_semester;
    private TextView tv_year, tv_semester;
    /**
     * Overwritten with years[0] by initView, so this starting value only matters before that runs.
     */
    String year = "2018";
    String semester = "第一学期";
    /**
     * Popup choices; the adapter and the item listener index these arrays directly by list
     * position.
     */
    String[] years = new String[]{"2018", "2017", "2016", "2015"};
    String[] semesters = new String[]{"第一学期", "第二学期"};
    TextView tv_selection;

    CustomPopWindow mCustomPopWindow;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_student_lessons);
    }

    @Override
    public void beforeLoadData() {
        super.beforeLoadData();
        showBack();
        setAcTitle("我的成绩");
        initView();
    }

    private void initView() {
        ll_year = (LinearLayout) findViewById(R.id.ll_year);
        ll_semester = (LinearLayout) findViewById(R.id.ll_semester);
        tv_year = (TextView) findViewById(R.id.tv_year);
        tv_semester = (TextView) findViewById(R.id.tv_semester);
        ll_year.setOnClickListener(this);
        ll_semester.setOnClickListener(this);
        // Starting from the first entry of each array means indexOf finds the current value when
        // the popup opens. The first label reads "2018第一学期".
        year = years[0];
        semester = semesters[0];
        tv_selection = (TextView) findViewById(R.id.tv_selection);
        tv_selection.setText(year + semester);
    }

    @Override
    public void onClick(View v) {
        // Both selector rows route here; the clicked view's id decides which array the popup shows
        // and which field it updates.
        showPopWindow(v);
    }

    //-- POP 弹窗
    private void showPopWindow(final View v) {
        //设置contentView

        View view = getLayoutInflater().inflate(R.layout.pop_list, null);

        final Adapter adapter;
        if (v.getId() == R.id.ll_year) {
            // indexOf gives the highlighted row; for year "2017" it is 1, and a value absent from
            // the array would give -1, highlighting nothing.
            adapter = new Adapter(years, Arrays.asList(years).indexOf(year));
        } else {
            adapter = new Adapter(semesters, Arrays.asList(semesters).indexOf(semester));
        }

        // The popup is anchored below the year row whichever selector opened it, and is kept in
        // mCustomPopWindow so the item listener can dismiss it.
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .enableBackgroundDark(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAsDropDown(ll_year);


        new CustomPopWindow.PopupWindowBuilder(this);
        ListView listView = view.findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int
                    position, long id) {
                // v is the selector row captured when the popup opened, not the tapped list item.
                if (v.getId() == R.id.ll_year) {
                    year = years[position];
                    tv_year.setText("学年 " + year);
                } else {
                    semester = semesters[position];
                    tv_semester.setText("学期 " + semester);
                }

                // Picking "2017" while semester is "第一学期" sets this label to "2017年第一学期".
                tv_selection.setText(year + "年" + semester);
                //关闭窗口
                mCustomPopWindow.dissmiss();
            }

        });

    }

    class Adapter extends BaseAdapter {

        /**
         * Index of the row drawn in the highlight colour with its image visible; every other row
         * is drawn plain with the image gone.
         */
        private int selectedPosition = 0;
        private String[] strs;

        public Adapter(String[] strs, int currentPosition) {
            this.strs = strs;
            selectedPosition = currentPosition;
        }

        @Override
        public int getCount() {
            return strs.length;
        }

        @Override
        public Object getItem(int position) {
            return strs[position];
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {


            ViewHolder holder = null;
            // A recycled row already carries its ViewHolder in its tag, so view lookups happen
            // only when a new row is inflated.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_pop_student_lesson, null);
                holder = new ViewHolder();
                holder.iv = convertView.findViewById(R.id.iv);
                holder.tv = convertView.findViewById(R.id.tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            holder.tv.setText(strs[position]);

            // Colour and visibility are set on every bind, because a recycled row may still show
            // the previous row's highlight.
            holder.tv.setTextColor(position == selectedPosition ? getResources().getColor(R.color.title_bar_bg) : getResources().getColor(R.color.dark_text));
            holder.iv.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);

            return convertView;
        }

        class ViewHolder {
            ImageView iv;
            TextView tv;
        }

    }

    @Override
    public View getView(ViewGroup parent, int viewType) {
        return getLayoutInflater().inflate(R.layout.item_query_score_lesson_score, parent, false);
    }


    @Override
    public void convertObject2View(ListBaseRecyclerAdapter.YFViewHolder holder, int position) {

    }

    @Override
    public void loadData() {

        mList.add(new StudentLesson());
        mList.add(new StudentLesson());
        mList.add(new StudentLesson());
        mList.add(new StudentLesson());
        setListAdapter();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Clear first so each refresh shows four rows rather than growing by four.
        mList.clear();
        loadData();
    }

    @Override
    public void onItemClick(ListBaseRecyclerAdapter.YFViewHolder yfViewHolder, StudentLesson studentLesson, int i, long l) {
        startActivity(new Intent(this, ScoreDetailActivity.class));
    }


}
