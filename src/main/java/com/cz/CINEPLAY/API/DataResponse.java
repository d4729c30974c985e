package com.cz.CINEPLAY.API;

/**
 * The "data" of the device API's answers: in addID the device key, in userList a playlist entry
 * (the other playlist entry classes extend it).
 */
public class DataResponse {
    public String device_key;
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
