/*
 * Computes a lowercase hex digest of a string with the JDK MessageDigest, naming the algorithm
 * either by a Hasher.Type or by a string.
 */
package com.bratetec.utility;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes object using provided {@code Hasher.Type}
 */
final class DefaultHasher implements Hasher {

    @Override
    public final String hash(String data, Hasher.Type hashType) {

        // The enum constant's name is used as the algorithm name, for example SHA1.
        return hash(data, hashType.name());
    }

    public final String hash(String message, String hashType) {

        String hashCode = "";

        try {
            MessageDigest digest = MessageDigest.getInstance(hashType);
            // getBytes() uses the platform default charset, so the digest depends on it for
            // non-ASCII text.
            byte[] bytes = message.getBytes();
            byte[] digestBytes = digest.digest(bytes);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < digestBytes.length; i++) {
                // Adding 0x100 to the unsigned byte gives three hex digits, and taking characters
                // 1 to 3 keeps two with a leading zero: 0x0A becomes "10a", then "0a".
                hexString.append(Integer.toHexString(0x0100 + (digestBytes[i] & 0x00FF)).substring(1, 3));
            }
            hashCode = hexString.toString();
        }
        catch (NoSuchAlgorithmException e) {
            System.err.print(e.getMessage());
        }

        return hashCode;
    }
}
