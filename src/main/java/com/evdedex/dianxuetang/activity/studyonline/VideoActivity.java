/*
 * Plays one online course. It reads the OnlineClass parcelable "bean", uses its name as the title
 * and streams its file in a VideoView, starting at once.
 */
package com.evdedex.dianxuetang.activity.studyonline;

import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.activity.BaseActivity;
import com.evdedex.dianxuetang.bean.OnlineClass;
import com.evdedex.dianxuetang.net.YFHttpClient;

/**
 * 观看课程：播放 "bean" 课程的文件，地址为 URL_WATCH_VIDEO + id + "." + 文件类型
 */
public class VideoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        OnlineClass onlineClass = getIntent().getParcelableExtra("bean");
        showBack();
        setActitle(onlineClass.getCasename());
        VideoView videoView = getView(R.id.videoView);
        // The address is the base URL followed by the id, a dot and the file type; id 12 with type
        // "mp4" ends in "12.mp4".
        videoView.setVideoURI(Uri.parse(YFHttpClient.URL_WATCH_VIDEO + onlineClass.getId() + "." + onlineClass.getFilestype()));
        videoView.start();
    }
}
