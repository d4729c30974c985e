package com.cz.CINEPLAY.Dailog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cz.CINEPLAY.Adapter.AdapterHideFilmsCategory;
import com.cz.CINEPLAY.Adapter.AdapterHideLiveTvCategory;
import com.cz.CINEPLAY.Adapter.AdapterHideSeriesCategory;
import com.cz.CINEPLAY.R;
import com.cz.CINEPLAY.Utlis.Constant;
import com.cz.CINEPLAY.Utlis.TinyDB;

import java.util.ArrayList;
import java.util.List;

/**
 * The categories of one kind (param1 "liveList", "filmsList" or "seriesList"), as settings left
 * them in Constant, each checked if hidden. Yes saves the hidden names to the TinyDB list
 * ("liveList", "filmsList" or "seriesHideList") and calls the host's onClickYes with this
 * fragment's tag; No calls onClickNo and saves nothing.
 */
public class HidePlaylistDialogsFragment extends MyFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String key;
    private ArrayList<String> hideList;

    public static HidePlaylistDialogsFragment newInstance(String type, String param2) {
        HidePlaylistDialogsFragment fragment = new HidePlaylistDialogsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, type);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_list_yes_no, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String type = requireArguments().getString(ARG_PARAM1);
        TinyDB tinyDB = new TinyDB(requireContext());
        TextView tvTitle = view.findViewById(R.id.tv_title);
        RecyclerView rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(requireContext()));
        if ("filmsList".equals(type)) {
            key = "filmsList";
            hideList = tinyDB.getListString(key);
            tvTitle.setText(R.string.hide_vod_categories);
            rvList.setAdapter(new AdapterHideFilmsCategory(orEmpty(Constant.filmCategoryArrayList), hideList));
        } else if ("seriesList".equals(type)) {
            key = "seriesHideList";
            hideList = tinyDB.getListString(key);
            tvTitle.setText(R.string.hide_series_categories);
            rvList.setAdapter(new AdapterHideSeriesCategory(orEmpty(Constant.seriesCategoryArrayList), hideList));
        } else {
            key = "liveList";
            hideList = tinyDB.getListString(key);
            tvTitle.setText(R.string.hide_live_categories);
            rvList.setAdapter(new AdapterHideLiveTvCategory(orEmpty(Constant.liveCategoryArrayList), hideList));
        }
        setupYesNo(view, () -> tinyDB.putListString(key, hideList));
    }

    /**
     * The XC handlers in settings leave a list null when the panel answers "null".
     */
    private static <T> List<T> orEmpty(List<T> list) {
        return list != null ? list : new ArrayList<>();
    }
}
