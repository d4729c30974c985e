/*
 * Robolectric tests of HomeActivity, reached the way a user reaches it. loginOnly builds the login
 * screen, types user, password and seller code, clicks login and waits until a start is queued;
 * login turns that start into a HomeActivity through next. The helpers only read state: overlays
 * and overlayText look at fragments, row reads the names a RecyclerView has laid out, preview
 * reads the player's current URI, and key sends a full key press. Stored TinyDB and SharedPrefs
 * values must be set before the step that reads them, and the static Constant flags carry results
 * between steps.
 */
package com.cz.CINEPLAY.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cz.CINEPLAY.R;
import com.cz.CINEPLAY.StandInTestBase;
import com.cz.CINEPLAY.Utlis.Constant;
import com.cz.CINEPLAY.Utlis.SharedPrefs;
import com.cz.CINEPLAY.Utlis.TinyDB;
import com.google.android.exoplayer2.ui.PlayerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Home: the XC load, the general M3U load, the buttons, BACK and D-pad; then the branches they rest on. */
public class HomeActivityTest extends StandInTestBase {

    /** Logs in on the launcher as a user does and builds the HomeActivity it starts (its load still runs). */
    private HomeActivity login(String user, String password, String seller) throws Exception {
        return next(loginOnly(user, password, seller), HomeActivity.class);
    }

    /** Logs in on the launcher and returns it once it has started home. */
    private SplashActivity2 loginOnly(String user, String password, String seller) throws Exception {
        // setup() takes the login screen through create, start and resume before any field is
        // typed.
        SplashActivity2 splash = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        settle();
        ((TextView) splash.findViewById(R.id.editText_user_id)).setText(user);
        ((TextView) splash.findViewById(R.id.editText_password)).setText(password);
        ((TextView) splash.findViewById(R.id.editText_seller_id)).setText(seller);
        splash.findViewById(R.id.login).performClick();
        // peekNextStartedActivity leaves the intent queued for the caller; the account test
        // instead takes it with getNextStartedActivity so it can build home itself.
        waitFor("login to start home", () -> shadowOf(splash).peekNextStartedActivity() != null);
        return splash;
    }

