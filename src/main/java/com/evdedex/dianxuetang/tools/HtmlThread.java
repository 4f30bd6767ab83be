/*
 * Renders HTML into a TextView off the UI thread. start launches run on a new worker thread, which
 * first asks the handler to show a progress dialog. It then builds a Spanned with Html.fromHtml
 * while downloading each img source over the network, and finally asks the handler to set the text
 * and close the dialog. The Spanned sp is written on the worker and read by the handler only after
 * that second message. Downloaded bitmaps stay in mlist until destroy recycles them.
 */
package com.evdedex.dianxuetang.tools;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class HtmlThread implements Runnable{
    public final static int START = 0;
    public final static int UPDATE_TEXT = 1;
    private TextView textView;
    private Context context;
    private String content;
    private int width = 0;
    private int height = 0;
    private List<Bitmap> mlist = new ArrayList<Bitmap>();
    private Spanned sp;
    private Bitmap bitmap;
    private BitmapDrawable bitmapDrawable;
    InputStream inputStream = null;
    private Thread htmlThread;
    private String TAG="HtmlThread";
    private ProgressDialog mProgressDialog = null;

    //runs on UI
    private Handler handler = new Handler(){
        // The handler is built with the no-argument Handler constructor, so it runs on the looper
        // of the thread that constructs this object, which must be a thread allowed to touch the
        // TextView and the dialog. UPDATE_TEXT falls through to default, which does nothing.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START:
                    showProgressDialog("");
                    break;
                case UPDATE_TEXT:
                    textView.setText(sp);
                    cancelProgressDialog();
                default:
                    break;
            }
        };
    };

    public HtmlThread(Context context, String content, TextView textView, int width, int height) {
        this.context = context;
        this.content = content;
        this.textView = textView;
        this.width = width;
        this.height = height;
    }

    /**
     * Each call starts a fresh worker named after the content, whether or not one ran before, so
     * calling twice downloads and renders twice.
     */
    public void start(){
        if (htmlThread == null) {
            //new thread
            htmlThread = new Thread(this, content);
            htmlThread.start();

        } else {
            htmlThread = new Thread(this, content);
            htmlThread.start();
        }
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = START;
        handler.sendMessage(message);

        sp = Html.fromHtml(content, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = null;
                try {
                    //get inputStream from the web
                    inputStream = (InputStream) new URL(source).getContent();
                    //load from inputStream
                    bitmapDrawable = (BitmapDrawable) BitmapDrawable.createFromStream(inputStream, "src");
                    bitmap = bitmapDrawable.getBitmap();
                    mlist.add(bitmap);
                    int bitmap_width = bitmapDrawable.getIntrinsicWidth();
                    int bitmap_height = bitmapDrawable.getIntrinsicHeight();
                    // Scales the height by the ratio of target width to image width, then takes
                    // 100 px off each dimension of the bounds: width 1080 and a 540x300 image give
                    // scale 2.0, height 600 and bounds of 980 by 500.
                    float scale = (float) width/bitmap_width;
                    bitmap_height = (int) (bitmap_height*scale);
                    bitmapDrawable.setBounds(0, 0, width-100, bitmap_height-100);
                    inputStream.close();
                    drawable = bitmapDrawable;
                } catch (Exception e) {
                }
                // Any failure to fetch or decode leaves drawable null, and that null is what Html
                // receives for the image.
                return drawable;
            }
        }, null);

        Message message2 = new Message();
        message2.what = UPDATE_TEXT;
        handler.sendMessage(message2);
    }

    /*recycle bitmap*/
    public void destroy(){
        // Recycled bitmaps can no longer be drawn, so call this only after the TextView stops
        // showing this content.
        if (mlist.size()>0) {
            for (int i = 0; i < mlist.size(); i++) {
                mlist.get(i).recycle();
            }
        }
    }

    /**
     * 显示进度加载框
     */
    public void showProgressDialog(final String mesg) {

        try {
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(context);
            }
            String message = (TextUtils.isEmpty(mesg)) ? "正在加载数据..." : mesg;
            mProgressDialog.setMessage(message);
            mProgressDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * 关闭进度加载框
     */
    public void cancelProgressDialog() {
        try {
            if (mProgressDialog != null) {
                mProgressDialog.cancel();
            }
        } catch (Exception e) {
        }
    }
}
