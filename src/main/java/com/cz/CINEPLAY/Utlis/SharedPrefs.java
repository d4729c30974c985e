/*
 * Wraps the private "CINEPLAY" preferences file with typed getters and savers, and keeps the
 * resume list there as one JSON array string. Each resume call reads and parses the whole array
 * again. Entries are only replaced or appended here, so an index from find keeps pointing at the
 * same entry for finds and save until clearData wipes the file.
 */
package com.cz.CINEPLAY.Utlis;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cz.CINEPLAY.Model.ResumeVideoModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's preferences (file "CINEPLAY"), including the resume list: the saved playback positions
 * as a JSON array under "RESUME_LIST".
 */
public class SharedPrefs {
    private static final String PREFS_NAME = "CINEPLAY";
    private static final String RESUME_LIST = "RESUME_LIST";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Defaults when the key is absent: "" for strings, 0 for ints and false for booleans.
     */
    public static String getString(Context context, String key) {
        return getPrefs(context).getString(key, "");
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPrefs(context).getString(key, defaultValue);
    }

    public static int getInt(Context context, String key) {
        return getPrefs(context).getInt(key, 0);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getPrefs(context).getInt(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key) {
        return getPrefs(context).getBoolean(key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPrefs(context).getBoolean(key, defaultValue);
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a
     * following get already sees the new value.
     */
    public static void save(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static void save(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).apply();
    }

    public static void save(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Removes every key in this file, including the resume list, the language and the portal
     * sign-in keys; TinyDB lists live in another file and stay.
     */
    public static void clearData(Context context) {
        getPrefs(context).edit().clear().apply();
    }

    private static List<ResumeVideoModel> getResumeList(Context context) {
        // A missing or empty value gives a new empty list, and a parse result of null (JSON
        // "null") falls back to one too, so callers never get null.
        String json = getPrefs(context).getString(RESUME_LIST, null);
        List<ResumeVideoModel> list = null;
        if (!TextUtils.isEmpty(json)) {
            list = new Gson().fromJson(json, new TypeToken<List<ResumeVideoModel>>() {
            }.getType());
        }
        return list != null ? list : new ArrayList<>();
    }

    /**
     * The index of the saved entry with the same stream id and URL, or -1.
     */
    public static int find(Context context, ResumeVideoModel model) {
        List<ResumeVideoModel> list = getResumeList(context);
        for (int i = 0; i < list.size(); i++) {
            // TextUtils.equals treats two null urls as equal, so entries without a URL match on
            // streamId alone.
            if (list.get(i).streamId == model.streamId && TextUtils.equals(list.get(i).url, model.url)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The saved entry at index, or null.
     */
    public static ResumeVideoModel finds(Context context, int index) {
        List<ResumeVideoModel> list = getResumeList(context);
        if (index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    /**
     * Replaces the entry at index, or adds the model as a new entry when index is -1.
     */
    public static void save(Context context, int index, ResumeVideoModel model) {
        List<ResumeVideoModel> list = getResumeList(context);
        // Any index outside the list, -1 from find included, appends the model as a new entry.
        if (index >= 0 && index < list.size()) {
            list.set(index, model);
        } else {
            list.add(model);
        }
        // The whole list is written back as one JSON string on each save.
        getPrefs(context).edit().putString(RESUME_LIST, new Gson().toJson(list)).apply();
    }
}
