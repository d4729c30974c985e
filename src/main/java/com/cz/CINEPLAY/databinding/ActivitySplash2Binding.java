/*
 * Binds the login screen's layout: inflate builds the tree from R.layout.activity_splash2, and
 * bind looks up the twelve views with an id, from the three EditText fields to the login Button.
 * It then builds the instance with the root cast to FrameLayout. A missing id stops the lookups at
 * that view and throws a NullPointerException naming it, so an instance always carries all twelve
 * views. The tests type into the three EditText fields by id and click login to start home.
 */
package com.cz.CINEPLAY.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cz.CINEPLAY.R;

/**
 * View binding of res/layout/activity_splash2.xml, written by hand the way the view binding
 * compiler writes it (no Gradle here): one field per view with an id.
 */
public final class ActivitySplash2Binding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Field names are the ids turned camel case: editText_password becomes editTextPassword and
     * img_eye becomes imgEye, so search the layout by the id, not by the field name.
     */
    @NonNull
    public final EditText editTextPassword;

    @NonNull
    public final EditText editTextSellerId;

    @NonNull
    public final EditText editTextUserId;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ImageView imgBg;

    @NonNull
    public final ImageView imgEye;

    @NonNull
    public final ImageView imgLogo;

    @NonNull
    public final LinearLayout layMain;

    /**
     * linePass, lineSeller and lineUser are bound as plain View, so only View methods are
     * available on them without a cast.
     */
    @NonNull
    public final View linePass;

    @NonNull
    public final View lineSeller;

    @NonNull
    public final View lineUser;

    @NonNull
    public final Button login;

    /**
     * Private; bind calls it only once every lookup has returned non-null.
     */
    private ActivitySplash2Binding(@NonNull FrameLayout rootView,
            @NonNull EditText editTextPassword,
            @NonNull EditText editTextSellerId,
            @NonNull EditText editTextUserId,
            @NonNull FrameLayout frameContainer,
            @NonNull ImageView imgBg,
            @NonNull ImageView imgEye,
            @NonNull ImageView imgLogo,
            @NonNull LinearLayout layMain,
            @NonNull View linePass,
            @NonNull View lineSeller,
            @NonNull View lineUser,
            @NonNull Button login) {
        this.rootView = rootView;
        this.editTextPassword = editTextPassword;
        this.editTextSellerId = editTextSellerId;
        this.editTextUserId = editTextUserId;
        this.frameContainer = frameContainer;
        this.imgBg = imgBg;
        this.imgEye = imgEye;
        this.imgLogo = imgLogo;
        this.layMain = layMain;
        this.linePass = linePass;
        this.lineSeller = lineSeller;
        this.lineUser = lineUser;
        this.login = login;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplash2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplash2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so bind receives the inflated root and not the parent;
        // attaching, when asked for, follows by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_splash2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplash2Binding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a break it identifies the view that was
        // missing.
        int id;
        missingId:
        {
            // Lookups follow field order; with both img_eye and login absent, the error names
            // img_eye because the block is left at the first null.
            id = R.id.editText_password;
            EditText editTextPassword = rootView.findViewById(id);
            if (editTextPassword == null) {
                break missingId;
            }

            id = R.id.editText_seller_id;
            EditText editTextSellerId = rootView.findViewById(id);
            if (editTextSellerId == null) {
                break missingId;
            }

            id = R.id.editText_user_id;
            EditText editTextUserId = rootView.findViewById(id);
            if (editTextUserId == null) {
                break missingId;
            }

            id = R.id.frameContainer;
            FrameLayout frameContainer = rootView.findViewById(id);
            if (frameContainer == null) {
                break missingId;
            }

            id = R.id.imgBg;
            ImageView imgBg = rootView.findViewById(id);
            if (imgBg == null) {
                break missingId;
            }

            id = R.id.img_eye;
            ImageView imgEye = rootView.findViewById(id);
            if (imgEye == null) {
                break missingId;
            }

            id = R.id.imgLogo;
            ImageView imgLogo = rootView.findViewById(id);
            if (imgLogo == null) {
                break missingId;
            }

            id = R.id.layMain;
            LinearLayout layMain = rootView.findViewById(id);
            if (layMain == null) {
                break missingId;
            }

            id = R.id.linePass;
            View linePass = rootView.findViewById(id);
            if (linePass == null) {
                break missingId;
            }

            id = R.id.lineSeller;
            View lineSeller = rootView.findViewById(id);
            if (lineSeller == null) {
                break missingId;
            }

            id = R.id.lineUser;
            View lineUser = rootView.findViewById(id);
            if (lineUser == null) {
                break missingId;
            }

            id = R.id.login;
            Button login = rootView.findViewById(id);
            if (login == null) {
                break missingId;
            }

            // The layout's root must be a FrameLayout or this cast throws ClassCastException.
            return new ActivitySplash2Binding((FrameLayout) rootView, editTextPassword, editTextSellerId, editTextUserId, frameContainer, imgBg, imgEye, imgLogo, layMain, linePass, lineSeller, lineUser, login);
        }
        // Reached only by break; the message is "Missing required view with ID: " followed by the
        // resource name in package:id/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
