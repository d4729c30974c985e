/*
 * Pairs a movie category with its movies; only the constructor sets the two references.
 */
package com.cz.CINEPLAY.Model.M3U;

import com.cz.CINEPLAY.Model.MDFilmCategory;
import com.cz.CINEPLAY.Model.MDMovies;

import java.util.ArrayList;

/**
 * A category of a general (M3U) playlist with its items.
 */
public class CombineModel_Movies {
    private MDFilmCategory mdFilmCategory;
    private ArrayList<MDMovies> moviesList;

    /**
     * Stores the given list reference, so adding to it after construction changes what
     * getMoviesList returns.
     */
    public CombineModel_Movies(MDFilmCategory mdFilmCategory, ArrayList<MDMovies> moviesList) {
        this.mdFilmCategory = mdFilmCategory;
        this.moviesList = moviesList;
    }

    public MDFilmCategory getMdFilmCategory() {
        return mdFilmCategory;
    }

    public ArrayList<MDMovies> getMoviesList() {
        return moviesList;
    }
}
