/*
 * Stand-in for ksoap2's PropertyInfo: the name, namespace, declared type and value of a property
 * or attribute.
 */
package org.ksoap2.serialization;

public class PropertyInfo {
    public static final Class INTEGER_CLASS = Integer.class;
    public static final Class STRING_CLASS = String.class;
    public static final Class BOOLEAN_CLASS = Boolean.class;

    public String name;
    public String namespace;
    /** The declared type: a Class, or a type name. */
    public Object type;
    public boolean multiRef;
    protected Object value;

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
