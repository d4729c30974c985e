/*
 * Plays one video in a full-screen ExoPlayer view, using a URL built from intent extras and stored
 * login values, and can resume from a saved position. onCreate sets the window flags and inflates
 * the binding, then calls init and setupUI. init wires the controls, builds url, looks up a saved
 * position, and then either shows the resume dialog or starts the player at once. The dialog's
 * answers arrive through onClickYes and onClickNo, and both call initPLayer. The subtitle and
 * audio buttons read the track selector's mapped tracks and write their choices back into its
 * parameters. Back saves the position and releases the player. The ExoPlayer members declared at
 * the end are stubs; playback goes only through the simpleExoPlayer field.
 */
package com.cz.CINEPLAY.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioDeviceInfo;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cz.CINEPLAY.Adapter.SubtitleAudioTrackAdapter;
import com.cz.CINEPLAY.Dailog.ExpireAccountChangePlayListDialogsFragment;
import com.cz.CINEPLAY.Dailog.MyFragment;
import com.cz.CINEPLAY.Model.ResumeVideoModel;
import com.cz.CINEPLAY.Model.response.CustomBaseUrlResponse;
import com.cz.CINEPLAY.Model.response.HomepageIcon;
import com.cz.CINEPLAY.R;
import com.cz.CINEPLAY.Utlis.Constant;
import com.cz.CINEPLAY.Utlis.DialogClickInteface;
import com.cz.CINEPLAY.Utlis.SharedPrefs;
import com.cz.CINEPLAY.Utlis.Utils;
import com.cz.CINEPLAY.databinding.ActivityVideoPlayBinding;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.audio.AuxEffectInfo;
import com.google.android.exoplayer2.source.ShuffleOrder;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.Effect;
import com.google.android.exoplayer2.util.Size;
import com.google.android.exoplayer2.video.VideoFrameMetadataListener;
import com.google.android.exoplayer2.video.spherical.CameraMotionListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

import com.google.android.exoplayer2.util.PriorityTaskManager;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;

import com.google.android.exoplayer2.video.VideoSize;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import com.google.android.exoplayer2.source.MediaSource;

import com.google.android.exoplayer2.decoder.DecoderCounters;

/**
 * The activity both implements ExoPlayer and holds a real ExoPlayer in simpleExoPlayer. The view,
 * gestures and lifecycle methods use the field, not this object. DialogClickInteface supplies
 * onClickYes and onClickNo, which answer the resume prompt.
 */
public class VideoPlayActivity extends AppCompatActivity implements ExoPlayer, DialogClickInteface {
    /**
     * Inflated in onCreate before init and setupUI run, because both read views through it.
     */
    ActivityVideoPlayBinding binding;
    /**
     * The resume dialog fragment while it is shown, otherwise null. dispatchKeyEvent and onKeyDown
     * check it to decide whether D-pad center opens the controller.
     */
    private MyFragment fragment;
    boolean isFullScreen = false;
    /**
     * Stays null until initPLayer builds it. While the resume dialog waits for an answer it is
     * still null, so back only finishes the activity and saves nothing.
     */
    ExoPlayer simpleExoPlayer;
    /**
     * Each initPLayer call creates a new one. The subtitle and audio dialogs read the current
     * mapped tracks from it and write new parameters back to it.
     */
    private DefaultTrackSelector trackSelector;
    /**
     * True after a real subtitle entry was applied, false after "Disable". When false, the dialog
     * reopens with "Disable" highlighted.
     */
    private boolean isSubtitleEnable = false;
    private boolean isAudioEnable = false;
    /**
     * A position in the audio dialog list. 0 is "Disable", and any n greater than 0 is track group
     * n-1 of that dialog's trackList.
     */
    private int selectedAudioTrack = 0;
    /**
     * A position in the subtitle dialog list, mapped the same way: 0 is "Disable", and n is group
     * n-1.
     */
    private int selectedSubtitle = 0;
    /**
     * Built in init. initPLayer plays it, and it is stored with each resume entry that saveTime
     * writes.
     */
    String url = null;
    /**
     * The index that SharedPrefs.find returns for this stream; -1 is treated as "no saved entry".
     * saveTime passes it unchanged to SharedPrefs.save.
     */
    private int positonResumeIndex = -1;
    /**
     * Set only when the intent's int extra "stream_id" is not -1; otherwise it stays 0.
     */
    private int stream_id;
    /**
     * The saved playback position in milliseconds. A nonzero value makes init show the resume
     * dialog, and initPLayer(true) seeks to it.
     */
    private long startTime = 0;
    /**
     * Read from prefs in init. When true it replaces the URL built from the intent, even a
     * direct_source one, except for live non-series items.
     */
    private boolean isSellerLogin;

    /**
     * Removes the resume fragment, clears the field and calls enableFocusOFUI. Nothing happens
     * when no fragment is shown. commit() is used here, while the fragment is added with
     * commitAllowingStateLoss, so this throws IllegalStateException if the activity state has
     * already been saved.
     */
    private void dismissDialogs() {
        if (fragment != null) {
            Log.d("TAG", "dismissDialogs: " + fragment.getTag());
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft1 = fragmentManager.beginTransaction();
            ft1.remove(fragment);
            ft1.commit();
            // Clearing the field lets dispatchKeyEvent open the controller on D-pad center again.
            fragment = null;
            enableFocusOFUI();
        }
    }

