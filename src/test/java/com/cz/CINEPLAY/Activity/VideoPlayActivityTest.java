/*
 * Starts VideoPlayActivity the way the film, series and live list screens do, against the local
 * test server from the base class, and checks the stream URL it plays, resume saving, the subtitle
 * and audio dialogs, and the touch and key controls. Each test writes login prefs with loginXc,
 * opens a detail or list activity, clicks, and takes the launched player through started, which
 * records it in opened so releasePlayers can free each player afterwards. The play helper moves
 * Robolectric's main-looper clock in 100 ms steps, so playback positions follow simulated time.
 * trackDialog, names and tint read back what the controller's buttons opened and how they are
 * coloured.
 */
package com.cz.CINEPLAY.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cz.CINEPLAY.Adapter.SubtitleAudioTrackAdapter;
import com.cz.CINEPLAY.Model.MDLIveTv;
import com.cz.CINEPLAY.Model.MDMovies;
import com.cz.CINEPLAY.Model.MDSeries;
import com.cz.CINEPLAY.Model.ResumeVideoModel;
import com.cz.CINEPLAY.R;
import com.cz.CINEPLAY.StandInTestBase;
import com.cz.CINEPLAY.Utlis.Constant;
import com.cz.CINEPLAY.Utlis.LocaleHelper;
import com.cz.CINEPLAY.Utlis.SharedPrefs;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowToast;

/** The player as the detail screens start it, on the stand-in's 15 s sample. */
public class VideoPlayActivityTest extends StandInTestBase {
    /**
     * The application context shared with the activities under test, so prefs written here are the
     * ones they read.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Every activity returned by started, kept so its player can be released after the test even
     * when an assertion fails first.
     */
    private final List<VideoPlayActivity> opened = new ArrayList<>();

    @After
    public void releasePlayers() {
        // The player field can still be null, as j17 asserts while the Resume dialog waits for an
        // answer, so only non-null players are released.
        for (VideoPlayActivity a : opened) if (a.simpleExoPlayer != null) a.simpleExoPlayer.release();
        // Clears ExoPlayer's cached decoder lookups so the AAC decoder registered in j18 is
        // neither missed nor left behind for the next test.
        MediaCodecUtil.clearDecoderInfoCache();
    }

    /** The prefs an XC login leaves (getQueryMap): panel user xcuser/xcpass on the stand-in. */
    private String loginXc() {
        // Drops a trailing slash so joined paths get one slash: a server URL ending in / and
        // "/movie/..." would otherwise give "//movie".
        String base = server.url().replaceAll("/$", "");
        SharedPrefs.save(app, "url", base + "/player_api.php?username=xcuser&password=xcpass"); // series info
        // base, username and password are what the player joins into /movie/, /series/ and /live/
        // URLs, as the j16 tests check.
        SharedPrefs.save(app, "base", base);
        SharedPrefs.save(app, "username", "xcuser");
        SharedPrefs.save(app, "password", "xcpass");
        // Returned so tests can build the URL they expect without repeating the slash handling.
        return base;
    }

    /** Film detail of stream 201 (mkv), Play pressed: the player it starts. */
    private VideoPlayActivity playMovie(String directSource) {
        // Stream 201 with extension mkv gives the path /movie/<user>/<pass>/201.mkv; a non-empty
        // directSource is how the toast test hands the player its own file instead.
        MDMovies movie = new MDMovies("Night Chase", "movie", "", directSource, 201);
        movie.container_extension = "mkv";
        // setup() runs create, start and resume, so the Play button exists before it is clicked.
        Activity detail = Robolectric.buildActivity(FilmDetailActivity.class,
                new Intent(app, FilmDetailActivity.class).putExtra("data", movie)).setup().get();
        detail.findViewById(R.id.btnPlay).performClick();
        return started(detail);
    }

    /**
     * Rows may not be laid out right after setup, so it waits until the list has at least one
     * child before clicking the first.
     */
    private VideoPlayActivity pickFirstRow(Activity list) throws InterruptedException {
        RecyclerView rows = list.findViewById(R.id.rvList);
        waitFor("rows", () -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        return started(list);
    }

    /**
     * next fails unless the last intent from the given activity names VideoPlayActivity; the built
     * player is then recorded for release.
     */
    private VideoPlayActivity started(Activity from) {
        VideoPlayActivity player = next(from, VideoPlayActivity.class);
        opened.add(player);
        return player;
    }

    /** Advances the clock (the player's too) in 100 ms steps until the condition holds. */
    private static void play(String what, BooleanSupplier condition) throws InterruptedException {
        // The deadline is in real time, while each pass moves the simulated clock 100 ms, so
        // simulated time can run well ahead of it.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            // idleFor moves time forward and runs the delayed work that falls due; plain idle()
            // would run queued messages without moving time, and playback position would not
            // advance.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The short real sleep gives the player's own background thread, which this looper
            // does not drive, time to keep up between steps.
            Thread.sleep(5);
        }
    }

