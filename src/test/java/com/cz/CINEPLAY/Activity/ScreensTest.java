/*
 * Robolectric tests that open each screen home leads to, starting it from the intent home queues,
 * then checking the extras or the stream URL the screen plays. login waits for the launch's own
 * sign-in, types the credentials, and returns home once its series row shows a first item. The
 * helpers read views by id and idle the main looper before reading rows; assertOverlay clicks a
 * button, reads the overlay, checks nothing started and closes it. Tests set Constant.isExpired
 * and isAccountExpired to move home through its gates, and the stored url pref gives the panel
 * address the expected URLs are built from.
 */
package com.cz.CINEPLAY.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cz.CINEPLAY.R;
import com.cz.CINEPLAY.StandInTestBase;
import com.cz.CINEPLAY.Utlis.Constant;
import com.cz.CINEPLAY.Utlis.SharedPrefs;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The screens home opens, started as home starts them, against the stand-ins. */
public class ScreensTest extends StandInTestBase {

    @Test
    public void liveFilmsAndSeriesListsOpenTheChosenItem() throws Exception {
        HomeActivity home = login("shop", "shop123", "SELLER1");
        // The seller's URLs are this stored address plus /live/, /movie/ or /series/, the user,
        // the password and the stream id.
        String panel = SharedPrefs.getString(home, "url");

        home.findViewById(R.id.btnLiveTv).performClick();
        LiveTvListActivity live = next(home, LiveTvListActivity.class);
        // The channel list fills after the screen starts, so the test waits for all three items
        // before clicking.
        waitFor("the channels", () -> list(live).getAdapter() != null && list(live).getAdapter().getItemCount() == 3);
        assertEquals("Stand-in News", text(row(list(live), 0)));
        // Position 2 is the third channel, whose intent carries videoType live and the stream
        // 103.ts.
        click(list(live), 2);
        // getNextStartedActivity removes the intent from the queue, so the player is never built
        // here and only its extras are checked.
        Intent play = shadowOf(live).getNextStartedActivity();
        assertEquals("live", play.getStringExtra("videoType"));
        assertEquals(panel + "/live/shop/shop123/103.ts", play.getStringExtra("direct_source"));

        home.findViewById(R.id.btnFilms).performClick();
        FilmsActivity films = next(home, FilmsActivity.class);
        waitFor("the movies", () -> list(films).getAdapter().getItemCount() == 3);
        click(list(films), 1);
        FilmDetailActivity film = next(films, FilmDetailActivity.class);
        assertEquals("Iron Harbor", text(film.findViewById(R.id.txtName)));

        home.findViewById(R.id.btn_series).performClick();
        SeriesActivity series = next(home, SeriesActivity.class);
        waitFor("the series", () -> list(series).getAdapter().getItemCount() == 2);
        click(list(series), 1);
        SeriesDetailsActivity details = next(series, SeriesDetailsActivity.class);
        assertEquals("Little Robots", text(details.findViewById(R.id.txtTitle)));
        // The episodes load after the details screen shows the title, hence the second wait.
        waitFor("the panel's episodes", () -> list(details).getAdapter().getItemCount() == 1);
    }

