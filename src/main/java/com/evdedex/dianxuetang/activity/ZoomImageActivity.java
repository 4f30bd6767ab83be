/*
 * Shows one drawable resource in an image view under the map title. The resource id comes from the
 * int extra "mapId", and 0 is used when the extra is absent. The screen registers itself with
 * ActivityCollector.
 */
package com.evdedex.dianxuetang.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.evdedex.dianxuetang.R;
import com.evdedex.dianxuetang.manager.ActivityCollector;

/**
 * 查看大图：整屏显示图片资源 mapId（交通指南里的地图）
 */
public class ZoomImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        setContentView(R.layout.activity_zoom_image);
        setActitle("地图");
        showBack();
        ImageView image = getView(R.id.zoom_image);
        image.setImageResource(getIntent().getIntExtra("mapId", 0));
    }
}
