package ixvara.gigigo.com.ws;

import org.ksoap2.serialization.SoapObject;

/**
 * Outcome of Register: the register error codes (Constants.REGISTER_ERROR_*) that apply. Empty
 * Errors means the player was accepted.
 */
public class KRDRegisterResult {

    public KRDArrayOfInt Errors = new KRDArrayOfInt();

    /**
     * Builds the result from a parsed result element. Without an Errors property, Errors stays
     * empty.
     */
    public KRDRegisterResult(Object in, KRDExtendedSoapSerializationEnvelope envelope) {
        if (in == null)
            return;
        SoapObject cSoap = (SoapObject) in;
        if (cSoap.hasProperty("Errors"))
        {
            Object property = cSoap.getProperty("Errors");
            if (property != null)
            {
                Errors = (KRDArrayOfInt) envelope.get(property, KRDArrayOfInt.class);
            }
        }
    }
}
