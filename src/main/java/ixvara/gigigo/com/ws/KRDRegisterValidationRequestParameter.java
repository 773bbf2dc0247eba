/*
 * Carries the 32 values of a registration validation request and converts them between Java fields
 * and ksoap2 SOAP structures. The constructor that takes a SoapObject fills fields by property
 * name. It turns SoapPrimitive text into Integer, String or Boolean values and leaves absent
 * properties null. For output, ksoap2 asks getPropertyCount for the number of properties. For each
 * index from 0 to 31 it then asks getPropertyInfo for the name and type and getProperty for the
 * value. Those three methods share one index order, the same as the field order, so adding,
 * removing or moving a property means changing all three together.
 */
package ixvara.gigigo.com.ws;

import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Extending AttributeContainer and implementing KvmSerializable lets a ksoap2 envelope write an
 * instance as an element with one child per property, using the index-based methods below rather
 * than reflection.
 */
public class KRDRegisterValidationRequestParameter extends AttributeContainer
        implements KvmSerializable {
    /**
     * Attributes
     */
    public Integer PersonTitle;
    /**
     * Fields in declaration order are the property indices used by getProperty and
     * getPropertyInfo: PersonTitle is 0, FirstName is 1, and so on up to ExternalUID at 31. Every
     * field starts null and stays null unless assigned directly or filled by the SoapObject
     * constructor.
     */
    public String FirstName;
    public String LastName;
    public String LastName2;
    /**
     * Gender, like every Integer and Boolean field, is written as a nil element when null, whereas
     * a null String field is left out of the output entirely.
     */
    public Integer Gender;
    /**
     * Kept as plain text; this class does no date parsing or format check, so whatever string is
     * assigned is sent unchanged.
     */
    public String BirthDate;
    public Integer DocumentType;
    public String DocumentNumber;
    public Integer Nationality;
    public Integer CountryFiscalResidence;
    public Integer FiscalResidence;
    public Integer Country;
    public Integer Language;
    public String Address;
    public String AddrNumber;
    public String AddrPostalCode;
    public Integer RegionCode;
    public String RegionText;
    public Integer CityCode;
    public String CityText;
    public Integer MobilePhoneCountryCode;
    public String Mobile;
    public String UserName;
    public String Email;
    /**
     * Sent as a String property at index 24 with exactly the text held here; this class applies no
     * encoding or transformation to it.
     */
    public String Password;
    public String SecurityQuestion;
    public String SecurityAnswer;
    /**
     * AcceptsTerms and AcceptReceiveMails are the only Boolean properties, at indices 27 and 28.
     */
    public Boolean AcceptsTerms;
    public Boolean AcceptReceiveMails;
    public String ProvenanceCode;
    public String PromotionalCode;
    /**
     * ExternalUID is the last property, index 31, which is why getPropertyCount returns 32.
     */
    public String ExternalUID;

    /**
     * Constructor
     */
    public KRDRegisterValidationRequestParameter() {
        // Leaves every field null, so until a field is assigned, getProperty maps it to its null
        // marker and each property is written by its null rule.
        super();
    }

    /**
     * Builds an instance from a body already parsed into a SoapObject. A null tempObject gives the
     * same all-null result as the no-argument constructor. Each property block runs on its own, so
     * a missing or unrecognised value leaves just that field null. A parse failure throws instead,
     * and no object reaches the caller.
     */
    public KRDRegisterValidationRequestParameter(Object tempObject,
                                                 KRDExtendedSoapSerializationEnvelope envelope) {
        super();
        if (tempObject != null) {
            // The cast to SoapObject fails for any other type. Only SoapObject has the hasProperty
            // and getProperty lookups used below.
            SoapObject rootSoap = (SoapObject) tempObject;
            // obj is reused by every block, and each block reassigns it before reading, so no
            // value carries over from one property to the next.
            Object obj;
            // The hasProperty test comes first because SoapObject.getProperty by name throws a
            // RuntimeException for a name that is not present. When the value is a SoapPrimitive,
            // its text goes through Integer.parseInt, so "3" becomes 3, while "3.0" throws
            // NumberFormatException out of the constructor.
            if (rootSoap.hasProperty("PersonTitle")) {
                obj = rootSoap.getProperty("PersonTitle");
                // getClass().equals matches SoapPrimitive exactly, so a subclass of SoapPrimitive
                // fails this test and, not being an Integer either, is ignored.
                if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) obj;
                    // This is the only guard before parsing: when the primitive's toString() gives
                    // null, the field is left unset instead of reaching parseInt.
                    if (primitive.toString() != null) {
                        this.PersonTitle = Integer.parseInt(primitive.toString());
                    }
                } else if (obj != null && obj instanceof Integer) {
                    this.PersonTitle = (Integer) obj;
                }
            }
            // String properties copy the primitive's text with no trimming or length check, so "
            // Alice " is stored with its surrounding spaces.
            if (rootSoap.hasProperty("FirstName")) {
                obj = rootSoap.getProperty("FirstName");
                if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) obj;
                    if (primitive.toString() != null) {
                        this.FirstName = primitive.toString();
                    }
                } else if (obj != null && obj instanceof String) {
                    this.FirstName = (String) obj;
                }
            }
            // Same String handling as FirstName; a value that is neither a SoapPrimitive nor a
            // String is ignored.
            if (rootSoap.hasProperty("LastName")) {
                obj = rootSoap.getProperty("LastName");
                if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) obj;
                    if (primitive.toString() != null) {
                        this.LastName = primitive.toString();
                    }
                } else if (obj != null && obj instanceof String) {
                    this.LastName = (String) obj;
                }
            }
            // If LastName2 is absent from the SoapObject the field stays null, and getProperty
            // then maps it to NullSkip, so the element is left out when this object is serialized
            // again.
            if (rootSoap.hasProperty("LastName2")) {
                obj = rootSoap.getProperty("LastName2");
                if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) obj;
                    if (primitive.toString() != null) {
                        this.LastName2 = primitive.toString();
                    }
                } else if (obj != null && obj instanceof String) {
                    this.LastName2 = (String) obj;
                }
            }
            // Parsed like PersonTitle: text "2" yields 2, but text with surrounding spaces such as
            // " 2" throws NumberFormatException because parseInt does not trim.
            if (rootSoap.hasProperty("Gender")) {
                obj = rootSoap.getProperty("Gender");
                if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) obj;
                    if (primitive.toString() != null) {
                        this.Gender = Integer.parseInt(primitive.toString());
                    }
                } else if (obj != null && obj instanceof Integer) {
                    this.Gender = (Integer) obj;
                }
            }
            // Copied as text with no date parsing or format check, so any string form the service
            // sends is stored unchanged.
            if (rootSoap.hasProperty("BirthDate")) {
                obj = rootSoap.getProperty("BirthDate");
                if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) obj;
                    if (primitive.toString() != null) {
                        this.BirthDate = primitive.toString();
                    }
                } else if (obj != null && obj instanceof String) {
                    this.BirthDate = (String) obj;
                }
            }
            // A negative code such as "-1" parses to -1 and is kept; text beyond the int range,
            // such as "2147483648", throws NumberFormatException.
            if (rootSoap.hasProperty("DocumentType")) {
                obj = rootSoap.getProperty("DocumentType");
                if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) obj;
                    if (primitive.toString() != null) {
                        this.DocumentType = Integer.parseInt(primitive.toString());
                    }
                } else if (obj != null && obj instanceof Integer) {
                    this.DocumentType = (Integer) obj;
                }
            }
            // Kept as a String, so leading zeros survive: "00123" stays "00123", which an Integer
            // field would turn into 123.
            if (rootSoap.hasProperty("DocumentNumber")) {
                obj = rootSoap.getProperty("DocumentNumber");
                if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) obj;
                    if (primitive.toString() != null) {
                        this.DocumentNumber = primitive.toString();
                    }
                } else if (obj != null && obj instanceof String) {
                    this.DocumentNumber = (String) obj;
                }
            }
            // Each Integer block checks the primitive case first; the else branch accepts values
            // placed in the SoapObject as Integer objects rather than as text.
            if (rootSoap.hasProperty("Nationality")) {
                obj = rootSoap.getProperty("Nationality");
                if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) obj;
                    if (primitive.toString() != null) {
                        this.Nationality = Integer.parseInt(primitive.toString());
                    }
                } else if (obj != null && obj instanceof Integer) {
                    this.Nationality = (Integer) obj;
                }
            }
            // A NumberFormatException here propagates out of the constructor, so the caller
            // receives no object at all rather than one with just this field missing.
            if (rootSoap.hasProperty("CountryFiscalResidence")) {
                obj = rootSoap.getProperty("CountryFiscalResidence");
                if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) obj;
                    if (primitive.toString() != null) {
                        this.CountryFiscalResidence = Integer.parseInt(primitive.toString());
                    }
                } else if (obj != null && obj instanceof Integer) {
                    this.CountryFiscalResidence = (Integer) obj;
                }
            }
            if (rootSoap.hasProperty("FiscalResidence")) {
                obj = rootSoap.getProperty("FiscalResidence");
                if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) obj;
                    if (primitive.toString() != null) {
                        this.FiscalResidence = Integer.parseInt(primitive.toString());
                    }
                } else if (obj != null && obj instanceof Integer) {
                    this.FiscalResidence = (Integer) obj;
                }
            }
            // Property names are matched as spelled, so a name in a different letter case, such as
            // "country", is not found and the field stays null.
            if (rootSoap.hasProperty("Country")) {
                obj = rootSoap.getProperty("Country");
                if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) obj;
                    if (primitive.toString() != null) {
                        this.Country = Integer.parseInt(primitive.toString());
                    }
                } else if (obj != null && obj instanceof Integer) {
                    this.Country = (Integer) obj;
                }
            }
            // "0" is a valid value and is stored as 0, which is distinct from the null left when
            // the property is absent.
            if (rootSoap.hasProperty("Language")) {
                obj = rootSoap.getProperty("Language");
                if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) obj;
                    if (primitive.toString() != null) {
                        this.Language = Integer.parseInt(primitive.toString());
                    }
                } else if (obj != null && obj instanceof Integer) {
                    this.Language = (Integer) obj;
                }
            }
            // Address, AddrNumber and AddrPostalCode are all text, so a house number such as "12B"
            // or a postal code with a leading zero is kept exactly.
            if (rootSoap.hasProperty("Address")) {
                obj = rootSoap.getProperty("Address");
                if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) obj;
                    if (primitive.toString() != null) {
                        this.Address = primitive.toString();
                    }
                } else if (obj != null && obj instanceof String) {
                    this.Address = (String) obj;
                }
            }
            if (rootSoap.hasProperty("AddrNumber")) {
                obj = rootSoap.getProperty("AddrNumber");
                if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) obj;
                    if (primitive.toString() != null) {
                        this.AddrNumber = primitive.toString();
                    }
                } else if (obj != null && obj instanceof String) {
                    this.AddrNumber = (String) obj;
                }
            }
            if (rootSoap.hasProperty("AddrPostalCode")) {
                obj = rootSoap.getProperty("AddrPostalCode");
                if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) obj;
                    if (primitive.toString() != null) {
                        this.AddrPostalCode = primitive.toString();
                    }
                } else if (obj != null && obj instanceof String) {
                    this.AddrPostalCode = (String) obj;
                }
            }
            // RegionCode and RegionText are read independently; nothing here checks that they
            // agree or that only one is given. The same holds for CityCode and CityText below.
            if (rootSoap.hasProperty("RegionCode")) {
                obj = rootSoap.getProperty("RegionCode");
                if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) obj;
                    if (primitive.toString() != null) {
                        this.RegionCode = Integer.parseInt(primitive.toString());
                    }
                } else if (obj != null && obj instanceof Integer) {
                    this.RegionCode = (Integer) obj;
                }
            }
            if (rootSoap.hasProperty("RegionText")) {
                obj = rootSoap.getProperty("RegionText");
                if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) obj;
                    if (primitive.toString() != null) {
                        this.RegionText = primitive.toString();
                    }
                } else if (obj != null && obj instanceof String) {
                    this.RegionText = (String) obj;
                }
            }
            if (rootSoap.hasProperty("CityCode")) {
                obj = rootSoap.getProperty("CityCode");
                if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) obj;
                    if (primitive.toString() != null) {
                        this.CityCode = Integer.parseInt(primitive.toString());
                    }
                } else if (obj != null && obj instanceof Integer) {
                    this.CityCode = (Integer) obj;
                }
            }
            if (rootSoap.hasProperty("CityText")) {
                obj = rootSoap.getProperty("CityText");
                if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) obj;
                    if (primitive.toString() != null) {
                        this.CityText = primitive.toString();
                    }
                } else if (obj != null && obj instanceof String) {
                    this.CityText = (String) obj;
                }
            }
            // parseInt accepts a leading sign, so "+12" gives 12, and "0012" also gives 12 because
            // leading zeros are lost in the Integer field.
            if (rootSoap.hasProperty("MobilePhoneCountryCode")) {
                obj = rootSoap.getProperty("MobilePhoneCountryCode");
                if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) obj;
                    if (primitive.toString() != null) {
                        this.MobilePhoneCountryCode = Integer.parseInt(primitive.toString());
                    }
                } else if (obj != null && obj instanceof Integer) {
                    this.MobilePhoneCountryCode = (Integer) obj;
                }
            }
            // Mobile stays text, so separators and leading zeros in the number are preserved,
            // unlike the numeric country code read just above.
            if (rootSoap.hasProperty("Mobile")) {
                obj = rootSoap.getProperty("Mobile");
                if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) obj;
                    if (primitive.toString() != null) {
                        this.Mobile = primitive.toString();
                    }
                } else if (obj != null && obj instanceof String) {
                    this.Mobile = (String) obj;
                }
            }
            if (rootSoap.hasProperty("UserName")) {
                obj = rootSoap.getProperty("UserName");
                if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) obj;
                    if (primitive.toString() != null) {
                        this.UserName = primitive.toString();
                    }
                } else if (obj != null && obj instanceof String) {
                    this.UserName = (String) obj;
                }
            }
            // No format check is made on the address here; any string is stored as given.
            if (rootSoap.hasProperty("Email")) {
                obj = rootSoap.getProperty("Email");
                if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) obj;
                    if (primitive.toString() != null) {
                        this.Email = primitive.toString();
                    }
                } else if (obj != null && obj instanceof String) {
                    this.Email = (String) obj;
                }
            }
            if (rootSoap.hasProperty("Password")) {
                obj = rootSoap.getProperty("Password");
                if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) obj;
                    if (primitive.toString() != null) {
                        this.Password = primitive.toString();
                    }
                } else if (obj != null && obj instanceof String) {
                    this.Password = (String) obj;
                }
            }
            // Question and answer are read separately, so either one can be set while the other
            // stays null.
            if (rootSoap.hasProperty("SecurityQuestion")) {
                obj = rootSoap.getProperty("SecurityQuestion");
                if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) obj;
                    if (primitive.toString() != null) {
                        this.SecurityQuestion = primitive.toString();
                    }
                } else if (obj != null && obj instanceof String) {
                    this.SecurityQuestion = (String) obj;
                }
            }
            if (rootSoap.hasProperty("SecurityAnswer")) {
                obj = rootSoap.getProperty("SecurityAnswer");
                if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) obj;
                    if (primitive.toString() != null) {
                        this.SecurityAnswer = primitive.toString();
                    }
                } else if (obj != null && obj instanceof String) {
                    this.SecurityAnswer = (String) obj;
                }
            }
            // new Boolean(String) yields true only for "true" in any letter case. "1", "yes" or an
            // empty string all give false rather than raising an error, unlike the Integer fields.
            if (rootSoap.hasProperty("AcceptsTerms")) {
                obj = rootSoap.getProperty("AcceptsTerms");
                if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) obj;
                    if (primitive.toString() != null) {
                        this.AcceptsTerms = new Boolean(primitive.toString());
                    }
                } else if (obj != null && obj instanceof Boolean) {
                    this.AcceptsTerms = (Boolean) obj;
                }
            }
            // Same Boolean rule: text "TRUE" gives true and text "0" gives false; a value already
            // held as a Boolean object is taken directly.
            if (rootSoap.hasProperty("AcceptReceiveMails")) {
                obj = rootSoap.getProperty("AcceptReceiveMails");
                if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) obj;
                    if (primitive.toString() != null) {
                        this.AcceptReceiveMails = new Boolean(primitive.toString());
                    }
                } else if (obj != null && obj instanceof Boolean) {
                    this.AcceptReceiveMails = (Boolean) obj;
                }
            }
            if (rootSoap.hasProperty("ProvenanceCode")) {
                obj = rootSoap.getProperty("ProvenanceCode");
                if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) obj;
                    if (primitive.toString() != null) {
                        this.ProvenanceCode = primitive.toString();
                    }
                } else if (obj != null && obj instanceof String) {
                    this.ProvenanceCode = (String) obj;
                }
            }
            // Both codes are kept as raw text; no lookup or check of the code happens in this
            // class.
            if (rootSoap.hasProperty("PromotionalCode")) {
                obj = rootSoap.getProperty("PromotionalCode");
                if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) obj;
                    if (primitive.toString() != null) {
                        this.PromotionalCode = primitive.toString();
                    }
                } else if (obj != null && obj instanceof String) {
                    this.PromotionalCode = (String) obj;
                }
            }
            // The order of blocks does not matter for reading, since each property is found by
            // name. In getProperty and getPropertyInfo, however, this field must stay at index 31.
            if (rootSoap.hasProperty("ExternalUID")) {
                obj = rootSoap.getProperty("ExternalUID");
                if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) obj;
                    if (primitive.toString() != null) {
                        this.ExternalUID = primitive.toString();
                    }
                } else if (obj != null && obj instanceof String) {
                    this.ExternalUID = (String) obj;
                }
            }
        }
    }

    /**
     * Returns the value for a property index, or a ksoap2 marker when the field is null. Integer
     * and Boolean fields give NullNilElement, which the envelope writes as an element flagged nil.
     * String fields give NullSkip, which leaves the element out. For example, a null Gender at
     * index 4 is sent as an empty nil element, while a null Email at index 23 is not sent at all.
     */
    @Override
    public Object getProperty(int propertyIndex) {
        // The chained conditionals must keep the same index order as getPropertyInfo; swapping two
        // branches would send a value under the wrong element name and type. An index outside 0 to
        // 31 falls through to plain null.
        return (propertyIndex == 0) ?
                ((PersonTitle != null) ? PersonTitle
                        : SoapPrimitive.NullNilElement)
                : (propertyIndex == 1) ?
                ((FirstName != null) ? FirstName : SoapPrimitive.NullSkip)
                : (propertyIndex == 2) ?
                ((LastName != null) ? LastName : SoapPrimitive.NullSkip)
                : (propertyIndex == 3) ?
                ((LastName2 != null) ? LastName2
                        : SoapPrimitive.NullSkip)
                : (propertyIndex == 4) ?
                ((Gender != null) ? Gender
                        : SoapPrimitive.NullNilElement)
                : (propertyIndex == 5) ?
                ((BirthDate != null) ? BirthDate : SoapPrimitive.NullSkip)
                : (propertyIndex == 6) ?
                ((DocumentType != null) ? DocumentType
                        : SoapPrimitive.NullNilElement)
                : (propertyIndex == 7) ?
                ((DocumentNumber != null) ? DocumentNumber
                        : SoapPrimitive.NullSkip)
                : (propertyIndex == 8) ?
                ((Nationality != null) ? Nationality
                        : SoapPrimitive.NullNilElement)
                : (propertyIndex == 9) ?
                ((CountryFiscalResidence != null) ? CountryFiscalResidence
                        : SoapPrimitive.NullNilElement)
                : (propertyIndex == 10) ?
                ((FiscalResidence != null) ? FiscalResidence
                        : SoapPrimitive.NullNilElement)
                : (propertyIndex == 11) ?
                ((Country != null) ? Country : SoapPrimitive.NullNilElement)
                : (propertyIndex == 12) ?
                ((Language != null) ? Language : SoapPrimitive.NullNilElement)
                : (propertyIndex == 13) ?
                ((Address != null) ? Address : SoapPrimitive.NullSkip)
                : (propertyIndex == 14) ?
                ((AddrNumber != null) ? AddrNumber : SoapPrimitive.NullSkip)
                : (propertyIndex == 15) ?
                ((AddrPostalCode != null) ? AddrPostalCode
                        : SoapPrimitive.NullSkip)
                : (propertyIndex == 16) ?
                ((RegionCode != null) ? RegionCode
                        : SoapPrimitive.NullNilElement)
                : (propertyIndex == 17) ?
                ((RegionText != null) ? RegionText : SoapPrimitive.NullSkip)
                : (propertyIndex == 18) ?
                ((CityCode != null) ? CityCode
                        : SoapPrimitive.NullNilElement)
                : (propertyIndex == 19) ?
                ((CityText != null) ? CityText : SoapPrimitive.NullSkip)
                : (propertyIndex == 20) ?
                ((MobilePhoneCountryCode != null) ? MobilePhoneCountryCode
                        : SoapPrimitive.NullNilElement)
                : (propertyIndex == 21) ?
                ((Mobile != null) ? Mobile : SoapPrimitive.NullSkip)
                : (propertyIndex == 22) ?
                ((UserName != null) ? UserName : SoapPrimitive.NullSkip)
                : (propertyIndex == 23) ?
                ((Email != null) ? Email : SoapPrimitive.NullSkip)
                : (propertyIndex == 24) ?
                ((Password != null) ? Password : SoapPrimitive.NullSkip)
                : (propertyIndex == 25) ?
                ((SecurityQuestion != null) ? SecurityQuestion
                        : SoapPrimitive.NullSkip)
                : (propertyIndex == 26) ?
                ((SecurityAnswer != null) ? SecurityAnswer
                        : SoapPrimitive.NullSkip)
                : (propertyIndex == 27) ?
                ((AcceptsTerms != null) ? AcceptsTerms
                        : SoapPrimitive.NullNilElement)
                : (propertyIndex == 28) ?
                ((AcceptReceiveMails != null) ? AcceptReceiveMails
                        : SoapPrimitive.NullNilElement)
                : (propertyIndex == 29) ?
                ((ProvenanceCode != null) ? ProvenanceCode
                        : SoapPrimitive.NullSkip)
                : (propertyIndex == 30) ?
                ((PromotionalCode != null) ? PromotionalCode
                        : SoapPrimitive.NullSkip)
                : (propertyIndex == 31) ?
                ((ExternalUID != null) ? ExternalUID
                        : SoapPrimitive.NullSkip)
                        : null;
    }

    /**
     * Must equal the number of indices handled by getProperty and getPropertyInfo. The envelope
     * loops from 0 to this count minus one, so a smaller number silently drops trailing properties
     * such as ExternalUID.
     */
    @Override
    public int getPropertyCount() {
        return 32;
    }

    /**
     * Fills the PropertyInfo passed in with the element name, a type constant and one namespace
     * URI shared by every property. Only the branch matching propertyIndex changes info, so an
     * index outside 0 to 31 leaves info as it was passed.
     */
    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable properties, PropertyInfo info) {
        if (propertyIndex == 0) {
            // The type constant tells the envelope how to encode the value and must match the
            // field's Java type, Integer here for PersonTitle.
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "PersonTitle";
            info.namespace = "http://tempuri.org/";

        }
        // The separate if statements are each tested on every call, but their conditions exclude
        // one another, so at most one block runs.
        if (propertyIndex == 1) {
            info.type = PropertyInfo.STRING_CLASS;
            // The name strings here must match those read in the constructor; renaming an element
            // in one place only stops the value from surviving a write and a read back.
            info.name = "FirstName";
            info.namespace = "http://tempuri.org/";

        }
        if (propertyIndex == 2) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "LastName";
            info.namespace = "http://tempuri.org/";

        }
        if (propertyIndex == 3) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "LastName2";
            info.namespace = "http://tempuri.org/";

        }
        if (propertyIndex == 4) {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "Gender";
            info.namespace = "http://tempuri.org/";

        }
        if (propertyIndex == 5) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "BirthDate";
            info.namespace = "http://tempuri.org/";

        }
        if (propertyIndex == 6) {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "DocumentType";
            info.namespace = "http://tempuri.org/";

        }
        if (propertyIndex == 7) {
            info.type = PropertyInfo.STRING_CLASS;
            // DocumentNumber is declared STRING_CLASS while DocumentType at index 6 is
            // INTEGER_CLASS, matching the field types, so the number keeps any leading zeros on
            // the wire.
            info.name = "DocumentNumber";
            info.namespace = "http://tempuri.org/";

        }
        if (propertyIndex == 8) {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "Nationality";
            info.namespace = "http://tempuri.org/";

        }
        if (propertyIndex == 9) {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "CountryFiscalResidence";
            info.namespace = "http://tempuri.org/";

        }
        if (propertyIndex == 10) {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "FiscalResidence";
            info.namespace = "http://tempuri.org/";

        }
        if (propertyIndex == 11) {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "Country";
            info.namespace = "http://tempuri.org/";

        }
        if (propertyIndex == 12) {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "Language";
            info.namespace = "http://tempuri.org/";

        }
        if (propertyIndex == 13) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Address";
            info.namespace = "http://tempuri.org/";

        }
        if (propertyIndex == 14) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "AddrNumber";
            info.namespace = "http://tempuri.org/";

        }
        if (propertyIndex == 15) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "AddrPostalCode";
            info.namespace = "http://tempuri.org/";

        }
        if (propertyIndex == 16) {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "RegionCode";
            info.namespace = "http://tempuri.org/";

        }
        if (propertyIndex == 17) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "RegionText";
            info.namespace = "http://tempuri.org/";

        }
        if (propertyIndex == 18) {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "CityCode";
            info.namespace = "http://tempuri.org/";

        }
        if (propertyIndex == 19) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "CityText";
            info.namespace = "http://tempuri.org/";

        }
        if (propertyIndex == 20) {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "MobilePhoneCountryCode";
            info.namespace = "http://tempuri.org/";

        }
        if (propertyIndex == 21) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Mobile";
            info.namespace = "http://tempuri.org/";

        }
        if (propertyIndex == 22) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "UserName";
            info.namespace = "http://tempuri.org/";

        }
        if (propertyIndex == 23) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Email";
            info.namespace = "http://tempuri.org/";

        }
        if (propertyIndex == 24) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Password";
            info.namespace = "http://tempuri.org/";

        }
        if (propertyIndex == 25) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "SecurityQuestion";
            info.namespace = "http://tempuri.org/";

        }
        if (propertyIndex == 26) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "SecurityAnswer";
            info.namespace = "http://tempuri.org/";

        }
        // Only indices 27 and 28 use BOOLEAN_CLASS, matching the two Boolean fields, which are
        // written as "true" or "false".
        if (propertyIndex == 27) {
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "AcceptsTerms";
            info.namespace = "http://tempuri.org/";

        }
        if (propertyIndex == 28) {
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "AcceptReceiveMails";
            info.namespace = "http://tempuri.org/";

        }
        if (propertyIndex == 29) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "ProvenanceCode";
            info.namespace = "http://tempuri.org/";

        }
        if (propertyIndex == 30) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "PromotionalCode";
            info.namespace = "http://tempuri.org/";

        }
        // Index 31 is the last one handled. Adding a property means a new branch here, a new case
        // in getProperty, a new block in the constructor and a higher count in getPropertyCount.
        if (propertyIndex == 31) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "ExternalUID";
            info.namespace = "http://tempuri.org/";

        }
    }

    @Override
    public void setProperty(int index, Object value) {

    }

    /**
     * Returns null, so no text content is supplied for the element beyond its child properties.
     */
    @Override
    public String getInnerText() {
        return null;
    }

    /**
     * Discards the text passed in, so the object holds only its property fields.
     */
    @Override
    public void setInnerText(String text) {
    }
}
