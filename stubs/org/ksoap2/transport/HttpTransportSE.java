/*
 * Stand-in for ksoap2's HttpTransportSE: a transport whose calls go over HTTP(S) to its url.
 */
package org.ksoap2.transport;

import java.io.IOException;

public class HttpTransportSE extends Transport {

    public HttpTransportSE(String url, int timeout) {
        super(url, timeout);
    }

    /** A new connection to the url for one call. */
    public ServiceConnection getServiceConnection() throws IOException {
        return new ServiceConnection(url, timeout);
    }
}
