package com.cz.CINEPLAY.Model;

/**
 * A live category: an entry of the panel's get_live_categories, or an M3U group-title (then
 * stream_type is the type of its first item: "live", "movie" or "series").
 */
public class MDLiveCategory {
    public String category_id;
    public String category_name;
    public String stream_type;

    public MDLiveCategory() {
    }

    public MDLiveCategory(String category_name) {
        this.category_name = category_name;
    }

    public MDLiveCategory(String category_name, String stream_type) {
        this.category_name = category_name;
        this.stream_type = stream_type;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getStream_type() {
        return stream_type;
    }
}
