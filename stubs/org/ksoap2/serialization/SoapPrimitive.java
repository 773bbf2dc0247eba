/*
 * Stand-in for ksoap2's SoapPrimitive: an element without child elements, and its text.
 */
package org.ksoap2.serialization;

public class SoapPrimitive extends AttributeContainer {
    /** A property value that leaves its element out of the request. */
    public static final Object NullSkip = new Object();
    /** A property value written as an empty element with xsi:nil (SOAP 1.2) or xsi:null (1.1). */
    public static final Object NullNilElement = new Object();

    private final String namespace;
    private final String name;
    private final String value;

    public SoapPrimitive(String namespace, String name, String value) {
        this.namespace = namespace;
        this.name = name;
        this.value = value;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    /** The element's text, "" for an empty element. */
    @Override
    public String toString() {
        return value;
    }
}
