package com.bratetec.utility;

public class Strings {

    /**
     * Tests if a string is not null and contains only whitespace.
     *
     * @param string  The string to test
     * @return {@code true} if string is not null and blank, {@code false} otherwise.
     */
    public static boolean isEmpty(String string) {

        // Null returns false, while whitespace-only input such as "  " returns true.
        return string != null && string.trim().length() == 0;
    }

    /**
     * Tests if a string is null or empty.
     *
     * @param string The string to test
     * @return {@code true} if string is null or empty, {@code false} otherwise.
     */
    public static boolean isNullOrEmpty(String string) {

        // Whitespace counts as content here: " " returns false.
        return (string == null || string.isEmpty());
    }
}
