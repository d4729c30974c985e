package com.cz.CINEPLAY.Model.response;

import com.cz.CINEPLAY.API.DataResponse;

/**
 * A playlist the user added for this device (userList "userAddedPlaylist").
 */
public class UserAddedPlay extends DataResponse {
}
