/*
 * Drives an auto-rolling picture banner made of a MyScrollView pager, one dot per picture and a
 * title line. The constructor wires up the views. setData then takes the title list, rebuilds the
 * dots and starts rolling when that is enabled. The pager reports an almost endless page count.
 * Each page position is reduced modulo the dot count to pick the picture from the abstract
 * converImages, the dot, the title and the index passed to the click callback, so the dot count
 * serves as the picture count for all of these steps.
 */
package com.evdedex.dianxuetang.view;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdedex.dianxuetang.R;

import java.util.List;

/**
 * banner 轮播图holder
 */
public abstract class BannerHolder implements ViewPager.OnPageChangeListener, MyScrollView.IOnItemClickListener {
    private View rootView;
    /**
     * Handed to the pager as its shouldRun flag, and also checked by setData before it starts the
     * roll.
     */
    boolean statRun;
    private Activity activity;
    private MyScrollView scroollView;
    private TextView title;
    private LinearLayout dots;
    private MyRollAdapter adapter;
    /**
     * Raw pager position of the last selected page, which onPageSelected uses to reset the
     * previous dot; it starts at 0 to match the dot that initPoints marks as selected.
     */
    int lastPostion=0;
    private List<? extends Title> descriptions;

    public BannerHolder(Activity activity, View convertView,boolean statRun) {
        this.activity = activity;
        rootView = convertView;
        this.statRun = statRun;
        initView();
    }

    private void initView() {
        // When no view is supplied, the banner layout is inflated and added to the activity window
        // at full width, so the lookups below always have a root.
        if (rootView == null) {
            rootView = activity.getLayoutInflater().inflate(R.layout.layout_banner, null);
            LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            activity.getWindow().addContentView(rootView, rootParams);
        }
        scroollView = rootView.findViewById(R.id.scrool_view);
        // The flag is set once here, before any setData call can reach startRoll, which does
        // nothing unless the flag is true.
        scroollView.setShouldRun(statRun);
        scroollView.setOnItemClickListener(this);
        title = rootView.findViewById(R.id.top_news_title);
        dots = rootView.findViewById(R.id.dots_ll);

    }

    /**
     * The dots are built before the adapter is set or notified, because getCount and
     * instantiateItem read the picture count from the dot layout; the returned Toolbar is always
     * null.
     */
    public Toolbar setData(List<? extends Title> descriptions) {
        this.descriptions = descriptions;
        scroollView.setOnPageChangeListener(this);
        // 添加圆点
        initPoints(descriptions.size());
        scroollView.setPointCount(descriptions.size());
        // The first call creates and attaches the adapter; later calls keep it and only notify it
        // of the change.
        if (adapter == null) {
            adapter = new MyRollAdapter();
            scroollView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        if (statRun){
            scroollView.startRoll();
        }
        // An empty list leaves the previous title text in place.
        if (descriptions.size() > 0) {
            title.setText(descriptions.get(0).getTitle());
        }
        return null;
    }


    /**
     * 根据图片的个数来添加相应数量的小圆点
     *
     * @param size 图片的个数
     */
    protected void initPoints(int size) {
        // Old dots are removed first so that repeated setData calls do not stack dots; this child
        // count is what the rest of the class treats as the picture count.
        dots.removeAllViews(); // 清空所有view
        // 添加点
        for (int i = 0; i < size; i++) {
            // 添加点
            ImageView pointView = new ImageView(activity);
            pointView.setScaleType(ImageView.ScaleType.FIT_XY);
            if (i == 0) { // 要选中状态
                pointView.setBackgroundResource(R.drawable.dot_selected);
            } else {
                pointView.setBackgroundResource(R.drawable.dot_normal);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are raw pixels, which gives 16 px between neighbouring dots.
            params.leftMargin = 8;
            params.rightMargin = 8;
            pointView.setLayoutParams(params);
            dots.addView(pointView);
        }
    }


        @Override
          public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
         }


        /**
         * With 5 dots, moving from position 7 to 8 selects dot 8 % 5 = 3 and resets dot 7 % 5 = 2,
         * and the title comes from the same reduced index; any exception from the title lookup is
         * swallowed, for example when the list is shorter than the dot count.
         */
        @Override
         public void onPageSelected(int position) {
            // 当ViewPager所显示的页面发生改变时，设置小圆点对于的选中
            // 取余数，验证要切换到有几张图片的位置上
            // 根据当前位置，设置TextView的内容
            // 获取要选中的点
             dots.getChildAt(position % dots.getChildCount()).setBackgroundResource(R.drawable.dot_selected);
            // 给上一次选中的点设置普通状态
            dots.getChildAt(lastPostion % dots.getChildCount()).setBackgroundResource(R.drawable.dot_normal);
            try {
                title.setText(descriptions.get(position % dots.getChildCount()).getTitle());
            } catch (Exception e) {
                // 有可能为空
            }
            lastPostion = position;
        }

    /**
     * Empties the very list object given to setData, since it was stored without copying; the dots
     * stay, so later title lookups fall into the caught exception.
     */
    public void clearTitles() {
        descriptions.clear();
    }

        @Override
         public void onPageScrollStateChanged(int state) {
        }

    // 点击事件
    @Override
    public void onItemClick(int index) {
        // The pager reports its raw position, so it is reduced here: with 5 pictures, position 12
        // becomes index 2. Clicks are dropped while no callback is set.
        if (viewPageronItemClick != null) {
            // 取余数
            viewPageronItemClick.onItemClick(index % dots.getChildCount());
        }
    }
    private class MyRollAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // The adapter reports Integer.MAX_VALUE pages so the pager can keep moving forward
            // without hitting an end; every real index comes from position modulo the dot count.
            // With no pictures there are no pages.
            return dots.getChildCount() == 0 ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container,final int position) {
            // 指定位置的view
            final ImageView image = converImages(position %dots.getChildCount());
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
    /**
     * Subclasses return the picture for a real index from 0 to the dot count minus 1.
     */
    public abstract ImageView converImages(int position);

    public interface Title {
        String getTitle();
    }
    private ViewPageronItemClick viewPageronItemClick;

    public interface ViewPageronItemClick {
        void onItemClick(int position);
    }

    public void setViewPageronItemClick(ViewPageronItemClick viewPageronItemClick){
        this.viewPageronItemClick = viewPageronItemClick;
    }
}
