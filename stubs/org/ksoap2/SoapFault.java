/*
 * Stand-in for ksoap2's SoapFault: a SOAP Fault read from an answer's Body.
 */
package org.ksoap2;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SoapFault {
    public String faultstring;

    /**
     * Reads the Fault element the parser is on: its text is faultstring in SOAP 1.1 and the first
     * Reason/Text in SOAP 1.2.
     */
    void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depth = parser.getDepth();
        while (parser.next() != XmlPullParser.END_TAG || parser.getDepth() > depth) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (faultstring == null && (name.equals("faultstring") || name.equals("Text"))) {
                faultstring = parser.nextText();
            }
        }
    }
}
