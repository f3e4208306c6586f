// Stand-in part of the phone (a device host): what the phone's content providers (address book,
// media index, the Facebook app's platform provider) share; they take no writes.
package com.bratetec.host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.net.Uri;

abstract class PhoneProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
