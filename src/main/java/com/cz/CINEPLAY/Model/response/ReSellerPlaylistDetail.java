package com.cz.CINEPLAY.Model.response;

import com.cz.CINEPLAY.API.DataResponse;

/**
 * A playlist a reseller added for this device (userList "resaller_added_playlist").
 */
public class ReSellerPlaylistDetail extends DataResponse {
}
