package com.cz.CINEPLAY.Model.M3U;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An entry of an M3U playlist. For streamType "series" it is one season of a series: itemName is
 * the series name, seasonName the season, and seriesEpisodesList holds the season's episodes (each
 * an M3UItem with the entry's own name, icon and URL).
 */
public class M3UItem implements Serializable {
    private String category;
    private String streamType;
    private String itemName;
    private String itemIcon;
    private String itemUrl;
    private String seasonName;
    private int seriesEpisodeCount;
    private ArrayList<M3UItem> seriesEpisodesList;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getStreamType() {
        return streamType;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemIcon() {
        return itemIcon;
    }

    public void setItemIcon(String itemIcon) {
        this.itemIcon = itemIcon;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    public String getSeasonName() {
        return seasonName;
    }

    public void setSeasonName(String seasonName) {
        this.seasonName = seasonName;
    }

    public int getSeriesEpisodeCount() {
        return seriesEpisodeCount;
    }

    public void setSeriesEpisodeCount(int seriesEpisodeCount) {
        this.seriesEpisodeCount = seriesEpisodeCount;
    }

    public ArrayList<M3UItem> getSeriesEpisodesList() {
        return seriesEpisodesList;
    }

    public void setSeriesEpisodesList(ArrayList<M3UItem> seriesEpisodesList) {
        this.seriesEpisodesList = seriesEpisodesList;
    }
}
