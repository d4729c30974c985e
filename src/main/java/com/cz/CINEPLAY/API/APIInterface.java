/*
 * Retrofit service with four POST calls. The two portal calls send a CustomBaseUrlRequest as a
 * JSON body. The two device calls send URL-encoded form fields keyed on the device id and app id.
 * Each returns a Call that the caller enqueues.
 */
package com.cz.CINEPLAY.API;

import com.cz.CINEPLAY.Model.ThemeResponse;
import com.cz.CINEPLAY.Model.request.CustomBaseUrlRequest;
import com.cz.CINEPLAY.Model.response.CustomBaseUrlResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIInterface {

    @POST("api/getDynamicBaseURL")
    Call<CustomBaseUrlResponse> getDynamicBaseURL(@Body CustomBaseUrlRequest request);

    @POST("api/getThemes")
    Call<ThemeResponse> getThemes(@Body CustomBaseUrlRequest request);

    /**
     * Retrofit leaves out a form field whose argument is null, so no "null" text is posted.
     */
    @FormUrlEncoded
    @POST("addID")
    Call<JsonResponse> addID(@Field("mac_address") String macAddress, @Field("device_type") String deviceType, @Field("app_id") String appId);

    @FormUrlEncoded
    @POST("userList")
    Call<UserJsonResponse> userList(@Field("mac_address") String macAddress, @Field("app_id") String appId);
}
