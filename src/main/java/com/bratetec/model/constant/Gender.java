package com.bratetec.model.constant;

/**
 * A user's gender. The value is what UserPreferences and the server keep, and equals the
 * position in the profile's gender spinner (the order of Genders.values()).
 */
public enum Gender {
    MALE(0),
    FEMALE(1),
    OTHER(2);

    private final int value;

    Gender(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The gender at a spinner position; OTHER for a position outside the list.
     */
    public static Gender getGender(int spinnerPosition) {
        for (Gender gender : values()) {
            if (gender.value == spinnerPosition) {
                return gender;
            }
        }
        return OTHER;
    }
}
