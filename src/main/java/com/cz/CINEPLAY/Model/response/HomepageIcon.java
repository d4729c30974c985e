/*
 * Holds one home-screen icon set from Userdetails.getHomepageIcons. It has file names for the
 * background, the logo and each menu button image, resolved against baseUrlForIconsAndImgs, plus
 * the text colour.
 */
package com.cz.CINEPLAY.Model.response;

/**
 * Home screen images (file names relative to baseUrlForIconsAndImgs) and text colour.
 */
public class HomepageIcon {
    private String bgImg;
    private String logo;
    private String livetvicon;
    private String moviesicon;
    private String seriesicon;
    private String playlisticon;
    private String settingsIcon;
    private String reload_icon;
    private String exit_icon;
    /**
     * textColor is a colour value, unlike the other fields, which are image file names.
     */
    private String textColor;

    public String getBgImg() {
        return bgImg;
    }

    public String getLogo() {
        return logo;
    }

    public String getLivetvicon() {
        return livetvicon;
    }

    public String getMoviesicon() {
        return moviesicon;
    }

    public String getSeriesicon() {
        return seriesicon;
    }

    public String getPlaylisticon() {
        return playlisticon;
    }

    public String getSettingsIcon() {
        return settingsIcon;
    }

    public String getReload_icon() {
        return reload_icon;
    }

    public String getExit_icon() {
        return exit_icon;
    }

    public String getTextColor() {
        return textColor;
    }
}
