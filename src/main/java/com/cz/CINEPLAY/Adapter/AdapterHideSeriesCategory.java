package com.cz.CINEPLAY.Adapter;

import com.cz.CINEPLAY.Model.MDFilmCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * Series categories to hide (TinyDB "seriesHideList"): rows as in AdapterHideLiveTvCategory.
 */
public class AdapterHideSeriesCategory extends AdapterHideFilmsCategory {

    public AdapterHideSeriesCategory(List<MDFilmCategory> arrayList, ArrayList<String> hideList) {
        super(arrayList, hideList);
    }
}
