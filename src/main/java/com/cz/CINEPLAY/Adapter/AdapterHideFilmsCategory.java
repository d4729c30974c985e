package com.cz.CINEPLAY.Adapter;

import com.cz.CINEPLAY.Model.MDFilmCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * Movie categories to hide (TinyDB "filmsList"): rows as in AdapterHideLiveTvCategory.
 */
public class AdapterHideFilmsCategory extends AdapterHideLiveTvCategory {

    public AdapterHideFilmsCategory(List<MDFilmCategory> arrayList, ArrayList<String> hideList) {
        super(arrayList, hideList);
    }
}
