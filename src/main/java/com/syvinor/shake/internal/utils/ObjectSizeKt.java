/*
 * Measures an object as the byte length of its Java serialisation, stream header included. It
 * returns 0 for null or when serialisation fails, for example for a non-Serializable object, so 0
 * never means a real size.
 */
package com.syvinor.shake.internal.utils;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

public final class ObjectSizeKt {
    @kotlin.jvm.JvmStatic
    public static final int getSerializedSize(Object obj) {
        if (obj == null) {
            return 0;
        }
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(obj);
            objectOutputStream.flush();
            objectOutputStream.close();
            // The stream is flushed and closed before the bytes are read, so buffered data is
            // counted.
            return byteArrayOutputStream.toByteArray().length;
        }
        catch (Exception unused) {
            return 0;
        }
    }
}
