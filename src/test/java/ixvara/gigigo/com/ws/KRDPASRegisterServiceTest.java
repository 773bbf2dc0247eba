package ixvara.gigigo.com.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obrinia.exksoap2.mtom.OutputSoapAttachment;
import com.obrinia.exksoap2.mtom.SoapAttachment;
import com.obrinia.exksoap2.transport.AdvancedHttpTransportSE;
import com.obrinia.exksoap2.ws_specifications.profile.WS_Profile;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.kxml2.io.KXmlParser;
import org.kxml2.kdom.Document;
import org.kxml2.kdom.Element;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

import ixvara.gigigo.com.recreativosfranco.StandIn;

/**
 * The register service client against the stand-in server, through both service classes: SOAP 1.1
 * (KRDPASRegisterServiceSoap) and SOAP 1.2 (KRDPASRegisterServiceSoap12).
 */
@RunWith(RobolectricTestRunner.class)
public class KRDPASRegisterServiceTest {

    private final List<String> events = new ArrayList<>();
    private KRDOperationResult<?> completed;

    @Before
    public void setUp() throws Exception {
        StandIn.server();
    }

    private Object[] services() {
        KRDIServiceEvents callback = new KRDIServiceEvents() {
            public void Starting() {
                events.add("Starting");
            }

            public void Completed(KRDOperationResult result) {
                events.add("Completed");
                completed = result;
            }
        };
        return new Object[]{new KRDPASRegisterServiceSoap(callback), new KRDPASRegisterServiceSoap12(callback)};
    }

    // The two classes share no type: an operation is called by its name.
    private static Object call(Object service, String operation, Object... args) throws Exception {
        for (Method method : service.getClass().getMethods()) {
            if (method.getName().equals(operation)) {
                try {
                    return method.invoke(service, args);
                } catch (InvocationTargetException e) {
                    throw (Exception) e.getCause();
                }
            }
        }
        throw new NoSuchMethodException(operation);
    }

    private KRDOperationResult<?> async(Object service, String operation, Object... args) throws Exception {
        events.clear();
        call(service, operation, args);
        assertEquals(Collections.singletonList("Starting"), events);
        StandIn.waitFor(() -> events.size() == 2, null);
        assertEquals(Arrays.asList("Starting", "Completed"), events);
        return completed;
    }

    private static String list(Object lookups) {
        StringBuilder text = new StringBuilder();
        for (KRDIDValueResult item : (KRDArrayOfIDValueResult) lookups) {
            text.append(item.ID).append('=').append(item.Value).append(';');
        }
        return text.toString();
    }

    private static <T extends KRDRegisterRequestParameter> T player(T player) {
        String id = UUID.randomUUID().toString().substring(0, 8);
        player.FirstName = "Ana";
        player.LastName = "García";
        player.BirthDate = "1990-05-01";
        player.DocumentNumber = "D" + id;
        player.UserName = "ana" + id;
        player.Email = id + "@example.com";
        player.Password = "secreto123";
        player.AcceptsTerms = true;
        return player;
    }

    @Test
    public void lookupsGiveTheServiceLists() throws Exception {
        for (Object service : services()) {
            assertEquals("1=Sr.;2=Sra.;", list(call(service, "GetPersonTitles")));
            assertEquals("1=Hombre;2=Mujer;", list(call(service, "GetGenders")));
            assertEquals("1=Otros;2=Pasaporte;3=DNI/NIE;", list(call(service, "GetDocumentTypes")));
            String countries = "67=España;75=Francia;177=Portugal;";
            assertEquals(countries, list(call(service, "GetNationalities")));
            assertEquals(countries, list(call(service, "GetCountries")));
            assertEquals(countries, list(call(service, "GetCountryFiscalResidence")));
            assertEquals("1=Inglés;2=Español;", list(call(service, "GetLanguages")));
            assertEquals("1=Territorio común;2=País Vasco;", list(call(service, "GetFiscalResidence", 67)));
            KRDArrayOfIDValueResult regions = (KRDArrayOfIDValueResult) call(service, "GetRegions", 67);
            assertEquals("28=Madrid;8=Barcelona;", list(regions));
            assertEquals("801=Barcelona;815=Badalona;", list(call(service, "GetCities", regions.get(1).ID)));
            assertEquals("", list(call(service, "GetRegions", 999)));
        }
    }

    @Test
    public void validationGivesTheCodesThatApply() throws Exception {
        for (Object service : services()) {
            KRDRegisterValidationRequestParameter request = new KRDRegisterValidationRequestParameter();
            request.BirthDate = "2020-01-01";
            request.Password = "corta";
            KRDRegisterValidationResult result = (KRDRegisterValidationResult) call(service, "ValidateRegistration", request);
            assertEquals(Arrays.asList(10009, 10031, 10037, 10038), result.Errors);
        }
    }

    @Test
    public void registeredAndReservedPlayersAreInUse() throws Exception {
        for (Object service : services()) {
            KRDRegisterRequestParameter player = player(new KRDRegisterRequestParameter());
            assertEquals(false, call(service, "IsDniInUse", player.DocumentNumber));
            assertEquals(false, call(service, "IsUsernameInUse", player.UserName));
            assertEquals(false, call(service, "IsEmailInUse", player.Email));
            assertEquals(Collections.emptyList(), ((KRDRegisterResult) call(service, "Register", player)).Errors);
            assertEquals(true, call(service, "IsDniInUse", player.DocumentNumber));
            assertEquals(true, call(service, "IsUsernameInUse", player.UserName));
            assertEquals(true, call(service, "IsEmailInUse", player.Email));

            KRDRegisterReservationRequestParameter reserved = player(new KRDRegisterReservationRequestParameter());
            KRDRegisterReservationResult result = (KRDRegisterReservationResult) call(service, "RegisterReservation", reserved);
            assertEquals(Collections.emptyList(), result.Errors);
            assertEquals(true, call(service, "IsUsernameInUse", reserved.UserName));
        }
    }

