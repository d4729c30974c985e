/*
 * Binds the video player screen's layout: inflate builds the tree from
 * R.layout.activity_video_play, and bind finds the seven views with an id under the root,
 * including the ExoPlayer PlayerView. It passes them to the private constructor with the root cast
 * to FrameLayout. A missing id ends the lookups and throws a NullPointerException naming that id,
 * so an instance always carries every view.
 */
package com.cz.CINEPLAY.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cz.CINEPLAY.R;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * View binding of res/layout/activity_video_play.xml, written by hand the way the view binding
 * compiler writes it (no Gradle here): one field per view with an id.
 */
public final class ActivityVideoPlayBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The tests read the stream being played through the view with this id, from its player's
     * current media item; the home layout uses the same id for its preview.
     */
    @NonNull
    public final PlayerView exoplayerView;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgBg;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * viewLeft and viewRight are bound as plain View.
     */
    @NonNull
    public final View viewLeft;

    @NonNull
    public final View viewRight;

    private ActivityVideoPlayBinding(@NonNull FrameLayout rootView,
            @NonNull PlayerView exoplayerView,
            @NonNull FrameLayout frameContainer,
            @NonNull ImageView imgBack,
            @NonNull ImageView imgBg,
            @NonNull ProgressBar progressBar,
            @NonNull View viewLeft,
            @NonNull View viewRight) {
        this.rootView = rootView;
        this.exoplayerView = exoplayerView;
        this.frameContainer = frameContainer;
        this.imgBack = imgBack;
        this.imgBg = imgBg;
        this.progressBar = progressBar;
        this.viewLeft = viewLeft;
        this.viewRight = viewRight;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned root, not the parent, reaches bind; a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_video_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVideoPlayBinding bind(@NonNull View rootView) {
        // Left holding the id of the first view not found, in field order, when the block is
        // exited by break.
        int id;
        missingId:
        {
            id = R.id.exoplayerView;
            PlayerView exoplayerView = rootView.findViewById(id);
            if (exoplayerView == null) {
                break missingId;
            }

            id = R.id.frameContainer;
            FrameLayout frameContainer = rootView.findViewById(id);
            if (frameContainer == null) {
                break missingId;
            }

            id = R.id.imgBack;
            ImageView imgBack = rootView.findViewById(id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.imgBg;
            ImageView imgBg = rootView.findViewById(id);
            if (imgBg == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.viewLeft;
            View viewLeft = rootView.findViewById(id);
            if (viewLeft == null) {
                break missingId;
            }

            id = R.id.viewRight;
            View viewRight = rootView.findViewById(id);
            if (viewRight == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a FrameLayout.
            return new ActivityVideoPlayBinding((FrameLayout) rootView, exoplayerView, frameContainer, imgBack, imgBg, progressBar, viewLeft, viewRight);
        }
        // The resource name has package:type/entry form, so the message ends in id/ and the
        // missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
