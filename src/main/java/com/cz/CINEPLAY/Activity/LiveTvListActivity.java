/*
 * Lists the names of the live channels home already loaded into Constant, leaving out categories
 * hidden in settings, and plays the chosen one. onCreate fills channels, at once for a general
 * playlist or in the getCategories callback for XC, and only then calls show, which creates the
 * adapter. play builds a stream URL from stored login values when the channel brings none, or
 * always for a seller login.
 */
package com.cz.CINEPLAY.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cz.CINEPLAY.Adapter.NameListAdapter;
import com.cz.CINEPLAY.Model.M3U.CombineModel_Live;
import com.cz.CINEPLAY.Model.MDLIveTv;
import com.cz.CINEPLAY.Model.MDLiveCategory;
import com.cz.CINEPLAY.R;
import com.cz.CINEPLAY.Utlis.Constant;
import com.cz.CINEPLAY.Utlis.SharedPrefs;
import com.cz.CINEPLAY.Utlis.TinyDB;
import com.cz.CINEPLAY.Utlis.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The live channels home loaded (XC: Constant.liveArrayList; general: the channels of
 * Constant.live_listCatChannel), without those of the categories hidden in settings. A chosen
 * channel plays in VideoPlayActivity.
 */
public class LiveTvListActivity extends AppCompatActivity {
    /**
     * Filled once in onCreate; show builds its names in the same order, so a row position indexes
     * this list directly.
     */
    private final List<MDLIveTv> channels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.txtTitle)).setText(R.string.live_tv);

        // Category names the user ticked to hide, stored under liveList; an empty list hides
        // nothing.
        List<String> hidden = new TinyDB(this).getListString("liveList");
        if (SharedPrefs.getString(this, "playerListType", "xc").equals("general")) {
            for (CombineModel_Live category : Constant.live_listCatChannel) {
                if (!hidden.contains(category.getMdLiveCategory().getCategory_name())) {
                    channels.addAll(category.getMdlIveTv());
                }
            }
            show();
        } else if (Constant.liveArrayList != null) {
            // When liveArrayList is null nothing is filled and show is never called, so the list
            // has no adapter and stays blank.
            Utils.getCategories(this, Constant.liveCategoryArrayList, Constant.liveStreamsCategories, MDLiveCategory.class, categories -> {
                Constant.liveCategoryArrayList = categories;
                // A channel holds only its category_id, so the hidden names are turned into ids
                // before filtering.
                Set<String> hiddenIds = Utils.hiddenCategoryIds(categories, hidden);
                for (MDLIveTv channel : Constant.liveArrayList) {
                    if (!hiddenIds.contains(channel.category_id)) {
                        channels.add(channel);
                    }
                }
                show();
            });
        }
    }

    /**
     * The adapter is created here, after channels is complete, so it needs no later notify.
     */
    private void show() {
        List<String> names = new ArrayList<>();
        for (MDLIveTv channel : channels) {
            names.add(channel.name);
        }
        RecyclerView rvList = findViewById(R.id.rvList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(new NameListAdapter(names, position -> play(channels.get(position))));
    }

    private void play(MDLIveTv channel) {
        // A seller login plays from its panel ("url") with its user ID and password, as home's
        // preview does. Otherwise an empty direct source means base/live/username/password/id.ts.
        // The URL is passed whole and without "stream_id", so a live channel is never offered a resume.
        String url = channel.direct_source;
        if (SharedPrefs.getBoolean(this, Constant.STR_DynamicBaseUrl_SELLER_ID_LOGIN, false)) {
            // Example: stored url U, user ID u, password p and stream_id 42 give U/live/u/p/42.ts;
            // in this branch the channel's own direct_source is ignored.
            url = SharedPrefs.getString(this, "url") + "/live/" + SharedPrefs.getString(this, Constant.STR_DynamicBaseUrl_USER_ID) + "/"
                    + SharedPrefs.getString(this, Constant.STR_DynamicBaseUrl_PASSOWRD) + "/" + channel.stream_id + ".ts";
        } else if (TextUtils.isEmpty(url)) {
            // Same layout, but with the base, username and password that choose or login stored
            // for the playlist.
            url = SharedPrefs.getString(this, "base") + "/live/" + SharedPrefs.getString(this, "username") + "/"
                    + SharedPrefs.getString(this, "password") + "/" + channel.stream_id + ".ts";
        }
        Intent i = new Intent(this, VideoPlayActivity.class);
        i.putExtra("videoType", "live");
        i.putExtra("direct_source", url);
        i.putExtra("extension", ".ts");
        startActivity(i);
    }
}
