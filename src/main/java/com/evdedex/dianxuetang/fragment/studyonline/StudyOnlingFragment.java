/*
 * Builds the online-study home screen: a four-image banner that advances on its own, a row of dots
 * that follows the banner page, four category shortcuts, and a list with one section per training
 * category. afterCreateView binds the views and click handlers, then getData sends four requests,
 * one per category index 0–3, and sets up the banner. Each response is parsed into dataMap under
 * its index, and the list adapter is attached only once all four indices are present. The banner
 * loop is a Runnable that re-posts itself on a Handler; setViewPager starts it and onDestroyView
 * cancels it. The same index i is used for titles, dataMap keys, the request type string, the
 * shortcut clicks and the list rows.
 */
package com.evdedex.dianxuetang.fragment.studyonline;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.activity.studyonline.StudyClassDetailActivity;
import com.evdedex.dianxuetang.activity.studyonline.StudyClassesActivity;
import com.evdedex.dianxuetang.activity.studyonline.StudyOnlineSearchActivity;
import com.evdedex.dianxuetang.bean.OnlineClass;
import com.evdedex.dianxuetang.fragment.BaseFragment;
import com.evdedex.dianxuetang.net.YFAjaxCallBack;
import com.evdedex.dianxuetang.view.InnerListView;
import com.ly.quickdev.library.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

//在线学习
public class StudyOnlingFragment extends BaseFragment {
    InnerListView listView;
    LinearLayout ll_search;
    LinearLayout ll_new;
    LinearLayout ll_entrust;
    LinearLayout ll_short;
    LinearLayout ll_intern;
    LinearLayout ll_dots;
    ViewPager viewPager;
    /**
     * Keyed by category index 0–3 and filled by the four response callbacks; its size reaching 4
     * is the signal that every category has answered.
     */
    SparseArray<List<OnlineClass>> dataMap;

    /**
     * Section headings for the list rows; position i here pairs with dataMap key i and the type
     * string sent for i.
     */
    String[] titles = {"新员工培训", "委托培训项目", "短期班培训", "国际化培训项目"};
    /**
     * Banner images; their count sets both the number of banner pages and the number of dots.
     */
    int[] imgs = {R.drawable.study1, R.drawable.study2, R.drawable.study3, R.drawable.study4};

    @Override
    public int getLayoutId() {
        return R.layout.fragment_study_online;
    }

    @Override
    public void afterCreateView(View rootView) {
        super.afterCreateView(rootView);
        listView = rootView.findViewById(R.id.listView);
        ll_search = rootView.findViewById(R.id.ll_search);
        ll_new = rootView.findViewById(R.id.ll_new);
        ll_entrust = rootView.findViewById(R.id.ll_entrust);
        ll_short = rootView.findViewById(R.id.ll_short);
        ll_intern = rootView.findViewById(R.id.ll_intern);
        ll_dots = rootView.findViewById(R.id.ll_dots);

        ll_search.setOnClickListener(this);
        ll_new.setOnClickListener(this);
        ll_entrust.setOnClickListener(this);
        ll_short.setOnClickListener(this);
        ll_intern.setOnClickListener(this);

        viewPager = rootView.findViewById(R.id.viewpager);

        // getData runs only after every view is found, because setViewPager and the response
        // callbacks use viewPager, ll_dots and listView.
        getData();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Each category shortcut passes its index 0–3 to StudyClassesActivity, in the same order
        // as titles; any other view id falls through with no action.
        switch (view.getId()){
            case R.id.ll_search:
                startActivity(new Intent(getActivity(), StudyOnlineSearchActivity.class));
                break;
            case R.id.ll_new:
                StudyClassesActivity.newInstance(getActivity(), 0);
                break;
            case R.id.ll_entrust:
                StudyClassesActivity.newInstance(getActivity(), 1);
                break;
            case R.id.ll_short:
                StudyClassesActivity.newInstance(getActivity(), 2);
                break;
            case R.id.ll_intern:
                StudyClassesActivity.newInstance(getActivity(), 3);
                break;
        }
    }

