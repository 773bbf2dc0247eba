/*
 * Holds fixed configuration shared across the app: the log tag, the preferences file name,
 * messaging and analytics identifiers, the web pages opened from the menu, and registration
 * parameters and error codes.
 */
package ixvara.gigigo.com.recreativosfranco.utils;

/**
 * Valores introducidos como parámetros de la aplicación
 */
public class Constants {

    /**
     * Log tag used by both MainActivity and ExperianUtils.
     */
    public static final String TAG_DEBUG = "Ixvara";
    public static final Boolean DEBUG_MODE = false;
    /**
     * Name of the private preferences file returned by getPreferencias, where the push token and
     * registration id are saved.
     */
    public static final String PREFS_NAME = "ixvara";
    /**
     * Sender id passed to InstanceID.getToken when MainActivity fetches the messaging token.
     */
    public static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";

    public static final String DEFAULT_ESPANA_ID= "67";
    public static final int DEFAULT_IDIOMA = 2;

    public static final int DEFAULT_DOCUMENTO_OTROS = 1;
    public static final int DEFAULT_DOCUMENTO_PASAPORTE = 2;

    /**
     * The start page and the sports page have the same address, so launching the app and choosing
     * the Sports item show the same page.
     */
    public static final String URL_STARTING = "https://app.sportsbook.example/#!/sport/home";
    public static final String URL_SPORTS = "https://app.sportsbook.example/#!/sport/home";
    public static final String URL_LIVE = "https://app.sportsbook.example/#!/sport/all/all/all/in-play/";
    /**
     * MainActivity.openLogin appends a ?player query to this URL, and to URL_LOGOUT, when the
     * current page has one.
     */
    public static final String URL_LOGIN = "https://app.sportsbook.example/#!/login";
    public static final String URL_LOGOUT = "https://app.sportsbook.example/#!/logout";
    public static final String URL_CONTACTO = "https://app.sportsbook.example/#!/static/soporte";
    public static final String URL_TERMINOS_CONDICIONES = "https://app.sportsbook.example/#!/menu/legal";

    public static final int REGISTER_ERROR_10009 = 10009;
    public static final int REGISTER_ERROR_10023 = 10023;
    public static final int REGISTER_ERROR_10024 = 10024;
    public static final int REGISTER_ERROR_10025 = 10025;
    public static final int REGISTER_ERROR_10031 = 10031;
    public static final int REGISTER_ERROR_10037 = 10037;
    public static final int REGISTER_ERROR_10038 = 10038;

    public static final String GOOGLE_ANALYTICS_ID = "YOUR_GOOGLE_ANALYTICS_ID";

    //Datos de experian push notifications
    public static final String EXPERIAN_CUST = "YOUR_EXPERIAN_CUST_ID";
    /**
     * The customer and application ids fill path segments of both registration URLs built in
     * ExperianUtils.
     */
    public static final String EXPERIAN_APPID = "YOUR_EXPERIAN_APP_ID";
    /**
     * Base of both Experian registration URLs; it has no trailing slash because the paths start
     * with "/". The system property experian.host points it elsewhere, such as a stand-in server.
     */
    public static final String EXPERIAN_HOST = System.getProperty("experian.host", "https://xts.ccmp.eu");
}
