/*
 * Runs a settings screen where the user can open overlays to hide live, film or series categories,
 * change the language, pick a theme from a list fetched from the server, or open the user account
 * screen. Each overlay is a fragment added to one frame container and held in the single fragment
 * field. While an overlay is shown, the menu rows lose focusability, and lastFocusView records
 * which row to refocus once back, onClickYes, onClickNo or a network callback removes the overlay.
 * Unless Constant.isExpired is set, creation also rebuilds the shared category lists in Constant,
 * either from playlist data already loaded or through three Volley requests.
 */
package com.cz.CINEPLAY.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.cz.CINEPLAY.API.APIClient;
import com.cz.CINEPLAY.API.APIInterface;
import com.cz.CINEPLAY.Adapter.AdapterHideFilmsCategory;
import com.cz.CINEPLAY.Adapter.AdapterHideLiveTvCategory;
import com.cz.CINEPLAY.Adapter.AdapterHideSeriesCategory;
import com.cz.CINEPLAY.Dailog.ChangeLangaugeDialogsFragment;
import com.cz.CINEPLAY.Dailog.HidePlaylistDialogsFragment;
import com.cz.CINEPLAY.Dailog.LoadingFragment;
import com.cz.CINEPLAY.Dailog.ThemeDialogsFragment;
import com.cz.CINEPLAY.Model.M3U.CombineModel_Live;
import com.cz.CINEPLAY.Model.M3U.CombineModel_Movies;
import com.cz.CINEPLAY.Model.M3U.CombineModel_Series;
import com.cz.CINEPLAY.Model.MDFilmCategory;
import com.cz.CINEPLAY.Model.MDLiveCategory;
import com.cz.CINEPLAY.Model.ThemeResponse;
import com.cz.CINEPLAY.Model.request.CustomBaseUrlRequest;
import com.cz.CINEPLAY.Model.request.RequestData;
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
import com.cz.CINEPLAY.databinding.ActivitySettingsBinding;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements DialogClickInteface so the overlay fragments can report a yes or no choice back here,
 * which then removes whatever fragment currently holds.
 */
public class SettingsActivity extends AppCompatActivity implements DialogClickInteface {
    /**
     * Inflated in onCreate before init runs, so every listener and view access below can assume it
     * is set.
     */
    ActivitySettingsBinding binding;
    /**
     * The one overlay this activity treats as open, or null when none is. Back, yes, no and the
     * theme callbacks all remove what this points to and then null it. When it is null, back
     * leaves the activity instead of closing an overlay.
     */
    private Fragment fragment;
    /**
     * Only the films handler writes this field.
     */
    String responseStringCategory = "";
    /**
     * Created in init and used to read and write the three hide lists by key.
     */
    TinyDB tinydb;
    /**
     * Loaded from TinyDB under the keys "seriesHideList", "liveList" and "filmsList". The series
     * overlay is opened with the key "seriesList", not the storage key "seriesHideList".
     */
    ArrayList<String> seriesHideList, liveHideList, filmsHideList;
    AdapterHideLiveTvCategory adapterHideLiveTvCategory;
    AdapterHideFilmsCategory adapterHideFilmsCategory;
    AdapterHideSeriesCategory adapterSeriesCategory;
    /**
     * Set when the language overlay opens, so onClickYes knows to start HomeActivity. It is
     * cleared by back, by no, and after a yes is handled.
     */
    private boolean isLanguage = false;
    /**
     * Read once in init. When true, the three category fetchers build a player_api.php URL that
     * carries the stored user id and password, instead of the stored url plus the category path.
     */
    private boolean isSellerLogin = false;


