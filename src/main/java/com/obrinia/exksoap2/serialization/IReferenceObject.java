package com.obrinia.exksoap2.serialization;

/**
 * Marks a class whose objects ExSoapSerializationEnvelope writes once with an Id, and as a Ref to
 * it wherever the same object comes again.
 */
public interface IReferenceObject {
}
