package com.cz.CINEPLAY.Dailog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cz.CINEPLAY.Adapter.ThemeAdapter;
import com.cz.CINEPLAY.Model.ThemeResponse;
import com.cz.CINEPLAY.R;
import com.cz.CINEPLAY.Utlis.Constant;
import com.cz.CINEPLAY.Utlis.SharedPrefs;

import java.util.List;

/**
 * The portal's themes (Constant.listTheme) in a ThemeAdapter, the saved one marked. Yes saves the
 * chosen theme's background URL as "CURRENT_THEME" and calls the host's onClickYes with this
 * fragment's tag (settings then shows it and answers RESULT_FIRST_USER); No calls onClickNo.
 */
public class ThemeDialogsFragment extends MyFragment {

    private ThemeResponse.Theme chosen;

    public static ThemeDialogsFragment newInstance(String param1, String param2) {
        // the callers pass two empty strings: nothing to keep
        return new ThemeDialogsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_list_yes_no, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.change_theme);
        List<ThemeResponse.Theme> themes = Constant.listTheme;
        String current = SharedPrefs.getString(requireContext(), "CURRENT_THEME");
        int selected = -1;
        for (int i = 0; i < themes.size(); i++) {
            if (current.equals(themes.get(i).getImage())) {
                selected = i;
            }
        }
        ThemeAdapter themeAdapter = new ThemeAdapter(requireContext(), themes, selected);
        themeAdapter.setOnClickListener((position, model, isSelect) -> chosen = model);
        RecyclerView rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvList.setAdapter(themeAdapter);
        setupYesNo(view, () -> {
            if (chosen != null) {
                SharedPrefs.save(requireContext(), "CURRENT_THEME", chosen.getImage());
            }
        });
    }
}
