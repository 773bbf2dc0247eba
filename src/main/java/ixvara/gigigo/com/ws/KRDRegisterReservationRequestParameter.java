package ixvara.gigigo.com.ws;

/**
 * SOAP request body for a registration reservation. It carries the same fields, in the same order,
 * as a registration request.
 */
public class KRDRegisterReservationRequestParameter extends KRDRegisterRequestParameter {

    public KRDRegisterReservationRequestParameter() {
        super();
    }

    public KRDRegisterReservationRequestParameter(Object in, KRDExtendedSoapSerializationEnvelope envelope) {
        super(in, envelope);
    }
}
