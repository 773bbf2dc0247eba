/*
 * A SOAP 1.2 client for a registration web service: each public operation builds a request
 * envelope, sends it over HTTP or HTTPS, and turns the named result element into a typed object.
 * Every synchronous operation hands an anonymous KRDIWcfMethod to execute. That method creates a
 * fresh transport from url and timeOut, asks for the envelope, sends it with the shared
 * httpHeaders, then either throws for a SOAP fault or passes the response body to ProcessResult.
 * Most results are parsed by getResult, while the three In-Use checks parse a Boolean themselves.
 * Each Async variant wraps its synchronous twin in an Android AsyncTask through executeAsync,
 * which reports start and completion through the callback.
 */
package ixvara.gigigo.com.ws;

import android.os.AsyncTask;
import android.util.Log;

import com.obrinia.exksoap2.transport.AdvancedHttpTransportSE;
import com.obrinia.exksoap2.transport.AdvancedHttpsTransportSE;
import com.obrinia.exksoap2.ws_specifications.profile.WS_Profile;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.transport.HttpTransportSE;
import org.ksoap2.transport.Transport;

/**
 * Configuration fields are read again on every call, so a change made between calls takes effect
 * on the next request, including requests made by background tasks from this instance.
 */
public class KRDPASRegisterServiceSoap12 {
	/**
	 * Endpoint address, taken from the register.service.url system property when set, otherwise
	 * from the built-in default. It is parsed only inside createTransport, so a malformed value
	 * surfaces when a request is made, as IllegalArgumentException, not at construction.
	 */
	String url = System.getProperty("register.service.url", "https://service.example/NFRAPASAPIWS/PASRegisterService.asmx");
	/**
	 * Passed unchanged to whichever transport constructor createTransport picks, on every call.
	 */
	int timeOut = 60000;

	/**
	 * Receives Starting and Completed from executeAsync. Constructors that take callbackEvents
	 * store it without a null check.
	 */
	KRDIServiceEvents callback;

	/**
	 * Leaves callback null, so an instance built this way supports only the synchronous
	 * operations; every Async method dereferences the callback.
	 */
	public KRDPASRegisterServiceSoap12() {}

	public KRDPASRegisterServiceSoap12(KRDIServiceEvents callbackEvents) {
		callback = callbackEvents;
	}

	/**
	 * The given url replaces the system-property default and is not validated until the first
	 * request parses it.
	 */
	public KRDPASRegisterServiceSoap12(KRDIServiceEvents callbackEvents,
			String url) {
		this.callback = callbackEvents;
		this.url = url;
	}

	/**
	 * Also replaces the timeout used for every transport this instance creates.
	 */
	public KRDPASRegisterServiceSoap12(KRDIServiceEvents callbackEvents,
			String url, int timeOut) {
		this.callback = callbackEvents;
		this.url = url;
		this.timeOut = timeOut;
	}

	/**
	 * Copied into the transport's debug flag at the start of each execute call. When true, the
	 * request and response dumps of each exchange are written to the Android log, including
	 * exchanges that throw.
	 */
	public boolean enableLogging;

	/**
	 * Sent with every request through sendRequest and shared by all calls on this instance. If it
	 * is never assigned, null is passed to the transport as-is.
	 */
	public List<HeaderProperty> httpHeaders;

	/**
	 * Builds a new transport per call from the current url. An https scheme, matched in any letter
	 * case, is split into host, port and path for the HTTPS transport, and any other scheme passes
	 * the whole url string to the plain HTTP transport.
	 */
	protected Transport createTransport() {
		HttpTransportSE ret = null;
		try {
			URI uri = new URI(url);
			if (uri.getScheme().equalsIgnoreCase("https")) {
				// getPort returns -1 when the address has no explicit port, which falls back to
				// 443. An address ending in host:8443 plus a path uses 8443, and the same address
				// without the port uses 443.
				int port = uri.getPort() > 0 ? uri.getPort() : 443;
				ret = new AdvancedHttpsTransportSE(uri.getHost(), port,
						uri.getPath(), this.timeOut);
			} else {
				ret = new AdvancedHttpTransportSE(this.url, this.timeOut);
			}
		} catch (URISyntaxException e) {
			// The checked URISyntaxException is rethrown unchecked, so callers of the operations
			// see IllegalArgumentException for a bad url.
			throw new IllegalArgumentException(e);
		}
		return ret;
	}

	/**
	 * A new SOAP 1.2 envelope per operation. Because envelopes are never reused, a type mapping
	 * added by one operation cannot affect another.
	 */
	protected KRDExtendedSoapSerializationEnvelope createEnvelope() {
		return new KRDExtendedSoapSerializationEnvelope(
				KRDExtendedSoapSerializationEnvelope.VER12);
	}

