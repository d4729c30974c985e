/*
 * Holds the portal's getThemes answer as a list of themes, each with an id, a name and a
 * background image URL, exposed through getters only.
 */
package com.cz.CINEPLAY.Model;

import java.util.List;

/**
 * Answer of the portal's getThemes.
 */
public class ThemeResponse {
    private List<Theme> themes;

    public List<Theme> getThemes() {
        return themes;
    }

    public static class Theme {
        private int id;
        private String name;
        /**
         * Full URL of the background image.
         */
        private String image;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}
