/*
 * Gson fills this answer of userList by field name; a list the JSON leaves out stays null, so
 * readers must check for null before use.
 */
package com.cz.CINEPLAY.API;

import com.cz.CINEPLAY.Model.MDUserData;
import com.cz.CINEPLAY.Model.response.AllowPlaylistDetail;
import com.cz.CINEPLAY.Model.response.ReSellerPlaylistDetail;
import com.cz.CINEPLAY.Model.response.UserAddedPlay;

import java.util.List;

/**
 * Answer of the device API's userList: the device's playlists, in five lists.
 */
public class UserJsonResponse {
    /**
     * ChangeServerActivity reads these first three lists when a user ID and password were typed,
     * taking the first that is non-empty.
     */
    private List<AllowPlaylistDetail> allowPlaylistDetails;
    private List<UserAddedPlay> userAddedPlaylist;
    private List<ReSellerPlaylistDetail> resaller_added_playlist;
    /**
     * Otherwise it reads this list and then data, in that order.
     */
    private List<MDUserData> adminAllowUrl;
    private List<DataResponse> data;

    public List<AllowPlaylistDetail> getAllowPlaylistDetails() {
        return allowPlaylistDetails;
    }

    public List<UserAddedPlay> getUserAddedPlaylist() {
        return userAddedPlaylist;
    }

    public List<ReSellerPlaylistDetail> getResaller_added_playlist() {
        return resaller_added_playlist;
    }

    public List<MDUserData> getAdminAllowUrl() {
        return adminAllowUrl;
    }

    public List<DataResponse> getData() {
        return data;
    }
}
