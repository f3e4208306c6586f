package com.bratetec.utility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public class BytesReader {

    private BytesReader() {}

    /**
     * Calculates rough size for provided object
     *
     * @param object object for which size should be calculated
     * @return the number of bytes
     */
    public static int read(Object object) {

        // This stays 0 for null input and when serialization throws, such as
        // NotSerializableException for a non-Serializable object.
        int bytesReturned = 0;
        if (object != null) {

            try {

                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
                // The size counts Java serialization headers and class descriptors, not just field
                // data.
                objectOutputStream.writeObject(object);
                objectOutputStream.flush();
                objectOutputStream.close();
                bytesReturned = byteArrayOutputStream.toByteArray().length;
            }
            catch (IOException e) {

                // Ignored
            }
        }

        return bytesReturned;
    }
}
