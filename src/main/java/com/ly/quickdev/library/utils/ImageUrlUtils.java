/*
 * Rewrites image URLs to request resized copies. getImageUrl inserts a WIDTHxHEIGHTm tag before
 * the file extension. getImage swaps the host and appends a resize parameter string, used for list
 * (390x264) and detail (960x600) sizes. Null or empty input comes back unchanged.
 */
package com.ly.quickdev.library.utils;

import android.text.TextUtils;

public class ImageUrlUtils {


    /**
     * 根据原图Uri生成指定宽高的图
     *
     * @param uri
     * @return
     */
    public static String getImageUrl(String uri, int width, int height) {
        String url = uri;
        String suffix = "";
        if (!TextUtils.isEmpty(uri)) {
            if (uri.contains(".jpg")) {
                suffix = ".jpg";
            }

            if (uri.contains(".png")) {
                suffix = ".png";
            }

            if (uri.contains(".jpeg")) {
                suffix = ".jpeg";
            }

            // The checks run in order, so a later match overrides an earlier one. For example,
            // 'a/b.jpg' with 200, 100 becomes 'a/b200x100m.jpg', and every occurrence of the
            // suffix is replaced.
            if (!suffix.isEmpty()) {
                url = uri.replace(suffix, width + "x" + height + "m" + suffix);
            }

        }
        return url;
    }

    public static String getListImageUrl(String url) {
        return getImage(url, 390, 264);
    }

    public static String getDetailImageUrl(String url) {
        return getImage(url, 960, 600);
    }

    private static String getImage(String url, int width, int height) {
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("res.sample-app.example")) {
                url = url.replace("res.sample-app.example", "img.sample-app.example");
                // Height is formatted before width, so list images get
                // '@1e_1c_0o_0l_264h_390w_90q.src' appended.
                url += String.format("@1e_1c_0o_0l_%dh_%dw_90q.src", height, width);
            }
        }
        return url;
    }
}
