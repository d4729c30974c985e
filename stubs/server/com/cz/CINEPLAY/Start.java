/*
 * The start (README): starts the stand-in servers, points the app's portal setting at them and runs
 * the app from its launcher activity under Robolectric. Given -Dlogin.user, -Dlogin.password and
 * optionally -Dlogin.seller it types them into the login form and presses Login. Given -Dsteps (a
 * comma-separated list of view id names, "id:N" for row N of that list, "id=text" for a field,
 * "back"), it then presses or types each on the screen on top, as a user would. It prints the
 * screen it reaches: the activity, its visible texts, row items, the preview player, dialog, toast.
 */
package com.cz.CINEPLAY;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cz.CINEPLAY.API.APIClient;
import com.cz.CINEPLAY.Activity.SplashActivity2;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayDeque;
import java.util.Deque;

import stubs.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w960dp-h540dp-land")
public class Start {
    private StandInServer server;
    /** The screens started, the top first, and the intents that started all but the launcher. */
    private final Deque<Activity> screens = new ArrayDeque<>();
    private final Deque<Intent> intents = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        server = StandInServer.start();
        try {
            APIClient.PORTAL_URL = server.url();
            System.out.println("Stand-in servers at " + server.url());
            Activity activity = Robolectric.buildActivity(SplashActivity2.class).setup().get();
            screens.push(activity);
            settle();
            String user = System.getProperty("login.user", ""), password = System.getProperty("login.password", "");
            if (!user.isEmpty() || !password.isEmpty()) {
                ((TextView) activity.findViewById(R.id.editText_user_id)).setText(user);
                ((TextView) activity.findViewById(R.id.editText_password)).setText(password);
                ((TextView) activity.findViewById(R.id.editText_seller_id)).setText(System.getProperty("login.seller", ""));
                System.out.println("Login as " + user);
                activity.findViewById(R.id.login).performClick();
                settle();
            }
            follow();
            for (String step : System.getProperty("steps", "").split(",")) {
                if (step.isEmpty()) continue;
                System.out.println("Step " + step + " on " + screens.peek().getClass().getSimpleName());
                press(screens.peek(), step);
                settle();
                follow();
            }
            print(screens.peek());
        } finally {
            server.stop();
        }
    }

    /** Starts what the top screen started; a finished screen hands its result to the one below it. */
    private void follow() throws Exception {
        for (int hop = 0; hop < 10; hop++) {
            Activity top = screens.peek();
            Intent next = shadowOf(top).getNextStartedActivity();
            if (next != null) {
                intents.push(next);
                screens.push(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get());
            } else if (top.isFinishing() && !intents.isEmpty()) {
                screens.pop();
                try {
                    shadowOf(screens.peek()).receiveResult(intents.pop(), shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // started without asking for a result
                }
            } else {
                return;
            }
            settle();
        }
    }

    /** Presses a view by its id name, row N of a list ("id:N"), or BACK ("back"); types into a field ("id=text"). */
    private static void press(Activity activity, String step) {
        if (step.equals("back")) {
            activity.onBackPressed();
            return;
        }
        String[] part = step.split("[:=]", 2);
        View view = activity.findViewById(activity.getResources().getIdentifier(part[0], "id", activity.getPackageName()));
        if (step.contains("=")) {
            ((TextView) view).setText(part[1]);
            return;
        }
        if (part.length > 1) {
            view = ((RecyclerView) view).findViewHolderForAdapterPosition(Integer.parseInt(part[1])).itemView;
            view = view.findViewById(R.id.lyItem) != null ? view.findViewById(R.id.lyItem) : view;
        }
        view.performClick();
    }

    /** Runs the main looper until the servers have been quiet for 2 s (at most 30 s). */
    private void settle() throws InterruptedException {
        long start = System.currentTimeMillis();
        while (System.currentTimeMillis() - start < 30000 && (System.currentTimeMillis() - start < 1000 || server.quietMillis() < 2000)) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(Activity activity) {
        StringBuilder out = new StringBuilder("\n=== Screen: " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : "") + "\n");
        walk(activity.getWindow().getDecorView(), out, "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("Dialog:\n");
            walk(dialog.getWindow().getDecorView(), out, "  ");
        }
        if (ShadowToast.getTextOfLatestToast() != null) out.append("Last toast: ").append(ShadowToast.getTextOfLatestToast()).append("\n");
        System.out.println(out.append("===\n"));
    }

    private static void walk(View view, StringBuilder out, String indent) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            boolean secret = text.getTransformationMethod() instanceof PasswordTransformationMethod;
            if (text.length() > 0) out.append(indent).append(secret ? "*".repeat(text.length()) : text.getText().toString().replace("\n", " / ")).append("\n");
            else if (text.getHint() != null) out.append(indent).append("(").append(text.getHint()).append(")\n");
        } else if (view instanceof RecyclerView) {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) view).getAdapter();
            out.append(indent).append("[row ").append(view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId())).append(": ")
                    .append(adapter == null ? 0 : adapter.getItemCount()).append(" items]\n");
            indent += "  ";
        } else if (view instanceof PlayerView) {
            Player player = ((PlayerView) view).getPlayer();
            out.append(indent).append("[player: ").append(player == null || player.getCurrentMediaItem() == null ? "no media"
                    : player.getCurrentMediaItem().localConfiguration.uri).append("]\n");
        }
        if (view instanceof ViewGroup && !(view instanceof PlayerView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) walk(((ViewGroup) view).getChildAt(i), out, indent);
        }
    }
}