    /** The overlays in home's frameContainer, by tag, oldest first. */
    private static List<String> overlays(HomeActivity home) {
        // getFragments can also hold fragments of other containers and ones no longer added, so
        // only added fragments in frameContainer count; the result is an empty list when no
        // overlay is open.
        return home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.isAdded() && f.getId() == R.id.frameContainer).map(Fragment::getTag).collect(Collectors.toList());
    }

    private static String overlayText(HomeActivity home, int id) {
        List<Fragment> list = home.getSupportFragmentManager().getFragments();
        // Reads from the last fragment the manager lists, without checking its container, so it
        // assumes the newest overlay is open; with no fragments list.get(-1) throws, and
        // requireView throws if that fragment has no view.
        return ((TextView) list.get(list.size() - 1).requireView().findViewById(id)).getText().toString();
    }

    private static List<String> row(HomeActivity home, int id) {
        RecyclerView rv = home.findViewById(id);
        List<String> names = new ArrayList<>();
        // Only laid-out children are read, so this gives the visible names rather than the whole
        // adapter; a row with no adapter or no items yields an empty list, which the expiry tests
        // assert.
        for (int i = 0; i < rv.getChildCount(); i++) names.add(((TextView) rv.getChildAt(i).findViewById(R.id.txtName)).getText().toString());
        return names;
    }

    private static String preview(HomeActivity home) {
        PlayerView view = home.findViewById(R.id.exoplayerView);
        // null means no player is attached, which the tests read as no preview playing.
        return view.getPlayer() == null ? null : view.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString();
    }

    private static void key(HomeActivity home, int code) {
        // Down then up makes a complete press; idling the main looper runs what the handlers
        // posted, so focus and overlays have moved before the caller asserts.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean focused(HomeActivity home, int id) {
        // hasFocus is true when the view or any descendant holds focus, so a RecyclerView counts
        // as focused while one of its items is.
        return home.findViewById(id).hasFocus();
    }

    @Test
    public void j5_sellerLoginFillsPreviewAndRowsFromThePanel() throws Exception {
        HomeActivity home = login("shop", "shop123", "SELLER1");
        settle();
        assertEquals(server.url() + "/live/shop/shop123/101.ts", preview(home));
        assertEquals(Arrays.asList("Night Chase", "Iron Harbor", "Late Lunch"), row(home, R.id.rv_movies_latest));
        assertEquals(Arrays.asList("Harbor Lights", "Little Robots"), row(home, R.id.rv_series_latest));
        assertEquals("no overlay left", List.of(), overlays(home));
        assertFalse("the seller path skips addID", Constant.isAccountExpired);
    }

    @Test
    public void j6_generalPlaylistIsDownloadedParsedAndShownWithoutHiddenCategories() throws Exception {
        TinyDB tinyDB = new TinyDB(RuntimeEnvironment.getApplication());
        // The hidden lists are written before login so they are in place when home first loads;
        // the keys liveList, filmsList and seriesHideList each hold one category.
        tinyDB.putListString("liveList", new ArrayList<>(List.of("News")));
        tinyDB.putListString("filmsList", new ArrayList<>(List.of("Action")));
        tinyDB.putListString("seriesHideList", new ArrayList<>(List.of("Drama")));
        HomeActivity home = login("m3u", "m3u123", "");
        // The rows get adapters only once the M3U load is done, so the test waits on the series
        // row before settling.
        waitFor("the M3U rows", () -> home.<RecyclerView>findViewById(R.id.rv_series_latest).getAdapter() != null);
        settle();
        assertTrue("downloaded into the cache", new File(home.getCacheDir(), "my_m3u.m3u").exists());
        // With News hidden, the preview starts at channel 103 rather than the list's first channel
        // 101; Action and Drama leave one movie and one series.
        assertEquals(server.url() + "live/xcuser/xcpass/103.ts", preview(home));
        assertEquals(List.of("Late Lunch"), row(home, R.id.rv_movies_latest));
        assertEquals(List.of("Little Robots"), row(home, R.id.rv_series_latest));
        assertEquals("no overlay left", List.of(), overlays(home));
    }

    @Test
    public void j10_reloadExitBackDialogFullScreenAndDpad() throws Exception {
        HomeActivity home = login("shop", "shop123", "SELLER1");
        settle();
        // D-pad, from the playlist button where home starts
        assertTrue(focused(home, R.id.imgPlaylist));
        key(home, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(focused(home, R.id.lyPlayer));
        key(home, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(focused(home, R.id.rv_movies_latest));
        key(home, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(focused(home, R.id.rv_series_latest));
        key(home, KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(focused(home, R.id.btn_userAccount));
        key(home, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(focused(home, R.id.rv_series_latest));
        key(home, KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(focused(home, R.id.rv_movies_latest));
        key(home, KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(focused(home, R.id.btnPortal));
        key(home, KeyEvent.KEYCODE_DPAD_DOWN);
        key(home, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(focused(home, R.id.btnLiveTv));

        // the preview toggles full screen
        View player = home.findViewById(R.id.lyPlayer);
        // The first click widens the player to MATCH_PARENT and hides layBar; the second restores
        // width 0 and shows the bar again.
        player.performClick();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, player.getLayoutParams().width);
        assertEquals(View.GONE, home.findViewById(R.id.layBar).getVisibility());
        player.performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.layBar).getVisibility());
        assertEquals(0, player.getLayoutParams().width);

        // reload portal loads the panel again
        RecyclerView.Adapter<?> before = home.<RecyclerView>findViewById(R.id.rv_movies_latest).getAdapter();
        home.findViewById(R.id.btnPortal).performClick();
        settle();
        // assertNotSame checks that the reload installed a new adapter object rather than
        // refilling the old one; the preview still plays channel 101.
        assertNotSame(before, home.<RecyclerView>findViewById(R.id.rv_movies_latest).getAdapter());
        assertEquals(server.url() + "/live/shop/shop123/101.ts", preview(home));

        // BACK opens the exit dialog; No (D-pad right, centre) closes it; Yes (centre) leaves
        key(home, KeyEvent.KEYCODE_BACK);
        assertEquals(List.of("exitDialog"), overlays(home));
        assertEquals(home.getString(R.string.exit_title), overlayText(home, R.id.tv_title));
        // Right moves focus from Yes to No inside the dialog and centre clicks it; closing gives
        // focus back to imgPlaylist.
        key(home, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(home, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(List.of(), overlays(home));
        assertFalse(home.isFinishing());
        assertTrue(focused(home, R.id.imgPlaylist));
        key(home, KeyEvent.KEYCODE_BACK);
        key(home, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(home.isFinishing());

        // the Exit button leaves too
        shadowOf(home).resetIsFinishing();
        home.findViewById(R.id.btnExit).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void normalLogin_refusedLicenceShowsAccountDialog_expiredPlaylistShowsPlaylistDialog() throws Exception {
        // The intent is taken and the activity built by hand so the lifecycle callback can be
        // registered before setup runs home's load.
        ActivityController<HomeActivity> controller =
                Robolectric.buildActivity(HomeActivity.class, shadowOf(loginOnly("demo", "demo123", "")).getNextStartedActivity());
        HomeActivity home = controller.get();
        List<String> shown = new ArrayList<>();
        // Every overlay whose view gets created is recorded, even ones removed before the asserts;
        // the value is the tv_title text, or the tag when the view has no tv_title, and false
        // means fragments nested in other fragments are not reported.
        home.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, Bundle b) {
                TextView title = v.findViewById(R.id.tv_title);
                shown.add(title == null ? f.getTag() : title.getText().toString());
            }
        }, false);
        controller.setup();
        settle();
        assertTrue(Constant.isAccountExpired);
        assertTrue(Constant.isExpired);
        assertTrue(shown.toString(), shown.contains("Account Expired / In-Active"));
        assertEquals(List.of("showPlayListExpiryDialog"), overlays(home));
        assertEquals("Playlist Expired", overlayText(home, R.id.tv_title));
        assertNull(preview(home));
        assertEquals(List.of(), row(home, R.id.rv_movies_latest));

        // No closes it; a reload that the panel refuses (auth 0, no status) counts as expired too
        key(home, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(home, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(List.of(), overlays(home));
        // Replacing xcpass in the stored panel URL makes the panel answer auth 0 with no status,
        // which the reload treats like an expired playlist.
        SharedPrefs.save(home, "url", SharedPrefs.getString(home, "url").replace("xcpass", "changed"));
        home.findViewById(R.id.btnPortal).performClick();
        settle();
        assertEquals(0, Constant.mdPlaylistInfo.user_info.auth);
        assertEquals(List.of("showPlayListExpiryDialog"), overlays(home));
    }

    @Test
    public void panelAnswerWithoutStreams_endsTheChainWithEmptyRowsAndNoOverlay() throws Exception {
        SplashActivity2 splash = loginOnly("shop", "shop123", "SELLER1");
        // the seller's panel password changed since the login: the panel answers auth 0, no list
        SharedPrefs.save(splash, Constant.STR_DynamicBaseUrl_PASSOWRD, "changed");
        HomeActivity home = next(splash, HomeActivity.class);
        settle();
        assertEquals("No response from server", ShadowToast.getTextOfLatestToast());
        assertNull(preview(home));
        assertEquals(List.of(), row(home, R.id.rv_movies_latest));
        assertEquals(List.of(), row(home, R.id.rv_series_latest));
        assertEquals(List.of(), overlays(home));
        key(home, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue("the D-pad still moves", focused(home, R.id.lyPlayer));
    }
}
