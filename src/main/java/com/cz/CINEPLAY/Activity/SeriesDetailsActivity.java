/*
 * Lists the episodes of one series and starts the player on the one picked. addEpisode turns each
 * episode into a ready VideoPlayActivity intent and stores it beside its label, so a row position
 * selects both. For a general playlist the episodes come straight from the series' M3U items. For
 * XC, getSeriesInfo posts a Volley request and onSeriesInfoResponse parses the answer, adding rows
 * as it reads them.
 */
package com.cz.CINEPLAY.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.cz.CINEPLAY.Adapter.NameListAdapter;
import com.cz.CINEPLAY.Model.M3U.M3UItem;
import com.cz.CINEPLAY.Model.MDEpisode;
import com.cz.CINEPLAY.Model.MDSeries;
import com.cz.CINEPLAY.Model.MDSeriesInfo;
import com.cz.CINEPLAY.R;
import com.cz.CINEPLAY.Utlis.Constant;
import com.cz.CINEPLAY.Utlis.SharedPrefs;
import com.cz.CINEPLAY.Utlis.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The episodes of a series (extras "data", an MDSeries, and "playerListType", true for a general
 * playlist). XC: the panel's get_series_info; general: the M3U episodes. A chosen episode plays in
 * VideoPlayActivity.
 */
public class SeriesDetailsActivity extends AppCompatActivity {
    /**
     * Row labels; addEpisode keeps them in step with episodes.
     */
    private final List<String> names = new ArrayList<>();
    /**
     * The player intent of each episode, in list order.
     */
    private final List<Intent> episodes = new ArrayList<>();
    private NameListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        MDSeries series = (MDSeries) getIntent().getSerializableExtra("data");
        ((TextView) findViewById(R.id.txtTitle)).setText(series.name);

        RecyclerView rvList = findViewById(R.id.rvList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The stored intent is started as it is; nothing is rebuilt at click time.
        adapter = new NameListAdapter(names, position -> startActivity(episodes.get(position)));
        rvList.setAdapter(adapter);

        if (getIntent().getBooleanExtra("playerListType", false)) {
            if (series.episodes != null) {
                // The URL also serves as the resume id: the resume list matches id and URL.
                for (M3UItem item : series.episodes) {
                    // The M3U URL is complete, so the stream id and extension stay empty, and its
                    // hashCode gives the int id the player keeps resume positions under.
                    addEpisode(item.getItemName(), item.getItemUrl(), "", item.getItemUrl().hashCode(), "");
                }
            }
        } else {
            getSeriesInfo(series.series_id);
        }
    }

    private void getSeriesInfo(int seriesId) {
        String url = SharedPrefs.getString(this, "url");
        // For a seller login the stored url is only the panel address, so the seller's credentials
        // are added as a player_api.php query.
        if (SharedPrefs.getBoolean(this, Constant.STR_DynamicBaseUrl_SELLER_ID_LOGIN, false)) {
            url = url + "/player_api.php?username=" + SharedPrefs.getString(this, Constant.STR_DynamicBaseUrl_USER_ID)
                    + "&password=" + SharedPrefs.getString(this, Constant.STR_DynamicBaseUrl_PASSOWRD);
        }
        // The series id goes right after Constant.seriesInfo; Volley delivers the response or
        // error listener on the main thread.
        StringRequest request = new StringRequest(Request.Method.POST, url + Constant.seriesInfo + seriesId,
                response -> onSeriesInfoResponse(response),
                error -> Toast.makeText(this, "No response from server", Toast.LENGTH_SHORT).show());
        // Each try times out after 5000 ms, with Volley's default retry count and backoff
        // multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Utils.stopWhenFinished(Volley.newRequestQueue(this)).add(request);
    }

    private void onSeriesInfoResponse(String response) {
        try {
            // A parse failure, a null episodes map or a non-numeric episode id all land in the
            // catch and show the network-error toast; rows added before the failure stay.
            MDSeriesInfo info = new Gson().fromJson(response, MDSeriesInfo.class);
            // Seasons follow the map's iteration order, and episodes keep their JSON order within
            // a season.
            for (List<MDEpisode> season : info.episodes.values()) {
                for (MDEpisode episode : season) {
                    // The dot is prefixed because the player appends the extension straight after
                    // the id; a missing extension stays empty.
                    String extension = TextUtils.isEmpty(episode.container_extension) ? "" : "." + episode.container_extension;
                    // Example: season 1, episode_num 3 and title Pilot give the label "S1 E3
                    // Pilot"; the id goes both as the string streamId and, parsed, as the int
                    // resume id.
                    addEpisode("S" + episode.season + " E" + episode.episode_num + "  " + episode.title,
                            episode.direct_source, episode.id, Integer.parseInt(episode.id), extension);
                }
            }
        } catch (Exception e) {
            Toast.makeText(this, "No response from server", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Every episode passes through here, so names and episodes grow together and each new row is
     * announced by its index.
     */
    private void addEpisode(String name, String directSource, String streamId, int resumeId, String extension) {
        Intent i = new Intent(this, VideoPlayActivity.class);
        i.putExtra("videoType", "series");
        // A null source becomes empty, which lets the player build the URL from the stored login
        // values.
        i.putExtra("direct_source", directSource == null ? "" : directSource);
        i.putExtra("streamId", streamId);
        // stream_id is the int the resume list matches; the string streamId travels separately.
        i.putExtra("stream_id", resumeId);
        i.putExtra("extension", extension);
        names.add(name);
        episodes.add(i);
        adapter.notifyItemInserted(names.size() - 1);
    }
}
