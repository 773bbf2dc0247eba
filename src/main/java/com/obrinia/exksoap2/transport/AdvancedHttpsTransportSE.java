package com.obrinia.exksoap2.transport;

/**
 * AdvancedHttpTransportSE over HTTPS, to https://host:port followed by file (the path).
 */
public class AdvancedHttpsTransportSE extends AdvancedHttpTransportSE {

    public AdvancedHttpsTransportSE(String host, int port, String file, int timeout) {
        super("https://" + host + ":" + port + file, timeout);
    }
}
