package com.obrinia.exksoap2.mtom;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;

/**
 * Keeps each attachment of an answer in memory, by id.
 */
public class AttachmentDestinationManager {
    private final Hashtable<String, ByteArrayOutputStream> attachments = new Hashtable<String, ByteArrayOutputStream>();

    /**
     * Where the content of attachment id is to be written. A later call for the same id starts it
     * anew.
     */
    public OutputStream ResolveDestination(String id, String mimeType) {
        ByteArrayOutputStream destination = new ByteArrayOutputStream();
        attachments.put(id, destination);
        return destination;
    }

    /**
     * The content written for attachment id so far, from its start each time; null for an unknown
     * id.
     */
    public InputStream GetAttachment(String id) {
        ByteArrayOutputStream content = attachments.get(id);
        return content == null ? null : new ByteArrayInputStream(content.toByteArray());
    }
}
