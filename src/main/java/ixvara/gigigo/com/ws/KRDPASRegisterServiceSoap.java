/*
 * Client for a SOAP 1.1 registration service, with a blocking method and an AsyncTask variant for
 * each remote operation. Each blocking method passes an anonymous KRDIWcfMethod to execute, which
 * builds a transport from url, asks that object for the request envelope, sends it, logs the
 * request and response dumps when enabled, and turns a SOAP fault into an Exception. Otherwise
 * execute hands the response body back to the same object to convert into the typed result. The
 * Async variants run the blocking method on a background thread and report to callback before and
 * after. The url, timeOut, httpHeaders and enableLogging fields are read afresh on every call, so
 * changing them affects later requests only.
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

public class KRDPASRegisterServiceSoap {
    /**
     * Used only by executeAsync, which calls it on the UI thread before and after the background
     * work without checking for null, so it must be set before any Async method runs.
     */
    KRDIServiceEvents callback;
    /**
     * Copied onto the transport's debug flag at the start of each execute call; when true, the raw
     * request and response text is written to the Android log after the call.
     */
    public boolean enableLogging;
    /**
     * Passed unchanged as the header list to every transport call made by sendRequest, for both
     * the HTTP and HTTPS transports.
     */
    public List<HeaderProperty> httpHeaders;
    /**
     * Handed to whichever transport createTransport builds; the value used is the one current when
     * each call starts.
     */
    int timeOut = 60000;
    /**
     * Read once per instance from the register.service.url system property when the object is
     * built, with the built-in address as the fallback; the constructors that take a url replace
     * it.
     */
    String url = System.getProperty("register.service.url", "https://service.example/NFRAPASAPIWS/PASRegisterService.asmx");

    /**
     * Leaves callback null, so only the blocking methods can be used on an instance built this
     * way.
     */
    public KRDPASRegisterServiceSoap() {
    }

    public KRDPASRegisterServiceSoap(KRDIServiceEvents callback) {
        this.callback = callback;
    }

    public KRDPASRegisterServiceSoap(KRDIServiceEvents callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    /**
     * Sets all three per-instance settings; timeOut defaults to 60000 when one of the shorter
     * constructors is used instead.
     */
    public KRDPASRegisterServiceSoap(KRDIServiceEvents callback, String url, int timeOut) {
        this.callback = callback;
        this.url = url;
        this.timeOut = timeOut;
    }

    /**
     * Picks the transport from the URL scheme. An https URL is split into host, port and path for
     * the HTTPS transport. Any other scheme passes the whole URL to the plain HTTP transport. If
     * the URL fails to parse, this throws IllegalArgumentException.
     */
    protected Transport createTransport() {
        HttpTransportSE httpTransport = null;
        try {
            URI uri = new URI(this.url);
            if (uri.getScheme().equalsIgnoreCase("https")) {
                // URI.getPort returns -1 when the URL names no port, which falls back to 443; for
                // example a URL with host and port 8443 keeps 8443, while one with no port uses
                // 443.
                int port = uri.getPort() > 0 ? uri.getPort() : 443;
                httpTransport = new AdvancedHttpsTransportSE(uri.getHost(), port, uri.getPath(), this.timeOut);
            } else {
                httpTransport = new AdvancedHttpTransportSE(this.url, this.timeOut);
            }
        } catch (URISyntaxException e) {
            // The parse error is wrapped unchecked, so it reaches callers of the blocking methods
            // as an IllegalArgumentException, or lands in KRDOperationResult.Exception for the
            // Async ones.
            throw new IllegalArgumentException(e);
        }
        return httpTransport;
    }

    /**
     * Each request gets a fresh SOAP 1.1 envelope, so no mappings or output object carry over
     * between calls; override this to change the envelope for every operation at once.
     */
    protected KRDExtendedSoapSerializationEnvelope createEnvelope() {
        return new KRDExtendedSoapSerializationEnvelope(KRDExtendedSoapSerializationEnvelope.VER11);
    }

    /**
     * Dispatches on the concrete transport type, since the call overload that takes headers and a
     * profile is reached through the two transport classes; any transport that is not an
     * AdvancedHttpTransportSE is cast to AdvancedHttpsTransportSE, so an override of
     * createTransport must return one of these two. The returned list is not used by execute,
     * which reads the response from the envelope instead.
     */
    protected List sendRequest(String soapAction, KRDExtendedSoapSerializationEnvelope envelope, Transport httpTransport, WS_Profile profile) throws Exception {
        if (httpTransport instanceof AdvancedHttpTransportSE) {
            return ((AdvancedHttpTransportSE) httpTransport).call(soapAction, envelope, this.httpHeaders, null, profile);
        }
        return ((AdvancedHttpsTransportSE) httpTransport).call(soapAction, envelope, this.httpHeaders, null, profile);
    }

    // Reads the named result either from a property of the response or from the response itself.
    Object getResult(Class destObj, Object source, String resultName, KRDExtendedSoapSerializationEnvelope __envelope) throws Exception {
        Object result = null;
        if (source != null) {
            if (source instanceof SoapPrimitive) {
                SoapPrimitive primitive = (SoapPrimitive) source;
                if (primitive.getName().equals(resultName)) {
                    result = __envelope.get(source, destObj);
                }
            } else {
                // Anything that is neither a SoapPrimitive nor null is assumed to be a SoapObject
                // here; another type would raise ClassCastException.
                SoapObject soap = (SoapObject) source;
                if (soap.hasProperty(resultName)) {
                    Object property = soap.getProperty(resultName);
                    if (property != null) {
                        result = __envelope.get(property, destObj);
                    }
                } else if (soap.getName().equals(resultName)) {
                    result = __envelope.get(source, destObj);
                }
            }
        }
        return result;
    }

    /**
     * Blocking call that sends one request element and converts the RegisterResult part of the
     * response; it runs network I/O on the calling thread, so on Android it belongs off the main
     * thread, which RegisterAsync provides.
     */
    public KRDRegisterResult Register(final KRDRegisterRequestParameter request) throws Exception {
        // A new, unconfigured profile is built for each call and passed through execute to the
        // transport.
        WS_Profile __profile = new WS_Profile();
        return (KRDRegisterResult) execute(new KRDIWcfMethod() {
            public KRDExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                KRDExtendedSoapSerializationEnvelope __envelope = KRDPASRegisterServiceSoap.this.createEnvelope();
                // Registers the request type under its element name in the tempuri namespace so
                // the envelope can serialize the parameter object and read it back.
                __envelope.addMapping("http://tempuri.org/", "request", KRDRegisterRequestParameter.class);
                SoapObject __soapReq = new SoapObject("http://tempuri.org/", "Register");
                // The operation element becomes the envelope body before its parameter is
                // attached; properties added afterwards still appear because the envelope holds
                // this same object.
                __envelope.setOutputSoapObject(__soapReq);
                PropertyInfo __info = new PropertyInfo();
                __info.namespace = "http://tempuri.org/";
                __info.name = "request";
                __info.type = KRDRegisterRequestParameter.class;
                // A null request is replaced by SoapPrimitive.NullSkip, ksoap2's marker for
                // leaving the element out of the output instead of sending a nil element.
                __info.setValue(request != null ? request : SoapPrimitive.NullSkip);
                __soapReq.addProperty(__info);
                return __envelope;
            }

            // Called by execute only after a non-fault response, with the envelope's bodyIn as
            // __result.
            public Object ProcessResult(KRDExtendedSoapSerializationEnvelope __envelope, Object __result) throws Exception {
                return KRDPASRegisterServiceSoap.this.getResult(KRDRegisterResult.class, __result, "RegisterResult", __envelope);
            }
        }, "http://tempuri.org/Register", __profile);
    }

    /**
     * Returns a task that is already executing, because executeAsync calls execute on it; the
     * caller only keeps the handle, for example to cancel, and receives the outcome through
     * callback.Completed.
     */
    public AsyncTask<Void, Void, KRDOperationResult<KRDRegisterResult>> RegisterAsync(final KRDRegisterRequestParameter request) {
        return executeAsync(new KRDFunctions.IFunc<KRDRegisterResult>() {
            public KRDRegisterResult Func() throws Exception {
                return KRDPASRegisterServiceSoap.this.Register(request);
            }
        });
    }

    /**
     * Same request shape as Register, with the validation parameter type and the
     * ValidateRegistration operation; the typed result is read from ValidateRegistrationResult.
     */
    public KRDRegisterValidationResult ValidateRegistration(final KRDRegisterValidationRequestParameter request) throws Exception {
        WS_Profile __profile = new WS_Profile();
        return (KRDRegisterValidationResult) execute(new KRDIWcfMethod() {
            public KRDExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                KRDExtendedSoapSerializationEnvelope __envelope = KRDPASRegisterServiceSoap.this.createEnvelope();
                __envelope.addMapping("http://tempuri.org/", "request", KRDRegisterValidationRequestParameter.class);
                SoapObject __soapReq = new SoapObject("http://tempuri.org/", "ValidateRegistration");
                __envelope.setOutputSoapObject(__soapReq);
                PropertyInfo __info = new PropertyInfo();
                __info.namespace = "http://tempuri.org/";
                __info.name = "request";
                __info.type = KRDRegisterValidationRequestParameter.class;
                // As in Register, null becomes NullSkip so the request element is omitted rather
                // than sent empty.
                __info.setValue(request != null ? request : SoapPrimitive.NullSkip);
                __soapReq.addProperty(__info);
                return __envelope;
            }

            public Object ProcessResult(KRDExtendedSoapSerializationEnvelope __envelope, Object __result) throws Exception {
                return KRDPASRegisterServiceSoap.this.getResult(KRDRegisterValidationResult.class, __result, "ValidateRegistrationResult", __envelope);
            }
        }, "http://tempuri.org/ValidateRegistration", __profile);
    }

    /**
     * The result arrives through callback.Completed; a failure is carried in the result's
     * Exception field rather than thrown.
     */
    public AsyncTask<Void, Void, KRDOperationResult<KRDRegisterValidationResult>> ValidateRegistrationAsync(final KRDRegisterValidationRequestParameter request) {
        return executeAsync(new KRDFunctions.IFunc<KRDRegisterValidationResult>() {
            public KRDRegisterValidationResult Func() throws Exception {
                return KRDPASRegisterServiceSoap.this.ValidateRegistration(request);
            }
        });
    }

    /**
     * Same pattern again, for the reservation request type and the RegisterReservation operation;
     * the reply is read from RegisterReservationResult.
     */
    public KRDRegisterReservationResult RegisterReservation(final KRDRegisterReservationRequestParameter request) throws Exception {
        WS_Profile __profile = new WS_Profile();
        return (KRDRegisterReservationResult) execute(new KRDIWcfMethod() {
            public KRDExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                KRDExtendedSoapSerializationEnvelope __envelope = KRDPASRegisterServiceSoap.this.createEnvelope();
                __envelope.addMapping("http://tempuri.org/", "request", KRDRegisterReservationRequestParameter.class);
                SoapObject __soapReq = new SoapObject("http://tempuri.org/", "RegisterReservation");
                __envelope.setOutputSoapObject(__soapReq);
                PropertyInfo __info = new PropertyInfo();
                __info.namespace = "http://tempuri.org/";
                __info.name = "request";
                __info.type = KRDRegisterReservationRequestParameter.class;
                __info.setValue(request != null ? request : SoapPrimitive.NullSkip);
                __soapReq.addProperty(__info);
                return __envelope;
            }

            public Object ProcessResult(KRDExtendedSoapSerializationEnvelope __envelope, Object __result) throws Exception {
                return KRDPASRegisterServiceSoap.this.getResult(KRDRegisterReservationResult.class, __result, "RegisterReservationResult", __envelope);
            }
        }, "http://tempuri.org/RegisterReservation", __profile);
    }

    /**
     * Runs RegisterReservation on the background thread and reports through callback.
     */
    public AsyncTask<Void, Void, KRDOperationResult<KRDRegisterReservationResult>> RegisterReservationAsync(final KRDRegisterReservationRequestParameter request) {
        return executeAsync(new KRDFunctions.IFunc<KRDRegisterReservationResult>() {
            public KRDRegisterReservationResult Func() throws Exception {
                return KRDPASRegisterServiceSoap.this.RegisterReservation(request);
            }
        });
    }

    /**
     * Takes no parameters, so the request body is the bare GetPersonTitles element with no
     * children; the reply is converted to KRDArrayOfIDValueResult like the other lookup lists.
     */
    public KRDArrayOfIDValueResult GetPersonTitles() throws Exception {
        WS_Profile __profile = new WS_Profile();
        return (KRDArrayOfIDValueResult) execute(new KRDIWcfMethod() {
            public KRDExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                KRDExtendedSoapSerializationEnvelope __envelope = KRDPASRegisterServiceSoap.this.createEnvelope();
                SoapObject __soapReq = new SoapObject("http://tempuri.org/", "GetPersonTitles");
                __envelope.setOutputSoapObject(__soapReq);
                return __envelope;
            }

            public Object ProcessResult(KRDExtendedSoapSerializationEnvelope __envelope, Object __result) throws Exception {
                return KRDPASRegisterServiceSoap.this.getResult(KRDArrayOfIDValueResult.class, __result, "GetPersonTitlesResult", __envelope);
            }
        }, "http://tempuri.org/GetPersonTitles", __profile);
    }

    /**
     * Background variant of GetPersonTitles; the callback receives a KRDOperationResult holding
     * the list or the exception.
     */
    public AsyncTask<Void, Void, KRDOperationResult<KRDArrayOfIDValueResult>> GetPersonTitlesAsync() {
        return executeAsync(new KRDFunctions.IFunc<KRDArrayOfIDValueResult>() {
            public KRDArrayOfIDValueResult Func() throws Exception {
                return KRDPASRegisterServiceSoap.this.GetPersonTitles();
            }
        });
    }

    /**
     * Parameterless lookup; the body is a bare GetGenders element and the reply is read from
     * GetGendersResult.
     */
    public KRDArrayOfIDValueResult GetGenders() throws Exception {
        WS_Profile __profile = new WS_Profile();
        return (KRDArrayOfIDValueResult) execute(new KRDIWcfMethod() {
            public KRDExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                KRDExtendedSoapSerializationEnvelope __envelope = KRDPASRegisterServiceSoap.this.createEnvelope();
                SoapObject __soapReq = new SoapObject("http://tempuri.org/", "GetGenders");
                __envelope.setOutputSoapObject(__soapReq);
                return __envelope;
            }

            public Object ProcessResult(KRDExtendedSoapSerializationEnvelope __envelope, Object __result) throws Exception {
                return KRDPASRegisterServiceSoap.this.getResult(KRDArrayOfIDValueResult.class, __result, "GetGendersResult", __envelope);
            }
        }, "http://tempuri.org/GetGenders", __profile);
    }

    public AsyncTask<Void, Void, KRDOperationResult<KRDArrayOfIDValueResult>> GetGendersAsync() {
        return executeAsync(new KRDFunctions.IFunc<KRDArrayOfIDValueResult>() {
            public KRDArrayOfIDValueResult Func() throws Exception {
                return KRDPASRegisterServiceSoap.this.GetGenders();
            }
        });
    }

    /**
     * Parameterless lookup for document types, converted from GetDocumentTypesResult.
     */
    public KRDArrayOfIDValueResult GetDocumentTypes() throws Exception {
        WS_Profile __profile = new WS_Profile();
        return (KRDArrayOfIDValueResult) execute(new KRDIWcfMethod() {
            public KRDExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                KRDExtendedSoapSerializationEnvelope __envelope = KRDPASRegisterServiceSoap.this.createEnvelope();
                SoapObject __soapReq = new SoapObject("http://tempuri.org/", "GetDocumentTypes");
                __envelope.setOutputSoapObject(__soapReq);
                return __envelope;
            }

            public Object ProcessResult(KRDExtendedSoapSerializationEnvelope __envelope, Object __result) throws Exception {
                return KRDPASRegisterServiceSoap.this.getResult(KRDArrayOfIDValueResult.class, __result, "GetDocumentTypesResult", __envelope);
            }
        }, "http://tempuri.org/GetDocumentTypes", __profile);
    }

    public AsyncTask<Void, Void, KRDOperationResult<KRDArrayOfIDValueResult>> GetDocumentTypesAsync() {
        return executeAsync(new KRDFunctions.IFunc<KRDArrayOfIDValueResult>() {
            public KRDArrayOfIDValueResult Func() throws Exception {
                return KRDPASRegisterServiceSoap.this.GetDocumentTypes();
            }
        });
    }

    /**
     * Parameterless lookup for nationalities, converted from GetNationalitiesResult.
     */
    public KRDArrayOfIDValueResult GetNationalities() throws Exception {
        WS_Profile __profile = new WS_Profile();
        return (KRDArrayOfIDValueResult) execute(new KRDIWcfMethod() {
            public KRDExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                KRDExtendedSoapSerializationEnvelope __envelope = KRDPASRegisterServiceSoap.this.createEnvelope();
                SoapObject __soapReq = new SoapObject("http://tempuri.org/", "GetNationalities");
                __envelope.setOutputSoapObject(__soapReq);
                return __envelope;
            }

            public Object ProcessResult(KRDExtendedSoapSerializationEnvelope __envelope, Object __result) throws Exception {
                return KRDPASRegisterServiceSoap.this.getResult(KRDArrayOfIDValueResult.class, __result, "GetNationalitiesResult", __envelope);
            }
        }, "http://tempuri.org/GetNationalities", __profile);
    }

    public AsyncTask<Void, Void, KRDOperationResult<KRDArrayOfIDValueResult>> GetNationalitiesAsync() {
        return executeAsync(new KRDFunctions.IFunc<KRDArrayOfIDValueResult>() {
            public KRDArrayOfIDValueResult Func() throws Exception {
                return KRDPASRegisterServiceSoap.this.GetNationalities();
            }
        });
    }

    /**
     * Parameterless lookup whose ids can then be passed to GetFiscalResidence as
     * idCountryFiscalResidence.
     */
    public KRDArrayOfIDValueResult GetCountryFiscalResidence() throws Exception {
        WS_Profile __profile = new WS_Profile();
        return (KRDArrayOfIDValueResult) execute(new KRDIWcfMethod() {
            public KRDExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                KRDExtendedSoapSerializationEnvelope __envelope = KRDPASRegisterServiceSoap.this.createEnvelope();
                SoapObject __soapReq = new SoapObject("http://tempuri.org/", "GetCountryFiscalResidence");
                __envelope.setOutputSoapObject(__soapReq);
                return __envelope;
            }

            public Object ProcessResult(KRDExtendedSoapSerializationEnvelope __envelope, Object __result) throws Exception {
                return KRDPASRegisterServiceSoap.this.getResult(KRDArrayOfIDValueResult.class, __result, "GetCountryFiscalResidenceResult", __envelope);
            }
        }, "http://tempuri.org/GetCountryFiscalResidence", __profile);
    }

    public AsyncTask<Void, Void, KRDOperationResult<KRDArrayOfIDValueResult>> GetCountryFiscalResidenceAsync() {
        return executeAsync(new KRDFunctions.IFunc<KRDArrayOfIDValueResult>() {
            public KRDArrayOfIDValueResult Func() throws Exception {
                return KRDPASRegisterServiceSoap.this.GetCountryFiscalResidence();
            }
        });
    }

    /**
     * Unlike the string and object parameters elsewhere, the Integer parameter is set as given,
     * with no NullSkip substitution for null.
     */
    public KRDArrayOfIDValueResult GetFiscalResidence(final Integer idCountryFiscalResidence) throws Exception {
        WS_Profile __profile = new WS_Profile();
        return (KRDArrayOfIDValueResult) execute(new KRDIWcfMethod() {
            public KRDExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                KRDExtendedSoapSerializationEnvelope __envelope = KRDPASRegisterServiceSoap.this.createEnvelope();
                SoapObject __soapReq = new SoapObject("http://tempuri.org/", "GetFiscalResidence");
                __envelope.setOutputSoapObject(__soapReq);
                PropertyInfo __info = new PropertyInfo();
                __info.namespace = "http://tempuri.org/";
                __info.name = "idCountryFiscalResidence";
                // The INTEGER_CLASS type tells the serializer to write the value as an integer
                // element.
                __info.type = PropertyInfo.INTEGER_CLASS;
                __info.setValue(idCountryFiscalResidence);
                __soapReq.addProperty(__info);
                return __envelope;
            }

            public Object ProcessResult(KRDExtendedSoapSerializationEnvelope __envelope, Object __result) throws Exception {
                return KRDPASRegisterServiceSoap.this.getResult(KRDArrayOfIDValueResult.class, __result, "GetFiscalResidenceResult", __envelope);
            }
        }, "http://tempuri.org/GetFiscalResidence", __profile);
    }

    /**
     * The Integer is captured by the anonymous function and read when the background thread runs.
     */
    public AsyncTask<Void, Void, KRDOperationResult<KRDArrayOfIDValueResult>> GetFiscalResidenceAsync(final Integer idCountryFiscalResidence) {
        return executeAsync(new KRDFunctions.IFunc<KRDArrayOfIDValueResult>() {
            public KRDArrayOfIDValueResult Func() throws Exception {
                return KRDPASRegisterServiceSoap.this.GetFiscalResidence(idCountryFiscalResidence);
            }
        });
    }

    /**
     * Parameterless lookup of countries, whose ids fit the idCountry parameter of GetRegions.
     */
    public KRDArrayOfIDValueResult GetCountries() throws Exception {
        WS_Profile __profile = new WS_Profile();
        return (KRDArrayOfIDValueResult) execute(new KRDIWcfMethod() {
            public KRDExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                KRDExtendedSoapSerializationEnvelope __envelope = KRDPASRegisterServiceSoap.this.createEnvelope();
                SoapObject __soapReq = new SoapObject("http://tempuri.org/", "GetCountries");
                __envelope.setOutputSoapObject(__soapReq);
                return __envelope;
            }

            public Object ProcessResult(KRDExtendedSoapSerializationEnvelope __envelope, Object __result) throws Exception {
                return KRDPASRegisterServiceSoap.this.getResult(KRDArrayOfIDValueResult.class, __result, "GetCountriesResult", __envelope);
            }
        }, "http://tempuri.org/GetCountries", __profile);
    }

    public AsyncTask<Void, Void, KRDOperationResult<KRDArrayOfIDValueResult>> GetCountriesAsync() {
        return executeAsync(new KRDFunctions.IFunc<KRDArrayOfIDValueResult>() {
            public KRDArrayOfIDValueResult Func() throws Exception {
                return KRDPASRegisterServiceSoap.this.GetCountries();
            }
        });
    }

    /**
     * Parameterless lookup for languages, converted from GetLanguagesResult.
     */
    public KRDArrayOfIDValueResult GetLanguages() throws Exception {
        WS_Profile __profile = new WS_Profile();
        return (KRDArrayOfIDValueResult) execute(new KRDIWcfMethod() {
            public KRDExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                KRDExtendedSoapSerializationEnvelope __envelope = KRDPASRegisterServiceSoap.this.createEnvelope();
                SoapObject __soapReq = new SoapObject("http://tempuri.org/", "GetLanguages");
                __envelope.setOutputSoapObject(__soapReq);
                return __envelope;
            }

            public Object ProcessResult(KRDExtendedSoapSerializationEnvelope __envelope, Object __result) throws Exception {
                return KRDPASRegisterServiceSoap.this.getResult(KRDArrayOfIDValueResult.class, __result, "GetLanguagesResult", __envelope);
            }
        }, "http://tempuri.org/GetLanguages", __profile);
    }

    public AsyncTask<Void, Void, KRDOperationResult<KRDArrayOfIDValueResult>> GetLanguagesAsync() {
        return executeAsync(new KRDFunctions.IFunc<KRDArrayOfIDValueResult>() {
            public KRDArrayOfIDValueResult Func() throws Exception {
                return KRDPASRegisterServiceSoap.this.GetLanguages();
            }
        });
    }

    /**
     * Sends one integer element named idCountry; the reply is read from GetRegionsResult.
     */
    public KRDArrayOfIDValueResult GetRegions(final Integer idCountry) throws Exception {
        WS_Profile __profile = new WS_Profile();
        return (KRDArrayOfIDValueResult) execute(new KRDIWcfMethod() {
            public KRDExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                KRDExtendedSoapSerializationEnvelope __envelope = KRDPASRegisterServiceSoap.this.createEnvelope();
                SoapObject __soapReq = new SoapObject("http://tempuri.org/", "GetRegions");
                __envelope.setOutputSoapObject(__soapReq);
                PropertyInfo __info = new PropertyInfo();
                __info.namespace = "http://tempuri.org/";
                __info.name = "idCountry";
                __info.type = PropertyInfo.INTEGER_CLASS;
                __info.setValue(idCountry);
                __soapReq.addProperty(__info);
                return __envelope;
            }

            public Object ProcessResult(KRDExtendedSoapSerializationEnvelope __envelope, Object __result) throws Exception {
                return KRDPASRegisterServiceSoap.this.getResult(KRDArrayOfIDValueResult.class, __result, "GetRegionsResult", __envelope);
            }
        }, "http://tempuri.org/GetRegions", __profile);
    }

    public AsyncTask<Void, Void, KRDOperationResult<KRDArrayOfIDValueResult>> GetRegionsAsync(final Integer idCountry) {
        return executeAsync(new KRDFunctions.IFunc<KRDArrayOfIDValueResult>() {
            public KRDArrayOfIDValueResult Func() throws Exception {
                return KRDPASRegisterServiceSoap.this.GetRegions(idCountry);
            }
        });
    }

    /**
     * Sends one integer element named idRegion; the reply is read from GetCitiesResult.
     */
    public KRDArrayOfIDValueResult GetCities(final Integer idRegion) throws Exception {
        WS_Profile __profile = new WS_Profile();
        return (KRDArrayOfIDValueResult) execute(new KRDIWcfMethod() {
            public KRDExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                KRDExtendedSoapSerializationEnvelope __envelope = KRDPASRegisterServiceSoap.this.createEnvelope();
                SoapObject __soapReq = new SoapObject("http://tempuri.org/", "GetCities");
                __envelope.setOutputSoapObject(__soapReq);
                PropertyInfo __info = new PropertyInfo();
                __info.namespace = "http://tempuri.org/";
                __info.name = "idRegion";
                __info.type = PropertyInfo.INTEGER_CLASS;
                __info.setValue(idRegion);
                __soapReq.addProperty(__info);
                return __envelope;
            }

            public Object ProcessResult(KRDExtendedSoapSerializationEnvelope __envelope, Object __result) throws Exception {
                return KRDPASRegisterServiceSoap.this.getResult(KRDArrayOfIDValueResult.class, __result, "GetCitiesResult", __envelope);
            }
        }, "http://tempuri.org/GetCities", __profile);
    }

    public AsyncTask<Void, Void, KRDOperationResult<KRDArrayOfIDValueResult>> GetCitiesAsync(final Integer idRegion) {
        return executeAsync(new KRDFunctions.IFunc<KRDArrayOfIDValueResult>() {
            public KRDArrayOfIDValueResult Func() throws Exception {
                return KRDPASRegisterServiceSoap.this.GetCities(idRegion);
            }
        });
    }

    /**
     * Boolean check that does not use getResult: its ProcessResult reads IsDniInUseResult straight
     * from the response object.
     */
    public Boolean IsDniInUse(final String dniToCheck) throws Exception {
        WS_Profile __profile = new WS_Profile();
        return (Boolean) execute(new KRDIWcfMethod() {
            public KRDExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                KRDExtendedSoapSerializationEnvelope __envelope = KRDPASRegisterServiceSoap.this.createEnvelope();
                SoapObject __soapReq = new SoapObject("http://tempuri.org/", "IsDniInUse");
                __envelope.setOutputSoapObject(__soapReq);
                PropertyInfo __info = new PropertyInfo();
                __info.namespace = "http://tempuri.org/";
                __info.name = "dniToCheck";
                __info.type = PropertyInfo.STRING_CLASS;
                // A null string becomes NullSkip, so the dniToCheck element is left out of the
                // request.
                __info.setValue(dniToCheck != null ? dniToCheck : SoapPrimitive.NullSkip);
                __soapReq.addProperty(__info);
                return __envelope;
            }

            public Object ProcessResult(KRDExtendedSoapSerializationEnvelope __envelope, Object __result) throws Exception {
                Object value;
                // Assumes the response body is a SoapObject; the cast fails for any other body
                // type.
                Object property = ((SoapObject) __result).getProperty("IsDniInUseResult");
                // Exactly a SoapPrimitive goes to text parsing; a value already deserialized as a
                // Boolean passes through unchanged; any other value, or null, gives null.
                if (property == null || !property.getClass().equals(SoapPrimitive.class)) {
                    value = (property == null || !(property instanceof Boolean)) ? null : property;
                } else {
                    // new Boolean(String) yields true only for the text true in any letter case,
                    // so a reply of 1 or TRUE with spaces around it gives false.
                    value = new Boolean(((SoapPrimitive) property).toString());
                }
                return value;
            }
        }, "http://tempuri.org/IsDniInUse", __profile);
    }

    public AsyncTask<Void, Void, KRDOperationResult<Boolean>> IsDniInUseAsync(final String dniToCheck) {
        return executeAsync(new KRDFunctions.IFunc<Boolean>() {
            public Boolean Func() throws Exception {
                return KRDPASRegisterServiceSoap.this.IsDniInUse(dniToCheck);
            }
        });
    }

    /**
     * Same pattern as IsDniInUse, for userNameToCheck and the IsUsernameInUseResult element.
     */
    public Boolean IsUsernameInUse(final String userNameToCheck) throws Exception {
        WS_Profile __profile = new WS_Profile();
        return (Boolean) execute(new KRDIWcfMethod() {
            public KRDExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                KRDExtendedSoapSerializationEnvelope __envelope = KRDPASRegisterServiceSoap.this.createEnvelope();
                SoapObject __soapReq = new SoapObject("http://tempuri.org/", "IsUsernameInUse");
                __envelope.setOutputSoapObject(__soapReq);
                PropertyInfo __info = new PropertyInfo();
                __info.namespace = "http://tempuri.org/";
                __info.name = "userNameToCheck";
                __info.type = PropertyInfo.STRING_CLASS;
                __info.setValue(userNameToCheck != null ? userNameToCheck : SoapPrimitive.NullSkip);
                __soapReq.addProperty(__info);
                return __envelope;
            }

            public Object ProcessResult(KRDExtendedSoapSerializationEnvelope __envelope, Object __result) throws Exception {
                Object value;
                Object property = ((SoapObject) __result).getProperty("IsUsernameInUseResult");
                // Same three-way choice as in IsDniInUse: parse a SoapPrimitive's text, pass a
                // Boolean through, otherwise null.
                if (property == null || !property.getClass().equals(SoapPrimitive.class)) {
                    value = (property == null || !(property instanceof Boolean)) ? null : property;
                } else {
                    value = new Boolean(((SoapPrimitive) property).toString());
                }
                return value;
            }
        }, "http://tempuri.org/IsUsernameInUse", __profile);
    }

    public AsyncTask<Void, Void, KRDOperationResult<Boolean>> IsUsernameInUseAsync(final String userNameToCheck) {
        return executeAsync(new KRDFunctions.IFunc<Boolean>() {
            public Boolean Func() throws Exception {
                return KRDPASRegisterServiceSoap.this.IsUsernameInUse(userNameToCheck);
            }
        });
    }

    /**
     * Same pattern for emailToCheck and the IsEmailInUseResult element; a Boolean null return
     * means the reply carried neither text nor a Boolean.
     */
    public Boolean IsEmailInUse(final String emailToCheck) throws Exception {
        WS_Profile __profile = new WS_Profile();
        return (Boolean) execute(new KRDIWcfMethod() {
            public KRDExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                KRDExtendedSoapSerializationEnvelope __envelope = KRDPASRegisterServiceSoap.this.createEnvelope();
                SoapObject __soapReq = new SoapObject("http://tempuri.org/", "IsEmailInUse");
                __envelope.setOutputSoapObject(__soapReq);
                PropertyInfo __info = new PropertyInfo();
                __info.namespace = "http://tempuri.org/";
                __info.name = "emailToCheck";
                __info.type = PropertyInfo.STRING_CLASS;
                __info.setValue(emailToCheck != null ? emailToCheck : SoapPrimitive.NullSkip);
                __soapReq.addProperty(__info);
                return __envelope;
            }

            public Object ProcessResult(KRDExtendedSoapSerializationEnvelope __envelope, Object __result) throws Exception {
                Object value;
                Object property = ((SoapObject) __result).getProperty("IsEmailInUseResult");
                // Same three-way choice as in the other checks; a null return is possible, so
                // callers that unbox the Boolean must check for null first.
                if (property == null || !property.getClass().equals(SoapPrimitive.class)) {
                    value = (property == null || !(property instanceof Boolean)) ? null : property;
                } else {
                    value = new Boolean(((SoapPrimitive) property).toString());
                }
                return value;
            }
        }, "http://tempuri.org/IsEmailInUse", __profile);
    }

    public AsyncTask<Void, Void, KRDOperationResult<Boolean>> IsEmailInUseAsync(final String emailToCheck) {
        return executeAsync(new KRDFunctions.IFunc<Boolean>() {
            public Boolean Func() throws Exception {
                return KRDPASRegisterServiceSoap.this.IsEmailInUse(emailToCheck);
            }
        });
    }

    /**
     * Shared send path for every blocking operation; the methodName argument is the SOAP action
     * string. The steps run in order: transport, envelope, send, logging, fault check, conversion.
     */
    protected Object execute(KRDIWcfMethod wcfMethod, String methodName, WS_Profile profile) throws Exception {
        Transport __httpTransport = createTransport();
        // Set before sending so the transport records the dumps during this call; the flag is read
        // back in the finally block.
        __httpTransport.debug = this.enableLogging;
        KRDExtendedSoapSerializationEnvelope __envelope = wcfMethod.CreateSoapEnvelope();
        try {
            sendRequest(methodName, __envelope, __httpTransport, profile);
        } finally {
            if (__httpTransport.debug) {
                if (__httpTransport.requestDump != null) {
                    Log.i("requestDump", __httpTransport.requestDump);
                }
                if (__httpTransport.responseDump != null) {
                    Log.i("responseDump", __httpTransport.responseDump);
                }
            }
        }
        // The parsed response body is read from the envelope, where the transport stored it, not
        // from the sendRequest return value.
        Object __retObj = __envelope.bodyIn;
        if (__retObj instanceof SoapFault) {
            SoapFault __fault = (SoapFault) __retObj;
            // A fault response never reaches ProcessResult; it is rethrown as a plain Exception
            // built by convertToException.
            throw convertToException(__fault, __envelope);
        }
        return wcfMethod.ProcessResult(__envelope, __retObj);
    }

    /**
     * Builds an AsyncTask and starts it at once with execute, which Android requires to be called
     * from the UI thread and which runs tasks one after another on a shared background thread.
     * onPreExecute and onPostExecute run on the UI thread, so the callback's Starting and
     * Completed may touch views.
     */
    protected <T> AsyncTask<Void, Void, KRDOperationResult<T>> executeAsync(final KRDFunctions.IFunc<T> func) {
        return new AsyncTask<Void, Void, KRDOperationResult<T>>() {
            protected void onPreExecute() {
                KRDPASRegisterServiceSoap.this.callback.Starting();
            }

            protected KRDOperationResult<T> doInBackground(Void... params) {
                KRDOperationResult<T> result = new KRDOperationResult<>();
                try {
                    // Any Exception from the blocking call is caught, so the task always completes
                    // with a result object; Result keeps its default when Exception is set.
                    result.Result = func.Func();
                } catch (Exception ex) {
                    // The stack trace goes to standard error; the exception is also kept in
                    // result.Exception for the callback to inspect.
                    ex.printStackTrace();
                    result.Exception = ex;
                }
                return result;
            }

            protected void onPostExecute(KRDOperationResult<T> result) {
                KRDPASRegisterServiceSoap.this.callback.Completed(result);
            }
        }.execute(new Void[0]);
    }

    /**
     * Only the fault string becomes the exception message; the fault code and detail are not
     * carried into the Exception.
     */
    Exception convertToException(SoapFault fault, KRDExtendedSoapSerializationEnvelope envelope) {
        return new Exception(fault.faultstring);
    }

    /**
     * Two-step contract used by execute: CreateSoapEnvelope is called once before the send to
     * build the request, and ProcessResult is called once afterwards with that same envelope and
     * its bodyIn, only when the body is not a fault.
     */
    interface KRDIWcfMethod {
        KRDExtendedSoapSerializationEnvelope CreateSoapEnvelope() throws Exception;

        Object ProcessResult(KRDExtendedSoapSerializationEnvelope envelope, Object result) throws Exception;
    }
}
