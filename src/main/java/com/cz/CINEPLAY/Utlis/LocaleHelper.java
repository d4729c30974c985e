package com.cz.CINEPLAY.Utlis;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * The app's language: stored in SharedPrefs under "SELECTED_LANGUAGE" and applied to each
 * activity's base context.
 */
public class LocaleHelper {
    private static final String SELECTED_LANGUAGE = "SELECTED_LANGUAGE";

    /**
     * A context in the stored language, else in defaultLanguage.
     */
    public static Context onAttach(Context context, String defaultLanguage) {
        String language = SharedPrefs.getString(context, SELECTED_LANGUAGE, defaultLanguage);
        return updateResources(context, language);
    }

    public static String getLanguage(Context context) {
        return SharedPrefs.getString(context, SELECTED_LANGUAGE, Locale.getDefault().getLanguage());
    }

    /**
     * Stores the language and gives a context in it.
     */
    public static Context setLocale(Context context, String language) {
        SharedPrefs.save(context, SELECTED_LANGUAGE, language);
        return updateResources(context, language);
    }

    private static Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }
}
