/*
 * Accepts a password only if it is longer than five characters.
 */
package com.bratetec.utility.validator;

public class PasswordValidator implements Validator {

    @Override
    public boolean isValid(String string) {
        return string.length() > 5;
    }

}
