package ixvara.gigigo.com.recreativosfranco;

import android.app.Application;
import android.content.SharedPreferences;

import ixvara.gigigo.com.recreativosfranco.utils.AnalyticsTrackers;
import ixvara.gigigo.com.recreativosfranco.utils.Constants;

/**
 * Application principal de la aplicación
 */
public class IxvaraApplication extends Application {

    /**
     * Método principal que se ejecuta al crear la aplicación
     */
    public void onCreate() {

        super.onCreate();
        // Trackers are set up here, before any activity runs, because MainActivity looks them up
        // with AnalyticsTrackers.getInstance() when sending menu events.
        AnalyticsTrackers.initialize(this);
    }

    /**
     * Every caller gets the same private preferences file, so the push token keys written by
     * ExperianUtils are read back on the next launch.
     */
    public SharedPreferences getPreferencias() {
        return getSharedPreferences(Constants.PREFS_NAME, MODE_PRIVATE);
    }
}
