/*
 * Nested data part of CustomBaseUrlRequest: the token, device id and OS, set once by the
 * constructor.
 */
package com.cz.CINEPLAY.Model.request;

public class RequestData {
    private String token;
    private String deviceId;
    private String os;

    public RequestData(String token, String deviceId, String os) {
        this.token = token;
        this.deviceId = deviceId;
        this.os = os;
    }
}
