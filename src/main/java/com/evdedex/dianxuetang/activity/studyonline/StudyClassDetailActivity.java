/*
 * Shows one online course passed in under the Intent extra "bean": its content text and its name.
 * The join button opens VideoActivity with that same course. getText both reads the course from
 * the Intent and builds the text, so it must run before anything reads onlineClass.
 */
package com.evdedex.dianxuetang.activity.studyonline;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.activity.BaseActivity;
import com.evdedex.dianxuetang.bean.OnlineClass;
import com.evdedex.dianxuetang.net.YFHttpClient;

import java.security.MessageDigest;

public class StudyClassDetailActivity extends BaseActivity {
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.tv_image)
    TextView tv_image;
    @Bind(R.id.btn_joinStudy)
    Button btn_joinStudy;
    private OnlineClass onlineClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_online_class_detail);
        // getText also sets onlineClass, so it must be called before the lines below that read it.
        // Without a "bean" extra, onlineClass stays null and those getters throw a
        // NullPointerException.
        tv_content.setText(getText());
        showBack();
        setActitle("课程详情");
        String id=onlineClass.getId();
        String filestype=onlineClass.getFilestype();
        // Joins the base address, the course id and its file type, e.g. id "12" and type "mp4"
        // give the base followed by "12.mp4".
        String url = YFHttpClient.URL_WATCH_VIDEO + id + "." + filestype;
        tv_image.setText(onlineClass.getCasename());
    }

    private String getText() {
        onlineClass = getIntent().getParcelableExtra("bean");

        String casename = onlineClass.getCasename();
        String content = onlineClass.getCounent();

        // An empty content or the literal text "null" falls back to the course name, so the screen
        // never shows the word "null".
        if(TextUtils.isEmpty(content)||content.equals("null")){
            content=casename;
        }
        return content;
    }

    /**
     * frameTimeMicros is in microseconds. OPTION_CLOSEST makes Glide take the frame nearest that
     * time rather than the nearest key frame.
     */
    public static void loadVideoScreenshot(final Context context, String uri, ImageView imageView, long frameTimeMicros) {
        RequestOptions requestOptions = RequestOptions.frameOf(frameTimeMicros);
        requestOptions.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
        requestOptions.transform(new BitmapTransformation() {
            @Override
            protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                return toTransform;
            }

            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                try {
                    // The key is the package name plus a fixed suffix. Glide caches images made
                    // with this transform under that key, apart from untransformed ones.
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Glide.with(context).load(uri).apply(requestOptions).into(imageView);
    }

    @Override
    @OnClick(R.id.btn_joinStudy)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_joinStudy:
                // Passes the same course object on under the same "bean" key.
                startActivity(new Intent(this, VideoActivity.class).putExtra("bean", onlineClass));
                break;
        }
    }
}
