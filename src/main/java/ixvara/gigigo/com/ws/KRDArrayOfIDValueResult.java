package ixvara.gigigo.com.ws;

import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

/**
 * A lookup list, the IDValueResult entries in the order the service gave them.
 */
public class KRDArrayOfIDValueResult extends Vector<KRDIDValueResult> {

    /**
     * Builds the list from a parsed ArrayOfIDValueResult element, one entry per child element. An
     * empty list arrives as an element without children, read as a primitive, and gives an empty
     * list.
     */
    public KRDArrayOfIDValueResult(Object in, KRDExtendedSoapSerializationEnvelope envelope) {
        if (!(in instanceof SoapObject))
            return;
        SoapObject soapObject = (SoapObject) in;
        for (int i = 0; i < soapObject.getPropertyCount(); i++) {
            Object item = soapObject.getProperty(i);
            if (item != null) {
                add((KRDIDValueResult) envelope.get(item, KRDIDValueResult.class));
            }
        }
    }
}
