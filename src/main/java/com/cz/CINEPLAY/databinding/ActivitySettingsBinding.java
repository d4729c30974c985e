/*
 * Binds the settings screen's layout to typed fields: inflate builds the view tree from
 * R.layout.activity_settings and hands its root to bind. bind looks up each of the twenty-one
 * views with an id under that root and passes them to the private constructor, with the root cast
 * to FrameLayout. bind is the only caller of that constructor, so every field of an existing
 * instance is non-null. If any id is absent, no instance is built and a NullPointerException names
 * the first missing id in lookup order.
 */
package com.cz.CINEPLAY.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cz.CINEPLAY.R;

/**
 * View binding of res/layout/activity_settings.xml, written by hand the way the view binding
 * compiler writes it (no Gradle here): one field per view with an id.
 */
public final class ActivitySettingsBinding {
    /**
     * Same object as the View passed to bind, typed as FrameLayout by the cast there; getRoot is
     * its only reader.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * The three cv fields are typed LinearLayout, so callers reach LinearLayout methods on them
     * without a cast.
     */
    @NonNull
    public final LinearLayout cvHideLiveCategory;

    @NonNull
    public final LinearLayout cvHideSeriesCategory;

    @NonNull
    public final LinearLayout cvHideVodCategory;

    /**
     * The splash and video-play bindings use the same id; each binding searches only under its own
     * root, so the shared id does not clash.
     */
    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgBg;

    @NonNull
    public final ImageView imgHideLive;

    @NonNull
    public final ImageView imgHideVOD;

    @NonNull
    public final ImageView imgLang;

    @NonNull
    public final ImageView imgLogo;

    @NonNull
    public final ImageView imgSeriesCat;

    @NonNull
    public final ImageView imgTheme;

    @NonNull
    public final ImageView imgUserAcc;

    @NonNull
    public final LinearLayout lyLanguage;

    @NonNull
    public final LinearLayout lyTheme;

    /**
     * ScreensTest clicks this view to open the UserAccount screen from settings.
     */
    @NonNull
    public final LinearLayout lyUserAccount;

    @NonNull
    public final TextView tvHideLive;

    @NonNull
    public final TextView tvHideVOD;

    @NonNull
    public final TextView tvLang;

    @NonNull
    public final TextView tvSeriesCat;

    @NonNull
    public final TextView tvUserAcc;

