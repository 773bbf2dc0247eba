/*
 * Holds one registration request as a ksoap2 serializable object. The no-argument constructor
 * leaves the field defaults in place, and the second constructor copies values out of a SoapObject
 * by element name. To write the object, the ksoap2 serializer uses getPropertyCount to learn there
 * are 32 slots. For each slot it calls getPropertyInfo for the element's name, type and namespace,
 * and getProperty for the value. The index order in those two methods must therefore agree.
 * getProperty also turns null fields into markers that either drop the element or write a nil
 * element.
 */
package ixvara.gigigo.com.ws;

import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Extending AttributeContainer lets the object carry XML attributes, and implementing
 * KvmSerializable makes the serializer reach the fields through the index-based methods below
 * instead of by field name.
 */
public class KRDRegisterRequestParameter extends AttributeContainer implements KvmSerializable  {

    /**
     * Only the fields given an initializer here start at 0 or false. getProperty returns these six
     * without a null check, so when left unset they are still written, as 0 or false, instead of
     * being skipped.
     */
    public Integer PersonTitle =0;
    /**
     * Text fields start as null, and getProperty maps a null one to NullSkip, so no element is
     * written for it.
     */
    public String FirstName;
    public String LastName;
    public String LastName2;
    public Integer Gender=0;
    /**
     * Kept as plain text. Nothing in this class parses or checks its format, so the value goes out
     * exactly as it was assigned or received.
     */
    public String BirthDate;
    public Integer DocumentType=0;
    public String DocumentNumber;
    /**
     * Nationality, CountryFiscalResidence, FiscalResidence, Country, RegionCode and CityCode have
     * no initializer and stay null until set. A null one is sent as a nil element rather than
     * omitted, unlike a null string.
     */
    public Integer Nationality;
    public Integer CountryFiscalResidence;
    public Integer FiscalResidence;
    public Integer Country;
    public Integer Language=0;
    public String Address;
    public String AddrNumber;
    public String AddrPostalCode;
    public Integer RegionCode;
    public String RegionText;
    public Integer CityCode;
    public String CityText;
    public Integer MobilePhoneCountryCode=0;
    /**
     * A String rather than a number, so leading zeros or a plus sign are kept as given.
     */
    public String Mobile;
    public String UserName;
    public String Email;
    public String Password;
    public String SecurityQuestion;
    public String SecurityAnswer;
    /**
     * Defaults to false, so an object built without it, or from a message lacking it, sends false.
     */
    public Boolean AcceptsTerms=false;
    /**
     * No default, unlike AcceptsTerms. When null, getProperty returns NullNilElement, so the
     * element is written as nil.
     */
    public Boolean AcceptReceiveMails;
    public String ProvenanceCode;
    public String PromotionalCode;
    /**
     * Last slot, index 31. getPropertyCount returns 32 to cover indices 0 through 31.
     */
    public String ExternalUID;

    /**
     * Leaves every field at its declared initializer, so callers assign the fields they need
     * before the object is serialized.
     */
    public KRDRegisterRequestParameter() {
        super();
    }

    /**
     * Fills fields from a SoapObject, one independent block per element name. A field keeps its
     * initial value when its name is absent, when its value is null, or when its value is neither
     * a SoapPrimitive nor the field's own boxed type. Because the blocks do not depend on each
     * other, their order does not matter.
     */
    public KRDRegisterRequestParameter (Object in, KRDExtendedSoapSerializationEnvelope envelope){
        // The field initializers have already run at this point, so a null input gives the same
        // state as the no-argument constructor.
        if (in == null)
            return;
        Object property;

        // A non-null input that is not a SoapObject stops the constructor here with a
        // ClassCastException.
        SoapObject cSoap=(SoapObject) in;

        // Checking hasProperty first means getProperty is only asked for names the object holds. A
        // message with no PersonTitle therefore leaves it at 0.
        if (cSoap.hasProperty("PersonTitle"))
        {
            property=cSoap.getProperty("PersonTitle");
            // getClass().equals matches SoapPrimitive exactly. An instance of a subclass falls
            // through to the instanceof test and, not being an Integer, is ignored.
            if (property!=null&&property.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) property;
                if (primitive.toString() != null){
                    // parseInt takes an optional sign and decimal digits only. "3" gives 3 and
                    // "-1" gives -1, but "", "3.0" or " 3" throw NumberFormatException, which
                    // propagates out of the constructor and leaves no object.
                    PersonTitle=Integer.parseInt(primitive.toString());
                }
            }
            else if (property!=null && property instanceof Integer)
            {
                // A value already boxed as Integer is stored as it is, with no parsing.
                PersonTitle =(Integer) property;
            }
        }


