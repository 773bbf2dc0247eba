/*
 * Stand-in for ksoap2's ServiceConnection (its HttpURLConnection form): one POST to a url.
 */
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.ksoap2.HeaderProperty;

public class ServiceConnection {
    private final HttpURLConnection connection;

    public ServiceConnection(String url, int timeout) throws IOException {
        connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setUseCaches(false);
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        // The method is fixed to POST when the connection is built here, while ksoap2's
        // ServiceConnectionSE takes it from setRequestMethod.
        connection.setRequestMethod("POST");
    }

    public void setRequestProperty(String key, String value) {
        connection.setRequestProperty(key, value);
    }

    public void setChunkedStreamingMode() {
        connection.setChunkedStreamingMode(0);
    }

    public void setFixedLengthStreamingMode(int contentLength) {
        connection.setFixedLengthStreamingMode(contentLength);
    }

    public OutputStream openOutputStream() throws IOException {
        return connection.getOutputStream();
    }

    public int getResponseCode() throws IOException {
        return connection.getResponseCode();
    }

    /** The answer's headers, one HeaderProperty a value; the status line is left out. */
    public List<HeaderProperty> getResponseProperties() {
        List<HeaderProperty> headers = new ArrayList<HeaderProperty>();
        for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
            // ksoap2's ServiceConnectionSE keeps the null-keyed status line as a header, which
            // this stub drops.
            if (field.getKey() != null) {
                for (String value : field.getValue()) {
                    headers.add(new HeaderProperty(field.getKey(), value));
                }
            }
        }
        return headers;
    }

    public InputStream openInputStream() throws IOException {
        return connection.getInputStream();
    }

    /** The body of an error answer, or null when it has none. */
    public InputStream getErrorStream() {
        return connection.getErrorStream();
    }
}