    private static String uri(VideoPlayActivity a) {
        // Reads the URI of the media item the player was given; it throws if the player or its
        // item is null.
        return a.simpleExoPlayer.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    /** Presses a controller button: the rows of the dialog it opened, or null. */
    private static List<View> trackDialog(VideoPlayActivity a, int button) {
        // The click goes through the controller view, so it reaches the handler the activity
        // attached to that button.
        a.binding.exoplayerView.findViewById(button).performClick();
        // Runs the posted work the click caused, so a dialog or toast exists before it is looked
        // for.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A null or hidden latest dialog means the click opened none, as in the toast test;
        // checking isShowing keeps a dismissed dialog from an earlier click from being read again.
        if (dialog == null || !dialog.isShowing()) return null;
        RecyclerView list = dialog.findViewById(R.id.rv_sub_track);
        List<View> rows = new ArrayList<>();
        // Only rows the RecyclerView has laid out are collected; the lists in these tests have at
        // most three rows.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private static List<String> names(List<View> rows) {
        // Each row's tv_text label, in row order, e.g. Disable first.
        return rows.stream().map(r -> ((TextView) r.findViewById(R.id.tv_text)).getText().toString()).collect(Collectors.toList());
    }

    private static int tint(VideoPlayActivity a, int button) {
        // The single colour of the button's tint, compared with white when a track is chosen and
        // grays when its renderer is disabled.
        return ((ImageButton) a.binding.exoplayerView.findViewById(button)).getImageTintList().getDefaultColor();
    }

    private static void taps(View view, int count) {
        // Each tap is a DOWN then an UP at (10, 10), 60 ms apart: count 2 gives DOWN at 0, UP at
        // 60, DOWN at 120, UP at 180 ms.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < count * 2; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 60, i % 2 == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 10, 10, 0);
            view.dispatchTouchEvent(e);
            // Returns the event to the MotionEvent pool once dispatched.
            e.recycle();
        }
    }

    @Test
    public void j16_movieFromTheDetailScreenPlaysTheUrlBuiltFromTheLogin() throws Exception {
        // With an empty direct source the URL is made of the base, user, password, stream id and
        // container extension.
        String base = loginXc();
        VideoPlayActivity a = playMovie("");
        assertEquals(base + "/movie/xcuser/xcpass/201.mkv", uri(a));
        ExoPlayer p = a.simpleExoPlayer;
        // Waiting for an audio track as well as isPlaying shows the player has parsed the served
        // file, not just been told to play.
        play("playing", () -> p.isPlaying() && p.getCurrentTracks().containsType(C.TRACK_TYPE_AUDIO));
        // No error means the server's mkv was fetched and decoded.
        assertNull(p.getPlayerError());
        // the activity's own isPlaying shows the progress bar while its player plays
        a.isPlaying();
        assertEquals(View.VISIBLE, a.binding.progressBar.getVisibility());

        // a configuration change (or any way out but back) releases the player
        ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(VideoPlayActivity.class, a.getIntent()).setup();
        // A second activity built from the same intent gives the test a controller it can
        // recreate; the one started from the detail screen has none.
        ExoPlayer old = controller.get().simpleExoPlayer;
        // Waiting for READY makes the later fall to IDLE a real change of state.
        play("ready", () -> old.getPlaybackState() == Player.STATE_READY);
        // recreate destroys this instance and builds a new one, as a configuration change would.
        controller.recreate();
        // The new instance makes its own player, which must be released too.
        opened.add(controller.get());
        // A released ExoPlayer reports STATE_IDLE.
        assertEquals(Player.STATE_IDLE, old.getPlaybackState());
    }

