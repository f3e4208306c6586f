package com.bratetec.utility;

import android.util.Base64;
import android.util.Base64OutputStream;

import com.bratetec.logging.Logs;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Scanner;

public class StreamUtility {

    private final static String TAG = StreamUtility.class.getSimpleName();

    /**
     * converts a stream into a string
     *
     * @param stream the stream to read and close
     * @return the stream contents, or an empty string
     */
    public static String convertStreamToString(InputStream stream) {
        Scanner s;
        String result = "";
        try {
            // \A matches only at input start, so next() returns the whole stream as one token.
            s = new Scanner(stream, "UTF-8").useDelimiter("\\A");
            // An empty stream has no token and gives "".
            result = s.hasNext() ? s.next() : "";
            // Scanner suppresses read errors, so the catch sees only failures from close().
            stream.close();
        } catch (IOException e) {
            Logs.e("convertStreamToString IOException", e);
        }
        return result;
    }

    /**
     * copies 1 stream into another
     *
     * @param input the stream to read from, closed afterwards
     * @param output the stream to write to
     * @throws IOException
     */
    private static void copyStream(InputStream input, OutputStream output)
            throws IOException {
        final int BUFFER_SIZE = 4096;
        byte[] buffer = new byte[BUFFER_SIZE];
        int n;
        try {
            // read returns -1 only at end of stream; each chunk of n bytes is written as read.
            while ((n = input.read(buffer, 0, BUFFER_SIZE)) != -1) { // Read till
                // end-of-stream
                output.write(buffer, 0, n); // Write
            }
        } finally {
            // Only the input is closed; the caller keeps ownership of the output.
            input.close();
        }
    }

    /**
     * converts stream to a base64 data URL.
     *
     * @param inputStream the stream to encode
     * @param mime the MIME type of the data
     * @return the data URL
     */
    public static String inputStreamToDataUrl(InputStream inputStream, String mime) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // NO_WRAP keeps the encoded data on one line with no inserted newlines.
        Base64OutputStream output64 = new Base64OutputStream(output,
                Base64.NO_WRAP);
        try {
            // The prefix goes to the raw stream so it stays plain text; only the copied bytes pass
            // through Base64.
            output.write(("data:" + mime + ";base64,").getBytes());
            copyStream(inputStream, output64);
            // Closing output64 writes the final partial group and padding, so it must come before
            // toByteArray.
            output64.close();
            output.close();
        } catch (IOException e) {
            Logs.e("inputStreamToDataUrl IOException", e);
        }
        // On an IOException, whatever was written so far is returned.
        return new String(output.toByteArray());
    }

    /**
     * Closes the specified stream.
     *
     * @param closeable The stream to close.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // The failure is logged, not rethrown, so callers continue after a failed close.
                Logs.e(e.getMessage(), e);
            }
        }
    }
}
