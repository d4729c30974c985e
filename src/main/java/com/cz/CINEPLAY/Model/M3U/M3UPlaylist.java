/*
 * Carries the items M3UParser.parseFile builds; getPlaylistItems returns the very list given to
 * setPlaylistItems, or null before it.
 */
package com.cz.CINEPLAY.Model.M3U;

import java.util.List;

public class M3UPlaylist {
    private List<M3UItem> playlistItems;

    public List<M3UItem> getPlaylistItems() {
        return playlistItems;
    }

    public void setPlaylistItems(List<M3UItem> playlistItems) {
        this.playlistItems = playlistItems;
    }
}
