/*
 * Gathers app-wide shared state: the preference keys the portal sign-in is stored under, the XC
 * query parts appended to the stored player_api URL, and static lists holding what was loaded for
 * the current playlist. clearConstantData resets the loaded data and flags when the playlist
 * changes. These statics last only as long as the process, while the preferences persist.
 */
package com.cz.CINEPLAY.Utlis;

import com.cz.CINEPLAY.Model.M3U.CombineModel_Live;
import com.cz.CINEPLAY.Model.M3U.CombineModel_Movies;
import com.cz.CINEPLAY.Model.M3U.CombineModel_Series;
import com.cz.CINEPLAY.Model.MDFilmCategory;
import com.cz.CINEPLAY.Model.MDLIveTv;
import com.cz.CINEPLAY.Model.MDLiveCategory;
import com.cz.CINEPLAY.Model.MDMovies;
import com.cz.CINEPLAY.Model.MDPlaylistInfo;
import com.cz.CINEPLAY.Model.MDSeries;
import com.cz.CINEPLAY.Model.ThemeResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Preference keys, the XC query parts and the data loaded for the current playlist.
 */
public class Constant {
    // Preference keys (SharedPrefs)
    public static final String STR_DynamicBaseUrl = "STR_DynamicBaseUrl";
    /**
     * The key under which the CustomBaseUrlResponse is kept as JSON text.
     */
    public static final String STR_DynamicBaseUrl_RESPONSE = "STR_DynamicBaseUrl_RESPONSE";
    /**
     * With STR_DynamicBaseUrl_SELLER_ID_LOGIN true, Utils.getCategories appends this value and the
     * password one as the username and password after "/player_api.php?username=".
     */
    public static final String STR_DynamicBaseUrl_USER_ID = "STR_DynamicBaseUrl_USER_ID";
    public static final String STR_DynamicBaseUrl_PASSOWRD = "STR_DynamicBaseUrl_PASSOWRD";
    public static final String STR_DynamicBaseUrl_Website = "STR_DynamicBaseUrl_Website";
    public static final String STR_DynamicBaseUrl_Phone = "STR_DynamicBaseUrl_Phone";
    public static final String STR_DynamicBaseUrl_SELLER_ID = "STR_DynamicBaseUrl_SELLER_ID";
    public static final String STR_DynamicBaseUrl_SELLER_ID_LOGIN = "STR_DynamicBaseUrl_SELLER_ID_LOGIN";
    public static final String STR_DynamicBaseUrl_SELLER_ID_EXPIRE = "STR_DynamicBaseUrl_SELLER_ID_EXPIRE";
    public static final String STR_DynamicBaseUrl_SELLER_ID_STATUS = "STR_DynamicBaseUrl_SELLER_ID_STATUS";

    // Query parts appended to the stored ".../player_api.php?username=U&password=P" URL
    public static final String liveStreams = "&action=get_live_streams";
    /**
     * Each action goes after the stored URL, e.g. ".../player_api.php?username=U&password=P" +
     * filmStreams gives "...&password=P&action=get_vod_streams".
     */
    public static final String filmStreams = "&action=get_vod_streams";
    public static final String seriesStream = "&action=get_series";
    /**
     * liveStreamsCategoryId needs an action before it and the id after it: liveStreams +
     * liveStreamsCategoryId + "7" gives "&action=get_live_streams&category_id=7".
     */
    public static final String liveStreamsCategoryId = "&category_id=";
    public static final String liveStreamsCategories = "&action=get_live_categories";
    public static final String filmCategories = "&action=get_vod_categories";
    public static final String seriesCategories = "&action=get_series_categories";
    /**
     * seriesInfo ends in "series_id=", so the series id is appended right after it.
     */
    public static final String seriesInfo = "&action=get_series_info&series_id=";

    // Loaded data
    public static MDPlaylistInfo mdPlaylistInfo;
    /**
     * These lists are shared static fields, so every user sees the same instances until
     * clearConstantData swaps in new ones.
     */
    public static ArrayList<MDLIveTv> liveArrayList = new ArrayList<>();
    public static ArrayList<MDMovies> moviesArrayList = new ArrayList<>();
    public static ArrayList<MDSeries> seriesArrayList = new ArrayList<>();
    public static ArrayList<MDLiveCategory> liveCategoryArrayList = new ArrayList<>();
    public static ArrayList<MDFilmCategory> filmCategoryArrayList = new ArrayList<>();
    public static ArrayList<MDFilmCategory> seriesCategoryArrayList = new ArrayList<>();
    public static ArrayList<CombineModel_Live> live_listCatChannel = new ArrayList<>();
    public static ArrayList<CombineModel_Movies> movies_listCatChannel = new ArrayList<>();
    public static ArrayList<CombineModel_Series> series_listCatChannel = new ArrayList<>();
    /**
     * listTheme is not touched by clearConstantData, so the themes stay loaded across playlist
     * changes.
     */
    public static List<ThemeResponse.Theme> listTheme = new ArrayList<>();

    // Flags
    /** The playlist (panel account) is expired or refused. */
    public static boolean isExpired = false;
    /** The device's account (device API) is expired or in-active. */
    public static boolean isAccountExpired = false;
    /** The playlist info is loaded; home skips reloading until this is cleared. */
    public static boolean isDateShowing = false;

    /**
     * Drops the data loaded for the previous playlist, so the next one is loaded afresh.
     */
    public static void clearConstantData() {
        // Each list gets a new instance instead of clear(), so anything still holding the old list
        // keeps the previous playlist's items; read the static field again after this call.
        mdPlaylistInfo = null;
        liveArrayList = new ArrayList<>();
        moviesArrayList = new ArrayList<>();
        seriesArrayList = new ArrayList<>();
        liveCategoryArrayList = new ArrayList<>();
        filmCategoryArrayList = new ArrayList<>();
        seriesCategoryArrayList = new ArrayList<>();
        live_listCatChannel = new ArrayList<>();
        movies_listCatChannel = new ArrayList<>();
        series_listCatChannel = new ArrayList<>();
        isExpired = false;
        isAccountExpired = false;
        // With isDateShowing back to false, home loads the playlist info again.
        isDateShowing = false;
    }
}
