package com.obrinia.exksoap2.mtom;

import java.util.Hashtable;

import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Envelope that can travel as an MTOM multipart message: with mtomMode 0 it goes as plain XML,
 * otherwise MTOMTransportImplementation sends it and its attachments as multipart/related.
 */
public class MTOMSoapSerializationEnvelope extends SoapSerializationEnvelope {
    public int mtomMode = 0;
    /**
     * Keyed by content id: the OutputSoapAttachments to send, and the SoapAttachments of the parts
     * read from a multipart answer.
     */
    public Hashtable attachments = new Hashtable();
    /** Where the parts of a multipart answer are kept. */
    public AttachmentDestinationManager destinationManager = new AttachmentDestinationManager();

    public MTOMSoapSerializationEnvelope(int version) {
        super(version);
    }
}
