/*
 * Extends the MTOM envelope with object references, using Id and Ref attributes in a fixed
 * serialization namespace. When writing, an object that appears twice is written once and later
 * marked only by a Ref to it. reverseReferencesTable maps written objects to generated ids. When
 * reading, Add fills referencesTable with parsed ids, and getReference resolves a Ref attribute
 * against that table.
 */
package com.obrinia.exksoap2.serialization;

import com.obrinia.exksoap2.mtom.MTOMSoapSerializationEnvelope;
import com.obrinia.exksoap2.util.Helper;

import java.io.IOException;
import java.util.HashMap;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapPrimitive;
import org.xmlpull.v1.XmlSerializer;

public class ExSoapSerializationEnvelope extends MTOMSoapSerializationEnvelope {
    private final String MsNs = "http://schemas.microsoft.com/2003/10/Serialization/";
    HashMap<Object, String> reverseReferencesTable = new HashMap<Object, String>();
    HashMap<String, Object> referencesTable = new HashMap<String, Object>();

    public ExSoapSerializationEnvelope(int version) {
        super(version);
    }

    /**
     * Returns true when the caller should write no content. For null or a nil primitive it writes
     * xsi nil for SOAP 1.2 or later, and xsi null otherwise. For an object already recorded it
     * writes Ref with its id. When an IReferenceObject is first seen, it gets the next id (the
     * third one recorded gets "i3") and the method returns false so the object's content is still
     * written.
     */
    protected boolean writeReferenceObject(XmlSerializer writer, Object obj) throws IOException {
        boolean referenceWritten = false;

        if (obj == null || obj == SoapPrimitive.NullNilElement) {
            writer.attribute(xsi, version >= VER12 ? "nil" : "null", "true");
            referenceWritten = true;
        } else if (reverseReferencesTable.containsKey(obj)) {
            String id = reverseReferencesTable.get(obj);

            writer.attribute(MsNs, "Ref", id);
            referenceWritten = true;
        } else if (obj instanceof IReferenceObject) {
            String id = String.format("i%d", reverseReferencesTable.size() + 1);

            reverseReferencesTable.put(obj, id);
            writer.attribute(MsNs, "Id", id);
        }
        return referenceWritten;
    }


    /**
     * The first object registered for an id wins; later objects with the same id are ignored.
     */
    public void Add(String id, Object obj) {
        if (!referencesTable.containsKey(id))
            referencesTable.put(id, obj);
    }

    /**
     * The soap argument must be an AttributeContainer. The result is null when the argument is
     * null, when it has no Ref attribute, or when the Ref id was never added.
     */
    public Object getReference(Object soap) {
        Object result = null;
        if (soap != null) {
            Object refAttr = Helper.getAttribute((AttributeContainer) soap, "Ref", MsNs);
            if (refAttr != null) {
                String ref = (String) refAttr;
                result = referencesTable.get(ref);
            }
        }
        return result;
    }
}
