package com.cz.CINEPLAY.API;

/**
 * Answer of the device API's addID: {"status": "...", "data": {"device_key": "..."}}.
 */
public class JsonResponse {
    public String status;
    public DataResponse data;
}