    @Test
    public void j16_urlOfASeriesEpisodeALiveChannelAndASellerLogin() throws Exception {
        String base = loginXc();
        MDSeries series = new MDSeries();
        // The episode row's id and extension come from the server's series info, reached through
        // the url pref that loginXc saved.
        series.series_id = 301;
        VideoPlayActivity episode = pickFirstRow(Robolectric.buildActivity(SeriesDetailsActivity.class,
                new Intent(app, SeriesDetailsActivity.class).putExtra("data", series)).setup().get());
        assertEquals(base + "/series/xcuser/xcpass/30101.mkv", uri(episode));

        // Adding channel 101 to Constant.liveArrayList makes it a row of the live list screen;
        // live URLs end in .ts, not in a container extension.
        Constant.liveArrayList.add(new MDLIveTv("Stand-in News", "live", "", "", 101));
        VideoPlayActivity live = pickFirstRow(Robolectric.buildActivity(LiveTvListActivity.class).setup().get());
        assertEquals(base + "/live/xcuser/xcpass/101.ts", uri(live));
        play("live playing", live.simpleExoPlayer::isPlaying);

        // From here on a seller login: the seller flag and the seller credentials replace the
        // panel ones in every URL, and the expected URLs start with the server URL itself.
        SharedPrefs.save(app, "url", server.url());
        SharedPrefs.save(app, Constant.STR_DynamicBaseUrl_SELLER_ID_LOGIN, true);
        SharedPrefs.save(app, Constant.STR_DynamicBaseUrl_USER_ID, "shop");
        SharedPrefs.save(app, Constant.STR_DynamicBaseUrl_PASSOWRD, "shop123");
        VideoPlayActivity seller = playMovie("");
        assertEquals(server.url() + "/movie/shop/shop123/201.mkv", uri(seller));
        play("seller movie playing", seller.simpleExoPlayer::isPlaying);
        // Reuses the channel added above, so the same row now plays with the seller credentials.
        VideoPlayActivity sellerLive = pickFirstRow(Robolectric.buildActivity(LiveTvListActivity.class).setup().get());
        assertEquals(server.url() + "/live/shop/shop123/101.ts", uri(sellerLive));
        play("seller live playing", sellerLive.simpleExoPlayer::isPlaying);
    }

    @Test
    public void j17_leavingAfter10sSavesAndReopeningAsksResume() throws Exception {
        String url = loginXc() + "/movie/xcuser/xcpass/201.mkv";
        VideoPlayActivity first = playMovie("");
        // Past 10.5 s, so leaving counts as beyond the 10 s threshold that the last step checks
        // from the other side.
        play("10.5 s played", () -> first.simpleExoPlayer.isPlaying() && first.simpleExoPlayer.getCurrentPosition() >= 10500);
        // Leaving by the back button stores a resume entry; finds(app, 0) reads the first stored
        // entry.
        first.binding.imgBack.performClick();
        ResumeVideoModel saved = SharedPrefs.finds(app, 0);
        assertEquals(201, saved.streamId);
        assertEquals(url, saved.url);
        // startTime is in milliseconds and at least the position reached before leaving.
        assertTrue(saved.startTime >= 10500);

        VideoPlayActivity yes = playMovie("");
        // With a saved entry for this stream and URL, no player is made until the Resume dialog is
        // answered.
        assertNull(yes.simpleExoPlayer);
        // Yes starts the player at the saved position.
        yes.getSupportFragmentManager().findFragmentByTag("Resume").getView().findViewById(R.id.btn_yes).performClick();
        play("resumed", () -> yes.simpleExoPlayer.isPlaying());
        assertTrue(yes.simpleExoPlayer.getCurrentPosition() >= saved.startTime);
        // leaving again later updates the same entry
        play("11 s", () -> yes.simpleExoPlayer.getCurrentPosition() >= saved.startTime + 500);
        // onBackPressed saves as the button does; the entry matched by stream id and URL is
        // overwritten in place, so index 1 stays empty.
        yes.onBackPressed();
        long later = SharedPrefs.finds(app, 0).startTime;
        assertTrue(later >= saved.startTime + 500);
        assertNull(SharedPrefs.finds(app, 1));

        VideoPlayActivity no = playMovie("");
        // No starts the same film from the beginning.
        no.getSupportFragmentManager().findFragmentByTag("Resume").getView().findViewById(R.id.btn_no).performClick();
        play("started over", no.simpleExoPlayer::isPlaying);
        // Under 1 s because only a little simulated time has passed since the start.
        assertTrue(no.simpleExoPlayer.getCurrentPosition() < 1000);
        // leaving within the first 10 s keeps the saved position
        no.binding.imgBack.performClick();
        // The stored entry keeps the later position, not the under-1-s one.
        assertEquals(later, SharedPrefs.finds(app, 0).startTime);
    }

