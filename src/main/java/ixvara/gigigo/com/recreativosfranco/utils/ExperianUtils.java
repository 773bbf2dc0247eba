/*
 * Keeps the device's push token registered with a remote registration service and mirrors the
 * result in the app's preferences under DeviceTokenString and Push_Registration_Id. registerToken
 * compares the new token with the stored one and chooses a path. One path is a first registration,
 * sent as a POST, which returns a registration id; the other is a PUT that moves an existing
 * registration id to the new token. Both calls run in AsyncTasks and report back on the main
 * thread, where updatePreferences saves or clears the pair. The shared instance holds no fields,
 * so all state lives in the preferences.
 */
package ixvara.gigigo.com.recreativosfranco.utils;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import ixvara.gigigo.com.recreativosfranco.IxvaraApplication;

/**
 * Clase para el manejo de envío de datos para el push notifications
 */
public class ExperianUtils {

    private static ExperianUtils singleton = null;

    private ExperianUtils() {
    }

    /**
     * Singleton de ExperianUtils para poder compartirlo en toda la aplicación
     *
     * @return instancia de ExperianUtils
     */
    public static ExperianUtils getInstance() {

        // Created lazily; the instance has no fields, so every caller gets identical behaviour
        // from it.
        if (singleton == null) {
            singleton = new ExperianUtils();
        }

        return singleton;
    }

    /**
     * With no saved token it registers. An equal saved token needs no request, so repeated
     * launches cost nothing. A different token leads to an update when a registration id is saved,
     * and to a fresh registration when none is.
     */
    public void registerToken(@NonNull String deviceToken, IxvaraApplication application) {

        SharedPreferences prefs = application.getPreferencias();
        if (prefs.contains("DeviceTokenString")) {

            String storedToken = prefs.getString("DeviceTokenString", "");
            if (!storedToken.equals(deviceToken)) {

                if (prefs.contains("Push_Registration_Id")) {
                    String registrationId = prefs.getString("Push_Registration_Id", "");
                    update(deviceToken, registrationId, prefs);
                } else {
                    register(deviceToken, prefs);
                }
            }
        } else {
            register(deviceToken, prefs);
        }
    }

    private void register(@NonNull final String deviceToken, final SharedPreferences prefs) {

        // The HTTP call runs in doInBackground; its result, the new registration id or null, goes
        // to onPostExecute on the main thread.
        AsyncTask<Void, Void, String> task = (new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {

                String webService = null;
                try {
                    webService = String.format("%s/xts/registration/cust/%s/application/%s/token/", Constants.EXPERIAN_HOST, Constants.EXPERIAN_CUST, Constants.EXPERIAN_APPID);
                    // The body is a single-field JSON object, for example {"DeviceToken":"abc"}.
                    String jsonParameters = String.format("{\"DeviceToken\":\"%s\"}", deviceToken);

                    URL url = new URL(webService);
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    try {
                        // Setting doOutput without an explicit method makes HttpURLConnection send
                        // a POST.
                        urlConnection.setDoOutput(true);
                        // A chunk length of 0 selects the default chunk size, so the body is
                        // streamed instead of being buffered to learn its length.
                        urlConnection.setChunkedStreamingMode(0);
                        urlConnection.setRequestProperty("Content-Type", "application/json");

                        OutputStream out = new BufferedOutputStream(urlConnection.getOutputStream());
                        out.write(jsonParameters.getBytes());
                        // Closing the stream ends the request body before the response is read.
                        out.close();

                        InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                        BufferedReader r = new BufferedReader(new InputStreamReader(in));
                        StringBuilder total = new StringBuilder();
                        String line;
                        // readLine drops line breaks, but the joined lines are still parseable
                        // JSON.
                        while ((line = r.readLine()) != null) {
                            total.append(line);
                        }

                        String jsonResponse = total.toString();
                        JSONObject jsonObject = new JSONObject(jsonResponse);

                        // A response without Push_Registration_Id throws, as do a failed
                        // connection and bad JSON; all of these end in the catch and yield null.
                        return jsonObject.getString("Push_Registration_Id");

                    } finally {
                        // Runs after both the return and an exception, so the connection is
                        // released either way.
                        urlConnection.disconnect();
                    }

                } catch (Exception e) {
                    Log.d(Constants.TAG_DEBUG, "Error al registrar el token en Experian", e);
                }

                return null;
            }

            protected void onPostExecute(String pushRegistrationId) {
                super.onPostExecute(pushRegistrationId);

                // This is also called with null: a failed registration clears both saved keys, so
                // the next registerToken call registers again from scratch.
                updatePreferences(deviceToken, pushRegistrationId, prefs);
            }
        });

        task.execute();
    }

    /**
     * Moves an existing registration id to a new token with a PUT to that registration's own token
     * URL.
     */
    private void update(@NonNull final String deviceToken, @NonNull final String pushRegistrationId, final SharedPreferences prefs) {

        AsyncTask<Void, Void, Boolean> task = (new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {

                try {
                    String webService = String.format("%s/xts/registration/cust/%s/application/%s/registration/%s/token/", Constants.EXPERIAN_HOST, Constants.EXPERIAN_CUST, Constants.EXPERIAN_APPID, pushRegistrationId);
                    String jsonParameters = String.format("{\"DeviceToken\":\"%s\"}", deviceToken);

                    URL url = new URL(webService);
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    try {
                        urlConnection.setRequestMethod("PUT");
                        // Without setDoOutput the connection refuses getOutputStream.
                        urlConnection.setDoOutput(true);
                        urlConnection.setChunkedStreamingMode(0);
                        urlConnection.setRequestProperty("Content-Type", "application/json");

                        OutputStream out = new BufferedOutputStream(urlConnection.getOutputStream());
                        out.write(jsonParameters.getBytes());
                        out.close();

                        // True only when the server accepted the new token with a 2xx status.
                        return urlConnection.getResponseCode() / 100 == 2;

                    } finally {
                        urlConnection.disconnect();
                    }

                } catch (Exception e) {
                    Log.d(Constants.TAG_DEBUG, "Error al actualizar el token en Experian", e);
                }

                // Any exception maps to false, which leaves the saved pair unchanged.
                return false;
            }

            protected void onPostExecute(Boolean registerOk) {

                // On failure the preferences keep the old token, which still differs from the new
                // one, so the next registerToken call tries the update again.
                if (registerOk) {
                    updatePreferences(deviceToken, pushRegistrationId, prefs);
                }
            }
        });

        task.execute();
    }

    /**
     * Saves both values only when both are present and otherwise removes both, so this method
     * never leaves one key without the other.
     */
    private void updatePreferences(@Nullable String deviceToken, @Nullable String pushRegistrationId, SharedPreferences prefs) {

        SharedPreferences.Editor editor = prefs.edit();
        if (deviceToken != null && pushRegistrationId != null) {
            editor.putString("DeviceTokenString", deviceToken);
            editor.putString("Push_Registration_Id", pushRegistrationId);
        } else {
            editor.remove("DeviceTokenString");
            editor.remove("Push_Registration_Id");
        }

        // commit writes synchronously on the calling thread, which here is the main thread via
        // onPostExecute.
        editor.commit();
    }
}
