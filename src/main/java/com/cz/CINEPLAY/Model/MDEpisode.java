package com.cz.CINEPLAY.Model;

import java.io.Serializable;

/**
 * An episode of the panel's get_series_info. Its stream URL is
 * base/series/username/password/id.container_extension unless direct_source is set.
 */
public class MDEpisode implements Serializable {
    public String id;
    public int episode_num;
    public String title;
    public String container_extension;
    public int season;
    public String direct_source;
}
