package ixvara.gigigo.com.ws;

/**
 * Outcome of ValidateRegistration: the register error codes that would apply. Empty Errors means
 * the data would be accepted.
 */
public class KRDRegisterValidationResult extends KRDRegisterResult {

    public KRDRegisterValidationResult(Object in, KRDExtendedSoapSerializationEnvelope envelope) {
        super(in, envelope);
    }
}