    @Test
    public void aFaultBecomesAnExceptionWithItsText() throws Exception {
        for (Object service : services()) {
            try {
                call(service, "GetRegions", (Integer) null);
                fail("no fault");
            } catch (Exception e) {
                assertEquals("Missing argument: idCountry", e.getMessage());
            }
        }
    }

    @Test
    public void asyncReportsStartingThenCompleted() throws Exception {
        for (Object service : services()) {
            KRDOperationResult<?> result = async(service, "GetGendersAsync");
            assertNull(result.Exception);
            assertEquals("1=Hombre;2=Mujer;", list(result.Result));

            result = async(service, "GetCitiesAsync", (Integer) null);
            assertNull(result.Result);
            assertEquals("Missing argument: idRegion", result.Exception.getMessage());

            StandIn.down(() -> {
                KRDOperationResult<?> down = async(service, "IsDniInUseAsync", "X1");
                assertNull(down.Result);
                assertTrue(down.Exception instanceof ConnectException);
            });
        }
    }

    @Test
    public void envelopeHelpersReadElementsIntoKrdTypes() throws Exception {
        KXmlParser parser = new KXmlParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(new StringReader("<detail xmlns:t=\"http://tempuri.org/\"><t:IDValueResult a=\"1\">"
                + "<t:ID>7</t:ID><t:Value>Siete</t:Value></t:IDValueResult><t:Code>42</t:Code></detail>"));
        Document document = new Document();
        document.parse(parser);
        Element detail = document.getRootElement();
        KRDExtendedSoapSerializationEnvelope envelope = new KRDExtendedSoapSerializationEnvelope();

        SoapObject error = envelope.GetExceptionDetail(detail, "http://tempuri.org/", "IDValueResult");
        assertEquals("IDValueResult", error.getName());
        assertEquals("Siete", error.getProperty("Value").toString());
        assertNull(envelope.GetExceptionDetail(detail, "http://tempuri.org/", "Missing"));

        KRDIDValueResult item = (KRDIDValueResult) envelope.get(error, Object.class);
        assertEquals(Integer.valueOf(7), item.ID);
        assertEquals("Siete", ((KRDIDValueResult) envelope.getSpecificType(error)).Value);
        SoapObject unknown = new SoapObject("urn:other", "Other");
        assertSame(unknown, envelope.getSpecificType(unknown));

        assertEquals("42", ((SoapPrimitive) envelope.GetHeader(detail.getElement(1))).toString());
        assertEquals(2, ((SoapObject) envelope.GetHeader(detail.getElement(0))).getPropertyCount());
    }

    @Test
    public void mtomCallSendsAndReadsMultipart() throws Exception {
        String[] request = new String[2];
        String root = "<v:Envelope xmlns:v=\"http://schemas.xmlsoap.org/soap/envelope/\"><v:Body>"
                + "<GetGendersResponse xmlns=\"http://tempuri.org/\"><GetGendersResult /></GetGendersResponse></v:Body></v:Envelope>";
        byte[] answer = ("--b1\r\nContent-Id: <root@x>\r\nContent-Type: application/xop+xml; type=\"text/xml\"\r\n\r\n" + root
                + "\r\n--b1\r\nContent-Id: <logo@x>\r\nContent-Type: image/png\r\n\r\nPNG\u0001data\r\n--b1--\r\n").getBytes(StandardCharsets.ISO_8859_1);
        HttpServer endpoint = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        endpoint.createContext("/", exchange -> {
            request[0] = exchange.getRequestHeaders().getFirst("Content-Type");
            request[1] = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            exchange.getResponseHeaders().set("Content-Type", "multipart/related; type=\"application/xop+xml\"; start=\"<root@x>\"; boundary=\"b1\"");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        endpoint.start();
        try {
            KRDExtendedSoapSerializationEnvelope envelope = new KRDExtendedSoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(new SoapObject("http://tempuri.org/", "GetGenders"));
            envelope.mtomMode = 1;
            OutputSoapAttachment sent = new OutputSoapAttachment(new ByteArrayInputStream("IMG\u0002bytes".getBytes(StandardCharsets.ISO_8859_1)));
            sent.mimeType = "image/jpeg";
            envelope.attachments.put("photo@x", sent);
            new AdvancedHttpTransportSE("http://127.0.0.1:" + endpoint.getAddress().getPort() + "/", 10000)
                    .call("http://tempuri.org/GetGenders", envelope, null, null, new WS_Profile());

            assertTrue(request[0], request[0].startsWith("multipart/related;"));
            assertTrue(request[1], request[1].contains("<v:Body><n0:GetGenders xmlns:n0=\"http://tempuri.org/\" /></v:Body>"));
            assertTrue(request[1], request[1].contains("Content-Id: <photo@x>\r\nContent-Type: image/jpeg\r\n"
                    + "Content-Transfer-Encoding: binary\r\n\r\nIMG\u0002bytes\r\n--"));
            assertEquals("GetGendersResponse", ((SoapObject) envelope.bodyIn).getName());
            SoapAttachment attachment = (SoapAttachment) envelope.attachments.get("logo@x");
            assertEquals("image/png", attachment.getMimeType());
            assertEquals("PNG\u0001data", new String(attachment.getStream().readAllBytes(), StandardCharsets.ISO_8859_1));
        } finally {
            endpoint.stop(0);
        }
    }
}
