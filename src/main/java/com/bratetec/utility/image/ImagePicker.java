/*
 * Starts a gallery or camera activity from an Activity or support Fragment and turns the result
 * into an ImageFile. Call pickFrom first; the host must then pass its onActivityResult arguments
 * to obtainData on the same instance, because the camera path reads back the photoFile recorded by
 * openCamera. obtainData routes by request code, runs ImageFile.obtain on the computation
 * scheduler and delivers the result on the main thread.
 */
package com.bratetec.utility.image;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.bratetec.utility.misc.Toaster;

import java.io.File;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class ImagePicker {
    public static final String TAG = ImagePicker.class.getSimpleName();

    /**
     * Request codes that obtainData uses to tell gallery results from camera results; the host
     * must forward them unchanged.
     */
    static final int RC_GALLERY = 1000;
    static final int RC_CAMERA = 1001;

    public enum Source {
        CAMERA,
        GALLERY
    }

    private Context context;
    private Activity activity;
    private Fragment fragment;
    /**
     * Target file handed to the camera app; set by openCamera and read back by handleCameraData.
     */
    private File photoFile;

    private Source source;

    public ImagePicker(Activity activity) {
        this.activity = activity;
        this.context = activity;
    }

    public ImagePicker(Fragment fragment) {
        this.fragment = fragment;
        // The Fragment's Activity is read once here and serves as the Context for all later file
        // and resolver work.
        this.context = fragment.getActivity();
    }

    public final void pickFrom(Source source) {

        this.source = source;

        // Any source other than GALLERY, including null, opens the camera.
        if (source == Source.GALLERY) {
            openGallery();
        } else {
            openCamera();
        }
    }

    public final Source getSource() {
        return source;
    }

    private void startActivityForResult(Intent intent, int requestCode) {
        // The Activity takes priority so that its onActivityResult receives the result; with
        // neither set, nothing is launched.
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    private void openGallery() {
        Intent intent;

        intent = new Intent();
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        // KitKat and later use the document picker with single selection; older versions fall back
        // to GET_CONTENT.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        } else {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        }

        startActivityForResult(intent, RC_GALLERY);
    }

    public final Observable<ImageFile> obtainData(int requestCode, int resultCode, Intent data) {

        // Cancelled results and unknown request codes give an empty Observable, so subscribers see
        // completion without an item.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case RC_GALLERY:
                    // fromCallable defers the work until subscription; subscribeOn moves it to the
                    // computation scheduler and observeOn hands the item back on the main thread.
                    return Observable.fromCallable(() -> handleGalleryData(data))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.computation());

                case RC_CAMERA:
                    return Observable.fromCallable(() -> handleCameraData(data))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.computation());

            }

        }
        return Observable.empty();
    }

    private void openCamera() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "ac");
        // If the directory is missing and cannot be created, a toast is shown and no camera is
        // launched, leaving photoFile unchanged.
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                Toaster.s("Can't open photo storage");
                return;
            }
        }

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Passing a null Uri makes getImageFilename build a timestamped "media_…jpg" name.
        photoFile = new File(dir, ImageFile.getImageFilename(context, null, ".jpg"));
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));

        startActivityForResult(cameraIntent, RC_CAMERA);
    }

    private ImageFile handleCameraData(Intent data) {
        // The data Intent is not read; the photo is located through photoFile. scanFile asks the
        // media scanner to index the JPEG with no completion callback, so obtain runs without
        // waiting for the scan.
        MediaScannerConnection.scanFile(
                context,
                new String[] { photoFile.getPath() },
                new String[] { "image/jpeg" },
                null);

        return ImageFile.obtain(context, Uri.fromFile(photoFile));
    }

    private ImageFile handleGalleryData(Intent data) {

        ImageFile imageFile = null;

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // ClipData is checked first because the document picker can return the selection there
            // instead of in getData.
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                if (clipData.getItemCount() > 0) {
                    // Only the first item is used
                    imageFile = ImageFile.obtain(context, clipData.getItemAt(0).getUri());
                }
            } else {
                Uri uri = data.getData();
                if (uri != null) {
                    imageFile = ImageFile.obtain(context, uri);
                }
            }
        } else {
            Uri uri = data.getData();
            // This Uri is not null-checked; a null Uri makes getOriginalFilename return null, so
            // obtain yields null.
            imageFile = ImageFile.obtain(context, uri);
        }


        return imageFile;
    }
}
