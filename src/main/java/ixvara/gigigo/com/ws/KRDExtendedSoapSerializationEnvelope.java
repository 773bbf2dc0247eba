/*
 * A ksoap2 serialization envelope that maps XML types named by namespace and local name to KRD
 * classes, both when writing typed properties and when turning parsed SOAP values back into those
 * classes. The static classNames map, keyed "namespace^^name", is shared by every path.
 * writeProperty looks up the key for an object's class to emit xsi:type. get, getSpecificType and
 * getXSDType use the map to pick a class or a type name. Objects are built reflectively through a
 * public (Object, KRDExtendedSoapSerializationEnvelope) constructor. GetSoapObject turns a kdom
 * Element into a SoapObject by writing it to text and re-reading it with readSerializable, and the
 * fault-detail and header helpers reuse that path.
 */
package ixvara.gigigo.com.ws;

import com.obrinia.exksoap2.serialization.ExSoapSerializationEnvelope;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Vector;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.MarshalFloat;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.kxml2.io.KXmlParser;
import org.kxml2.kdom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class KRDExtendedSoapSerializationEnvelope extends ExSoapSerializationEnvelope {

    /**
     * Index of the namespace in a key split on "^^"; index 1 holds the local type name.
     */
    protected static final int QNAME_NAMESPACE = 0;
    private static final String TYPE_LABEL = "type";

    static HashMap<String, Class> classNames = new HashMap<String, Class>();

    static {
        // These entries are loaded once, when the class loads. get and getSpecificType can map a
        // SoapObject to a class only if its key is listed here.
        classNames.put(String.format("%s^^%s", "http://tempuri.org/", "RegisterRequestParameter"), KRDRegisterRequestParameter.class);
        classNames.put(String.format("%s^^%s", "http://tempuri.org/", "RegisterResult"), KRDRegisterResult.class);
        classNames.put(String.format("%s^^%s", "http://tempuri.org/", "RegisterValidationRequestParameter"), KRDRegisterValidationRequestParameter.class);
        classNames.put(String.format("%s^^%s", "http://tempuri.org/", "RegisterValidationResult"), KRDRegisterValidationResult.class);
        classNames.put(String.format("%s^^%s", "http://tempuri.org/", "RegisterReservationRequestParameter"), KRDRegisterReservationRequestParameter.class);
        classNames.put(String.format("%s^^%s", "http://tempuri.org/", "RegisterReservationResult"), KRDRegisterReservationResult.class);
        classNames.put(String.format("%s^^%s", "http://tempuri.org/", "IDValueResult"), KRDIDValueResult.class);
        classNames.put(String.format("%s^^%s", "http://tempuri.org/", "Register"), KRDRegister.class);
        classNames.put(String.format("%s^^%s", "http://tempuri.org/", "RegisterResponse"), KRDRegisterResponse.class);
        classNames.put(String.format("%s^^%s", "http://tempuri.org/", "ValidateRegistration"), KRDValidateRegistration.class);
        classNames.put(String.format("%s^^%s", "http://tempuri.org/", "ValidateRegistrationResponse"), KRDValidateRegistrationResponse.class);
        classNames.put(String.format("%s^^%s", "http://tempuri.org/", "RegisterReservation"), KRDRegisterReservation.class);
        classNames.put(String.format("%s^^%s", "http://tempuri.org/", "RegisterReservationResponse"), KRDRegisterReservationResponse.class);
        classNames.put(String.format("%s^^%s", "http://tempuri.org/", "GetPersonTitles"), KRDGetPersonTitles.class);
        classNames.put(String.format("%s^^%s", "http://tempuri.org/", "GetPersonTitlesResponse"), KRDGetPersonTitlesResponse.class);
        classNames.put(String.format("%s^^%s", "http://tempuri.org/", "GetGenders"), KRDGetGenders.class);
        classNames.put(String.format("%s^^%s", "http://tempuri.org/", "GetGendersResponse"), KRDGetGendersResponse.class);
        classNames.put(String.format("%s^^%s", "http://tempuri.org/", "GetDocumentTypes"), KRDGetDocumentTypes.class);
        classNames.put(String.format("%s^^%s", "http://tempuri.org/", "GetDocumentTypesResponse"), KRDGetDocumentTypesResponse.class);
        classNames.put(String.format("%s^^%s", "http://tempuri.org/", "GetNationalities"), KRDGetNationalities.class);
        classNames.put(String.format("%s^^%s", "http://tempuri.org/", "GetNationalitiesResponse"), KRDGetNationalitiesResponse.class);
        classNames.put(String.format("%s^^%s", "http://tempuri.org/", "GetCountryFiscalResidence"), KRDGetCountryFiscalResidence.class);
        classNames.put(String.format("%s^^%s", "http://tempuri.org/", "GetCountryFiscalResidenceResponse"), KRDGetCountryFiscalResidenceResponse.class);
        classNames.put(String.format("%s^^%s", "http://tempuri.org/", "GetFiscalResidence"), KRDGetFiscalResidence.class);
        classNames.put(String.format("%s^^%s", "http://tempuri.org/", "GetFiscalResidenceResponse"), KRDGetFiscalResidenceResponse.class);
        classNames.put(String.format("%s^^%s", "http://tempuri.org/", "GetCountries"), KRDGetCountries.class);
        classNames.put(String.format("%s^^%s", "http://tempuri.org/", "GetCountriesResponse"), KRDGetCountriesResponse.class);
        classNames.put(String.format("%s^^%s", "http://tempuri.org/", "GetLanguages"), KRDGetLanguages.class);
        classNames.put(String.format("%s^^%s", "http://tempuri.org/", "GetLanguagesResponse"), KRDGetLanguagesResponse.class);
        classNames.put(String.format("%s^^%s", "http://tempuri.org/", "GetRegions"), KRDGetRegions.class);
        classNames.put(String.format("%s^^%s", "http://tempuri.org/", "GetRegionsResponse"), KRDGetRegionsResponse.class);
        classNames.put(String.format("%s^^%s", "http://tempuri.org/", "GetCities"), KRDGetCities.class);
        classNames.put(String.format("%s^^%s", "http://tempuri.org/", "GetCitiesResponse"), KRDGetCitiesResponse.class);
        classNames.put(String.format("%s^^%s", "http://tempuri.org/", "IsDniInUse"), KRDIsDniInUse.class);
        classNames.put(String.format("%s^^%s", "http://tempuri.org/", "IsDniInUseResponse"), KRDIsDniInUseResponse.class);
        classNames.put(String.format("%s^^%s", "http://tempuri.org/", "IsUsernameInUse"), KRDIsUsernameInUse.class);
        classNames.put(String.format("%s^^%s", "http://tempuri.org/", "IsUsernameInUseResponse"), KRDIsUsernameInUseResponse.class);
        classNames.put(String.format("%s^^%s", "http://tempuri.org/", "IsEmailInUse"), KRDIsEmailInUse.class);
        classNames.put(String.format("%s^^%s", "http://tempuri.org/", "IsEmailInUseResponse"), KRDIsEmailInUseResponse.class);
        classNames.put(String.format("%s^^%s", "http://tempuri.org/", "ArrayOfInt"), KRDArrayOfInt.class);
        classNames.put(String.format("%s^^%s", "http://tempuri.org/", "ArrayOfIDValueResult"), KRDArrayOfIDValueResult.class);
    }

    /**
     * Defaults to SOAP 1.1.
     */
    public KRDExtendedSoapSerializationEnvelope() {
        this(SoapEnvelope.VER11);
    }

    public KRDExtendedSoapSerializationEnvelope(int soapVersion) {
        super(soapVersion);
        // With implicitTypes set, writeProperty leaves out xsi:type when a value's class matches
        // the property's declared type.
        implicitTypes = true;
        setAddAdornments(false);

        // The GUID and float marshals are registered on this envelope, so it can read and write
        // values of those types.
        new KRDMarshalGuid().register(this);
        new MarshalFloat().register(this);
    }

    /**
     * Null values become a nil marker. Values that writeReferenceObject already handled, multi-ref
     * properties and values whose getInfo entry has a non-null third slot go to the base
     * implementation. Everything else may get an xsi:type attribute and is then written with the
     * marshal from the fourth slot.
     */
    @Override
    protected void writeProperty(XmlSerializer writer, Object obj, PropertyInfo type)
            throws IOException {

        if (obj == null
                || obj == SoapPrimitive.NullNilElement)
        {
            // SOAP 1.2 and later use xsi:nil; earlier versions use xsi:null.
            writer.attribute(xsi, version >= VER12 ? "nil" : "null", "true");
        }
        else if(!writeReferenceObject(writer, obj))
        {

            Object[] qName = getInfo(null, obj);

            if(type.multiRef || qName[2] != null) {
                super.writeProperty(writer, obj, type);
            }
            else{

                // xsi:type is written when implicit types are off, or when the runtime class
                // differs from the declared type and the value is neither a Vector nor in a
                // property declared as String. Example: a KRDRegister in a property declared as
                // Object gets a type attribute.
                if (!implicitTypes
                        || (obj.getClass() != type.type && !(obj instanceof Vector) && type.type != String.class)) {
                    String xmlName = KRDHelper.getKeyByValue(classNames, obj.getClass());
                    if (xmlName != null) {
                        String[] parts = xmlName.split("\\^\\^");
                        // Passing true to getPrefix makes the writer declare a prefix if none is
                        // bound to that namespace yet.
                        String prefix = writer.getPrefix(parts[QNAME_NAMESPACE], true);
                        writer.attribute(xsi, TYPE_LABEL, prefix+":"+parts[1]);
                    } else if (type.type instanceof String) {
                        String xsdPrefix = writer.getPrefix(xsd, true);
                        String myType = (String) type.type;
                        String[] parts = myType.split("\\^\\^");
                        if (parts.length == 2) {
                            xsdPrefix = writer.getPrefix(parts[QNAME_NAMESPACE], true);
                            myType = parts[1];
                        }
                        writer.attribute(xsi, TYPE_LABEL, xsdPrefix + ":" + myType);
                    } else {
                        // Last resort: the property's namespace with the Java simple class name.
                        String prefix = writer.getPrefix(type.namespace, true);
                        writer.attribute(xsi, TYPE_LABEL, prefix+ ":" + obj.getClass().getSimpleName());
                    }
                }
                // qName[3] is passed as the marshal for writing the element content.
                writeElement(writer, obj, type, qName[3]);
            }
        }
    }

    /**
     * Finds the first child of detailElement with the given namespace and name and converts it
     * with GetSoapObject. Returns null when indexOf reports -1, meaning there is no such child.
     */
    public SoapObject GetExceptionDetail(Element detailElement, String exceptionElementNS, String exceptionElementName){
        int wsErrorIndex = detailElement.indexOf(exceptionElementNS, exceptionElementName, 0);
        if (wsErrorIndex >-1) {
            Element errorElement = detailElement.getElement(wsErrorIndex);
            return GetSoapObject(errorElement);
        }
        return null;
    }

    /**
     * readSerializable needs an XmlPullParser, while a kdom Element is an in-memory tree. So the
     * element is written to a string and parsed again. Any failure prints a stack trace and
     * returns null.
     */
    public SoapObject GetSoapObject(Element detailElement){
        SoapObject soapObject;
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlSerializer serializer = factory.newSerializer();
            StringWriter writer = new StringWriter();
            serializer.setOutput(writer);
            detailElement.write(serializer);
            serializer.flush();

            XmlPullParser parser = new KXmlParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(new StringReader(writer.toString()));
            // Moves the parser onto the element's start tag, where readSerializable begins reading
            // the children.
            parser.nextTag();

            soapObject = new SoapObject(detailElement.getNamespace(), detailElement.getName());
            readSerializable(parser, soapObject);
        } catch (Exception e) {
            e.printStackTrace();
            soapObject = null;
        }
        return soapObject;
    }

    /**
     * A header whose first child is text becomes a SoapPrimitive carrying that text. Otherwise the
     * element is converted to a SoapObject, or to null if that conversion fails.
     */
    public Object GetHeader(Element detailElement){

        Object serObj;

        if(detailElement.getText(0) != null){
            serObj = new SoapPrimitive(detailElement.getNamespace(),detailElement.getName(),detailElement.getText(0));
        }
        else {
            serObj = GetSoapObject(detailElement);
        }

        return serObj;
    }

    /**
     * Builds an instance of cl from a parsed value through cl's (Object, envelope) constructor. A
     * Vector goes straight to cl. For anything else, getReference is tried first, and a new object
     * is built only when it returns null. A missing constructor or a throwing one prints a stack
     * trace and yields null; null input yields null.
     */
    public Object get(Object soap, Class cl){
        Object obj;
        if(soap == null){
            obj = null;
        }
        else {
            try {
                if(soap instanceof Vector) {
                    Constructor ctor = cl.getConstructor(Object.class, KRDExtendedSoapSerializationEnvelope.class);
                    obj = ctor.newInstance(soap, this);
                }
                else{
                    obj = this.getReference(soap);
                    if (obj == null) {
                        // prefer the class registered for the SoapObject's namespace and name
                        if(soap instanceof SoapObject){
                            String key = String.format("%s^^%s", ((SoapObject) soap).getNamespace(), ((SoapObject) soap).getName());
                            if(classNames.containsKey(key)){
                                cl = classNames.get(key);
                            }
                        }

                        Constructor ctor = cl.getConstructor(Object.class, KRDExtendedSoapSerializationEnvelope.class);
                        obj = ctor.newInstance(soap, this);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                obj = null;
            }
        }
        return obj;
    }

    /**
     * Converts only SoapObjects whose "namespace^^name" key is registered. Null stays null, and
     * other values, including unregistered SoapObjects, come back as given.
     */
    public Object getSpecificType(Object soap){
        Object result;
        if(soap == null){
            result = null;
        }else if(soap instanceof SoapObject){
            SoapObject soapObj = (SoapObject)soap;
            String soapKey = soapObj.getNamespace() +"^^"+soapObj.getName();
            if(classNames.containsKey(soapKey)){
                Class cl = classNames.get(soapKey);
                try {
                    Constructor ctor = cl.getConstructor(Object.class, KRDExtendedSoapSerializationEnvelope.class);
                    result = ctor.newInstance(soapObj, this);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Unlike get, a failed construction returns the raw value instead of null.
                    result = soap;
                }
            }else{
                result = soap;
            }
        }else {
            result = soap;
        }
        return result;
    }

    public static Object getXSDType(Object param) {
        if(param == null){
            return null;
        }
        
        Class cl = param.getClass();
        Object result;
        if (cl.equals(String.class)) {
            result = "string";
        } else if (cl.equals(int.class) || cl.equals(Integer.class)) {
            result = "int";
        } else if (cl.equals(Float.class) || cl.equals(float.class)) {
            result = "float";
        } else if (cl.equals(Double.class) || cl.equals(double.class)) {
            result = "double";
        } else if(cl.equals(BigDecimal.class)) {
            result = "decimal";
        } else if (cl.equals(Short.class) || cl.equals(short.class)) {
            result = "short";
        } else if (cl.equals(Long.class) || cl.equals(long.class)) {
            result = "long";
        } else if (cl.equals(Boolean.class) || cl.equals(boolean.class)) {
            result = "boolean";
        } else{
            String xmlName = KRDHelper.getKeyByValue(classNames, cl);
            // An unregistered class comes back as a Class object, not a String.
            result = xmlName != null ? xmlName : cl;
        }

        return result;
    }

}
