package com.cz.CINEPLAY.Model;

/**
 * A playlist the admin allows (userList "adminAllowUrl").
 */
public class MDUserData {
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
