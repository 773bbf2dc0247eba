package com.obrinia.exksoap2.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.PropertyInfo;

public class Helper {

    /**
     * The value of the container's first attribute with that name and namespace, or null when it
     * has none.
     */
    public static Object getAttribute(AttributeContainer container, String name, String namespace) {
        PropertyInfo info = new PropertyInfo();
        for (int i = 0; i < container.getAttributeCount(); i++) {
            container.getAttributeInfo(i, info);
            if (name.equals(info.name) && namespace.equals(info.namespace)) {
                return info.getValue();
            }
        }
        return null;
    }

    /**
     * Copies the input to its end into the output. Neither stream is closed.
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
