package com.cz.CINEPLAY.Dailog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cz.CINEPLAY.R;

/**
 * Progress overlay shown while the screen loads; it has no buttons.
 */
public class LoadingFragment extends MyFragment {

    public static LoadingFragment newInstance(String param1, String param2) {
        // the callers pass two empty strings: nothing to keep
        return new LoadingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_loading, container, false);
    }
}
