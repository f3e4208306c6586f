// Stand-in for the phone's media provider (authority "media"), which Robolectric lacks: it takes the
// media scanner's requests (MediaScannerConnection.scanFile calls "scan_file" with a file's path),
// keeps each scanned file in the phone's media index and answers the file's content Uri.
package com.bratetec.host;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class PhoneMedia extends PhoneProvider {
    /** The paths of the scanned files; a file's index + 1 is its media id. */
    static final List<String> FILES = new ArrayList<>();

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle out = new Bundle();
        if ("scan_file".equals(method)) {
            if (!FILES.contains(arg)) FILES.add(arg);
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/file/" + (FILES.indexOf(arg) + 1)));
        }
        return out;
    }

    /** Opens a scanned file by its content Uri (a camera writes its picture so). */
    @Override
    public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
        return android.os.ParcelFileDescriptor.open(new java.io.File(FILES.get(Integer.parseInt(uri.getLastPathSegment()) - 1)),
                android.os.ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return null;
    }
}
