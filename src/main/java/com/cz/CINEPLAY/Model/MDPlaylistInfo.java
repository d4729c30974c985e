package com.cz.CINEPLAY.Model;

/**
 * Answer of the panel's player_api.php without an action: the account and the server.
 */
public class MDPlaylistInfo {
    public UserInfo user_info;
    public ServerInfo server_info;

    public static class UserInfo {
        public String username;
        public String password;
        /**
         * "Active", "Expired", ...
         */
        public String status;
        /**
         * Expiry as Unix seconds (a string), or null for no expiry.
         */
        public String exp_date;
        /**
         * 1 signed in, 0 refused.
         */
        public int auth;
    }

    public static class ServerInfo {
        public String url;
        public String port;
        public String server_protocol;
        public String timezone;
        public String time_now;
    }
}
