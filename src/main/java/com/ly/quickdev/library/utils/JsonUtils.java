package com.ly.quickdev.library.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON 解析
 */
public class JsonUtils {
    /**
     * One Gson is shared by every call; Gson instances are thread-safe.
     */
    private static final Gson sGson = new Gson();

    /**
     * Returns null for null or malformed JSON.
     */
    public static <T> T parse(String json, Class<T> clz) {
        try {
            return sGson.fromJson(json, clz);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * Parses a JSON array of objects into a list that callers may add to. Empty input gives null;
     * input that is not such an array gives the items read before the fault.
     */
    public static <T> List<T> parseList(String jsonArray, Class<T> clz) {
        if (TextUtils.isEmpty(jsonArray)) {
            return null;
        }
        List<T> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(jsonArray);
            for (int i = 0; i < array.length(); i++) {
                // Each element is turned back into text so Gson can map it to clz. A non-object
                // element throws and stops the loop.
                list.add(sGson.fromJson(array.getJSONObject(i).toString(), clz));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
