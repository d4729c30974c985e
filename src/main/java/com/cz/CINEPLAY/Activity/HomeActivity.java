/*
 * Drives the home screen of a TV-style player: a low-resolution live preview, rows of recent
 * movies and series, and buttons that open the live, film, series, playlist, settings and account
 * screens. On start it reads a cached server response to theme the icons. When a playlist URL is
 * saved, it loads content along one of two paths: a chain of HTTP calls (device registration,
 * playlist info, live, films, series, each started from the previous callback), or a downloaded
 * M3U file parsed on a worker thread. Results go into shared static lists on Constant and into the
 * two row adapters. A single overlay fragment field holds whichever loading, expiry or exit panel
 * is showing. While it is set, page focus is switched off and keys go to the panel; dismissing it
 * restores focus and restarts the preview.
 */
package com.cz.CINEPLAY.Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cz.CINEPLAY.API.APIClient;
import com.cz.CINEPLAY.API.APIInterface;
import com.cz.CINEPLAY.API.JsonResponse;
import com.cz.CINEPLAY.Adapter.HomeItemAdapter;
import com.cz.CINEPLAY.Dailog.ExitDialogsFragment;
import com.cz.CINEPLAY.Dailog.ExpireAccountChangePlayListDialogsFragment;
import com.cz.CINEPLAY.Dailog.LoadingFragment;
import com.cz.CINEPLAY.Dailog.MyFragment;
import com.cz.CINEPLAY.Model.M3U.CombineModel_Live;
import com.cz.CINEPLAY.Model.M3U.CombineModel_Movies;
import com.cz.CINEPLAY.Model.M3U.CombineModel_Series;
import com.cz.CINEPLAY.Model.M3U.M3UItem;
import com.cz.CINEPLAY.Model.M3U.M3UParser;
import com.cz.CINEPLAY.Model.M3U.M3UPlaylist;
import com.cz.CINEPLAY.Model.MDFilmCategory;
import com.cz.CINEPLAY.Model.MDLIveTv;
import com.cz.CINEPLAY.Model.MDLiveCategory;
import com.cz.CINEPLAY.Model.MDMovies;
import com.cz.CINEPLAY.Model.MDPlaylistInfo;
import com.cz.CINEPLAY.Model.MDSeries;
import com.cz.CINEPLAY.Model.response.CustomBaseUrlResponse;
import com.cz.CINEPLAY.Model.response.HomepageIcon;
import com.cz.CINEPLAY.Model.response.SettingsIcon;
import com.cz.CINEPLAY.R;
import com.cz.CINEPLAY.Utlis.Constant;
import com.cz.CINEPLAY.Utlis.DialogClickInteface;
import com.cz.CINEPLAY.Utlis.LocaleHelper;
import com.cz.CINEPLAY.Utlis.SharedPrefs;
import com.cz.CINEPLAY.Utlis.TinyDB;
import com.cz.CINEPLAY.Utlis.Utils;
import com.cz.CINEPLAY.databinding.ActivityHomeBinding;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.io.File;
import java.io.FileInputStream;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the focus listener for highlight tinting and DialogClickInteface so the overlay
 * panels added to frameContainer can report a yes or no answer back to this activity.
 */
public class HomeActivity extends AppCompatActivity implements View.OnFocusChangeListener, DialogClickInteface {
    /**
     * Full screen with the system bars hidden; they come back only for a moment on a swipe.
     */
    private static final int FULL_SCREEN_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    /**
     * The one overlay panel currently added to frameContainer (loading, expiry or exit), or null.
     * Each show method overwrites it, and back, onClickYes, onClickNo and dismissDialogs remove it
     * and set it to null; dispatchKeyEvent forwards keys to it while it is visible.
     */
    private MyFragment fragment;
    private ActivityHomeBinding binding;
    /**
     * SDK level recorded by hideSystemBars; onWindowFocusChanged re-applies the immersive flags
     * only when it is at least KitKat.
     */
    private int currentApiVersion;
    private HomeItemAdapter moviesAdapter, seriesAdapter;
    private String app_logo;
    /**
     * Category names the user hid from live TV, read from TinyDB under "liveList"; a hidden
     * category is skipped when the preview channel is chosen from an M3U playlist.
     */
    private ArrayList<String> liveHideList;
    private APIInterface apiInterface;
    /**
     * Holds the Settings.Secure.ANDROID_ID value, which addID sends to register this device.
     */
    private String macAddress;
    /**
     * Parsed copy of the cached base URL response; the content buttons read its website URL, MAC
     * address and device key when no playlist URL has been saved yet.
     */
    private CustomBaseUrlResponse responseData;
    /**
     * Live channel shown in the preview window. dismissDialogs, onClickYes and onClickNo restart
     * it through playLive, and onResume only resumes playback while it is set.
     */
    private MDLIveTv previewChannel;
    /**
     * Preview player; playLive replaces it with a new instance on each call, while stopPlayer and
     * onDestroy release it and set it to null.
     */
    private ExoPlayer simpleExoPlayer;
    private TinyDB tinydb;
    /**
     * True for a seller ID and password login: device registration is then skipped and every
     * stream URL is built from player_api.php with the stored seller credentials.
     */
    private boolean isSellerLogin;
    /**
     * Raw body of the last playlist info response, kept as received before parsing.
     */
    private String responseString;
    /**
     * Tracks whether a click on the preview has expanded it over the whole screen; the next click
     * restores the normal layout.
     */
    private boolean isFullScreen = false;
    /**
     * True only while the exit panel is showing, so onClickYes knows to close the app instead of
     * returning to the page.
     */
    private boolean isFinishCall = false;
    /**
     * Background image URL built from the cached icon settings; setThemeBg falls back to it when
     * no theme has been saved.
     */
    private String defaultURL = null;
    /**
     * True from setupServer until the playlist has been loaded or found expired. addID starts
     * playlist loading only while it is true, and onResume resumes the preview only once it is
     * false.
     */
    private boolean isPlayListChanged = true;

