/*
 * Hosts the test question bank pages in a ViewPager, plus a category filter popup opened from an
 * icon on the first page. The category list arrives as a sticky ZylbEvent into subItemsBeans.
 * showPop builds a three-column grid from that list. Tapping an entry posts the chosen value and
 * name as sticky events for other subscribers and closes the popup. Bus registration follows the
 * lifecycle: onCreate and onResume register, and onPause unregisters.
 */
package com.evdedex.dianxuetang.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.bean.Zylbbean;
import com.evdedex.dianxuetang.event.StringNameEvent;
import com.evdedex.dianxuetang.event.ZylbEvent;
import com.evdedex.dianxuetang.event.ZylbValueEvent;
import com.evdedex.dianxuetang.manager.ActivityCollector;
import com.evdedex.dianxuetang.manager.MyFragmentPagerAapter;
import com.evdedex.dianxuetang.tools.EventBusUtils;
import com.evdedex.dianxuetang.view.CustomPopWindow;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class TestListActivity extends BaseActivity {

    /**
     * Replaced each time showPop runs; the click handlers dismiss whichever popup was built last.
     */
    public CustomPopWindow mCustomPopWindow;
    private ImageView mZylb;
    /**
     * Set by onMessage and null until the first ZylbEvent arrives.
     */
    private List<Zylbbean.SubItemsBean> subItemsBeans;
    /**
     * Value of the last tapped category. It starts empty to match the empty filter posted in
     * onCreate, and it outlives each popup, so the chosen entry stays marked when the grid is
     * rebuilt.
     */
    private String value = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        setContentView(R.layout.fragment_exam_list);
        // Registering before the sticky post below lets the sticky ZylbEvent already on the bus
        // fill subItemsBeans right away.
        EventBusUtils.register(this);
        setActitle("题库中心");
        showBack();
        // page picks the start page; the icon is made visible only when page is 0, so the layout's own
        // visibility applies on other pages until a page change.
        int page = getIntent().getIntExtra("p", 0);

        mZylb = getView(R.id.iv_zylb);
        if (page == 0) {
            mZylb.setVisibility(View.VISIBLE);
        }

        mZylb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop();
            }
        });


        // A sticky empty ZylbValueEvent resets the filter each time this screen opens, so a later
        // subscriber does not get the last chosen category.
        EventBusUtils.postSticky(new ZylbValueEvent(""));

        ViewPager viewPager = getView(R.id.view_pager_test_list);
        TabLayout tabLayout = getView(R.id.tablayout);
        tabLayout.setVisibility(View.GONE);
        // The TEST pager type decides which pages are shown. The tab strip is hidden but is still
        // linked to the pager below.
        MyFragmentPagerAapter adapter = new MyFragmentPagerAapter(getSupportFragmentManager(), getActivity(), MyFragmentPagerAapter.TEST, null, null);
        viewPager.setAdapter(adapter);
        // ViewPager clamps a "p" value beyond the last page to the last page.
        viewPager.setCurrentItem(page);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the first page shows the filter icon; every other page hides it.
                if (position == 0) {
                    mZylb.setVisibility(View.VISIBLE);
                } else {
                    mZylb.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);

    }


    public void showPop() {

        // The popup grid reads subItemsBeans; with no ZylbEvent received it shows no items.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_toplb, null);
        handleLogic(contentView);
        // A new popup is built on each tap and shown full width at the top of the window, with the
        // background darkened.
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(contentView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getActivity().getWindow().getDecorView(), Gravity.TOP, 0, 0);


    }

    private void handleLogic(View contentView) {
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_zylb);
        // Three columns per row, so seven categories fill rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        recyclerView.setAdapter(new MyAdapter());

        // A tap on the popup outside any grid item closes it without changing the filter.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomPopWindow.dissmiss();
            }
        });
    }

    private class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zylb_text, parent, false));
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // position indexes subItemsBeans directly, so the list must still match getItemCount
            // when rows bind.
            holder.tv.setText(subItemsBeans.get(position).getName());
            // Marks the entry whose value equals the last chosen one. While value is still "",
            // only an entry whose value is "" matches.
            if (value.equals(subItemsBeans.get(position).getValue())) {
                holder.tv.setBackgroundResource(R.drawable.select_bg);
            }
            holder.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order on tap: mark the item, store its value, post the value and then the
                    // name as sticky events, then close the popup. Because the events are sticky,
                    // subscribers that register later still receive the latest choice.
                    holder.tv.setBackgroundResource(R.drawable.tag_bg);
                    value = subItemsBeans.get(position).getValue();
                    String name = subItemsBeans.get(position).getName();
                    EventBusUtils.postSticky(new ZylbValueEvent(value));
                    EventBusUtils.postSticky(new StringNameEvent(name));
                    mCustomPopWindow.dissmiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            // With no list received yet, the grid is empty rather than failing.
            return subItemsBeans == null ? 0 : subItemsBeans.size();
        }
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.text);
        }
    }


    @Subscribe(threadMode = ThreadMode.MainThread, sticky = true)
    public void onMessage(ZylbEvent event) {
        // Delivered on the main thread, the same thread on which the adapter reads the list.
        subItemsBeans = event.message.getSubItems();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // registered in onCreate; again here after each pause
        if (!EventBus.getDefault().isRegistered(this)) {
            // The guard is needed because onCreate has already registered before the first
            // onResume, and EventBus rejects registering the same subscriber twice.
            EventBusUtils.register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistered while paused; onResume registers again, and the sticky ZylbEvent comes
        // back with it.
        EventBusUtils.unregister(this);
    }

}