    @Test
    public void j18_trackDialogsListTheTracksAndChangeTheSelection() throws Exception {
        // the host's part of a device: an AAC decoder, so that a chosen audio track can play
        MediaFormat aac = new MediaFormat();
        // ExoPlayer chooses decoders from the codec list and then creates them by name, so the
        // list entry and the shadow decoder share the name "aac"; this decoder just copies its
        // input to its output.
        aac.setString(MediaFormat.KEY_MIME, "audio/mp4a-latm");
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("aac").setCapabilities(
                MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(aac).build()).build());
        ShadowMediaCodec.addDecoder("aac", new ShadowMediaCodec.CodecConfig(4096, 4096, (in, out) -> out.put(in)));
        // Without clearing, an earlier empty lookup result could hide the new decoder.
        MediaCodecUtil.clearDecoderInfoCache();
        loginXc();
        VideoPlayActivity a = playMovie("");
        ExoPlayer p = a.simpleExoPlayer;
        // The cast holds because the activity builds its player with a DefaultTrackSelector.
        DefaultTrackSelector selector = (DefaultTrackSelector) p.getTrackSelector();
        // The mapped track info is null until the selector has seen the file's tracks.
        play("tracks", () -> selector.getCurrentMappedTrackInfo() != null);

        List<View> subtitles = trackDialog(a, R.id.exo_subtitle);
        // The first row is Disable, then one row per text track.
        assertEquals(List.of("Disable", "English English"), names(subtitles));
        subtitles.get(1).performClick();
        // Choosing a subtitle row enables renderer 2, the one these checks treat as text (audio is
        // 1).
        assertFalse(selector.getParameters().getRendererDisabled(2));
        assertEquals(a.getColor(R.color.white), tint(a, R.id.exo_subtitle));
        play("subtitle on", () -> p.getCurrentTracks().isTypeSelected(C.TRACK_TYPE_TEXT));
        // Row 0, Disable, turns the text renderer off and greys the button.
        trackDialog(a, R.id.exo_subtitle).get(0).performClick();
        assertTrue(selector.getParameters().getRendererDisabled(2));
        assertEquals(a.getColor(R.color.grays), tint(a, R.id.exo_subtitle));
        play("subtitle off", () -> !p.getCurrentTracks().isTypeSelected(C.TRACK_TYPE_TEXT));

        List<View> audio = trackDialog(a, R.id.exo_audio_track);
        assertEquals(List.of("Disable", "English English", "French Français"), names(audio));
        // Row 2 picks the second audio track, whose group is at index 2 of the player's current
        // tracks; the selection is stored as an override keyed by that group.
        audio.get(2).performClick();
        Tracks.Group french = p.getCurrentTracks().getGroups().get(2);
        assertTrue(selector.getParameters().overrides.containsKey(french.getMediaTrackGroup()));
        assertEquals(a.getColor(R.color.white), tint(a, R.id.exo_audio_track));
        play("French on", () -> p.getCurrentTracks().getGroups().get(2).isSelected());
        // No error means the registered AAC decoder played the chosen track.
        assertNull(p.getPlayerError());
        // Disable on the audio dialog turns renderer 1 off.
        trackDialog(a, R.id.exo_audio_track).get(0).performClick();
        assertTrue(selector.getParameters().getRendererDisabled(1));
        assertEquals(a.getColor(R.color.grays), tint(a, R.id.exo_audio_track));

        // in French the names change; the chosen subtitle still shows
        Locale before = Locale.getDefault();
        try {
            // After setLocale to French the track's language name is French while its own label
            // stays as it was.
            LocaleHelper.setLocale(app, "fr");
            subtitles = trackDialog(a, R.id.exo_subtitle);
            assertEquals(List.of("Disable", "anglais English"), names(subtitles));
            subtitles.get(1).performClick();
            play("subtitle on in French", () -> p.getCurrentTracks().isTypeSelected(C.TRACK_TYPE_TEXT));
        } finally {
            // Restores the default locale so later tests read English names again.
            Locale.setDefault(before);
        }

