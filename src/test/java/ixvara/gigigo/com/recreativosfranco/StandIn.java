package ixvara.gigigo.com.recreativosfranco;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * The stand-in server that the app's tests talk to: started once, before any app class reads the
 * two settings that point the app at it.
 */
public final class StandIn {

    private static StandInServer server;

    private StandIn() {
    }

    public static synchronized StandInServer server() throws Exception {
        if (server == null) {
            server = StandInServer.start(0);
            String host = "http://127.0.0.1:" + server.getPort();
            System.setProperty("experian.host", host);
            System.setProperty("register.service.url", host + "/NFRAPASAPIWS/PASRegisterService.asmx");
        }
        return server;
    }

    /**
     * Runs the action with the server down, then starts a new one on the same port.
     */
    public static synchronized void down(Action action) throws Exception {
        int port = server().getPort();
        server.stop();
        try {
            action.run();
        } finally {
            server = StandInServer.start(port);
        }
    }

    public interface Action {
        void run() throws Exception;
    }

    /**
     * Lets the main looper and the clock run until the condition holds: background tasks post their
     * results to the main looper, and drawer animations settle as the clock moves.
     */
    public static void waitFor(BooleanSupplier condition, Runnable eachStep) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (eachStep != null) {
                eachStep.run();
            }
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
