/*
 * Ties the views of the activity_home layout to typed fields. inflate builds the view tree and
 * hands its root to bind, which looks up each required view by id in field order and builds the
 * binding only when all are found. A missing view stops bind with a NullPointerException naming
 * the first missing id, and a root that is not a FrameLayout fails at the cast. So every instance
 * holds non-null references to all thirty views plus the root.
 */
package com.cz.CINEPLAY.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.HorizontalGridView;
import com.cz.CINEPLAY.R;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * View binding of res/layout/activity_home.xml, written by hand the way the view binding
 * compiler writes it (no Gradle here): one field per view with an id.
 */
public final class ActivityHomeBinding {
    /**
     * The root needs no id lookup; bind takes it as given and only casts it. It stays private
     * behind getRoot, while the other fields are public and final, so callers use them directly
     * but cannot replace them.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView btnExit;

    @NonNull
    public final LinearLayout btnFilms;

    @NonNull
    public final LinearLayout btnLiveTv;

    @NonNull
    public final ImageView btnPortal;

    @NonNull
    public final LinearLayout btnSeries;

    @NonNull
    public final LinearLayout btnUserAccount;

    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * The ExoPlayer PlayerView from the layout; the binding only holds the reference and attaches
     * no player.
     */
    @NonNull
    public final PlayerView exoplayerView;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ImageView imgBg;

    @NonNull
    public final ImageView imgFilms;

    @NonNull
    public final ImageView imgLive;

    @NonNull
    public final ImageView imgLogo;

    @NonNull
    public final ImageView imgPlaylist;

    @NonNull
    public final ImageView imgSeries;

    @NonNull
    public final ImageView imgSettings;

    @NonNull
    public final ImageView imgUserAcc;

    @NonNull
    public final LinearLayout lay1;

    @NonNull
    public final LinearLayout layBar;

    @NonNull
    public final LinearLayout layMoviesLatest;

    @NonNull
    public final LinearLayout layScrollSeries;

    @NonNull
    public final LinearLayout laySeriesLatest;

    /**
     * The three line views are typed as plain View, so only View methods such as setVisibility are
     * available on them without a cast.
     */
    @NonNull
    public final View lineLive;

    @NonNull
    public final View lineSeries;

    @NonNull
    public final View lineVod;

    @NonNull
    public final FrameLayout lyPlayer;

    /**
     * Both rows are Leanback HorizontalGridView, a RecyclerView subclass, so they take a
     * RecyclerView adapter.
     */
    @NonNull
    public final HorizontalGridView rvMoviesLatest;

    @NonNull
    public final HorizontalGridView rvSeriesLatest;

    @NonNull
    public final TextView tvDate;

    /**
     * A TextClock, which shows the current time on its own.
     */
    @NonNull
    public final TextClock tvTime;

