/*
 * Stand-in for ksoap2's AttributeContainer: the XML attributes read with an element, in order.
 */
package org.ksoap2.serialization;

import java.util.Vector;

public class AttributeContainer {
    private final Vector<PropertyInfo> attributes = new Vector<PropertyInfo>();

    public int getAttributeCount() {
        return attributes.size();
    }

    /** Copies the name, namespace and value of attribute index into info. */
    public void getAttributeInfo(int index, PropertyInfo info) {
        PropertyInfo attribute = attributes.elementAt(index);
        info.name = attribute.name;
        info.namespace = attribute.namespace;
        info.setValue(attribute.getValue());
    }

    public void addAttribute(String namespace, String name, Object value) {
        PropertyInfo attribute = new PropertyInfo();
        attribute.namespace = namespace;
        attribute.name = name;
        attribute.setValue(value);
        attributes.addElement(attribute);
    }
}
