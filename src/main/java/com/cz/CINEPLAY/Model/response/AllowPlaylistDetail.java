package com.cz.CINEPLAY.Model.response;

import com.cz.CINEPLAY.API.DataResponse;

/**
 * A playlist the portal allows for this device (userList "allowPlaylistDetails").
 * playlist_type is "general" (an M3U file) or anything else for an XC playlist.
 */
public class AllowPlaylistDetail extends DataResponse {
}
