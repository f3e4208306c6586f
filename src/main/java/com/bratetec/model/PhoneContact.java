package com.bratetec.model;

/**
 * A contact of the phone's address book: its contact id, display name and thumbnail URI.
 */
public class PhoneContact {

    private final String id;

    private final String displayName;

    private final String photoUri;

    public PhoneContact(String id, String displayName, String photoUri) {
        this.id = id;
        this.displayName = displayName;
        this.photoUri = photoUri;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * May be null when the contact has no photo.
     */
    public String getPhotoUri() {
        return photoUri;
    }
}
