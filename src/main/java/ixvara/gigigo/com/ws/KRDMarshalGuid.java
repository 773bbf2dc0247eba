/*
 * Converts guid values between SOAP XML text and java.util.UUID. Calling register on an envelope
 * maps that type to UUID with this marshal, so reading goes through readInstance and writing
 * through writeInstance.
 */
package ixvara.gigigo.com.ws;

import java.io.IOException;
import java.util.UUID;

import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Reads and writes the guid type of http://microsoft.com/wsdl/types/ as a java.util.UUID.
 */
public class KRDMarshalGuid implements Marshal {

    public Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected)
            throws IOException, XmlPullParserException {
        // UUID.fromString throws IllegalArgumentException when the element text is not in the
        // hyphenated UUID form, so malformed text fails the parse.
        return UUID.fromString(parser.nextText());
    }

    public void writeInstance(XmlSerializer writer, Object obj) throws IOException {
        // Writes the UUID's canonical lowercase hyphenated string as the element text.
        writer.text(obj.toString());
    }

    public void register(SoapSerializationEnvelope cm) {
        cm.addMapping("http://microsoft.com/wsdl/types/", "guid", UUID.class, this);
    }
}
