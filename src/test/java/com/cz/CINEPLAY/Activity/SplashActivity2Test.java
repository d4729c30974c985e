/*
 * Tests the launcher login screen. It covers which activity the manifest launches, XC, seller and
 * M3U logins and what each stores in SharedPrefs, field checks and portal errors, auto-login from
 * stored credentials, the no-connection dialog and the password eye toggle. launch starts the
 * activity from the package's launch intent and waits until the form is visible. login fills the
 * three fields and clicks the button. A successful login is detected by the activity finishing and
 * next finding a started HomeActivity.
 */
package com.cz.CINEPLAY.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cz.CINEPLAY.R;
import com.cz.CINEPLAY.StandInTestBase;
import com.cz.CINEPLAY.Utlis.Constant;
import com.cz.CINEPLAY.Utlis.SharedPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SplashActivity2Test extends StandInTestBase {

    /** Starts the launcher as the manifest names it and waits until the first-start auto-login is done. */
    private SplashActivity2 launch() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Confirms that the manifest's launcher entry is SplashActivity2 itself.
        assertEquals(SplashActivity2.class.getName(), launcher.getComponent().getClassName());
        SplashActivity2 activity = Robolectric.buildActivity(SplashActivity2.class, launcher).setup().get();
        // The form layout becomes visible only after the first-start check is done, so typing
        // before this would race it.
        waitFor("the login form", () -> activity.findViewById(R.id.layMain).getVisibility() == View.VISIBLE);
        return activity;
    }

    private void login(SplashActivity2 activity, String user, String password, String seller) {
        ((EditText) activity.findViewById(R.id.editText_user_id)).setText(user);
        ((EditText) activity.findViewById(R.id.editText_password)).setText(password);
        ((EditText) activity.findViewById(R.id.editText_seller_id)).setText(seller);
        activity.findViewById(R.id.login).performClick();
    }

    @Test
    public void launcherShowsTheLoginForm() throws Exception {
        SplashActivity2 activity = launch();
        assertTrue(activity.findViewById(R.id.editText_user_id).isShown());
        assertTrue(activity.findViewById(R.id.editText_password).isShown());
        assertTrue(activity.findViewById(R.id.login).isShown());
        // Nothing was started, so an empty first start does not log in by itself.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loginWithAnXcPlaylistOpensHome() throws Exception {
        SplashActivity2 activity = launch();
        login(activity, "demo", "demo123", "");
        waitFor("home", () -> activity.isFinishing());
        next(activity, HomeActivity.class);
        // Drops the last character of the server URL, its trailing slash, so that "base" can be
        // compared exactly.
        String base = server.url().substring(0, server.url().length() - 1);
        assertEquals(base, SharedPrefs.getString(activity, "base"));
        assertEquals("xcuser", SharedPrefs.getString(activity, "username"));
        // The stored XC credentials are xcuser/xcpass, not the typed demo/demo123, so they come
        // from the portal's answer; the playlist URL is built from them on base.
        assertEquals(base + "/player_api.php?username=xcuser&password=xcpass", SharedPrefs.getString(activity, "url"));
        assertEquals("xc", SharedPrefs.getString(activity, "playerListType"));
        assertEquals(1, SharedPrefs.getInt(activity, "playListId", -1));
    }

    @Test
    public void loginErrorsStayOnTheForm() throws Exception {
        SplashActivity2 activity = launch();
        // Empty user ID and empty password are rejected before any request, so their toasts can be
        // read at once.
        login(activity, "", "demo123", "");
        assertEquals("Please Enter User ID First !", ShadowToast.getTextOfLatestToast());
        login(activity, "demo", "", "");
        assertEquals("Please Enter Password First !", ShadowToast.getTextOfLatestToast());
        // A wrong password needs a round trip to the portal, so the test waits for its message and
        // then checks that nothing was started.
        login(activity, "demo", "wrong", "");
        waitFor("the portal's message", () -> "Invalid user ID or password".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void sellerLoginStoresTheSellerAccountAndOpensHome() throws Exception {
        SplashActivity2 activity = launch();
        login(activity, "shop", "shop123", "SELLER1");
        waitFor("home", () -> activity.isFinishing());
        next(activity, HomeActivity.class);
        assertTrue(SharedPrefs.getBoolean(activity, Constant.STR_DynamicBaseUrl_SELLER_ID_LOGIN, false));
        assertEquals("SELLER1", SharedPrefs.getString(activity, Constant.STR_DynamicBaseUrl_SELLER_ID));
        assertEquals("shop", SharedPrefs.getString(activity, Constant.STR_DynamicBaseUrl_USER_ID));
        // The seller's status is stored as the portal reports it, here "Expired".
        assertEquals("Expired", SharedPrefs.getString(activity, Constant.STR_DynamicBaseUrl_SELLER_ID_STATUS));
        // For a seller login the stored url is the server URL itself, trailing slash included.
        assertEquals(server.url(), SharedPrefs.getString(activity, "url"));
    }

    @Test
    public void storedCredentialsLogInWithoutTyping() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Pre-stored credentials make setup log in without the form being touched.
        SharedPrefs.save(app, Constant.STR_DynamicBaseUrl_USER_ID, "m3u");
        SharedPrefs.save(app, Constant.STR_DynamicBaseUrl_PASSOWRD, "m3u123");
        SplashActivity2 activity = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        waitFor("home", () -> activity.isFinishing());
        next(activity, HomeActivity.class);
        // The M3U account stores playlist type "general", its playlist URL under the server, and
        // its name.
        assertEquals("general", SharedPrefs.getString(app, "playerListType"));
        assertEquals(server.url() + "playlist.m3u", SharedPrefs.getString(app, "url"));
        assertEquals("my_m3u", SharedPrefs.getString(app, "playerListTypeName"));

        // The portal now refuses the stored password: its message, and the form ready to type.
        SharedPrefs.save(app, Constant.STR_DynamicBaseUrl_PASSOWRD, "changed");
        SplashActivity2 refused = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        waitFor("the portal's message", () -> "Invalid user ID or password".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(refused.findViewById(R.id.layMain).isShown());
        // After the refusal the form is shown again and no fragment is left over it.
        assertTrue(refused.getSupportFragmentManager().getFragments().isEmpty());

        // The portal can't be reached: a toast, and the form ready to type.
        server.stop();
        // With the server stopped, the automatic login fails with its own toast and again leaves
        // the bare form.
        SplashActivity2 unreached = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        waitFor("the failure", () -> "Please try again !".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(unreached.findViewById(R.id.layMain).isShown());
        assertTrue(unreached.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void noConnectionShowsTheAlertWithContinueAndClose() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the activity find no connection at start.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity2 activity = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("No Internet Connectivity Found!", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Continue", alert.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Continue runs the connection check again; the network is still null, so a new dialog
        // appears.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue("Continue checks again", again != alert && again.isShowing());
        assertEquals("Close App", again.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Close App on the repeated dialog finishes the activity.
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eyeIconTogglesThePassword() throws Exception {
        SplashActivity2 activity = launch();
        EditText password = activity.findViewById(R.id.editText_password);
        View eye = activity.findViewById(R.id.img_eye);
        // The first click masks the password with PasswordTransformationMethod and the second
        // removes the mask.
        eye.performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        eye.performClick();
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