    @Test
    public void homeHoldsTheListsBackWhenExpiredOrWithoutPlaylist() throws Exception {
        // The device id set here is the value the Alert message shows after Your MAC Address.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        HomeActivity home = login("m3u", "m3u123", "");
        int[] buttons = {R.id.btnLiveTv, R.id.btnFilms, R.id.btn_series};
        // For each button the gates are checked in order: the m3u login leaves the account overlay
        // first, then isExpired is raised and lowered around the Playlist Expired check.
        for (int button : buttons) {
            assertOverlay(home, button, "Account Expired / In-Active"); // addID refuses the licence
            Constant.isExpired = true;
            assertOverlay(home, button, "Playlist Expired");
            Constant.isExpired = false;
        }
        // With the url pref empty, each button shows Alert, and its message starts with the server
        // address and the device id.
        SharedPrefs.save(home, "url", "");
        for (int button : buttons) {
            String message = assertOverlay(home, button, "Alert");
            assertTrue(message, message.startsWith("Please add your playlist from " + server.url() + "\nYour MAC Address: a1b2c3"));
        }
        // A portal answer without website or device key: the toast.
        SharedPrefs.save(home, Constant.STR_DynamicBaseUrl_RESPONSE, "{}");
        // A new home is built straight from the stored prefs, with no login, so it reads the {}
        // portal answer saved above.
        HomeActivity bare = Robolectric.buildActivity(HomeActivity.class).setup().get();
        for (int button : buttons) {
            // Reset for each button so the latest toast is the one this click made.
            ShadowToast.reset();
            bare.findViewById(button).performClick();
            assertEquals("Please Select a play list", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(bare).getNextStartedActivity());
        }
    }

    @Test
    public void movieAndEpisodePlayFromTheirDetails() throws Exception {
        HomeActivity home = login("shop", "shop123", "SELLER1");
        String panel = SharedPrefs.getString(home, "url");

        // click uses the item's lyItem card; position 0 of the movies row is Night Chase.
        click(home.findViewById(R.id.rv_movies_latest), 0);
        FilmDetailActivity film = next(home, FilmDetailActivity.class);
        assertEquals("Night Chase", text(film.findViewById(R.id.txtName)));
        film.findViewById(R.id.btnPlay).performClick();
        assertEquals("movie", shadowOf(film).peekNextStartedActivity().getStringExtra("videoType"));
        assertEquals(panel + "/movie/shop/shop123/201.mkv", playing(next(film, VideoPlayActivity.class)));

        click(home.findViewById(R.id.rv_series_latest), 0);
        SeriesDetailsActivity series = next(home, SeriesDetailsActivity.class);
        waitFor("episodes", () -> list(series).getAdapter().getItemCount() == 3);
        // The episode label is S and season, E and episode, two spaces, then the title; position 2
        // is the first episode of season 2, stream 30103.
        assertEquals("S2 E1  New Season", text(row(list(series), 2)));
        click(list(series), 2);
        assertEquals(panel + "/series/shop/shop123/30103.mkv", playing(next(series, VideoPlayActivity.class)));
    }

    @Test
    public void generalPlaylistPlaysItsOwnUrlsAndShowsTheDeviceAccount() throws Exception {
        HomeActivity home = login("m3u", "m3u123", "");
        String base = server.url();

        click(home.findViewById(R.id.rv_series_latest), 1); // Harbor Lights, season 2
        SeriesDetailsActivity series = next(home, SeriesDetailsActivity.class);
        assertEquals(1, list(series).getAdapter().getItemCount());
        click(list(series), 0);
        // M3U entries carry their own URLs built from server.url(), which ends in a slash, so none
        // is added before series/.
        assertEquals(base + "series/xcuser/xcpass/30103.mkv", playing(next(series, VideoPlayActivity.class)));

        click(home.findViewById(R.id.rv_movies_latest), 1);
        FilmDetailActivity film = next(home, FilmDetailActivity.class);
        film.findViewById(R.id.btnPlay).performClick();
        assertEquals(base + "movie/xcuser/xcpass/202.mkv", playing(next(film, VideoPlayActivity.class)));

        home.findViewById(R.id.btn_userAccount).performClick();
        UserAccount account = next(home, UserAccount.class);
        assertEquals("User ID: m3u", text(account.findViewById(R.id.txtUserId)));
        assertEquals("Expiry Date: 31-12-2030", text(account.findViewById(R.id.txtExpiry)));
        // The device's account shows its own expiry and an Expired / In-Active status, unlike the
        // seller account's plain Expired.
        assertEquals("Status: Expired / In-Active", text(account.findViewById(R.id.txtStatus)));

        Constant.isAccountExpired = false; // begins behind the licence check
        home.findViewById(R.id.btnLiveTv).performClick();
        LiveTvListActivity live = next(home, LiveTvListActivity.class);
        assertEquals(3, list(live).getAdapter().getItemCount());
        click(list(live), 2);
        assertEquals(base + "live/xcuser/xcpass/103.ts", playing(next(live, VideoPlayActivity.class)));
    }

