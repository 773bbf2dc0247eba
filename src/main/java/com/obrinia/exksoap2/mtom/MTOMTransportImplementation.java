/*
 * Sends a SOAP request in one of two ways. It uses a plain fixed-length body unless the envelope
 * is an MTOMSoapSerializationEnvelope with a non-zero mtomMode; then it sends a chunked
 * multipart/related XOP message. In the MTOM case, sendData sets the headers and creates a random
 * boundary and root Content-Id. writeStream then writes the XML root part, each queued
 * OutputSoapAttachment as its own part, and the closing delimiter, and empties the envelope's
 * attachment table. For responses, parseResponse looks for a multipart/related Content-Type. If it
 * finds one, parseMultipartContent stores every MIME part through the envelope's destination
 * manager and returns the stream of the root part.
 */
package com.obrinia.exksoap2.mtom;

import com.obrinia.exksoap2.util.Helper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.UUID;

import org.apache.james.mime4j.MimeException;
import org.apache.james.mime4j.stream.BodyDescriptor;
import org.apache.james.mime4j.stream.EntityState;
import org.apache.james.mime4j.stream.Field;
import org.apache.james.mime4j.stream.MimeTokenStream;
import org.apache.james.mime4j.stream.RawBody;
import org.apache.james.mime4j.stream.RawField;
import org.apache.james.mime4j.stream.RawFieldParser;
import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.transport.ServiceConnection;
import org.xmlpull.v1.XmlPullParserException;

public class MTOMTransportImplementation {
    private static final String CONTENT_TYPE_SOAP_XML_CHARSET_UTF_8 = "application/soap+xml;charset=utf-8";
    private static final String CONTENT_TYPE_XML_CHARSET_UTF_8 = "text/xml;charset=utf-8";

    public static void sendData(byte[] requestData, ServiceConnection connection, SoapEnvelope __envelope) throws IOException {
        if (__envelope instanceof MTOMSoapSerializationEnvelope) {
            MTOMSoapSerializationEnvelope __envelopeCasted = (MTOMSoapSerializationEnvelope) __envelope;

            // An mtomMode of 0 means MTOM is off, and queued attachments cannot be sent without
            // multipart framing, so this fails before anything is written.
            if (__envelopeCasted.mtomMode == 0 && __envelopeCasted.attachments.size() > 0)
                throw new IllegalArgumentException("To use attachments, you must turn on MTOM transfer by setting mtomMode to Manual or Automatic mode");

            // The multipart body includes attachment streams of unknown length, so chunked mode is
            // used here instead of a Content-Length.
            if (__envelopeCasted.mtomMode != 0) {
                //send the request using mtom XOP

                //force using chunk mode
                connection.setChunkedStreamingMode();

                // SOAP 1.2 accepts only application/soap+xml. Other versions accept text/xml and
                // also multipart/related and application/xop+xml.
                connection.setRequestProperty("Accept", (__envelope.version == SoapEnvelope.VER12) ? (CONTENT_TYPE_SOAP_XML_CHARSET_UTF_8) : (CONTENT_TYPE_XML_CHARSET_UTF_8 + ", multipart/related,application/xop+xml"));
                connection.setRequestProperty("MIME-Version", "1.0");
                // The boundary is "uuid:" followed by a random UUID, so it is unlikely to occur
                // inside the XML or the attachment bytes.
                String boundaryString = "uuid:" + UUID.randomUUID().toString();
                // The angle brackets are part of the value. writeStream writes this exact string
                // as the root part's Content-Id, which is what ties the start parameter to that
                // part.
                String startDomainName = "<rootpart*" + UUID.randomUUID().toString() + "@obrinia.com>";
                // Yields, for example, multipart/related; start="<rootpart*…>";
                // type="application/xop+xml"; start-info="text/xml"; boundary="uuid:…".
                String contentType = "multipart/related; start=\"" + startDomainName + "\"; type=\"application/xop+xml\"; start-info=\"text/xml\"; boundary=\"" + boundaryString + "\"";

                connection.setRequestProperty("Content-Type", contentType);


                OutputStream outputStream = connection.openOutputStream();
                // The stream is flushed and closed only after writeStream has written every part
                // and the closing delimiter.
                writeStream(outputStream, __envelopeCasted, requestData, boundaryString, startDomainName);
                outputStream.flush();
                outputStream.close();
            } else {
                //send the request using normal mode

                connection.setRequestProperty("Content-Length", "" + requestData.length);
                // In fixed-length mode, the number of bytes written must equal requestData.length
                // exactly, which the single write below ensures.
                connection.setFixedLengthStreamingMode(requestData.length);

                OutputStream os = connection.openOutputStream();
                os.write(requestData, 0, requestData.length);
                os.flush();
                os.close();
            }

        } else {

            // Envelopes without MTOM support take the same plain path as mtomMode 0.
            connection.setRequestProperty("Content-Length", "" + requestData.length);
            connection.setFixedLengthStreamingMode(requestData.length);

            OutputStream os = connection.openOutputStream();
            os.write(requestData, 0, requestData.length);
            os.flush();
            os.close();
        }


    }