        // a holder recycled from an unchecked row onto the checked one picks nothing
        List<Integer> picked = new ArrayList<>();
        // A bare RecyclerView gives the adapter a parent to inflate its rows into.
        RecyclerView parent = new RecyclerView(a);
        parent.setLayoutManager(new LinearLayoutManager(a));
        // Row 0 is the checked one; each pick the adapter reports is added to picked.
        SubtitleAudioTrackAdapter adapter = new SubtitleAudioTrackAdapter(a, List.of("Disable", "English"), 0, picked::add);
        SubtitleAudioTrackAdapter.MCQViewHolder holder = adapter.createViewHolder(parent, 0);
        // Binding one holder to row 1 and then row 0 is what recycling does; rebinding onto the
        // checked row is expected to report no pick.
        adapter.bindViewHolder(holder, 1);
        adapter.bindViewHolder(holder, 0);
        assertEquals(List.of(), picked);
    }

    @Test
    public void j18_withoutSuchTracksTheButtonsToast() throws Exception {
        // direct_source: a 1 s 16x16 H.264 Matroska file, no audio, no subtitle
        VideoPlayActivity a = playMovie("data:video/x-matroska;base64,"
                + "GkXfo6NChoEBQveBAULygQRC84EIQoKIbWF0cm9za2FCh4EEQoWBAhhTgGcBAAAAAAAByhFNm3S6TbuLU6uEFUmpZlOsgaFNu4tTq4QWVK5rU6yB"
                + "xk27jFOrhBJUw2dTrIIBQE27jFOrhBxTu2tTrIIBtOwBAAAAAAAAWQAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA"
                + "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAFUmpZqAq17GDD0JATYCETGF2ZldBhExhdmZEiYhAj0AAAAAAABZU"
                + "rmv1rgEAAAAAAABs14EBc8WIAAAAAAAAAAGcgQAitZyDdW5kiIEAho9WX01QRUc0L0lTTy9BVkODgQEj44OEO5rKAOCJsIEQuoEQmoECY6KnAULA"
                + "Cv/hABZnQsAK2R7ARAAAAwAEAAADAAg8SJkgAQAGaMuAZSyAElTDZ9Jzc89jwItjxYgAAAAAAAAAAWfImUWjh0VOQ09ERVJEh4xMYXZjIGxpYngy"
                + "NjRnyKJFo4hEVVJBVElPTkSHlDAwOjAwOjAxLjAwMDAwMDAwMAAAH0O2dZjngQCjk4EAAIAAAAALZYiEBXyYoAAhI4AcU7trkbuPs4EAt4r3gQHx"
                + "ggGX8IED");
        // The track dialogs need the mapped track info, so the test waits for it as before.
        DefaultTrackSelector selector = (DefaultTrackSelector) a.simpleExoPlayer.getTrackSelector();
        play("tracks", () -> selector.getCurrentMappedTrackInfo() != null);
        // No dialog opens when there is no subtitle track; a toast says so instead.
        assertNull(trackDialog(a, R.id.exo_subtitle));
        assertEquals("No Subtitle Found !", ShadowToast.getTextOfLatestToast());
        // With no audio track the audio button likewise opens no dialog and toasts.
        assertNull(trackDialog(a, R.id.exo_audio_track));
        assertEquals("No Any Other Audio Track Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j19_doubleTapSeeksAndTapOrDpadCentreShowsTheController() throws Exception {
        loginXc();
        VideoPlayActivity a = playMovie("");
        ExoPlayer p = a.simpleExoPlayer;
        // At least 1 s is played first so the later seek back has some position to work with.
        play("1 s played", () -> p.isPlaying() && p.getCurrentPosition() >= 1000);
        long at = p.getCurrentPosition();
        // A double tap on the right area moves forward by at least 10 s.
        taps(a.binding.viewRight, 2);
        assertTrue(p.getCurrentPosition() >= at + 10000);
        // Waits for playback to resume after the seek.
        play("playing at 11 s", p::isPlaying);
        at = p.getCurrentPosition();
        taps(a.binding.viewLeft, 2);
        // Checking for 9.9 s rather than 10 s leaves 100 ms of slack between reading the position
        // and the seek.
        assertTrue(p.getCurrentPosition() <= at - 9900);

        a.binding.exoplayerView.hideController();
        // One tap on the left area shows the hidden controller rather than seeking.
        taps(a.binding.viewLeft, 1);
        assertTrue(a.binding.exoplayerView.isControllerVisible());
        a.binding.exoplayerView.hideController();
        // DPAD centre shows it too.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertTrue(a.binding.exoplayerView.isControllerVisible());
    }
}
