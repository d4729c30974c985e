package com.cz.CINEPLAY.Dailog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cz.CINEPLAY.R;

/**
 * "Exit?" with Yes / No. Yes calls the host's onClickYes with this fragment's tag, No its
 * onClickNo. A non-empty title or message replaces the default text.
 */
public class ExitDialogsFragment extends MyFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public static ExitDialogsFragment newInstance(String title, String message) {
        ExitDialogsFragment fragment = new ExitDialogsFragment();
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
        String title = requireArguments().getString(ARG_PARAM1);
        String message = requireArguments().getString(ARG_PARAM2);
        ((TextView) view.findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(title) ? getString(R.string.exit_title) : title);
        ((TextView) view.findViewById(R.id.tv_message)).setText(TextUtils.isEmpty(message) ? getString(R.string.exit_message) : message);
        View btnYes = view.findViewById(R.id.btn_yes);
        View btnNo = view.findViewById(R.id.btn_no);
        btnYes.setOnClickListener(v -> host().onClickYes(getTag()));
        btnNo.setOnClickListener(v -> host().onClickNo());
        buttons.add(btnYes);
        buttons.add(btnNo);
        selectButton(0);
    }
}
