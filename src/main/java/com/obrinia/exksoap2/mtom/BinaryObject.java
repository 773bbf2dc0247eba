/*
 * Wraps one binary payload in whichever of four forms it comes in: a byte array, an input stream,
 * a received attachment or an outgoing attachment.
 */
package com.obrinia.exksoap2.mtom;

import java.io.InputStream;

public class BinaryObject {
    byte[] bytes;
    InputStream stream;
    SoapAttachment attachment;
    OutputSoapAttachment outputAttachment;
    public boolean isSwaRef;
    public String contentType;

    public BinaryObject(byte[] bytes) {
        this.bytes = bytes;
    }

    public BinaryObject(InputStream stream) {
        this.stream = stream;
    }

    public BinaryObject(SoapAttachment attachment) {
        this.attachment = attachment;
    }

    public BinaryObject(OutputSoapAttachment attachment) {
        this.outputAttachment = attachment;
    }

    /**
     * Checks bytes, stream, attachment and outputAttachment in that order and returns the first
     * non-null one. Each constructor sets only one field, so the result is that value, or null if
     * the constructor was given null.
     */
    public Object getUnderlayingObject() {
        return bytes != null ? bytes : stream != null ? stream : attachment != null ? attachment : outputAttachment != null ? outputAttachment : null;
    }
}
