/*
 * Stand-in for ksoap2's SoapSerializationEnvelope: writes a SoapObject body and the
 * KvmSerializable objects in it as XML, and reads an answer's body back as SoapObjects and
 * SoapPrimitives.
 */
package org.ksoap2.serialization;

import java.io.IOException;
import java.util.Hashtable;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** When true, xsi:type is written only where the value's class differs from the declared one. */
    public boolean implicitTypes;
    // Class -> {namespace, name, null, marshal or null}, as getInfo gives it.
    private final Hashtable<Class, Object[]> mappings = new Hashtable<Class, Object[]>();

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /** This envelope writes no adornments (multi-ref ids and roots), so there is none to turn off. */
    public void setAddAdornments(boolean addAdornments) {
    }

    public void addMapping(String namespace, String name, Class clazz) {
        addMapping(namespace, name, clazz, null);
    }

    public void addMapping(String namespace, String name, Class clazz, Marshal marshal) {
        mappings.put(clazz, new Object[]{namespace, name, null, marshal});
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /**
     * {namespace, name, null, marshal or null} of the type (a Class; null takes the instance's
     * class): a mapping added, else the xsd type of String, Integer, Long and Boolean, else the
     * class's simple name in no namespace.
     */
    public Object[] getInfo(Object type, Object instance) {
        if (type == null) {
            type = instance.getClass();
        }
        Object[] info = mappings.get(type);
        if (info != null) {
            return info;
        }
        String name = type == String.class ? "string" : type == Integer.class ? "int"
                : type == Long.class ? "long" : type == Boolean.class ? "boolean" : null;
        return name != null ? new Object[]{xsd, name, null, null}
                : new Object[]{null, ((Class) type).getSimpleName(), null, null};
    }

    @Override
    protected void writeBody(XmlSerializer writer) throws IOException {
        SoapObject body = (SoapObject) bodyOut;
        writer.startTag(body.getNamespace(), body.getName());
        writeObjectBody(writer, body);
        writer.endTag(body.getNamespace(), body.getName());
    }

    /** One child element per property, in the property's namespace; NullSkip leaves it out. */
    protected void writeObjectBody(XmlSerializer writer, KvmSerializable object) throws IOException {
        for (int i = 0; i < object.getPropertyCount(); i++) {
            Object value = object.getProperty(i);
            if (value == SoapPrimitive.NullSkip) {
                continue;
            }
            PropertyInfo info = new PropertyInfo();
            object.getPropertyInfo(i, null, info);
            writer.startTag(info.namespace, info.name);
            writeProperty(writer, value, info);
            writer.endTag(info.namespace, info.name);
        }
    }

    /** Writes the attributes and content of a property's element. */
    protected void writeProperty(XmlSerializer writer, Object obj, PropertyInfo type) throws IOException {
        if (obj == null || obj == SoapPrimitive.NullNilElement) {
            writer.attribute(xsi, version >= VER12 ? "nil" : "null", "true");
            return;
        }
        Object[] qName = getInfo(null, obj);
        if (!implicitTypes || obj.getClass() != type.type) {
            writer.attribute(xsi, "type", writer.getPrefix((String) qName[0], true) + ":" + qName[1]);
        }
        writeElement(writer, obj, type, qName[3]);
    }

    /** Writes the content: through the marshal if any, a KvmSerializable's properties, else the text. */
    protected void writeElement(XmlSerializer writer, Object element, PropertyInfo type, Object marshal)
            throws IOException {
        if (marshal != null) {
            ((Marshal) marshal).writeInstance(writer, element);
        } else if (element instanceof KvmSerializable) {
            writeObjectBody(writer, (KvmSerializable) element);
        } else {
            writer.text(element.toString());
        }
    }

    @Override
    protected void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        bodyIn = read(parser);
    }

    /**
     * Reads the element the parser is on, up to its end tag: null when it carries xsi:nil or
     * xsi:null "true", a mapped type's value when its xsi:type has a marshal, a SoapObject when it
     * has child elements, else a SoapPrimitive of its text.
     */
    protected Object read(XmlPullParser parser) throws IOException, XmlPullParserException {
        String namespace = parser.getNamespace();
        String name = parser.getName();
        if ("true".equals(parser.getAttributeValue(xsi, "nil")) || "true".equals(parser.getAttributeValue(xsi, "null"))) {
            parser.nextText();
            return null;
        }
        String type = parser.getAttributeValue(xsi, "type");
        if (type != null) {
            int colon = type.indexOf(':');
            String typeNamespace = parser.getNamespace(colon < 0 ? null : type.substring(0, colon));
            for (Object[] info : mappings.values()) {
                if (info[3] != null && info[1].equals(type.substring(colon + 1)) && info[0].equals(typeNamespace)) {
                    return ((Marshal) info[3]).readInstance(parser, (String) info[0], (String) info[1], null);
                }
            }
        }
        SoapObject object = new SoapObject(namespace, name);
        readSerializable(parser, object);
        return object.getPropertyCount() > 0 ? object : new SoapPrimitive(namespace, name, object.getInnerText());
    }

    /**
     * Reads the element the parser is on into obj: its attributes, then its child elements as
     * properties; its own text becomes obj's inner text.
     */
    public void readSerializable(XmlPullParser parser, SoapObject obj) throws IOException, XmlPullParserException {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            obj.addAttribute(parser.getAttributeNamespace(i), parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        StringBuilder text = new StringBuilder();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                PropertyInfo info = new PropertyInfo();
                info.namespace = parser.getNamespace();
                info.name = parser.getName();
                info.setValue(read(parser));
                obj.addProperty(info);
            } else if (parser.getEventType() == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        obj.setInnerText(text.toString());
    }
}
