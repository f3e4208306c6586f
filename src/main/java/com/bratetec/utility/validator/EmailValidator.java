/*
 * Checks strings against the Android platform's standard email address pattern.
 */
package com.bratetec.utility.validator;

import android.util.Patterns;

public class EmailValidator implements Validator {

    @Override
    public boolean isValid(String string) {
        return Patterns.EMAIL_ADDRESS.matcher(string).matches();
    }

}
