/*
 * A ViewPager that moves itself forward one page every 7 seconds and turns short taps into item
 * clicks. startRoll posts a single delayed message to the handler, which advances the page and
 * posts itself again for as long as isRunning holds; attaching to and detaching from the window
 * set that flag. A touch down clears the flag and the pending message, and touch up or cancel
 * calls startRoll again. dispatchTouchEvent uses the drag direction to decide whether parent views
 * may take the gesture.
 */
package com.evdedex.dianxuetang.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以进行滚动的控件，主要创建定时器实现动画
 */
public class MyScrollView extends ViewPager {

    /**
     * 点击事件监听
     */
    public interface IOnItemClickListener {
        void onItemClick(int position);
    }
    private IOnItemClickListener itemClickListener;
    // 默认为false
    public boolean isRunning = false;

    /**
     * Message code for the roll step; removing it before each post keeps at most one in the queue.
     */
    private final int ROLL = 100;
    /**
     * Picture count from setPointCount, used to find the last picture among the pager's raw
     * positions.
     */
    private int size;
    //down的坐标点
     private int downX,downY;
     //控制是否启动自动滚动
     boolean shouldRun;
     int touchDownX;
     int touchDownY;
     long startDownTime;

     public void setShouldRun(boolean shouldRun) {
        this.shouldRun = shouldRun;
     }

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param size 告诉属于的可以滚动的类是多少个
     */
    public void setPointCount(int size) {
        this.size = size;
    }

    // 什么时候开始
    @Override
    protected void onAttachedToWindow() {
        // Attaching only sets the flag and posts nothing, so rolling continues only through a
        // message still queued or a later startRoll call.
        super.onAttachedToWindow();
        isRunning = true;
    }

    // 从窗口移除后停止自动滚动
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isRunning = false;
    }

    // 启动自动滚动
    public void startRoll() {
        // Nothing happens unless shouldRun was set, so touches on a banner built without rolling
        // never start it.
        if (shouldRun) {
            isRunning = true;
            // 首先要确保只有一个，不能发送过多的消息
            handler.removeMessages(ROLL);
            handler.sendEmptyMessageDelayed(ROLL, 7000);
        }

    }

    /**
     * The handler is bound to the looper of the thread that creates the view. Each step adds one
     * to the raw position, which the adapter's almost endless page count allows.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // 滚动业务，要加点条件
            if (isRunning) {
                // 控制ViewPager滚动到下一页
                int currentItem = getCurrentItem();
                setCurrentItem(++currentItem);
                handler.sendEmptyMessageDelayed(ROLL, 7000);
            }
        }

        ;
    };

    /**
     * 当子view来消费事件时，down都发不过来，当时记录在事件走的过程中，只要和preDown事件进行判断，
     * 记录预判来判断是父容器ViewPager，还是他底层的实现类是否由他来滑动。
     * 然后在dispatch进行down的记录，和判断。
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is recorded here rather than in onTouchEvent, because a child may
                // consume the down event, and it then never reaches onTouchEvent.
                downX = (int)ev.getX();
                downY = (int)ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int)ev.getX();
                int moveY = (int)ev.getY();
                int disX =Math.abs(moveX - downX);
                int disY =Math.abs(moveY - downY);
                // A mainly horizontal move of more than 10 px keeps parents from intercepting. The
                // exceptions are dragging right on page 0 and left on the last picture, which let a
                // parent take the gesture.
                if (disX > disY && disX>10) {//说明是想左右滑动，但是有有可能是在极左或者极右，所以要具体问题具体分析
                    if (getCurrentItem()==0 && moveX > downX) {
                        requestDisallowInterceptTouchEvent(false);
                    } else if (size > 0 && getCurrentItem() % size == size-1 && downX > moveX) {
                        requestDisallowInterceptTouchEvent(false);
                    } else {//尽量由此ViewPager消费事件
                        requestDisallowInterceptTouchEvent(true);
                    }
                } else {
                    // 继续触发之前的事件是否还能消费
                    requestDisallowInterceptTouchEvent(false);
                }

                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 此时在滚动，当touch的时候，就停止了
                isRunning = false;
                // 因为触发了之后，就要暂停了。但是handler中可能有发送了呢
                handler.removeMessages(ROLL);
                //拦截down事件的具体点
                touchDownX = (int)ev.getX();
                touchDownY = (int)ev.getY();
                startDownTime = SystemClock.uptimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            // Rolling restarts before the click test, so a tap both resumes the roll and may fire
            // a click.
            case MotionEvent.ACTION_UP:
                startRoll();
                //拦截up事件，如果move间隔没有超过一定的范围，并且时间差没有超过一定的范围，就时点击事件。
                int touchUpX = (int)ev.getX();
                int touchUpY = (int)ev.getY();
                long upTime = SystemClock.uptimeMillis();
                int disX = Math.abs(touchUpX - touchDownX);
                int disY = Math.abs(touchUpY - touchDownY);
                //求和下
                int distance =(int)Math.sqrt(disX*disX+disY*disY);
                // A down at (100,100) and an up at (110,112) give sqrt(100 + 144), truncated to 15
                // px, so within 500 ms this counts as a click; the listener receives the raw pager
                // position.
                if (distance < 20 && (upTime-startDownTime) < 500) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(getCurrentItem());
                    }
                }
                break;
            // A cancelled gesture fires no click but still restarts the rolling that the down
            // event stopped.
            case MotionEvent.ACTION_CANCEL:
                startRoll();
                break ;
        }
        return super.onTouchEvent(ev);
    }
    public void setOnItemClickListener(IOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
