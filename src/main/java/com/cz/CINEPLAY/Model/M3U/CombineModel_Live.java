/*
 * Pairs a live category with the channels filed under it; only the constructor sets the two
 * references.
 */
package com.cz.CINEPLAY.Model.M3U;

import com.cz.CINEPLAY.Model.MDLiveCategory;
import com.cz.CINEPLAY.Model.MDLIveTv;

import java.util.ArrayList;

/**
 * A category of a general (M3U) playlist with its items.
 */
public class CombineModel_Live {
    private MDLiveCategory mdLiveCategory;
    private ArrayList<MDLIveTv> mdlIveTv;

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it show through getMdlIveTv.
     */
    public CombineModel_Live(MDLiveCategory mdLiveCategory, ArrayList<MDLIveTv> mdlIveTv) {
        this.mdLiveCategory = mdLiveCategory;
        this.mdlIveTv = mdlIveTv;
    }

    public MDLiveCategory getMdLiveCategory() {
        return mdLiveCategory;
    }

    public ArrayList<MDLIveTv> getMdlIveTv() {
        return mdlIveTv;
    }
}
