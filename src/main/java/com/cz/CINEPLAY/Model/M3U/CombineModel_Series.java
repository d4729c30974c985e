/*
 * Pairs a category, typed as the film category class, with its series entries; only the
 * constructor sets them.
 */
package com.cz.CINEPLAY.Model.M3U;

import com.cz.CINEPLAY.Model.MDFilmCategory;
import com.cz.CINEPLAY.Model.MDSeries;

import java.util.ArrayList;

/**
 * A category of a general (M3U) playlist with its items.
 */
public class CombineModel_Series {
    private MDFilmCategory mdFilmCategory;
    private ArrayList<MDSeries> seriesList;

    /**
     * The list is kept by reference, not copied, so the caller shares it with getSeriesList.
     */
    public CombineModel_Series(MDFilmCategory mdFilmCategory, ArrayList<MDSeries> seriesList) {
        this.mdFilmCategory = mdFilmCategory;
        this.seriesList = seriesList;
    }

    public MDFilmCategory getMdFilmCategory() {
        return mdFilmCategory;
    }

    public ArrayList<MDSeries> getSeriesList() {
        return seriesList;
    }
}
