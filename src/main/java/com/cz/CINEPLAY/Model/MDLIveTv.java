package com.cz.CINEPLAY.Model;

import java.io.Serializable;

/**
 * A live channel: an entry of the panel's get_live_streams, or an M3U item. An empty
 * direct_source means the stream URL is built from the stored base, username and password.
 */
public class MDLIveTv implements Serializable {
    public String name;
    public String stream_type;
    public int stream_id;
    public String stream_icon;
    public String category_id;
    public String direct_source;

    public MDLIveTv() {
    }

    public MDLIveTv(String name, String stream_type, String stream_icon, String direct_source, int stream_id) {
        this.name = name;
        this.stream_type = stream_type;
        this.stream_icon = stream_icon;
        this.direct_source = direct_source;
        this.stream_id = stream_id;
    }
}
