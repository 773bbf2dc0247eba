/*
 * Runs the app end to end on this machine. main starts the local StandInServer and points the
 * experian.host and register.service.url properties at its port. It then runs App through
 * JUnitCore in the same JVM. App lets Robolectric build MainActivity and waits until a push
 * registration id lands in the preferences. It prints the toolbar, drawer, login control, web view
 * URL and matching log lines, and leaves the id in the launcher.push.id property. main reads that
 * property back to ask the server which token it holds, stops the server, prints any failures and
 * exits.
 */
package ixvara.gigigo.com.recreativosfranco;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import ixvara.gigigo.com.recreativosfranco.activities.MainActivity;
import ixvara.gigigo.com.recreativosfranco.utils.Constants;
import standin.StandInServer;

/**
 * Starts the app here: the stand-in server of stubs/ on a free port, both settings pointed at it,
 * and the app in Robolectric, its host on this machine. Prints the first screen and the app's log
 * lines once the push token is registered, then stops the server.
 */
public class Launcher {

    public static void main(String[] args) throws Exception {
        StandInServer server = StandInServer.start(0);
        String host = "http://127.0.0.1:" + server.getPort();
        System.setProperty("experian.host", host);
        System.setProperty("register.service.url", host + "/NFRAPASAPIWS/PASRegisterService.asmx");
        System.out.println("Stand-in server: " + host);
        Result result;
        try {
            result = new JUnitCore().run(App.class);
            // App runs in this JVM, so the system property is how its registration id reaches
            // main; it stays null when App never stored one, and then the line prints null under
            // null.
            String id = System.getProperty("launcher.push.id");
            System.out.println("Stand-in server holds token " + (id == null ? null : server.deviceToken(id)) + " under " + id);
        } finally {
            // Runs even when the JUnit run throws, so the server's port is always released before
            // main ends.
            server.stop();
        }
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Exit status 0 only when App passed, 1 when it failed or threw.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * The host's part: Robolectric builds IxvaraApplication and MainActivity as Android would.
     */
    @RunWith(RobolectricTestRunner.class)
    public static class App {

        @Test
        public void run() throws InterruptedException {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            SharedPreferences prefs = ((IxvaraApplication) RuntimeEnvironment.getApplication()).getPreferencias();
            // Stops as soon as the id key exists, or after 500 rounds. Each round advances the
            // paused main looper by 20 ms, running what is due, and sleeps 10 ms so background
            // threads can finish. At most that is 500 × 20 ms = 10 s of looper time and 500 × 10
            // ms = 5 s of real sleep.
            for (int i = 0; i < 500 && !prefs.contains("Push_Registration_Id"); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(10);
            }

            Toolbar toolbar = activity.findViewById(R.id.toolbar);
            System.out.println("Toolbar: [" + toolbar.getNavigationContentDescription() + "]");
            // The drawer entries are taken as the siblings of nav_sports, and every child is cast
            // to TextView.
            ViewGroup drawer = (ViewGroup) activity.findViewById(R.id.nav_sports).getParent();
            StringBuilder entries = new StringBuilder();
            for (int i = 0; i < drawer.getChildCount(); i++) {
                View entry = drawer.getChildAt(i);
                // Hidden entries, such as Registro while a player is logged in, are left out.
                if (entry.getVisibility() == View.VISIBLE) {
                    entries.append(i == 0 ? "" : " | ").append(((TextView) entry).getText());
                }
            }
            System.out.println("Drawer: " + entries);
            System.out.println("Login control: " + ((TextView) activity.findViewById(R.id.button_login)).getText());
            System.out.println("Web view: " + shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                // Only the app's debug tag and the Analytics tracker tag are printed, from
                // everything Robolectric's ShadowLog captured.
                if (item.tag.equals(Constants.TAG_DEBUG) || item.tag.equals(Tracker.TAG)) {
                    System.out.println("Log " + item.tag + ": " + item.msg + (item.throwable == null ? "" : " (" + item.throwable + ")"));
                }
            }
            String id = prefs.getString("Push_Registration_Id", null);
            System.out.println("Push token " + prefs.getString("DeviceTokenString", null) + " registered as " + id);
            // Set only for a real id, so main never asks the server about a null id.
            if (id != null) {
                System.setProperty("launcher.push.id", id);
            }
        }
    }
}
