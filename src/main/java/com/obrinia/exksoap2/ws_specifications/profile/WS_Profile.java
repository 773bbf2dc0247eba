package com.obrinia.exksoap2.ws_specifications.profile;

/**
 * The WS-* settings of a call. The register service uses none, so a call is given an empty one.
 */
public class WS_Profile {
}
