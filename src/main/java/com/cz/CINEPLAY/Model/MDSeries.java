package com.cz.CINEPLAY.Model;

import com.cz.CINEPLAY.Model.M3U.M3UItem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A series: an entry of the panel's get_series, or one season of a series from an M3U playlist
 * (then seasonName, episodeCount and episodes are set). Passed to the details screen as the intent
 * extra "data".
 */
public class MDSeries implements Serializable {
    public String name;
    public int series_id;
    public String cover;
    public String category_id;
    public String stream_type;
    /**
     * M3U only: the URL of the first episode.
     */
    public String direct_source;
    public String seasonName;
    public int episodeCount;
    public ArrayList<M3UItem> episodes;

    public MDSeries() {
    }

    public MDSeries(String name, String stream_type, String cover, String direct_source, int series_id,
                    String seasonName, int episodeCount, ArrayList<M3UItem> episodes) {
        this.name = name;
        this.stream_type = stream_type;
        this.cover = cover;
        this.direct_source = direct_source;
        this.series_id = series_id;
        this.seasonName = seasonName;
        this.episodeCount = episodeCount;
        this.episodes = episodes;
    }
}
