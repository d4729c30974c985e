/*
 * Drives the settings screen the way a user reaches it and checks it end to end. The screen is
 * checked for hiding categories from an XC panel and from M3U data, for language and theme
 * changes, for icons and text colour taken from the portal config, for server failures and for an
 * expired playlist. Every test first logs in on SplashActivity2, keeps the resulting HomeActivity
 * in home, and then clicks home's settings image. Dialogs are found by looking up a view id inside
 * the activity after a click. A null lookup after Yes, No or back means the dialog has closed.
 */
package com.cz.CINEPLAY.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cz.CINEPLAY.R;
import com.cz.CINEPLAY.StandInTestBase;
import com.cz.CINEPLAY.Utlis.Constant;
import com.cz.CINEPLAY.Utlis.LocaleHelper;
import com.cz.CINEPLAY.Utlis.SharedPrefs;
import com.cz.CINEPLAY.Utlis.TinyDB;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class SettingsActivityTest extends StandInTestBase {
    /**
     * Set by loginToHome, so openSettings and the home checks in each test need loginToHome to
     * have run first.
     */
    private HomeActivity home;
    /**
     * The intent home used to start settings, kept so that the theme test can hand settings'
     * result code back to home with receiveResult.
     */
    private Intent settingsIntent;

    /** Logs in on the launcher and reaches home, as a user does. */
    private void loginToHome(String user, String password, String seller) throws Exception {
        // The launcher is built without a launch intent and settled before typing, so its start-up
        // work has run before the form is filled.
        SplashActivity2 splash = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        settle();
        ((TextView) splash.findViewById(R.id.editText_user_id)).setText(user);
        ((TextView) splash.findViewById(R.id.editText_password)).setText(password);
        ((TextView) splash.findViewById(R.id.editText_seller_id)).setText(seller);
        splash.findViewById(R.id.login).performClick();
        // Peeking does not consume the started intent, so next can still take it to build
        // HomeActivity.
        waitFor("home", () -> shadowOf(splash).peekNextStartedActivity() != null);
        home = next(splash, HomeActivity.class);
        settle();
    }

    /** Clicks home's settings image. */
    private SettingsActivity openSettings() throws Exception {
        home.findViewById(R.id.imgSettings).performClick();
        // Peeked rather than taken, so next below still finds the intent while a copy stays in
        // settingsIntent.
        settingsIntent = shadowOf(home).peekNextStartedActivity();
        SettingsActivity settings = next(home, SettingsActivity.class);
        settle();
        return settings;
    }

    /**
     * The seller login is the account whose categories, themes and config come from the panel;
     * most tests start here.
     */
    private SettingsActivity sellerSettings() throws Exception {
        loginToHome("shop", "shop123", "SELLER1");
        return openSettings();
    }

    /**
     * Clicks id, then idles the main looper so the posted dialog work runs before result is looked
     * up in the activity. The returned view is null when the dialog is not showing, and the tests
     * rely on that to prove it closed.
     */
    private static <T extends View> T click(SettingsActivity settings, int id, int result) {
        settings.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return settings.findViewById(result);
    }

    private static List<String> rows(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row is either itself a TextView (the checkable rows are CheckBoxes, which extend
            // TextView) or a layout holding txtCategory. Only attached children are read, so the
            // result lists the rows on screen.
            names.add(((TextView) (row instanceof TextView ? row : row.findViewById(R.id.txtCategory))).getText().toString());
        }
        return names;
    }

    private static int pixel(ImageView view) {
        // Reads the top-left pixel of a bitmap drawable. Any other drawable, or none, gives 0,
        // which matches none of the opaque colours the tests wait for, so waitFor keeps polling.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0) : 0;
    }

    /**
     * False while there is no player or no current item; otherwise compares the end of the current
     * item's URI, such as "/101.ts".
     */
    private static boolean playing(PlayerView preview, String stream) {
        return preview.getPlayer() != null && preview.getPlayer().getCurrentMediaItem() != null
                && preview.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString().endsWith(stream);
    }

    /** Hiding categories (XC): the panel's categories, a checkable row each, saved to TinyDB on Yes; No and back leave them. */
    @Test
    public void hideCategoriesFetchedFromThePanel() throws Exception {
        SettingsActivity settings = sellerSettings();
        // Three parallel arrays indexed by i: the card to click, the TinyDB key it saves to, and
        // the category names the panel returns for it.
        int[] cards = {R.id.cvHideLiveCategory, R.id.cvHideVodCategory, R.id.cvHideSeriesCategory};
        String[] keys = {"liveList", "filmsList", "seriesHideList"};
        String[][] names = {{"News", "Sports"}, {"Action", "Comedy"}, {"Drama", "Kids"}};
        TinyDB tinyDB = new TinyDB(settings);
        for (int i = 0; i < 3; i++) {
            RecyclerView list = click(settings, cards[i], R.id.rv_list);
            assertEquals(Arrays.asList(names[i]), rows(list));
            // Checking the second row and pressing Yes closes the dialog and saves only that row's
            // name, for example ["Sports"] under liveList.
            list.getChildAt(1).performClick();
            assertNull(click(settings, R.id.btn_yes, R.id.rv_list));
            assertEquals(Arrays.asList(names[i][1]), tinyDB.getListString(keys[i]));
        }
        RecyclerView list = click(settings, R.id.cvHideLiveCategory, R.id.rv_list);
        assertFalse(((CheckBox) list.getChildAt(0)).isChecked());
        assertTrue(((CheckBox) list.getChildAt(1)).isChecked());
        // Unchecks the saved row and checks the other one, then No must drop both changes.
        list.getChildAt(1).performClick();
        list.getChildAt(0).performClick();
        assertNull(click(settings, R.id.btn_no, R.id.rv_list));
        list = click(settings, R.id.cvHideLiveCategory, R.id.rv_list);
        list.getChildAt(0).performClick();
        // A full down/up back pair closes only the dialog: the activity keeps running and liveList
        // still holds ["Sports"].
        settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(settings.findViewById(R.id.rv_list));
        assertFalse(settings.isFinishing());
        assertEquals(Arrays.asList("Sports"), tinyDB.getListString("liveList"));
        // Live TV leaves out the hidden category's channels (Sports: Sport One).
        home.findViewById(R.id.btnLiveTv).performClick();
        LiveTvListActivity live = next(home, LiveTvListActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Stand-in News", "World Report"), rows(live.findViewById(R.id.rvList)));
    }

    /** Hiding categories (general): categories from the M3U data; home's reload then skips the hidden ones. */
    @Test
    public void hiddenM3uCategoriesAreSkippedByHome() throws Exception {
        loginToHome("m3u", "m3u123", "");
        PlayerView preview = home.findViewById(R.id.exoplayerView);
        RecyclerView movies = home.findViewById(R.id.rv_movies_latest);
        // The M3U home is ready once the preview plays "/101.ts" and the latest-movies list has
        // two items.
        waitFor("the M3U home", () -> playing(preview, "/101.ts") && movies.getAdapter() != null && movies.getAdapter().getItemCount() == 2);
        SettingsActivity settings = openSettings();
        RecyclerView list = click(settings, R.id.cvHideLiveCategory, R.id.rv_list);
        // M3U category lists begin with an "All" row, so index 1 is the first real category (News,
        // then Action).
        assertEquals(Arrays.asList("All", "News", "Sports"), rows(list));
        list.getChildAt(1).performClick();
        click(settings, R.id.btn_yes, R.id.rv_list);
        list = click(settings, R.id.cvHideVodCategory, R.id.rv_list);
        assertEquals(Arrays.asList("All", "Action", "Comedy"), rows(list));
        list.getChildAt(1).performClick();
        click(settings, R.id.btn_yes, R.id.rv_list);
        settings.findViewById(R.id.imgBack).performClick();
        assertTrue(settings.isFinishing());

        // The portal button reloads home, which now starts on "/103.ts" and shows one movie
        // because News and Action are hidden.
        home.findViewById(R.id.btnPortal).performClick();
        waitFor("home without the hidden categories", () -> playing(preview, "/103.ts") && movies.getAdapter().getItemCount() == 1);
    }

    /** The picked language is stored by LocaleHelper and Yes reopens home in it. */
    @Test
    public void changeLanguageReopensHomeInIt() throws Exception {
        // The default locale is restored in finally, because switching to French would otherwise
        // leak into later tests.
        Locale before = Locale.getDefault();
        try {
            SettingsActivity settings = sellerSettings();
            // closed with back, the language dialog leaves a later Yes to the hide list
            click(settings, R.id.lyLanguage, R.id.rg_languages);
            settings.onBackPressed();
            RecyclerView hide = click(settings, R.id.cvHideLiveCategory, R.id.rv_list);
            hide.getChildAt(1).performClick();
            assertNull(click(settings, R.id.btn_yes, R.id.rv_list));
            assertNull(shadowOf(settings).peekNextStartedActivity());
            RadioGroup languages = click(settings, R.id.lyLanguage, R.id.rg_languages);
            // English is the preselected language when nothing has been stored.
            assertEquals(R.id.rb_en, languages.getCheckedRadioButtonId());
            settings.findViewById(R.id.rb_fr).performClick();
            // Yes closes the language dialog, stores "fr" through LocaleHelper and starts a new
            // HomeActivity that must use that locale.
            assertNull(click(settings, R.id.btn_yes, R.id.rg_languages));
            assertEquals("fr", LocaleHelper.getLanguage(settings));
            HomeActivity again = next(settings, HomeActivity.class);
            assertEquals("fr", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        } finally {
            Locale.setDefault(before);
        }
    }

    /** Theme: getThemes, the list, the chosen background saved and shown in settings, then in home on RESULT_FIRST_USER. */
    @Test
    public void changeThemeShowsItInSettingsAndHome() throws Exception {
        SettingsActivity settings = sellerSettings();
        ImageView settingsBg = settings.findViewById(R.id.imgBg), homeBg = home.findViewById(R.id.imgBg);
        // Waits for the background colour the portal config gives before any theme is picked.
        waitFor("the portal's background", () -> pixel(settingsBg) == 0xff101830);
        settings.findViewById(R.id.lyTheme).performClick();
        waitFor("the themes", () -> settings.findViewById(R.id.rv_list) != null);
        RecyclerView list = settings.findViewById(R.id.rv_list);
        assertEquals(Arrays.asList("Blue", "Green"), rows(list));
        list.getChildAt(1).performClick();
        assertNull(click(settings, R.id.btn_yes, R.id.rv_list));
        // The saved theme is the server's base URL plus the chosen theme's image path.
        assertEquals(server.url() + "img/theme-green.png", SharedPrefs.getString(settings, "CURRENT_THEME"));
        waitFor("the green background in settings", () -> pixel(settingsBg) == 0xff146432);
        settings.findViewById(R.id.imgBack).performClick();
        // Result code 1 is Activity.RESULT_FIRST_USER, which settings sets when a theme was saved.
        assertEquals(1, shadowOf(settings).getResultCode());
        // Robolectric does not deliver activity results by itself, so the stored settingsIntent is
        // replayed to home with settings' result code.
        shadowOf(home).receiveResult(settingsIntent, shadowOf(settings).getResultCode(), null);
        waitFor("the green background in home", () -> pixel(homeBg) == 0xff146432);

        // the themes answer once the screen has stopped (the press runs on the stopped screen, so
        // that the answer surely comes after it): they wait there for the user's return
        home.findViewById(R.id.imgSettings).performClick();
        // getNextStartedActivity consumes the intent, and the activity is built here so its
        // lifecycle can be stopped and restarted by hand.
        ActivityController<SettingsActivity> stopped = Robolectric.buildActivity(SettingsActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        settle();
        stopped.pause().stop();
        stopped.get().findViewById(R.id.lyTheme).performClick();
        settle();
        // After the restart, the theme list that arrived while the screen was stopped must be
        // showing.
        stopped.start().resume();
        assertEquals(Arrays.asList("Blue", "Green"), rows(stopped.get().findViewById(R.id.rv_list)));
    }

    /** The portal's icons and text colour (its "Black" is #000000); back leaves. */
    @Test
    public void iconsAndTextColourFromThePortalThenBack() throws Exception {
        loginToHome("shop", "shop123", "SELLER1");
        String config = SharedPrefs.getString(home, Constant.STR_DynamicBaseUrl_RESPONSE);
        // Rewrites the stored portal config so its white colour reads "Black", checking that a
        // colour name maps to Color.BLACK on each label.
        SharedPrefs.save(home, Constant.STR_DynamicBaseUrl_RESPONSE, config.replace("\"#FFFFFF\"", "\"Black\""));
        SettingsActivity settings = openSettings();
        // The two icons and the logo are loaded asynchronously, so all three pixels are polled
        // together.
        waitFor("the portal's icons", () -> pixel(settings.findViewById(R.id.imgHideLive)) == 0xfff0f0f0
                && pixel(settings.findViewById(R.id.imgTheme)) == 0xfff0f0f0 && pixel(settings.findViewById(R.id.imgLogo)) == 0xffe8004d);
        for (int id : new int[]{R.id.tvHideLive, R.id.tvHideVOD, R.id.tvSeriesCat, R.id.tvUserAcc, R.id.tvLang})
            assertEquals(Color.BLACK, settings.<TextView>findViewById(id).getCurrentTextColor());
        settings.findViewById(R.id.imgBack).performClick();
        assertTrue(settings.isFinishing());
    }

    /** Servers gone: the category and theme requests end in toasts, the saved hidden list survives a Yes. */
    @Test
    public void serverDownKeepsHiddenListAndThemeRequestReportsIt() throws Exception {
        loginToHome("shop", "shop123", "SELLER1");
        // A hidden list is saved before the server stops, to check that a failed fetch does not
        // wipe it.
        new TinyDB(home).putListString("liveList", new ArrayList<>(Arrays.asList("Sports")));
        server.stop();
        ShadowToast.reset();
        SettingsActivity settings = openSettings();
        // Opening settings asks for three category types (live, VOD, series), and each failure
        // shows a toast.
        waitFor("three category errors", () -> ShadowToast.shownToastCount() >= 3);
        assertEquals("No response from server", ShadowToast.getTextOfLatestToast());
        RecyclerView list = click(settings, R.id.cvHideLiveCategory, R.id.rv_list);
        // With no categories fetched the list is empty, and pressing Yes on it must leave the
        // saved ["Sports"] as it was.
        assertEquals(0, list.getChildCount());
        click(settings, R.id.btn_yes, R.id.rv_list);
        assertEquals(Arrays.asList("Sports"), new TinyDB(settings).getListString("liveList"));
        settings.findViewById(R.id.lyTheme).performClick();
        // The theme failure toast is matched exactly as the activity shows it.
        waitFor("the theme error", () -> "Something when wrong, please retrya again!".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure no dialog is left in frameContainer, and focus returns to the theme
        // card for D-pad use.
        assertEquals(0, settings.<android.view.ViewGroup>findViewById(R.id.frameContainer).getChildCount());
        assertTrue("the D-pad reaches the cards again", settings.findViewById(R.id.lyTheme).hasFocus());
    }

    /** An expired XC playlist (home's playlist dialog): the hide cards stay shut and no categories are asked for. */
    @Test
    public void expiredPlaylistKeepsHideCardsShut() throws Exception {
        loginToHome("demo", "demo123", "");
        // The demo XC login marks the playlist expired in Constant, and settings reads that flag.
        assertTrue(Constant.isExpired);
        SettingsActivity settings = openSettings();
        // The hide dialog does not open, and the live category list stays empty because nothing
        // was requested.
        assertNull(click(settings, R.id.cvHideLiveCategory, R.id.rv_list));
        assertTrue(Constant.liveCategoryArrayList.isEmpty());
        // Cards that do not need the playlist, such as language, still open.
        assertNotNull(click(settings, R.id.lyLanguage, R.id.rg_languages));
    }
}