	/**
	 * Calls the call overload of the concrete transport, passing the SOAP action, the envelope,
	 * the shared headers and the profile. Anything that is not an AdvancedHttpTransportSE is cast
	 * to AdvancedHttpsTransportSE, so an override of createTransport has to return one of those
	 * two types. execute ignores the returned list and reads the response from the envelope
	 * instead.
	 */
	protected List sendRequest(String methodName,
			KRDExtendedSoapSerializationEnvelope envelope, Transport transport, WS_Profile ws_profile)
			throws Exception {
        return  (transport instanceof AdvancedHttpTransportSE)
                ? ((AdvancedHttpTransportSE)transport).call(methodName, envelope, this.httpHeaders, null, ws_profile)
                : ((AdvancedHttpsTransportSE)transport).call(methodName, envelope, this.httpHeaders, null, ws_profile)
		; 
	}





	/**
	 * Converts the response body into destObj by finding the element named resultName. A
	 * SoapPrimitive is converted only if its own name matches. A SoapObject is first searched for
	 * a child property with that name, and only if there is none is the object itself used when
	 * its own name matches. A null source, a null child or no match yields null rather than an
	 * exception. For example, a body named RegisterResponse with a child RegisterResult is
	 * converted from the child, while a body itself named RegisterResult is converted whole.
	 */
	Object getResult(Class destObj, Object source, String resultName,
			KRDExtendedSoapSerializationEnvelope __envelope) throws Exception {
		Object result = null;
		if (source != null) {
			if (source instanceof SoapPrimitive) {
				SoapPrimitive soap = (SoapPrimitive) source;
				if (soap.getName().equals(resultName)) {
					result = __envelope.get(source, destObj);
				}
			} else {
				// Any non-null source that is not a SoapPrimitive is treated as a SoapObject, so
				// another type would fail here with ClassCastException.
				SoapObject soap = (SoapObject) source;
				if (soap.hasProperty(resultName)) {
					Object property = soap.getProperty(resultName);
					// A child that exists but holds null leaves result null without trying the
					// name-match branch.
					if (property != null)  result = __envelope.get(property, destObj);
				}
				else if (soap.getName().equals(resultName)) {
					result = __envelope.get(source, destObj);
				}
			}
		}
		return result;
	}