    /**
     * Records each category's result under its own index, and attaches the list only when the
     * fourth distinct key is stored, whatever order the responses arrive in. If a request ends in
     * onReceiveError, its key is never set, so the size stays below 4 and no adapter is attached;
     * the list stays empty while a toast shows the message.
     */
    private void getData() {
        // A new map on each call, so results from an earlier getData cannot count toward the four.
        dataMap = new SparseArray<List<OnlineClass>>();
        mYFHttpClient.getTopTwoOnlineClassesByType(getActivity(), loginManager.getUserPernr(), "0", new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                List<OnlineClass> onlineClasses = JsonUtils.parseList(data, OnlineClass.class);
                dataMap.put(0, onlineClasses);
                if (dataMap.size() == 4)
                    listView.setAdapter(new Adapter());
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                showToast(msg);
            }
        });
        mYFHttpClient.getTopTwoOnlineClassesByType(getActivity(), loginManager.getUserPernr(), "1", new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                List<OnlineClass> onlineClasses = JsonUtils.parseList(data, OnlineClass.class);
                dataMap.put(1, onlineClasses);
                if (dataMap.size() == 4)
                    listView.setAdapter(new Adapter());
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                showToast(msg);
            }
        });
        mYFHttpClient.getTopTwoOnlineClassesByType(getActivity(), loginManager.getUserPernr(), "2", new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                List<OnlineClass> onlineClasses = JsonUtils.parseList(data, OnlineClass.class);
                dataMap.put(2, onlineClasses);
                if (dataMap.size() == 4)
                    listView.setAdapter(new Adapter());
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                showToast(msg);
            }
        });
        mYFHttpClient.getTopTwoOnlineClassesByType(getActivity(), loginManager.getUserPernr(), "3", new YFAjaxCallBack() {
            @Override
            public void onReceiveData(String function, String data, String msg) {
                List<OnlineClass> onlineClasses = JsonUtils.parseList(data, OnlineClass.class);
                dataMap.put(3, onlineClasses);
                if (dataMap.size() == 4)
                    listView.setAdapter(new Adapter());
            }

            @Override
            public void onReceiveError(String function, int errorCode, String msg) {
                showToast(msg);
            }
        });
        
        // Called right after the four requests are issued; the banner setup does not depend on
        // their results.
        setViewPager();
    }

    private void setViewPager() {
        ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
        // One ImageView per drawable in imgs; FIT_XY stretches each image to fill the page
        // regardless of its aspect ratio.
        for (int i = 0; i < imgs.length; i++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(imgs[i]);
            imageViews.add(imageView);
        }
        viewPager.setAdapter(new BannerAdapter(imageViews));
        // This starts the auto-advance loop. The runnable re-posts itself only while the pager and
        // its adapter exist; onDestroyView ends it.
        handler.postDelayed(runnable, TIME);
        // initDots gets the same list, so dot j lines up with banner page j.
        initDots(imageViews);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // Highlights only the dot whose index equals the selected page and resets all
                // others; for example, selecting page 2 of 4 gives normal, normal, selected,
                // normal.
                for (int j = 0; j < ll_dots.getChildCount(); j++) {
                    View childAt = ll_dots.getChildAt(j);
                    if (j == i) {
                        childAt.setBackgroundResource(R.drawable.dot_selected);
                    } else {
                        childAt.setBackgroundResource(R.drawable.dot_normal);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Adds one dot per banner page with the first one selected, matching page 0 shown when the
     * adapter is first set. The margins of 8 are pixels, which gives 16 px between neighbouring
     * dots.
     */
    private void initDots(ArrayList<ImageView> imageViews) {
        for (int i = 0; i < imageViews.size(); i++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.dot_selected);
            } else {
                imageView.setBackgroundResource(R.drawable.dot_normal);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 8;
            params.rightMargin = 8;
            imageView.setLayoutParams(params);
            ll_dots.addView(imageView);
        }
    }

    /**
     * Fixed four rows, one per category, each showing its heading and up to two classes from
     * dataMap. getCount hard-codes 4, which holds because the adapter is only created once all
     * four keys exist.
     */
    class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public Object getItem(int i) {
            // Returns the heading string, not the category's class list.
            return titles[i];
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // View-holder recycling: the row layout is inflated and its children looked up once,
            // then cached in the tag for later binds.
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_list_sudutyonline_home, null);
                holder = new ViewHolder();

                holder.tvTitle = view.findViewById(R.id.tv_title);
                holder.tvImageLeft = view.findViewById(R.id.tv_image_left);
                holder.tvImageRight = view.findViewById(R.id.tv_image_right);
                holder.leftTitle = view.findViewById(R.id.tv_name_left);
                holder.rightTitle = view.findViewById(R.id.tv_name_right);
                holder.leftNum = view.findViewById(R.id.tv_num_left);
                holder.rightNum = view.findViewById(R.id.tv_num_right);
                holder.ll_content = view.findViewById(R.id.ll_content);
                holder.rl_left = view.findViewById(R.id.rl_left);
                holder.rl_right = view.findViewById(R.id.rl_right);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.tvTitle.setText(titles[i]);
            // dataMap.get gives null for a missing key; a null or empty list hides the content
            // block and leaves only the title.
            final List<OnlineClass> onlineClasses = dataMap.get(i);
            if (onlineClasses != null && onlineClasses.size() > 0) {
                holder.ll_content.setVisibility(View.VISIBLE);
                // The left slot always shows element 0 and the right slot element 1 of the list
                // for this type; with a single class the right slot is hidden.
                holder.leftTitle.setText(onlineClasses.get(0).getCasename());
                holder.leftNum.setText(getNumString(onlineClasses.get(0).getNum()) + "人已学习");
                holder.tvImageLeft.setText(onlineClasses.get(0).getCasename());
                holder.rl_right.setVisibility(onlineClasses.size() > 1 ? View.VISIBLE : View.INVISIBLE);
                if (onlineClasses.size() > 1) {
                holder.rightTitle.setText(onlineClasses.get(1).getCasename());
                holder.rightNum.setText(getNumString(onlineClasses.get(1).getNum()) + "人已学习");
                holder.tvImageRight.setText(onlineClasses.get(1).getCasename());
                }
                // Listeners are set again on every bind so that a recycled row opens the classes
                // of its current position, not those it held when first shown.
                holder.rl_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The clicked OnlineClass goes in the "bean" extra; putExtra accepts it
                        // only as a Serializable or Parcelable, so OnlineClass must be one of
                        // these.
                        startActivity(new Intent(getActivity(), StudyClassDetailActivity.class).putExtra("bean", onlineClasses.get(0)));
                    }
                });
                holder.rl_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(getActivity(), StudyClassDetailActivity.class).putExtra("bean", onlineClasses.get(1)));
                    }
                });
            } else {
                holder.ll_content.setVisibility(View.GONE);
            }
            return view;
        }

        class ViewHolder {
            TextView tvTitle;
            TextView tvImageLeft;
            TextView tvImageRight;
            TextView leftTitle;
            TextView rightTitle;
            TextView leftNum;
            TextView rightNum;
            LinearLayout ll_content;
            RelativeLayout rl_left;
            RelativeLayout rl_right;
        }
    }

    /**
     * Pager adapter over a fixed list of prebuilt image views; pages are never recreated, only
     * added to and removed from the container.
     */
    class BannerAdapter extends PagerAdapter {

        private ArrayList<ImageView> views;

        public BannerAdapter(ArrayList<ImageView> imageViews) {
            this.views = imageViews;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the view itself as the page key, so an identity comparison
            // is enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final ImageView imageView = views.get(position);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same cached view that was added, so it can be added again when the pager
            // comes back to that position.
            container.removeView(views.get(position));
        }
    }

    /**
     * Delay between banner advances in milliseconds, so one page every 3 seconds.
     */
    private int TIME = 3000;

    Handler handler = new Handler();
    // Advances the banner one page every TIME ms, wrapping back to the first page
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Once the pager or its adapter is null, the runnable does not post itself again,
                // which ends the loop.
                if (viewPager != null && viewPager.getAdapter() != null) {
                    int currentItem = viewPager.getCurrentItem();
                    // With 4 pages, page 1 moves to 2, while page 3 (the last) goes back to 0.
                    if (currentItem < viewPager.getAdapter().getCount() - 1) {
                        currentItem++;
                    } else {
                        currentItem = 0;
                    }
                    viewPager.setCurrentItem(currentItem);
                    // Posting again after each move is what keeps the loop running; it happens
                    // only on the branch where a move was made.
                    handler.postDelayed(this, TIME);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any pending advance so the runnable cannot reach the pager after the fragment's
        // view is gone.
        handler.removeCallbacks(runnable);
    }

    /**
     * Turns a missing count into "0" for the "人已学习" label: null, "" and the literal text "null"
     * give "0", while "12" stays "12" and is shown as "12人已学习".
     */
    String getNumString(String num){
        if(TextUtils.isEmpty(num) || num.equals("null"))
            return "0";
        else
            return num;
    }
}