    /**
     * Expects data to be the already serialized envelope XML. When mtomMode is 0 it writes
     * nothing, but it still clears the attachments.
     */
    static void writeStream(OutputStream outputStream, MTOMSoapSerializationEnvelope envelope, byte[] data, String boundaryString, String domainName) throws IOException {
        if (envelope.mtomMode != 0) {

            // This is the opening delimiter and the headers of the root XML part. The blank line
            // after the headers separates them from the body.
            String xop = "--" + boundaryString + "\r\n" +
                    "Content-Id: " + domainName + "\r\n" +
                    "Content-Type: application/xop+xml; charset=utf-8; type=\"text/xml\"\r\n" +
                    "Content-Transfer-Encoding: binary\r\n\r\n";

            // MIME headers are written as ASCII bytes. The XML body that follows is written as raw
            // bytes.
            byte[] xmlBytes = xop.getBytes("US-ASCII");
            outputStream.write(xmlBytes);

            outputStream.write(data, 0, data.length);

            outputStream.write(("\r\n").getBytes("US-ASCII"));
            // Keys and values are enumerated side by side. This works because both walk the same
            // Hashtable, which is not modified in between, in the same order.
            Enumeration keys = envelope.attachments.keys();
            Enumeration values = envelope.attachments.elements();

            while (keys.hasMoreElements()) {
                // Keys are content ids without angle brackets; the brackets are added in the part
                // header. Every value must be an OutputSoapAttachment or the cast fails.
                String contentId = (String) keys.nextElement();
                OutputSoapAttachment item = (OutputSoapAttachment) values.nextElement();

                String partBoundary = "\r\n--" + boundaryString + "\r\n";
                String attachmentData = "Content-Id: <" + contentId + ">\r\n" +
                        "Content-Type: " + item.getMimeType() + "\r\n" +
                        "Content-Transfer-Encoding: binary\r\n\r\n";


                byte[] attachmentDataBytes = (partBoundary + attachmentData).getBytes("US-ASCII");
                outputStream.write(attachmentDataBytes);
                int r;
                byte[] buffer = new byte[2048];
                // Copies the attachment in 2048-byte chunks until read returns 0 or -1. The
                // attachment stream is not closed here.
                do {
                    r = item.binaryContent.read(buffer);
                    if (r > 0)
                        outputStream.write(buffer, 0, r);
                }
                while (r > 0);
            }

            // The closing delimiter is the boundary followed by "--", which marks the end of the
            // multipart body.
            byte[] endData = ("\r\n--" + boundaryString + "--\r\n").getBytes("US-ASCII");
            outputStream.write(endData);
        }
        // Clearing means a reused envelope does not send the same attachments again. It runs even
        // when MTOM is off.
        envelope.attachments.clear();
    }

    /**
     * Every header is also collected as "Key:Value" plus CRLF lines and passed on as the headers
     * argument.
     */
    public static InputStream parseResponse(SoapEnvelope envelope, InputStream inputStream, List returnedHeaders) throws XmlPullParserException, IOException {
        String contentType = null;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < returnedHeaders.size(); i++) {
            HeaderProperty hp = (HeaderProperty) returnedHeaders.get(i);

            // Headers with a null key are skipped for matching but still appended. If several
            // Content-Type headers contain multipart/related, the last one is used.
            if (hp.getKey() != null && hp.getKey().equalsIgnoreCase("Content-Type")) {
                if (hp.getValue().contains("multipart/related")) {
                    contentType = hp.getValue();
                }
            }
            sb.append(hp.getKey() + ":" + hp.getValue() + "\r\n");
        }

