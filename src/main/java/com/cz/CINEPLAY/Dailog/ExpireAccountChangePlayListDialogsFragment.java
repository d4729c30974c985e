package com.cz.CINEPLAY.Dailog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cz.CINEPLAY.R;

/**
 * A title and a message with Yes / No: the account and playlist alerts of home, and the player's
 * Resume question (and, with default texts, ExitDialogsFragment). Yes calls the host's onClickYes
 * with this fragment's tag, No its onClickNo.
 */
public class ExpireAccountChangePlayListDialogsFragment extends MyFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public static ExpireAccountChangePlayListDialogsFragment newInstance(String title, String message) {
        return withTexts(new ExpireAccountChangePlayListDialogsFragment(), title, message);
    }

    static <T extends ExpireAccountChangePlayListDialogsFragment> T withTexts(T fragment, String title, String message) {
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, title);
        args.putString(ARG_PARAM2, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_yes_no, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tv_title)).setText(requireArguments().getString(ARG_PARAM1));
        ((TextView) view.findViewById(R.id.tv_message)).setText(requireArguments().getString(ARG_PARAM2));
        setupYesNo(view, () -> {
            // nothing to save: the host answers
        });
    }
}
