package ixvara.gigigo.com.ws;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * One entry of a lookup list: its ID and the Value shown for it.
 */
public class KRDIDValueResult {

    public Integer ID;
    public String Value;

    /**
     * Builds the entry from a parsed IDValueResult element, each field read by name. A property
     * that is absent, null, or of an unexpected type leaves the field null.
     */
    public KRDIDValueResult(Object in, KRDExtendedSoapSerializationEnvelope envelope) {
        if (in == null)
            return;
        SoapObject cSoap = (SoapObject) in;
        Object property;

        if (cSoap.hasProperty("ID"))
        {
            property = cSoap.getProperty("ID");
            if (property != null && property.getClass().equals(SoapPrimitive.class))
            {
                ID = Integer.parseInt(property.toString());
            }
            else if (property != null && property instanceof Integer)
            {
                ID = (Integer) property;
            }
        }

        if (cSoap.hasProperty("Value"))
        {
            property = cSoap.getProperty("Value");
            if (property != null && property.getClass().equals(SoapPrimitive.class))
            {
                Value = property.toString();
            }
            else if (property != null && property instanceof String)
            {
                Value = (String) property;
            }
        }
    }
}
