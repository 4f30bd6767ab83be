/*
 * Measures and empties the app's internal and external cache directories; the size is summed
 * recursively and formatted in K, M or G.
 */
package com.evdedex.dianxuetang.tools;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存：应用内部与外部缓存目录的大小和清除
 */
public class DataCleanUtils {

    /** 缓存总大小，如 "0K"、"12.50K"、"3.20M" */
    public static String getTotalCacheSize(Context context) {
        long size = getSize(context.getCacheDir()) + getSize(context.getExternalCacheDir());
        // Each unit step is 1024. For example, 12800 bytes are 12.5 KB and give "12.50K", 3355443
        // bytes are 3276.8 KB and give "3.20M", and anything under 1024 bytes gives "0K".
        double kb = size / 1024.0;
        if (kb < 1) {
            return "0K";
        }
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fK", kb);
        }
        if (kb < 1024 * 1024) {
            return String.format(Locale.US, "%.2fM", kb / 1024);
        }
        return String.format(Locale.US, "%.2fG", kb / 1024 / 1024);
    }

    /** 清除全部缓存（目录本身保留） */
    public static void clearAllCache(Context context) {
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
    }

    /** 文件或目录（含子目录）的字节数；没有外部缓存时为 null，记 0 */
    private static long getSize(File file) {
        if (file == null) {
            return 0;
        }
        File[] files = file.listFiles();
        // listFiles returns null for a plain file, so the file's own length is counted.
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File f : files) {
            size += getSize(f);
        }
        return size;
    }

    /** 删除目录下的一切 */
    private static void clear(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Children are cleared first so that each directory is empty before its own delete;
            // failed deletes are not reported.
            clear(f);
            f.delete();
        }
    }
}