        // A multipart response requires the envelope to be an MTOMSoapSerializationEnvelope,
        // otherwise the cast throws ClassCastException. Non-multipart responses are returned
        // unchanged.
        if (contentType != null) {
            return parseMultipartContent(contentType, inputStream, sb.toString(), (MTOMSoapSerializationEnvelope) envelope);
        } else
            return inputStream;
    }

    static InputStream parseMultipartContent(String contentType, InputStream inputStream, String headers, MTOMSoapSerializationEnvelope envelope) throws XmlPullParserException, IOException {
        // For example, ' start="<r>"; boundary="b"' becomes start=<r> and boundary=b. The angle
        // brackets stay, so xContentId can be compared with raw Content-Id values.
        Hashtable<String, String> dic = convert(contentType.replace("multipart/related;", ""));
        String xContentId = null;

        if (dic.containsKey("start"))
            xContentId = dic.get("start");
        Hashtable<String, SoapAttachment> items = new Hashtable<String, SoapAttachment>();
        SoapAttachment xopItem = null;

        try {
            MimeTokenStream stream = new MimeTokenStream();
            // The HTTP headers were already consumed, so the body is parsed headless, with the
            // outer Content-Type given explicitly.
            stream.parseHeadless(inputStream, contentType);
            SoapAttachment currentItem = null;
            int n = 0;
            EntityState state = stream.getState();
            for (; state != EntityState.T_END_OF_STREAM; state = stream.next()) {
                switch (state) {
                    case T_START_BODYPART:
                        // The new part gets a random UUID id. Its Content-Id field, which the
                        // parser reports before the body, replaces that id.
                        currentItem = new SoapAttachment(envelope.destinationManager);
                        break;
                    case T_BODY:
                        BodyDescriptor bodyDescriptor = stream.getBodyDescriptor();
                        currentItem.mimeType = bodyDescriptor.getMimeType();
                        // The part is registered and stored under its current id. That id must
                        // stay fixed afterwards, because getStream and GetAttachment look the data
                        // up by it.
                        envelope.attachments.put(currentItem.id, currentItem);
                        OutputStream destination = envelope.destinationManager.ResolveDestination(currentItem.id, currentItem.mimeType);
                        Helper.copy(stream.getInputStream(), destination);
                        // If there is no start parameter, the first part seen becomes the root
                        // part.
                        if (xContentId == null && n == 0) {
                            xopItem = currentItem;
                        }
                        currentItem = null;
                        n++;
                        break;
                    case T_FIELD:
                        Field field = stream.getField();
                        if (currentItem != null && field.getName().equalsIgnoreCase("Content-Id")) {
                            RawFieldParser p = new RawFieldParser();
                            RawBody rawBody = p.parseRawBody((RawField) field);
                            String contentId = rawBody.getValue();

                            // A part becomes the root if it has no Content-Id and no root was
                            // chosen yet, if its Content-Id equals the start parameter, or if
                            // there is no start parameter and it is the first part.
                            if ((contentId == null && xopItem == null) || (contentId != null && contentId.equals(xContentId)) || (xContentId == null && n == 0)) {
                                xopItem = currentItem;
                            } else if (currentItem.id != null)
                                items.put(currentItem.id, currentItem);

                            // Strips the angle brackets, so "<a@b>" becomes the id "a@b".
                            currentItem.id = contentId.replace("<", "").replace(">", "");
                        }
                        break;

                }
            }
        } catch (MimeException e) {
            e.printStackTrace();
            // Parser errors reach the caller as an IOException that carries only the message.
            throw new IOException(e.getMessage());
        }
        // Returns the stored root part through the destination manager. If no root was identified,
        // it returns the original stream.
        return xopItem != null ? envelope.destinationManager.GetAttachment(xopItem.id) : inputStream;
    }

    /**
     * Splits on both ';' and '=', then pairs tokens in order as key and value. Keys are trimmed
     * and quotes are removed from values. An unpaired last token is ignored, so ' a="1"; b' yields
     * only a=1.
     */
    private static Hashtable<String, String> convert(String header) {
        String[] split = header.split(";|=");
        Hashtable<String, String> dic = new Hashtable<String, String>();

        for (int i = 0; i < split.length - 1; ) {
            String key = split[i++].trim();
            String value = split[i++];
            dic.put(key, value.replace("\"", ""));
        }

        return dic;
    }
}
