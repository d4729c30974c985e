package com.cz.CINEPLAY.Dailog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cz.CINEPLAY.R;
import com.cz.CINEPLAY.Utlis.LocaleHelper;

/**
 * The languages of dialog_language (each radio button's tag is its code), the current one checked.
 * Yes stores the checked language with LocaleHelper and calls the host's onClickYes with this
 * fragment's tag (settings then reopens home); No calls onClickNo.
 */
public class ChangeLangaugeDialogsFragment extends MyFragment {

    public static ChangeLangaugeDialogsFragment newInstance(String param1, String param2) {
        // the callers pass two empty strings: nothing to keep
        return new ChangeLangaugeDialogsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_language, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RadioGroup rgLanguages = view.findViewById(R.id.rg_languages);
        View current = rgLanguages.findViewWithTag(LocaleHelper.getLanguage(requireContext()));
        rgLanguages.check(current != null ? current.getId() : R.id.rb_en);
        setupYesNo(view, () -> {
            RadioButton checked = view.findViewById(rgLanguages.getCheckedRadioButtonId());
            LocaleHelper.setLocale(requireContext(), (String) checked.getTag());
        });
    }
}
