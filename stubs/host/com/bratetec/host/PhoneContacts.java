// Stand-in for the phone's contacts provider (a device host part): the phone's address book.
package com.bratetec.host;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the phone's contacts provider (authority com.android.contacts), which Robolectric
 * lacks: the people of the phone's address book, each with a name and an e-mail address or a phone number. It answers
 * the Contacts table and the e-mail rows of one contact (selection "contact_id=?").
 */
public class PhoneContacts extends PhoneProvider {
    /** The address book: id, display name, e-mail or phone number. */
    static final List<String[]> PEOPLE = new ArrayList<>();

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String path = uri.getPath() == null ? "" : uri.getPath();
        if (path.startsWith("/data/emails")) {
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "contact_id", "data1"});
            for (String[] p : PEOPLE) {
                // a person known by a phone number alone has no e-mail row
                if ((args == null || args.length == 0 || p[0].equals(args[0])) && p[2].contains("@")) c.addRow(new Object[]{p[0], p[0], p[2]});
            }
            return c;
        }
        MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.PHOTO_THUMBNAIL_URI});
        for (String[] p : PEOPLE) c.addRow(new Object[]{p[0], p[1], null});
        return c;
    }
}
