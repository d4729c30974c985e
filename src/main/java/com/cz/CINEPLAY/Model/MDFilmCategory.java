package com.cz.CINEPLAY.Model;

/**
 * A movie or series category: an entry of the panel's get_vod_categories / get_series_categories,
 * or an M3U group-title.
 */
public class MDFilmCategory extends MDLiveCategory {

    public MDFilmCategory(String category_name) {
        super(category_name);
    }

    public MDFilmCategory(String category_name, String stream_type) {
        super(category_name, stream_type);
    }
}
