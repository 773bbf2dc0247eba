/*
 * An outgoing attachment whose stream writeStream copies into its own MIME part. It is labelled
 * with a random UUID id and a MIME type that defaults to application/octet-stream.
 */
package com.obrinia.exksoap2.mtom;

import java.io.InputStream;
import java.util.UUID;

public class OutputSoapAttachment {
    public InputStream binaryContent;
    public String id = UUID.randomUUID().toString();
    public boolean isSwaRef;
    public String mimeType = "application/octet-stream";

    public OutputSoapAttachment(InputStream binaryContent) {
        this.binaryContent = binaryContent;
    }

    public String getMimeType() {
        return mimeType == null ? "application/octet-stream" : mimeType;
    }
}
