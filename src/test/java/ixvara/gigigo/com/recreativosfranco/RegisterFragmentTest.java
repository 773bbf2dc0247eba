/*
 * Robolectric tests of the registration form reached through the Registro menu entry. The form
 * runs against the server set up by StandIn.server() in setUp. openForm builds the activity and
 * waits for the send button, and waitFilled waits until the pickers loaded in the background have
 * items. fill types a complete player, and send clicks the button and waits for it to be enabled
 * again before it returns the message text. The tests check the default picks and the cascades
 * from country and region, a successful then refused registration, a missing field and a server
 * outage.
 */
package ixvara.gigigo.com.recreativosfranco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ixvara.gigigo.com.recreativosfranco.activities.MainActivity;
import ixvara.gigigo.com.recreativosfranco.utils.Constants;
import ixvara.gigigo.com.ws.KRDPASRegisterServiceSoap;

@RunWith(RobolectricTestRunner.class)
public class RegisterFragmentTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Must run before the activity is built, because it sets the system properties the app
        // reads to find the server.
        StandIn.server();
    }

    private void openForm() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.nav_registro).performClick();
        // The form appears only after the click's work has run, so the test waits for its send
        // button to exist.
        StandIn.waitFor(() -> activity.findViewById(R.id.register_send) != null, null);
    }

    private void waitFilled() throws Exception {
        // Four pickers are checked here; the others are expected to be filled by then, since the
        // test reads them right after.
        StandIn.waitFor(() -> spinner(R.id.register_city).getCount() > 0 && spinner(R.id.register_fiscal_residence).getCount() > 0
                && spinner(R.id.register_language).getCount() > 0 && spinner(R.id.register_title).getCount() > 0, null);
    }

    private Spinner spinner(int id) {
        return activity.findViewById(id);
    }

    private String picked(int id) {
        return (String) spinner(id).getSelectedItem();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String messages() {
        return ((TextView) activity.findViewById(R.id.register_messages)).getText().toString();
    }

    private String send() throws Exception {
        activity.findViewById(R.id.register_send).performClick();
        // The button is disabled as soon as the click is handled and re-enabled when the request
        // ends, so its enabled state shows when the result messages are ready.
        assertFalse(activity.findViewById(R.id.register_send).isEnabled());
        StandIn.waitFor(() -> activity.findViewById(R.id.register_send).isEnabled(), null);
        return messages();
    }

    private void fill(String user) {
        type(R.id.register_first_name, "Ana");
        type(R.id.register_last_name, "García");
        type(R.id.register_birth_date, "1990-05-17");
        // Derived from the user name, for example "ana42" gives "ANA42X", so each fresh user name
        // also gives a fresh document number.
        type(R.id.register_document_number, user.toUpperCase() + "X");
        type(R.id.register_user_name, user);
        type(R.id.register_email, user + "@example.com");
        type(R.id.register_password, "secreto123");
        ((CheckBox) activity.findViewById(R.id.register_accepts_terms)).setChecked(true);
    }

    @Test
    public void pickersAreFilledAndFollowThePickedCountryAndRegion() throws Exception {
        openForm();
        waitFilled();

        assertEquals("España", picked(R.id.register_country));
        assertEquals("España", picked(R.id.register_nationality));
        assertEquals("España", picked(R.id.register_country_fiscal));
        assertEquals("Español", picked(R.id.register_language));
        assertEquals("Madrid", picked(R.id.register_region));
        assertEquals("Madrid", picked(R.id.register_city));
        assertEquals("Territorio común", picked(R.id.register_fiscal_residence));
        assertTrue(spinner(R.id.register_document_type).getCount() >= 2);

        // Index 1 in the region list is Barcelona, and its city list must replace Madrid's.
        spinner(R.id.register_region).setSelection(1);
        StandIn.waitFor(() -> "Barcelona".equals(picked(R.id.register_city)), null);

        int portugal = -1;
        // Finds Portugal's index by its display text; if the text appears more than once, the last
        // match wins.
        for (int i = 0; i < spinner(R.id.register_country).getCount(); i++) {
            if ("Portugal".equals(spinner(R.id.register_country).getItemAtPosition(i))) {
                portugal = i;
            }
        }
        spinner(R.id.register_country).setSelection(portugal);
        StandIn.waitFor(() -> "Lisboa".equals(picked(R.id.register_region)) && "Lisboa".equals(picked(R.id.register_city)), null);

        activity.findViewById(R.id.register_terms_link).performClick();
        // The link is expected to start an activity whose data is the terms URL.
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Constants.URL_TERMINOS_CONDICIONES, terms.getDataString());
    }

    @Test
    public void aCompleteFormRegistersThePlayerOnce() throws Exception {
        // nanoTime makes the user name unique, since the server keeps earlier registrations while
        // the JVM runs.
        String user = "ana" + System.nanoTime();
        openForm();
        waitFilled();
        fill(user);

        assertEquals(activity.getString(R.string.register_ok), send());
        // Uses a direct SOAP client to confirm that the server now holds the user name.
        assertTrue(new KRDPASRegisterServiceSoap().IsUsernameInUse(user));

        // Sending the same data again must be refused, and the message text must include all three
        // error strings.
        String refused = send();
        assertTrue(refused, refused.contains(activity.getString(R.string.register_error_10023)));
        assertTrue(refused, refused.contains(activity.getString(R.string.register_error_10024)));
        assertTrue(refused, refused.contains(activity.getString(R.string.register_error_10025)));
    }

    @Test
    public void aMissingFieldIsReported() throws Exception {
        openForm();
        waitFilled();
        fill("luis" + System.nanoTime());
        // Clearing only the first name must produce exactly one message, the one for error 10009.
        type(R.id.register_first_name, "");

        assertEquals(activity.getString(R.string.register_error_10009), send());
    }

    @Test
    public void withTheServerDownTheFormReportsAConnectionError() throws Exception {
        openForm();
        waitFilled();
        fill("eva" + System.nanoTime());
        // The form must show the connection-error text while the server is stopped; StandIn.down
        // restarts the server afterwards.
        StandIn.down(() -> assertEquals(activity.getString(R.string.register_connection_error), send()));
    }
}
