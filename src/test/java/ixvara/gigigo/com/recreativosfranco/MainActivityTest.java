/*
 * Robolectric tests that drive MainActivity against the server returned by StandIn.server(), which
 * setUp obtains before any activity is built. Each test calls start to set up the activity and
 * drain the main looper. The helpers then read the web view's last loaded URL and feed the
 * activity page loads through its WebViewClient. They also open the drawer or wait for it to
 * close, look for analytics events in ShadowLog under Tracker.TAG, and read the application's
 * SharedPreferences. The tests cover the starting page, menu navigation, the login and logout URL
 * choice, Back handling and the push-token registration kept in preferences.
 */
package ixvara.gigigo.com.recreativosfranco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.analytics.Tracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import ixvara.gigigo.com.recreativosfranco.activities.MainActivity;
import ixvara.gigigo.com.recreativosfranco.fragments.RegisterFragment;
import ixvara.gigigo.com.recreativosfranco.fragments.WebViewFragment;
import ixvara.gigigo.com.recreativosfranco.utils.Constants;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Kept so the push test can ask the server which device token it holds under a registration
     * id.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // StandIn.server() starts the server only once per JVM and sets the system properties that
        // point the app at it. It must run before the activity is built.
        server = StandIn.server();
    }

    private MainActivity start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs everything posted to the main looper during startup, so the test sees the state
        // after that work has finished.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static WebView webView(MainActivity activity) {
        return activity.findViewById(R.id.webview);
    }

    private static String loadedUrl(MainActivity activity) {
        // Only the most recent loadUrl is visible, so each assertion checks the load made by the
        // step just before it.
        return shadowOf(webView(activity)).getLastLoadedUrl();
    }

    private static void finishPage(MainActivity activity, String url) {
        // Calls the client's onPageFinished directly, as if the page at url had loaded. No network
        // is used, and this is how the tests set the activity's current URL.
        shadowOf(webView(activity)).getWebViewClient().onPageFinished(webView(activity), url);
    }

    private static DrawerLayout drawer(MainActivity activity) {
        return activity.findViewById(R.id.drawer_layout);
    }

    private static void openDrawer(MainActivity activity) {
        // Passing false opens the drawer without animation, so the assertion holds before any time
        // passes.
        drawer(activity).openDrawer(GravityCompat.START, false);
        assertTrue(drawer(activity).isDrawerOpen(GravityCompat.START));
    }

    private static void waitDrawerClosed(final MainActivity activity) throws InterruptedException {
        // Closing animates, so each waitFor step advances the looper clock and calls computeScroll
        // to move the drawer's scroller. It gives up after 500 steps.
        StandIn.waitFor(() -> !drawer(activity).isDrawerOpen(GravityCompat.START), () -> drawer(activity).computeScroll());
    }

    private static boolean sentEvent(String label) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Tracker.TAG)) {
            // Matches the text the tracker logs by substring, so a label also matches any logged
            // label that begins with it.
            if (item.msg.contains("category=Menu, action=Navegar, label=" + label)) {
                return true;
            }
        }
        return false;
    }

    private static SharedPreferences prefs() {
        // The same preference store the push-registration keys are expected in.
        return ((IxvaraApplication) RuntimeEnvironment.getApplication()).getPreferencias();
    }

    @Test
    public void startsOnTheStartingPageWithItsDrawer() {
        MainActivity activity = start();

        assertEquals(Constants.URL_STARTING, loadedUrl(activity));
        assertTrue(webView(activity).getSettings().getJavaScriptEnabled());
        assertFalse(drawer(activity).isDrawerOpen(GravityCompat.START));
        // Registro is among the four entries that must be visible; the login test shows it can be
        // hidden later.
        for (int id : new int[]{R.id.nav_sports, R.id.nav_live, R.id.nav_registro, R.id.nav_contacto}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
    }

    @Test
    public void menuEntriesLoadTheirPagesCloseTheDrawerAndSendTheirEvent() throws Exception {
        MainActivity activity = start();
        // The three arrays are read in parallel by index i, so an entry, its URL and its label
        // must stay at the same position. Registro is left out because it opens a fragment instead
        // of a page.
        int[] entries = {R.id.nav_sports, R.id.nav_live, R.id.nav_contacto};
        String[] urls = {Constants.URL_SPORTS, Constants.URL_LIVE, Constants.URL_CONTACTO};
        String[] labels = {"Sports", "Live", "Contacto"};

        for (int i = 0; i < entries.length; i++) {
            // The drawer is reopened on each pass because the previous click closed it.
            openDrawer(activity);
            activity.findViewById(entries[i]).performClick();
            waitDrawerClosed(activity);

            assertEquals(urls[i], loadedUrl(activity));
            // labels[i] is also the failure message, so a failing assertion names the entry.
            assertTrue(labels[i], sentEvent(labels[i]));
        }
    }

    @Test
    public void registroOpensTheRegisterForm() throws Exception {
        MainActivity activity = start();
        openDrawer(activity);

        activity.findViewById(R.id.nav_registro).performClick();
        // Drains the main looper so the work posted by the click, including the fragment change,
        // has run before the drawer wait.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        waitDrawerClosed(activity);

        // Checks the framework fragment manager, not the support one, for the fragment in the main
        // container.
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.main_fragment) instanceof RegisterFragment);
        assertTrue(sentEvent("Registro"));
    }

    @Test
    public void loginKeepsThePlayerQueryAndLogsOutFromALoginPage() {
        MainActivity activity = start();
        View registro = activity.findViewById(R.id.nav_registro);

        // A logged-in player's page hides Registro; the login control carries the player query.
        finishPage(activity, "https://app.sportsbook.example/?player=7/#!/sport/home");
        assertEquals(View.GONE, registro.getVisibility());
        activity.findViewById(R.id.button_login).performClick();
        // Worked case: the finished URL carries "?player=7/#!/sport/home", and the test expects
        // only "?player=7" appended to URL_LOGIN, without the "/" or the fragment that follows it.
        assertEquals(Constants.URL_LOGIN + "?player=7", loadedUrl(activity));
        assertTrue(sentEvent("Login"));

        // On a login page the same control logs out.
        finishPage(activity, "https://app.sportsbook.example/login?player=7/#!/x");
        // The argument is named "ignored" because the stored login-page URL decides here, giving
        // URL_LOGOUT with the stored query.
        activity.openLogin("ignored");
        assertEquals(Constants.URL_LOGOUT + "?player=7", loadedUrl(activity));

        // Without the query in the stored URL the one passed in decides.
        finishPage(activity, Constants.URL_SPORTS);
        assertEquals(View.VISIBLE, registro.getVisibility());
        activity.openLogin(Constants.URL_LOGIN);
        // With no query in the stored URL, the passed URL_LOGIN is a login page and gives
        // URL_LOGOUT with nothing appended.
        assertEquals(Constants.URL_LOGOUT, loadedUrl(activity));
        activity.openLogin(Constants.URL_SPORTS + "?player=7");
        // A query on a non-login URL is not carried over: "?player=7" on URL_SPORTS still gives
        // plain URL_LOGIN.
        assertEquals(Constants.URL_LOGIN, loadedUrl(activity));
        activity.openLogin(Constants.URL_SPORTS);
        assertEquals(Constants.URL_LOGIN, loadedUrl(activity));
    }

    @Test
    public void backClosesAnOpenDrawerFirstThenTheAppFromTheStartingPage() throws Exception {
        MainActivity activity = start();
        openDrawer(activity);

        activity.onBackPressed();
        // The first Back only closes the open drawer; the wait lets its close animation finish.
        waitDrawerClosed(activity);

        assertFalse(activity.isFinishing());
        // Android's Back pops the fragment back stack before it closes the activity: on the
        // starting page there is nothing to pop, and the web view stays.
        assertFalse(activity.getFragmentManager().popBackStackImmediate());
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.main_fragment) instanceof WebViewFragment);
    }

    @Test
    public void pushTokenIsRegisteredOnceAndUpdatedWhenItChanges() throws Exception {
        start();
        // Registration completes in the background, so the test waits until the id has been
        // written before reading both keys.
        StandIn.waitFor(() -> prefs().contains("Push_Registration_Id"), null);
        String id = prefs().getString("Push_Registration_Id", null);
        String token = prefs().getString("DeviceTokenString", null);
        // The server must hold the stored token under the stored registration id.
        assertEquals(token, server.deviceToken(id));

        // The same token on the next launch: nothing is sent, so no new registration is made.
        start();
        assertEquals(id, prefs().getString("Push_Registration_Id", null));

        // A changed token goes out with PUT under the same registration.
        prefs().edit().putString("DeviceTokenString", "old-token").commit();
        start();
        StandIn.waitFor(() -> token.equals(prefs().getString("DeviceTokenString", null)), null);
        // Both the preference and the server must return to the real token. The id check that
        // follows shows the update reused the registration.
        StandIn.waitFor(() -> token.equals(server.deviceToken(id)), null);
        assertEquals(id, prefs().getString("Push_Registration_Id", null));
    }

    @Test
    public void failedRegistrationClearsBothKeys() throws Exception {
        // Seeds the token key so the test can observe that the failed launch removes it.
        prefs().edit().putString("DeviceTokenString", "old-token").commit();
        // StandIn.down stops the server for the block and restarts it on the same port afterwards,
        // even if the block throws.
        StandIn.down(() -> {
            start();
            StandIn.waitFor(() -> !prefs().contains("DeviceTokenString"), null);
        });
        // Only the token key is waited for. The id must already be gone by then, since both keys
        // are expected to be cleared together.
        assertFalse(prefs().contains("Push_Registration_Id"));
    }
}
