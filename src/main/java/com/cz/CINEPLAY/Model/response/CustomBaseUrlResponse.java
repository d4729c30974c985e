/*
 * Holds the portal's getDynamicBaseURL answer. It carries the status and message, the device API
 * address, and seller and website details. It also has the user's id and password, a nested Data
 * with device and expiry details, and a nested Userdetails with the icon base URL and the home and
 * settings icon sets. The getters only expose what deserialization filled in.
 */
package com.cz.CINEPLAY.Model.response;

import java.util.List;

/**
 * Answer of the portal's getDynamicBaseURL. status false means the sign-in was refused (msg says
 * why). mobileUrl is the device API's address. The app stores this object as JSON in preferences.
 */
public class CustomBaseUrlResponse {
    /**
     * status is a boxed Boolean and stays null when it was never set, so unboxing it, as in if
     * (getStatus()), throws NullPointerException; Boolean.TRUE.equals(getStatus()) avoids that.
     */
    private Boolean status;
    private String msg;
    private String mobileUrl;
    /**
     * Unlike status, sellerID is a primitive and reads false when it was never set.
     */
    private boolean sellerID;
    private String websiteUrl;
    private String websiteInfo;
    private String userId;
    private String user_password;
    private Data data;
    private Userdetails userdetails;

    public Boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getMobileUrl() {
        return mobileUrl;
    }

    public boolean getSellerID() {
        return sellerID;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public String getWebsiteInfo() {
        return websiteInfo;
    }

    public String getUserId() {
        return userId;
    }

    public String getUser_password() {
        return user_password;
    }

    public Data getData() {
        return data;
    }

    public Userdetails getUserdetails() {
        return userdetails;
    }

    public static class Data {
        private String expiryDate;
        private String deviceId;
        private String macAddress;

        public String getExpiryDate() {
            return expiryDate;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getMacAddress() {
            return macAddress;
        }
    }

    public static class Userdetails {
        private String baseUrlForIconsAndImgs;
        private List<HomepageIcon> homepageIcons;
        private List<SettingsIcon> settingsIcons;

        public String getBaseUrlForIconsAndImgs() {
            return baseUrlForIconsAndImgs;
        }

        public List<HomepageIcon> getHomepageIcons() {
            return homepageIcons;
        }

        public List<SettingsIcon> getSettingsIcons() {
            return settingsIcons;
        }
    }
}