    /**
     * Private, so bind is the only way to build one, and only after it has checked that every view
     * exists.
     */
    private ActivityHomeBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView btnExit,
            @NonNull LinearLayout btnFilms,
            @NonNull LinearLayout btnLiveTv,
            @NonNull ImageView btnPortal,
            @NonNull LinearLayout btnSeries,
            @NonNull LinearLayout btnUserAccount,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull PlayerView exoplayerView,
            @NonNull FrameLayout frameContainer,
            @NonNull ImageView imgBg,
            @NonNull ImageView imgFilms,
            @NonNull ImageView imgLive,
            @NonNull ImageView imgLogo,
            @NonNull ImageView imgPlaylist,
            @NonNull ImageView imgSeries,
            @NonNull ImageView imgSettings,
            @NonNull ImageView imgUserAcc,
            @NonNull LinearLayout lay1,
            @NonNull LinearLayout layBar,
            @NonNull LinearLayout layMoviesLatest,
            @NonNull LinearLayout layScrollSeries,
            @NonNull LinearLayout laySeriesLatest,
            @NonNull View lineLive,
            @NonNull View lineSeries,
            @NonNull View lineVod,
            @NonNull FrameLayout lyPlayer,
            @NonNull HorizontalGridView rvMoviesLatest,
            @NonNull HorizontalGridView rvSeriesLatest,
            @NonNull TextView tvDate,
            @NonNull TextClock tvTime) {
        this.rootView = rootView;
        this.btnExit = btnExit;
        this.btnFilms = btnFilms;
        this.btnLiveTv = btnLiveTv;
        this.btnPortal = btnPortal;
        this.btnSeries = btnSeries;
        this.btnUserAccount = btnUserAccount;
        this.constraintLayout = constraintLayout;
        this.exoplayerView = exoplayerView;
        this.frameContainer = frameContainer;
        this.imgBg = imgBg;
        this.imgFilms = imgFilms;
        this.imgLive = imgLive;
        this.imgLogo = imgLogo;
        this.imgPlaylist = imgPlaylist;
        this.imgSeries = imgSeries;
        this.imgSettings = imgSettings;
        this.imgUserAcc = imgUserAcc;
        this.lay1 = lay1;
        this.layBar = layBar;
        this.layMoviesLatest = layMoviesLatest;
        this.layScrollSeries = layScrollSeries;
        this.laySeriesLatest = laySeriesLatest;
        this.lineLive = lineLive;
        this.lineSeries = lineSeries;
        this.lineVod = lineVod;
        this.lyPlayer = lyPlayer;
        this.rvMoviesLatest = rvMoviesLatest;
        this.rvSeriesLatest = rvSeriesLatest;
        this.tvDate = tvDate;
        this.tvTime = tvTime;
    }

    /**
     * Gives the inflated layout's root, the view to pass to setContentView.
     */
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so no LayoutParams are generated from the root's layout_
     * attributes.
     */
    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach false lets the inflater build LayoutParams from the parent
        // without attaching it; attaching is done just below, so with attachToParent true the
        // parent must not be null.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind does the id checks, so a layout lacking one of the views fails here even though
        // inflation succeeded.
        return bind(root);
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        // id keeps the id of the view being looked up, so after a break it names the missing one.
        int id;
        // Any failed lookup breaks out of this labeled block, skipping the return and falling
        // through to the throw below.
        missingId:
        {
            id = R.id.btnExit;
            // findViewById searches rootView and its descendants; the result is cast to the
            // field's type, so a view of another class under this id throws ClassCastException
            // rather than counting as missing.
            ImageView btnExit = rootView.findViewById(id);
            if (btnExit == null) {
                // The break skips the remaining lookups, so only the first missing id is reported
                // even when several are absent.
                break missingId;
            }

            id = R.id.btnFilms;
            LinearLayout btnFilms = rootView.findViewById(id);
            if (btnFilms == null) {
                break missingId;
            }

            id = R.id.btnLiveTv;
            LinearLayout btnLiveTv = rootView.findViewById(id);
            if (btnLiveTv == null) {
                break missingId;
            }

            id = R.id.btnPortal;
            ImageView btnPortal = rootView.findViewById(id);
            if (btnPortal == null) {
                break missingId;
            }

            // The XML id btn_series maps to the camel-case field btnSeries; renaming the id in the
            // layout means changing R.id here too.
            id = R.id.btn_series;
            LinearLayout btnSeries = rootView.findViewById(id);
            if (btnSeries == null) {
                break missingId;
            }

            // Likewise btn_userAccount maps to btnUserAccount.
            id = R.id.btn_userAccount;
            LinearLayout btnUserAccount = rootView.findViewById(id);
            if (btnUserAccount == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = rootView.findViewById(id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.exoplayerView;
            PlayerView exoplayerView = rootView.findViewById(id);
            if (exoplayerView == null) {
                break missingId;
            }

            id = R.id.frameContainer;
            FrameLayout frameContainer = rootView.findViewById(id);
            if (frameContainer == null) {
                break missingId;
            }

            id = R.id.imgBg;
            ImageView imgBg = rootView.findViewById(id);
            if (imgBg == null) {
                break missingId;
            }

            id = R.id.imgFilms;
            ImageView imgFilms = rootView.findViewById(id);
            if (imgFilms == null) {
                break missingId;
            }

            id = R.id.imgLive;
            ImageView imgLive = rootView.findViewById(id);
            if (imgLive == null) {
                break missingId;
            }

            id = R.id.imgLogo;
            ImageView imgLogo = rootView.findViewById(id);
            if (imgLogo == null) {
                break missingId;
            }

            id = R.id.imgPlaylist;
            ImageView imgPlaylist = rootView.findViewById(id);
            if (imgPlaylist == null) {
                break missingId;
            }

            id = R.id.imgSeries;
            ImageView imgSeries = rootView.findViewById(id);
            if (imgSeries == null) {
                break missingId;
            }

            id = R.id.imgSettings;
            ImageView imgSettings = rootView.findViewById(id);
            if (imgSettings == null) {
                break missingId;
            }

            id = R.id.imgUserAcc;
            ImageView imgUserAcc = rootView.findViewById(id);
            if (imgUserAcc == null) {
                break missingId;
            }

            id = R.id.lay1;
            LinearLayout lay1 = rootView.findViewById(id);
            if (lay1 == null) {
                break missingId;
            }

            id = R.id.layBar;
            LinearLayout layBar = rootView.findViewById(id);
            if (layBar == null) {
                break missingId;
            }

            id = R.id.layMoviesLatest;
            LinearLayout layMoviesLatest = rootView.findViewById(id);
            if (layMoviesLatest == null) {
                break missingId;
            }

            id = R.id.layScrollSeries;
            LinearLayout layScrollSeries = rootView.findViewById(id);
            if (layScrollSeries == null) {
                break missingId;
            }

            id = R.id.laySeriesLatest;
            LinearLayout laySeriesLatest = rootView.findViewById(id);
            if (laySeriesLatest == null) {
                break missingId;
            }

            id = R.id.lineLive;
            // The line views are fetched as plain View, so any view class under these ids is
            // accepted.
            View lineLive = rootView.findViewById(id);
            if (lineLive == null) {
                break missingId;
            }

            id = R.id.lineSeries;
            View lineSeries = rootView.findViewById(id);
            if (lineSeries == null) {
                break missingId;
            }

            id = R.id.lineVod;
            View lineVod = rootView.findViewById(id);
            if (lineVod == null) {
                break missingId;
            }

            id = R.id.lyPlayer;
            FrameLayout lyPlayer = rootView.findViewById(id);
            if (lyPlayer == null) {
                break missingId;
            }

            // rv_movies_latest and rv_series_latest map to rvMoviesLatest and rvSeriesLatest.
            id = R.id.rv_movies_latest;
            HorizontalGridView rvMoviesLatest = rootView.findViewById(id);
            if (rvMoviesLatest == null) {
                break missingId;
            }

            id = R.id.rv_series_latest;
            HorizontalGridView rvSeriesLatest = rootView.findViewById(id);
            if (rvSeriesLatest == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextClock tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            // Reached only when all thirty lookups succeeded; rootView is cast to FrameLayout, so
            // a layout whose root is another class throws ClassCastException here.
            return new ActivityHomeBinding((FrameLayout) rootView, btnExit, btnFilms, btnLiveTv, btnPortal, btnSeries, btnUserAccount, constraintLayout, exoplayerView, frameContainer, imgBg, imgFilms, imgLive, imgLogo, imgPlaylist, imgSeries, imgSettings, imgUserAcc, lay1, layBar, layMoviesLatest, layScrollSeries, laySeriesLatest, lineLive, lineSeries, lineVod, lyPlayer, rvMoviesLatest, rvSeriesLatest, tvDate, tvTime);
        }
        // getResourceName turns the stored id into its full resource name (package, type and entry
        // name), so the message shows which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