    @Test
    public void chosenPlaylistIsStoredAndHomeReloadsIt() throws Exception {
        HomeActivity home = login("shop", "shop123", "SELLER1");
        home.findViewById(R.id.imgPlaylist).performClick();
        // The intent is peeked, not taken, so next can build the playlist screen and the same
        // intent can be handed back to receiveResult later.
        Intent intent = shadowOf(home).peekNextStartedActivity();
        ChangeServerActivity general = next(home, ChangeServerActivity.class);
        waitFor("playlists", () -> list(general).getAdapter().getItemCount() == 2);
        assertEquals("Shop M3U", text(row(list(general), 1)));
        click(list(general), 1);
        // receiveResult delivers RESULT_OK to home as if the playlist screen had returned for that
        // request.
        shadowOf(home).receiveResult(intent, Activity.RESULT_OK, null);
        // The preview plays the M3U's first channel, not the seller playlist's.
        waitFor("the M3U preview", () -> (server.url() + "live/xcuser/xcpass/101.ts").equals(playing(home)));
        settle();
        assertEquals(server.url() + "live/xcuser/xcpass/101.ts", playing(home));

        Constant.isAccountExpired = false; // the M3U's reload asked addID: begins behind the licence check
        home.findViewById(R.id.imgPlaylist).performClick();
        ChangeServerActivity change = next(home, ChangeServerActivity.class);
        waitFor("playlists", () -> list(change).getAdapter().getItemCount() == 2);
        assertEquals("Shop XC", text(row(list(change), 0)));
        click(list(change), 0);
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        // server.url() ends in a slash; stripping it gives the base the stored XC url is built on,
        // player_api.php with the chosen playlist's user and password.
        String base = server.url().replaceAll("/$", "");
        assertEquals(base + "/player_api.php?username=shop&password=shop123", SharedPrefs.getString(home, "url"));
        assertEquals("xc", SharedPrefs.getString(home, "playerListType"));

        // The kept intent is reused so home sees a result for the same request.
        shadowOf(home).receiveResult(intent, Activity.RESULT_OK, null);
        // The reload asks the panel for the chosen playlist's info, which the stand-in answers Expired.
        waitFor("playlist info", () -> Constant.isExpired);
        assertEquals("Playlist Expired", overlayText(home, R.id.tv_title));
    }

