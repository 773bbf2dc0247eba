/*
 * Stand-in for the remote PAS register SOAP service and the push-registration service, for runs
 * and tests on this machine. Both are served on 127.0.0.1 and keep their state in memory; the
 * lookup lists come from pas-data.txt beside this class.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Routes every request through one HttpServer context by its path. POSTs to the register path are
 * read as SOAP 1.2 when the Content-Type asks for it, and as SOAP 1.1 otherwise. They are
 * dispatched on the first element of the Body in the tempuri namespace and answered from lookup
 * lists built at construction, or from checks against the player list, which is touched only under
 * the instance lock. Any other path must match a push token URL: POST stores the JSON DeviceToken
 * under a new random id, PUT replaces an existing one, and deviceToken reads it back. A Fault is
 * sent back as a SOAP Fault with status 500.
 */
public class StandInServer {
    static final String REGISTER_PATH = "/NFRAPASAPIWS/PASRegisterService.asmx";
    static final String TEMPURI = "http://tempuri.org/";
    static final String SOAP11 = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String SOAP12 = "http://www.w3.org/2003/05/soap-envelope";
    static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    // Operation -> list of pas-data.txt it answers with; the child lists also name their argument.
    static final Map<String, String> LISTS = Map.of("GetPersonTitles", "titles", "GetGenders", "genders",
            "GetDocumentTypes", "documenttypes", "GetNationalities", "nationalities",
            "GetCountryFiscalResidence", "countryfiscalresidence", "GetCountries", "countries",
            "GetLanguages", "languages");
    static final Map<String, String[]> CHILD_LISTS = Map.of("GetRegions", new String[]{"regions", "idCountry"},
            "GetCities", new String[]{"cities", "idRegion"},
            "GetFiscalResidence", new String[]{"fiscalresidence", "idCountryFiscalResidence"});
    static final String[] REQUIRED = {"FirstName", "LastName", "BirthDate", "DocumentNumber", "UserName", "Email", "Password"};

    static final Pattern POST_TOKEN = Pattern.compile("/xts/registration/cust/[^/]+/application/[^/]+/token/?");
    static final Pattern PUT_TOKEN = Pattern.compile("/xts/registration/cust/[^/]+/application/[^/]+/registration/([^/]+)/token/?");
    static final Pattern DEVICE_TOKEN = Pattern.compile("\"DeviceToken\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\[\"\\\\/bfnrt]|\\\\u[0-9a-fA-F]{4})*)\"");

    private final HttpServer server;
    // "list<TAB>parentId" -> the IDValueResult elements of that list, in file order.
    private final Map<String, String> lookups = new HashMap<>();
    // Players registered or reserved: document number, user name, e-mail.
    private final List<String[]> players = new ArrayList<>();
    private final Map<String, String> deviceTokens = new ConcurrentHashMap<>();

