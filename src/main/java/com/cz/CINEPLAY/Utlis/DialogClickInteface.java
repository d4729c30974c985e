package com.cz.CINEPLAY.Utlis;

/**
 * Implemented by the activities that host the dialog fragments; the fragments' buttons call it.
 */
public interface DialogClickInteface {
    void onClickYes(String tag);

    void onClickNo();
}