    /**
     * The row the user last activated, so enableFocusOFUI can return focus there when an overlay
     * closes. While it is still null, focus goes to the live category card.
     */
    private View lastFocusView = null;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context through LocaleHelper.onAttach with "en" as the second argument,
        // before any resource lookups happen.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before init, because init attaches click listeners to the bound
        // views.
        binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        init();
        // setupUI must run before setThemeBg, because setupUI fills defaultURL, which setThemeBg
        // uses as the fallback background.
        setupUI();
        setThemeBg();

    }

    /**
     * Undoes disableFocusOFUI for all seven menu views, then moves focus to the remembered row, or
     * to the live category card if none is remembered. Called at start, on resume, and whenever an
     * overlay closes.
     */
    public void enableFocusOFUI() {
        binding.cvHideLiveCategory.setFocusable(true);
        binding.cvHideVodCategory.setFocusable(true);
        binding.cvHideSeriesCategory.setFocusable(true);
        binding.lyUserAccount.setFocusable(true);
        binding.lyLanguage.setFocusable(true);
        binding.lyTheme.setFocusable(true);
        binding.imgBack.setFocusable(true);
        if (lastFocusView != null) {
            lastFocusView.setFocusable(true);
            lastFocusView.requestFocus();
        } else
            binding.cvHideLiveCategory.requestFocus();
    }

    /**
     * Takes focusability away from the menu rows and the back button, so D-pad navigation cannot
     * land on them while an overlay covers the screen. It does not move focus anywhere by itself.
     */
    public void disableFocusOFUI() {
        binding.cvHideLiveCategory.setFocusable(false);
        binding.cvHideVodCategory.setFocusable(false);
        binding.cvHideSeriesCategory.setFocusable(false);
        binding.lyUserAccount.setFocusable(false);
        binding.lyLanguage.setFocusable(false);
        binding.lyTheme.setFocusable(false);
        binding.imgBack.setFocusable(false);
        if (lastFocusView != null) {
            lastFocusView.setFocusable(false);

        }
    }

    /**
     * Null until setupUI finds the icon data. Then it is the icon base URL, a slash and the
     * homepage background file name, for example base "cdn" and file "bg.png" give "cdn/bg.png".
     */
    private String defaultURL = null;


    /**
     * Hides the navigation bar. The immersive flag keeps it hidden while the user interacts with
     * the screen, until they swipe in from an edge.
     */
    public void fullScreenCAll() {
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);
    }

    public void init() {
        // Has to be read before the category fetchers at the end of init, because each fetcher
        // reads it to pick its URL form.
        isSellerLogin = SharedPrefs.getBoolean(this, Constant.STR_DynamicBaseUrl_SELLER_ID_LOGIN, false);
        // lastFocusView is still null here, so this call focuses the live category card.
        enableFocusOFUI();
        tinydb = new TinyDB(this);
        seriesHideList = tinydb.getListString("seriesHideList");
        liveHideList = tinydb.getListString("liveList");
        filmsHideList = tinydb.getListString("filmsList");
        binding.imgBack.setOnClickListener(view -> {
            finish();
        });

        // When Constant.isExpired is true, the three hide cards get no click listener, so clicking
        // them does nothing. The category loading at the end of init is skipped as well.
        if (!Constant.isExpired) {
            binding.cvHideLiveCategory.setOnClickListener(view -> {
                lastFocusView = view;
                disableFocusOFUI();
                // The same key is passed to the overlay and used as its fragment tag.
                // commitAllowingStateLoss lets the add go through even after the activity's state
                // has been saved.
                fragment = HidePlaylistDialogsFragment.newInstance("liveList", "");
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(binding.frameContainer.getId(), fragment, "liveList");
                fragmentTransaction.commitAllowingStateLoss();
            });
            binding.cvHideVodCategory.setOnClickListener(view -> {
                lastFocusView = view;
                disableFocusOFUI();
                fragment = HidePlaylistDialogsFragment.newInstance("filmsList", "");
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(binding.frameContainer.getId(), fragment, "filmsList");
                fragmentTransaction.commitAllowingStateLoss();
            });
            binding.cvHideSeriesCategory.setOnClickListener(view -> {
                lastFocusView = view;
                disableFocusOFUI();
                fragment = HidePlaylistDialogsFragment.newInstance("seriesList", "");
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(binding.frameContainer.getId(), fragment, "seriesList");
                fragmentTransaction.commitAllowingStateLoss();
            });
        }
        binding.lyUserAccount.setOnClickListener(view -> {
            lastFocusView = view;
            // Opens a separate activity rather than an overlay, so the menu keeps its
            // focusability. onResume refocuses lastFocusView on return, and onActivityResult
            // handles the result.
            startActivityForResult(new Intent(this, UserAccount.class), 456);
        });
        binding.lyLanguage.setOnClickListener(view -> {
            lastFocusView = view;
            // This flag must be set before the overlay appears, so that a later onClickYes takes
            // the language branch.
            isLanguage = true;
            disableFocusOFUI();
            fragment = ChangeLangaugeDialogsFragment.newInstance("", "");
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(binding.frameContainer.getId(), fragment, "changeDialog");
            fragmentTransaction.commitAllowingStateLoss();
        });
        binding.lyTheme.setOnClickListener(view -> {
            lastFocusView = view;
            // Does not open the theme overlay directly. It fetches the theme list first, behind a
            // loading overlay.
            getThemeDialog();
        });

        if (!Constant.isExpired) {
            // Defaults to "xc" when nothing is stored. Only "general" builds the lists locally;
            // any other value fetches all three category lists over the network.
            String playerListType = SharedPrefs.getString(this, "playerListType", "xc");
            if (playerListType.equals("general")) {
                setupGeneralCategoryData();
            } else {
                getSeriesCategory();
                getLiveCategory();
                getFilmsCategory();
            }
        }
    }

    /**
     * Replaces the three shared category lists with new lists. Each starts with an "All" entry,
     * followed by one category per group already loaded from the playlist. For example, two live
     * groups give a live list of three: All, then the two group categories. A null or empty source
     * leaves just "All". Series groups contribute film-category objects through getMdFilmCategory.
     */
    private void setupGeneralCategoryData() {
        Constant.liveCategoryArrayList = new ArrayList<>();
        Constant.liveCategoryArrayList.add(new MDLiveCategory("All"));
        if (Constant.live_listCatChannel != null && Constant.live_listCatChannel.size() != 0) {
            for (CombineModel_Live data : Constant.live_listCatChannel) {
                Constant.liveCategoryArrayList.add(data.getMdLiveCategory());
            }
        }
        Constant.filmCategoryArrayList = new ArrayList<>();
        Constant.filmCategoryArrayList.add(new MDFilmCategory("All"));
        if (Constant.movies_listCatChannel != null && Constant.movies_listCatChannel.size() != 0) {
            for (CombineModel_Movies data : Constant.movies_listCatChannel) {
                Constant.filmCategoryArrayList.add(data.getMdFilmCategory());
            }
        }
        Constant.seriesCategoryArrayList = new ArrayList<>();
        Constant.seriesCategoryArrayList.add(new MDFilmCategory("All"));
        if (Constant.series_listCatChannel != null && Constant.series_listCatChannel.size() != 0) {
            for (CombineModel_Series data : Constant.series_listCatChannel) {
                Constant.seriesCategoryArrayList.add(data.getMdFilmCategory());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores menu focus after returning from another activity, such as the user account
        // screen.
        enableFocusOFUI();
    }

    @Override
    public void onBackPressed() {
        // Back closes the open overlay first and clears both mode flags, so a later yes cannot be
        // read as a theme or language confirmation. Only with no overlay open does back leave the
        // screen.
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commit();
            fragment = null;
            isLanguage = false;
            isTheme = false;
            enableFocusOFUI();
        } else {
            super.onBackPressed();
            finish();
        }
    }

    /**
     * Closes the overlay, then acts on whichever mode flag is set. If neither flag is set, the
     * overlay was a hide-category one, or the loading one.
     */
    @Override
    public void onClickYes(String tag) {
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commit();
            fragment = null;
            enableFocusOFUI();
            if (isTheme) {
                // Reloads the background from the saved theme URL and returns RESULT_FIRST_USER to
                // the caller, so it can tell that the theme changed on this visit.
                setThemeBg();
                setResult(Activity.RESULT_FIRST_USER);
                isTheme = false;
                // The focus request is posted to the main thread queue, so it runs after the work
                // already queued there, including the fragment removal just committed.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (lastFocusView != null) {
                            lastFocusView.setFocusable(true);
                            lastFocusView.requestFocus();
                        } else
                            binding.cvHideLiveCategory.requestFocus();
                    }
                });
            } else if (isLanguage) {
                // Starts HomeActivity but does not finish this activity.
                Intent intent = new Intent(this, HomeActivity.class);
                startActivity(intent);
                isLanguage = false;
            } else {
                // Reloads the three fields from TinyDB, so they reflect what the overlay stored.
                // The same values are then written back under the same keys.
                seriesHideList = tinydb.getListString("seriesHideList");
                liveHideList = tinydb.getListString("liveList");
                filmsHideList = tinydb.getListString("filmsList");
                tinydb.putListString("seriesHideList", seriesHideList);
                tinydb.putListString("liveList", liveHideList);
                tinydb.putListString("filmsList", filmsHideList);


            }
        }
    }

    /**
     * Dismisses the overlay without applying anything, and clears both mode flags.
     */
    @Override
    public void onClickNo() {
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commit();
            fragment = null;
            isLanguage = false;
            isTheme = false;
            enableFocusOFUI();
        }
    }

    /**
     * Parses the stored base-URL response and goes on only if the user details are present and
     * both the homepage icon list and the settings icon list are non-empty. It then uses the first
     * entry of each list. Every image is loaded from the icon base URL, a slash and the file name,
     * with a bundled drawable as the placeholder and error image.
     */
    private void setupUI() {
        String response = SharedPrefs.getString(this, Constant.STR_DynamicBaseUrl_RESPONSE);
        CustomBaseUrlResponse customBaseUrlResponse = new Gson().fromJson(response, new TypeToken<CustomBaseUrlResponse>() {
        }.getType());
        if (customBaseUrlResponse != null && customBaseUrlResponse
                .getUserdetails() != null && customBaseUrlResponse
                .getUserdetails().getHomepageIcons() != null &&
                customBaseUrlResponse.getUserdetails().getSettingsIcons() != null
                && customBaseUrlResponse.getUserdetails().getHomepageIcons().size() != 0
                && customBaseUrlResponse.getUserdetails().getSettingsIcons().size() != 0) {
            HomepageIcon homepageIcon = customBaseUrlResponse.getUserdetails().getHomepageIcons().get(0);
            SettingsIcon settingsIcon = customBaseUrlResponse.getUserdetails().getSettingsIcons().get(0);
            if (settingsIcon != null) {
                Glide.with(this)
                        .load(customBaseUrlResponse.getUserdetails().getBaseUrlForIconsAndImgs() + "/" + homepageIcon.getLogo())
                        .placeholder(R.drawable.laxy_main)
                        .error(R.drawable.laxy_main)
                        .into(binding.imgLogo);
                Glide.with(this)
                        .load(customBaseUrlResponse.getUserdetails().getBaseUrlForIconsAndImgs() + "/" + settingsIcon.getHideLive())
                        .placeholder(R.drawable.ic_hide_categ)
                        .error(R.drawable.main_bg)
                        .into(binding.imgHideLive);
                Glide.with(this)
                        .load(customBaseUrlResponse.getUserdetails().getBaseUrlForIconsAndImgs() + "/" + settingsIcon.getHideVod())
                        .placeholder(R.drawable.ic_hide_categ)
                        .error(R.drawable.ic_hide_categ)
                        .into(binding.imgHideVOD);
                Glide.with(this)
                        .load(customBaseUrlResponse.getUserdetails().getBaseUrlForIconsAndImgs() + "/" + settingsIcon.getHideSeries())
                        .placeholder(R.drawable.ic_hide_categ)
                        .error(R.drawable.ic_hide_categ)
                        .into(binding.imgSeriesCat);
                Glide.with(this)
                        .load(customBaseUrlResponse.getUserdetails().getBaseUrlForIconsAndImgs() + "/" + settingsIcon.getUserAccount())
                        .placeholder(R.drawable.ic_user_account)
                        .error(R.drawable.ic_user_account)
                        .into(binding.imgUserAcc);
                Glide.with(this)
                        .load(customBaseUrlResponse.getUserdetails().getBaseUrlForIconsAndImgs() + "/" + settingsIcon.getChnageLanguage())
                        .placeholder(R.drawable.ic_language)
                        .error(R.drawable.ic_language)
                        .into(binding.imgLang);
                Glide.with(this)
                        .load(customBaseUrlResponse.getUserdetails().getBaseUrlForIconsAndImgs() + "/" + settingsIcon.getChangeTheme())
                        .placeholder(R.drawable.change_theme)
                        .error(R.drawable.change_theme)
                        .into(binding.imgTheme);

                String textCOlor = settingsIcon.getTextColor();
                // "black" and "white", in any letter case, map to hex codes. For example, "White"
                // becomes "#ffffff". Any other value goes straight to Color.parseColor, so it must
                // be a form that method accepts, such as "#RRGGBB", or parsing throws.
                if (settingsIcon.getTextColor().toLowerCase(Locale.ROOT).equals("black")) {
                    textCOlor = "#000000";
                } else if (settingsIcon.getTextColor().toLowerCase(Locale.ROOT).equals("white")) {
                    textCOlor = "#ffffff";
                } else {
                    textCOlor = settingsIcon.getTextColor();
                }
                binding.tvHideLive.setTextColor(Color.parseColor(textCOlor));
                binding.tvHideVOD.setTextColor(Color.parseColor(textCOlor));
                binding.tvLang.setTextColor(Color.parseColor(textCOlor));
                binding.tvSeriesCat.setTextColor(Color.parseColor(textCOlor));
                binding.tvUserAcc.setTextColor(Color.parseColor(textCOlor));
            }
            // This is set whenever both icon lists are non-empty, even when the first settings
            // icon is null.
            defaultURL = customBaseUrlResponse.getUserdetails().getBaseUrlForIconsAndImgs() + "/" + homepageIcon.getBgImg();
        }
    }

    private void setThemeBg() {
        // A stored CURRENT_THEME URL takes priority. Otherwise defaultURL is used, and it stays
        // null when setupUI found no icon data. In that case Glide shows the main_bg drawable.
        String url = SharedPrefs.getString(this, "CURRENT_THEME", defaultURL);
        Glide.with(this)
                .load(url)
                .placeholder(R.drawable.main_bg)
                .error(R.drawable.main_bg)
                .into(binding.imgBg);
    }

    /**
     * Set while the theme overlay is open, so onClickYes reapplies the background. Cleared by
     * back, by no, and after a yes.
     */
    private boolean isTheme = false;

    private void showThemeDialog() {
        // Sets the remembered row explicitly, because this runs from a network callback, some time
        // after the click.
        lastFocusView = binding.lyTheme;
        isTheme = true;
        disableFocusOFUI();
        fragment = ThemeDialogsFragment.newInstance("", "");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Uses the same tag as the language overlay.
        fragmentTransaction.add(binding.frameContainer.getId(), fragment, "changeDialog");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * While this overlay is showing, fragment points to it, so back removes it as it would any
     * overlay. The container is made focusable, in touch mode too, while the menu rows are not.
     */
    public void showLoadingDialog() {
        disableFocusOFUI();
        binding.frameContainer.setFocusable(true);
        binding.frameContainer.setFocusableInTouchMode(true);
        fragment = LoadingFragment.newInstance("", "");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(binding.frameContainer.getId(), fragment, "showLoadingDialog");
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void getThemeDialog() {
        showLoadingDialog();
        // Sends the device's ANDROID_ID, together with the stored user id, password and seller id,
        // in the theme request.
        @SuppressLint("HardwareIds") String androidID = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        String username = SharedPrefs.getString(this, Constant.STR_DynamicBaseUrl_USER_ID);
        String password = SharedPrefs.getString(this, Constant.STR_DynamicBaseUrl_PASSOWRD);
        String reseller_id = SharedPrefs.getString(this, Constant.STR_DynamicBaseUrl_SELLER_ID);

        APIInterface apiInterface = APIClient.getBaseClient().create(APIInterface.class);
        Call<ThemeResponse> call = apiInterface.getThemes(new CustomBaseUrlRequest("YOUR_APP_NAME", "YOUR_APP_NAME", "YOUR_APP_ID",
                new RequestData("", androidID, "android"), username, password, reseller_id));
        call.enqueue(new Callback<ThemeResponse>() {
            @Override
            public void onResponse(Call<ThemeResponse> call, Response<ThemeResponse> response) {

                // The loading overlay is removed before the result is checked, so this happens on
                // success and on error alike. If back already removed it, this step is skipped,
                // but a successful result still opens the theme overlay.
                if (fragment != null) {
                    Log.d("TAG", "dismissDialogs: " + fragment.getTag());
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.remove(fragment);
                    fragmentTransaction.commitAllowingStateLoss();
                    fragment = null;
                    enableFocusOFUI();
                }
                if (response.isSuccessful() && response.body() != null) {
                    List<ThemeResponse.Theme> listTheme = response.body().getThemes();
                    // The shared theme list is assigned before the emptiness check, so a null or
                    // empty list is stored as well.
                    Constant.listTheme = listTheme;
                    if (listTheme != null && listTheme.size() != 0) {
                        showThemeDialog();
                    } else {
                        Utils.displayToast(SettingsActivity.this, "No Theme Data Found");
                    }

                } else {
                    Utils.displayToast(SettingsActivity.this, "Something when wrong, please retrya again!");
                }
            }

            @Override
            public void onFailure(Call<ThemeResponse> call, Throwable t) {
                // On a transport failure, only the error toast is shown, and the loading overlay
                // is removed the same way as in onResponse.
                call.cancel();
                Utils.displayToast(SettingsActivity.this, "Something when wrong, please retrya again!");
                if (fragment != null) {
                    Log.d("TAG", "dismissDialogs: " + fragment.getTag());
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.remove(fragment);
                    fragmentTransaction.commitAllowingStateLoss();
                    fragment = null;
                    enableFocusOFUI();
                }
            }
        });
    }

    /**
     * Like the network callbacks, this re-enables focus, but then it forces focus onto the live
     * category card, overriding lastFocusView.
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
            binding.cvHideLiveCategory.requestFocus();
        }
    }

    /**
     * In seller mode, with stored url U, user u and password p, the URL is
     * "U/player_api.php?username=u&password=p" followed by the film category path. Otherwise it is
     * U followed by that path. Each call sends a POST through a new RequestQueue.
     */
    public void getFilmsCategory() {
        String movieCategoryUrl = SharedPrefs.getString(this, "url") + Constant.filmCategories;

        final String requestUrl = isSellerLogin ? SharedPrefs.getString(this, "url") + "/player_api.php?username=" + SharedPrefs.getString(this, Constant.STR_DynamicBaseUrl_USER_ID) + "&password=" + SharedPrefs.getString(this, Constant.STR_DynamicBaseUrl_PASSOWRD) + Constant.filmCategories : movieCategoryUrl;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, requestUrl,
                response -> handleFilmsCategoryResponse(response), volleyError -> handleFilmsCategoryError(volleyError)
        );

        RequestQueue rQueue = Volley.newRequestQueue(this);
        // Sets a 5000 ms initial timeout, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Utils.stopWhenFinished(rQueue);
        rQueue.add(stringRequest);
    }

    /**
     * Volley delivers this on the main thread. An empty body shows a toast and leaves the shared
     * list untouched. Otherwise the shared list is cleared and then replaced by the parsed list.
     * Because the clear comes before parsing, malformed JSON leaves the list empty, and the caught
     * exception shows the same toast.
     */
    private void handleFilmsCategoryResponse(String response) {
        try {
            if (TextUtils.isEmpty(response)) {
                Toast.makeText(getApplicationContext(), "No response from server", Toast.LENGTH_SHORT).show();
                return;
            }
            responseStringCategory = response;
            Gson gson = new Gson();
            Type listType = new TypeToken<List<MDFilmCategory>>() {
            }.getType();
            Constant.filmCategoryArrayList.clear();
            Constant.filmCategoryArrayList = gson.fromJson(responseStringCategory, listType);
            Log.e("CategorySize", Constant.filmCategoryArrayList.size() + "");
        } catch (Exception e) {
            Log.d("TAG", "getSeriesCategory: " + e.getMessage());
            Toast.makeText(getApplicationContext(), "No response from server", Toast.LENGTH_SHORT).show();
        }
    }

    private void handleFilmsCategoryError(VolleyError volleyError) {
        // A request that fails at the network level only logs and shows a toast, and the shared
        // film list keeps its previous contents.
        Log.e("volleyError", volleyError.getMessage() + "");
        Toast.makeText(this, "No response from server", Toast.LENGTH_SHORT).show();
    }


    /**
     * Same request shape as getFilmsCategory, but using the live streams category path. The log
     * line records the plain URL even in seller mode.
     */
    public void getLiveCategory() {
        String liveCategoryUrl = SharedPrefs.getString(this, "url") + Constant.liveStreamsCategories;

        final String requestUrl = isSellerLogin ? SharedPrefs.getString(this, "url") + "/player_api.php?username=" + SharedPrefs.getString(this, Constant.STR_DynamicBaseUrl_USER_ID) + "&password=" + SharedPrefs.getString(this, Constant.STR_DynamicBaseUrl_PASSOWRD) + Constant.liveStreamsCategories : liveCategoryUrl;
        Log.e("data", SharedPrefs.getString(this, "url") + Constant.liveStreamsCategories);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, requestUrl,
                response -> handleLiveCategoryResponse(response), volleyError -> handleLiveCategoryError(volleyError)
        );

        RequestQueue rQueue = Volley.newRequestQueue(this);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Utils.stopWhenFinished(rQueue);
        rQueue.add(stringRequest);
    }

    /**
     * Works like the film handler, but parses MDLiveCategory entries into the shared live list.
     */
    private void handleLiveCategoryResponse(String response) {
        try {
            if (TextUtils.isEmpty(response)) {
                Toast.makeText(getApplicationContext(), "No response from server", Toast.LENGTH_SHORT).show();
                return;
            }
            Gson gson = new Gson();
            Type listType = new TypeToken<List<MDLiveCategory>>() {
            }.getType();
            Constant.liveCategoryArrayList.clear();
            Constant.liveCategoryArrayList = gson.fromJson(response, listType);
            Log.e("CategorySize", Constant.liveCategoryArrayList.size() + "");
        } catch (Exception e) {
            Log.d("TAG", "getSeriesCategory: " + e.getMessage());
            Toast.makeText(getApplicationContext(), "No response from server", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A request that fails at the network level only logs and shows a toast, and the shared live
     * list keeps its previous contents.
     */
    private void handleLiveCategoryError(VolleyError volleyError) {
        Log.e("volleyError", volleyError.getMessage() + "");
        Toast.makeText(this, "No response from server", Toast.LENGTH_SHORT).show();
    }


    /**
     * Same request shape as the other fetchers, but using the series category path.
     */
    public void getSeriesCategory() {
        String seriesCategoryUrl = SharedPrefs.getString(this, "url") + Constant.seriesCategories;

        final String requestUrl = isSellerLogin ? SharedPrefs.getString(this, "url") + "/player_api.php?username=" + SharedPrefs.getString(this, Constant.STR_DynamicBaseUrl_USER_ID) + "&password=" + SharedPrefs.getString(this, Constant.STR_DynamicBaseUrl_PASSOWRD) + Constant.seriesCategories : seriesCategoryUrl;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, requestUrl,
                response -> handleSeriesCategoryResponse(response), volleyError -> handleSeriesCategoryError(volleyError)
        );

        RequestQueue rQueue = Volley.newRequestQueue(this);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Utils.stopWhenFinished(rQueue);
        rQueue.add(stringRequest);
    }


    /**
     * Parses series categories as MDFilmCategory entries, the same type the general-playlist path
     * uses for series. An empty body or a parse failure is handled as in the film handler.
     */
    private void handleSeriesCategoryResponse(String response) {
        try {
            if (TextUtils.isEmpty(response)) {
                Toast.makeText(getApplicationContext(), "No response from server", Toast.LENGTH_SHORT).show();
                return;
            }
            Gson gson = new Gson();
            Type listType = new TypeToken<List<MDFilmCategory>>() {
            }.getType();
            Constant.seriesCategoryArrayList.clear();
            Constant.seriesCategoryArrayList = gson.fromJson(response, listType);
        } catch (Exception e) {
            Log.d("TAG", "getSeriesCategory: " + e.getMessage());
            Toast.makeText(getApplicationContext(), "No response from server", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * A request that fails at the network level only logs and shows a toast, and the shared series
     * list keeps its previous contents.
     */
    private void handleSeriesCategoryError(VolleyError volleyError) {
        Log.e("volleyError", volleyError.getMessage() + "");
        Toast.makeText(this, "No response from server", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 456 is the request code used when opening the user account screen
        if (requestCode == 456) {
            // RESULT_OK from the account screen is passed on to this activity's caller, and
            // settings closes. Any other result keeps settings open.
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

}
