package com.cz.CINEPLAY.Dailog;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cz.CINEPLAY.R;
import com.cz.CINEPLAY.Utlis.DialogClickInteface;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the overlays that the activities put into their frameContainer. HomeActivity forwards
 * the D-pad keys to the visible overlay through myOnKeyDown.
 */
public abstract class MyFragment extends Fragment {
    /**
     * The overlay's buttons in D-pad order; subclasses fill it when their view is created.
     */
    protected final List<View> buttons = new ArrayList<>();
    private int selected = 0;

    /**
     * The activities keep one overlay slot: showing a new overlay replaces their reference to the
     * old one without removing it. So a new overlay removes the overlays added before it to the
     * same container; otherwise a loading overlay would stay on screen for good.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager manager = getParentFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment older : manager.getFragments()) {
            if (older == this) {
                break;
            }
            if (older instanceof MyFragment && older.getId() == getId() && !older.isRemoving()) {
                transaction.remove(older);
            }
        }
        if (!transaction.isEmpty()) {
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Left / up moves to the previous button, right / down to the next one, centre / enter
     * presses the focused one. Returns whether the key was used.
     */
    public boolean myOnKeyDown(KeyEvent event) {
        if (buttons.isEmpty()) {
            return false;
        }
        View focused = getView() != null ? getView().findFocus() : null;
        if (buttons.contains(focused)) {
            selected = buttons.indexOf(focused);
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_UP:
                selectButton(Math.max(selected - 1, 0));
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                selectButton(Math.min(selected + 1, buttons.size() - 1));
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
                buttons.get(selected).performClick();
                return true;
            default:
                return false;
        }
    }

    protected void selectButton(int index) {
        selected = index;
        buttons.get(index).requestFocus();
    }

    /**
     * Wires the layout's Yes / No buttons: Yes runs onYes and then calls the host's onClickYes
     * with this fragment's tag, No calls its onClickNo. Yes gets the focus.
     */
    protected void setupYesNo(View view, Runnable onYes) {
        View btnYes = view.findViewById(R.id.btn_yes);
        View btnNo = view.findViewById(R.id.btn_no);
        btnYes.setOnClickListener(v -> {
            onYes.run();
            host().onClickYes(getTag());
        });
        btnNo.setOnClickListener(v -> host().onClickNo());
        buttons.add(btnYes);
        buttons.add(btnNo);
        selectButton(0);
    }

    /**
     * The host activity, which answers the buttons.
     */
    protected DialogClickInteface host() {
        return (DialogClickInteface) requireActivity();
    }
}
