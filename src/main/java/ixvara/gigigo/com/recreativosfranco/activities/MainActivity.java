/*
 * Hosts the app's only screen: a toolbar with a navigation drawer whose items swap either a
 * registration fragment or one shared web view fragment into main_fragment. Web destinations go
 * through navigateUrl and the registration item through openRegister; both replace the fragment,
 * close the drawer and send a Menu/Navegar analytics event labelled with the item. currentFragment
 * records what was last shown and decides whether a web view replacement joins the back stack. At
 * startup the activity also fetches a cloud messaging token in the background and hands any token
 * it gets to ExperianUtils for push registration.
 */
package ixvara.gigigo.com.recreativosfranco.activities;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

import ixvara.gigigo.com.recreativosfranco.R;
import ixvara.gigigo.com.recreativosfranco.IxvaraApplication;
import ixvara.gigigo.com.recreativosfranco.fragments.RegisterFragment;
import ixvara.gigigo.com.recreativosfranco.fragments.WebViewFragment;
import ixvara.gigigo.com.recreativosfranco.utils.AnalyticsTrackers;
import ixvara.gigigo.com.recreativosfranco.utils.Constants;
import ixvara.gigigo.com.recreativosfranco.utils.ExperianUtils;

public class MainActivity extends AppCompatActivity {

    /**
     * One web view fragment is reused for every URL, and openWebview needs it to exist, so
     * onCreate creates it before the first page is opened.
     */
    private WebViewFragment webViewFragment = null;
    private RegisterFragment registerFragment = null;
    /**
     * Stays null until the first page is shown; openWebview reads it to decide whether the
     * replacement goes on the back stack.
     */
    private Fragment currentFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The token fetch starts first; it runs on a worker thread, so the rest of the setup does
        // not wait for it.
        registerGCM();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        registerFragment = new RegisterFragment();

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle draws the drawer icon on the toolbar, and syncState matches that icon to
        // whether the drawer is currently open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView textViewRegistro = findViewById(R.id.nav_registro);
        textViewRegistro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.openRegister();
            }
        });

        TextView textViewSports = findViewById(R.id.nav_sports);
        textViewSports.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.openSports();
            }
        });

        TextView textViewLive = findViewById(R.id.nav_live);
        textViewLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.openLive();
            }
        });

        TextView textViewContacto = findViewById(R.id.nav_contacto);
        textViewContacto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.openContacto();
            }
        });

        webViewFragment = new WebViewFragment();
        // The registration menu item view is handed to the web view fragment before that fragment
        // is first shown.
        webViewFragment.setTextViewRegistro(textViewRegistro);
        // This must come after webViewFragment is assigned, because openWebview uses that field.
        openWebview(Constants.URL_STARTING);
    }

    @Override
    public void onBackPressed() {
        // While the drawer is open, Back only closes it; otherwise the default back handling runs.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Toggles between login and logout for the page shown. If the web view's own current URL
     * carries a ?player query, that query is cut before any "/#!" and appended to the target. For
     * example "#!/sport/home?player=7/#!/x" gives the suffix "?player=7", which goes to logout
     * when the URL contains "login" and to login otherwise. Without that query, the currentUrl
     * argument decides instead.
     */
    public void openLogin(@NonNull String currentUrl) {

        String url = webViewFragment.getCurrentUrl();
        if (url.indexOf("?player") > -1) {

            String querystring = url.substring(url.indexOf("?player"));
            // Drops any later hash route, so only the player query is carried over to the new
            // page.
            if (querystring.indexOf("/#!") > -1) {
                querystring = querystring.substring(0, querystring.indexOf("/#!"));
            }

            if (url.contains("login")) {
                navigateUrl(Constants.URL_LOGOUT + querystring);
            } else  {
                navigateUrl(Constants.URL_LOGIN + querystring);
                registerAnalyticsEvent("Login");
            }

        } else {

            // A ?player in currentUrl leads to plain login here and is checked before "login", so
            // it wins even when currentUrl also contains "login".
            if (currentUrl.contains("?player")) {
                navigateUrl(Constants.URL_LOGIN);
                registerAnalyticsEvent("Login");
            } else if (currentUrl.contains("login")) {
                navigateUrl(Constants.URL_LOGOUT);
            } else {
                navigateUrl(Constants.URL_LOGIN);
                registerAnalyticsEvent("Login");
            }
        }
    }

    public void openSports() {
        navigateUrl(Constants.URL_SPORTS);
        registerAnalyticsEvent("Sports");
    }

    public void openLive() {
        navigateUrl(Constants.URL_LIVE);
        registerAnalyticsEvent("Live");
    }

    public void openContacto() {
        navigateUrl(Constants.URL_CONTACTO);
        registerAnalyticsEvent("Contacto");
    }

    /**
     * Every web destination takes this path, which shows the page and then closes the drawer;
     * callers add their own analytics event.
     */
    private void navigateUrl(@NonNull String url) {
        openWebview(url);
        closeMenu();
    }

    /**
     * Each call pushes a back stack entry, so Back returns to the page that was showing before.
     */
    private void openRegister() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.main_fragment, registerFragment);
        ft.addToBackStack(null);
        ft.commit();
        currentFragment = registerFragment;
        closeMenu();
        registerAnalyticsEvent("Registro");
    }

    private void openWebview(@NonNull String url) {

        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.main_fragment, webViewFragment);
        // The first page, opened in onCreate, stays off the back stack, so Back on it closes the
        // activity instead of emptying main_fragment.
        if (currentFragment != null) {
            ft.addToBackStack(null);
        }
        ft.commit();

        // The same fragment instance serves every web destination, so it is told here which URL to
        // show.
        webViewFragment.setCurrentUrl(url);
        currentFragment = webViewFragment;
    }

    private void closeMenu() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
    }

    private void registerAnalyticsEvent(@NonNull String button) {

        // Uses the APP tracker set up by AnalyticsTrackers.initialize in the application's
        // onCreate, which runs before any activity is created.
        Tracker tracker = AnalyticsTrackers.getInstance().get(AnalyticsTrackers.Target.APP);
        // Every menu hit shares category Menu and action Navegar; only the label, such as Sports
        // or Registro, tells the items apart.
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("Menu")
                .setAction("Navegar")
                .setLabel(button)
                .build());
    }

    private void registerGCM() {

       // getToken blocks on the network, so it runs in doInBackground, off the main thread.
       final AsyncTask<Void, Void, String> tarea = (new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {

                String tokenId = null;
                GoogleCloudMessaging.getInstance(MainActivity.this);
                InstanceID instanceID = InstanceID.getInstance(MainActivity.this);
                try {
                    // Requests a token for GCM_SENDER_ID with the messaging scope; an IOException
                    // leaves tokenId null.
                    tokenId = instanceID.getToken(Constants.GCM_SENDER_ID, GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
                    Log.d(Constants.TAG_DEBUG, "GCM token obtained");
                } catch (IOException e) {
                    Log.d(Constants.TAG_DEBUG, "Error in fetching GCM token due to " + e, e);
                }

                if (tokenId != null) {
                    Log.d(Constants.TAG_DEBUG, "TokenId received");
                }

                return tokenId;
            }

            // Runs on the main thread after the fetch; a null token means no registration attempt
            // on this launch.
            protected void onPostExecute(String tokenId) {
                super.onPostExecute(tokenId);

                if (tokenId != null) {
                    // The registration code decides from saved preferences whether to register
                    // this token, update an existing registration or do nothing.
                    ExperianUtils.getInstance().registerToken(tokenId, (IxvaraApplication) MainActivity.this.getApplication());
                }
            }
        });

        tarea.execute();
    }
}
