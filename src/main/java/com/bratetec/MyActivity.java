/*
 * Shows one screen that inflates a layout containing an OverlappingPhotoLayout and hands it five
 * image urls, all pointing to the same picture. The cast at the lookup assumes that the view with
 * that id has that layout type.
 */
package com.bratetec;

import android.app.Activity;
import android.os.Bundle;

import com.bratetec.view.OverlappingPhotoLayout;

import java.util.Arrays;

public class MyActivity extends Activity {

    private static final String TAG = MyActivity.class.getSimpleName();

    private OverlappingPhotoLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_my);

        layout = (OverlappingPhotoLayout) findViewById(R.id.photo_layout);

        String[] imageUrls = new String[] {
                "http://cdn.images.express.co.uk/img/dynamic/67/285x214/169126_1.jpg",
                "http://cdn.images.express.co.uk/img/dynamic/67/285x214/169126_1.jpg",
                "http://cdn.images.express.co.uk/img/dynamic/67/285x214/169126_1.jpg",
                "http://cdn.images.express.co.uk/img/dynamic/67/285x214/169126_1.jpg",
                "http://cdn.images.express.co.uk/img/dynamic/67/285x214/169126_1.jpg"
        };

        // Arrays.asList returns a fixed-size list backed by the array.
        layout.setImages(Arrays.asList(imageUrls));
    }
}
