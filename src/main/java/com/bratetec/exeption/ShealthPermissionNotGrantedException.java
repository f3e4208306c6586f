package com.bratetec.exeption;

/**
 * S-Health permission not granted have happened while syncing
 */
public class ShealthPermissionNotGrantedException extends Exception {

    /**
     * The only constructor, so every instance carries this same fixed message.
     */
    public ShealthPermissionNotGrantedException() {
        super("S-Health permission is not granted while syncing");
    }
}
