package com.cz.CINEPLAY.Model;

/**
 * A movie or series category: an entry of the panel's get_vod_categories / get_series_categories,
 * or an M3U group-title.
 */
public class MDFilmCategory {
    public String category_id;
    public String category_name;
    public String stream_type;

    public MDFilmCategory() {
    }

    public MDFilmCategory(String category_name) {
        this.category_name = category_name;
    }

    public MDFilmCategory(String category_name, String stream_type) {
        this.category_name = category_name;
        this.stream_type = stream_type;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getStream_type() {
        return stream_type;
    }
}
