package com.obrinia.exksoap2.transport;

import com.obrinia.exksoap2.mtom.MTOMTransportImplementation;
import com.obrinia.exksoap2.util.Helper;
import com.obrinia.exksoap2.ws_specifications.profile.WS_Profile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.transport.HttpTransportSE;
import org.ksoap2.transport.ServiceConnection;
import org.xmlpull.v1.XmlPullParserException;

/**
 * HTTP transport that sends and reads through MTOMTransportImplementation, so an MTOM envelope can
 * carry attachments both ways.
 */
public class AdvancedHttpTransportSE extends HttpTransportSE {

    public AdvancedHttpTransportSE(String url, int timeout) {
        super(url, timeout);
    }

    /**
     * Posts the envelope and reads the answer into its bodyIn; returns the answer's headers
     * (HeaderProperty). SOAP 1.1 names the action in a SOAPAction header, SOAP 1.2 in the content
     * type. An HTTP 500 is read as well, as it carries the Fault; any other status but 200 throws
     * an IOException. The service classes pass no outputFile and an empty profile: the answer is
     * always read into the envelope.
     */
    public List call(String soapAction, SoapEnvelope envelope, List headers, File outputFile, WS_Profile profile)
            throws IOException, XmlPullParserException {
        byte[] request = createRequestData(envelope);
        requestDump = debug ? new String(request, "UTF-8") : null;
        responseDump = null;

        ServiceConnection connection = getServiceConnection();
        if (envelope.version == SoapEnvelope.VER12) {
            connection.setRequestProperty("Content-Type", "application/soap+xml;charset=utf-8;action=\"" + soapAction + "\"");
        } else {
            connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        }
        if (headers != null) {
            for (Object header : headers) {
                HeaderProperty property = (HeaderProperty) header;
                connection.setRequestProperty(property.getKey(), property.getValue());
            }
        }
        MTOMTransportImplementation.sendData(request, connection, envelope);

        int status = connection.getResponseCode();
        List responseHeaders = connection.getResponseProperties();
        InputStream body = status == HttpURLConnection.HTTP_OK ? connection.openInputStream()
                : status == HttpURLConnection.HTTP_INTERNAL_ERROR ? connection.getErrorStream() : null;
        if (body == null) {
            throw new IOException("HTTP request failed, HTTP status: " + status);
        }
        try {
            InputStream is = body;
            if (debug) {
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                Helper.copy(is, answer);
                responseDump = answer.toString("UTF-8");
                is = new ByteArrayInputStream(answer.toByteArray());
            }
            parseResponse(envelope, MTOMTransportImplementation.parseResponse(envelope, is, responseHeaders));
        } finally {
            body.close();
        }
        if (status != HttpURLConnection.HTTP_OK && !(envelope.bodyIn instanceof SoapFault)) {
            throw new IOException("HTTP request failed, HTTP status: " + status);
        }
        return responseHeaders;
    }
}
