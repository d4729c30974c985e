package com.cz.CINEPLAY.Model;

import java.io.Serializable;

/**
 * A movie: an entry of the panel's get_vod_streams, or an M3U item. Passed to the detail screen as
 * the intent extra "data".
 */
public class MDMovies implements Serializable {
    public String name;
    public String stream_type;
    public int stream_id;
    public String stream_icon;
    public String category_id;
    /**
     * File extension without the dot, e.g. "mp4".
     */
    public String container_extension;
    public String direct_source;

    public MDMovies() {
    }

    public MDMovies(String name, String stream_type, String stream_icon, String direct_source, int stream_id) {
        this.name = name;
        this.stream_type = stream_type;
        this.stream_icon = stream_icon;
        this.direct_source = direct_source;
        this.stream_id = stream_id;
    }
}
