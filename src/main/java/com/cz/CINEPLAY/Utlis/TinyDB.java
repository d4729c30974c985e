/*
 * Stores string lists in the app's default preferences file as one string joined by a separator,
 * and splits that string back into a list on reading.
 */
package com.cz.CINEPLAY.Utlis;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * String lists in the default preferences, stored joined by "‚‗‚".
 */
public class TinyDB {
    private static final String SEPARATOR = "‚‗‚";
    private final SharedPreferences preferences;

    public TinyDB(Context context) {
        // The application context is used, so the preferences handle does not hold on to an
        // activity.
        Context appContext = context.getApplicationContext();
        preferences = appContext.getSharedPreferences(appContext.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public ArrayList<String> getListString(String key) {
        String value = preferences.getString(key, "");
        // An absent key or an empty string gives a new empty list; an empty list is saved as ""
        // and so reads back empty.
        if (TextUtils.isEmpty(value)) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(TextUtils.split(value, SEPARATOR)));
    }

    public void putListString(String key, ArrayList<String> list) {
        String[] values = list.toArray(new String[0]);
        preferences.edit().putString(key, TextUtils.join(SEPARATOR, values)).apply();
    }
}