	/**
	 * Blocks the calling thread for the whole network exchange, so on Android it belongs off the
	 * main thread, which is what RegisterAsync does. A SOAP fault is thrown as an Exception
	 * carrying the fault string.
	 */
	public KRDRegisterResult Register(final KRDRegisterRequestParameter request) throws Exception {
		// A default profile created per call. Every operation below builds its own the same way
		// and passes it to execute.
		WS_Profile __profile = new WS_Profile();

		return (KRDRegisterResult) this.execute(new KRDIWcfMethod() {

			@Override
			public KRDExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
				// The envelope is created lazily, inside CreateSoapEnvelope, which execute calls
				// after the transport exists.
				final KRDExtendedSoapSerializationEnvelope __envelope = createEnvelope();
				// encode
				__envelope.addMapping("http://tempuri.org/", "request", KRDRegisterRequestParameter.class);

				// The operation element. Its name has to match the service operation, and the same
				// name ends the SOAP action string passed to execute below.
				SoapObject __soapReq =  new SoapObject("http://tempuri.org/", "Register");

				__envelope.setOutputSoapObject(__soapReq);
				PropertyInfo __info;

				__info=new PropertyInfo();
				__info.namespace="http://tempuri.org/";
				__info.name="request";
				__info.type= KRDRegisterRequestParameter.class;
				// A null request is replaced by SoapPrimitive.NullSkip instead of being set as a
				// plain null value.
				__info.setValue(request != null ? request : SoapPrimitive.NullSkip);
				__soapReq.addProperty(__info);

				return __envelope;
			}

			@Override
			public Object ProcessResult(KRDExtendedSoapSerializationEnvelope __envelope,
					Object __result) throws Exception {
				// Reads RegisterResult from the body and converts it to KRDRegisterResult. The
				// cast in Register accepts the null that getResult returns when the element is
				// missing.
				return getResult(
						KRDRegisterResult.class, __result, "RegisterResult",
						__envelope);
			}

		}, "http://tempuri.org/Register", __profile);
	}

	/**
	 * Starts the task immediately. The outcome reaches callback.Completed on the main thread, and
	 * any exception from Register is stored in the KRDOperationResult instead of being thrown.
	 */
	public AsyncTask<Void, Void, KRDOperationResult<KRDRegisterResult>> RegisterAsync(final KRDRegisterRequestParameter request) {
		return this.executeAsync(new KRDFunctions.IFunc<KRDRegisterResult>() {
			@Override
			public KRDRegisterResult Func() throws Exception {
				return Register(request);
			}
		});
	}


    /**
     * Same request shape as Register: one complex request element, with ValidateRegistrationResult
     * converted on the way back.
     */
    public KRDRegisterValidationResult ValidateRegistration(final KRDRegisterValidationRequestParameter request) throws Exception {
                WS_Profile __profile = new WS_Profile();

                return (KRDRegisterValidationResult) this.execute(new KRDIWcfMethod() {

            @Override
            public KRDExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                final KRDExtendedSoapSerializationEnvelope __envelope = createEnvelope();
                // encode
                __envelope.addMapping("http://tempuri.org/", "request", KRDRegisterValidationRequestParameter.class);

                SoapObject __soapReq =  new SoapObject("http://tempuri.org/", "ValidateRegistration");

                __envelope.setOutputSoapObject(__soapReq);
                PropertyInfo __info;

                __info=new PropertyInfo();
                __info.namespace="http://tempuri.org/";
                __info.name="request";
                __info.type = KRDRegisterValidationRequestParameter.class;
                // As in Register, null becomes NullSkip.
                __info.setValue(request != null ? request : SoapPrimitive.NullSkip);
                __soapReq.addProperty(__info);

                return __envelope;
            }

            @Override
            public Object ProcessResult(KRDExtendedSoapSerializationEnvelope __envelope,
                                        Object __result) throws Exception {
                return getResult(
                        KRDRegisterValidationResult.class, __result, "ValidateRegistrationResult",
                        __envelope);
            }

        }, "http://tempuri.org/ValidateRegistration", __profile);
    }

    /**
     * Asynchronous twin of ValidateRegistration. It needs a non-null callback, like every Async
     * method here.
     */
    public AsyncTask<Void, Void, KRDOperationResult<KRDRegisterValidationResult>> ValidateRegistrationAsync(final KRDRegisterValidationRequestParameter request) {
        return this.executeAsync(new KRDFunctions.IFunc<KRDRegisterValidationResult>() {
            @Override
            public KRDRegisterValidationResult Func() throws Exception {
                return ValidateRegistration(request);
            }
        });
    }


    /**
     * Mirrors Register for reservations: one mapped request element, NullSkip for null, and
     * RegisterReservationResult converted on return.
     */
    public KRDRegisterReservationResult RegisterReservation(final KRDRegisterReservationRequestParameter request) throws Exception {
                WS_Profile __profile = new WS_Profile();

                return (KRDRegisterReservationResult) this.execute(new KRDIWcfMethod() {

            @Override
            public KRDExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                final KRDExtendedSoapSerializationEnvelope __envelope = createEnvelope();
                // encode
                __envelope.addMapping("http://tempuri.org/", "request", KRDRegisterReservationRequestParameter.class);

                SoapObject __soapReq =  new SoapObject("http://tempuri.org/", "RegisterReservation");

                __envelope.setOutputSoapObject(__soapReq);
                PropertyInfo __info;

                __info=new PropertyInfo();
                __info.namespace="http://tempuri.org/";
                __info.name="request";
                __info.type = KRDRegisterReservationRequestParameter.class;
                __info.setValue(request != null ? request : SoapPrimitive.NullSkip);
                __soapReq.addProperty(__info);

                return __envelope;
            }

            @Override
            public Object ProcessResult(KRDExtendedSoapSerializationEnvelope __envelope,
                                        Object __result) throws Exception {
                // Returns null when RegisterReservationResult is absent, not an exception.
                return getResult(
                        KRDRegisterReservationResult.class, __result, "RegisterReservationResult",
                        __envelope);
            }

        }, "http://tempuri.org/RegisterReservation", __profile);
    }

    /**
     * Runs RegisterReservation on a background thread and reports through the callback.
     */
    public AsyncTask<Void, Void, KRDOperationResult<KRDRegisterReservationResult>> RegisterReservationAsync(final KRDRegisterReservationRequestParameter request) {
        return this.executeAsync(new KRDFunctions.IFunc<KRDRegisterReservationResult>() {
            @Override
            public KRDRegisterReservationResult Func() throws Exception {
                return RegisterReservation(request);
            }
        });
    }


    /**
     * Parameterless lookup. The operation element carries no children, so no PropertyInfo or type
     * mapping is needed.
     */
    public KRDArrayOfIDValueResult GetPersonTitles() throws Exception {
                WS_Profile __profile = new WS_Profile();

                return (KRDArrayOfIDValueResult) this.execute(new KRDIWcfMethod() {

            @Override
            public KRDExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                final KRDExtendedSoapSerializationEnvelope __envelope = createEnvelope();
                // encode

                SoapObject __soapReq =  new SoapObject("http://tempuri.org/", "GetPersonTitles");

                // The empty operation element is the whole body of the request.
                __envelope.setOutputSoapObject(__soapReq);

                return __envelope;
            }

            @Override
            public Object ProcessResult(KRDExtendedSoapSerializationEnvelope __envelope,
                                        Object __result) throws Exception {
                // Converted to KRDArrayOfIDValueResult, the result type shared by every Get
                // operation in this class.
                return getResult(
                        KRDArrayOfIDValueResult.class, __result, "GetPersonTitlesResult",
                        __envelope);
            }

        }, "http://tempuri.org/GetPersonTitles", __profile);
    }

    /**
     * Async wrapper for GetPersonTitles.
     */
    public AsyncTask<Void, Void, KRDOperationResult<KRDArrayOfIDValueResult>> GetPersonTitlesAsync() {
        return this.executeAsync(new KRDFunctions.IFunc<KRDArrayOfIDValueResult>() {
            @Override
            public KRDArrayOfIDValueResult Func() throws Exception {
                return GetPersonTitles();
            }
        });
    }


    /**
     * Same parameterless flow as GetPersonTitles; only the operation name, the SOAP action and the
     * result element differ.
     */
    public KRDArrayOfIDValueResult GetGenders() throws Exception {
                WS_Profile __profile = new WS_Profile();

                return (KRDArrayOfIDValueResult) this.execute(new KRDIWcfMethod() {

            @Override
            public KRDExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                final KRDExtendedSoapSerializationEnvelope __envelope = createEnvelope();
                // encode

                SoapObject __soapReq =  new SoapObject("http://tempuri.org/", "GetGenders");

                __envelope.setOutputSoapObject(__soapReq);

                return __envelope;
            }

            @Override
            public Object ProcessResult(KRDExtendedSoapSerializationEnvelope __envelope,
                                        Object __result) throws Exception {
                return getResult(
                        KRDArrayOfIDValueResult.class, __result, "GetGendersResult",
                        __envelope);
            }

        }, "http://tempuri.org/GetGenders", __profile);
    }

    /**
     * Async wrapper for GetGenders.
     */
    public AsyncTask<Void, Void, KRDOperationResult<KRDArrayOfIDValueResult>> GetGendersAsync() {
        return this.executeAsync(new KRDFunctions.IFunc<KRDArrayOfIDValueResult>() {
            @Override
            public KRDArrayOfIDValueResult Func() throws Exception {
                return GetGenders();
            }
        });
    }


    /**
     * Parameterless lookup with the same flow as GetPersonTitles, reading GetDocumentTypesResult.
     */
    public KRDArrayOfIDValueResult GetDocumentTypes() throws Exception {
                WS_Profile __profile = new WS_Profile();

                return (KRDArrayOfIDValueResult) this.execute(new KRDIWcfMethod() {

            @Override
            public KRDExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                final KRDExtendedSoapSerializationEnvelope __envelope = createEnvelope();
                // encode

                SoapObject __soapReq =  new SoapObject("http://tempuri.org/", "GetDocumentTypes");

                __envelope.setOutputSoapObject(__soapReq);

                return __envelope;
            }

            @Override
            public Object ProcessResult(KRDExtendedSoapSerializationEnvelope __envelope,
                                        Object __result) throws Exception {
                return getResult(
                        KRDArrayOfIDValueResult.class, __result, "GetDocumentTypesResult",
                        __envelope);
            }

        }, "http://tempuri.org/GetDocumentTypes", __profile);
    }

    /**
     * Async wrapper for GetDocumentTypes.
     */
    public AsyncTask<Void, Void, KRDOperationResult<KRDArrayOfIDValueResult>> GetDocumentTypesAsync() {
        return this.executeAsync(new KRDFunctions.IFunc<KRDArrayOfIDValueResult>() {
            @Override
            public KRDArrayOfIDValueResult Func() throws Exception {
                return GetDocumentTypes();
            }
        });
    }


    /**
     * Parameterless lookup reading GetNationalitiesResult.
     */
    public KRDArrayOfIDValueResult GetNationalities() throws Exception {
                WS_Profile __profile = new WS_Profile();

                return (KRDArrayOfIDValueResult) this.execute(new KRDIWcfMethod() {

            @Override
            public KRDExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                final KRDExtendedSoapSerializationEnvelope __envelope = createEnvelope();
                // encode

                SoapObject __soapReq =  new SoapObject("http://tempuri.org/", "GetNationalities");

                __envelope.setOutputSoapObject(__soapReq);

                return __envelope;
            }

            @Override
            public Object ProcessResult(KRDExtendedSoapSerializationEnvelope __envelope,
                                        Object __result) throws Exception {
                return getResult(
                        KRDArrayOfIDValueResult.class, __result, "GetNationalitiesResult",
                        __envelope);
            }

        }, "http://tempuri.org/GetNationalities", __profile);
    }

    /**
     * Async wrapper for GetNationalities.
     */
    public AsyncTask<Void, Void, KRDOperationResult<KRDArrayOfIDValueResult>> GetNationalitiesAsync() {
        return this.executeAsync(new KRDFunctions.IFunc<KRDArrayOfIDValueResult>() {
            @Override
            public KRDArrayOfIDValueResult Func() throws Exception {
                return GetNationalities();
            }
        });
    }


    /**
     * Parameterless lookup reading GetCountryFiscalResidenceResult.
     */
    public KRDArrayOfIDValueResult GetCountryFiscalResidence() throws Exception {
                WS_Profile __profile = new WS_Profile();

                return (KRDArrayOfIDValueResult) this.execute(new KRDIWcfMethod() {

            @Override
            public KRDExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                final KRDExtendedSoapSerializationEnvelope __envelope = createEnvelope();
                // encode

                SoapObject __soapReq =  new SoapObject("http://tempuri.org/", "GetCountryFiscalResidence");

                __envelope.setOutputSoapObject(__soapReq);

                return __envelope;
            }

            @Override
            public Object ProcessResult(KRDExtendedSoapSerializationEnvelope __envelope,
                                        Object __result) throws Exception {
                return getResult(
                        KRDArrayOfIDValueResult.class, __result, "GetCountryFiscalResidenceResult",
                        __envelope);
            }

        }, "http://tempuri.org/GetCountryFiscalResidence", __profile);
    }

    /**
     * Async wrapper for GetCountryFiscalResidence.
     */
    public AsyncTask<Void, Void, KRDOperationResult<KRDArrayOfIDValueResult>> GetCountryFiscalResidenceAsync() {
        return this.executeAsync(new KRDFunctions.IFunc<KRDArrayOfIDValueResult>() {
            @Override
            public KRDArrayOfIDValueResult Func() throws Exception {
                return GetCountryFiscalResidence();
            }
        });
    }


    /**
     * Takes an integer key sent as idCountryFiscalResidence. Unlike the string and complex
     * parameters, the Integer is set directly with no NullSkip substitution for null.
     */
    public KRDArrayOfIDValueResult GetFiscalResidence(final Integer idCountryFiscalResidence) throws Exception {
                WS_Profile __profile = new WS_Profile();

                return (KRDArrayOfIDValueResult) this.execute(new KRDIWcfMethod() {

            @Override
            public KRDExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                final KRDExtendedSoapSerializationEnvelope __envelope = createEnvelope();
                // encode

                SoapObject __soapReq =  new SoapObject("http://tempuri.org/", "GetFiscalResidence");

                __envelope.setOutputSoapObject(__soapReq);
                PropertyInfo __info;

                __info=new PropertyInfo();
                __info.namespace="http://tempuri.org/";
                __info.name="idCountryFiscalResidence";
                // Declared as an integer so the envelope writes a simple typed value without
                // needing a class mapping.
                __info.type=PropertyInfo.INTEGER_CLASS;
                __info.setValue(idCountryFiscalResidence);
                __soapReq.addProperty(__info);

                return __envelope;
            }

            @Override
            public Object ProcessResult(KRDExtendedSoapSerializationEnvelope __envelope,
                                        Object __result) throws Exception {
                return getResult(
                        KRDArrayOfIDValueResult.class, __result, "GetFiscalResidenceResult",
                        __envelope);
            }

        }, "http://tempuri.org/GetFiscalResidence", __profile);
    }

    /**
     * The Integer is captured by the anonymous function, so the value at call time is what the
     * background request sends.
     */
    public AsyncTask<Void, Void, KRDOperationResult<KRDArrayOfIDValueResult>> GetFiscalResidenceAsync(final Integer idCountryFiscalResidence) {
        return this.executeAsync(new KRDFunctions.IFunc<KRDArrayOfIDValueResult>() {
            @Override
            public KRDArrayOfIDValueResult Func() throws Exception {
                return GetFiscalResidence(idCountryFiscalResidence);
            }
        });
    }


    /**
     * Parameterless lookup reading GetCountriesResult.
     */
    public KRDArrayOfIDValueResult GetCountries() throws Exception {
                WS_Profile __profile = new WS_Profile();

                return (KRDArrayOfIDValueResult) this.execute(new KRDIWcfMethod() {

            @Override
            public KRDExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                final KRDExtendedSoapSerializationEnvelope __envelope = createEnvelope();
                // encode

                SoapObject __soapReq =  new SoapObject("http://tempuri.org/", "GetCountries");

                __envelope.setOutputSoapObject(__soapReq);

                return __envelope;
            }

            @Override
            public Object ProcessResult(KRDExtendedSoapSerializationEnvelope __envelope,
                                        Object __result) throws Exception {
                return getResult(
                        KRDArrayOfIDValueResult.class, __result, "GetCountriesResult",
                        __envelope);
            }

        }, "http://tempuri.org/GetCountries", __profile);
    }

    /**
     * Async wrapper for GetCountries.
     */
    public AsyncTask<Void, Void, KRDOperationResult<KRDArrayOfIDValueResult>> GetCountriesAsync() {
        return this.executeAsync(new KRDFunctions.IFunc<KRDArrayOfIDValueResult>() {
            @Override
            public KRDArrayOfIDValueResult Func() throws Exception {
                return GetCountries();
            }
        });
    }


    /**
     * Parameterless lookup reading GetLanguagesResult.
     */
    public KRDArrayOfIDValueResult GetLanguages() throws Exception {
                WS_Profile __profile = new WS_Profile();

                return (KRDArrayOfIDValueResult) this.execute(new KRDIWcfMethod() {

            @Override
            public KRDExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                final KRDExtendedSoapSerializationEnvelope __envelope = createEnvelope();
                // encode

                SoapObject __soapReq =  new SoapObject("http://tempuri.org/", "GetLanguages");

                __envelope.setOutputSoapObject(__soapReq);

                return __envelope;
            }

            @Override
            public Object ProcessResult(KRDExtendedSoapSerializationEnvelope __envelope,
                                        Object __result) throws Exception {
                return getResult(
                        KRDArrayOfIDValueResult.class, __result, "GetLanguagesResult",
                        __envelope);
            }

        }, "http://tempuri.org/GetLanguages", __profile);
    }

    /**
     * Async wrapper for GetLanguages.
     */
    public AsyncTask<Void, Void, KRDOperationResult<KRDArrayOfIDValueResult>> GetLanguagesAsync() {
        return this.executeAsync(new KRDFunctions.IFunc<KRDArrayOfIDValueResult>() {
            @Override
            public KRDArrayOfIDValueResult Func() throws Exception {
                return GetLanguages();
            }
        });
    }


    /**
     * Integer-keyed lookup like GetFiscalResidence, sending idCountry and reading
     * GetRegionsResult.
     */
    public KRDArrayOfIDValueResult GetRegions(final Integer idCountry) throws Exception {
                WS_Profile __profile = new WS_Profile();

                return (KRDArrayOfIDValueResult) this.execute(new KRDIWcfMethod() {

            @Override
            public KRDExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                final KRDExtendedSoapSerializationEnvelope __envelope = createEnvelope();
                // encode

                SoapObject __soapReq =  new SoapObject("http://tempuri.org/", "GetRegions");

                __envelope.setOutputSoapObject(__soapReq);
                PropertyInfo __info;

                __info=new PropertyInfo();
                __info.namespace="http://tempuri.org/";
                __info.name="idCountry";
                __info.type=PropertyInfo.INTEGER_CLASS;
                // Set as-is, with no NullSkip substitution for null.
                __info.setValue(idCountry);
                __soapReq.addProperty(__info);

                return __envelope;
            }

            @Override
            public Object ProcessResult(KRDExtendedSoapSerializationEnvelope __envelope,
                                        Object __result) throws Exception {
                return getResult(
                        KRDArrayOfIDValueResult.class, __result, "GetRegionsResult",
                        __envelope);
            }

        }, "http://tempuri.org/GetRegions", __profile);
    }

    /**
     * Async wrapper for GetRegions, capturing idCountry.
     */
    public AsyncTask<Void, Void, KRDOperationResult<KRDArrayOfIDValueResult>> GetRegionsAsync(final Integer idCountry) {
        return this.executeAsync(new KRDFunctions.IFunc<KRDArrayOfIDValueResult>() {
            @Override
            public KRDArrayOfIDValueResult Func() throws Exception {
                return GetRegions(idCountry);
            }
        });
    }


    /**
     * Integer-keyed lookup sending idRegion and reading GetCitiesResult.
     */
    public KRDArrayOfIDValueResult GetCities(final Integer idRegion) throws Exception {
                WS_Profile __profile = new WS_Profile();

                return (KRDArrayOfIDValueResult) this.execute(new KRDIWcfMethod() {

            @Override
            public KRDExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                final KRDExtendedSoapSerializationEnvelope __envelope = createEnvelope();
                // encode

                SoapObject __soapReq =  new SoapObject("http://tempuri.org/", "GetCities");

                __envelope.setOutputSoapObject(__soapReq);
                PropertyInfo __info;

                __info=new PropertyInfo();
                __info.namespace="http://tempuri.org/";
                __info.name="idRegion";
                __info.type=PropertyInfo.INTEGER_CLASS;
                __info.setValue(idRegion);
                __soapReq.addProperty(__info);

                return __envelope;
            }

            @Override
            public Object ProcessResult(KRDExtendedSoapSerializationEnvelope __envelope,
                                        Object __result) throws Exception {
                return getResult(
                        KRDArrayOfIDValueResult.class, __result, "GetCitiesResult",
                        __envelope);
            }

        }, "http://tempuri.org/GetCities", __profile);
    }

    /**
     * Async wrapper for GetCities, capturing idRegion.
     */
    public AsyncTask<Void, Void, KRDOperationResult<KRDArrayOfIDValueResult>> GetCitiesAsync(final Integer idRegion) {
        return this.executeAsync(new KRDFunctions.IFunc<KRDArrayOfIDValueResult>() {
            @Override
            public KRDArrayOfIDValueResult Func() throws Exception {
                return GetCities(idRegion);
            }
        });
    }


    /**
     * Sends dniToCheck as a string element and parses the Boolean reply itself instead of going
     * through getResult.
     */
    public Boolean IsDniInUse(final String dniToCheck) throws Exception {
                WS_Profile __profile = new WS_Profile();

                return (Boolean) this.execute(new KRDIWcfMethod() {

            @Override
            public KRDExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                final KRDExtendedSoapSerializationEnvelope __envelope = createEnvelope();
                // encode

                SoapObject __soapReq =  new SoapObject("http://tempuri.org/", "IsDniInUse");

                __envelope.setOutputSoapObject(__soapReq);
                PropertyInfo __info;

                __info=new PropertyInfo();
                __info.namespace="http://tempuri.org/";
                __info.name="dniToCheck";
                __info.type=PropertyInfo.STRING_CLASS;
                // A null argument becomes NullSkip, as for the complex request parameters.
                __info.setValue(dniToCheck != null ? dniToCheck : SoapPrimitive.NullSkip);
                __soapReq.addProperty(__info);

                return __envelope;
            }

            @Override
            public Object ProcessResult(KRDExtendedSoapSerializationEnvelope __envelope,
                                        Object __result) throws Exception {
                // cast
                Object property = ((SoapObject) __result).getProperty("IsDniInUseResult");
                // A SoapPrimitive is parsed from its text with the Boolean(String) constructor,
                // which gives true only for true in any letter case: True gives true, while 1
                // gives false. A value already deserialized as Boolean is returned as it is, and
                // anything else, including a null property, gives null. The line above assumes the
                // body is a SoapObject.
                return property != null && property.getClass().equals(SoapPrimitive.class) ? new Boolean(((SoapPrimitive) property).toString()) : property != null && property instanceof Boolean ? property : null;
            }

        }, "http://tempuri.org/IsDniInUse", __profile);
    }

    /**
     * Async wrapper for IsDniInUse. A null Result with no Exception means the reply carried no
     * recognizable Boolean.
     */
    public AsyncTask<Void, Void, KRDOperationResult<Boolean>> IsDniInUseAsync(final String dniToCheck) {
        return this.executeAsync(new KRDFunctions.IFunc<Boolean>() {
            @Override
            public Boolean Func() throws Exception {
                return IsDniInUse(dniToCheck);
            }
        });
    }


    /**
     * Same flow as IsDniInUse, sending userNameToCheck and reading IsUsernameInUseResult.
     */
    public Boolean IsUsernameInUse(final String userNameToCheck) throws Exception {
                WS_Profile __profile = new WS_Profile();

                return (Boolean) this.execute(new KRDIWcfMethod() {

            @Override
            public KRDExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                final KRDExtendedSoapSerializationEnvelope __envelope = createEnvelope();
                // encode

                SoapObject __soapReq =  new SoapObject("http://tempuri.org/", "IsUsernameInUse");

                __envelope.setOutputSoapObject(__soapReq);
                PropertyInfo __info;

                __info=new PropertyInfo();
                __info.namespace="http://tempuri.org/";
                __info.name="userNameToCheck";
                __info.type=PropertyInfo.STRING_CLASS;
                __info.setValue(userNameToCheck != null ? userNameToCheck : SoapPrimitive.NullSkip);
                __soapReq.addProperty(__info);

                return __envelope;
            }

            @Override
            public Object ProcessResult(KRDExtendedSoapSerializationEnvelope __envelope,
                                        Object __result) throws Exception {
                // cast
                Object property = ((SoapObject) __result).getProperty("IsUsernameInUseResult");
                // Same parsing as IsDniInUse: text other than true in any case gives false, and an
                // unrecognized value gives null.
                return property != null && property.getClass().equals(SoapPrimitive.class) ? new Boolean(((SoapPrimitive) property).toString()) : property != null && property instanceof Boolean ? property : null;
            }

        }, "http://tempuri.org/IsUsernameInUse", __profile);
    }

    /**
     * Async wrapper for IsUsernameInUse.
     */
    public AsyncTask<Void, Void, KRDOperationResult<Boolean>> IsUsernameInUseAsync(final String userNameToCheck) {
        return this.executeAsync(new KRDFunctions.IFunc<Boolean>() {
            @Override
            public Boolean Func() throws Exception {
                return IsUsernameInUse(userNameToCheck);
            }
        });
    }


    /**
     * Same flow as IsDniInUse, sending emailToCheck and reading IsEmailInUseResult.
     */
    public Boolean IsEmailInUse(final String emailToCheck) throws Exception {
                WS_Profile __profile = new WS_Profile();

                return (Boolean) this.execute(new KRDIWcfMethod() {

            @Override
            public KRDExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                final KRDExtendedSoapSerializationEnvelope __envelope = createEnvelope();
                // encode

                SoapObject __soapReq =  new SoapObject("http://tempuri.org/", "IsEmailInUse");

                __envelope.setOutputSoapObject(__soapReq);
                PropertyInfo __info;

                __info=new PropertyInfo();
                __info.namespace="http://tempuri.org/";
                __info.name="emailToCheck";
                __info.type=PropertyInfo.STRING_CLASS;
                __info.setValue(emailToCheck != null ? emailToCheck : SoapPrimitive.NullSkip);
                __soapReq.addProperty(__info);

                return __envelope;
            }

            @Override
            public Object ProcessResult(KRDExtendedSoapSerializationEnvelope __envelope,
                                        Object __result) throws Exception {
                // cast
                Object property = ((SoapObject) __result).getProperty("IsEmailInUseResult");
                // Same three-way result as the other In-Use checks: a parsed primitive, an
                // existing Boolean, or null.
                return property != null && property.getClass().equals(SoapPrimitive.class) ? new Boolean(((SoapPrimitive) property).toString()) : property != null && property instanceof Boolean ? property : null;
            }

        }, "http://tempuri.org/IsEmailInUse", __profile);
    }

    /**
     * Async wrapper for IsEmailInUse.
     */
    public AsyncTask<Void, Void, KRDOperationResult<Boolean>> IsEmailInUseAsync(final String emailToCheck) {
        return this.executeAsync(new KRDFunctions.IFunc<Boolean>() {
            @Override
            public Boolean Func() throws Exception {
                return IsEmailInUse(emailToCheck);
            }
        });
    }


    


	/**
	 * Runs one request end to end: a fresh transport, the envelope from wcfMethod, the send,
	 * optional dump logging, then the fault check and result parsing. Transport and network
	 * exceptions from sendRequest propagate unchanged, and a SOAP fault in the response becomes
	 * the exception from convertToException.
	 */
	protected Object execute(KRDIWcfMethod wcfMethod, String methodName, WS_Profile ws_profile)
			throws Exception {
		Transport http = createTransport();
		// Set before sending so the transport records the dumps for this exchange.
		http.debug = enableLogging;
		// The envelope is built after the transport, so a bad url fails before any request object
		// is made.
		KRDExtendedSoapSerializationEnvelope env = wcfMethod.CreateSoapEnvelope();
		try {
			// The return value is ignored, because the parsed response is left in env.bodyIn.
			sendRequest(methodName, env, http, ws_profile);	
		} finally {
			// Inside finally, so dumps are logged even when the send throws. Each dump is skipped
			// when the transport left it null.
			if (http.debug) {
				if (http.requestDump != null)
					Log.i("requestDump", http.requestDump);
				if (http.responseDump != null)
					Log.i("responseDump", http.responseDump);
			}
		}
		// bodyIn holds either the parsed body or a SoapFault. The fault is checked first, so
		// ProcessResult never receives one.
		Object retObj = env.bodyIn;
		if (retObj instanceof SoapFault) {
			SoapFault fault = (SoapFault) retObj;
			throw convertToException(fault, env);
		} else {
			return wcfMethod.ProcessResult(env, retObj);
		}
	}


	/**
	 * Wraps func in an AsyncTask and starts it at once with execute(), so callers get a running
	 * task and must not call execute on it again. AsyncTask runs onPreExecute and onPostExecute on
	 * the main thread and doInBackground on a worker thread.
	 */
	protected <T> AsyncTask<Void, Void, KRDOperationResult<T>> executeAsync(final KRDFunctions.IFunc<T> func) {
        return new AsyncTask<Void, Void, KRDOperationResult<T>>() {
			@Override
			protected void onPreExecute() {
				// The callback is dereferenced with no null check, so the instance must have been
				// built with a callback.
				callback.Starting();
			}

			@Override
			protected KRDOperationResult<T> doInBackground(Void... params) {
				// Any Exception from func is caught and stored here instead of propagating, so the
				// task still reaches onPostExecute. Throwables that are not Exceptions are not
				// caught.
				KRDOperationResult<T> operation = new KRDOperationResult<>();
				try {
					operation.Result = func.Func();
				} catch (Exception ex) {
					ex.printStackTrace();
					operation.Exception = ex;
				}
				return operation;
			}

			@Override
			protected void onPostExecute(KRDOperationResult<T> result) {
				// Called with the filled operation. Apart from the printed stack trace, a failure
				// shows only in the Exception field, so consumers have to check it.
				callback.Completed(result);
			}

        }.execute();
	}


	/**
	 * Puts only the fault string into a plain Exception. The fault code and detail are not carried
	 * over, so callers cannot tell faults apart by type.
	 */
	Exception convertToException(SoapFault fault,
			KRDExtendedSoapSerializationEnvelope envelope) {
		// convert to exception
		return new Exception(fault.faultstring);
	}



    /**
     * Contract between each operation and execute. CreateSoapEnvelope is called once before
     * sending, and ProcessResult is called once afterwards with the same envelope and its body,
     * only when that body is not a fault.
     */
    interface KRDIWcfMethod {
		KRDExtendedSoapSerializationEnvelope CreateSoapEnvelope() throws Exception;
		Object ProcessResult(KRDExtendedSoapSerializationEnvelope envelope, Object result) throws Exception;
	}


}
