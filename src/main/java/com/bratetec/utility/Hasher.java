package com.bratetec.utility;

/**
 * Implement this interface to let an application could hash objects used by an application.
 */
public interface Hasher {

    Hasher DEFAULT = new DefaultHasher();

    /**
     * Implementer of this method should provide a hashed value of provided parameter.
     *
     * @param data data to be hashed
     * @param hashType hash type
     * @return a hash value of "data" parameter
     */
    String hash(String data, Type hashType);

    enum Type {

        /**
         * These names go to MessageDigest.getInstance unchanged, so renaming a constant changes
         * the algorithm looked up.
         */
        MD5, SHA1
    }
}
