/*
 * Carries the sign-in body sent to the portal's getDynamicBaseURL and getThemes. It holds the app
 * identity, a nested RequestData with token, device id and OS, and the user's id, password and
 * reseller id, all set once in the constructor.
 */
package com.cz.CINEPLAY.Model.request;

/**
 * Body of the portal's getDynamicBaseURL and getThemes (JSON, field names as below).
 */
public class CustomBaseUrlRequest {
    private String appName;
    private String appId;
    private String appKey;
    private RequestData data;
    private String userId;
    private String password;
    private String resellerId;

    public CustomBaseUrlRequest(String appName, String appId, String appKey, RequestData data,
                                String userId, String password, String resellerId) {
        this.appName = appName;
        this.appId = appId;
        this.appKey = appKey;
        this.data = data;
        this.userId = userId;
        this.password = password;
        this.resellerId = resellerId;
    }
}
