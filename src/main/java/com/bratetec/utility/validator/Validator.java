/*
 * A single string check used by the validators in this package.
 */
package com.bratetec.utility.validator;

public interface Validator {

    boolean isValid(String string);
}
