package com.cz.CINEPLAY.Model.response;

/**
 * A playlist the user added for this device (userList "userAddedPlaylist").
 */
public class UserAddedPlay {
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