    /**
     * Re-applies the immersive flags each time the window regains focus, since a dialog or a
     * returning activity can bring the system bars back.
     */
    @SuppressLint("NewApi")
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (currentApiVersion >= Build.VERSION_CODES.KITKAT && hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(FULL_SCREEN_FLAGS);
        }
    }

    /**
     * The order of steps matters: init builds the API client and the listeners, setupUI computes
     * defaultURL before setThemeBg reads it, and setupServer needs apiInterface and macAddress
     * from init.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar and keeps the screen on while the preview plays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        hideSystemBars();
        tinydb = new TinyDB(this);
        init();
        setupUI();
        setThemeBg();
        setupServer();
        // Gives the D-pad a starting point on the playlist icon in the top bar.
        binding.imgPlaylist.requestFocus();
    }

    @Override
    public void onStop() {
        // Only pauses; the player and its media are kept so onResume can continue playback without
        // building a new player.
        pausePlayer();
        super.onStop();
    }

    /**
     * Wires the date, the API client and every click and focus listener. The three content buttons
     * and the playlist icon share one check: with no saved "url" they explain where to add a
     * playlist; otherwise an expired playlist or account opens its panel instead of the target
     * screen.
     */
    public void init() {
        binding.tvTime.setFormat12Hour("hh:mm a");
        // Only the date text is set here, with the month name, day and four-digit year; the time
        // view formats itself in 12-hour form.
        binding.tvDate.setText("" + getDate(Calendar.getInstance().getTimeInMillis(), "MMMM dd, yyyy"));

        // Retrofit client bound to the base URL saved under STR_DynamicBaseUrl; addID is its only
        // use in this activity.
        apiInterface = APIClient.dynamicClient(SharedPrefs.getString(HomeActivity.this, Constant.STR_DynamicBaseUrl)).create(APIInterface.class);
        macAddress = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        // Both rows start focusable, but disableFocusOFUI turns them off, and only
        // dispatchKeyEvent turns one on again when focus is moved into it.
        binding.rvMoviesLatest.setFocusable(true);
        binding.rvSeriesLatest.setFocusable(true);

        // Every focusable control reports to onFocusChange, which tints the one holding focus.
        binding.lyPlayer.setOnFocusChangeListener(this);
        binding.rvMoviesLatest.setOnFocusChangeListener(this);
        binding.rvSeriesLatest.setOnFocusChangeListener(this);

        binding.btnLiveTv.setOnFocusChangeListener(this);
        binding.btnFilms.setOnFocusChangeListener(this);
        binding.btnSeries.setOnFocusChangeListener(this);
        binding.btnUserAccount.setOnFocusChangeListener(this);
        binding.btnPortal.setOnFocusChangeListener(this);
        binding.btnExit.setOnFocusChangeListener(this);
        binding.imgPlaylist.setOnFocusChangeListener(this);
        binding.imgSettings.setOnFocusChangeListener(this);

        // finishAffinity closes this activity together with the ones below it in the task.
        binding.btnExit.setOnClickListener(view -> finishAffinity());
        // Settings and the user account screen both return through launchLogout, which either
        // refreshes the theme or logs out.
        binding.imgSettings.setOnClickListener(view -> launchLogout.launch(new Intent(HomeActivity.this, SettingsActivity.class)));
        binding.imgPlaylist.setOnClickListener(view -> {
            // An empty saved "url" means no playlist has been set up yet.
            if (SharedPrefs.getString(HomeActivity.this, "url", "").equalsIgnoreCase("")) {

                // The hint panel needs the website URL plus a MAC address and device key from the
                // cached response; if any is empty only a toast is shown.
                if (!TextUtils.isEmpty(responseData.getWebsiteUrl()) && responseData.getData() != null &&
                        !TextUtils.isEmpty(responseData.getData().getMacAddress()) &&
                        !TextUtils.isEmpty(responseData.getData().getDeviceId())) {
                    // Page focus is switched off so that D-pad input reaches the panel through
                    // dispatchKeyEvent.
                    disableFocusOFUI();
                    fragment = ExpireAccountChangePlayListDialogsFragment.
                            newInstance("Alert", "Please add your playlist from " + responseData.getWebsiteUrl() + "\n"
                                    + "Your MAC Address: " + responseData.getData().getMacAddress() + "\n"
                                    + "Device Key: " + responseData.getData().getDeviceId());
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.add(binding.frameContainer.getId(), fragment, "showPlayListExpiryDialog");
                    // commitAllowingStateLoss lets the panel be added even after the activity
                    // state has been saved, at the cost of it not being restored with that state.
                    fragmentTransaction.commitAllowingStateLoss();
                } else {
                    Toast.makeText(HomeActivity.this, "Please Select a play list", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Unlike the other buttons, the playlist icon honours isExpired only once playlist
                // info and its server_info have loaded.
                if (Constant.mdPlaylistInfo != null && Constant.mdPlaylistInfo.server_info != null && Constant.isExpired) {
                    showPlayListExpiryDialog("", "");
                } else if (Constant.isAccountExpired) {
                    showAccountExpireDialog();
                } else {
                    // The result comes back in launchChangeServer, which reloads content when a
                    // new playlist was chosen.
                    launchChangeServer.launch(new Intent(HomeActivity.this, ChangeServerActivity.class));
                }
            }
        });
        // Same no-playlist check as the playlist icon, then opens the series list.
        binding.btnSeries.setOnClickListener(view -> {
            if (SharedPrefs.getString(HomeActivity.this, "url", "").equalsIgnoreCase("")) {

                if (!TextUtils.isEmpty(responseData.getWebsiteUrl()) && responseData.getData() != null &&
                        !TextUtils.isEmpty(responseData.getData().getMacAddress()) &&
                        !TextUtils.isEmpty(responseData.getData().getDeviceId())) {
                    disableFocusOFUI();
                    fragment = ExpireAccountChangePlayListDialogsFragment.
                            newInstance("Alert", "Please add your playlist from " + responseData.getWebsiteUrl() + "\n"
                                    + "Your MAC Address: " + responseData.getData().getMacAddress() + "\n"
                                    + "Device Key: " + responseData.getData().getDeviceId());
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.add(binding.frameContainer.getId(), fragment, "showPlayListExpiryDialog");
                    fragmentTransaction.commitAllowingStateLoss();
                } else {
                    Toast.makeText(HomeActivity.this, "Please Select a play list", Toast.LENGTH_SHORT).show();
                }
            } else {
                // isExpired marks the playlist as expired and isAccountExpired the device account;
                // when both are set, the playlist panel is the one shown.
                if (Constant.isExpired) {
                    showPlayListExpiryDialog("", "");
                } else if (Constant.isAccountExpired) {
                    showAccountExpireDialog();
                } else {
                    startActivity(new Intent(HomeActivity.this, SeriesActivity.class));
                }

            }
        });
        // Same no-playlist and expiry checks, then opens the film list.
        binding.btnFilms.setOnClickListener(view -> {
            if (SharedPrefs.getString(HomeActivity.this, "url", "").equalsIgnoreCase("")) {

                if (!TextUtils.isEmpty(responseData.getWebsiteUrl()) && responseData.getData() != null &&
                        !TextUtils.isEmpty(responseData.getData().getMacAddress()) &&
                        !TextUtils.isEmpty(responseData.getData().getDeviceId())) {
                    disableFocusOFUI();
                    fragment = ExpireAccountChangePlayListDialogsFragment.
                            newInstance("Alert", "Please add your playlist from " + responseData.getWebsiteUrl() + "\n"
                                    + "Your MAC Address: " + responseData.getData().getMacAddress() + "\n"
                                    + "Device Key: " + responseData.getData().getDeviceId());
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.add(binding.frameContainer.getId(), fragment, "showPlayListExpiryDialog");
                    fragmentTransaction.commitAllowingStateLoss();
                } else {
                    Toast.makeText(HomeActivity.this, "Please Select a play list", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (Constant.isExpired) {
                    showPlayListExpiryDialog("", "");
                } else if (Constant.isAccountExpired) {
                    showAccountExpireDialog();
                } else {
                    startActivity(new Intent(HomeActivity.this, FilmsActivity.class));
                }
            }
        });
        // Same no-playlist and expiry checks, then opens the live channel list.
        binding.btnLiveTv.setOnClickListener(view -> {
            if (SharedPrefs.getString(HomeActivity.this, "url", "").equalsIgnoreCase("")) {

                if (!TextUtils.isEmpty(responseData.getWebsiteUrl()) && responseData.getData() != null &&
                        !TextUtils.isEmpty(responseData.getData().getMacAddress()) &&
                        !TextUtils.isEmpty(responseData.getData().getDeviceId())) {
                    disableFocusOFUI();
                    fragment = ExpireAccountChangePlayListDialogsFragment.
                            newInstance("Alert", "Please add your playlist from " + responseData.getWebsiteUrl() + "\n"
                                    + "Your MAC Address: " + responseData.getData().getMacAddress() + "\n"
                                    + "Device Key: " + responseData.getData().getDeviceId());
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.add(binding.frameContainer.getId(), fragment, "showPlayListExpiryDialog");
                    fragmentTransaction.commitAllowingStateLoss();
                } else {
                    Toast.makeText(HomeActivity.this, "Please Select a play list", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (Constant.isExpired) {
                    showPlayListExpiryDialog("", "");
                } else if (Constant.isAccountExpired) {
                    showAccountExpireDialog();
                } else {
                    startActivity(new Intent(HomeActivity.this, LiveTvListActivity.class));
                }
            }
        });
        // Reload: clearing isDateShowing lets setupServer fetch again, and the preview is torn
        // down so the old channel does not keep playing during the reload.
        binding.btnPortal.setOnClickListener(view -> {
            Constant.isDateShowing = false;
            stopPlayer();
            setupServer();
        });
        binding.btnUserAccount.setOnClickListener(view -> launchLogout.launch(new Intent(HomeActivity.this, UserAccount.class)));
        // Toggles the preview between its slot on the page and the full screen.
        binding.lyPlayer.setOnClickListener(view -> {
            if (!isFullScreen) {
                // Width and height are written into the existing params object in place; hiding
                // the other sections below requests the new layout.
                binding.lyPlayer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                binding.lyPlayer.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                binding.layBar.setVisibility(View.GONE);
                binding.tvDate.setVisibility(View.GONE);
                binding.lay1.setVisibility(View.GONE);
                binding.layMoviesLatest.setVisibility(View.GONE);
                binding.laySeriesLatest.setVisibility(View.GONE);
                binding.layScrollSeries.setVisibility(View.GONE);
                binding.constraintLayout.setVisibility(View.GONE);
                isFullScreen = true;
            } else {
                binding.layBar.setVisibility(View.VISIBLE);
                binding.tvDate.setVisibility(View.VISIBLE);
                binding.lay1.setVisibility(View.VISIBLE);
                binding.layMoviesLatest.setVisibility(View.VISIBLE);
                binding.laySeriesLatest.setVisibility(View.VISIBLE);
                binding.layScrollSeries.setVisibility(View.VISIBLE);
                binding.constraintLayout.setVisibility(View.VISIBLE);
                // The expanded size was written into the old params, so fresh constraints are
                // built: MATCH_CONSTRAINT on both axes, below lay1, at the start of layBar, the
                // end of lay1 and the bottom of laySeriesLatest.
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
                layoutParams.startToStart = binding.layBar.getId();
                layoutParams.bottomToBottom = binding.laySeriesLatest.getId();
                layoutParams.endToEnd = binding.lay1.getId();
                layoutParams.topToBottom = binding.lay1.getId();
                binding.lyPlayer.setLayoutParams(layoutParams);
                isFullScreen = false;
            }
        });
    }

    /**
     * Themes the page from the server response cached under STR_DynamicBaseUrl_RESPONSE. Nothing
     * changes unless both the homepage and the settings icon lists are non-empty; the first entry
     * of each list is used.
     */
    private void setupUI() {
        String jsonResponse = SharedPrefs.getString(HomeActivity.this, Constant.STR_DynamicBaseUrl_RESPONSE);
        responseData =
                new Gson().fromJson(jsonResponse, new TypeToken<CustomBaseUrlResponse>() {
                }.getType());
        if (responseData != null && responseData.getUserdetails() != null && responseData.getUserdetails().getHomepageIcons() != null
                && responseData.getUserdetails().getHomepageIcons().size() != 0
                && responseData.getUserdetails().getSettingsIcons() != null
                && responseData.getUserdetails().getSettingsIcons().size() != 0) {
            SettingsIcon settingsIcon = responseData.getUserdetails().getSettingsIcons().get(0);
            HomepageIcon homepageIcon = responseData.getUserdetails().getHomepageIcons().get(0);
            if (homepageIcon != null) {
                // Each image URL is the server's icon base, a slash, then the file name; the
                // bundled drawable shows while loading and stays if the load fails.
                Glide.with(HomeActivity.this)
                        .load(responseData.getUserdetails().getBaseUrlForIconsAndImgs() + "/" + homepageIcon.getLogo())
                        .placeholder(R.drawable.laxy_main)
                        .error(R.drawable.laxy_main)
                        .into(binding.imgLogo);
                Glide.with(HomeActivity.this)
                        .load(responseData.getUserdetails().getBaseUrlForIconsAndImgs() + "/" + homepageIcon.getLivetvicon())
                        .placeholder(R.drawable.live_tv)
                        .error(R.drawable.live_tv)
                        .into(binding.imgLive);
                Glide.with(HomeActivity.this)
                        .load(responseData.getUserdetails().getBaseUrlForIconsAndImgs() + "/" + homepageIcon.getMoviesicon())
                        .placeholder(R.drawable.films)
                        .error(R.drawable.films)
                        .into(binding.imgFilms);
                Glide.with(HomeActivity.this)
                        .load(responseData.getUserdetails().getBaseUrlForIconsAndImgs() + "/" + homepageIcon.getSeriesicon())
                        .placeholder(R.drawable.series)
                        .error(R.drawable.series)
                        .into(binding.imgSeries);
                // The small top-bar icons are decoded at 65×65 pixels instead of their source
                // size.
                Glide.with(HomeActivity.this)
                        .load(responseData.getUserdetails().getBaseUrlForIconsAndImgs() + "/" + homepageIcon.getPlaylisticon())
                        .apply(new RequestOptions().override(65, 65))
                        .placeholder(R.drawable.change_server_icon)
                        .error(R.drawable.change_server_icon)
                        .into(binding.imgPlaylist);
                Glide.with(HomeActivity.this)
                        .load(responseData.getUserdetails().getBaseUrlForIconsAndImgs() + "/" + homepageIcon.getSettingsIcon())
                        .apply(new RequestOptions().override(65, 65))
                        .placeholder(R.drawable.settings)
                        .error(R.drawable.settings)
                        .into(binding.imgSettings);
                // The user account image comes from the settings icons; every other image here
                // comes from the homepage icons.
                Glide.with(HomeActivity.this)
                        .load(responseData.getUserdetails().getBaseUrlForIconsAndImgs() + "/" + settingsIcon.getUserAccount())
                        .placeholder(R.drawable.ic_user_account)
                        .error(R.drawable.ic_user_account)
                        .into(binding.imgUserAcc);
                Glide.with(HomeActivity.this)
                        .load(responseData.getUserdetails().getBaseUrlForIconsAndImgs() + "/" + homepageIcon.getReload_icon())
                        .apply(new RequestOptions().override(65, 65))
                        .placeholder(R.drawable.reload_portal)
                        .error(R.drawable.reload_portal)
                        .into(binding.btnPortal);
                Glide.with(HomeActivity.this)
                        .load(responseData.getUserdetails().getBaseUrlForIconsAndImgs() + "/" + homepageIcon.getExit_icon())
                        .apply(new RequestOptions().override(65, 65))
                        .placeholder(R.drawable.exit)
                        .error(R.drawable.exit)
                        .into(binding.btnExit);

                if (homepageIcon.getTextColor().toLowerCase(Locale.ROOT).equals("black") || homepageIcon.getTextColor().toLowerCase(Locale.ROOT).equals("white")) {

                } else {
                    String text = homepageIcon.getTextColor();
                }

                // Loaded here, and replaced soon after by setThemeBg when a saved theme exists.
                Glide.with(HomeActivity.this)
                        .load(responseData.getUserdetails().getBaseUrlForIconsAndImgs() + "/" + homepageIcon.getBgImg())
                        .placeholder(R.drawable.main_bg)
                        .error(R.drawable.main_bg)
                        .into(binding.imgBg);

                // Handed to every HomeItemAdapter built later.
                app_logo = responseData.getUserdetails().getBaseUrlForIconsAndImgs() + "/" + homepageIcon.getLogo();
            }
            defaultURL = responseData.getUserdetails().getBaseUrlForIconsAndImgs() + "/" + homepageIcon.getBgImg();
        }
    }

    /**
     * A theme saved under "CURRENT_THEME" takes priority; otherwise the server background from
     * setupUI is used, so setupUI must run first.
     */
    private void setThemeBg() {
        String url = SharedPrefs.getString(this, "CURRENT_THEME", defaultURL);
        Glide.with(this)
                .load(url)
                .placeholder(R.drawable.main_bg)
                .error(R.drawable.main_bg)
                .into(binding.imgBg);

    }

    /**
     * Shown when there is no connection. Retry runs setupServer again, which re-checks the
     * connection and can show this alert again; Cancel closes the activity.
     */
    private void showAlertForRetrySetup(String title, String message) {
        AlertDialog.Builder alert = new AlertDialog.Builder(HomeActivity.this)
                .setIcon(R.drawable.contact);
        alert.setTitle(title);
        alert.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setupServer();
                dialog.dismiss();
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                dialog.dismiss();
            }
        }).show();

    }

    /**
     * Starts loading content. Nothing is fetched without a saved "url", or while isDateShowing is
     * true, which onPlaylistInfoResponse sets after a load and the reload button clears.
     */
    private void setupServer() {
        isPlayListChanged = true;
        hideSystemBars();
        if (!Utils.checkConnection(HomeActivity.this)) {
            showAlertForRetrySetup("No Internet Connectivity", "No Internet Available Please Check Internet Connection!");
        } else if (!SharedPrefs.getString(this, "url", "").equals("") && !Constant.isDateShowing) {
            // Seller logins skip device registration and go straight to the live list, so for them
            // neither the playlist info request nor the M3U path runs from here.
            isSellerLogin = SharedPrefs.getBoolean(HomeActivity.this, Constant.STR_DynamicBaseUrl_SELLER_ID_LOGIN, false);
            showLoadingDialog();
            if (!isSellerLogin) {
                addID(macAddress);
            } else {
                getLive("0");
            }
        }
    }

    /**
     * Registers the device ID with the API and records an expired or inactive account. Whatever
     * the outcome, including a network failure, the playlist is then loaded if isPlayListChanged
     * is still true.
     */
    public void addID(String macAddress) {
        apiInterface.addID(macAddress, "android", "VoxaPlayerAndroidTv").enqueue(new Callback<JsonResponse>() {
            @Override
            public void onResponse(Call<JsonResponse> call, final Response<JsonResponse> response) {
                // Read before the success check; for a non-2xx reply the body is not used.
                JsonResponse jsonResponse = response.body();
                if (response.isSuccessful()) {
                    dismissDialogs();
                    // Any status other than these two leaves isAccountExpired unchanged.
                    if (jsonResponse.status.equalsIgnoreCase("Expired") || jsonResponse.status.equalsIgnoreCase("In-Active")) {
                        Constant.isAccountExpired = true;
                        showAccountExpireDialog();
                    }
                } else {
                    dismissDialogs();
                    Toast.makeText(HomeActivity.this, "Failed", Toast.LENGTH_SHORT).show();
                }
                if (isPlayListChanged) checkForPlaylistType();
            }

            @Override
            public void onFailure(Call<JsonResponse> call, Throwable t) {
                call.cancel();
                Toast.makeText(HomeActivity.this, "No response from server", Toast.LENGTH_SHORT).show();
                Log.e("error", "" + t.getMessage());
                if (isPlayListChanged) checkForPlaylistType();
            }
        });
    }

    /**
     * Tears down the preview player on the main thread, where ExoPlayer was built and must be
     * used. Setting the field to null makes pausePlayer, onResume and fetchLatestXCData skip it
     * until playLive builds a new one.
     */
    private void stopPlayer() {
        HomeActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (HomeActivity.this.simpleExoPlayer != null) {    // Prevent NullPointerException
                    HomeActivity.this.simpleExoPlayer.setPlayWhenReady(false);
                    HomeActivity.this.simpleExoPlayer.stop();
                    // Integer.MAX_VALUE as the end index removes every item in the list.
                    HomeActivity.this.simpleExoPlayer.removeMediaItems(0, Integer.MAX_VALUE);
                    HomeActivity.this.simpleExoPlayer.release();
                    simpleExoPlayer = null;
                    binding.exoplayerView.setPlayer(null);
                }
            }
        });
    }

    /**
     * Chooses the loading path from the saved "playerListType": "general" downloads an M3U file;
     * any other value, including the default "xc" when nothing is saved, uses the server API.
     */
    private void checkForPlaylistType() {
        showLoadingDialog();
        String playListType = SharedPrefs.getString(this, "playerListType", "xc");
        if (playListType.equals("general")) {
            get_General_PlayList();
        } else {
            get_XC_PlaylistInfo();
        }
    }

    /**
     * First step of the API path: POSTs to the saved playlist URL and passes the account info
     * reply to onPlaylistInfoResponse.
     */
    public void get_XC_PlaylistInfo() {
        String url = "" + SharedPrefs.getString(this, "url");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                response -> onPlaylistInfoResponse(response),
                error -> onPlaylistInfoError(error));
        // Each request in this class gets its own Volley queue.
        RequestQueue requestQueue = Volley.newRequestQueue(HomeActivity.this);
        Utils.stopWhenFinished(requestQueue);
        // 5000 ms timeout, with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Stores the parsed info in Constant.mdPlaylistInfo for other screens. auth 0 or an "Expired"
     * status marks the playlist expired and shows its panel; otherwise the live, film and series
     * chain starts. Malformed JSON or a missing user_info object lands in the catch, which only
     * closes the loading panel.
     */
    private void onPlaylistInfoResponse(String response) {
        try {
            responseString = response;
            Gson gson = new Gson();
            Type collectionType = new TypeToken<MDPlaylistInfo>() {
            }.getType();
            Constant.mdPlaylistInfo = gson.fromJson(responseString, collectionType);
            // Marks content as loaded, so later setupServer calls skip fetching until the reload
            // button clears this flag.
            Constant.isDateShowing = true;
            if (Constant.mdPlaylistInfo.user_info.auth == 0) {
                Constant.isExpired = true;
                showPlayListExpiryDialog("", "");
            } else {

                if (Constant.mdPlaylistInfo.user_info.status.equalsIgnoreCase("Expired") || Constant.mdPlaylistInfo.user_info.status.equalsIgnoreCase("expired")) {
                    Constant.isExpired = true;
                    showPlayListExpiryDialog("", "");
                } else {
                    fetchLatestXCData();
                }
            }
            // Reached in both the expired and the normal case, so onResume may resume the preview
            // afterwards.
            isPlayListChanged = false;
        } catch (Exception e) {
            Log.d("TAG", "getPlaylistInfo: " + e.getMessage());
            dismissDialogs();
        }
    }

    /**
     * Pauses the preview and empties both rows so entries from the previous playlist are not shown
     * while the new lists load, then starts the chain with category "0".
     */
    private void fetchLatestXCData() {
        if (simpleExoPlayer != null) {
            simpleExoPlayer.setPlayWhenReady(false);
            simpleExoPlayer.stop();
        }
        binding.rvMoviesLatest.setAdapter(null);
        binding.rvSeriesLatest.setAdapter(null);
        getLive("0");
    }

    /**
     * Ends the chain here: no live, film or series request follows a failed playlist info request.
     */
    private void onPlaylistInfoError(VolleyError error) {
        Toast.makeText(HomeActivity.this, "No response from server", Toast.LENGTH_SHORT).show();
        dismissDialogs();
    }

    /**
     * The file name is the saved playlist name plus an extension taken from the URL: a URL ending
     * in ".m3u" gives "home.m3u" for the name "home", any other URL "home.m3u8". The saved "id"
     * (default 0) becomes the prefix of every channel ID.
     */
    private void get_General_PlayList() {
        String generalDirName = SharedPrefs.getString(HomeActivity.this, "playerListTypeName", "");
        Integer playListId = SharedPrefs.getInt(HomeActivity.this, "id", 0);
        String url = SharedPrefs.getString(HomeActivity.this, "url", "");
        String fileName = generalDirName + (url.endsWith(".m3u") ? ".m3u" : ".m3u8");
        getGeneralPlaylist(url, fileName, playListId);
    }

    /**
     * Downloads the playlist into the app cache directory with PRDownloader; a pause or an error
     * closes the loading panel, and a finished download is handed on for parsing.
     */
    private void getGeneralPlaylist(String url, String fileName, Integer id) {
        showLoadingDialog();
        String dir = getCacheDir().getPath();
        DownloadRequestBuilder requestBuilder = PRDownloader.download(url, dir, fileName);
        DownloadRequest request = requestBuilder.build();
        request.setOnStartOrResumeListener(new OnStartOrResumeListener() {
            @Override
            public void onStartOrResume() {

            }
        });
        request.setOnPauseListener(new OnPauseListener() {
            @Override
            public void onPause() {
                dismissDialogs();
            }
        });
        request.setOnProgressListener(new OnProgressListener() {
            @Override
            public void onProgress(Progress progress) {

            }
        });
        request.start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                // Rebuilds the path from the cache directory and the name given to the download,
                // since the completion callback receives no file.
                File file = new File(getCacheDir().getPath() + "/" + fileName);
                if (file.exists()) {
                    filterGeneralFile(file, id);
                }
            }

            @Override
            public void onError(com.downloader.Error error) {
                dismissDialogs();
            }
        });
    }

    private void filterGeneralFile(File file, Integer id) {
        // Parsing runs off the main thread; showGeneralPlaylistUI is posted back to the main thread.
        new Thread(() -> {
            parseGeneralFile(file, id);
        }).start();

        // Only marks the file for removal when the process exits; the parsing thread can still
        // read it now.
        file.deleteOnExit();
    }

    /**
     * Turns the M3U file into per-category lists in Constant in two passes: first the distinct
     * categories in first-seen order, each typed by the stream type of its first item, then for
     * each category a scan of all items. Any exception closes the loading panel on the main
     * thread; a null or empty playlist changes nothing.
     */
    private void parseGeneralFile(File file, Integer id) {
        try {
            int channelID = 0;
            M3UParser m3UParser = new M3UParser();
            Log.d("TAG", "filterGeneralFile: Started");
            M3UPlaylist m3UPlaylist = m3UParser.parseFile(new FileInputStream(file));
            Log.d("TAG", "filterGeneralFile: parsed");
            if (m3UPlaylist != null && m3UPlaylist.getPlaylistItems() != null && m3UPlaylist.getPlaylistItems().size() != 0) {
                // The shared lists are replaced, so screens opened later see only this playlist.
                Constant.live_listCatChannel = new ArrayList<>();
                Constant.movies_listCatChannel = new ArrayList<>();
                Constant.series_listCatChannel = new ArrayList<>();
                Constant.live_listCatChannel.clear();
                Constant.movies_listCatChannel.clear();
                Constant.series_listCatChannel.clear();

                List<String> tmpCat = new ArrayList<>();
                List<MDLiveCategory> list_catChannel = new ArrayList<>();
                ArrayList<MDLIveTv> list_liveTVItem = new ArrayList<>();

                for (M3UItem m3UItem : m3UPlaylist.getPlaylistItems()) {
                    // Categories are matched by exact name, so items sharing a name share the type
                    // of the first such item.
                    if (!tmpCat.contains(m3UItem.getCategory())) {
                        list_catChannel.add(new MDLiveCategory(m3UItem.getCategory(), m3UItem.getStreamType()));
                        tmpCat.add(m3UItem.getCategory());
                    }
                }
                Log.d("TAG", "filterGeneralFile: cat list " + list_catChannel.size());
                int item_id = 0;
                int movie_id = 0;
                int series_id = 0;
                for (MDLiveCategory mdLiveCategory : list_catChannel) {
                    MDLiveCategory cat = new MDLiveCategory();
                    cat.setCategory_name(mdLiveCategory.getCategory_name());

                    ArrayList<MDLIveTv> list_liveTvModel = new ArrayList<>();
                    ArrayList<MDMovies> list_movies_items = new ArrayList<>();
                    ArrayList<MDSeries> list_series_items = new ArrayList<>();

                    for (M3UItem m3UItem : m3UPlaylist.getPlaylistItems()) {
                        if (m3UItem.getCategory().equals(mdLiveCategory.category_name)) {
                            // The ID is the playlist id followed by the counter's digits: id 5 and
                            // counter 12 give "512", parsed to 512. Too many digits for an int
                            // make parseInt throw, which the outer catch handles.
                            channelID = Integer.parseInt(id + "" + item_id);
                            // Every item of the category, whatever its type, also goes into
                            // list_liveTVItem, which is only counted in the log.
                            list_liveTVItem.add(new MDLIveTv(m3UItem.getItemName(), m3UItem.getStreamType(), m3UItem.getItemIcon(), m3UItem.getItemUrl(), channelID));
                            // Live is decided by the item's own stream type, movie and series by
                            // the category's type; each kind numbers its items with its own
                            // counter.
                            if (m3UItem.getStreamType().equals("live")) {
                                list_liveTvModel.add(new MDLIveTv(m3UItem.getItemName(), m3UItem.getStreamType(), m3UItem.getItemIcon(), m3UItem.getItemUrl(), channelID));
                                item_id++;
                            } else if (mdLiveCategory.getStream_type().equals("movie")) {
                                channelID = Integer.parseInt(id + "" + movie_id);
                                list_movies_items.add(new MDMovies(m3UItem.getItemName(), m3UItem.getStreamType(), m3UItem.getItemIcon(), m3UItem.getItemUrl(), channelID));
                                movie_id++;
                            } else if (mdLiveCategory.getStream_type().equals("series")) {
                                channelID = Integer.parseInt(id + "" + series_id);
                                list_series_items.add(new MDSeries(m3UItem.getItemName(), m3UItem.getStreamType(), m3UItem.getItemIcon(), m3UItem.getItemUrl(), channelID, m3UItem.getSeasonName(), m3UItem.getSeriesEpisodeCount(), m3UItem.getSeriesEpisodesList()));
                                series_id++;
                            }
                        }
                    } //for-loop

                    // Each category goes into at most one of the three shared lists, chosen by its
                    // type; a category of any other type is dropped.
                    if (mdLiveCategory.getStream_type().equals("live")) {
                        Constant.live_listCatChannel.add(new CombineModel_Live(cat, list_liveTvModel));
                    } else if (mdLiveCategory.getStream_type().equals("movie")) {
                        Constant.movies_listCatChannel.add(new CombineModel_Movies(new MDFilmCategory(cat.getCategory_name(), cat.getStream_type()), list_movies_items));
                    } else if (mdLiveCategory.getStream_type().equals("series")) {
                        Constant.series_listCatChannel.add(new CombineModel_Series(new MDFilmCategory(cat.getCategory_name(), cat.getStream_type()), list_series_items));
                    }
                } //for-loop

                // Lets onResume resume the preview once this playlist is showing.
                isPlayListChanged = false;

                Log.d("TAG", "filterGeneralFile: " + list_catChannel.size() + " channel" + list_liveTVItem.size());
                Log.d("TAG", "filterGeneralFile: live_listCatChannel:" + Constant.live_listCatChannel.size() + " movies_listCatChannel:" + Constant.movies_listCatChannel.size() + " series_listCatChannel:" + Constant.series_listCatChannel.size());
                // Views may only be changed on the main thread, so showing the rows is posted
                // there.
                runOnUiThread(this::showGeneralPlaylistUI);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("TAG", "filterGeneralFile: " + e.getMessage());
            runOnUiThread(this::dismissDialogs);
        }
    }

    /**
     * Formats the given epoch milliseconds with the given pattern, in the device's default locale
     * and time zone.
     */
    public String getDate(long milliSeconds, String dateFormat) {
        // Create a DateFormatter object for displaying date in specified format.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        // Create a calendar object that will convert the date and time value in milliseconds to date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    /**
     * Fetches VOD streams for a category; this screen passes "0". For a seller login the URL is
     * rebuilt around player_api.php with the stored user ID and password as query parameters.
     */
    public void getFilms(String categoryId) {
        String streamsUrl = SharedPrefs.getString(HomeActivity.this, "url") + Constant.filmStreams;
        String url = streamsUrl + Constant.liveStreamsCategoryId + categoryId;

        if (isSellerLogin) {
            String sellerStreamsUrl = SharedPrefs.getString(HomeActivity.this, "url") + "/player_api.php?username=" + SharedPrefs.getString(HomeActivity.this, Constant.STR_DynamicBaseUrl_USER_ID) + "&password=" + SharedPrefs.getString(HomeActivity.this, Constant.STR_DynamicBaseUrl_PASSOWRD) + Constant.filmStreams;
            url = sellerStreamsUrl + Constant.liveStreamsCategoryId + categoryId;
        }
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                response -> onMoviesResponse(categoryId, response),
                error -> onMoviesError(error));
        RequestQueue requestQueue = Volley.newRequestQueue(HomeActivity.this);
        Utils.stopWhenFinished(requestQueue);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Second link of the chain, after live. A blank body stops the chain here; otherwise the
     * shared Constant.moviesArrayList is replaced and a capped copy feeds the home row. Both a
     * parsed result and an exception go on to getSeries.
     */
    private void onMoviesResponse(String categoryId, String response) {
        try {
            if (TextUtils.isEmpty(response)) {
                Toast.makeText(getApplicationContext(), "No response from server", Toast.LENGTH_SHORT).show();
                dismissDialogs();
                return;
            } else {
                Log.d("TAG", "getFilms: " + categoryId);
                Gson gson = new Gson();
                Type collectionType = new TypeToken<List<MDMovies>>() {
                }.getType();
                Constant.moviesArrayList = gson.fromJson(response, collectionType);
                Log.e("moviesSize", "" + Constant.moviesArrayList.size());
                if (Constant.moviesArrayList != null && Constant.moviesArrayList.size() != 0) {
                    ArrayList<MDMovies> list = new ArrayList<>();
                    // With more than 32 entries the first 33 are copied: 100 movies show 33, while
                    // 20 movies show all 20.
                    if (Constant.moviesArrayList.size() > 32) {
                        for (int i = 0; i < 33; i++) {
                            list.add(Constant.moviesArrayList.get(i));
                        }
                    } else {
                        list.addAll(Constant.moviesArrayList);
                    }

                    moviesAdapter = new HomeItemAdapter(HomeActivity.this, list, app_logo, new HomeItemAdapter.OnClickListener() {
                        @Override
                        public void onClick(int pos, Object data) {
                            Intent i = new Intent(HomeActivity.this, FilmDetailActivity.class);
                            i.putExtra("data", (MDMovies) data);
                            // false tells the detail screen the item came from the server API, not
                            // from an M3U playlist.
                            i.putExtra("playerListType", false);
                            startActivity(i);
                        }
                    });

                    binding.rvMoviesLatest.setAdapter(moviesAdapter);
                }
            }
        } catch (Exception e) {
            Log.d("TAG", "getFilms: " + e.getMessage());
            Toast.makeText(getApplicationContext(), "No response from server", Toast.LENGTH_SHORT).show();
            binding.rvMoviesLatest.setAdapter(null);
            dismissDialogs();
        }
        getSeries("0");
    }

    /**
     * Ends the chain: series are not requested after a films failure.
     */
    private void onMoviesError(VolleyError error) {
        Log.e("volleyError", "" + error.getMessage());
        Toast.makeText(HomeActivity.this, "No response from server", Toast.LENGTH_SHORT).show();
        binding.rvMoviesLatest.setAdapter(null);
        dismissDialogs();
    }

    /**
     * Fills the page from the M3U lists in Constant. For each kind, the first category that is not
     * on the user's hide list and has at least one item is used whole, with no cap; for live, its
     * first channel becomes the preview. Runs on the main thread, posted from parseGeneralFile.
     */
    private void showGeneralPlaylistUI() {
        MDLIveTv liveTV = null;
        List<MDMovies> moviesFilterList = null;
        List<MDSeries> seriesFilterList = null;
        if (Constant.live_listCatChannel != null && Constant.live_listCatChannel.size() != 0) {
            liveHideList = tinydb.getListString("liveList");
            for (CombineModel_Live combineModelLive : Constant.live_listCatChannel) {
                // The empty branch skips a hidden category and the loop moves on to the next one.
                if (liveHideList != null && liveHideList.size() != 0 &&
                        combineModelLive != null && combineModelLive.getMdLiveCategory() != null
                        && !TextUtils.isEmpty(combineModelLive.getMdLiveCategory().getCategory_name())
                        && liveHideList.contains(combineModelLive.getMdLiveCategory().getCategory_name())) {

                } else {
                    if (combineModelLive != null && combineModelLive.getMdlIveTv().size() != 0) {
                        liveTV = combineModelLive.getMdlIveTv().get(0);
                        break;
                    }
                }

            }
        }
        if (Constant.movies_listCatChannel != null && Constant.movies_listCatChannel.size() != 0) {
            // Hidden film categories are stored under "filmsList", hidden series categories under
            // "seriesHideList".
            ArrayList<String> moviesList = tinydb.getListString("filmsList");
            for (CombineModel_Movies cm : Constant.movies_listCatChannel) {
                if (moviesList != null && moviesList.size() != 0 && cm != null && cm.getMdFilmCategory() != null
                        && !TextUtils.isEmpty(cm.getMdFilmCategory().getCategory_name())
                        && moviesList.contains(cm.getMdFilmCategory().getCategory_name())) {

                } else {
                    if (cm != null && cm.getMoviesList().size() != 0) {
                        moviesFilterList = cm.getMoviesList();
                        break;
                    }
                }
            } //for-loop
        }
        if (Constant.series_listCatChannel != null && Constant.series_listCatChannel.size() != 0) {
            ArrayList<String> serList = tinydb.getListString("seriesHideList");
            for (CombineModel_Series cs : Constant.series_listCatChannel) {
                if (serList != null && serList.size() != 0 && cs != null && cs.getMdFilmCategory() != null
                        && !TextUtils.isEmpty(cs.getMdFilmCategory().getCategory_name())
                        && serList.contains(cs.getMdFilmCategory().getCategory_name())) {

                } else {
                    if (cs != null && cs.getSeriesList().size() != 0) {
                        seriesFilterList = cs.getSeriesList();
                        break;
                    }
                }
            } //for-loop
        }

        //set data
        previewChannel = liveTV;
        // previewChannel was set just above even when no channel was found, so a playlist with no
        // visible live channel leaves nothing for dismissDialogs or onResume to replay.
        if (liveTV != null) {
            playLive(liveTV);
        }

        if (moviesFilterList != null && moviesFilterList.size() != 0) {
            moviesAdapter = new HomeItemAdapter(HomeActivity.this, moviesFilterList, app_logo, new HomeItemAdapter.OnClickListener() {
                @Override
                public void onClick(int pos, Object data) {
                    Intent i = new Intent(HomeActivity.this, FilmDetailActivity.class);
                    i.putExtra("data", (MDMovies) data);
                    // true marks the item as coming from an M3U playlist.
                    i.putExtra("playerListType", true);
                    startActivity(i);
                }
            });
            binding.rvMoviesLatest.setAdapter(moviesAdapter);
        }

        if (seriesFilterList != null && seriesFilterList.size() != 0) {
            seriesAdapter = new HomeItemAdapter(HomeActivity.this, seriesFilterList, app_logo, 1, new HomeItemAdapter.OnClickListener() {
                @Override
                public void onClick(int pos, Object data) {
                    Intent i = new Intent(HomeActivity.this, SeriesDetailsActivity.class);
                    i.putExtra("data", (MDSeries) data);
                    i.putExtra("playerListType", true);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                }
            });
            binding.rvSeriesLatest.setAdapter(seriesAdapter);
        }
        if (seriesAdapter == null) {
            Log.d("TAG", "showGeneralPlaylistUI: seriesAdapter is null");
        }
        if (moviesAdapter == null) {
            Log.d("TAG", "showGeneralPlaylistUI: moviesAdapter is null");
        }

        // Already on the main thread here, so runOnUiThread runs this at once and the loading
        // panel closes.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                dismissDialogs();
            }
        });
    }

    /**
     * First request of the content chain. Builds the live streams URL for category "0", using
     * player_api.php with the stored credentials for seller logins, and hands the reply to
     * onLiveResponse. A failure while building the request is only logged.
     */
    public void getLive(String categoryId) {
        try {
            String url = SharedPrefs.getString(HomeActivity.this, "url") + Constant.liveStreams + Constant.liveStreamsCategoryId + categoryId;
            if (isSellerLogin) {
                String sellerStreamsUrl = SharedPrefs.getString(HomeActivity.this, "url") + "/player_api.php?username="
                        + SharedPrefs.getString(HomeActivity.this, Constant.STR_DynamicBaseUrl_USER_ID) + "&password="
                        + SharedPrefs.getString(HomeActivity.this, Constant.STR_DynamicBaseUrl_PASSOWRD) + Constant.liveStreams;
                url = sellerStreamsUrl + Constant.liveStreamsCategoryId + categoryId;
            }
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    response -> onLiveResponse(response),
                    error -> onLiveError(error));
            RequestQueue requestQueue = Volley.newRequestQueue(HomeActivity.this);
            Utils.stopWhenFinished(requestQueue);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequest);
        } catch (Exception e) {
            Log.e("crash", "----" + e);
        }
    }

    /**
     * Replaces Constant.liveArrayList and takes its first channel as the preview. A blank body
     * stops the chain; parsed data or an exception goes on to getFilms.
     */
    private void onLiveResponse(String response) {
        try {
            if (TextUtils.isEmpty(response)) {
                Toast.makeText(getApplicationContext(), "No response from server", Toast.LENGTH_SHORT).show();
                dismissDialogs();
                return;
            } else {
                Gson gson = new Gson();
                Type collectionType = new TypeToken<List<MDLIveTv>>() {
                }.getType();
                Constant.liveArrayList.clear();
                JsonReader reader = new JsonReader(new StringReader(response));
                // Lenient reading accepts slightly non-standard JSON, such as unquoted names, that
                // strict Gson reading rejects.
                reader.setLenient(true);
                Constant.liveArrayList = gson.fromJson(reader, collectionType);
                Log.e("liveTV", "" + Constant.liveArrayList.size());
                // An empty array makes get(0) throw. The catch below reports it, leaves previewChannel
                // as it was, and the chain still goes on to films.
                previewChannel = Constant.liveArrayList.get(0);
            }
        } catch (Exception e) {
            Log.d("TAG", "getLive: " + e.getMessage());
            Toast.makeText(getApplicationContext(), "No response from server", Toast.LENGTH_SHORT).show();
            dismissDialogs();
        }
        getFilms("0");
    }

    /**
     * Ends the chain: films and series are not requested after a live failure.
     */
    private void onLiveError(VolleyError error) {
        Log.e("volleyError", "" + error.getMessage());
        Toast.makeText(HomeActivity.this, "No response from server", Toast.LENGTH_SHORT).show();
        dismissDialogs();
    }

    /**
     * Last request of the chain, built like getLive and getFilms but with the series stream path.
     */
    public void getSeries(String categoryId) {
        try {
            String url = SharedPrefs.getString(getApplicationContext(), "url")
                    + Constant.seriesStream + Constant.liveStreamsCategoryId + categoryId;
            if (isSellerLogin) {
                String sellerStreamsUrl = SharedPrefs.getString(HomeActivity.this, "url") + "/player_api.php?username="
                        + SharedPrefs.getString(HomeActivity.this, Constant.STR_DynamicBaseUrl_USER_ID) + "&password="
                        + SharedPrefs.getString(HomeActivity.this, Constant.STR_DynamicBaseUrl_PASSOWRD) + Constant.seriesStream;
                url = sellerStreamsUrl + Constant.liveStreamsCategoryId + categoryId;

            }
            Log.e("series", "" + categoryId);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    response -> onSeriesResponse(response),
                    error -> onSeriesError(error));
            // Uses the application context for its queue, unlike the other requests here.
            RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
            Utils.stopWhenFinished(requestQueue);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequest);
        } catch (Exception e) {
            Log.e("error", "" + e);
        }
    }

    /**
     * End of the chain: on every outcome the loading panel is closed, and dismissDialogs then
     * starts the preview chosen in onLiveResponse.
     */
    private void onSeriesResponse(String response) {
        try {
            if (TextUtils.isEmpty(response)) {
                Toast.makeText(getApplicationContext(), "No response from server", Toast.LENGTH_SHORT).show();
                dismissDialogs();
            } else {
                Gson gson = new Gson();
                Type collectionType = new TypeToken<List<MDSeries>>() {
                }.getType();
                Constant.seriesArrayList = gson.fromJson(response, collectionType);
                Log.e("moviesSize", "" + Constant.seriesArrayList.size());
                if (Constant.seriesArrayList != null && Constant.seriesArrayList.size() != 0) {
                    ArrayList<MDSeries> list = new ArrayList<>();
                    // Same cap as for films: more than 32 entries keep the first 33.
                    if (Constant.seriesArrayList.size() > 32) {
                        for (int i = 0; i < 33; i++) {
                            list.add(Constant.seriesArrayList.get(i));
                        }
                    } else {
                        list.addAll(Constant.seriesArrayList);
                    }
                    seriesAdapter = new HomeItemAdapter(HomeActivity.this, list, app_logo, 1, new HomeItemAdapter.OnClickListener() {
                        @Override
                        public void onClick(int pos, Object data) {
                            Intent i = new Intent(HomeActivity.this, SeriesDetailsActivity.class);
                            i.putExtra("data", (MDSeries) data);
                            i.putExtra("playerListType", false);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }
                    });
                    binding.rvSeriesLatest.setAdapter(seriesAdapter);
                }
                dismissDialogs();
            }
        } catch (Exception e) {
            Log.d("TAG", "getSeriesCategory: " + e.getMessage());
            Toast.makeText(getApplicationContext(), "No response from server", Toast.LENGTH_SHORT).show();
            binding.rvSeriesLatest.setAdapter(null);
            dismissDialogs();
        }
    }

    /**
     * Clears the series row, then closes the panel, which also restarts the preview.
     */
    private void onSeriesError(VolleyError error) {
        Log.e("volleyError", "" + error.getMessage());
        Toast.makeText(getApplicationContext(), "No response from server", Toast.LENGTH_SHORT).show();
        binding.rvSeriesLatest.setAdapter(null);
        dismissDialogs();
    }

    /**
     * Builds a fresh player for the preview channel on every call; the old one is stopped and
     * released first, and any error from that is ignored.
     */
    private void playLive(MDLIveTv mdLiveTvModel) {

        try {
            if (simpleExoPlayer != null) {
                simpleExoPlayer.stop();
                simpleExoPlayer.release();
            }
        } catch (Exception e) {

        }
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);
        DefaultTrackSelector.Parameters.Builder parametersBuilder = trackSelector.buildUponParameters();
        // The preview slot is small, so video is capped at 256×144 and the lowest bitrate is
        // forced, keeping bandwidth low on the home page.
        parametersBuilder.setMaxVideoSize(256, 144);
        parametersBuilder.setForceLowestBitrate(true);
        trackSelector.setParameters(parametersBuilder);

        ExoPlayer.Builder builder = new ExoPlayer.Builder(HomeActivity.this);
        builder.setTrackSelector(trackSelector);
        simpleExoPlayer = builder.build();

        String url;
        // A non-empty direct_source is played as it is; otherwise a .ts URL is built from the
        // saved "base", "username" and "password" plus the stream_id.
        if (mdLiveTvModel.direct_source.equalsIgnoreCase(null) || mdLiveTvModel.direct_source.equalsIgnoreCase("")) {
            String value = SharedPrefs.getString(HomeActivity.this, "base") + "/live/" + "/" + SharedPrefs.getString(HomeActivity.this, "username") + "/" + SharedPrefs.getString(HomeActivity.this, "password") + "/";
            url = value + mdLiveTvModel.stream_id + ".ts";
        } else {
            url = mdLiveTvModel.direct_source;
        }
        // Seller logins always use the seller credentials, replacing any direct_source: base S,
        // user U, password P and stream 7 give S/live/U/P/7.ts.
        if (isSellerLogin) {
            String value = SharedPrefs.getString(HomeActivity.this, "url") + "/live/" + SharedPrefs.getString(HomeActivity.this, Constant.STR_DynamicBaseUrl_USER_ID) + "/" + SharedPrefs.getString(HomeActivity.this, Constant.STR_DynamicBaseUrl_PASSOWRD) + "/";
            url = value + mdLiveTvModel.stream_id + ".ts";
        }

        simpleExoPlayer.setPlayWhenReady(false);
        simpleExoPlayer.stop();
        // true resets the playback position to the start of the new item.
        simpleExoPlayer.setMediaItems(Collections.singletonList(MediaItem.fromUri(url)), true);
        simpleExoPlayer.setPlayWhenReady(true);//run file/link when ready to play.
        simpleExoPlayer.prepare();//prepare player
        binding.exoplayerView.setPlayer(simpleExoPlayer);//attach player to player View
        binding.exoplayerView.hideController();
        // Controls are turned off; a click on the preview toggles full screen instead.
        binding.exoplayerView.setUseController(false);
    }

    /**
     * Tints the focused control with the highlight colour and resets it to white when focus
     * leaves. For the two rows the line under the row heading is tinted instead of the row itself.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.lyPlayer:
                if (hasFocus) {
                    binding.lyPlayer.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#e8004d")));
                    binding.lineLive.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#e8004d")));
                } else {
                    // The live line keeps the highlight colour whichever way the player's focus
                    // changes.
                    binding.lineLive.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#e8004d")));
                    binding.lyPlayer.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));
                }
                break;
            case R.id.rv_series_latest:
                binding.lineSeries.setBackgroundColor(hasFocus ? Color.parseColor("#e8004d") : Color.parseColor("#ffffff"));
                break;
            case R.id.rv_movies_latest:
                binding.lineVod.setBackgroundColor(hasFocus ? Color.parseColor("#e8004d") : Color.parseColor("#ffffff"));
                break;
            case R.id.btnLiveTv:
                binding.btnLiveTv.setBackgroundTintList(hasFocus ? ColorStateList.valueOf(Color.parseColor("#e8004d")) : ColorStateList.valueOf(Color.parseColor("#ffffff")));
                break;
            case R.id.btnFilms:
                binding.btnFilms.setBackgroundTintList(hasFocus ? ColorStateList.valueOf(Color.parseColor("#e8004d")) : ColorStateList.valueOf(Color.parseColor("#ffffff")));
                break;
            case R.id.btn_series:
                binding.btnSeries.setBackgroundTintList(hasFocus ? ColorStateList.valueOf(Color.parseColor("#e8004d")) : ColorStateList.valueOf(Color.parseColor("#ffffff")));
                break;
            case R.id.btn_userAccount:
                binding.btnUserAccount.setBackgroundTintList(hasFocus ? ColorStateList.valueOf(Color.parseColor("#e8004d")) : ColorStateList.valueOf(Color.parseColor("#ffffff")));
                break;
            case R.id.btnPortal:
                int color = hasFocus ? Color.parseColor("#e8004d") : Color.parseColor("#ffffff");
                binding.btnPortal.setImageTintList(ColorStateList.valueOf(color));
                break;
            case R.id.btnExit:
                int color2 = hasFocus ? Color.parseColor("#e8004d") : Color.parseColor("#ffffff");
                binding.btnExit.setImageTintList(ColorStateList.valueOf(color2));
                break;
            case R.id.imgPlaylist:
                // This branch also logs hardware acceleration and clip bounds for diagnosis; only
                // the tint below changes what the user sees.
                if (binding.imgPlaylist.isHardwareAccelerated()) {
                    Log.d("TAG", "onFocusChange: isHardwareAccelerated");
                }
                Rect bounds = binding.imgPlaylist.getClipBounds();
                if (bounds != null && bounds.width() > 0 && bounds.height() > 0) {
                    Log.d("TAG", "The ImageView is being clipped.");
                } else {
                    Log.d("TAG", "The ImageView is not being clipped.");
                }
                int color3 = hasFocus ? Color.parseColor("#e8004d") : Color.parseColor("#ffffff");
                binding.imgPlaylist.setImageTintList(ColorStateList.valueOf(color3));
                break;
            case R.id.imgSettings:
                int color4 = hasFocus ? Color.parseColor("#e8004d") : Color.parseColor("#ffffff");
                binding.imgSettings.setImageTintList(ColorStateList.valueOf(color4));
                break;
        }
    }

    /**
     * Gives the page its own D-pad focus map. Only key-down events are handled, and any key not
     * handled below falls through to the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                // Back is always taken over, so the default back handling never runs from this
                // key.
                case KeyEvent.KEYCODE_BACK:
                    onBackPressed();
                    return true;
            }
            // While an overlay panel is visible it receives every other key, so the page
            // underneath cannot be navigated.
            if (fragment != null && fragment.isVisible()) {
                fragment.myOnKeyDown(event);
                return true;
            }
            // Up: movies row to the top bar's reload button, series row to the movies row, preview
            // to the reload button.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                if (binding.rvMoviesLatest.hasFocus()) {
                    // Disabling then enabling restores the buttons but leaves both rows
                    // unfocusable, so focus cannot slip back into the row being left.
                    disableFocusOFUI();
                    enableFocusOFUI();
                    binding.btnPortal.requestFocus();
                    return true;
                } else if (binding.rvSeriesLatest.hasFocus()) {
                    disableFocusOFUI();
                    // Lights the heading line of the row being entered, then makes the row
                    // focusable just before asking for focus, because disableFocusOFUI turned it
                    // off.
                    binding.lineVod.setBackgroundColor(Color.parseColor("#e8004d"));
                    binding.rvMoviesLatest.setFocusable(true);
                    binding.rvMoviesLatest.requestFocus();
                    return true;
                } else if (binding.lyPlayer.hasFocus()) {
                    binding.btnPortal.requestFocus();
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                // Down: any top-bar icon to the preview, movies row to series row, preview to the
                // live TV button.
                if (binding.btnExit.hasFocus() || binding.btnPortal.hasFocus() || binding.imgSettings.hasFocus() || binding.imgPlaylist.hasFocus()) {
                    binding.lyPlayer.requestFocus();
                    return true;
                } else if (binding.rvMoviesLatest.hasFocus()) {
                    binding.lineSeries.setBackgroundColor(Color.parseColor("#e8004d"));
                    binding.rvSeriesLatest.setFocusable(true);
                    binding.rvSeriesLatest.requestFocus();
                    return true;
                } else if (binding.lyPlayer.hasFocus()) {
                    binding.btnLiveTv.requestFocus();
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                // Left leaves a row only when its selected position is 0; from any other item the
                // row moves through the default dispatch.
                if (binding.rvMoviesLatest.hasFocus()) {
                    boolean isFirstItem = binding.rvMoviesLatest.getSelectedPosition() == 0;
                    if (moviesAdapter != null && isFirstItem) {
                        moviesAdapter.clearFocus();
                        disableFocusOFUI();
                        enableFocusOFUI();
                        binding.lyPlayer.requestFocus();
                        return true;
                    }
                } else if (binding.rvSeriesLatest.hasFocus()) {
                    boolean isFirstItem = binding.rvSeriesLatest.getSelectedPosition() == 0;
                    if (seriesAdapter != null && isFirstItem) {
                        seriesAdapter.clearFocus();
                        disableFocusOFUI();
                        enableFocusOFUI();
                        binding.btnUserAccount.requestFocus();
                        return true;
                    }
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // Right: preview into the movies row, user account or films button into the series
                // row.
                if (binding.lyPlayer.hasFocus()) {
                    disableFocusOFUI();
                    binding.lineVod.setBackgroundColor(Color.parseColor("#e8004d"));
                    binding.rvMoviesLatest.setFocusable(true);
                    binding.rvMoviesLatest.requestFocus();
                    return true;
                } else if (binding.btnUserAccount.hasFocus() || binding.btnFilms.hasFocus()) {
                    disableFocusOFUI();
                    binding.lineSeries.setBackgroundColor(Color.parseColor("#e8004d"));
                    binding.rvSeriesLatest.setFocusable(true);
                    binding.rvSeriesLatest.requestFocus();
                    return true;
                } else if (binding.btnFilms.hasFocus()) {
                    disableFocusOFUI();
                    binding.lineSeries.setBackgroundColor(Color.parseColor("#e8004d"));
                    binding.rvSeriesLatest.setFocusable(true);
                    binding.rvSeriesLatest.requestFocus();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Called whenever an overlay is shown or focus moves into a row: the preview, the buttons and
     * both rows stop taking focus, and any item focus in the adapters is cleared.
     */
    private void disableFocusOFUI() {
        binding.lyPlayer.setFocusable(false);
        binding.btnFilms.setFocusable(false);
        binding.btnLiveTv.setFocusable(false);
        binding.btnFilms.setFocusable(false);
        binding.btnSeries.setFocusable(false);
        binding.btnUserAccount.setFocusable(false);
        binding.btnPortal.setFocusable(false);
        binding.imgPlaylist.setFocusable(false);
        binding.imgSettings.setFocusable(false);
        binding.btnExit.setFocusable(false);
        if (moviesAdapter != null) {
            moviesAdapter.clearFocus();
        }
        if (seriesAdapter != null) {
            seriesAdapter.clearFocus();
        }
        binding.rvMoviesLatest.setFocusable(false);
        binding.rvSeriesLatest.setFocusable(false);
    }

    /**
     * Restores focus to the preview and the buttons only; the rows stay unfocusable until
     * dispatchKeyEvent turns one on while moving into it.
     */
    private void enableFocusOFUI() {
        binding.lyPlayer.setFocusable(true);
        binding.btnFilms.setFocusable(true);
        binding.btnLiveTv.setFocusable(true);
        binding.btnFilms.setFocusable(true);
        binding.btnSeries.setFocusable(true);
        binding.btnUserAccount.setFocusable(true);
        binding.btnPortal.setFocusable(true);
        binding.imgPlaylist.setFocusable(true);
        binding.imgSettings.setFocusable(true);
        binding.btnExit.setFocusable(true);
    }

    /**
     * Applies the immersive flags at once and re-applies them whenever the system reports the
     * fullscreen flag cleared, such as after a swipe reveals the bars. Also records the SDK level
     * read by onWindowFocusChanged.
     */
    private void hideSystemBars() {
        currentApiVersion = Build.VERSION.SDK_INT;
        getWindow().getDecorView().setSystemUiVisibility(FULL_SCREEN_FLAGS);
        final View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // A zero result of this bit test means the status bar has become visible.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(FULL_SCREEN_FLAGS);
                }
            }
        });
    }

    private void pausePlayer() {
        if (simpleExoPlayer != null) {
            simpleExoPlayer.setPlayWhenReady(false);
            binding.exoplayerView.hideController();
        }
    }

    /**
     * Puts the loading panel over the page. frameContainer is made focusable because every other
     * control has just lost focusability and focus needs somewhere to land.
     */
    public void showLoadingDialog() {
        disableFocusOFUI();
        binding.frameContainer.setFocusable(true);
        binding.frameContainer.setFocusableInTouchMode(true);
        // Replaces whatever panel reference was held before.
        fragment = LoadingFragment.newInstance("", "");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(binding.frameContainer.getId(), fragment, "showLoadingDialog");
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the existing preview only once loading has finished and a channel exists; while
        // a new playlist is loading, playback stays paused.
        if (!isPlayListChanged && previewChannel != null && simpleExoPlayer != null) {
            simpleExoPlayer.setPlayWhenReady(true);
            binding.exoplayerView.hideController();
        }
    }

    /**
     * Releases the preview player before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (simpleExoPlayer != null) {
            simpleExoPlayer.setPlayWhenReady(false);
            simpleExoPlayer.stop();
            simpleExoPlayer.release();
            simpleExoPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * With a panel showing, back removes it and returns focus to the page without replaying the
     * preview; with none, it opens the exit panel.
     */
    @Override
    public void onBackPressed() {
        if (fragment != null) {
            Log.d("TAG", "dismissDialogs: " + fragment.getTag());
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commit();
            fragment = null;
            enableFocusOFUI();
            // Clearing the flag means a later yes from any other panel will not close the app.
            isFinishCall = false;
        } else {
            showExitDialog();
        }
    }

    /**
     * Yes from a panel: after the exit panel it closes the app; after any other panel it returns
     * focus to the playlist icon and restarts the preview. Does nothing when no panel is held.
     */
    @Override
    public void onClickYes(String caller) {
        if (fragment != null) {
            Log.d("TAG", "dismissDialogs: " + fragment.getTag());
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commit();
            fragment = null;
            enableFocusOFUI();
            if (isFinishCall) {
                isFinishCall = false;
                finishAffinity();
            } else {
                binding.imgPlaylist.requestFocus();
                if (previewChannel != null) playLive(previewChannel);
            }
        }
    }

    /**
     * No from a panel always keeps the app open, returns focus to the playlist icon and restarts
     * the preview.
     */
    @Override
    public void onClickNo() {
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commit();
            fragment = null;
            enableFocusOFUI();
            isFinishCall = false;
            binding.imgPlaylist.requestFocus();
            if (previewChannel != null) playLive(previewChannel);
        }
    }

    /**
     * Shows a fixed expiry title and message in the shared panel slot, with page focus switched
     * off.
     */
    public void showPlayListExpiryDialog(String title, String message) {
        disableFocusOFUI();
        fragment = ExpireAccountChangePlayListDialogsFragment.newInstance("Playlist Expired", "Please select another playlist.");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(binding.frameContainer.getId(), fragment, "showPlayListExpiryDialog");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Sets isFinishCall so that a yes in this panel closes the app through onClickYes.
     */
    public void showExitDialog() {
        disableFocusOFUI();
        fragment = ExitDialogsFragment.newInstance("", "");
        isFinishCall = true;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.frameContainer, fragment, "exitDialog");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Builds the support message from the phone and website saved under the dynamic base URL keys,
     * with built-in defaults when they are missing. Any exception while showing it is swallowed,
     * so the panel may not appear.
     */
    public void showAccountExpireDialog() {
        try {
            String phone = SharedPrefs.getString(HomeActivity.this, Constant.STR_DynamicBaseUrl_Phone, "+1 555 0100");
            String url = SharedPrefs.getString(HomeActivity.this, Constant.STR_DynamicBaseUrl_Website, "https://support.example/v2/");
            disableFocusOFUI();
            fragment = ExpireAccountChangePlayListDialogsFragment.newInstance("Account Expired / In-Active", "Please Contact with Support Team at \n" + url + "" +
                    " or  What's APP " + phone);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(binding.frameContainer.getId(), fragment, "showAccountExpireDialog");
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {

        }
    }

    /**
     * Closes the current panel, if any, and restores focus. The preview is then restarted even
     * when no panel was open, so each call builds a new player for previewChannel.
     */
    private void dismissDialogs() {
        if (fragment != null) {
            Log.d("TAG", "dismissDialogs: " + fragment.getTag());
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commit();
            fragment = null;
            enableFocusOFUI();
            binding.imgPlaylist.requestFocus();
        }
        if (previewChannel != null) playLive(previewChannel);
    }

    /**
     * Result of the change-server screen: RESULT_OK means a new playlist was picked, so the
     * preview is torn down and everything reloads; any other result marks loading as done so
     * onResume can resume the current preview.
     */
    final ActivityResultLauncher<Intent> launchChangeServer =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        stopPlayer();
                        isPlayListChanged = true;
                        setupServer();
                    } else {
                        isPlayListChanged = false;
                    }
                }
            });
    /**
     * Shared by the settings screen and the user account screen.
     */
    final ActivityResultLauncher<Intent> launchLogout =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // RESULT_FIRST_USER, which is distinct from RESULT_OK, only reapplies the theme
                    // background. RESULT_OK wipes all saved preferences and restarts from
                    // SplashActivity2.
                    if (result.getResultCode() == RESULT_FIRST_USER) {
                        setThemeBg();
                    } else if (result.getResultCode() == RESULT_OK) {
                        stopPlayer();
                        SharedPrefs.clearData(HomeActivity.this);
                        Constant.clearConstantData();
                        finish();
                        startActivity(new Intent(HomeActivity.this, SplashActivity2.class));
                    }
                }
            });

    /**
     * Passes the base context through LocaleHelper.onAttach with "en" before anything else in the
     * activity uses it.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }
}