    private StandInServer(int port) throws IOException {
        InputStream data = Objects.requireNonNull(StandInServer.class.getResourceAsStream("pas-data.txt"), "pas-data.txt is not beside StandInServer.class");
        try (BufferedReader in = new BufferedReader(new InputStreamReader(data, StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (line.isBlank() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\t");
                lookups.merge(f[0] + "\t" + f[1], "<IDValueResult><ID>" + f[2] + "</ID><Value>" + escape(f[3]) + "</Value></IDValueResult>", String::concat);
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer standIn = new StandInServer(port);
        standIn.server.start();
        return standIn;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String deviceToken(String pushRegistrationId) {
        return deviceTokens.get(pushRegistrationId);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StandInServer standIn = start(Integer.parseInt(args[0]));
        String host = "http://127.0.0.1:" + standIn.getPort();
        System.out.println("Register service: " + host + REGISTER_PATH + "  Push host: " + host);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String path = exchange.getRequestURI().getPath();
            if (!path.equals(REGISTER_PATH)) {
                handlePush(exchange, path, new String(body, StandardCharsets.UTF_8));
            } else if (!exchange.getRequestMethod().equals("POST")) {
                send(exchange, 405, null, "");
            } else {
                handleSoap(exchange, body);
            }
        }
    }

    // SOAP 1.2 is asked for with application/soap+xml; anything else is taken as SOAP 1.1.
    private void handleSoap(HttpExchange exchange, byte[] body) throws IOException {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        boolean soap12 = contentType != null && contentType.toLowerCase().startsWith("application/soap+xml");
        String answer;
        int status = 200;
        try {
            answer = invoke(operation(body, soap12 ? SOAP12 : SOAP11));
        } catch (Fault fault) {
            status = 500;
            answer = soap12
                    ? "<soap:Fault><soap:Code><soap:Value>soap:Sender</soap:Value></soap:Code><soap:Reason><soap:Text xml:lang=\"en\">" + escape(fault.getMessage()) + "</soap:Text></soap:Reason></soap:Fault>"
                    : "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + escape(fault.getMessage()) + "</faultstring></soap:Fault>";
        }
        send(exchange, status, soap12 ? "application/soap+xml; charset=utf-8" : "text/xml; charset=utf-8",
                "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + (soap12 ? SOAP12 : SOAP11)
                        + "\" xmlns:xsi=\"" + XSI + "\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>" + answer + "</soap:Body></soap:Envelope>");
    }

    // The first element of the envelope's Body.
    private static Element operation(byte[] body, String envelopeNs) throws Fault {
        Element envelope;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            DocumentBuilder builder = factory.newDocumentBuilder();
            builder.setErrorHandler(new DefaultHandler());
            envelope = builder.parse(new ByteArrayInputStream(body)).getDocumentElement();
        } catch (ParserConfigurationException | SAXException | IOException e) {
            throw new Fault("Not a SOAP envelope: " + e.getMessage());
        }
        Element soapBody = envelopeNs.equals(envelope.getNamespaceURI()) && envelope.getLocalName().equals("Envelope") ? child(envelope, "Body") : null;
        if (soapBody == null || !envelopeNs.equals(soapBody.getNamespaceURI())) {
            throw new Fault("Not a SOAP envelope in " + envelopeNs);
        }
        for (Node node = soapBody.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                return (Element) node;
            }
        }
        throw new Fault("Missing operation in the SOAP Body");
    }

    private String invoke(Element operation) throws Fault {
        String name = operation.getLocalName();
        if (!TEMPURI.equals(operation.getNamespaceURI())) {
            throw new Fault("Unknown operation: " + name + " in namespace " + operation.getNamespaceURI());
        }
        String list = LISTS.get(name);
        String[] childList = CHILD_LISTS.get(name);
        if (list != null) {
            return result(name, lookups.getOrDefault(list + "\t-", ""));
        } else if (childList != null) {
            String id = argument(operation, childList[1]);
            try {
                return result(name, lookups.getOrDefault(childList[0] + "\t" + Integer.parseInt(id.trim()), ""));
            } catch (NumberFormatException e) {
                throw new Fault("Invalid argument: " + childList[1] + " is not an integer");
            }
        }
        switch (name) {
            case "IsDniInUse":
                return result(name, String.valueOf(inUse(0, argument(operation, "dniToCheck"))));
            case "IsUsernameInUse":
                return result(name, String.valueOf(inUse(1, argument(operation, "userNameToCheck"))));
            case "IsEmailInUse":
                return result(name, String.valueOf(inUse(2, argument(operation, "emailToCheck"))));
            case "ValidateRegistration":
            case "Register":
            case "RegisterReservation":
                Element request = child(operation, "request");
                if (request == null) {
                    throw new Fault("Missing argument: request");
                }
                return result(name, registerErrors(request, !name.equals("ValidateRegistration")));
            default:
                throw new Fault("Unknown operation: " + name);
        }
    }

    private static String result(String operation, String content) {
        String result = operation + "Result";
        return "<" + operation + "Response xmlns=\"" + TEMPURI + "\">"
                + (content.isEmpty() ? "<" + result + " />" : "<" + result + ">" + content + "</" + result + ">")
                + "</" + operation + "Response>";
    }

    // Column 0 (document number) is compared as it is, user name and e-mail ignoring case.
    private synchronized boolean inUse(int column, String value) {
        for (String[] player : players) {
            if (column == 0 ? player[0].equals(value.trim()) : player[column].equalsIgnoreCase(value.trim())) {
                return true;
            }
        }
        return false;
    }

    // The register error codes in the order of their table, each once; keep adds the player when there are none.
    private synchronized String registerErrors(Element request, boolean keep) {
        StringBuilder codes = new StringBuilder();
        for (String field : REQUIRED) {
            if (text(request, field).isBlank()) {
                codes.append("<int>10009</int>");
                break;
            }
        }
        String documentNumber = text(request, "DocumentNumber").trim();
        String userName = text(request, "UserName").trim();
        String email = text(request, "Email").trim();
        String birthDate = text(request, "BirthDate").trim();
        String password = text(request, "Password");
        if (!documentNumber.isEmpty() && inUse(0, documentNumber)) {
            codes.append("<int>10023</int>");
        }
        if (!userName.isEmpty() && inUse(1, userName)) {
            codes.append("<int>10024</int>");
        }
        if (!email.isEmpty() && inUse(2, email)) {
            codes.append("<int>10025</int>");
        }
        if (!birthDate.isEmpty() && !adult(birthDate)) {
            codes.append("<int>10031</int>");
        }
        if (!text(request, "AcceptsTerms").trim().equals("true")) {
            codes.append("<int>10037</int>");
        }
        if (!password.isBlank() && password.length() < 8) {
            codes.append("<int>10038</int>");
        }
        if (codes.length() == 0 && keep) {
            players.add(new String[]{documentNumber, userName, email});
        }
        return codes.length() == 0 ? "<Errors />" : "<Errors>" + codes + "</Errors>";
    }

    // A yyyy-MM-dd date at least 18 years before today.
    private static boolean adult(String birthDate) {
        try {
            return !LocalDate.parse(birthDate).plusYears(18).isAfter(LocalDate.now());
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    // The child element of that local name, or null when it is missing or nil.
    private static Element child(Element parent, String localName) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && node.getLocalName().equals(localName)) {
                Element element = (Element) node;
                boolean nil = element.getAttributeNS(XSI, "nil").equals("true") || element.getAttributeNS(XSI, "null").equals("true");
                return nil ? null : element;
            }
        }
        return null;
    }

    private static String text(Element parent, String localName) {
        Element element = child(parent, localName);
        return element == null ? "" : element.getTextContent();
    }

    private static String argument(Element operation, String localName) throws Fault {
        Element element = child(operation, localName);
        if (element == null) {
            throw new Fault("Missing argument: " + localName);
        }
        return element.getTextContent();
    }

    private void handlePush(HttpExchange exchange, String path, String body) throws IOException {
        Matcher put = PUT_TOKEN.matcher(path);
        boolean post = POST_TOKEN.matcher(path).matches();
        if (!post && !put.matches()) {
            send(exchange, 404, null, "");
            return;
        }
        if (!exchange.getRequestMethod().equals(post ? "POST" : "PUT")) {
            send(exchange, 405, null, "");
            return;
        }
        Matcher token = DEVICE_TOKEN.matcher(body);
        if (!token.find()) {
            send(exchange, 400, null, "");
        } else if (post) {
            String id = UUID.randomUUID().toString();
            deviceTokens.put(id, unescape(token.group(1)));
            send(exchange, 200, "application/json; charset=utf-8", "{\"Push_Registration_Id\":\"" + id + "\"}");
        } else {
            send(exchange, deviceTokens.replace(put.group(1), unescape(token.group(1))) == null ? 404 : 200, null, "");
        }
    }

    private static String unescape(String json) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (c == '\\') {
                c = json.charAt(++i);
                if (c == 'u') {
                    c = (char) Integer.parseInt(json.substring(i + 1, i + 5), 16);
                    i += 4;
                } else {
                    int simple = "bfnrt".indexOf(c);
                    c = simple < 0 ? c : "\b\f\n\r\t".charAt(simple);
                }
            }
            out.append(c);
        }
        return out.toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        if (contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", contentType);
        }
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    // A request the service refuses; its message becomes the SOAP Fault's text.
    private static class Fault extends Exception {
        Fault(String message) {
            super(message);
        }
    }
}
