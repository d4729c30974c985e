package com.cz.CINEPLAY.Model;

import com.cz.CINEPLAY.API.DataResponse;

/**
 * A playlist the admin allows (userList "adminAllowUrl").
 */
public class MDUserData extends DataResponse {
}
