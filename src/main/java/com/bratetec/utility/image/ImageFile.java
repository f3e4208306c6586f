/*
 * Describes a picked image. obtain reads a display name from the original Uri, then swaps the Uri
 * for the result of Thumbnail.getScaledUri with 2048×2048 bounds. It then fills in MIME type, size
 * and EXIF orientation from the decoded bounds, or only the MIME type from the ContentResolver
 * when no bounds come back. The static filename helpers are shared with ImagePicker, which uses
 * getImageFilename to name new camera photos.
 */
package com.bratetec.utility.image;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.bratetec.utility.misc.CommonDateTimeFormatter;

import java.io.IOException;

import org.joda.time.DateTime;

public class ImageFile {
    private static final String TAG = ImageFile.class.getSimpleName();
    private static final int MAX_WIDTH = 2048;
    private static final int MAX_HEIGHT = 2048;

    private final String name;
    private final String mimeType;
    /**
     * Points at the scaled Uri when scaling succeeded, otherwise at the Uri passed to obtain.
     */
    private Uri uri;
    private int width;
    private int height;
    private int exifOrientation;

    private ImageFile(String name, String mimeType, Uri scaledUri) {
        this.name = name;
        this.mimeType = mimeType;
        this.uri = scaledUri;
    }

    public String getName() {
        return name;
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * On IOException the input Uri is returned unchanged, so a failed scale still leaves a Uri to
     * read from.
     */
    static Uri getScaleUri(Context context, Uri uri) {
        try {
            uri = Thumbnail.getScaledUri(context, uri, MAX_WIDTH, MAX_HEIGHT);
        } catch (IOException ignored) {
        }
        return uri;
    }

    public static ImageFile obtain(Context context, Uri uri) {

        ImageFile imageFile;

        // The name comes from the original Uri before it is replaced, so the name describes the
        // picked file while mimeType, size and orientation describe the scaled one; a null name,
        // as from a content query without exactly one row, makes obtain return null.
        String name = getOriginalFilename(context, uri);

        if (name == null) {
            imageFile = null;
        } else {
            uri = getScaleUri(context, uri);

            BitmapFactory.Options bitmapBounds = Thumbnail.getBitmapBounds(context, uri);

            if (bitmapBounds != null) {
                imageFile = new ImageFile(name, bitmapBounds.outMimeType, uri);
                imageFile.width = bitmapBounds.outWidth;
                imageFile.height = bitmapBounds.outHeight;
                imageFile.exifOrientation = Thumbnail.getExifOrientation(context, uri);

            } else {
                // Without decodable bounds, width, height and orientation stay 0 and only the
                // resolver's MIME type is stored.
                String mimeType = getMimeType(context, uri);
                imageFile = new ImageFile(name, mimeType, uri);
            }
        }
        return imageFile;
    }

    static String getMimeType(Context context, Uri uri) {
        return context.getContentResolver().getType(uri);
    }

    public static String getOriginalFilename(Context context, final Uri uri) {

        String filename = null;
        if (uri != null) {
            String scheme = uri.getScheme();
            if (scheme != null) {

                if (scheme.equals(ContentResolver.SCHEME_FILE)) {
                    // File
                    filename = uri.getLastPathSegment();
                } else if (scheme.equals(ContentResolver.SCHEME_CONTENT)) {
                    // Content
                    Cursor cursor = context.getContentResolver().query(uri, new String[]{
                            OpenableColumns.DISPLAY_NAME
                    }, null, null, null);

                    if (cursor != null) {
                        // A name is taken only when the query returns exactly one row; zero or
                        // several rows leave filename null.
                        if (cursor.getCount() == 1) {
                            cursor.moveToFirst();
                            filename = cursor.getString(0);
                        }
                        cursor.close();
                    }
                }

            } else {
                // No scheme, probably a plain File
                filename = uri.toString();
                // For "dir/pic.png" lastIndexOf gives 3, so the result is "pic.png"; with no '/'
                // the index -1 becomes 0 and the whole string is kept.
                filename = filename.substring(filename.lastIndexOf("/") + 1);
            }
        }
        return filename;
    }

    public static String getImageFilename(Context context, Uri uri, String ext) {
        String filename = getOriginalFilename(context, uri);

        if (filename != null) {
            // Only the last extension is stripped: "a.b.jpg" becomes "a.b", while ".jpg" becomes
            // empty and falls through to the generated name below.
            int dotIndex = filename.lastIndexOf(".");
            if (dotIndex >= 0) {
                filename = filename.substring(0, dotIndex);
            }
        }

        if (filename == null || filename.isEmpty()) {
            // A null Uri, as ImagePicker passes for camera photos, ends here with a timestamped
            // name.
            filename = "media_" + CommonDateTimeFormatter.DETAILS.print(DateTime.now());
        }

        // ext is appended verbatim, so callers pass it with its dot, as in ".jpg".
        filename = filename + ext;

        return filename;
    }

    public int getExifOrientation() {
        return exifOrientation;
    }

    public void setExifOrientation(int exifOrientation) {
        this.exifOrientation = exifOrientation;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getMimeType() {
        return mimeType;
    }

    public static String getTAG() {
        return TAG;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
