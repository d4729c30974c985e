package com.cz.CINEPLAY.Model.response;

/**
 * Settings screen images (file names relative to baseUrlForIconsAndImgs) and text colour
 * ("black", "white" or a colour such as "#RRGGBB").
 */
public class SettingsIcon {
    private String userAccount;
    private String hideLive;
    private String hideVod;
    private String hideSeries;
    private String chnageLanguage;
    private String changeTheme;
    private String textColor;

    public String getUserAccount() {
        return userAccount;
    }

    public String getHideLive() {
        return hideLive;
    }

    public String getHideVod() {
        return hideVod;
    }

    public String getHideSeries() {
        return hideSeries;
    }

    public String getChnageLanguage() {
        return chnageLanguage;
    }

    public String getChangeTheme() {
        return changeTheme;
    }

    public String getTextColor() {
        return textColor;
    }
}
