/*
 * Listener with two hooks, Starting and Completed; Completed receives the call's
 * KRDOperationResult.
 */
package ixvara.gigigo.com.ws;

public interface KRDIServiceEvents {

    void Starting();

    void Completed(KRDOperationResult result);

}
