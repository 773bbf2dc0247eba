package ixvara.gigigo.com.ws;

/**
 * Outcome of RegisterReservation: the register error codes that apply. Empty Errors means the
 * player was kept.
 */
public class KRDRegisterReservationResult extends KRDRegisterResult {

    public KRDRegisterReservationResult(Object in, KRDExtendedSoapSerializationEnvelope envelope) {
        super(in, envelope);
    }
}
