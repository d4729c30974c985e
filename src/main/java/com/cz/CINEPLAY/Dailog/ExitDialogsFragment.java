/*
 * Exit question on the parent's Yes / No overlay. newInstance stores the texts through withTexts,
 * and once the parent has shown them, each text that came out empty is replaced with the exit
 * string resource.
 */
package com.cz.CINEPLAY.Dailog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cz.CINEPLAY.R;

/**
 * "Exit?" with Yes / No, as ExpireAccountChangePlayListDialogsFragment; an empty title or message
 * keeps the default text.
 */
public class ExitDialogsFragment extends ExpireAccountChangePlayListDialogsFragment {

    public static ExitDialogsFragment newInstance(String title, String message) {
        return withTexts(new ExitDialogsFragment(), title, message);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs first so the parent can set both texts from the arguments and wire Yes / No; a null
        // or empty argument leaves a text of length 0.
        super.onViewCreated(view, savedInstanceState);
        TextView title = view.findViewById(R.id.tv_title);
        TextView message = view.findViewById(R.id.tv_message);
        if (title.length() == 0) {
            title.setText(R.string.exit_title);
        }
        if (message.length() == 0) {
            message.setText(R.string.exit_message);
        }
    }
}
