/*
 * Mutable holder for one call's outcome: a caller tag, the method name, an exception and the typed
 * result.
 */
package ixvara.gigigo.com.ws;

public class KRDOperationResult<T> {
    public Object Tag;
    public String MethodName;
    public Exception Exception;
    public T Result;
}