    @Test
    public void logoutFromTheAccountClearsPrefsAndReturnsToLogin() throws Exception {
        HomeActivity home = login("shop", "shop123", "SELLER1");
        home.findViewById(R.id.btn_userAccount).performClick();
        UserAccount account = next(home, UserAccount.class);
        assertEquals("User ID: shop", text(account.findViewById(R.id.txtUserId)));
        assertEquals("Expiry Date: 14-11-2023", text(account.findViewById(R.id.txtExpiry)));
        assertEquals("Status: Expired", text(account.findViewById(R.id.txtStatus)));
        account.findViewById(R.id.btnLogout).performClick();
        // Logout sets RESULT_OK on the account screen; the rest of the test checks what its
        // receivers do with it.
        assertEquals(Activity.RESULT_OK, shadowOf(account).getResultCode());

        // Through settings: its request 456 passes RESULT_OK on to home.
        home.findViewById(R.id.imgSettings).performClick();
        // Kept so the result of settings can be delivered to home at the end.
        Intent toSettings = shadowOf(home).peekNextStartedActivity();
        SettingsActivity settings = next(home, SettingsActivity.class);
        settings.findViewById(R.id.lyUserAccount).performClick();
        Intent toAccount = shadowOf(settings).peekNextStartedActivity();
        next(settings, UserAccount.class).findViewById(R.id.btnLogout).performClick();
        // Settings gets the account screen's OK, sets its own result to OK and finishes, as the
        // next two asserts show.
        shadowOf(settings).receiveResult(toAccount, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertTrue(settings.isFinishing());

        shadowOf(home).receiveResult(toSettings, Activity.RESULT_OK, null);
        // Idling lets home's result handling finish before the prefs are read.
        shadowOf(Looper.getMainLooper()).idle();
        // After logout the url is empty, the seller-login flag is false, Constant.liveArrayList is
        // empty, home is finishing and the login screen is started next.
        assertEquals("", SharedPrefs.getString(home, "url"));
        assertFalse(SharedPrefs.getBoolean(home, Constant.STR_DynamicBaseUrl_SELLER_ID_LOGIN, false));
        assertTrue("the next login loads afresh", Constant.liveArrayList.isEmpty());
        assertTrue(home.isFinishing());
        next(home, SplashActivity2.class);
    }

    /** Logs in on the login screen and returns home once its rows are filled. */
    private HomeActivity login(String user, String password, String seller) throws Exception {
        SplashActivity2 splash = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        // The launch's own sign-in (no user: Free TV) ends by storing its playlist; typing before
        // that would race with it.
        waitFor("the launch's playlist", () -> !SharedPrefs.getString(splash, "url").isEmpty());
        ((TextView) splash.findViewById(R.id.editText_user_id)).setText(user);
        ((TextView) splash.findViewById(R.id.editText_password)).setText(password);
        ((TextView) splash.findViewById(R.id.editText_seller_id)).setText(seller);
        splash.findViewById(R.id.login).performClick();
        waitFor("home", () -> shadowOf(splash).peekNextStartedActivity() != null);
        HomeActivity home = next(splash, HomeActivity.class);
        RecyclerView rows = home.findViewById(R.id.rv_series_latest);
        // A non-null holder at position 0 means the row has laid out its first item, so clicks by
        // position in the tests have a view to hit.
        waitFor("home rows", () -> rows.getAdapter() != null && rows.findViewHolderForAdapterPosition(0) != null);
        settle();
        return home;
    }

    /** Clicks the button: only the overlay with that title opens. Returns its message. */
    private static String assertOverlay(HomeActivity home, int button, String title) {
        home.findViewById(button).performClick();
        // Idling runs the click's posted work so the overlay exists before its texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(title, overlayText(home, R.id.tv_title));
        String message = overlayText(home, R.id.tv_message);
        // getNextStartedActivity also empties the queue, so null here means the button started no
        // screen.
        assertNull(shadowOf(home).getNextStartedActivity());
        // onBackPressed closes the overlay so the next call starts with none open.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    private static String overlayText(HomeActivity home, int id) {
        Fragment overlay = home.getSupportFragmentManager().findFragmentById(R.id.frameContainer);
        // findFragmentById returns the fragment last added to the container, or null when no
        // overlay is open; requireView throws if that fragment has no view.
        return overlay == null ? null : text(overlay.requireView().findViewById(id));
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rvList);
    }

    private static View row(RecyclerView list, int position) {
        // Idling first runs pending layout; a position that is not laid out gives a null holder,
        // and this line then throws NullPointerException.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks a row item: the card of a HomeItemAdapter item, or a NameListAdapter row. */
    private static void click(RecyclerView list, int position) {
        View item = row(list, position);
        View card = item.findViewById(R.id.lyItem);
        (card != null ? card : item).performClick();
    }

    private static String text(View view) {
        // Throws ClassCastException for a view that is not a TextView.
        return ((TextView) view).getText().toString();
    }

    /** The stream the player (or home's preview) was given. */
    private static String playing(Activity player) {
        PlayerView view = player.findViewById(R.id.exoplayerView);
        // null when no player is attached to the view; home's preview and the player screen use
        // the same id, so this reads either.
        return view.getPlayer() == null ? null : view.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString();
    }
}