    /**
     * Builds the selector and the player, loads url as the only media item, seeks if asked,
     * prepares, and attaches the player to the view. doSeek is true only from onClickYes. Any
     * exception is logged and swallowed. If it happens before the player is attached, the view
     * shows no playback and nothing retries.
     */
    private void initPLayer(boolean doSeek) {
        try {
            // 1. Create a default TrackSelector
            trackSelector = new DefaultTrackSelector(this);
            DefaultTrackSelector.Parameters.Builder builder = trackSelector.buildUponParameters();
            // These limits stay in force after the subtitle and audio dialogs run, because those
            // dialogs build on the selector's current parameters instead of starting from
            // defaults.
            builder.setMaxVideoSize(256, 144);
            builder.setForceLowestBitrate(true);
            trackSelector.setParameters(builder);

            ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(this);

            // 2. Create the player
            playerBuilder.setTrackSelector(trackSelector);
            // build() marks playerBuilder as used before it builds the player, so
            // playerBuilder is not reused for a second player.
            // simpleExoPlayer is assigned before the media item is built from url, so if a later
            // step throws, the back handlers still find a non-null player to stop and release.
            simpleExoPlayer = playerBuilder.build();
            // A null url throws here and lands in the catch below. With resetPosition true the
            // item starts at its default position, and the seekTo that follows moves it.
            simpleExoPlayer.setMediaItems(Collections.singletonList(MediaItem.fromUri(url.trim())), true);
            simpleExoPlayer.setPlayWhenReady(true);
            // Seeking before prepare is accepted, and the position is used once the media loads.
            // For example, a saved startTime of 125000 with doSeek true starts playback at 2:05.
            // With doSeek false, playback starts from the beginning even when a position was
            // saved.
            if (startTime != 0 && doSeek) {
                simpleExoPlayer.seekTo(startTime);
            }
            simpleExoPlayer.prepare();
            // The listener only logs errors. A failed stream is not retried, and no message is
            // shown to the user.
            simpleExoPlayer.addListener(new Player.Listener() {

                @Override
                public void onPlayerError(PlaybackException error) {
                    Log.d("TAG", "onPlayerError: " + error.getMessage());
                }

                @Override
                public void onPlayerErrorChanged(@Nullable PlaybackException error) {
                    // The error-changed callback also fires with null when an error clears, so the
                    // null check avoids a NullPointerException in the log line.
                    if (error != null) {
                        Log.d("TAG", "onPlayerError: " + error.getMessage());
                    }
                }
            });
            // From here on, the player view's controls drive simpleExoPlayer directly.
            binding.exoplayerView.setPlayer(simpleExoPlayer);
        } catch (Exception e) {
            Log.e("MainAcvtivity", " exoplayer error " + e.toString());
        }
    }

    /**
     * Loads the background image. It reads the cached base-URL JSON from prefs, parses it with
     * Gson, takes the first homepage icon and loads its bg image into imgBg. Gson returns null for
     * null input, and the null and empty checks below then skip the load and leave the layout's
     * own background.
     */
    private void setupUI() {

        String jsonResponse = SharedPrefs.getString(this, Constant.STR_DynamicBaseUrl_RESPONSE);
        CustomBaseUrlResponse baseUrlResponse = new Gson().fromJson(jsonResponse, new TypeToken<CustomBaseUrlResponse>() {
        }.getType());
        // Each link of the chain is checked, so a response without user details, or with an empty
        // icon list, loads nothing.
        if (baseUrlResponse != null && baseUrlResponse.getUserdetails() != null && baseUrlResponse.getUserdetails().getHomepageIcons() != null && baseUrlResponse.getUserdetails().getHomepageIcons().size() != 0) {
            HomepageIcon homepageIcon = baseUrlResponse.getUserdetails().getHomepageIcons().get(0);
            if (homepageIcon != null) {
                // The URL is the icon base joined to the image name with "/". main_bg is shown
                // while the image loads and if it fails. The subtitle and audio dialogs later copy
                // whatever bitmap imgBg holds.
                Glide.with(this)
                        .load((baseUrlResponse.getUserdetails().getBaseUrlForIconsAndImgs() + "/" + homepageIcon.getBgImg()))
                        .placeholder(R.drawable.main_bg)
                        .error(R.drawable.main_bg)
                        .into(binding.imgBg);
            }
        }

    }

    /**
     * Adds the resume prompt into frameContainer under the tag "Resume". The player is not built
     * until onClickYes or onClickNo runs. commitAllowingStateLoss does not throw after the state
     * is saved, but then the dialog may not come back after a restore. If anything here throws,
     * the exception is ignored and no player is started.
     */
    private void showResumePlayDialog() {
        try {
            disableFocusOFUI();
            fragment = ExpireAccountChangePlayListDialogsFragment.newInstance("Resume", "Resume playback from last position");
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft1 = fragmentManager.beginTransaction();
            ft1.add(binding.frameContainer.getId(), fragment, "Resume");
            ft1.commitAllowingStateLoss();
        } catch (Exception ignored) {

        }
    }