    /**
     * Private, so instances come only from bind after every lookup has succeeded; it stores the
     * references and does no checks of its own.
     */
    private ActivitySettingsBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout cvHideLiveCategory,
            @NonNull LinearLayout cvHideSeriesCategory,
            @NonNull LinearLayout cvHideVodCategory,
            @NonNull FrameLayout frameContainer,
            @NonNull ImageView imgBack,
            @NonNull ImageView imgBg,
            @NonNull ImageView imgHideLive,
            @NonNull ImageView imgHideVOD,
            @NonNull ImageView imgLang,
            @NonNull ImageView imgLogo,
            @NonNull ImageView imgSeriesCat,
            @NonNull ImageView imgTheme,
            @NonNull ImageView imgUserAcc,
            @NonNull LinearLayout lyLanguage,
            @NonNull LinearLayout lyTheme,
            @NonNull LinearLayout lyUserAccount,
            @NonNull TextView tvHideLive,
            @NonNull TextView tvHideVOD,
            @NonNull TextView tvLang,
            @NonNull TextView tvSeriesCat,
            @NonNull TextView tvUserAcc) {
        this.rootView = rootView;
        this.cvHideLiveCategory = cvHideLiveCategory;
        this.cvHideSeriesCategory = cvHideSeriesCategory;
        this.cvHideVodCategory = cvHideVodCategory;
        this.frameContainer = frameContainer;
        this.imgBack = imgBack;
        this.imgBg = imgBg;
        this.imgHideLive = imgHideLive;
        this.imgHideVOD = imgHideVOD;
        this.imgLang = imgLang;
        this.imgLogo = imgLogo;
        this.imgSeriesCat = imgSeriesCat;
        this.imgTheme = imgTheme;
        this.imgUserAcc = imgUserAcc;
        this.lyLanguage = lyLanguage;
        this.lyTheme = lyTheme;
        this.lyUserAccount = lyUserAccount;
        this.tvHideLive = tvHideLive;
        this.tvHideVOD = tvHideVOD;
        this.tvLang = tvLang;
        this.tvSeriesCat = tvSeriesCat;
        this.tvUserAcc = tvUserAcc;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false: the root gets no layout params from a parent
        // and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, because with true the inflater returns the parent and
        // bind would search the wrong view; a non-null parent still supplies layout params, and
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        // Precondition: parent must be non-null whenever attachToParent is true, since addView is
        // called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View rootView) {
        // id holds the id being looked up; when a lookup returns null the break leaves the
        // labelled block with id still set to that view's id, which the error after the block
        // reports.
        int id;
        missingId:
        {
            // findViewById searches rootView and all its descendants; lookups run in field order,
            // so if both imgBack and tvLang were absent the message would name imgBack.
            id = R.id.cvHideLiveCategory;
            LinearLayout cvHideLiveCategory = rootView.findViewById(id);
            if (cvHideLiveCategory == null) {
                break missingId;
            }

            id = R.id.cvHideSeriesCategory;
            LinearLayout cvHideSeriesCategory = rootView.findViewById(id);
            if (cvHideSeriesCategory == null) {
                break missingId;
            }

            id = R.id.cvHideVodCategory;
            LinearLayout cvHideVodCategory = rootView.findViewById(id);
            if (cvHideVodCategory == null) {
                break missingId;
            }

            id = R.id.frameContainer;
            FrameLayout frameContainer = rootView.findViewById(id);
            if (frameContainer == null) {
                break missingId;
            }

            id = R.id.imgBack;
            ImageView imgBack = rootView.findViewById(id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.imgBg;
            ImageView imgBg = rootView.findViewById(id);
            if (imgBg == null) {
                break missingId;
            }

            id = R.id.imgHideLive;
            ImageView imgHideLive = rootView.findViewById(id);
            if (imgHideLive == null) {
                break missingId;
            }

            id = R.id.imgHideVOD;
            ImageView imgHideVOD = rootView.findViewById(id);
            if (imgHideVOD == null) {
                break missingId;
            }

            id = R.id.imgLang;
            ImageView imgLang = rootView.findViewById(id);
            if (imgLang == null) {
                break missingId;
            }

            id = R.id.imgLogo;
            ImageView imgLogo = rootView.findViewById(id);
            if (imgLogo == null) {
                break missingId;
            }

            id = R.id.imgSeriesCat;
            ImageView imgSeriesCat = rootView.findViewById(id);
            if (imgSeriesCat == null) {
                break missingId;
            }

            id = R.id.imgTheme;
            ImageView imgTheme = rootView.findViewById(id);
            if (imgTheme == null) {
                break missingId;
            }

            id = R.id.imgUserAcc;
            ImageView imgUserAcc = rootView.findViewById(id);
            if (imgUserAcc == null) {
                break missingId;
            }

            id = R.id.lyLanguage;
            LinearLayout lyLanguage = rootView.findViewById(id);
            if (lyLanguage == null) {
                break missingId;
            }

            id = R.id.lyTheme;
            LinearLayout lyTheme = rootView.findViewById(id);
            if (lyTheme == null) {
                break missingId;
            }

            id = R.id.lyUserAccount;
            LinearLayout lyUserAccount = rootView.findViewById(id);
            if (lyUserAccount == null) {
                break missingId;
            }

            id = R.id.tvHideLive;
            TextView tvHideLive = rootView.findViewById(id);
            if (tvHideLive == null) {
                break missingId;
            }

            id = R.id.tvHideVOD;
            TextView tvHideVOD = rootView.findViewById(id);
            if (tvHideVOD == null) {
                break missingId;
            }

            id = R.id.tvLang;
            TextView tvLang = rootView.findViewById(id);
            if (tvLang == null) {
                break missingId;
            }

            id = R.id.tvSeriesCat;
            TextView tvSeriesCat = rootView.findViewById(id);
            if (tvSeriesCat == null) {
                break missingId;
            }

            id = R.id.tvUserAcc;
            TextView tvUserAcc = rootView.findViewById(id);
            if (tvUserAcc == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a FrameLayout; any other root type throws
            // ClassCastException here, after all lookups have passed.
            return new ActivitySettingsBinding((FrameLayout) rootView, cvHideLiveCategory, cvHideSeriesCategory, cvHideVodCategory, frameContainer, imgBack, imgBg, imgHideLive, imgHideVOD, imgLang, imgLogo, imgSeriesCat, imgTheme, imgUserAcc, lyLanguage, lyTheme, lyUserAccount, tvHideLive, tvHideVOD, tvLang, tvSeriesCat, tvUserAcc);
        }
        // Reached only through a break; getResourceName gives the full name in package:type/entry
        // form, so for an absent theme icon the message ends in id/imgTheme.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
