/*
 * Declares a public class with no fields and no methods.
 */
package ixvara.gigigo.com.ws;

public class KRDGetNationalities {
}
