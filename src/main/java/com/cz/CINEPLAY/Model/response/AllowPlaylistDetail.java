package com.cz.CINEPLAY.Model.response;

/**
 * A playlist the portal allows for this device (userList "allowPlaylistDetails").
 * playlist_type is "general" (an M3U file) or anything else for an XC playlist.
 */
public class AllowPlaylistDetail {
    private int id;
    private String playlistName;
    private String playlistUrl;
    private String playlist_type;

    public int getId() {
        return id;
    }

    public String getPlaylistName() {
        return playlistName;
    }

    public String getPlaylistUrl() {
        return playlistUrl;
    }

    public String getPlaylist_type() {
        return playlist_type;
    }
}