    /**
     * Handles D-pad center key-down when no dialog is shown and the controller is hidden. It shows
     * the controller and consumes the event, so the focused view does not act on that first press.
     * Key-up events and every other case go to the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        int action = event.getAction();
        if (action == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                if (fragment == null && !binding.exoplayerView.isControllerVisible()) {
                    binding.exoplayerView.showController();
                    return true;
                }
            }
        }
        // Passing the event to super is what lets onKeyDown below run for keys the focused view
        // does not handle.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Removes the dialog in the same way as dismissDialogs, then starts the player without
     * seeking, so playback starts from the beginning. initPLayer runs even when no fragment is
     * shown.
     */
    @Override
    public void onClickNo() {
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft1 = fragmentManager.beginTransaction();
            ft1.remove(fragment);
            ft1.commit();
            fragment = null;
            enableFocusOFUI();
        }
        initPLayer(false);
    }

    /**
     * The from argument is not read. The dialog is removed, and the player starts and seeks to
     * startTime.
     */
    @Override
    public void onClickYes(String from) {
        if (fragment != null) {
            dismissDialogs();
        }
        initPLayer(true);
    }


    /**
     * D-pad center always returns true here, so the default key handling never runs for it. The
     * controller is shown only while a dialog fragment is present and the controller is hidden,
     * which is the opposite of the fragment condition in dispatchKeyEvent.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER: {
                if (fragment != null && !binding.exoplayerView.isControllerVisible()) {
                    binding.exoplayerView.showController();
                }
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);

    }

    private void enableFocusOFUI() {
    }

    private void disableFocusOFUI() {
    }

    /**
     * Sets up click and touch handlers, builds url and the resume data from the intent, and then
     * starts playback or asks about resuming. The intent must carry the string extras "videoType"
     * and "direct_source". If either is missing, getStringExtra returns null and the
     * equalsIgnoreCase call throws.
     */
    @SuppressLint("WrongConstant")
    public void init() {
        binding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same steps as onBackPressed. saveTime runs first, because after stop
                // isPlaying is false and nothing would be saved.
                if (simpleExoPlayer != null) {
                    saveTime();
                    simpleExoPlayer.stop();
                    simpleExoPlayer.release();
                }
                finish();
            }
        });
        // Builds two parallel lists: display names with "Disable" at position 0, and the text
        // track groups. A name at list position p belongs to trackList entry p-1.
        binding.exoplayerView.findViewById(R.id.exo_subtitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> subtitleTracks = new ArrayList<>();
                List<TrackGroup> trackList = new ArrayList<>();
                subtitleTracks.add("Disable");
                // This is null until the selector has mapped tracks, for example before the media
                // has loaded. In that case the click does nothing and shows no toast.
                MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
                if (mappedTrackInfo != null) {
                    for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
                        TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(i);
                        if (trackGroups.length != 0) {
                            // Get the current track group renderer (text tracks only)
                            if (mappedTrackInfo.getRendererType(i) == C.TRACK_TYPE_TEXT) {
                                for (int j = 0; j < trackGroups.length; j++) {
                                    // Get the current track group
                                    TrackGroup trackGroup = trackGroups.get(j);
                                    // The name is reset once per group but is rewritten for each
                                    // format in it, so the last format decides it. A format with a
                                    // label but no language adds that label to the name left by
                                    // the previous format.
                                    String trackName = null;
                                    for (int k = 0; k < trackGroup.length; k++) {
                                        // Get the current track
                                        Format track = trackGroup.getFormat(k);
                                        try {
                                            if (!TextUtils.isEmpty(track.language)) {
                                                // The display name follows the device's default
                                                // locale. For a track with language "en" and label
                                                // "SDH", and an English default locale, the name
                                                // becomes "English SDH".
                                                trackName = new Locale(trackGroup.getFormat(k).language).getDisplayLanguage();
                                            }
                                            if (!TextUtils.isEmpty(trackGroup.getFormat(k).label)) {
                                                trackName = (trackName == null ? "" : trackName + " ") + trackGroup.getFormat(k).label;
                                            }
                                        } catch (Exception ignored) {

                                        }

                                        // The fallback uses the index of the format being looked
                                        // at. Single-format groups that have no language and no
                                        // label are all named "Subtitle 1", so two of them look
                                        // the same in the list.
                                        if (TextUtils.isEmpty(trackName)) {
                                            trackName = "Subtitle " + (k + 1);
                                        }
                                    }
                                    // One entry is added per group, in the same order as
                                    // trackList, and that order is what keeps the
                                    // position-to-index mapping (p to p-1) correct.
                                    subtitleTracks.add(trackName);

                                    trackList.add(trackGroup);
                                }
                            }
                        }

                    }

                    // Only the "Disable" entry means no subtitle track was found
                    if (subtitleTracks.size() == 1) {
                        Utils.displayToast(VideoPlayActivity.this, "No Subtitle Found !");
                        return;
                    }
                    // The dialog takes 80% of the screen in each direction. A 1920x1080 display
                    // gives 1536x864, cut to int.
                    int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
                    int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.8);
                    Dialog dialog = new Dialog(VideoPlayActivity.this);
                    dialog.setContentView(R.layout.dialog_subtitle_audio_track);
                    // The transparent window background lets the layout and the copied background
                    // image show at the edges.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().setLayout(width, height);
                    ImageView imageView = dialog.findViewById(R.id.imgBg);
                    TextView tv_title = dialog.findViewById(R.id.tv_title);
                    RecyclerView recyclerView = dialog.findViewById(R.id.rv_sub_track);
                    View btn_cancel = dialog.findViewById(R.id.btn_cancel);
                    View btn_okay = dialog.findViewById(R.id.btn_okay);
                    tv_title.setText("Subtitle");
                    try {
                        // If imgBg holds no drawable, or one that is not a BitmapDrawable, the
                        // cast or the call throws. The exception is ignored and the dialog keeps
                        // its layout image.
                        Bitmap bitmap = ((BitmapDrawable) binding.imgBg.getDrawable()).getBitmap();
                        imageView.setImageBitmap(bitmap);
                    } catch (Exception ignored) {

                    }
                    if (!isSubtitleEnable) {
                        selectedSubtitle = 0;
                    }
                    // A one-element array lets the anonymous listeners below change the value,
                    // since Java only lets them capture effectively final locals.
                    int[] choice = new int[]{selectedSubtitle};
                    // Tapping an item applies it at once and dismisses the dialog. The OK button
                    // therefore only applies choice[0] when nothing was tapped, and that value is
                    // the selection the dialog opened with.
                    recyclerView.setAdapter(new SubtitleAudioTrackAdapter(
                            VideoPlayActivity.this,
                            subtitleTracks,
                            selectedSubtitle,
                            new SubtitleAudioTrackAdapter.OptionsInterface() {
                                @Override
                                public void onClick(Integer position) {
                                    choice[0] = position;
                                    selectedSubtitle = choice[0];
                                    if (selectedSubtitle == 0) {
                                        // Disable subtitles
                                        DefaultTrackSelector.Parameters.Builder builder = trackSelector.buildUponParameters();
                                        // Renderer 2 (text) is switched off to hide subtitles. The
                                        // button tint turns gray to show the off state.
                                        builder.setRendererDisabled(2, true);
                                        trackSelector.setParameters(builder);

                                        isSubtitleEnable = false;
                                        ((ImageButton) binding.exoplayerView.findViewById(R.id.exo_subtitle)).setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.grays)));
                                    } else {
                                        // Enable subtitles
                                        DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
                                        DefaultTrackSelector.Parameters.Builder builder = parameters.buildUpon();
                                        // Renderer 2 (text) is switched back on before the preferred
                                        // language is set. Otherwise the language choice has no
                                        // effect.
                                        builder.setRendererDisabled(2, false);
                                        // The chosen list entry is a display name built from the
                                        // track's language and label; the language code of that
                                        // track is passed as the preferred text language.
                                        String language = trackList.get(selectedSubtitle - 1).getFormat(0).language;
                                        // Selection is by language code only. The selector chooses
                                        // among text tracks that match this code, not this exact
                                        // group. Two groups with the same language therefore
                                        // select the same way.
                                        builder.setPreferredTextLanguage(language);
                                        // setParameters accepts either a built Parameters object
                                        // or a builder, so this branch and the disable branch have
                                        // the same effect.
                                        trackSelector.setParameters(builder.build());
                                        isSubtitleEnable = true;
                                        ((ImageButton) binding.exoplayerView.findViewById(R.id.exo_subtitle)).setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
                                    }
                                    dialog.dismiss();
                                }
                            }));
                    // Focus moves to the list so a D-pad can move through the entries right away.
                    recyclerView.requestFocus();
                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Cancelling applies nothing. The selector and the flags stay as they
                            // were before the dialog opened.
                            dialog.cancel();
                        }
                    });
                    btn_okay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // This repeats the item-click logic, using the stored choice instead
                            // of a tapped position.
                            selectedSubtitle = choice[0];
                            if (selectedSubtitle == 0) {
                                // Disable subtitles
                                DefaultTrackSelector.Parameters.Builder builder = trackSelector.buildUponParameters();
                                builder.setRendererDisabled(2, true);
                                trackSelector.setParameters(builder);

                                isSubtitleEnable = false;
                                ((ImageButton) binding.exoplayerView.findViewById(R.id.exo_subtitle)).setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.grays)));
                            } else {
                                // Enable subtitles
                                DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
                                DefaultTrackSelector.Parameters.Builder builder = parameters.buildUpon();
                                builder.setRendererDisabled(2, false);
                                String language = trackList.get(selectedSubtitle - 1).getFormat(0).language;
                                builder.setPreferredTextLanguage(language);
                                trackSelector.setParameters(builder.build());
                                isSubtitleEnable = true;
                                ((ImageButton) binding.exoplayerView.findViewById(R.id.exo_subtitle)).setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.show();

                }
            }
        });

        // Works the same way as the subtitle button, but over audio renderers. It applies the
        // choice with a track-selection override for the exact group instead of a language
        // preference.
        binding.exoplayerView.findViewById(R.id.exo_audio_track).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> audioTracks = new ArrayList<>();
                List<TrackGroup> trackList = new ArrayList<>();
                audioTracks.add("Disable");
                MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
                if (mappedTrackInfo != null) {
                    for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
                        TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(i);
                        if (trackGroups.length != 0) {
                            // Get the current track group renderer (audio tracks only)
                            if (mappedTrackInfo.getRendererType(i) == C.TRACK_TYPE_AUDIO) {
                                for (int j = 0; j < trackGroups.length; j++) {
                                    // Get the current track group
                                    TrackGroup trackGroup = trackGroups.get(j);
                                    // Same naming rule as for subtitles: the last format in the
                                    // group decides the name, and the fallback is "Audio Track
                                    // k+1", where k is that format's index.
                                    String trackName = null;

                                    for (int k = 0; k < trackGroup.length; k++) {
                                        // Get the current track
                                        Format track = trackGroup.getFormat(k);
                                        try {
                                            if (!TextUtils.isEmpty(track.language)) {
                                                trackName = new Locale(trackGroup.getFormat(k).language).getDisplayLanguage();
                                            }

                                            if (!TextUtils.isEmpty(trackGroup.getFormat(k).label)) {
                                                trackName = (trackName == null ? "" : trackName + " ") + trackGroup.getFormat(k).label;
                                            }
                                        } catch (Exception ignored) {

                                        }
                                        if (TextUtils.isEmpty(trackName)) {
                                            trackName = "Audio Track " + (k + 1);
                                        }
                                    }
                                    audioTracks.add(trackName);

                                    trackList.add(trackGroup);
                                }
                            }
                        }

                    }

                    // A stream with a single audio group still produces two entries, "Disable" and
                    // that group, so the dialog opens.
                    if (audioTracks.size() == 1) {
                        Utils.displayToast(VideoPlayActivity.this, "No Any Other Audio Track Found");
                        return;
                    }
                    int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
                    int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.8);
                    Dialog dialog = new Dialog(VideoPlayActivity.this);
                    dialog.setContentView(R.layout.dialog_subtitle_audio_track);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().setLayout(width, height);
                    ImageView imageView = dialog.findViewById(R.id.imgBg);
                    TextView tv_title = dialog.findViewById(R.id.tv_title);
                    RecyclerView recyclerView = dialog.findViewById(R.id.rv_sub_track);
                    View btn_cancel = dialog.findViewById(R.id.btn_cancel);
                    View btn_okay = dialog.findViewById(R.id.btn_okay);
                    tv_title.setText("Audio Track");
                    try {
                        Bitmap bitmap = ((BitmapDrawable) binding.imgBg.getDrawable()).getBitmap();
                        imageView.setImageBitmap(bitmap);
                    } catch (Exception ignored) {

                    }
                    if (!isAudioEnable) {
                        selectedAudioTrack = 0;
                    }
                    // Holds the highlighted position so the listeners can change it, as in the
                    // subtitle dialog.
                    int[] choice = new int[]{selectedAudioTrack};
                    recyclerView.setAdapter(new SubtitleAudioTrackAdapter(
                            VideoPlayActivity.this,
                            audioTracks,
                            selectedAudioTrack,
                            new SubtitleAudioTrackAdapter.OptionsInterface() {
                                @Override
                                public void onClick(Integer position) {
                                    choice[0] = position;
                                    selectedAudioTrack = choice[0];
                                    // The index is worked out before the branch. Position 3, for
                                    // example, gives trackList.get(2). For "Disable" it is -1, but
                                    // that branch never reads it.
                                    int trackGroupIndex = selectedAudioTrack - 1;
                                    if (selectedAudioTrack == 0) {
                                        DefaultTrackSelector.Parameters.Builder builder = trackSelector.buildUponParameters();
                                        // Turns renderer 1 (audio) off, which silences audio. The
                                        // tint turns gray.
                                        builder.setRendererDisabled(1, true);
                                        trackSelector.setParameters(builder);
                                        isAudioEnable = false;
                                        ((ImageButton) binding.exoplayerView.findViewById(R.id.exo_audio_track)).setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.grays)));
                                    } else {
                                        DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
                                        DefaultTrackSelector.Parameters.Builder builder = parameters.buildUpon();
                                        // Renderer 1 (audio) is re-enabled before the override is
                                        // added.
                                        builder.setRendererDisabled(1, false);
                                        // Forces track 0 of the chosen group. Other tracks inside
                                        // that group are not offered in the list.
                                        TrackSelectionOverride selectionOverride = new TrackSelectionOverride(trackList.get(trackGroupIndex), 0);
                                        // Removing earlier overrides of the same type means only
                                        // the latest chosen audio group stays forced. Without
                                        // this, overrides from earlier picks would stay in the
                                        // parameters along with the new one.
                                        builder.clearOverridesOfType(selectionOverride.getType());
                                        builder.addOverride(selectionOverride);
                                        trackSelector.setParameters(builder.build());
                                        isAudioEnable = true;
                                        ((ImageButton) binding.exoplayerView.findViewById(R.id.exo_audio_track)).setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
                                    }
                                    dialog.dismiss();
                                }
                            }));
                    recyclerView.requestFocus();
                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Cancel leaves the audio flags and the selector unchanged.
                            dialog.cancel();
                        }
                    });
                    btn_okay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            selectedAudioTrack = choice[0];
                            // Same index mapping as in the item click. choice[0] holds the last
                            // tapped position, or the selection the dialog opened with if nothing
                            // was tapped.
                            int trackGroupIndex = selectedAudioTrack - 1;
                            if (selectedAudioTrack == 0) {
                                DefaultTrackSelector.Parameters.Builder builder = trackSelector.buildUponParameters();
                                builder.setRendererDisabled(1, true);
                                trackSelector.setParameters(builder);
                                isAudioEnable = false;
                                ((ImageButton) binding.exoplayerView.findViewById(R.id.exo_audio_track)).setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.grays)));
                            } else {
                                DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
                                DefaultTrackSelector.Parameters.Builder builder = parameters.buildUpon();
                                builder.setRendererDisabled(1, false);
                                TrackSelectionOverride selectionOverride = new TrackSelectionOverride(trackList.get(trackGroupIndex), 0);
                                builder.clearOverridesOfType(selectionOverride.getType());
                                builder.addOverride(selectionOverride);
                                trackSelector.setParameters(builder.build());
                                isAudioEnable = true;
                                ((ImageButton) binding.exoplayerView.findViewById(R.id.exo_audio_track)).setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.show();

                }
            }
        });

        // The left tap zone. A single tap shows the controller, and a double tap seeks back 10
        // seconds. Returning true from onTouch consumes every event, so touches on this zone never
        // reach the player view underneath.
        binding.viewLeft.setOnTouchListener(new View.OnTouchListener() {
            private GestureDetector gestureDetector = new GestureDetector(VideoPlayActivity.this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    if (!binding.exoplayerView.isControllerVisible()) {
                        binding.exoplayerView.showController();
                    }
                    return super.onSingleTapUp(e);
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    if (simpleExoPlayer != null && simpleExoPlayer.isPlaying()) {
                        // Runs only while playing. A paused player ignores the double tap. At
                        // 65000 ms it seeks to 55000 ms.
                        simpleExoPlayer.seekTo(simpleExoPlayer.getCurrentPosition() - 10000);
                    }
                    return super.onDoubleTap(e);
                }
            });

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.d("TEST", "Raw event: " + event.getAction() + ", (" + event.getRawX() + ", " + event.getRawY() + ")");
                // The detector gets every event, not only down events. It needs the whole sequence
                // to tell single taps from double taps.
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });

        // The right tap zone, a mirror of the left one but seeking forward.
        binding.viewRight.setOnTouchListener(new View.OnTouchListener() {
            private GestureDetector gestureDetector = new GestureDetector(VideoPlayActivity.this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    if (!binding.exoplayerView.isControllerVisible()) {
                        binding.exoplayerView.showController();
                    }
                    return super.onSingleTapUp(e);
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    if (simpleExoPlayer != null && simpleExoPlayer.isPlaying()) {
                        // At 65000 ms this seeks to 75000 ms. The player handles a target past the
                        // end.
                        simpleExoPlayer.seekTo(simpleExoPlayer.getCurrentPosition() + 10000);
                    }
                    return super.onDoubleTap(e);
                }
            });

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.d("TEST", "Raw event: " + event.getAction() + ", (" + event.getRawX() + ", " + event.getRawY() + ")");
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });

        // Read before the URL is built, because it decides whether the seller URL replaces it.
        isSellerLogin = SharedPrefs.getBoolean(this, Constant.STR_DynamicBaseUrl_SELLER_ID_LOGIN, false);

        // "series" is compared without regard to case. Every other value, including "live", goes
        // to the else branch.
        if (getIntent().getStringExtra("videoType").equalsIgnoreCase("series")) {
            if (!getIntent().getStringExtra("direct_source").equalsIgnoreCase("")) {
                url = getIntent().getStringExtra("direct_source");
            } else {
                // The stream id comes from the string extra "streamId", and the extension is
                // appended with no separator. The shape is
                // {base}/series/{username}/{password}/{streamId}{extension}.
                url = SharedPrefs.getString(this, "base") + "/" + getIntent().getStringExtra("videoType") + "/" +
                        SharedPrefs.getString(this, "username") + "/" + SharedPrefs.getString(this, "password") + "/" + getIntent().getStringExtra("streamId") +
                        getIntent().getStringExtra("extension");
            }


            if (isSellerLogin) {
                // This replaces url completely, even a non-empty direct_source, and uses the
                // seller user id and password from prefs.
                url = SharedPrefs.getString(this, "url") + "/" + "series" + "/" +
                        SharedPrefs.getString(this, Constant.STR_DynamicBaseUrl_USER_ID) + "/" +
                        SharedPrefs.getString(this, Constant.STR_DynamicBaseUrl_PASSOWRD) + "/" + getIntent().getStringExtra("streamId") +
                        getIntent().getStringExtra("extension");
            }
            // The resume lookup uses the int extra "stream_id", not the string "streamId" used in
            // the URL. Series without that int extra get no resume entry.
            int streamId = getIntent().getIntExtra("stream_id", -1);
            if (streamId != -1) {
                stream_id = streamId;
                // The lookup passes a ResumeVideoModel with startTime 0 and the finished url. The
                // saved position is read separately through finds.
                positonResumeIndex = SharedPrefs.find(VideoPlayActivity.this, new ResumeVideoModel(streamId, 0, url));
                if (positonResumeIndex != -1) {
                    ResumeVideoModel videoModel = SharedPrefs.finds(VideoPlayActivity.this, positonResumeIndex);
                    if (videoModel != null) {
                        startTime = videoModel.startTime;
                    }
                }
            }


        } else {
            if (!getIntent().getStringExtra("direct_source").equalsIgnoreCase("")) {
                url = getIntent().getStringExtra("direct_source");
            } else {
                // Outside series, the URL uses videoType as its path segment and the int extra
                // "stream_id", which defaults to 0 when missing.
                url = SharedPrefs.getString(this, "base") + "/" + getIntent().getStringExtra("videoType") + "/" +
                        SharedPrefs.getString(this, "username") + "/" + SharedPrefs.getString(this, "password") + "/" + getIntent().getIntExtra("stream_id", 0) +
                        getIntent().getStringExtra("extension");
            }

            // Seller logins rebuild every non-live item under the fixed "movie" segment, whatever
            // videoType is. Live items keep the URL built above.
            if (isSellerLogin && !getIntent().getStringExtra("videoType").equals("live")) {
                url = SharedPrefs.getString(this, "url") + "/" + "movie" + "/" +
                        SharedPrefs.getString(this, Constant.STR_DynamicBaseUrl_USER_ID) + "/" +
                        SharedPrefs.getString(this, Constant.STR_DynamicBaseUrl_PASSOWRD) + "/" + getIntent().getIntExtra("stream_id", 0) +
                        getIntent().getStringExtra("extension");
            }
            int streamId = getIntent().getIntExtra("stream_id", -1);
            if (streamId != -1) {
                stream_id = streamId;
                positonResumeIndex = SharedPrefs.find(VideoPlayActivity.this, new ResumeVideoModel(streamId, 0, url));
                if (positonResumeIndex != -1) {
                    ResumeVideoModel videoModel = SharedPrefs.finds(VideoPlayActivity.this, positonResumeIndex);
                    if (videoModel != null) {
                        startTime = videoModel.startTime;
                    }
                }
            }

        }


        // Only a saved nonzero position triggers the prompt. Otherwise playback starts at once
        // from the beginning.
        if (startTime != 0) {
            showResumePlayDialog();
        } else {
            initPLayer(false);
        }
    }

    /**
     * Saves only while the player is playing and at least 10 seconds in. A paused player, or one
     * at 9500 ms, saves nothing, while one at 12000 ms saves 12000. Callers check that
     * simpleExoPlayer is not null before calling.
     */
    private void saveTime() {
        if (simpleExoPlayer.isPlaying() && simpleExoPlayer.getCurrentPosition() >= 10000) {
            SharedPrefs.save(VideoPlayActivity.this, positonResumeIndex, new ResumeVideoModel(stream_id, simpleExoPlayer.getCurrentPosition(), url));
        }
    }


    /**
     * Saves before stop, because after stop isPlaying is false and saveTime would skip the save.
     */
    @Override
    public void onBackPressed() {
        if (simpleExoPlayer != null) {
            saveTime();
            simpleExoPlayer.stop();
            simpleExoPlayer.release();
        }
        // The default handler finishes the activity, and onDestroy runs afterwards.
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Back has released the player already; any other way out releases it here.
        if (simpleExoPlayer != null)
            simpleExoPlayer.release();
        super.onDestroy();
    }

    /**
     * The title feature and the fullscreen flag are set before setContentView, because Android
     * rejects requestWindowFeature once content has been added. The binding must exist before init
     * and setupUI use it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Keeps the screen on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        binding = ActivityVideoPlayBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        fullScreenCAll();
        // init runs before setupUI. It may already start the player while the background image is
        // still loading.
        init();
        setupUI();

    }

    /**
     * Pauses the real player whenever the activity leaves the foreground.
     */
    @Override
    public void onPause() {
        if (simpleExoPlayer != null)
            simpleExoPlayer.pause();
        super.onPause();
    }

    /**
     * Always calls play on resume. Playback restarts even if the user paused it before leaving.
     */
    @Override
    public void onResume() {
        if (simpleExoPlayer != null)
            simpleExoPlayer.play();
        super.onResume();
    }

    /**
     * Hides the navigation bar. Immersive sticky lets a swipe show the bars for a short time,
     * after which they hide again.
     */
    public void fullScreenCAll() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Members from here on belong to ExoPlayer. Playback goes through simpleExoPlayer, which
     * exoplayerView is given, so these return zero, false or null and change nothing.
     */
    public void addAnalyticsListener(@NonNull AnalyticsListener listener) {

    }

    public void addAudioOffloadListener(@NonNull ExoPlayer.AudioOffloadListener listener) {

    }

    /**
     * Listeners that initPLayer registers go to simpleExoPlayer, so nothing passes through this
     * method.
     */
    @Override
    public void addListener(Player.Listener listener) {

    }

    public void addMediaItem(MediaItem mediaItem) {

    }

    public void addMediaItem(int index, MediaItem mediaItem) {

    }

    public void addMediaItems(List<MediaItem> mediaItems) {

    }

    public void addMediaItems(int index, List<MediaItem> mediaItems) {

    }

    public void addMediaSource(MediaSource mediaSource) {

    }

    public void addMediaSource(int index, MediaSource mediaSource) {

    }

    public void addMediaSources(List<MediaSource> mediaSources) {

    }

    public void addMediaSources(int index, List<MediaSource> mediaSources) {

    }

    public boolean canAdvertiseSession() {
        return false;
    }

    public void clearAuxEffectInfo() {

    }

    public void clearCameraMotionListener(@NonNull CameraMotionListener listener) {

    }

    public void clearMediaItems() {

    }

    public void clearVideoFrameMetadataListener(@NonNull VideoFrameMetadataListener listener) {

    }

    public void clearVideoSurface() {

    }

    public void clearVideoSurface(@Nullable Surface surface) {

    }

    public void clearVideoSurfaceHolder(@Nullable SurfaceHolder surfaceHolder) {

    }

    @Override
    public void clearVideoSurfaceView(@Nullable SurfaceView surfaceView) {

    }

    @Override
    public void clearVideoTextureView(@Nullable TextureView textureView) {

    }

    public PlayerMessage createMessage(PlayerMessage.Target target) {
        return null;
    }

    public void decreaseDeviceVolume() {

    }

    @Override
    public void decreaseDeviceVolume(int flags) {

    }

    public boolean experimentalIsSleepingForOffload() {
        return false;
    }

    public void experimentalSetOffloadSchedulingEnabled(boolean offloadSchedulingEnabled) {

    }

    public AnalyticsCollector getAnalyticsCollector() {
        return null;
    }

    @Override
    public Looper getApplicationLooper() {
        return null;
    }

    @Nullable
    public AudioAttributes getAudioAttributes() {
        return null;
    }

    @Nullable
    public ExoPlayer.AudioComponent getAudioComponent() {
        return null;
    }

    @Nullable
    public DecoderCounters getAudioDecoderCounters() {
        return null;
    }

    @Nullable
    public Format getAudioFormat() {
        return null;
    }

    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public Player.Commands getAvailableCommands() {
        return null;
    }

    public int getBufferedPercentage() {
        return 0;
    }

    public long getBufferedPosition() {
        return 0;
    }

    public Clock getClock() {
        return null;
    }

    @Override
    public long getContentBufferedPosition() {
        return 0;
    }

    public long getContentDuration() {
        return 0;
    }

    @Override
    public long getContentPosition() {
        return 0;
    }

    @Override
    public int getCurrentAdGroupIndex() {
        return 0;
    }

    @Override
    public int getCurrentAdIndexInAdGroup() {
        return 0;
    }

    @Override
    public CueGroup getCurrentCues() {
        return null;
    }

    public long getCurrentLiveOffset() {
        return 0;
    }

    @Nullable
    public Object getCurrentManifest() {
        return null;
    }

    @Nullable
    public MediaItem getCurrentMediaItem() {
        return null;
    }

    @Override
    public int getCurrentMediaItemIndex() {
        return 0;
    }

    @Override
    public int getCurrentPeriodIndex() {
        return 0;
    }

    /**
     * Returns 0. saveTime and the tap seeks read the position from simpleExoPlayer, not from here.
     */
    @Override
    public long getCurrentPosition() {
        return 0;
    }

    @Override
    public Timeline getCurrentTimeline() {
        return null;
    }

    public TrackGroupArray getCurrentTrackGroups() {
        return null;
    }

    public TrackSelectionArray getCurrentTrackSelections() {
        return null;
    }

    @Override
    public Tracks getCurrentTracks() {
        return null;
    }

    public int getCurrentWindowIndex() {
        return 0;
    }

    public ExoPlayer.DeviceComponent getDeviceComponent() {
        return null;
    }

    public DeviceInfo getDeviceInfo() {
        return null;
    }

    public int getDeviceVolume() {
        return 0;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public long getMaxSeekToPreviousPosition() {
        return 0;
    }

    public MediaItem getMediaItemAt(int index) {
        return null;
    }

    public int getMediaItemCount() {
        return 0;
    }

    @Nullable
    @Override
    public MediaMetadata getMediaMetadata() {
        return null;
    }

    public int getNextMediaItemIndex() {
        return 0;
    }

    public int getNextWindowIndex() {
        return 0;
    }

    public boolean getPauseAtEndOfMediaItems() {
        return false;
    }

    @Override
    public boolean getPlayWhenReady() {
        return false;
    }

    @Nullable
    public Looper getPlaybackLooper() {
        return null;
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return null;
    }

    @Override
    public int getPlaybackState() {
        return 0;
    }

    @Override
    public int getPlaybackSuppressionReason() {
        return 0;
    }

    @Nullable
    @Override
    public ExoPlaybackException getPlayerError() {
        return null;
    }

    @Nullable
    public MediaMetadata getPlaylistMetadata() {
        return null;
    }

    public int getPreviousMediaItemIndex() {
        return 0;
    }

    public int getPreviousWindowIndex() {
        return 0;
    }

    public Renderer getRenderer(int index) {
        return null;
    }

    public int getRendererCount() {
        return 0;
    }

    public int getRendererType(int index) {
        return 0;
    }

    @Override
    public int getRepeatMode() {
        return 0;
    }

    @Override
    public long getSeekBackIncrement() {
        return 0;
    }

    @Override
    public long getSeekForwardIncrement() {
        return 0;
    }

    public SeekParameters getSeekParameters() {
        return null;
    }

    @Override
    public boolean getShuffleModeEnabled() {
        return false;
    }

    public boolean getSkipSilenceEnabled() {
        return false;
    }

    @Override
    public Size getSurfaceSize() {
        return null;
    }

    @Nullable
    public ExoPlayer.TextComponent getTextComponent() {
        return null;
    }

    @Override
    public long getTotalBufferedDuration() {
        return 0;
    }

    public TrackSelectionParameters getTrackSelectionParameters() {
        return null;
    }

    @Nullable
    public TrackSelector getTrackSelector() {
        return null;
    }

    public int getVideoChangeFrameRateStrategy() {
        return 0;
    }

    @Nullable
    public ExoPlayer.VideoComponent getVideoComponent() {
        return null;
    }

    @Nullable
    public DecoderCounters getVideoDecoderCounters() {
        return null;
    }

    @Nullable
    public Format getVideoFormat() {
        return null;
    }

    public int getVideoScalingMode() {
        return 0;
    }

    @Override
    public VideoSize getVideoSize() {
        return null;
    }

    public float getVolume() {
        return 0;
    }

    public boolean hasNext() {
        return false;
    }

    @Override
    public boolean hasNextMediaItem() {
        return false;
    }

    public boolean hasNextWindow() {
        return false;
    }

    public boolean hasPrevious() {
        return false;
    }

    @Override
    public boolean hasPreviousMediaItem() {
        return false;
    }

    public boolean hasPreviousWindow() {
        return false;
    }

    public void increaseDeviceVolume() {

    }

    @Override
    public void increaseDeviceVolume(int flags) {

    }

    @Override
    public boolean isCommandAvailable(int command) {
        return false;
    }

    @Override
    public boolean isCurrentMediaItemDynamic() {
        return false;
    }

    @Override
    public boolean isCurrentMediaItemLive() {
        return false;
    }

    @Override
    public boolean isCurrentMediaItemSeekable() {
        return false;
    }

    public boolean isCurrentWindowDynamic() {
        return false;
    }

    public boolean isCurrentWindowLive() {
        return false;
    }

    public boolean isCurrentWindowSeekable() {
        return false;
    }

    public boolean isDeviceMuted() {
        return false;
    }

    public boolean isLoading() {
        return false;
    }

    /**
     * Has a side effect, unlike the other members here. It shows progressBar while simpleExoPlayer
     * is playing and hides it otherwise, and it returns false in every case.
     */
    @Override
    public boolean isPlaying() {
        if (simpleExoPlayer != null && simpleExoPlayer.isPlaying()) {
            binding.progressBar.setVisibility(View.VISIBLE);
        } else {
            binding.progressBar.setVisibility(View.INVISIBLE);
        }
        return false;
    }

    @Override
    public boolean isPlayingAd() {
        return false;
    }

    @Override
    public boolean isTunnelingEnabled() {
        return false;
    }

    public void moveMediaItem(int currentIndex, int newIndex) {

    }

    public void moveMediaItems(int fromIndex, int toIndex, int newIndex) {

    }

    public void next() {

    }

    /**
     * onPause calls pause on simpleExoPlayer, not this method.
     */
    @Override
    public void pause() {

    }

    /**
     * onResume calls play on simpleExoPlayer, not this method.
     */
    @Override
    public void play() {

    }

    @Override
    public void prepare() {

    }

    public void prepare(MediaSource mediaSource) {

    }

    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {

    }

    public void previous() {

    }

    /**
     * Does nothing. onBackPressed, the back image and onDestroy release simpleExoPlayer directly.
     */
    @Override
    public void release() {

    }

    public void removeAnalyticsListener(@NonNull AnalyticsListener listener) {

    }

    public void removeAudioOffloadListener(@NonNull ExoPlayer.AudioOffloadListener listener) {

    }

    @Override
    public void removeListener(Player.Listener listener) {

    }

    public void removeMediaItem(int index) {

    }

    public void removeMediaItems(int fromIndex, int toIndex) {

    }

    @Override
    public void replaceMediaItem(int index, MediaItem mediaItem) {

    }

    @Override
    public void replaceMediaItems(int fromIndex, int toIndex, List<MediaItem> mediaItems) {

    }

    public void retry() {

    }

    @Override
    public void seekBack() {

    }

    @Override
    public void seekForward() {

    }

    /**
     * The double-tap seeks and the resume seek all call seekTo on simpleExoPlayer.
     */
    @Override
    public void seekTo(long positionMs) {

    }

    @Override
    public void seekTo(int mediaItemIndex, long positionMs) {

    }

    public void seekToDefaultPosition() {

    }

    public void seekToDefaultPosition(int mediaItemIndex) {

    }

    @Override
    public void seekToNext() {

    }

    public void seekToNextMediaItem() {

    }

    public void seekToNextWindow() {

    }

    @Override
    public void seekToPrevious() {

    }

    public void seekToPreviousMediaItem() {

    }

    public void seekToPreviousWindow() {

    }

    public void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus) {

    }

    public void setAudioSessionId(int audioSessionId) {

    }

    public void setAuxEffectInfo(AuxEffectInfo auxEffectInfo) {

    }

    public void setCameraMotionListener(@Nullable CameraMotionListener listener) {

    }

    public void setDeviceMuted(boolean muted) {

    }

    @Override
    public void setDeviceMuted(boolean muted, int flags) {

    }

    public void setDeviceVolume(int volume) {

    }

    @Override
    public void setDeviceVolume(int volume, int flags) {

    }

    public void setForegroundMode(boolean foregroundMode) {

    }

    public void setHandleAudioBecomingNoisy(boolean handleAudioBecomingNoisy) {

    }

    public void setHandleWakeLock(boolean handleWakeLock) {

    }

    public void setMediaItem(MediaItem mediaItem) {

    }

    public void setMediaItem(MediaItem mediaItem, boolean resetPosition) {

    }

    public void setMediaItem(MediaItem mediaItem, long startPositionMs) {

    }

    public void setMediaItems(List<MediaItem> mediaItems) {

    }

    public void setMediaItems(List<MediaItem> mediaItems, boolean resetPosition) {

    }

    public void setMediaItems(List<MediaItem> mediaItems, int startWindowIndex, long startPositionMs) {

    }

    public void setMediaSource(MediaSource mediaSource) {

    }

    public void setMediaSource(MediaSource mediaSource, boolean resetPosition) {

    }

    public void setMediaSource(MediaSource mediaSource, long startPositionMs) {

    }

    public void setMediaSources(List<MediaSource> mediaSources) {

    }

    public void setMediaSources(List<MediaSource> mediaSources, boolean resetPosition) {

    }

    public void setMediaSources(List<MediaSource> mediaSources, int startWindowIndex, long startPositionMs) {

    }

    public void setPauseAtEndOfMediaItems(boolean pauseAtEndOfMediaItems) {

    }

    /**
     * initPLayer sets play-when-ready on simpleExoPlayer; this method does nothing.
     */
    @Override
    public void setPlayWhenReady(boolean playWhenReady) {

    }

    public void setPlaybackParameters(PlaybackParameters playbackParameters) {

    }

    public void setPlaybackSpeed(float speed) {

    }

    public void setPlaylistMetadata(MediaMetadata playlistMetadata) {

    }

    @Override
    public void setPreferredAudioDevice(@Nullable AudioDeviceInfo audioDeviceInfo) {

    }

    public void setPriorityTaskManager(@Nullable PriorityTaskManager priorityTaskManager) {

    }

    @Override
    public void setRepeatMode(int repeatMode) {

    }

    public void setSeekParameters(@Nullable SeekParameters seekParameters) {

    }

    @Override
    public void setShuffleModeEnabled(boolean shuffleModeEnabled) {

    }

    public void setShuffleOrder(ShuffleOrder shuffleOrder) {

    }

    public void setSkipSilenceEnabled(boolean skipSilenceEnabled) {

    }

    /**
     * Track choices go through trackSelector.setParameters, not through this method.
     */
    public void setTrackSelectionParameters(TrackSelectionParameters parameters) {

    }

    public void setVideoChangeFrameRateStrategy(int videoChangeFrameRateStrategy) {

    }

    @Override
    public void setVideoEffects(List<Effect> videoEffects) {

    }

    public void setVideoFrameMetadataListener(@NonNull VideoFrameMetadataListener listener) {

    }

    public void setVideoScalingMode(int videoScalingMode) {

    }

    public void setVideoSurface(@Nullable Surface surface) {

    }

    public void setVideoSurfaceHolder(SurfaceHolder surfaceHolder) {

    }

    @Override
    public void setVideoSurfaceView(SurfaceView surfaceView) {

    }

    @Override
    public void setVideoTextureView(TextureView textureView) {

    }

    public void setVolume(float volume) {

    }

    public void setWakeMode(int wakeMode) {

    }

    /**
     * The back paths call stop on simpleExoPlayer before release; this method does nothing.
     */
    @Override
    public void stop() {

    }

    public void stop(boolean reset) {

    }

}
