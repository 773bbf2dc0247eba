package ixvara.gigigo.com.ws;

import java.util.Vector;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * A list of int elements, such as the error codes of a register result.
 */
public class KRDArrayOfInt extends Vector<Integer> {

    public KRDArrayOfInt() {
    }

    /**
     * Builds the list from a parsed ArrayOfInt element, one number per child element. An empty list
     * arrives as an element without children, read as a primitive, and gives an empty list.
     */
    public KRDArrayOfInt(Object in, KRDExtendedSoapSerializationEnvelope envelope) {
        if (!(in instanceof SoapObject))
            return;
        SoapObject soapObject = (SoapObject) in;
        for (int i = 0; i < soapObject.getPropertyCount(); i++) {
            Object item = soapObject.getProperty(i);
            if (item != null && item.getClass().equals(SoapPrimitive.class)) {
                add(Integer.parseInt(item.toString()));
            } else if (item instanceof Integer) {
                add((Integer) item);
            }
        }
    }
}
