package com.cz.CINEPLAY.Utlis;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.cz.CINEPLAY.Model.MDLiveCategory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Consumer;

public class Utils {

    public static boolean checkConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void displayToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * "yyyy-MM-dd..." to "dd-MM-yyyy"; a date it cannot read is given back unchanged.
     */
    public static String parseDateToddMMyyyy(String time) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        try {
            Date date = inputFormat.parse(time);
            return outputFormat.format(date);
        } catch (Exception e) {
            return time;
        }
    }

    /**
     * Gives done the panel's categories of an XC or seller playlist: the given ones, or while they are
     * still empty, those fetched as SettingsActivity fetches them (action: Constant.liveStreamsCategories,
     * filmCategories or seriesCategories). A failed fetch gives the empty list back.
     */
    public static <T extends MDLiveCategory> void getCategories(Context context, ArrayList<T> categories, String action, Class<T> type, Consumer<ArrayList<T>> done) {
        if (!categories.isEmpty()) {
            done.accept(categories);
            return;
        }
        String url = SharedPrefs.getString(context, "url");
        if (SharedPrefs.getBoolean(context, Constant.STR_DynamicBaseUrl_SELLER_ID_LOGIN, false)) {
            url += "/player_api.php?username=" + SharedPrefs.getString(context, Constant.STR_DynamicBaseUrl_USER_ID)
                    + "&password=" + SharedPrefs.getString(context, Constant.STR_DynamicBaseUrl_PASSOWRD);
        }
        StringRequest request = new StringRequest(Request.Method.POST, url + action, response -> {
            ArrayList<T> loaded = null;
            try {
                loaded = new Gson().fromJson(response, TypeToken.getParameterized(ArrayList.class, type).getType());
            } catch (Exception e) {
                // not a list of categories: nothing is hidden
            }
            done.accept(loaded != null ? loaded : categories);
        }, error -> done.accept(categories));
        request.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        stopWhenFinished(Volley.newRequestQueue(context)).add(request);
    }

    /**
     * Each fetch makes a queue of its own for one request; this stops the queue's worker threads once
     * that request is done, and gives the queue back.
     */
    public static RequestQueue stopWhenFinished(RequestQueue queue) {
        queue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) queue.stop();
        });
        return queue;
    }

    /**
     * The ids of the categories whose names are on the hidden list (TinyDB "liveList", "filmsList" or
     * "seriesHideList").
     */
    public static Set<String> hiddenCategoryIds(List<? extends MDLiveCategory> categories, List<String> hidden) {
        Set<String> ids = new HashSet<>();
        for (MDLiveCategory category : categories) {
            if (hidden.contains(category.getCategory_name())) {
                ids.add(category.getCategory_id());
            }
        }
        return ids;
    }
}
