/*
 * A received MIME part. parseMultipartContent sets its id and MIME type and stores its bytes
 * through the destination manager; getStream reads them back by the current id.
 */
package com.obrinia.exksoap2.mtom;

import java.io.InputStream;
import java.util.UUID;

public class SoapAttachment {
    public String id = UUID.randomUUID().toString();
    public String mimeType = "application/octet-stream";
    AttachmentDestinationManager manager;

    public SoapAttachment(AttachmentDestinationManager destinationManager) {
        manager = destinationManager;
    }

    public String getMimeType() {
        return mimeType == null ? "application/octet-stream" : mimeType;
    }

    public InputStream getStream() {
        return manager.GetAttachment(id);
    }
}