        if (cSoap.hasProperty("FirstName"))
        {
            property=cSoap.getProperty("FirstName");
            if (property!=null&&property.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) property;
                if (primitive.toString() != null){
                    // String fields take the primitive's text unchanged, so an empty element
                    // yields an empty string and surrounding spaces are kept.
                    FirstName=primitive.toString();
                }
            }
            else if (property!=null && property instanceof String)
            {
                // A value that is already a String is stored directly.
                FirstName =(String) property;
            }
        }


        if (cSoap.hasProperty("LastName"))
        {
            property=cSoap.getProperty("LastName");
            if (property!=null&&property.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) property;
                if (primitive.toString() != null){
                    LastName=primitive.toString();
                }
            }
            else if (property!=null && property instanceof String)
            {
                LastName =(String) property;
            }
        }


        // LastName2 is read on its own. An absent second surname leaves it null and does not
        // affect LastName.
        if (cSoap.hasProperty("LastName2"))
        {
            property=cSoap.getProperty("LastName2");
            if (property!=null&&property.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) property;
                if (primitive.toString() != null){
                    LastName2=primitive.toString();
                }
            }
            else if (property!=null && property instanceof String)
            {
                LastName2 =(String) property;
            }
        }


        // Gender takes the same integer path as PersonTitle. Text past the int range, such as
        // "2147483648", also throws NumberFormatException.
        if (cSoap.hasProperty("Gender"))
        {
            property=cSoap.getProperty("Gender");
            if (property!=null&&property.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) property;
                if (primitive.toString() != null){
                    Gender=Integer.parseInt(primitive.toString());
                }
            }
            else if (property!=null && property instanceof Integer)
            {
                Gender =(Integer) property;
            }
        }


        // Stored as received, with no date conversion, so any format the message carries ends up
        // in the field.
        if (cSoap.hasProperty("BirthDate"))
        {
            property=cSoap.getProperty("BirthDate");
            if (property!=null&&property.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) property;
                if (primitive.toString() != null){
                    BirthDate=primitive.toString();
                }
            }
            else if (property!=null && property instanceof String)
            {
                BirthDate =(String) property;
            }
        }


        // DocumentType is defaulted to 0, so a message without it still gives a value that
        // getProperty writes as 0.
        if (cSoap.hasProperty("DocumentType"))
        {
            property=cSoap.getProperty("DocumentType");
            if (property!=null&&property.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) property;
                if (primitive.toString() != null){
                    DocumentType=Integer.parseInt(primitive.toString());
                }
            }
            else if (property!=null && property instanceof Integer)
            {
                DocumentType =(Integer) property;
            }
        }


        // Read as text, so any leading zeros in the number are kept.
        if (cSoap.hasProperty("DocumentNumber"))
        {
            property=cSoap.getProperty("DocumentNumber");
            if (property!=null&&property.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) property;
                if (primitive.toString() != null){
                    DocumentNumber=primitive.toString();
                }
            }
            else if (property!=null && property instanceof String)
            {
                DocumentNumber =(String) property;
            }
        }


        // A missing Nationality stays null, because this field has no initializer. getProperty
        // later maps that null to a nil element.
        if (cSoap.hasProperty("Nationality"))
        {
            property=cSoap.getProperty("Nationality");
            if (property!=null&&property.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) property;
                if (primitive.toString() != null){
                    Nationality =Integer.parseInt(primitive.toString());
                }
            }
            else if (property!=null && property instanceof Integer)
            {
                Nationality =(Integer) property;
            }
        }


        // Each residence field is read from its own element name and falls back independently, so
        // one can be set while the others stay null.
        if (cSoap.hasProperty("CountryFiscalResidence"))
        {
            property=cSoap.getProperty("CountryFiscalResidence");
            if (property!=null&&property.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) property;
                if (primitive.toString() != null){
                    CountryFiscalResidence =Integer.parseInt(primitive.toString());
                }
            }
            else if (property!=null && property instanceof Integer)
            {
                CountryFiscalResidence =(Integer) property;
            }
        }


        if (cSoap.hasProperty("FiscalResidence"))
        {
            property=cSoap.getProperty("FiscalResidence");
            if (property!=null&&property.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) property;
                if (primitive.toString() != null){
                    FiscalResidence =Integer.parseInt(primitive.toString());
                }
            }
            else if (property!=null && property instanceof Integer)
            {
                FiscalResidence =(Integer) property;
            }
        }


        // An Integer arriving unparsed, for example 34, is stored directly. The text "34" is
        // parsed to the same value.
        if (cSoap.hasProperty("Country"))
        {
            property=cSoap.getProperty("Country");
            if (property!=null&&property.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) property;
                if (primitive.toString() != null){
                    Country =Integer.parseInt(primitive.toString());
                }
            }
            else if (property!=null && property instanceof Integer)
            {
                Country =(Integer) property;
            }
        }


        // Language is defaulted to 0, so it is never left null by this constructor. Only a caller
        // assigning null can make it null.
        if (cSoap.hasProperty("Language"))
        {
            property=cSoap.getProperty("Language");
            if (property!=null&&property.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) property;
                if (primitive.toString() != null){
                    Language=Integer.parseInt(primitive.toString());
                }
            }
            else if (property!=null && property instanceof Integer)
            {
                Language =(Integer) property;
            }
        }


        // Each of the three address parts is a separate element. One missing part leaves only that
        // field null.
        if (cSoap.hasProperty("Address"))
        {
            property=cSoap.getProperty("Address");
            if (property!=null&&property.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) property;
                if (primitive.toString() != null){
                    Address=primitive.toString();
                }
            }
            else if (property!=null && property instanceof String)
            {
                Address =(String) property;
            }
        }


        if (cSoap.hasProperty("AddrNumber"))
        {
            property=cSoap.getProperty("AddrNumber");
            if (property!=null&&property.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) property;
                if (primitive.toString() != null){
                    AddrNumber=primitive.toString();
                }
            }
            else if (property!=null && property instanceof String)
            {
                AddrNumber =(String) property;
            }
        }


        if (cSoap.hasProperty("AddrPostalCode"))
        {
            property=cSoap.getProperty("AddrPostalCode");
            if (property!=null&&property.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) property;
                if (primitive.toString() != null){
                    AddrPostalCode=primitive.toString();
                }
            }
            else if (property!=null && property instanceof String)
            {
                AddrPostalCode =(String) property;
            }
        }


        // The code and the text forms of the region are read independently. Neither is derived
        // from the other, so they can disagree or both be empty.
        if (cSoap.hasProperty("RegionCode"))
        {
            property=cSoap.getProperty("RegionCode");
            if (property!=null&&property.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) property;
                if (primitive.toString() != null){
                    RegionCode =Integer.parseInt(primitive.toString());
                }
            }
            else if (property!=null && property instanceof Integer)
            {
                RegionCode =(Integer) property;
            }
        }


        if (cSoap.hasProperty("RegionText"))
        {
            property=cSoap.getProperty("RegionText");
            if (property!=null&&property.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) property;
                if (primitive.toString() != null){
                    RegionText=primitive.toString();
                }
            }
            else if (property!=null && property instanceof String)
            {
                RegionText =(String) property;
            }
        }


        // CityCode follows the same nullable integer path as RegionCode. Non-numeric text throws
        // NumberFormatException.
        if (cSoap.hasProperty("CityCode"))
        {
            property=cSoap.getProperty("CityCode");
            if (property!=null&&property.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) property;
                if (primitive.toString() != null){
                    CityCode =Integer.parseInt(primitive.toString());
                }
            }
            else if (property!=null && property instanceof Integer)
            {
                CityCode =(Integer) property;
            }
        }


        if (cSoap.hasProperty("CityText"))
        {
            property=cSoap.getProperty("CityText");
            if (property!=null&&property.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) property;
                if (primitive.toString() != null){
                    CityText=primitive.toString();
                }
            }
            else if (property!=null && property instanceof String)
            {
                CityText =(String) property;
            }
        }


        // Defaulted to 0, so the prefix is sent as 0 whenever the message or the caller leaves it
        // unset.
        if (cSoap.hasProperty("MobilePhoneCountryCode"))
        {
            property=cSoap.getProperty("MobilePhoneCountryCode");
            if (property!=null&&property.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) property;
                if (primitive.toString() != null){
                    MobilePhoneCountryCode=Integer.parseInt(primitive.toString());
                }
            }
            else if (property!=null && property instanceof Integer)
            {
                MobilePhoneCountryCode =(Integer) property;
            }
        }


        // Read as text, so a value like "+34 600" survives intact, where parseInt would have
        // failed.
        if (cSoap.hasProperty("Mobile"))
        {
            property=cSoap.getProperty("Mobile");
            if (property!=null&&property.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) property;
                if (primitive.toString() != null){
                    Mobile=primitive.toString();
                }
            }
            else if (property!=null && property instanceof String)
            {
                Mobile =(String) property;
            }
        }


        // Stored as received. Nothing here enforces that UserName or Email are present or well
        // formed.
        if (cSoap.hasProperty("UserName"))
        {
            property=cSoap.getProperty("UserName");
            if (property!=null&&property.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) property;
                if (primitive.toString() != null){
                    UserName=primitive.toString();
                }
            }
            else if (property!=null && property instanceof String)
            {
                UserName =(String) property;
            }
        }


        if (cSoap.hasProperty("Email"))
        {
            property=cSoap.getProperty("Email");
            if (property!=null&&property.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) property;
                if (primitive.toString() != null){
                    Email=primitive.toString();
                }
            }
            else if (property!=null && property instanceof String)
            {
                Email =(String) property;
            }
        }


        // Copied as text like the other string fields. No transformation is applied here.
        if (cSoap.hasProperty("Password"))
        {
            property=cSoap.getProperty("Password");
            if (property!=null&&property.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) property;
                if (primitive.toString() != null){
                    Password=primitive.toString();
                }
            }
            else if (property!=null && property instanceof String)
            {
                Password =(String) property;
            }
        }


        // The question and the answer are read separately, so a message holding only one of them
        // fills just that field.
        if (cSoap.hasProperty("SecurityQuestion"))
        {
            property=cSoap.getProperty("SecurityQuestion");
            if (property!=null&&property.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) property;
                if (primitive.toString() != null){
                    SecurityQuestion=primitive.toString();
                }
            }
            else if (property!=null && property instanceof String)
            {
                SecurityQuestion =(String) property;
            }
        }


        if (cSoap.hasProperty("SecurityAnswer"))
        {
            property=cSoap.getProperty("SecurityAnswer");
            if (property!=null&&property.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) property;
                if (primitive.toString() != null){
                    SecurityAnswer=primitive.toString();
                }
            }
            else if (property!=null && property instanceof String)
            {
                SecurityAnswer =(String) property;
            }
        }


        // Boolean fields accept either a SoapPrimitive, parsed from its text, or an already boxed
        // Boolean.
        if (cSoap.hasProperty("AcceptsTerms"))
        {
            property=cSoap.getProperty("AcceptsTerms");
            if (property!=null&&property.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) property;
                if (primitive.toString() != null){
                    // new Boolean(String) gives true only for "true" in any letter case. "1",
                    // "yes" and "" all give false rather than an error.
                    AcceptsTerms=new Boolean(primitive.toString());
                }
            }
            else if (property!=null && property instanceof Boolean)
            {
                AcceptsTerms =(Boolean) property;
            }
        }


        // A missing element here leaves AcceptReceiveMails null, unlike AcceptsTerms, which stays
        // false.
        if (cSoap.hasProperty("AcceptReceiveMails"))
        {
            property=cSoap.getProperty("AcceptReceiveMails");
            if (property!=null&&property.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) property;
                if (primitive.toString() != null){
                    // Same parsing rule as AcceptsTerms: only the text "true", ignoring case, sets
                    // true.
                    AcceptReceiveMails=new Boolean(primitive.toString());
                }
            }
            else if (property!=null && property instanceof Boolean)
            {
                AcceptReceiveMails =(Boolean) property;
            }
        }


        // The two code fields are plain text and can be absent independently of each other.
        if (cSoap.hasProperty("ProvenanceCode"))
        {
            property=cSoap.getProperty("ProvenanceCode");
            if (property!=null&&property.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) property;
                if (primitive.toString() != null){
                    ProvenanceCode=primitive.toString();
                }
            }
            else if (property!=null && property instanceof String)
            {
                ProvenanceCode =(String) property;
            }
        }


        if (cSoap.hasProperty("PromotionalCode"))
        {
            property=cSoap.getProperty("PromotionalCode");
            if (property!=null&&property.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) property;
                if (primitive.toString() != null){
                    PromotionalCode=primitive.toString();
                }
            }
            else if (property!=null && property instanceof String)
            {
                PromotionalCode =(String) property;
            }
        }


        // The last block. Any element names in the SoapObject other than the 32 checked above are
        // ignored.
        if (cSoap.hasProperty("ExternalUID"))
        {
            property=cSoap.getProperty("ExternalUID");
            if (property!=null&&property.getClass().equals(SoapPrimitive.class))
            {
                SoapPrimitive primitive =(SoapPrimitive) property;
                if (primitive.toString() != null){
                    ExternalUID=primitive.toString();
                }
            }
            else if (property!=null && property instanceof String)
            {
                ExternalUID =(String) property;
            }
        }


    }

    /**
     * Maps each index from 0 to 31 to one field, in the same order as getPropertyInfo. Any other
     * index returns null. For example, index 8 with Nationality unset returns NullNilElement,
     * index 13 with Address unset returns NullSkip, and index 12 returns Language, which is 0 by
     * default. The six defaulted fields are returned without a null check.
     */
    @Override
    public Object getProperty(int propertyIndex) {
        // Null strings are left out of the request; null numbers and booleans are sent as nil elements.
        return propertyIndex==0?PersonTitle :propertyIndex==1?FirstName!=null?FirstName:SoapPrimitive.NullSkip:propertyIndex==2?LastName!=null?LastName:SoapPrimitive.NullSkip:propertyIndex==3?LastName2!=null?LastName2:SoapPrimitive.NullSkip:propertyIndex==4?Gender :propertyIndex==5?BirthDate!=null?BirthDate:SoapPrimitive.NullSkip:propertyIndex==6?DocumentType :propertyIndex==7?DocumentNumber!=null?DocumentNumber:SoapPrimitive.NullSkip:propertyIndex==8?Nationality!=null?Nationality:SoapPrimitive.NullNilElement:propertyIndex==9?CountryFiscalResidence!=null?CountryFiscalResidence:SoapPrimitive.NullNilElement:propertyIndex==10?FiscalResidence!=null?FiscalResidence:SoapPrimitive.NullNilElement:propertyIndex==11?Country!=null?Country:SoapPrimitive.NullNilElement:propertyIndex==12?Language :propertyIndex==13?Address!=null?Address:SoapPrimitive.NullSkip:propertyIndex==14?AddrNumber!=null?AddrNumber:SoapPrimitive.NullSkip:propertyIndex==15?AddrPostalCode!=null?AddrPostalCode:SoapPrimitive.NullSkip:propertyIndex==16?RegionCode!=null?RegionCode:SoapPrimitive.NullNilElement:propertyIndex==17?RegionText!=null?RegionText:SoapPrimitive.NullSkip:propertyIndex==18?CityCode!=null?CityCode:SoapPrimitive.NullNilElement:propertyIndex==19?CityText!=null?CityText:SoapPrimitive.NullSkip:propertyIndex==20?MobilePhoneCountryCode :propertyIndex==21?Mobile!=null?Mobile:SoapPrimitive.NullSkip:propertyIndex==22?UserName!=null?UserName:SoapPrimitive.NullSkip:propertyIndex==23?Email!=null?Email:SoapPrimitive.NullSkip:propertyIndex==24?Password!=null?Password:SoapPrimitive.NullSkip:propertyIndex==25?SecurityQuestion!=null?SecurityQuestion:SoapPrimitive.NullSkip:propertyIndex==26?SecurityAnswer!=null?SecurityAnswer:SoapPrimitive.NullSkip:propertyIndex==27?AcceptsTerms :propertyIndex==28?AcceptReceiveMails!=null?AcceptReceiveMails:SoapPrimitive.NullNilElement:propertyIndex==29?ProvenanceCode!=null?ProvenanceCode:SoapPrimitive.NullSkip:propertyIndex==30?PromotionalCode!=null?PromotionalCode:SoapPrimitive.NullSkip:propertyIndex==31?ExternalUID!=null?ExternalUID:SoapPrimitive.NullSkip:null;
    }

    /**
     * The count of slots the serializer walks.
     */
    @Override
    public int getPropertyCount() {
        // This must equal the highest index handled in getProperty and getPropertyInfo plus one. A
        // new field needs all three methods changed together.
        return 32;
    }

    /**
     * Discards both arguments. Fields change only by direct assignment or through the SoapObject
     * constructor.
     */
    @Override
    public void setProperty(int arg0, Object arg1) {
    }

    /**
     * Fills info with the Java type, element name and namespace for one slot. Each if tests a
     * different index, so at most one block runs. An index outside 0 to 31 leaves info as passed
     * in.
     */
    @Override
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
        // The element names here are the same strings the SoapObject constructor looks up, which
        // keeps the written names and the read names aligned.
        if(index==0){
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "PersonTitle";
            // All 32 slots set this same namespace, so every child element is written in one
            // namespace.
            info.namespace="http://tempuri.org/";
        }
        if(index==1){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "FirstName";
            info.namespace="http://tempuri.org/";
        }
        if(index==2){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "LastName";
            info.namespace="http://tempuri.org/";
        }
        if(index==3){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "LastName2";
            info.namespace="http://tempuri.org/";
        }
        if(index==4){
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "Gender";
            info.namespace="http://tempuri.org/";
        }
        if(index==5){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "BirthDate";
            info.namespace="http://tempuri.org/";
        }
        if(index==6){
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "DocumentType";
            info.namespace="http://tempuri.org/";
        }
        if(index==7){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "DocumentNumber";
            info.namespace="http://tempuri.org/";
        }
        // INTEGER_CLASS is declared even when getProperty returns NullNilElement, so the slot
        // keeps its type while its value is nil.
        if(index==8){
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "Nationality";
            info.namespace="http://tempuri.org/";
        }
        if(index==9){
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "CountryFiscalResidence";
            info.namespace="http://tempuri.org/";
        }
        if(index==10){
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "FiscalResidence";
            info.namespace="http://tempuri.org/";
        }
        if(index==11){
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "Country";
            info.namespace="http://tempuri.org/";
        }
        if(index==12){
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "Language";
            info.namespace="http://tempuri.org/";
        }
        if(index==13){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Address";
            info.namespace="http://tempuri.org/";
        }
        if(index==14){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "AddrNumber";
            info.namespace="http://tempuri.org/";
        }
        if(index==15){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "AddrPostalCode";
            info.namespace="http://tempuri.org/";
        }
        // RegionCode at 16 and RegionText at 17 must stay in this order to match getProperty.
        if(index==16){
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "RegionCode";
            info.namespace="http://tempuri.org/";
        }
        if(index==17){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "RegionText";
            info.namespace="http://tempuri.org/";
        }
        if(index==18){
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "CityCode";
            info.namespace="http://tempuri.org/";
        }
        if(index==19){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "CityText";
            info.namespace="http://tempuri.org/";
        }
        if(index==20){
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "MobilePhoneCountryCode";
            info.namespace="http://tempuri.org/";
        }
        if(index==21){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Mobile";
            info.namespace="http://tempuri.org/";
        }
        if(index==22){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "UserName";
            info.namespace="http://tempuri.org/";
        }
        if(index==23){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Email";
            info.namespace="http://tempuri.org/";
        }
        if(index==24){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Password";
            info.namespace="http://tempuri.org/";
        }
        if(index==25){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "SecurityQuestion";
            info.namespace="http://tempuri.org/";
        }
        if(index==26){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "SecurityAnswer";
            info.namespace="http://tempuri.org/";
        }
        // The two boolean slots at 27 and 28 are typed BOOLEAN_CLASS, matching the Boolean fields.
        if(index==27){
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "AcceptsTerms";
            info.namespace="http://tempuri.org/";
        }
        if(index==28){
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "AcceptReceiveMails";
            info.namespace="http://tempuri.org/";
        }
        if(index==29){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "ProvenanceCode";
            info.namespace="http://tempuri.org/";
        }
        if(index==30){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "PromotionalCode";
            info.namespace="http://tempuri.org/";
        }
        // Index 31 is the last slot, matching a getPropertyCount of 32.
        if(index==31){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "ExternalUID";
            info.namespace="http://tempuri.org/";
        }
    }

    /**
     * Reports no inner text. The object's content travels only in its 32 child properties.
     */
    @Override
    public String getInnerText() {
        return null;
    }

    /**
     * Ignores the text it is given, so getInnerText keeps returning null.
     */
    @Override
    public void setInnerText(String s) {
    }
}
